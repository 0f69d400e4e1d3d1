/*
 * Pins down single branches that the job tests rest on. These cover menu pointer handling, how the
 * bat deflects the ball, how touch strokes become key states, how long a touch FIRE lasts, what
 * loadState refuses, and where the HUD strip is painted. Each test starts the midlet through Phone
 * and reaches inside with GameView accessors and reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

/**
 * The rules the jobs rest on, one case a branch.
 */
public class GameRulesTest {

    @Test
    public void menuPointerHitHighlightsReleaseActivatesMissClears() throws Exception {
        GameView view = Phone.start();
        MainMenu menu = GameView.getMenu(view);
        // At the default screen size, (88, 48) falls on item 1 and (88, 96) on item 3, About.
        // Dragging off every item clears the highlight, and the release point alone decides which
        // item opens.
        view.pointerPressed(88, 48);
        assertTrue(menu.getItem(1).isActive());
        view.pointerDragged(5, 5);
        assertFalse(menu.getItem(1).isActive());
        view.pointerReleased(88, 96);
        assertTrue(GameView.getAboutScreen(view).active);
    }

    @Test
    public void theBatSendsTheBallUpByWhereItHits() throws Exception {
        GameView view = Phone.play(1);
        CricketGame game = GameView.getGame(view);
        // Painting places the bat sprite where the ball is tested against it.
        game.paint(Image.createImage(view.getWidth(), view.getHeight()).getGraphics());
        ((Vector) Phone.field(game, "targets")).removeAllElements();
        Batsman ball = (Batsman) Phone.field(game, "ball");
        int batCenter = ((Integer) Phone.field(game, "batX")).intValue() + Image.createImage("/bat.png").getWidth() / 2;
        int batY = ((Integer) Phone.field(game, "batY")).intValue();
        // Offset of the ball from the bat centre, and the dx it leaves with.
        int[][] zones = {{0, 0}, {15, ball.stepX - 2}, {-15, -(ball.stepX - 2)}};
        for (int i = 0; i < zones.length; i++) {
            // Resets lastHitTime before every case, so each hit is tested from the same starting
            // value.
            Phone.setField(game, "lastHitTime", Long.valueOf(0));
            // Places the ball one step back, so the update moves it onto the bat. It lands at
            // batCenter plus the offset, 5 pixels above batY.
            ball.posX = batCenter + zones[i][0] - ball.dx;
            ball.posY = batY - 5 - ball.dy;
            game.update(GameCanvas.FIRE_PRESSED);
            // A centre hit leaves with dx 0, a hit 15 right of centre with stepX - 2, and a hit 15
            // left with its negative. In every case dy becomes -stepY.
            assertEquals(zones[i][1], ball.dx);
            assertEquals(-ball.stepY, ball.dy);
        }
    }

    @Test
    public void touchStrokesTurnIntoKeysAndCornersIntoButtons() throws Exception {
        GameView view = Phone.play(1);
        // From, to, and the key state the stroke leaves; a tie goes vertical.
        int[][] strokes = {{60, 60, 120, 60, 32}, {60, 120, 60, 60, 2}, {60, 60, 90, 90, 64}, {60, 60, 76, 60, 256}};
        // In GameCanvas bits, right 60 gives RIGHT_PRESSED (32) and up 60 gives UP_PRESSED (2).
        // The 30-by-30 diagonal gives DOWN_PRESSED (64), and a 16-pixel move gives FIRE_PRESSED
        // (256).
        for (int i = 0; i < strokes.length; i++) {
            view.pointerPressed(strokes[i][0], strokes[i][1]);
            view.pointerReleased(strokes[i][2], strokes[i][3]);
            assertEquals(strokes[i][4], view.getKeyStates());
        }
        // The bottom-left corner is the left soft key: after the last catch it starts a new game.
        CricketGame game = GameView.getGame(view);
        // Zero catches, so the update ends the game before the corner stroke.
        game.loadState(Phone.record(0, 7, 9));
        game.update(0);
        view.pointerPressed(60, 60);
        // The stroke starts mid-screen and ends on the bottom-left pixel; the release point picks
        // the corner.
        view.pointerReleased(1, view.getHeight() - 1);
        view.hideNotify();
        assertTrue(game.running);
        assertFalse(GameView.getMenu(view).active);
    }

    @Test
    public void touchFireLastsOneReadAndDirectionsStay() throws Exception {
        GameView view = Phone.start();
        // A touch FIRE is reported on one read and then cleared, while a direction stays set
        // across reads.
        GameView.setKeyState(view, GameCanvas.FIRE_PRESSED);
        assertEquals(GameCanvas.FIRE_PRESSED, view.getKeyStates());
        assertEquals(0, view.getKeyStates());
        GameView.setKeyState(view, GameCanvas.LEFT_PRESSED);
        assertEquals(GameCanvas.LEFT_PRESSED, view.getKeyStates());
        assertEquals(GameCanvas.LEFT_PRESSED, view.getKeyStates());
    }

    @Test
    public void loadStateRejectsMissingAndShortData() throws Exception {
        CricketGame game = GameView.getGame(Phone.start());
        assertFalse(game.loadState(null));
        // Sixteen bytes is one short of the 17 that Phone.record writes, which are four ints plus
        // one byte.
        assertFalse(game.loadState(new byte[16]));
        assertTrue(game.loadState(Phone.record(2, 7, 9)));
    }

    @Test
    public void theHudBarsSpanTheTopAndBottomEdges() throws Exception {
        GameView view = Phone.play(1);
        Image shot = Image.createImage(view.getWidth(), view.getHeight());
        GameView.getGame(view).paint(shot.getGraphics());
        int[] strip = new int[1];
        Image.createImage("/hud_strip.png").getRGB(strip, 0, 1, 0, 0, 1, 1);
        int[] corners = new int[2];
        // Samples the top-right and bottom-right pixels. Both must match the strip image's first
        // pixel, so the bars reach the full width at both edges.
        shot.getRGB(corners, 0, 1, view.getWidth() - 1, 0, 1, 1);
        shot.getRGB(corners, 1, 1, view.getWidth() - 1, view.getHeight() - 1, 1, 1);
        assertEquals(strip[0], corners[0]);
        assertEquals(strip[0], corners[1]);
    }
}
