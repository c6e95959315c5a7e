package com.selverix.d2e;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.JobInitException;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.exceptions.ThreadCounterException;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.fonts.awt.AwtFontResource;
import com.selverix.d2e.fonts.awt.AwtFontResourceLoader;
import com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParm;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.io.AbstractIoHandlerFactory;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.io.IIOEventTracker;
import com.selverix.d2e.io.IIoHandlerFactoryPassback;
import com.selverix.d2e.io.IJobIoOverride;
import com.selverix.d2e.io.IoResFactory;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.messages.IoHandlerErrorMessage;
import com.selverix.d2e.metrics.D2eJobMetrics;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.IResourceVersionController;
import com.selverix.d2e.resource.IStatefulResource;
import com.selverix.d2e.resource.ResourceEntry;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceManagerMessages;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.resource.ResourceState;
import com.selverix.d2e.resource.versioning.AbstractRvc;
import com.selverix.d2e.resource.versioning.AbstractRvcAdapter;
import com.selverix.d2e.stats.D2eJobStats;
import com.selverix.d2e.stats.D2eJobStatsWriter;
import com.selverix.d2e.stats.parm.D2eJobStatsParm;
import com.selverix.d2e.stats.parm.stats.EnabledStatsParm;
import com.selverix.d2e.system.Loader;
import com.selverix.d2e.system.LoaderFactory;
import com.selverix.d2e.system.PropertiesUtil;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.system.UrlLoader;
import com.selverix.d2e.system.parm.ComponentDefinitionParm;
import com.selverix.d2e.system.parm.InputCollectionParm;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.IoResParm;
import com.selverix.d2e.system.parm.LoggingParm;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.system.parm.OutputCollectionParm;
import com.selverix.d2e.system.parm.SystemParm;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.types.JobStatus;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcApplicationResourceLoader;
import com.selverix.d2e.xdc.common.XdcFontEnvironmentParm;
import com.selverix.framework.metrics.ThreadMetrics;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.message.MessageFilterParm;
import com.selverix.framework.util.parmobject.ParmObjectReader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The base Job class.
 * 
 *     If D2E is hosting the application components, the application must 
 *     provide a subclass implementation of the Job class.  This subclass 
 *     will be responsible for defining the conversion process that is 
 *     packaged in the integration layer with D2E through the XDC.
 */
public abstract class Job implements IIoHandlerFactoryPassback {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.Job"); 
    private static final DebugContext m_dcGetThreadsNeeded = Debug.getDC("com.selverix.d2e.Job.getThreadsNeeded"); 
    private static final DebugContext m_dcAllocateThread = Debug.getDC("com.selverix.d2e.Job.allocateThread"); 
    private static final DebugContext m_dcReleaseThread = Debug.getDC("com.selverix.d2e.Job.releaseThread"); 
    private static final DebugContext m_dcSendMessage = Debug.getDC("com.selverix.d2e.Job.sendMessage"); 
    private static final DebugContext m_dcStartJob = Debug.getDC("com.selverix.d2e.Job.startJob"); 
    private static final DebugContext m_dcStopJob = Debug.getDC("com.selverix.d2e.Job.stopJob"); 
    private static final DebugContext m_dcErrorJob = Debug.getDC("com.selverix.d2e.Job.errorJob"); 
    private static final DebugContext m_dcInitJob = Debug.getDC("com.selverix.d2e.Job.initJob");
    private static final DebugContext m_dcPauseJob = Debug.getDC("com.selverix.d2e.Job.pauseJob");
    private static final DebugContext m_dcResumeJob = Debug.getDC("com.selverix.d2e.Job.resumeJob");
    private static final DebugContext m_dcHandleJobError = Debug.getDC("com.selverix.d2e.Job.handleJobError");
    private static final DebugContext m_dcAddUserIoHandlerFactory = Debug.getDC("com.selverix.d2e.Job.addUserIoHandlerFactory");
    private static final DebugContext m_dcGetUserIoHandlerFactory = Debug.getDC("com.selverix.d2e.Job.getUserIoHandlerFactory");
    private static final DebugContext m_dcAddIoResFactory = Debug.getDC("com.selverix.d2e.Job.addIoResFactory");
    private static final DebugContext m_dcFinishJob = Debug.getDC("com.selverix.d2e.Job.finishJob");
    private static final DebugContext m_dcDistributeLogMessage = Debug.getDC("com.selverix.d2e.Job.distributeLogMessage");
    private static final DebugContext m_dcSetD2EInputFilePathNameExtension = Debug.getDC("com.selverix.d2e.Job.setD2EInputFilePathNameExtension");
     
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

    /**
     * Customer application
     */
    private XdcApplication m_application = null;

    /**
     * Image formatting and character translation services
     * session.
     */
    private MfctSession m_mfctSession = null;

    /** The m_ioUtility reference. */
    private IoUtility m_ioUtility = new IoUtility(this);
    
    /**
     * Number of threads requested by this job so far.
     */
    private int m_threadsNeeded = 0;            

    /**
     * Counter of the threads currently allocated by this job
     */
    private ThreadCounter m_threadPool = null;
    private Object m_threadQueueLock;

    /**
     * The JobManager.
     */
    private JobManager m_jobManager;

    /**
     * Encapsulation of items part of work in this job.
     */
    private JobRecord m_jobRecord;

    /** The m_jobStatus reference. */
    private JobStatus m_jobStatus;

    /** The m_report reference. */
    private Report m_report;

    private boolean m_isStarted = false;
    private boolean m_isFinished = false;
    private boolean m_isPaused = false;
    private boolean m_isErrored = false;

    private PropertiesUtil m_properties;
    
    // The hashmap of supplied IOHandlers by name.
    private HashMap m_ioHandlerFactories = new HashMap();
    // input IoResDefinitions
    private ArrayList m_inputIoResFactories = new ArrayList();
    // Factory for output IoRes
    private IoResFactory m_outputIoResFactory = null;
    
    /** The m_messageHandler reference. */
    protected JobLogMessageHandler m_messageHandler;

    /**
     * Job specific message filter.
     */
    MessageFilterParm m_messageFilter;

    /**
     * List of resources loaded by this job.
     */
    private final ArrayList m_loadedResources = new ArrayList();

    /**
     * customer-provide Loaderfactory if exists.
     * By default m_jobLoaderFactory = systemFactory.
     */
    protected LoaderFactory m_jobLoaderFactory;
    
    /** The m_fontEnvironmentSession reference. */
    private FontEnvironmentSession m_fontEnvironmentSession;
    
    /** The m_rvc reference. */
    private AbstractRvc m_rvc = null;
    
    /**
     * This is the job's aggregated thread metrics after the job has finished.
     */
    protected ThreadMetrics m_jobThreadDataTotals;
    
    /**
     * This is the job's aggregated xdc component metrics after the
     * job has finished.
     */
    protected D2eJobMetrics m_jobMetrics;
    
    /**
     * This is the job's loggable / persistent statistics
     */
    protected D2eJobStats m_jobStats;
    
    /** The m_systemParm reference. */
    protected SystemParm m_systemParm = D2eProcess.getSystemParameters();


    public Job(JobManager jm, JobRecord jr) throws JobInitException
    {
        this(jm, jr, false);
    }
    
    /**
     * Constructor for job.
     *
     * @param  jm the job manager
     * @param  jr the job record
     * @param  useControllers whether controller classes are used
     */

    public Job(JobManager jm, JobRecord jr, boolean useControllers) throws JobInitException
    {
        // avoid making an unnecessary call to ThreadMetrics
        ThreadMetrics deltaDataBeforeInit = null;

        // Failures here are recorded on the JobRecord before rethrowing: the record is marked 'E'
        // with TASK_FAILED_ON_INITIALIZATION and notifyJobIsDone() is called, so anyone waiting on
        // the record is released even though no Job object is handed back.
        try {
            if (jm.getParameters().getJobMetrics().getCollectXdcComponentMetrics()) {
    
                m_jobMetrics = new D2eJobMetrics(jm.getParameters().getJobMetrics());
                if (m_jobMetrics.getJobMetricsParm().getCollectThreadDataMetrics()) {
    
                    m_jobThreadDataTotals = ThreadMetrics.newTotalsInstance();
                    deltaDataBeforeInit = ThreadMetrics.newTimingsInstance().collectData();
                }
                jr.setJobMetrics(m_jobMetrics);
            }
            // The lock and the ThreadCounter must exist before initJob(), because subclass init()
            // may already allocate threads. The counter starts at 0 and is only sized by
            // getThreadsNeeded().
            m_threadQueueLock = new Object();
            m_threadPool = new ThreadCounter(0);
            m_jobManager = jm;
            m_jobRecord = jr;
            m_jobStatus = new JobStatus(jr.getJobName());
            m_useControllerClasses = useControllers;
            initJob();
        } catch (JobInitException bubbleUp) {
            // We already logged a message
            // in finally below
            // inside initJob()
            jr.setStatus(JobRecord.ERRORED);
            // A JobInitException from initJob() has already been logged there, so it is passed on
            // unchanged rather than wrapped a second time.
            jr.setCompletionCode(CompletionCode.TASK_FAILED_ON_INITIALIZATION);
            jr.notifyJobIsDone();
            throw bubbleUp;
        } catch (Exception e) {

            jr.setStatus(JobRecord.ERRORED);
            jr.setCompletionCode(CompletionCode.TASK_FAILED_ON_INITIALIZATION);
            jr.notifyJobIsDone();

            throw new JobInitException(e, jr.getJobName(), ExceptionUtil.getFullString(e));
        } finally {
            // Runs on success and on failure, so init time is always added to the job's thread
            // totals whenever thread data metrics are on. deltaDataBeforeInit is non-null whenever
            // m_jobThreadDataTotals is, because both are set together.
            if (m_jobThreadDataTotals != null) {
                ThreadMetrics afterInit = ThreadMetrics.newTimingsInstance().collectData();
                afterInit = afterInit.subtract(deltaDataBeforeInit);
                m_jobThreadDataTotals.add(afterInit);
            }
        }
    }

    
    /** The m_collectMetrics. */
    protected boolean m_collectMetrics = true;
    
    /** The m_useControllerClasses. */
    protected boolean m_useControllerClasses = false;
    
    /**
     * Sets the use controller classes.
     *
     * @param useControllers the new use controller classes
     */
    public void setUseControllerClasses(boolean useControllers)
    {
        m_useControllerClasses = useControllers;
    }
    
    /**
     * Use controller classes.
     *
     * @return true, if successful
     */
    public boolean useControllerClasses()
    {
        return m_useControllerClasses;
    }
    
    /**
     * Gets the job metrics.
     *
     * @return the job metrics
     */
    public D2eJobMetrics getJobMetrics() {
        return m_jobMetrics;
    }
    
    /**
     * Gets the job stats.
     *
     * @return the job stats
     */
    public D2eJobStats getJobStats() {
        return m_jobStats;
    }
    
    /**
     * Gets the JobManager that launched this Job
     *
     * @return the job manager
     */
    public JobManager getJobManager() {
        return m_jobManager;
    }

    /**
     * Gets job variable substitution properties.
     * @return the job variable properties
     */
    public Properties getJobVariableProperties() {
        return m_properties;
    }
    
