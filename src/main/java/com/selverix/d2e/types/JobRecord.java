package com.selverix.d2e.types;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.dcom.parm.FontModeEnum;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.io.IIOEventTracker;
import com.selverix.d2e.io.IJobIoOverride;
import com.selverix.d2e.io.IStreamPassback;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.log.IJobLogSubscriber;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.JobLogSubscriberRecord;
import com.selverix.d2e.log.LogMessageTransmitCounter;
import com.selverix.d2e.metrics.D2eJobMetrics;
import com.selverix.d2e.stats.D2eJobStats;
import com.selverix.d2e.system.PropertiesUtil;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.system.parm.InputCollectionParm;
import com.selverix.d2e.system.profiling.JobProfilingThread;
import com.selverix.d2e.transform.common.mfct.IMfctSessionPassback;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.index.IXifIndexWriter;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.XdcApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Class which represents a D2e job.
 * 
 * There are nine different job states:
 * <ul>
 * <li>H - Held in queue, but not scheduled for processing</li>
 * <li>Q - Queued for processing</li>
 * <li>E - Errored</li>
 * <li>R - Currently processing</li>
 * <li>F - Finished processing</li>
 * <li>S - Suspended while processing</li>
 * <li>N - New job, not yet queued for processing</li>
 * <li>A - Aborted</li>
 * <li>D - Denied</li>
 * </ul>
 *
 */
public class JobRecord implements IMfctSessionPassback, IJobIoOverride {
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.types.JobRecord");
	private static final DebugContext m_dcNotifyJobIsDone = Debug.getDC("com.selverix.d2e.types.JobRecord.notifyJobIsDone");
	private static final DebugContext m_dcWaitForJobToComplete = Debug.getDC("com.selverix.d2e.types.JobRecord.waitForJobToComplete");
	private static final DebugContext m_dcSetStatus = Debug.getDC("com.selverix.d2e.types.JobRecord.setStatus");
	private static final DebugContext m_dcSetCompletionCode = Debug.getDC("com.selverix.d2e.types.JobRecord.setCompletionCode");
	
	public static final char HELD = 'H';	// Held
	public static final char QUEUED = 'Q';	// Queued
	public static final char RUNNING = 'R';	// Running
	public static final char ERRORED = 'E';	// Errored
	public static final char FINISHED = 'F';   // Finished
	public static final char SUSPENDED = 'S';  // Suspended while processing
	public static final char NEWJOB = 'N';	// New job, not yet queued
	public static final char ABORTED = 'A';	// Job aborted
	public static final char DENIED = 'D';	// Job denied
	
	/**
	 * Every job starts as NEWJOB. setStatus cannot move a job back to it, because NEWJOB is not
	 * accepted there.
	 */
	private char			m_statusCode = NEWJOB;		// Status of job
	private CompletionCode  m_completionCode = null;
	private long 			m_timeQueued = 0;
	private long 			m_timeStarted = 0;
	private long 			m_timeStopped = 0;
	private long 			m_timeErrored = 0;
	private long			m_timePaused = 0;
	private long 			m_timeFinished = 0;
	private long	 		m_timeProcessing = 0;
	private long 			m_timeCreated = 0;
	private int				m_warnings = 0;
	private int				m_errors = 0;
	
	private boolean			m_jobIsDone = false;
	private boolean         m_doNotify = false;
	private int m_jobNumber = 0;
	private String		m_jobName = "";
	private String		m_requestorName = "";
	private String		m_requestorReference = "";
	private String		m_jobConfigName = "";
	private String		m_jobConfigPath = "";
	private boolean		m_inputFileTagged = false;
	
	private String		m_inputFile;
	private String		m_outputFile;
	
	private XdcApplication m_app = null;
	
	// Per-job runtime overrides
	private FontModeEnum m_fontMode = FontModeEnum.MFCT;	// Mfct
	private IMfctSessionPassback m_mfctSessionPassback = null;
	private MfctParm m_mfctParmOverride = null;
	private boolean m_isGlyphInfoActive = false;			// activate GlyphInfo active in Mfct
	private IStreamPassback      m_streamPassback;
	
	private java.util.ArrayList m_jobLogSubscriberList = null;
	private JobLogSubscriberRecord[] m_jobLogSubscriberArray = null;
	private LogMessageTransmitCounter m_logMessageTransmitCounter = new LogMessageTransmitCounter();
	
	private java.io.InputStream m_inputStream = null;
	private java.io.OutputStream m_outputStream = null;
	private java.lang.String m_inputIoHandlerFactoryInstance = null;
	private java.lang.String m_outputIoHandlerFactoryInstance = null;
	
	private D2eJobMetrics m_jobMetrics;
	private D2eJobStats m_jobStats;
	/**
	 * -1 means no page limit has been set.
	 */
	private int m_startPage = -1;
	private int m_stopPage = -1;
	private ComponentManager componentManager;
	
	public void setStartPage(int startPage) {
		m_startPage = startPage;
	}
	
	public int getStartPage() {
		return m_startPage;
	}
	
	public void setStopPage(int stopPage) {
		m_stopPage = stopPage;
	}
	
	public int getStopPage() {
		return m_stopPage;
	}
	
	public void setComponentManager(ComponentManager componentMgr) {
	    componentManager = componentMgr;
	}
	
	public ComponentManager getComponentMangager() {
	    return componentManager;
	}
	
	private boolean m_useOriginalDirectivesForOutput = false;

