package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.api.adapters.g360.indexfilter.G360IndexFilter;
import com.selverix.d2e.api.adapters.g360.indexparser.IndexFormat;
import com.selverix.d2e.api.adapters.g360.indexparser.IndexTemplateProcessor;
import com.selverix.d2e.api.mask.processors.G360MaskProcessor;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.ByteArrayIoHandlerFactory;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.MetaFontParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.component.indexer.parm.IndexerParm;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.NullLogger;
import com.selverix.framework.util.message.SystemOutLogger;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * This is a Java API to provide a simplified method to use the d2eVision Product Suite to run the following flavors of
 * transformation: 1. - G360 Format Template Pre-Processing 1.1. - T42 Transform w/ Eistream Format Library Support 2. -
 * Indexer Component - Indexfile Post-Processing
 * <p>
 * This class assembles a JobRecord object from the entered or referenced data.
 * </p>
 * <p>
 * The proper initialization and termination of the d2e VisionProcess' lifecycle is the responsibility of the calling
 * application.
 * </p>
 */
public class EistreamG360Adapter
{
  /**
   * Used as the JobRecord's two identifying names, as the prefix of the app name and of every
   * IoHandler factory name below, so renaming it changes all of them together.
   */
  private static final String ADAPTER_NAME = "EistreamG360Adapter";

  /**
   * Registered on the JobRecord and referenced by name from the FdJsl FileDef; the two must match
   * or the MetaParser cannot find the JSL data.
   */
  private static final String JSL_IOHANDLER_NAME = ADAPTER_NAME + "-JslIoHandlerFactory";

  /**
   * Must match the name set on the first FdMfct entry in processPdfFontMapping.
   */
  private static final String MFCT_IOHANDLER_NAME = ADAPTER_NAME + "-MfctIoHandlerFactory";

  /**
   * Must match the name set on the MetaParser's first fdInput entry in processInputFile.
   */
  private static final String INPUT_IOHANDLER_NAME = ADAPTER_NAME + "-InputFileIoHandlerFactory";

  // Keep me to pass to any sub-classes that need to log info
  private ISelverixLogger m_logger;

  // [Fonts] in format template
  private String m_fontName;

  // [Fonts] in format template
  private int m_lineSpacingOverride600Dpi;

  // Input format template
  private InputStream m_formatTemplateStream;

  // Input index template
  private InputStream m_indexTemplateStream;

  // Input linedata file (GenLin for now)
  private InputStream m_inputFileStream;

  // Input d2e Project
  private InputStream m_d2eProjectStream;

  // d2e Project path
  private String m_d2eProjectPath;

  // Debug output path
  private String m_debugOutputPath;

  // Event handler for processing transformation ioEvents for input parm files containing G360 mask jobs
  private JslIoHandlerFactory m_jslIoFactory;

  // Event handler for processing transformation ioEvents for input linedata files
  private InputStreamIoHandlerFactory m_inputStreamIoFactory;

  // MVC Transfer Object
  private ReportListEntry m_reportListEntry;

  /**
   * Default constructor
   */
  public EistreamG360Adapter()
  {
    // Delegates so a null logger is replaced by NullLogger, so m_logger is never null afterwards.
    this(null);
  }

  /**
   * Constructor that allows you to specify a non-default ISelverixLogger
   * 
   * @param logger
   *          used to log progress. If null, NullLogger.getInstance() will be used.
   */
  public EistreamG360Adapter(ISelverixLogger logger)
  {
    setLogger(logger);
  }

  /**
   * Change the ISelverixLogger specified in the constructor. If null, NullLogger.getInstance() will be used.
   * 
   */
  public void setLogger(ISelverixLogger logger)
  {
    // A null logger becomes NullLogger so later logging calls need no null checks.
    if (logger == null)
    {
      m_logger = NullLogger.getInstance();
    }
    else
    {
      m_logger = logger;
    }
  }

  /**
   * Allows the user to specify the String font to be used for output metacode data written to G360 format template. (G360 fonts are
   * case-insensitive)
   * 
   * @param fontName
   * @param lineSpacingOverride600Dpi
   */
  public void setMetacodeFontReference(String fontName, int lineSpacingOverride600Dpi)
  {
    this.m_fontName = fontName;
    this.m_lineSpacingOverride600Dpi = lineSpacingOverride600Dpi;
  }

