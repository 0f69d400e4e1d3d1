/*
 * Game canvas that owns the menu, help, about and game objects and routes keys and pointer events
 * to whichever screen is active. On first display, showNotify builds each object and restores the
 * game from the first record of the GameState record store, then starts painting and opens the
 * menu. Events go to help first, then about, then the main menu, and otherwise to gameplay. The
 * update timer runs only while the menu is closed, and saveGame writes the state back to the same
 * store.
 */
package unnamed;

import com.ei.bp.Main;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameView extends GameCanvas {


    /**
     * Holds the key bits from touch gestures, written through setKeyState and merged in
     * getKeyStates. It is volatile so a write from an event callback is seen by the timer threads
     * that read it.
     */
    private volatile int keyState = 0;
    
    private Main midlet;
    private MainMenu menu;
    private HelpScreen helpScreen;
    private AboutScreen aboutScreen;
    private CricketGame game;
    private TouchController touch;
    private Timer paintTimer;
    private Timer updateTimer;
    private boolean dragging = false;
    /**
     * Counts sizeChanged calls; because it is static, the count is shared by all instances.
     */
    static int resizeCount;    

    public GameView(Main midlet) {
        // Passing false keeps key events flowing to keyPressed, so menu navigation and the
        // raw-code keys below still work.
        super(false);
        this.setFullScreenMode(true);
        this.midlet = midlet;
    }

    protected final void showNotify() {
        RecordStore store = null;
        // Each object is created only once; later showNotify calls reuse them and just restart the
        // paint timer and reopen the menu.
        if (this.menu == null) {
            System.out.println("inside create menu");
            this.menu = new MainMenu(this.getWidth(), this.getHeight(), new MainMenuListener(this));
        }

        int recordCount;
        if (this.game == null) {
            this.game = new CricketGame(this.getWidth(), this.getHeight());
            try {
                store = RecordStore.openRecordStore("GameState", true);
                recordCount = store.getNumRecords();
                // If the store has no records or loadState returns false, the game is reset;
                // otherwise restart is called on the loaded game.
                if (recordCount == 0 || !this.game.loadState(store.getRecord(GameView.firstRecordId(store)))) {
                    this.game.reset();
                } else {
                    this.game.restart();
                }

                store.closeRecordStore();
        } catch (RecordStoreException e) {
                this.game.reset();
                GameView.closeStore(store);
            }
        }

        if (this.helpScreen == null) {
            this.helpScreen = new HelpScreen(this.getWidth(), this.getHeight(), this.hasPointerEvents(), new HelpListener(this));
        }

        if (this.aboutScreen == null) {
            this.aboutScreen = new AboutScreen(this.getWidth(), this.getHeight(), new AboutListener(this));
        }

        if (this.touch == null) {
            this.touch = new TouchController(this.getWidth(), this.getHeight(), new ControlListener(this));
        }

        // Painting resumes at once, but the update timer stays stopped until hideMenu starts it.
        this.startPaintTimer();
        this.showMenu();
    }

    protected final void hideNotify() {
        // Both timers stop while the canvas is hidden, so neither task runs off screen.
        this.stopPaintTimer();
        this.stopUpdateTimer();
    }

    /**
     * Pushes the new size to each object already built; any still null are skipped, and showNotify
     * gives them the current size when it creates them.
     */
    protected final void resizeScreens(int width, int height) {
        this.dragging = false;

        if (this.menu != null) {
            this.menu.layout(width, height);
        }

        if (this.helpScreen != null) {
            this.helpScreen.layout(width, height);
        }

        if (this.aboutScreen != null) {
            this.aboutScreen.resize(width, height);
        }

        if (this.game != null) {
            this.game.setScreenSize(width, height);
        }

        if (this.touch != null) {
            this.touch.updateBounds(width, height);
        }

    }

    protected final void keyPressed(int key) {
        // Only the topmost active screen gets UP, DOWN and FIRE, in the order help, about, menu.
        // During play nothing happens here, and hardware keys are read through getKeyStates
        // instead.
        if (this.helpScreen.active) {
            switch (this.getGameAction(key)) {
                case Canvas.UP:
                    this.helpScreen.selectPrevious();
                    break;
                case Canvas.DOWN:
                    this.helpScreen.selectNext();
                    break;
                case Canvas.FIRE:
                    this.helpScreen.activateSelected();
                    break;
            }
        } else if (this.aboutScreen.active) {
            switch (this.getGameAction(key)) {
                case Canvas.UP:
                    this.aboutScreen.selectPrevious();
                    break;
                case Canvas.DOWN:
                    this.aboutScreen.selectNext();
                    break;
                case Canvas.FIRE:
                    this.aboutScreen.activateSelected();
                    break;
            }
        } else if (this.menu.active) {
            switch (this.getGameAction(key)) {
                case Canvas.UP:
                    this.menu.selectPrevious();
                    break;
                case Canvas.DOWN:
                    this.menu.selectNext();
                    break;
                case Canvas.FIRE:
                    this.menu.activateSelected();
                    break;
            }
        }

        // soft keys
        switch (key) {
            // These are raw key codes, not game actions, and they are checked on every screen
            // after the navigation above. -7 goes back, and -6 restarts, which restartGame ignores
            // while the menu is open.
            case -7:
                this.goBack();
                break;
            case -6:
                this.restartGame();
                break;
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (this.helpScreen.active) {
            // Phase codes 0, 1 and 2 are passed for press, drag and release across the three
            // pointer callbacks.
            this.helpScreen.handlePointer(0, x, y);
        } else if (this.aboutScreen.active) {
            this.aboutScreen.handlePointer(0, x, y);
        } else if (this.menu.active) {
            this.menu.handlePointer(0, x, y);
        } else {
            // During play a press only records the start point; the gesture is decided on release
            // by handleDrag, from the distance to this anchor.
            this.touch.setAnchor(x, y);
        }

    }

    /**
     * Drags during play are ignored, since only the stroke's end point is used.
     */
    protected final void pointerDragged(int x, int y) {
        if (this.helpScreen.active) {
            this.helpScreen.handlePointer(1, x, y);
        } else if (this.aboutScreen.active) {
            this.aboutScreen.handlePointer(1, x, y);
        } else if (this.menu.active) {
            this.menu.handlePointer(1, x, y);
        }

    }

    protected final void pointerReleased(int x, int y) {
        if (this.helpScreen.active) {
            this.helpScreen.handlePointer(2, x, y);
        } else if (this.aboutScreen.active) {
            this.aboutScreen.handlePointer(2, x, y);
        } else if (this.menu.active) {
            this.menu.handlePointer(2, x, y);
        } else {
            this.touch.handleDrag(x, y);
        }

    }

    /**
     * Ignored while the menu is open. Timers are cancelled around startNextRound so no new tick
     * starts while it runs.
     */
    private void restartGame() {
        if (!this.menu.active && this.game != null) {
            this.stopPaintTimer();
            this.stopUpdateTimer();
            this.game.startNextRound();
            this.startUpdateTimer();
            this.startPaintTimer();
        }

    }

    /**
     * Closes the topmost open screen; during play it opens the menu instead, which also stops the
     * update timer.
     */
    private void goBack() {
        if (this.helpScreen.active) {
            this.hideHelp();
        } else if (this.aboutScreen.active) {
            this.hideAbout();
        } else if (this.menu.active) {
            this.hideMenu();
        } else {
            this.showMenu();
        }

    }

    /**
     * Cancels any running paint timer so two never run at once, and creates a new Timer because a
     * cancelled one cannot be scheduled again. RenderTask gets the canvas Graphics fetched once
     * here and runs every 50 ms from time 0.
     */
    private void startPaintTimer() {
        this.stopPaintTimer();
        Graphics g = this.getGraphics();
        this.paintTimer = new Timer();
        this.paintTimer.schedule(new RenderTask(this, g), 0L, 50L);
    }

    /**
     * Uses the same pattern for updates: InputTask runs every 25 ms, twice per paint tick.
     */
    private void startUpdateTimer() {
        this.stopUpdateTimer();
        this.updateTimer = new Timer();
        this.updateTimer.schedule(new InputTask(this), 0L, 25L);
    }

    /**
     * If any hardware key is down, its bits win and the touch state is cleared. Otherwise the
     * touch bits are returned, and a lone FIRE_PRESSED is cleared after this read. For example,
     * after a right swipe each call returns RIGHT_PRESSED until another gesture or hardware key
     * arrives, while after a tap the first call returns FIRE_PRESSED and the next returns 0.
     */
    public final int getKeyStates() {
        int keyStates = super.getKeyStates();
        if (keyStates != 0) {
            this.keyState = 0;
        } else {
            keyStates = this.keyState;
            if (this.keyState == GameCanvas.FIRE_PRESSED) {
                this.keyState = 0;
            }
        }

        return keyStates;
    }

    /**
     * Timer.cancel has no effect on an already cancelled timer, so stopping twice is harmless.
     */
    private void stopPaintTimer() {
        if (this.paintTimer != null) {
            this.paintTimer.cancel();
        }

    }

    private void stopUpdateTimer() {
        if (this.updateTimer != null) {
            this.updateTimer.cancel();
        }

    }

    /**
     * Does nothing if the menu is already open. Otherwise it stops gameplay updates, selects -1 on
     * pointer devices and 0 otherwise, and marks the menu active.
     */
    private void showMenu() {
        if (!this.menu.active) {
            this.stopUpdateTimer();
            this.menu.select(this.hasPointerEvents() ? -1 : 0);
            this.menu.active = true;
        }
    }

    /**
     * Restarts updates only when the menu was open, so a second call cannot start another timer.
     */
    public final void hideMenu() {
        if (this.menu.active) {
            this.menu.active = false;
            this.startUpdateTimer();
        }
    }

    /**
     * Opens the menu first, so hideHelp later returns to the menu rather than straight to play;
     * showAbout does the same.
     */
    public final void showHelp() {
        this.showMenu();
        this.helpScreen.select(this.hasPointerEvents() ? -1 : 0);
        this.helpScreen.active = true;
    }

    public final void hideHelp() {
        this.helpScreen.active = false;
    }

    public final void showAbout() {
        this.showMenu();
        this.aboutScreen.select(this.hasPointerEvents() ? -1 : 0);
        this.aboutScreen.active = true;
    }

    public final void hideAbout() {
        this.aboutScreen.active = false;
    }

    /**
     * Writes the game state into the first record of GameState. When the store is new, it first
     * adds an empty record so setRecord has an id to replace.
     */
    public final void saveGame() {
        if (this.game != null) {
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore("GameState", true);
                if (store.getNumRecords() == 0) {
                    store.addRecord(null, 0, 0);
                }

                byte[] data = this.game.saveState();
                store.setRecord(GameView.firstRecordId(store), data, 0, data.length);
                store.closeRecordStore();
            } catch (Exception e) {
                e.printStackTrace();

                GameView.closeStore(store);

                try {
                    RecordStore.deleteRecordStore("GameState");
                } catch (RecordStoreException ignored) {
                    ;
                }
            }

        }
    }

    /**
     * Closes the store if it was opened; a failure to close is ignored.
     */
    private static void closeStore(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (RecordStoreException ignored) {
            ;
        }
    }

    /**
     * Returns the first id from an unfiltered, unordered enumeration, which with the single record
     * saveGame keeps is that record's id. nextRecordId throws on an empty store, which callers
     * avoid by checking getNumRecords first. The finally block destroys the enumeration even when
     * that throws.
     */
    private static int firstRecordId(RecordStore store) throws RecordStoreException {
        RecordEnumeration ids = store.enumerateRecords(null, null, false);

        int recordId;
        try {
            recordId = ids.nextRecordId();
        } finally {
            ids.destroy();
        }

        return recordId;
    }




    /**
     * These static accessors let the listener classes in this package reach the canvas's private
     * fields and methods.
     */
    static HelpScreen getHelpScreen(GameView view){
        return view.helpScreen;
    }

    static AboutScreen getAboutScreen(GameView view){
        return view.aboutScreen;
    }

    static MainMenu getMenu(GameView view){
        return view.menu;
    }

    static CricketGame getGame(GameView view){
        return view.game;
    }

    static void resetGame(GameView view){
        view.game.reset();
    }

    static Main getMain(GameView view){
        return view.midlet;
    }

    /**
     * Replaces the touch bits outright rather than combining them, and returns the value set.
     */
    static int setKeyState(GameView view, int keyState){
        return view.keyState = keyState;
    }

    static void restartGameFor(GameView view){
        view.restartGame();
    }

    static void goBackFor(GameView view){
        view.goBack();
    }

    // The second size change notification is ignored.
    protected final void sizeChanged(int w, int h) {
        // The counter is never reset, so only the second call ever is skipped; calls 1 and 3, for
        // example, both resize.
        GameView.resizeCount++;
        if (GameView.resizeCount != 2) {
            this.resizeScreens(w, h);
        }
    }

}
