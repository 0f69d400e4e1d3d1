/*
 * Paints a top bar holding one life icon per remaining catch and the run count, and a bottom bar
 * holding soft-key labels. Both bars come from a single tiled strip. CricketGame sets the public
 * fields before each paintHud call. mode selects the left soft-key label.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class Hud {
   private int cachedWidth = 0;
   private TiledLayer barLayer;
   private Resources assets;
   public volatile int runs;
   public volatile int catches;
   public volatile int best;
   private int textInset;
   public volatile int mode = 0;

   public Hud(Resources assets) {
      this.assets = assets;
      this.textInset = assets.textMargin / 2;
   }

   public final void paintHud(Graphics g, int screenWidth, int screenHeight) {
      // The tiled strip is rebuilt only on the first paint or when the screen width changes.
      if (this.barLayer == null || screenWidth != this.cachedWidth) {
         this.cachedWidth = screenWidth;
         Image boardImg = this.assets.hudStrip;
         // The column count is width/tileWidth rounded up. For example, a width of 240 with
         // 50-pixel tiles gives 239/50+1 = 5 tiles, covering 250 pixels.
         this.barLayer = new TiledLayer((screenWidth - 1) / boardImg.getWidth() + 1, 1, boardImg, boardImg.getWidth(), boardImg.getHeight());
         this.barLayer.fillCells(0, 0, this.barLayer.getColumns(), 1, 1);
      }

      this.barLayer.setPosition(0, 0);
      this.barLayer.paint(g);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      // This offset vertically centres the text within the bar height.
      int off = (this.barLayer.getHeight() - g.getFont().getHeight()) / 2;
      g.setColor(16777215);
        // Draws icons left to right, one per catch. Zero or a negative count draws none.
        for (int i = 0; i < catches; i++) {
            g.drawImage(this.assets.lifeIcon, 
                        i * this.assets.lifeIcon.getWidth(), 
                        0, 
                        Graphics.LEFT | Graphics.TOP);
        }
        g.drawString("Run: " + runs, screenWidth - this.textInset, 0, Graphics.RIGHT | Graphics.TOP);
        // The same layer is moved and painted again to form the bottom bar.
        this.barLayer.setPosition(0, screenHeight - this.barLayer.getHeight());
      this.barLayer.paint(g);
      int y = screenHeight - off;
      g.drawString("Home", screenWidth - this.textInset, y, Graphics.RIGHT | Graphics.BOTTOM);
      // Mode 0 shows no left label. Mode 1 shows Next, and mode 2 shows New Game, which
      // CricketGame sets when lives run out.
      if (this.mode == 1) {
         g.drawString("Next", this.textInset, y, Graphics.LEFT | Graphics.BOTTOM);
      } else if (this.mode == 2) {
         g.drawString("New Game", this.textInset, y, Graphics.LEFT | Graphics.BOTTOM);
      }
   }
}
