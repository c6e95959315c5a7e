/*
 * Common contract for a font description, tagged by the PCL5 or PCL_XL value that getFontType
 * returns; FontSettings returns PCL5.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.util.EnumerationValue;

public interface Typeface
{

    /**
     * Interface fields are implicitly public static final, so both values are shared constants.
     */
    static final EnumerationValue PCL5 = new EnumerationValue(1, "PCL-5") {};
    static final EnumerationValue PCL_XL = new EnumerationValue(2, "PCL-XL") {};

    public abstract EnumerationValue getFontType();

    public abstract String getName();

    public abstract boolean isScalable();

    public abstract String describe();

    public abstract String getCacheKey();

    public abstract Object clone();

    public abstract int getTypeface();

    public abstract String resolveName();

}
