/*
 * Stands in as a Player that plays nothing: every method returns at once with empty or zero values
 * and no listener is ever kept. Any control asked for is answered with a new NullVolumeController,
 * so callers that look up volume get an object rather than null.
 */
package org.briviro.plugin.device.util;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class NullPlayer implements Player {

	public void addPlayerListener(PlayerListener listener) {

	}

	public void close() {

	}

	public void deallocate() {

	}

	public String getContentType() {
		return "";
	}

	public long getDuration() {
		return 0;
	}

	public long getMediaTime() {
		return 0;
	}

	public int getState() {
		return 0;
	}

	public void prefetch() throws MediaException {

	}

	public void realize() throws MediaException {

	}

	public void removePlayerListener(PlayerListener listener) {

	}

	public void setLoopCount(int count) {

	}

	public long setMediaTime(long now) throws MediaException {
		return 0;
	}

	public void start() throws MediaException {

	}

	public void stop() throws MediaException {

	}

	public Control getControl(String controlType) {
		// Ignores the requested type and builds a new controller on every call.
		return new NullVolumeController();
	}

	public Control[] getControls() {
		return new Control[]{new NullVolumeController()};
	}

}
