/*
 * PCL output font described by family id, symbol set, style, weight and encoding, built either
 * from a PclOutputFontParm or from literal values. After each non-default constructor, verify
 * decides whether the font must fall back to a default. Fonts without parameters always get the
 * use-default flag. Parameter-based fonts get it when a non-rastered printer-resident font lacks a
 * family id or symbol set, or when an external soft font lacks its file name. construct turns any
 * such font into DEFAULT_PCL_FIXED, and getDefaultForStyle picks a built-in font per style from
 * DEFAULT_PCL_BY_STYLE.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PclSpacingEnum;

public class PclOutputFont extends OutputFont {
	
	public static PclOutputFont DEFAULT = new PclOutputFont();
	
	/**
	 * The built-in fallbacks differ only in family id, style and weight. They have no parameters,
	 * so verify flags each of them use-default.
	 */
	public static final PclOutputFont DEFAULT_PCL_FIXED = new PclOutputFont("3", "19U", 0, 0, true, true);
	public static final PclOutputFont DEFAULT_PCL_FIXED_BOLD = new PclOutputFont("3", "19U", 0, 3, true, true);
	public static final PclOutputFont DEFAULT_PCL_FIXED_ITALIC = new PclOutputFont("3", "19U", 1, 0, true, true);
	public static final PclOutputFont DEFAULT_PCL_FIXED_BOLD_ITALIC = new PclOutputFont("3", "19U", 1, 3, true, true);
	
	public static final PclOutputFont DEFAULT_PCL_PROPORTIONAL = new PclOutputFont("4", "19U", 0, 0, true, true);
    public static final PclOutputFont DEFAULT_PCL_PROPORTIONAL_BOLD = new PclOutputFont("4", "19U", 0, 3, true, true);
    public static final PclOutputFont DEFAULT_PCL_PROPORTIONAL_ITALIC = new PclOutputFont("4", "19U", 1, 0, true, true);
    public static final PclOutputFont DEFAULT_PCL_PROPORTIONAL_BOLD_ITALIC = new PclOutputFont("4", "19U", 1, 3, true, true);
	
	/**
	 * getDefaultForStyle indexes this array by OutputFontStyle id, so the element order must
	 * follow the style ids.
	 */
	public static final PclOutputFont [] DEFAULT_PCL_BY_STYLE = { DEFAULT_PCL_FIXED,
																	   DEFAULT_PCL_FIXED_BOLD,
																	   DEFAULT_PCL_FIXED_ITALIC,
																	   DEFAULT_PCL_FIXED_BOLD_ITALIC,
																	   DEFAULT_PCL_PROPORTIONAL,
																	   DEFAULT_PCL_PROPORTIONAL_BOLD,
																	   DEFAULT_PCL_PROPORTIONAL_ITALIC,
																	   DEFAULT_PCL_PROPORTIONAL_BOLD_ITALIC 
																	 };

	private String		m_familyId;
	private String		m_symbolSet;
	private int			m_style;
	private int			m_weight;
	private String		m_encoding;
	private String		m_encodingFile;
	private boolean		m_fixed;
	private boolean		m_useOriginalCodepoints;

    /**
     * Null for fonts built from literal values; verify and getFontType test it before using it.
     */
    PclOutputFontParm		m_parms = null;
	
	/**
	 * Sets no fields and does not call verify; DEFAULT is built this way.
	 */
	public PclOutputFont() {
		
	}
	
	/**
	 * The parameter's rastered flag goes to the superclass. FIXED spacing sets m_fixed and any
	 * other spacing clears it. m_parms is assigned before verify runs, because verify reads it.
	 */
	public PclOutputFont(MfctSession session, PclOutputFontParm pclParms) {
		
		super(pclParms.getRastered(), null);
        m_familyId = pclParms.getFamilyId();
        m_symbolSet = pclParms.getSymbolSet();
        m_style = pclParms.getStyle();
        m_weight = pclParms.getWeight();
        m_encodingFile = pclParms.getEncodingfile();
        
        if ( pclParms.getPclSpacing() == PclSpacingEnum.FIXED ) {
            
        	m_fixed = true;
        }else {
            
        	m_fixed = false;
        }

		m_parms = pclParms;
        m_useOriginalCodepoints = pclParms.getUseOriginalCodepoints();
		
        // The translation table named in the parameters is looked up through the session's Mfct
        // and attached as the Unicode table.
        setUnicodeTable(session.getMfct().getTranstabByName(session, pclParms.getTranstab()));
        
        verify();
	}
	
	public PclOutputFont(String familyId, String symbolSet, int style, int weight) {
		
		super(false, null);
		
        m_familyId = familyId;
        m_symbolSet = symbolSet;
        m_style = style;
        m_weight = weight;
        m_encoding = "";
        m_encodingFile = "";
       
        verify();
	}

	/**
	 * useDefault and sysDefault go to the superclass, but verify then sets use-default again,
	 * because m_parms stays null in this constructor.
	 */
	public PclOutputFont(String familyId, String symbolSet, int style, int weight, boolean useDefault, boolean sysDefault) {
		
		super(false, null, useDefault, sysDefault);
		
        m_familyId = familyId;
        m_symbolSet = symbolSet;
        m_style = style;
        m_weight = weight;
        m_encoding = "";
        m_encodingFile = "";
       
        verify();
	}
	
	private final void verify() {
		
		if ( (m_parms != null) ) {        
			
			if (m_parms.getFontType() == PclFontTypeEnum.PRINTERRESIDENT) {
				
				// internal font: if family id or symbol set isn't set, use the defaults
				
				if (! m_parms.getRastered()  ) {
				
					// Null and empty family id or symbol set count the same; rastered
					// printer-resident fonts skip this check.
					if (	(m_familyId == null) || (m_symbolSet == null)
							|| (m_familyId.equals("")) || (m_symbolSet.equals("")) ) {
						
						setUseDefault(true);
					}
				}
			}        
			
			if (m_parms.getFontType() == PclFontTypeEnum.EXTERNALSOFTFONT) {
				
				// getExtName dereferences m_parms, which is non-null inside this branch.
				if (getExtName() == null)
					setUseDefault(true);					
			}
		}else {
		
			// Without parameters the font is flagged use-default.
			setUseDefault(true);	
		}
	}
	
	public String getFamilyId() {
		
		return m_familyId;
	}
	
	public String getSymbolSet() {
		
		return m_symbolSet;
	}
	
	public int getStyle() {
		
		return m_style;
	}
	
	public int getWeight() {
		
		return m_weight;
	}
	
	public String getEncoding() {
		
		return m_encoding;
	}
	
	public String getEncodingFile() {
		
		return m_encodingFile;
	}
	
	public OutputFontType getType() {
		
		return OutputFont.TYPE_PCL;
	}
	
	public boolean isFixed() {
		
		return m_fixed;
	}
	
	/**
	 * Both branches return the family id, so verbose does not change the result.
	 */
	public String getDescription(boolean verbose) {
		
		String fetchFontName = "null";
		
		String description = null;
		
		if (! verbose) {
            
			description = getFamilyId();	        
        
		} else {
			
			description = getFamilyId();
        }
		
		return description;
	}	
	
	/**
	 * Any font that verify flagged use-default is replaced by DEFAULT_PCL_FIXED, whatever the
	 * style.
	 */
	public static OutputFont construct(MfctSession session, PclOutputFontParm pclOutputFontParm) {
		
		OutputFont pclOutput = new PclOutputFont(session, pclOutputFontParm);
		
		if ( pclOutput.useDefault() ) {
			
			pclOutput = DEFAULT_PCL_FIXED;
		}
		
		return pclOutput;
	}
	
	public OutputFont getDefaultForStyle(MfctSession session, OutputFontStyle fontStyle) {
		
		return DEFAULT_PCL_BY_STYLE[fontStyle.getId()];
	}
	
	/**
	 * @return PCL Font Type (@see PclFontTypeEnum)
	 */
	public PclFontTypeEnum getFontType() {
		
        // Fonts without parameters report PRINTERRESIDENT.
        if (m_parms != null)
        	return m_parms.getFontType();
        else 
        	return PclFontTypeEnum.PRINTERRESIDENT;
	}
	
	/**
	 * Requires m_parms, which fonts built from literal values do not have.
	 */
	public String getExtName() {
		
		return m_parms.getExternalFileName();
	}
	
	
	public boolean useOriginalCodepoints() {
		
		return m_useOriginalCodepoints;
	}
	
	public String toString() {

		return getDescription(false);
	}	
}
