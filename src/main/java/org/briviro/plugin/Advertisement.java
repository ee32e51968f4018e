/*
 * Declares the hooks an advertisement feature adds to the shared plugin lifecycle.
 */
package org.briviro.plugin;

import android.view.View;

public interface Advertisement extends Feature {
    
    public void onRecvAdvertisment(View avd);
    
    public void setTestMode(boolean tm);
    
}
