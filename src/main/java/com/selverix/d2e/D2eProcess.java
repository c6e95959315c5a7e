/*
 * Bootstraps and controls one process-wide document-transform system whose state lives on a lazily
 * created singleton reached through getInstance(), so setters called on any instance feed the same
 * system. A caller first sets the config paths, application names, input, output and io-resource
 * files, then calls startSystem, which reads the system config and opens the system report and
 * stats writer. It then builds the localizer, license authenticator, optional input monitor,
 * resource manager, job manager and optional BIRT engine, and starts the job manager and monitor.
 * After that, runJsMode runs the named applications and exits the JVM, or callers build jobs
 * through the createJob overloads. Mail messages drive a running-component count and the last
 * job's outcome, and shutdownSystem clears state so startSystem can run again.
 */
package com.selverix.d2e;

import com.selverix.birt.reportengine.bridge.BirtBridge;
import com.selverix.birt.reportengine.bridge.ISelverixBirtEngine;
import com.selverix.birt.reportengine.parm.BirtReportEngineParm;
import com.selverix.d2e.dcom.parm.FontModeEnum;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.inputmonitors.InputMonitor;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.io.IoResFactory;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.ISystemLogSubscriber;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitCounter;
import com.selverix.d2e.log.LogSubscriberProfile;
import com.selverix.d2e.log.SystemComponentSignature;
import com.selverix.d2e.log.SystemLogMessageHandler;
import com.selverix.d2e.log.SystemLogSubscriberRecord;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.LicenseMessage;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.LocaleFileSAXReader;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.report.ReportFileWriter;
import com.selverix.d2e.report.ReportListenerFactory;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceManager;
import com.selverix.d2e.stats.D2eJobStatsWriter;
import com.selverix.d2e.stats.parm.D2eJobStatsParm;
import com.selverix.d2e.system.LoaderFactory;
import com.selverix.d2e.system.PropertiesUtil;
import com.selverix.d2e.system.SystemMessages;
import com.selverix.d2e.system.SystemStateful;
import com.selverix.d2e.system.parm.InputCollectionParm;
import com.selverix.d2e.system.parm.JobManagerParm;
import com.selverix.d2e.system.parm.LoggingParm;
import com.selverix.d2e.system.parm.SystemParm;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.ReadVersionInfo;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.VersionInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigException;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcApplicationResourceLoader;
import com.selverix.framework.util.message.MessageFilterParm;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * The D2eProcess starts up the d2e system. Command-line arguments are passed
 * to it and processed. <p/>
 */
