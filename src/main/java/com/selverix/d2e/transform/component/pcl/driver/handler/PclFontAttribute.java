package com.selverix.d2e.transform.component.pcl.driver.handler;

/**
 * An attribute of a PCL XL font selection: its attribute id and value (a number or bytes).
 */
public class PclFontAttribute {

    private final int id;
    private final float value;
    private final byte[] data;

    public PclFontAttribute(int id, float value) {
        this.id = id;
        this.value = value;
        this.data = null;
    }

    /**
     * A byte attribute always has value 0, and a numeric one always has null data.
     */
    public PclFontAttribute(int id, byte[] data) {
        this.id = id;
        this.value = 0F;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public float getValue() {
        return value;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PclFontAttribute)) {
            return false;
        }
        PclFontAttribute a = (PclFontAttribute) obj;
        // Attributes compare by id, numeric value and byte content, so two separately made byte
        // arrays with the same bytes are equal.
        return id == a.id && value == a.value && java.util.Arrays.equals(data, a.data);
    }

    @Override
    public int hashCode() {
        return id * 31 + Float.floatToIntBits(value) + java.util.Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // The bytes are turned into text with the platform default charset.
        return id + "=" + (data != null ? new String(data) : String.valueOf(value));
    }
}
