/*
 * The one operation every connection has is close, which may fail.
 */
package javax.microedition.io;

import java.io.IOException;

/**
 * An open connection that Connector gives.
 */
public interface Connection {

    public void close() throws IOException;
}
