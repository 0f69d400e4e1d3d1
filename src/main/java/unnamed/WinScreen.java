/*
 * Win overlay that, while visible, paints the tiled background and then three centred black lines
 * showing the score and high score.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class WinScreen extends Overlay {
    public WinScreen(Resources resources) {
        super(resources);
    }

    public final void paint(Graphics g, int width, int height) {
        if (this.visible) {
            super.paint(g, width, height);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            int fh = g.getFont().getHeight();
            g.setColor(0);
             // The lines sit one large-font height above the centre, then one and two heights
             // below it, leaving the centre line empty.
             g.drawString("You've WON!!", width / 2, height / 2 - fh, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Score: " + this.score, width / 2, height / 2 + fh, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("High Score: " + this.highScore, width / 2, height / 2 + fh + fh, Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    }
