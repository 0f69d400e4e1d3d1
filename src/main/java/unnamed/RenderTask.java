/*
 * Timer task that draws one screen per run, checking in order help, about, main menu and finally
 * the game, then flushes the view's off-screen buffer to the display.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

final class RenderTask extends TimerTask {
   private final Graphics graphics;
   private final GameView screen;

   RenderTask(GameView screen, Graphics graphics) {
      this.screen = screen;
      this.graphics = graphics;
   }

   public final void run() {
      if (GameView.getHelpScreen(this.screen).active) {
         GameView.getHelpScreen(this.screen).paint(this.graphics);
      } else if (GameView.getAboutScreen(this.screen).active) {
         GameView.getAboutScreen(this.screen).paint(this.graphics);
      } else if (GameView.getMenu(this.screen).active) {
         GameView.getMenu(this.screen).paint(this.graphics);
      } else {
         GameView.getGame(this.screen).paint(this.graphics);
      } 
      this.screen.flushGraphics();
   }
   
}
