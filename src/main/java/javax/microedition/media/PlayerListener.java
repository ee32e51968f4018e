/*
 * Events are named by these strings; playerUpdate gets the player, one of them and data that
 * depends on the event.
 */
package javax.microedition.media;

/**
 * Hears the events of a Player.
 */
public interface PlayerListener {

    public static final String STARTED = "started";
    public static final String STOPPED = "stopped";
    public static final String END_OF_MEDIA = "endOfMedia";
    public static final String ERROR = "error";
    public static final String CLOSED = "closed";

    public void playerUpdate(Player player, String event, Object eventData);
}
