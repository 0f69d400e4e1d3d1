/*
 * Single-item menu screen that paints a black page of centred white text lines with a back button
 * over it. The button's position is recomputed from the screen size on each resize.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends MenuScreen {
    private final Font font;
    private int height;
    private int width;

    public AboutScreen(int width, int height, MenuListener listener) {
        // A menu of one item: index 0 is the back button, which AboutListener maps to hideAbout.
        super(1, listener);
       this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.setItem(0, new MenuItem(this.loadSprite("back.png", 2)));
        this.resize(width, height);
        
    }

    public final void resize(int width, int height) {
        this.width = width;
        this.height = height;
        int cx = this.width / 2;
        MenuItem back = this.getItem(0);
        // The y value sits half the item height plus one pixel above the bottom. For example,
        // height 320 and item height 40 give y = 320 - 20 - 1 = 299.
        back.setPosition(cx, this.height - back.getHeight() / 2 - 1);
    }
    
    protected final void paintItems(Graphics g) {
      g.setColor(0);
      g.fillRect(0, 0, this.width, this.height);
      g.setColor(0x00ffffff);
      int hw = this.width / 2;
      // Text starts a ninth of the way down, and each line's baseline advances one font height,
      // plus two pixels from the third line on. For example, height 180 puts the first baseline at
      // 20.
      int y = this.height / 9;
      g.setFont(this.font);
      g.drawString("Flying Cricket", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.font.getHeight();

      g.drawString("Version: 1.0", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.font.getHeight();

      g.drawString("By: Bluefield Games", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.font.getHeight() + 2;

      g.drawString("mailto: info@bluefield.example", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.font.getHeight() + 2;

      g.drawString("Website: bluefield.example", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.font.getHeight() + 2;

      g.drawString("(c)Copyright:", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      y += this.font.getHeight() + 2;

      g.drawString("Bluefield Games", hw, y, Graphics.HCENTER | Graphics.BASELINE);
      // The super call comes last so the menu item is drawn over the filled background and text.
      super.paintItems(g);
    }
     
}
