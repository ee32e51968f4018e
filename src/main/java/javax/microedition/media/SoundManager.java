/*
 * Maps each name to the sample id that load returned and plays a known name at once. An unknown
 * name is loaded, and the load-complete listener plays it, so the first call plays the sound late
 * rather than not at all.
 */
package javax.microedition.media;

import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.util.ResourceUtils;

/**
 * Plays short sounds by name: the raw resource of that name, loaded into a MySoundPool the first
 * time and played as soon as it has loaded.
 */
public class SoundManager {

    private static final String LOG_TAG = "SoundManager";

    private final SoundPool pool = new MySoundPool(4).pool;

    private final Map<String, Integer> sounds = new HashMap<String, Integer>();

    public SoundManager() {
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 is success; a failed load plays nothing, and its id stays in the map.
                if (status == 0)
                    soundPool.play(sampleId, 1, 1, 0, 0, 1);
            }
        });
    }

    public void playSound(String name) {
        Integer id = sounds.get(name);
        if (id != null) {
            // Full volume on both sides, lowest priority, no loop, normal rate.
            pool.play(id, 1, 1, 0, 0, 1);
            return;
        }
        try {
            sounds.put(name, pool.load(JavaApplicationManager.getInstance()
                    .getAndroidActivityProxy().getActivity(), ResourceUtils.getRawId(name), 1));
        } catch (IOException e) {
            Log.w(LOG_TAG, e.toString());
        }
    }
}
