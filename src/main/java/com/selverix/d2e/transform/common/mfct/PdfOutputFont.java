/*
 * Describes a PDF output font by wrapping a PdfOutputFontParm and reading its settings through
 * getters, plus a use-default flag for fonts that cannot serve as a mapping. The session
 * constructor checks the parm against what its font type needs and sets that flag on failure.
 * construct() then swaps such a font for the shared DEFAULT instance. The string constructors
 * build the fallback presets, which getDefaultForStyle picks from a table indexed by style id.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm;
import com.selverix.d2e.util.StringUtil;

/**
 * PdfOutputFont
 * The method useDefault() tells if the font is not a valid mapping;
 *  if it returns false we can continue extracting values, else abort.
 */
public class PdfOutputFont extends OutputFont {
    
    // Defaults for fixed and proportional pitch fonts
    
    public static PdfOutputFont DEFAULT = new PdfOutputFont();
    
    /**
     * Every preset is built with a rastered flag of false and true for both encoding flags, and
     * its fresh parms carry only a typeface.
     */
    public static final PdfOutputFont DEFAULT_PDF_FIXED                  = 
                                           new PdfOutputFont("Courier", true, true);
    public static final PdfOutputFont DEFAULT_PDF_FIXED_BOLD             = 
                                           new PdfOutputFont("Courier-Bold", true, true);
    public static final PdfOutputFont DEFAULT_PDF_FIXED_ITALIC           = 
                                           new PdfOutputFont("Courier-Oblique", true, true);
    public static final PdfOutputFont DEFAULT_PDF_FIXED_BOLD_ITALIC      = 
                                           new PdfOutputFont("Courier-BoldOblique", true, true );
    public static final PdfOutputFont DEFAULT_PDF_PROPORTIONAL           = 
                                           new PdfOutputFont("Helvetica", true, true);
    public static final PdfOutputFont DEFAULT_PDF_PROPORTIONAL_BOLD      = 
                                           new PdfOutputFont("Helvetica-Bold", true, true);
    public static final PdfOutputFont DEFAULT_PDF_PROPORTIONAL_ITALIC    = 
                                           new PdfOutputFont("Helvetica-Oblique", true, true);
    public static final PdfOutputFont DEFAULT_PDF_PROPORTIONAL_BOLD_ITALIC = 
                                           new PdfOutputFont("Helvetica-BoldOblique", true, true);
    
    /**
     * getDefaultForStyle indexes this array by style id, so ids 0 to 3 select the fixed-pitch
     * variants (plain, bold, italic, bold italic) and 4 to 7 the proportional ones; any other id
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final PdfOutputFont DEFAULT_PDF_BY_STYLE[] = {
        DEFAULT_PDF_FIXED,
        DEFAULT_PDF_FIXED_BOLD,
        DEFAULT_PDF_FIXED_ITALIC,
        DEFAULT_PDF_FIXED_BOLD_ITALIC,
        DEFAULT_PDF_PROPORTIONAL,
        DEFAULT_PDF_PROPORTIONAL_BOLD,
        DEFAULT_PDF_PROPORTIONAL_ITALIC,
        DEFAULT_PDF_PROPORTIONAL_BOLD_ITALIC,
    };
    
    public static OutputFont construct(MfctSession session, PdfOutputFontParm parm) {
        OutputFont of = new PdfOutputFont(session, parm);
        if (of.useDefault()) {
            // Every invalid font yields this same shared object, whose m_parms is null.
            of = DEFAULT;
        }
        return of;
    }
    
    /**
     * Null only for instances made by the no-argument constructor, such as DEFAULT; getTypeface
     * and toString check for that, and the other parm getters need a filled instance.
     */
    private PdfOutputFontParm m_parms = null;
    private String               m_uniqueKey = null;
    
    public PdfOutputFont() {
        super();
    }
    
    /**
     * create entity with values supplied by a fully created entity 
     */
    public PdfOutputFont(MfctSession session, PdfOutputFontParm parms) {
        super(parms.getRastered(), null);
        // Must be set before isValidMapping runs, because that check reads the font type and file
        // names from these parms.
        m_parms = parms;
        // The transtab named in the parms is looked up through the session's Mfct and stored
        // whether or not the mapping proves valid.
        setUnicodeTable( session.getMfct().getTranstabByName(session, m_parms.getTranstab()) );
        // Example: a TYPE1 font with a pfb file but no afm file fails the check and is flagged to
        // use the default.
        if (!isValidMapping()) {
            setUseDefault(true);
        }
    }
    
