/*
 * Holds a single flying target's sprite, position, role flags, points and animation counter.
 * moveTo keeps the coordinates and the sprite in step, while CricketGame.update shifts posX and
 * resyncs the sprite itself.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Target {
   Sprite sprite;
   int posX;
   int posY;
   boolean harmful;
   int points;
   boolean bonus;
   int frame;

   public Target(Sprite sprite, int x, int y, boolean isObs, int pts, boolean isBns) {
      this.frame = 0;
		this.sprite = sprite;
      this.posX = x;
		this.posY = y;
      this.harmful = isObs;
		this.points = pts;
		this.bonus = isBns;
	}

   final void moveTo(int x, int y) {
      this.posX = x;
      this.posY = y;
      this.sprite.setPosition(this.posX, this.posY);
   }

}
