/*
 * Checks under Robolectric's default runner that the application object has the expected class and
 * that resources resolve. It reads one exit string from each of two R classes, and the raw device
 * property file, whose screen.width must be 480.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void applicationStartsAndResourcesResolveUnderTheFirstCommitsIds() throws Exception {
        // The application was created, so its stand-in native library loaded.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);

        Resources res = RuntimeEnvironment.getApplication().getResources();
        // exit_ok comes from this package's R and exit_cancel from the library's R, so both
        // resolve through one Resources.
        assertEquals("确定", res.getString(R.string.exit_ok));
        assertEquals("取消", res.getString(org.briviro.test.R.string.exit_cancel));
        Properties device = new Properties();
        try (InputStream in = res.openRawResource(org.briviro.test.R.raw.device)) {
            device.load(in);
        }
        assertEquals("480", device.getProperty("screen.width"));
    }
}
