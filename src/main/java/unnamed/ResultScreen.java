/*
 * Game-over overlay that, while visible, paints the tiled background and three centred white
 * lines, with the wording chosen by comparing the score with highScore.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ResultScreen extends Overlay {
    public ResultScreen(Resources resources) {
        super(resources);
    }

    public ResultScreen() {
        super(null);
    }

    public final void paint(Graphics g, int width, int height) {
        if (this.visible) {
            super.paint(g, width, height);
            // The large font is set only to measure its height for line spacing; the text itself
            // is drawn in the medium font set next.
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            int fh = g.getFont().getHeight();
            g.setColor(0x00ffffff);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
           
            // A score equal to or above highScore selects the first wording: score 50 with
            // highScore 50 shows it, and 49 shows the second. The lines sit one large-font height
            // above the vertical centre, at the centre, and one height below.
            if (this.score >= this.highScore) {
                 g.drawString("Well Done!", width / 2, height / 2 - fh, Graphics.HCENTER | Graphics.BASELINE);
                g.drawString("You Have Made",  width / 2, height / 2, Graphics.HCENTER | Graphics.BASELINE);
                g.drawString("Highest Run: " + this.highScore, width / 2, height / 2 + fh, Graphics.HCENTER | Graphics.BASELINE);
            } else {
                g.drawString("All Out!!", width / 2, height / 2 - fh, Graphics.HCENTER | Graphics.BASELINE);
               g.drawString("Run: " + this.score, width / 2, height / 2, Graphics.HCENTER | Graphics.BASELINE);
                g.drawString("Highest Run: " + this.highScore, width / 2, height / 2 + fh, Graphics.HCENTER | Graphics.BASELINE);
            }

        }
    }

}
