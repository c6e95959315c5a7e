package com.selverix.d2e.stats;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.stats.parm.D2eJobStatsParm;
import com.selverix.d2e.stats.parm.stats.EnabledStatsParm;
import com.selverix.d2e.util.StringUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * This class holds per-job statistics and renders the enabled ones as a "Name = value" text report
 * and, when configured, as a single CSV record.
 */
public class D2eJobStats
{
    public static final String   STRING_COMMA                       = ",";
    public static final int      JOB_ID                             = 0;
    public static final int      JOB_NAME                           = 1;
    public static final int      STATUS_CODE                        = 2;
    public static final int      COMPLETION_CODE                    = 3;
    public static final int      APP_PATH                           = 4;
    public static final int      PROJECT_NAME                       = 5;
    public static final int      PROJECT_FILE                       = 6;
    public static final int      INPUT_FILE_NAME                    = 7;
    public static final int      OUTPUT_FILE_NAME                   = 8;
    public static final int      DOCS_PROCESSED                     = 9;
    public static final int      DOCS_PER_MINUTE                    = 10;
    public static final int      INPUT_FILE_PAGE_COUNT              = 11;
    public static final int      START_PAGE                         = 12;
    public static final int      STOP_PAGE                          = 13;
    public static final int      PAGES_PARSED                       = 14;
    public static final int      PAGES_GENERATED                    = 15;
    public static final int      PAGES_PROCESSED                    = 16;
    public static final int      PAGES_PER_MINUTE                   = 17;
    public static final int      START_TIME                         = 18;
    public static final int      END_TIME                           = 19;
    public static final int      QUEUED_TIME_START                  = 20;
    public static final int      QUEUED_TIME_END                    = 21;
    public static final int      TOTAL_QUEUED_TIME_MS               = 22;
    public static final int      TOTAL_CLOCK_TIME_MS                = 23;
    public static final int      TOTAL_CPU_TIME_MS                  = 24;
    public static final int      TOTAL_USER_TIME_MS                 = 25;
    public static final int      TOTAL_BLOCKED_TIME_MS              = 26;
    public static final int      TOTAL_WAIT_TIME_MS                 = 27;
    public static final int      TOTAL_MEMORY_ALLOC_MB              = 28; // In Megabytes
    public static final int      TOTAL_HEAP_SIZE_MB                 = 29; // In Megabytes
    public static final int      START_HEAP_SIZE_MB                 = 30; // In Megabytes
    public static final int      END_HEAP_SIZE_MB                   = 31; // In Megabytes
    public static final int      START_HEAP_FREE_MB                 = 32; // In Megabytes
    public static final int      END_HEAP_FREE_MB                   = 33; // In Megabytes
    public static final int      JOB_CACHE_ADDITIONS                = 34;
    public static final int      JOB_CACHE_RETRIEVALS               = 35;
    public static final int      JOB_CACHE_FAILURES                 = 36;
    public static final int      SYS_CACHE_ADDITIONS                = 37;
    public static final int      SYS_CACHE_RETRIEVALS               = 38;
    public static final int      SYS_CACHE_FAILURES                 = 39;
    public static final int      START_RUNNING_JOB_COUNT            = 40;
    public static final int      END_RUNNING_JOB_COUNT              = 41;
    public static final int      START_QUEUED_JOB_COUNT             = 42;
    public static final int      END_QUEUED_JOB_COUNT               = 43;
    public static final int      TOTAL_WARNINGS                     = 44;
    public static final int      TOTAL_ERRORS                       = 45;
    public static final int      MOST_SEVERE_MESSAGE                = 46;

    /**
     * Order matters: position i must equal the index constant of the same stat above. The names
     * are looked up in the enabled-stats parameters by this exact spelling.
     */
    public static final String[] STATS_INDICATORS                   = {
        "JobId"
        ,"JobName"
        ,"StatusCode"
        ,"CompletionCode"
        ,"AppPath"
        ,"ProjectName"
        ,"ProjectFile"
        ,"InputFileName"
        ,"OutputFileName"
        ,"DocsProcessed"
        ,"DocsPerMinute"
        ,"InputFilePageCount"
        ,"StartPage"
        ,"StopPage"
        ,"PagesParsed"
        ,"PagesGenerated"
        ,"PagesProcessed"
        ,"PagesPerMinute"
        ,"StartTime"
        ,"EndTime"
        ,"QueuedTimeStart"
        ,"QueuedTimeEnd"
        ,"TotalQueuedTimeMS"
        ,"TotalClockTimeMS"
        ,"TotalCpuTimeMS"
        ,"TotalUserTimeMS"
        ,"TotalBlockedTimeMS"
        ,"TotalWaitTimeMS"
        ,"TotalMemoryAllocMB"
        ,"TotalHeapSizeMB"
        ,"StartHeapSizeMB"
        ,"EndHeapSizeMB"
        ,"StartHeapFreeMB"
        ,"EndHeapFreeMB"
        ,"JobCacheAdditions"
        ,"JobCacheRetrievals"
        ,"JobCacheFailures"
        ,"SysCacheAdditions"
        ,"SysCacheRetrievals"
        ,"SysCacheFailures"
        ,"StartRunningJobCount"
        ,"EndRunningJobCount"
        ,"StartQueuedJobCount"
        ,"EndQueuedJobCount"
        ,"TotalWarnings"
        ,"TotalErrors"
        ,"MostSevereMessage"

    };

