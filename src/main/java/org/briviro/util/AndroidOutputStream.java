/*
 * Wraps an OutputStream and forwards each write, flush and close to it after logging a debug line
 * tagged DebugOutputStream, leaving the data unchanged.
 */
package org.briviro.util;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class AndroidOutputStream extends OutputStream {

    private static final String LOG_TAG = "DebugOutputStream";

    private OutputStream outputStream;

    public AndroidOutputStream(OutputStream outputStream) {
        super();
        this.outputStream = outputStream;
    }

    @Override
    public void close() throws IOException {
        Log.d(LOG_TAG, "close.");
        outputStream.close();
    }

    @Override
    public void flush() throws IOException {
        Log.d(LOG_TAG, "flush.");
        outputStream.flush();
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        Log.d(LOG_TAG, "write byte[].");
        outputStream.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
            throws IOException {
        Log.d(LOG_TAG, "write byte[] etc.");
        outputStream.write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        Log.d(LOG_TAG, "write one byte.");
        outputStream.write(oneByte);
    }
}
