/*
 * MIDlet entry point that creates one GameView on first start, shows it on the display and, when
 * destroyed, has the view save the game.
 */
package com.ei.bp;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameView;

public class Main extends MIDlet {
     private GameView game = null;
     private static Display display;
   
    public void startApp() {
        // This guard makes a later startApp, such as after pauseApp, reuse the existing view.
        if (this.game == null) {
            this.game = new GameView(this);
            display = Display.getDisplay(this);
            display.setCurrent(this.game);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (this.game != null) {
            this.game.saveGame();
        }
    }

    public void exit() {
        this.destroyApp(true);
        this.notifyDestroyed();
    }
}
