/*
 * Base class for PCL soft fonts that pair a driver font with the header defining it, plus a
 * factory that picks the concrete subclass from the driver's font format. The constructor copies
 * the header into either a scalable description or PCL5 bitmap info, never both. From whichever it
 * got, it derives the point size and, for scalable headers, the horizontal scale factor. Bold,
 * italic, typeface name and font info all read the same field, so subclasses get answers that
 * agree with each other.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.pcl.driver.font.ManagedFont;
import com.selverix.d2e.transform.component.pcl.driver.font.PclSoftFont;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * An XifFont that contains a pointer to a driver font. The driver font holds
 * the font data (bitmap or TT), this XifFont converts that data into a raster
 * or xif text elements.
 */
public abstract class PclSoftXifFont extends XifFont {
    public static final FontKind bitmapKind = new FontKind(0, "PclBitmap");
    public static final FontKind trueTypeKind = new FontKind(1, "TrueType");
    public static final FontKind intellifontKind = new FontKind(2, "Intellifont");
    protected static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftXifFont.createXifTextElements");
    protected PclFontSpec fontDescription;
    /** PCL5 font header */
    protected FontSettings bitmapFontInfo;
    protected FontKind kind;
    /**
     * Starts true and is what canRaster reports.
     */
    protected boolean rasterable = true;
    protected boolean scalable = false;
    protected float pointSize;
    protected PclSoftFont driverFont;
    protected HashMap cache = new HashMap();
    /**
     * Taken from the driver font at construction; the TrueType subclass overrides getOrientation
     * to ask its delegate instead.
     */
    protected int orientation = 0;

    /**
     * TrueType and bitmap formats each get their own subclass; any other format yields null, so
     * callers must check the result.
     */
    public static PclSoftXifFont create(PclSoftFont driverFont, Typeface fontHeader) {
        PclSoftXifFont result = null;
        ManagedFont.FontFormat type = driverFont.getFontFormat();
        if (type == ManagedFont.TRUETYPE) {
            result = new PclSoftTifXifFont(driverFont, fontHeader);
        }
        else if (type == ManagedFont.BITMAP) {
            result = new PclSoftBmpXifFont(driverFont, fontHeader);
        }
        return(result);
    }

    public PclSoftXifFont(PclSoftFont driverFont, Typeface fontHeader) {
        this.driverFont = driverFont;
        m_name = this.driverFont.getFontName();
        this.orientation = driverFont.getOrientation();

   	   // Exactly one of bitmapFontInfo and fontDescription is set, chosen by the header's font
   	   // type; fontHeader and driverFont must not be null.
   	   if (fontHeader.getFontType() ==
            Typeface.PCL5) {
            this.bitmapFontInfo = (FontSettings)fontHeader.clone();
        }
        else {
            fontDescription = (PclFontSpec)fontHeader.clone();
        }
        if (fontDescription != null) {
            float xpointSize = fontDescription.getScaleX();
            // A zero scale counts as 1. For scaleX 0, scaleY 2 and spacing 10, xscale is 1 and
            // yscale is 2, so pointSize is 20 and the horizontal scale factor is 0.5.
            float xscale = (xpointSize == 0f) ? 1f : xpointSize;
            float ypointSize = fontDescription.getScaleY();
            float yscale = (ypointSize == 0f) ? 1f : ypointSize;
            pointSize = (fontDescription.getSpacing() * yscale);
            m_horizontalScaleFactor = (xscale / yscale);
        }
        else {
            // Fixed-spacing bitmap fonts take the pitch as their size, and proportional ones take
            // the point size.
            if (bitmapFontInfo.isFixedSpacing()) {
                pointSize = bitmapFontInfo.getPitch();
            }
            else {
                pointSize = bitmapFontInfo.getPointSize();
            }
        }
    }

    public boolean isFixed() {
        return(false);
    }
    public boolean isBold() {
        if (fontDescription != null &&
            fontDescription.getBoldValue() > 0.0f) {
            return(true);
        }
        else {
            return(false);
        }
    }
    public boolean isItalic() {
        if (fontDescription != null &&
            (fontDescription.getShearX() > 0 ||
             fontDescription.getShearY() > 0)) {
            return(true);
        }
        else {
            return(false);
        }
    }
    public String getTypefaceName() {
        if (fontDescription != null) {
            return (fontDescription.resolveName());
        }
        else {
            return (bitmapFontInfo.describeFont());
        }
    }
    public boolean canRaster() {
        return(rasterable);
    }

    public static final class FontKind extends EnumerationValue {
        public FontKind(int id, String text) {
            super(id, text);
        }
    }
    public FontKind getKind() {
        // A subclass that never sets kind is reported as TrueType, and that value is stored from
        // then on.
        if (kind == null) {
            kind = trueTypeKind;
        }
        return(kind);
    }
    public Typeface getFontInfo() {
        // Prefers the scalable description, then the bitmap info, so the result matches the field
        // that isBold, isItalic and getTypefaceName read.
        if (fontDescription != null) {
            return(fontDescription);
        }
        else if (bitmapFontInfo != null) {
            return(bitmapFontInfo);
        }
        else {
            return(null);
        }
    }
    public PclSoftFont getDriverFont() {
        return(driverFont);
    }
    
    public int getOrientation() {
    	return this.orientation;
    }
    
    public String getDescription() {
    	return("font name: " + m_name);
    }
}
