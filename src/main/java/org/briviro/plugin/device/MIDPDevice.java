/*
 * Implements the MIDP device on Android for the running MIDlet. onCreate must run first: it reads
 * the name and screen size from the properties, swaps them to fit the activity's declared
 * orientation, and makes the ARGB bitmap and the view that most other methods use. Painting has
 * two steps: repaint only sets a flag, and serviceRepaints paints the Display into the bitmap
 * under the Display's lock. The view then draws the bitmap under the same lock. Images, players,
 * volume and keys are separate services over BitmapFactory, MediaPlayer, AudioManager and KeyEvent
 * codes.
 */
package org.briviro.plugin.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.Device;
import org.briviro.plugin.device.util.AndroidMediaPlayer;
import org.briviro.plugin.device.util.NullPlayer;
import org.briviro.util.SurfaceUpdater;

/**
 * The MIDP device on Android: a virtual screen bitmap that the current Canvas paints and a view
 * shows scaled, resources from the class path, Android media and volume, and the MIDP key codes.
 */
public class MIDPDevice implements Device {

    private static final String LOG_TAG = "MIDPDevice";

    /** MIDP key codes and their names, in the same order. */
    private static final int[] KEY_CODES = { -1, -2, -3, -4, -5, -6, -7, '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', '*', '#' };

