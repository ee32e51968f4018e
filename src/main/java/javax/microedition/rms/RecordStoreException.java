/*
 * Carries a text message only; IOExceptions are passed in as their toString.
 */
package javax.microedition.rms;

/**
 * A record store could not be found, read or written.
 */
public class RecordStoreException extends Exception {

    public RecordStoreException(String message) {
        super(message);
    }
}
