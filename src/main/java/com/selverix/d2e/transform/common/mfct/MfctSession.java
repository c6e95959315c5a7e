/*
 * Holds the per-job state around an Mfct: it builds or loads that Mfct, passes font and color
 * queries to it, and gathers the fonts that get correlated during a run. Fonts registered through
 * includeFont are kept both by unique name and in insertion order, and the update methods walk
 * that ordered list to push glyph, ICU code page, hex mapping, raster and translation-table
 * settings into each matching font. Mapping messages are queued during the run and written in one
 * pass by writeCorrelationMessages, either as the queued messages or as one report per font. Debug
 * settings can then dump glyph usage to text files and render glyphs into TIFF images. ICU tables
 * load through the job's resource cache, and a per-id record keeps a table that failed once from
 * being tried again.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.dcom.CompressEnum;
import com.selverix.d2e.dcom.TiffWriter;
import com.selverix.d2e.dcom.TiffWriterParm;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.messages.FontMappingMessage;
import com.selverix.d2e.transform.common.mfct.messages.MappedFontMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnmappedFontMessage;
import com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParm;
import com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParm;
import com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.parm.HexMapParm;
import com.selverix.d2e.util.encoding.parm.RasterParm;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.framework.util.message.BaseMessage;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class MfctSession {

   /**
    * Set only by the two job constructors. loadResource, getIoUtility and job-variable
    * substitution all go through it, so a session built with the other constructors cannot use
    * those paths until a job exists.
    */
   private Job m_job;

   private static DebugContext m_dcObtainMfct = Debug.getDC("com.selverix.d2e.transform.common.mfct.MfctSession.obtainMfct");
   private static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.mfct.MfctSession");
   private static DebugContext m_dcMapAfpTextElements = Debug.getDC("com.selverix.d2e.transform.common.mfct.MfctSession.mapAfpTextElements");
   private static DebugContext m_dcDrawGlyphs = Debug.getDC("com.selverix.d2e.transform.common.mfct.MfctSession.drawGlyphs");

   /**
    * The table that all font and color queries are delegated to. It is built from parameters,
    * loaded as a cached resource, parsed by loadMfct or injected through setMfct.
    */
   private Mfct m_mfct;

   /**
    * Only stored and returned here; it is set from outside through setFontEnvironmentSession.
    */
   private FontEnvironmentSession m_fontEnvSession;

   /**
    * Queued classic-form correlation messages. They are written only when the old message format
    * is selected and the classic format check holds.
    */
   private Vector m_classicCorrelationMessages = new Vector();

   /**
    * Queued framework-form messages, written in the old message format when the classic format
    * check does not hold.
    */
   private Vector m_fwCorrelationMessages = new Vector();
   
   /**
    * Both collections are filled together by includeFont. The table is keyed by unique name for
    * lookups and the mapping report, and the vector keeps insertion order for index access and the
    * update loops.
    */
   private Hashtable m_fontCorrelationCache = new Hashtable();
   private Vector m_fontCorrelationVector = new Vector();

	/**
	 * Read by loadIcuTable, which calls getEntryCount on it, so it must be non-null before any ICU
	 * table is requested.
	 */
	private FileDefList m_fdIcuTables;

	/**
	 * Gates dumpGlyphInfo. The dump runs only when this flag is set and the matching debug level
	 * is also enabled.
	 */
	private boolean m_isGlyphInfoActive = false;
	
	/**
	 * This class only stores this flag and hands it back; it does not act on it.
	 */
	private boolean m_autoMapFonts = false;

	// ICU table id -> whether loading it succeeded
	private HashMap m_icuTablesLoaded = new HashMap();
	
	/**
	 * Receives every correlation and ICU error message. It can be replaced through
	 * setMessageHandler, which the job-free constructors need because they leave it null.
	 */
	private LogMessageHandler m_messageHandler; 
	
	/**
	 * Leaves job, table, handler and ICU definitions unset, so callers must inject what they use.
	 */
	public MfctSession(){};
	/**
	 * Wraps an existing Mfct without a job or message handler.
	 */
	public MfctSession(Mfct mfct){
		m_mfct = mfct;	
	}
	
	/**
	 * Constructor
	 * 
	 * @param   job           Job this session belongs to
	 * @param   parm          MFCT parameters
	 * @param   fdIcuTables   File definitions of the ICU tables
	 */
		
 
	public MfctSession(Job job, MfctParm parm, FileDefList fdIcuTables) throws InterruptedException, ResourceLoaderException {
  	
	  	// The job must be stored before anything else, because the message handler set-up reads
	  	// its filter through this field.
	  	m_job = job;
	
	    m_fdIcuTables = fdIcuTables;
	    
	    //Initialize log message handler
	    JobComponentSignature sig = new JobComponentSignature(job.getJobRecord(), "Job.Mfct", null);
	  	// The report is looked up by the job's name, so all components of one job log into the
	  	// same report.
	  	Report report = ReportFactory.getReport(job.getJobName());
	  	m_messageHandler = new JobLogMessageHandler(sig, report);
	  	m_messageHandler.setMessageFilter(m_job.getMessageFilter());
	    
		// Builds a fresh Mfct and hands it this session together with the parameters, so the Mfct
		// can reach the job, handler and ICU definitions while it applies them.
		m_mfct = new Mfct();
	  	m_mfct.setParms(this, parm);
	  	
	  	
	}
	
 
	public MfctSession(Job job, FileDefList fileDefList, FileDefList fdIcuTables) throws InterruptedException, ResourceLoaderException {
	  	
  	m_job = job;

    m_fdIcuTables = fdIcuTables;
    
    
  	//Initialize log message handler
	JobComponentSignature sig = new JobComponentSignature(job.getJobRecord(), "Job.Mfct", null);
	Report report = ReportFactory.getReport(job.getJobRecord().getJobName());
	m_messageHandler = new JobLogMessageHandler(sig, report);
  	m_messageHandler.setMessageFilter(m_job.getMessageFilter());
  	
    // The name is first expanded with job variables and then has one "dir/.." step folded away at
    // a time, for example a/b/../c.mfct becomes a/c.mfct.
    String mfctName = resolveRelativePathVariable(
        Mfct.getResourceName(m_job, fileDefList));

      // Going through the job's resource cache means sessions with the same resolved name can
      // share one Mfct. The loader's cache type is copied onto the result so the Mfct records how
      // it was cached.
      MfctResourceLoader resourceLoader = new MfctResourceLoader(this, fileDefList);

      m_mfct = (Mfct) loadResource(mfctName, resourceLoader);
      m_mfct.setCacheType(resourceLoader.getCacheType());

  }
  
	/**
	 * Replaces the handler that all later correlation and ICU messages go to.
	 */
	public void setMessageHandler(LogMessageHandler handler){
		m_messageHandler = handler;
	}

	/**
	 * Loads (and possibly caches) an IResource object.
	 * 
	 * @param   resourceKey        Resource key string that identifies the
	 *                             resource globally.
	 * @param   resourceLoader     Object that can construct the resource.
	 * @return                     Loaded resource.
	 * @throws  ResourceLoaderException     
	 
	 */
	public IResource loadResource(String resourceKey, IResourceLoader resourceLoader) throws ResourceLoaderException{
		// Delegates caching to the job: the key identifies the resource for the whole job, and the
		// loader builds it only when the cache has no entry.
		return m_job.loadResource(resourceKey, resourceLoader);
	}

	private final String resolveRelativePathVariable(String mfctName) {

	    // Job variables are replaced before the ".." folding, so variables that expand to relative
	    // parts are folded too.
	    mfctName = m_job.substituteJobVariables(mfctName);
	    return resolveRelativePath(mfctName);
	  }

	  //----------------------------------------------------------------------------

	  private final String resolveRelativePath(String mfctName) {

	    // Only the first ".." is looked at, and only when it sits between two separators. Tracing
	    // a/b/../c with "/" as separator: pre is a/b/ and post is /c; pre is trimmed to a/b, then
	    // cut at its last separator to a, and joined with /c to give a/c, which is resolved again.
	    // Any other form is returned unchanged.
	    int pos = mfctName.indexOf("..");
	    if (pos != -1) {
	      String pre = mfctName.substring(0, pos);
	      String post = mfctName.substring(pos + 2);
	      String separator = System.getProperty("file.separator");
	      if (pre.endsWith(separator) &&
	          post.startsWith(separator)) {

	        pre = pre.substring(0, pre.length() - separator.length());
	        pos = pre.lastIndexOf(separator);
	        // For b/../c, pre shrinks to b with no separator left. post drops its leading
	        // separator and pre becomes empty, so the result is c rather than /c.
	        if (pos == -1) {
	          // A single leading directory leaves no separator; the remainder stays relative.
	          post = post.substring(separator.length());
	          pos = 0;
	        }
	        pre = pre.substring(0, pos);
	        pre = pre.concat(post);
	        // The recursion folds the next ".." in the shortened name. The assignment that follows
	        // does not affect the returned value.
	        mfctName = resolveRelativePath(pre);
	        pos = -1;
	      }
	    }

	    return mfctName;
	  }

  /**
   * Queries the output font for the given input section and text semantics flags.
   * 
   * @return   Object with the output font
   */
  public MfctXifFont queryOutputFont(String inputSectionName,
      int textSemanticsFlags) {

    // The session passes itself so the Mfct can record mapped and unmapped results back here
    // through the issue methods and includeFont.
    return m_mfct.queryOutputFont(this, inputSectionName, textSemanticsFlags);
  }

  
 

  //===========================================================================
  // Help Methods
  //===========================================================================

  /**
   * Queries the color mapping for the specified AFP color given a section name.
   */
  public MfctColor queryAfpColor(AfpColor afpColor) {
    // Uses the section named "DEFAULT" when the caller has no section.
    return queryAfpColor("DEFAULT", afpColor);
  }

  public MfctColor queryAfpColor(String inputSectionName, AfpColor afpColor) {
    return m_mfct.queryAfpColor(this, inputSectionName, afpColor);
  }

  /**
   * Queries the color mapping. The input value is simply a string that
   * identifies the color.
   */
  public MfctColor queryColor(String inputSectionName) {
    return m_mfct.queryColor(this, inputSectionName);
  }

  /**
   * Gets the number of fonts in the document.
   * 
   * @return   Number of output font definitions.
   */
  public int getFontCount() {

    // Counts the vector, so a font included twice under the same unique name counts twice even
    // though the name table holds it once.
    return m_fontCorrelationVector.size();
  }

  /**
   * Gets a font object by index
   *
   * @param   i  Font index
   *
   * @return   Font object
   */
  public MfctXifFont getFontByIndex(int i) {
  	  	
    // Indexes follow includeFont order. An index outside 0 to getFontCount()-1 makes the vector
    // throw.
    return (MfctXifFont) m_fontCorrelationVector.elementAt(i);
  }

  /**
   * Gets a font object by name.
   *
   * @param   name  Font name
   *
   * @return   Font object, or NULL if the font is not found
   */
  public MfctXifFont getFontByName(String name) {

    // The key is the font's unique name as given to includeFont. It returns null when no font was
    // included under that name.
    return (MfctXifFont) m_fontCorrelationCache.get(name);
  }

  //===========================================================================
  // START -- Methods for writing out font mapping messages
  //===========================================================================

  /**
   * Method getMessageHandler.
   * @return LogMessageHandler
   */
  public LogMessageHandler getMessageHandler() {
    return m_messageHandler;
  }

  /**
   * Finds the relative path offset into a filename
   */
  private final int getRelativePathOffset(String absName) {

    int pos = -1;
    // Returns the index of the first ':' in the name, or -1 when there is none.
    pos = absName.indexOf(":"); 

    return pos;
  }
  
  public void addCorrelationMessage(Message classicMessage, BaseMessage fwMessage) {
    // Each argument is optional on its own; a null one is skipped while the other is still queued.
    if (classicMessage != null)
      m_classicCorrelationMessages.addElement(classicMessage);
    if (fwMessage != null)
      m_fwCorrelationMessages.addElement(fwMessage);
  }
   
  /**
   * Clears the component messages
   */
  public void clearCorrelationMessages() {
    // Empties both queues. The font lists and the mapping report data are left as they are.
    m_classicCorrelationMessages.clear();
    m_fwCorrelationMessages.clear();
  }
  
  
  /**
   * Writes the component messages.
   */
  public void writeCorrelationMessages() {

    DebugContext dc = m_dc;
    String lineSep = System.getProperty("line.separator");
    
    // Three outputs are possible. In the old format, the queued classic messages are written when
    // the classic check holds, and the queued framework messages are written otherwise. In the new
    // format, one report is built per included font and the queues are ignored.
    if (!D2eProcess.getInstance().getUseNewMfctFontMappingMessageFormat()){ 
      // write all Classic Correlation Messages
      if (ClassicFormatCheck.isClassicFormat()) {
        for (int i = 0; i < m_classicCorrelationMessages.size(); i++) {
          Message msg = (Message) m_classicCorrelationMessages.elementAt(i);
          m_messageHandler.logMessage(msg);
        }
      }else{
        for (int i = 0; i < m_fwCorrelationMessages.size(); i++) {
          BaseMessage fwMsg = (BaseMessage)m_fwCorrelationMessages.elementAt(i);
          m_messageHandler.log(fwMsg);
        }
      }  
    }else{   
      String inputFontDesc; 
      String resolvedFontInfo;
                  
      // The loop runs on the table's size with its key enumeration, so each distinct unique name
      // is reported once. The order is the table's own, not the order in which fonts were
      // included.
      int numFonts = m_fontCorrelationCache.size();
      Enumeration keys;
      String key;
      MfctXifFont mfctFont;
      XifFont inputFont;
      FontMapping fontMapping;
      OutputFont outputFont;      
          
      OutputFont usedOutputFont;

      OutputFontTable ofTable;
      boolean[] usedOutputFonts;

      StringBuilder buf = new StringBuilder();

      keys = m_fontCorrelationCache.keys();  
         
      for (int i=0; i<numFonts; i++) {
        key = (String) keys.nextElement();
        mfctFont = (MfctXifFont) m_fontCorrelationCache.get(key);
        inputFont = mfctFont.getXifFont();
        fontMapping = mfctFont.getFontMapping();
        ofTable = mfctFont.getOutputFontTable();
        // One flag per output font type, indexed 0 to NUMBER_OF_TYPES-1. Only types whose flag is
        // set get a mapping block below.
        usedOutputFonts = ofTable.getUsedOutputFonts();

        buf.append(lineSep);

        buf.append("    Point size = " + inputFont.getPointSize() + "pt");
        buf.append(lineSep);
        buf.append("    Hor. Scale = " +inputFont.getHorizontalScaleFactor());           
              
        // Only PDF input fonts add source, encoding and raster details. Other input kinds stop
        // after point size and horizontal scale.
        if (inputFont instanceof PdfXifFont){
          PdfXifFont inputFont2 = (PdfXifFont) inputFont;          
          buf.append(lineSep);
            
          if (inputFont2.isType3()) {
            buf.append("    Source     = Type3");
          } else if (inputFont2.isEmbedded()) {
            buf.append("    Source     = Embedded");
          } else {
            buf.append("    Source     = Not Embedded");
          }

          buf.append(lineSep);
          buf.append("    Encoding   = " + inputFont2.getEncoding());

          buf.append(lineSep);
          if (inputFont2.canRaster()) {
            buf.append("    Can raster = true");
          } else {
            buf.append("    Can raster = false");
          }             
        }
            
        boolean isUsed = false;
          
        // isUsed stays false when no type flag is set, and that later adds the "No text printed"
        // line instead of any mapping block.
        for (int j=0; j<OutputFontType.NUMBER_OF_TYPES; j++) { 
          if (usedOutputFonts[j]) {  
            isUsed = true;
            outputFont = ofTable.getOutputFont(j);
                  
            buf.append(lineSep);                     

            buf.append("    Mapping type = ");
            // The checks run in a fixed order, so a font that is both a program default and an
            // environment font is reported as a program default. Only fonts that match none of the
            // checks are labelled user mappings.
            if (outputFont.isSysDefault()) {
              buf.append("Default Mapping (Program Default)");
            } else if (outputFont.isDefault()) {
              buf.append("Default Mapping (MFCT Default)");
            } else if (outputFont.isEnvironmentFont() == true) {   
              buf.append("Auto Mapping (Font Environment)");
            } else if (outputFont.isOsFont()) {
              buf.append("Auto Mapping (JVM)");
            } else {
              buf.append("User Mapping (MFCT)");
            }

            
            buf.append(lineSep);            
            buf.append("    Mapping name = ");
            buf.append(fontMapping.getOutputFonts().getName());
            buf.append(lineSep);
            buf.append("        Output font type = ");
            buf.append(outputFont.getType());
            buf.append(lineSep);
            buf.append("            Pt. size adjust  = ");
            buf.append(fontMapping.getRatio());
            // The resolved size is shown only when the ratio differs from exactly 1.0, for example
            // a ratio of 1.2 on a 10pt input adds the resolved size.
            if (fontMapping.getRatio() != 1.0f) {
              buf.append(" (resolved pt. size  = " + mfctFont.getResolvedPointSize() + ")");
            }

            MfctColor mfctColor = fontMapping.getMfctColor();
              
            if (mfctColor != null) {
              buf.append(lineSep);
              buf.append("            Color overide    = ");
              buf.append(mfctColor);
            }

            buf.append(lineSep);
            buf.append("            Mapped font      = ");
            buf.append(outputFont.getDescription(true));    

            buf.append(lineSep);
            buf.append("            Actual used font = ");
            // When the input font itself is used, no output font description is printed at all.
            if (mfctFont.useInputFont()) {
              buf.append("Source font");
            } else {
              usedOutputFont = outputFont;
              // The output font may delegate to another font that was actually used; when one is
              // set, that font is described instead of the mapped one.
              if (outputFont.getUsedOutputFont() != null) {
                usedOutputFont = outputFont.getUsedOutputFont();
              }

              buf.append(usedOutputFont.getDescription(true));

              // An environment font without a source location is reported as found through the
              // JVM. A JVM font whose mapping asked for an environment font is reported as not
              // found in the environment.
              if (usedOutputFont.isEnvironmentFont() == true) {
                String str = usedOutputFont.getSourceLocation();

                if (str == null) {
                  str = "Not located in font environment, is JVM font";
                }

                buf.append(" (" + str + ")");
              } else if (usedOutputFont.isOsFont() == true) {
                if (outputFont.isEnvironmentFont() == true) {
                  buf.append(" (Not located in font environment, JVM font)");
                } else {
                  buf.append(
                    " (JVM Font, on the locations that available to a Java application on a particular platform.");
                  buf.append(lineSep);
                  buf.append("                              ");
                  buf.append(
                    "usually for window system: it's under C:\\Windows\\Fonts; for unix: /java/jre/lib/fonts/ )");
                }
              }
            }
          }
        }
              
        // The input font description becomes the message label, and the built lines become its
        // text.
        String fontIdLabel = lineSep + "Input font = " + inputFont.getDescription();
 
        if (!isUsed) {
          buf.append(lineSep + "    Usage      = No text printed");
        }

        String userText = buf.toString();

        m_messageHandler.log(new FontMappingMessage(fontIdLabel, userText));

        // The buffer is reused, so it must be emptied before the next font's report.
        buf.delete(0, buf.length());
      }     
    }
    
    // Level 15 only asks for the dump; dumpGlyphInfo still returns at once unless glyph info is
    // active.
    if (dc.isEnabled(15)) {
      dumpGlyphInfo();
    }
    
  }
  
  //===========================================================================
  // END -- Methods for writing out font mapping messages
  //===========================================================================
  
  /**
   * Loads and parses a MFCT document.
   * 
   * @param   in             Input stream containing a MFCT document.
   * @throws  Exception 
   */
  public void loadMfct(D2EInputStream in) throws Exception {

    // Reuses an Mfct that is already present and creates one only when none exists, so setMfct or
    // a constructor can prepare the instance that gets loaded.
    if (m_mfct == null) {
      m_mfct = new Mfct();
    }
    
    m_mfct.load(this, in);
  }

  
  public void setMfct(Mfct mfct) {
  	this.m_mfct = mfct;	
  }
  
  
  /**
   * Gets the current MFCT
   */
  public Mfct getMfct() {
    return m_mfct;
  }

  public Job getJob() {
    return m_job;
  }
  /**  
   * Saves the source MFCT document.
   * 
   * @param   out            Output stream for the exported MFCT document.
   */
  public void saveMfct(D2EOutputStream out) throws Exception{
    // Needs an Mfct to be present; the session is passed so the Mfct can use its job and handler
    // while writing.
    m_mfct.save(this, out);
  }
  
  public void setFontEnvironmentSession(FontEnvironmentSession fontEnvSession) {
    m_fontEnvSession = fontEnvSession;
  }

  /**  
   * Gets current FontEnvironmentSession.
   */
  public FontEnvironmentSession getFontEnvironmentSession() {
    return m_fontEnvSession;
  }

  /**
   * Gets the IO Utility object for this session.
   * 
   * @return   IO utility object
   */
  public IoUtility getIoUtility() {
	  // Depends on the job, so it is available only on sessions built with a job.
	  return m_job.getIOUtility();
  }
  
	/**
	 * Returns the fileDefList for the ICU tables
	 
	 * @return                 A FileDefList object that represents the ICU tables.
	 */
	protected FileDefList getFdIcuTables() {
	  // Returns the definitions from the constructor or from setFdIcuTables, which may still be
	  // null.
	  return m_fdIcuTables;
	}

	/**
	* Sets the fileDefList for the ICU tables.
	*
	* @param   fdIcuTables    A FileDefList object that represents the ICU tables.
	*/
	public void setFdIcuTables(FileDefList fdIcuTables) {
	  m_fdIcuTables = fdIcuTables;
	}

	public void setGlyphInfoActive(boolean isActive) {
		m_isGlyphInfoActive = isActive;
	}
	
	public boolean isGlyphInfoActive() {
	  return m_isGlyphInfoActive;
	}
	
	
  public void dumpGlyphInfo() {
    
    DebugContext dc = m_dc;
    
		// The text and TIFF dumps are produced only when glyph info is explicitly switched on.
		if (!m_isGlyphInfoActive) {
		  return;
		}

		try {	
    		PrintWriter writer = null;
    		int numFonts = getFontCount();
    		MfctXifFont mfctFont;
    		GlyphFilter glyphFilter = new GlyphFilter();
						  
    		for (int i=0; i<numFonts; i++) {
      		// One external file per font index, named with a suffix of the index, for example
      		// MfctFontAndGlyphUsage-0 for the first font.
      		writer = Debug.getExternalFileWriter("MfctFontAndGlyphUsage" + "-" + i, "out");
      		mfctFont = getFontByIndex(i);

      		writer.print("\n");      			      		
      		writer.print("\nFont " + i + ":\n");
      		writer.print("\n  name       = " + mfctFont.getName());
      		writer.print("\n  resourceKey= " + mfctFont.getResourceKey());
      		writer.print("\n  typefaceKey= " + mfctFont.getTypefaceKey());
      		writer.print("\n  encodingKey= " + mfctFont.getEncodingKey());
      		writer.print("\n  isRaster   = " + mfctFont.isRaster());
      		writer.print("\n  isSingle   = " + mfctFont.isSingle());      		
      		writer.print("\n  style      = " + mfctFont.getStyle());
      		writer.print("\n  isFixed    = " + mfctFont.isFixed());
      		writer.print("\n  isBold     = " + mfctFont.isBold());
      		writer.print("\n  isItalic   = " + mfctFont.isItalic());
        	writer.print("\n  typeface   = " + mfctFont.getTypefaceName());
      		writer.print("\n  firstPage  = " + mfctFont.getFirstPage());
      		writer.print("\n  lastPage   = " + mfctFont.getLastPage());
      		writer.print("\n  numPages   = " + mfctFont.getNumberOfPages());     		
        	writer.print("\n  usageStr   = " + mfctFont.getStringUsage());
        	writer.print("\n  parser     = " + mfctFont.getParserType());
        	writer.print("\n  encoding   = " + mfctFont.getEncodingMethod());
        	writer.print("\n  internalIcu= " + mfctFont.getInternalIcu());
        	writer.print("\n  usedIcu    = " + mfctFont.getUsedIcu());
        	writer.print("\n  maxRows    = " + mfctFont.getMaxGlyphRows());
        	writer.print("\n  maxCols    = " + mfctFont.getMaxGlyphCols());
        	writer.print("\n  dpi        = " + mfctFont.getDpi());
        	writer.print("\n  mapping    = " + mfctFont.getMappingMethod());          	
        	writer.print("\n  ptSize     = " + mfctFont.getPointSize());
        	writer.print("\n  usedPtSize = " + mfctFont.getResolvedPointSize());
        
        	writer.print("\n  glyphCount = " + mfctFont.getGlyphInfoCount());
        	
     			// The same filter object is reset before each block. Each block sets the mapped,
     			// used and available tests, prints the filter and its glyph count, and lists the
     			// glyphs only when its own debug level is on.
     			glyphFilter.setAll(GlyphFilter.DONT_TEST);
       		glyphFilter.setShowMapped(GlyphFilter.SHOW_IF_FALSE);
      		glyphFilter.setShowUsed(GlyphFilter.SHOW_IF_TRUE);
      		glyphFilter.setShowAvailable(GlyphFilter.SHOW_IF_TRUE);
      		int count = mfctFont.getGlyphInfoCount(glyphFilter);
      		writer.print("\n  " + glyphFilter + count);
        	if (dc.isEnabled(20)) {
          	dumpGlyphs(writer, mfctFont, glyphFilter);
        	}

     			glyphFilter.setAll(GlyphFilter.DONT_TEST);
       		glyphFilter.setShowMapped(GlyphFilter.SHOW_IF_FALSE);
      		glyphFilter.setShowUsed(GlyphFilter.SHOW_IF_FALSE);
      		glyphFilter.setShowAvailable(GlyphFilter.SHOW_IF_TRUE);
      		count = mfctFont.getGlyphInfoCount(glyphFilter);					
      		writer.print("\n  " + glyphFilter + count);
        	if (dc.isEnabled(21)) {
          	dumpGlyphs(writer, mfctFont, glyphFilter);
        	}

     			glyphFilter.setAll(GlyphFilter.DONT_TEST);
       		glyphFilter.setShowMapped(GlyphFilter.SHOW_IF_FALSE);
      		glyphFilter.setShowUsed(GlyphFilter.SHOW_IF_FALSE);
      		glyphFilter.setShowAvailable(GlyphFilter.SHOW_IF_FALSE);
      		count = mfctFont.getGlyphInfoCount(glyphFilter);					
      		writer.print("\n  " + glyphFilter + count);
        	if (dc.isEnabled(22)) {
          	dumpGlyphs(writer, mfctFont, glyphFilter);
        	}

      		//__ all clustered glyphs which were mapped to the 'used' source cids      		
      		glyphFilter.setAll(GlyphFilter.DONT_TEST);
      		// The last two blocks test only mapped and used, leaving availability untested, and
      		// split the mapped glyphs by whether they are used.
      		glyphFilter.setShowMapped(GlyphFilter.SHOW_IF_TRUE);
      		glyphFilter.setShowUsed(GlyphFilter.SHOW_IF_TRUE);
     			count = mfctFont.getGlyphInfoCount(glyphFilter);
     			writer.print("\n  " + glyphFilter + count);
          if (dc.isEnabled(22)) {
          	dumpGlyphs(writer, mfctFont, glyphFilter);
          }

     			//__ all clustered glyphs which were NOT mapped to the 'used' source cids      		
      		glyphFilter.setAll(GlyphFilter.DONT_TEST);
      		glyphFilter.setShowMapped(GlyphFilter.SHOW_IF_TRUE);
      		glyphFilter.setShowUsed(GlyphFilter.SHOW_IF_FALSE);
     			count = mfctFont.getGlyphInfoCount(glyphFilter);
     			writer.print("\n  " + glyphFilter + count);
          if (dc.isEnabled(30)) {
          	dumpGlyphs(writer, mfctFont, glyphFilter);
          }

  					// The text file is closed before the image step, so a failure while rendering
  					// cannot leave it open.
  					writer.close();
        
      	//
      	// Render each glyph of this font into a Tiff file
      	//
      	if (dc.isEnabled(31)) {
      	  try {
      	  	String fontName;
              byte[] imageData;
      	  
      	    	// Replace ':' because NT can't handle this in a filename
      	    	fontName = mfctFont.getName().replace(':', '_');
              			          
              dc.log(31, "Creating Glyph tiff image " + fontName + ".tif");
              int start = 0;
              // The image uses the filter as set by the last block (mapped, not used) and covers
              // all of its glyphs from index 0. When that count is 0, drawGlyphs throws, and the
              // exception is logged below.
              int end = mfctFont.getGlyphInfoCount(glyphFilter);
  		    	  imageData = drawGlyphs(i, glyphFilter, start, end);
  		    	  
              int glyphCount = mfctFont.getGlyphInfoCount(glyphFilter);
              String postFix = Integer.toString(glyphCount);
              FileOutputStream fos = new FileOutputStream(fontName + "_" + postFix + ".tif");
              fos.write(imageData);
              fos.close();
        	} catch (Exception e) {
            dc.exception(e);
          }
      	}
      	}
      		
    	} catch (IOException e) {
        dc.exception(e);
     	}
  }

	private final void dumpGlyphs(PrintWriter writer, MfctXifFont mfctFont, GlyphFilter filter) {

		XifCharacter xifChar;
		MfctXifFont.GlyphInfo glyphInfo;
		int count;
			
 		// Indexes are positions within the filtered set, from 0 to the filtered count minus one,
 		// not positions in the font.
 		count = mfctFont.getGlyphInfoCount(filter);
 		for (int j=0; j<count; j++) {
 			glyphInfo = mfctFont.getGlyphInfoAt(j, filter);
  		xifChar = glyphInfo.getXifCharacter();
  		writer.print("\n  glyph " + j + ":");
  		writer.print("\n    glyphName   = " + xifChar.getId());
  		// The code point and unicode value are printed in hex without a prefix, for example 41 for
  		// value 65.
  		writer.print("\n    codePoint   = " + Integer.toHexString(glyphInfo.getCodePoint()));
  		writer.print("\n    unicode     = " + Integer.toHexString(glyphInfo.getUnicode()));
  		writer.print("\n    width       = " + xifChar.getCharWidth());
  			
      if (xifChar.hasRaster()) { 
        
        Raster2 raster = xifChar.getRaster();
        
        // An all-nulls raster prints a single marker line instead of its size and pattern.
        if (raster.isAllNulls()) {
          writer.print("\n    RASTER ALL NULLS");
        } else {
          writer.print("\n    cols        = " + raster.getCols());
          writer.print("\n    rows        = " + raster.getRows());
          String pattern = raster.getPattern().toString();
          writer.print("\n    pattern     = " + pattern);
        }
        
      } else {
        writer.print("\n    NO RASTER");
      }
 		}
   }

  //=======================================================================================
  // G l y p h    I n f o
  //=======================================================================================
  /**
   * Draws the specified raster glyph to a buffered image.
   * 
   * @param xifChar  Xif character defintion
   */
  public BufferedImage drawGlyphs(XifCharacter xifChar) {
    BufferedImage bufferedImage = null;
    
    // Returns null when there is no character, when it has no raster, or when no best-viewed
    // raster is available.
    if (xifChar != null) {
      if (xifChar.hasRaster()) {
        
        Raster2 raster = xifChar.getBestViewedRaster();
        if (raster != null) {
          bufferedImage = raster.toBufferedImage();
        } 
      }
    }
    
    return bufferedImage;
  }
  
  /**
   * Render all glyphs in range given the MfctSession for a font and return
   * them as a Tiff image byte[] by creating a TiffWriter and into
   * a ByteArrayOutputStream.
   * 
   * @param   mfctFontIndex  MfctSession font index
   * @param   filter         GlyphFilter
   * @param   startIndex     - input start index
   * @param   glyphCount     - number of glyphs to render
   * @return  imageData      Tiff bytes of rasterized glyphs
   * @throws  Exception 
   */
  public byte[] drawGlyphs(int mfctFontIndex, GlyphFilter filter, int startIndex, int glyphCount) throws Exception {    
    /*
     * A GlyphInfo instance is associated with an XifCharacter. So a glyph
     * index is also an XifCharacter index.
     */    
    DebugContext dc = m_dcDrawGlyphs;

    // Accepts indexes from 0 to getFontCount()-1; for example, with 3 fonts, index 3 fails because
    // 3+1 > 3.
    if ((mfctFontIndex < 0) || (mfctFontIndex + 1) > getFontCount()) {
      throw new Exception("Invalid mfctFontIndex: " + Integer.toString(mfctFontIndex));
    }
    
    MfctXifFont mfctXifFont = getFontByIndex(mfctFontIndex);
    
    if (dc.isEnabled(5)) {
      dc.log(5, "Font name=<{0}>", mfctXifFont.getName());      
    }

    // A null filter or a filter that matches no glyph is rejected before any range check.
    if (filter == null || mfctXifFont.getGlyphInfoCount(filter) == 0) {
      throw new Exception("Invalid GlyphFilter");
    }
     
    // For example, start 2 with 5 glyphs needs at least 7 filtered glyphs; with a count of 6 this
    // throws.
    int endIndex = startIndex + glyphCount;
    int count = mfctXifFont.getGlyphInfoCount(filter);
    if (count < endIndex) {
      throw new Exception("Start index + number of glyphs exceeds total glyphs in filter object" + Integer.toString(startIndex) 
          + " + " + Integer.toString(glyphCount) + " > " + Integer.toString(count));
    }

    int startGlyphIndex = startIndex;

    // The cell size starts from the font's declared maxima and is then widened by any raster that
    // is larger, so every glyph fits in one cell.
    int numGlyphCols = mfctXifFont.getXifFont().getMaxGlyphCols();
    int numGlyphRows = mfctXifFont.getXifFont().getMaxGlyphRows();
    
    int glyphWidth = 0;       // includes pad around all sides
    int glyphHeight = 0;      // includes pad around all sides
    
    XifCharacter xifChar = null;
    int glyphIndex = 0;
    MfctXifFont.GlyphInfo glyphInfo[] = new MfctXifFont.GlyphInfo[glyphCount];
    XifCharacter[] xifChars = new XifCharacter[glyphCount];

    for (int i = startGlyphIndex; i < endIndex; i++, glyphIndex++) {
      glyphInfo[glyphIndex] = mfctXifFont.getGlyphInfoAt(i, filter);
      xifChar = glyphInfo[glyphIndex].getXifCharacter();
      xifChars[glyphIndex] = xifChar;
    
      if (xifChar.hasRaster()) {
        // then we have the final raster
        Raster2 raster = xifChar.getBestViewedRaster();
        
        int height = raster.getRows();
        int width = raster.getCols();

        numGlyphRows = Math.max(height, numGlyphRows);
        numGlyphCols = Math.max(width, numGlyphCols);
      }              
    }
    
    int padWidthRatio = 7;
    int padHeightRatio = 7;
    // Each side gets a margin of one seventh of the cell, rounded down. With 30 columns and 42
    // rows, the pad is 4 and 6, so the cell is 38 by 54.
    int padCols = numGlyphCols / padWidthRatio;
    int padRows = numGlyphRows / padHeightRatio;
    
    // pad on both sides
    glyphWidth = numGlyphCols + 2 * padCols;
    glyphHeight = numGlyphRows + 2 * padRows;

    // Glyphs are stacked in one column, so 3 glyphs with a 54-row cell give a canvas 38 wide and
    // 162 high.
    int totalSnippetHeight = ((glyphCount)) * glyphHeight;
    int totalSnippetWidth = glyphWidth;
 
    RasterCanvas rws = new RasterCanvas(totalSnippetWidth, totalSnippetHeight, mfctXifFont.getXifFont().getName());

    Point point = new Point(0, 0);

    int row = 0;
    
    for (int i = startGlyphIndex; i < endIndex; i++, row++) {
      xifChar = mfctXifFont.getGlyphInfoAt(i, filter).getXifCharacter();

      if (xifChar.hasRaster()) {
        // then we have the final raster
        Raster2 raster = xifChar.getBestViewedRaster();
        int width = raster.getCols();
        int height = raster.getRows();
        // Each raster is centred in its own cell. For a 20x40 raster in the second cell of a 38x54
        // layout, x = (38-20)/2 = 9 and y = 54 + (54-40)/2 = 61. Glyphs without a raster leave
        // their cell empty.
        point.move((totalSnippetWidth - width) / 2, (glyphHeight * row) + ((glyphHeight - height) / 2));
        rws.drawRaster(raster, point, null, null, null);
      }
    }
    ByteArrayOutputStream baos;
    TiffWriter tiffWriter;
    TiffWriterParm tiffWriterParm;

    tiffWriter = new TiffWriter();
    baos = new ByteArrayOutputStream();
    tiffWriterParm = new TiffWriterParm();
    // The image is written as one uncompressed page into memory, and its bytes are returned after
    // the writer is closed.
    tiffWriterParm.setCompress(CompressEnum.NONE);
    tiffWriter.open(tiffWriterParm, baos);
    tiffWriter.addPage(rws.getImageData(null), rws.getCols(), rws.getRows());
    tiffWriter.close();

    return baos.toByteArray();
  }
    
	/**
	 * Re-coordinate glyph data parsed from the ICU table with the MFCT either from
	 * source values or from an APPLY-TO entry in the MFCT. Glyph data includes
	 * any number of CIDs and Code Points. 
	 * 
	 * @param afpGlyphParm         AFP glyph parameter information from MFCT
	 */
  public void updateGlyphInfo(AfpGlyphParm afpGlyphParm) {
  
		// A null parameter changes nothing; otherwise every included font gets the same AFP glyph
		// settings.
		if (afpGlyphParm == null) {
			return;
		}
		
		MfctXifFont mfctFont;
		int fontCount = getFontCount();
	
		for (int i=0; i<fontCount; i++) {
			mfctFont = getFontByIndex(i);
			mfctFont.updateGlyphInfo(afpGlyphParm);
		}		
	}

	/**
	 * Re-coordinate glyph information from the MFCT CODEPAGE-ICU entry. 
	 * 
	 * @param icuGlyphParm
	 */
	public void updateICUCodepageInfo(CodepageIcuParm icuGlyphParm) {

		MfctXifFont mfctFont;
		int fontCount = getFontCount();
        
        for (int i=0; i<fontCount; i++) {
        	mfctFont = getFontByIndex(i);
			// Every included font gets the code page entry, with no null check here. The session
			// is passed so fonts can load ICU tables through loadIcuTable.
			mfctFont.updateGlyphInfo(icuGlyphParm, this);
        }		
	}

  /**
   * Re-coordinate glyph information from the MFCT MAPPING entry
   * for fonts whose unicode table has the given name.
   * 
   * @param hexMapParm
   * @param tableName
   * @param primary
   */
   public void updateMetaMappingInfo(HexMapParm hexMapParm, String tableName, boolean primary){
   		// Same as updateMappingInfo; it matches fonts by their unicode table name.
   		updateMappingInfo(hexMapParm,tableName,primary);
   }
   public void updateMappingInfo(HexMapParm hexMapParm, String tableName, boolean primary) {

 		if (hexMapParm == null) {
 			return;
 		}
 		
 		MfctXifFont mfctFont;
 		int fontCount = getFontCount();
 	        
         for (int i=0; i<fontCount; i++) {
         	mfctFont = getFontByIndex(i);
         	com.selverix.d2e.util.encoding.EncodingTable table = mfctFont.getUnicodeTable();
         	// Only fonts whose unicode table name equals tableName, ignoring case, are updated;
         	// fonts without a table are skipped. primary is passed through to each font.
         	if( table != null && tableName.equalsIgnoreCase(table.getTableName()) ){        		
         		mfctFont.updateGlyphInfo(hexMapParm,primary);
         	}
         	
         }		
 	}
   public void updateMetaRasterInfo(RasterParm rasterParm, String tableName, boolean primary){
	   updateRasterInfo(rasterParm, tableName,primary);
   }
   public void updateRasterInfo(RasterParm rasterParm, String tableName, boolean primary){
       if (rasterParm == null) {
           return;
       }
       
       MfctXifFont mfctFont;
       int fontCount = getFontCount();
           
        for (int i=0; i<fontCount; i++) {
            mfctFont = getFontByIndex(i);
            com.selverix.d2e.util.encoding.EncodingTable table = mfctFont.getUnicodeTable();
            if( table != null && tableName.equalsIgnoreCase(table.getTableName()) ){        		
                // Matched the same way as updateMappingInfo, by unicode table name ignoring case;
                // the raster settings go to each matching font.
                mfctFont.updateGlyphInfo(rasterParm,primary);
            }                   
        }       
   }
	/**
	 * Updates translation table information of the fonts with the given name.
	 *	 
	 * @param transParm
	 * @param fontName
	 */
    public void updateMetaTransTabInfo(ParmHandler transParm, String fontName){
    	updateTransTabInfo(transParm, fontName);
    }
	//------------------------------------------------------------------
	public void updateTransTabInfo(ParmHandler transParm, String fontName) {

		if (transParm == null) {
			return;
		}
				
		int fontCount = getFontCount();
	
		MfctXifFont mfctFont;		
		for (int i=0; i<fontCount; i++) {			
			mfctFont = getFontByIndex(i);
			// Meta fonts are matched on their source name and PDF fonts on their family name, both
			// ignoring case. Fonts of any other kind never receive translation table data.
			if (mfctFont.m_font instanceof MetaXifFont) {
			  //case insensitive comparison test
				if (fontName.equalsIgnoreCase(((MetaXifFont)mfctFont.m_font).getSourceName())) {
					mfctFont.updateTransTableInfo(transParm,this); // pass MfctSession						
				}
			} else if (mfctFont.m_font instanceof PdfXifFont) {
			  //case insensitive comparison test
				if (fontName.equalsIgnoreCase(((PdfXifFont)mfctFont.m_font).getFamilyName())) {
					mfctFont.updateTransTableInfo(transParm,this); // pass MfctSession						
				}			
			}
		}		
	}
  
	/**
	 * Load and instantiate an ICU translation table. 
	 * 
	 * @param   icuId     ICU table identifier.
	 * @return            Loaded ICU table, or null if it could not be loaded.
	 */	
	public CharMap loadIcuTable(int icuId) {
	
		DebugContext dc = m_dc;
		
		CharMap table = null;
		
		FileDefList fdIcuTables = getFdIcuTables();
		
		// With no ICU definitions, no load is attempted and null is returned.
		if (fdIcuTables.getEntryCount() > 0) {
	        //branch for more efficient logging
	        if (dc.isEnabled(9)) {
	          dc.log(9, "loading icu table " + icuId);
	        }

			IoUtility ioUtility = getIoUtility();

			String sIcuId = icuId+"";
			Boolean ret = (Boolean)this.m_icuTablesLoaded.get(sIcuId);
			// No entry means the id has never been tried and TRUE means an earlier load worked; in
			// both cases the load goes through the job cache, which can return the cached table.
			// FALSE means an earlier attempt failed, so null is returned at once.
			if(ret==null || ret.booleanValue() == true){
				try {
					CharMapResourceLoader charMapResourceLoader = new CharMapResourceLoader(
							ioUtility, fdIcuTables, sIcuId);				
					
					String resourceKey = "AfpXifFont-icuTable-" + sIcuId;
					table = (CharMap) loadResource(resourceKey, charMapResourceLoader);
					
					// A null result is recorded as a failure, just like an exception, so later
					// calls for this id skip loading.
					if(table!=null){
						table.setIcuId(icuId);
						this.m_icuTablesLoaded.put(sIcuId, Boolean.TRUE);
					}else{
						this.m_icuTablesLoaded.put(sIcuId, Boolean.FALSE);
					}
				} catch (Exception ex) {
					//icu table loading exception
					this.m_icuTablesLoaded.put(sIcuId, Boolean.FALSE);
					dc.exception(ex);
				    // The error goes to the handler straight away in either form; it is not queued
				    // with the correlation messages.
				    if (ClassicFormatCheck.isClassicFormat()) {
					  //print error account if fail to load
	            Message msg = new Message(MfctMessageID.EXCEPTION, ex); 	            
	            m_messageHandler.logMessage(msg);
            } else {  
              String errMsg =  "when loading icu table:" + sIcuId + ", " + ex.getLocalizedMessage();
              MfctMessages.issueException(m_messageHandler, errMsg, "");          
            }
				}
			}
		}					
		return table;
	}
  
  public MfctParm getMFCTParm() {
  	
		// Reads the parameters held by the current Mfct, so an Mfct must already be present.
		return m_mfct.m_parms;
	}
  
  public void issueUnmappedMessage(String unmappedFontName) {
	    // Queues both forms of the message; writeCorrelationMessages later picks the form to
	    // write, and only in the old message format.
	    addCorrelationMessage(
	    		new Message(MfctMessageID.UNMAPPED_FONT, unmappedFontName),
		        new UnmappedFontMessage(unmappedFontName));
  }	  
  
  public void issueMappedMessage(String fontName, String mappedFontName) {
    addCorrelationMessage(
	    new Message(MfctMessageID.MAPPED_FONT, fontName, mappedFontName),
		new MappedFontMessage(fontName, mappedFontName));
  }

  public void includeFont(MfctXifFont mfctFont) {
    // A second font with the same unique name replaces the first in the name table but is still
    // appended to the vector, so index access and name lookup can then disagree.
    m_fontCorrelationCache.put(mfctFont.getUniqueName(), mfctFont);
    m_fontCorrelationVector.add(mfctFont);
  }
  
  private MetaColorTableParm m_defaultMetaColorTable = null;
  
  public MetaColorTableParm getDefaultMetaColorTable() {
    // The DEFAULT table is looked up when nothing is cached yet or the cached table has no colors,
    // so an empty table is looked up again on every call.
    if (m_defaultMetaColorTable == null || m_defaultMetaColorTable.getMetacolorsCount() == 0) {
      m_defaultMetaColorTable = this.m_mfct.getMetaColorTableByName("DEFAULT");
    }
    return this.m_defaultMetaColorTable;
  }
  
  public void resetCodePointRasterizations() {
    // Clears the code points that the Mfct records as forced to raster.
    m_mfct.clearForcedRasterCodePoints();
  }
  
  
  public String findColorNameFor(MfctColor aColor) {
    String result = null;
    int red = aColor.getRed();
    int green = aColor.getGreen();
    int blue = aColor.getBlue();
  
    // Returns the name of the first color table entry whose red, green and blue all match exactly,
    // or null when none does; the table's enumeration order decides which of several equal colors
    // wins.
    Enumeration enumKey = this.getMfct().getMfctColorTable().getAllentries().elements();
    MfctColor mfctColor;
    while (enumKey.hasMoreElements()) {
      mfctColor = (MfctColor)enumKey.nextElement();
      if (mfctColor.getRed() == red && mfctColor.getGreen() == green && mfctColor.getBlue() == blue) {
        result = mfctColor.getName();
        break;
      }
    }
  
    return result;
  }
	
  public void setAutoMapFonts(boolean autoMapFonts) {  	
			// Only stored here, for other code to read through getAutoMapFonts.
			m_autoMapFonts = autoMapFonts;
	}

	public boolean getAutoMapFonts() {  	
	    return m_autoMapFonts;
	}	

}
