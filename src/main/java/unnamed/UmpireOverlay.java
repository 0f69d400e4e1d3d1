/*
 * Overlay that, while visible, draws the umpire image centred at the bottom of the screen. show
 * only makes it visible and logs the message.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class UmpireOverlay extends Overlay {
    private volatile int frameCounter = 0;

    public UmpireOverlay(Resources resources) {
        super(resources);
    }

    public UmpireOverlay() {
        super(null);
    }

    public final void show(String msg) {
        System.out.println("show " + msg);
        this.visible = true;
    }

    public final void hide() {
        super.hide();
    }

    public final void paint(Graphics g, int width, int height) {
        // Unlike the other overlays it skips the tiled background, so whatever was painted before
        // stays around the image.
        if (this.visible) {
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            System.out.println(height - this.resources.umpire.getHeight());
            // Top at height minus image height, so the image ends at the screen edge.
            g.drawImage(this.resources.umpire, width / 2, height - this.resources.umpire.getHeight(),Graphics.TOP | Graphics.HCENTER);
        }
    }
}
