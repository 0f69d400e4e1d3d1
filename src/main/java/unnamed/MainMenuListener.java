/*
 * Maps main menu choices to actions: 0 closes the menu and resumes updates, 1 resets the game and
 * then resumes, 2 opens help, 3 opens about, and 4 exits the MIDlet, which saves first through
 * destroyApp.
 */
package unnamed;

 final class MainMenuListener implements MenuListener {

    private final GameView canvas;

    MainMenuListener(GameView canvas) {
        this.canvas = canvas;
    }

    public final void onSelect(int selectedItem) {
        switch (selectedItem) {
            case 0:
                this.canvas.hideMenu();
                break;
            case 1:
                GameView.resetGame(this.canvas);
                this.canvas.hideMenu();
                break;
            case 2:
                this.canvas.showHelp();
                break;
            case 3:
                this.canvas.showAbout();
                break;
            case 4:
                GameView.getMain(this.canvas).exit();
        }
    }
}
