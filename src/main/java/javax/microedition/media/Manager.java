/*
 * Hands the stream and its content type to the device and returns the Player it makes; failures
 * surface as IOException.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.briviro.core123.DeviceManager;

/**
 * Makes Players through the device.
 */
public class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException {
        return DeviceManager.device.createPlayer(stream, type);
    }
}
