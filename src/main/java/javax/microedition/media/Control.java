package javax.microedition.media;

/**
 * A control of a Player, such as its volume.
 */
public interface Control {
}
