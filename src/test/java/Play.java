import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.briviro.core123.DeviceManager;
import org.briviro.plugin.device.MIDPTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays a program under Robolectric. -Dplay.activity names it (demo, game or an
 * activity class), -Dplay.steps gives what the player does (README, "Start"). Each shot is a PNG
 * of the virtual screen in target/play/. Only run with -Dtest=Play.
 */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    /** The wait after the start and after each tap, drag and key, in milliseconds. */
    private static final long SETTLE = 300;

    /** How long a finger or key stays down, so that the game's frames see it. */
    private static final long HOLD = 100;

    private static final int DRAG_MOVES = 10;

    private String program;

    private int shots;

    @Test
    @SuppressWarnings("unchecked")
    public void play() throws Exception {
        program = System.getProperty("play.activity", "demo");
        final String className;
        if (program.equals("demo")) {
            className = "org.briviro.test.BriviroActivity";
            RuntimeEnvironment.setQualifiers("w320dp-h480dp-port");
        } else if (program.equals("game")) {
            className = "com.lorroza.qgcq.BriviroActivity";
            RuntimeEnvironment.setQualifiers("w480dp-h320dp-land");
        } else
            className = program;
        final Activity activity = Robolectric
                .buildActivity((Class<? extends Activity>) Class.forName(className)).setup().get();
        waitFor(SETTLE);
        for (String step : System.getProperty("play.steps", "shot").split(";")) {
            step = step.trim();
            final String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            final String arg = step.substring(verb.length()).replaceFirst("^:", "");
            if (verb.equals("tap")) {
                final int[] p = numbers(arg);
                drag(p[0], p[1], p[0], p[1]);
            } else if (verb.equals("drag")) {
                final int[] p = numbers(arg);
                drag(p[0], p[1], p[2], p[3]);
            } else if (verb.equals("key"))
                key(activity, arg);
            else if (verb.equals("wait"))
                waitFor(Long.parseLong(arg));
            else if (verb.equals("shot"))
                shot(arg);
            else if (!verb.isEmpty())
                throw new IllegalArgumentException("Unknown step: " + step);
            if (verb.equals("tap") || verb.equals("drag") || verb.equals("key"))
                waitFor(SETTLE);
        }
    }

    private static int[] numbers(String arg) {
        final String[] parts = arg.split(",");
        final int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            numbers[i] = Integer.parseInt(parts[i].trim());
        return numbers;
    }

    /** Presses at (x1,y1), moves to (x2,y2) and releases there: virtual-screen coordinates. */
    private void drag(int x1, int y1, int x2, int y2) {
        final long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        waitFor(HOLD);
        if (x1 != x2 || y1 != y2)
            for (int i = 1; i <= DRAG_MOVES; i++) {
                touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / DRAG_MOVES,
                        y1 + (y2 - y1) * i / DRAG_MOVES);
                waitFor(HOLD / DRAG_MOVES);
            }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Hands the surface view a touch, scaled from the virtual screen to the view. */
    private static void touch(long down, int action, int x, int y) {
        final View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
        final MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                (float) x * view.getWidth() / DeviceManager.device.getWidth(),
                (float) y * view.getHeight() / DeviceManager.device.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases an Android key, named as in KeyEvent.KEYCODE_NAME. */
    private static void key(Activity activity, String name) throws Exception {
        final int code = KeyEvent.class.getField("KEYCODE_" + name.toUpperCase()).getInt(null);
        final View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        waitFor(HOLD);
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Real time passes for the program's threads while the main looper runs what they post. */
    private static void waitFor(long millis) {
        final long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private void shot(String name) throws Exception {
        final File dir = new File("target/play");
        dir.mkdirs();
        final File file = new File(dir, program.replaceAll("\\W", "_") + "-" + (++shots)
                + (name.isEmpty() ? "" : "-" + name) + ".png");
        final Bitmap screen = DeviceManager.device.getSurfaceUpdater().getVirtualScreen()
                .copy(Bitmap.Config.ARGB_8888, false);
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("play: " + file.getPath());
    }
}
