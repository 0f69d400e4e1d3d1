/*
 * Turns one pointer gesture, from the press anchor to the release point, into a single
 * ControlListener call. Screen-edge zones and a swipe threshold decide which call is made.
 */
package unnamed;

public final class TouchController {
    private int lastX = 0;
    private int lastY = 0;
    private final int dragThreshold;
    private int leftLimit;
    private int rightLimit;
    private int bottomLimit;
    private final ControlListener listener;

    public TouchController(int width, int height, ControlListener listener) {
        this.listener = listener;
        // The threshold is 10% of the shorter side, fixed at construction and left unchanged by
        // updateBounds; 240x320 gives 24 pixels.
        this.dragThreshold = Math.min(width, height) * 10 / 100;
        this.updateBounds(width, height);
    }

    public final void updateBounds(int width, int height) {
        // Corner zones cover the bottom tenth of the height and the outer thirds of the width. For
        // example, 240x320 gives bottomLimit 288, leftLimit 80 and rightLimit 160.
        this.bottomLimit = height - height / 10;
        this.leftLimit = width / 3;
        this.rightLimit = width - width / 3;
    }

    public final void setAnchor(int x, int y) {
        this.lastX = x;
        this.lastY = y;
    }

    // Bottom corners act as buttons, a long stroke as a direction, anything else as fire.
    public final void handleDrag(int x, int y) {
        boolean handled = false;
        // Only the release point is tested, so a stroke ending in a corner counts as that button
        // wherever it started.
        if (x < this.leftLimit && y > this.bottomLimit) {
            this.listener.restart();
            handled = true;
        } else if (x > this.rightLimit && y > this.bottomLimit) {
            this.listener.goBack();
            handled = true;
        }

        if (!handled) {
            int dx = x - this.lastX;
            int dy = y - this.lastY;
            int adx = Math.abs(dx);
            int ady = Math.abs(dy);
            // The longer axis decides, and a tie goes vertical. For example, anchor (100,100) and
            // release (140,110) with threshold 24 give dx 40 over dy 10, so moveRight is called.
            handled = Math.max(adx, ady) >= this.dragThreshold;
            if (!handled) {
                this.listener.fire();
            } else {
                if (adx > ady) {
                    if (dx > 0) {
                        this.listener.moveRight();
                    } else {
                        this.listener.moveLeft();
                    }
                } else {
                    if (dy > 0) {
                        this.listener.moveDown();
                    } else {
                        this.listener.moveUp();
                    }
                }
            }
        }
    }
    
}
