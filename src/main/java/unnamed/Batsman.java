package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Batsman extends Sprite {
    private int[] idleFrames = new int[]{0, 1};
    private int[] frames2 = new int[]{2, 3};
    private int[] frames3 = new int[]{4, 5};
    private int[] frames4 = new int[]{6, 7};
    private int[] frames5 = new int[]{8, 9};
    private int[] frames6 = new int[]{10, 11};
    private int[] frames7 = new int[]{12, 13};
    private int[] frames8 = new int[]{14, 15};
    boolean animating = true;
    private int frameCounter;
    int posX = 29;
    int posY = 29;
    int dx = 4;
    int dy = 4;
    int stepX = 4;
    int stepY = 4;

    public Batsman(int x, int y, int rx, int ry, Image image, boolean active) {
        // Frames are square, with a side equal to the image height.
        super(image, image.getHeight(), image.getHeight());
   }
    
     /**
      * Reverses only the vertical direction; dx keeps its sign.
      */
     public final void reverse() {
        this.dy = -this.dy;
    }

    final void paintPlayer(Graphics g) {
            super.paint(g);
            // The frame advances on every second call, first on call 0, so each animation frame
            // shows for two paints.
            if (this.frameCounter % 2 == 0 && this.animating) {
                this.nextFrame();
            }

            ++this.frameCounter;
     }
}
