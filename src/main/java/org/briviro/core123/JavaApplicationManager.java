/*
 * One shared instance, made on the first getInstance, ties the Android host to the MIDlet; the
 * activity proxy, record store directory and platform request listener are set on it before
 * launch. requestMIDletLauncher builds the MIDlet, whose constructor registers itself through
 * setCurrentMIDlet, then shows the device's surface view and starts it. notifyPaused and
 * notifyResumed use the active flag so each transition runs once, and plug-ins hear every step
 * through FeatureManager.
 */
package org.briviro.core123;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.briviro.plugin.Feature;
import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.PlatformRequestListener;

/**
 * Launches the activity's MIDlet and drives its lifecycle; holds the host activity and the
 * directory of the record stores.
 */
public final class JavaApplicationManager {

    public static final String LOG_TAG = "JAM";

    /** The activity meta-data that names the MIDlet class. */
    private static final String MIDLET_META = "MIDlet";

    private static JavaApplicationManager instance;

    private AndroidActivityProxy activityProxy;

    private PlatformRequestListener platformRequestListener;

    private MIDlet currentMIDlet;

    /**
     * Null until initRMS runs; RecordStore builds every file path on it.
     */
    private File rmsDir;

    /** Whether the MIDlet is started (not paused). */
    private boolean active;

    public static synchronized JavaApplicationManager getInstance() {
        if (instance == null)
            instance = new JavaApplicationManager();
        return instance;
    }

    public void setBriviroActivity(AndroidActivityProxy activityProxy) {
        this.activityProxy = activityProxy;
    }

    public AndroidActivityProxy getAndroidActivityProxy() {
        return activityProxy;
    }

    public void setPlatformRequestListener(PlatformRequestListener listener) {
        this.platformRequestListener = listener;
    }

    public void initRMS(Activity activity) {
        // The activity's private files directory holds the .rms files.
        rmsDir = activity.getFilesDir();
    }

    /** The directory the record stores live in. */
    public File getRMSDir() {
        return rmsDir;
    }

    public MIDlet getCurrentMIDlet() {
        return currentMIDlet;
    }

    /** MIDlet's constructor registers itself here, before its subclass builds its screens. */
    public void setCurrentMIDlet(MIDlet midlet) {
        this.currentMIDlet = midlet;
    }

    /**
     * Creates the MIDlet named by the running activity's "MIDlet" meta-data, shows the device's
     * surface view and starts the MIDlet.
     */
    public void requestMIDletLauncher() {
        final Activity activity = activityProxy.getActivity();
        try {
            final String name = activity.getPackageManager().getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA).metaData
                    .getString(MIDLET_META);
            // Only the constructor is run here: it stores the new MIDlet through setCurrentMIDlet,
            // which is why currentMIDlet is set when the lines below use it. The class needs a
            // public no-argument constructor.
            Class.forName(name).newInstance();
        } catch (Exception e) {
            // Missing meta-data, an unknown class or a failing constructor all end here, and the
            // launch stops before any event or start.
            Log.w(LOG_TAG, "No MIDlet to launch: " + e);
            return;
        }
        FeatureManager.onEvent(Feature.EVENT_APP_INIT);
        activityProxy.changeContentView(DeviceManager.device.getSurfaceUpdater().getSurfaceView());
        currentMIDlet.performStartApp();
        active = true;
        FeatureManager.onEvent(Feature.EVENT_APP_START);
    }

    /** Starts a paused MIDlet again and shows its current screen. Repeated calls do nothing. */
    public void notifyResumed() {
        // Ignored before launch, after destroy and while already running, so it may be called on
        // every resume.
        if (currentMIDlet == null || active)
            return;
        active = true;
        currentMIDlet.performStartApp();
        // Shows the screen after startApp, the reverse of notifyPaused, which hides it before
        // pauseApp.
        Display.getDisplay(currentMIDlet).showNotify();
        FeatureManager.onEvent(Feature.EVENT_APP_RESUME);
    }

    /** Hides the current screen and pauses the MIDlet. Repeated calls do nothing. */
    public void notifyPaused() {
        if (currentMIDlet == null || !active)
            return;
        active = false;
        Display.getDisplay(currentMIDlet).hideNotify();
        currentMIDlet.performPauseApp();
        FeatureManager.onEvent(Feature.EVENT_APP_PAUSE);
    }

    /** The MIDlet has destroyed itself: it is no longer current. */
    public void notifyDestroyed() {
        // After this, notifyPaused and notifyResumed do nothing, since both stop on a null MIDlet.
        currentMIDlet = null;
        active = false;
        FeatureManager.onEvent(Feature.EVENT_APP_DESTROY);
    }

    public boolean platformRequest(String url) throws ConnectionNotFoundException {
        // Without a listener, every request fails with the URL as the message.
        if (platformRequestListener == null)
            throw new ConnectionNotFoundException(url);
        return platformRequestListener.platformRequest(url);
    }
}
