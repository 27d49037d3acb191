/*
 * Dense matrix of doubles, stored as a row-major 2D array, with row and column access through Vec
 * copies, products, and an inverse built from cofactors. det, cofactor and getMinor recurse into
 * each other: det expands along row 0, and each cofactor takes the determinant of a minor one size
 * smaller, down to 1x1. invert builds the cofactor matrix, divides it by the determinant, then
 * transposes it. Dimension checks use Spring Assert, which throws IllegalArgumentException.
 */
package com.prirovel.demo.geometry;

import org.springframework.util.Assert;

public class Mat {

    private int dimCols; 
    private int dimRows;

    /**
     * Indexed as mat[row][col]; the array size is fixed at construction.
     */
    private double [ ] [ ] mat;
    


    public Mat(int dimRows,int dimCols) {
        this.dimRows = dimRows;
        this.dimCols = dimCols;
        mat = new double [dimRows] [dimCols];
        for (int i = 0 ; i<dimRows ; i++) {
            for (int j = 0 ; j < dimCols ;j++) {

                mat[i][j] = 0;

            }
        }
    }


    /**
     * Returns a copy of row idx, so changing the Vec leaves the matrix unchanged; only the upper
     * bound of idx is checked.
     */
    public Vec getRow(int idx) {

        Assert.isTrue(idx < dimRows ,"idx must less than dimRows");
        Vec res = new Vec(dimCols);
        for (int j=0; j < dimCols ; j++)
            res.set(j, mat[idx][j]);
        return res;

    }


    public void setRow(int idx , Vec row) {

        Assert.isTrue(dimCols==row.length(), "dim not match");
        Assert.isTrue(idx < dimRows, "idx out of mat row bound");
        for (int j=0; j<dimCols; j++) 
            mat[idx][j] = row.get(j);
       
    }


    public Vec getCol(int idx) {



         if (idx >= dimCols)
            throw new IllegalArgumentException("idx must less than dimCols");

        Vec vec = new Vec(dimRows);
        for (int i=0 ; i < dimRows ; i++)
            vec.set(i, mat[i][idx]);
        return vec;
    }



    public void setCol(int idx, Vec vec) {


        Assert.isTrue(vec.length()==dimRows, "cols do not match");
        Assert.isTrue(idx < dimCols , "col out of bound");

        for (int i=0 ; i < dimRows ; i++)
            mat[i][idx]=vec.get(i);


    }


    /**
     * Puts 1 where i equals j and 0 elsewhere, so a non-square 2x3 gets ones at (0,0) and (1,1).
     */
    public static Mat identity(int dimRows, int dimCols) {
        Mat res = new Mat(dimRows,dimCols);
        for (int i = 0 ; i < dimRows ; i++) 
            for (int j = 0 ; j<dimCols ;j++)
                res.mat[i][j] = (i==j)?1:0;
        return res;
    }


    public void set(int i,int j,double t) {
        mat[i][j] = t;
    }


    /**
     * Laplace expansion along row 0: for [[a,b],[c,d]], cofactor(0,0) is d and cofactor(0,1) is
     * -c, giving a*d-b*c. Work grows factorially with size.
     */
    public double det() {

        Assert.isTrue(dimRows==dimCols, "dimRows must equals to dimCols when calculate det");
        if (1==dimRows)
            return mat[0][0];
        double t = 0.0d;
        for (int i=0; i<dimRows ; i++)
            t+=mat[0][i]*cofactor(0, i);
        return t;
    }

    public Mat getMinor(int row,int col) {

        Mat res = new Mat(dimRows-1,dimCols-1);
        for (int i=0; i<dimRows-1; i++)
            for (int j=0 ; j<dimCols-1 ; j++) {
                // Skips the removed row: with row=1 in a 3-row matrix, i=0 reads row 0 and i=1
                // reads row 2; columns are skipped the same way.
                int r = i<row?i:i+1;
                int c = j<col?j:j+1;
                res.mat[i][j] = mat[r][c];
            }


        return res;

    }

    public double cofactor(int row, int col) {
        // Sign follows a checkerboard: (0,0) gives +1, (0,1) gives -1, (1,1) gives +1.
        double d =  ((row+col)%2==0)? 1:-1;
        return getMinor(row, col).det()*d;
    }

    /**
     * Entry (i,j) holds cofactor(i,j) with no transpose, so the result is the cofactor matrix.
     */
    public Mat adjugate() {
        Mat res = new Mat(dimRows,dimCols);
        for (int i=0 ; i< dimRows ; i++)
            for (int j=0;j<dimCols;j++)
                res.mat[i][j] = cofactor(i,j);
        return res;
    }



    public Mat invert_transpose() {

        Mat res = adjugate();
        // 余子式矩阵第一行与原矩阵第一行的点积即为行列式
        double t = res.getRow(0).product(getRow(0));
        // Dividing the cofactor matrix by the determinant gives the transposed inverse; a zero
        // determinant gives infinities or NaN under double arithmetic.
        return res.scalarDivide(t);
    }


    public Mat transpose() {

        Mat res = new Mat(dimCols,dimRows);
        for (int i = 0 ; i < dimCols;i++)
            res.setRow(i, getCol(i));
        return res;

    }


    public Mat invert() {
        // Transposing the cofactor matrix divided by det yields the inverse.
        return invert_transpose().transpose();
    }


    public Vec productVec(Vec vec) {

        Assert.isTrue(dimCols==vec.length(), "dim not match");
        Vec result = new Vec(dimRows);
        for (int i=0;i<dimRows;i++)
            result.set(i, getRow(i).product(vec));
        return result;

    }


    public Mat productMat(Mat mat) {

        Assert.isTrue(this.dimCols==mat.dimRows, "mat product error, dim not match");

        Mat res = new Mat(this.dimRows,mat.dimCols);
        for (int i=0 ; i < dimRows ; i ++)
            for (int j=0 ; j < mat.dimCols ; j++) 
                res.mat[i][j] = new Vec(this.mat[i]).product(mat.getCol(j));
        return res;

    }


    public Mat scalarDivide(double t) {

        Mat res = new Mat(this.dimRows,this.dimCols);
        for (int i=0 ; i<this.dimRows ; i++) {
            res.setRow(i, this.getRow(i).scalarDivide(t));
        }
        return res;
    }

    public int getDimCols() {
        return dimCols;
    }

    /**
     * Changes only the stored count; the backing array keeps its size, while getRow, getCol and
     * the products then loop over the new count.
     */
    public void setDimCols(int dimCols) {
        this.dimCols = dimCols;
    }

    public int getDimRows() {
        return dimRows;
    }

    public void setDimRows(int dimRows) {
        this.dimRows = dimRows;
    }


    public double get(int i,int j) {
        return mat[i][j];
    }

}
