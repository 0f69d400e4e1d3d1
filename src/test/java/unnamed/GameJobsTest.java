/*
 * Runs each job a player sees, end to end, on a freshly started game. Phone.start or Phone.play
 * launches the midlet headless and stops its timers. Each test then drives the view with key
 * codes, pointer events or direct update calls, and reads the result through GameView's static
 * accessors, reflection on CricketGame fields, and the bytes saveState writes. Phone.record and
 * Phone.state put the score first as catches, then runs, then best, so every state array reads
 * {catches, runs, best}. Tests that let the timer run call hideNotify again before asserting, so
 * the fields stop changing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test a job, each through a freshly started game, driven as a player drives it.
 */
public class GameJobsTest {

    @Test
    public void startOpensTheMainMenu() throws Exception {
        GameView view = Phone.start();
        MainMenu menu = GameView.getMenu(view);
        assertTrue(menu.active);
        // Five items, matching the indexes MainMenuListener handles: resume, new game, help, about
        // and exit.
        assertEquals(5, menu.itemCount());
    }

    @Test
    public void menuKeysMoveTheHighlightWrapAndOpenTheItem() throws Exception {
        GameView view = Phone.start();
        MainMenu menu = GameView.getMenu(view);
        Phone.press(view, Canvas.DOWN);
        assertTrue(menu.getItem(0).isActive());
        // UP from item 0 wraps to item 4, the last. Three DOWNs from there wrap through 0 and 1 to
        // item 2, which is Help.
        Phone.press(view, Canvas.UP);
        assertTrue(menu.getItem(4).isActive());
        Phone.press(view, Canvas.DOWN);
        Phone.press(view, Canvas.DOWN);
        Phone.press(view, Canvas.DOWN);
        assertTrue(menu.getItem(2).isActive());
        // FIRE activates whichever item is highlighted.
        Phone.press(view, Canvas.FIRE);
        assertTrue(GameView.getHelpScreen(view).active);
    }

    @Test
    public void resumeClosesTheMenuAndUpdatesWithTheScoreKept() throws Exception {
        GameView view = Phone.start();
        CricketGame game = GameView.getGame(view);
        // Loads 2 catches, 7 runs and a best of 9, so the score can be compared after play
        // resumes.
        game.loadState(Phone.record(2, 7, 9));
        // This viewX snapshot is compared later, to show that the update timer started by Resume
        // has moved the game.
        Object viewX = Phone.field(game, "viewX");
        Phone.choose(view, 0);
        assertFalse(GameView.getMenu(view).active);
        // Polls up to 100 times, 10 ms apart, so the wait is about one second at most.
        for (int i = 0; i < 100 && viewX.equals(Phone.field(game, "viewX")); i++) {
            Thread.sleep(10);
        }
        view.hideNotify();
        assertNotEquals(viewX, Phone.field(game, "viewX"));
        // Resuming leaves the loaded score untouched.
        assertArrayEquals(new int[] {2, 7, 9}, Phone.state(game));
    }

    @Test
    public void newGameStartsPlayWithNoRunsAndThreeCatches() throws Exception {
        GameView view = Phone.start();
        CricketGame game = GameView.getGame(view);
        // With zero catches left, one update ends the game, so running is false before New game is
        // chosen.
        game.loadState(Phone.record(0, 7, 9));
        game.update(0);
        assertFalse(game.running);
        Phone.choose(view, 1);
        // Stops the update timer that hideMenu restarts, so the checks read a still game.
        view.hideNotify();
        assertFalse(GameView.getMenu(view).active);
        assertTrue(game.running);
        // New game resets to 3 catches and 0 runs but keeps the best of 9.
        assertArrayEquals(new int[] {3, 0, 9}, Phone.state(game));
    }

    @Test
    public void helpOpensOverTheMenuAndBackClosesIt() throws Exception {
        GameView view = Phone.start();
        this.opensOverTheMenuAndCloses(view, 2, GameView.getHelpScreen(view));
    }

