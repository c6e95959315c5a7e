/*
 * Font mapping for PCL soft fonts, built from a PclSoftFontMappingParm and the Typeface being
 * mapped. It copies the translation table name and the ratio, attaches the output font table named
 * in the parameter, and resolves the output color through the session's Mfct. If the named table
 * does not exist, it reports an invalid output font naming the typeface, unless the parameter is a
 * dummy value. It then uses the user defaults for the proportional style.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParm;
import com.selverix.d2e.transform.component.pcl.common.font.Typeface;

public class PclSoftFontMapping extends FontMapping {
    protected String          m_transtabName;
    protected String          m_colorName;
    protected String          m_colorTableName = null;
    protected PclSoftFontMappingParm  m_softMappingParm;

    public PclSoftFontMapping(MfctSession session, PclSoftFontMappingParm softMapping, Typeface face) {
        
        Mfct mfct = session.getMfct();

        // Read up front; it only decides whether a failed table lookup is reported.
        boolean dummyValue = softMapping.getIsDummyValue();

        m_softMappingParm = softMapping;

        m_transtabName = softMapping.getTranstab(); 
        m_ratio = softMapping.getRatio();

        String outputFontName = softMapping.getOutputFont();

        OutputFontTable outFontTable;

        if ((outFontTable = mfct.getOutputFontTableByName(session, outputFontName)) != null) {
            setOutputFonts(outFontTable);
        } else {
        	
            // no warning for a dummy value
            if (dummyValue == false) {
                // The message context is the typeface's font type followed by " soft-font", plus
                // the typeface name, so face must be non-null whenever this path runs.
                MfctMessages.issueInvalidOutputfont( session.getMessageHandler(), outputFontName, face.getFontType().toString() + " soft-font", face.getName());
            }
            
            outFontTable = mfct.getUserDefaults(OutputFontStyle.PROPORTIONAL);
            setOutputFonts(outFontTable);
        }

        String outputColor = softMapping.getOutputColor();

        resolveColor(session, outputColor, mfct);
    }

    /**
     * Resets the color and the color-table name, then sets a color only for a non-empty name that
     * queryColor finds; outputColor must not be null.
     */
    protected void resolveColor(MfctSession session, String outputColor, Mfct mfct) {
        
    	MfctColor col;
        setMfctColor(null);
        m_colorTableName = null;

        if (!outputColor.equals("")) {
            if ((col = mfct.queryColor(session, outputColor)) != null) {
                setMfctColor( col );
            }
        }
    }

    /**
     * The type tag "SOFT" distinguishes this mapping from the "PCL" and "XL" mappings.
     */
    public String getType() { 
        return "SOFT"; 
    }

    public String getColorTableName() { 
        return m_colorTableName; 
    }

    public PclSoftFontMappingParm getSoftMappingParm() { 
        return m_softMappingParm; 
    }

    public String getTranstabName() { 
    	
        return m_transtabName; 
    }

    public void setTranstabName(String trantabName) { 
    	
        m_transtabName = trantabName; 
    }

    public String toString() {
    	
        return "Font=<" + "??" + ">, Color=<" + m_colorName + ">, ColorTable=<"
            + m_colorTableName + ">, Transtab=<" + m_transtabName + ">, OutputFonts=<"
            + m_outputFonts + ">";
    }

}
