/*
 * Wraps an Android MediaPlayer as a javax.microedition Player so MIDP code can play sound on
 * Android. It keeps its own MIDP state field, moving from UNREALIZED through REALIZED and
 * PREFETCHED to STARTED and CLOSED, and tells registered PlayerListeners of each change. Times
 * cross the boundary in units: MediaPlayer works in milliseconds, Player in microseconds. Finite
 * loop counts are counted out in onCompletion, which restarts playback until the count is used up;
 * only a count of -1 uses the native looping flag.
 */
package org.briviro.plugin.device.util;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.Vector;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class AndroidMediaPlayer implements Player,
		android.media.MediaPlayer.OnCompletionListener {
	private static final String LOG_TAG = "MIDP player";
	private MediaPlayer mediaPlayer;
	private String contentType;
	private int loopCount;
	private int playedCount;
	private int state;
	private AndroidVolumeControl androidVolumeControl;
	/**
	 * Vector, so add and remove are synchronized; duplicates are kept out by addPlayerListener.
	 */
	private Vector<PlayerListener> playerListeners;

	/**
	 * Registers itself for completion callbacks and turns native looping off, so loop counting
	 * starts from a known state.
	 */
	public AndroidMediaPlayer(MediaPlayer _mediaPlayer) {
		state = UNREALIZED;
		mediaPlayer = _mediaPlayer;
		mediaPlayer.setOnCompletionListener(this);
		playerListeners = new Vector<PlayerListener>();
		mediaPlayer.setLooping(false);
	}

	public void addPlayerListener(PlayerListener playerListener) {
		Log.d(LOG_TAG, "Add a PlayerListener.");
		// Adding the same listener twice is ignored, so each listener gets each event once.
		if (!playerListeners.contains(playerListener)) {
			playerListeners.add(playerListener);
		}
	}

	/**
	 * Calls every listener in the order it was added, passing this player as the source.
	 */
	private final void onEvent(String eventString, Object eventobj) {
		for (PlayerListener l : playerListeners) {
			l.playerUpdate(this, eventString, eventobj);
		}
	}

	/**
	 * STOPPED goes out before the native stop and CLOSED only after release, so listeners see both
	 * events in order; the wrapped MediaPlayer cannot be used after this.
	 */
	public void close() {
		Log.d(LOG_TAG, "close.");
		onEvent(PlayerListener.STOPPED, null);
		mediaPlayer.stop();
		mediaPlayer.release();
		onEvent(PlayerListener.CLOSED, null);
		state = CLOSED;
	}

	/**
	 * Only logs; no resources are freed here.
	 */
	public void deallocate() {
		Log.d(LOG_TAG, "deallocate.");
	}

	public void setContentType(String _type) {
		contentType = _type;
	}
	
	public String getContentType() {
		return contentType;
	}

	public long getDuration() {
		// Casting to long before multiplying keeps large millisecond values from overflowing int;
		// 2500 ms becomes 2,500,000 microseconds.
		return (long) mediaPlayer.getDuration() * 1000;
	}

	public long getMediaTime() {
		return (long) mediaPlayer.getCurrentPosition() * 1000;
	}

	public int getState() {
		return state;
	}

	public void prefetch() throws MediaException {
		Log.d(LOG_TAG, "prefetch.");
		// Realizes first when needed, then sets PREFETCHED whatever the previous state was.
		if (state == UNREALIZED)
			realize();
		state = PREFETCHED;
	}

	public void realize() throws MediaException {
		Log.d(LOG_TAG, "realize.");
		try {
			// prepare runs only once; from any later state this does nothing.
			if (state == UNREALIZED) {
				mediaPlayer.prepare();
				state = REALIZED;
			}
		} catch (Exception e) {
			// Any failure, checked or unchecked, comes out as a MediaException without the cause.
			throw new MediaException();
		}
	}

	public void removePlayerListener(PlayerListener playerListener) {
		playerListeners.remove(playerListener);
	}

	public void setLoopCount(int count) {
		Log.d(LOG_TAG, "setLoopCount " + count + ".");

		// Only -1 turns looping on, meaning loop forever; finite counts are played out by
		// onCompletion.
		mediaPlayer.setLooping(count == -1);
		loopCount = count;
	}

	public long setMediaTime(long _now) throws MediaException {
		Log.d(LOG_TAG, "setMediaTime " + _now + ".");
		long dura = (long) mediaPlayer.getDuration() * 1000;
		// Requests beyond the end are clamped: with a 3,000,000 microsecond clip, asking for
		// 5,000,000 seeks to 3000 ms and returns 3,000,000.
		if (dura < _now) {
			_now = dura;
		}

		try {
			mediaPlayer.seekTo((int) (_now / 1000));
		} catch (IllegalStateException e) {
			throw new MediaException();
		}
		return _now;
	}

	public void start() throws MediaException {
		if (state == UNREALIZED)
			realize();
		Log.d(LOG_TAG, "start.");
		// Resetting here means each start counts loops from zero again.
		playedCount = 0;
		try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			// Listeners get ERROR with the native message before the MediaException is thrown.
			onEvent(PlayerListener.ERROR, e.getMessage());
			throw new MediaException();
		}
		onEvent(PlayerListener.STARTED, null);
		state = STARTED;
	}

	public void stop() throws MediaException {
		Log.d(LOG_TAG, "stop.");
		try {
			mediaPlayer.pause();
		} catch (IllegalStateException e) {
			onEvent(PlayerListener.ERROR, e.getMessage());
			throw new MediaException();
		}
		onEvent(PlayerListener.STOPPED, null);
		// Pausing keeps the position, so a later start resumes rather than restarting.
		state = PREFETCHED;
	}

	public Control getControl(String type) {
		Control c = null;
		// Matches on a substring, so a fully qualified name such as
		// "javax.microedition.media.control.VolumeControl" works as well as the short name; any
		// other type gives null.
		if (type.indexOf("VolumeControl") != -1) {
			// Created on first request and then reused, so repeated calls return the same control.
			if (androidVolumeControl == null)
				androidVolumeControl = new AndroidVolumeControl();
			c = androidVolumeControl;
		}
		return c;

	}

	public Control[] getControls() {
		// If getControl has not been called yet, a new control is returned but not stored.
		return new Control[] { androidVolumeControl == null ? new AndroidVolumeControl(): androidVolumeControl };
	}

	public void onCompletion(MediaPlayer mp) {
		// Ignores callbacks from any other MediaPlayer instance.
		if (mp == mediaPlayer) {
			playedCount++;
			// With loopCount 3, the first two completions restart playback and the third sends
			// END_OF_MEDIA.
			// With loopCount 0 this happens on the first completion, and it never happens for -1.
			if (playedCount >= loopCount && loopCount != -1) {
				mediaPlayer.setLooping(false);
				state = PREFETCHED;
				onEvent(PlayerListener.END_OF_MEDIA, null);
			} else if (loopCount != -1) {
				mediaPlayer.start();
			}
		}
	}
}
