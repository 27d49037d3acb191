/*
 * Fixed-length vector of doubles used for points, texture coordinates and face indices, with dot
 * and cross products, element-wise arithmetic and resizing. Arithmetic methods return new Vec
 * objects, except normalize, which rescales this vector in place and returns it. norm and
 * normalize accept only length 3, and cross reads only indices 0 to 2.
 */
package com.prirovel.demo.geometry;

import org.springframework.util.Assert;

public class Vec {


    private double [] vec;


    public int length() {
        return vec.length;
    }


    public void set(int i, double t) {
        vec[i]=t;
    }


    /**
     * Copies the arguments, so a passed double[] is not shared; a null or empty argument list is
     * rejected.
     */
    public Vec(double...args) {

        if (null==args || 0==args.length)
            throw new IllegalArgumentException("at least one numeric is needed");
        vec = new double[args.length];

        for (int i=0; i<args.length ; i++)
            vec[i] = args[i];
    }
       



    /**
     * Accepts zero, giving an empty vector; only negative lengths are rejected.
     */
    public Vec(int length) {

        if (length < 0)
            throw new IllegalArgumentException("length must > 0");

        vec = new double[length];

        for (int i=0; i < length; i ++ )
            vec[i] = 0;

    }


    public double get(int index) {

        // Only the upper bound is asserted; a negative index reaches the array and throws
        // ArrayIndexOutOfBoundsException.
        Assert.isTrue(index<vec.length,"index out of bound");
        return vec[index];

    }


    public double norm() {

        if (vec.length!=3)
            throw new IllegalArgumentException("can't implement norm for length != 3");

        return Math.sqrt(vec[0]*vec[0]+vec[1]*vec[1]+vec[2]*vec[2]);
        
    }




    /**
     * Mutates and returns this, so every holder of the same Vec sees the change; a zero vector
     * divides 0 by 0 and gives NaN components.
     */
    public Vec normalize() {

        if (vec.length!=3)
            throw new IllegalArgumentException("can't implement norm for length != 3");
        double n = norm();
        for (int i=0;i < vec.length;i++) {
            vec[i]= vec[i]/n;
        }
        return this;
    }



    /**
     * For (1,0,0) crossed with (0,1,0) the three expressions give 0, 0 and 1, so the result is
     * (0,0,1).
     */
    public Vec cross(Vec v) {

        return new Vec(vec[1]*v.vec[2]-vec[2]*v.vec[1],
                        vec[2]*v.vec[0]-vec[0]*v.vec[2],
                        vec[0]*v.vec[1]-vec[1]*v.vec[0]
                        );
    }



    public double product(Vec vec) {


        Assert.isTrue(this.vec.length==vec.vec.length,"length not equal");

        double t = 0.0;
        for (int i=0;i < this.vec.length; i++) {
            t+=this.vec[i]*vec.vec[i];
        }
        return t;
    }

    public Vec add(Vec vec) {
        Assert.isTrue(vec.vec.length==this.vec.length,"length not equal");
        Vec res = new Vec(this.vec.length);
        for (int i = 0 ; i< this.vec.length ; i ++) {
            res.vec[i] = this.vec[i]+vec.vec[i];
        }
        return res;
    }


    public Vec minus(Vec vec) {
        Assert.isTrue(vec.vec.length==this.vec.length,"length not equal");
        Vec res = new Vec(this.vec.length);
        for (int i = 0 ; i < this.vec.length ; i ++) {
            res.vec[i] = this.vec[i]-vec.vec[i];
        }
        return res;
    }



    public Vec scalarProduct(double t) {
        Vec res = new Vec(vec.length);
        for (int i=0 ; i < vec.length ; i++) {
            res.vec[i]=vec[i]*t;
        }
        return res;
    }


    public Vec scalarDivide(double t) {
        Vec res = new Vec(vec.length);
        for (int i=0; i<vec.length ; i++) {
            res.vec[i]=vec[i]/t;
        }
        return res;
    }



    /**
     * Copies the first len components and fills any rest: (1,2,3).embed(4,1) gives (1,2,3,1),
     * while embed(2,0) gives (1,2).
     */
    public Vec embed(int len,double fill) {

        if (len<1)
            throw new IllegalArgumentException("len can less than 1");
        Vec res = new Vec(len);
        for (int i=0; i<len ; i++) {
            if (i<vec.length)
                res.vec[i] = vec[i];
            else 
                res.vec[i] = fill;
        }


        return res;
    }


    /**
     * Keeps the first len components, so (1,2,3).proj(2) gives (1,2).
     */
    public Vec proj(int len) {
        if (len<1 || len>vec.length)
            throw new IllegalArgumentException("len can less than 1 and must not greater than length");
        Vec res = new Vec(len);
        for (int i=0;i<len;i++)
            res.vec[i] = vec[i];
        return res;
    }

}
