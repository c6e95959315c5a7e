/*
 * Font mapping for PCL XL built from a PclXlFontMappingParm. It copies the translation table name
 * and the ratio, attaches the named output font table and resolves the output color. An unknown
 * output font name is always reported with the context "PclXL" and this mapping's key, and is then
 * replaced by the user defaults for the proportional style.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParm;

public class PclXlFontMapping extends FontMapping {
    protected String          m_transtabName;
    protected String          m_colorName;
    protected String          m_colorTableName = null;
    protected PclXlFontMappingParm  m_xlMappingParm;

    public PclXlFontMapping(MfctSession session, PclXlFontMappingParm xlMapping) {
        Mfct mfct = session.getMfct();

        m_xlMappingParm = xlMapping;

        m_transtabName = xlMapping.getTranstab(); 
        m_ratio = xlMapping.getRatio();

        String outputFontName = xlMapping.getOutputFont();

        OutputFontTable outFontTable;

        if ((outFontTable = mfct.getOutputFontTableByName(session, outputFontName)) != null) {
            setOutputFonts(outFontTable);
        } else {

        	// There is no dummy-value check here, so every failed lookup produces a message before
        	// the fallback.
        	MfctMessages.issueInvalidOutputfont(session.getMessageHandler(), outputFontName, "PclXL", getKey());       
        	outFontTable = mfct.getUserDefaults(OutputFontStyle.PROPORTIONAL); 
            setOutputFonts(outFontTable);
        }

        String outputColor = xlMapping.getOutputColor();

        resolveColor(session, outputColor, mfct);
    }

    /**
     * The color state is cleared first. A non-empty name sets a color only when queryColor finds
     * it; otherwise the mapping keeps none. outputColor must not be null.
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

    public String getType() { 
        return "XL"; 
    }

    public String getColorTableName() { 
        return m_colorTableName; 
    }

    public String getTranstabName() { 
        return m_transtabName; 
    }

    public void setTranstabName(String trantabName) { 
        m_transtabName = trantabName; 
    }

    public PclXlFontMappingParm getXlMappingParm() { 
        return m_xlMappingParm; 
    }

    public String toString() {
        return "Font=<" + "??" + ">, Color=<" + m_colorName + ">, ColorTable=<"
            + m_colorTableName + ">, Transtab=<" + m_transtabName + ">, OutputFonts=<"
            + m_outputFonts + ">";
    }

}