    private static final String[] KEY_NAMES = { "UP", "DOWN", "LEFT", "RIGHT", "SELECT", "SOFT1",
            "SOFT2", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#" };

    /** The MIDP game actions UP, DOWN, LEFT, RIGHT and FIRE of the keys -1 to -5. */
    private static final int[] GAME_ACTIONS = { 1, 6, 2, 5, 8 };

    /** Cleared by the activities when their exit dialog closes; the device does not read it. */
    public static boolean is_pb;

    private String name;

    private Bitmap screen;

    private Surface surface;

    /**
     * Volatile, so a request set by repaint on one thread is seen by serviceRepaints or
     * isFinishRepaint on another.
     */
    private volatile boolean repaintPending;

    /**
     * Makes the virtual screen the size the properties give, turned to the activity's
     * orientation, and the view that shows it.
     */
    public void onCreate(Properties props) {
        name = props.getProperty("device.name");
        // If a size property is missing or not a number, parseInt throws and onCreate stops before
        // any bitmap exists.
        int width = Integer.parseInt(props.getProperty("screen.width"));
        int height = Integer.parseInt(props.getProperty("screen.height"));
        Activity activity = JavaApplicationManager.getInstance().getAndroidActivityProxy()
                .getActivity();
        // Example: properties of 240 by 320 with a landscape activity give isPortrait false and
        // height > width true. The two differ, so the screen becomes 320 by 240.
        if (isPortrait(activity) != height > width) {
            int w = width;
            width = height;
            height = w;
        }
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The screen starts black, so the view shows black until the first paint.
        screen.eraseColor(Color.BLACK);
        surface = new Surface(activity);
    }

    /**
     * Reads the orientation declared for the activity, not its current rotation. Unspecified,
     * sensor and every other value count as not portrait, as does a failed lookup after its
     * warning.
     */
    private static boolean isPortrait(Activity activity) {
        try {
            switch (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0)
                    .screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(LOG_TAG, e.toString());
        }
        return false;
    }

    /** The view and the bitmap go with the activity. */
    public void onDestroy() {
    }

    /**
     * Returns the Surface made in onCreate.
     */
    public SurfaceUpdater getSurfaceUpdater() {
        return surface;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return screen.getWidth();
    }

    public int getHeight() {
        return screen.getHeight();
    }

    public boolean isColor() {
        return true;
    }

    public int numColors() {
        // 24 bits of colour, 16777216, which fits ARGB_8888's eight bits for each of red, green
        // and blue.
        return 1 << 24;
    }

    public int numAlphaLevels() {
        return 256;
    }

    public boolean isFullScreenMode() {
        Display display = currentDisplay();
        // False whenever no MIDlet is current.
        return display != null && display.isFullScreenMode();
    }

    /** The manifest grants no vibration, so this never vibrates. */
    public boolean vibrate(int duration) {
        return false;
    }

    public boolean hasPointerEvents() {
        return true;
    }

    public boolean hasPointerMotionEvents() {
        return true;
    }

    public boolean hasRepeatEvents() {
        return false;
    }

    /** No key repeats are sent. */
    public int getKeyInterval() {
        return 0;
    }

    // Painting. The current Display's lock, which its events also hold, is held while the screen
    // is painted and while the view draws it. The device takes no other lock, before or inside
    // it, so no two threads can wait for each other.

    private Display currentDisplay() {
        // serviceRepaints and the view's onDraw both get their lock from here, so for one MIDlet
        // they lock the same Display.
        MIDlet midlet = JavaApplicationManager.getInstance().getCurrentMIDlet();
        return midlet == null ? null : Display.getDisplay(midlet);
    }

    /** Asks for a paint; serviceRepaints does it. */
    public void repaint() {
        // Cheap and callable from any thread; many calls before one serviceRepaints give a single
        // paint.
        repaintPending = true;
    }

    /** The whole screen is painted. */
    public void repaintClip(int x, int y, int width, int height) {
        repaint();
    }

    /**
     * Paints the current screen on the calling thread, if a paint was asked for, and shows it. It
     * paints nothing while no screen is current; the paint stays asked for until one is.
     */
    public void serviceRepaints() {
        Display display = currentDisplay();
        if (display == null)
            return;
        synchronized (display) {
            // The flag is tested inside the lock, so two threads cannot both take the same
            // request.
            if (!repaintPending || display.getCurrent() == null)
                return;
            // Cleared before painting, so a repaint asked for during the paint stays pending for
            // the next call instead of being lost.
            repaintPending = false;
            // The paint runs on the caller's thread while the lock is held, so the view never
            // draws a half-painted bitmap.
            display.paint(new Graphics(screen));
        }
        // Called outside the lock, because postInvalidate only queues a redraw; onDraw then takes
        // the lock on the UI thread.
        surface.postInvalidate();
    }

    /** The new screen is painted at the next serviceRepaints. */
    public void updateDisplayable(Displayable displayable) {
        repaint();
    }

    /** A Graphics on the virtual screen. */
    public Graphics getGraphics() {
        // Draws straight into the bitmap the view shows, without taking the Display's lock;
        // flushGraphics makes the result visible.
        return new Graphics(screen);
    }

    public void flushGraphics() {
        surface.postInvalidate();
    }

    /** The whole screen is shown. */
    public void flushGraphics(int x, int y, int width, int height) {
        flushGraphics();
    }

    public void refreshscreenBuffer() {
        flushGraphics();
    }

    /** Nothing is cached to let go. */
    public void onGC() {
    }

    /**
     * Shows the virtual screen stretched over the whole view, with the virtual device's layers
     * on top. It takes focus, so that keys reach the listener bound to it.
     */
    private final class Surface extends View implements SurfaceUpdater {

        /**
         * Filtering smooths the bitmap when it is stretched to the view's size.
         */
        private final Paint scaling = new Paint(Paint.FILTER_BITMAP_FLAG);

        Surface(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            // A null source means the whole bitmap, so a 240 by 320 screen in a 480 by 800 view is
            // scaled by 2 and 2.5, with no letterboxing.
            Rect viewport = new Rect(0, 0, getWidth(), getHeight());
            Object lock = currentDisplay();
            // With no MIDlet current there is no Display to lock, so the view locks on itself,
            // which no painter holds.
            synchronized (lock == null ? this : lock) {
                canvas.drawBitmap(screen, null, viewport, scaling);
            }
            // Drawn after the bitmap and outside the lock, so the layers lie over the screen.
            VirtualDeviceManager.onDraw(canvas, viewport);
        }

        public boolean isFinishRepaint() {
            // True once the last requested paint is done, or when none was requested.
            return !repaintPending;
        }

        public Bitmap getVirtualScreen() {
            return screen;
        }

        /** Views drawn by the GPU ignore the rectangle, so the whole view is drawn again. */
        public void updateSurface(Rect rect) {
            postInvalidate();
        }

        public View getSurfaceView() {
            return this;
        }

        /** The view and the bitmap go with the activity. */
        public void onDestory() {
        }
    }

    // Resources and images.

    /** Names with or without a leading "/" are both taken from the root of the class path. */
    public InputStream getResourceAsStream(String name) {
        // Goes through the class loader, so paths are never relative to a package; "/a.png" and
        // "a.png" both look up "a.png". The result is null when the resource is absent.
        return MIDPDevice.class.getClassLoader()
                .getResourceAsStream(name.startsWith("/") ? name.substring(1) : name);
    }

    public Image createImage(String name) throws IOException {
        // try-with-resources accepts a null stream, and closes the stream even when decoding
        // fails; a missing resource becomes an IOException here.
        try (InputStream in = getResourceAsStream(name)) {
            if (in == null)
                throw new IOException("No resource " + name);
            return createImage(in);
        }
    }

    public Image createImage(InputStream stream) throws IOException {
        // decodeStream returns null for data it cannot decode, which becomes an IOException. The
        // stream is left open for its caller.
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null)
            throw new IOException("Not an image");
        return new Image(bitmap);
    }

