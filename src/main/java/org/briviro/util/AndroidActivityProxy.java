/*
 * Declares what the rest of the program needs from the hosting Android activity: setup and exit,
 * content-view changes, toasts and dialogs, manifest meta-data lookup, and access to system
 * services such as location, audio, connectivity, telephony and notifications. ResourceUtils gets
 * Android resources through getActivity on the implementation held by JavaApplicationManager.
 */
package org.briviro.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

public interface AndroidActivityProxy {

    public void initActivity();

    public Activity getActivity();

    public void initJAM();

    public void safeExit();

    public void changeContentView(View view);

    public void registerEditText(final EditText editText);

    public void changeContentView(final int viewId);

    public void makeToast(final int msgId, final int length);

    public String getManifestMetaValue(String name);
    
    public void showDialog(String title,View dialogUi);
    
    public void showExit();

    public LocationManager getLocationManager();

    public AudioManager getAudioManager();

    public ConnectivityManager getConnectivityManager();

    public TelephonyManager getTelephonyManager();

    public NotificationManager getNotificationManager();

	void showAbout();

}
