/*
 * Animated sprite with square frames, each as wide and tall as the image height. It steps to the
 * next frame on every second paint while animating is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Batsman extends Sprite {
    boolean animating = true;
    private int frameCounter;
    int posX = 29;
    int posY = 29;
    int dx = 4;
    int dy = 4;
    int stepX = 4;
    int stepY = 4;

    public Batsman(int x, int y, int rx, int ry, Image image, boolean active) {
        // Frame width and height both equal the image height, so the image is read as one row of
        // square frames.
        super(image, image.getHeight(), image.getHeight());
   }
    
     public final void reverse() {
        this.dy = -this.dy;
    }

    final void paintPlayer(Graphics g) {
            super.paint(g);
            if (this.frameCounter % 2 == 0 && this.animating) {
                this.nextFrame();
            }

            ++this.frameCounter;
     }
}
