/*
 * Runs a mail-driven job scheduler thread that takes job records, caps how many run at once,
 * queues the rest and tracks each job's state by name until it ends. Jobs arrive through command
 * mail handled by addMessage or through direct calls: submitJob puts them on a waiting queue that
 * a pool of JobRunnerThreads drains, while runJob and transferJob run a job on the caller's own
 * thread. A RunningJobCounter hands out run slots, and the monitor of m_waitingJobsQueue guards
 * the queue, the counter and the state and running-job maps, which state changes update together.
 * STOPPED and ERROR job mail frees slots and map entries, flush mode refuses new jobs and shuts
 * the system down once no job is left, and workSlice rechecks processor limits every five seconds
 * until shutdown, then stops the pool.
 */
package com.selverix.d2e;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.JobInitException;
import com.selverix.d2e.exceptions.JobNotFoundException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.UserIoHandlerFactory;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.SystemComponentSignature;
import com.selverix.d2e.log.SystemLogMessageHandler;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.JobManagerMessageID;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.messages.FlushModeMessage;
import com.selverix.d2e.messages.IoHandlerErrorMessage;
import com.selverix.d2e.messages.JobStatusMessage;
import com.selverix.d2e.messages.JobSubmitDeniedMessage;
import com.selverix.d2e.messages.NoNewJobsAllowedMessage;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.resource.ResourceManager;
import com.selverix.d2e.system.messages.ComponentShutdownMessage;
import com.selverix.d2e.system.messages.SystemBusyMessage;
import com.selverix.d2e.system.messages.SystemErrorMessage;
import com.selverix.d2e.system.messages.SystemStatusMessage;
import com.selverix.d2e.system.parm.CheckHeapUsageParm;
import com.selverix.d2e.system.parm.CheckQueuedJobsParm;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.JobManagerParm;
import com.selverix.d2e.system.parm.JobMetricsParm;
import com.selverix.d2e.system.parm.JobProfilingParm;
import com.selverix.d2e.system.parm.JvmGarbageCollectionParm;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.system.parm.SystemLogLevelEnum;
import com.selverix.d2e.system.profiling.JobProfilingStats;
import com.selverix.d2e.system.profiling.JobProfilingThread;
import com.selverix.d2e.transform.common.WorkQueueThread;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.ArrayUtil;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.CommonTranslatorQueue;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.framework.GenericMessages;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.metrics.ThreadMetrics;
import com.selverix.framework.util.message.BaseMessage;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

/**
 * Overrides the parent thread's starting, workSlice and stopping hooks and its addMessage mail
 * entry point; all scheduling state below belongs to one instance, except m_flush, which is
 * static.
 */
