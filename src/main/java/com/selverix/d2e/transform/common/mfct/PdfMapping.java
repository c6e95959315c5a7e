package com.selverix.d2e.transform.common.mfct;

/**
 * PdfMapping - abstract root for pdf mappings.
 */
public abstract class PdfMapping extends FontMapping  {

    protected String    m_colorTableName = null;  
    protected String    m_transtabName;
    protected String    m_colorName;
    protected PdfFont   m_pdfFont;   
    protected boolean   m_applyTranstabBeforeCmap = false;
    
    /**
     * Resets the color first, so an empty name or an unknown color leaves the mapping without a
     * color. The color table name is always cleared here. The cname argument must not be null,
     * because equals is called on it.
     */
    protected void resolveColor(MfctSession session, String cname, Mfct mfct) {

        setMfctColor(null);                 // Assume no color
        m_colorTableName = null;            // Assume no color table      
        if ( ! cname.equals("") ) { 
            // Get the MfctColor
            MfctColor mc = mfct.queryColor(session, cname);

            if (mc != null) {
                setMfctColor(mc);
            } 
        }
    }   
    /**
     * @return name of the color table designated to be used when
     * generating the input color data.
     */
    public String  getColorTableName(){
        return m_colorTableName;
    }
    /**
     * @return name of the transtab designated to be used when
     * generating the input text.
     */
    public String  getTranstabName() {
        return m_transtabName;
    }
    /**
     * setTranstabName
     * @param key the name (key) of the transtab to map to.
     */
    public void setTranstabName(String key) {
        m_transtabName = key;
    }

    /**
     * Debug text listing the font, color, color table, transtab and output font fields, with each
     * value in angle brackets.
     */
    public String toString() {
        return 
            "Font=<"        + m_pdfFont          + ">, "+   
            "Color=<"       + m_colorName        + ">, "+
            "ColorTable=<"  + m_colorTableName   + ">, "+
            "Transtab=<"    + m_transtabName     + ">, "+ 
            "OutputFonts=<"  + m_outputFonts       + ">";
    }
}
