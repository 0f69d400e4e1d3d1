package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One menu entry drawn from a two-frame sprite: frame 0 plain, frame 1 highlighted.
 */
public final class MenuItem {
   private final Sprite sprite;

   public MenuItem(Sprite sprite) {
      this.sprite = sprite;
   }

   /**
    * Puts the centre of the item at x, y.
    */
   public final void setPosition(int x, int y) {
      this.sprite.setPosition(x - this.sprite.getWidth() / 2, y - this.sprite.getHeight() / 2);
   }

   public final int getHeight() {
      return this.sprite.getHeight();
   }

   public final void paint(Graphics g) {
      this.sprite.paint(g);
   }

   public final void setActive(boolean active) {
      this.sprite.setFrame(active ? 1 : 0);
   }

   public final boolean isActive() {
      return this.sprite.getFrame() == 1;
   }

   public final boolean contains(int x, int y) {
      int left = this.sprite.getX();
      int top = this.sprite.getY();
      return x >= left && x < left + this.sprite.getWidth() && y >= top && y < top + this.sprite.getHeight();
   }
}
