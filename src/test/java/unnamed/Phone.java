package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.ei.bp.Main;

/**
 * Starts com.ei.bp.Main in MicroEmulator headless, as the phone does, and reads the game's state.
 */
final class Phone {
    static Main midlet;

    /**
     * A fresh start with an empty record store. Returns the view once its menu is open, with its
     * timers stopped so that the tests drive it alone.
     */
    static GameView start() throws InterruptedException {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.ei.bp.Main"});
        midlet = (Main) MIDletBridge.getCurrentMIDlet();
        // The display shows the view, and the view opens its menu, on the emulator's own thread.
        for (int i = 0; i < 250 && !menuOpen(Display.getDisplay(midlet).getCurrent()); i++) {
            Thread.sleep(20);
        }
        GameView view = (GameView) Display.getDisplay(midlet).getCurrent();
        view.hideNotify();
        return view;
    }

    /**
     * Starts, chooses menu item 0 (Resume) or 1 (New game), and stops the timers again.
     */
    static GameView play(int item) throws InterruptedException {
        GameView view = start();
        choose(view, item);
        view.hideNotify();
        return view;
    }

    private static boolean menuOpen(Object current) {
        return current instanceof GameView && GameView.getMenu((GameView) current) != null
                && GameView.getMenu((GameView) current).active;
    }

    static void press(GameView view, int gameAction) {
        view.keyPressed(view.getKeyCode(gameAction));
    }

    /**
     * Highlights menu item index and presses FIRE on it.
     */
    static void choose(GameView view, int index) {
        GameView.getMenu(view).select(index);
        press(view, Canvas.FIRE);
    }

    /**
     * Catches, runs and best runs, read back from what saveState writes.
     */
    static int[] state(CricketGame game) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(game.saveState()));
        int catches = in.readInt();
        return new int[] {catches, in.readInt(), in.readInt()};
    }

    /**
     * A record as saveState writes it.
     */
    static byte[] record(int catches, int runs, int best) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(catches);
        out.writeInt(runs);
        out.writeInt(best);
        out.writeInt(catches);
        out.writeByte(3);
        return bytes.toByteArray();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