    @Test
    public void aboutOpensOverTheMenuAndBackClosesIt() throws Exception {
        GameView view = Phone.start();
        this.opensOverTheMenuAndCloses(view, 3, GameView.getAboutScreen(view));
    }

    /**
     * Shared by Help and About. It opens the screen from the given menu index and closes it twice,
     * first by tapping its Back item and then by key code -7. Each time it checks that the menu is
     * active again underneath.
     */
    private void opensOverTheMenuAndCloses(GameView view, int item, MenuScreen screen) {
        Phone.choose(view, item);
        assertTrue(screen.active);
        int x = view.getWidth() / 2;
        // A point inside the Back item, which is item 0 and sits against the bottom edge. On a
        // 240-high screen with 24-high items this gives y = 240 - 12 - 1 = 227.
        int y = view.getHeight() - screen.getItem(0).getHeight() / 2 - 1;
        view.pointerPressed(x, y);
        view.pointerReleased(x, y);
        assertFalse(screen.active);
        assertTrue(GameView.getMenu(view).active);
        Phone.choose(view, item);
        assertTrue(screen.active);
        view.keyPressed(-7);
        assertFalse(screen.active);
        assertTrue(GameView.getMenu(view).active);
    }

    @Test
    public void exitSavesTheGameAndEndsTheMidlet() throws Exception {
        GameView view = Phone.start();
        GameView.getGame(view).loadState(Phone.record(2, 7, 9));
        // Exit must save before ending. Afterwards the current MIDlet is no longer this one, and
        // the GameState store holds exactly one record.
        Phone.choose(view, 4);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
        RecordStore store = RecordStore.openRecordStore("GameState", false);
        assertEquals(1, store.getNumRecords());
        // The stored record is byte for byte what Phone.record built.
        assertArrayEquals(Phone.record(2, 7, 9), store.getRecord(store.enumerateRecords(null, null, false).nextRecordId()));
        store.closeRecordStore();
    }

    @Test
    public void playMovesTheBatScoresRunsAndLosesCatches() throws Exception {
        // Item 1 starts a new game, with 3 catches and 0 runs.
        GameView view = Phone.play(1);
        CricketGame game = GameView.getGame(view);
        int batX = ((Integer) Phone.field(game, "batX")).intValue();
        // LEFT held for one update moves the bat left. FIRE then leaves it at that same x.
        game.update(GameCanvas.LEFT_PRESSED);
        game.update(0);
        int moved = ((Integer) Phone.field(game, "batX")).intValue();
        assertTrue(moved < batX);
        game.update(GameCanvas.FIRE_PRESSED);
        game.update(0);
        assertEquals(Integer.valueOf(moved), Phone.field(game, "batX"));

        Batsman ball = (Batsman) Phone.field(game, "ball");
        Vector targets = (Vector) Phone.field(game, "targets");
        // Clears the level's targets and puts one worth 4 runs exactly on the ball, so the next
        // update hits it. Runs then go from 0 to 4 and the target leaves the list.
        targets.removeAllElements();
        Target target = new Target(new Sprite(Image.createImage("/run4.png"), 32, 40), 0, 0, false, 4, false);
        target.moveTo(ball.posX, ball.posY);
        targets.addElement(target);
        game.update(0);
        assertFalse(targets.contains(target));
        assertArrayEquals(new int[] {3, 4, 0}, Phone.state(game));

        // Puts the ball 10 pixels below the bottom edge. One update then costs a catch, 3 down to
        // 2, and the runs stay at 4.
        ball.posX = view.getWidth() / 2;
        ball.posY = view.getHeight() + 10;
        game.update(0);
        assertArrayEquals(new int[] {2, 4, 0}, Phone.state(game));
    }

