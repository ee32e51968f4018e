/*
 * Built with SoundPool.Builder; other classes in the package reach the pool through the field.
 */
package javax.microedition.media;

import android.media.SoundPool;

/**
 * An Android SoundPool that plays up to the given number of sounds at once.
 */
public class MySoundPool {

    final SoundPool pool;

    public MySoundPool(int maxStreams) {
        pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
    }
}
