/*
 * The state constants rise in steps of 100 from UNREALIZED to STARTED, with CLOSED as 0; realize,
 * start and stop may throw MediaException, while close and the setters do not.
 */
package javax.microedition.media;

/**
 * Plays one piece of media: realize, start, stop, then close.
 */
public interface Player {

    public static final int CLOSED = 0;
    public static final int UNREALIZED = 100;
    public static final int REALIZED = 200;
    public static final int PREFETCHED = 300;
    public static final int STARTED = 400;

    public void realize() throws MediaException;

    public void start() throws MediaException;

    public void stop() throws MediaException;

    public void close();

    /** -1 loops for ever. */
    public void setLoopCount(int count);

    public Control[] getControls();
}
