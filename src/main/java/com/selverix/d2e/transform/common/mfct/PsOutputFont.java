/*
 * Describes a PostScript output font by typeface, encoding and encoding file. It is built either
 * from a parm object, whose translation table name is resolved through the session into the
 * Unicode table, or from a bare typeface name. A constructor that finds no typeface flags the font
 * to use the default; for the parm form this applies only when there is also no raster input font.
 * construct then hands back the shared DEFAULT instead. For a requested style, getDefaultForStyle
 * picks one of eight built-in Courier or Helvetica fonts by the style's id.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParm;

public class PsOutputFont extends OutputFont
{
  /**
   * Callers may get the shared DEFAULT object rather than a new one, so a change to the returned
   * font can affect every other caller that got DEFAULT.
   */
  public static OutputFont construct( MfctSession ts, PsOutputFontParm p )
  {
    OutputFont outputFont = new PsOutputFont(ts, p);
    // Fall back to the shared default when the parm gave no usable font
    if(outputFont.useDefault())
      outputFont = DEFAULT;
    return outputFont;
  }
  
  public static PsOutputFont DEFAULT = new PsOutputFont();
  public static final PsOutputFont DEFAULT_PS_FIXED = new PsOutputFont("Courier", true, true);
  public static final PsOutputFont DEFAULT_PS_FIXED_BOLD = new PsOutputFont("Courier-Bold", true, true);
  public static final PsOutputFont DEFAULT_PS_FIXED_ITALIC = new PsOutputFont("Courier-Oblique", true, true);
  public static final PsOutputFont DEFAULT_PS_FIXED_BOLD_ITALIC = new PsOutputFont("Courier-BoldOblique", true, true);
  public static final PsOutputFont DEFAULT_PS_PROPORTIONAL = new PsOutputFont("Helvetica", true, true);
  public static final PsOutputFont DEFAULT_PS_PROPORTIONAL_BOLD = new PsOutputFont("Helvetica-Bold", true, true);
  public static final PsOutputFont DEFAULT_PS_PROPORTIONAL_ITALIC = new PsOutputFont("Helvetica-Oblique", true, true);
  public static final PsOutputFont DEFAULT_PS_PROPORTIONAL_BOLD_ITALIC = new PsOutputFont("Helvetica-BoldOblique", true, true);
  
  /**
   * The index is the style id: 0 to 3 are Courier plain, bold, italic and bold-italic, and 4 to 7
   * are the same for Helvetica, so id 5 gives Helvetica-Bold.
   */
  public static final PsOutputFont[] DEFAULT_PS_BY_STYLE =
  {
    DEFAULT_PS_FIXED,
    DEFAULT_PS_FIXED_BOLD,
    DEFAULT_PS_FIXED_ITALIC,
    DEFAULT_PS_FIXED_BOLD_ITALIC,
    DEFAULT_PS_PROPORTIONAL,
    DEFAULT_PS_PROPORTIONAL_BOLD,
    DEFAULT_PS_PROPORTIONAL_ITALIC,
    DEFAULT_PS_PROPORTIONAL_BOLD_ITALIC
  };

  private String   m_typeface;
  private String   m_encoding;
  private String   m_encodingFile;                  

  /**
   * Leaves typeface, encoding and encoding file null, so toString on DEFAULT returns null.
   */
  public PsOutputFont()
  {
    // DEFAULT FONT!!!
    super();
  }
  
  public PsOutputFont(MfctSession ts, PsOutputFontParm p)
  {
    super(p.getRastered(), null);
    
    m_typeface         = p.getTypeface();
    m_encoding         = p.getEncoding();
    m_encodingFile     = p.getEncodingfile();

    setUnicodeTable( ts.getMfct().getTranstabByName( ts, p.getTranstab() ) );

    // To be usable, we must have at least a typeface
    if ( (m_typeface == null || m_typeface.equals("")) && ! rasterInputFont() )
    {
      setUseDefault(true);  // Use the default for this output font
    }
  }
  
  public PsOutputFont(String typeface)
  {
    super(false, null);
    
    m_typeface     = typeface;
    m_encoding     = "";
    m_encodingFile = "";
    
    // To be usable, we must have at least a typeface
    if ( m_typeface == null || m_typeface.equals("") )
    {
      setUseDefault(true);  // Use the default for this output font
    }
  }
  
  public PsOutputFont(String typeface, boolean fixedPitch, boolean terminal)
  {
    super(false, null, fixedPitch, terminal);
    
    m_typeface     = typeface;
    m_encoding     = "";
    m_encodingFile = "";
    
    // To be usable, we must have at least a typeface
    if ( m_typeface == null || m_typeface.equals("") )
    {
      setUseDefault(true);  // Use the default for this output font
    }
  }
      
  public String  getTypeface            () { return m_typeface; }
  public String  getEncoding            () { return m_encoding; }
  public String  getEncodingFile        () { return m_encodingFile; }

  public OutputFontType getType() { return OutputFont.TYPE_PS; }
  
  public String getDescription( boolean verbose ) 
  {
    String description = "null";
    
    if(!verbose)
    { description = getTypeface(); }
    else 
    { description = getTypeface(); }
    
    return description;
  }

  /**
   * An id outside 0 to 7 throws ArrayIndexOutOfBoundsException; the session is not used here.
   */
  public OutputFont getDefaultForStyle( MfctSession ts, OutputFontStyle style) 
  { return DEFAULT_PS_BY_STYLE[style.getId()]; }

  public String toString() { return this.getDescription(false); }
}