	private Map		m_userIoHandlerFactories;
	
	public Vector 			m_warningList  = new Vector();
	public Vector 			m_errorList    = new Vector();
	public Vector 			m_exceptionList = new Vector();
	private JobManager.QueueStateEnum  m_queueState = null;
	private Object          m_userContext = null;
	private List			m_indexWriters = new ArrayList(1);
	private Xif				m_xifFactory;
	private InputCollectionParm[] m_ioResDefinitions = null;
	private D2ESeekableByteArrayInputStream[] m_ioResStreams = null;
	private JobProfilingThread m_profilingThread = null;
	
	private String			m_jobReportPath = null;
	private String			m_jobReportFileName = null;
	private boolean			m_jobReportPathOverride = false;
	private boolean			m_jobReportFileNameOverride = false;
	
	private Properties		m_jobVariableProperties = new PropertiesUtil();
	private Vector			m_ioEventTrackerList;
	
	private JobLogMessageHandler m_messageHandler;
	
	/**
	 * @param jobConfigName
	 * @param jobConfigPath
	 * @param requestorName
	 * @param requestorReference
	 * @param inputFileName
	 * @param outputFileName
	 */
	public JobRecord(final String jobConfigName, final String jobConfigPath, final String requestorName, final String requestorReference,
					final String inputFileName, final String outputFileName)
	{
		/*
		 * If a job config path wasn't passed in, check to see if there was a full 
		 * path name in the jobConfigName. If so,
		 * assign it to the jobConfigPath variable.
		 */
		String jobConfigNameCopy = jobConfigName;
		String jobConfigPathCopy = jobConfigPath;
		// When no config path is given, a config name containing a dot is treated as a file path.
		// For example, "cfg/jobs/Invoice.xml" keeps the whole string as the path and yields the
		// name "Invoice". Both '/' and '\\' separators are stripped. In this case jobConfigName
		// must not be null.
		if (jobConfigPathCopy == null || jobConfigPathCopy.length() == 0) {
			int dotPos = jobConfigName.lastIndexOf('.');
			// dotPos > 0 rather than >= 0, so a name whose only dot is the first character, such
			// as ".cfg", is kept as given and no path is derived.
			if (dotPos > 0) {
				jobConfigPathCopy = jobConfigName;
				jobConfigNameCopy = jobConfigName.substring(0, dotPos);
				int slashPos = jobConfigNameCopy.lastIndexOf('/');
				if (slashPos >= 0) {
					jobConfigNameCopy = jobConfigNameCopy.substring(slashPos + 1);
				}
				int backslashPos = jobConfigNameCopy.lastIndexOf('\\');
				if (backslashPos >= 0) {
					jobConfigNameCopy = jobConfigNameCopy.substring(backslashPos + 1);
				}
			}
		}

		m_jobConfigName = jobConfigNameCopy;
		m_jobConfigPath = jobConfigPathCopy;
		m_requestorName = requestorName;
		m_requestorReference = requestorReference;
		m_inputFile = inputFileName;
		m_outputFile = outputFileName;
		
		m_timeCreated = System.currentTimeMillis(); 

	}

	/**
	 * Job with default config path.
	 * 
	 * @param jobConfigName
	 * @param requestorName
	 * @param requestorReference
	 * @param inputFileName
	 * @param outputFileName
	 */
	public JobRecord(final String jobConfigName, final String requestorName, final String requestorReference,
					  final String inputFileName, final String outputFileName)
	{
		this(jobConfigName, "", requestorName, requestorReference,
			 inputFileName, outputFileName);
	}

	/**
	 * @param app
	 * @param requestorName
	 * @param requestorReference
	 * @param inputFileName
	 * @param outputFileName
	 * @param jobConfigName
	 * @param jobConfigPath
	 */
	public JobRecord(final XdcApplication app, final String requestorName, final String requestorReference,
					 final String inputFileName, final String outputFileName,
					 final String jobConfigName, final String jobConfigPath)
	{
		this(jobConfigName, jobConfigPath, requestorName, requestorReference,
			 inputFileName, outputFileName);
		m_app = app;

		// Create the Xif factory from the application's Xif options.
		m_xifFactory = new Xif(m_app.getXifOptions());
	}
	
	/**
	 * Creates a job for the given application and lets the JobManager
	 * assign its job name.
	 * 
	 * @param localXdc
	 * @throws SelverixException
	 */
	public JobRecord(final XdcApplication localXdc) throws SelverixException
	{
		m_app = localXdc;
		m_timeCreated = System.currentTimeMillis();
		
		m_jobConfigName = m_app.getD2eProjectName();
		// A job cannot be created without a project name, because that name is required before a
		// job name can be assigned.
		if (StringUtil.isEmptyOrNull(m_jobConfigName)) {
			throw new SelverixException(null, "Cannot create JobName: required D2eProjectName property not defined in the XdcApplication");
		}

		JobManager jobmgr = D2eProcess.getInstance().getJobManager();
		// Without a JobManager, no job name is assigned and m_jobName stays "", so hashCode and
		// equals treat all such jobs as equal.
		if(jobmgr != null) {
			jobmgr.createJobName(this);
		}
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer(100);
		sb.append("Job Name=").append(m_jobName);
		sb.append(",Job ConfigPath=").append(m_jobConfigPath);
		sb.append(",Job Config=").append(m_jobConfigName);
		sb.append(",Input=").append(m_inputFile);
		sb.append(",Output=").append(m_outputFile);
		return sb.toString();
	}
	
