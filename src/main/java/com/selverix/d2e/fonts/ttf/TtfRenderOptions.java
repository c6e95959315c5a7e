/*
 * Holds one set of rendering settings as public mutable fields with defaults; callers read and
 * write them directly, with no accessors or range checks.
 */
package com.selverix.d2e.fonts.ttf;

public class TtfRenderOptions {

    // --------------------------------------------------------------------------------------------------------------------
    // V A R I A B L E S
    // --------------------------------------------------------------------------------------------------------------------
    public boolean enabled = true;
    public double  scaleFactor = 1.0;
    public double  maxDistance = 9.0;
    /**
     * Nothing here keeps minDistance at or below maxDistance; the defaults 3.0 and 9.0 keep that
     * order only by their values.
     */
    public double  minDistance = 3.0;
    public double  offset = 0.0;
    public int     startX = 0;
    public int     startY = 0;
    public int     step = 1;
    public float ratio = 1.0f;
    public int     mode = 0;
    public int     level = 1;
    public int     limit = 0;
    public int     count = 0;
    public int     index = 0;
    public boolean invert = false;
    public float startAngle=0f;
    public float shear = 0.0f;
    public int repeatCount = 1;
    public int lineWidth = 1;
    public int lineCount = 1;

    /**
     * Equals the initial value of mode, so a new instance starts in the default mode.
     */
    public static final int DEFAULT_MODE=0;
}
