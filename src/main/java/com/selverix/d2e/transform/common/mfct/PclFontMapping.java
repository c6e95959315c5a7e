/*
 * Font mapping for PCL input built from a PclFontMappingParm. It copies the translation table name
 * and the ratio, attaches the output font table named by the parameter, and resolves the output
 * color through the session's Mfct. An unknown output font name silently falls back to the user
 * defaults for the proportional style.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm;

public class PclFontMapping extends FontMapping {
    protected String          m_transtabName;
    protected String          m_colorName;
    protected String          m_colorTableName = null;
    protected PclFontMappingParm  m_pclMappingParm;

    public PclFontMapping(MfctSession session, PclFontMappingParm pclMappingParm) {
        Mfct mfct = session.getMfct();

        m_pclMappingParm = pclMappingParm;

        m_transtabName = pclMappingParm.getTranstab(); 
        m_ratio = pclMappingParm.getRatio();

        String outputFontName = pclMappingParm.getOutputFont();

        OutputFontTable outFontTable;

        // getOutputFontTableByName gives null for a name it does not know; no message is issued on
        // that path.
        if ((outFontTable = mfct.getOutputFontTableByName(session, outputFontName)) != null) {
            setOutputFonts(outFontTable);
        } else {
            outFontTable = mfct.getUserDefaults(OutputFontStyle.PROPORTIONAL);
            setOutputFonts(outFontTable);
        }

        String outputColor = pclMappingParm.getOutputColor();

        resolveColor(session, outputColor, mfct);
    }

    /**
     * Clears the color and the color-table name first, so an empty color string, or a name that
     * queryColor cannot find, leaves the mapping with no color. outputColor must not be null,
     * since equals is called on it.
     */
    protected void resolveColor(MfctSession session, String outputColor, Mfct mfct) {
        MfctColor col;
        setMfctColor(null);
        m_colorTableName = null;

        if (!outputColor.equals("")) {
            if ((col = mfct.queryColor(session, outputColor)) != null) {
                setMfctColor(col);
            }
        }
    }

    public String getType() { 
        return "PCL"; 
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

    public PclFontMappingParm getPclMappingParm() { 
        return m_pclMappingParm; 
    }

    public String toString() {
        return "Font=<" + "??" + ">, Color=<" + m_colorName + ">, ColorTable=<"
            + m_colorTableName + ">, Transtab=<" + m_transtabName
            + ">, OutputFonts=<" + m_outputFonts + ">";
    }
}
