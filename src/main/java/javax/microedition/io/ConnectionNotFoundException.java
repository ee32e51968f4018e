/*
 * An IOException carrying the name that failed, such as a platform request URL.
 */
package javax.microedition.io;

import java.io.IOException;

/**
 * No connection of the asked kind can be made.
 */
public class ConnectionNotFoundException extends IOException {

    public ConnectionNotFoundException(String name) {
        super(name);
    }
}