	/**
	 * Changes a job's status.
	 * 
	 * @param statusCode	The status code that the job should be assigned. Must be one of
	 * 				JobRecord.HELD, JobRecord.QUEUED, JobRecord.RUNNING, JobRecord.ERRORED, JobRecord.FINISHED,
	 * 				JobRecord.SUSPENDED, JobRecord.ABORTED or JobRecord.DENIED
	 * 
	 * @throws IllegalArgumentException	The statusCode you pass is not of one of the defined values.
	 */
	public void setStatus(char statusCode) throws IllegalArgumentException
	{
		DebugContext dc = m_dcSetStatus;
		dc.entry();
		boolean statusIsValid = true;
		
		switch (statusCode) {
			
			case HELD:
				m_timePaused = System.currentTimeMillis();
				break;
				
			case QUEUED:
				m_timeQueued = System.currentTimeMillis();
				break;
				
			case RUNNING:
				m_timeStarted = System.currentTimeMillis();
				break;
				
			case ERRORED:
				m_timeErrored = System.currentTimeMillis();
				break;
				
			// The processing time assumes RUNNING was set earlier. If it was not, m_timeStarted is
			// 0 and the result is the raw finish timestamp.
			case FINISHED:
				m_timeFinished = System.currentTimeMillis();
				m_timeProcessing = m_timeFinished - m_timeStarted;
				
				if (dc.isEnabled(5)) {
					dc.log(5, "Job <"+getJobName()+"> time="+m_timeProcessing);
				}
				break;

			case SUSPENDED:
				m_timePaused = System.currentTimeMillis();
				break;

			// ABORTED and DENIED record no timestamp, so a job ending this way keeps whatever
			// times were set before.
			case ABORTED:
				break;
				
			case DENIED:
				break;

			// An unknown code leaves the current status unchanged and is reported with the
			// offending character as the message.
			default:
				statusIsValid = false;
				break;
		}
		
		if (statusIsValid) {
			m_statusCode = statusCode;
		} else {
			throw new IllegalArgumentException(statusCode+"");
		}
		
		dc.exit();
	}
	
	/**
	 * Sets the job name of a new or existing job.
	 * 
	 * This is used to override JobManager supplied JobName values with
	 * User supplied values.
	 * 
	 * 
	 * @param jobName  The name to be assigned to the job
	 */
	public void setJobName(String jobName){
		m_jobName = jobName;
	}
	
	/**
	 * Sets the Application associated for this job.
	 * @param localXdc
	 */
	public void setApplication(XdcApplication localXdc){
		m_app = localXdc;
	}
	
	/**
	 * Returns the associated application for this job.
	 * @return
	 */
	public XdcApplication getApplication(){
		return m_app;
	}
	
	/** 
	 * Returns the status of the job.
	 * 
	 * @return The job's status. Will be one of
	 * 		   JobRecord.NEWJOB, JobRecord.HELD, JobRecord.QUEUED, JobRecord.RUNNING, JobRecord.ERRORED, JobRecord.SUSPENDED,
	 * 		   JobRecord.FINISHED, JobRecord.ABORTED or JobRecord.DENIED
	 */
	public char getStatus() {
		return m_statusCode;
	}

	/** 
	 * Returns the job's name.
	 * 
	 * @return The job name that was assigned via setJobName
	 */
	public String getJobName() {
		return m_jobName;
	}
	
	/** 
	 * Returns the name of the job's configuration.
	 * 
	 * @return The job configuration name
	 */
	public String getJobConfigName() {
		return m_jobConfigName;
	}
	
	public String getJobConfigPath(){
		return m_jobConfigPath;
	}
	
	/** 
	 * @return The requestor's name
	 */
	public String getRequestorName() {
		return m_requestorName;
	}
	
	/** 
	 * @return The requestor's reference string
	 */
	public String getRequestorReference() {
		return m_requestorReference;
	}
	
	/**
	 * @return The date on which the job object was created
	 */
	public Date getCreatedDate() {
		return new Date(m_timeCreated);
	}

	/**
	 * @return The date on which the job object was queued
	 */
	public Date getQueuedDate() {
		// A time of 0 means "not yet", so null is returned.
		if (m_timeQueued > 0) {
			return new Date(m_timeQueued);
		} else {
			return null;
		}
	}

	/**
	 * @return The date on which the job began processing
	 */
	public Date getStartedDate() {
		// Unlike the other date getters, this never returns null. Before the job runs, it returns
		// the epoch date.
		return new Date(m_timeStarted);
	}
	
	/**
	 * @return The date on which the job finished, or null if it has not finished
	 */
	public Date getFinishedDate() {
		if (m_timeFinished == 0) {
			return null;
		} else {
			return new Date(m_timeFinished);
		}
	}
	
	/**
	 * @return The date on which the job object was stopped
	 */
	public Date getStoppedDate() {
		if (m_timeStopped == 0) {
			return null;
		} else {
			return new Date(m_timeStopped);
		}
	}
	

	/**
	 * @return The date on which the job object was paused
	 */
	public Date getPausedDate() {
		if (m_timePaused == 0) {
			return null;
		} else {
			return new Date(m_timePaused);
		}
	}
	
	/**
	 * @return The length of time that the job spent processing (in milliseconds), 
	 *		   or 0 if the job has not yet finished processing.
	 */
	public long getProcessingTimeMs() {
		// Reported only in the FINISHED state. An errored or aborted job reports 0 even if it ran.
		if (m_statusCode == FINISHED) {
			return m_timeProcessing;
		} else {
			return 0;
		}
	}

