package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

/**
 * The HP-GL/2 fill type (FT): 1 and 2 solid, 3 and 4 hatching, 10 shading, 11 user-defined
 * pattern (RF), 21 PCL cross-hatch, 22 PCL user-defined pattern; with its parameter and, for
 * shading, the color it gives.
 */
public class FillSetting {

    private final int type;
    private final float parameter;
    private final float parameter2;
    private final int[] color;

    public FillSetting(int type, float parameter, float parameter2, int[] penColor) {
        this.type = type;
        this.parameter = parameter;
        this.parameter2 = parameter2;
        if (type == 10 && penColor != null) {
            // shading in percent of the pen color over white
            float level = (parameter < 0 ? 100F : Math.min(100F, parameter)) / 100F;
            this.color = new int[] {
                Math.round(255 - (255 - penColor[0]) * level),
                Math.round(255 - (255 - penColor[1]) * level),
                Math.round(255 - (255 - penColor[2]) * level) };
        } else {
            // A copy, so a later PC on the pen does not change this fill; no pen color means
            // black.
            this.color = penColor == null ? new int[] { 0, 0, 0 } : penColor.clone();
        }
    }

    public int getType() {
        return type;
    }

    public float getParameter() {
        return parameter;
    }

    public float getParameter2() {
        return parameter2;
    }

    /** The fill color as red, green and blue. */
    public int[] getColor() {
        return color;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FillSetting)) {
            return false;
        }
        FillSetting f = (FillSetting) obj;
        return type == f.type && parameter == f.parameter && parameter2 == f.parameter2
            && java.util.Arrays.equals(color, f.color);
    }

    @Override
    public int hashCode() {
        // Only type and the first parameter are hashed, which keeps settings equal by equals on
        // one hash.
        return type * 31 + Float.floatToIntBits(parameter);
    }
}
