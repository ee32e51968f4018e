/*
 * The checked exception thrown by Player's realize, start and stop.
 */
package javax.microedition.media;

/**
 * A Player could not do what it was asked.
 */
public class MediaException extends Exception {

    public MediaException() {
    }
}
