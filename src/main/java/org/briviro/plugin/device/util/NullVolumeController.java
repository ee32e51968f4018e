/*
 * Accepts volume calls and ignores them, reporting level 0 and never muted.
 */
package org.briviro.plugin.device.util;

import javax.microedition.media.control.VolumeControl;

public class NullVolumeController implements VolumeControl {

	public int getLevel() {
		return 0;
	}

	public boolean isMuted() {
		return false;
	}

	public int setLevel(int level) {
		return 0;
	}

	public void setMute(boolean mute) {

	}

}
