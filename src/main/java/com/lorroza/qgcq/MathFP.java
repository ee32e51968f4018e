/*
 * Fixed-point helpers built on shifts by FBITS: toFP and toInt convert, sqrt works in a long so
 * the scaled operand cannot overflow, and sin folds its angle into -PI/2..PI/2 before summing a
 * series.
 */
package com.lorroza.qgcq;

/**
 * Fixed-point maths on ints with 12 fraction bits, so 1.0 is 4096. Angles are radians in the same
 * format.
 */
public class MathFP {
	private static final int FBITS = 12;
	private static final int ONE = 1 << FBITS;
	// PI, PI / 2 and 2 * PI rounded to 12 fraction bits.
	private static final int PI = 12868;
	private static final int HALF_PI = 6434;
	private static final int TWO_PI = 25736;

	/**
	 * The fixed-point value of the int i; i must lie within -524288..524287.
	 */
	public static int toFP(int i) {
		return i << FBITS;
	}

	/**
	 * x rounded to the nearest int, halves away from zero: 0.5 gives 1 and -1.5 gives -2.
	 */
	public static int toInt(int x) {
		if (x < 0) {
			return -((-x + (ONE >> 1)) >> FBITS);
		}
		return (x + (ONE >> 1)) >> FBITS;
	}

	/**
	 * The square root of x, rounded down to the last fraction bit. sqrt(x / ONE) * ONE is
	 * sqrt(x * ONE), which is taken digit by digit in a long.
	 */
	public static int sqrt(int x) {
		if (x < 0) {
			throw new ArithmeticException("sqrt of a negative number");
		}
		// Shifting x up once more makes the integer root come out already in fixed point: x = 4 *
		// 4096 gives n = 2^26 and root 8192, which is 2.0.
		long n = (long) x << FBITS;
		long root = 0;
		// The largest power of four in a positive long, lowered below to the highest one not above
		// n.
		long bit = 1L << 62;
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
		return (int) root;
	}

	/**
	 * The sine of the angle x (radians). x is brought into -PI/2..PI/2 and summed as a Taylor
	 * series up to x^11; the result is within 2 of the true sine times ONE.
	 */
	public static int sin(int x) {
		// The Java remainder keeps the sign of x, so a lies in -TWO_PI..TWO_PI before it is folded
		// into -PI..PI.
		int a = x % TWO_PI;
		if (a > PI) {
			a -= TWO_PI;
		} else if (a < -PI) {
			a += TWO_PI;
		}
		// sin(PI - a) = sin(a) folds the outer quarters onto the inner ones.
		if (a > HALF_PI) {
			a = PI - a;
		} else if (a < -HALF_PI) {
			a = -PI - a;
		}
		long a2 = ((long) a * a) >> FBITS;
		long term = a;
		long sum = a;
		for (int k = 1; k <= 5; k++) {
			// Each term is the one before times -a^2 / ((2k) * (2k + 1)).
			term = -((term * a2) >> FBITS) / ((2 * k) * (2 * k + 1));
			sum += term;
		}
		// Rounding in the series can overshoot 1.0 near PI/2, so the result is clamped to
		// -ONE..ONE.
		if (sum > ONE) {
			sum = ONE;
		} else if (sum < -ONE) {
			sum = -ONE;
		}
		return (int) sum;
	}
}
