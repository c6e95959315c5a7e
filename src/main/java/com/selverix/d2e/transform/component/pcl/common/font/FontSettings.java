/*
 * Holds the attributes that select a PCL font: typeface number, point size, pitch, fixed or
 * proportional spacing, style, stroke weight and glyph-map source. Setters and loadFromState
 * change these attributes and null the cached key; getCacheKey rebuilds it on demand from the
 * attributes plus the name that resolveName finds in PclFontDefaults, falling back to the typeface
 * number. describeFont and describe turn the numeric style and weight codes into labels. equals
 * compares the attributes directly, and clone gives a shallow copy.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.StringUtil;

import java.util.HashMap;

public class FontSettings
    implements Typeface, Cloneable
{

    /**
     * Numeric codes for style, spacing and stroke weight; describeStyle, describeStrokeWeight,
     * isBold and isItalic test these same values as literals rather than through the names.
     */
    public static final int STYLE_UPRIGHT = 0;
    public static final int SPACING_PROPORTIONAL = 1;
    public static final int SPACING_FIXED = 0;
    public static final int PITCH_FLAG = 1;
    public static final int STYLE_CONDENSED = 4;
    public static final int STYLE_CONDENSED_ITALIC = 5;
    public static final int STYLE_EXTRA_CONDENSED = 8;
    public static final int STYLE_EXPANDED = 24;
    public static final int STYLE_OUTLINE = 32;
    public static final int STYLE_INLINE = 64;
    public static final int STYLE_SHADOWED = 128;
    public static final int STYLE_OUTLINE_SHADOWED = 160;
    public static final int WEIGHT_ULTRA_THIN = -7;
    public static final int WEIGHT_EXTRA_THIN = -6;
    public static final int WEIGHT_THIN = -5;
    public static final int WEIGHT_EXTRA_LIGHT = -4;
    public static final int WEIGHT_LIGHT = -3;
    public static final int WEIGHT_DEMI_LIGHT = -2;
    public static final int WEIGHT_SEMI_LIGHT = -1;
    public static final int WEIGHT_NORMAL = 0;
    public static final int WEIGHT_SEMI_BOLD = 1;
    public static final int WEIGHT_DEMI_BOLD = 2;
    public static final int WEIGHT_BOLD = 3;
    public static final int WEIGHT_EXTRA_BOLD = 4;
    public static final int WEIGHT_BLACK = 5;
    public static final int WEIGHT_EXTRA_BLACK = 6;
    public static final int WEIGHT_ULTRA_BLACK = 7;

    /**
     * Static display-name table keyed by the decimal typeface number as text, the same form
     * getTypefaceKey produces; the static block fills it once and lookupTypefaceName reads it.
     */
    private static HashMap fontNames;
    private int typeface;
    private float pointSize;
    private float pitch;
    private boolean fixedSpacing;
    private int style;
    private int strokeWeight;
    private FontGlyphMap fontSource;
    /**
     * Font name, either given through setName or filled by resolveName; it stays null until one of
     * those runs.
     */
    private String name;
    /**
     * Derived strings: typefaceKey caches the typeface as text and cacheKey the full key; null
     * marks either as stale so its getter rebuilds it.
     */
    private String typefaceKey;
    private String cacheKey;

    public FontSettings()
    {
        // Defaults are 12 point, pitch 10, fixed spacing, upright style, normal weight and the
        // DEFAULT glyph map; typeface stays 0 and cacheKey stays null until first requested.
        pointSize = 12F;
        pitch = 10F;
        fixedSpacing = true;
        style = 0;
        strokeWeight = 0;
        fontSource = com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap.DEFAULT;
        cacheKey = null;
    }

    public void loadFromState(com.selverix.d2e.transform.component.pcl.driver.state.FontState state)
    {
        typeface = state.getTypeface();
        pointSize = state.getPointSize();
        pitch = state.getPitch();
        fixedSpacing = state.isFixedSpacing();
        style = state.getStyle();
        strokeWeight = state.getStrokeWeight();
        fontSource = state.getFontSource();
        // Clearing name and typefaceKey before buildKey makes resolveName look the name up again
        // for the newly loaded attributes instead of reusing the previous one.
        typefaceKey = null;
        name = null;
        buildKey();
    }

    private final void buildKey()
    {
        // The key is the glyph-map id and the spacing flag, then pitch when fixed or point size
        // when proportional; for example fixed, pitch 10, style 0, weight 0, typeface 5 and
        // resolved name "5" give the id followed by "true10.00055".
        cacheKey = String.valueOf(fontSource.id) + String.valueOf(fixedSpacing);
        if(fixedSpacing)
            cacheKey += String.valueOf(pitch);
        else
            cacheKey += String.valueOf(pointSize);
        cacheKey += String.valueOf(style) + String.valueOf(strokeWeight) + String.valueOf(typeface);
        // The += keeps the partial key before resolveName runs, so even when a first lookup nulls
        // cacheKey, the assignment still stores the full concatenated key.
        cacheKey += resolveName();
    }

    public String getCacheKey()
    {
        if(cacheKey == null)
            buildKey();
        return cacheKey;
    }

    public void setTypeface(int tface)
    {
        // The typeface feeds both typefaceKey and the name lookup, so those caches are cleared
        // along with the key.
        typeface = tface;
        typefaceKey = null;
        name = null;
        cacheKey = null;
    }

    public void setPointSize(float size)
    {
        pointSize = size;
        cacheKey = null;
    }

    public void setPitch(float p)
    {
        pitch = p;
        cacheKey = null;
    }

    public void setFixedSpacing(int code)
    {
        // Code 0 means fixed spacing and any other value means proportional, the inverse of
        // getSpacingCode; for example 1 sets proportional.
        if(code == 0)
            fixedSpacing = true;
        else
            fixedSpacing = false;
        cacheKey = null;
    }

    public void setStyle(int s)
    {
        style = s;
        cacheKey = null;
    }

    public void setStrokeWeight(int wt)
    {
        strokeWeight = wt;
        cacheKey = null;
    }

    public void setFontSource(FontGlyphMap source)
    {
        fontSource = source;
        cacheKey = null;
    }

    public void setName(String n)
    {
        // A name set here is kept, because resolveName only looks a name up while the field is
        // null.
        name = n;
        cacheKey = null;
    }

    public int getTypeface()
    {
        return typeface;
    }

    public float getPointSize()
    {
        return pointSize;
    }

    public float getPitch()
    {
        return pitch;
    }

    public int getSpacingCode()
    {
        // Returns 0 for fixed and 1 for proportional, the same code that resolveName passes to
        // findEntry.
        int value = 0;
        if(!fixedSpacing)
            value = 1;
        return value;
    }

    public boolean isFixedSpacing()
    {
        return fixedSpacing;
    }

    public int getStyle()
    {
        return style;
    }

    public int getStrokeWeight()
    {
        return strokeWeight;
    }

    public FontGlyphMap getFontSource()
    {
        return fontSource;
    }

    public String getTypefaceKey()
    {
        // Decimal text of the typeface, for example 5 becomes "5"; this is the form the fontNames
        // keys use.
        if(typefaceKey == null)
            typefaceKey = typeface + "";
        return typefaceKey;
    }

    public String resolveName()
    {
        if(name == null)
        {
            com.selverix.d2e.transform.component.pcl.driver.font.PclFontDefaults.FontTableEntry entry = null;
            // The first findEntry argument is the spacing code, 0 for fixed and 1 for
            // proportional, followed by style, stroke weight and typeface.
            if(fixedSpacing)
                entry = com.selverix.d2e.transform.component.pcl.driver.font.PclFontDefaults.getInstance().findEntry(0, style, strokeWeight, typeface);
            else
                entry = com.selverix.d2e.transform.component.pcl.driver.font.PclFontDefaults.getInstance().findEntry(1, style, strokeWeight, typeface);
            // When no table entry matches, the name falls back to the typeface number as text.
            if(entry != null)
                name = entry.getName();
            else
                name = getTypefaceKey();
            // The name is part of the cache key, so any key built before this lookup is dropped.
            cacheKey = null;
        }
        return name;
    }

    public String describeFont()
    {
        StringBuffer retval = new StringBuffer(150);
        // The second resolveName call returns the already cached name; the Typeface- form is used
        // only when isNotEmptyOrNull rejects that name.
        if(StringUtil.isNotEmptyOrNull(resolveName()))
        {
            retval.append(resolveName());
        } else
        {
            retval.append("Typeface-");
            retval.append(typeface);
        }
        retval.append(" ");
        retval.append(describeStrokeWeight());
        retval.append(" ");
        retval.append(describeStyle());
        return retval.toString();
    }

    public String describeStyle()
    {
        StringBuffer retval = new StringBuffer("Style:");
        // Unlisted codes, including 2, 3, 6 and 7, fall to the default and print Any; for example
        // style 24 gives "Style:Expanded (24)".
        switch(style)
        {
        case 1:
            retval.append(" Italic (1)");
            break;

        case 5:
            retval.append("Condensed italic (5)");
            break;

        case 0:
            retval.append(" (0)");
            break;

        case 8:
            retval.append("Extra condensed (8)");
            break;

        case 4:
            retval.append(" Condensed (4)");
            break;

        case 24:
            retval.append("Expanded (24)");
            break;

        case 64:
            retval.append("Inline (64)");
            break;

        case 32:
            retval.append("Outline (32)");
            break;

        case 160: 
            retval.append("Outline shadowed (160)");
            break;

        case 128: 
            retval.append("Shadowed (128)");
            break;

        case 2:
        case 3:
        case 6:
        case 7:
        default:
            retval.append("Any");
            break;
        }
        return retval.toString();
    }

    public String describeStrokeWeight()
    {
        StringBuffer retval = new StringBuffer("StrokeWeight:");
        // There is no default branch, so a weight outside -7 to 7 appends nothing; for example 9
        // yields just "StrokeWeight:".
        switch(strokeWeight)
        {
        case 0:
            retval.append(" (0)");
            break;

        case 3:
            retval.append("Bold (3)");
            break;

        case 5:
            retval.append("Black (5)");
            break;

        case 1:
            retval.append("Semi bold (1)");
            break;

        case -1: 
            retval.append("Semi light ( -1)");
            break;

        case 2:
            retval.append("Demi bold (2)");
            break;

        case -2: 
            retval.append("Demi light (-2)");
            break;

        case -3: 
            retval.append("Light (-3)");
            break;

        case -4: 
            retval.append("Extra light (-4)");
            break;

        case -5: 
            retval.append("Thin (-5)");
            break;

        case 4:
            retval.append("Extra bold (4)");
            break;

        case -6: 
            retval.append("Extra thin (-6)");
            break;

        case -7: 
            retval.append("Ultra thin (-7)");
            break;

        case 6:
            retval.append("Extra black (6)");
            break;

        case 7:
            retval.append("Ultra black (7)");
            break;
        }
        return retval.toString();
    }

    public boolean isBold()
    {
        // Bold (3) and heavier count as bold; for example 2 (demi bold) does not.
        return strokeWeight >= 3;
    }

    public boolean isItalic()
    {
        // Style 1 (italic) and style 5 (condensed italic) count as italic.
        return style == 1 || style == 5;
    }

    public int hashCode()
    {
        // The sum is truncated to int, so 12.0 point with typeface 5 gives 17; equal objects share
        // pointSize and typeface, so they hash alike as equals requires.
        return (int)(pointSize + typeface);
    }

    public boolean equals(Object o)
    {
        if(o == null || !(o instanceof FontSettings))
        {
            return false;
        } else
        {
            FontSettings pcl = (FontSettings)o;
            // Floats are compared with == and fontSource by reference; name and the cached strings
            // take no part.
            return pointSize == pcl.pointSize && typeface == pcl.typeface && pitch == pcl.pitch && fixedSpacing == pcl.fixedSpacing && strokeWeight == pcl.strokeWeight && style == pcl.style && fontSource == pcl.fontSource;
        }
    }

    public Object clone()
    {
        Object copy = null;
        try
        {
            // Makes a shallow copy in which the FontGlyphMap reference is shared; the class
            // implements Cloneable, so the fallback to a default instance is not reached.
            copy = super.clone();
        }
        catch(CloneNotSupportedException cloneNotSupportedException)
        {
            copy = new FontSettings();
        }
        return copy;
    }

    public String toString()
    {
        return describeFont();
    }

    public EnumerationValue getFontType()
    {
        return PCL5;
    }

    public String getName()
    {
        // Returns the field as is without triggering a lookup, unlike resolveName, so it can be
        // null.
        return name;
    }

    public boolean isScalable()
    {
        return fontSource.isScalable();
    }

    public String describe()
    {
        StringBuffer retval = new StringBuffer(150);
        if(name != null)
        {
            retval.append("font name <");
            retval.append(name);
            retval.append("> ");
        }
        if(fixedSpacing)
        {
            retval.append("fixed spacing, pitch <");
            retval.append(pitch);
            retval.append("> ");
        } else
        {
            retval.append("proportional spacing ");
        }
        retval.append("pointSize <");
        retval.append(pointSize);
        retval.append("> ");
        retval.append(" ");
        retval.append(describeStyle());
        retval.append("; ");
        retval.append(describeStrokeWeight());
        retval.append("; ");
        retval.append("Typeface <");
        retval.append(typeface);
        // lookupTypefaceName reads the table under this object's own typeface key; a typeface
        // missing from fontNames adds no name in parentheses.
        String fontName = lookupTypefaceName(typeface);
        if(fontName != null)
            retval.append("(" + fontName + ")");
        retval.append("> ");
        return retval.toString();
    }

    public String lookupTypefaceName(int typefaceCode)
    {
        return (String)fontNames.get(getTypefaceKey());
    }

    static 
    {
        fontNames = new HashMap();
        fontNames.put("4141", "ITC Zapf Dingbats");
        fontNames.put("4101", "CG Times");
        fontNames.put("4148", "Univers");
        fontNames.put("4099", "Courier");
        fontNames.put("4102", "Letter Gothic");
        fontNames.put("4362", "Albertus");
        fontNames.put("4168", "Antique Olive");
        fontNames.put("4140", "Clarendon Cond");
        fontNames.put("4116", "Coronet");
        fontNames.put("4197", "Garamond");
        fontNames.put("4297", "Marigold");
        fontNames.put("4113", "CG Omega");
        fontNames.put("6826", "Wingdings");
        fontNames.put("16602", "Arial");
        fontNames.put("16901", "Times New Roman");
        fontNames.put("16686", "Symbol");
        fontNames.put("31402", "Wingdings");
        fontNames.put("28752", "MS Mincho");
        fontNames.put("28825", "MS Gothic");
        fontNames.put("37058", "SimSun");
        fontNames.put("37110", "Sim Hei");
        fontNames.put("37357", "GW-Kai");
        fontNames.put("25093", "Times Roman");
        fontNames.put("24580", "Helvetica");
        fontNames.put("24580", "Helvetica Narrow");
        fontNames.put("24703", "Century Schoolbk");
        fontNames.put("24607", "ITC Avant Garde Gothic");
        fontNames.put("24623", "ITC Bookman");
        fontNames.put("24579", "CourierPS");
        fontNames.put("24591", "Palatino");
        fontNames.put("45099", "ITC Zapf Chancery");
        fontNames.put("45101", "ITC Zapf Dingbats");
        fontNames.put("45358", "SymbolPS");
    }
}
