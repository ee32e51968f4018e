/*
 * Declares the device contract the plugin layer calls for screen metrics and colour depth, sound
 * volume and vibration, repaint and flush requests, connections, resources, images and media
 * players, key-code translation, and a create/destroy lifecycle fed with Properties. It uses the
 * javax.microedition types (Connection, Image, Player, Graphics, Displayable), so callers written
 * against that API can run on the implementing device. Nothing in this interface fixes an order of
 * calls beyond onCreate and onDestroy.
 */
package org.briviro.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.briviro.util.SurfaceUpdater;

public interface Device {

    public String getName();

    public boolean isColor();

    public int numColors();

    public int numAlphaLevels();

    public int getHeight();

    public int getWidth();

    public boolean isFullScreenMode();

    /**
     * Returns a boolean, so a device can report that vibration was not carried out.
     */
    public boolean vibrate(int duration);

    public void unmute();
    
    /**
     * Pairs with getDeviceVolume; AndroidVolumeControl converts between these device steps and a 0
     * to 100 percent level.
     */
    public void setDeviceVolume(int vol);
    
    public int getDeviceVolume();

    public void mute();

    public boolean hasPointerEvents();

    public boolean hasPointerMotionEvents();

    public boolean hasRepeatEvents();

    public void repaint();
    
    public void flushGraphics();
    
    /**
     * Takes a rectangle, so callers can flush only the changed area instead of the whole screen.
     */
    public void flushGraphics(int x, int y, int width, int height);

    public void repaintClip(int x, int y, int width, int height);

    public void serviceRepaints();

    /**
     * Mode and timeouts follow the javax.microedition Connector.open parameters.
     */
    public Connection open(String name, int mode, boolean timeouts)
	    throws IOException;

    public InputStream getResourceAsStream(String name) throws IOException;

    public Player createPlayer(String locator) throws IOException;

    public Player createPlayer(InputStream stream, String type)
	    throws IOException;

    /**
     * The declared unchecked exceptions tell callers which bad input an implementation may reject,
     * such as an rgb array shorter than width times height.
     */
    public Image createRGBImage(int[] rgb, int width, int height,
	    boolean processAlpha) throws ArrayIndexOutOfBoundsException,
	    NullPointerException, IllegalArgumentException;

    public Image createImage(String name) throws NullPointerException,
	    IOException;

    public Image createImage(InputStream stream) throws NullPointerException,
	    IOException;

    public Image createImage(Image image) throws NullPointerException;

    public Image createImage(byte[] imageData, int imageOffset, int imageLength)
	    throws ArrayIndexOutOfBoundsException, NullPointerException,
	    IllegalArgumentException;

    public Image createImage(int width, int height, boolean processAlpha,
	    int transparency) throws IllegalArgumentException;

    public Image createImage(Image image, int x, int y, int width, int height,
	    int transform) throws NullPointerException, IllegalArgumentException;

    public String getKeyName(int keyCode) throws IllegalArgumentException;

    public int getKeyCode(String keyName);

    public int getKeyCode(int gameAction);

    public int getGameAction(int keyCode);

    public int getSoftKeyCode(int softKey);

    public int transNativeKeyCode(int keyCode);
    
    public void refreshscreenBuffer();
    
    public Graphics getGraphics();
    
    public void onCreate(Properties props);
    public void onDestroy();

    /**
     * Returns a SurfaceUpdater from org.briviro.util, shared with code outside this interface.
     */
    public SurfaceUpdater getSurfaceUpdater();
    public void updateDisplayable(Displayable displayable);
    
    public int getKeyInterval();
    
    public void onGC();
}
