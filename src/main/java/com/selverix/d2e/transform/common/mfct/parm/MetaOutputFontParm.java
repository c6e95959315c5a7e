package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.util.StringUtil;

/**
 * The parm class for a metacode output font.
 */
 
public class MetaOutputFontParm extends MetaOutputFontParmHandler 
{
    /**
     * Return a name suitable for display in a list or table.
     * <p>
     * Subclasses may override to return a more precise description.
     * 
     * @return name that identifies this font.
     */
    public String getFontDisplayName()  {

        String name = "";

        // A rastered font is shown as "*" whatever its family name.
        if( getRastered() ) {
            name = "*";
        } else {
            name = StringUtil.notNull( getMetaFamilyName() );
        }

        // A null family name comes back as the result of StringUtil.notNull, never as null itself.
        return StringUtil.notNull( name );
    }
    

    
} // *** end of class MetaOutputFontParm ***

/* End of File */