    // Id of the Job.
    private long            jobID;
    // Name of the job.
    private String          jobName;
    // Status code set when the job is complete.
    private char            statusCode;
    // Completion code set when the job is complete.
    private int             completionCode;
    // Path to this application.
    private String          appPath;
    // Name of the project that was run.
    private String          projectName;
    // Name of the project file used.
    private String          projectFile;
    // Name of the input file that was processed.
    private String          inputFileName;
    // Name of the output file that was created.
    private String          outputFileName;
    // Number of documents processed by composer;
    private long            docsProcessed;
    // Number of documents processed per minute.
    private double          docsPerMinute;
    // Number of pages in the inbound document.
    private long            inputFilePageCount;
    // Page number to begin processing.
    private long            startPage;
    // Page number to end processing.
    private long            stopPage;
    // Number of times a page was parsed.
    private long            pagesParsed;
    // Number of times a page was generated.
    private long            pagesGenerated;
    // Number of pages processed in total.
    private long            pagesProcessed;
    // Number of pages processed per minute.
    private double          pagesPerMinute;
    // When the job started.
    private Date            startTime;
    // When the job ended.
    private Date            endTime;
    // When the job started running from a queue.
    private Date            queuedTimeStart;
    // When the job ended running in a queue.
    private Date            queuedTimeEnd;
    // Total time (clock time) the job spent in a queue, in milliseconds.
    private long            totalQueuedTimeMS;
    // Total time (clock time) the job spent running, in milliseconds.
    private long            totalClockTimeMS;
    // Total CPU time the job spent running, in milliseconds.
    private long            totalCpuTimeMS;
    // Total user time the job spent running, in milliseconds.
    private long            totalUserTimeMS;
    // Total blocked time the job spent waiting to acquire a lock, in
    // milliseconds.
    private long            totalBlockedTimeMS;
    // Total wait time the job spent waiting for a notification, in
    // milliseconds.
    private long            totalWaitTimeMS;
    // Total memory allocated, in megabytes.
    private double          totalMemoryAllocMB;
    // Total heap size, in megabytes.
    private double          totalHeapSizeMB;
    // Heap size at the beginning of the job, in megabytes.
    private double          startHeapSizeMB;
    // Heap size at the end of the job, in megabytes.
    private double          endHeapSizeMB;
    // Amount of free heap at the beginning of the job, in megabytes.
    private double          startHeapFreeMB;
    // Amount of free heap at the end of the job, in megabytes.
    private double          endHeapFreeMB;
    // Number of resources added to the job cache.
    private int             jobCacheAdditions;
    // Number of resources that the job cache was asked to retrieve.
    private int             jobCacheRetrievals;
    // Number of resources for which the job cache did not find a match.
    private int             jobCacheFailures;
    // Number of resources added to the system cache.
    private int             sysCacheAdditions;
    // Number of resources that the system cache was asked to retrieve.
    private int             sysCacheRetrievals;
    // Number of resources for which the system cache did not find a match.
    private int             sysCacheFailures;
    // Number of jobs running at the beginning of the job.
    private long            startRunningJobCount;
    // Number of jobs running at the end of the job.
    private long            endRunningJobCount;
    // Number of jobs queued at the beginning of the job.
    private long            startQueuedJobCount;
    // Number of jobs queued at the end of the job.
    private long            endQueuedJobCount;
    // Number of warning messages emitted.
    private int             totalWarnings;
    // Number of error messages emitted.
    private int             totalErrors;
    // Text of the most severe message emitted.
    private String          mostSevereMessage;
    // Page numbers for pages that had errors.
    private String          pagesWithErrors;
    // Page numbers for pages that had warnings.
    private String          pagesWithWarnings;

    /**
     * This field is null until it is set or until getStatsParm creates the default.
     */
    private D2eJobStatsParm      parm;

    /*------------------------------------*/
    /* Fields for report document content */
    /*------------------------------------*/
    private StringBuilder m_txtStrBuilder; // String builder for the text report
    /**
     * This builder is created only when composeReport finds CSV output enabled, and it is null
     * otherwise.
     */
    private StringBuilder m_csvStrBuilder; // String builder for the csv report

    /*
     * Current column buffer for the csvEncode() method
     */
    private final StringBuilder      currentColumn = new StringBuilder();

    /**
     * statsParm Getter
     *
     * @return statsParm
     */
    public D2eJobStatsParm getStatsParm()
    {
        // The parameters are created lazily, so every writer and composeReport can call this
        // without a null check. setStatsParm(null) reverts to a fresh default on the next call.
        if (parm == null)
        {
            parm = new D2eJobStatsParm();
        }
        return parm;
    }

    /**
     * statsParm setter.
     *
     * @param v
     *            stats parameters
     */
    public void setStatsParm(D2eJobStatsParm v)
    {
        this.parm = v;
    }

    /**
     * @return JobID
     */
    public long getJobID()
    {
        return jobID;
    }

    /**
     * @param v
     *            Job ID
     */
    public void setJobID(long v)
    {
        this.jobID = v;
    }

    /**
     * @return JobName
     */
    public String getJobName()
    {
        return jobName;
    }

    /**
     * @param v
     *            Job Name
     */
    public void setJobName(String v)
    {
        this.jobName = v;
    }

    /**
     * @return StatusCode
     */
    public char getStatusCode()
    {
        return statusCode;
    }

    /**
     * @param v
     *            status code
     */
    public void setStatusCode(char v)
    {
        this.statusCode = v;
    }

    /**
     * @return CompletionCode
     */
    public int getCompletionCode()
    {
        return completionCode;
    }

    /**
     * @param v
     *            completion code
     */
    public void setCompletionCode(int v)
    {
        this.completionCode = v;
    }

    /**
     * @return AppPath
     */
    public String getAppPath()
    {
        return appPath;
    }

    /**
     * @param v
     *            Application Path
     */
    public void setAppPath(String v)
    {
        this.appPath = v;
    }