    /**
     * create entity with minimum values - usually presets
     */
    public PdfOutputFont(String typeface) {
        super( false, null);
        m_parms = new PdfOutputFontParm();
        // A null or empty typeface only flags the default; the typeface is still stored, and an
        // exception from setTypeface leaves the parms without one instead of failing construction.
        if (typeface == null || typeface.equals("")) {
            setUseDefault(true);
        }
        try {
            m_parms.setTypeface(typeface);
        } catch (Exception ignore) {
        }
    }

    /**
     * create entity with minimum values - usually presets
     */
    public PdfOutputFont(String typeface, boolean hasSBCSEncoding, boolean hasDBCSEncoding) {
        super( false, null, hasSBCSEncoding, hasDBCSEncoding );
        m_parms = new PdfOutputFontParm();
        if (typeface == null || typeface.equals("")) {
            setUseDefault(true);
        }
        try {
            m_parms.setTypeface(typeface);
        } catch (Exception ignore) {
        }
    }
    
    /**
     * BASE14 needs a typeface, TRUETYPE a ttf file and TYPE1 both a pfb and an afm file; raster
     * input, TYPE3 and SOURCEFONT pass with nothing else, and any other type, including null,
     * leaves the result false.
     */
    private final boolean isValidMapping() {
        boolean isValid = false;
        
        PdfFontTypeEnum type = getFontType();
        if ((rasterInputFont()) || (type == PdfFontTypeEnum.TYPE3)) {
            isValid = true;
            }
        else if (type == PdfFontTypeEnum.BASE14) {
            if (StringUtil.isNotEmptyOrNull(getTypeface())) {
                isValid = true;
            }
        }
        else if (type == PdfFontTypeEnum.TRUETYPE) {
            if (StringUtil.isNotEmptyOrNull(getTtfFile())) {
                isValid = true;
            }
        }
        else if (type == PdfFontTypeEnum.TYPE1) {
            if (   (StringUtil.isNotEmptyOrNull(getPfbFile()))
                && (StringUtil.isNotEmptyOrNull(getAfmFile())) ){
                isValid = true;
            }
        }
        else if (type == PdfFontTypeEnum.SOURCEFONT ) {
            isValid = true;
        }
        return isValid;
    }

    public boolean getAutoCharAdjust() {
        return m_parms.getAutoSpaceAdjust();
    }
    
    public int getCharSpacingAdjust() {
        return m_parms.getCharacterSpacingAdjust();
    }
    
    public int getHorizontalScale() {
        return m_parms.getHorizontalScale();
    }
    
    public String getTypeface() {
        return (null != m_parms)
            ? m_parms.getTypeface()
            : "";
    }    
    
    public String getEncoding() {
        return m_parms.getEncoding();
    } 
    
    public String getEncodingFile() {
        return m_parms.getEncodingfile();
    } 
    
    public String getAfmFile() {
        return m_parms.getAfm();
    } 
    
    public String getPfbFile() {
        return m_parms.getPfb();
    } 
    
    public OutputFontType getType() {
        return OutputFont.TYPE_PDF;
    }

    /**
     * The session is not used; the result is always one of the shared presets.
     */
    public OutputFont getDefaultForStyle(MfctSession session, OutputFontStyle style) {
        return DEFAULT_PDF_BY_STYLE[style.getId()];
    }
    
    public String getTtfFile() {
        return m_parms.getTtf();
    }
    
    public PdfFontTypeEnum getFontType() {
        return m_parms.getPdfFontType();
    } 
    
    public boolean isEmbed() {
        return m_parms.getEmbed();
    } 
    
    public boolean isSubset() {
        return m_parms.getSubsetting();
    } 
    
    public String getUniqueKey() {
        // Filled once from the parms; later changes to the parms do not alter the returned key.
        if (null == m_uniqueKey) {
            m_uniqueKey = m_parms.getUniqueKey();
        }
        return m_uniqueKey;
    }
    
    public String getDescription(boolean extended) {
        
        String def = "null";
        // Both branches return the typeface, so extended makes no difference.
        String s = (!extended)
                   ? getTypeface()
                   : getTypeface();

        return s;
    }  

    public String toString() {
        // Kept for instances without parms, such as DEFAULT.
        String s = "?";
        if (null != m_parms) {
            s = m_parms.getFontDisplayName();
        }
        return s;
    }    

}
