/*
 * Checks the generic Vec3 over DoubleNumeric: norm, normalize returning a new vector while the old
 * one keeps its values, the cross product, a zero vector built from the class alone, and an index
 * past the third component.
 */
package com.prirovel.demo.geometry;

import static org.junit.jupiter.api.Assertions.*;

import com.prirovel.demo.numeric.DoubleNumeric;
import org.junit.jupiter.api.Test;

public class Vec3Test {

    private static Vec3<DoubleNumeric> of(double x, double y, double z) {
        return new Vec3<>(new DoubleNumeric(x), new DoubleNumeric(y), new DoubleNumeric(z), DoubleNumeric.class);
    }

    private static double[] values(Vec3<DoubleNumeric> v) throws Exception {
        return new double[] {v.get(0).toDouble(), v.get(1).toDouble(), v.get(2).toDouble()};
    }

    @Test
    void normNormalizeAndCross() throws Exception {
        Vec3<DoubleNumeric> v = of(1, 2, 2);
        // sqrt(1 + 4 + 4) = 3.
        assertEquals(3, v.norm());
        Vec3<DoubleNumeric> n = v.normalize();
        assertNotSame(v, n);
        assertArrayEquals(new double[] {1 / 3.0, 2 / 3.0, 2 / 3.0}, values(n), 1e-12);
        assertArrayEquals(new double[] {1, 2, 2}, values(v));
        // (1,2,2) x (0,1,0) = (2*0 - 2*1, 2*0 - 1*0, 1*1 - 2*0) = (-2, 0, 1).
        assertArrayEquals(new double[] {-2, 0, 1}, values(v.cross(of(0, 1, 0))));
    }

    @Test
    void zerosFromClassAndIndexOutOfBound() throws Exception {
        // Only the class is given, and all three components must read back as 0.
        Vec3<DoubleNumeric> v = new Vec3<>(DoubleNumeric.class);
        assertArrayEquals(new double[] {0, 0, 0}, values(v));
        // Any Exception type is accepted for index 3.
        assertThrows(Exception.class, () -> v.get(3));
    }
}