    /**
     * Implemented by classes that extend Job to perform custom Job initialization.
     *
     * @param application the application
     *
     * @throws  Exception if task initialization failed
     */
    protected abstract void init(XdcApplication application) throws Exception;

    /**
     * Implemented by classes that extend Job to allow job to be started.
     */
    protected abstract void start();

    /**
     * Implemented by classes that extend Job to allow job to be stopped.
     */
    protected abstract void stop();

    /**
     * Executed when job is paused.
     */
    protected abstract void pause();

    /**
     * Executed when job is resumed.
     */
    protected abstract void resume();

    /**
     * Implemented by the job to return the number of threads it will need
     * to complete its task
     *
     * @return the int
     */
    protected abstract int calcThreadsRequired();

    /**
     * Initialize job.
     *
     * @throws  JobInitException for any exception
     */
    private final void initJob() throws JobInitException
    {
        DebugContext dcInitJob = m_dcInitJob;

        dcInitJob.entry();

        boolean reportExceptionLogged = false;
        
        Exception problem = null; // Any relevant exception during job initialization
        
        try {
            // A clone is taken so that setLoader() calls later in this job (application loader,
            // classpath URLs) change only this job's factory and leave the system-wide one alone.
            m_jobLoaderFactory = (LoaderFactory)D2eProcess.getInstance().getSystemLoaderFactory().clone();
    
            m_report = ReportFactory.getReport(m_jobRecord.getJobName());
            // From here until init() succeeds, any failure must close the report that was just
            // opened. The flag is set back to false only after init() returns.
            reportExceptionLogged = true;

            JobComponentSignature logSignature = new JobComponentSignature(m_jobRecord, "Job", null);
            m_messageHandler = new JobLogMessageHandler(logSignature, m_report);
            m_jobRecord.setMessageHandler(m_messageHandler);

            m_ioUtility.setLogger(m_messageHandler);
            
            m_ioUtility.setIoUtilityParm(m_systemParm.getIoUtility());
            
            m_application = m_jobRecord.getApplication();
            String appPathOnlyName = "";
            String appFileName = "";
            String projectName = m_jobRecord.getJobConfigName();

            if (m_application == null) {
                String appFilename = m_jobRecord.getJobConfigPath();
                if (dcInitJob.isEnabled(5)) {
                    dcInitJob.log(5, "ProjectName= " + projectName);
                }
                if (appFilename == null || appFilename.length() == 0) {

                    appFilename = m_jobManager.getParameters().getApplicationConfigPath() + File.separator + m_jobRecord.getJobConfigName() + ".xml";
                    if (dcInitJob.isEnabled(5)) {
                        dcInitJob.log(5, "Creating appFilename= " + appFilename);
                    }
                }

                appFileName = appFilename;
                // Use whichever separator occurs last, so both '/' and '\\' paths work. For
                // example, "C:\\apps/proj.v2.xml" gives path "C:\\apps/" and project name "proj",
                // cut at the first '.'.
                int i = (appFileName.lastIndexOf('/') > appFileName.lastIndexOf('\\')) ? appFileName.lastIndexOf('/') : appFileName.lastIndexOf('\\');
                if (i >= 0) {
                    appPathOnlyName = appFileName.substring(0, i+1);
                    projectName = appFileName.substring(i+1);
                    i = projectName.indexOf('.');
                    // i > 0 means a name that starts with '.' is kept whole instead of becoming
                    // empty.
                    if (i > 0) {
                        projectName = projectName.substring(0, i);
                    }
                }
                if (dcInitJob.isEnabled(5)) {
                    dcInitJob.log(5, "load XdcApplication " + appFilename);
                }
                XdcApplicationResourceLoader applicationLoader = new XdcApplicationResourceLoader(appFilename);
                // The application is loaded through the ResourceManager under the job config name,
                // so it may come from a cache filled by another job.
                m_application = (XdcApplication)loadResource(m_jobRecord.getJobConfigName(), applicationLoader);
                m_jobRecord.setApplication(m_application);
            } else {
                appFileName = m_application.getLocation();
                if (dcInitJob.isEnabled(5)) {
                    dcInitJob.log(5, "ProjectName= " + projectName);
                }
                if (appFileName == null || appFileName.length() == 0) {

                    appFileName = m_jobManager.getParameters().getApplicationConfigPath() + File.separator + m_jobRecord.getJobConfigName() + ".xml";
                    if (dcInitJob.isEnabled(5)) {
                        dcInitJob.log(5, "Creating appFilename= " + appFileName);
                    }
                }

                int i = (appFileName.lastIndexOf('/') > appFileName.lastIndexOf('\\')) ? appFileName.lastIndexOf('/') : appFileName.lastIndexOf('\\');
                if (i >= 0) {
                    appPathOnlyName = appFileName.substring(0, i+1);
                    projectName = appFileName.substring(i+1);
                    i = projectName.indexOf('.');
                    if (i > 0) {
                        projectName = projectName.substring(0, i);
                    }
                }
            }
                        
            // The Job retrieves JobVariableProperties from the JobRecord, and then adds the system Job variables
            m_properties = (PropertiesUtil) m_jobRecord.getJobVariableProperties();
            
            // concatenate the System level Job variables
            m_properties.append(m_systemParm.getJobVariables(), false);

            // Inject overrides from process-level variables if present
            Properties longLastingJobVarOverrides = 
                    D2eProcess.getInstance().getJobVariables();            
            if (longLastingJobVarOverrides != null) {
                m_properties.append(longLastingJobVarOverrides, false);
            }
            
            // concatenate the Project/Application specific Job variables
            m_properties.append(m_application.getJobVariables(), false);            
                        
            // These three built-in variables are set unconditionally, so they replace any value of
            // the same name from the sources above.
            m_properties.setProperty("d2eAppPath", appPathOnlyName);
            m_properties.setProperty("d2eProjectName", projectName);
            m_properties.setProperty("d2eJobId", m_jobRecord.getJobName());

            // This must run after m_properties is fully merged, because it snapshots the variables
            // into a new resolver. Variables set later reach the resolver's "job" pool only
            // through setJobVariable().
            setupJobVariables();
                        
            //
            // Set up Job report and Message Filter
            //
            D2eProcess.getInstance();
            LoggingParm logParm = D2eProcess.getSystemParameters().getLogging();
            if (logParm.getJobLog().getEnabled()) {
                FileDefList fdList = logParm.getJobLog().getFdJobReports();
                
                // If the job overrides the job report file path, use the updated path
                // in the first location specified in the report filedef, leaving
                // the rest of the list as is.
                if(m_jobRecord.hasJobReportPathOverride()) {
                    try {
                        // Clone the statically-configured filedef.
                        fdList = (FileDefList) fdList.clone();
                        // If the list was empty but an override requested a job report path, supply it.
                        FileDef fd = null;
                        // An empty list with an override gets one new FileDef, so the override
                        // still produces a report.
                        if(fdList.getEntriesCount() == 0) {
                            fd = new FileDef();
                            fdList.addEntry(fd);
                        } else {
                            fd = fdList.getEntry(0);
                        }
                        String jobReportPathOverride = m_jobRecord.getJobReportPath();
                        // Get correct location from which to resolve the report name in the filespec. 
                        if(!jobReportPathOverride.contains("{0}")) {
                            // Add a "resolve from this dir" symbol to include the dir sep in the parsed name.
                            jobReportPathOverride += File.separator + "/{0}";
                        }
                        fd.setLocation(jobReportPathOverride);
                    } catch (Exception ex) {
                        dcInitJob.exception(ex);
                        // Ignore and keep the original list
                    }
                }
                String jobReportNameOverride = m_jobRecord.getJobReportFileName();
                try {
                    m_report.addListener(fdList, jobReportNameOverride);
                } catch (Exception e) {
                    // A failure to attach the report listener is fatal to init and becomes a
                    // JobInitException through the outer catch.
                    throw new RuntimeException("Error initializing Job report listener (filedef = " +
                    												fdList.toString(false) + "), cause = " + ExceptionUtil.getRootCauseDescription(e));
                }
            }
            m_messageFilter = D2eProcess.getInstance().getJobMessageFilter();
            // A process-level job filter wins only when it is present and enabled; otherwise the
            // application's own filter is used.
            if ((m_messageFilter == null) || (!m_messageFilter.getEnabled())) {
                m_messageFilter = m_application.getMessageFilter();
            }
            m_messageHandler.setMessageFilter(m_messageFilter);

            JobMessages.issueVersionInfo(m_messageHandler, D2eProcess.getVersionInfo());
            if ( m_messageHandler.isVerboseLoggingEnabled()) {
            	if ( m_systemParm.getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            		m_messageHandler.logMessage(new Message(JobMessageID.APPLICATION_PARM_VALUES, new Object[] { m_application.toReportString(0) }));
            	} else {
            		JobMessages.issueApplicationParmValues(m_messageHandler, m_application.toReportString(0));
            	}
            }
            
            warnIfLicenseIsExpiring();

            if (m_systemParm.getTuningOverride().getEnabled()) {
            	JobMessages.issueTuningOverrideEnabled(m_messageHandler);
            }
            
            if (dcInitJob.isEnabled(9)) {
                Set keys = m_properties.keySet();
                int count = keys.size();
                int index = 1;
                Iterator iterator = keys.iterator();
                String key;
                String value;
                while (iterator.hasNext()) {
                    key = (String)iterator.next();
                    value = (String)m_properties.get(key);
                    dcInitJob.log(9, "Property " + index + " of " + count + ": <" + key + ">  =  <" + value + ">");
                    index++;
                }
            }
           
            // check inputFile setting
            if (dcInitJob.isEnabled(9)) {
                dcInitJob.log(9, "jobRecord is null? " +(m_jobRecord == null));            
                if (m_jobRecord != null)
                    dcInitJob.log(9, "input file=" + m_jobRecord.getInputFile());
            }
            // set the value of the job variable "JobInputFile"
            if (m_jobRecord.getInputFile() != null) {
                m_properties.setProperty("JobInputFile", m_jobRecord.getInputFile());
                
                // create more job variables based on JobInputFile
                setD2EInputFilePathNameExtension(m_jobRecord.getInputFile(), m_jobRecord.isInputFileTagged());
            }            
            
            // set the value of the job variable "JobOutputFile"
            if (m_jobRecord.getOutputFileSpec() != null) {
                m_properties.setProperty("JobOutputFile", m_jobRecord.getOutputFileSpec());
            }
             
            if (dcInitJob.isEnabled(9)) {
                dcInitJob.log(9, "JobVariables=" + m_properties.getPropertiesString());
            }

            // The IoUtility gets the variables and caches before the I/O handler factories and the
            // MFCT session are built, because both use m_ioUtility.
            m_ioUtility.setJobVariableProperties(m_properties);
            m_ioUtility.setSystemIOCache(m_systemParm.getIoCache());
            m_ioUtility.setJobIOCache(m_application.getIoCache());

            // Register the I/O event trackers supplied with the job
            registerIoEventTrackers();
            
            // The application loader replaces the job factory's loader before
            // initIoHandlerFactories(), so user factory classes are resolved through it.
            Loader appLoader = m_application.getAppLoader();
            
            if(appLoader != null) {
                m_jobLoaderFactory.setLoader(appLoader);
             }

            // Set up the IOHandler Factories
            initIoHandlerFactories();
                       
            // Initialize the MfctSession
            MfctParm mfctParm = m_jobRecord.getMfctParmOverride();
            
            // An MFCT parameter supplied with the job record overrides the application's MFCT file
            // definitions.
            if (mfctParm != null) {
                // Use the mfctParm sent along at runtime.
                m_mfctSession = new MfctSession(this, mfctParm, m_jobManager.getParameters().getFdIcuTables());
            } else {
                FileDefList mfctFileDefs = m_application.getFdMfct();
                
                m_mfctSession = new MfctSession(this, mfctFileDefs, m_jobManager.getParameters().getFdIcuTables());
            }
            // Must follow creation of the MFCT session, because it reads the translate tables from
            // that session.
            configureIoUtility();
            m_mfctSession.setGlyphInfoActive(m_jobRecord.isGlyphInfoActive());
            // pass back the mfct session used by the job
            m_jobRecord.passbackMfctSession(m_mfctSession);

            // Font environment set-up needs m_mfctSession and m_messageHandler, which is why it
            // comes after both.
            initFontEnvironment();
            
            // Initialize the i/o streams and other internals, if needed
            init(m_application);
            
            reportExceptionLogged = false;  // ok
        } catch (Exception e) {
            problem = e;
            dcInitJob.exception(e);
            // The cause is kept on the JobInitException, and the finally block below logs
            // JOB_INIT_ERROR before the exception leaves.
            throw  new JobInitException(e, m_jobRecord.getJobName(), ExceptionUtil.getRootCauseDescription(e));
        } finally {
        	// If the failure happened before m_messageHandler was assigned, this logging call
        	// itself would throw.
        	if (problem != null) {
        		// Error during initialization
            	if ( m_systemParm.getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            		m_messageHandler.logMessage(JobMessageID.JOB_INIT_ERROR, new Object[] { m_jobRecord.getJobName(), ExceptionUtil.getFullString(problem) });            	
            	} else {
            		JobMessages.issueJobInitError(m_messageHandler, m_jobRecord.getJobName(), ExceptionUtil.getFullString(problem));
            	}
        	}
            // True only when init failed after the report was opened, so a successful job keeps
            // its report open until finishJob().
            if (reportExceptionLogged) {
                m_report.close();
            }    
        }
        dcInitJob.exit();
    }
    
