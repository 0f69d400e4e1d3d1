/*
 * Callback for the about screen's menu: option 0 closes the screen through the canvas, and other
 * values do nothing.
 */
package unnamed;

final class AboutListener implements MenuListener {
    private final GameView canvas;

    AboutListener(GameView canvas) {
        this.canvas = canvas;
    }

    public final void onSelect(int option) {
        switch (option) {
            case 0:
                this.canvas.hideAbout();
        }
    }

}
