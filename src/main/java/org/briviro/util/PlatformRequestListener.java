package org.briviro.util;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Any class wish to know the event of a platform request should implement
 * this interface
 */
public interface PlatformRequestListener {
    /**
     * Returns whether the request was handled; throws if the URL cannot be opened.
     */
    public boolean platformRequest(String URL) throws ConnectionNotFoundException;
}
