/*
 * Draws a help page of fixed instruction text on a black background. A touch-controls section is
 * added only when touchControls is true. The single back button from MenuScreen is drawn on top.
 * layout stores the screen size that paintItems uses and places the button at the bottom centre,
 * so it must be called again after a resize.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends MenuScreen {
   private int width;
   private int height;
   private final boolean touchControls;
   private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
   private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

   public HelpScreen(int width, int height, boolean touchControls, MenuListener listener) {
      // There is a single menu slot, so the back button is item 0.
      super(1, listener);
      this.touchControls = touchControls;
      this.setItem(0, new MenuItem(this.loadSprite("back.png", 2)));
      this.layout(width, height);
   }

   public final void layout(int width, int height) {
      this.width = width;
      this.height = height;
      int centerX = this.width / 2;
      MenuItem back = this.getItem(0);
      // Positions the back item horizontally centred, with its bottom edge 1 pixel above the
      // screen bottom.
      back.setPosition(centerX, this.height - back.getHeight() / 2 - 1);
   }

   protected final void paintItems(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, this.width, this.height);
      g.setColor(16777215);
      int centerX = this.width / 2;
      // Text starts one twelfth of the way down. Lines step by one font height, with 1.5 lines
      // between sections. For example, a 14-pixel font adds 21 pixels between sections.
      int y = this.height / 12;
      
      g.setFont(this.plainFont);
      g.drawString("Hit flying Birds & Score runs.", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.plainFont.getHeight();
      g.drawString("Helmet to shield the wicket.", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
      y += 3 * this.plainFont.getHeight() / 2;
      
        g.setFont(this.boldFont);
        g.drawString("Key Controls", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
        y += this.plainFont.getHeight();
        g.setFont(this.plainFont);
        g.drawString("Move: Direction keys", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
        y += this.plainFont.getHeight();
        g.drawString("Hit: To stop the Bat.", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
      
      if (this.touchControls) {
         
         y += 3 * this.plainFont.getHeight() / 2;
         g.setFont(this.boldFont);
         g.drawString("Touch Controls", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         y += this.plainFont.getHeight();
         g.setFont(this.plainFont);
         g.drawString("Move: swipe", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
         y += this.plainFont.getHeight();
         g.drawString("Stop the Bat: Tap", centerX, y, Graphics.HCENTER | Graphics.BASELINE);
      }
      y += this.plainFont.getHeight();
      g.setFont(this.boldFont);
      // The back button is painted after the text, so it sits above it.
      super.paintItems(g);
   }
}