    /**
     * If license expires within 30 days, issue a message to 
     * that effect.
     */
    private final void warnIfLicenseIsExpiring() {
    	LicenseAuthenticator licAuth = D2eProcess.getLicenseAuthenticator();

    	long expTimeMs = licAuth.getExpirationTimeInMillis();
    	long thisTimeMs = System.currentTimeMillis();
    	long delta = expTimeMs - thisTimeMs;
    	if (delta > 0) {
    		// 86400000 ms is one day. A delta of 172800000 ms gives days = 2.
    		int days = (int) (delta / 86400000L);
    		if (days <= 30) {
    			JobMessages.issueLicenseToExpire(m_messageHandler, days, licAuth.getExpirationDateText());
    		}
    	}
    }
        
    protected void initFontEnvironment() throws SelverixException {
        
        try {
            m_fontEnvironmentSession = new FontEnvironmentSession();
            m_fontEnvironmentSession.setJob(this);
            m_fontEnvironmentSession.setMessageHandler(m_messageHandler);
            
            m_mfctSession.setFontEnvironmentSession(m_fontEnvironmentSession);
            
            // construct the FontEnvironmentSession
            XdcFontEnvironmentParm xdcFontEnvironment = m_application.getXdcFontEnvironment();
            FileDefList fdList = null;
            if (xdcFontEnvironment != null) {
                fdList = xdcFontEnvironment.getFdFontEnvMap();
            }
            
            // The font map is read only when file definitions exist and a stream could be opened;
            // otherwise the session keeps no map.
            if (fdList != null && fdList.getEntryCount() > 0) {
                D2EInputStream in = m_ioUtility.createInputStream(fdList);
                
                if (in != null) {
                    FontEnvironmentMapParm map = null;
                    map = (FontEnvironmentMapParm)ParmObjectReader.importParmObject(in, null, m_messageHandler);
                    
                    m_fontEnvironmentSession.setFontEnvironmentMap(map);
                }
            }
        } catch (Exception e) {
            // Every failure, including a bad map file, is wrapped here, and so ends job init.
            throw new SelverixException(e, "Error while initializing the Font Environment");
        }
    }

    private final void registerIoEventTrackers() {
        if (m_jobRecord.hasIoEventTrackers()) {

            List evts = m_jobRecord.getIoEventTrackersList();

            for (int i = 0; i < evts.size(); i++) {
                m_ioUtility.registerEventTracker((IIOEventTracker) evts.get(i));
            }

        }

    }
    
    /**
     * Initializes IOHandler factories.
     *
     * @throws SelverixException the selverix exception
     */
    private final void initIoHandlerFactories() throws SelverixException { 
        
        // Set up the application-supplied IOHandler Factories
        Enumeration e = m_application.getIoHandlerFactoryKeys();
        
        // The application's factories are registered by instance name first, and the job-supplied
        // factories added at the end replace any with the same name.
        while (e.hasMoreElements()) {
            String ioHandlerFactoryName = (String)e.nextElement();
                        
            addUserIoHandlerFactory(m_application.getIoHandlerFactory(ioHandlerFactoryName));
        }

        // Set up the ioResFactories
        if (m_jobRecord.getIoResDefinitions() != null) {
            InputCollectionParm[] ioResDefinitions = m_jobRecord.getIoResDefinitions();
            
            for (int i = 0; i < ioResDefinitions.length; i++) {
                addIoResFactory(ioResDefinitions[i]);
            }
        }
        // Set up any input streams as coming from a collection...
        if (m_jobRecord.getIoResStreams() != null) {
            D2ESeekableByteArrayInputStream[] ioResStreams = m_jobRecord.getIoResStreams();
            
            for (int i = 0; i < ioResStreams.length; i++) {
                addIoResFactory(ioResStreams[i]);
            }
        }
    
        // finally, capture what is needed from the application
        IoResParm ioDefinition = this.m_application.getIoRes();
        for (int i = 0; i < ioDefinition.getInputCollectionCount(); i++) {
            addIoResFactory(ioDefinition.getInputCollection(i));
        }
        // The output collection is registered only if it has file definitions. A later call with
        // another output collection would replace the earlier one.
        addIoResFactory(ioDefinition.getOutputCollection());
        
        // in case of XDC application, 1) default per-App IoHandler + 2) per-job customized handler
        
            // add IOHandlers specified on the job
            if (m_jobRecord.getUserIoHandlerFactories() != null) {
                Map map = m_jobRecord.getUserIoHandlerFactories();
                // Job-level factories are put in the map as they are and are not init()ed here,
                // unlike the application ones.
                m_ioHandlerFactories.putAll(map);
            }
    }

    /**
     * Start job.
     *
     * @param ktr the ktr
     */
    public final void startJob(JobManager.KeyToRun ktr)
    {
        // A KeyToRun is required, which suggests the JobManager controls who may start a job.
        if (ktr == null) {
            throw new IllegalArgumentException("startJob invoked incorrectly");
        }
        
        DebugContext dcStartJob = m_dcStartJob;

        dcStartJob.entry();
        
        boolean reportExceptionLogged = false;

        ThreadMetrics deltaBeforeStart = null;

        try {
            if (m_jobThreadDataTotals != null) {
                deltaBeforeStart = ThreadMetrics.newTimingsInstance().collectData();
            }
            if (dcStartJob.isEnabled(9)) {
                dcStartJob.log(9, "Job " + m_jobRecord.getJobName() + " has been started");
            }

            if (m_jobRecord.getJobProfilingThread() != null) {
                m_jobRecord.getJobProfilingThread().start();
            }

            // Status 'R' is what finishJob() checks before reporting FINISHED. If errorJob()
            // changes it to 'E', no FINISHED message is sent.
            m_jobRecord.setStatus(JobRecord.RUNNING);
            
            if (jobStatsEnabled()) {
                initJobStats();
            }
            
            // Set before start() so that finishJob() sends STOPPED even if start() throws.
            m_isStarted = true;
            
            sendMessage(JobMessageID.STARTED, null, true);
            start();
        } catch (Exception e) {
            dcStartJob.exception(e);
            reportExceptionLogged = true;
           
            // Start failures do not propagate. They are logged and turn the job to error, unless
            // no handler exists, in which case a RuntimeException is thrown.
            if (m_jobRecord.getMessageHandler() != null) {
                // do the best to log some info
               JobMessages.issueGenericError(m_jobRecord.getMessageHandler(), "Encounter errors, Job Abort !", e);
               
               errorJob(new Message(JobMessageID.EXCEPTION, e), e);
               
            } else {
                throw  new RuntimeException("No Job Message Handler to process exception.", e);
            }
            
        } finally {
            // Adds the thread time spent in startJob itself to the job totals, whether start
            // succeeded or not.
            if (deltaBeforeStart != null) {
                ThreadMetrics metricsAfterStart = ThreadMetrics.newTimingsInstance().collectData();
                metricsAfterStart = metricsAfterStart.subtract(deltaBeforeStart);
                m_jobThreadDataTotals.add(metricsAfterStart);
            }
            
            dcStartJob.exit();
        }
    }

    /**
     * Stop job.
     */
    public final void stopJob()
    {
        // 'A' is set before stop(), so finishJob() will not report FINISHED for a stopped job.
        m_jobRecord.setStatus(JobRecord.ABORTED);
        stop();
    }

    /**
     * Pause job.
     */
    public final void pauseJob()
    {
        DebugContext dcPauseJob = m_dcPauseJob;

        dcPauseJob.entry();
        pause();
    	if ( m_systemParm.getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
    		m_messageHandler.logMessage(new Message(JobMessageID.SUSPENDED));
    	} else {
    		JobMessages.issueJobSuspended(m_messageHandler, m_jobRecord.getJobName(), m_jobRecord.getApplication().getName(),
    				m_jobRecord.getRequestorName(), m_jobRecord.getRequestorReference());
    	}
        m_isPaused = true;

        dcPauseJob.exit();
    }

    /**
     * Resume job.
     */
    public final void resumeJob()
    {
        DebugContext dcResumeJob = m_dcResumeJob;

        dcResumeJob.entry();
        resume();
    	if ( m_systemParm.getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
    		m_messageHandler.logMessage(new Message(JobMessageID.RESUMED));
    	} else {
    		JobMessages.issueJobResumed(m_messageHandler, m_jobRecord.getJobName(), m_jobRecord.getJobConfigName(),
    				m_jobRecord.getRequestorName(), m_jobRecord.getRequestorReference());
    	}
        m_isPaused = false;

        dcResumeJob.exit();
    }
  
