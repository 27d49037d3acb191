/*
 * Three-component vector generic over Numeric, doing norm, normalization and cross product through
 * Numeric's product, add, minus and divide. The stored Class token lets normalize build a T
 * holding the norm by reflection, and is passed on so results keep the same type. main builds
 * (1,2,3) and calls norm and normalize as a demonstration.
 */
package com.prirovel.demo.geometry;

import com.prirovel.demo.numeric.DoubleNumeric;
import com.prirovel.demo.numeric.Numeric;

import java.lang.reflect.Constructor;

public class Vec3<T extends Numeric> {


    private T x, y, z;

    private Class<T> entityClass;



    /**
     * Needs a public no-argument constructor on clazz; any failure becomes an Exception carrying
     * only the message "init failed".
     */
    public Vec3(Class<T> clazz) throws Exception {
        try {
            entityClass = clazz;
            x = entityClass.newInstance();
            y = entityClass.newInstance();
            z = entityClass.newInstance();

        } catch (Exception e) {
            throw new Exception("init failed");
        }
    }

    public Vec3(T x,T y,T z,Class<T> clazz){
        this.x = x;
        this.y = y; 
        this.z = z;
        this.entityClass = clazz;

    }


    public T get(int index) throws Exception{
        if (index >= 3)
            throw new Exception("index out of bound");

        // Index 0 and any negative index return x, 1 returns y, and 2 returns z.
        return index <= 0 ? x : 1==index ? y:z;



    }

    public double norm() {


        Numeric productX = x.product(x);
        Numeric productY = y.product(y);
        Numeric productZ = z.product(z);

        Numeric sum = productX.add(productY);

        sum = sum.add(productZ);
        // Squares are summed as Numeric and converted to double only for the square root; for
        // (1,2,3) this is sqrt(14), about 3.742.
        return Math.sqrt(sum.toDouble());
    }


    public Vec3<T> normalize() throws Exception{

        double norm = norm();
        // T must have a public constructor taking a boxed Double; otherwise getConstructor throws
        // NoSuchMethodException.
        Constructor<T> constructor = entityClass.getConstructor(Double.class);
        T t = constructor.newInstance(norm);
        return new Vec3<T>((T)x.divide(t),(T)y.divide(t),(T)z.divide(t),entityClass);
    }


    public static void main(String[] args) {

        try {

            Vec3<DoubleNumeric> v = new Vec3<DoubleNumeric>(new DoubleNumeric(1),new DoubleNumeric(2),new DoubleNumeric(3),DoubleNumeric.class);
            v.norm();
            v.normalize().norm();
            System.out.println();


        } catch (Exception e) {
            e.printStackTrace();
        }
    } 





    public Vec3<T> cross(Vec3<T> vec3) {


        // Cross product components; each cast assumes the Numeric operations return a T.
        T xNew = (T)y.product(vec3.z).minus(z.product(vec3.y));
        T yNew = (T)z.product(vec3.x).minus(x.product(vec3.z));
        T zNew = (T)x.product(vec3.y).minus(y.product(vec3.x));



        return new Vec3<T>(xNew,yNew,zNew,entityClass);


    }


       public T getX() {
        return x;
    }


    public void setX(T x) {
        this.x = x;
    }

    public T getY() {
        return y;
    }

    public void setY(T y) {
        this.y = y;
    }

    public T getZ() {
        return z;
    }

    public void setZ(T z) {
        this.z = z;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(Class<T> entityClass) {
        this.entityClass = entityClass;
    }
}
