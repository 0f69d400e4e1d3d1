/*
 * Timer task that passes the view's current key states to the game's update, but only while the
 * game is running.
 */
package unnamed;

import java.util.TimerTask;

final class InputTask extends TimerTask {
   private final GameView screen;

   InputTask(GameView screen) {
      this.screen = screen;
   }

   public final void run() {
      if (GameView.getGame(this.screen).running) {
         GameView.getGame(this.screen).update(this.screen.getKeyStates());
      }

   }
}
