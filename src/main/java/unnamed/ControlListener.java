package unnamed;

// Translates touch gestures into GameCanvas key-state bits.
public class ControlListener {
   
    /**
     * Each call replaces the whole key state with one GameCanvas bit: UP 2, LEFT 4, RIGHT 32, DOWN
     * 64, FIRE 256.
     */
    public void moveLeft() {
        GameView.setKeyState(this.canvas, 4);
    }

    public void moveRight() {
        GameView.setKeyState(this.canvas,32);
    }

    public void moveUp() {
        GameView.setKeyState(this.canvas, 2);
    }

    public void moveDown() {
        GameView.setKeyState(this.canvas, 64);
    }

    public void fire() {
        // Fire lasts for one read: GameView.getKeyStates clears 256 after returning it, while
        // direction bits stay set.
        GameView.setKeyState(this.canvas, 256);
    }

    public void restart() {
        GameView.restartGameFor(this.canvas);
    }

    public void goBack() {
        GameView.goBackFor(this.canvas);
    }

    private final GameView canvas;

    ControlListener(GameView canvas) {
        this.canvas = canvas;
    }
}