  /**
   * A line spacing override of 0 is passed when the caller gives none.
   */
  public void setMetacodeFontReference(String fontName)
  {
    setMetacodeFontReference(fontName, 0);
  }

  /**
   * Defines the G360 format template file (using absolute path)
   * 
   * @param formatTemplate
   *          path to file
   * @throws EistreamG360AdapterException
   */
  public void setFormatTemplate(String formatTemplate) throws EistreamG360AdapterException
  {
    setFormatTemplate(new File(formatTemplate));
  }

  /**
   * Defines the G360 format template using a File object
   * 
   * @param formatTemplateFile
   * @throws EistreamG360AdapterException 
   */
  public void setFormatTemplate(File formatTemplateFile) throws EistreamG360AdapterException
  {
    // Any failure to open, including a null File, is rethrown with the absolute path or "null" in
    // the message.
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(formatTemplateFile);
    }
    catch (Exception e)
    {
      String whichPath = formatTemplateFile != null ? formatTemplateFile.getAbsolutePath() : "null"; 
      throw new EistreamG360AdapterException("Could not open Format Template file <" + whichPath + ">", e);
    }
    // The stream opened here is closed by processFormatTemplate after it is read; a later
    // setFormatTemplate call before that leaves this stream open.
    this.setFormatTemplate(fis);
  }

  /**
   * Uses an InputStream as the source data for the format template file.
   * 
   * @param formatTemplateStream
   * @throws EistreamG360AdapterException
   */
  public void setFormatTemplate(InputStream formatTemplateStream) throws EistreamG360AdapterException
  {
    // Only stored; the stream is read and closed later by constructJobRecord, so it must stay open
    // until then.
    this.m_formatTemplateStream = formatTemplateStream;
  }

  /**
   * Defines the index template file to use with the Indexer component
   * 
   * @param indexTemplate
   *          absolute String path to file
   * @throws EistreamG360AdapterException
   */
  public void setIndexTemplate(String indexTemplate) throws EistreamG360AdapterException
  {
    this.setIndexTemplate(new File(indexTemplate));
  }

  /**
   * Defines the index template file to use with the Indexer component
   * 
   * @param indexTemplateFile
   * @throws EistreamG360AdapterException
   */
  public void setIndexTemplate(File indexTemplateFile) throws EistreamG360AdapterException
  {
    FileInputStream fis = null;
    try
    {
      // As with the format template, a null File or missing file surfaces as
      // EistreamG360AdapterException.
      fis = new FileInputStream(indexTemplateFile);
    }
    catch (Exception e)
    {
      String whichPath = indexTemplateFile != null ? indexTemplateFile.getAbsolutePath() : "null";
      throw new EistreamG360AdapterException("Could not open Index Template file <" + whichPath + ">", e);
    }
    this.setIndexTemplate(fis);
  }

  /**
   * Uses an InputStream as the source data for the Index Template file.
   * 
   * @param indexTemplateStream
   * @throws EistreamG360AdapterException
   */
  public void setIndexTemplate(InputStream indexTemplateStream) throws EistreamG360AdapterException
  {
    // Read and closed in processIndexTemplate; must stay open until constructJobRecord runs.
    this.m_indexTemplateStream = indexTemplateStream;
  }

  /**
   * The method for identifying the input file to be processed
   * 
   * @param inputFile
   *          absolute path to file
   * @throws EistreamG360AdapterException
   */
  public void setInputFile(String inputFile) throws EistreamG360AdapterException
  {
    this.setInputFile(new File(inputFile));
  }

  /**
   * The method for identifying the input file to be processed
   * 
   * @param inputFile
   * @throws EistreamG360AdapterException
   */
  public void setInputFile(File inputFile) throws EistreamG360AdapterException
  {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(inputFile);
    }
    catch (Exception e)
    {
      String whichPath = inputFile != null ? inputFile.getAbsolutePath() : "null";
      throw new EistreamG360AdapterException("Could not open input file <" + whichPath + ">", e);
    }
    this.setInputFile(fis);
  }

  /**
   * Uses an InputStream as the source data for the input file to be processed
   * 
   * @param inputFileStream
   */
  public void setInputFile(InputStream inputFileStream) throws EistreamG360AdapterException
  {
    // Handed as is to the pipeline through InputStreamIoHandlerFactory, so the same open stream is
    // what the MetaParser reads.
    this.m_inputFileStream = inputFileStream;
  }

  /**
   * The method for identifying the d2e Project file to be processed
   * 
   * @param d2eProjectFile
   * @throws EistreamG360AdapterException
   */
  public void setD2eProjectFile(String d2eProjectFile) throws EistreamG360AdapterException
  {
    this.setD2eProjectFile(new File(d2eProjectFile));
  }

  /**
   * The method for identifying the d2e Project file to be processed
   * 
   * @param d2eProjectFile
   * @throws EistreamG360AdapterException
   */
  public void setD2eProjectFile(File d2eProjectFile) throws EistreamG360AdapterException
  {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(d2eProjectFile);
    }
    catch (Exception e)
    {
      String whichPath = d2eProjectFile != null ? d2eProjectFile.getAbsolutePath() : "null";
      throw new EistreamG360AdapterException("Could not open d2e Project file <" + whichPath + ">", e);
    }
    // getAbsolutePath is only reached after the open succeeded, so d2eProjectFile is non-null
    // here.
    this.setD2eProjectFile(fis, d2eProjectFile.getAbsolutePath());
  }

  /**
   * Uses an InputStream as the source data for the d2e Project file to be processed
   * 
   * @param d2eProjectFileStream
   */
  public void setD2eProjectFile(InputStream d2eProjectFileStream, String fullD2eProjectFilePath) throws EistreamG360AdapterException
  {
    // Stored before the path check so an invalid path only logs a warning and never stops the
    // call.
    this.m_d2eProjectStream = d2eProjectFileStream;
    this.m_d2eProjectPath = fullD2eProjectFilePath;

    // check to see if path (used to resolve FileDef paths) is valid:
    File testFile = new File(fullD2eProjectFilePath);
    // The path is kept because it resolves the {d2eAppPath} variable in FileDef parameters; the
    // stream alone does not supply it.
    if (testFile.exists() == false || testFile.isFile() == false)
    {
      m_logger
          .log("The file path <"
               + fullD2eProjectFilePath
               + "> does not appear to "
               + "reference a valid d2e Project file. Your project may fail if it depends on a valid {d2eAppPath} variable for any FileDef parameters");
    }
  }

  /**
   * Allows you to set a dir where you want the component parm files dumped (dump is used if set):
   * 
   * @param debugOutputPath
   */
  public void setDebugOutputPath(String debugOutputPath)
  {
    // When null or empty, writeDebugFile and writeDebugParmFile write nothing.
    this.m_debugOutputPath = debugOutputPath;
  }

  /**
   * This constructs a transformation JobRecord from the pieces of information entered through this API.
   * 
   * @return the JobRecord instance (with an internally constructed name)
   * @throws EistreamG360AdapterException
   */
  public JobRecord constructJobRecord() throws EistreamG360AdapterException
  {
    // Building the JobRecord needs the job manager, so the D2eProcess must be started by the
    // caller first.
    if (D2eProcess.getInstance().hasSystemBeenStarted() == false)
    {
      throw new EistreamG360AdapterException("D2eProcess has not been started: Cannot create JobRecord!");
    }

    // Step 0. Assemble the d2e Project file ...
    XdcApplication xdcApp = resolveXdcApplication();

    // Only the first matching component of each type is used; a missing PdfGenerator is allowed
    // and passed on as null.
    MetaParserParm metaParserParm = (MetaParserParm) xdcApp.getFirstComponentParmByClass(MetaParserParm.class);

    PdfGeneratorParm pdfParm = (PdfGeneratorParm) xdcApp.getFirstComponentParmByClass(PdfGeneratorParm.class);

    if (metaParserParm == null)
    {
      throw new EistreamG360AdapterException("The specified d2e Project file does not contain a MetaParser component");
    }

    // Only used to name the debug project dump, e.g. "EistreamG360AdapterApp-demo" for a project
    // named "demo".
    String appName = ADAPTER_NAME + "App";

    if (StringUtil.isNotEmptyOrNull(xdcApp.getName()))
    {
      appName += ("-" + xdcApp.getName());
    }

    // 1. Create JobRecord from XdcApplication
    JobRecord r = new JobRecord(xdcApp, ADAPTER_NAME, ADAPTER_NAME, "", "", m_d2eProjectPath, "");

    // 1.1 set the generated D2eProcess jobName
    D2eProcess.getJobManager().createJobName(r);

    // The input file is wired before the format template because both steps change the same
    // MetaParserParm; all three inputs are required, each missing one throws.
    IndexerParm indexerParm = (IndexerParm) xdcApp.getFirstComponentParmByClass(IndexerParm.class);

    // 3. Intercept, collect and record the MetaParser's fdInput file ...
    // Could be an input parm file (such as that
    // generated by the legacy G360Adapter for passing complex MASK logic for a
    // META job to the G360 SFL transformer) or
    // an input linedata file
    processInputFile(r, metaParserParm);

    // 4. Take the specified format template, and pre-process it to create a JSL
    // buffer for a composite Jde ...
    processFormatTemplate(r, metaParserParm, pdfParm);

    // 4.1 Process the Index Template
    processIndexTemplate(r, indexerParm);

    // 5. Write debug d2eProject parm file (not used to run job, just used to
    // debug parms being handled internally)
    writeDebugParmFile(appName + ".d2eproj", xdcApp);

    // The project stream is consumed but not closed here; the input stream stays open for the job
    // to read.
    return r;
  }

  public void shutDown()
  {
  }

  /**
   * Pre-processes the specified format template into JSL data for the MetaParser
   * 
   * @param record
   * @param metaParserParm
   * @param pdfParm
   * @throws EistreamG360AdapterException
   */
  private void processFormatTemplate(JobRecord record, MetaParserParm metaParserParm, PdfGeneratorParm pdfParm) throws EistreamG360AdapterException
  {
    // Every failure, including the missing-template check below, is rewrapped with the "Error
    // while processing Format Template" prefix.
    try
    {
      if (m_formatTemplateStream == null)
      {
        throw new EistreamG360AdapterException("A valid Format Template has not been provided.");
      }

      FormatTemplateProcessor processor = new FormatTemplateProcessor(m_formatTemplateStream, m_fontName, m_lineSpacingOverride600Dpi,
                                                                      metaParserParm, m_logger, m_reportListEntry, pdfParm);

      // The generated JSL is kept in memory and served through a user IoHandler instead of being
      // written to disk.
      byte[] jslData = processor.getJslData();

      writeDebugFile(processor.getJdlName() + ".jsl", jslData);

      record.addUserIoHandlerFactory(JSL_IOHANDLER_NAME, new JslIoHandlerFactory(jslData));

      // Create a FileDef to wrap the Jsl data:
      FileDefList fdJsl = new FileDefList("FdJsl");

      FileDef f = new FileDef();
      // The location is not a real path; the registered IoHandler ignores it and returns the JSL
      // bytes.
      f.setLocation("{0}");
      f.setDirectives("{CRLF}");
      f.setIoHandlerFactoryInstance(JSL_IOHANDLER_NAME);

      fdJsl.addEntry(f);

      metaParserParm.setFdJsl(fdJsl);

      metaParserParm.setInitialJdl(processor.getJdlName());
      metaParserParm.setInitialJde(processor.getJdeName());
      // Closed only on success; an exception above leaves the stream open.
      m_formatTemplateStream.close();

      // Font mapping runs only when a ReportListEntry has been supplied.
      if (m_reportListEntry != null)
      {
        processPdfFontMapping(record);
      }

    }
    catch (Exception e)
    {
      throw new EistreamG360AdapterException("Error while processing Format Template: " + ExceptionUtil.getLocalizedMessage(e), e);
    }
  }

  /**
   * The input file (GenLin for now ...)
   * 
   * @param record
   * @param metaParserParm
   * @throws EistreamG360AdapterException
   */
  private void processInputFile(JobRecord record, MetaParserParm metaParserParm) throws EistreamG360AdapterException
  {
    // Checked outside the try so the message is not prefixed as a configuration error.
    if (m_inputFileStream == null)
    {
      throw new EistreamG360AdapterException("The required linedata input file has not been provided.");
    }

    try
    {
      // Step 1. Create an InputStreamIoHandlerFactory that will handle the
      // linedata input file:
      m_inputStreamIoFactory = new InputStreamIoHandlerFactory(m_inputFileStream);

      record.addUserIoHandlerFactory(INPUT_IOHANDLER_NAME, m_inputStreamIoFactory);

      // Step 2. Create/configure the inputFile FileDef:

      FileDefList fdInput = metaParserParm.getFdInput();
      FileDef fileDef = null;

      if (fdInput == null)
      {
        fdInput = new FileDefList("FdInput");
        metaParserParm.setFdInput(fdInput);
      }

      // Only the first entry is rewired; any further entries from the project are left untouched.
      fileDef = fdInput.getEntry(0);

      if (fileDef == null)
      {
        fileDef = new FileDef();

        // A fixed placeholder location, since the data comes from the registered IoHandler and not
        // from this name.
        fileDef.setLocation("inputFile");

        fdInput.addEntries(fileDef);
      }
      else
      {
        // If inputFile has been entered, then reset it to ensure we grab the
        // correct data ...
        fileDef.setLocation("inputFile");
      }

      // Set in both branches so an entry from the project always reads from the supplied stream.
      fileDef.setIoHandlerFactoryInstance(INPUT_IOHANDLER_NAME);
    }
    catch (Exception e)
    {
      throw new EistreamG360AdapterException("Error while configuring InputStreamIoHandlerFactory: " + ExceptionUtil.getLocalizedMessage(e), e);
    }
  }

  private XdcApplication resolveXdcApplication() throws EistreamG360AdapterException
  {
    try
    {
      XdcApplication xdcApp = new XdcApplication();
      // The path is passed alongside the stream so relative FileDef paths in the project can be
      // resolved.
      xdcApp.parseFile(this.m_d2eProjectPath, m_d2eProjectStream);

      return xdcApp;
    }
    catch (Exception e)
    {
      throw new EistreamG360AdapterException("Error loading d2e Project file: " + ExceptionUtil.getLocalizedMessage(e), e);
    }
  }

  /**
   * Failures are only logged, so debug output can never fail job construction.
   */
  private void writeDebugParmFile(String fileName, ParmHandler parmObject)
  {
    try
    {
      if (StringUtil.isNotEmptyOrNull(m_debugOutputPath))
      {
        // Make sure it ends with a solidus ...
        if (m_debugOutputPath.endsWith(File.separator) == false)
        {
          // Appends the separator to the field itself, so later debug writes reuse the adjusted
          // path.
          m_debugOutputPath += File.separator;
        }

        ParmObjectWriter.export(parmObject, m_debugOutputPath + fileName, false, false);
      }
    }
    catch (Exception e)
    {
      m_logger.log("Error writing debug parm file <" + fileName + ">:\n" + ExceptionUtil.getFullString(e));
    }
  }

  private void writeDebugFile(String fileName, byte[] fileData)
  {
    try
    {
      if (StringUtil.isNotEmptyOrNull(m_debugOutputPath))
      {
        // Make sure it ends with a solidus ...
        if (m_debugOutputPath.endsWith(File.separator) == false)
        {
          m_debugOutputPath += File.separator;
        }

        File debugFile = new File(m_debugOutputPath + fileName);

        // An exception from write leaves this stream unclosed; the error is only logged.
        FileOutputStream fos = new FileOutputStream(debugFile);
        fos.write(fileData);
        fos.close();
      }
    }
    catch (Exception e)
    {
      m_logger.log("Error writing debug file <" + fileName + ">:\n" + ExceptionUtil.getFullString(e));
    }
  }

  /**
   * For quick manual testing
   * 
   * @param argv
   */
  public static final void main(String[] argv)
  {
    ISelverixLogger logger = new SystemOutLogger();

    try
    {
      D2eProcess vp = D2eProcess.getInstance();

      vp.setDebugConfig("c:/d2eVision/Engine/etc/debug/config/debug.config");
      vp.startSystem();

      EistreamG360Adapter adapter = new EistreamG360Adapter(logger);

      String testCase = "c:/temp/demo/";

      adapter.setDebugOutputPath(testCase + "debug");

      adapter.setD2eProjectFile(testCase + "demo-meta2pdf.d2eproj");

      adapter.setFormatTemplate("C:\\d2eVision\\demo\\fmtlib\\asa201.fmt");

      adapter.setInputFile(testCase + "input/agence40.dat");

      adapter.setMetacodeFontReference("RB1ABP");

      JobRecord r = adapter.constructJobRecord();

      D2eProcess.getJobManager().submitJob(r, true);

      vp.shutdownSystem();
    }
    catch (Exception e)
    {
      logger.log(ExceptionUtil.getFullString(e));
    }
  }

  /**
   * Index template parsing result is installed as a G360IndexFilter on the Indexer; a project
   * without an Indexer component makes indexerParm null and fails here.
   */
  private void processIndexTemplate(JobRecord record, IndexerParm indexerParm) throws EistreamG360AdapterException
  {
    try
    {
      if (m_indexTemplateStream == null)
      {
        throw new EistreamG360AdapterException("A valid Index Template has not been provided.");
      }

      IndexTemplateProcessor processor = new IndexTemplateProcessor(m_indexTemplateStream, m_logger);
      IndexFormat[] indexes = processor.parseIndexFile();
      // Close the file
      m_indexTemplateStream.close();

      // Set indexfilter
      G360IndexFilter f = new G360IndexFilter();
      f.setIndexes(indexes);
      f.setMaskProcessor(new G360MaskProcessor());

      indexerParm.setIndexFilterObject(f);
    }
    catch (Exception e)
    {
      throw new EistreamG360AdapterException("Error while processing Index Template: " + ExceptionUtil.getLocalizedMessage(e), e);
    }
  }

  /**
   * Sets the ReportListEntry needed for d2e to access info about the eiStream mapping.
   * 
   * @param reportListEntry
   */
  public void setReportListEntry(ReportListEntry reportListEntry)
  {
    this.m_reportListEntry = reportListEntry;
  }

  /**
   * Any failure here is logged and swallowed, so the job is still built without the font mapping.
   */
  private void processPdfFontMapping(JobRecord record)
  {
    try
    {
      Mfct mfct = new Mfct();

      MfctParm mfctParm = new MfctParm();
      mfctParm.init();

      MetaFontMappingParm metaFontMappingParm = new MetaFontMappingParm();
      // Create the metaFont by name
      MetaFontParm metaFontParm = new MetaFontParm();
      metaFontParm.setFontName(m_reportListEntry.getMetaFontName());
      // The PDF font size text must parse as a float, e.g. "10.5"; otherwise NumberFormatException
      // is logged.
      metaFontParm.setPointSize(Float.parseFloat(m_reportListEntry.getPdfFontSize()));

      OutputFontParm outputFontParm = new OutputFontParm();
      outputFontParm.setName(m_reportListEntry.getPdfFontName());

      PdfOutputFontParm pdfFontParm = new PdfOutputFontParm();
      pdfFontParm.setTypeface(m_reportListEntry.getPdfFontName());

      outputFontParm.setPdf(pdfFontParm);

      mfctParm.addOutputFonts(outputFontParm);

      metaFontMappingParm.setMetaFont(metaFontParm);
      // The mapping refers to the output font by the same name registered just above, so the two
      // must agree.
      metaFontMappingParm.setOutputFont(m_reportListEntry.getPdfFontName());

      mfctParm.addMetaFontMappings(metaFontMappingParm);

      // Serialize the Mfct parms so d2e can read them through an IoHandler
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Serialised into memory and served through a ByteArrayIoHandlerFactory, so no mfct file is
      // needed on disk.
      ParmObjectWriter.export(mfctParm, baos, true, true);

      // Write the mfct file for debugging
      writeDebugFile("demo.mfct", baos.toByteArray());

      record.addUserIoHandlerFactory(MFCT_IOHANDLER_NAME, new ByteArrayIoHandlerFactory(baos.toByteArray()));

      // Expects the project to already hold at least one FdMfct entry; otherwise the exception is
      // only logged.
      record.getApplication().getFdMfct().getEntry(0).setIoHandlerFactoryInstance(MFCT_IOHANDLER_NAME);
    }
    catch (ParmException e)
    {
      m_logger.log(e);
    }
    catch (Exception e)
    {
      m_logger.log(e);
    }

  }

}
