/*
 * Runs one activity under Robolectric as set by system properties, and saves screenshots. play
 * builds and sets up the chosen activity, waits, then carries out the semicolon-separated steps in
 * order. Tap, drag and key go through Host and are followed by the settle wait; wait pauses; shot
 * copies the virtual screen under the Display's lock and writes a numbered PNG. An unknown verb
 * stops the run with an exception, and empty steps are skipped.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.plugin.device.Host;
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

    /**
     * Used in shot file names, with non-word characters replaced.
     */
    private String program;

    /**
     * Counts shots, so file names run -1, -2 and so on in step order.
     */
    private int shots;

    @Test
    @SuppressWarnings("unchecked")
    public void play() throws Exception {
        program = System.getProperty("play.activity", "demo");
        final String className;
        if (program.equals("demo")) {
            className = "org.briviro.test.BriviroActivity";
            // Set before buildActivity, so the activity starts with that screen size and
            // orientation.
            RuntimeEnvironment.setQualifiers("w320dp-h480dp-port");
        } else if (program.equals("game")) {
            className = "com.lorroza.qgcq.BriviroActivity";
            RuntimeEnvironment.setQualifiers("w480dp-h320dp-land");
        } else
            className = program;
        final Activity activity = Robolectric
                .buildActivity((Class<? extends Activity>) Class.forName(className)).setup().get();
        Host.waitFor(SETTLE);
        for (String step : System.getProperty("play.steps", "shot").split(";")) {
            step = step.trim();
            // Example: "tap:100,200" gives verb "tap" and arg "100,200", while "shot" gives verb
            // "shot" and an empty arg.
            final String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            final String arg = step.substring(verb.length()).replaceFirst("^:", "");
            if (verb.equals("tap")) {
                final int[] p = numbers(arg);
                // An optional third number is the hold time; without it Host.HOLD is used.
                Host.tap(p[0], p[1], p.length > 2 ? p[2] : Host.HOLD);
            } else if (verb.equals("drag")) {
                final int[] p = numbers(arg);
                Host.drag(p[0], p[1], p[2], p[3]);
            } else if (verb.equals("key"))
                key(activity, arg);
            else if (verb.equals("wait"))
                Host.waitFor(Long.parseLong(arg));
            else if (verb.equals("shot"))
                shot(arg);
            else if (!verb.isEmpty())
                throw new IllegalArgumentException("Unknown step: " + step);
            // wait and shot steps add no settle wait.
            if (verb.equals("tap") || verb.equals("drag") || verb.equals("key"))
                Host.waitFor(SETTLE);
        }
    }

    private static int[] numbers(String arg) {
        final String[] parts = arg.split(",");
        final int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            numbers[i] = Integer.parseInt(parts[i].trim());
        return numbers;
    }

    /** Presses and releases an Android key, named as in KeyEvent.KEYCODE_NAME, held ",ms". */
    private static void key(Activity activity, String arg) throws Exception {
        final String[] parts = arg.split(",");
        // Example: "dpad_center,500" presses KEYCODE_DPAD_CENTER for 500 ms. An unknown name
        // throws NoSuchFieldException.
        Host.key(activity, KeyEvent.class.getField("KEYCODE_" + parts[0].trim().toUpperCase())
                .getInt(null), parts.length > 1 ? Long.parseLong(parts[1].trim()) : Host.HOLD);
    }

    private void shot(String name) throws Exception {
        final File dir = new File("target/play");
        dir.mkdirs();
        // Example: the third shot of "demo" named "start" becomes target/play/demo-3-start.png,
        // and a class name a.b.C becomes a_b_C.
        final File file = new File(dir, program.replaceAll("\\W", "_") + "-" + (++shots)
                + (name.isEmpty() ? "" : "-" + name) + ".png");
        // The current display's lock, which the device holds while it paints: a whole frame.
        final MIDlet midlet = JavaApplicationManager.getInstance().getCurrentMIDlet();
        final Bitmap screen;
        // Only the copy is made inside the lock; compressing happens outside it, so the painter
        // waits as little as possible.
        synchronized (midlet == null ? this : Display.getDisplay(midlet)) {
            screen = DeviceManager.device.getSurfaceUpdater().getVirtualScreen()
                    .copy(Bitmap.Config.ARGB_8888, false);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("play: " + file.getPath());
    }
}
