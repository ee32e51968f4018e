package com.lorroza.qgcq;

/**
 * Integer maths for distances in pixels.
 */
public class MathME {
	/**
	 * The square root of n rounded down: the largest int whose square is at most n.
	 */
	public static int sqrt(int n) {
		if (n < 0) {
			throw new ArithmeticException("sqrt of a negative number");
		}
		int root = 0;
		int bit = 1 << 30;
		while (bit > n) {
			bit >>= 2;
		}
		while (bit != 0) {
			if (n >= root + bit) {
				n -= root + bit;
				root = (root >> 1) + bit;
			} else {
				root >>= 1;
			}
			bit >>= 2;
		}
		return root;
	}
}
