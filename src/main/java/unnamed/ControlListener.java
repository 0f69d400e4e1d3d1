package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

// Translates touch gestures into GameCanvas key-state bits.
public class ControlListener {
   
    /**
     * Each call replaces the whole key state with one GameCanvas key bit.
     */
    public void moveLeft() {
        GameView.setKeyState(this.canvas, GameCanvas.LEFT_PRESSED);
    }

    public void moveRight() {
        GameView.setKeyState(this.canvas, GameCanvas.RIGHT_PRESSED);
    }

    public void moveUp() {
        GameView.setKeyState(this.canvas, GameCanvas.UP_PRESSED);
    }

    public void moveDown() {
        GameView.setKeyState(this.canvas, GameCanvas.DOWN_PRESSED);
    }

    public void fire() {
        // Fire lasts for one read: GameView.getKeyStates clears FIRE_PRESSED after returning it,
        // while direction bits stay set.
        GameView.setKeyState(this.canvas, GameCanvas.FIRE_PRESSED);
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
