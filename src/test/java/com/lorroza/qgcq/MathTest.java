/*
 * Pins the results of two math helpers: MathFP on values scaled by 4096 (12 fractional bits), and
 * MathME's integer square root. Each expected number comes with the real value it rounds from, so
 * a change in rounding or in how the sine handles large or negative angles fails a named case.
 */
package com.lorroza.qgcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MathTest {

    @Test
    public void fixedPointRoundsRootsAndSines() {
        assertEquals(3 << 12, MathFP.toFP(3));
        // 6144 is 1.5·4096, and toInt rounds half away from zero; 2047, just under 0.5, rounds to
        // 0.
        assertEquals("1.5 rounds up", 2, MathFP.toInt(6144));
        assertEquals("-1.5 rounds away from zero", -2, MathFP.toInt(-6144));
        assertEquals(0, MathFP.toInt(2047));
        assertEquals("sqrt 4", 8192, MathFP.sqrt(MathFP.toFP(4)));
        assertEquals("sqrt 2 = 1.41421", 5792, MathFP.sqrt(MathFP.toFP(2)));
        assertEquals("sqrt 10000", MathFP.toFP(100), MathFP.sqrt(MathFP.toFP(10000)));
        assertThrows(ArithmeticException.class, () -> MathFP.sqrt(-1));
        assertEquals(0, MathFP.sin(0));
        // 6434 is π/2·4096 and 12868 is π·4096, both rounded; the sine checks below allow a
        // tolerance of 2 units of 1/4096.
        assertEquals("sin pi/2", 4096, MathFP.sin(6434));
        assertEquals("sin pi/6", 2048, MathFP.sin(2145), 2);
        assertEquals("sin -pi/6", -2048, MathFP.sin(-2145), 2);
        assertEquals("sin 5pi/6", 2048, MathFP.sin(12868 - 2145), 2);
        assertEquals("sin 7pi/6", -2048, MathFP.sin(12868 + 2145), 2);
        assertEquals("sin 2pi + pi/6", 2048, MathFP.sin(25736 + 2145), 2);
        // 4096 is one radian, and sin 1 ≈ 0.8415 ≈ 3447/4096.
        assertEquals("sin 1", 3447, MathFP.sin(4096), 2);
    }

    @Test
    public void integerRootsRoundToTheNearest() {
        assertEquals(0, MathME.sqrt(0));
        assertEquals("3.46", 3, MathME.sqrt(12));
        assertEquals("3.87", 4, MathME.sqrt(15));
        assertEquals(255, MathME.sqrt(65025));
        assertEquals("1000.5", 1000, MathME.sqrt(1001000));
        // 46341 squared is larger than Integer.MAX_VALUE, yet rounding to the nearest still yields
        // it.
        assertEquals("46340.95", 46341, MathME.sqrt(Integer.MAX_VALUE));
        // A negative input gives -1 rather than an exception, unlike MathFP.sqrt.
        assertEquals("negative", -1, MathME.sqrt(-1));
    }
}
