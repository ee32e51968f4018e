/*
 * Declares the on-screen virtual device: it is created from Properties, can rescale its screen,
 * switches numbered features on and off, and reports its full size and orientation. Nested
 * interfaces carry drawing layers and listeners for touch, trackball, sensor, fling gesture and
 * key input; the listeners that return a boolean report whether they consumed the event.
 */
package org.briviro.plugin;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.Properties;

public interface VirtualDevice {
	public void onCreate(Properties props) throws IOException;

	public void onDestroy();

	/**
	 * Takes a target width and height; getFullWidth and getFullHeight report the device's full
	 * size.
	 */
	public void scaleScreen(int width, int height);

	/**
	 * Feature codes come from VirtualDeviceFeatureList.
	 */
	public void turnOnFeature(int feature);

	public void turnOffFeature(int feature);

	public boolean isFeatureOn(int feature);

	// Accessors
	public int getFullWidth();

	public int getFullHeight();

	public int getDeviceOrientation();

	/**
	 * Draws one layer into the given Canvas, limited to the supplied Rect.
	 */
	public interface Layer {
		public void onDraw(Canvas canvas, Rect rect);
	}

	// Listener
	public interface MotionEventListener {
		/** Return true if you handled the event. */
		public boolean onTouch(MotionEvent event);
	}

	public interface TrackballEventListener {
		/** Return true if you handled the event. */
		public boolean onTrackballEvent(MotionEvent event);
	}

	/**
	 * Adds an init step to the Android sensor callback interface.
	 */
	public interface SensorChangeEventListener extends
			SensorEventListener {
		public void init();
	}

	public interface SimpleGestureEventListener {
		/**
		 * Direction codes numbered 1 to 4 for slide gestures.
		 */
		public static final int GESTURE_SLIDE_UP = 1;
		public static final int GESTURE_SLIDE_DOWN = 2;
		public static final int GESTURE_SLIDE_LEFT = 3;
		public static final int GESTURE_SLIDE_RIGHT = 4;

		public boolean onFling(MotionEvent me1, MotionEvent me2,
				float valX, float valY);

	}

	public interface KeyEventListener {
		public boolean onKey(KeyEvent event);
	}

	/**
	 * Codes are negative (-13 to -16), so they stay apart from any positive feature numbers.
	 */
	public interface VirtualDeviceFeatureList {
		public static final int SMOOTHSCALE = -13;
		public static final int VIRTUALKEYBOARD = -14;
		public static final int ACCELEROMETERS = -15;
		public static final int AUDIO = -16;
	}
}