	/**
	 * @return The numbers of warnings that occurred during processing of the job
	 */
	public int getWarningCount() {
		return m_warningList.size();
	}

	/**
	 * @return The number of errors that occurred during processing of the job
	 */
	public int getErrorCount() {
		return m_errorList.size();
	}
	
	public void addError(JobLogMessage msg, Throwable ex)
	{
		m_errorList.add(msg);
		// Every error is counted, but only errors that come with a Throwable add to the exception
		// list.
		if (ex != null) {
			m_exceptionList.add(ex);
		} 
	}

	public void addWarning(JobLogMessage msg)
	{
		m_warningList.add(msg);
	}
	
	public boolean hasErrors()
	{
		return (m_errorList.size() > 0);
	}

	public boolean hasWarnings()
	{
		return (m_warningList.size() > 0);
	}
	
	public boolean hasExceptions() {
		return (m_exceptionList.size() > 0);
	}
	
	public JobLogMessage getMostSevereMessage()
	{
		// Returns the first error if there is one, otherwise the first warning, otherwise null.
		JobLogMessage problem = null;

		if (m_errorList.size() > 0) {
			problem = (JobLogMessage) m_errorList.get(0);
		} else if (m_warningList.size() > 0) {
			problem = (JobLogMessage) m_warningList.get(0);
		}

		return problem;
	}
	
	public JobLogMessage[] getErrorMesssages()
	{
		// Returns null, not an empty array, when there are no messages. The same holds for the
		// warning and exception getters below.
		JobLogMessage[] result = null;
		
		if (m_errorList.size() > 0) {
			result = (JobLogMessage[]) m_errorList.toArray(new JobLogMessage[0]);
		}
		
		return result;
	}

	public JobLogMessage[] getWarningMessages()
	{
		JobLogMessage[] result = null;
		
		if (m_warningList.size() > 0) {
			result = (JobLogMessage[]) m_warningList.toArray(new JobLogMessage[0]);
		}
		
		return result;
	}
	
	public Throwable[] getExceptions() {
		Throwable[] result = null;
		
		if (m_exceptionList.size() > 0) {
			result = (Throwable[]) m_exceptionList.toArray(new Throwable[0]);
		}
		
		return result;
	}
	
	public String getDebugString(){
		StringBuffer str = new StringBuffer();
		
		str.append(toString());
		str.append(",status=").append(m_statusCode);
		
		return str.toString();
	}
	
	
	/**
	 * Generates a multi-line String with the job's names, status
	 * and time stamps, one field per line.
	 * 
	 * @return  A string containing status information
	 */
	public String getStatusString(){
		final String newline = "\n";
		StringBuffer sb = new StringBuffer();
		
		sb.append("Job Name :\t").append(m_jobName).append( newline );
		sb.append("Config Name :\t").append(m_jobConfigName).append( newline );
		sb.append("Requestor Name :\t").append(m_requestorName).append( newline );
		sb.append("Requestor Ref :\t").append(m_requestorReference).append( newline );
		sb.append("Status :\t").append(m_statusCode).append( newline );
		
		sb.append("Created :\t").append(getTimeMillsString(m_timeCreated)).append( newline );
		sb.append("Queued :\t").append(getTimeMillsString(m_timeQueued)).append( newline );
		sb.append("Started :\t").append(getTimeMillsString(m_timeStarted)).append( newline );
		sb.append("Stopped :\t").append(getTimeMillsString(m_timeStopped)).append( newline );
		sb.append("Errored :\t").append(getTimeMillsString(m_timeErrored)).append( newline );
		sb.append("Paused :\t").append(getTimeMillsString(m_timePaused)).append( newline );
		sb.append("Finished :\t").append(getTimeMillsString(m_timeFinished)).append( newline );

	   
		sb.append("Processing :\t").append(m_timeProcessing);

		sb.append(newline).append(newline);
		
		return sb.toString();
	}

