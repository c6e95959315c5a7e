/*
 * Describes the AfpFont parameter object for the generator by a fixed name, a long description and
 * nine property descriptors owned by AfpFontParmHandler. Every getProperties call returns the same
 * array instance, listed in the order shown.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This object provides info about the fields of the AfpFont object for
 * the AFP generator.
 * 
 */
public class AfpFontParmInfo
    implements
        IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpFont";

    /**
     * The description text states the usage rules for the font: either a coded font or a
     * charset/codepage pair, with pointSize used to find the closest output font and 0 meaning
     * scalable.
     */
    private static final String m_description = "Defines an AFP font for the AfpGenerator.  Either " +
        "the codedFont may be specified, or a charset/codepage pair.  The pointSize is used in mapping " +
        "output fonts - a search is made for the closest match.  The AfpFonts having similiar attributes " +
        "are defined in AfpFamilyDef.  Use pointSize=0 if the font is scalable.";

    /**
     * The order here is the order callers see the font's properties, starting with PointSize and
     * ending with HorizontalScaleFactor.
     */
    private static final PropertyInfo [] m_properties = {
        AfpFontParmHandler.PROPERTY_INFO_PointSize,
        AfpFontParmHandler.PROPERTY_INFO_CodedFont,
        AfpFontParmHandler.PROPERTY_INFO_Charset,
        AfpFontParmHandler.PROPERTY_INFO_Codepage,
        AfpFontParmHandler.PROPERTY_INFO_EncodingMode,
        AfpFontParmHandler.PROPERTY_INFO_IcuTableID,
        AfpFontParmHandler.PROPERTY_INFO_FontType,
        AfpFontParmHandler.PROPERTY_INFO_ByteScheme,
        AfpFontParmHandler.PROPERTY_INFO_HorizontalScaleFactor
    };

    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    public PropertyInfo [] getProperties()
    {
        return m_properties;
    }
}