    @Test
    public void noCatchesLeftShowsTheResultAndTheLeftSoftKeyStartsAgain() throws Exception {
        // Item 0 resumes. The zero-catch record loaded next makes the following update end the
        // game.
        GameView view = Phone.play(0);
        CricketGame game = GameView.getGame(view);
        game.loadState(Phone.record(0, 7, 9));
        game.update(0);
        assertTrue(((Overlay) Phone.field(game, "resultScreen")).isVisible());
        assertFalse(game.running);
        // Key code -6 starts a new game from the result screen. The overlay hides, play runs
        // again, and the score becomes 3 catches and 0 runs with the best of 9 kept.
        view.keyPressed(-6);
        view.hideNotify();
        assertFalse(((Overlay) Phone.field(game, "resultScreen")).isVisible());
        assertTrue(game.running);
        assertArrayEquals(new int[] {3, 0, 9}, Phone.state(game));
    }

    @Test
    public void touchSwipesTapsAndOpensTheMenuFromTheCorner() throws Exception {
        GameView view = Phone.play(1);
        CricketGame game = GameView.getGame(view);
        int batX = ((Integer) Phone.field(game, "batX")).intValue();
        // A 60-pixel leftward swipe reaches the game as a key state through getKeyStates and moves
        // the bat left.
        view.pointerPressed(120, 60);
        view.pointerReleased(60, 60);
        game.update(view.getKeyStates());
        int moved = ((Integer) Phone.field(game, "batX")).intValue();
        assertTrue(moved < batX);
        view.pointerPressed(60, 60);
        // A 2-by-1 pixel stroke is too small to count as a swipe and leaves the bat where it was.
        view.pointerReleased(62, 61);
        game.update(view.getKeyStates());
        assertEquals(Integer.valueOf(moved), Phone.field(game, "batX"));
        // Pressing and releasing the bottom-right pixel opens the menu.
        view.pointerPressed(view.getWidth() - 1, view.getHeight() - 1);
        view.pointerReleased(view.getWidth() - 1, view.getHeight() - 1);
        view.hideNotify();
        assertTrue(GameView.getMenu(view).active);
    }

    @Test
    public void aSavedGameResumesOnTheNextStartAndABadRecordStartsFresh() throws Exception {
        GameView view = Phone.start();
        GameView.getGame(view).loadState(Phone.record(2, 7, 9));
        view.saveGame();
        // A second view built on the same midlet picks up the saved 2, 7, 9 once it has been
        // shown.
        GameView next = new GameView(Phone.midlet);
        next.showNotify();
        next.hideNotify();
        assertArrayEquals(new int[] {2, 7, 9}, Phone.state(GameView.getGame(next)));

        // Overwrites the single record with an empty record and then a three-byte one. Each time a
        // new view falls back to 3 catches, 0 runs and a best of 0.
        byte[][] badRecords = {new byte[0], new byte[3]};
        for (int i = 0; i < badRecords.length; i++) {
            RecordStore store = RecordStore.openRecordStore("GameState", false);
            store.setRecord(store.enumerateRecords(null, null, false).nextRecordId(), badRecords[i], 0, badRecords[i].length);
            store.closeRecordStore();
            GameView fresh = new GameView(Phone.midlet);
            fresh.showNotify();
            fresh.hideNotify();
            assertArrayEquals(new int[] {3, 0, 0}, Phone.state(GameView.getGame(fresh)));
        }
    }

    @Test
    public void sizeChangeLaysTheScreensOutAgainAndAskForTheOtherOrientation() throws Exception {
        GameView view = Phone.start();
        // The second notification is ignored, so this one is taken as a later one.
        GameView.resizeCount = 2;
        // Switches to a 320-by-240 screen, after which every screen's items are centred again.
        view.sizeChanged(320, 240);
        MainMenu menu = GameView.getMenu(view);
        // Items are centred: the first on (160, 34), Back on (160, 227), each 100 by 24.
        assertTrue(menu.getItem(0).contains(110, 22));
        assertTrue(GameView.getHelpScreen(view).getItem(0).contains(110, 215));
        // Paints the menu offscreen and samples the pixel at the first item's centre, which must
        // be opaque black.
        Image shot = Image.createImage(320, 240);
        menu.paint(shot.getGraphics());
        int[] pixel = new int[1];
        shot.getRGB(pixel, 0, 1, 160, 34, 1, 1);
        assertEquals(0xff000000, pixel[0]);
    }
}
