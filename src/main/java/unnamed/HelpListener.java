/*
 * Callback for the help screen's menu: option 0 closes help through the canvas, and other values
 * are ignored.
 */
package unnamed;

final class HelpListener implements MenuListener {
    private final GameView canvas;

    HelpListener(GameView canvas) {
        this.canvas = canvas;
    }

    public final void onSelect(int option) {
        switch (option) {
            case 0:
                this.canvas.hideHelp();
        }
    }
}
