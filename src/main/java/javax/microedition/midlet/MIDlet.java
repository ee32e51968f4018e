/*
 * Keeps the application's three lifecycle hooks protected and gives the runtime public perform
 * wrappers for them. notifyDestroyed and platformRequest forward to JavaApplicationManager, which
 * clears the current MIDlet or passes the URL to its listener.
 */
package javax.microedition.midlet;

import javax.microedition.io.ConnectionNotFoundException;

import org.briviro.core123.JavaApplicationManager;

/**
 * An application the runtime starts, pauses and destroys. It registers itself with the runtime
 * when it is made, so the runtime finds it while the subclass's constructor still runs.
 */
public abstract class MIDlet {

    protected MIDlet() {
        // Runs before the subclass's fields and constructor body, so code that looks up the
        // current MIDlet during construction already sees this one.
        JavaApplicationManager.getInstance().setCurrentMIDlet(this);
    }

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    /** For the runtime, which cannot call the protected methods. */
    public final void performStartApp() {
        startApp();
    }

    public final void performPauseApp() {
        pauseApp();
    }

    public final void performDestroyApp(boolean unconditional) {
        destroyApp(unconditional);
    }

    public final void notifyDestroyed() {
        JavaApplicationManager.getInstance().notifyDestroyed();
    }

    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        return JavaApplicationManager.getInstance().platformRequest(url);
    }
}
