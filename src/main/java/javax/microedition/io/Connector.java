/*
 * Forwards every name to the device with mode READ_WRITE and a false flag; the device decides
 * which connection it makes.
 */
package javax.microedition.io;

import java.io.IOException;

import org.briviro.core123.DeviceManager;

/**
 * Opens connections by name through the device.
 */
public class Connector {

    private static final int READ_WRITE = 3;

    public static Connection open(String name) throws IOException {
        return DeviceManager.device.open(name, READ_WRITE, false);
    }
}
