package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.util.StringUtil;

/**
 * Provides a display name for an AFP output font:
 * 
 * <ul>
 * <li>* - for rasterized fonts</li>
 * <li>Family(name) - for a standard AFP font, using its AFP family name</li>
 * <li>OpenType(name) - for an OpenType font, using its OpenType font name</li>
 * </ul>
 */

public class AfpOutputFontParm extends AfpOutputFontParmHandler
{
    /**
     * Returns "*" for rasterized fonts before the type is checked, so a rastered font never gets a
     * family or OpenType name.
     */
    public String getFontDisplayName()
    {
        String fontName = "";
        if (getRastered())
        {
            fontName = "*";            
        }
        else if (getAfpOutputFontType() == AfpOutputFontTypeEnum.STANDARDAFPFONT)
        {
            // A missing family name still gives "Family()".
            fontName = "Family(" + StringUtil.notNull(getAfpFamilyName()) + ")";
        }
        else if (getAfpOutputFontType() == AfpOutputFontTypeEnum.OPENTYPEFONT)
        {
            fontName = "OpenType(" + StringUtil.notNull(getOpenTypeFontName()) + ")";
        }
        // Any other font type returns the empty string.
        return StringUtil.notNull(fontName);
    }
}
