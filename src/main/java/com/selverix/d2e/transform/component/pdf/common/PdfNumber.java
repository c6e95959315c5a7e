package com.selverix.d2e.transform.component.pdf.common;

/**
 * A PDF numeric object (ISO 32000-1, 7.3.3): an integer or a real.
 */
public abstract class PdfNumber extends PdfObject {

    protected PdfNumber() {
        super(NUMBER);
    }

    /**
     * @return the value as a double
     */
    public abstract double doubleValue();

    /**
     * @return the value truncated to an int
     */
    public int intValue() {
        // The cast truncates toward zero, so -2.7 gives -2 and NaN gives 0.
        return (int) doubleValue();
    }

    /**
     * @return the value as a float
     */
    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public PdfObject duplicate() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares double values, so an integer 2 equals a real 2.0 whatever the
        // subclass.
        return (o instanceof PdfNumber) && ((PdfNumber) o).doubleValue() == doubleValue();
    }

    @Override
    public int hashCode() {
        // The hash comes from the same double that equals compares, folded the way Double.hashCode
        // folds it.
        long bits = Double.doubleToLongBits(doubleValue());
        return (int) (bits ^ (bits >>> 32));
    }
}
