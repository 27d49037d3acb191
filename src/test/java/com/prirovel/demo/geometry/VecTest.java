/*
 * Checks the double-backed Vec: componentwise add and minus, dot product, norm, scaling, cross
 * product, normalize in place, embed and proj, and IllegalArgumentException on sizes that don't
 * fit. The values helper is public and static so MatTest and ModelTest compare vectors the same
 * way.
 */
package com.prirovel.demo.geometry;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class VecTest {

    /** The components of v, for assertArrayEquals. */
    public static double[] values(Vec v) {
        double[] res = new double[v.length()];
        for (int i = 0; i < res.length; i++)
            res[i] = v.get(i);
        return res;
    }

    @Test
    void arithmetic() {
        Vec a = new Vec(1, 2, 2), b = new Vec(4, 5, 6);
        assertArrayEquals(new double[] {5, 7, 8}, values(a.add(b)));
        assertArrayEquals(new double[] {-3, -3, -4}, values(a.minus(b)));
        // Dot product 1*4 + 2*5 + 2*6 = 26.
        assertEquals(26, a.product(b));
        assertEquals(3, a.norm());
        assertArrayEquals(new double[] {2, 4, 4}, values(a.scalarProduct(2)));
        assertArrayEquals(new double[] {0.5, 1, 1}, values(a.scalarDivide(2)));
        // (1,2,3) x (4,5,6) = (2*6 - 3*5, 3*4 - 1*6, 1*5 - 2*4) = (-3, 6, -3).
        assertArrayEquals(new double[] {-3, 6, -3}, values(new Vec(1, 2, 3).cross(b)));
    }

    @Test
    void normalizeChangesAndReturnsTheSameVec() {
        Vec a = new Vec(1, 2, 2);
        // Unlike Vec3.normalize, Vec.normalize changes the vector itself and returns that same
        // object.
        assertSame(a, a.normalize());
        assertArrayEquals(new double[] {1 / 3.0, 2 / 3.0, 2 / 3.0}, values(a), 1e-12);
    }

    @Test
    void embedPadsAndProjKeepsTheFirst() {
        Vec a = new Vec(1, 2, 3);
        // embed(4, 1) pads with the fill value 1 up to length 4, and proj(2) keeps the first two
        // of those.
        assertArrayEquals(new double[] {1, 2, 3, 1}, values(a.embed(4, 1)));
        assertArrayEquals(new double[] {1, 2}, values(a.embed(4, 1).proj(2)));
    }

    @Test
    void rejectsBadArguments() {
        Vec a = new Vec(1, 2, 3);
        // Rejected: a vector with no components, proj longer than the vector, a dot product of
        // unequal lengths and the norm of a 2-vector.
        assertThrows(IllegalArgumentException.class, () -> new Vec());
        assertThrows(IllegalArgumentException.class, () -> a.proj(4));
        assertThrows(IllegalArgumentException.class, () -> a.product(new Vec(1, 2)));
        assertThrows(IllegalArgumentException.class, () -> new Vec(1, 2).norm());
    }
}
