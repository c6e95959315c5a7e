package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.TextPositioningMethodEnum;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler;
import com.selverix.d2e.transform.component.afp.parser.parm.SearchInputFontsEnum;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * The purpose of this class is twofold:
 * <OL>
 * <LI>It contains information on the AFP charset mappings read in from the
 * merge file customization parameters (during initialization)
 * <LI>It contains the AFP charset mapping table (using the abstract base
 * class FontMappingTable) to support mapping of AFP fonts by
 * AFP character set-code page pairing (during processing).
 * </OL>
 *
 */
public class AfpCharsetMapping extends AfpMapping {
  //-------------------------------------------------------------------------
  //  constants and static data
  //-------------------------------------------------------------------------
  private static final DebugContext m_dcBuildMappingTable = Debug.getDC(
      "com.selverix.d2e.transform.common.mfct.AfpCharsetMapping.buildMappingTable");

  //-------------------------------------------------------------------------
  //  instance data
  //-------------------------------------------------------------------------
  private String  m_charset;          // AFP charset
  private String  m_codepage;         // AFP code page
  private float   m_horizontalScaleFactor;  // can be used to specify font substitution
                                      //   for certain sizes of a font/charset
  private TextPositioningMethodEnum  m_textPosMappingMethod;

  /** true if keys should include codepage (in the keys, not "matching" fonts) */
  private static boolean m_includeCodepageInKey;

  //-------------------------------------------------------------------------
  //  accessors
  //-------------------------------------------------------------------------

  /**
   * Return the key string by which the charset may be looked up in the
   * mapping table.
   *
   * @param  charset  the AFP charset to be mapped
   * @return the key string by which the charset may be looked up in the
   *   mapping table
   */
  public static String getKeyString(String charset, String codepage, boolean includeCodepage) {
    // With includeCodepage set and a non-empty codepage, charset "C0H200" and codepage "T1V10500"
    // give the key "C0H200:T1V10500"; otherwise the key is the bare charset.
    if (includeCodepage) {
      if (StringUtil.isNotEmptyOrNull(codepage)) {
        return (charset + ":" + codepage);
      } else {
        // A null or empty codepage falls back to the bare charset, so such an entry shares its key
        // with an entry built while codepages are excluded.
        return (charset);
      }
    } else {
      return (charset);
    }
  }

  /**
   * Return the key string by which the charset may be looked up in the
   * mapping table.
   *
   * @param  charset  the AFP charset to be mapped
   * @return the key string by which the charset may be looked up in the
   *   mapping table
   */
  public static String getKeyString(String charset, String codepage,
      float horizontalScaleFactor, boolean includeCodepage) {
    if (includeCodepage) {
      if (StringUtil.isNotEmptyOrNull(codepage)) {
        // The scale factor is appended as Java prints a float, so 1.5 gives "C0H200:1.5:T1V10500";
        // lookups must build the factor the same way to match.
        return (charset + ":" + horizontalScaleFactor + ":" + codepage);
      } else {
        return (charset + ":" + horizontalScaleFactor);
      }
    } else {
      return (charset + ":" + horizontalScaleFactor);
    }
  }

  /**
   * Return the key string by which the AFP charset may be looked up in the
   * mapping table.
   *
   * @return the key string by which the AFP charset may be looked up in the
   *   mapping table
   */
  @Override
  public String getKey() {
    // A scale factor of exactly zero means none was given, and the shorter key without the factor
    // is used.
    if (m_horizontalScaleFactor == 0) {
      return( getKeyString(m_charset, m_codepage, m_includeCodepageInKey) );
    } else {
      return( getKeyString(m_charset, m_codepage, m_horizontalScaleFactor,
          m_includeCodepageInKey) );
    }
  }

  //-------------------------------------------------------------------------
  //  constructors
  //-------------------------------------------------------------------------

