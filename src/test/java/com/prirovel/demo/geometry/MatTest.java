/*
 * Checks Mat through its public calls: the determinant and inverse of a 3x3 matrix, transpose and
 * matrix-vector product on a 2x3 matrix, and IllegalArgumentException on shapes that don't fit.
 * Rows are compared as double arrays through VecTest.values.
 */
package com.prirovel.demo.geometry;

import static com.prirovel.demo.geometry.VecTest.values;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class MatTest {

    private static Mat of(double[]... rows) {
        // The column count comes from the first row alone, so a later row of another length is
        // left to setRow's size check.
        Mat m = new Mat(rows.length, rows[0].length);
        for (int i = 0; i < rows.length; i++)
            m.setRow(i, new Vec(rows[i]));
        return m;
    }

    @Test
    void detAndInvert() {
        Mat m = of(new double[] {2, 0, 1}, new double[] {1, 3, 2}, new double[] {1, 1, 2});
        // Expanding along the first row gives 2*(3*2 - 2*1) - 0 + 1*(1*1 - 3*1) = 8 - 2 = 6.
        assertEquals(6, m.det(), 1e-12);
        // m times its inverse must match the identity row by row within 1e-12.
        Mat product = m.productMat(m.invert());
        Mat identity = Mat.identity(3, 3);
        for (int i = 0; i < 3; i++)
            assertArrayEquals(values(identity.getRow(i)), values(product.getRow(i)), 1e-12);
    }

    @Test
    void transposeAndProductVec() {
        Mat m = of(new double[] {1, 2, 3}, new double[] {4, 5, 6});
        Mat t = m.transpose();
        assertEquals(3, t.getDimRows());
        assertArrayEquals(new double[] {1, 2, 3}, values(t.getCol(0)));
        assertArrayEquals(new double[] {3, 6}, values(t.getRow(2)));
        // Each row dotted with (1, 2, 3): 1 + 4 + 9 = 14 and 4 + 10 + 18 = 32.
        assertArrayEquals(new double[] {14, 32}, values(m.productVec(new Vec(1, 2, 3))));
    }

    @Test
    void rejectsMismatchedDimensions() {
        Mat m = new Mat(2, 3);
        // A 2x3 matrix is not square, and its 3 columns don't meet another matrix's 2 rows.
        assertThrows(IllegalArgumentException.class, m::det);
        assertThrows(IllegalArgumentException.class, () -> m.productMat(new Mat(2, 3)));
        assertThrows(IllegalArgumentException.class, () -> m.setRow(0, new Vec(1, 2)));
    }
}