    /**
     * Finish Job.
     */
    protected final void finishJob()
    {
        String elapsedTimeMessage = null;

        DebugContext dcFinishJob = m_dcFinishJob;
        
        if (dcFinishJob.isEnabled(5)) {
            dcFinishJob.log(5, "JobisComplete");
        }
    
        // Free IOHandlers
        releaseUserIoHandlerFactories();
        
        // Free IoRes Objects
        releaseIoResFactories();
            
        issueResourceSourceUsage();
        
		issueResourceDependencyWarnings();
		
	    if (jobStatsEnabled()) 
	        recordJobCacheStats();
        
        // Cleared only after the usage report, dependency warnings and cache stats have read it.
        m_loadedResources.clear();
        
        if ( m_messageHandler.isVerboseLoggingEnabled()) {
            m_mfctSession.writeCorrelationMessages();
        }

        // Remove job-level resources from the ResourceManager
        m_jobManager.getResourceManager().removeJobResources(this.getJobName());
        
        reportMetrics();
                
        // Display the completed message.
        if (m_jobRecord.getStatus() == JobRecord.RUNNING) {        
        	
			if (dcFinishJob.isEnabled(9)) {
				dcFinishJob.log(9, "setJobFinished");
			}
			
			m_jobRecord.setStatus(JobRecord.FINISHED);
            m_isFinished  = true;

            long totalTimeMs = m_jobRecord.getProcessingTimeMs();
            // The int casts apply to totalTimeMs before the division, so very large times would
            // wrap. For example, 3723456 ms gives 1h, 2m, 3s and 456ms.
            int hours = (int) totalTimeMs / 3600000;
            long minutesBaseMs = totalTimeMs - hours * 3600000;
            int minutes = (int) minutesBaseMs / 60000;
            long secondsBaseMs = minutesBaseMs - minutes * 60000;
            int seconds = (int) secondsBaseMs / 1000;
            long remainder = secondsBaseMs - seconds * 1000;

            elapsedTimeMessage = "ms (" + hours + "h: " + minutes + "m: " + seconds + "s: " + remainder + "ms)";

    		JobMessages.issueJobReportMisc(m_messageHandler, "Total elapsed clock time = " + m_jobRecord.getProcessingTimeMs() + elapsedTimeMessage);

            StringBuilder sb = new StringBuilder(150);
            sb.append(((SimpleDateFormat) DATE_FORMATTER.clone()).format(m_jobRecord.getFinishedDate()).toString() );
            sb.append(" Total time=");
            sb.append(elapsedTimeMessage);
            elapsedTimeMessage = sb.toString();
            if (dcFinishJob.isEnabled(9)) {
                dcFinishJob.log(9, "sendMsg:FINISHED");
            }
            
            sendMessage(JobMessageID.FINISHED,
                        new Object[] { elapsedTimeMessage },
                        true);
        }
        
        // Stats are finalized after the status has been set to 'F', so the status code they record
        // is final.
        if(jobStatsEnabled()) {            
            finalizeStats();
            reportStats();
        }
        
        // add job completion code to messageHandler
        m_messageHandler.logSimpleMessage('I', "CompletionCode: " + m_jobRecord.getCompletionCode());
        
        // STOPPED is sent only if startJob got as far as marking the job started.
        if (m_isStarted) {
            if (dcFinishJob.isEnabled(9)) {
                dcFinishJob.log(9, "sendMsg:STOPPED");
            }
            
            sendMessage(    JobMessageID.STOPPED,
                            new Object[] { new Date(), m_jobRecord});
              
        }
        
        m_report.close();
        
        // Free anyone waiting for this job to be done.
        m_jobRecord.notifyJobIsDone();
        
        if (dcFinishJob.isEnabled(9)) {
            dcFinishJob.log(9, "Job " + m_jobRecord.getJobName() + " has finished.");
        }
    }

    /**
     * Report any metrics that were collected during the job.
     */
    private final void reportMetrics() {
        if (m_jobMetrics != null) {
            StringBuilder sb = m_jobMetrics.buildComponentMetricsTable(null);
            JobMessages.issueComponentMetricsReport(m_messageHandler, sb.toString());
            
            if (m_jobManager.getParameters().getJobMetrics().getCollectThreadDataMetrics()) {
                sb.setLength(0);
                sb = m_jobMetrics.buildThreadMetricsTable(sb);
                JobMessages.issueThreadMetricsReport(m_messageHandler, sb.toString());
            }
        }
    }
    
    /**
     * Report stats to the system message log and the StatsWriter (if present).
     */
    private final void reportStats() {
        try {
            // Log stats to system message file
            StringBuilder sb = m_jobStats.composeTextReport();
            JobMessages.issueJobStatsReport(m_messageHandler, sb.toString());
            
            // Send stats to the StatsWriter instance
            D2eJobStatsWriter statsWriter = D2eProcess.getInstance().getJobStatsWriter();
            
            if (statsWriter != null) 
                statsWriter.addStats(m_jobStats);
            
        } catch (Exception e) {
            m_dc.exception(e);
        } 
    }
    
    /**
     * Returns the paused.
     * @return the paused
     */
    /***
     * Predicate: is job currently paused
     * @return boolean
     */
    public boolean isPaused()
    {
        return  m_isPaused;
    }

    /**
     * Returns the errored.
     * @return the errored
     */
    /***
     * Predicate: is job in error state
     * @return boolean
     */    public boolean isErrored()
    {
        return  m_isErrored;
    }
        
    /**
     * Gets the RVC for this job. 
     * 
     *     D2E's default RVC for this job.
     *
     * @return the rVC
     *
     * @throws Exception the exception
     */
    public synchronized IResourceVersionController getRVC() throws Exception {
        // Any adapter around a plain IResourceVersionController is unwrapped, so callers get the
        // user-supplied object, not the adapter.
        IResourceVersionController rVC = getResourceVersionController();

        if ((rVC != null) && (rVC instanceof AbstractRvcAdapter)) {
            AbstractRvcAdapter rvcAdapter = (AbstractRvcAdapter)rVC;

            rVC = rvcAdapter.getRootRvc();
        }

        return rVC;
    }
    
    /**
     * Gets the resource version controller.
     *
     * @return the resource version controller
     *
     * @throws Exception the exception
     */
    /**
     * 
     * If a Resource Version Controller is specified under the application
     *     element, it is created and initialized; otherwise, the 
     *     RI Resource Version Controller, if configured, is returned.
     * 
     *     This method is synchronized, to avoid ever creating more than 
     *     one RVC for a job.
     * 
     */
    public synchronized AbstractRvc getResourceVersionController() throws Exception {
        
        // The RVC is created at most once per job; synchronization keeps two threads from each
        // creating one.
        if (m_rvc != null) {
            return m_rvc;
        }

        // If versioning is off, null is returned every time and nothing is cached.
        if ((m_application != null) && (m_application.getResourceVersioningOptions() != null) &&
                (m_application.getResourceVersioningOptions().getVersioningEnabled())) {

            AbstractRvc rvc = null;

            IResourceVersionController irvc = null;
            AbstractRvc obj = getJobManager().getResourceManager().getResourceVersionController();

            String rvcClass = m_application.getResourceVersioningOptions().getResourceVersionController();

            // An application-named RVC class wins over the ResourceManager's. It is loaded through
            // the application loader and wrapped in an adapter when it does not extend
            // AbstractRvc.
            if ((rvcClass != null) && (rvcClass.length() > 0)) {
                try {
                    irvc = (IResourceVersionController)Class.forName(rvcClass, true,
                            m_application.getAppLoader()).newInstance();

                    if (irvc instanceof AbstractRvc) {
                        rvc = (AbstractRvc)irvc;
                    } else {
                        irvc = new AbstractRvcAdapter(irvc);
                        
                        rvc = (AbstractRvc)irvc;
                    }
                    
                    rvc.setMessageHandler(m_messageHandler);
                    rvc.setJobVariables(m_properties);
                    irvc.startRvc(m_application.getResourceVersioningOptions().getRvcAttributes());
                } catch (Exception e) {

                    ResourceManagerMessages.issueErrorLoadingRvc(m_messageHandler, 
                            rvcClass, ExceptionUtil.getRootCauseDescription(e), e);
                  // A failure to create or start a configured RVC is logged and then thrown; there
                  // is no fallback to the ResourceManager's RVC.
                  throw new SystemException(D2eProcess.EXITCODE_START_FAILED, 
                          this.getClass().getName(), "Error starting RVC(" + rvcClass + "), cause=(" +
                          ExceptionUtil.getRootCauseDescription(e) + ")", e);
                }
            }

            if (rvc != null) {
                 m_rvc = rvc;
            } else if (obj != null) {
                 m_rvc = obj;
            }
            
            if (m_rvc != null) {
                // jobStarting is called only once, when the RVC is first resolved for this job.
                m_rvc.jobStarting(m_jobRecord);
            }
        }

        return m_rvc;
    }

    /**
     * Gets the job name.
     *
     * @return the job name
     */
    public String getJobName()
    {
        return  m_jobRecord.getJobName();
    }

    /**
     * Gets the application name.
     *
     * @return the application name
     */
    public String getApplicationName()
    {
        if (m_application == null) {
            return  m_jobRecord.getJobConfigName();
        } else {
            return  m_application.getName();
        }
    }
    
    /**
     * Gets the job record.
     *
     * @return the job record
     */
    public JobRecord getJobRecord()
    {
        return  m_jobRecord;
    }

	public IJobIoOverride getJobIoOverride() {
		return m_jobRecord;
	}

    /**
     * Gets the io utility.
     *
     * @return the io utility
     */
    public IoUtility getIOUtility()
    {
        return  m_ioUtility;
    }
    
    /**
     * Gets the job's instance of the MfctSession.
     *
     * @return the mfct session
     */
    public MfctSession getMfctSession() {
        return m_mfctSession;
    }
    
    

    /**
     * Gets the threads needed.
     *
     * @return the threads needed
     *
     * @throws ThreadCounterException the thread counter exception
     */
    public final int getThreadsNeeded() throws ThreadCounterException
    {
        DebugContext dcGetThreadsNeeded = m_dcGetThreadsNeeded;

        dcGetThreadsNeeded.entry();

        // Computed once: one thread for the job itself plus what the subclass needs. For example,
        // calcThreadsRequired() = 3 gives 4. A later call returns the same value even if the
        // subclass's answer would change.
        if (m_threadsNeeded == 0) {
            m_threadsNeeded++;          // to drive Job
            m_threadsNeeded += calcThreadsRequired();
            m_threadPool.setMaxThreads(m_threadsNeeded);
        }

        dcGetThreadsNeeded.exit(m_threadsNeeded);

        return  m_threadsNeeded;
    }

    /**
     * Allocate thread.
     *
     * @param wait the wait
     * @param allocatedBy the allocated by
     *
     * @return true, if successful
     */
    public final boolean allocateThread(boolean wait, String allocatedBy)
    {
        DebugContext dcAllocateThread = m_dcAllocateThread;

        dcAllocateThread.entry();
        if (dcAllocateThread.isEnabled(5)) {
            dcAllocateThread.log(5, "For:" + allocatedBy);
        }

        boolean threadAvailable = false;

        // The loop re-checks after every wake-up, so spurious wakeups and interrupts do not end
        // the wait. An interrupt is swallowed and the thread waits again.
        while (true) {
            synchronized (m_threadQueueLock) {
                // Try to allocate the thread.
                if (m_threadPool.allocThreads(1, allocatedBy)) {
                    threadAvailable = true;

                    break;
                }

                // If told not to wait, no one was available.
                if (!wait) {
                    // With wait=false the method returns false at once when no slot is free.
                    break;
                }

                // Wait for notice that a thread has been released.
                if (dcAllocateThread.isEnabled(5)) {
                    dcAllocateThread.log(5, "wait:" + allocatedBy);
                }

                try {
                    m_threadQueueLock.wait();
                } catch (InterruptedException e) {
                    // Ignore.
                    if (dcAllocateThread.isEnabled(5)) {
                        dcAllocateThread.log(5, "wait interrupted:" + allocatedBy);
                    }
                }
            }

            // loop back and go for it again
        }

        dcAllocateThread.exit(threadAvailable);

        return  threadAvailable;
    }

