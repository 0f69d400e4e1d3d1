/*
 * Shows the splash image with five stacked buttons, in slot order: resume, new game, help, about
 * and exit. The menu listener receives the slot index when a button is activated. If the screen
 * width differs from the splash width by more than 25 pixels, a message asking the user to rotate
 * the device is drawn instead of the menu.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends MenuScreen {
   private final Image splash;
   private int screenWidth;
   private int screenHeight;
   public int splashWidth = 0;

   public MainMenu(int width, int height, MenuListener listener) {
      super(5, listener);
      this.splash = this.loadImage("splash.png");
      this.splashWidth = this.splash.getWidth();
      this.setItem(0, new MenuItem(this.loadSprite("resume.png", 2)));
      this.setItem(1, new MenuItem(this.loadSprite("new_game.png", 2)));
      this.setItem(2, new MenuItem(this.loadSprite("help.png", 2)));
      this.setItem(3, new MenuItem(this.loadSprite("about.png", 2)));
      this.setItem(4, new MenuItem(this.loadSprite("exit.png", 2)));
      this.layout(width, height);
   }

   public final void layout(int width, int height) {
      this.screenWidth = width;
      this.screenHeight = height;
      int splashW = this.splash.getWidth();
      int splashH = this.splash.getHeight();
      // x starts at the left edge of the centred splash and then moves by half the visible width.
      // With a 240-pixel splash, a 240-pixel screen gives 0+120 = 120, and a 200-pixel screen
      // gives -20+100 = 80.
      int x = (width - splashW) / 2;
      int top = (height - splashH) / 2;
      // When the splash is taller than the screen, its top is pinned to 0.
      if (top <= 0) {
         top = 0;
      }

      int visibleW = Math.min(width, splashW);
      int visibleH = Math.min(height, splashH);
      x += visibleW / 2;
      // Buttons start one ninth of the way down the visible splash, and each one is placed
      // directly below the previous one by its own height.
      int y = top + visibleH / 9;
      for(int i = 0; i < this.itemCount(); ++i) {
         MenuItem item = this.getItem(i);
         item.setPosition(x, y);
         y += item.getHeight();
      }

   }

   protected final void paintItems(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, this.screenWidth, this.screenHeight);
      // The splash's own shape sets the expected orientation: taller than wide means portrait.
      if (Math.abs(this.splash.getWidth() - this.screenWidth) > 25) {
         int centerX = this.screenWidth / 2;
         g.setColor(16777215);
         Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
         int y = this.screenHeight / 2 - 4 * font.getHeight();
         g.setFont(font);
         if (this.splash.getWidth() < this.splash.getHeight()) {
            g.drawString("Landscape view is not", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         } else {
            g.drawString("Portrait view is not", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         }

         y += font.getHeight() + 1;
         g.drawString("supported. Please switch", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         y += font.getHeight() + 1;
         if (this.splash.getWidth() < this.splash.getHeight()) {
            g.drawString("back to Portrait view", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         } else {
            g.drawString("back to Landscape view", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         }
      } else {
         g.drawImage(this.splash, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
         super.paintItems(g);
      }

   }
}
