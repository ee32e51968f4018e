/*
 * Defines what every plugin feature implements: a name, a type code, creation from Properties or
 * from the Android Activity, lifecycle callbacks, and onEvent for numbered events. Event codes
 * fall into two ranges, 0 to 1 for device start-up and 10 to 15 for the application lifecycle.
 */
package org.briviro.plugin;

import android.app.Activity;

import java.util.Properties;

public interface Feature {
    
    /**
     * Start-up events are numbered from 0, apart from the application events that start at 10.
     */
    public static final int EVENT_DEVICE_INIT_COMPLETE = 0;
    public static final int EVENT_VIRTUAL_DEVICE_INIT_COMPLETE = 1;
    
    public static final int EVENT_APP_INIT = 10;
    public static final int EVENT_APP_START = 11;
    public static final int EVENT_APP_PAUSE = 12;
    public static final int EVENT_APP_RESUME = 13;
    public static final int EVENT_APP_DESTROY = 14;
    public static final int EVENT_DISPLAYABLE_UPDATE = 15;
    
    /**
     * Values returned by getType; Advertisement features are expected to report
     * TYPE_ADVERTISEMENT.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_ADVERTISEMENT = 1;
    public static final int TYPE_SOCIALNETWORK = 2;
    public static final int TYPE_MARKET = 3;
    
    public String getName();
    
    public int getType();
    
    public void onCreate(Properties props);

    public void onCreate(Activity activity);
    
    public void onEvent(int event);
    
    public void onResume();
    
    public void onStop();
    
    public void onDestroy();
    
}