    /**
     * @return ProjectName
     */
    public String getProjectName()
    {
        return projectName;
    }

    /**
     * @param v
     *            Project Name
     */
    public void setProjectName(String v)
    {
        this.projectName = v;
    }

    /**
     * @return ProjectFile
     */
    public String getProjectFile()
    {
        return projectFile;
    }

    /**
     * @param v
     *            Project File
     */
    public void setProjectFile(String v)
    {
        this.projectFile = v;
    }

    /**
     * @param v
     *            Input File Name
     */
    public void setInputFileName(String v)
    {
        this.inputFileName = v;
    }

    /**
     * @return InputFileName
     */
    public String getInputFileName()
    {
        return inputFileName;
    }

    /**
     * @return OutputFileName
     */
    public String getOutputFileName()
    {
        return outputFileName;
    }

    /**
     * @param v
     *            Output File Name
     */
    public void setOutputFileName(String v)
    {
        this.outputFileName = v;
    }

    /**
     * @return DocsPerMinute
     */
    public double getDocsPerMinute()
    {
        return docsPerMinute;
    }

    /**
     * @param v
     *            DocsPerMinute
     */
    public void setDocsPerMinute(double v)
    {
        this.docsPerMinute = v;
    }

    /**
     * @return PagesPerMinute
     */
    public double getPagesPerMinute()
    {
        return pagesPerMinute;
    }

    /**
     * @param v
     *            PagesPerMinute
     */
    public void setPagesPerMinute(double v)
    {
        this.pagesPerMinute = v;
    }

    /**
     * @return TotalWarnings
     */
    public int getTotalWarnings()
    {
        return totalWarnings;
    }

    /**
     * @param v
     *            Number of warning messages
     */
    public void setTotalWarnings(int v)
    {
        this.totalWarnings = v;
    }

    /**
     * @return docsProcessed
     */
    public long getDocsProcessed()
    {
        return docsProcessed;
    }

    /**
     * @param v
     *            docsProcessed
     */
    public void setDocsProcessed(long v)
    {
        this.docsProcessed = v;
    }

    /**
     * @return inputFilePageCount
     */
    public long getInputFilePageCount()
    {
        return inputFilePageCount;
    }

    /**
     * @param v
     *            inputFilePageCount
     */
    public void setInputFilePageCount(long v)
    {
        this.inputFilePageCount = v;
    }

    /**
     * @return startPage
     */
    public long getStartPage()
    {
        return startPage;
    }

    /**
     * @param v
     *            startPage
     */
    public void setStartPage(long v)
    {
        this.startPage = v;
    }

    /**
     * @return stopPage
     */
    public long getStopPage()
    {
        return stopPage;
    }

    /**
     * @param v
     *            stopPage
     */
    public void setStopPage(long v)
    {
        this.stopPage = v;
    }

    /**
     * @return pagesParsed
     */
    public long getPagesParsed()
    {
        return pagesParsed;
    }

    public long getPagesGenerated()
    {
        return pagesGenerated;
    }

    /**
     * @param v
     *            pagesParsed
     */
    public void setPagesParsed(long v)
    {
        this.pagesParsed = v;
    }

    /**
     * @param v
     *            pagesGenerated
     */
    public void setPagesGenerated(long v)
    {
        this.pagesGenerated = v;
    }

    public long getPagesProcessed()
    {
        return pagesProcessed;
    }

    /**
     * @param v
     *            pagesProcessed
     */
    public void setPagesProcessed(long v)
    {
        this.pagesProcessed = v;
    }

    /**
     * @return startTime
     */
    public Date getStartTime()
    {
        return startTime;
    }

    /**
     * @param v
     *            startTime
     */
    public void setStartTime(Date v)
    {
        this.startTime = v;
    }

    /**
     * @return endTime
     */
    public Date getEndTime()
    {
        return endTime;
    }

    /**
     * @param v
     *            endTime
     */
    public void setEndTime(Date v)
    {
        this.endTime = v;
    }

    /**
     * @return queuedTimeStart
     */
    public Date getQueuedTimeStart()
    {
        return queuedTimeStart;
    }

    /**
     * @param v
     *            queuedTimeStart
     */
    public void setQueuedTimeStart(Date v)
    {
        this.queuedTimeStart = v;
    }

    /**
     * @return queuedTimeEnd
     */
    public Date getQueuedTimeEnd()
    {
        return queuedTimeEnd;
    }

    /**
     * @param v
     *            queuedTimeEnd
     */
    public void setQueuedTimeEnd(Date v)
    {
        this.queuedTimeEnd = v;
    }

    /**
     * @return totalQueuedTimeMS
     */
    public long getTotalQueuedTimeMS()
    {
        return totalQueuedTimeMS;
    }

    /**
     * @param v
     *            totalQueuedTimeMS
     */
    public void setTotalQueuedTimeMS(long v)
    {
        this.totalQueuedTimeMS = v;
    }

    /**
     * @return totalClockTimeMS
     */
    public long getTotalClockTimeMS()
    {
        return totalClockTimeMS;
    }

    /**
     * @param v
     *            totalClockTimeMS
     */
    public void setTotalClockTimeMS(long v)
    {
        this.totalClockTimeMS = v;
    }

    /**
     * @return totalCpuTimeMS
     */
    public long getTotalCpuTimeMS()
    {
        return totalCpuTimeMS;
    }

    /**
     * @param v
     *            totalCpuTimeMS
     */
    public void setTotalCpuTimeMS(long v)
    {
        this.totalCpuTimeMS = v;
    }

    /**
     * @return totalUserTimeMS
     */
    public long getTotalUserTimeMS()
    {
        return totalUserTimeMS;
    }

