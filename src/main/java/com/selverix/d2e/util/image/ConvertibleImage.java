package com.selverix.d2e.util.image;

/**
 * An image whose samples an output cannot take as they are (YCbCr, calibrated or ICC based
 * color, alpha): it is converted, to RGB for example, before it is written.
 */
public interface ConvertibleImage
{
    /** The image converted to the type (see {@link D2eImage}). */
    public D2eImage convert(int type);
}
