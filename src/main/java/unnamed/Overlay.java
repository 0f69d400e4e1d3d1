/*
 * Base for full-screen overlays: it tracks visibility, a score and a finished flag. Its paint
 * fills the screen with tiles from the hudStrip image and rebuilds the layer only when the size
 * changes. ResultScreen and WinScreen draw their text on top of it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Overlay {
    protected final Resources resources;
    protected volatile boolean visible = false;
    private int lastWidth = 0;
    private int lastHeight = 0;
    private TiledLayer tiles;
    /**
     * Stays 0 until showWithScore sets it to 1; only reset clears it, and hide leaves it
     * unchanged.
     */
    private volatile int state = 0;
    protected  volatile int score = 0;
    public volatile int highScore = 0;

    protected Overlay(Resources resources) {
        this.resources = resources;
    }

    public final void showWithScore(int score, int high) {
        this.state = 1;
        this.score = score;
        this.visible = true;
    }

    public void hide() {
        this.visible = false;
    }

    /**
     * Hides the overlay and clears what showWithScore set.
     */
    public final void reset() {
        this.state = 0;
        this.score = 0;
        this.visible = false;
    }

    /**
     * True once showWithScore has run since the last reset.
     */
    public final boolean isFinished() {
        return this.state == 1;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public void paint(Graphics g, int width, int height) {
        if (this.tiles == null || this.lastWidth != width || this.lastHeight != height) {
            this.lastWidth = width;
            this.lastHeight = height;
            Image img = this.resources.hudStrip;
            // Ceiling division lets partial tiles cover the edges. For example, width 240 with
            // 32-pixel tiles gives 239 / 32 + 1 = 8 columns, or 256 pixels.
            int columns = (width - 1) / img.getWidth() + 1;
            int rows = (height - 1) / img.getHeight() + 1;
            this.tiles = new TiledLayer(columns, rows, img, img.getWidth(), img.getHeight());
            // Tile size equals the image size, so the image holds one tile, and TiledLayer numbers
            // tiles from 1, making 1 that tile.
            this.tiles.fillCells(0, 0, columns, rows, 1);
            this.tiles.setPosition(0, 0);
        }

        this.tiles.paint(g);
    }

}
