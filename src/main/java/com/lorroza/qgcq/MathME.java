/*
 * Passes n to Mokey.sqrt and returns its result as a long.
 */
package com.lorroza.qgcq;

/**
 * Integer maths for distances in pixels.
 */
public class MathME {
	/**
	 * The square root of n, by the joystick's own table-based root.
	 */
	public static long sqrt(int n) {
		return Mokey.sqrt(n);
	}
}
