package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.TextPositioningMethodEnum;

/**
 *
 * The purpose of this class is twofold:
 * <OL>
 * <LI>It contains information on the AFP typeface mappings read in from the
 *     merge file customization parameters (during initialization)
 * <LI>It contains the AFP typeface mapping table (using the abstract base
 *     class FontMappingTable) to support mapping of AFP fonts by AFP typeface
 *     and style during processing.
 * </OL>
 *
 */
public class AfpFamilyMapping extends AfpMapping {
  //-------------------------------------------------------------------------
  //  instance data
  //-------------------------------------------------------------------------
  private String  m_typeface;
  private boolean m_isBold;
  private boolean m_isItalic;
  private float   m_horizontalScaleFactor;  // can be used to specify font substitution
                                            //   for certain sizes of a font/charset

  private TextPositioningMethodEnum  m_textPosMappingMethod;

  //-------------------------------------------------------------------------
  //  accessors
  //-------------------------------------------------------------------------

  /**
   * Return the key string by which the typeface may be looked up in the
   * mapping table.
   *
   * @param  typeface  the AFP typeface to be mapped
   * @param  isBold  indicates whether the typeface is bold
   * @param  isItalic  indicates whether the typeface is italic
   * @return the key string by which the typeface may be looked up in the
   *   mapping table
   */
  public static String getKeyString(String typeface, boolean isBold, boolean isItalic) {
    String s = "";
    // The style suffix is "", "B", "I" or "BI", in that order; Arial bold italic gives "Arial:BI".
    if (isBold) {s="B";}
    if (isItalic) {s = s + "I";}
    return( typeface + ":" + s );
  }

  /**
   * Return the key string by which the AFP typeface may be looked up in the
   * mapping table.
   *
   * @return the key string by which the AFP typeface may be looked up in the
   *   mapping table
   */
  public static String getKeyString(String typeface, boolean isBold, boolean isItalic,
      float horizontalScaleFactor) {
    String s = "";
    if (isBold) {s="B";}
    if (isItalic) {s = s + "I";}
    // The scale factor follows the style, so bold Arial with 1.5 gives "Arial:B:1.5".
    return( typeface + ":" + s + ":" + horizontalScaleFactor);
  }

  /**
   * Return the key string by which the AFP typeface may be looked up in the
   * mapping table.
   *
   * @return the key string by which the AFP typeface may be looked up in the
   *   mapping table
   */
  @Override
  public String getKey() {
    // A scale factor of zero means none was given, and the key without the factor is used.
    if (m_horizontalScaleFactor == 0) {
      return( getKeyString(m_typeface, m_isBold, m_isItalic) );
    } else {
      return( getKeyString(m_typeface, m_isBold, m_isItalic, m_horizontalScaleFactor) );
    }
  }

  //-------------------------------------------------------------------------
  //  constructors
  //-------------------------------------------------------------------------

  /**
   * Construct an instance of this object using the (AfpFamilyMappingParm)
   * parameter object.
   *
   * @param  parm  the (AfpFamilyMappingParm) parameter object
   */
  public AfpFamilyMapping(MfctSession session, AfpFamilyMappingParm parm,
      Mfct mfct) {
    m_typeface = parm.getTypeface();
    String s = parm.getStyle();    //  will be "", "B", "I", or "BI"
    // Any style other than "B", "I" or "BI" leaves both flags false, and a null style throws
    // NullPointerException here.
    if (s.equals("B"))  {
      m_isBold = true;
    } else if (s.equals("I"))  {
      m_isItalic = true;
    } else if (s.equals("BI"))  {
      m_isBold = true;
      m_isItalic = true;
    }
    m_horizontalScaleFactor = parm.getHorizontalScaleFactor();
    m_ratio = parm.getRatio();
    m_defaultCodepageId = parm.getDefaultCodepageId();
    m_overrideCodepageId = parm.getOverrideCodepageId();
    m_textPosMappingMethod = parm.getTextPositioningMethod();

    // An unknown output font name is logged and replaced by the FIXED user defaults; getKey() is
    // safe to call here because the key fields are already set.
    String outputFontName = parm.getOutputFont();
    OutputFontTable oft = mfct.getOutputFontTableByName(session, outputFontName);
    if (oft != null) {
      setOutputFonts(oft);
    } else {
      /* issue appropriate message and take defaults */
      if (ClassicFormatCheck.isClassicFormat()) {
        session.getMessageHandler().logMessage(new Message(
            MfctMessageID.INVALID_OUTPUTFONT, outputFontName,
            getKey(), "AfpFamilyMapping"));
      } else {
        MfctMessages.issueInvalidOutputfont(
            session.getMessageHandler(), outputFontName,
            getKey(), "AfpFamilyMapping");
      }
      setOutputFonts(mfct.getUserDefaults(OutputFontStyle.FIXED));
    }

    String outputColorName = parm.getOutputColor();
    resolveColor(session, outputColorName, mfct);
  }

  /**
   * Construct an instance of this object using the AFP typeface, bold, and
   * italic attributes.
   *
   * @param  typeface  the AFP typeface
   * @param  bold  boolean indicating whether typeface is bold
   * @param  italic  boolean indicating whether typeface is italic
   */
  public AfpFamilyMapping(String typeface, boolean bold, boolean italic) {
    m_typeface = typeface;
    m_isBold = bold;
    m_isItalic = italic;
    // Uses the short key form that getKey() produces when no scale factor is set.
    m_horizontalScaleFactor = 0;
  }

  //-------------------------------------------------------------------------
  //  Static methods
  //-------------------------------------------------------------------------

  /**
   * Build a font mapping table containing the typeface mappings specified
   * in the (MfctParm) parameter object.
   *
   * @param  parm  the parameter object holding typeface mapping parameters
   * @return a FontMappingTable containing the typeface mappings
   */
  protected static FontMappingTable buildMappingTable(MfctSession session,
      MfctParm parm, Mfct mfct) {
    FontMappingTable mappingTable = new FontMappingTable();
    for (int i = 0; i < parm.getAfpFamilyMappingsCount(); i++) {
      mappingTable.putFontMapping(
          new AfpFamilyMapping(session, parm.getAfpFamilyMappings(i), mfct));
    }
    return(mappingTable);
  }

  //-----------------   Implementations of abstract methods  ----------------//

  /**
   * Return the identifier for this mapping method.
   *
   * @return the identifier for this mapping method
   */
  @Override
  public MappingMethodEnum getMappingMethod() {
    return(MappingMethodEnum.AFP_TYPEFACE);
  }

  public TextPositioningMethodEnum getTextPositioningMethod() {
    return m_textPosMappingMethod;
  }
}