  /**
   * Construct an instance of this object using the (AfpCharsetMappingParm)
   * parameter object.
   *
   * @param  parm  the parameter object
   */
  public AfpCharsetMapping(MfctSession session, AfpCharsetMappingParm parm,
      Mfct mfct) {
    // The fields that feed getKey() are set before any message below calls getKey().
    m_charset = parm.getCharset();
    m_codepage = parm.getCodepage();
    m_textPosMappingMethod = parm.getTextPositioningMethod();
    m_horizontalScaleFactor = parm.getHorizontalScaleFactor();
    m_ratio = parm.getRatio();
    m_defaultCodepageId = parm.getDefaultCodepageId();
    m_overrideCodepageId = parm.getOverrideCodepageId();

    // When no output font table has the given name, a message is logged and the FIXED user
    // defaults are used, so the mapping is never left without output fonts.
    String outputFontName = parm.getOutputFont();
    OutputFontTable oft = mfct.getOutputFontTableByName(session, outputFontName);
    if (oft != null) {
      setOutputFonts(oft);
    } else {
      /* issue appropriate message and take defaults */
      if (ClassicFormatCheck.isClassicFormat()) {
        session.getMessageHandler().logMessage(new Message(
            MfctMessageID.INVALID_OUTPUTFONT, outputFontName, getKey(),
            "afpcharsetmapping"));
      } else {
        MfctMessages.issueInvalidOutputfont(
            session.getMessageHandler(), outputFontName, getKey(),
            "afpcharsetmapping");
      }
      setOutputFonts(mfct.getUserDefaults(OutputFontStyle.FIXED));
    }

    // Color resolution comes last, after the output fonts are set.
    String outputColorName = parm.getOutputColor();
    resolveColor(session, outputColorName, mfct);
  }

  /**
   * Construct an instance of this object from the AFP charset specified.
   *
   * @param  charset  the AfpCharset
   * @param  codepage  the AfpCodepage
   */
  public AfpCharsetMapping(String charset, String codepage) {
    // No scale factor is set, so getKey() produces the short form that buildMappingTable entries
    // without a factor also use.
    m_charset = charset;
    m_codepage = codepage;
    m_horizontalScaleFactor = 0;
  }

  //-------------------------------------------------------------------------
  //  Static methods
  //-------------------------------------------------------------------------

  /**
   * Build a font mapping table containing the charset mappings specified
   * in the (MfctParm) parameter object.
   *
   * @param  parm  the parameter object holding charset mapping parameters
   * @return a FontMappingTable containing the charset mappings
   */
  protected static FontMappingTable buildMappingTable(MfctSession session, MfctParm parm, Mfct mfct) {
    DebugContext dc = m_dcBuildMappingTable;
    FontMappingTable mappingTable = new FontMappingTable();

    // The flag is static and shared by every instance, so it is reset here and decided before any
    // mapping is built; the keys below depend on it.
    m_includeCodepageInKey = false;  // default is not to include codepage
    try {
      // A missing parser parm or any failure while reading it is only traced, and keys then leave
      // the codepage out.
      AfpParserParmHandler ph = (AfpParserParmHandler)
          session.getJob().getApplication().getFirstComponentParmByClass(AfpParserParm.class);

      if (ph != null) {
        if (ph.getFontMappingOptions().getSearchInputFonts() ==
            SearchInputFontsEnum.BYCHARSETANDCODEPAGE) {
          m_includeCodepageInKey = true;
        }
      }
    } catch (Exception ex) {
      dc.exception(ex);
    }

    // Now build the mapping table based on our possibly modified m_includeCodepageInKey
    for (int i = 0; i < parm.getAfpCharsetMappingsCount(); i++) {
      // Entries are added in parameter order; the behavior for two entries with the same key is up
      // to FontMappingTable.
      mappingTable.putFontMapping(new AfpCharsetMapping(
          session, parm.getAfpCharsetMappings(i), mfct));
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
    return(MappingMethodEnum.AFP_CHARSET);
  }

  public TextPositioningMethodEnum getTextPositioningMethod() {
    return m_textPosMappingMethod;
  }
}
