package com.selverix.d2e.transform.component.pcl.driver.handler;

/**
 * The family part of a PCL XL font selection: the font name with the shear (slant) of the text.
 */
public class PclFontFamily {

    private String name;
    private float shearX;
    private float shearY;

    public PclFontFamily(String name, float shearX, float shearY) {
        this.name = name;
        this.shearX = shearX;
        this.shearY = shearY;
    }

    /**
     * An empty name with no shear in either direction.
     */
    public PclFontFamily() {
        this("", 0F, 0F);
    }

    public String getName() {
        return name;
    }

    /** The horizontal shear, in the whole units of the font spec. */
    public int getShearX() {
        // Rounded to the nearest whole unit: 0.5 becomes 1 and -0.5 becomes 0.
        return Math.round(shearX);
    }

    public int getShearY() {
        // Rounded the same way as the horizontal shear.
        return Math.round(shearY);
    }

}
