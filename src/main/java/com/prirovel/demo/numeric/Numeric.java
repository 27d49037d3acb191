package com.prirovel.demo.numeric;

/**
 * A number that Vec3 computes with; each operation returns a new Numeric.
 */
public interface Numeric {

    Numeric add(Numeric n);

    Numeric minus(Numeric n);

    Numeric product(Numeric n);

    Numeric divide(Numeric n);

    double toDouble();
}