public class D2eProcess
        implements IMailSubscriber {
    /**
     * Each method has its own debug context, so tracing can be switched on per method through the
     * debug configuration rather than for the whole class.
     */
    private static final DebugContext m_dc = Debug.getDC( "com.selverix.d2e.D2eProcess" );
    private static final DebugContext m_dcStartSystem = Debug.getDC( "com.selverix.d2e.D2eProcess.startSystem" );
    private static final DebugContext m_dcRunJsMode = Debug.getDC( "com.selverix.d2e.D2eProcess.runJsMode" );
    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.D2eProcess.init" );
    private static final DebugContext m_dcRun = Debug.getDC( "com.selverix.d2e.D2eProcess.run" );
    private static final DebugContext m_dcReadSystemConfig = Debug.getDC( "com.selverix.d2e.D2eProcess.readSystemConfig" );
    private static final DebugContext m_dcRefreshJobVariables = Debug.getDC( "com.selverix.d2e.D2eProcess.refreshJobVariables" );
    private static final DebugContext m_dcConsole = Debug.getDC( "com.selverix.d2e.D2eProcess.console" );
    private static final DebugContext m_dcAddMessage = Debug.getDC( "com.selverix.d2e.D2eProcess.addMessage" );
    private static final DebugContext m_dcSetupJce = Debug.getDC( "com.selverix.d2e.D2eProcess.setupJce" );
    private static final DebugContext m_dcSetupPja = Debug.getDC( "com.selverix.d2e.D2eProcess.setupPja" );
    private static final DebugContext m_dcCreateJob = Debug.getDC( "com.selverix.d2e.D2eProcess.createJob" );
    private static final DebugContext m_dcRunJob = Debug.getDC( "com.selverix.d2e.D2eProcess.runJob" );
    private static final DebugContext m_dcStartSystemReport = Debug.getDC( "com.selverix.d2e.D2eProcess.startSystemReport" );
    private static final DebugContext m_dcShutdownSystem = Debug.getDC( "com.selverix.d2e.D2eProcess.shutdownSystem" );
    private static final DebugContext m_dcStartStatsLogging = Debug.getDC( "com.selverix.d2e.D2eProcess.startStatsLogging" );
    /**
     * Built on the first call to getVersionInfo and then reused for the life of the class;
     * shutdownSystem does not clear it.
     */
    private static String VERSION_INFO = null;

    public static final String rootPath = "\\";

    /**
     * Zero is success. The values -1 to -4 mark which startup stage failed and are carried by the
     * SystemException thrown from that stage. The values -101 and -102 are what addMessage records
     * in m_returncode for a job ERROR or EXCEPTION message.
     */
    public static final int EXITCODE_NORMAL = 0;
    public static final int EXITCODE_INVALID_CMDLINE = -1;
    public static final int EXITCODE_START_FAILED = -2;
    public static final int EXITCODE_INIT_FAILED = -3;
    public static final int EXITCODE_CONFIG_ERROR = -4;
    public static final int EXITCODE_JOB_ERROR = -101;
    public static final int EXITCODE_JOB_EXCEPTION = -102;

    /**
     * One lock guards both creation of the singleton and the one-time run of initialize in
     * startSystem, so two threads cannot build or start the system twice.
     */
    private static final Object SYSTEM_INIT_LOCK = new Object();
    /**
     * Set to null by shutdownSystem, so the next getInstance() builds a fresh object with a new
     * message handler.
     */
    private static D2eProcess m_instance = null;
    /**
     * Becomes true only after initialize returns without throwing, so a failed start can be
     * retried.
     */
    private boolean m_systemHasBeenStarted = false;
    private SystemParm m_systemParameters;
    /**
     * Static and therefore shared by every instance. readSystemConfig loads it with the merged job
     * variables and the IO cache, createJob hands it to IoResFactory, and shutdownSystem replaces
     * it with a new IoUtility.
     */
    private static IoUtility m_ioUtility = new IoUtility();
    private Report m_systemReport;
    private SystemLogMessageHandler m_messageHandler;
    private MessageFilterParm m_sysMessageFilter;
    private MessageFilterParm m_jobMessageFilter;
    /**
     * Copied from the job log settings in readSystemConfig and only exposed through its getter.
     */
    private boolean m_useNewMfctFontMappingMessageFormat;
    private InputMonitor m_inputMonitor;
    private JobManager m_jobManager;
    private LicenseAuthenticator m_licenseAuthenticator;
    private ResourceManager m_resourceManager;
    /**
     * Raised on each COMPONENT_STARTED and lowered on each COMPONENT_SHUTDOWN in addMessage.
     * Reaching zero triggers closing of the system report and the stats writer.
     */
    private int m_componentCount = 0;
    /**
     * Outcome of the job held in m_jobrecord, as set by addMessage from that job's messages.
     */
    private int m_returncode = 0;
    private String m_systemConfig = null;
    private String m_debugConfig = null;
    /**
     * Most recent job created by runJsMode. addMessage compares incoming job messages against it
     * by reference.
     */
    private JobRecord m_jobrecord = null;
    /**
     * Application names queued by setApplicationName. A non-empty list means JS mode: init skips
     * the input monitor and runJsMode runs one job per name, in insertion order.
     */
    private Vector m_applicationVector = new Vector();
    private ArrayList m_ioResFiles = new ArrayList();
    private String m_inputFile = null;
    private String m_outputFile = null;
    /**
     * Font mode applied to every job that runJsMode creates; it is reset to MFCT by
     * shutdownSystem.
     */
    private FontModeEnum m_fontMode = FontModeEnum.MFCT;
    private boolean m_isConsoleApp = false;
    /**
     * The list is the source of truth. The array is a cached snapshot that add and remove set to
     * null and that getSystemLogSubscribers rebuilds on demand.
     */
    private ArrayList m_systemLogSubscriberList = new ArrayList();
    private SystemLogSubscriberRecord[] m_systemLogSubscriberArray;
    private LogMessageTransmitCounter m_logMessageTransmitCounter = new LogMessageTransmitCounter();
    /**
     * Created lazily by getJobVariables. readSystemConfig merges the system config's variables
     * into it, and the job manager receives it before jobs are created or submitted.
     */
    private Properties m_jobVariables = null;
    /**
     * Built per instance by the field initializer, and built again at the start of initialize.
     */
    private LoaderFactory m_systemLoaderFactory = initDefaultLoaderFactory();
    /**
     * Created on the first putSystemStateful call. Its values are told shuttingDown() at the end
     * of shutdownSystem.
     */
    private Hashtable m_systemStateful = null;
    /**
     * True only when init started the BIRT engine itself, so shutdownSystem stops only an engine
     * that this process started.
     */
    private boolean m_startedBirtReportEngine;
    /**
     * Filled once by getTimeStampText and reused, so repeated calls within one instance yield the
     * same text.
     */
    private String m_timeStampText;
    /**
     * Created by startStatsLogging only when job statistics are enabled. Every shutdown path
     * checks it for null before calling shutdown.
     */
    private D2eJobStatsWriter m_jobStatsWriter;


    /**
     * Leaves every field at its default and creates no message handler. Because most accessors
     * read through getInstance(), an object built this way still reads and writes the singleton's
     * state.
     */
    public D2eProcess() {
        // do nothing;
    }


    //The constructor.
    protected D2eProcess( Object inObject ) {
        // Used by getInstance. Creating the system log handler here lets console() route text
        // through logging, rather than standard output, from the first call onward.
        m_dc.entry();
        SystemComponentSignature signature =
                new SystemComponentSignature( "System.D2eProcess" );

        m_messageHandler = new SystemLogMessageHandler( signature );
        m_dc.exit();
    }


    public static D2eProcess getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock ensures that only one of several racing threads creates it.
        if ( m_instance == null ) {
            synchronized ( SYSTEM_INIT_LOCK ) {
                if ( m_instance == null ) {
                    m_instance = new D2eProcess( null );
                }
            }
        }
        return m_instance;
    }


    public boolean hasSystemBeenStarted() {
        return getInstance().m_systemHasBeenStarted;
    }


    public void startSystem()
            throws SystemException {
        m_dcStartSystem.entry();

        // Only the first successful call runs initialize and later calls do nothing. If initialize
        // throws, the flag stays false and a later call tries again.
        if ( !getInstance().m_systemHasBeenStarted ) {
            synchronized ( SYSTEM_INIT_LOCK ) {
                if ( !getInstance().m_systemHasBeenStarted ) {
                    initialize();
                    getInstance().m_systemHasBeenStarted = true;
                }
            }
        }
        m_dcStartSystem.exit();
    }


    /**
     * Startup order matters. The debug setup comes first so the later steps can be traced.
     * readSystemConfig must precede the report, stats and init steps because all of them read
     * m_systemParameters, and init must precede run because run starts the objects init creates.
     * exitCode stays START_FAILED unless run returns, and the finally block uses that to close the
     * system report, stop the ReportFactory and shut down the stats writer after any failure.
     */
    private final void initialize()
            throws SystemException {
        m_systemLoaderFactory = initDefaultLoaderFactory();
        // called first, since configuration may occur waiting for Debug
        int exitCode = EXITCODE_START_FAILED;
        // Optionally configure debugging via file specified by command line
        // option
        if ( getInstance().m_debugConfig != null ) {
            // A debug file given on the command line wins, because init reads the system config's
            // debug file only while m_debugConfig is still null.
            console( "Debug config file specified by command line '" +
                     getInstance().m_debugConfig + "'" );
            try {
                Debug.getInstance().readConfigFile(
                        new File( getInstance().m_debugConfig ) );
            }
            catch ( DebugConfigException e ) {
                console( "Unable to configure debug : " + e );
                throw new SystemException( EXITCODE_START_FAILED,
                                           getClass().getName(),
                                           "Unable to configure debug utility",
                                           e );
            }
        }
        try {
            readSystemConfig( getInstance().getSystemConfig() );
            startSystemReport();
            startStatsLogging();
            init();
            run();
            exitCode = EXITCODE_NORMAL;
        }
        catch ( SystemException e ) {
            // A SystemException is rethrown unchanged, so stage-specific exit codes such as -3
            // from init or -4 from readSystemConfig reach the caller. Any other Exception is
            // wrapped with -2.
            throw e;
        }
        catch ( Exception e ) {
            throw new SystemException( EXITCODE_START_FAILED,
                                       getClass().getName(),
                                       "Unknown exception caught during system startup",
                                       e );
        }
        catch ( Throwable e ) {
            m_dc.exception( e );
            // Errors and other non-Exception throwables are not attached as a cause; their full
            // text is folded into the message instead.
            throw new SystemException( EXITCODE_START_FAILED,
                                       getClass().getName(),
                                       "Unknown throwable caught during system startup - " +
                                       ExceptionUtil.getFullString( e ) );
        }
        finally {
            // Runs for every failure path, including a SystemException thrown by one of the
            // stages, because exitCode only becomes NORMAL after run() completes.
            if ( exitCode == EXITCODE_START_FAILED ) {
                if ( getInstance().m_systemReport != null ) {
                    getInstance().m_systemReport.close();
                    getInstance().m_systemReport.checkMessages();
                }
                ReportFactory.stopReportFactory();

                if ( null != m_jobStatsWriter ){
                    m_jobStatsWriter.shutdown();
                }
            }
        }
    }


    /**
     * The system must already be started, or a SystemException with -2 is thrown. With no
     * application names queued, the method returns without doing anything.
     */
    public void runJsMode()
            throws SystemException {
        m_dcRunJsMode.entry();

        if ( getInstance().m_systemHasBeenStarted ) {
            if ( getInstance().m_applicationVector.size() > 0 ) {
                List jobRecords = new ArrayList();
                int returnCode = 0;


                try {
                    console( "*** JS mode - run job then shutdown ***" );

                    // The subscriptions are made before any job is submitted, so addMessage sees
                    // the FINISHED, EXCEPTION and ERROR messages of these jobs.
                    MailServer.addSubscriber( this,
                                              JobMessageID.FINISHED );

                    MailServer.addSubscriber( this,
                                              JobMessageID.EXCEPTION );

                    MailServer.addSubscriber( this,
                                              JobMessageID.ERROR );

                    //execute the job(s)

                    for ( int i = 0;
                          i < getInstance().m_applicationVector.size();
                          i++ ) {
                        // Every application gets the same input file, output file and io-resource
                        // list. m_jobrecord is overwritten on each pass, so addMessage tracks only
                        // the last job submitted.
                        String appName =
                                ( String ) this.getInstance().m_applicationVector.get(
                                        i );


                        // This is null when no io-resource files were added. That selects the
                        // createJob path that loads the application through a plain
                        // XdcApplicationResourceLoader.
                        String[] ioNames = getInstance().getIoResFiles();

                        getInstance().m_jobrecord =
                                createJob( appName,
                                           getInstance().m_inputFile,
                                           getInstance().m_outputFile,
                                           ioNames );

                        getInstance().m_jobrecord.setFontMode(
                                getInstance().m_fontMode );
                        // The job variables are pushed again before each submit, so variables set
                        // between submissions reach the job manager.
                        getInstance().m_jobManager.setJobVariables( getInstance().getJobVariables() );
                        jobRecords.add( getInstance().m_jobrecord );
                        getInstance().m_jobManager.submitJob( getInstance().m_jobrecord );
                    }


                    //Wait for the job to be finished.
                    for ( int i = 0; i < jobRecords.size(); i++ ) {
                        // Jobs are awaited in submission order. The process exit code is the
                        // largest completion id seen, starting from 0. For example, ids 0, 8 and 4
                        // give 8, while negative ids cannot pull the result below 0.
                        JobRecord jobRecord =
                                ( JobRecord ) jobRecords.get( i );

                        jobRecord.waitForJobToComplete();

                        returnCode = Math.max( returnCode,
                                               jobRecord.getCompletionCode().getId() );
                    }

                    // The components are shut down before exiting, so the reports and stats output
                    // are closed by the time the JVM ends.
                    getInstance().shutdownSystem();

                    // ...and make sure we really stop by forcing a system.exit
                    try {
                        // If System.exit throws, for instance a SecurityException when exit is
                        // denied, the throwable is only traced and the method returns normally.
                        System.exit( returnCode );
                    }
                    catch ( Throwable t ) {
                        m_dcRunJsMode.exception( t );
                    }
                }
                catch ( Exception e ) {
                    // Any Exception from job creation, submission, waiting or shutdown is reported
                    // on the console and rethrown as a SystemException with -2.
                    m_dcRunJsMode.exception( e );
                    console( "Error running job" );
                    console( ExceptionUtil.getLocalizedMessage( e ) );
                    throw new SystemException( EXITCODE_START_FAILED,
                                               getClass().getName(),
                                               "Error running job",
                                               e );
                }
                finally {
                    m_dcRunJsMode.exit();
                }
            }
        }
        else {
            throw new SystemException( EXITCODE_START_FAILED,
                                       getClass().getName(),
                                       "System not started" );
        }
    }


    // Shuts down the system and resets all state so that it can be started
    // again.
    public synchronized void shutdownSystem()
            throws SystemException {
        m_dcShutdownSystem.entry();
        // Does nothing when the system is not started. Otherwise, the job manager is flushed
        // first, and the BIRT engine and report factory are stopped only after that.
        if ( getInstance().m_systemHasBeenStarted ) {
            getInstance().m_jobManager.flushSystem();
            if ( m_startedBirtReportEngine ) {
                 try {
                     // The flag is cleared before stop() so a failing stop is not tried again. The
                     // failure is only printed, so the rest of the shutdown still runs.
                     m_startedBirtReportEngine = false;
                     console( "Stopping BIRT Report Engine." );
                     BirtBridge.getSelverixBirtEngine().stop();
                 }
                 catch ( Throwable t ) {
                     t.printStackTrace();
                     console("Trouble stopping BIRT Report Engine: ");
                     console(ExceptionUtil.getFullString(t));
                 }
            }

            try {
                // The check avoids shutting down a ReportFactory when hasInstance() reports that
                // none exists.
                if ( ReportFactory.hasInstance() ) {
                    ReportFactory.shutdownReportFactory();
                }

                if ( null != m_jobStatsWriter ) {
                    m_jobStatsWriter.shutdown();
                }

                //Wait for all message processing and job threads to shut down
                getInstance();
                // An InterruptedException from the join is caught right below, so the state reset
                // and the stateful notifications that follow still run.
                getJobManager().join();
            }
            catch ( InterruptedException e ) {
                m_dcShutdownSystem.exception( e );
                // just don't want an exception to be throw here.
            }

            MailServer.removeAllSubscribers();

            // we'll need to be able to reperform a system start
            m_instance = null;
            m_systemHasBeenStarted = false;

            // reset all variables to starting values.
            m_systemParameters = null;
            // The static IoUtility is replaced so the next start does not inherit job variables or
            // cache settings loaded into the old one.
            m_ioUtility = new IoUtility();
            m_systemReport = null;
            m_messageHandler = null;
            m_inputMonitor = null;
            m_jobManager = null;
            m_licenseAuthenticator = null;
            m_resourceManager = null;
            m_componentCount = 0;
            m_returncode = 0;
            m_systemConfig = null;
            m_debugConfig = null;
            m_jobrecord = null;
            m_applicationVector = new Vector();
            m_ioResFiles = new ArrayList();
            m_inputFile = null;
            m_outputFile = null;
            m_fontMode = FontModeEnum.MFCT;
            m_isConsoleApp = false;
            m_systemLogSubscriberList = new ArrayList();
            m_systemLogSubscriberArray = null;
            m_logMessageTransmitCounter = new LogMessageTransmitCounter();
            m_jobVariables = null;
            m_jobStatsWriter = null;

            // notify and dispose of stateful components
            if ( m_systemStateful != null ) {
                for ( Iterator iter = m_systemStateful.values().iterator(); iter.hasNext(); ) {
                    SystemStateful element = ( SystemStateful ) iter.next();
                    element.shuttingDown();
                }
            }
        }
        m_dcShutdownSystem.exit();
    }


    /**
     * Exits the JVM with the given code straight away; shutdownSystem is not called.
     */
    public void systemStopped( int inExitCode ) {
        System.exit( inExitCode );

    }


    /**
     * Component subscriptions come first, so COMPONENT_STARTED messages from the objects built
     * below are counted in m_componentCount. The localizer is loaded before the license, input
     * monitor, resource manager and job manager are built. Any failure becomes a SystemException
     * with -3, and only Exceptions are attached as its cause.
     */
    private final void init()
            throws SystemException {
        m_dcInit.entry();
        try {
            console( "Initializing d2e system..." );

            // Add a few system subscribers
            MailServer.addSubscriber( this,
                                      SystemMessageID.COMPONENT_STARTED );
            MailServer.addSubscriber( this,
                                      SystemMessageID.COMPONENT_SHUTDOWN );

            console( "" );
            console( "System config location = " +
                     getInstance().m_systemParameters.getFixedLocation() );
            console( "" );

            // If we have a debug config file in the system config, and we
            // haven't already got one via commandline, use that.
            if ( getInstance().m_debugConfig == null &&
                 getInstance().m_systemParameters.getFdDebugConfig() != null ) {
                FileDefList fdList =
                        getInstance().m_systemParameters.getFdDebugConfig();

                if ( fdList != null ) {
                    for ( int i = 0; i < fdList.getEntryCount(); i++ ) {
                        if ( fdList.getEntry( i ) != null ) {
                            String loc =
                                    fdList.getEntry( i ).getLocation();

                            if ( StringUtil.isNotEmptyOrNull( loc ) ) {
                                setDebugConfig( loc );
                                break;
                            }
                        }
                    }
                }


                // This stays null when every entry was empty, in which case debug configuration is
                // left as it was.
                if ( getInstance().m_debugConfig != null ) {
                    console( " set Debug config file specified in system config file '" +
                             getInstance().m_debugConfig + "'" );
                    try {
                        Debug.getInstance().readConfigFile(
                                new File( getInstance().m_debugConfig ) );
                    }
                    catch ( DebugConfigException e ) {
                        console( "Unable to configure debug : " + e );
                        throw new SystemException( EXITCODE_START_FAILED,
                                                   getClass().getName(),
                                                   "Unable to configure debug utility",
                                                   e );
                    }
                }
            }


            console( "" );
            console( getInstance().m_systemParameters.toReportString( 4 ) );

            // Read all locale message info
            console( "\tLoading Messages "
                     + getInstance().m_systemParameters.getLocalizedMessageFile()
                     + "..." );
            // The locale file is loaded here so that the formatMessage calls in addMessage, such
            // as those for license messages, have localized text.
            MessageLocalizer.getInstance().readLocaleFile(
                    new LocaleFileSAXReader(
                            getInstance().m_systemParameters.getLocalizedMessageFile() ),
                    m_ioUtility );

            // Only logs the installed security providers.
            setupJce();

            // Must run before the transforms need AWT, because it decides which graphics
            // environment properties are set.
            setupPja();


            // Load license info
            getInstance().m_licenseAuthenticator = new LicenseAuthenticator();
            getInstance().m_licenseAuthenticator.init(
                    getInstance().m_systemParameters.getLicenseAuthentication() );

            // Only spin up input monitor if we aren't running a specific
            // job=app
            if ( ( getInstance().m_applicationVector.size() == 0 ) &&
                 ( getInstance().m_systemParameters.getInputMonitor().getInputSourceCount() != 0 ) ) {
                console( "\tLoading InputMonitor..." );
                getInstance().m_inputMonitor =
                        new InputMonitor( getInstance().m_systemParameters.getInputMonitor() );
            }

            console( "\tLoading ResourceManager..." );
            getInstance().m_resourceManager =
                    new ResourceManager( getInstance().m_systemParameters.getResourceManager() );

            console( "\tLoading JobManager..." );
            getInstance().m_jobManager =
                    new JobManager( getInstance().m_systemParameters.getJobManager() );

            // createJob later reads the resource manager back from the job manager, so this wiring
            // must exist before any job is created.
            getInstance().m_jobManager.setResourceManager( getInstance().m_resourceManager );

            // Look for any customer-provided IoHandlerFactory instances

            Enumeration eFactories =
                    ( getInstance().m_systemParameters.getIoHandlerFactoryKeys() );

            // Every IoHandlerFactory key in the system config is registered with the job manager,
            // one factory per key.
            while ( eFactories.hasMoreElements() ) {
                String pkgName = ( String ) eFactories.nextElement();
                getInstance().m_jobManager.addUserIoHandlerFactory(
                        getInstance().m_systemParameters.getIoHandlerFactory( pkgName ) );
            }

            BirtReportEngineParm reParm = getInstance().m_systemParameters.getBirtReportEngine();

            // The BIRT engine is optional. Failure to obtain or start it is only written to the
            // console and does not fail initialization.
            if ( reParm.getEnabled() ) {
                ISelverixBirtEngine reEngine = null;

                try {
                  reEngine = BirtBridge.getSelverixBirtEngine();
                }
                catch ( Exception e ) {
                  console("ERROR!! Unable to start BIRT Report Engine; be sure BIRT Components and BIRT Engine are properly installed." );
                  console(ExceptionUtil.getFullString(e));
                }

                if (reEngine != null) {
                  // An engine that is already running is left alone, and m_startedBirtReportEngine
                  // stays false, so shutdownSystem will not stop an engine shared with other
                  // users.
                  if ( reEngine.isStarted() ) {
                    //bail out here, so we don't stop a shared engine shutting down on us.
                    console( "Not starting BIRT Report Engine - it is already started." );
                    m_startedBirtReportEngine = false;
                  }
                  else {
                    console("Starting BIRT Report Engine.");
                    try {
                      reEngine.start( reParm );
                      m_startedBirtReportEngine = true;
                    }
                    catch (Exception e) {
                      console("ERROR!! Unable to start BIRT Report Engine; be sure BIRT Components and BIRT Engine are properly installed." );
                      console(ExceptionUtil.getFullString(e));
                    }

                  }
                }

            }

            console( "Initialization Complete" );
        }
        catch ( Throwable t ) {
            m_dcInit.exception( t );
            console( "Initialization Error" );
            console( ExceptionUtil.getFullString( t ) );
            // Errors are thrown without a cause; their text was already written to the console
            // above.
            Exception wrapException = null;
            if ( t instanceof Exception ) {
                wrapException = ( Exception ) t;
            }
            throw new SystemException( EXITCODE_INIT_FAILED,
                                       getClass().getName(),
                                       "Initialization Error",
                                       wrapException );
        }
        finally {
            m_dcInit.exit();
        }
    }


    /**
     * The job manager is started before the input monitor. waitForInitToComplete is called before
     * startup is reported complete. On failure the job manager is flushed and a SystemException
     * with -3 is thrown.
     */
    private final void run()
            throws SystemException {
        m_dcRun.entry();
        try {
            console( "System startup..." );
            console( "\tStarting JobManager..." );
            getInstance().m_jobManager.start();
            if ( getInstance().m_inputMonitor != null ) {
                console( "\tStarting InputMonitor..." );
                getInstance().m_inputMonitor.start();
                getInstance().m_inputMonitor.waitForInitToComplete();
            }
            console( "Startup Complete" );
        }
        catch ( Exception t ) {
            m_dcRun.exception( t );
            console( "Initialization Error" );
            console( ExceptionUtil.getFullString( t ) );
            getInstance().m_jobManager.flushSystem();
            throw new SystemException( EXITCODE_INIT_FAILED,
                                       getClass().getName(),
                                       "System Startup Error",
                                       t );
        }
        m_dcRun.exit();
    }


    // Read the system config file and apply context replacement specified
    // in that config file.
    private final void readSystemConfig( String inConfig )
            throws SystemException {
        m_dcReadSystemConfig.entry();
        try {
            // A new SystemParm is built on every call, so a restart after shutdownSystem parses
            // the config file again.
            getInstance().m_systemParameters = new SystemParm();
            getInstance().m_systemParameters.parseFile( inConfig );
            // The tuning override is a static setting held on TuningParm, so this value applies to
            // every transform in the JVM.
            TuningParm.setOverrideEnabled( getInstance().m_systemParameters.getTuningOverride().getEnabled() );

            // refreshJobVariables sets AppPath
            refreshJobVariables();

            // propagate the job variables of the system config as runtime
            // variables
            PropertiesUtil propUtil = getInstance().m_systemParameters.getJobVariables();
            // The merge happens after refreshJobVariables, so d2eSysPath, AppPath and tempPath are
            // included. Config keys overwrite runtime keys of the same name. For example, a
            // tempPath set earlier through setJobVariable is replaced, because refreshJobVariables
            // gives the config a tempPath in every case.
            Properties props = getInstance().getJobVariables();
            // getJobVariables creates the Properties when it is missing, so this test is always
            // true.
            if ( props != null ) {
                props.putAll( propUtil );
            }
            m_ioUtility.setJobVariableProperties( props );

            m_ioUtility.setSystemIOCache(getInstance().m_systemParameters.getIoCache());

            // Get the message filters for the system handler and for jobs
            m_sysMessageFilter =
                    getInstance().m_systemParameters.getLogging().getSystemLog().getMessageFilter();
            m_jobMessageFilter =
                    getInstance().m_systemParameters.getLogging().getJobLog().getMessageFilter();

            m_useNewMfctFontMappingMessageFormat =
                ((getInstance().m_systemParameters.getLogging().getJobLog().getUseNewMfctFontMappingMessageFormat()));

            getInstance().m_messageHandler.setMessageFilter( m_sysMessageFilter );
        }
        catch ( Exception e ) {
            console( "Unable to read system config" );
            console( ExceptionUtil.getFullString( e ) );
            throw new SystemException( EXITCODE_CONFIG_ERROR,
                                       getClass().getName(),
                                       "Unable to read system config " +
                                       ExceptionUtil.getFullString( e ),
                                       e );
        }
        finally {
            m_dcReadSystemConfig.exit();
        }
    }


    /**
     * Reloads the job variables from the config and then adds the values derived at runtime. It
     * needs m_systemParameters, so it can only run after readSystemConfig has created it.
     */
    public void refreshJobVariables() {
        m_dcRefreshJobVariables.entry();
        //refresh the job variable configuration from the file, and then add in the runtime defined values
        getInstance().m_systemParameters.refreshJobVariables();

        // d2eSysPath is the directory holding the system config plus a separator. For example,
        // "conf/main.d2esys" gives "conf/" on a Unix separator. A location with no parent gives
        // getParent() null, which concatenates to the text "null/".
        File f = new File( getInstance().m_systemParameters.getFixedLocation() );
        getInstance().m_systemParameters.getJobVariables().setProperty( "d2eSysPath",
                                                         f.getParent() +
                                                         System.getProperty( "file.separator" ) );
        getInstance().m_systemParameters.getJobVariables().setProperty( "AppPath",
                                                         getInstance().m_systemParameters.getJobManager().getApplicationConfigPath() );

        // tempPath falls back to java.io.tmpdir only when the config does not define it.
        if ( getInstance().m_systemParameters.getJobVariables().getProperty( "tempPath" ) == null ) {
            getInstance().m_systemParameters.getJobVariables().setProperty( "tempPath",
                                                             System.getProperty(
                    "java.io.tmpdir" ) );
        }

        m_dcRefreshJobVariables.exit();
    }


    /**
     * The static accessors here return null before startSystem has created these objects, and
     * again after shutdownSystem.
     */
    public static SystemParm getSystemParameters() {
        return getInstance().m_systemParameters;
    }


    public static LicenseAuthenticator getLicenseAuthenticator() {
        return getInstance().m_licenseAuthenticator;
    }


    public static Report getSystemReport() {
        return getInstance().m_systemReport;
    }


    public static JobManager getJobManager() {
        return getInstance().m_jobManager;
    }


    /**
     * Every call is also logged to the console debug context at level 5. Without a message handler
     * the text goes to standard output. Otherwise it goes to the system log, either as a plain
     * SYSTEM_STATUS message in classic format or through SystemMessages.
     */
    public static void console( String inString ) {
        m_dcConsole.entry();
        m_dcConsole.log( 5, inString );
        if ( getInstance().m_messageHandler == null ) {
            System.out.println( inString );
        }
        else if ( ClassicFormatCheck.isClassicFormat() ) {
            Message consoleMsg =
                    new Message( SystemMessageID.SYSTEM_STATUS,
                                 inString );

            getInstance().m_messageHandler.logMessage( consoleMsg );
        }
        else {
            SystemMessages.issueSystemStatus(
                    getInstance().m_messageHandler,
                    inString );
        }
        m_dcConsole.exit();
    }


    /**
     * Always returns null; this subscriber keeps no queue and does its work in addMessage.
     */
    public Message getNextMessage()
            throws InterruptedException {
        return null;
    }


    public String getSubscriberName() {
        return "d2eMain";
    }


    /**
     * Dispatches on message type. The two component messages keep the running count, job messages
     * update m_returncode only for the current JS job, and license messages are echoed and logged.
     * Any other message is ignored.
     */
    public void addMessage( Message inMessage ) {
        m_dcAddMessage.entry();

        if ( inMessage.getMessageID().equals( SystemMessageID.COMPONENT_STARTED ) ) {
            getInstance().m_componentCount++;
            console( ">> " + inMessage.getObjectElement( 0 ) + " started" );
        }
        else if ( inMessage.getMessageID().equals( SystemMessageID.COMPONENT_SHUTDOWN ) ) {
            console( ">> " + inMessage.getObjectElement( 0 ) + " stopped" );
            getInstance().m_componentCount--;

            // Zero means every component that reported starting has also reported stopping. For
            // example, two starts followed by two shutdowns trigger this. The cleanup matches the
            // failure path in initialize.
            if ( getInstance().m_componentCount == 0 ) {
                m_dcAddMessage.log( 5,
                                  "No more components; shutdown System Report and ReportFactory" );
                if ( getInstance().m_systemReport != null ) {
                    getInstance().m_systemReport.close();
                    getInstance().m_systemReport.checkMessages();
                }
                ReportFactory.stopReportFactory();

                if ( null != m_jobStatsWriter ){
                    m_jobStatsWriter.shutdown();
                }

            }
        }
        else if ( inMessage instanceof JobMessage ) {
            // The match is by reference to m_jobrecord, so only the last job runJsMode submitted
            // changes m_returncode, and the latest of its messages decides the value.
            if ( ( ( JobMessage ) inMessage ).getJobRecord() == getInstance().m_jobrecord ) {
                if ( inMessage.getMessageID().equals( JobMessageID.EXCEPTION ) ) {
                    getInstance().m_returncode = EXITCODE_JOB_EXCEPTION;
                }
                else if ( inMessage.getMessageID().equals( JobMessageID.FINISHED ) ) {
                    //If there is a max return code here, it needs to be captured.  The jobrecord
                    //has the completion code from the job.
                    getInstance().m_returncode = EXITCODE_NORMAL;
                }
                else if ( inMessage.getMessageID().equals( JobMessageID.ERROR ) ) {
                    getInstance().m_returncode = EXITCODE_JOB_ERROR;
                }
            }
        }
        else if ( inMessage instanceof LicenseMessage ) {
            // License messages are both shown on the console, indented by a tab and localized, and
            // written to the system log.
            console( "\t" + MessageLocalizer.getInstance().formatMessage( inMessage,
                    true ) );
            getInstance().m_messageHandler.logMessage( inMessage );
        }
        m_dcAddMessage.exit();
    }


    public boolean isMailAvailable() {
        return false;
    }


    public InputMonitor getInputMonitor() {
        return getInstance().m_inputMonitor;
    }


    public ResourceManager getResourceManager() {
        return getInstance().m_resourceManager;
    }


    /**
     * Reads this object's own handler rather than going through getInstance().
     */
    public LogMessageHandler getSystemMessageHandler() {
        return m_messageHandler;
    }


    public MessageFilterParm getSystemMessageFilter() {
        return m_sysMessageFilter;
    }


    public MessageFilterParm getJobMessageFilter() {
        return m_jobMessageFilter;
    }


    public D2eJobStatsWriter getJobStatsWriter() {
        return m_jobStatsWriter;
    }


    public boolean getUseNewMfctFontMappingMessageFormat() {
        return m_useNewMfctFontMappingMessageFormat;
    }


    /**
     * Logs the name of each installed security provider at debug level 5. No provider is added,
     * removed or reordered.
     */
    private final void setupJce() {
        m_dcSetupJce.entry();

        Provider[] jce = Security.getProviders();

        Vector jceList = new Vector();

        for ( int i = 0; i < jce.length; i++ ) {
            // Checking the level first avoids building the log string when that level is off.
            if ( m_dcSetupJce.isEnabled( 5 ) ) {
                m_dcSetupJce.log( 5,
                                  "Security provider: " +
                                  jce[ i ].getName() );
            }
            jceList.add( jce[ i ].getName() );
        }


        m_dcSetupJce.exit();
    }


    /**
     * Probes whether a graphics environment can be created. An InternalError from the probe
     * switches AWT to the PJA toolkit and graphics environment classes through system properties.
     * Any other Throwable fails startup with -4.
     */
    private final void setupPja()
            throws SystemException {
        m_dcSetupPja.entry();
        try {
            // first, set the property as false, this will make the
            // GraphicsEnvironment
            // instance null
            System.setProperty( "pjaEnabled", "no" );

            // This throws an InternalError if headless
            GraphicsEnvironment.getLocalGraphicsEnvironment();
            // else, nothing's wrong
        }
        catch ( InternalError e ) {
            m_dcSetupPja.exception( e );
            // under headless installation
            // PJA-enable the awt
            System.setProperty( "pjaEnabled", "yes" );
            // These properties must be set before AWT first loads its toolkit and graphics
            // environment for the switch to take effect.
            System.setProperty( "awt.toolkit", "com.eteks.awt.PJAToolkit" );
            System.setProperty( "java.awt.graphicsenv",
                                "com.eteks.java2d.PJAGraphicsEnvironment" );
            if ( m_dcSetupPja.isEnabled( 1 ) ) {
                m_dcSetupPja.log( 1, "set up PJA ok" );
            }
        }
        catch ( Throwable t ) {
            m_dcSetupPja.exception( t );

            throw new SystemException( EXITCODE_CONFIG_ERROR,
                    getClass().getName(),
                    "An error occurred initializing a graphics environment required for d2e transforms. "
                    + "Please ensure the -Djava.awt.headless=true system property is set or "
                    + "the PJA library [ http://www.eteks.com/pja/en ] is available on the classpath.",
                    t );
        }
        finally {
            m_dcSetupPja.exit();
        }
    }


    /**
     * Null or empty paths are ignored, so a previously set or default path stays in place.
     */
    public void setSystemConfig( String inPath ) {
        if ( StringUtil.isNotEmptyOrNull( inPath ) ) {
            getInstance().m_systemConfig = inPath;
        }
    }


    /**
     * Looks for a default file only while no path has been set. It can still return null, which
     * readSystemConfig then passes to SystemParm.parseFile.
     */
    public String getSystemConfig() {

        // try to locate if not hooked up yet.
        if ( getInstance().m_systemConfig == null ) {
            findDefaultSystemConfigFile();
        }
        return getInstance().m_systemConfig;
    }


    /**
     * Builds the path from user.home plus a separator, if one is missing, plus default.d2esys. For
     * example, a home of H gives H followed by the separator and default.d2esys. The file is taken
     * only if it exists, is a regular file and is readable. Any exception leaves m_systemConfig
     * unchanged.
     */
    private final void findDefaultSystemConfigFile() {

        boolean found = false;
        try {
            String dirPath = System.getProperty( "user.home" );

            if ( dirPath != null && ( !dirPath.equals( "" ) ) ) {
                if ( !dirPath.endsWith( File.separator ) ) {
                    dirPath += File.separator;
                }
                String fullPath = dirPath + "default.d2esys";
                File temp = new File( fullPath );
                if ( ( temp.exists() ) && ( temp.isFile() ) && ( temp.canRead() ) ) {
                    found = true;
                    getInstance().m_systemConfig = fullPath;
                }
            }
        }
        catch ( Exception e ) {
            // don't worry bout it!
        }

    }


    /**
     * An empty path is stored as null, so the null checks in initialize and init treat it as
     * absent.
     */
    public void setDebugConfig( String inPath ) {
        if ( ( inPath != null ) && ( inPath.equals( "" ) ) ) {
            inPath = null;
        }
        getInstance().m_debugConfig = inPath;
    }


    public String getDebugConfig() {

        return getInstance().m_debugConfig;
    }


    /**
     * Null or empty names are dropped. Duplicates are kept, and each one runs as its own job in
     * runJsMode.
     */
    public void setApplicationName( String inAppName ) {
        if ( ( inAppName != null ) && ( inAppName.length() > 0 ) ) {
            getInstance().m_applicationVector.add( inAppName );
        }
    }


    /**
     * Returns the first queued name only, or null when none are queued.
     */
    public String getApplicationName() {

        String appName = null;

        if ( getInstance().m_applicationVector.size() > 0 ) {
            appName = ( String ) getInstance().m_applicationVector.get( 0 );
        }
        return appName;
    }


    public void setInputFile( String inInputFile ) {

        getInstance().m_inputFile = inInputFile;
    }


    public String getInputFile() {

        return getInstance().m_inputFile;
    }


    /**
     * Null or empty names are dropped. The kept names are turned into io-resource definitions by
     * runJsMode through getIoResFiles.
     */
    public void addIoResFile( String inIoResFile ) {
        if ( ( inIoResFile != null ) && ( inIoResFile.length() > 0 ) ) {
            getInstance().m_ioResFiles.add( inIoResFile );
        }
    }


    /**
     * Returns a new array each call, or null rather than an empty array when no files were added.
     */
    public String[] getIoResFiles() {
        ArrayList retVal = getInstance().m_ioResFiles;
        if ( retVal.size() > 0 ) {
            String[] array = new String[ retVal.size() ];
            getInstance().m_ioResFiles.toArray( array );
            return array;
        }
        return null;
    }


    public void setOutputFile( String inOutputFile ) {

        getInstance().m_outputFile = inOutputFile;
    }


    public String getOutputFile() {

        return getInstance().m_outputFile;

    }


    public void setFontMode( FontModeEnum inFontMode ) {

        getInstance().m_fontMode = inFontMode;
    }


    public FontModeEnum getFontMode() {

        return getInstance().m_fontMode;
    }


    public void setIsConsoleApp( boolean inIsConsoleApp ) {

        getInstance().m_isConsoleApp = inIsConsoleApp;
    }


    public boolean getIsConsoleApp() {

        return getInstance().m_isConsoleApp;
    }


    /**
     * No files or streams are given: the input and output files are empty strings and the streams
     * are null. The call lands in the stream-array variant with a null array, so the application
     * loads through a plain resource loader.
     */
    public JobRecord createJob( String inAppName )
            throws SystemException {
        return createJob( inAppName, "", "", null, null );
    }


    /**
     * Supplies only the job's data streams. The file names are empty and there are no io
     * resources.
     */
    public JobRecord createJob( String appName, InputStream inAppIn, OutputStream inAppOut )
            throws SystemException {
        return createJob( appName, "", "", inAppIn, inAppOut );
    }


    public JobRecord createJob( String appName, String inInputFile,
                                String inOutputFile )
            throws SystemException {
        return createJob( appName, inInputFile, inOutputFile, null, null );
    }


    /**
     * A file list routes to the variant that turns each path into an io-resource definition.
     */
    public JobRecord createJob( String appName, String inInputFile,
                                String inOutputFile, String[] inIoResArray )
            throws SystemException {
        return createJob( appName, inInputFile, inOutputFile, null, null,
                          inIoResArray );
    }


    /**
     * In-memory resources route to the variant that searches these streams for the application.
     */
    public JobRecord createJob( String appName, String inInputFile, String inOutputFile,
                                D2ESeekableByteArrayInputStream[] inIoResStreamArray )
            throws SystemException {
        return createJob( appName, inInputFile, inOutputFile, null, null, inIoResStreamArray );
    }


    /**
     * The cast picks between the two six-argument overloads, whose last parameters would both
     * accept a bare null.
     */
    public JobRecord createJob( String appName, String inInputFile,
                                String inOutputFile, InputStream inAppIn,
                                OutputStream inAppOut )
            throws SystemException {
        return createJob( appName, inInputFile, inOutputFile, inAppIn,
                          inAppOut, ( D2ESeekableByteArrayInputStream[] ) null );
    }


    /**
     * Each path becomes one InputCollectionParm holding a single FileDef. The application is taken
     * from the first resource whose factory returns a non-null stream for appName. If none does,
     * the loader receives a null stream. The loaded application is safe-copied into a new named
     * JobRecord that carries the streams and the definitions.
     */
    public JobRecord createJob( String appName, String inInputFile,
                                String inOutputFile, InputStream inAppIn,
                                OutputStream inAppOut, String[] inIoResArray )
            throws SystemException {
        m_dcCreateJob.entry();
        JobRecord jobrecord = null;

        // m_jobManager must exist, so this requires a started system.
        ResourceManager resourceManager =
                this.getInstance().m_jobManager.getResourceManager();

        // created the xdc module
        XdcApplicationResourceLoader resourceLoader = null;

        InputCollectionParm[] ioResDefArray = null;

        if ( inIoResArray != null ) {
            try {
                ioResDefArray =
                        new InputCollectionParm[ inIoResArray.length ];
                for ( int i = 0; i < inIoResArray.length; i++ ) {
                    FileDef fd = new FileDef( inIoResArray[ i ] );
                    FileDefList fdl = new FileDefList();
                    fdl.addEntry( fd );
                    ioResDefArray[ i ] = new InputCollectionParm();
                    ioResDefArray[ i ].setFdInput( fdl );
                }
            }
            catch ( ParmException pe ) {
                m_dcCreateJob.exception( pe );
                throw new SystemException( EXITCODE_START_FAILED,
                                           getClass().getName(),
                                           "Error loading application [ " + appName + " ]",
                                           pe );
            }
            try {
                IoResFactory ioResFactory;
                InputStream ioResInputStream = null;
                IoUtility ioUtility =
                        D2eProcess.getInstance().getSystemIoUtility();

                // use the first io resource that provides the application
                for ( int i = 0; i < ioResDefArray.length; i++ ) {
                    ioResFactory = new IoResFactory( ioUtility );
                    ioResFactory.init( ioResDefArray[ i ] );
                    ioResInputStream = ioResFactory.getInputStream( null, appName );
                    if ( ioResInputStream != null ) {
                        break;
                    }
                }

                resourceLoader =
                        new XdcApplicationResourceLoader( appName, ioResInputStream );

            }
            catch ( IOException ie ) {
                StringBuffer errMsg = new StringBuffer( 150 );
                errMsg.append( "Error loading application [ " );
                errMsg.append( appName );
                errMsg.append( " ]" );

                throw new SystemException( EXITCODE_START_FAILED,
                                           getClass().getName(),
                                           errMsg.toString(),
                                           ie );
            }
        }
        else {
            // create module
            resourceLoader = new XdcApplicationResourceLoader( appName );
        }

        // The job variables are pushed to the job manager at creation time as well as in
        // runJsMode.
        getInstance().m_jobManager.setJobVariables( getInstance().getJobVariables() );

        Object module = null;

        // appName is passed as the first argument of loadResource here, while the stream-array
        // variant passes null there.
        try {
            // load the module
            XdcApplication baseApp = ( XdcApplication ) resourceManager.loadResource( appName,
                    appName, appName, resourceLoader, null );

            // if this is transmap.mod then i may have to have unique app
            // instance
            // so use safe copy.
            XdcApplication fullyLoadedModule = baseApp.getSafeCopyForRunning();

            // create job and set /IO stream
            jobrecord = new JobRecord( fullyLoadedModule,
                                       "D2eProcess",
                                       "D2eProcess",
                                       inInputFile,
                                       inOutputFile,
                                       fullyLoadedModule.getLocation(),
                                       "" );

            // The job name is assigned before the application and streams are set on the record.
            getInstance().m_jobManager.createJobName( jobrecord );

            // Null streams and a null definition array are stored as given.
            if ( fullyLoadedModule != null ) {
                jobrecord.setApplication( fullyLoadedModule );
                jobrecord.setInputStream( inAppIn );
                jobrecord.setOutputStream( inAppOut );
                jobrecord.setIoResDefinitions( ioResDefArray );
            }
        }
        catch ( ResourceLoaderException ex ) {
            m_dcCreateJob.exception( ex );

            // On a load failure, the code checks whether appName exists as a file path to add a
            // hint. For example, a missing "orders.app" gives "Error loading application [
            // orders.app ] File does not exist.".
            boolean fileExists = false;

            try {
                File testFile = new File( appName );
                if ( testFile.exists() ) {
                    fileExists = true;
                }
            }
            catch ( Exception fe ) {
                m_dcCreateJob.exception( fe );
            }

            StringBuffer errMsg = new StringBuffer( 150 );
            errMsg.append( "Error loading application [ " );
            errMsg.append( appName );
            errMsg.append( " ]" );

            if ( !fileExists ) {
                errMsg.append( " File does not exist." );
            }

            throw new SystemException( EXITCODE_START_FAILED,
                                       getClass().getName(),
                                       errMsg.toString(),
                                       ex );
        }
        finally {
            m_dcCreateJob.exit();
        }

        return jobrecord;
    }


    /**
     * Same flow as the file-list variant, except that each in-memory stream is wrapped in its own
     * IoResFactory and searched for the application. The streams are then attached to the job with
     * setIoResStreams instead of as definitions.
     */
    public JobRecord createJob( String appName, String inInputFile,
                                String inOutputFile, InputStream inAppIn,
                                OutputStream inAppOut, D2ESeekableByteArrayInputStream[] ioResStreamArray )
            throws SystemException {
        m_dcCreateJob.entry();
        JobRecord jobrecord = null;

        ResourceManager resourceManager =
                this.getInstance().m_jobManager.getResourceManager();

        // created the xdc module
        XdcApplicationResourceLoader resourceLoader = null;

        if ( ioResStreamArray != null ) {
            try {
                IoResFactory ioResFactory;
                InputStream ioResInputStream = null;

                for ( int i = 0; i < ioResStreamArray.length; i++ ) {
                    ioResFactory = new IoResFactory( ioResStreamArray[i] );
                    ioResInputStream = ioResFactory.getInputStream( null, appName );
                    if ( ioResInputStream != null ) {
                        break;
                    }
                }
                resourceLoader = new XdcApplicationResourceLoader( appName, ioResInputStream );

            }
            catch ( IOException ie ) {
                StringBuffer errMsg = new StringBuffer( 150 );
                errMsg.append( "Error loading application [ " );
                errMsg.append( appName );
                errMsg.append( " ]" );

                throw new SystemException( EXITCODE_START_FAILED,
                                           getClass().getName(),
                                           errMsg.toString(),
                                           ie );
            }
        }
        else {
            // create module
            resourceLoader = new XdcApplicationResourceLoader( appName );
        }

        // Passes this object's m_jobVariables field directly, without the lazy creation that
        // getJobVariables performs.
        getInstance().m_jobManager.setJobVariables(m_jobVariables);

        Object module = null;

        try {
            // load the module
            XdcApplication baseApp = ( XdcApplication ) resourceManager.loadResource( null,
                                                                 appName,
                                                                 appName,
                                                                 resourceLoader,
                                                                 null );

            // if this is transmap.mod then i may have to have unique app
            // instance
            // so use safe copy.
            XdcApplication fullyLoadedModule = baseApp.getSafeCopyForRunning();

            // create job and set /IO stream
            jobrecord = new JobRecord( fullyLoadedModule,
                                       "D2eProcess",
                                       "D2eProcess",
                                       inInputFile,
                                       inOutputFile,
                                       fullyLoadedModule.getLocation(),
                                       "" );

            getInstance().m_jobManager.createJobName( jobrecord );

            if ( fullyLoadedModule != null ) {
                jobrecord.setApplication( fullyLoadedModule );
                jobrecord.setInputStream( inAppIn );
                jobrecord.setOutputStream( inAppOut );
                jobrecord.setIoResStreams( ioResStreamArray );
            }
        }
        catch ( ResourceLoaderException ex ) {
            m_dcCreateJob.exception( ex );

            boolean fileExists = false;

            try {
                File testFile = new File( appName );
                if ( testFile.exists() ) {
                    fileExists = true;
                }
            }
            catch ( Exception fe ) {
                m_dcCreateJob.exception( fe );
            }

            StringBuffer errMsg = new StringBuffer( 150 );
            errMsg.append( "Error loading application [ " );
            errMsg.append( appName );
            errMsg.append( " ]" );

            if ( !fileExists ) {
                errMsg.append( " File does not exist." );
            }

            throw new SystemException( EXITCODE_START_FAILED,
                                       getClass().getName(),
                                       errMsg.toString(),
                                       ex );
        }
        finally {
            m_dcCreateJob.exit();
        }

        return jobrecord;
    }


    public JobRecord createJob( String inApplicationName,
                                InputStream inApplicationInputStream )
            throws SystemException {

                // The application comes from the caller's stream; the files are empty names and
                // there are no data streams.
                return createJob(inApplicationName, inApplicationInputStream, "", "", null, null );
    }


    public JobRecord createJob( String inApplicationName,
                                InputStream inApplicationInputStream,
                                InputStream inData,
                                OutputStream inOutputStream )
            throws SystemException {
        return createJob( inApplicationName, inApplicationInputStream, "", "",
                          inData, inOutputStream );
    }


    public JobRecord createJob( String inApplicationName,
                                InputStream inApplicationInputStream,
                                String inInputFile,
                                String inOutputFile )
            throws SystemException {

        return createJob(inApplicationName, inApplicationInputStream, inInputFile, inOutputFile, null, null );
    }


    /**
     * The application is read from the given stream, so no io resources are searched. On a load
     * failure, the message ends with "from InputStream" and no file-existence check is made.
     */
    public JobRecord createJob( String appName, InputStream inApplicationInputStream,
                                String inInputFile, String inOutputFile,
                                InputStream inAppIn, OutputStream inAppOut )
            throws SystemException {
        m_dcCreateJob.entry();
        JobRecord jobrecord = null;

        ResourceManager resourceManager =
                this.getInstance().m_jobManager.getResourceManager();

        // create module
        XdcApplicationResourceLoader resourceLoader =
                new XdcApplicationResourceLoader( appName, inApplicationInputStream );

        getInstance().m_jobManager.setJobVariables( m_jobVariables );

        Object module = null;

        try {
            // load the module
            XdcApplication baseApp = ( XdcApplication ) resourceManager.loadResource( appName,
                                                                 appName,
                                                                 appName,
                                                                 resourceLoader,
                                                                 null );

            // if this is transmap.mod then i may have to have unique app
            // instance
            // so use safe copy.
            XdcApplication fullyLoadedModule = baseApp.getSafeCopyForRunning();

            // create job and set /IO stream
            jobrecord = new JobRecord( fullyLoadedModule,
                                       "D2eProcess",
                                       "D2eProcess",
                                       inInputFile,
                                       inOutputFile,
                                       fullyLoadedModule.getLocation(),
                                       "" );

            getInstance().m_jobManager.createJobName( jobrecord );

            if ( fullyLoadedModule != null ) {
                jobrecord.setApplication( fullyLoadedModule );
                jobrecord.setInputStream( inAppIn );
                jobrecord.setOutputStream( inAppOut );
            }
        }
        catch ( ResourceLoaderException ex ) {
            m_dcCreateJob.exception( ex );

            StringBuffer errMsg = new StringBuffer( 150 );
            errMsg.append( "Error loading application [ " );
            errMsg.append( appName );
            errMsg.append( " ] from InputStream" );

            throw new SystemException( EXITCODE_START_FAILED,
                                       getClass().getName(),
                                       errMsg.toString(),
                                       ex );
        }
        finally {
            m_dcCreateJob.exit();
        }

        return jobrecord;
    }


    private final void startSystemReport()
            throws SystemException {

        m_dcStartSystemReport.entry();

        // create system report
        getInstance().m_systemReport =
                ReportFactory.getReport( "system_report" );

        // The flag is fixed at true, so the report's isEnabled field alone decides whether the
        // report file is opened.
        boolean sysRepEnabled = true;
        try {
            JobManagerParm jobManagerParm =
                    getInstance().m_systemParameters.getJobManager();
            LoggingParm loggingParm =
                    getInstance().m_systemParameters.getLogging();

            // determine if system report being requested, enabled, or not.
            if ( sysRepEnabled && getInstance().m_systemReport.isEnabled ) {
                 // if names not passed in, then create names for them in a
                // standard way.

                String timeStamp =
                        new java.text.SimpleDateFormat( "dd.MMM.yyyy_HH.mm.ss.SSSS" ).format(
                                new java.util.Date() );

                // Check that we have at least 1 system report entry
                if ( loggingParm.getSystemLog().getFdSystemReport().getEntriesCount() == 0 ) {
                    // At least one system report file entry is required. Without one, startup
                    // fails with -3 through the catch block below.
                    throw new Exception(
                            "Error creating system report: FdSystemReport filedef has no entries!" );
                }

                // Clear out io handler references.
                FileDefList sysFdl =
                        loggingParm.getSystemLog().getFdSystemReport();
                int countFd = sysFdl.getEntryCount();
                int counter = 0;
                while ( counter < countFd ) {
                    // Null entries in the file definition list are skipped.
                    if ( sysFdl.getEntry( counter ) != null ) {
                        sysFdl.getEntry( counter ).setIoHandlerFactoryInstance( null );
                    }
                    counter++;
                }

                // The timestamp passed here is computed separately from getTimeStampText, so the
                // report and stats file names may carry different times.
                ReportFileWriter sysRpFileWriter =
                        ( ReportFileWriter ) ReportListenerFactory.newReportListener( getInstance().m_systemReport,
                        loggingParm.getSystemLog().getFdSystemReport(),
                        timeStamp );

                // get the console messages flag from the parms and set the
                // writer accordingly
                if ( jobManagerParm.getConsoleMessages() ) {
                    // With console messages on in the job manager config, the report writer also
                    // echoes its output to the console.
                    sysRpFileWriter.setShowConsole( true );
                }

                // add the report listener for the system report
                getInstance().m_systemReport.addListener( sysRpFileWriter );

                // Output version information
                String versionStr = getVersionInfo();

                // The version banner is the first message written to the newly attached report
                // listener.
                if ( ClassicFormatCheck.isClassicFormat() ) {
                    Message consoleMsg =
                            new Message( SystemMessageID.SYSTEM_STATUS,
                                         versionStr );

                    getInstance().m_messageHandler.logMessage( consoleMsg );
                }
                else {
                    SystemMessages.issueSystemStatus(
                            getInstance().m_messageHandler,
                            versionStr );
                }
            }
        }
        catch ( Exception e ) {
            m_dcStartSystemReport.exception( e );
            console( "Unable to open system report file" );
            console( e.getLocalizedMessage() );
            // The report factory is stopped before rethrowing, which also happens again in the
            // failure cleanup in initialize.
            ReportFactory.stopReportFactory();
            throw new SystemException( EXITCODE_INIT_FAILED,
                                       getClass().getName(),
                                       "unable to open system report file",
                                       e );
        }
        finally {
            m_dcStartSystemReport.exit();
        }
    }


    /**
     * Synchronized so two callers cannot create different timestamps. The value is kept on this
     * instance, so a restart on a fresh singleton gets a new one.
     */
    private synchronized final String getTimeStampText() {
        if ( null == m_timeStampText ) {
            m_timeStampText =
                    new java.text.SimpleDateFormat( "dd.MMM.yyyy_HH.mm.ss.SSSS" ).format( new java.util.Date() );
        }
        return m_timeStampText;
    }


    private final void startStatsLogging()
            throws SystemException {
        m_dcStartStatsLogging.entry();

        D2eJobStatsParm jobStatParm = getInstance().m_systemParameters.getJobStats();

        try {
            // Statistics are written only when the parameters exist, are enabled and ask for a
            // stats file. Otherwise m_jobStatsWriter stays null.
            if ( jobStatParm != null &&
                 jobStatParm.getEnabled() &&
                 jobStatParm.getCreateStatsFile() ){
                // Check that we have at least 1 stats file entry
                if ( jobStatParm.getFdStatsFile().getEntriesCount() == 0 ) {
                    throw new Exception(
                            "Error creating job stats report: FdStatsFile filedef has no entries!" );
                }

                String ts = getTimeStampText();

                FileDefList fileDefList =
                        jobStatParm.getFdStatsFile();

                // The timestamp is passed with the file definitions when the output stream is
                // created.
                D2EOutputStream outStream =
                         m_ioUtility.createOutputStream( fileDefList,
                                                         ts );

                m_jobStatsWriter = new D2eJobStatsWriter( jobStatParm, outStream );
                m_jobStatsWriter.start();
            }
        } // end try
        catch ( Exception e ) {
            m_dcStartStatsLogging.exception( e );
            console( "Unable to initialize job stats collection" );
            console( e.getLocalizedMessage() );
            // A writer that was already created and started is shut down before the failure is
            // rethrown with -3.
            if ( null != m_jobStatsWriter ) {
                m_jobStatsWriter.shutdown();
            }
            throw new SystemException( EXITCODE_INIT_FAILED,
                                        getClass().getName(),
                                        "Unable to initialize job stats collection",
                                        e );
        } // end catch
        finally {
           m_dcStartStatsLogging.exit();
        }
    }


    /**
     * The banner is the product description, or an empty line when no version info exists,
     * followed by the VM specification name, then the vendor, VM name and version, and finally
     * java.version with java.runtime.version in parentheses. Each part ends with the platform line
     * separator.
     */
    public static String getVersionInfo() {
        // build version string
        if ( VERSION_INFO == null ) {
            VersionInfo vi =
                    ReadVersionInfo.getVersionInfoInstance();
            String cr = System.getProperty( "line.separator" );
            String versionStr;
            if ( vi != null ) {
               versionStr = vi.getDescription() + cr;
            }
            else {
               versionStr = cr;
            }
            versionStr += System.getProperty( "java.vm.specification.name" ) +
                       cr;
            versionStr += "    " + System.getProperty( "java.vm.vendor" ) + cr;
            versionStr += "    " + System.getProperty( "java.vm.name" ) + ", " +
                       System.getProperty( "java.vm.version" ) + cr;
            versionStr += "    " + System.getProperty(
            "java.version" ) + " (" +
                       System.getProperty( "java.runtime.version" ) + ")" + cr;
            VERSION_INFO = versionStr;
        }
        return VERSION_INFO;
    }


    /**
     * Removes only the first record whose subscriber is the same object. An unknown subscriber
     * leaves the list and the cached array untouched.
     */
    public static void removeSystemLogSubscriber( ISystemLogSubscriber inSubscriber ) {

        if ( getInstance().m_systemLogSubscriberList != null ) {
            synchronized ( getInstance().m_systemLogSubscriberList ) {
                SystemLogSubscriberRecord rec = null;
                // search for the subscriber
                for ( int i = 0;
                      i < getInstance().m_systemLogSubscriberList.size();
                      i++ ) {
                    rec = ( SystemLogSubscriberRecord ) getInstance().m_systemLogSubscriberList.get( i );
                    if ( rec.getSubscriber() == inSubscriber ) {
                        // remove
                        getInstance().m_systemLogSubscriberList.remove( i );
                        // set array null, so get(from ..) will re-populate it
                        getInstance().m_systemLogSubscriberArray = null;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Uses a LogSubscriberProfile built with true for subscribers that give no profile of their
     * own.
     */
    public static void addSystemLogSubscriber( ISystemLogSubscriber inSubscriber ) {

        // Use the default profile, which should be to register everything
        LogSubscriberProfile profile =
                new LogSubscriberProfile( true );

        addSystemLogSubscriber( inSubscriber, profile );
    }


    /**
     * Adding to the list sets the cached array to null, so getSystemLogSubscribers rebuilds it on
     * the next call.
     */
    public synchronized static void addSystemLogSubscriber( ISystemLogSubscriber inSubscriber, LogSubscriberProfile inSubProfile ) {


        synchronized ( getInstance().m_systemLogSubscriberList ) {
            getInstance().m_systemLogSubscriberList.add( new SystemLogSubscriberRecord( inSubscriber,
                    inSubProfile ) );

            // set array null, so get(from ..) will re-populate it
            getInstance().m_systemLogSubscriberArray = null;
        }
    }


    /**
     * Rebuilds the snapshot only when it has been cleared. An empty list leaves the array null, so
     * callers receive null rather than an empty array, for example after the last subscriber is
     * removed.
     */
    public static SystemLogSubscriberRecord[] getSystemLogSubscribers() {

        if ( ( getInstance().m_systemLogSubscriberArray == null ) &&
             ( getInstance().m_systemLogSubscriberList != null ) ) {
            synchronized ( getInstance().m_systemLogSubscriberList ) {
                // make sure all our pieces still exist
                if ( getInstance().m_systemLogSubscriberList != null ) {
                    int arraySize =
                            getInstance().m_systemLogSubscriberList.size();
                    if ( arraySize > 0 ) {
                        getInstance().m_systemLogSubscriberArray =
                                new SystemLogSubscriberRecord[ arraySize ];
                        getInstance().m_systemLogSubscriberList.toArray( getInstance().m_systemLogSubscriberArray );
                    }
                }
            }
        }
        return getInstance().m_systemLogSubscriberArray;
    }


    public LogMessageTransmitCounter getLogMessageTransmitCounter() {
        return m_logMessageTransmitCounter;
    }


    /**
     * Sets a property to a particular value to be used as a runtime variable
     *
     * @param name  the property name
     * @param value the property value
     */
    public void setJobVariable( String name, String value ) {
        // The value goes into the runtime properties. A same-named key in the system config
        // overwrites it when readSystemConfig runs, and jobs see it once createJob or runJsMode
        // pushes the variables to the job manager.
        getInstance().getJobVariables().setProperty( name, value );
    }


    public Properties getJobVariables() {
        if ( getInstance().m_jobVariables == null ) {
           getInstance().m_jobVariables = new Properties();
        }
        return getInstance().m_jobVariables;
    }


    public static IoUtility getSystemIoUtility() {
        return m_ioUtility;
    }


    public LoaderFactory getSystemLoaderFactory() {
        return m_systemLoaderFactory;
    }


    /**
     * The default loader is named by class name as a string.
     */
    private final LoaderFactory initDefaultLoaderFactory() {
        LoaderFactory loadFact = new LoaderFactory();
        loadFact.setDefaultLoader( "com.selverix.d2e.system.SimpleLoader" );

        return loadFact;
    }


    /**
     * A second put with the same key replaces the earlier component. As a Hashtable, the map
     * rejects null keys and values.
     */
    public void putSystemStateful( String inKey, SystemStateful inValue ) {
        if ( m_systemStateful == null ) {
            m_systemStateful = new Hashtable();
        }
        m_systemStateful.put( inKey, inValue );
    }


    /**
     * These lookups return false or null when no stateful component has been stored yet.
     */
    public boolean systemStatefulContains( String inKey ) {
        boolean retVal = false;
        if ( m_systemStateful != null ) {
            retVal = m_systemStateful.containsKey( inKey );
        }
        return retVal;
    }


    public Object getSystemStateful( String inKey ) {
        Object retVal = null;
        if ( m_systemStateful != null ) {
            retVal = m_systemStateful.get( inKey );
        }
        return retVal;
    }


    public Object removeSystemStateful( String inKey ) {
        Object retVal = null;
        if ( m_systemStateful != null ) {
            retVal = m_systemStateful.remove( inKey );
        }
        return retVal;
    }


}