    /**
     * @param v
     *            totalUserTimeMS
     */
    public void setTotalUserTimeMS(long v)
    {
        this.totalUserTimeMS = v;
    }

    /**
     * @return totalBlockedTimeMS
     */
    public long getTotalBlockedTimeMS()
    {
        return totalBlockedTimeMS;
    }

    /**
     * @param v
     *            totalBlockedTimeMS
     */
    public void setTotalBlockedTimeMS(long v)
    {
        this.totalBlockedTimeMS = v;
    }

    /**
     * @return totalWaitTimeMS
     */
    public long getTotalWaitTimeMS()
    {
        return totalWaitTimeMS;
    }

    /**
     * @param v
     *            totalWaitTimeMS
     */
    public void setTotalWaitTimeMS(long v)
    {
        this.totalWaitTimeMS = v;
    }

    /**
     * @return totalMemoryAllocMB
     */
    public double getTotalMemoryAllocMB()
    {
        return totalMemoryAllocMB;
    }

    /**
     * @param v
     *            totalMemoryAllocMB
     */
    public void setTotalMemoryAllocMB(double v)
    {
        this.totalMemoryAllocMB = v;
    }

    /**
     * @return totalHeapSizeMB
     */
    public double getTotalHeapSizeMB()
    {
        return totalHeapSizeMB;
    }

    /**
     * @param v
     *            totalHeapSizeMB
     */
    public void setTotalHeapSizeMB(double v)
    {
        this.totalHeapSizeMB = v;
    }

    /**
     * @return startHeapSizeMB
     */
    public double getStartHeapSizeMB()
    {
        return startHeapSizeMB;
    }

    /**
     * @param v
     *            startHeapSizeMB
     */
    public void setStartHeapSizeMB(double v)
    {
        this.startHeapSizeMB = v;
    }

    /**
     * @return endHeapSizeMB
     */
    public double getEndHeapSizeMB()
    {
        return endHeapSizeMB;
    }

    /**
     * @param v
     *            endHeapSizeMB
     */
    public void setEndHeapSizeMB(double v)
    {
        this.endHeapSizeMB = v;
    }

    /**
     * @return startHeapFreeMB
     */
    public double getStartHeapFreeMB()
    {
        return startHeapFreeMB;
    }

    /**
     * @param v
     *            startHeapFreeMB
     */
    public void setStartHeapFreeMB(double v)
    {
        this.startHeapFreeMB = v;
    }

    /**
     * @return endHeapFreeMB
     */
    public double getEndHeapFreeMB()
    {
        return endHeapFreeMB;
    }

    /**
     * @param v
     *            endHeapFreeMB
     */
    public void setEndHeapFreeMB(double v)
    {
        this.endHeapFreeMB = v;
    }

    /**
     * @return jobCacheAdditions
     */
    public int getJobCacheResourcesCreated()
    {
        return jobCacheAdditions;
    }

    /**
     * @param v
     *            jobCacheAdditions
     */
    public void setJobCacheResourcesCreated(int v)
    {
        this.jobCacheAdditions = v;
    }

    /**
     * @return jobCacheRetrievals
     */
    public int getJobCacheResourcesRetrieved()
    {
        return jobCacheRetrievals;
    }

    /**
     * @param v
     *            jobCacheRetrievals
     */
    public void setJobCacheResourcesRetrieved(int v)
    {
        this.jobCacheRetrievals = v;
    }

    /**
     * @return jobCacheFailures
     */
    public int getJobCacheResourcesFailed()
    {
        return jobCacheFailures;
    }

    /**
     * @param v
     *            jobCacheFailures
     */
    public void setJobCacheResourcesFailed(int v)
    {
        this.jobCacheFailures = v;
    }

    /**
     * @return sysCacheAdditions
     */
    public int getSysCacheAdditions()
    {
        return sysCacheAdditions;
    }

    /**
     * @param v
     *            sysCacheAdditions
     */
    public void setSysCacheAdditions(int v)
    {
        this.sysCacheAdditions = v;
    }

    /**
     * @return sysCacheRetrievals
     */
    public int getSysCacheRetrievals()
    {
        return sysCacheRetrievals;
    }

    /**
     * @param v
     *            sysCacheRetrievals
     */
    public void setSysCacheRetrievals(int v)
    {
        this.sysCacheRetrievals = v;
    }

    /**
     * @return sysCacheFailures
     */
    public int getSysCacheResourcesFailed()
    {
        return sysCacheFailures;
    }

    /**
     * @param v
     *            sysCacheFailures
     */
    public void setSysCacheResourcesFailed(int v)
    {
        this.sysCacheFailures = v;
    }

    /**
     * @return startRunningJobCount
     */
    public long getStartRunningJobCount()
    {
        return startRunningJobCount;
    }

    /**
     * @param v
     *            startRunningJobCount
     */
    public void setStartRunningJobCount(long v)
    {
        this.startRunningJobCount = v;
    }

    /**
     * @return endRunningJobCount
     */
    public long getEndRunningJobCount()
    {
        return endRunningJobCount;
    }

    /**
     * @param v
     *            endRunningJobCount
     */
    public void setEndRunningJobCount(long v)
    {
        this.endRunningJobCount = v;
    }

    /**
     * @return startQueuedJobCount
     */
    public long getStartQueuedJobCount()
    {
        return startQueuedJobCount;
    }

    /**
     * @param v
     *            startQueuedJobCount
     */
    public void setStartQueuedJobCount(long v)
    {
        this.startQueuedJobCount = v;
    }

    /**
     * @return endQueuedJobCount
     */
    public long getEndQueuedJobCount()
    {
        return endQueuedJobCount;
    }

