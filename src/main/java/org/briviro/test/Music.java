/*
 * Wraps one MIDP Player built from a bundled resource. The constructor opens the stream, picks the
 * MIME type from the id and realizes the player; the other methods then start, stop and close it.
 */
package org.briviro.test;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import org.briviro.core123.DeviceManager;

public class Music {

	/** 音频MIME类型 */
	private static final String MIDI = "audio/midi";

	private static final String WAV = "audio/wav";

	private static final String MP3 = "audio/mpeg";

	private InputStream in;

	private Player player;

	/**
	 * 添加背景音乐
	 * 
	 * @param filename
	 *            音乐文件名
	 * @param id
	 *            0=MIDI, 1=WAV, 2=MP3
	 */
	public Music(String filename, int id) {
		// An id other than 0, 1 or 2, or a failure before createPlayer returns, leaves player
		// null, and every method then does nothing.
		try {
			in = DeviceManager.device.getResourceAsStream("/" + filename);

			if (id == 0) {
				player = Manager.createPlayer(in, MIDI);
			}

			else if (id == 1) {
				player = Manager.createPlayer(in, WAV);
			}

			else if (id == 2) {
				player = Manager.createPlayer(in, MP3);
			}

			if (player != null) {
				// MIDI and MP3 loop forever with a loop count of -1, while WAV plays once.
				if (id == 0 || id == 2) {
					player.setLoopCount(-1);
				}
				player.realize();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停背景音乐
	 */
	public void pauseMusic() {

		if (player != null) {

			try {
				// stop keeps the media position, so playMusic resumes from there.
				player.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 播放背景音乐
	 */
	public void playMusic() {
		if (player != null) {
			try {
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 销毁背景音乐
	 */
	public void destroyMusic() {
		if (player != null) {
			// A closed player cannot be reused; nulling it turns later play and pause calls into
			// no-ops.
			player.close();
			player = null;
		}

		if (in != null) {
			try {
				in = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
