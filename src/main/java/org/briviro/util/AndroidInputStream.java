/*
 * Wraps an InputStream and forwards every call to it, writing a debug line tagged DebugInputStream
 * before each call except markSupported. Results and exceptions come straight from the wrapped
 * stream.
 */
package org.briviro.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AndroidInputStream extends InputStream {

    private static final String LOG_TAG = "DebugInputStream";

    /**
     * A null here makes every call throw NullPointerException.
     */
    private InputStream inputStream;

    public AndroidInputStream(InputStream inputStream) {
        super();
        this.inputStream = inputStream;
    }

    @Override
    public int available() throws IOException {
        Log.d(LOG_TAG, "available.");
        return inputStream.available();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        Log.d(LOG_TAG, "read byte[].");
        return inputStream.read(buffer);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        Log.d(LOG_TAG, "read byte[] etc.");
        return inputStream.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        Log.d(LOG_TAG, "skip.");
        return inputStream.skip(n);
    }

    @Override
    public void mark(int readlimit) {
        Log.d(LOG_TAG, "mark.");
        inputStream.mark(readlimit);
    }

    @Override
    public void reset() throws IOException {
        Log.d(LOG_TAG, "reset.");
        inputStream.reset();
    }

    public boolean markSupported() {
        return inputStream.markSupported();
    }

    public void close() throws IOException {
        Log.d(LOG_TAG, "close.");
        inputStream.close();
    }

    public int read() throws IOException {
        Log.d(LOG_TAG, "read one byte.");
        return inputStream.read();
    }
}