public final class JobManager
extends MailablePausableThread {
    /**
     * One debug context per method or inner class, each looked up once by its full name; callers
     * test isEnabled(level) before building costly log text, so disabled tracing costs only that
     * check.
     */
    private static final DebugContext m_dcJobRunnerThreadRun = Debug.getDC("com.selverix.d2e.JobManager.JobRunnerThread.run");
    private static final DebugContext m_dcAddMessage = Debug.getDC("com.selverix.d2e.JobManager.addMessage");
    private static final DebugContext m_dcLaunchWaitingJob = Debug.getDC("com.selverix.d2e.JobManager.launchWaitingJob");
    private static final DebugContext m_dcSubmitJob = Debug.getDC("com.selverix.d2e.JobManager.submitJob");
    private static final DebugContext m_dcLogException = Debug.getDC("com.selverix.d2e.JobManager.logException");
    private static final DebugContext m_dcFlushSystem = Debug.getDC("com.selverix.d2e.JobManager.flushSystem");
    private static final DebugContext m_dcShutdownSystem = Debug.getDC("com.selverix.d2e.JobManager.shutdownSystem");
    private static final DebugContext m_dcCancelAllJobs = Debug.getDC("com.selverix.d2e.JobManager.cancelAllJobs");
    private static final DebugContext m_dcHandleErroredJob = Debug.getDC("com.selverix.d2e.JobManager.handleErroredJob");
    private static final DebugContext m_dcInitDebugProperties = Debug.getDC("com.selverix.d2e.JobManager.initDebugProperties");
    private static final DebugContext m_dcDebugStatusThread = Debug.getDC("com.selverix.d2e.JobManager.DebugStatusThread");
    private static final DebugContext m_dcRunningJobCounter = Debug.getDC("com.selverix.d2e.JobManager.RunningJobCounter");
    private static final String m_debugClassName = "com.selverix.d2e.JobManager.";
    private static final DebugContext m_dcSetParameters = Debug.getDC("com.selverix.d2e.JobManager.setParameters");
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.JobManager.init");
    private static final DebugContext m_dcPauseJob = Debug.getDC("com.selverix.d2e.JobManager.doPauseJob");
    private static final DebugContext m_dcQueueJob = Debug.getDC("com.selverix.d2e.JobManager.doQueueJob");
    private static final DebugContext m_dcStopAllJobs = Debug.getDC("com.selverix.d2e.JobManager.stopAllJobs");
    private static final DebugContext m_dcGetRunningJobByName = Debug.getDC("com.selverix.d2e.JobManager.getRunningJobByName");
    private static final DebugContext m_dcGetQueuedJobByName = Debug.getDC("com.selverix.d2e.JobManager.getQueuedJobByName");
    private static final DebugContext m_dcHandleCompletedJob = Debug.getDC("com.selverix.d2e.JobManager.handleCompletedJob");
    private static final DebugContext m_dcStopJob = Debug.getDC("com.selverix.d2e.JobManager.stopJob");
    private static final DebugContext m_dcWorkSlice = Debug.getDC("com.selverix.d2e.JobManager.workSlice");
    private static final DebugContext m_dcStartWaitingJobs = Debug.getDC("com.selverix.d2e.JobManager.startWaitingJobs");
    private static final DebugContext m_dcHandleShutdownRequest = Debug.getDC("com.selverix.d2e.JobManager.handleShutdownRequest");
    private static final DebugContext m_dcIsWorkQueueEmpty = Debug.getDC("com.selverix.d2e.JobManager.isWorkQueueEmpty");
    private static final DebugContext m_dcStarted = Debug.getDC("com.selverix.d2e.JobManager.started");
    private static final DebugContext m_dcDoStatusReport = Debug.getDC("com.selverix.d2e.JobManager.doStatusReport");
    private static final DebugContext m_dcResumeJob = Debug.getDC("com.selverix.d2e.JobManager.resumeJob");
    private static final DebugContext m_dcGetJobStatus = Debug.getDC("com.selverix.d2e.JobManager.getJobStatus");
    private static final DebugContext m_dcSendMessage = Debug.getDC("com.selverix.d2e.JobManager.sendMessage");
    private static final DebugContext m_dcProcessMail = Debug.getDC("com.selverix.d2e.JobManager.processMail");
    private static final DebugContext m_dcStopping = Debug.getDC("com.selverix.d2e.JobManager.stopping");
    private static final DebugContext m_dcRunJob = Debug.getDC("com.selverix.d2e.JobManager.runJob");
    private static final DebugContext m_dcSetupJobHistory = Debug.getDC("com.selverix.d2e.JobManager.setupJobHistory");
    private static final DebugContext m_dcAddUserIoHandlerFactory = Debug.getDC("com.selverix.d2e.JobManager.addUserIoHandlerFactory");
    private static final DebugContext m_dcGetUserIoHandlerFactory = Debug.getDC("com.selverix.d2e.JobManager.getUserIoHandlerFactory");
    private static final DebugContext m_dcJobManager = Debug.getDC("com.selverix.d2e.JobManager.JobManager");
    private static final String COMPONENT_NAME = "JobManager";
    /**
     * Scratch state reused by issueDebugStatus across calls: one builder cleared on each call, two
     * arrays that grow when there are more jobs than slots, and a running count that numbers each
     * status dump.
     */
    private StringBuilder m_debugSb;
    private DebugStatusThread m_statusThread;
    private String[] m_debugJobNames;
    private Object[] m_debugJobStates;
    private int m_debugStatusCount;
    private DecimalFormat m_debugDecimalFormat;
    /**
     * Set when workSlice begins; issueDebugStatus measures the uptime it prints from this value.
     */
    private long m_startTime;
    /**
     * Passed to every startJob call this class makes; KeyToRun's constructor is private, so only
     * code inside JobManager can create such a key.
     */
    private KeyToRun m_keyToRun = new KeyToRun();

    /**
     * Token type whose only instances come from JobManager, used as the argument Job.startJob
     * requires.
     */
    public static class KeyToRun {
    	private KeyToRun() {
    	}
    }
    /**
     * States held in m_allUncompletedJobs. QUEUED and HELD jobs sit in m_waitingJobsQueue, RUNNING
     * and PAUSED jobs are in m_runningJobsMap, and TRANSFERRING marks a job a runner thread has
     * taken off the queue but not yet launched. The constants are singletons, so both == and
     * equals are used to compare them.
     */
    private static final JobStateEnum JOB_STATE_QUEUED = new JobStateEnum(1, "Queued");
    private static final JobStateEnum JOB_STATE_RUNNING = new JobStateEnum(2, "Running");
    private static final JobStateEnum JOB_STATE_PAUSED = new JobStateEnum(3, "Paused");
    private static final JobStateEnum JOB_STATE_HELD = new JobStateEnum(4, "Held");
    private static final JobStateEnum JOB_STATE_TRANSFERRING = new JobStateEnum(5, "Transferring from Queued to Running");
    /**
     * Results of canSubmitJob, stored on each JobRecord with setQueueState; any value other than
     * ACCEPT makes submitJob or runJob deny the job and mark its record done.
     */
    public static final QueueStateEnum QUEUE_STATE_ACCEPT = new QueueStateEnum(1, "Accepting new jobs");
    public static final QueueStateEnum QUEUE_STATE_DENY_QUEUE_LIMIT = new QueueStateEnum(2, "Queue limit has been reached");
    public static final QueueStateEnum QUEUE_STATE_DENY_HEAP_LIMIT = new QueueStateEnum(3, "Heap used limit has been reached");
    /**
     * Set by shutdownSystem under m_shutdownMonitor, or by workSlice when checkAffinity reports a
     * failure; workSlice leaves its loop on the next pass and then shuts down the pool.
     */
    private boolean m_shutdownRequested = false;
    /**
     * Current cap after affinity clamping, as reported by getMaxConcurrentJobs; the count actually
     * enforced lives in m_runningJobCounter, which setMaxConcurrentJobs updates together with this
     * value.
     */
    private int m_maxConcurrentJobs = 5;
    /**
     * Created in setParameters before setMaxConcurrentJobs is called, because that method resizes
     * the pool and would fail on null.
     */
    private JobRunnerPool m_jobRunnerPool = null;
    private final RunningJobCounter m_runningJobCounter = new RunningJobCounter();
    /**
     * FIFO of QueuedJob entries waiting for a run slot. Its monitor is the main lock of the class:
     * runner threads wait on it for work, and the state map, the running and sub-job maps and the
     * running counter are changed while holding it.
     */
    private final LinkedList m_waitingJobsQueue = new LinkedList();
    /**
     * Job name to Job for launched jobs, including paused jobs and sub-jobs from transferJob; a
     * Hashtable, so single get and put calls are synchronized on their own.
     */
    private Map m_runningJobsMap;
    /**
     * Names of sub-jobs started by transferJob; handleCompletedJob uses their presence to skip
     * giving back a run slot, since sub-jobs never took one.
     */
    private Map m_subJobsMap = new HashMap();
    /**
     * Job name to JobStateEnum for every job between submission and completion; pause, resume and
     * stop work by removing the entry, deciding on the old state and putting a new state back.
     */
    private final Map m_allUncompletedJobs = new HashMap(100);
    /**
     * workSlice waits on this monitor for up to five seconds per pass; shutdownSystem notifies it
     * so the loop wakes and exits at once instead of after the timeout.
     */
    private final Object m_shutdownMonitor = new Object();
    /**
     * Shared translator work queue and its worker threads, created on first request by
     * getCommonTranslatorQueue and released in stopping.
     */
    private ObjectQueue m_commonTranslatorQueue;
    private WorkQueueThread[] m_commonTranslatorThreads;
    /**
     * Last number handed out by createJobName; it only grows, so generated names stay distinct
     * within one run.
     */
    private int m_nextJobNumber = 0;
    /**
     * Profiling state: heap statistics gathered while profiling jobs run, the count of profiling
     * jobs still to run (-1 once profiling is over), and the job cap computed from those
     * statistics, where 0 means not yet computed.
     */
    private JobProfilingStats m_profilingStats = null;
    private JobProfilingCounter m_profilingCounter = null;
    private int m_profilingMaxJobs = 0;
    /**
     * Count of completed jobs seen by invokeGcIfNeeded while garbage collection on completion is
     * enabled.
     */
    public long m_gcJobCounter = 0L;
    /**
     * Static, so shared by every instance. flushSystem sets it; while true, new submissions are
     * refused and runner threads exit after their current job; workSlice clears it when it ends.
     */
    private static boolean m_flush = false;
    /**
     * Created only when the system log level is VERBOSE; otherwise null, and each logging path
     * checks for null or, in sendMessage, builds a temporary handler.
     */
    private LogMessageHandler m_sysLogMessageHandler;
    private JobManagerParm m_parameters;
    private ResourceManager m_resourceManager;
    /**
     * Process-wide job variables copied into each job by addJobVariablesToJob; null means there
     * are none to copy.
     */
    private Properties m_jobVariables = null;
    /**
     * User IO handler factories keyed by instance name; a later registration under the same name
     * replaces the earlier one.
     */
    private HashMap m_ioHandlerFactories = new HashMap();
    /**
     * Created by the first checkAffinity call and updated in place afterwards; a max-jobs value of
     * -1 means no cap from this check.
     */
    private AffinityResult m_affinityResult = null;

    /**
     * Construction order matters: init subscribes to mail first, setParameters then builds the
     * runner pool and job cap, and only afterwards is the verbose system log handler made, so
     * exceptions logged during setParameters reach the debug trace and the mail but no system log.
     */
    public JobManager(JobManagerParm parm) throws ParmException {
    	DebugContext dc = m_dcJobManager;
    	dc.entry();
    	setName("d2e-JobManager");
        m_runningJobsMap = new Hashtable();
    	init();
    	setParameters(parm);
        if (parm.getLoggingParm().getSystemLog().getSystemLogLevel().equals(SystemLogLevelEnum.VERBOSE)) {
            SystemComponentSignature sig = new SystemComponentSignature("System.JobManager");
            m_sysLogMessageHandler = new SystemLogMessageHandler(sig);
            m_sysLogMessageHandler.setMessageFilter(D2eProcess.getInstance().getSystemMessageFilter());
        }
        MailServer.send(new Message(SystemMessageID.COMPONENT_STARTED, getSubscriberName()), getClass());
    	dc.exit();
    }

    /**
     * Profiling objects are built before determineMaxConcurrentJobs runs because it reads
     * m_profilingCounter, and the pool exists before setMaxConcurrentJobs because that call
     * resizes it. Any exception here is caught and logged, leaving the manager in whatever partial
     * state was reached.
     */
    private final void setParameters(JobManagerParm parm) {
    	DebugContext dc = m_dcSetParameters;
    	dc.entry();
        m_parameters = parm;
    	try {
        	JobProfilingParm jobProfilingParm = m_parameters.getJobProfiling();
        	if (jobProfilingParm.getEnabled()) {
        		m_profilingStats = new JobProfilingStats();
        		m_profilingCounter = new JobProfilingCounter();
        		m_profilingCounter.setCounter(jobProfilingParm.getJobCount());
        	}
            checkAffinity();
            int maxJobs = determineMaxConcurrentJobs();
        	m_jobRunnerPool = new JobRunnerPool(maxJobs);
    		setMaxConcurrentJobs(maxJobs);
            JobMetricsParm jobMetricsParm = m_parameters.getJobMetrics();
            if (jobMetricsParm.getCollectXdcComponentMetrics()) {
                ThreadMetrics.setCollectMetricsEnabled(jobMetricsParm.getCollectThreadDataMetrics(), jobMetricsParm.getCollectThreadMemoryMetrics());
            }
    	} catch (Exception x) {
    		dc.exception(x);
    		logException(x);
    	}
    	dc.exit();
    }

    /*
     * Create a new name for this job.
     * The name is generated by using the JobConfigName.
     * Format is JobConfigName_nextJobNumber_currentSystemTimeInMs
     * This Method is synchronized to make sure that the JobNumber in the Testname is unique.
     */
    public synchronized void createJobName(JobRecord jr) {
        // Only a record whose name is empty gets a generated one; for config "Daily" when the
        // counter goes from 2 to 3 the name becomes "Daily_3_" plus the current millisecond time,
        // and the record also gets job number 3.
        if (jr.getJobName().compareTo("") ==  0) {
            this.m_nextJobNumber++;
            int currentJobNumber = m_nextJobNumber;
            String NewJobNameStart = jr.getJobConfigName() + "_" + currentJobNumber;
            jr.setJobName(NewJobNameStart + "_" + Long.toString(System.currentTimeMillis()));
            jr.setJobNumber(currentJobNumber);
        }    
    }

    
    /**
     * Registers this thread with the MailServer for each command and job message id that
     * addMessage dispatches on.
     */
    public void init() {
    	DebugContext dc = m_dcInit;
    	dc.entry();
        // Subscribe to CommandMessages
        MailServer.addSubscriber(this, CommandMessageID.FLUSH_SYSTEM);
        MailServer.addSubscriber(this, CommandMessageID.RESET_SYSTEM);
        MailServer.addSubscriber(this, CommandMessageID.SHUTDOWN_REQUEST);
        MailServer.addSubscriber(this, CommandMessageID.SHUTDOWN_SYSTEM);
        MailServer.addSubscriber(this, CommandMessageID.GET_JOBMANAGER_STATUS);
        MailServer.addSubscriber(this, CommandMessageID.GET_JOB_STATUS);
        MailServer.addSubscriber(this, CommandMessageID.SUBMIT_JOB);
        MailServer.addSubscriber(this, CommandMessageID.STOP_JOB);
        MailServer.addSubscriber(this, CommandMessageID.RESUME_JOB);
        MailServer.addSubscriber(this, CommandMessageID.SUSPEND_JOB);
        MailServer.addSubscriber(this, JobMessageID.STOPPED);
        MailServer.addSubscriber(this, JobMessageID.STARTED);
        MailServer.addSubscriber(this, JobMessageID.FINISHED);
        MailServer.addSubscriber(this, JobMessageID.RESUMED);
        MailServer.addSubscriber(this, JobMessageID.SUSPENDED);
        MailServer.addSubscriber(this, JobMessageID.DELETED);
        MailServer.addSubscriber(this, JobMessageID.ERROR);
        MailServer.addSubscriber(this, JobMessageID.EXCEPTION);
    	dc.exit();
    }

    /**
     * Suspends a job by name: a queued job becomes HELD and stays in the queue, a running job is
     * told to pause and becomes PAUSED, and any other state is put back unchanged. Throws
     * JobNotFoundException when the name has no state entry.
     */
    public void pauseJob(String jobName) throws JobNotFoundException {
    	DebugContext dc = m_dcPauseJob;
    	dc.entry();
        JobStateEnum jse = null;
        if (dc.isEnabled(5)) {
        	dc.log(5, "Pausing job <"+jobName+">");
        }
        // Select job to pause
        synchronized (m_waitingJobsQueue) {
            // The state entry is removed first and each branch puts back the new or old state; a
            // branch that only logs a missing job leaves the entry out of the map.
            jse = (JobStateEnum)this.m_allUncompletedJobs.remove(jobName);
            // is job found ?
            if (jse == null) {
                throw new JobNotFoundException(jobName);
            }
            // A held job keeps its place in the waiting queue; only its record status and map
            // state change until resumeJob makes it QUEUED again.
            if (jse.equals(JOB_STATE_QUEUED)) {
                QueuedJob qj = this.getQueuedJobByName(jobName);
                if (qj == null) {
                	dc.log(1, "Expected Queued Job <{0}> not found!", jobName);
                } else {
                	JobRecord jobRecord = qj.getJobRecord();
                	if (jobRecord != null) {
                		jobRecord.setStatus(JobRecord.HELD);
                	}
                	m_allUncompletedJobs.put(jobName, JOB_STATE_HELD);
                }
            } else if (jse.equals(JOB_STATE_RUNNING)) {
                Job j = this.getRunningJobByName(jobName);
                if (j == null) {
                	dc.log(1, "Expected Running Job <{0}> not found!", jobName);
                } else {
	                if (j != null) {
	                    j.pauseJob();
	                    j.getJobRecord().setStatus(JobRecord.SUSPENDED);
	                }
	                this.m_allUncompletedJobs.put(jobName, JOB_STATE_PAUSED);
                }
            } else if (jse.equals(JOB_STATE_TRANSFERRING)) {
            	dc.log(1, "NOT SUPPORTED YET!!! - Trying to pause a job that is in state <{0}>", jse.toString());
                this.m_allUncompletedJobs.put(jobName, jse);
            } else {
                if (dc.isEnabled(5)) {
                	dc.log(5, "Job <"+jobName+"> cannot be paused, it has state <"+jse.toString()+">");
                }
                this.m_allUncompletedJobs.put(jobName, jse);
            } 
        }
        dc.exit();
        return;
    }

    /**
     * Same as cancelAllJobs.
     */
    public void stopAllJobs() {
        cancelAllJobs();
    }

    /**
     * Stops each job that is QUEUED, HELD, RUNNING or PAUSED; TRANSFERRING jobs are skipped. The
     * queue monitor is held for the whole pass so runner threads cannot move jobs between states
     * meanwhile, and stopJob re-entering that monitor is allowed because Java monitors are
     * reentrant. A JobNotFoundException for one job does not stop the loop.
     */
    public void cancelAllJobs() {
    	DebugContext dc = m_dcCancelAllJobs;
    	dc.entry();
        synchronized (this.m_waitingJobsQueue) {
            // Iterate over a copy, stopJob removes entries from the map
            Iterator iter = new ArrayList(m_allUncompletedJobs.keySet()).iterator();
            while (iter.hasNext()) {
                String jobName = (String)iter.next();
                JobStateEnum jse = (JobStateEnum)m_allUncompletedJobs.get(jobName);
                if (jse == null) continue;
                if (jse == JOB_STATE_HELD || jse == JOB_STATE_QUEUED) {
                    try {
                        stopJob(jobName);
                        continue;
                    }
                    catch (JobNotFoundException x) {
                        continue;
                    }
                }
                if (jse != JOB_STATE_PAUSED && jse != JOB_STATE_RUNNING) continue;
                try {
                    stopJob(jobName);
                    continue;
                }
                catch (JobNotFoundException x) {
                    continue;
                }
            }
        }
    }

    /**
     * Snapshot of names in the running map, which also holds paused jobs and sub-jobs from
     * transferJob.
     */
    public String[] getRunningJobNames() {
        String[] jobnames = new String[this.m_runningJobsMap.size()];
        this.m_runningJobsMap.keySet().toArray(jobnames);
        return jobnames;
    }

    public int getRunningJobCount() {
        return this.m_runningJobsMap.size();
    }

    /**
     * Looks only in the running map, so queued and held jobs give null.
     */
    public Job getRunningJobByName(String jobName) {
    	DebugContext dc = m_dcGetRunningJobByName;
    	dc.entry();
        if (dc.isEnabled(5)) {
        	dc.log(5, jobName);
        }
        boolean found = false;
        Job j = null;
        j = (Job)this.m_runningJobsMap.get(jobName);
        if (j != null) {
            found = true;
        }
        if (found) {
        	dc.exit(true);
            return j;
        }
        dc.exit(false);
        return null;
    }

    /**
     * Counts every entry in the waiting queue, held jobs included.
     */
    public int getQueuedJobCount() {
        return this.m_waitingJobsQueue.size();
    }

    /**
     * Copies the queue under its monitor and scans the copy, so the lock is not held during the
     * name comparisons; returns the first entry whose record name matches, or null.
     */
    private final QueuedJob getQueuedJobByName(String jobName) {
    	DebugContext dc = m_dcGetQueuedJobByName;
    	dc.entry();
        boolean found = false;
        QueuedJob qj = null;
        QueuedJob job = null;
        if (dc.isEnabled(5)) {
        	dc.log(5, jobName);
        }
    	Object[] jobList = null;
        synchronized (m_waitingJobsQueue) {
        	jobList = m_waitingJobsQueue.toArray();
        }
        if (jobList != null) {
	        for (int ii = 0; ii < jobList.length; ii++) {
	            job = (QueuedJob)jobList[ii];
	            if (job.getJobRecord().getJobName().equals(jobName)) {
	                found = true;
	                qj = job;
	                break;
	            }
	        }
        }
        if (found) {
        	dc.exit(true);
            return qj;
        }
        dc.exit(false);
        return null;
    }

    /**
     * Ends a job by name. Running or paused jobs are told to stop and leave the running map;
     * queued or held jobs are marked aborted, taken off the queue and their record marked done.
     * Throws JobNotFoundException when no state entry exists; the state entry stays removed in
     * every other case.
     */
    public void stopJob(String jobName) throws JobNotFoundException {
    	DebugContext dc = m_dcStopJob;
    	dc.entry();
        if (dc.isEnabled(5)) {
        	dc.log(5, jobName);
        }
        JobStateEnum jse = null;
        synchronized (this.m_waitingJobsQueue) {
            jse = (JobStateEnum)this.m_allUncompletedJobs.remove(jobName);
            if (jse == null) {
            	dc.log(1, "Cannot find running job <{0}>", jobName);
                throw new JobNotFoundException(jobName);
            }
            // Only the running map entry is removed here; the run slot is given back later when
            // the job's STOPPED message reaches handleCompletedJob.
            if (jse.equals(JOB_STATE_RUNNING) || jse.equals(JOB_STATE_PAUSED)) {
                Job job = this.getRunningJobByName(jobName);
                if (job != null) {
                    JobRecord jr = job.getJobRecord();
                    job.stopJob();
                    this.m_runningJobsMap.remove(jobName);
                } else {
                	dc.log(1, "Job <{0}> was expected to be in the running jobs map, but not found!", jobName);
                } 
            } else if (jse.equals(JOB_STATE_HELD) || jse.equals(JOB_STATE_QUEUED)) {
                QueuedJob qj = this.getQueuedJobByName(jobName);
                if (qj != null) {
                    qj.getJobRecord().setStatus(JobRecord.ABORTED);
                    qj.getJobRecord().setCompletionCode(CompletionCode.TASK_ABORTED);
                    this.m_waitingJobsQueue.remove(qj);
                    qj.getJobRecord().notifyJobIsDone();
                    // A job queued by runJob has a caller thread blocked in queuedJob.wait();
                    // notifying it lets that caller wake, see the record is done and return
                    // without running the job.
                    if (!qj.runUsingJobRunnerThread()) {
                        synchronized (qj) {
                            qj.notify();
                        }
                    }
                } else {
                	dc.log(1, "Job <{0}> was expected to be in the queued jobs list, but not found!", jobName);
                } 
            } 
        }
    }

    
    /**
     * Main loop of the manager thread. Each pass rechecks processor limits under m_shutdownMonitor
     * and then waits up to sleepTime ms, so a limit change is seen within five seconds;
     * shutdownSystem cuts the wait short. After the loop the pool is stopped and joined before
     * finishWorkSlice, and flush mode is cleared.
     */
    protected void workSlice() {
    	DebugContext dc = m_dcWorkSlice;
        int sleepTime = 5000;
    	int heapPct = 0;
    	int jobCount = 0;
        int maxJobs = -1;
        boolean coresOk = false;
        this.m_startTime = System.currentTimeMillis();
        // A separate status thread is started only at debug level 50 or above; at lower enabled
        // levels this loop prints the status itself after each wait.
        if (m_dcDebugStatusThread.isEnabled(50) && m_statusThread == null) {
            m_statusThread = new DebugStatusThread();
            m_statusThread.start();
        }
        
        while (true) {
        	if (this.m_shutdownRequested) break;
            synchronized (this.m_shutdownMonitor) {
                try {
                	// coresOk is read before checkAffinity refreshes the shared result, so the two
                	// values can be compared to spot a change in either direction.
                	coresOk = m_affinityResult.isCoresOk();
                    // true means the processor count went from acceptable to too many, in which
                    // case checkAffinity has already sent SHUTDOWN_D2E; the loop ends on its next
                    // test and every job is cancelled.
                    if (checkAffinity()) {
                        m_shutdownRequested = true;
                        cancelAllJobs();
                    } else {
                       	// Switching from too few cores to enough cores
                       	if (coresOk == false && m_affinityResult.isCoresOk() == true) {
                       		maxJobs = determineMaxConcurrentJobs();
                           	// Resest max jobs only if it's different then the current setting
                           	if (maxJobs != m_maxConcurrentJobs) {
                           		String logMsg = "MaxConcurrent Vision Jobs changing to " + maxJobs;
                                if (m_sysLogMessageHandler != null) {
                                    GenericMessages.issueInfo(m_sysLogMessageHandler, logMsg);
                                }
                           		setMaxConcurrentJobs(maxJobs);
                           	}
                       	}
                        // Timed wait releases m_shutdownMonitor, which lets shutdownSystem take it
                        // and notify.
                        this.m_shutdownMonitor.wait(sleepTime);
                    }
                } catch (Exception x) {
                    this.logException(x);
                }
            }
            if (!dc.isEnabled(9) || m_statusThread != null) continue;
            issueDebugStatus(dc);
        }
        
        // Pool shutdown joins each runner thread, so this line returns only after all of them have
        // left their loops.
        if (this.m_jobRunnerPool != null) {
        	dc.log(5, "Shutting down JobRunnerPool");
        	this.m_jobRunnerPool.shutDown();
        	dc.log(5, "JobRunnerPool has been shut down");
        }

        finishWorkSlice();

        if (m_statusThread != null) {
            try {
            	m_statusThread.m_keepRunning = false;
            } catch (Throwable x) {
            	dc.exception(x);
            }
        }
        // Clearing the static flag lets a later manager accept jobs again.
        m_flush = false;
       	dc.log(5, "Done");
    }

    /**
     * Builds one multi-line status report into m_debugSb and logs it at level 9: job counts by
     * state, one line per job, uptime and, at level 50 or above, heap figures, a resource summary
     * and a dump of all threads.
     */
    private final void issueDebugStatus(DebugContext dc) {
        initDebugProperties();
        StringBuilder sb = this.m_debugSb;
        boolean exceptionCaught = false;
        // Starts with room for 20 jobs; toArray returns a larger array when more jobs exist, and
        // that array replaces the field for later calls.
        if (m_debugJobStates == null) {
            m_debugJobStates = new Object[20];
            this.m_debugJobNames = new String[20];
        }
        ArrayUtil.clear(this.m_debugJobStates);
        ArrayUtil.clear(this.m_debugJobNames);
        try {
            synchronized (this.m_allUncompletedJobs) {
                // toArray into a longer array sets the slot after the last element to null, and
                // the clear above nulls the rest, so the counting loop skips nulls.
                this.m_debugJobStates = this.m_allUncompletedJobs.values().toArray(this.m_debugJobStates);
                this.m_debugJobNames = (String[])this.m_allUncompletedJobs.keySet().toArray(this.m_debugJobNames);
            }
        } catch (Throwable t) {
            exceptionCaught = true;
            dc.log(9, "Exception caught while collecting job data (" + ExceptionUtil.getRootCauseDescription(t) + ")");
        }
        if (!exceptionCaught && this.m_debugJobStates != null && this.m_debugJobStates.length > 0) {
            int totalRunning;
            int totalQueued;
            int totalTransferring;
            int totalJobs = 0;
            totalRunning = totalQueued = totalTransferring = 0;
            for (int i = 0; i < this.m_debugJobStates.length; ++i) {
                JobStateEnum jse = (JobStateEnum)this.m_debugJobStates[i];
                if (jse == null) continue;
                ++totalJobs;
                if (jse == JobManager.JOB_STATE_RUNNING) {
                    ++totalRunning;
                }
                if (jse == JobManager.JOB_STATE_QUEUED) {
                    ++totalQueued;
                }
                if (jse != JobManager.JOB_STATE_TRANSFERRING) continue;
                ++totalTransferring;
            }
            ++this.m_debugStatusCount;
            sb.append(StringUtil.NEWLINE);
            sb.append("===============================================================");
            sb.append(StringUtil.NEWLINE);
            sb.append(" JobManager status #").append(this.m_debugStatusCount).append(" @ ");
            Date date = new Date(System.currentTimeMillis());
            sb.append(date.toString());
            sb.append(StringUtil.NEWLINE);
            sb.append("===============================================================");
            sb.append(StringUtil.NEWLINE);
            sb.append(StringUtil.NEWLINE);
            sb.append("Total uptime = ");
            // Uptime split by successive subtraction; for 3,723,456 ms: hours 1, remainder
            // 123,456; minutes 2, remainder 3,456; seconds 3; ms 456, printed as "1h: 2m: 3s:
            // 456ms".
            long total = System.currentTimeMillis() - this.m_startTime;
            int hours = (int)(total / 3600000);
            long hoursApplied = (long)hours * 3600000;
            long remainder = total - hoursApplied;
            int minutes = (int)remainder / 60000;
            long minutesApplied = (long)minutes * 60000;
            remainder -= minutesApplied;
            int seconds = (int)remainder / 1000;
            long ms = remainder - (long)seconds * 1000;
            sb.append(hours).append("h: ").append(minutes).append("m: ").append(seconds);
            sb.append("s: ").append(ms).append("ms");
            sb.append(StringUtil.NEWLINE);
            sb.append(StringUtil.NEWLINE);
            sb.append("Job states");
            sb.append(StringUtil.NEWLINE).append("\t Total Jobs             : ").append(totalJobs);
            sb.append(StringUtil.NEWLINE).append("\t Total Running Jobs     : ").append(totalRunning);
            sb.append(StringUtil.NEWLINE).append("\t Total Queued Jobs      : ").append(totalQueued);
            sb.append(StringUtil.NEWLINE).append("\t Total Transferring Jobs: ").append(totalTransferring);
            sb.append(StringUtil.NEWLINE);
            boolean foundOne = false;
            for (int i = 0; i < this.m_debugJobNames.length; ++i) {
                JobStateEnum jse;
                String name = this.m_debugJobNames[i];
                if (!StringUtil.isNotEmptyOrNull(name)) continue;
                foundOne = true;
                // The state is read again from the live map, so it can differ from the snapshot,
                // or be null, if the job changed since the copy.
                jse = (JobStateEnum)this.m_allUncompletedJobs.get(name);
                sb.append(StringUtil.NEWLINE);
                sb.append("Job ").append(i + 1).append(" of ").append(totalJobs);
                sb.append(" = ").append(name).append(", ").append("state = ").append(jse);
            }
            if (foundOne) {
                sb.append(StringUtil.NEWLINE);
            }
        }
        if (dc.isEnabled(50)) {
            // The byte counts are divided as longs before widening to double, so fractions of a
            // megabyte are dropped; 1,610,612,736 bytes prints as 1536.
            double maxHeapMB = Runtime.getRuntime().maxMemory() / 1048576;
            double heapMB = Runtime.getRuntime().totalMemory() / 1048576;
            double freeMB = Runtime.getRuntime().freeMemory() / 1048576;
             sb.append(StringUtil.NEWLINE);
          sb.append("Heap Memory stats");
            sb.append(StringUtil.NEWLINE);
            sb.append("\tMaxHeap = ").append(this.m_debugDecimalFormat.format(maxHeapMB));
            sb.append(" MB, CurrentHeap = ").append(this.m_debugDecimalFormat.format(heapMB)).append(" MB, ");
            sb.append("FreeMemory = ").append(this.m_debugDecimalFormat.format(freeMB)).append(" MB");
            sb.append(StringUtil.NEWLINE);
            sb.append(StringUtil.NEWLINE);
            try {
                sb.append("ResourceManager summary");
                sb.append(StringUtil.NEWLINE);
                D2eProcess.getInstance().getResourceManager().dump(sb, "\t");
            } catch (Exception x) {
                sb.append("\t").append("Error: ").append(ExceptionUtil.getRootCauseDescription(x));
            }
            sb.append(StringUtil.NEWLINE);

            ThreadMXBean bean = ManagementFactory.getThreadMXBean();
            long[] threadIds = bean.getAllThreadIds();
            // Each thread's info carries at most 100 stack frames.
            ThreadInfo[] threadInfos = bean.getThreadInfo(threadIds, 100);
            for (int i = 0; i < threadInfos.length; ++i) {
                ThreadInfo threadInfo = threadInfos[i];
                sb.append("Thread ").append(i + 1).append(" of ").append(threadInfos.length);
                sb.append("\t").append(threadInfo);
                sb.append(StringUtil.NEWLINE);
            }
        }
        dc.log(9, sb.toString());
    }

    /**
     * Resets the shared builder to empty rather than allocating, and makes a default DecimalFormat
     * for the heap figures.
     */
    private final void initDebugProperties() {
    	DebugContext dc = m_dcInitDebugProperties;
        if (this.m_debugSb == null) {
            this.m_debugSb = new StringBuilder(2048);
        }
        this.m_debugSb.setLength(0);
        this.m_debugDecimalFormat = new DecimalFormat();
    }

    public String getSubscriberName() {
        return COMPONENT_NAME;
    }

    /**
     * Turns on flush mode. If no job is left, shutdown happens at once; otherwise
     * handleCompletedJob or handleErroredJob triggers it when the last state entry is removed. The
     * check runs under the queue monitor so it sees a consistent map.
     */
    public void flushSystem() {
    	DebugContext dc = m_dcFlushSystem;
        m_flush = true;
        dc.log(5, "System flush has been requested");
        synchronized (m_waitingJobsQueue) {
            if (m_allUncompletedJobs.isEmpty()) {
               	dc.log(5, "Work queue is empty, peforming system shutdown immediately...");
                shutdownSystem();
            }
        }
    }

    /**
     * Sends an EXCEPTION mail carrying the full exception text and the context string; the system
     * log gets either that mail message or a formatted root-cause entry, depending on the
     * classic-format setting, and only when the verbose handler exists.
     */
    private final void logException(Exception x, String cntxt) {
    	m_dcLogException.exception(x);
        Message msg = new Message(JobManagerMessageID.EXCEPTION, new Object[]{ExceptionUtil.getFullString(x), cntxt});
        if (m_sysLogMessageHandler != null) {
            if (ClassicFormatCheck.isClassicFormat())
            {
                m_sysLogMessageHandler.logMessage(msg);
            }
            else
            {
                JobManagerMessages.issueJobManagerException( m_sysLogMessageHandler, ExceptionUtil.getRootCauseDescription(x), x );
            }
        }
        MailServer.send(msg, getClass());
    }

    private final void logException(Exception x) {
        logException(x, "none");
    }

    /**
     * Shuts down only when no job is uncompleted; otherwise answers with SYSTEM_BUSY and leaves
     * everything running.
     */
    private final void handleShutdownRequest() {
    	DebugContext dc = m_dcHandleShutdownRequest;
    	dc.entry();
        boolean handled = false;
        synchronized (m_waitingJobsQueue) {
            if (m_allUncompletedJobs.isEmpty()) {
                shutdownSystem();
                handled = true;
            }
        }
        if (!handled) {
            sendMessage(new Message(SystemMessageID.SYSTEM_BUSY), new SystemBusyMessage(), true);
        }
    	dc.exit();
    }

    /**
     * Announces this component's shutdown by mail and, when verbose, in the system log, then
     * releases the common translator queue.
     */
    protected void stopping() {
    	DebugContext dc = m_dcStopping;
        Message msg = new Message(SystemMessageID.COMPONENT_SHUTDOWN, "JobManager");
        ComponentShutdownMessage message = new ComponentShutdownMessage("JobManager");
        if (m_sysLogMessageHandler != null) {
            m_sysLogMessageHandler.logMessage(msg);
        }
        sendMessage(msg, message, false);
        freeCommonTranslatorQueue();
        dc.exit();
    }

    /**
     * Sends SHUTDOWN_D2E to the rest of the system, then sets the shutdown flag and wakes
     * workSlice under m_shutdownMonitor so its loop ends promptly.
     */
    private final void shutdownSystem() {
    	DebugContext dc = m_dcShutdownSystem;
        dc.log(5, "Executing system shutdown request.");
        sendMessage(new Message(CommandMessageID.SHUTDOWN_D2E), new SystemStatusMessage("Executing system shutdown request."), true);
    	try {
            synchronized (this.m_shutdownMonitor) {
                this.m_shutdownRequested = true;
                dc.log(5, "Notifying JobManager's thread that it's time to shutdown");
                this.m_shutdownMonitor.notify();
            }
    	} catch (Exception x) {
    		dc.exception(x);
    	}
        dc.log(5, "System shutdown request completed.");
    }

    protected void starting() {
    	DebugContext dc = m_dcStarted;
    	dc.entry();
    	dc.exit();
    }

    /**
     * Logs the report header, queue header and footer to the system log, in classic or new format;
     * the queue lines it writes to the debug trace are only the table heading. Any exception is
     * traced and swallowed.
     */
    private final synchronized void doStatusReport() {
    	DebugContext dc = m_dcDoStatusReport;
    	dc.entry();
        StringBuilder statusText = new StringBuilder();
        boolean isRunning = false;
        Object job = null;
        boolean titleDone = false;
        try {
            if (dc.isEnabled(5)) {
                statusText.append("\nQueued Jobs\n");
                statusText.append("Pos\t#Job\n");
                statusText.append("---\t---\n");
            }
            if (this.m_sysLogMessageHandler != null) {
            D2eProcess.getInstance();
            if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
            {
                this.m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.REPORT_HEADER, new Date()));
            } else {               
            	JobManagerMessages.issueReportHeader(this.m_sysLogMessageHandler, new Date().toString());
            }
            
            D2eProcess.getInstance();
            if ( D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
            {
            	this.m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.REPORT_QUEUE_HEADER));
            } else {
                JobManagerMessages.issueReportQueueHeader(this.m_sysLogMessageHandler);
            }
            }
            if (dc.isEnabled(5)) {
                statusText.append("\n\n");
                dc.log(5, statusText.toString());
            }
            if (this.m_sysLogMessageHandler != null) {
                D2eProcess.getInstance();
                if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
                {
                    this.m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.REPORT_FOOTER));
                } else {
                    JobManagerMessages.issueReportFooter( this.m_sysLogMessageHandler );
                }
            }
        } catch (Exception x) {
            dc.exception(x);
        } finally {
            	dc.exit();
        }
    }

    /**
     * Reverses pauseJob: HELD goes back to QUEUED in place in the queue, PAUSED is resumed and
     * becomes RUNNING; any other state is logged and put back. Throws JobNotFoundException when
     * the name has no state entry.
     */
    public void resumeJob(String jobName) throws JobNotFoundException {
    	DebugContext dc = m_dcResumeJob;
    	dc.entry();
        JobStateEnum jse = null;
        if (dc.isEnabled(5)) {
        	dc.log(5, jobName);
        }
        synchronized (this.m_waitingJobsQueue) {
            jse = (JobStateEnum)this.m_allUncompletedJobs.remove(jobName);
            if (jse == null) {
                dc.log(1, "Job <{0}> was not found.", jobName);
                throw new JobNotFoundException(jobName);
            }
            if (jse.equals(JOB_STATE_HELD)) {
                QueuedJob qj = this.getQueuedJobByName(jobName);
                if (qj == null) {
                    dc.log(1, "Expected job <{0}> to be queued, but it was not in the queued list!", jobName);
                } else {
	                qj.getJobRecord().setStatus(JobRecord.QUEUED);
	                this.m_allUncompletedJobs.put(jobName, JOB_STATE_QUEUED);
                }
            } else if (jse.equals(JOB_STATE_PAUSED)) {
                Job j = this.getRunningJobByName(jobName);
                if (j == null) {
                    dc.log(1, "Expected job <{0}> to be running, but it was not in the running map!", jobName);
                } else {
	                j.resumeJob();
	                j.getJobRecord().setStatus(JobRecord.RUNNING);
	                this.m_allUncompletedJobs.put(jobName, JOB_STATE_RUNNING);
                }
            } else {
                if (dc.isEnabled(1)) {
                    dc.log(1, "Unexpected state for job <" + jobName + ">: " + jse.toString());
                }
                this.m_allUncompletedJobs.put(jobName, jse);
            }
        }
        dc.exit();
    }

    /**
     * Answers with a JOB_STATUS mail for a job in the running map, written to the system log only
     * in verbose mode. Queued or held jobs are not in that map, so asking for them throws
     * JobNotFoundException.
     */
    public void getJobStatus(String jobName) throws JobNotFoundException {
    	DebugContext dc = m_dcGetJobStatus;
    	dc.entry();
        Job job = null;
        boolean found = false;
        if (dc.isEnabled(5)) {
        	dc.log(5, jobName);
        }
        synchronized (this.m_waitingJobsQueue) {
            job = this.getRunningJobByName(jobName);
            if (job != null) {
                found = true;
            }
        }
        if (found) {
            Message mailMessage =  new Message(JobMessageID.JOB_STATUS, 
            new Object[]{jobName, job.getJobStatus()});
            JobStatusMessage applicationMessage =  new JobStatusMessage(jobName, job.getJobStatus().toString() );
            if (m_sysLogMessageHandler != null )
            {
                sendMessage(mailMessage, applicationMessage, true);
            }
            else
            {
                sendMessage(mailMessage, applicationMessage, false);
            }
            dc.exit();
            return;
        }
        JobNotFoundException x = new JobNotFoundException(jobName);
        dc.exception(x);
        throw x;
    }

    /**
     * Always sends the mail message. When logToSystemLog is set it also logs: the mail message in
     * classic format, otherwise the application message if one is given; without a verbose handler
     * a temporary system log handler is built for this one call.
     */
    private final void sendMessage(Message mailMessage, BaseMessage applicationMessage, boolean logToSystemLog) {
    	DebugContext dc = m_dcSendMessage;
    	dc.entry();
        if (dc.isEnabled(5)) {
        	dc.log(5, mailMessage.toString());
        }
        if ( logToSystemLog )
        {
            LogMessageHandler logMessageHandler = null;
            if ( m_sysLogMessageHandler == null )
            {
                SystemComponentSignature sig = new SystemComponentSignature("System.JobManager");
                logMessageHandler = new SystemLogMessageHandler(sig);
                logMessageHandler.setMessageFilter(D2eProcess.getInstance().getSystemMessageFilter());
            }
            else
            {
                logMessageHandler = m_sysLogMessageHandler;
            }
            
            if ( ClassicFormatCheck.isClassicFormat() )
            {
                logMessageHandler.logMessage(mailMessage);
            }
            else
            {
                if ( applicationMessage != null )
                {
                    logMessageHandler.log(applicationMessage);
                }
            }
        }
        MailServer.send(mailMessage, this.getClass());
        dc.exit();
    }

    public JobManagerParm getParameters() {
        return m_parameters;
    }

    public void setResourceManager(ResourceManager rm) {
        this.m_resourceManager = rm;
    }

    public ResourceManager getResourceManager() {
        return this.m_resourceManager;
    }
    
    /**
     * Loads the factory class through the system loader and registers it under its instance name.
     * An empty or null name or class name skips registration without error. Load failures are
     * rethrown as SelverixException with an IO handler error message.
     */
    public void addUserIoHandlerFactory(IoHandlerFactoryParm ifactoryParm)
    throws SelverixException {
    	DebugContext dc = m_dcAddUserIoHandlerFactory;
    	dc.entry();
    	String instanceName = ifactoryParm.getInstanceName();
    	String className = ifactoryParm.getClassName();
    	UserIoHandlerFactory factory = null;
    	try {
			if (instanceName != null && className != null && !instanceName.equals("") && !className.equals("")) {
				factory = (UserIoHandlerFactory)Class.forName(className, true, 
						D2eProcess.getInstance().getSystemLoaderFactory().getLoader()).newInstance();
			}
		} catch (Exception x) {
    		Message sysMsg = new Message(JobManagerMessageID.IOHANDLER_ERROR,
    				new Object[]{instanceName, x.getMessage()});
    		IoHandlerErrorMessage msg = new IoHandlerErrorMessage(instanceName, x.getMessage());
    		SelverixException xx = new SelverixException(x, sysMsg);
    		xx.setBaseMessage(msg);
			throw xx;
		}
    	// init runs before registration, so a factory whose init throws is not stored.
    	if (factory != null) {
    		factory.init(ifactoryParm);
    		m_ioHandlerFactories.put(instanceName, factory);
    	}
    	dc.exit();
    }
    
    /**
     * Null factory or name is ignored; an existing entry with the same name is replaced.
     */
    public void addUserIoHandlerFactory(UserIoHandlerFactory factory, String instanceName) {
    	DebugContext dc = m_dcAddUserIoHandlerFactory;
    	dc.entry();
    	if (factory != null && instanceName != null) {
			m_ioHandlerFactories.put(instanceName, factory);
    	}
    	dc.exit();
    }
    
    /**
     * Returns null for a null or unknown name.
     */
    public UserIoHandlerFactory getUserIoHandlerFactory(String instanceName) {
    	DebugContext dc = m_dcGetUserIoHandlerFactory;
    	dc.entry();
    	UserIoHandlerFactory factory = null;
    	if (instanceName != null) {
    		factory = (UserIoHandlerFactory)m_ioHandlerFactories.get(instanceName);
    	}
    	dc.exit();
    	return factory;
    }

    /**
     * Creates the shared queue and its worker threads once; later calls return the same queue and
     * ignore their arguments. Lengths and thread counts below 1 are raised to 1, e.g. (0, 0) gives
     * a one-slot queue with one worker.
     */
    public ObjectQueue getCommonTranslatorQueue(int queueLength, int numThreads) 
    {
    	synchronized (this) {
    		if (m_commonTranslatorQueue == null) 
    		{
    			if (queueLength < 1) 
    			{
    				queueLength = 1;
    			}
    			if (numThreads < 1) 
    			{
    				numThreads = 1;
    			}
    			m_commonTranslatorQueue = new CommonTranslatorQueue("CommonTranslatorQueue", queueLength, 0);
    			m_commonTranslatorThreads = new WorkQueueThread[numThreads];
    			WorkQueueThread thread;
    			for (int threadNum = 0; threadNum < numThreads; threadNum++) 
    			{
    				thread = new WorkQueueThread(this, m_commonTranslatorQueue);
    				thread.start();
    				m_commonTranslatorThreads[threadNum] = thread;
    			}
    		}
    	}
    	return m_commonTranslatorQueue;
    }

    /**
     * finishedAdding is called before the references are dropped, and a second call finds null and
     * does nothing.
     */
    private final void freeCommonTranslatorQueue() 
    {
    	if (m_commonTranslatorQueue != null) {
    		m_commonTranslatorQueue.finishedAdding(0);
    		m_commonTranslatorQueue = null;
    		m_commonTranslatorThreads = null;    	
    	}
    }

    /**
     * Dispatches subscribed mail by message id. SUBMIT_JOB is refused with NO_NEW_JOBS_ALLOWED in
     * flush mode, GET_JOBMANAGER_STATUS causes no action, and any other id, such as STARTED or
     * FINISHED, is only written to the verbose system log. JobNotFoundException from name-based
     * commands is traced and dropped; other exceptions propagate.
     */
    @Override
    public void addMessage(Message mailMessage) {
    	DebugContext dc = m_dcAddMessage;
        MessageID mid = mailMessage.getMessageID();
        BaseMessage applicationMessage = null;
        try {
            if (dc.isEnabled(5)) {
              dc.log(5, "MsgAvail:" + mailMessage.toString());
            }
            if (mid.equals(CommandMessageID.SHUTDOWN_SYSTEM)) {
                this.shutdownSystem();
            } else if (mid.equals(CommandMessageID.RESUME_JOB)) {
                this.resumeJob((String)mailMessage.getObjectElement(0));
            } else if (mid.equals(CommandMessageID.STOP_JOB)) {
                this.stopJob((String)mailMessage.getObjectElement(0));
            } else if (mid.equals(JobMessageID.STOPPED)) {
                this.handleCompletedJob((JobMessage)mailMessage);
            } else if (mid.equals(JobMessageID.ERROR)) {
                this.handleErroredJob((JobMessage)mailMessage);
            } else if (mid.equals(CommandMessageID.SHUTDOWN_REQUEST)) {
                this.handleShutdownRequest();
            } else if (mid.equals(CommandMessageID.SUBMIT_JOB)) {
                JobRecord jr = (JobRecord)mailMessage.getObjectElement(0);
                if (m_flush == true) {
                    JobMessage jobMessage =  new JobMessage(JobMessageID.NO_NEW_JOBS_ALLOWED, jr);
                    NoNewJobsAllowedMessage applicationMessage1 =  new NoNewJobsAllowedMessage( jr.toString() );
                    if (m_sysLogMessageHandler != null )
                    {
                        this.sendMessage(jobMessage,applicationMessage1, true );
                    }
                    else
                    {
                        this.sendMessage(jobMessage,applicationMessage1, false);
                    }
                } else {
                    this.submitJob(jr);
                }
            } else if (mid.equals(CommandMessageID.SUSPEND_JOB)) {
                this.pauseJob((String)mailMessage.getObjectElement(0));
            } else if (mid.equals(CommandMessageID.GET_JOB_STATUS)) {
                this.getJobStatus((String)mailMessage.getObjectElement(0));
            } else if (!mid.equals(CommandMessageID.GET_JOBMANAGER_STATUS)) {
                if (mid.equals(CommandMessageID.FLUSH_SYSTEM)) {
                    this.flushSystem();
                } else if (this.m_sysLogMessageHandler != null) {
                    this.m_sysLogMessageHandler.logMessage(mailMessage);
                }
            }
        } catch (JobNotFoundException tx) {
            dc.exception(tx);
        }
    }

    /**
     * Lowers the requested cap to the affinity cap when one exists; for a request of 8 with an
     * affinity cap of 3 the cap becomes 3. A negative result is stored and passed to the pool but
     * not to the counter, which keeps its previous limit. Synchronized on this, so it does not
     * interleave with canSubmitJob or createJobName.
     */
    public void setMaxConcurrentJobs(int maxConcurrentJobs) {
    	synchronized ( this ) {
    		checkAffinity();
    		if ( m_affinityResult.m_maxJobs != -1 ) {
    			if ( m_affinityResult.m_maxJobs < maxConcurrentJobs ) {
    				maxConcurrentJobs = m_affinityResult.m_maxJobs;
    			}
    		}
    		if (maxConcurrentJobs >= 0) {
    			m_runningJobCounter.setMaxJobs(maxConcurrentJobs);
    		}
    		m_maxConcurrentJobs = maxConcurrentJobs;
    		// The pool only grows, so lowering the cap leaves surplus runner threads that simply
    		// fail to get a slot from the counter.
    		m_jobRunnerPool.resetMaxConcurrentJobs(m_maxConcurrentJobs);
    	}
    }

    public int getMaxConcurrentJobs() {
        return m_maxConcurrentJobs;
    }

    /**
     * Builds the job's ComponentManager up front, attaches it to the record and queues the record
     * without waiting, returning the manager so the caller can follow the job; the runner thread
     * reuses that manager.
     */
    public Job startJob(JobRecord jr)
    throws JobInitException {
    	ComponentManager mgr = new ComponentManager(this, jr);
    	jr.setComponentManager(mgr);
    	submitJob(jr, false);
    	return mgr;
    }

    /**
     * Runs a job on the calling thread and returns only after it completes. It takes a run slot
     * directly when one is free; otherwise it queues the job and blocks until a runner thread
     * hands over a slot or stopJob ends it.
     */
    public void runJob(JobRecord jr)
    throws JobInitException {
    	DebugContext dc = m_dcRunJob;
    	dc.entry();
        String jobName = jr.getJobName();
        // Flush mode is reported as a JobInitException rather than a denial mail, so the caller
        // sees the refusal as an exception.
        if (m_flush == true) {
        	Message skMsg = new Message(JobManagerMessageID.FLUSH_MODE,jobName);
        	FlushModeMessage applicationMessage = new FlushModeMessage( jobName);
            JobInitException x = new JobInitException(skMsg);
            x.setBaseMessage(applicationMessage);
            throw x;
        }
        // requestPermissionToStartJob already counts the slot when it returns true, so every
        // failure after this point must give it back.
        if (!m_runningJobCounter.requestPermissionToStartJob()) {
            if (dc.isEnabled(5)) {
            	dc.log(5, "Max jobs already running, waiting to run Job <"+jobName+">");
            }
            QueueStateEnum qse = canSubmitJob();
            jr.setQueueState(qse);
            if (qse != QUEUE_STATE_ACCEPT) {
                if (dc.isEnabled(1)) {
                    dc.log(1, "Queue is currently not accepting new jobs <{0}>",
                    jobName + ", " + qse.toString());
                }
                Message skMsg = new Message(JobMessageID.JOB_SUBMIT_DENIED,
                jobName, qse.toString());
                JobSubmitDeniedMessage applicationMessage =  new JobSubmitDeniedMessage( jobName, qse.toString());
                if (m_sysLogMessageHandler !=  null ) {
                    sendMessage(skMsg, applicationMessage, true);
                }
                else {
                    sendMessage(skMsg, applicationMessage, false);
                }
                jr.setStatus(JobRecord.DENIED);
                if (qse == QUEUE_STATE_DENY_HEAP_LIMIT) {
                    jr.setCompletionCode(CompletionCode.TASK_EXECUTION_DENIED_INSUFFICIENT_RESOURCES);
                } else {
                    jr.setCompletionCode(CompletionCode.TASK_EXECUTION_DENIED);
                }
                jr.notifyJobIsDone();
                return;
            }
            // The queuedJob monitor is taken before the job becomes visible in the queue, and wait
            // releases it, so a runner thread's notify cannot arrive before this thread is
            // waiting. The runner thread that dequeues it has already taken the run slot for this
            // job.
            QueuedJob queuedJob = new QueuedJob(jr, false);
            synchronized (queuedJob) {
                synchronized (m_waitingJobsQueue) {
                    m_allUncompletedJobs.put(jobName, JOB_STATE_QUEUED);
                    this.m_waitingJobsQueue.addLast(queuedJob);
                }
                try {
                    queuedJob.wait();
                }
                catch (InterruptedException x) {}
            }
            // A job stopped while queued is already done and is not run.
            synchronized (m_waitingJobsQueue) {
                if (jr.isJobDone()) {
                    return;
                }
            }
        }
        if (dc.isEnabled(5)) {
        	dc.log(5, "Starting to run Job <"+jobName+">");
        }
        Job m = null;
        try {
            m = new ComponentManager(this, jr);
            this.addJobVariablesToJob(m, false);
        }
        catch (JobInitException x) {
            // Returns the slot taken above, since a job that fails to build never sends STOPPED.
            this.m_runningJobCounter.jobCompleted();
        	dc.log(1, "Job Initialization failed for Job <{0}>", jobName);
        	dc.exception(x);
            throw x;
        }
        synchronized (this.m_waitingJobsQueue) {
            this.m_allUncompletedJobs.put(jobName, JOB_STATE_RUNNING);
            this.m_runningJobsMap.put(jobName, m);
        }
        // A profiling thread is attached only while profiling jobs remain, so heap statistics
        // cover just the first configured number of jobs.
        JobProfilingParm jobProfilingParm = m_parameters.getJobProfiling();
        if (jobProfilingParm.getEnabled()) {
        	if (m_profilingCounter.getCounter() != -1) {
        		int interval = jobProfilingParm.getSleepInterval();
        		JobProfilingThread profilingThread = new JobProfilingThread(jr, m_profilingStats, interval);
        		jr.setJobProfilingThread(profilingThread);
        	}
        }
        // startJob launches the job and waitForJobToComplete blocks this thread until the record
        // is marked done.
        m.startJob(m_keyToRun);
        jr.waitForJobToComplete();
        // Counts down profiling jobs; with a job count of 3 the counter goes 3, 2, 1, 0 and the
        // next completion sets it to -1, recomputes the cap from the collected statistics and logs
        // the override. With a count of 0 the first completion does it.
        if (jobProfilingParm.getEnabled()) {
        	if (m_profilingCounter.getCounter() != -1) {
        		if (m_profilingCounter.getCounter() > 0) {
        			m_profilingCounter.decrement();
        		}
        		else {
            		if (m_profilingCounter.getCounter() == 0) {
            			m_profilingCounter.setCounter(-1);
                        int newMaxConcurrentJobs = determineMaxConcurrentJobs();
                        setMaxConcurrentJobs(newMaxConcurrentJobs);
                        D2eProcess.getInstance();
                        MessageFormatEnum messageFormat = D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat();
                        if (m_sysLogMessageHandler != null) {
                            if (jobProfilingParm.getLogStatistics()) {
                                long currentHeap = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                                if ( messageFormat == MessageFormatEnum.CLASSIC ) {
                                    m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.JOB_PROFILING_STATS, new Long(m_profilingStats.getInitialHeap()), new Long(currentHeap), new Long(m_profilingStats.getMaxUsed())));
                                } else {
                                    JobManagerMessages.issueJobProfilingStats( m_sysLogMessageHandler, 
                                            new Long(m_profilingStats.getInitialHeap()).toString() , 
                                            new Long(currentHeap).toString(), 
                                            new Long(m_profilingStats.getMaxUsed()).toString());
                                }
                            }
                            if ( messageFormat == MessageFormatEnum.CLASSIC ) {
                                m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.MAXCONCURRENTJOBS_OVERRIDE, new Integer(newMaxConcurrentJobs)));
                            } else {
                                JobManagerMessages.issueMaxConcurrentJobsOverride( m_sysLogMessageHandler, 
                                        new Integer(newMaxConcurrentJobs).toString() );
                            }
                        }
                    }
        		}
        	}
        }
        dc.exit();
    }

    /**
     * Handles ERROR mail by removing the job's state and, for a running job, its running-map
     * entry; a missing state is expected for jobs that failed before launch. It returns no run
     * slot; callers that fail a job before launch do that themselves. In flush mode it triggers
     * shutdown when no job is left.
     */
    private final void handleErroredJob(JobMessage jm) {
    	DebugContext dc = m_dcHandleErroredJob;
    	String jobName = jm.getJobRecord().getJobName();
        synchronized (m_waitingJobsQueue) {
            JobStateEnum jse = (JobStateEnum)m_allUncompletedJobs.remove(jobName);
            if (jse == null) {
                dc.log(1, "Job <{0}> was not found in the main map, hopefully it failed on initialization", jobName);
            } else if (jse.equals(JOB_STATE_RUNNING)) {
                Job job = (Job)this.m_runningJobsMap.remove(jobName);
            } else if (dc.isEnabled(1)) {
                dc.log(1, "Unexepected Job State for Job <" + jobName + ">: " + jse.toString());
            } 
            if (m_flush == true) {
                if (m_allUncompletedJobs.isEmpty()) {
                    if (dc.isEnabled(9)) {
                        dc.log(9, "Flush mode is on, no more jobs around, shutdown now");
                    }
                    shutdownSystem();
                } else if (dc.isEnabled(9)) {
                    dc.log(9, "Flush mode is on, still jobs around");
                }
            }
        }
    }

    /**
     * Handles STOPPED mail: returns the run slot unless the job is a transferJob sub-job, drops
     * the job from the state and running maps and, in flush mode, shuts down once nothing is left.
     * Exceptions are traced and swallowed.
     */
    private final void handleCompletedJob(JobMessage jm) {
        Job job = null;
        JobStateEnum jse = null;
        String jobName = "";
        DebugContext dc = m_dcHandleCompletedJob;
        try {
            jobName = jm.getJobRecord().getJobName();
            synchronized (m_waitingJobsQueue) {
            	// Removing from m_subJobsMap both tests for a sub-job and forgets it; a main job
            	// gives null here and frees its slot, which also wakes one waiting runner thread.
            	boolean isMainJob = m_subJobsMap.remove(jobName) == null;
            	if (isMainJob) {
            		m_runningJobCounter.jobCompleted();
            	}
                jse = (JobStateEnum)m_allUncompletedJobs.remove(jobName);
                // Sub-jobs get no state entry, so they arrive here; the running-map entry is still
                // removed.
                if (jse == null) {
                    m_runningJobsMap.remove(jobName);
                    dc.log(1, "Job <{0}> not found!", jobName);
                } else {
		            job = (Job)m_runningJobsMap.remove(jobName);
		            if (m_flush == true )
		            {
		                if (m_allUncompletedJobs.isEmpty() )
		                {
		                    if ( dc.isEnabled(9))
		                    {

		                        dc.log( 9, "Flush mode is on, no more jobs around, shutdown now" );
		                    }
		                    shutdownSystem();
		                }
		                else {
		                    if ( dc.isEnabled( 9 ) )
		                    {
		                        dc.log( 9,  "Flush mode is on, still jobs around" );
		                    }
		                }
		            }
	            }
            }
            if ( jm != null && this.m_sysLogMessageHandler != null ) {
            	m_sysLogMessageHandler.logMessage(jm);
            }
        }
        catch (Exception x) {
        	dc.exception(x);
        }
        if (dc.isEnabled(5)) {
        	dc.log(5, "Finished Job <"+jobName+">");
        }
    }

    /**
     * Runs jr2 as a sub-job of the running job jr1 on the calling thread and blocks until it
     * completes. jr1 must be in the running map, otherwise IllegalArgumentException. The sub-job
     * uses no run slot and gets no state entry, only running-map and sub-job entries.
     */
    public void transferJob(JobRecord jr1, JobRecord jr2)
    throws JobInitException {
        Job job2 = null;
        synchronized (this.m_waitingJobsQueue) {
            Job job1 = (Job)this.m_runningJobsMap.get(jr1.getJobName());
            if (job1 == null) {
                throw new IllegalArgumentException("Cannot transfer to sub-ticket");
            }
        }
        // Reuses a ComponentManager already attached to jr2, for example by startJob, and builds
        // one only when none exists.
        if ((job2 = jr2.getComponentMangager()) == null) {
            job2 = new ComponentManager(this, jr2);
        }
        this.addJobVariablesToJob(job2, false);
        synchronized (this.m_waitingJobsQueue) {
            this.m_subJobsMap.put(jr2.getJobName(), jr2);
            this.m_runningJobsMap.put(jr2.getJobName(), job2);
        }
        // The monitor of jr1's job name string is held while the sub-job runs, so transfers
        // locking that same String object run one at a time.
        synchronized (jr1.getJobName()) {
        	job2.startJob(m_keyToRun);
            jr2.waitForJobToComplete();
        }
    }

    /**
     * Named, indexed job state built on EnumerationValue; only the five constants above are
     * created.
     */
    static  class JobStateEnum
    extends EnumerationValue {
        JobStateEnum(int newIndex, String newName) {
            super(newIndex, newName);
        }
    }

    /**
     * Public so callers can compare the queue state stored on a JobRecord.
     */
    public static class QueueStateEnum
    extends EnumerationValue {
        QueueStateEnum(int id, String description) {
            super(id, description);
        }
    }

    /**
     * Queue entry for one job. runUsingJobRunnerThread is true for jobs from submitJob, which a
     * runner thread executes, and false for jobs from runJob, whose own caller thread waits on
     * this object and is woken by notify.
     */
    class QueuedJob {
        JobRecord m_jobRecord;
        boolean m_runUsingJobRunnerThread = false;

        QueuedJob(JobRecord jr, boolean runUsingJobRunnerThread) {
            this.m_jobRecord = jr;
            this.m_runUsingJobRunnerThread = runUsingJobRunnerThread;
        }

        final JobRecord getJobRecord() {
            return this.m_jobRecord;
        }

        final boolean runUsingJobRunnerThread() {
            return this.m_runUsingJobRunnerThread;
        }
    }

    /**
     * Counts jobs holding a run slot against a limit; all changes happen under the queue monitor,
     * so checks and increments cannot interleave with queue changes.
     */
    class RunningJobCounter {
        int m_runningJobs = 0;
        int m_maxRunningJobs = 5;

        RunningJobCounter() {
        }

        final void setMaxJobs(int max) {
            this.m_maxRunningJobs = max;
        }

        /**
         * Frees one slot, never going below zero, and wakes one waiter on the queue monitor when
         * jobs are queued, so a runner thread can take the next one.
         */
        final void jobCompleted() {
        	DebugContext dc = m_dcRunningJobCounter;
            synchronized (JobManager.this.m_waitingJobsQueue) {
                if (this.m_runningJobs > 0) {
                    --this.m_runningJobs;
                    if (dc.isEnabled(5)) {
                        dc.log(5, "Total jobs running is down to " + this.m_runningJobs + "; queued=" + m_waitingJobsQueue.size());
                    }
                }
                if (JobManager.this.m_waitingJobsQueue.size() > 0) {
                    JobManager.this.m_waitingJobsQueue.notify();
                }
            }
        }

        /**
         * Takes a slot when fewer than the limit are in use; with a limit of 5 and 4 running it
         * returns true and the count becomes 5, and the next caller gets false and must queue.
         */
        final boolean requestPermissionToStartJob() {
        	DebugContext dc = m_dcRunningJobCounter;
            synchronized (JobManager.this.m_waitingJobsQueue) {
                if (this.m_runningJobs < this.m_maxRunningJobs) {
                    ++this.m_runningJobs;
                    if (dc.isEnabled(5)) {
                        dc.log(5, "Total jobs running is up to " + this.m_runningJobs + "; queued=" + m_waitingJobsQueue.size());
                    }
                    return true;
                }
                if (dc.isEnabled(5)) {
                	dc.log(5, "Needing to queue; queued=" + m_waitingJobsQueue.size());
                }
                return false;
            }
        }
    }

    /**
     * Worker that repeatedly waits on the queue monitor for a job and a free slot; jobs queued by
     * submitJob are run by the worker, jobs queued by runJob are handed back to their waiting
     * caller.
     */
    class JobRunnerThread extends Thread {
        JobManager m_jobManager;
        JobRecord m_jobToRun = null;
        int m_idNumber;
        boolean m_keepRunning = true;
        int m_totalJobsRan = 0;
        
        JobRunnerThread(JobManager jobManager, int idNumber) {
            this.m_jobManager = jobManager;
            this.m_idNumber = idNumber;
        	setName("d2e-JobRunnerThread-"+idNumber);
        }
        
        final void setJobToRun(JobRecord jr) {
            this.m_jobToRun = jr;
        }
        
        /**
         * Launches one job without waiting for it to complete; the slot is given back later
         * through STOPPED mail. Moves QUEUED or TRANSFERRING state to RUNNING and enters the job
         * in the running map; a job found HELD is not launched and its slot is freed at once. With
         * no state entry the job is launched without map entries.
         */
        private final void runJob(JobRecord jobToRun) throws Exception {
        	Job job = jobToRun.getComponentMangager();
        	if (job == null) {
            	job = new ComponentManager(this.m_jobManager, jobToRun);
        	}
            String jobName = job.getJobName();
            JobManager.this.addJobVariablesToJob(job, false);
            boolean doLaunchJob = true;
            synchronized (JobManager.this.m_waitingJobsQueue) {
                JobStateEnum jse = (JobStateEnum)JobManager.this.m_allUncompletedJobs.remove(jobName);
                if (jse != null) {
                    if (jse.equals(JOB_STATE_QUEUED) || jse.equals(JOB_STATE_TRANSFERRING)) {
                        JobManager.this.m_allUncompletedJobs.put(jobName, JOB_STATE_RUNNING);
                        JobManager.this.m_runningJobsMap.put(jobName, job);
                    } else if (jse.equals(JOB_STATE_HELD)) {
                        doLaunchJob = false;
                        JobManager.this.m_runningJobCounter.jobCompleted();
                    }
                }
            }
            if (doLaunchJob) {
                try {
                	job.startJob(JobManager.this.m_keyToRun);
                }
                catch (Throwable x) {
                    try {
                        JobManagerMessages.issueJobManagerException(JobManager.this.m_sysLogMessageHandler, m_jobToRun.getJobName() + " ended with exception", x );
                    } catch (Throwable x2) {
                        x2.printStackTrace();
                    }
                }
            }
        }
        
        @Override
        public void run() {
        	DebugContext dc = m_dcJobRunnerThreadRun;
            while(m_keepRunning) {
                if (m_jobToRun != null) {
                	try {
                        runJob(m_jobToRun);
                        m_totalJobsRan++;
                	} catch (Throwable x) {
                        String jobName = m_jobToRun.getJobName();
                        synchronized (m_waitingJobsQueue) {
                        	m_allUncompletedJobs.remove(jobName);
                            m_runningJobCounter.jobCompleted();
                        }
                        dc.exception(x);
                        if (JobManager.this.m_sysLogMessageHandler != null) {
                       	 D2eProcess.getInstance();
                       	if (D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
                            {
                       	    JobManager.this.m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.JOB_START_FAILED, new Object[]{m_jobToRun.getJobName(), ExceptionUtil.getLocalizedMessage(x)}));
                           } else {
                               JobManagerMessages.issueJobStartFailed( JobManager.this.m_sysLogMessageHandler, m_jobToRun.getJobName(), ExceptionUtil.getLocalizedMessage(x));                                
                           }
                        }
                        // The job never started, so no STOPPED comes: its end is told here as
                        // the ERROR that handleErroredJob expects of a job failed in init.
                        m_jobToRun.setStatus(JobRecord.ERRORED);
                        sendMessage(new JobMessage(JobMessageID.ERROR, m_jobToRun, new Object[]{JobManagerMessageID.JOB_START_FAILED.toString(), ExceptionUtil.getLocalizedMessage(x)}), null, false);
                        m_jobToRun.notifyJobIsDone();
                	}
                	m_jobToRun = null;
                }
                if (!m_keepRunning) {
                    break;
                }
                if ( m_flush == true )
                {
                    stopThread();
                    break;
                }
                synchronized(m_waitingJobsQueue) {
                    if (!m_keepRunning) {
                        break;
                    }
                    // Both conditions are needed: a queued job and a slot from the counter, which
                    // is taken here on behalf of whichever thread will run the job.
                    if (!m_waitingJobsQueue.isEmpty() && m_runningJobCounter.requestPermissionToStartJob()) {
                        JobManager.QueuedJob job = (JobManager.QueuedJob)JobManager.this.m_waitingJobsQueue.removeFirst();
                        String jobName = job.getJobRecord().getJobName();
                        JobStateEnum jse = (JobStateEnum)JobManager.this.m_allUncompletedJobs.remove(jobName);
                        if (jse == null) {
                            dc.log(1, "Job <{0}> was not found in the main map!!!", jobName);
                        } else if (jse.equals(JOB_STATE_QUEUED)) {
                            if (dc.isEnabled(9)) {
                                dc.log(9, "Job <" + jobName + "> is changing states from 'Queued' to 'Transferring'");
                            }
                            JobManager.this.m_allUncompletedJobs.put(jobName, JOB_STATE_TRANSFERRING);
                        } else if (dc.isEnabled(1)) {
                            dc.log(1, "Unexpected state for job <" + jobName + ">: " + jse.toString());
                        }
                        // Caller-run jobs are notified on their own QueuedJob monitor; the runner
                        // thread keeps looking for work on its next pass.
                        if (!job.runUsingJobRunnerThread()) {
                            synchronized (job) {
                                job.notify();
                            }
                        } else {
                            // When more jobs wait, one more thread is woken so the queue keeps
                            // draining without waiting for the next completion or submission.
                            m_jobToRun = job.getJobRecord();
                            if (!JobManager.this.m_waitingJobsQueue.isEmpty()) {
                            	JobManager.this.m_waitingJobsQueue.notify();
                            }
                        }
                    } else {
                        try {
                        	// Woken by submitJob, by jobCompleted, by the handoff above or by pool
                        	// shutdown; an interrupt is printed and the loop goes round again.
                        	JobManager.this.m_waitingJobsQueue.wait();
                        } catch (InterruptedException x) {
                            x.printStackTrace();
                        }
                    }
                }
            }
            if (dc.isEnabled(5)) {
                dc.log(5, "JobRunnerThread " + m_idNumber + " is quitting, total jobs ran = " + m_totalJobsRan + ", " + new Date(System.currentTimeMillis()).toString());                        
            }
        }
        
        /**
         * Only sets the flag; a thread blocked in wait needs the notifyAll in shutDown to see it.
         */
        final void stopThread() {
        	DebugContext dc = m_dcJobRunnerThreadRun;
        	if (dc.isEnabled(5)) {
        		dc.log(5, "JobRunnerThread " + m_idNumber + " is being told to stop, total jobs ran = " + m_totalJobsRan + ", " + new Date(System.currentTimeMillis()).toString());
        	}

        	m_keepRunning = false;
        }

    }

    /**
     * Fixed set of runner threads numbered from 1, sized to the first cap and grown when the cap
     * rises.
     */
    class JobRunnerPool {
        private JobRunnerThread[] m_allJobRunners;
        
        JobRunnerPool(int maxConcurrentJobs) {
        	m_allJobRunners = new JobRunnerThread[maxConcurrentJobs];
        	for (int i = 0; i < maxConcurrentJobs; i++) {
            	JobRunnerThread thread = new JobRunnerThread(JobManager.this, i+1);
            	m_allJobRunners[i] = thread;
            	thread.start();
        	}
        }
        
        /**
         * Flags every thread first, then wakes all waiters in one notifyAll so each sees its flag
         * at the check inside the monitor, then joins each thread; a thread busy in a job's
         * startJob call is joined only after that call returns.
         */
        final void shutDown() {
        	JobRunnerThread[] runners = m_allJobRunners;
        	for (int i = 0; i < runners.length; i++) {
        		JobRunnerThread thread = runners[i];
        		if  (thread != null) {
        			thread.stopThread();
        		}
        	}
        	synchronized (m_waitingJobsQueue) {
        		m_waitingJobsQueue.notifyAll();
        	}
        	for (int i = 0; i < runners.length; i++) {
        		JobRunnerThread thread = runners[i];
        		try {
        			if (thread != null) {
        				thread.join();
        			}
        		} catch (Exception x) {
        			logException(x, "Error while stopping JobRunnerThread");
        		}
        	}
        }
        
        /**
         * Grows only: going from 3 to 5 keeps threads 1 to 3 and starts threads 4 and 5; a smaller
         * or equal value changes nothing.
         */
        private final void resetMaxConcurrentJobs(int newValue) {
        	if (newValue > m_allJobRunners.length) {
            	JobRunnerThread[] newRunners = new JobRunnerThread[newValue];
            	for (int i = 0; i < newRunners.length; i++) {
            		JobRunnerThread thread;
            		if (i < m_allJobRunners.length) {
            			thread = m_allJobRunners[i];
            		} 
            		else {
            			thread = new JobRunnerThread(JobManager.this, i+1);
            			thread.start();
            		}
            		newRunners[i] = thread;
            	}
            	m_allJobRunners = newRunners;
        	}
        }
    } //JobRunnerPool

    /**
     * Daemon thread that prints the status report repeatedly, so it never keeps the JVM alive on
     * its own.
     */
    public class DebugStatusThread extends Thread {
        DebugStatusThread() {
            this.setDaemon(true);
        }

        private boolean m_keepRunning = true;

        @Override
        public void run() {
        	DebugContext dc = m_dcDebugStatusThread;
            // The debug level also serves as the pause in ms between reports; at level 50 a report
            // is written about every 50 ms.
            int sleepTime = dc.getLevel();
            while (this.m_keepRunning) {
                try {
                    JobManager.this.issueDebugStatus(dc);
                    Thread.sleep(sleepTime);
                }
                catch (Exception x) {
                	dc.exception(x);
                }
            }
        }
    }
    
    /**
     * Number of profiling jobs left, with -1 meaning profiling is over or was never set up; every
     * access is synchronized on the counter so the runJob and submitJob threads see each other's
     * changes.
     */
    class JobProfilingCounter {
        private int m_counter = -1;
        
        public JobProfilingCounter() {
        }
        
        public void setCounter(int value) {
        	synchronized (this) {
        		m_counter = value;
        	}
        }
        
        public int getCounter() {
        	synchronized (this) {
        		return m_counter;
        	}
        }
        
        public void decrement() {
        	synchronized (this) {
        		m_counter--;
        	}
        }
    }

    /**
     * Result of the last processor check: whether the processor count is acceptable and the job
     * cap it allows, -1 for no cap and 0 for refusing all submissions in submitJob.
     */
    class AffinityResult {
        private int m_maxJobs = 1;
        private boolean m_coresOk = false;
        
        public AffinityResult(boolean coresOk, int maxJobs) {
            this.m_maxJobs = maxJobs;
            this.m_coresOk = coresOk;
        }
        
        public void setMaxJobs(int n) {
            m_maxJobs = n;
        }
        
        public int getMaxJobs() {
            return m_maxJobs;
        }
        
        public void setCoresOk(boolean b) {
            m_coresOk = b;
        }
        
        public boolean isCoresOk() {
            return m_coresOk;
        }
    }
    
    /**
     * Decides whether a new job may wait in the queue. The queue test denies when, say, 10 jobs
     * wait and the limit is 10; the heap test runs afterwards and wins, e.g. 600 MB used of 1000
     * MB is 60%, which denies with a 60% limit.
     */
    protected synchronized QueueStateEnum canSubmitJob() {
    	QueueStateEnum acceptNewJobs = QUEUE_STATE_ACCEPT;
        
    	CheckQueuedJobsParm checkQueuedJobsParm = m_parameters.getCheckQueuedJobs();
    	if (checkQueuedJobsParm.getEnabled()) {
    		if (m_waitingJobsQueue.size() >= checkQueuedJobsParm.getMaxQueuedJobs()) {
    			acceptNewJobs = QUEUE_STATE_DENY_QUEUE_LIMIT;
    		}
		}
    	
    	CheckHeapUsageParm checkHeapParm = m_parameters.getCheckHeapUsage();
    	if (checkHeapParm.getEnabled()) {
	        long heapUsed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	        double heapUsedPercent = heapUsed / (double)determineMaxMemory() * 100;
	        double maxHeapPercent = checkHeapParm.getMaxHeapPercent();
	        if (heapUsedPercent >= maxHeapPercent) {
	        	acceptNewJobs = QUEUE_STATE_DENY_HEAP_LIMIT;
	        }
        }
    	
        return acceptNewJobs;
    }
    
    /**
     * waitForCompletion blocks on the record until it is marked done, whichever path ran it.
     */
    public void submitJob(JobRecord jr, boolean waitForCompletion) {
    	submitJob(jr);
    	if (waitForCompletion) {
    		jr.waitForJobToComplete();
    	}
    }
    
    /**
     * Submits a job. While profiling jobs remain, the job runs at once on this thread through
     * runJob, holding this object's monitor so profiling jobs run one by one. Otherwise the job is
     * refused in flush mode or when the affinity cap is 0, denied when canSubmitJob says so, or
     * else queued for a runner thread.
     */
    public void submitJob(JobRecord jr) {
    	DebugContext dc = m_dcSubmitJob;
        String jobName = jr.getJobName();
    	dc.log(9, "Job <{0}> is being submitted", jobName);
        
        // Any affinity cap, even an unlimited-sounding one above zero, turns on the tuning
        // override.
        if (m_affinityResult.getMaxJobs() != -1) {
        	TuningParm.setOverrideEnabled(true);
        }
        
        JobProfilingParm jobProfilingParm = m_parameters.getJobProfiling();
        
        // The counter is tested again inside the monitor because a profiling job finishing in
        // another thread may have set it to -1 meanwhile.
        if (jobProfilingParm.getEnabled() && m_profilingCounter.getCounter() != -1) {
        	synchronized (this) {
        		// In case we're switching to not profiling mode in the middle of this method
        		if (m_profilingCounter.getCounter() != -1) {
        			D2eProcess.getInstance();
        			MessageFormatEnum messageFormat = D2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat();
	        		if (m_profilingCounter.getCounter() > 0) {
	        			try {
	        				runJob(jr);
	        				return;
	        			} catch (JobInitException x) {
	        				synchronized (m_waitingJobsQueue) {
	        					m_allUncompletedJobs.remove(jobName);
	        				}
		        			dc.exception(x);
	        				if (m_sysLogMessageHandler != null) {
	            				if ( messageFormat == MessageFormatEnum.CLASSIC ) {
	            					m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.JOB_START_FAILED, new Object[] {jobName, ExceptionUtil.getLocalizedMessage(x)}));
	            				} else {
	            				    JobManagerMessages.issueJobStartFailed( m_sysLogMessageHandler, jobName, ExceptionUtil.getLocalizedMessage(x)); 
	            				}
	        				}
	        			}
	        		}
		        	else {
		        		// A counter of 0 here means the profiling jobs are done: profiling is
		        		// switched off, the cap is recomputed from the collected statistics and
		        		// logged, and the job goes on down the normal submission path.
		        		m_profilingCounter.setCounter(-1);
		                int newMaxConcurrentJobs = determineMaxConcurrentJobs();
		                setMaxConcurrentJobs(newMaxConcurrentJobs);
		                if (m_sysLogMessageHandler != null) {
		                    if (jobProfilingParm.getLogStatistics()) {
		                        long currentHeap = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		                        if ( messageFormat == MessageFormatEnum.CLASSIC ) {
		                            m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.JOB_PROFILING_STATS, new Long(m_profilingStats.getInitialHeap()), new Long(currentHeap), new Long(m_profilingStats.getMaxUsed())));
		                        }
		                        else {
		                            JobManagerMessages.issueJobProfilingStats( m_sysLogMessageHandler, 
		                                    new Long(m_profilingStats.getInitialHeap()).toString() , 
		                                    new Long(currentHeap).toString(), 
		                                    new Long(m_profilingStats.getMaxUsed()).toString() );
		                        }
		                    }
		                    if ( messageFormat == MessageFormatEnum.CLASSIC )
		                    {
		                        m_sysLogMessageHandler.logMessage(new Message(JobManagerMessageID.MAXCONCURRENTJOBS_OVERRIDE, new Integer(newMaxConcurrentJobs)));                            
		                    }
		                    else {
		                        JobManagerMessages.issueMaxConcurrentJobsOverride( m_sysLogMessageHandler, new Integer(newMaxConcurrentJobs).toString() );
		                    }
		                }
		            }
        		}
            }
        }
        // Denied records are marked done at once so any caller in waitForJobToComplete returns.
        if (m_flush == true || m_affinityResult.getMaxJobs() == 0) {
        	if (m_flush == true) {
        		dc.log(1, "Flush mode is on, Cannot accept Job submission for Job <{0}>", jobName);
        	}
        	else
        		if (m_affinityResult.getMaxJobs() == 0) {
        		dc.log(1, "According to affinity checking, Cannot accept Job submission for Job <{0}>", jobName);
        	}
        	JobMessage skMsg =  new JobMessage(JobMessageID.NO_NEW_JOBS_ALLOWED, jr);
        	NoNewJobsAllowedMessage applicationMessage =  new NoNewJobsAllowedMessage( jr.toString() );
            if (m_sysLogMessageHandler != null ) {
                sendMessage(skMsg, applicationMessage, true);
            }
            else {
                sendMessage(skMsg, applicationMessage, false);
            }
            jr.setStatus('D');
            jr.setCompletionCode(CompletionCode.TASK_EXECUTION_DENIED);
            jr.notifyJobIsDone();
            return;
        }
        QueueStateEnum qse = canSubmitJob();
        jr.setQueueState(qse);
        if (qse != QUEUE_STATE_ACCEPT) {
            if (dc.isEnabled(1)) {
                dc.log(1, "Queue is currently not accepting new jobs <{0}>",
                jobName + ", " + qse.toString());
            }
            Message skMsg = new Message(JobMessageID.JOB_SUBMIT_DENIED,
            jobName, qse.toString());
            JobSubmitDeniedMessage applicationMessage =  new JobSubmitDeniedMessage( jobName, qse.toString());
            sendMessage(skMsg, applicationMessage, true);
            jr.setStatus(JobRecord.DENIED);
            if (qse == QUEUE_STATE_DENY_HEAP_LIMIT) {
                jr.setCompletionCode(CompletionCode.TASK_EXECUTION_DENIED_INSUFFICIENT_RESOURCES);
            } else {
                jr.setCompletionCode(CompletionCode.TASK_EXECUTION_DENIED);
            }
            jr.notifyJobIsDone();
            return;
        }
        // true marks the entry for a runner thread to execute rather than hand back to a waiting
        // caller.
        QueuedJob queuedJob = new QueuedJob(jr, true);
        // A job with no name is only logged; it is not queued and gets no state entry.
        if ( jobName == null || jobName.equals("") ) {
        	dc.log(1, "Job name cannot be null");
        } else {
            // Told before the job can start, so QUEUED always comes ahead of STARTED.
            sendMessage(new JobMessage(JobMessageID.QUEUED, jr), null, false);
       	 // The state entry and the queue entry are added together under the monitor, and notify
       	 // wakes one idle runner thread to take the job.
       	 synchronized (m_waitingJobsQueue) {
                m_allUncompletedJobs.put(jobName, JOB_STATE_QUEUED);
                m_waitingJobsQueue.add(queuedJob);
                m_waitingJobsQueue.notify();
            }
        }
    }

    /**
     * Counts completions and calls System.gc on each multiple of the configured interval; with an
     * interval of 10, the 10th, 20th and 30th calls trigger it.
     */
    public void invokeGcIfNeeded(JobRecord jr) {
    	JvmGarbageCollectionParm jvmGcParm = m_parameters.getJvmGarbageCollection();
    	if (jvmGcParm.getInvokeGcOnJobCompletion()) {
        	m_gcJobCounter += 1;
        	if (m_gcJobCounter % jvmGcParm.getJobCountInterval() == 0) {
        		System.gc();
        	}
    	}
    }
    
    public void setJobVariables(Properties p) {
    	m_jobVariables = p;
    }
    
    public void addJobVariablesToJob(Job job) {
    	addJobVariablesToJob(job, true);
    }

    /**
     * Copies each process-wide variable into the job's properties; with overrideExisting false a
     * value the job already has is kept, with true it is overwritten. Nothing is copied when no
     * variables were set.
     */
    public void addJobVariablesToJob(Job job, boolean overrideExisting) {
    	Properties jobVariableProps = job.getJobVariableProperties();
        if (m_jobVariables != null) {
        	Enumeration enumProp = m_jobVariables.keys();
        	while(enumProp.hasMoreElements()) {
        		String propName = (String)enumProp.nextElement();
        		if (overrideExisting || !jobVariableProps.containsKey(propName)) {
        			jobVariableProps.setProperty(propName, m_jobVariables.getProperty(propName));
        		}
        	}
        }
    }

    /**
     * Looks up Runtime.maxMemory by reflection and returns its result when the call succeeds; the
     * configured heap size in bytes, or 0 when heap checking is off, is returned only if that
     * lookup fails.
     */
    final long determineMaxMemory() {
    	CheckHeapUsageParm checkHeapParm = m_parameters.getCheckHeapUsage();
    	long returnValue = 0;
    	if (checkHeapParm.getEnabled()) {
            returnValue = checkHeapParm.getHeapSize() * 1024 * 1024;        		
    	}
        Runtime rt = Runtime.getRuntime();
        Class runtimeClass = rt.getClass();
        try {
            Method maxMemoryMethod = runtimeClass.getMethod("maxMemory");
            try {
                returnValue = (Long)maxMemoryMethod.invoke(rt);
            } 
            catch (IllegalAccessException x) {
            }
            catch (IllegalArgumentException x) {
            }
            catch (InvocationTargetException x) {
            }
        } 
        catch (NoSuchMethodException x) {
        }

        return returnValue;
    }

    /**
     * Combines three limits by taking the smallest that applies: the configured maximum, the
     * affinity cap unless it is -1, and, with profiling on, a profiling cap that is 1 while
     * profiling jobs remain. For config 8, affinity -1 and profiling on and still running, the
     * result is min(8, 1) = 1.
     */
    final int determineMaxConcurrentJobs() {
        int maxJobs = -1;
        if (m_affinityResult == null) {
            checkAffinity();
        }
        maxJobs = m_affinityResult.getMaxJobs();

        int jobProfileValue = 0;
        int configMaxJobValue = m_parameters.getMaxConcurrentJobs();
        JobProfilingParm jobProfilingParm = m_parameters.getJobProfiling();
        if (jobProfilingParm.getEnabled()) {
        	if (m_profilingCounter.getCounter() != -1) {
        		jobProfileValue = 1;
        	}
        	else {
           		if (m_profilingMaxJobs == 0) {
           			// Reserve some memory
                	CheckHeapUsageParm checkHeapParm = m_parameters.getCheckHeapUsage();
                	float reserve = 1;
                	if (checkHeapParm.getEnabled()) {
                		reserve = checkHeapParm.getMaxHeapPercent() / 100.0F;
                	}
                    long currentHeap = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
               		// After profiling, the cap is usable heap over peak use per job; with an 80%
               		// limit, 1000 MB max heap, 200 MB in use and 100 MB peak, (800 - 200) / 100 =
               		// 6 jobs. The result is floored at 1 and cached, so later calls reuse it.
               		int maxCalcJobProfile = (int)(((long)(reserve * determineMaxMemory()) - currentHeap) / m_profilingStats.getMaxUsed());
               		if (maxCalcJobProfile < 1) {
               			maxCalcJobProfile = 1;
               		}
               		jobProfileValue = maxCalcJobProfile;
               		m_profilingMaxJobs = maxCalcJobProfile;
           		}
            	else {
               		jobProfileValue = m_profilingMaxJobs;
            	}
        	}
        }    
        int returnValue = 0;    
        if (jobProfilingParm.getEnabled()) {
        	if (maxJobs == -1) {
        		returnValue = Math.min(configMaxJobValue, jobProfileValue);
        	}
        	else {
        		returnValue = Math.min(Math.min(configMaxJobValue, jobProfileValue), maxJobs);
        	}
        }
        else
        {
        	if (maxJobs == -1) {
        		returnValue = configMaxJobValue;
        	}
        	else {
        		returnValue = Math.min(configMaxJobValue, maxJobs);
        	}
        }
        return returnValue;
    }
    
    /**
     * Rereads processor limits and updates m_affinityResult, creating it on the first call. For
     * license types 'P' and 'O' two integers are read from the license data; the first serves as
     * the cap when the licensed processor count is set and below the available processors, the
     * second otherwise. Other types give no cap. Returns true only on a switch from acceptable to
     * not acceptable.
     */
    private final boolean checkAffinity() {
        boolean shutDownNeeded = false;
        char licenseType = LicenseLoader.getLicenseType();
        int processors = LicenseLoader.getLicensedProcessorCount();
        Object[] licenseData = LicenseLoader.getLicenseData();
        int licenseId = LicenseLoader.licenseSlots[2].getIndex();
        int availProcessors = Runtime.getRuntime().availableProcessors();
        boolean coresOk = true;
        int maxJobs = -1;
        int currentMaxJobs = -1;
        if (licenseType == 'P' || licenseType == 'O') {
        	Object[] licenseValues = (Object[])(Object[])(Object[])(Object[])((Object[])((Object[])((Object[])licenseData[8]))[licenseId]);
            Object[] currentValueList = (Object[])(Object[])(Object[])(Object[])licenseValues[9];
            int vals = (Integer)currentValueList[1];
            int maxvals = (Integer)currentValueList[0];
            if (processors != -1 && processors < availProcessors) {
                coresOk = false;
                currentMaxJobs = vals;
            } else {
                currentMaxJobs = maxvals;
            }            
        }
        if (m_affinityResult == null) {
            m_affinityResult = new AffinityResult(coresOk, currentMaxJobs);
        } else {
            // The switch to too many processors sends SHUTDOWN_D2E with an error text holding the
            // licensed and available processor counts and prints that text to standard error; the
            // first call only records the state and never asks for shutdown.
            if (m_affinityResult.isCoresOk() && !coresOk) {
                shutDownNeeded = true;
                String stateMsg = "Vision System " + "error: " + processors + "." + availProcessors;
                sendMessage(new Message(CommandMessageID.SHUTDOWN_D2E), new SystemErrorMessage("affinity check", stateMsg), true);
                System.err.print(stateMsg);
            }
            m_affinityResult.setCoresOk(coresOk);
            m_affinityResult.setMaxJobs(currentMaxJobs);
        }
        return shutDownNeeded;
    }

}