    /**
     * @param v
     *            endQueuedJobCount
     */
    public void setEndQueuedJobCount(long v)
    {
        this.endQueuedJobCount = v;
    }

    /**
     * @return TotalErrors
     */
    public int getTotalErrors()
    {
        return totalErrors;
    }

    /**
     * @param v
     *            Number of error messages
     */
    public void setTotalErrors(int v)
    {
        this.totalErrors = v;
    }

    /**
     * @return MostSevereMessage
     */
    public String getMostSevereMessage()
    {
        return mostSevereMessage;
    }

    /**
     * @param v
     *            Text of the most severe message
     */
    public void setMostSevereMessage(String v)
    {
        this.mostSevereMessage = v;
    }

    public String getPagesWithErrors()
    {
        return pagesWithErrors;
    }

    public void setPagesWithErrors(String v)
    {
        this.pagesWithErrors = v;
    }

    public String getPagesWithWarnings()
    {
        return pagesWithWarnings;
    }

    public void setPagesWithWarnings(String v)
    {
        this.pagesWithWarnings = v;
    }

    /**
     * Gets the text report; the report is composed via the composeReport()
     * method if it does not exist yet.
     *
     * @return returns the text stats report being produced.
     */
    public StringBuilder composeTextReport()
    {
        // The text builder is created by composeReport, so a first call composes both reports.
        // After that the same builder is returned without being recomposed.
        if (m_txtStrBuilder == null)
        {
            composeReport();
        }
        return m_txtStrBuilder;
    }

    /**
     * Gets the csv report; the report is composed via the composeReport()
     * method if it does not exist yet.
     *
     * @return returns the csv stats report being produced.
     */
    public StringBuilder composeCsvReport()
    {
        // When CSV output is not enabled, composeReport leaves this builder null, and this method
        // returns null.
        if (m_txtStrBuilder == null)
        {
            composeReport();
        }
        return m_csvStrBuilder;
    }

