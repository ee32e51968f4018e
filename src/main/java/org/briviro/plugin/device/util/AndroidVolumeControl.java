/*
 * Maps the MIDP VolumeControl 0 to 100 scale onto the device's volume steps for the Android music
 * stream. It reads the stream's maximum once when built and converts with a percent-per-step
 * factor; level changes are applied through DeviceManager.device.
 */
package org.briviro.plugin.device.util;

import android.media.AudioManager;
import android.util.Log;

import javax.microedition.media.control.VolumeControl;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;

public class AndroidVolumeControl implements VolumeControl{
	/**
	 * Fetched while the object is built, so the application manager and its activity proxy must
	 * already exist.
	 */
	private AudioManager am = JavaApplicationManager.getInstance()
			.getAndroidActivityProxy().getAudioManager();
	private int mmax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	private float vpercent;
	
	public AndroidVolumeControl(){
		// Percent per device step; with a maximum of 15 steps this is about 6.67.
		vpercent = 100f/mmax;
		Log.d("Volume", "MaxVolume is "+mmax);
	}

	public int getLevel() {
		// Truncates: with 15 steps, step 7 gives 46 rather than 46.67.
		return (int)(DeviceManager.device.getDeviceVolume()*vpercent);
	}

	public boolean isMuted() {
		return getLevel() == 0;
	}

	public int setLevel(int level) {
		if (level < 0)
			level = 0;
		// Percent to steps: with 15 steps, level 50 gives 7.5, truncated to 7.
		int leveln = (int)(level/vpercent);
		if (leveln > mmax)
			leveln = mmax;
		// 95 and above force the top step; with 15 steps, level 95 would otherwise truncate to 14.
		if (level >= 95)
			leveln = mmax;
		DeviceManager.device.setDeviceVolume(leveln);
		Log.d("Volume", "Volume is set to "+ level);
		// Returns the device step that was set, not the percent level.
		return leveln;
	}

	public void setMute(boolean mute) {
		if (mute) {
			DeviceManager.device.mute();
		} else {
			DeviceManager.device.unmute();
		}
		return;
	}
}