    /**
     * Release thread.
     *
     * @param caller the caller
     *
     * @throws ThreadCounterException the thread counter exception
     */
    public final void releaseThread(String caller) throws ThreadCounterException
    {
        DebugContext dcReleaseThread = m_dcReleaseThread;

        dcReleaseThread.entry();
        if (dcReleaseThread.isEnabled(5)) {
            dcReleaseThread.log(5, "by:" + caller);
        }

        synchronized (m_threadQueueLock) {
            m_threadPool.releaseThreads(1, caller);
            // notify() wakes only one waiter, which is enough because exactly one slot was
            // released.
            m_threadQueueLock.notify();
        }

        dcReleaseThread.exit();
    }

    /**
     * Load resource.
     *
     * @param  resourceName is the name of the resource to be loaded
     * @param  resourceLoader is the instance of the IResourceLoader to use to load the resource
     *
     * @return  the loaded IResource
     *
     * @throws  ResourceLoaderException is thrown if the resource load fails
     */
    public IResource loadResource(String resourceName, IResourceLoader resourceLoader) throws ResourceLoaderException
    {
        return  loadResource(resourceName, resourceLoader, null);
    }

    /**
     * Load resource.
     *
     * @param  resourceName is the name of the resource to be loaded
     * @param  resourceLoader is the instance of the IResourceLoader to use to load the resource
     * @param  operand is the operand to pass to the loader
     *
     * @return  the loaded IResource
     *
     * @throws  ResourceLoaderException is thrown if the resource load fails
     */
    public IResource loadResource(String resourceName, IResourceLoader resourceLoader, Object operand)
            throws ResourceLoaderException
    {
        return m_jobManager.getResourceManager().loadResource(getJobName(), getApplicationName(), resourceName,
                resourceLoader, operand);
    }
    
    /**
     * Get resource.
     *
     * @param  key is the key to the resource to be retrieved
     *
     * @return  the IResource or null if not found
     *
     * @throws  ResourceLoaderException is thrown if there is an error getting the resource
     */
    public IResource getResource(String key) throws ResourceLoaderException
    {
        return m_jobManager.getResourceManager().getResource(getJobName(), getApplicationName(), key);
    }

    /**
     * Load resource record.
     * 
     * Resources loaded through this method will be added to the list
     * of loaded resources that get reported out at job finish.
     *
     * @param  resourceName is the name of the resource to be loaded
     * @param  resourceLoader is the instance of the IResourceLoader to use to load the resource
     *
     * @return  the loaded ResourceRecord
     */
    public ResourceRecord loadResourceRecord(String resourceName, IResourceLoader resourceLoader)
    {
        return  loadResourceRecord(resourceName, resourceLoader, null);
    }

    /**
     * Load resource record.
     * 
     * Resources loaded through this method will be added to the list
     * of loaded resources that get reported out at job finish.
     *
     * @param  resourceName is the name of the resource to be loaded
     * @param  resourceLoader is the instance of the IResourceLoader to use to load the resource
     * @param  operand is the operand to pass to the loader
     *
     * @return  the loaded ResourceRecord
     */
    public ResourceRecord loadResourceRecord(String resourceName, IResourceLoader resourceLoader, Object operand)
    {
         ResourceRecord record = m_jobManager.getResourceManager().loadResourceRecord(getJobName(),
                getApplicationName(), resourceName, resourceLoader, operand);

        // Records are added only once, even when loaded repeatedly. The list is synchronized
        // because component threads may load resources at the same time.
        if (record != null) {
            synchronized (m_loadedResources) {
                if (!m_loadedResources.contains(record)) {
                    m_loadedResources.add(record);
                }
            }
        }
        
        return record;
    }

    /**
     * Get resource record.
     * 
     * Resources retrieved through this method will be added to the list
     * of resources that gets reported out at job finish.
     *
     * @param  key is the key to the resource to be retrieved
     *
     * @return  the ResourceRecord or null if not found
     */
    public ResourceRecord getResourceRecord(String key)
    {
        ResourceRecord record = m_jobManager.getResourceManager().getResourceRecord(getJobName(),
                getApplicationName(), key);

        if (record != null) {
            synchronized (m_loadedResources) {
                if (!m_loadedResources.contains(record)) {
                    m_loadedResources.add(record);
                }
            }
        }
        
        return record;
    }

    /**
     * Send message.
     *
     * @param type the type
     * @param parms the parms
     */
    private final void sendMessage(MessageID type, Object[] parms)
    {
        sendMessage(type, parms, false);
    }

    /**
     * Send message.
     *
     * @param msgType the msg type
     * @param parms the parms
     * @param expedite the expedite
     */
    private final void sendMessage(MessageID msgType, Object[] parms, boolean expedite)
    {
        DebugContext dcSendMessage = m_dcSendMessage;

        dcSendMessage.entry();
        if (dcSendMessage.isEnabled(5)) {
            dcSendMessage.log(5, msgType.toString());
        }

        // Messages are mailed with the concrete subclass as the sender.
        MailServer.send(new JobMessage(msgType, m_jobRecord, parms), getClass());

        dcSendMessage.exit();
    }

    /**
     * Returns String for ease of debugging.
     * @return the debug string
     */
    public String getDebugString()
    {
        return  "Job:" + m_jobRecord.getDebugString();
    }
    
    /**
     * Gets the job status.
     *
     * @return the job status
     */
    public JobStatus getJobStatus() {
        return m_jobStatus;
    }
    
    /**
     * Gets the report.
     *
     * @return the report
     */
    public Report getReport() {
        return m_report;
    }