    /**
     * Compose the text report, and the csv report when enabled, from the
     * values of the enabled stats.
     */
    synchronized public void composeReport()
    {
        // The builders are kept across calls and never cleared here. Calling composeReport again
        // appends a second copy of the enabled stats to the same text and CSV content.
        if (m_txtStrBuilder == null)
        {
            m_txtStrBuilder = new StringBuilder(1000);
        }

        // A csv string will be created if:
        //
        // 1. The flag to produce a csv stats file is set; AND
        // 2. The user added at least one entry to the CSV file.
        boolean bFoundCsvRecord = false;

        // Reading the parameters once here gives the same instance for both checks, unless another
        // thread calls setStatsParm in between.
        D2eJobStatsParm statsParm = getStatsParm();
        // A CSV report is built only when a stats file is requested and it has at least one entry.
        // Otherwise m_csvStrBuilder stays null and getCsvString returns null.
        if (statsParm.getCreateStatsFile() && statsParm.getFdStatsFile().getEntriesCount() > 0)
        {
            bFoundCsvRecord = true;
            if (m_csvStrBuilder == null)
            {
                m_csvStrBuilder = new StringBuilder(1000);
            }
        }
        boolean bFirstOutput = false;
        EnabledStatsParm enabledStats = getStatsParm().getEnabledStats();

        // The loop index doubles as the switch key. STATS_INDICATORS[ndx] must name the field
        // whose constant equals ndx, so a new stat needs a new constant, a new name at the
        // matching array position, and a new case.
        for (int ndx = 0; ndx < STATS_INDICATORS.length; ndx++)
        {
            // Use the EnabledStatsParm.getParmByName() method to get the
            // value of the enabled field indicator based on the name of
            // the field. If the returned object is non null, see if the
            // string text representation is "true" and then report on that
            // field.
            Object value = enabledStats.getParmByName(STATS_INDICATORS[ndx]);
            // Only a value whose text is "true", ignoring case, enables a stat. A null or any
            // other text skips it silently.
            if (value != null && value.toString().equalsIgnoreCase("true"))
            {
                // Add newline between entries.
                if (bFirstOutput)
                {
                    m_txtStrBuilder.append(StringUtil.NEWLINE);
                    if (bFoundCsvRecord)
                    {
                        m_csvStrBuilder.append(STRING_COMMA);
                    }
                }
                bFirstOutput = true;

                // Add the right entry based on the index into the labels array.
                switch (ndx)
                {
                case JOB_ID:
                    m_txtStrBuilder.append("JobID               = ");
                    writeLong(jobID, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(jobID, m_csvStrBuilder);
                    }
                    break;

                case JOB_NAME:
                    m_txtStrBuilder.append("JobName             = ");
                    writeString(jobName, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeString(jobName, m_csvStrBuilder, true);
                    }
                    break;

                case STATUS_CODE:
                    m_txtStrBuilder.append("StatusCode          = ");
                    writeChar(statusCode, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeChar(statusCode, m_csvStrBuilder);
                    }
                    break;

                case COMPLETION_CODE:
                    m_txtStrBuilder.append("CompletionCode      = ");
                    writeInt(completionCode, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(completionCode, m_csvStrBuilder);
                    }
                    break;

                case APP_PATH:
                    m_txtStrBuilder.append("AppPath             = ");
                    writeString(appPath, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeString(appPath, m_csvStrBuilder, true);
                    }
                    break;

                case PROJECT_NAME:
                    m_txtStrBuilder.append("ProjectName         = ");
                    writeString(projectName, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeString(projectName, m_csvStrBuilder, true);
                    }
                    break;

                case PROJECT_FILE:
                    m_txtStrBuilder.append("ProjectFile         = ");
                    writeString(projectFile, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeString(projectFile, m_csvStrBuilder, true);
                    }
                    break;

                case INPUT_FILE_NAME:
                    m_txtStrBuilder.append("InputFileName       = ");
                    writeString(inputFileName, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeString(inputFileName, m_csvStrBuilder, true);
                    }
                    break;

                case OUTPUT_FILE_NAME:
                    m_txtStrBuilder.append("OutputFileName      = ");
                    writeString(outputFileName, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeString(outputFileName, m_csvStrBuilder, true);
                    }
                    break;

                case DOCS_PROCESSED:
                    m_txtStrBuilder.append("DocsProcessed       = ");
                    writeLong(docsProcessed, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        // The labels in this switch are the text report's own and differ from
                        // STATS_INDICATORS in places; for example, TOTAL_CLOCK_TIME_MS prints as
                        // ClockTime.
                        writeLong(docsProcessed, m_csvStrBuilder);
                    }
                    break;

                case DOCS_PER_MINUTE:
                    m_txtStrBuilder.append("DocsPerMinute       = ");
                    writeDouble(docsPerMinute, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDouble(docsPerMinute, m_csvStrBuilder);
                    }
                    break;

                case INPUT_FILE_PAGE_COUNT:
                    m_txtStrBuilder.append("InputFilePageCount  = ");
                    writeLong(inputFilePageCount, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(inputFilePageCount, m_csvStrBuilder);
                    }
                    break;

                case START_PAGE:
                    m_txtStrBuilder.append("StartPage           = ");
                    writeLong(startPage, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(startPage, m_csvStrBuilder);
                    }
                    break;

                case STOP_PAGE:
                    m_txtStrBuilder.append("StopPage            = ");
                    writeLong(stopPage, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(stopPage, m_csvStrBuilder);
                    }
                    break;

                case PAGES_PARSED:
                    m_txtStrBuilder.append("PagesParsed         = ");
                    writeLong(pagesParsed, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(pagesParsed, m_csvStrBuilder);
                    }
                    break;

                case PAGES_GENERATED:
                    m_txtStrBuilder.append("PagesGenerated      = ");
                    writeLong(pagesGenerated, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(pagesGenerated, m_csvStrBuilder);
                    }
                    break;

                case PAGES_PROCESSED:
                    m_txtStrBuilder.append("PagesProcessed      = ");
                    writeLong(pagesProcessed, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(pagesProcessed, m_csvStrBuilder);
                    }
                    break;

                case PAGES_PER_MINUTE:
                    m_txtStrBuilder.append("PagesPerMinute      = ");
                    writeDouble(pagesPerMinute, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDouble(pagesPerMinute, m_csvStrBuilder);
                    }
                    break;

                case START_TIME:
                    m_txtStrBuilder.append("StartTime           = ");
                    writeDate(startTime, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDate(startTime, m_csvStrBuilder);
                    }
                    break;

                case END_TIME:
                    m_txtStrBuilder.append("EndTime             = ");
                    writeDate(endTime, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDate(endTime, m_csvStrBuilder);
                    }
                    break;

                case QUEUED_TIME_START:
                    m_txtStrBuilder.append("QueuedTimeStart     = ");
                    writeDate(queuedTimeStart, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDate(queuedTimeStart, m_csvStrBuilder);
                    }
                    break;

                case QUEUED_TIME_END:
                    m_txtStrBuilder.append("QueuedTimeEnd       = ");
                    writeDate(queuedTimeEnd, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDate(queuedTimeEnd, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_QUEUED_TIME_MS:
                    // Time totals go through writeMillis, which uses the parm's millisecond format
                    // instead of printing the raw long.
                    m_txtStrBuilder.append("QueuedTimeMS        = ");
                    writeMillis(totalQueuedTimeMS, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMillis(totalQueuedTimeMS, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_CLOCK_TIME_MS:
                    m_txtStrBuilder.append("ClockTime           = ");
                    writeMillis(totalClockTimeMS, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMillis(totalClockTimeMS, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_CPU_TIME_MS:
                    m_txtStrBuilder.append("CpuTime             = ");
                    writeMillis(totalCpuTimeMS, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMillis(totalCpuTimeMS, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_USER_TIME_MS:
                    m_txtStrBuilder.append("UserTime            = ");
                    writeMillis(totalUserTimeMS, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMillis(totalUserTimeMS, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_BLOCKED_TIME_MS:
                    m_txtStrBuilder.append("BlockedTime         = ");
                    writeMillis(totalBlockedTimeMS, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMillis(totalBlockedTimeMS, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_WAIT_TIME_MS:
                    m_txtStrBuilder.append("WaitTime            = ");
                    writeMillis(totalWaitTimeMS, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMillis(totalWaitTimeMS, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_MEMORY_ALLOC_MB:
                    m_txtStrBuilder.append("MemoryAllocMB       = ");
                    // The two totals in megabytes use the megabyte format, while the start and end
                    // heap figures below use the general decimal format.
                    writeMB(totalMemoryAllocMB, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMB(totalMemoryAllocMB, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_HEAP_SIZE_MB:
                    m_txtStrBuilder.append("TotalHeapSizeMB     = ");
                    writeMB(totalHeapSizeMB, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeMB(totalHeapSizeMB, m_csvStrBuilder);
                    }
                    break;

                case START_HEAP_SIZE_MB:
                    m_txtStrBuilder.append("StartHeapSizeMB     = ");
                    writeDouble(startHeapSizeMB, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDouble(startHeapSizeMB, m_csvStrBuilder);
                    }
                    break;

                case END_HEAP_SIZE_MB:
                    m_txtStrBuilder.append("EndHeapSizeMB       = ");
                    writeDouble(endHeapSizeMB, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDouble(endHeapSizeMB, m_csvStrBuilder);
                    }
                    break;

                case START_HEAP_FREE_MB:
                    m_txtStrBuilder.append("StartHeapFreeMB     = ");
                    writeDouble(startHeapFreeMB, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDouble(startHeapFreeMB, m_csvStrBuilder);
                    }
                    break;

                case END_HEAP_FREE_MB:
                    m_txtStrBuilder.append("EndHeapFreeMB       = ");
                    writeDouble(endHeapFreeMB, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeDouble(endHeapFreeMB, m_csvStrBuilder);
                    }
                    break;

                case JOB_CACHE_ADDITIONS:
                    m_txtStrBuilder.append("JobCacheAdditions   = ");
                    writeInt(jobCacheAdditions, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(jobCacheAdditions, m_csvStrBuilder);
                    }
                    break;

                case JOB_CACHE_RETRIEVALS:
                    m_txtStrBuilder.append("JobCacheRetrievals  = ");
                    writeInt(jobCacheRetrievals, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(jobCacheRetrievals, m_csvStrBuilder);
                    }
                    break;

                case JOB_CACHE_FAILURES:
                    m_txtStrBuilder.append("JobCacheFailures    = ");
                    writeInt(jobCacheFailures, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(jobCacheFailures, m_csvStrBuilder);
                    }
                    break;

                case SYS_CACHE_ADDITIONS:
                    m_txtStrBuilder.append("SysCacheAdditions   = ");
                    writeInt(sysCacheAdditions, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(sysCacheAdditions, m_csvStrBuilder);
                    }
                    break;

                case SYS_CACHE_RETRIEVALS:
                    m_txtStrBuilder.append("SysCacheRetrievals  = ");
                    writeInt(sysCacheRetrievals, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(sysCacheRetrievals, m_csvStrBuilder);
                    }
                    break;

                case SYS_CACHE_FAILURES:
                    m_txtStrBuilder.append("SysCacheFailures    = ");
                    writeInt(sysCacheFailures, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(sysCacheFailures, m_csvStrBuilder);
                    }
                    break;

                case START_RUNNING_JOB_COUNT:
                    m_txtStrBuilder.append("StartRunningJobCount= ");
                    writeLong(startRunningJobCount, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(startRunningJobCount, m_csvStrBuilder);
                    }
                    break;

                case END_RUNNING_JOB_COUNT:
                    m_txtStrBuilder.append("EndRunningJobCount  = ");
                    writeLong(endRunningJobCount, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(endRunningJobCount, m_csvStrBuilder);
                    }
                    break;

                case START_QUEUED_JOB_COUNT:
                    m_txtStrBuilder.append("StartQueuedJobCount = ");
                    writeLong(startQueuedJobCount, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(startQueuedJobCount, m_csvStrBuilder);
                    }
                    break;

                case END_QUEUED_JOB_COUNT:
                    m_txtStrBuilder.append("EndQueuedJobCount   = ");
                    writeLong(endQueuedJobCount, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeLong(endQueuedJobCount, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_WARNINGS:
                    m_txtStrBuilder.append("Warnings            = ");
                    writeInt(totalWarnings, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(totalWarnings, m_csvStrBuilder);
                    }
                    break;

                case TOTAL_ERRORS:
                    m_txtStrBuilder.append("Errors              = ");
                    writeInt(totalErrors, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        writeInt(totalErrors, m_csvStrBuilder);
                    }
                    break;

                case MOST_SEVERE_MESSAGE:
                    m_txtStrBuilder.append("MostSevereMessage   = ");
                    writeString(mostSevereMessage, m_txtStrBuilder);
                    if (bFoundCsvRecord)
                    {
                        // The third argument is bFoundCsvRecord, which is always true inside this
                        // branch, so the message goes through csvEncode for the CSV output. The
                        // text report receives it unencoded.
                        writeString(mostSevereMessage, m_csvStrBuilder, bFoundCsvRecord);
                    }
                    break;
                }
            }
        }
    }

    /*
     * These functions write values into the given string builder object.
     */
    private final void writeString(final String txt, final StringBuilder txtStrBuilder)
    {
        // The two-argument form never CSV-encodes the text.
        writeString(txt, txtStrBuilder, false);
    }

    /**
     * Writes a string parameter of the JobStats object to the string building
     * object and encode the string as necessary if the string needs to be
     * encoded.
     * 
     * @param txt Text to write to the string builder object
     * @param txtStrBuilder string builder instance
     * @param csvEncode true when the string needs encoding
     */
    private final void writeString(final String txt, final StringBuilder txtStrBuilder, boolean csvEncode)
    {
        if (txt != null)
        {
            if (csvEncode)
            {
                txtStrBuilder.append(csvEncode(txt));
            }
            else
            {
                txtStrBuilder.append(txt);
            }
        }
        else
        {
            // append empty string
            txtStrBuilder.append("");
        }
    }

    private final void writeLong(long value, final StringBuilder txtStr)
    {
        txtStr.append(value);
    }

    private final void writeMillis(long value, final StringBuilder txtStr)
    {
        // Format the milliseconds value using the millisecond format instance.
        String formattedValue = "";
        try
        {
            // The shared format instance is locked because format objects keep internal state.
            // Each writer locks the instance it formats with, so concurrent reports from different
            // job stats objects sharing one parm stay consistent.
            synchronized (getStatsParm().getMillisecondFormatInstance())
            {
                formattedValue = getStatsParm().getMillisecondFormatInstance().format(value);
            }
            txtStr.append(formattedValue);
        }
        catch (Exception e)
        {
            // Should formatting result in an exception, just record the error.
            txtStr.append("Format error (").append(ExceptionUtil.getRootCauseDescription(e)).append(")");
        }
    }

    private final void writeInt(int value, final StringBuilder txtStr)
    {
        txtStr.append(value);
    }

    private final void writeDouble(double value, final StringBuilder txtStr)
    {
        String formattedValue = "";
        try
        {
            DecimalFormat myDecimalFormat= getStatsParm().getDecimalFormatInstance();
            // Must synchronize on the instance since DecimalFormat is not
            // thread safe.
            synchronized (myDecimalFormat)
            {
                formattedValue = myDecimalFormat.format(value);
            }
            txtStr.append(formattedValue);
        }
        catch (Exception e)
        {
            // Should formatting result in an exception, just record the error.
            txtStr.append("Format error (").append(ExceptionUtil.getRootCauseDescription(e)).append(")");
        }
    }

    /**
     * Write the char value into a string builder object.
     * 
     * @param value Char value.
     */
    private final void writeChar(char value, final StringBuilder txtStr)
    {
        txtStr.append(value);
    }

    /**
     * Write the date into a string builder object.
     * 
     * @param date Date.
     */
    private final void writeDate(Date date, final StringBuilder txtStr)
    {
        String formattedValue = "";
        try
        {
            // A null date is written as an empty field, not as an error text, so unset times leave
            // a blank value in both reports.
            if (date != null)
            {
                DateFormat myDateTimeFormat = getStatsParm().getDateTimeFormatInstance();
                synchronized (myDateTimeFormat)
                {
                    formattedValue = myDateTimeFormat.format(date);
                }
            }
            txtStr.append(formattedValue);
        }
        catch (Exception e)
        {
            // Should formatting result in an exception, just record the error.
            txtStr.append("Format error (").append(ExceptionUtil.getRootCauseDescription(e)).append(")");
        }
    }

    private final void writeMB(double value, final StringBuilder txtStr)
    {
        String formattedValue = "";
        try
        {
            DecimalFormat myMegabyteFormat = getStatsParm().getMegabyteFormatInstance();
            synchronized (myMegabyteFormat)
            {
                formattedValue = myMegabyteFormat.format(value);
            }
            txtStr.append(formattedValue);
        }
        catch (Exception e)
        {
            // Should formatting result in an exception, just record the error.
            txtStr.append("Format error (").append(ExceptionUtil.getRootCauseDescription(e)).append(")");
        }
    }

    /**
     * Gets the csv string.
     *
     * @return returns csv string, or null if no csv report was composed
     */
    public String getCsvString()
    {
        // This returns null rather than an empty string when no CSV report exists. Callers can use
        // that to tell "disabled" from "empty".
        String rc = null;

        if (m_csvStrBuilder != null)
        {
            rc = m_csvStrBuilder.toString();
        }
        return rc;
    }

    /**
     * Encode a single value as a CSV field, quoting it when it contains
     * commas, quotes or newlines.
     *
     * @param txtStr string to be encoded
     * @return encoded string
     */
    public String csvEncode(String txtStr)
    {
        // The buffer is an instance field reused on every call, so it is cleared first. The result
        // is copied out by toString() before the next call clears it again.
        currentColumn.delete(0, currentColumn.length());
        char comma = ',';
        char quote = '"';
        String newline = "\r\n";

        // Holds a flag indicating whether the field should be quoted
        boolean firstColumn = false;

        // Holds a flag indicating whether a '\r' was previously processed in
        // order to see whether we should skip the following '\n'
        boolean prevCR = false;

        // An empty input leaves the loop unrun and the flag false, so the result is an empty,
        // unquoted string. A null input throws here; writeString only calls this for non-null
        // text.
        int strLen = txtStr.length();
        for (int strX = 0; strX < strLen; strX++)
        {
            char ch = txtStr.charAt(strX);

            // A '\r' has already been written as "\r\n". A '\n' that directly follows it is
            // dropped so that a CRLF pair yields one line break, not two. For example, "x\r\ny"
            // becomes "x\r\ny" and then gets quoted.
            if (prevCR) // previous character was an '\r'
            {
                prevCR = false;
                if (ch == '\n')
                { // Next is '\n'; skip writing it.
                    continue;
                }
            }

            // Example: the input a,b has no other special characters and comes out as "a,b" with
            // surrounding quotes.
            if (ch == comma)
            {
                // We found a comma so we need to quote the field
                firstColumn = true;
                currentColumn.append(ch);
            }
            else if (ch == quote)
            {
                // We found a quote within the data which must be quoted (and
                // write it out twice
                firstColumn = true;
                // Doubling is the CSV escape for an embedded quote. For example, say "hi" becomes
                // "say ""hi""" once the outer quotes are added.
                currentColumn.append(quote);
                currentColumn.append(quote);
            }
            else if (ch == '\r')
            {
                // Old Mac OS uses '\r' as a newline so translate it into the
                // standard CSV newline.
                firstColumn = true;
                currentColumn.append(newline);
                prevCR = true; // flag found '\r' to bypass next '\n'
            }
            else if (ch == '\n')
            {
                // Unix uses '\n' as a newline so translate it into the standard
                // CSV newline.
                firstColumn = true;
                // A lone '\n' is widened to "\r\n", so "a\nb" becomes "a\r\nb" in quotes. Every
                // line break in the output is therefore CRLF, whatever the input used.
                currentColumn.append(newline);
            }
            else
            { // add the next character
                currentColumn.append(ch);
            }
        }
        if (firstColumn)
        {
            // The quotes are added only after the whole value has been scanned, because any later
            // character can still require quoting.
            currentColumn.insert(0, '"').append('"');
        }
        return currentColumn.toString();
    }

}