	/**
	 * Format milliseconds so that zero values are simply empty strings
	 * and non-zero values are returned as a formatted string.
	 * 
	 * Used by getStatusString() to help format its output.
	 * 
 	 * @param ts    Time stamp as Millis
	 */
	private final String getTimeMillsString( long ts ){
		String result = "";
		// A zero timestamp means the event never happened, so it is shown as an empty field
		// instead of the epoch date.
		if ( ts != 0){
			DateFormat f = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG); 
			result =  f.format(new Date(ts)).toString();
		}
		return result;
	}
	
	public String getInputFile() {
		return m_inputFile;
	}
	
	/**
	 * Returns the number of pages in the input file as given by the
	 * <c>d2eInputFilePageCount</c> job variable. Otherwise, the value <i>-1</i> will be returned.
	 */
	public int getInputFilePageCount() {
		int pageCount = -1;
		
		try {
			// Returns -1 both when the variable is absent and when it is not a valid integer. A
			// parse failure is only logged.
			String pageCountProperty = getJobVariableProperties().getProperty("d2eInputFilePageCount");
			if (StringUtil.isNotEmptyOrNull(pageCountProperty))
				pageCount = Integer.parseInt(pageCountProperty);
		}
		catch (Exception ex) {
			m_dc.exception(ex);
		}
		
		return pageCount;
	}
	
	public String getOutputFileSpec() {
		return m_outputFile;
	}
	
	
	/**
	 * If set to true, the original io directives (eg: repositoryName, locationCode, streamID, etc) for 
	 * output will be used rather than the general outputio directives or code in the IoHandler
	 * factories.
	 */
	public boolean useOriginalDirectivesForOutput() {
		return m_useOriginalDirectivesForOutput;
	}
	
	
	public void setOutputFileSpec(String outputFile) {
		setOutputFileSpec(outputFile, null, false);
	}
	
	public void setOutputFileSpec(String outputFile, String ioHandlerFactoryInstance) {
		setOutputFileSpec(outputFile, ioHandlerFactoryInstance, false);
	}
	
	// See notes on "useOriginalDirectivesForOutput()" above.
	public void setOutputFileSpec(String outputFile, boolean useOriginalDirectivesForOutput) { 
		setOutputFileSpec(outputFile, null, useOriginalDirectivesForOutput);
	}
	
	public void setOutputFileSpec(String outputFile, String ioHandlerFactoryInstance, boolean useOriginalDirectivesForOutput) { 
		m_outputFile = outputFile;
		m_outputIoHandlerFactoryInstance = ioHandlerFactoryInstance;
		m_useOriginalDirectivesForOutput = useOriginalDirectivesForOutput;
	}
	
	public String getOutputIoHandlerFactoryInstance() {
		return m_outputIoHandlerFactoryInstance;
	}
	
	public void setInputFile(String inputFile) {
		m_inputFile = inputFile;
	}
	
	/**
	 * When both the inpuFileSpec and ioHandlerFactoryInstance are provided,
	 * the ioHandlerFactoryInstance will be used if possible.
	 * 
	 * @param inputFile
	 * @param ioHandlerFactoryInstance
	 */
	public void setInputFile(String inputFile, String ioHandlerFactoryInstance) {
		m_inputFile = inputFile;
		m_inputIoHandlerFactoryInstance = ioHandlerFactoryInstance;
	}	
	
	public String getInputIoHandlerFactoryInstance() {
		return m_inputIoHandlerFactoryInstance;
	}

	public void setFontMode(FontModeEnum fontMode) {
		m_fontMode = fontMode;
	}
	
	public FontModeEnum getFontMode(){
		return m_fontMode;
	}
	
	public void setMfctParmOverride(MfctParm mfctParm) {
		m_mfctParmOverride = mfctParm;
	}
	
	public MfctParm getMfctParmOverride() {
		return m_mfctParmOverride;
	}
	
	public void setIMfctSessionPassback(Object sessionPassback){
		// Anything that is not an IMfctSessionPassback clears the current passback rather than
		// being rejected.
		if (sessionPassback == null){
			m_mfctSessionPassback = null;
		}
		else if (sessionPassback instanceof IMfctSessionPassback) {
			m_mfctSessionPassback = (IMfctSessionPassback)sessionPassback;
		}
		else {					
			m_mfctSessionPassback = null;
		}
	} 
	
	public void passbackMfctSession(Object mfctSession){ 
		// Without a registered passback, the session is silently dropped.
		if (m_mfctSessionPassback != null){
			m_mfctSessionPassback.passbackMfctSession(mfctSession);
		}
	}
	
	public void setGlyphInfoActive(boolean value){
		m_isGlyphInfoActive = value;
	}
	
	public boolean isGlyphInfoActive(){
		return m_isGlyphInfoActive;
	}
	
	public void setInputStream(InputStream inputStream){
		 m_inputStream = inputStream;
	}
	
	public void setOutputStream(OutputStream outputStream) {
		m_outputStream = outputStream;
	}
	
	public void setJobProfilingThread(JobProfilingThread jobProfilerThread) {
		m_profilingThread = jobProfilerThread;
	}
	
	public InputStream getInputStream(){
		return m_inputStream;
	}
	
	public OutputStream getOutputStream() {
		return m_outputStream;
	}
	
	public JobProfilingThread getJobProfilingThread() {
		return m_profilingThread;
	}
	
	/** Sets up a variable that the user can associate application specific data with a job */
	public void setUserContext(Object userContext) {
		m_userContext = userContext;
	}
	
	public Object getUserContext() {
		return m_userContext;
	}
	
	public void addIndexWriter(IXifIndexWriter indexWriter) {
		// The same writer is never registered twice.
		if (!m_indexWriters.contains(indexWriter)) {
			m_indexWriters.add(indexWriter);
		}
	}
	
	public void removeIndexWriter(IXifIndexWriter indexWriter) {
		m_indexWriters.remove(indexWriter);
	}
	
	public List getIndexWriters() {
		return m_indexWriters;
	}

	public void setQueueState(JobManager.QueueStateEnum queueState) {
		m_queueState = queueState;
	}

	public JobManager.QueueStateEnum getQueueState() {
		return m_queueState;
	}
	
	/**
	 * Waits for this job to complete.  This method must be invoked after
	 * the job has been queued.
	 */
	public void waitForJobToComplete() {
		waitForJobToComplete(0);
	}
	
	/**
	 * Waits for this job to complete.  This method must be invoked after
	 * the job has been queued.
	 * 
	 * @param timeoutLimit if > 0, determines the maximum
	 *        number of milliseconds that the thread will wait before it returns.
	 * If timeoutLimit = 0, then the thread will wait until the job is complete.
	 */
	public synchronized void waitForJobToComplete(int timeoutLimit) {
		// This runs under the object's monitor, so setting m_doNotify cannot interleave with
		// notifyJobIsDone. The job is either already done, or this thread is waiting before
		// notifyAll can run.
		DebugContext dc = m_dcWaitForJobToComplete;
		if (!m_jobIsDone) {
			m_doNotify = true;
			try { 
				dc.log(9, "Waiting for Job <{0}> to complete...", m_jobName);
				// A timeout of 0 waits until notified. With a positive timeout, the method returns
				// when the time runs out even if the job is not done, so callers should check
				// isJobDone afterwards.
				this.wait(timeoutLimit);
				dc.log(9, "Notified that Job <{0}> has completed.", m_jobName);
			} 
			catch (InterruptedException e) {
				dc.exception(e);
			}
		}
		else {
			dc.log(9, "Job <{0}> is already complete, no need to wait", m_jobName);
		}
		
		if (dc.isEnabled(9)) {
			Calendar cal = Calendar.getInstance();			
			dc.log(9, "Job <{0}> WaitForJobToComplete exited " + cal.getTime().toString(), m_jobName);
		}
	}
	
	public synchronized void notifyJobIsDone() {
		DebugContext dc = m_dcNotifyJobIsDone;
	
		// Allow JobManager to investigate whether finalization should be invoked
		if (!m_jobIsDone) {
			JobManager j  = D2eProcess.getInstance().getJobManager(); 
			 if(j != null) {
				 j.invokeGcIfNeeded(this);
			 }
		}
		
		m_jobIsDone = true;	
		// notifyAll is issued only if some thread has called waitForJobToComplete on a job that
		// was not yet done.
		if (m_doNotify) {
			dc.log(9, "Notifying that job <{0}> is done.", m_jobName);		
			this.notifyAll();
		}
	
	}
	
	public boolean isJobDone() {
		return m_jobIsDone;
	}

	/**
	 * Uses the job name to identify a JobRecord instance.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return m_jobName.hashCode();
	}

	public boolean equals(Object rhs) {
		if(rhs == this) {
      return true;
   }
	    if(rhs instanceof JobRecord  &&  ((JobRecord)rhs).getJobName().equals(this.getJobName())) {
	        return true;
	   }
	    else {
	        return false;
	   }
	    
	}

	public void removeJobLogSubscriber(IJobLogSubscriber subscriber) {
		if (m_jobLogSubscriberList != null) {
			synchronized (m_jobLogSubscriberList) {
				IJobLogSubscriber next = null;
				for (int i = 0; i < m_jobLogSubscriberList.size(); i++) {
					next = ((JobLogSubscriberRecord)m_jobLogSubscriberList.get(i)).getSubscriber();
					// Subscribers are matched by identity, and only the first matching record is
					// removed.
					if (next == subscriber) {
						m_jobLogSubscriberList.remove(i);
						m_jobLogSubscriberArray = null;
						break;
					}
				}
			}
		}
	}
	
	public synchronized void addJobLogSubscriber(com.selverix.d2e.log.IJobLogSubscriber subscriber) {
		addJobLogSubscriber(subscriber, new com.selverix.d2e.log.LogSubscriberProfile(true));
	}
	
	public synchronized void addJobLogSubscriber(com.selverix.d2e.log.IJobLogSubscriber subscriber, com.selverix.d2e.log.LogSubscriberProfile subscriberProfile) {
		if (subscriberProfile == null) {
			subscriberProfile = new com.selverix.d2e.log.LogSubscriberProfile(true);
		}
		
		// The list is created under this object's monitor, while later access locks the list
		// itself. removeJobLogSubscriber and getJobLogSubscribers lock only the list.
		if (m_jobLogSubscriberList == null) {
			m_jobLogSubscriberList = new java.util.ArrayList();
		}
		
		synchronized (m_jobLogSubscriberList) {
			m_jobLogSubscriberList.add(new JobLogSubscriberRecord(subscriber, subscriberProfile));
			m_jobLogSubscriberArray = null;
		}
		
	}
	
	public JobLogSubscriberRecord[] getJobLogSubscribers() {
		// The array is a cached snapshot of the list. It is rebuilt only after add or remove
		// clears it, so callers can iterate it without holding the list lock.
		if (m_jobLogSubscriberArray == null && m_jobLogSubscriberList != null) {
			synchronized (m_jobLogSubscriberList) {
				if (m_jobLogSubscriberList != null) {
					int cnt = m_jobLogSubscriberList.size();
					// With no subscribers, the cache stays null and null is returned, never an
					// empty array.
					if (cnt > 0) {
						m_jobLogSubscriberArray = new JobLogSubscriberRecord[cnt];
						m_jobLogSubscriberList.toArray(m_jobLogSubscriberArray);
					}
				}
			}
		}
		
		return m_jobLogSubscriberArray;
	}
	
	public LogMessageTransmitCounter getLogMessageTransmitCounter() {
		return m_logMessageTransmitCounter;
	}
	
	public void setCompletionCode(CompletionCode code) {
		DebugContext dc = m_dcSetCompletionCode;
		m_completionCode = code;
		
		// Only the first completion code fixes the finish time. Later calls change the code but
		// keep the original timestamp.
		if (m_timeFinished == 0) { 
			m_timeFinished = System.currentTimeMillis();
		}
		
		if (dc.isEnabled(5)) {
			dc.log(5, "Job <"+getJobName()+"> "+m_completionCode);
		}
	}
	
	public CompletionCode getCompletionCode() {
		// The completion code is derived from the status on first request and then kept. A job
		// that is not ABORTED, FINISHED or ERRORED gets no code and returns null, but the finish
		// time below is still stamped.
		if (m_completionCode == null) {
			if (m_timeFinished == 0) { 
				m_timeFinished = System.currentTimeMillis();
			}
			
			switch (m_statusCode) {
				case ABORTED:
					setCompletionCode(CompletionCode.TASK_ABORTED);
					break;
					
				case FINISHED:
				case ERRORED:
					// Several setCompletionCode calls may run here, and the last one wins. Errors
					// override runtime exceptions, so TASK_FAILED_WITH_RUNTIME_EXCEPTIONS survives
					// only when there are exceptions but no error messages and no warnings.
					if (hasExceptions()) {
						setCompletionCode(CompletionCode.TASK_FAILED_WITH_RUNTIME_EXCEPTIONS);
					}
					if (hasErrors()) {
						setCompletionCode(CompletionCode.TASK_FAILED_WITH_ERRORS);
					}
					else if (hasWarnings()) {
						setCompletionCode(CompletionCode.TASK_SUCCESSFUL_WITH_WARNINGS);
					}
					else {
						setCompletionCode(CompletionCode.TASK_SUCCESSFUL);
					}
					break;
				
				default:
					break;	
			}
		}
		
		return m_completionCode;
	}
	
	public XifOptionsParm getXifOptions(){
		XifOptionsParm xifoptions = null;
		// Returns null until a Xif factory exists. Unlike getXifFactory, this never creates one.
		if(m_xifFactory != null){
			xifoptions = m_xifFactory.getXifOptions();
		}
		return xifoptions;
	}
	
	public Xif getXifFactory() {
		// The factory is created on demand for jobs built without an application at construction.
		// With no application, this stays null.
		if (m_xifFactory == null && m_app != null) {
			m_xifFactory = new Xif(m_app.getXifOptions());
		}
		return m_xifFactory;
	}
	
	public void setIoResStreams(D2ESeekableByteArrayInputStream[] ioResStreams) {
		m_ioResStreams = ioResStreams;
	}
	
	public D2ESeekableByteArrayInputStream[] getIoResStreams() {
		return m_ioResStreams;
	} 
	
	public void setIoResDefinitions(InputCollectionParm[] ioResDefinitions) {
		m_ioResDefinitions = ioResDefinitions;
	}
	
	public InputCollectionParm[] getIoResDefinitions() {
		return m_ioResDefinitions;
		
	} 
	
	/**
	 * Allows one or more UserIoHandlerFactory instances to be specified
	 * at runtime. Each user IO Handler
	 * factory instance is associated with a specific "scheme" which 
	 * can be used in a URL for accessing input or writing output. For example,
	 * if you associate the "weird" scheme with a user IO handler factory,
	 * you might access input with a url such as:
	 * 
	 * weird:/C/Temp/test.dat
	 * 
	 * or write output with:
	 * 
	 * weird:/C/Temp/output.pdf
	 * 
	 * The various "weird" schemes could do anything they want with this
	 * input or output.
	 * 
	 * @param scheme
	 * @param userIoHandlerFactory
	 */
	public void addUserIoHandlerFactory(String scheme, UserIoHandlerFactory userIoHandlerFactory) {
		// The map is created lazily with a second null check under the lock, so two first callers
		// do not each create a map. Hashtable then synchronizes the individual put and remove
		// calls.
		if (m_userIoHandlerFactories == null) {
			synchronized (this) {
				if (m_userIoHandlerFactories == null) {
					m_userIoHandlerFactories = new Hashtable();
				}
			}
		}
				
		// A later factory for the same scheme replaces the earlier one.
		m_userIoHandlerFactories.put(scheme, userIoHandlerFactory);
	}

	public UserIoHandlerFactory removeUserIoHandlerFactory(String scheme) {
		UserIoHandlerFactory userIoHandlerFactory = null;
		
		if (m_userIoHandlerFactories != null) {
			userIoHandlerFactory = (UserIoHandlerFactory)m_userIoHandlerFactories.remove(scheme);
		}
		
		return userIoHandlerFactory;
	}
	
	/**
	 * The map is null until the first factory has been added.
	 */
	public Map getUserIoHandlerFactories() {
		return m_userIoHandlerFactories;
	}

	/**
	 * @param jobReportPath  overrides the default setting
	 */
	public void setJobReportPath(String jobReportPath) {
		m_jobReportPathOverride = true;
		m_jobReportPath = jobReportPath;
	}
	
	/**
	 * @return the requested job report path, or the default job report path
	 */
	public String getJobReportPath() {
		String jobReportPath = null;
		
		// Once an override has been set, it is used even if it was null, in which case
		// StringUtil.notNull decides the value.
		if (m_jobReportPathOverride) {
			jobReportPath = StringUtil.notNull(m_jobReportPath);
		}
		else {
			// strip a trailing "{0}" placeholder from the default location
			D2eProcess.getInstance();
				
			jobReportPath = 
				StringUtil.notNull(
					D2eProcess.getSystemParameters().getLogging().getJobLog().getFdJobReports().getEntry(0).getLocation()
				);
			
			// The configured default location may end in a "{0}" placeholder, which is removed
			// here. For example, "/logs/{0}" becomes "/logs/". Only the first location entry is
			// consulted.
			if (jobReportPath.endsWith("{0}")) {
				jobReportPath = jobReportPath.substring(0, (jobReportPath.length() - "{0}".length()));
			}
		}

		return jobReportPath;
	}
	
	/**
	 * Sets a file name override for the job report. If an override has been specified, use it rather than constructing the filename from the jobname.
	 *
	 * @param jobReportFileName  overrides the default setting
	 */
	public void setJobReportFileName(String jobReportFileName) {
		m_jobReportFileNameOverride = true;
		m_jobReportFileName = jobReportFileName;
	}
	
	/**
	 * @return The job report file name override, if one has been specified, or the default job report name
	 */
	public String getJobReportFileName() {
		String jobReportFileName = null;
		
		// An override that is null or empty falls back to the job name plus ".rpt". For example,
		// job "J42" gives "J42.rpt".
		if (m_jobReportFileNameOverride && m_jobReportFileName != null && m_jobReportFileName.length() != 0) {
			jobReportFileName = m_jobReportFileName;
		}
		else {
			jobReportFileName = getJobName() + ".rpt";
		}
		
		return jobReportFileName;
	}
	
	public boolean hasJobReportFileNameOverride() {
		return m_jobReportFileNameOverride;
	}
	
	public boolean hasJobReportPathOverride() {
		return m_jobReportPathOverride;
	}
	
	/**
	 * Adds variables which are resolved by resolveJobVariables.
	 * 
	 * @param properties
	 */
	public void setJobVariableProperties(Properties properties) { 
		// Properties are merged into the existing set: keys already present are overwritten, and
		// the rest are kept.
		m_jobVariableProperties.putAll(properties); 
	}
	
	public Properties getJobVariableProperties() {
		return m_jobVariableProperties;
	}
	
	public void setInputFileTagged(boolean inputFileTagged) {
		m_inputFileTagged = inputFileTagged;
	}
	
	public boolean isInputFileTagged() {
		return m_inputFileTagged;
	}
	
	public void addIoEventTracker(IIOEventTracker ioEventTracker) {
		if (ioEventTracker != null) {
			// The same lazy creation pattern as the IO handler map. Null trackers are ignored, but
			// duplicates are not.
			if (m_ioEventTrackerList == null) {
				synchronized (this) {
					if (m_ioEventTrackerList == null) {
						m_ioEventTrackerList = new Vector();
					}
				}
			}
			m_ioEventTrackerList.add(ioEventTracker);
		}
	}
	
	public boolean removeIoEventTracker(IIOEventTracker ioEventTracker) {
		boolean isRemoved = false;
		
		if (m_ioEventTrackerList != null) {
			isRemoved = m_ioEventTrackerList.remove(ioEventTracker);
		}
		
		return isRemoved;
	}
	
	public boolean hasIoEventTrackers() {
		return (m_ioEventTrackerList != null && !m_ioEventTrackerList.isEmpty());
	}
	
	/**
	 * The list is null until the first tracker has been added.
	 */
	public List getIoEventTrackersList() {
		return m_ioEventTrackerList;
	}
	
	public void setMessageHandler(JobLogMessageHandler messageHandler)
	{
		m_messageHandler = messageHandler;
	}
	
	public JobLogMessageHandler getMessageHandler()
	{
		return m_messageHandler;
	}
	
	/**
	 * Resolves <c>{...}</c>-variables inside <paramref name="originalText"/> with the values 
	 * defined in properties exposed via <see cref="getJobVariableProperties"/>.
	 * 
	 * @return Returns a copy of the original string with all dynamic variables resolved
	 *         to their actual values.
	 * @param originalText Original string containing dynamic variables
	 */
	public String resolveJobVariables(String originalText) {
		String workingText = originalText; 
		
		String resolvedText = originalText;
		// The first format runs before the loop, so text with no '{' is formatted exactly once and
		// the loop never runs.
		if (m_jobVariableProperties != null) {
			resolvedText = PropertyFormat.format(m_jobVariableProperties, workingText);
			
			// Each pass feeds the previous result back through PropertyFormat, so a value that
			// itself contains a variable is resolved on a later pass. For example, with a={b} and
			// b=x, "{a}" becomes "{b}" on one pass and "x" on the next. The loop stops as soon as
			// a pass changes nothing, or after 100 passes.
			int maxLoops = 100, loopit = -1;
			while ( (workingText.indexOf('{') != -1) && (++loopit < maxLoops) ) {
				workingText = PropertyFormat.format(m_jobVariableProperties, resolvedText);
				if (!workingText.equals(resolvedText)) {
					resolvedText = workingText;
					continue;
				}
				else {
					break;
				}
			}
			
			// Reaching 100 passes means the text was still changing on every pass, as happens when
			// two variables refer to each other, so this is reported as a circular definition
			// rather than returning partly resolved text.
			if (loopit == maxLoops) {
				throw new IllegalArgumentException("Circular job variable values detected in string: <"+workingText+">");	
			}
		} 
		
		return resolvedText;
	}

	/**
	 * Sets the number of this job.
	 * 
	 * @param no The job number
	 */
	public void setJobNumber(int no) {
		m_jobNumber = no;
	}
	
	public int getJobNumber() { 
		return m_jobNumber;
	}
	
	/**
	 * Sets the metrics collected for this job.
	 */
	public void setJobMetrics(D2eJobMetrics metrics) {
		m_jobMetrics = metrics;
	}
	
	public D2eJobMetrics getJobMetrics() {
		return m_jobMetrics;
	}
	
    public void setJobStats(D2eJobStats jobStats) {
        m_jobStats= jobStats;
    }
    
    public D2eJobStats getJobStats() {
        return m_jobStats;
    }
}