    /**
     * Handles UserNotifiableExceptions by logging the exception's stack trace
     * (and, in the classic message format, its user message) to the job's
     * message handler.
     *
     * @param notification the notification
     */
    public void handleUserNotifiableException(UserNotifiableException notification) {
        
        if (ClassicFormatCheck.isClassicFormat()) {
            m_messageHandler.logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { ExceptionUtil.getStackTrace(notification) }));
            m_messageHandler.logMessage(notification.getUserMessage());
        } else {
            JobMessages.issueJobException(m_messageHandler, ExceptionUtil.getStackTrace(notification), "");
        }
    }
       
    /**
     * Handle component error.
     *
     * @param component the component
     * @param message the message
     */
    public void handleComponentError(IXdcComponent component, String message) {
        handleComponentError(component, message, (Throwable)null);
    }
    
    
    public void handleComponentError(IXdcComponent component, Message message) {
        handleComponentError(component, MessageLocalizer.getInstance().formatBriefMessage(message), (Throwable)null);
    }

    public void handleComponentError(IXdcComponent component, Message message, Throwable cause) {
        handleComponentError(component, MessageLocalizer.getInstance().formatBriefMessage(message), cause);
    }
    
    /**
     * Handle component error.
     *
     * @param component the component
     * @param message the message
     * @param cause the cause
     */
    public void handleComponentError(IXdcComponent component, String message, Throwable cause) {
        // detail = component instance name, component classname, component message
        String extra = (cause != null) ? "\n" + ExceptionUtil.getFullString(cause) : "";  
        message += extra;

        Message msg = new Message(JobMessageID.COMPONENT_ERROR, 
                new Object[] { component.getComponentName(), component.getComponentClass(), message });
        
        if ( m_systemParm.getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {           
            m_messageHandler.logMessage(msg);
        } else {
            JobMessages.issueComponentError(m_messageHandler, component.getComponentName(), component.getComponentClass(),  message);
        }
        
        errorJob(msg, cause);
    }
    
    /**
     * If error occurs when trying to release a IOHandler factory, error the job.
     *
     * @param iohandlerName the iohandler name
     * @param e the e
     */
    private final void handleUserIoHandlerFactoryError(String iohandlerName, Throwable e) {
        errorJob(new Message(JobMessageID.IOHANDLER_RELEASE_ERROR, 
                new Object[] { iohandlerName, e.getLocalizedMessage() }), e);
    }    
    
    /**
     * If error occurs when trying to close an IOres factory, put a message in
     * the log and then error the job.
     *
     * @param e the e
     */
    private final void handleIoResFactoryError(Throwable e) {
        Message msg = new Message(JobMessageID.IORES_CLOSE_ERROR, new Object[] { e.getLocalizedMessage() });
        
        if ( m_systemParm.getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            m_messageHandler.logMessage(msg);
        } else {
            JobMessages.issueIoResCloseError(m_messageHandler, e.getLocalizedMessage());
        }
        errorJob(msg, e);
    }

    /**
     * Abort job and pass message to handler.
     *
     * @param message the message
     * @param cause the cause
     */
    private final synchronized void errorJob(Message message, Throwable cause)
    {
        DebugContext dcErrorJob = m_dcErrorJob;

        dcErrorJob.entry();
        if (dcErrorJob.isEnabled(5)) {
            dcErrorJob.log(5, message.toString());
        }

        // Only the first error takes effect; later calls return right away, so stop() is called
        // only once, and this is enforced by synchronization.
        if (m_isErrored) {
            if (dcErrorJob.isEnabled(1)) {
                dcErrorJob.log(1, "The errorJob() method has been called after the error flag has been set.");
            }
            
            return;
        }
        
        m_isErrored = true;
        m_jobRecord.setStatus(JobRecord.ERRORED);
        // stop() is called while the job monitor is held, so subclass stop() must not wait for
        // another thread that needs this lock.
        stop();

        MailServer.send(message, getClass());

        dcErrorJob.exit();
    }

    /**
     * Adds the user io handler factory.
     *
     * @param ioHandlerFactoryParm the io handler factory parm
     *
     * @throws SelverixException the selverix exception
     */
    public void addUserIoHandlerFactory(IoHandlerFactoryParm ioHandlerFactoryParm) throws SelverixException {
        DebugContext dcAddUserIoHandlerFactory = m_dcAddUserIoHandlerFactory;

        dcAddUserIoHandlerFactory.entry();

        String ioHandlerFactoryInstanceName = ioHandlerFactoryParm.getInstanceName();
        String ioHandlerFactoryClassname = ioHandlerFactoryParm.getClassName();
        UserIoHandlerFactory userIoHandlerFactory = null;

        // instantiate user defined factory
        try {
            // A factory with an empty instance name or class name is silently skipped, not
            // reported.
            if ((ioHandlerFactoryInstanceName != null) && (ioHandlerFactoryClassname != null)
                    && !ioHandlerFactoryInstanceName.equals("") &&
                    !ioHandlerFactoryClassname.equals("")) {
                userIoHandlerFactory = (UserIoHandlerFactory)Class.forName(
                        ioHandlerFactoryClassname, true, m_jobLoaderFactory.getLoader()).newInstance();
            } 
        } catch (Throwable t) {
            Message errMsg = new Message(JobMessageID.IOHANDLER_ERROR, ioHandlerFactoryInstanceName, 
                    ExceptionUtil.getRootCauseDescription(t));
            IoHandlerErrorMessage baseMsg = new IoHandlerErrorMessage(ioHandlerFactoryInstanceName, 
                    ExceptionUtil.getRootCauseDescription(t));
            
            SelverixException exc = new SelverixException(errMsg);
            exc.setBaseMessage(baseMsg);
            
            throw exc;
        }

        if (userIoHandlerFactory != null) {
            userIoHandlerFactory.init(ioHandlerFactoryParm);
            
            // A factory with a name already in use replaces the earlier one.
            m_ioHandlerFactories.put(ioHandlerFactoryInstanceName, userIoHandlerFactory);
        }

        dcAddUserIoHandlerFactory.exit();
    }

    /**
     * Adds the io res factory.
     *
     * @param inputIoRes the input io res
     *
     * @throws SelverixException the selverix exception
     */
    public void addIoResFactory(ParmHandler inputIoRes) throws SelverixException {
        DebugContext dcAddIoResFactory = m_dcAddIoResFactory;

        dcAddIoResFactory.entry();
        IoResFactory ioResFactory;

        if (inputIoRes instanceof InputCollectionParm) {
            ioResFactory = new IoResFactory(m_ioUtility);
            ioResFactory.init(inputIoRes);
            m_inputIoResFactories.add(ioResFactory);
        } else if (inputIoRes instanceof OutputCollectionParm) {
            // An output collection with no file definitions creates no factory, so the output
            // factory stays null.
            FileDefList fdList = ((OutputCollectionParm)inputIoRes).getFdOutput();
            if (fdList.getEntryCount() > 0) {
                ioResFactory = new IoResFactory(m_ioUtility);
                ioResFactory.init(inputIoRes);
                m_outputIoResFactory = ioResFactory;
            }
        }

        dcAddIoResFactory.exit();
    }

    /**
     * This method will be used to create the IoResCollection object
     * when it's desired to present the Job with a stream of input data
     * that has already been extracted from the source.
     *
     * @param its the input stream for the entry
     *
     * @throws SelverixException the selverix exception
     */
    public void addIoResFactory(D2ESeekableByteArrayInputStream its) throws SelverixException {
        DebugContext dcAddIoResFactory = m_dcAddIoResFactory;

        dcAddIoResFactory.entry();
           
        IoResFactory ioResFactory = new IoResFactory(its);
        m_inputIoResFactories.add(ioResFactory);
       
        dcAddIoResFactory.exit();
    }
    
    /**
     * Returns a IoHandlerFactory given the name of the
     * factory.
     *
     * @param ioHandlerName the io handler name
     *
     * @return the io handler factory
     */
    public AbstractIoHandlerFactory getIoHandlerFactory(String ioHandlerName) {
        DebugContext dcGetUserIoHandlerFactory = m_dcGetUserIoHandlerFactory;

        dcGetUserIoHandlerFactory.entry();
        UserIoHandlerFactory haf = null;
        
        if (ioHandlerName != null) {
            haf = (UserIoHandlerFactory)m_ioHandlerFactories.get(ioHandlerName);

            // Job factories are looked up first, then the JobManager's. The cast assumes only
            // UserIoHandlerFactory values are stored.
            if (haf == null) {
                haf = m_jobManager.getUserIoHandlerFactory(ioHandlerName);
            }
        }

        dcGetUserIoHandlerFactory.exit();

        return  haf;
    }

    /**
     * Free any resources used by IOHandler factories
     * used for this job.  This is called at the end
     * of the job.
     */
    private final void releaseUserIoHandlerFactories() {

        Iterator iterator = m_ioHandlerFactories.entrySet().iterator();
        Map.Entry mpe = null;
        UserIoHandlerFactory factory = null;
        while (iterator.hasNext()) {
            mpe = (Map.Entry) iterator.next();
            factory = (UserIoHandlerFactory) mpe.getValue();
            // A failing release errors the job but does not stop the loop; every factory is still
            // released and removed.
            try {
                factory.release();
            } catch (IOException e) {
                handleUserIoHandlerFactoryError((String)mpe.getKey(), e);
            }
            iterator.remove();
        }
    }

    /**
     * Free resources used by IoRes objects.  This is called at
     * the end of the job.
     */
    private final void releaseIoResFactories() {
        Iterator iterator = m_inputIoResFactories.iterator();
        IoResFactory ioResFactory = null;
        while (iterator.hasNext()) {
            ioResFactory = (IoResFactory) iterator.next();
            try {
                ioResFactory.release();
            } catch (IOException e) {
                handleIoResFactoryError(e);
            }
            iterator.remove();
        }
        // The output factory is released but the field is not cleared.
        if (m_outputIoResFactory != null) {
            try {
                m_outputIoResFactory.release();
            } catch (IOException e) {
                handleIoResFactoryError(e);
            }
        }
    }

    /**
     * Gets the io res factories.
     *
     * @return the io res factories
     */
    public ArrayList getInputIoResFactories() {
        return m_inputIoResFactories;
    }

    
    
    /**
     * Gets the output io res factories.
     *
     * @return the output io res factories
     */
    public IoResFactory getOutputIoResFactory() {
        return m_outputIoResFactory;
    }

    
    
    /**
     * Configure IoUtility character translation tables.
     * 
     * If character translation tables were passed into the MfctSession,
     *     add them to the job's IoUtility so that character translation
     *     can be performed on data I/O by the host job or its components.
     */
    private final void configureIoUtility() {
        
        // Each named translate table is registered with its validity flag, and invalid tables are
        // passed on too.
        int xlatTabCount = m_mfctSession.getMFCTParm().getIoTranstabList().getIoTranstabCount();
        String xlatTabName = null;
        Translate.Trantab xlatTable = null;
        Boolean xlatTabIsValid = null;
        for(int i = 0; i < xlatTabCount; i++) {
            xlatTabName = m_mfctSession.getMFCTParm().getIoTranstabList().getIoTranstab(i).getName();
            xlatTable = m_mfctSession.getMFCTParm().getIoTranstabList().getTranstabForEntry(i); 
            xlatTabIsValid = m_mfctSession.getMFCTParm().getIoTranstabList().isTranstabValid(i);
            m_ioUtility.addNamedTranstab(xlatTabName, xlatTable, xlatTabIsValid);
        }
    }
    
    /**
     * Returns the message handler used for this job.
     *
     * @return the message handler
     */
    public LogMessageHandler getMessageHandler() {
        return m_messageHandler;
    }
    
    /**
     * Returns the current message filter.
     *
     * @return the message filter
     */
    public MessageFilterParm getMessageFilter() {
        return m_messageFilter;
    }
    
    /**
     * Returns the application associated with this job.
     *
     * @return the application
     */
    public XdcApplication getApplication() {
        return m_application;
    }
    
    /**
     * When verbose logging is enabled, logs the resources used by this job:
     *     those loaded by this job, and those cached resources that were
     *     loaded by other jobs.
     */
    private final void issueResourceSourceUsage() {
        if (!m_messageHandler.isVerboseLoggingEnabled())
            return;
        
        try {
            ArrayList localResources = new ArrayList();
            ArrayList cachedResources = new ArrayList();
            
            String delim = System.getProperty("line.separator");

            if (m_loadedResources.size() > 0) {
                // Resources whose source job is this job are considered local.
                for (int i = 0; i < m_loadedResources.size(); i++) {
                    ResourceRecord rec = ((ResourceRecord) m_loadedResources.get(i));
                    // A record whose source job is this job counts as local; any other source,
                    // including null, is shown as cached from another job.
                    if (StringUtil.notNull(rec.getSourceJobName()).equals(this.getJobName())) {
                        localResources.add(rec);
                    } else {
                        cachedResources.add(rec);
                    }
                }
            }
            
            if (!localResources.isEmpty()) {
                StringBuilder result = new StringBuilder();
                int resourceCount = localResources.size();
                
                // Just list the resources here
                for (int i = 0; i < resourceCount; i++) {
                    ResourceRecord rec = (ResourceRecord) localResources.get(i);
                    
                    result.append(delim);
                    result.append("Resource ").append(i + 1).append(" of ").append(resourceCount).append(":");
                    
                    result.append(delim);
                    result.append("    Key            = ");
                    
                    String strKey = rec.getEntryKey().toString();
                    
                    // For AWT font keys, the one digit after ":Load From" and a separator is
                    // replaced by text. For example, "...:Load From=2..." keeps the header and
                    // appends the description of mode 2. A non-digit leaves mode 0, and the rest
                    // of the key after that digit is dropped.
                    if(strKey.indexOf("AwtFontResource") >=0) {
                    	int loadFromIdx = strKey.indexOf(":Load From");
                    	if(loadFromIdx >= 0) {
                    		int pos = loadFromIdx + ":Load From".length();
                    		String header = strKey.substring(0, pos);
                    		
                    		int modeFrm = 0;
                    		try {
								modeFrm = Integer.valueOf(strKey.substring(pos + 1, pos +2));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
                    		String modeDesc = getLoadFromDesc4Awt(modeFrm);
                    		strKey = header + " " + modeDesc;
                    	}
                    }
                    
                    result.append(strKey);
                    
                    result.append(delim);
                    result.append("    Loaded OK      = ");
                    
                    IResource resource = rec.getResource();
                    if (resource instanceof IStatefulResource) {
                        ResourceState resourceState = ((IStatefulResource) resource).getResourceState();
                        if (resourceState.hasException()) {
                            result.append(false);
                            result.append(delim);
                            result.append("    Loading Errors = ");
                            // Multi-line error text is indented to line up under the label.
                            result.append(resourceState.allErrorsDesc().replaceAll(delim, delim + "                     "));
                        } else {
                            result.append(!rec.hadErrorLoading());
                        }
                    } else {
                        result.append(!rec.hadErrorLoading());
                    }
                    
                    if (rec.getLoaderException() != null) {
                        result.append(delim);
                        result.append("    Load Exception = ");
                        result.append(ExceptionUtil.getRootCauseDescription(rec.getLoaderException()));
                    }
                    if (rec.getResource() != null) {
                        result.append(delim);
                        result.append("    Resource class = ");
                        result.append(rec.getResource().getClass().getName());
                        
                        if(strKey.indexOf("AwtFontResource") >-1) {
                            result.append(delim);
                            result.append("    Loaded from    = ");
                            result.append(((AwtFontResource)rec.getResource()).getSource());
                        }
                    }
                } // end of localResources loop

                String resSummary = "This job has loaded the following resources through the ResourceManager:" + result.toString();

                m_messageHandler.logSimpleMessage('I', resSummary);
            }
            
            if (!cachedResources.isEmpty()) {
                StringBuilder result = new StringBuilder();
                int resourceCount = cachedResources.size();
                
                // Just list the resources here
                for (int i = 0; i < resourceCount; i++) {
                    ResourceRecord rec = (ResourceRecord) cachedResources.get(i);
                    
                    result.append(delim);
                    result.append("Resource ").append(i + 1).append(" of ").append(resourceCount).append(":");
                    
                    result.append(delim);
                    result.append("    Loading job    = ");
                    result.append(rec.getSourceJobName());
                    
                    result.append(delim);
                    result.append("    Key            = ");
                    
                    String strKey = rec.getEntryKey().toString();
                    
                    if(strKey.indexOf("AwtFontResource") >=0) {
                    	int loadFromIdx = strKey.indexOf(":Load From");
                    	if(loadFromIdx >= 0) {
                    		int pos = loadFromIdx + ":Load From".length();
                    		String header = strKey.substring(0, pos);
                    		
                    		int modeFrm = 0;
                    		try {
								modeFrm = Integer.valueOf(strKey.substring(pos + 1, pos +2));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
                    		String modeDesc = getLoadFromDesc4Awt(modeFrm);
                    		strKey = header + " " + modeDesc;
                    	}
                    }
                    
                    result.append(strKey);
                    
                    result.append(delim);
                    result.append("    Loaded OK      = ");
                    result.append(!rec.hadErrorLoading());
                                                            
                    if (rec.getLoaderException() != null) {
                        result.append(delim);
                        result.append("    Load Exception = ");
                        result.append(ExceptionUtil.getRootCauseDescription(rec.getLoaderException()));
                    }
                    
                    if (rec.getResource() != null) {
                        result.append(delim);
                        result.append("    Resource class = ");
                        result.append(rec.getResource().getClass().getName());
                        
                        if(rec.getEntryKey().toString().indexOf("AwtFontResource") >-1) {
                            result.append(delim);
                            result.append("    Loaded from    = ");
                            result.append(((AwtFontResource)rec.getResource()).getSource());
                        }
                    }
                } // end of cachedResources loop

                String resSummary = "This job has used the following cached resources loaded by other jobs:" + result.toString();

                m_messageHandler.logSimpleMessage('I', resSummary);
            }
            
        } catch (Throwable t) {
            m_messageHandler.logSimpleMessage('W', "Error reporting ResourceManger usage: " + ExceptionUtil.getRootCauseDescription(t));
        }
    }
    
    /**
     * Warns if any of the loaded resources failed to load or had
     * dependencies that failed to load.
     */
    private final void issueResourceDependencyWarnings() {
       ArrayList dependsOnFailedLoad = new ArrayList();
        
        if (m_loadedResources.size() > 0) {
            for (int i = 0; i < m_loadedResources.size(); i++) {
                ResourceRecord rec = ((ResourceRecord) m_loadedResources.get(i));
                if (rec.hadErrorLoading()) {
                    dependsOnFailedLoad.add(rec);
                } else if(rec.hasResourceDependenciesWithErrors()) {
                    dependsOnFailedLoad.add(rec);
                }
            }
        }
        
        int resourceCountDegraded = dependsOnFailedLoad.size();
        
        // One summary warning is issued for any number of degraded resources.
        if ((resourceCountDegraded > 0)  ) {
            m_messageHandler.logSimpleMessage('W', "This job has utilized one or more resources that could not be loaded.");
        }
    }
    
    /**
     * Allows a job variable to be set by user. Thread-safe.
     * The variable is also added to the "job" pool if not already present there.
     *
     * @param key the key
     * @param value the value
     */
    public synchronized void setJobVariable(String key, String value) {
        // The local variable is always overwritten, but the "job" pool keeps a value that is
        // already there.
        m_properties.setProperty(key, value);
        
        try {
            JobVarResolver jobVarResolver = m_application.getPoJobVarResolver();
            Properties pool = jobVarResolver.getJobVarsFromPool("job");
            
            // Existing values in the pool are never overwritten
            if (pool != null && pool.getProperty(key) == null)
                pool.setProperty(key, value);
        } catch (Exception e) {
              // Pool errors are logged under the input-file debug context and otherwise ignored.
              m_dcSetD2EInputFilePathNameExtension.exception(e);
        }
    }

    /**
     * Substitutes Job Variable entries into a string.
     * 
     * This will substitute all occurrences of a JV in the given string.
     *
     * @param arg the arg
     *
     * @return the string
     */
    public synchronized String substituteJobVariables(String arg) {
        return substituteJobVariables(arg, true);
    }

    /**
     * Substitutes Job Variable entries, written as "{name}", into a string.
     *
     * @param arg the arg
     * @param substituteAll the substitute all
     *
     * @return the string
     */
    public synchronized String substituteJobVariables(String arg, boolean substituteAll) {
        String ret = arg;
        // Every key is tried in turn, so a value that contains "{other}" may itself be replaced if
        // that key comes later.
        String[] keys = m_properties.keySet().toArray(new String[m_properties.size()]);
           
        String key;
        String value;
        int count = 0;
        if (keys != null) 
            count = keys.length;
        for (int i = 0; i < count; i++) {
            key = keys[i];
            value = m_properties.getProperty(key);
            if (value != null) {
                ret = StringUtil.replaceAll(ret,
                        "{" + key + "}", value, substituteAll);
                
            }
        }  
        
        return ret;
    }

    /**
     * Sets the job variables derived from the input file: its name,
     * path and extension.
     *
     * @param inputFile the input file
     * @param tagged whether the input file name carries a trailing tag to be removed
     */
    public synchronized void setD2EInputFilePathNameExtension(String inputFile, boolean tagged) {
        DebugContext dcSetD2EInputFilePathNameExtension = m_dcSetD2EInputFilePathNameExtension;
        
        if (StringUtil.isEmptyOrNull(inputFile))
            return;
        
        // A tagged name loses everything from its last '.' before being split. For example,
        // "in/a.pdf.1" is handled as "in/a.pdf".
        if (tagged && inputFile.lastIndexOf('.') >= 0)
            inputFile = inputFile.substring(0, inputFile.lastIndexOf('.'));
        
        try {
            String inputFileName = "";
            String inputFilePath = "";
            String inputFileExtension = "";
            
            // For example, "/data/in/report.PDF" gives path "/data/in/", name "report" and
            // extension ".PDF". A name such as ".profile" keeps no extension because i must be >
            // 0.
            int i = (inputFile.lastIndexOf('/') > inputFile.lastIndexOf('\\')) ? inputFile.lastIndexOf('/') : inputFile.lastIndexOf('\\');
            if (i >= 0) {
                inputFilePath = inputFile.substring(0, i+1);
                inputFileName = inputFile.substring(i+1);
                // remove extension (ex:.PDF)
                i = inputFileName.lastIndexOf('.');
                if (i > 0) {
                    inputFileExtension = inputFileName.substring(i);
                    inputFileName = inputFileName.substring(0, i);
                }
            } else {
                inputFileName = inputFile;  
                i = inputFileName.lastIndexOf('.');
                if (i > 0) {
                    inputFileExtension = inputFileName.substring(i);
                    inputFileName = inputFileName.substring(0, i);
                }
            }

            this.setJobVariable("d2eInputFileName", inputFileName);
            this.setJobVariable("d2eInputFilePath", inputFilePath);
            this.setJobVariable("d2eInputFileExtension", inputFileExtension);
        } catch (Exception e) {
              dcSetD2EInputFilePathNameExtension.exception(e);
        }
    }
    
    public FontEnvironmentSession getFontEnvironmentSession() {
        
        return m_fontEnvironmentSession;
    }

    private final void processClasspathURLs() {
        
        if (m_application == null || m_application.getClasspathURLCount() <= 0)
            return;
        
        ComponentDefinitionParm compDef = new ComponentDefinitionParm();
        List urlList = new ArrayList();
        for (int i = 0; i < m_application.getClasspathURLCount(); i++) {
            String rawURL = m_application.getClasspathURL(i);
            
            rawURL = resolveJobVariables(rawURL);
            URL url = null;
            

            try {
                url = new URL(rawURL);
            } catch (MalformedURLException e1) {
                
                // may just be a file
                String fileURL = "file:///" + rawURL;
                try {
                    url = new URL(fileURL);
                } catch (MalformedURLException e2) {
                    
                    JobMessages.issueGenericError(m_messageHandler, "Invalid classpath URL: " + rawURL + 
                            " (Cause=" + ExceptionUtil.getRootCauseDescription(e1) + ")", e1);
                }
            }
            
            if (url != null)
                urlList.add(url);
        }
        
        if (urlList.size() > 0) {
            URL[] urls = (URL[])urlList.toArray(new URL[urlList.size()]);
            // The new loader's parent is the system loader, so it replaces any application loader
            // set earlier in this job's factory.
            Loader urlLoader = new UrlLoader(D2eProcess.getInstance().getSystemLoaderFactory().getLoader(), urls);
         
            m_jobLoaderFactory.setLoader(urlLoader); 
        }
    }
    
    /**
     * Substitutes all Job Variable occurrences in the specified
     * string with the values of that job variable.
     *
     * @param expr String expression containing Job Variables.
     *
     * @return Expression after resolving job variables.
     */
    public String resolveJobVariables(String expr) {
        
        if (m_properties != null) {
            // Formatting is repeated because a value may itself contain variables. For example,
            // {a}="{b}/x" and {b}="y" resolve to "y/x" in two passes. It stops when no '{' is
            // left, nothing changes, or 100 passes are reached, which ends cycles.
            expr = PropertyFormat.format(m_properties, expr);
            
            int attempts = 0;
            int maxAttempts = 100;
            
            for (; attempts < maxAttempts; attempts++) {
                if (expr.indexOf('{') == -1)
                    break;
                
                String prev = expr;
                
                expr = PropertyFormat.format(m_properties, expr);
                
                // If nothing changed, no further resolution is possible and we can stop.
                if (expr.equals(prev))
                    break;
            }    
        }
        return expr;
    }


	public LoaderFactory getJobLoaderFactory() {
		return this.m_jobLoaderFactory;
	}
    /**
     * Replaces the application's JobVarResolver with one built from the
     * "engine" and "job" pools plus this job's variables.
     */
	public void setupJobVariables() {
		JobVarResolver jobVarResolver = this.m_application.getPoJobVarResolver();

		PropertiesUtil resultProps = new PropertiesUtil();

		// Engine pool variables come first, and the job pool and job variables are appended with
		// false, which suggests earlier entries are kept.
		resultProps.append(jobVarResolver.getJobVarsFromPool("engine"));
		resultProps.append(jobVarResolver.getJobVarsFromPool("job"), false);

		resultProps.append(m_properties, false);

		jobVarResolver = new JobVarResolver(resultProps);

		this.m_application.setPoJobVarResolver(jobVarResolver);
	}
     
    /**
     * Example: job number 7, type "Reader", name "in" and arg "1" give "d2e-Job7-Reader(in)-1". An
     * empty arg leaves off the last part.
     */
    public String createThreadName(String threadType, String arbitraryName, String arg) {
        StringBuilder jobThreadName = new StringBuilder();
        jobThreadName.append("d2e-Job");
        jobThreadName.append(m_jobRecord.getJobNumber());
        jobThreadName.append('-');
        jobThreadName.append(threadType);
        jobThreadName.append('(');
        jobThreadName.append(arbitraryName);
        jobThreadName.append(")");
        
        if (StringUtil.isNotEmptyOrNull(arg)) {
            jobThreadName.append('-');
            jobThreadName.append(arg);
        }
        return  jobThreadName.toString();
    }
    
    protected void cleanupJob() {
        
        
        // Break the link between JobRecord and JobLogMessageHandler
        m_jobRecord.setMessageHandler(null);
    }
    
    /**
     * Detect if Job Statistics are enabled.
     *
     * @return true, if successful
     */
    public boolean jobStatsEnabled() {
        boolean jobStatsEnabled = false;
        
        D2eJobStatsParm jobStatsParm = m_systemParm.getJobStats();
        
        // Job Stats are enabled if the Job element is defined and its enabled attribute is true
        if(null != jobStatsParm && jobStatsParm.getEnabled())
            jobStatsEnabled = true;
        return jobStatsEnabled;
    }
    
    /**
     * Initialize the job statistics.
     */
    private final void initJobStats() {
        
        D2eJobStatsParm jobStatsParm = m_systemParm.getJobStats();
        EnabledStatsParm enabledStats = jobStatsParm.getEnabledStats();
        
        // Create a new JobStats instance
        m_jobStats = new D2eJobStats();
        m_jobStats.setStatsParm(jobStatsParm);
        
        // make the JobStats instance available on the JobRecord
        m_jobRecord.setJobStats(m_jobStats);
               
        // From JobRecord
        if(enabledStats.getJobID())
            m_jobStats.setJobID(m_jobRecord.getJobNumber());
        
        if(enabledStats.getJobName())
            m_jobStats.setJobName(m_jobRecord.getJobName());
                
        if(enabledStats.getAppPath())
            m_jobStats.setAppPath( m_jobRecord.getApplication().getD2eAppPath());
        
        if(enabledStats.getProjectName())
            m_jobStats.setProjectName(m_jobRecord.getApplication().getD2eProjectName());
        
        if(enabledStats.getProjectFile())
            m_jobStats.setProjectFile(m_jobRecord.getApplication().getLocation());
        
        if(enabledStats.getStartTime())
            m_jobStats.setStartTime(m_jobRecord.getStartedDate());
        
        if(enabledStats.getQueuedTimeStart())
            m_jobStats.setQueuedTimeStart(m_jobRecord.getQueuedDate());
        
        // Queue end time is the start time, and it is recorded only if the job was queued.
        if(enabledStats.getQueuedTimeEnd() && m_jobRecord.getQueuedDate() != null)
            m_jobStats.setQueuedTimeEnd(m_jobRecord.getStartedDate());
        
        if(enabledStats.getTotalQueuedTimeMS()){
            long queuedTimeMS = 0L;
            Date queuedDate = m_jobRecord.getQueuedDate();
            Date startedDate = m_jobRecord.getStartedDate();
            if(null != queuedDate && null != startedDate)
                queuedTimeMS = startedDate.getTime() - queuedDate.getTime() ;
            
            m_jobStats.setTotalQueuedTimeMS(queuedTimeMS);        
        }           
        
        // from JobManager
        if(enabledStats.getStartHeapSizeMB())
            m_jobStats.setStartHeapSizeMB(Runtime.getRuntime().totalMemory() / 1048576L);    
        
        if(enabledStats.getStartHeapFreeMB())
            m_jobStats.setStartHeapFreeMB(Runtime.getRuntime().freeMemory() / 1048576L);
        
        if(enabledStats.getStartQueuedJobCount())
            m_jobStats.setStartQueuedJobCount(m_jobManager.getQueuedJobCount());
            
        if(enabledStats.getStartRunningJobCount())
            m_jobStats.setStartRunningJobCount(m_jobManager.getRunningJobCount());
    }
    
    /**
     * Update JobStats with the resource cache summary.
     */
    private final void recordJobCacheStats() {
        EnabledStatsParm enabledStats = m_systemParm.getJobStats().getEnabledStats();
        
        // Iterate over the loaded resources to get the stats
        int jobCacheCreated     = 0;
        int jobCacheRetrieved   = 0;
        int jobCacheFailed      = 0;
        
        int sysCacheCreated     = 0;
        int sysCacheRetrieved   = 0;
        int sysCacheFailed      = 0;
        
        for(int i = 0; i < m_loadedResources.size(); i++) {
            ResourceRecord resourceRecord = (ResourceRecord) m_loadedResources.get(i);
            ResourceEntry re = resourceRecord.getEntry();
            // Each record counts as one addition to its cache type and then either a failure or a
            // retrieval; types other than JOB and SYS are not counted.
            if(re.getCacheType() == CacheType.JOB) {
                jobCacheCreated++;
                if(resourceRecord.hadErrorsInLoading())
                    jobCacheFailed++;
                else
                    jobCacheRetrieved++;
            } else if (re.getCacheType() == CacheType.SYS) {
                sysCacheCreated++;
                if(resourceRecord.hadErrorsInLoading())
                    sysCacheFailed++;
                else
                    sysCacheRetrieved++;
            }
        }
        
        if(enabledStats.getJobCacheAdditions())
            m_jobStats.setJobCacheResourcesCreated(jobCacheCreated);
        
        if(enabledStats.getJobCacheRetrievals())
            m_jobStats.setJobCacheResourcesRetrieved(jobCacheRetrieved);
        
        if(enabledStats.getJobCacheFailures())
            m_jobStats.setJobCacheResourcesFailed(jobCacheFailed);
        
        if(enabledStats.getSysCacheAdditions())
            m_jobStats.setSysCacheAdditions(sysCacheCreated);
        
        if(enabledStats.getSysCacheRetrievals())
            m_jobStats.setSysCacheRetrievals(sysCacheRetrieved);
        
        if(enabledStats.getSysCacheFailures())
            m_jobStats.setSysCacheResourcesFailed(sysCacheFailed);
    }
    
    /**
     * Update JobStats
     */
    private final void finalizeStats() {
        
        EnabledStatsParm enabledStats = m_systemParm.getJobStats().getEnabledStats();
        
         // set the status code
        if(enabledStats.getStatusCode())
            m_jobStats.setStatusCode(m_jobRecord.getStatus());
               
        if(enabledStats.getCompletionCode())
            m_jobStats.setCompletionCode(m_jobRecord.getCompletionCode().getId());
        
        // From job metrics
        if(enabledStats.getInputFileName() && m_jobMetrics != null) {
            m_jobStats.setInputFileName(m_jobMetrics.getInputFileName());
        }
        
        if(enabledStats.getOutputFileName() && m_jobMetrics != null)
            m_jobStats.setOutputFileName(m_jobMetrics.getOutputFileName());
        
        // From JobRecord
        if(enabledStats.getEndTime())
            m_jobStats.setEndTime(m_jobRecord.getFinishedDate());
        
        // Time stats
        if(enabledStats.getTotalClockTimeMS() || enabledStats.getDocsPerMinute() || enabledStats.getPagesPerMinute())
            m_jobStats.setTotalClockTimeMS(m_jobRecord.getProcessingTimeMs());
        
        if(enabledStats.getDocsProcessed() && m_jobMetrics != null)
            m_jobStats.setDocsProcessed(m_jobMetrics.getTotalDocsProcessed());
        
        // from JobManager
        if(enabledStats.getEndQueuedJobCount())
            m_jobStats.setEndQueuedJobCount(m_jobManager.getQueuedJobCount());
        
        if(enabledStats.getEndRunningJobCount())
            m_jobStats.setEndRunningJobCount(m_jobManager.getRunningJobCount());
            
        if(enabledStats.getEndHeapFreeMB())
            m_jobStats.setEndHeapFreeMB(Runtime.getRuntime().freeMemory() / 1048576L);
        
        if(enabledStats.getEndHeapSizeMB())
            m_jobStats.setEndHeapSizeMB(Runtime.getRuntime().totalMemory() / 1048576L);
            
        // Page stats        
        if(enabledStats.getStartPage() && m_jobMetrics != null)
            m_jobStats.setStartPage(m_jobMetrics.getStartPage());
                    
        if(enabledStats.getStopPage() && m_jobMetrics != null)
            m_jobStats.setStopPage(m_jobMetrics.getStopPage());
        
        if(enabledStats.getInputFilePageCount() && m_jobMetrics != null) {
            m_jobStats.setInputFilePageCount(m_jobMetrics.getInputFilePageCount());
        }
        
        if(enabledStats.getPagesParsed() && m_jobMetrics != null)
            m_jobStats.setPagesParsed(m_jobMetrics.getTotalPagesParsed());
        
        if(enabledStats.getPagesGenerated() && m_jobMetrics != null)
            m_jobStats.setPagesGenerated(m_jobMetrics.getTotalPagesGenerated());
        
        if(enabledStats.getPagesProcessed() && m_jobMetrics != null)
            m_jobStats.setPagesProcessed(m_jobMetrics.getTotalPagesProcessed());
        
        // thread data
        if (m_jobMetrics != null && m_jobMetrics.getTotalThreadMetrics() != null) {

            if(enabledStats.getTotalBlockedTimeMS())
                m_jobStats.setTotalBlockedTimeMS(m_jobMetrics.getTotalThreadMetrics().getBlockedTime());    
                
            if(enabledStats.getTotalUserTimeMS())
                m_jobStats.setTotalUserTimeMS(m_jobMetrics.getTotalThreadMetrics().getUserTime());
                       
            if(enabledStats.getTotalCpuTimeMS())
                m_jobStats.setTotalCpuTimeMS(m_jobMetrics.getTotalThreadMetrics().getCpuTime());
            
            if(enabledStats.getTotalMemoryAllocMB())
                m_jobStats.setTotalMemoryAllocMB(m_jobMetrics.getTotalThreadMetrics().getMBytesAllocated());
            
            if(enabledStats.getTotalWaitTimeMS())
                m_jobStats.setTotalWaitTimeMS(m_jobMetrics.getTotalThreadMetrics().getWaitedTime());    
        }
        
        if(enabledStats.getDocsPerMinute() && m_jobStats.getDocsProcessed() > 0) {
            // Minutes of clock time. For example, 120000 ms is 2.0, so 50 docs give 25 per minute.
            // A zero time skips the rate.
            double divisor = (double)m_jobStats.getTotalClockTimeMS() / 1000.0 / 60.0;
            
            if(divisor != 0.0) {
                double docsPerMinute =  (double)m_jobStats.getDocsProcessed() / divisor;
                m_jobStats.setDocsPerMinute(docsPerMinute);
            }
        }
        if(enabledStats.getPagesPerMinute() && m_jobStats.getPagesProcessed() > 0) {
            double divisor = (double)m_jobStats.getTotalClockTimeMS() / 1000.0 / 60.0;
            
            if(divisor != 0.0) {
                double pagesPerMinute =  (double)m_jobStats.getPagesProcessed() / divisor;
                m_jobStats.setPagesPerMinute(pagesPerMinute);
            }
        }
        
        if(enabledStats.getTotalWarnings())
            m_jobStats.setTotalWarnings(m_jobRecord.getWarningCount());
        
        if(enabledStats.getTotalErrors())
            m_jobStats.setTotalErrors(m_jobRecord.getErrorCount());
        
        if(enabledStats.getMostSevereMessage() && m_jobRecord.getMostSevereMessage() != null)
            m_jobStats.setMostSevereMessage(m_jobRecord.getMostSevereMessage().toString());
        
    }
    
    /**
     * Get LoadFrom Description of awt font resource loader.
     */
    private final String getLoadFromDesc4Awt(int loadFromMode){
    	String modeDesc = "";
    	// Unknown modes map to an empty description.
    	if(loadFromMode == AwtFontResourceLoader.MODE_ALL){ 
    		modeDesc = "Font Environment and JVM";
    	} else if(loadFromMode == AwtFontResourceLoader.MODE_ENVIRONMENT){
    		modeDesc = "Font Environment";
    	} else if(loadFromMode == AwtFontResourceLoader.MODE_PLAIN){
    		modeDesc = "JVM";
    	} else if(loadFromMode == AwtFontResourceLoader.MODE_STYLED){
    		modeDesc = "JVM With System Default Font";
    	}
    	return modeDesc;
    }
}
