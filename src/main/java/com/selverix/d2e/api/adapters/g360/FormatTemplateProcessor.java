/*
 * Converts a key=value format template into a JSL job description held in memory, and returns it
 * as bytes behind a banner header. The constructor reads the template stream once into properties.
 * initialize then builds a fixed skeleton: a JDL named after FORMAT_NAME, JDE1, PDE1 with origin
 * and font, and an output statement. processTemplate hands each property to a handler that adds
 * LINE, PCC, VFU, table, criteria or RPAGE statements, or updates MetaParserParm; the handlers
 * share lazily created statement fields and a set of condition flags. When those flags all match
 * the ebtslf02 pattern, the skeleton is rebuilt and every property is handled a second time in
 * that mode, and any RECDELIM directive is added only after the last pass.
 */
package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.component.meta.common.jsl.Jsl;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCriteria;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementLine;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementOutput;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPcc;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPde;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementRpage;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTable;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementVfu;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementVolume;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaConstant;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCriteriaLinenum;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLinePcc;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputPapersize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccAssign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTableConstant;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVfuAssignArray;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.util.ReadVersionInfo;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.VersionInfo;
import com.selverix.framework.util.FileUtil;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class FormatTemplateProcessor {

  /**
   * Keys recognised in the template; processTemplate compares them with exact, case-sensitive
   * equals, so any other spelling is logged as not supported.
   */
  public static final String CHARSET          = "CHARSET";
  public static final String CMDPOSITIONS     = "CMDPOSITIONS";
  public static final String DISPLAYPAGEHEADER= "DISPLAYPAGEHEADER";
  public static final String FORMAT_NAME      = "FORMAT_NAME";
  public static final String FORMAT_TYPE      = "FORMAT_TYPE";
  public static final String FORMFEED         = "FORMFEED";
  public static final String GOTOCHANNELPRINT = "GOTOCHANNELPRINT";
  public static final String LINEFEED         = "LINEFEED";
  public static final String LRECL            = "LRECL";
  public static final String PAGEHEADER       = "PAGEHEADER";
  public static final String PAGELEN          = "PAGELEN";
  public static final String PRINTGOTOCHANNEL = "PRINTGOTOCHANNEL";
  public static final String PRINTSKIPLINES   = "PRINTSKIPLINES";
  public static final String RECEND           = "RECEND";
  public static final String RECENDISCMD      = "RECENDISCMD";
  public static final String RECTYPE          = "RECTYPE";
  public static final String SKIPBYTES        = "SKIPBYTES";
  public static final String SKIPHEADERPAGES  = "SKIPHEADERPAGES";
  public static final String SKIPLINESPRINT   = "SKIPLINESPRINT";
  public static final String SKIPONECTL       = "SKIPONECTL";
  public static final String TOPMARGIN        = "TOPMARGIN";
  
  /**
   * YES is compared case-insensitively by processRecEndIsCmd.
   */
  public static final String YES              = "YES";
  public static final String NO               = "NO";
  
  /**
   * Names under which the generated statements are registered; PCC1 and VFU1 are also referenced
   * by name from the LINE statement, so they must match the registration keys.
   */
  private static final String JDE_ID    = "JDE1";
  private static final String PCC_ID    = "PCC1";
  private static final String PDE_ID    = "PDE1";
  private static final String VFU_ID    = "VFU1";

  /**
   * Read only once, by parseFormatTemplate; the second pass works from m_formatProperties instead.
   */
  private InputStream         m_fmtTemplateStream;
  private Properties          m_formatProperties;
  private Jsl                 m_jsl;
  private String              m_jdlName;
  private String              m_jdeName;
  private String              m_defaultFontName;
  private int                 m_defaultLineSpacingInXdots;

  private JslStatementJdl           m_jdl;
  private JslStatementJde           m_jde;
  /**
   * LINE, VFU, VFU assign array and PCC assign table are created on first use by the ensure
   * methods and are shared by every handler within one pass.
   */
  private JslStatementLine          m_line;
  private JslStatementVfu           m_vfu;
  private JslValueVfuAssignArray    m_vfuAssignArray;
  private JslValuePccAssign         m_pccAssign;
  /**
   * -1 until FORMFEED has been handled in this pass; the line-feed, skip and channel handlers drop
   * any entry whose byte equals it.
   */
  private int                       m_formFeedByte = -1;
  
  /**
   * Passed to every statement constructor; a new one is made for each pass.
   */
  private JslManager                m_jslManager;
  
  private ISelverixLogger              m_logger;
  
  private MetaParserParm            m_metaParserParms;
  
  /**
   * Set by RECENDISCMD = YES; makes the constructor call setDelimeters after the passes.
   */
  private boolean                   m_delimIsData = false;
  
  /**
   * Becomes true when a pass ends with all five condition flags below set; in the second pass it
   * changes how PAGELEN and LINEFEED are handled.
   */
  private boolean                   m_ebtslf02Like = false;
  /**
   * Conditions collected during a pass: PAGELEN 50, LINEFEED byte '1', CMDPOSITIONS NONE,
   * TOPMARGIN 0 and no FORMFEED key. Only initialize(false) resets them, so they carry into the
   * second pass.
   */
  private boolean                   m_bofIs50 = false;
  private boolean                   m_lineFeedIs0x31 = false;
  private boolean                   m_cmdPositionsIsNone = false;
  private boolean                   m_tofIs0 = false;
  private boolean                   m_noFormFeed = true;
  
  private PdfGeneratorParm          m_pdfGeneratorParms;
  /**
   * May be null; when set it supplies the font name, the PDE origin and the paper size.
   */
  private ReportListEntry           m_reportListEntry;
  
  public FormatTemplateProcessor(InputStream         fmtTemplateStream, String     metaFontName
  		                         , int                      defaultLineSpacingInXdots 
  		                         , MetaParserParm           metaParserParms, ISelverixLogger     logger
  		                         , ReportListEntry          re, PdfGeneratorParm pdfParams) throws EistreamG360AdapterException {

    m_fmtTemplateStream = fmtTemplateStream;
    m_jdlName = "";
    m_jdeName = JDE_ID;		// always use JDE1 (for EISTREAMG360)
    
    m_reportListEntry = re;
    // A report list entry overrides metaFontName; with null, as main passes, the given name is
    // used and origin and paper size keep their defaults.
    if( m_reportListEntry == null ) {
      m_defaultFontName = metaFontName;
    } else {
      m_defaultFontName = m_reportListEntry.getMetaFontName();
    }
    m_pdfGeneratorParms = pdfParams;
    m_defaultLineSpacingInXdots = defaultLineSpacingInXdots;
    m_metaParserParms = metaParserParms;
    m_logger = logger;
    
    // First pass: read the stream, build the skeleton, handle every key and decide m_ebtslf02Like.
    initialize(false);
    processTemplate();
    
    // Second pass: initialize(true) discards every statement of the first pass but keeps the
    // flags, so PAGELEN becomes 62 and LINEFEED adds only a VFU assign this time.
    if(m_ebtslf02Like) {
        initialize(true);
        processTemplate();
    }
    
    // Runs after the last pass so RECDELIM is built from the final PCC table and appended after
    // whatever LRECL put in the directives.
    if(m_delimIsData) {
      setDelimeters();
    }
  }
  
  /**
   * With reinit false the flags are cleared and the stream is read; with reinit true all
   * statements and state of the previous pass are dropped, including m_delimIsData, which
   * RECENDISCMD sets again while the template is handled again.
   */
  private void initialize(boolean reinit) throws EistreamG360AdapterException { 

    if(!reinit) {
        m_ebtslf02Like = false;
        m_bofIs50 = false;
        m_lineFeedIs0x31 = false;
        m_cmdPositionsIsNone = false;
        m_tofIs0 = false;
        m_noFormFeed = true;        
    }
    else {
        m_jsl = null;
        m_jdl = null;
        m_jde = null;
        m_line = null;
        m_vfu = null;
        m_vfuAssignArray = null;
        m_pccAssign = null;
        m_formFeedByte = -1;
        m_jslManager = null;
        m_delimIsData = false;
    }
    
    // read the format template input stream
    if( !reinit ) {
        // The stream can be consumed only once, so a re-init relies on the properties read in the
        // first pass.
        parseFormatTemplate();
    }

    // set name of JDL
    m_jdlName = ((String)m_formatProperties.get(FORMAT_NAME)).toUpperCase();
    
    // create our JSL object
    m_jsl = new Jsl();
    // The JDL name set just above is FORMAT_NAME upper-cased, e.g. rpt1 gives RPT1, so the
    // template must contain that key; main also names its output files after it.
    m_jslManager = new JslManager();
    
    // set up JDL
    m_jdl = new JslStatementJdl(null, m_jslManager);
    // The JDL is registered under that name and owns the JDE, PDE, PCC, VFU, table and criteria
    // statements.
    m_jsl.addJdl(m_jdlName, m_jdl);

    // set up JDE
    m_jde = new JslStatementJde(m_jdl, m_jslManager);
    m_jdl.addJde(m_jdeName, m_jde);

    // set up PDE
    JslStatementPde pde = new JslStatementPde(m_jdl, m_jslManager);

    // Origin defaults to 0,0 inches unless a report list entry gives one.
    float x = 0.0f;
    float y = 0.0f;
    if( m_reportListEntry != null ) {
      x = m_reportListEntry.getOriginX();
      y = m_reportListEntry.getOriginY();
    }
    JslValuePdeBeginArray begArray = new JslValuePdeBeginArray();
    // The begin value takes y first, then x, both in inches; e.g. x 0.5 and y 0.25 give 0.25 IN
    // then 0.5 IN.
    JslValuePdeBegin beg = new JslValuePdeBegin( new JslValueSize(y, JslValueSize.IN)
                                               , new JslValueSize(x, JslValueSize.IN));
    begArray.addBegin(beg);

    pde.setBeginArray(begArray);
    pde.setPmode(JslKeyword.PORTRAIT);

    m_jdl.addPde(PDE_ID, pde);
    
    // set up print-file parameters (page size comes from the report list entry, if any)
    JslStatementOutput output = new JslStatementOutput(m_jde, m_jslManager);
    // Paper size is set only from a report list entry; otherwise output carries no paper size.
    if( m_reportListEntry != null ) {
      processPageSize(output);
    }
    // Output refers to the PDE by name, so this must be the same key used in addPde.
    output.setFormat(new JslValueRef(PDE_ID));
    m_jde.setOutput(output);

    // set up default font list
    JslValuePdeFontsArray fontsArray = new JslValuePdeFontsArray();
    JslValuePdeFonts fonts;
    // A spacing of zero or less, as main passes, gives a font reference alone; otherwise e.g. 12
    // becomes a spacing of 12 XDOTS.
    if( m_defaultLineSpacingInXdots <= 0.0 ) {
      fonts = new JslValuePdeFonts(new JslValueRef(m_defaultFontName));
    }
    else {
      fonts = new JslValuePdeFonts( new JslValueRef(m_defaultFontName)
                                  , new JslValueSize(m_defaultLineSpacingInXdots
                                                    ,JslValueSize.XDOTS));
    }
    fontsArray.addFont(fonts);

    pde.setFontsArray(fontsArray);
    
    try {
      // Marks the input as having no metacodes; a failure is only logged and construction
      // continues.
      m_metaParserParms.setCanHaveMetacodes(false);
    } catch( ParmException e ) {
      m_logger.log(e);
    }

  }
  
  private void parseFormatTemplate() throws EistreamG360AdapterException {
    try {

      // A fresh table on each call; when a key appears twice, the later line wins.
      m_formatProperties = new Properties();
      Properties formatProperties = m_formatProperties;
      
      // read the template line by line; blank lines and lines
      // without '=' are skipped
      InputStreamReader isr = new InputStreamReader(m_fmtTemplateStream);
      // The reader decodes with the platform default charset.
      BufferedReader br = new BufferedReader(isr);
      String line = "";
      
      br.mark(1024);                       // set a marker
      while( (line = br.readLine()) != null ) {
        
        // read property lines of the form <key>[whitespace]=[whitespace]<value>
        if( line.length() > 0 ) {
          
          // Split at the first '=' only, with both sides trimmed: ' PAGELEN = 60 ' gives PAGELEN
          // and 60, while 'A=B=C' gives key A and value B=C.
          int equalsIx = line.indexOf('=');
          if( equalsIx > -1 ) {
            // we got a prop we care about
            final String pname = line.substring(0, equalsIx).trim();
            final String pvalue = line.substring(equalsIx+1).trim();
            
            formatProperties.put(pname, pvalue);
          }
        }
        
        br.mark(1024);              // set a new marker regardless of what the current line was
      }
      
    } catch( Exception ex ) {
      // Any read failure is wrapped, so the constructor fails before any JSL is built.
      throw new EistreamG360AdapterException( "Error parsing Format Template: "
                                            + ExceptionUtil.getLocalizedMessage(ex)
                                            , ex );
    }
  }
  
  /**
   * After a second pass this is the JSL rebuilt by that pass; the first one is discarded.
   */
  public Jsl getJsl() { return m_jsl; }

  private void processTemplate() {
    // Properties enumerates keys in hash-table order, not template order, so state set by other
    // keys, such as m_formFeedByte, is visible to a handler only if that key came earlier in this
    // enumeration.
    Enumeration e = m_formatProperties.keys();
    
    while( e.hasMoreElements() ) {
      final String key = (String)e.nextElement();
      final String value = m_formatProperties.getProperty(key);
      
      // Each key has its own try, so a bad value is logged and the remaining keys are still
      // handled.
      try {
        if(key.equals(CHARSET)) {
          processCharset(value);
        } else if(key.equals(CMDPOSITIONS)) {
          processCmdPositions(value);
        } else if(key.equals(DISPLAYPAGEHEADER)) {
          processDisplayPageHeader(value);
        } else if(key.equals(FORMAT_NAME)) {
          processFormatName(value);
        } else if(key.equals(FORMAT_TYPE)) {
          processFormatType(value);
        } else if(key.equals(FORMFEED)) {
          processFormFeed(value);
        } else if(key.equals(GOTOCHANNELPRINT)) {
          processGotoChannelPrint(value);
        } else if(key.equals(LINEFEED)) {
          processLineFeed(value);
        } else if(key.equals(LRECL)) {
          processLrecl(value);
        } else if(key.equals(PAGEHEADER)) {
          processPageHeader(value);
        } else if(key.equals(PAGELEN)) {
          processPageLen(value);
        } else if(key.equals(PRINTGOTOCHANNEL)) {
          processPrintGotoChannel(value);
        } else if(key.equals(PRINTSKIPLINES)) {
          processPrintSkipLines(value);
        } else if(key.equals(RECEND)) {
          processRecEnd(value);
        } else if(key.equals(RECENDISCMD)) {
        	processRecEndIsCmd(value);
        } else if(key.equals(RECTYPE)) {
          processRecType(value);
        } else if(key.equals(SKIPBYTES)) {
          processSkipBytes(value);
        } else if(key.equals(SKIPHEADERPAGES)) {
          processSkipHeaderPages(value);
        } else if(key.equals(SKIPLINESPRINT)) {
          processSkipLinesPrint(value);
        } else if(key.equals(SKIPONECTL)) {
          processSkipOneCtl(value);
        } else if(key.equals(TOPMARGIN)) {
          processTopMargin(value);
        } else {
            // its ok not to handle this at the statement level, but
            // log a message telling the user we havent handled it
            final StringBuffer sb = new StringBuffer();
            // Unknown keys are reported, not treated as errors.
            sb.append("Command ");
            sb.append("[");
            sb.append(key);
            sb.append(" = ");
            sb.append(value);
            sb.append("] is not supported");
            m_logger.log(sb.toString());
        }
      } catch( Exception ex ) {
        // The message carries the key, the value and the full exception text.
        final StringBuffer sb = new StringBuffer();
        sb.append("Error processing ");
        sb.append("[");
        sb.append(key);
        sb.append(" = ");
        sb.append(value);
        sb.append("]: ");
        sb.append(ExceptionUtil.getFullString(ex));
        m_logger.log(sb.toString());
      }
    }
    
    // Evaluated after all keys, so every flag is known; e.g. PAGELEN=50, LINEFEED=31,
    // CMDPOSITIONS=NONE, TOPMARGIN=0 and no FORMFEED key give true.
    m_ebtslf02Like = (m_bofIs50 && m_lineFeedIs0x31 && m_cmdPositionsIsNone
    					&& m_tofIs0 && m_noFormFeed);
  }
  
  /**
   * Return a blob of bytes suitable for writing into a ".JSL" file.
   */
  public byte[] getJslData() {
    
    // The banner is built as text and encoded US-ASCII, and the JSL bytes follow it unchanged.
    StringBuffer sb = new StringBuffer(300);
    sb.append("/************************************************************/\n");
    sb.append("/**** EistreamG360Adapter dynamic JSL                    ****/\n");
    sb.append("/****                                                    ****/\n");
    sb.append("/**** Generated by Example Docs(tm)                      ****/\n");
    sb.append("/****                                                    ****/\n");
    
    // Version fields go through leftPad with width 39 to fill the banner lines.
    ReadVersionInfo reader = new ReadVersionInfo();
    reader.setInit();
    VersionInfo verInfo = reader.getVersionInfo();
    
    if( verInfo == null ) {
      sb.append("/****   Version info unavailable.                        ****/\n");
    }
    else {
      sb.append("/****    Version: " + StringUtil.leftPad(verInfo.getSourceLabel(),39)    + "****/\n");
      sb.append("/**** Build date: " + StringUtil.leftPad(verInfo.getBuildDate(),39)     + "****/\n");
      sb.append("/****      Label: " + StringUtil.leftPad(verInfo.getSourceRevision(),39)   + "****/\n");
    }

    sb.append("/****                                                    ****/\n");
    sb.append("/****    http://www.vendor.example                       ****/\n");
    sb.append("/************************************************************/\n\n");
    final String header = sb.toString();
    // Starts empty so only the JSL bytes would be returned if encoding failed; US-ASCII is a
    // charset every Java platform must support.
    byte[] headerBytes = new byte[0];
    try {
      headerBytes = header.getBytes("US-ASCII");
    } catch (Exception e) {
      // unreachable
    }
    final byte[] jslBytes = m_jsl.getJslData();
    
    // join header + JSL bytes into a single result
    byte[] result = new byte[headerBytes.length + jslBytes.length];
    
    // The JSL bytes start right after the banner: with a 700-byte banner and 2000 JSL bytes, the
    // result is 2700 bytes with JSL at offset 700.
    System.arraycopy(headerBytes, 0, result, 0, headerBytes.length);
    System.arraycopy(jslBytes, 0, result, headerBytes.length, jslBytes.length);
    
    return result;
  }
  
  public String getJdlName() {
    return m_jdlName;
  }

  public String getJdeName() {
    return m_jdeName;
  }

  private void processCharset(String value) {
    // CHARSET = ASCII or EBCDIC - tell VOLUME function the code of the data volume
    JslStatementVolume volume = new JslStatementVolume(m_jde,m_jslManager);

    // Matching is case-sensitive; any other value leaves the JDE with no VOLUME statement.
    if(value.equals("ASCII")) {
      volume.setCode(JslKeyword.ASCII);
      m_jde.setVolume(volume);
    } else if(value.equals("EBCDIC")) {
      volume.setCode(JslKeyword.EBCDIC);
      m_jde.setVolume(volume);
    } else {
      m_logger.log("Statement [CHARSET = " + value + "] is unrecognized, ignoring"); 
    }
  }

  private void processCmdPositions(String value) {
    // CMDPOSITIONS = 1 - tells JSL what to do with line carriage controls (for input)
    // CMDPOSITIONS = NONE - input has no carriage controls
    // CMDPOSITIONS = FLOATED - not supported

    Object cconrs = null;

    // Only a single digit is accepted, turned into a zero-based offset: "1" gives 0 and "3" gives
    // 2; "10" falls through to unrecognized.
    if(value.length() == 1 && Character.isDigit(value.charAt(0))) {
      int position = Integer.parseInt(value);
      JslValueLinePcc pccType = new JslValueLinePcc(new JslValueInt(position-1), JslKeyword.NOTRAN);

      // The PCC offset lives on the LINE statement, which is created here if no earlier key made
      // it.
      ensureLineIsSetup();
      m_line.setPcc(pccType);

    } else if(value.equals("NONE")) {
      try {
        // Tells the parser the input has no carriage controls; this also feeds the ebtslf02 test.
        m_metaParserParms.setCc(false);
      } catch( ParmException e ) {
        m_logger.log(e);
      }
      m_cmdPositionsIsNone = true;
    } else if(value.equals("FLOATED")) {
      // not supported!
      m_logger.log("Statement [CMDPOSITIONS = FLOATED] is not supported, ignoring");
    } else {
      m_logger.log("Statement [CMDPOSITIONS = " + value + "] is unrecognized, ignoring");
    }
  }

  private void processDisplayPageHeader(String value) {
  }

  /**
   * FORMAT_NAME is read in initialize for the JDL name; nothing is added here.
   */
  private void processFormatName(String value) {
    // handled elsewhere....
  }

  private void processFormatType(String value) {
  }

  private void processFormFeed(String value) {
    // Creates the PCC and VFU structures if no earlier key did.
    ensureVfuAssignIsSetup();
    ensurePccAssignIsSetup();

    // build two async assign arrays (one for Vfu; one for Pcc)

    // Vfu
    JslValueVfuAssign asyncVfuAssign = new JslValueVfuAssign(new JslValueInt(1));
    asyncVfuAssign.addLineNo(new JslValueInt(1));
    m_vfuAssignArray.addAssign(asyncVfuAssign);

    // Pcc
    int pccValue = Integer.decode("0x" + value).intValue();
    // The value is hex without prefix: "0C" decodes to 12, which gets action SK1P; a value already
    // starting with 0x fails to decode and processTemplate logs it.
    m_pccAssign.addAssign(pccValue, "SK1P");

    // Recorded so LINEFEED and the skip and channel keys handled after this one ignore the same
    // byte.
    m_formFeedByte = pccValue;
    
    // A FORMFEED key rules out the ebtslf02 mode.
    m_noFormFeed = false;
  }

  private void processGotoChannelPrint(String value) {
    ensureVfuAssignIsSetup();
    ensurePccAssignIsSetup();

    // value is a comma delimited string of hex:decimal pairs where the
    // hex number represents the code being printed and the decimal number
    // represents one-based values of lines to be printed if the hex number
    // precedes the data

    StringTokenizer st = new StringTokenizer(value,",");
    // Channel numbers start at 1 and advance only for tokens that produce an assign, so skipped
    // tokens leave no gaps.
    int asyncLines = 1;

    while(st.hasMoreTokens()) {
      String token = st.nextToken();
      // A token with no colon makes substring throw; processTemplate logs it, and tokens handled
      // before it keep their assigns.
      int colonIx = token.indexOf(':');

      String pccValueStr = token.substring(0,colonIx);
      String lineNoStr = token.substring(colonIx+1);

      int pccValue = Integer.decode("0x" + pccValueStr).intValue();
      int lineNo = Integer.parseInt(lineNoStr);

      if( lineNo == 0 ) {
        m_logger.log("Token '" +token+ "' in command GOTOCHANNELPRINT "
          + "is being ignored. There is no mapping for line 0 in Metacode."); 
        
        // continue parsing
        continue;
      }

      if( pccValue == m_formFeedByte ) {
        // skip form feed when processing async  print lines
        continue;
      }

      // build two async assign arrays (one for Vfu; one for Pcc)

      // Vfu
      JslValueVfuAssign asyncVfuAssign = new JslValueVfuAssign(new JslValueInt(asyncLines));
      asyncVfuAssign.addLineNo(new JslValueInt(lineNo));
      m_vfuAssignArray.addAssign(asyncVfuAssign);

      // Pcc
      m_pccAssign.addAssign(pccValue, "SK" + asyncLines + "P" );

      // Advanced only after both assigns so the VFU channel and the PCC action number stay equal.
      asyncLines++;
    }
  }

  private void processLineFeed(String value) {
	if (m_ebtslf02Like) {
        ensureVfuAssignIsSetup();

        // Vfu
        JslValueVfuAssign asyncVfuAssign = new JslValueVfuAssign(new JslValueInt(1));
        asyncVfuAssign.addLineNo(new JslValueInt(1));
        m_vfuAssignArray.addAssign(asyncVfuAssign);

        //Pcc stuff applied only if this is not ebtslf02 because ebtslf02 has async print line to skip one line
        return;
	}
	
	
    ensurePccAssignIsSetup();

    // E.g. "31" decodes to 49, the character '1', which sets m_lineFeedIs0x31; the byte gets SP1P
    // unless it is the form-feed byte.
    int pccValue = Integer.decode("0x" + value).intValue();
    if( pccValue != m_formFeedByte ) {
      m_pccAssign.addAssign(pccValue, "SP1P");
      if( pccValue == '1' ) {
        m_lineFeedIs0x31 = true;
      }
    }
  }

  private void processLrecl(String value) {
    try {
      // E.g. 133 gives directive {f133}, which replaces the first input FileDef's directives;
      // setDelimeters later appends to it. A non-number or a missing entry is logged.
      int lrecl = Integer.parseInt(value);
  
      String td = "{f" + lrecl + "}";
      m_metaParserParms.getFdInput().getEntry(0).setDirectives(td);

    } catch( Exception e ) {
      m_logger.log(e);
    }
  }
  
  private void processPageHeader(String value) {
    final String tableName = "THEADER";
    final String criteriaName = "CHEADER";

    // value is a comma delimited pair from the EISTREAMG360
    // format template parameter PAGEHEADER, where the first
    // value is the string to compare and the
    // second value is what position in the line to start checking

    int commaIx = value.indexOf(',');
    // Split at the first comma: "PAGE,2" gives pattern PAGE and column 2; a value with no comma
    // makes substring throw, which processTemplate logs.
    final String headerPattern = value.substring(0,commaIx);
    final String colStartStr = value.substring(commaIx+1);

    final int colStart = Integer.parseInt(colStartStr);

    // create the table
    JslStatementTable table = new JslStatementTable(m_jdl, m_jslManager);
    // The pattern bytes use the platform default charset.
    JslValueString string = new JslValueString( headerPattern.getBytes()
                                              , 1
                                              , 'E');
    ArrayList constant = new ArrayList();
    constant.add(string);
    table.setConstant(new JslValueTableConstant(constant));

    m_jdl.addTable(tableName, table);

    // create the criteria
    JslStatementCriteria criteria = new JslStatementCriteria(m_jdl, m_jslManager);
    criteria.setConstant(new JslValueCriteriaConstant( new JslValueInt(colStart)
                                                     , new JslValueInt(headerPattern.length())
                                                     , true
                                                     , new JslValueRef(tableName)));
    criteria.setLinenum(new JslValueCriteriaLinenum(new JslValueInt(1)));

    m_jdl.addCriteria(criteriaName, criteria);

    // create and add RPAGE to JDE
    JslStatementRpage rpage = new JslStatementRpage(m_jde, m_jslManager);
    // A new page starts at once when CHEADER matches.
    rpage.setTest(new JslValueTest(new JslValueRef(criteriaName)));
    rpage.setWhen(JslKeyword.NOW);

    m_jde.setRpage(rpage);
  }

  private void processPageLen(String value) {
    ensureVfuIsSetup();

    // In the second pass any value is replaced by 62; m_bofIs50 is tested on the final value but
    // stays true from the first pass.
    int bof = Integer.parseInt(value);
    if( m_ebtslf02Like ) {
    	bof = 62;
    }
    
    m_vfu.setBof(new JslValueInt(bof));
    if(bof == 50) {
    	m_bofIs50 = true;
    }
  }

  private void processPrintGotoChannel(String value) {
    ensureVfuAssignIsSetup();
    ensurePccAssignIsSetup();

    // value is a comma delimited string of hex:decimal pairs where the
    // hex number represents the code being printed and the decimal number
    // represents one-based values of lines to be printed after the hex number
    // precedes the data

    StringTokenizer st = new StringTokenizer(value,",");
    int asyncLines = 1;

    while(st.hasMoreTokens()) {
      String token = st.nextToken();
      int colonIx = token.indexOf(':');

      String pccValueStr = token.substring(0,colonIx);
      String lineNoStr = token.substring(colonIx+1);

      int pccValue = Integer.decode("0x" + pccValueStr).intValue();
      int lineNo = Integer.parseInt(lineNoStr);

      if( lineNo == 0 ) {
        m_logger.log("Token '" +token+ "' in command PRINTGOTOCHANNEL "        
          + "is being ignored. There is no mapping for line 0 in Metacode.");
        
        // continue parsing
        continue;
      }

      if( pccValue == m_formFeedByte ) {
        // skip form feed when processing async print lines
        continue;
      }

      // build two async assign arrays (one for Vfu; one for Pcc)

      // Vfu
      JslValueVfuAssign asyncVfuAssign = new JslValueVfuAssign(new JslValueInt(asyncLines));
      asyncVfuAssign.addLineNo(new JslValueInt(lineNo));
      m_vfuAssignArray.addAssign(asyncVfuAssign);

      // Pcc
      m_pccAssign.addAssign(pccValue, "PSK" + asyncLines );

      asyncLines++;
    }
  }

  private void processPrintSkipLines(String value) {
    ensurePccAssignIsSetup();
    StringTokenizer st = new StringTokenizer(value, ",");

    while( st.hasMoreTokens() ) {
      String t = st.nextToken();
      int i = t.indexOf(':');

      String pccValueStr = t.substring(0,i);
      String numOfLinesToSkipStr = t.substring(i+1);

      // E.g. "40:2" gives byte 64 with action PSP2.
      int pccValue = Integer.decode("0x" + pccValueStr).intValue();
      int numOfLinesToSkip = Integer.parseInt(numOfLinesToSkipStr);

      if( pccValue == m_formFeedByte ) {
        continue;
      }

      m_pccAssign.addAssign(pccValue,"PSP" + numOfLinesToSkip);
    }
  }

	private void processRecEnd(String value) {
	}

    /**
     * Appends a RECDELIM directive listing every control byte with a PCC assignment, by its index
     * in the table; for example bytes 0x05 and 0xF1 give "{RECDELIM-05:+05/f1:+f1}". Nothing is
     * changed when there is no PCC assignment, no input file definition or no first entry.
     */
    private void setDelimeters() {
    	// Only called when RECENDISCMD is YES. m_pccAssign is created lazily, so a template that
    	// assigns no control byte, such as an ebtslf02 one without skip or channel entries, has none.
    	if (m_pccAssign == null) {
    		return;
    	}
    	// The array index is the control byte, so index 5 stands for byte 0x05.
    	String[] cctln = m_pccAssign.getAllCclns();
    	
		try {
		    FileDefList fdList = m_metaParserParms.getFdInput();
		    if( fdList != null ) {
			    FileDef fd = fdList.getEntry(0);
				if( fd != null ) {
					
					
					// Existing directives, such as LRECL's {f133}, are kept and RECDELIM follows
					// them.
					String td = fd.getDirectives();
					
					td += "{RECDELIM-";
					
					// Ok, build the RECDELIM directive
					boolean isFirst = true;
					for(int i=0;i<cctln.length;i++) {
						if(cctln[i] != null) {
							if(!isFirst) {
								td += "/";
							}
							td += getHexValue(i) + ":+" + getHexValue(i);
							isFirst = false;
						}
					}
					td += "}";
					
					fd.setDirectives(td);
				}
		    }

		} catch( ParmException e ) {
			// A failing parameter read is logged and the directives stay unchanged.
			m_logger.log(e);
		}
		
    }
	private void processRecEndIsCmd(String value) {
		// Matched case-insensitively, e.g. yes; any other value leaves the flag false after
		// initialize cleared it.
		if(value.equalsIgnoreCase(YES)) {
			m_delimIsData = true;
		}
	}

	private void processRecType(String value) {
	}

	private void processSkipBytes(String value) {
	}

  private void processSkipHeaderPages(String value) {
    // E.g. 2 header pages gives start page 3; a non-number throws to processTemplate, while a
    // ParmException is logged here.
    int numOfPagesToSkip = Integer.parseInt(value);
    try {
      m_metaParserParms.setStartPage(1 + numOfPagesToSkip);
    } catch( ParmException e ) {
      m_logger.log("Could not update StartPage: " + e.getMessage());
    }
  }

  private void processSkipLinesPrint(String asyncValues) {
    ensurePccAssignIsSetup();
    StringTokenizer st = new StringTokenizer(asyncValues,",");

    while( st.hasMoreTokens() ) {
      String t = st.nextToken();
      int i = t.indexOf(':');

      String pccValueStr = t.substring(0,i);
      String numOfLinesToSkipStr = t.substring(i+1);

      // E.g. "20:3" gives byte 32 with action SP3P, unlike PRINTSKIPLINES, which would give PSP3.
      int pccValue = Integer.decode("0x" + pccValueStr).intValue();
      int numOfLinesToSkip = Integer.parseInt(numOfLinesToSkipStr);

      if( pccValue == m_formFeedByte ) {
        continue;
      }

      m_pccAssign.addAssign(pccValue,"SP" + numOfLinesToSkip + "P");
    }
  }

  private void processSkipOneCtl(String value) {
    processSkipBytes("1");
  }

  private void processTopMargin(String value) {
    ensureVfuIsSetup();
    
    // TOF is one past the margin: 3 lines gives 4, and 0 gives 1 and sets m_tofIs0.
    int numOfLinesToSkip = Integer.parseInt(value);
    m_vfu.setTof(new JslValueInt(numOfLinesToSkip + 1));
    if(numOfLinesToSkip == 0) {
    	m_tofIs0 = true;
    }
  }

  private void processPageSize(JslStatementOutput o) {
    JslValueOutputPapersize size = o.getPapersize();
    
    // extract page size from REPORTLIST and use it to 
    // override the output() statement in JDE() statement of JSL

    size = new JslValueOutputPapersize(
      new JslValueSize(m_reportListEntry.getPageWidth(), JslValueSize.IN), 
      new JslValueSize(m_reportListEntry.getPageHeight(), JslValueSize.IN));

    // Width and height come from the report list entry in inches; only called when that entry is
    // non-null.
    o.setPaperSize(size);
    
    size = o.getPapersize();
  }

  private void ensureLineIsSetup() {
    // One LINE per pass; initialize(true) nulls it so the second pass attaches a new one to the
    // new JDE.
    if(m_line == null) {
      m_line = new JslStatementLine(m_jde,m_jslManager);
      m_jde.setLine(m_line);
    }
  }

  private void ensurePccAssignIsSetup() {
    // Registers PCC1 in the JDL and points LINE at it, so the first PCC use also creates LINE.
    if(m_pccAssign == null) {
      JslStatementPcc pcc = new JslStatementPcc(m_jdl,m_jslManager);
      m_pccAssign = new JslValuePccAssign();
      pcc.setAssign(m_pccAssign);
      m_jdl.addPcc(PCC_ID, pcc);
      ensureLineIsSetup();
      m_line.setPccType(new JslValueRef(PCC_ID));
    }
  }

  private void ensureVfuIsSetup() {
    if(m_vfu == null) {
      // Registers VFU1 in the JDL and points LINE at it.
      m_vfu = new JslStatementVfu(m_jdl,m_jslManager);
      ensureLineIsSetup();
      m_jdl.addVfu(VFU_ID,m_vfu);
      m_line.setVfu(new JslValueRef(VFU_ID));
    }
  }

  private void ensureVfuAssignIsSetup() {
    if(m_vfuAssignArray == null) {      
      // The assign array is owned by VFU1, so it is created after the VFU.
      ensureVfuIsSetup();
      m_vfuAssignArray = new JslValueVfuAssignArray();
      m_vfu.setAssignArray(m_vfuAssignArray);
    }
  }
  
  public static void main(String[] args) { 
    // Needs the template folder, the output folder and the default font name.
    if(args.length < 3) {
      printUsage();
    } else {
      try {
        File inputFolder = new File(args[0]);
        File outputFolder = new File(args[1]);
  
        // Each .fmt file in the input folder is converted on its own.
        File[] files = FileUtil.listFiles(inputFolder, "fmt");
  
      
        for(int i=0;i<files.length;i++) {
          File f = files[i];
    
          InputStream fmtStream = new FileInputStream(f);
          MetaParserParm metaParms = new MetaParserParm();
          // One input FileDef so LRECL and setDelimeters find entry 0.
          metaParms.getFdInput().addEntries(new FileDef("inputFile"));
          ISelverixLogger logger = new SystemOutLogger();
                
          // Line spacing 0 and no report entry, so no spacing, a 0,0 origin and no paper size.
          FormatTemplateProcessor fmt = new FormatTemplateProcessor(fmtStream, args[2], 0, metaParms, logger, null, null);
          byte[] jsl = fmt.getJslData();
          
          // Output is named after the JDL name, so two templates with the same FORMAT_NAME write
          // to the same files.
          FileOutputStream fos = new FileOutputStream(outputFolder.getAbsolutePath() + File.separator + fmt.getJdlName() + ".jsl");
          
          fos.write(jsl);
          
          // Saves the parser parameters the template changed, such as cc, start page and
          // directives.
          ParmObjectWriter.export(metaParms, outputFolder.getAbsolutePath() + File.separator + fmt.getJdlName() + ".mpp", false, false);
          
          fmtStream.close();
          fos.close();
        }
      } catch(Exception e) {
        // Any failure ends the loop, so files after the failing one are not converted.
        e.printStackTrace();
        System.out.println("\n");
        printUsage();
      }
    }
  }
  
  public static final void printUsage() {
    System.out.println("Usage: ");
    System.out.println("  java com.selverix.d2e.transform.component.meta.parser.api.g360.FormatTemplateProcessor ");
    System.out.println("                                                                 <formatTemplateFolder>");
    System.out.println("                                                                 <outputJslFolder>");
    System.out.println("                                                                 <defaultFontName>");
  }
  
  private String getHexValue(int value) {
	  // Lower-case hex padded to two digits: 5 gives 05 and 241 gives f1.
	  String s = Integer.toHexString(value);
	  if(s.length() < 2) {
		s = "0" + s;
	  }
	  return s;
  }
}
