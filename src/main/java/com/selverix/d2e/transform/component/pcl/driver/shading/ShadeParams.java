package com.selverix.d2e.transform.component.pcl.driver.shading;

import java.awt.Color;

/**
 * What a PCL rectangular area fill (ESC*c#P) paints: the color, the transparency, and for pattern
 * fills the pattern raster. The pattern fields are named as the shade pattern takes them: the
 * pattern bytes, their width and height in pixels and the key of the pattern.
 */
public class ShadeParams {

    public Color color;
    /** 0 transparent, 1 opaque (the PCL pattern transparency mode). */
    public int drawMode;
    /** The pattern bytes, one bit per pixel, rows of whole bytes. */
    public byte[] patternType;
    /** The pattern width in pixels. */
    public int patternId;
    /** The pattern height in pixels. */
    public int patternValue;
    /** The key of the pattern. */
    public String patternMode;

    /**
     * A solid fill: patternType stays null and the pattern sizes stay 0.
     */
    public ShadeParams(Color color, int drawMode) {
        this.color = color;
        this.drawMode = drawMode;
    }

    public ShadeParams(Color color, int drawMode, byte[] pattern, int width, int height, String key) {
        this(color, drawMode);
        // Width goes into patternId, height into patternValue and the key into patternMode.
        this.patternType = pattern;
        this.patternId = width;
        this.patternValue = height;
        this.patternMode = key;
    }
}
