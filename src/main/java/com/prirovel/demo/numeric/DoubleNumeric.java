package com.prirovel.demo.numeric;

/**
 * Numeric over one double; the boxed-Double constructor is the one Vec3.normalize looks up.
 */
public class DoubleNumeric implements Numeric {

    private double value;

    public DoubleNumeric() {
    }

    public DoubleNumeric(double value) {
        this.value = value;
    }

    /**
     * Unboxes the argument, so a null Double throws NullPointerException here.
     */
    public DoubleNumeric(Double value) {
        this(value.doubleValue());
    }

    public Numeric add(Numeric n) {
        return new DoubleNumeric(value + n.toDouble());
    }

    public Numeric minus(Numeric n) {
        return new DoubleNumeric(value - n.toDouble());
    }

    public Numeric product(Numeric n) {
        return new DoubleNumeric(value * n.toDouble());
    }

    public Numeric divide(Numeric n) {
        return new DoubleNumeric(value / n.toDouble());
    }

    public double toDouble() {
        return value;
    }
}