    public Image createImage(byte[] imageData, int imageOffset, int imageLength) {
        // Bad bytes give an IllegalArgumentException, since this overload declares no checked
        // exception.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
        if (bitmap == null)
            throw new IllegalArgumentException("Not an image");
        return new Image(bitmap);
    }

    /** An immutable copy. */
    public Image createImage(Image image) {
        return new Image(Bitmap.createBitmap(image.getBitmap()));
    }

    /** A mutable image filled with the colour, which is opaque unless processAlpha is set. */
    public Image createImage(int width, int height, boolean processAlpha, int transparency) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With processAlpha false the alpha byte is forced to 0xFF, so transparency 0x00FF0000
        // fills opaque red; with processAlpha true the same value stays fully transparent.
        bitmap.eraseColor(processAlpha ? transparency : 0xFF000000 | transparency);
        return new Image(bitmap);
    }

    /** An immutable image of the region after the transform, as Graphics.drawRegion draws it. */
    public Image createImage(Image image, int x, int y, int width, int height, int transform) {
        // Transforms 4 to 7 swap width and height. For example, a 10 by 20 region under transform
        // 5 gives a 20 by 10 image.
        boolean turned = transform >= 4;
        // The region starts transparent, with colour 0 and processAlpha true, so pixels the region
        // does not cover stay clear.
        Image region = createImage(turned ? height : width, turned ? width : height, true, 0);
        region.getGraphics().drawRegion(image, x, y, width, height, transform, 0, 0,
                Graphics.TOP | Graphics.LEFT);
        // Copying through createImage(Image) makes the returned image immutable, while the region
        // drawn on stays mutable.
        return createImage(region);
    }

    public Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
        if (!processAlpha) {
            // The clone leaves the caller's array unchanged while every pixel's alpha is forced to
            // opaque.
            rgb = rgb.clone();
            for (int i = 0; i < rgb.length; i++)
                rgb[i] |= 0xFF000000;
        }
        return new Image(Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888));
    }

    // Sound.

    /** A NullPlayer when Android cannot take the locator. */
    public Player createPlayer(String locator) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Any failure of setDataSource, checked or not, is caught; the player is released and a
        // NullPlayer is returned.
        try {
            mediaPlayer.setDataSource(locator);
        } catch (Exception e) {
            return nullPlayer(mediaPlayer, e);
        }
        return new AndroidMediaPlayer(mediaPlayer);
    }

    /**
     * Reads the stream to its end and closes it. Android plays only from a file, so the data goes
     * through one in the cache directory, deleted as soon as the player holds it open. A
     * NullPlayer when Android cannot take the data.
     */
    public Player createPlayer(InputStream stream, String type) throws IOException {
        // The file goes in the activity's cache directory, with a generated name that starts with
        // "player".
        File file = File.createTempFile("player", null, JavaApplicationManager.getInstance()
                .getAndroidActivityProxy().getActivity().getCacheDir());
        try {
            // Listing the caller's stream as a resource here is what closes it on every path,
            // including a failed copy.
            try (InputStream in = stream; FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1;)
                    out.write(buffer, 0, n);
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try (FileInputStream in = new FileInputStream(file)) {
                // Closing the descriptor once setDataSource has returned is allowed, so the file
                // can be deleted right after.
                mediaPlayer.setDataSource(in.getFD());
            } catch (Exception e) {
                return nullPlayer(mediaPlayer, e);
            }
            AndroidMediaPlayer player = new AndroidMediaPlayer(mediaPlayer);
            player.setContentType(type);
            return player;
        } finally {
            // Runs on every path out of the method, including a failed copy and a NullPlayer
            // return.
            file.delete();
        }
    }

    private static Player nullPlayer(MediaPlayer mediaPlayer, Exception e) {
        Log.w(LOG_TAG, "Cannot play: " + e);
        // Releases the native player that could not take the data, so it is not left holding
        // resources.
        mediaPlayer.release();
        return new NullPlayer();
    }

    // Volume of the music stream, in the AudioManager's steps.

    private static AudioManager audio() {
        return JavaApplicationManager.getInstance().getAndroidActivityProxy().getAudioManager();
    }

    public int getDeviceVolume() {
        return audio().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setDeviceVolume(int vol) {
        // Flags 0: the change shows no volume panel and plays no sound.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
    }

    public void mute() {
        audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
    }

    public void unmute() {
        audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
    }

    // Connections.

    /** No kind of connection is served. */
    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        // ConnectionNotFoundException is an IOException, so callers that catch IOException handle
        // every open.
        throw new ConnectionNotFoundException(name);
    }

    // Keys: the codes are -1 up, -2 down, -3 left, -4 right, -5 select, -6 and -7 the left and
    // right soft keys, and the characters 0 to 9, * and #.

    /**
     * Gives 0, no MIDP key, for the keys that Android keeps, such as BACK (the activity's exit
     * dialog), MENU (its options menu) and the volume keys.
     */
    public int transNativeKeyCode(int keyCode) {
        // DPAD_CENTER and ENTER both give -5, select. Each of the other cases gives exactly one
        // MIDP code.
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            return -1;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            return -2;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            return -3;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            return -4;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            return -5;
        case KeyEvent.KEYCODE_SOFT_LEFT:
            return -6;
        case KeyEvent.KEYCODE_SOFT_RIGHT:
            return -7;
        case KeyEvent.KEYCODE_STAR:
            return '*';
        case KeyEvent.KEYCODE_POUND:
            return '#';
        }
        // Relies on KEYCODE_0 to KEYCODE_9 being consecutive: KEYCODE_7 gives '0' + 7, which is
        // '7' (55).
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
            return '0' + keyCode - KeyEvent.KEYCODE_0;
        return 0;
    }

    public String getKeyName(int keyCode) {
        for (int i = 0; i < KEY_CODES.length; i++) {
            if (KEY_CODES[i] == keyCode)
                return KEY_NAMES[i];
        }
        // Unlike getKeyCode(String), an unknown code throws here, and 0 from transNativeKeyCode is
        // such a code.
        throw new IllegalArgumentException("No key " + keyCode);
    }

    /** 0 for an unknown name. */
    public int getKeyCode(String keyName) {
        for (int i = 0; i < KEY_NAMES.length; i++) {
            if (KEY_NAMES[i].equals(keyName))
                return KEY_CODES[i];
        }
        return 0;
    }

    /** Soft keys 1 and 2 are the left and right ones. */
    public int getSoftKeyCode(int softKey) {
        // softKey 1 builds "SOFT1" and gives -6; any number other than 1 or 2 finds no name and
        // gives 0.
        return getKeyCode("SOFT" + softKey);
    }

    public int getKeyCode(int gameAction) {
        for (int i = 0; i < GAME_ACTIONS.length; i++) {
            if (GAME_ACTIONS[i] == gameAction)
                return -1 - i;
        }
        throw new IllegalArgumentException("No game action " + gameAction);
    }

    /** 0 for a key without a game action. */
    public int getGameAction(int keyCode) {
        // The range check keeps the index in 0 to 4, so -6, -7 and the digit keys give 0.
        return keyCode <= -1 && keyCode >= -5 ? GAME_ACTIONS[-1 - keyCode] : 0;
    }
}
