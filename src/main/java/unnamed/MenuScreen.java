/*
 * Base class for item-based screens. It holds a fixed array of MenuItem in which at most one is
 * highlighted. Key calls move the highlight with wrap-around, pointer calls hit-test the items,
 * and activation reports the index to the listener and then clears the highlight. paint draws only
 * while active is true.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuScreen {
   private String basePath;
   private final MenuItem[] items;
   private final MenuListener listener;
   public volatile boolean active = false;

   /**
    * Subclasses must fill every slot with setItem before the screen is painted, navigated or
    * touched, because each loop calls every item.
    */
   protected MenuScreen(int count, MenuListener listener) {
      this.items = new MenuItem[count];
      this.basePath = "/";
      this.listener = listener;
   }

   protected final int itemCount() {
      return this.items.length;
   }

   protected final void setItem(int index, MenuItem item) {
      this.items[index] = item;
   }

   protected final MenuItem getItem(int index) {
      return this.items[index];
   }

   public final void paint(Graphics g) {
      if (this.active) {
         this.paintItems(g);
      }

   }

   protected void paintItems(Graphics g) {
      for(int i = 0; i < this.items.length; ++i) {
         this.items[i].paint(g);
      }

   }

   public final void select(int index) {
      for(int i = 0; i < this.items.length; ++i) {
         this.items[i].setActive(i == index);
      }
   }

   private int findSelected() {
      for(int i = 0; i < this.items.length; ++i) {
         if (this.items[i].isActive()) {
            return i;
         }
      }

      return -1;
   }

   /**
    * With nothing selected, -1+1 selects item 0. From the last item, the selection wraps to 0.
    */
   public final void selectNext() {
      int next = this.findSelected() + 1;
      this.select(next % this.items.length);
   }

   /**
    * With nothing selected, the index is treated as 0 and wraps to the last item. For example,
    * with 5 items, -1 becomes 0, then -1, then (−1+5)%5 = 4.
    */
   public final void selectPrevious() {
      int previous = Math.max(this.findSelected(), 0);
      --previous;
      this.select((previous + this.items.length) % this.items.length);
   }

   public final void activateSelected() {
      this.activate(this.findSelected());
   }

   /**
    * Out-of-range indexes, including -1 when nothing is selected, are ignored.
    */
   private void activate(int index) {
      if (index >= 0 && index < this.items.length) {
         this.listener.onSelect(index);
         this.items[index].setActive(false);
      }

   }

   /**
    * The first item containing the point wins. Type 2 activates it, and any other type only
    * highlights it. A point outside all items clears the selection.
    */
   public final void handlePointer(int type, int x, int y) {
      for(int i = 0; i < this.items.length; ++i) {
         if (this.items[i].contains(x, y)) {
            if (type == 2) {
               this.activate(i);
            } else {
               this.select(i);
            }

            return;
         }
      }

      this.select(-1);
   }

   protected final Sprite loadSprite(String name, int frames) {
      Image image = this.loadImage(name);
      // The image is cut into frames of full width and half height, so each image holds two
      // stacked frames.
      return new Sprite(image, image.getWidth(), image.getHeight() / 2);
   }

   protected final Image loadImage(String name) {
      try {
         // A resource that cannot be loaded yields null instead of an exception.
         return Image.createImage(this.basePath + name);
      } catch (IOException e) {
         return null;
      }
   }
}
