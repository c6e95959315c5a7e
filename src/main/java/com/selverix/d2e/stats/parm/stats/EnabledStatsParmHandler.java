/*
 * Holds a set of named boolean settings, one PropertyItemBoolean per job statistic name such as
 * JobID or TotalCpuTimeMS, and plugs them into the ParmHandler framework. Values come in as
 * name/value text through setParmByName, which parses the text into the matching item, or through
 * the typed setters. They go out as XML attributes through toWriter and writePrimatives, as
 * strings through getParmByName, and as report text through toReportString. setParmByName,
 * getParmByName, getUnresolvedValueByName and getParmInfoByName test the same names in the same
 * order, ignoring case, and all but getUnresolvedValueByName pass unknown names to ParmHandler.
 * The constructor, both init overloads and initPreferredDefaults reset the items, choosing plain
 * or preferred defaults item by item, and clone gives the copy its own items.
 */
package com.selverix.d2e.stats.parm.stats;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only subclasses are created, and the getClass() call in toWriter and the cast in
 * clone always see a concrete subclass. Besides extending ParmHandler it declares
 * IHasPreferredDefaults. The preferred-default work is done in init(boolean) and
 * initPreferredDefaults, and both ask each item whether it handles preferred defaults before
 * passing it a flag.
 */
abstract public class EnabledStatsParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    /**
     * Trace category for both init overloads, which bracket their work with entry and exit on it;
     * the constructor calls privateInit directly and is not traced.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.stats.parm.stats.EnabledStatsParmHandler.init");

    /**
     * Trace category for setParmByName; when level 5 is enabled on it, every name and value passed
     * in is also logged.
     */
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.stats.parm.stats.EnabledStatsParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.stats.parm.stats.EnabledStatsParmHandler.writeXml");

    /**
     * Trace category for toReportString(int, StringBuffer); the one-argument overload is traced
     * only through the call it makes to that method.
     */
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.stats.parm.stats.EnabledStatsParmHandler.toString");

    /**
     * Trace category for clone, entered before the superclass copy is made and exited after every
     * item of the copy has been replaced.
     */
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.stats.parm.stats.EnabledStatsParmHandler.clone");

    public static final String XML_ELEMENT = "enabledstats";

    /**
     * Layout hint handed to the writer at the start of each toWriter call, before the element is
     * opened, so it is in force while this handler's attributes are written. Because it is static
     * and final, one setting serves every instance.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * A constructor body runs after the instance field initializers, so every PropertyItemBoolean
     * declared further down already exists when privateInit walks them. Passing false means that
     * items supporting preferred defaults get init(false) and the rest get init().
     */
    public EnabledStatsParmHandler()
    {
        // Call init to set the defaults for this instance
        privateInit(false);
    }

    /**
     * @see ParmHandler#init
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Call init to set the defaults for this instance
        privateInit(false);
        // This handler's items are reset first and ParmHandler's own state second; init(boolean)
        // keeps the same order for its first pass.
        super.init();
        dc.exit();
    }

    /**
     * @see ParmHandler#init
     */
    public void init(boolean preferred)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Call init to set the defaults for this instance
        privateInit(preferred);

        // Any exception from the superclass's preferred init, not only ParmException, is caught
        // and replaced by a plain super.init(). A superclass that cannot apply preferred defaults
        // therefore falls back to its ordinary defaults instead of ending this method early.
        try
        {
            super.init(preferred);
        }
        catch(Exception e)
        {
            super.init();
        }

        // With init(true) the items are initialized twice, once before the superclass call and
        // once after it, so the preferred-default pass is the last thing to touch them, whatever
        // ParmHandler's init did in between. With init(false) the first pass is enough.
        if(preferred == true)
        {
            // Now that all settings are specified, init the preferred defaults again
            privateInit(preferred);
        }
        dc.exit();
    }

    /**
     * Sets this handlers parms defined as preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // Only properties that support preferred defaults are initialized here
        if(m_jobID.handlesPreferredDefaults() == true)
        {
            // Unlike privateInit, this passes true unconditionally and leaves items without
            // preferred-default support untouched, so those keep their current values; init(true)
            // would instead reset them with init().
            m_jobID.init(true);
        }
        if(m_jobName.handlesPreferredDefaults() == true)
        {
            m_jobName.init(true);
        }
        if(m_statusCode.handlesPreferredDefaults() == true)
        {
            m_statusCode.init(true);
        }
        if(m_completionCode.handlesPreferredDefaults() == true)
        {
            m_completionCode.init(true);
        }
        if(m_appPath.handlesPreferredDefaults() == true)
        {
            m_appPath.init(true);
        }
        if(m_projectName.handlesPreferredDefaults() == true)
        {
            m_projectName.init(true);
        }
        if(m_projectFile.handlesPreferredDefaults() == true)
        {
            m_projectFile.init(true);
        }
        if(m_inputFileName.handlesPreferredDefaults() == true)
        {
            m_inputFileName.init(true);
        }
        if(m_outputFileName.handlesPreferredDefaults() == true)
        {
            m_outputFileName.init(true);
        }
        if(m_docsProcessed.handlesPreferredDefaults() == true)
        {
            m_docsProcessed.init(true);
        }
        if(m_docsPerMinute.handlesPreferredDefaults() == true)
        {
            m_docsPerMinute.init(true);
        }
        if(m_inputFilePageCount.handlesPreferredDefaults() == true)
        {
            m_inputFilePageCount.init(true);
        }
        if(m_startPage.handlesPreferredDefaults() == true)
        {
            m_startPage.init(true);
        }
        if(m_stopPage.handlesPreferredDefaults() == true)
        {
            m_stopPage.init(true);
        }
        if(m_pagesParsed.handlesPreferredDefaults() == true)
        {
            m_pagesParsed.init(true);
        }
        if(m_pagesGenerated.handlesPreferredDefaults() == true)
        {
            m_pagesGenerated.init(true);
        }
        if(m_pagesProcessed.handlesPreferredDefaults() == true)
        {
            m_pagesProcessed.init(true);
        }
        if(m_pagesPerMinute.handlesPreferredDefaults() == true)
        {
            m_pagesPerMinute.init(true);
        }
        if(m_startTime.handlesPreferredDefaults() == true)
        {
            m_startTime.init(true);
        }
        if(m_endTime.handlesPreferredDefaults() == true)
        {
            m_endTime.init(true);
        }
        if(m_queuedTimeStart.handlesPreferredDefaults() == true)
        {
            m_queuedTimeStart.init(true);
        }
        if(m_queuedTimeEnd.handlesPreferredDefaults() == true)
        {
            m_queuedTimeEnd.init(true);
        }
        if(m_totalQueuedTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalQueuedTimeMS.init(true);
        }
        if(m_totalClockTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalClockTimeMS.init(true);
        }
        if(m_totalCpuTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalCpuTimeMS.init(true);
        }
        if(m_totalUserTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalUserTimeMS.init(true);
        }
        if(m_totalBlockedTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalBlockedTimeMS.init(true);
        }
        if(m_totalWaitTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalWaitTimeMS.init(true);
        }
        if(m_totalMemoryAllocMB.handlesPreferredDefaults() == true)
        {
            m_totalMemoryAllocMB.init(true);
        }
        if(m_totalHeapSizeMB.handlesPreferredDefaults() == true)
        {
            m_totalHeapSizeMB.init(true);
        }
        if(m_startHeapSizeMB.handlesPreferredDefaults() == true)
        {
            m_startHeapSizeMB.init(true);
        }
        if(m_endHeapSizeMB.handlesPreferredDefaults() == true)
        {
            m_endHeapSizeMB.init(true);
        }
        if(m_startHeapFreeMB.handlesPreferredDefaults() == true)
        {
            m_startHeapFreeMB.init(true);
        }
        if(m_endHeapFreeMB.handlesPreferredDefaults() == true)
        {
            m_endHeapFreeMB.init(true);
        }
        if(m_jobCacheAdditions.handlesPreferredDefaults() == true)
        {
            m_jobCacheAdditions.init(true);
        }
        if(m_jobCacheRetrievals.handlesPreferredDefaults() == true)
        {
            m_jobCacheRetrievals.init(true);
        }
        if(m_jobCacheFailures.handlesPreferredDefaults() == true)
        {
            m_jobCacheFailures.init(true);
        }
        if(m_sysCacheAdditions.handlesPreferredDefaults() == true)
        {
            m_sysCacheAdditions.init(true);
        }
        if(m_sysCacheRetrievals.handlesPreferredDefaults() == true)
        {
            m_sysCacheRetrievals.init(true);
        }
        if(m_sysCacheFailures.handlesPreferredDefaults() == true)
        {
            m_sysCacheFailures.init(true);
        }
        if(m_startRunningJobCount.handlesPreferredDefaults() == true)
        {
            m_startRunningJobCount.init(true);
        }
        if(m_endRunningJobCount.handlesPreferredDefaults() == true)
        {
            m_endRunningJobCount.init(true);
        }
        if(m_startQueuedJobCount.handlesPreferredDefaults() == true)
        {
            m_startQueuedJobCount.init(true);
        }
        if(m_endQueuedJobCount.handlesPreferredDefaults() == true)
        {
            m_endQueuedJobCount.init(true);
        }
        if(m_totalWarnings.handlesPreferredDefaults() == true)
        {
            m_totalWarnings.init(true);
        }
        if(m_totalErrors.handlesPreferredDefaults() == true)
        {
            m_totalErrors.init(true);
        }
        // The item list here must stay in step with privateInit and the other per-item chains. An
        // item that is added to the class but left out here keeps its old value when preferred
        // defaults are applied through this method.
        if(m_mostSevereMessage.handlesPreferredDefaults() == true)
        {
            m_mostSevereMessage.init(true);
        }
        // The superclass's preferred init runs last, and any exception from it is caught and
        // ignored. The method therefore returns normally, and the item updates above stay in place
        // even when ParmHandler cannot apply preferred defaults.
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Called from the constructor and from both init overloads. It touches only this handler's
     * items, in the same order as every other per-item chain, and never calls the superclass, so a
     * newly added item needs a branch here as well.
     */
    private void privateInit(boolean preferredOnly)
    {
        // Parms that support preferred defaults get the flag,
        // all other parms get a plain init
        if(m_jobID.handlesPreferredDefaults() == true)
        {
            m_jobID.init(preferredOnly);
        }
        else
        {
            // Items without preferred-default support are reset with init() even when
            // preferredOnly is true, and this is what separates init(true) from
            // initPreferredDefaults, which leaves such items alone.
            m_jobID.init();
        }
        if(m_jobName.handlesPreferredDefaults() == true)
        {
            m_jobName.init(preferredOnly);
        }
        else
        {
            m_jobName.init();
        }
        if(m_statusCode.handlesPreferredDefaults() == true)
        {
            m_statusCode.init(preferredOnly);
        }
        else
        {
            m_statusCode.init();
        }
        if(m_completionCode.handlesPreferredDefaults() == true)
        {
            m_completionCode.init(preferredOnly);
        }
        else
        {
            m_completionCode.init();
        }
        if(m_appPath.handlesPreferredDefaults() == true)
        {
            m_appPath.init(preferredOnly);
        }
        else
        {
            m_appPath.init();
        }
        if(m_projectName.handlesPreferredDefaults() == true)
        {
            m_projectName.init(preferredOnly);
        }
        else
        {
            m_projectName.init();
        }
        if(m_projectFile.handlesPreferredDefaults() == true)
        {
            m_projectFile.init(preferredOnly);
        }
        else
        {
            m_projectFile.init();
        }
        if(m_inputFileName.handlesPreferredDefaults() == true)
        {
            m_inputFileName.init(preferredOnly);
        }
        else
        {
            m_inputFileName.init();
        }
        if(m_outputFileName.handlesPreferredDefaults() == true)
        {
            m_outputFileName.init(preferredOnly);
        }
        else
        {
            m_outputFileName.init();
        }
        if(m_docsProcessed.handlesPreferredDefaults() == true)
        {
            m_docsProcessed.init(preferredOnly);
        }
        else
        {
            m_docsProcessed.init();
        }
        if(m_docsPerMinute.handlesPreferredDefaults() == true)
        {
            m_docsPerMinute.init(preferredOnly);
        }
        else
        {
            m_docsPerMinute.init();
        }
        if(m_inputFilePageCount.handlesPreferredDefaults() == true)
        {
            m_inputFilePageCount.init(preferredOnly);
        }
        else
        {
            m_inputFilePageCount.init();
        }
        if(m_startPage.handlesPreferredDefaults() == true)
        {
            m_startPage.init(preferredOnly);
        }
        else
        {
            m_startPage.init();
        }
        if(m_stopPage.handlesPreferredDefaults() == true)
        {
            m_stopPage.init(preferredOnly);
        }
        else
        {
            m_stopPage.init();
        }
        if(m_pagesParsed.handlesPreferredDefaults() == true)
        {
            m_pagesParsed.init(preferredOnly);
        }
        else
        {
            m_pagesParsed.init();
        }
        if(m_pagesGenerated.handlesPreferredDefaults() == true)
        {
            m_pagesGenerated.init(preferredOnly);
        }
        else
        {
            m_pagesGenerated.init();
        }
        if(m_pagesProcessed.handlesPreferredDefaults() == true)
        {
            m_pagesProcessed.init(preferredOnly);
        }
        else
        {
            m_pagesProcessed.init();
        }
        if(m_pagesPerMinute.handlesPreferredDefaults() == true)
        {
            m_pagesPerMinute.init(preferredOnly);
        }
        else
        {
            m_pagesPerMinute.init();
        }
        if(m_startTime.handlesPreferredDefaults() == true)
        {
            m_startTime.init(preferredOnly);
        }
        else
        {
            m_startTime.init();
        }
        if(m_endTime.handlesPreferredDefaults() == true)
        {
            m_endTime.init(preferredOnly);
        }
        else
        {
            m_endTime.init();
        }
        if(m_queuedTimeStart.handlesPreferredDefaults() == true)
        {
            m_queuedTimeStart.init(preferredOnly);
        }
        else
        {
            m_queuedTimeStart.init();
        }
        if(m_queuedTimeEnd.handlesPreferredDefaults() == true)
        {
            m_queuedTimeEnd.init(preferredOnly);
        }
        else
        {
            m_queuedTimeEnd.init();
        }
        if(m_totalQueuedTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalQueuedTimeMS.init(preferredOnly);
        }
        else
        {
            m_totalQueuedTimeMS.init();
        }
        if(m_totalClockTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalClockTimeMS.init(preferredOnly);
        }
        else
        {
            m_totalClockTimeMS.init();
        }
        if(m_totalCpuTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalCpuTimeMS.init(preferredOnly);
        }
        else
        {
            m_totalCpuTimeMS.init();
        }
        if(m_totalUserTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalUserTimeMS.init(preferredOnly);
        }
        else
        {
            m_totalUserTimeMS.init();
        }
        if(m_totalBlockedTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalBlockedTimeMS.init(preferredOnly);
        }
        else
        {
            m_totalBlockedTimeMS.init();
        }
        if(m_totalWaitTimeMS.handlesPreferredDefaults() == true)
        {
            m_totalWaitTimeMS.init(preferredOnly);
        }
        else
        {
            m_totalWaitTimeMS.init();
        }
        if(m_totalMemoryAllocMB.handlesPreferredDefaults() == true)
        {
            m_totalMemoryAllocMB.init(preferredOnly);
        }
        else
        {
            m_totalMemoryAllocMB.init();
        }
        if(m_totalHeapSizeMB.handlesPreferredDefaults() == true)
        {
            m_totalHeapSizeMB.init(preferredOnly);
        }
        else
        {
            m_totalHeapSizeMB.init();
        }
        if(m_startHeapSizeMB.handlesPreferredDefaults() == true)
        {
            m_startHeapSizeMB.init(preferredOnly);
        }
        else
        {
            m_startHeapSizeMB.init();
        }
        if(m_endHeapSizeMB.handlesPreferredDefaults() == true)
        {
            m_endHeapSizeMB.init(preferredOnly);
        }
        else
        {
            m_endHeapSizeMB.init();
        }
        if(m_startHeapFreeMB.handlesPreferredDefaults() == true)
        {
            m_startHeapFreeMB.init(preferredOnly);
        }
        else
        {
            m_startHeapFreeMB.init();
        }
        if(m_endHeapFreeMB.handlesPreferredDefaults() == true)
        {
            m_endHeapFreeMB.init(preferredOnly);
        }
        else
        {
            m_endHeapFreeMB.init();
        }
        if(m_jobCacheAdditions.handlesPreferredDefaults() == true)
        {
            m_jobCacheAdditions.init(preferredOnly);
        }
        else
        {
            m_jobCacheAdditions.init();
        }
        if(m_jobCacheRetrievals.handlesPreferredDefaults() == true)
        {
            m_jobCacheRetrievals.init(preferredOnly);
        }
        else
        {
            m_jobCacheRetrievals.init();
        }
        if(m_jobCacheFailures.handlesPreferredDefaults() == true)
        {
            m_jobCacheFailures.init(preferredOnly);
        }
        else
        {
            m_jobCacheFailures.init();
        }
        if(m_sysCacheAdditions.handlesPreferredDefaults() == true)
        {
            m_sysCacheAdditions.init(preferredOnly);
        }
        else
        {
            m_sysCacheAdditions.init();
        }
        if(m_sysCacheRetrievals.handlesPreferredDefaults() == true)
        {
            m_sysCacheRetrievals.init(preferredOnly);
        }
        else
        {
            m_sysCacheRetrievals.init();
        }
        if(m_sysCacheFailures.handlesPreferredDefaults() == true)
        {
            m_sysCacheFailures.init(preferredOnly);
        }
        else
        {
            m_sysCacheFailures.init();
        }
        if(m_startRunningJobCount.handlesPreferredDefaults() == true)
        {
            m_startRunningJobCount.init(preferredOnly);
        }
        else
        {
            m_startRunningJobCount.init();
        }
        if(m_endRunningJobCount.handlesPreferredDefaults() == true)
        {
            m_endRunningJobCount.init(preferredOnly);
        }
        else
        {
            m_endRunningJobCount.init();
        }
        if(m_startQueuedJobCount.handlesPreferredDefaults() == true)
        {
            m_startQueuedJobCount.init(preferredOnly);
        }
        else
        {
            m_startQueuedJobCount.init();
        }
        if(m_endQueuedJobCount.handlesPreferredDefaults() == true)
        {
            m_endQueuedJobCount.init(preferredOnly);
        }
        else
        {
            m_endQueuedJobCount.init();
        }
        if(m_totalWarnings.handlesPreferredDefaults() == true)
        {
            m_totalWarnings.init(preferredOnly);
        }
        else
        {
            m_totalWarnings.init();
        }
        if(m_totalErrors.handlesPreferredDefaults() == true)
        {
            m_totalErrors.init(preferredOnly);
        }
        else
        {
            m_totalErrors.init();
        }
        if(m_mostSevereMessage.handlesPreferredDefaults() == true)
        {
            m_mostSevereMessage.init(preferredOnly);
        }
        else
        {
            // Last item. Nothing in this method calls the superclass, so callers pair it with
            // super.init themselves, as both init overloads do.
            m_mostSevereMessage.init();
        }
    }

    /**
     * Routes one name/value pair to the parse method of the item whose name matches, ignoring
     * case, so JobID, jobid and jobID all reach parseJobID. Only the first match runs, and a name
     * with no match goes to ParmHandler.setParmByName. szName must not be null, because
     * equalsIgnoreCase is called on it. A ParmException raised while an item parses its value
     * passes straight to the caller.
     */
    public void setParmByName(String szName,String szValue)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The log text is only concatenated when level 5 is enabled, so routine calls do not pay
        // for building the message.
        if(dc.isEnabled(5))
        {
            dc.log(5,"name="+szName+" : value="+szValue);
        }
        // Example: setParmByName("pagesParsed", "true") fails the fourteen tests from JobID to
        // StopPage, matches PagesParsed, and hands "true" to parsePagesParsed, where the item
        // decides how to read it.
        if(szName.equalsIgnoreCase("JobID"))
        {
            parseJobID(szValue);
        }
        else if(szName.equalsIgnoreCase("JobName"))
        {
            parseJobName(szValue);
        }
        else if(szName.equalsIgnoreCase("StatusCode"))
        {
            parseStatusCode(szValue);
        }
        else if(szName.equalsIgnoreCase("CompletionCode"))
        {
            parseCompletionCode(szValue);
        }
        else if(szName.equalsIgnoreCase("AppPath"))
        {
            parseAppPath(szValue);
        }
        else if(szName.equalsIgnoreCase("ProjectName"))
        {
            parseProjectName(szValue);
        }
        else if(szName.equalsIgnoreCase("ProjectFile"))
        {
            parseProjectFile(szValue);
        }
        else if(szName.equalsIgnoreCase("InputFileName"))
        {
            parseInputFileName(szValue);
        }
        else if(szName.equalsIgnoreCase("OutputFileName"))
        {
            parseOutputFileName(szValue);
        }
        else if(szName.equalsIgnoreCase("DocsProcessed"))
        {
            parseDocsProcessed(szValue);
        }
        else if(szName.equalsIgnoreCase("DocsPerMinute"))
        {
            parseDocsPerMinute(szValue);
        }
        else if(szName.equalsIgnoreCase("InputFilePageCount"))
        {
            parseInputFilePageCount(szValue);
        }
        else if(szName.equalsIgnoreCase("StartPage"))
        {
            parseStartPage(szValue);
        }
        else if(szName.equalsIgnoreCase("StopPage"))
        {
            parseStopPage(szValue);
        }
        else if(szName.equalsIgnoreCase("PagesParsed"))
        {
            parsePagesParsed(szValue);
        }
        else if(szName.equalsIgnoreCase("PagesGenerated"))
        {
            parsePagesGenerated(szValue);
        }
        else if(szName.equalsIgnoreCase("PagesProcessed"))
        {
            parsePagesProcessed(szValue);
        }
        else if(szName.equalsIgnoreCase("PagesPerMinute"))
        {
            parsePagesPerMinute(szValue);
        }
        else if(szName.equalsIgnoreCase("StartTime"))
        {
            parseStartTime(szValue);
        }
        else if(szName.equalsIgnoreCase("EndTime"))
        {
            parseEndTime(szValue);
        }
        else if(szName.equalsIgnoreCase("QueuedTimeStart"))
        {
            parseQueuedTimeStart(szValue);
        }
        else if(szName.equalsIgnoreCase("QueuedTimeEnd"))
        {
            parseQueuedTimeEnd(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalQueuedTimeMS"))
        {
            parseTotalQueuedTimeMS(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalClockTimeMS"))
        {
            parseTotalClockTimeMS(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalCpuTimeMS"))
        {
            parseTotalCpuTimeMS(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalUserTimeMS"))
        {
            parseTotalUserTimeMS(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalBlockedTimeMS"))
        {
            parseTotalBlockedTimeMS(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalWaitTimeMS"))
        {
            parseTotalWaitTimeMS(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalMemoryAllocMB"))
        {
            parseTotalMemoryAllocMB(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalHeapSizeMB"))
        {
            parseTotalHeapSizeMB(szValue);
        }
        else if(szName.equalsIgnoreCase("StartHeapSizeMB"))
        {
            parseStartHeapSizeMB(szValue);
        }
        else if(szName.equalsIgnoreCase("EndHeapSizeMB"))
        {
            parseEndHeapSizeMB(szValue);
        }
        else if(szName.equalsIgnoreCase("StartHeapFreeMB"))
        {
            parseStartHeapFreeMB(szValue);
        }
        else if(szName.equalsIgnoreCase("EndHeapFreeMB"))
        {
            parseEndHeapFreeMB(szValue);
        }
        else if(szName.equalsIgnoreCase("JobCacheAdditions"))
        {
            parseJobCacheAdditions(szValue);
        }
        else if(szName.equalsIgnoreCase("JobCacheRetrievals"))
        {
            parseJobCacheRetrievals(szValue);
        }
        else if(szName.equalsIgnoreCase("JobCacheFailures"))
        {
            parseJobCacheFailures(szValue);
        }
        else if(szName.equalsIgnoreCase("SysCacheAdditions"))
        {
            parseSysCacheAdditions(szValue);
        }
        else if(szName.equalsIgnoreCase("SysCacheRetrievals"))
        {
            parseSysCacheRetrievals(szValue);
        }
        else if(szName.equalsIgnoreCase("SysCacheFailures"))
        {
            parseSysCacheFailures(szValue);
        }
        else if(szName.equalsIgnoreCase("StartRunningJobCount"))
        {
            parseStartRunningJobCount(szValue);
        }
        else if(szName.equalsIgnoreCase("EndRunningJobCount"))
        {
            parseEndRunningJobCount(szValue);
        }
        else if(szName.equalsIgnoreCase("StartQueuedJobCount"))
        {
            parseStartQueuedJobCount(szValue);
        }
        else if(szName.equalsIgnoreCase("EndQueuedJobCount"))
        {
            parseEndQueuedJobCount(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalWarnings"))
        {
            parseTotalWarnings(szValue);
        }
        else if(szName.equalsIgnoreCase("TotalErrors"))
        {
            parseTotalErrors(szValue);
        }
        else if(szName.equalsIgnoreCase("MostSevereMessage"))
        {
            // MostSevereMessage is the last key checked here; only a name that fails every
            // comparison above reaches the superclass.
            parseMostSevereMessage(szValue);
        }
        else
        {
            // If no property matched here, pass to the super class
            super.setParmByName(szName,szValue);
        }
        dc.exit();
    }

    /**
     * @see ParmHandler#toWriter
     */
    public void toWriter(IParmObjectWriter writer, boolean class_flag, String szNode)
        throws IOException
    {
        // szUseNode names the element both when it is opened and when it is closed, so the start
        // and end tags always match.
        String szUseNode;
        // A null or empty node name falls back to getParmDefaultNode. For example, toWriter(w,
        // false, "") and toWriter(w, false, null) both open the element it names, which is
        // EnabledStats unless a subclass overrides that method.
        if((szNode == null) || (szNode.length() == 0))
        {
            szUseNode = getParmDefaultNode();
        }
        else
        {
            szUseNode = szNode;
        }
        // The tips are set before startElement so that they already apply when this element and
        // its attributes are written.
        writer.setWritingTips(WRITING_TIPS);
        // With class_flag set, the element also records the class name. Because this class is
        // abstract and getClass() reports the runtime type, that name is the concrete subclass.
        if(class_flag)
        {
            writer.startElement(szUseNode, getClass().getName());
        }
        else
        {
            writer.startElement(szUseNode);
        }
        // The primitives are written first, as attributes of the element just opened, and
        // writeObjects follows once they are all out.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(szUseNode);
    }

    /**
     * Writes each item as an attribute named in lower camel case, for example m_totalCpuTimeMS as
     * totalCpuTimeMS, and then lets ParmHandler add its own attributes. An item is written when
     * the writer wants defaults, when the item is resolvable, or when it is not at its default
     * value; otherwise it is left out.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        // Read once so that every item below is judged against the same setting.
        boolean bIncludeDefaults = writer.wantsDefaults();
        // Example: with wantsDefaults false, a jobID item that is still at its default and not
        // resolvable fails all three tests and is omitted. After setJobID moves it off its
        // default, the third test passes and the jobID attribute is written.
        if(bIncludeDefaults || m_jobID.isResolvable() || !isJobIDDefaultValue())
        {
            // getUnresolvedValue is written rather than the resolved value, so the text goes out
            // in the form it was given. The isResolvable test above keeps such values in the
            // output even when they match the default.
            writer.writePrimativeAsAttribute("jobID", m_jobID.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_jobName.isResolvable() || !isJobNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("jobName", m_jobName.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_statusCode.isResolvable() || !isStatusCodeDefaultValue())
        {
            writer.writePrimativeAsAttribute("statusCode", m_statusCode.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_completionCode.isResolvable() || !isCompletionCodeDefaultValue())
        {
            writer.writePrimativeAsAttribute("completionCode", m_completionCode.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_appPath.isResolvable() || !isAppPathDefaultValue())
        {
            writer.writePrimativeAsAttribute("appPath", m_appPath.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_projectName.isResolvable() || !isProjectNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("projectName", m_projectName.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_projectFile.isResolvable() || !isProjectFileDefaultValue())
        {
            writer.writePrimativeAsAttribute("projectFile", m_projectFile.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_inputFileName.isResolvable() || !isInputFileNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("inputFileName", m_inputFileName.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_outputFileName.isResolvable() || !isOutputFileNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("outputFileName", m_outputFileName.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_docsProcessed.isResolvable() || !isDocsProcessedDefaultValue())
        {
            writer.writePrimativeAsAttribute("docsProcessed", m_docsProcessed.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_docsPerMinute.isResolvable() || !isDocsPerMinuteDefaultValue())
        {
            writer.writePrimativeAsAttribute("docsPerMinute", m_docsPerMinute.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_inputFilePageCount.isResolvable() || !isInputFilePageCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("inputFilePageCount", m_inputFilePageCount.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_startPage.isResolvable() || !isStartPageDefaultValue())
        {
            writer.writePrimativeAsAttribute("startPage", m_startPage.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_stopPage.isResolvable() || !isStopPageDefaultValue())
        {
            writer.writePrimativeAsAttribute("stopPage", m_stopPage.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_pagesParsed.isResolvable() || !isPagesParsedDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagesParsed", m_pagesParsed.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_pagesGenerated.isResolvable() || !isPagesGeneratedDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagesGenerated", m_pagesGenerated.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_pagesProcessed.isResolvable() || !isPagesProcessedDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagesProcessed", m_pagesProcessed.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_pagesPerMinute.isResolvable() || !isPagesPerMinuteDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagesPerMinute", m_pagesPerMinute.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_startTime.isResolvable() || !isStartTimeDefaultValue())
        {
            writer.writePrimativeAsAttribute("startTime", m_startTime.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_endTime.isResolvable() || !isEndTimeDefaultValue())
        {
            writer.writePrimativeAsAttribute("endTime", m_endTime.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_queuedTimeStart.isResolvable() || !isQueuedTimeStartDefaultValue())
        {
            writer.writePrimativeAsAttribute("queuedTimeStart", m_queuedTimeStart.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_queuedTimeEnd.isResolvable() || !isQueuedTimeEndDefaultValue())
        {
            writer.writePrimativeAsAttribute("queuedTimeEnd", m_queuedTimeEnd.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalQueuedTimeMS.isResolvable() || !isTotalQueuedTimeMSDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalQueuedTimeMS", m_totalQueuedTimeMS.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalClockTimeMS.isResolvable() || !isTotalClockTimeMSDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalClockTimeMS", m_totalClockTimeMS.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalCpuTimeMS.isResolvable() || !isTotalCpuTimeMSDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalCpuTimeMS", m_totalCpuTimeMS.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalUserTimeMS.isResolvable() || !isTotalUserTimeMSDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalUserTimeMS", m_totalUserTimeMS.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalBlockedTimeMS.isResolvable() || !isTotalBlockedTimeMSDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalBlockedTimeMS", m_totalBlockedTimeMS.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalWaitTimeMS.isResolvable() || !isTotalWaitTimeMSDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalWaitTimeMS", m_totalWaitTimeMS.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalMemoryAllocMB.isResolvable() || !isTotalMemoryAllocMBDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalMemoryAllocMB", m_totalMemoryAllocMB.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalHeapSizeMB.isResolvable() || !isTotalHeapSizeMBDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalHeapSizeMB", m_totalHeapSizeMB.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_startHeapSizeMB.isResolvable() || !isStartHeapSizeMBDefaultValue())
        {
            writer.writePrimativeAsAttribute("startHeapSizeMB", m_startHeapSizeMB.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_endHeapSizeMB.isResolvable() || !isEndHeapSizeMBDefaultValue())
        {
            writer.writePrimativeAsAttribute("endHeapSizeMB", m_endHeapSizeMB.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_startHeapFreeMB.isResolvable() || !isStartHeapFreeMBDefaultValue())
        {
            writer.writePrimativeAsAttribute("startHeapFreeMB", m_startHeapFreeMB.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_endHeapFreeMB.isResolvable() || !isEndHeapFreeMBDefaultValue())
        {
            writer.writePrimativeAsAttribute("endHeapFreeMB", m_endHeapFreeMB.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_jobCacheAdditions.isResolvable() || !isJobCacheAdditionsDefaultValue())
        {
            writer.writePrimativeAsAttribute("jobCacheAdditions", m_jobCacheAdditions.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_jobCacheRetrievals.isResolvable() || !isJobCacheRetrievalsDefaultValue())
        {
            writer.writePrimativeAsAttribute("jobCacheRetrievals", m_jobCacheRetrievals.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_jobCacheFailures.isResolvable() || !isJobCacheFailuresDefaultValue())
        {
            writer.writePrimativeAsAttribute("jobCacheFailures", m_jobCacheFailures.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_sysCacheAdditions.isResolvable() || !isSysCacheAdditionsDefaultValue())
        {
            writer.writePrimativeAsAttribute("sysCacheAdditions", m_sysCacheAdditions.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_sysCacheRetrievals.isResolvable() || !isSysCacheRetrievalsDefaultValue())
        {
            writer.writePrimativeAsAttribute("sysCacheRetrievals", m_sysCacheRetrievals.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_sysCacheFailures.isResolvable() || !isSysCacheFailuresDefaultValue())
        {
            writer.writePrimativeAsAttribute("sysCacheFailures", m_sysCacheFailures.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_startRunningJobCount.isResolvable() || !isStartRunningJobCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("startRunningJobCount", m_startRunningJobCount.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_endRunningJobCount.isResolvable() || !isEndRunningJobCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("endRunningJobCount", m_endRunningJobCount.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_startQueuedJobCount.isResolvable() || !isStartQueuedJobCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("startQueuedJobCount", m_startQueuedJobCount.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_endQueuedJobCount.isResolvable() || !isEndQueuedJobCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("endQueuedJobCount", m_endQueuedJobCount.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalWarnings.isResolvable() || !isTotalWarningsDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalWarnings", m_totalWarnings.getUnresolvedValue());
        }
        if(bIncludeDefaults || m_totalErrors.isResolvable() || !isTotalErrorsDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalErrors", m_totalErrors.getUnresolvedValue());
        }
        // Final item of this handler. The attributes appear in the order of this chain, which is
        // the same order the other per-item chains use.
        if(bIncludeDefaults || m_mostSevereMessage.isResolvable() || !isMostSevereMessageDefaultValue())
        {
            writer.writePrimativeAsAttribute("mostSevereMessage", m_mostSevereMessage.getUnresolvedValue());
        }
        // The superclass runs after this handler's items, so its attributes follow them on the
        // same element.
        super.writePrimatives(writer);
    }

    /**
     * Nested objects are left entirely to ParmHandler; all of this handler's own values are items
     * that writePrimatives writes as attributes.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        int nObjectsWritten = 0;
        // Return the current write defaults flag
        boolean bWriteAll = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * Indicates if this handlers parms are set to thier defaults.
     */
    public boolean isDefault()
    {
        // Call each property item to see if it is at its default value or not
        if(isJobIDDefaultValue() == false)
        {
            // The first item found off its default ends the check with false, so later items and
            // the superclass are never consulted. Only when every item is at its default does
            // ParmHandler decide the result.
            return false;
        }
        if(isJobNameDefaultValue() == false)
        {
            return false;
        }
        if(isStatusCodeDefaultValue() == false)
        {
            return false;
        }
        if(isCompletionCodeDefaultValue() == false)
        {
            return false;
        }
        if(isAppPathDefaultValue() == false)
        {
            return false;
        }
        if(isProjectNameDefaultValue() == false)
        {
            return false;
        }
        if(isProjectFileDefaultValue() == false)
        {
            return false;
        }
        if(isInputFileNameDefaultValue() == false)
        {
            return false;
        }
        if(isOutputFileNameDefaultValue() == false)
        {
            return false;
        }
        if(isDocsProcessedDefaultValue() == false)
        {
            return false;
        }
        if(isDocsPerMinuteDefaultValue() == false)
        {
            return false;
        }
        if(isInputFilePageCountDefaultValue() == false)
        {
            return false;
        }
        if(isStartPageDefaultValue() == false)
        {
            return false;
        }
        if(isStopPageDefaultValue() == false)
        {
            return false;
        }
        if(isPagesParsedDefaultValue() == false)
        {
            return false;
        }
        if(isPagesGeneratedDefaultValue() == false)
        {
            return false;
        }
        if(isPagesProcessedDefaultValue() == false)
        {
            return false;
        }
        if(isPagesPerMinuteDefaultValue() == false)
        {
            return false;
        }
        if(isStartTimeDefaultValue() == false)
        {
            return false;
        }
        if(isEndTimeDefaultValue() == false)
        {
            return false;
        }
        if(isQueuedTimeStartDefaultValue() == false)
        {
            return false;
        }
        if(isQueuedTimeEndDefaultValue() == false)
        {
            return false;
        }
        if(isTotalQueuedTimeMSDefaultValue() == false)
        {
            return false;
        }
        if(isTotalClockTimeMSDefaultValue() == false)
        {
            return false;
        }
        if(isTotalCpuTimeMSDefaultValue() == false)
        {
            return false;
        }
        if(isTotalUserTimeMSDefaultValue() == false)
        {
            return false;
        }
        if(isTotalBlockedTimeMSDefaultValue() == false)
        {
            return false;
        }
        if(isTotalWaitTimeMSDefaultValue() == false)
        {
            return false;
        }
        if(isTotalMemoryAllocMBDefaultValue() == false)
        {
            return false;
        }
        if(isTotalHeapSizeMBDefaultValue() == false)
        {
            return false;
        }
        if(isStartHeapSizeMBDefaultValue() == false)
        {
            return false;
        }
        if(isEndHeapSizeMBDefaultValue() == false)
        {
            return false;
        }
        if(isStartHeapFreeMBDefaultValue() == false)
        {
            return false;
        }
        if(isEndHeapFreeMBDefaultValue() == false)
        {
            return false;
        }
        if(isJobCacheAdditionsDefaultValue() == false)
        {
            return false;
        }
        if(isJobCacheRetrievalsDefaultValue() == false)
        {
            return false;
        }
        if(isJobCacheFailuresDefaultValue() == false)
        {
            return false;
        }
        if(isSysCacheAdditionsDefaultValue() == false)
        {
            return false;
        }
        if(isSysCacheRetrievalsDefaultValue() == false)
        {
            return false;
        }
        if(isSysCacheFailuresDefaultValue() == false)
        {
            return false;
        }
        if(isStartRunningJobCountDefaultValue() == false)
        {
            return false;
        }
        if(isEndRunningJobCountDefaultValue() == false)
        {
            return false;
        }
        if(isStartQueuedJobCountDefaultValue() == false)
        {
            return false;
        }
        if(isEndQueuedJobCountDefaultValue() == false)
        {
            return false;
        }
        if(isTotalWarningsDefaultValue() == false)
        {
            return false;
        }
        if(isTotalErrorsDefaultValue() == false)
        {
            return false;
        }
        if(isMostSevereMessageDefaultValue() == false)
        {
            return false;
        }
        // Now that this handler has checked its properties, 
        // call the super class (ParmHandler).
        return super.isDefault();
    }

    /**
     * Two handlers are equal when each pair of matching items compares equal through
     * PropertyItemBoolean.equals and ParmHandler.equals also agrees. The instanceof test accepts
     * any subclass, so the exact runtime class does not enter into the comparison made here.
     */
    public boolean equals(Object other)
    {
        if(other == null)
        {
            return false;
        }
        if(!(other instanceof EnabledStatsParmHandler))
        {
            return false;
        }
        // Cast the object to this handler type
        final EnabledStatsParmHandler handler = (EnabledStatsParmHandler)other;
        // Call each property item class to see if it is set to the same value or not
        if(!(m_jobID.equals(handler.m_jobID)))
        {
            // Returns at the first item that differs, checking in declaration order, so a
            // difference in JobID is found before any other difference.
            return false;
        }
        if(!(m_jobName.equals(handler.m_jobName)))
        {
            return false;
        }
        if(!(m_statusCode.equals(handler.m_statusCode)))
        {
            return false;
        }
        if(!(m_completionCode.equals(handler.m_completionCode)))
        {
            return false;
        }
        if(!(m_appPath.equals(handler.m_appPath)))
        {
            return false;
        }
        if(!(m_projectName.equals(handler.m_projectName)))
        {
            return false;
        }
        if(!(m_projectFile.equals(handler.m_projectFile)))
        {
            return false;
        }
        if(!(m_inputFileName.equals(handler.m_inputFileName)))
        {
            return false;
        }
        if(!(m_outputFileName.equals(handler.m_outputFileName)))
        {
            return false;
        }
        if(!(m_docsProcessed.equals(handler.m_docsProcessed)))
        {
            return false;
        }
        if(!(m_docsPerMinute.equals(handler.m_docsPerMinute)))
        {
            return false;
        }
        if(!(m_inputFilePageCount.equals(handler.m_inputFilePageCount)))
        {
            return false;
        }
        if(!(m_startPage.equals(handler.m_startPage)))
        {
            return false;
        }
        if(!(m_stopPage.equals(handler.m_stopPage)))
        {
            return false;
        }
        if(!(m_pagesParsed.equals(handler.m_pagesParsed)))
        {
            return false;
        }
        if(!(m_pagesGenerated.equals(handler.m_pagesGenerated)))
        {
            return false;
        }
        if(!(m_pagesProcessed.equals(handler.m_pagesProcessed)))
        {
            return false;
        }
        if(!(m_pagesPerMinute.equals(handler.m_pagesPerMinute)))
        {
            return false;
        }
        if(!(m_startTime.equals(handler.m_startTime)))
        {
            return false;
        }
        if(!(m_endTime.equals(handler.m_endTime)))
        {
            return false;
        }
        if(!(m_queuedTimeStart.equals(handler.m_queuedTimeStart)))
        {
            return false;
        }
        if(!(m_queuedTimeEnd.equals(handler.m_queuedTimeEnd)))
        {
            return false;
        }
        if(!(m_totalQueuedTimeMS.equals(handler.m_totalQueuedTimeMS)))
        {
            return false;
        }
        if(!(m_totalClockTimeMS.equals(handler.m_totalClockTimeMS)))
        {
            return false;
        }
        if(!(m_totalCpuTimeMS.equals(handler.m_totalCpuTimeMS)))
        {
            return false;
        }
        if(!(m_totalUserTimeMS.equals(handler.m_totalUserTimeMS)))
        {
            return false;
        }
        if(!(m_totalBlockedTimeMS.equals(handler.m_totalBlockedTimeMS)))
        {
            return false;
        }
        if(!(m_totalWaitTimeMS.equals(handler.m_totalWaitTimeMS)))
        {
            return false;
        }
        if(!(m_totalMemoryAllocMB.equals(handler.m_totalMemoryAllocMB)))
        {
            return false;
        }
        if(!(m_totalHeapSizeMB.equals(handler.m_totalHeapSizeMB)))
        {
            return false;
        }
        if(!(m_startHeapSizeMB.equals(handler.m_startHeapSizeMB)))
        {
            return false;
        }
        if(!(m_endHeapSizeMB.equals(handler.m_endHeapSizeMB)))
        {
            return false;
        }
        if(!(m_startHeapFreeMB.equals(handler.m_startHeapFreeMB)))
        {
            return false;
        }
        if(!(m_endHeapFreeMB.equals(handler.m_endHeapFreeMB)))
        {
            return false;
        }
        if(!(m_jobCacheAdditions.equals(handler.m_jobCacheAdditions)))
        {
            return false;
        }
        if(!(m_jobCacheRetrievals.equals(handler.m_jobCacheRetrievals)))
        {
            return false;
        }
        if(!(m_jobCacheFailures.equals(handler.m_jobCacheFailures)))
        {
            return false;
        }
        if(!(m_sysCacheAdditions.equals(handler.m_sysCacheAdditions)))
        {
            return false;
        }
        if(!(m_sysCacheRetrievals.equals(handler.m_sysCacheRetrievals)))
        {
            return false;
        }
        if(!(m_sysCacheFailures.equals(handler.m_sysCacheFailures)))
        {
            return false;
        }
        if(!(m_startRunningJobCount.equals(handler.m_startRunningJobCount)))
        {
            return false;
        }
        if(!(m_endRunningJobCount.equals(handler.m_endRunningJobCount)))
        {
            return false;
        }
        if(!(m_startQueuedJobCount.equals(handler.m_startQueuedJobCount)))
        {
            return false;
        }
        if(!(m_endQueuedJobCount.equals(handler.m_endQueuedJobCount)))
        {
            return false;
        }
        if(!(m_totalWarnings.equals(handler.m_totalWarnings)))
        {
            return false;
        }
        if(!(m_totalErrors.equals(handler.m_totalErrors)))
        {
            return false;
        }
        if(!(m_mostSevereMessage.equals(handler.m_mostSevereMessage)))
        {
            return false;
        }
        // Finally check the super class for equality and return the result
        return super.equals(other);
    }

    /**
     * Convenience overload that builds the report into a new StringBuffer and returns its text.
     */
    public String toReportString(int nIndentLevel)
    {
        return toReportString(nIndentLevel, new StringBuffer()).toString();
    }

    /**
     * Appends this handler's items to sb in declaration order, each one formatted by the item
     * itself at nIndentLevel, with LINE_SEPARATOR between consecutive items. ParmHandler then
     * appends its own part to the same buffer, and the buffer passed in is returned, so calls can
     * be chained.
     */
    public StringBuffer toReportString(int nIndentLevel, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // For two items the buffer would read: first item's report, separator, second item's
        // report. Here the same pattern runs through every item.
        m_jobID.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_jobName.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_statusCode.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_completionCode.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_appPath.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_projectName.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_projectFile.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_inputFileName.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_outputFileName.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_docsProcessed.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_docsPerMinute.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_inputFilePageCount.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_startPage.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_stopPage.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_pagesParsed.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_pagesGenerated.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_pagesProcessed.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_pagesPerMinute.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_startTime.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_endTime.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_queuedTimeStart.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_queuedTimeEnd.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalQueuedTimeMS.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalClockTimeMS.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalCpuTimeMS.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalUserTimeMS.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalBlockedTimeMS.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalWaitTimeMS.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalMemoryAllocMB.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalHeapSizeMB.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_startHeapSizeMB.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_endHeapSizeMB.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_startHeapFreeMB.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_endHeapFreeMB.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_jobCacheAdditions.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_jobCacheRetrievals.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_jobCacheFailures.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_sysCacheAdditions.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_sysCacheRetrievals.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_sysCacheFailures.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_startRunningJobCount.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_endRunningJobCount.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_startQueuedJobCount.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_endQueuedJobCount.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalWarnings.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        m_totalErrors.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        // No separator follows the last item, so the superclass's text begins directly after it in
        // sb.
        m_mostSevereMessage.fillReportBuffer(sb, nIndentLevel);

        // This handler has added its properties, now
        // call the super class (ParmHandler).
        super.toReportString(nIndentLevel, sb);
        dc.exit();
        // Returning the caller's buffer lets toReportString(int) call toString on it directly.
        return sb;
    }

    // Wrapper method for clone.
    public Object clone()
        throws CloneNotSupportedException
    {
        // Traced under m_dcClone. A CloneNotSupportedException from the superclass propagates
        // before any item has been replaced.
        DebugContext dc = m_dcClone;
        dc.entry();
        // First make a default shallow clone of this object
        EnabledStatsParmHandler cloned_obj = (EnabledStatsParmHandler)super.clone();
        // Now give each property item a copy bound to the clone
        cloned_obj.m_jobID = (PropertyItemBoolean)m_jobID.clone(cloned_obj);
        // Each item is replaced with a clone owned by the copy, so setters called on the copy act
        // on its own items rather than on those of the original.
        cloned_obj.m_jobName = (PropertyItemBoolean)m_jobName.clone(cloned_obj);
        cloned_obj.m_statusCode = (PropertyItemBoolean)m_statusCode.clone(cloned_obj);
        cloned_obj.m_completionCode = (PropertyItemBoolean)m_completionCode.clone(cloned_obj);
        cloned_obj.m_appPath = (PropertyItemBoolean)m_appPath.clone(cloned_obj);
        cloned_obj.m_projectName = (PropertyItemBoolean)m_projectName.clone(cloned_obj);
        cloned_obj.m_projectFile = (PropertyItemBoolean)m_projectFile.clone(cloned_obj);
        cloned_obj.m_inputFileName = (PropertyItemBoolean)m_inputFileName.clone(cloned_obj);
        cloned_obj.m_outputFileName = (PropertyItemBoolean)m_outputFileName.clone(cloned_obj);
        cloned_obj.m_docsProcessed = (PropertyItemBoolean)m_docsProcessed.clone(cloned_obj);
        cloned_obj.m_docsPerMinute = (PropertyItemBoolean)m_docsPerMinute.clone(cloned_obj);
        cloned_obj.m_inputFilePageCount = (PropertyItemBoolean)m_inputFilePageCount.clone(cloned_obj);
        cloned_obj.m_startPage = (PropertyItemBoolean)m_startPage.clone(cloned_obj);
        cloned_obj.m_stopPage = (PropertyItemBoolean)m_stopPage.clone(cloned_obj);
        cloned_obj.m_pagesParsed = (PropertyItemBoolean)m_pagesParsed.clone(cloned_obj);
        cloned_obj.m_pagesGenerated = (PropertyItemBoolean)m_pagesGenerated.clone(cloned_obj);
        cloned_obj.m_pagesProcessed = (PropertyItemBoolean)m_pagesProcessed.clone(cloned_obj);
        cloned_obj.m_pagesPerMinute = (PropertyItemBoolean)m_pagesPerMinute.clone(cloned_obj);
        cloned_obj.m_startTime = (PropertyItemBoolean)m_startTime.clone(cloned_obj);
        cloned_obj.m_endTime = (PropertyItemBoolean)m_endTime.clone(cloned_obj);
        cloned_obj.m_queuedTimeStart = (PropertyItemBoolean)m_queuedTimeStart.clone(cloned_obj);
        cloned_obj.m_queuedTimeEnd = (PropertyItemBoolean)m_queuedTimeEnd.clone(cloned_obj);
        cloned_obj.m_totalQueuedTimeMS = (PropertyItemBoolean)m_totalQueuedTimeMS.clone(cloned_obj);
        cloned_obj.m_totalClockTimeMS = (PropertyItemBoolean)m_totalClockTimeMS.clone(cloned_obj);
        cloned_obj.m_totalCpuTimeMS = (PropertyItemBoolean)m_totalCpuTimeMS.clone(cloned_obj);
        cloned_obj.m_totalUserTimeMS = (PropertyItemBoolean)m_totalUserTimeMS.clone(cloned_obj);
        cloned_obj.m_totalBlockedTimeMS = (PropertyItemBoolean)m_totalBlockedTimeMS.clone(cloned_obj);
        cloned_obj.m_totalWaitTimeMS = (PropertyItemBoolean)m_totalWaitTimeMS.clone(cloned_obj);
        cloned_obj.m_totalMemoryAllocMB = (PropertyItemBoolean)m_totalMemoryAllocMB.clone(cloned_obj);
        cloned_obj.m_totalHeapSizeMB = (PropertyItemBoolean)m_totalHeapSizeMB.clone(cloned_obj);
        cloned_obj.m_startHeapSizeMB = (PropertyItemBoolean)m_startHeapSizeMB.clone(cloned_obj);
        cloned_obj.m_endHeapSizeMB = (PropertyItemBoolean)m_endHeapSizeMB.clone(cloned_obj);
        cloned_obj.m_startHeapFreeMB = (PropertyItemBoolean)m_startHeapFreeMB.clone(cloned_obj);
        cloned_obj.m_endHeapFreeMB = (PropertyItemBoolean)m_endHeapFreeMB.clone(cloned_obj);
        cloned_obj.m_jobCacheAdditions = (PropertyItemBoolean)m_jobCacheAdditions.clone(cloned_obj);
        cloned_obj.m_jobCacheRetrievals = (PropertyItemBoolean)m_jobCacheRetrievals.clone(cloned_obj);
        cloned_obj.m_jobCacheFailures = (PropertyItemBoolean)m_jobCacheFailures.clone(cloned_obj);
        cloned_obj.m_sysCacheAdditions = (PropertyItemBoolean)m_sysCacheAdditions.clone(cloned_obj);
        cloned_obj.m_sysCacheRetrievals = (PropertyItemBoolean)m_sysCacheRetrievals.clone(cloned_obj);
        cloned_obj.m_sysCacheFailures = (PropertyItemBoolean)m_sysCacheFailures.clone(cloned_obj);
        cloned_obj.m_startRunningJobCount = (PropertyItemBoolean)m_startRunningJobCount.clone(cloned_obj);
        cloned_obj.m_endRunningJobCount = (PropertyItemBoolean)m_endRunningJobCount.clone(cloned_obj);
        cloned_obj.m_startQueuedJobCount = (PropertyItemBoolean)m_startQueuedJobCount.clone(cloned_obj);
        cloned_obj.m_endQueuedJobCount = (PropertyItemBoolean)m_endQueuedJobCount.clone(cloned_obj);
        cloned_obj.m_totalWarnings = (PropertyItemBoolean)m_totalWarnings.clone(cloned_obj);
        cloned_obj.m_totalErrors = (PropertyItemBoolean)m_totalErrors.clone(cloned_obj);
        // Every item must be replaced in this list; the item for any field left out would be
        // whatever super.clone() put there.
        cloned_obj.m_mostSevereMessage = (PropertyItemBoolean)m_mostSevereMessage.clone(cloned_obj);
        dc.exit();
        // Only the items are replaced here; m_poExternalLocation and all inherited state are
        // whatever super.clone() produced.
        return cloned_obj;
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_JobID =
        new PropertyInfoBoolean("JobID",0,"false","",false,"false",false);

    /**
     * Item holding the JobID flag, created with this handler as owner and the static
     * PROPERTY_INFO_JobID that all instances share. Instance initializers run before the
     * constructor body, so it exists when privateInit first touches it. setParmByName reaches it
     * under JobID, writePrimatives writes it as jobID, and the lookups use jobID; because every
     * comparison ignores case, the two spellings are equivalent.
     */
    protected PropertyItemBoolean m_jobID =
        new PropertyItemBoolean(this,PROPERTY_INFO_JobID);

    /**
     * Returns the item's current value, which is whatever setJobID, parseJobID or the last init
     * left there; the superclass is not consulted.
     */
    public boolean getJobID()
    {
        return m_jobID.getValue();
    }

    /**
     * Delegates to the item, which may reject the value with ParmException. After that, the item's
     * isDefaultValue answer, not this method, decides whether writePrimatives emits jobID.
     */
    public void setJobID(boolean value)
        throws ParmException
    {
        m_jobID.setValue(value);
    }

    /**
     * Text entry point used by setParmByName. Conversion of the text is left to the item, and a
     * ParmException it raises passes through setParmByName to the caller.
     */
    protected void parseJobID(String szValue)
        throws ParmException
    {
        m_jobID.parse(szValue);
    }

    /**
     * Feeds both isDefault, where false ends that check at once, and writePrimatives, where false
     * forces the jobID attribute into the output.
     */
    public boolean isJobIDDefaultValue()
    {
        return m_jobID.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_JobName =
        new PropertyInfoBoolean("JobName",0,"false","",false,"false",false);

    /**
     * Second item in every per-name chain. setParmByName reaches it as JobName and writePrimatives
     * writes it as jobName. Because it is a PropertyItemBoolean, getJobName returns true or false,
     * not a name string.
     */
    protected PropertyItemBoolean m_jobName =
        new PropertyItemBoolean(this,PROPERTY_INFO_JobName);

    public boolean getJobName()
    {
        return m_jobName.getValue();
    }

    public void setJobName(boolean value)
        throws ParmException
    {
        m_jobName.setValue(value);
    }

    protected void parseJobName(String szValue)
        throws ParmException
    {
        m_jobName.parse(szValue);
    }

    public boolean isJobNameDefaultValue()
    {
        return m_jobName.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StatusCode =
        new PropertyInfoBoolean("StatusCode",0,"false","",false,"false",false);

    /**
     * Boolean item for StatusCode, bound to PROPERTY_INFO_StatusCode. The static info object is
     * shared across instances, while this item and its value belong to one handler and are
     * replaced in a copy by clone.
     */
    protected PropertyItemBoolean m_statusCode =
        new PropertyItemBoolean(this,PROPERTY_INFO_StatusCode);

    public boolean getStatusCode()
    {
        return m_statusCode.getValue();
    }

    public void setStatusCode(boolean value)
        throws ParmException
    {
        m_statusCode.setValue(value);
    }

    protected void parseStatusCode(String szValue)
        throws ParmException
    {
        m_statusCode.parse(szValue);
    }

    public boolean isStatusCodeDefaultValue()
    {
        return m_statusCode.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_CompletionCode =
        new PropertyInfoBoolean("CompletionCode",0,"false","",false,"false",false);

    /**
     * Item for CompletionCode. setCompletionCode changes it from a boolean and parseCompletionCode
     * from the text passed to setParmByName, and either can raise ParmException from the item.
     */
    protected PropertyItemBoolean m_completionCode =
        new PropertyItemBoolean(this,PROPERTY_INFO_CompletionCode);

    public boolean getCompletionCode()
    {
        return m_completionCode.getValue();
    }

    public void setCompletionCode(boolean value)
        throws ParmException
    {
        m_completionCode.setValue(value);
    }

    protected void parseCompletionCode(String szValue)
        throws ParmException
    {
        m_completionCode.parse(szValue);
    }

    public boolean isCompletionCodeDefaultValue()
    {
        return m_completionCode.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_AppPath =
        new PropertyInfoBoolean("AppPath",0,"false","",false,"false",false);

    /**
     * Item for AppPath. Its value is a flag, not a path, so getAppPath returns a boolean.
     * writePrimatives emits it as appPath only when the writer wants defaults, the item is
     * resolvable, or it is not at its default.
     */
    protected PropertyItemBoolean m_appPath =
        new PropertyItemBoolean(this,PROPERTY_INFO_AppPath);

    public boolean getAppPath()
    {
        return m_appPath.getValue();
    }

    public void setAppPath(boolean value)
        throws ParmException
    {
        m_appPath.setValue(value);
    }

    protected void parseAppPath(String szValue)
        throws ParmException
    {
        m_appPath.parse(szValue);
    }

    public boolean isAppPathDefaultValue()
    {
        return m_appPath.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_ProjectName =
        new PropertyInfoBoolean("ProjectName",0,"false","",false,"false",false);

    /**
     * Item for ProjectName. It is one of the item comparisons in equals, so two handlers that
     * differ only here are unequal.
     */
    protected PropertyItemBoolean m_projectName =
        new PropertyItemBoolean(this,PROPERTY_INFO_ProjectName);

    public boolean getProjectName()
    {
        return m_projectName.getValue();
    }

    public void setProjectName(boolean value)
        throws ParmException
    {
        m_projectName.setValue(value);
    }

    protected void parseProjectName(String szValue)
        throws ParmException
    {
        m_projectName.parse(szValue);
    }

    public boolean isProjectNameDefaultValue()
    {
        return m_projectName.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_ProjectFile =
        new PropertyInfoBoolean("ProjectFile",0,"false","",false,"false",false);

    /**
     * Item for ProjectFile. toReportString formats it through fillReportBuffer at the caller's
     * indent, as the seventh entry of the report.
     */
    protected PropertyItemBoolean m_projectFile =
        new PropertyItemBoolean(this,PROPERTY_INFO_ProjectFile);

    public boolean getProjectFile()
    {
        return m_projectFile.getValue();
    }

    public void setProjectFile(boolean value)
        throws ParmException
    {
        m_projectFile.setValue(value);
    }

    protected void parseProjectFile(String szValue)
        throws ParmException
    {
        m_projectFile.parse(szValue);
    }

    public boolean isProjectFileDefaultValue()
    {
        return m_projectFile.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_InputFileName =
        new PropertyInfoBoolean("InputFileName",0,"false","",false,"false",false);

    /**
     * Item for InputFileName. The key InputFileName in setParmByName and the name inputFileName in
     * the lookups reach the same item, because every comparison ignores case.
     */
    protected PropertyItemBoolean m_inputFileName =
        new PropertyItemBoolean(this,PROPERTY_INFO_InputFileName);

    public boolean getInputFileName()
    {
        return m_inputFileName.getValue();
    }

    public void setInputFileName(boolean value)
        throws ParmException
    {
        m_inputFileName.setValue(value);
    }

    protected void parseInputFileName(String szValue)
        throws ParmException
    {
        m_inputFileName.parse(szValue);
    }

    public boolean isInputFileNameDefaultValue()
    {
        return m_inputFileName.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_OutputFileName =
        new PropertyInfoBoolean("OutputFileName",0,"false","",false,"false",false);

    /**
     * Item for OutputFileName. When isOutputFileNameDefaultValue reports a non-default value,
     * isDefault stops here with false and skips every later item.
     */
    protected PropertyItemBoolean m_outputFileName =
        new PropertyItemBoolean(this,PROPERTY_INFO_OutputFileName);

    public boolean getOutputFileName()
    {
        return m_outputFileName.getValue();
    }

    public void setOutputFileName(boolean value)
        throws ParmException
    {
        m_outputFileName.setValue(value);
    }

    protected void parseOutputFileName(String szValue)
        throws ParmException
    {
        m_outputFileName.parse(szValue);
    }

    public boolean isOutputFileNameDefaultValue()
    {
        return m_outputFileName.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_DocsProcessed =
        new PropertyInfoBoolean("DocsProcessed",0,"false","",false,"false",false);

    /**
     * Item for DocsProcessed. It holds a boolean flag rather than a document count, and
     * getDocsProcessed returns that true or false value straight from the item.
     */
    protected PropertyItemBoolean m_docsProcessed =
        new PropertyItemBoolean(this,PROPERTY_INFO_DocsProcessed);

    public boolean getDocsProcessed()
    {
        return m_docsProcessed.getValue();
    }

    public void setDocsProcessed(boolean value)
        throws ParmException
    {
        m_docsProcessed.setValue(value);
    }

    protected void parseDocsProcessed(String szValue)
        throws ParmException
    {
        m_docsProcessed.parse(szValue);
    }

    public boolean isDocsProcessedDefaultValue()
    {
        return m_docsProcessed.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_DocsPerMinute =
        new PropertyInfoBoolean("DocsPerMinute",0,"false","",false,"false",false);

    /**
     * Item for DocsPerMinute. getParmByName returns its string form for docsPerMinute, while
     * getUnresolvedValueByName returns its unresolved text.
     */
    protected PropertyItemBoolean m_docsPerMinute =
        new PropertyItemBoolean(this,PROPERTY_INFO_DocsPerMinute);

    public boolean getDocsPerMinute()
    {
        return m_docsPerMinute.getValue();
    }

    public void setDocsPerMinute(boolean value)
        throws ParmException
    {
        m_docsPerMinute.setValue(value);
    }

    protected void parseDocsPerMinute(String szValue)
        throws ParmException
    {
        m_docsPerMinute.parse(szValue);
    }

    public boolean isDocsPerMinuteDefaultValue()
    {
        return m_docsPerMinute.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_InputFilePageCount =
        new PropertyInfoBoolean("InputFilePageCount",0,"false","",false,"false",false);

    /**
     * Item for InputFilePageCount. privateInit resets it with init(preferredOnly) or init(),
     * depending on whether the item handles preferred defaults.
     */
    protected PropertyItemBoolean m_inputFilePageCount =
        new PropertyItemBoolean(this,PROPERTY_INFO_InputFilePageCount);

    public boolean getInputFilePageCount()
    {
        return m_inputFilePageCount.getValue();
    }

    public void setInputFilePageCount(boolean value)
        throws ParmException
    {
        m_inputFilePageCount.setValue(value);
    }

    protected void parseInputFilePageCount(String szValue)
        throws ParmException
    {
        m_inputFilePageCount.parse(szValue);
    }

    public boolean isInputFilePageCountDefaultValue()
    {
        return m_inputFilePageCount.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StartPage =
        new PropertyInfoBoolean("StartPage",0,"false","",false,"false",false);

    /**
     * Item for StartPage, listed next to the StopPage item. The two are independent booleans, and
     * nothing in this class checks one against the other.
     */
    protected PropertyItemBoolean m_startPage =
        new PropertyItemBoolean(this,PROPERTY_INFO_StartPage);

    public boolean getStartPage()
    {
        return m_startPage.getValue();
    }

    public void setStartPage(boolean value)
        throws ParmException
    {
        m_startPage.setValue(value);
    }

    protected void parseStartPage(String szValue)
        throws ParmException
    {
        m_startPage.parse(szValue);
    }

    public boolean isStartPageDefaultValue()
    {
        return m_startPage.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StopPage =
        new PropertyInfoBoolean("StopPage",0,"false","",false,"false",false);

    /**
     * Item for StopPage. It is written as the stopPage attribute, and getParmInfoByName returns
     * PROPERTY_INFO_StopPage for the name stopPage.
     */
    protected PropertyItemBoolean m_stopPage =
        new PropertyItemBoolean(this,PROPERTY_INFO_StopPage);

    public boolean getStopPage()
    {
        return m_stopPage.getValue();
    }

    public void setStopPage(boolean value)
        throws ParmException
    {
        m_stopPage.setValue(value);
    }

    protected void parseStopPage(String szValue)
        throws ParmException
    {
        m_stopPage.parse(szValue);
    }

    public boolean isStopPageDefaultValue()
    {
        return m_stopPage.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_PagesParsed =
        new PropertyInfoBoolean("PagesParsed",0,"false","",false,"false",false);

    /**
     * Item for PagesParsed, the fifteenth key tested by setParmByName, so a PagesParsed pair goes
     * through fourteen failed comparisons before reaching parsePagesParsed.
     */
    protected PropertyItemBoolean m_pagesParsed =
        new PropertyItemBoolean(this,PROPERTY_INFO_PagesParsed);

    public boolean getPagesParsed()
    {
        return m_pagesParsed.getValue();
    }

    public void setPagesParsed(boolean value)
        throws ParmException
    {
        m_pagesParsed.setValue(value);
    }

    protected void parsePagesParsed(String szValue)
        throws ParmException
    {
        m_pagesParsed.parse(szValue);
    }

    public boolean isPagesParsedDefaultValue()
    {
        return m_pagesParsed.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_PagesGenerated =
        new PropertyInfoBoolean("PagesGenerated",0,"false","",false,"false",false);

    /**
     * Item for PagesGenerated. clone gives the copy its own instance through
     * m_pagesGenerated.clone(cloned_obj), so setPagesGenerated on the copy changes that instance
     * rather than this one.
     */
    protected PropertyItemBoolean m_pagesGenerated =
        new PropertyItemBoolean(this,PROPERTY_INFO_PagesGenerated);

    public boolean getPagesGenerated()
    {
        return m_pagesGenerated.getValue();
    }

    public void setPagesGenerated(boolean value)
        throws ParmException
    {
        m_pagesGenerated.setValue(value);
    }

    protected void parsePagesGenerated(String szValue)
        throws ParmException
    {
        m_pagesGenerated.parse(szValue);
    }

    public boolean isPagesGeneratedDefaultValue()
    {
        return m_pagesGenerated.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_PagesProcessed =
        new PropertyInfoBoolean("PagesProcessed",0,"false","",false,"false",false);

    /**
     * Item for PagesProcessed. Its isDefaultValue answer drives both isDefault and whether
     * writePrimatives writes pagesProcessed.
     */
    protected PropertyItemBoolean m_pagesProcessed =
        new PropertyItemBoolean(this,PROPERTY_INFO_PagesProcessed);

    public boolean getPagesProcessed()
    {
        return m_pagesProcessed.getValue();
    }

    public void setPagesProcessed(boolean value)
        throws ParmException
    {
        m_pagesProcessed.setValue(value);
    }

    protected void parsePagesProcessed(String szValue)
        throws ParmException
    {
        m_pagesProcessed.parse(szValue);
    }

    public boolean isPagesProcessedDefaultValue()
    {
        return m_pagesProcessed.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_PagesPerMinute =
        new PropertyInfoBoolean("PagesPerMinute",0,"false","",false,"false",false);

    /**
     * Item for PagesPerMinute, the last of the page-named items; like every other item, it holds
     * only true or false.
     */
    protected PropertyItemBoolean m_pagesPerMinute =
        new PropertyItemBoolean(this,PROPERTY_INFO_PagesPerMinute);

    public boolean getPagesPerMinute()
    {
        return m_pagesPerMinute.getValue();
    }

    public void setPagesPerMinute(boolean value)
        throws ParmException
    {
        m_pagesPerMinute.setValue(value);
    }

    protected void parsePagesPerMinute(String szValue)
        throws ParmException
    {
        m_pagesPerMinute.parse(szValue);
    }

    public boolean isPagesPerMinuteDefaultValue()
    {
        return m_pagesPerMinute.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StartTime =
        new PropertyInfoBoolean("StartTime",0,"false","",false,"false",false);

    /**
     * Item for StartTime. Its value is a boolean flag, not a timestamp, and getStartTime returns
     * it as a boolean.
     */
    protected PropertyItemBoolean m_startTime =
        new PropertyItemBoolean(this,PROPERTY_INFO_StartTime);

    public boolean getStartTime()
    {
        return m_startTime.getValue();
    }

    public void setStartTime(boolean value)
        throws ParmException
    {
        m_startTime.setValue(value);
    }

    protected void parseStartTime(String szValue)
        throws ParmException
    {
        m_startTime.parse(szValue);
    }

    public boolean isStartTimeDefaultValue()
    {
        return m_startTime.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_EndTime =
        new PropertyInfoBoolean("EndTime",0,"false","",false,"false",false);

    /**
     * Item for EndTime, built the same way as StartTime but from its own static info object,
     * PROPERTY_INFO_EndTime.
     */
    protected PropertyItemBoolean m_endTime =
        new PropertyItemBoolean(this,PROPERTY_INFO_EndTime);

    public boolean getEndTime()
    {
        return m_endTime.getValue();
    }

    public void setEndTime(boolean value)
        throws ParmException
    {
        m_endTime.setValue(value);
    }

    protected void parseEndTime(String szValue)
        throws ParmException
    {
        m_endTime.parse(szValue);
    }

    public boolean isEndTimeDefaultValue()
    {
        return m_endTime.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_QueuedTimeStart =
        new PropertyInfoBoolean("QueuedTimeStart",0,"false","",false,"false",false);

    /**
     * Item for QueuedTimeStart. The setParmByName key is QueuedTimeStart, and the attribute and
     * lookup name is queuedTimeStart.
     */
    protected PropertyItemBoolean m_queuedTimeStart =
        new PropertyItemBoolean(this,PROPERTY_INFO_QueuedTimeStart);

    public boolean getQueuedTimeStart()
    {
        return m_queuedTimeStart.getValue();
    }

    public void setQueuedTimeStart(boolean value)
        throws ParmException
    {
        m_queuedTimeStart.setValue(value);
    }

    protected void parseQueuedTimeStart(String szValue)
        throws ParmException
    {
        m_queuedTimeStart.parse(szValue);
    }

    public boolean isQueuedTimeStartDefaultValue()
    {
        return m_queuedTimeStart.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_QueuedTimeEnd =
        new PropertyInfoBoolean("QueuedTimeEnd",0,"false","",false,"false",false);

    /**
     * Item for QueuedTimeEnd. parseQueuedTimeEnd hands the raw text to the item, which decides how
     * it becomes a boolean.
     */
    protected PropertyItemBoolean m_queuedTimeEnd =
        new PropertyItemBoolean(this,PROPERTY_INFO_QueuedTimeEnd);

    public boolean getQueuedTimeEnd()
    {
        return m_queuedTimeEnd.getValue();
    }

    public void setQueuedTimeEnd(boolean value)
        throws ParmException
    {
        m_queuedTimeEnd.setValue(value);
    }

    protected void parseQueuedTimeEnd(String szValue)
        throws ParmException
    {
        m_queuedTimeEnd.parse(szValue);
    }

    public boolean isQueuedTimeEndDefaultValue()
    {
        return m_queuedTimeEnd.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalQueuedTimeMS =
        new PropertyInfoBoolean("TotalQueuedTimeMS",0,"false","",false,"false",false);

    /**
     * Item for TotalQueuedTimeMS, the first of the MS-suffixed items. The suffix is only part of
     * the name; the stored value is a boolean.
     */
    protected PropertyItemBoolean m_totalQueuedTimeMS =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalQueuedTimeMS);

    public boolean getTotalQueuedTimeMS()
    {
        return m_totalQueuedTimeMS.getValue();
    }

    public void setTotalQueuedTimeMS(boolean value)
        throws ParmException
    {
        m_totalQueuedTimeMS.setValue(value);
    }

    protected void parseTotalQueuedTimeMS(String szValue)
        throws ParmException
    {
        m_totalQueuedTimeMS.parse(szValue);
    }

    public boolean isTotalQueuedTimeMSDefaultValue()
    {
        return m_totalQueuedTimeMS.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalClockTimeMS =
        new PropertyInfoBoolean("TotalClockTimeMS",0,"false","",false,"false",false);

    /**
     * Item for TotalClockTimeMS. equals compares it with the other handler's item in the same
     * field through PropertyItemBoolean.equals.
     */
    protected PropertyItemBoolean m_totalClockTimeMS =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalClockTimeMS);

    public boolean getTotalClockTimeMS()
    {
        return m_totalClockTimeMS.getValue();
    }

    public void setTotalClockTimeMS(boolean value)
        throws ParmException
    {
        m_totalClockTimeMS.setValue(value);
    }

    protected void parseTotalClockTimeMS(String szValue)
        throws ParmException
    {
        m_totalClockTimeMS.parse(szValue);
    }

    public boolean isTotalClockTimeMSDefaultValue()
    {
        return m_totalClockTimeMS.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalCpuTimeMS =
        new PropertyInfoBoolean("TotalCpuTimeMS",0,"false","",false,"false",false);

    /**
     * Item for TotalCpuTimeMS. It is written as totalCpuTimeMS using the item's unresolved value,
     * not the result of getTotalCpuTimeMS.
     */
    protected PropertyItemBoolean m_totalCpuTimeMS =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalCpuTimeMS);

    public boolean getTotalCpuTimeMS()
    {
        return m_totalCpuTimeMS.getValue();
    }

    public void setTotalCpuTimeMS(boolean value)
        throws ParmException
    {
        m_totalCpuTimeMS.setValue(value);
    }

    protected void parseTotalCpuTimeMS(String szValue)
        throws ParmException
    {
        m_totalCpuTimeMS.parse(szValue);
    }

    public boolean isTotalCpuTimeMSDefaultValue()
    {
        return m_totalCpuTimeMS.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalUserTimeMS =
        new PropertyInfoBoolean("TotalUserTimeMS",0,"false","",false,"false",false);

    /**
     * Item for TotalUserTimeMS. The init paths reset it like every other item, and init(true)
     * reaches it only when it handles preferred defaults.
     */
    protected PropertyItemBoolean m_totalUserTimeMS =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalUserTimeMS);

    public boolean getTotalUserTimeMS()
    {
        return m_totalUserTimeMS.getValue();
    }

    public void setTotalUserTimeMS(boolean value)
        throws ParmException
    {
        m_totalUserTimeMS.setValue(value);
    }

    protected void parseTotalUserTimeMS(String szValue)
        throws ParmException
    {
        m_totalUserTimeMS.parse(szValue);
    }

    public boolean isTotalUserTimeMSDefaultValue()
    {
        return m_totalUserTimeMS.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalBlockedTimeMS =
        new PropertyInfoBoolean("TotalBlockedTimeMS",0,"false","",false,"false",false);

    /**
     * Item for TotalBlockedTimeMS. toReportString places it between the TotalUserTimeMS and
     * TotalWaitTimeMS entries.
     */
    protected PropertyItemBoolean m_totalBlockedTimeMS =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalBlockedTimeMS);

    public boolean getTotalBlockedTimeMS()
    {
        return m_totalBlockedTimeMS.getValue();
    }

    public void setTotalBlockedTimeMS(boolean value)
        throws ParmException
    {
        m_totalBlockedTimeMS.setValue(value);
    }

    protected void parseTotalBlockedTimeMS(String szValue)
        throws ParmException
    {
        m_totalBlockedTimeMS.parse(szValue);
    }

    public boolean isTotalBlockedTimeMSDefaultValue()
    {
        return m_totalBlockedTimeMS.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalWaitTimeMS =
        new PropertyInfoBoolean("TotalWaitTimeMS",0,"false","",false,"false",false);

    /**
     * Item for TotalWaitTimeMS, the last of the MS-suffixed items in every chain.
     */
    protected PropertyItemBoolean m_totalWaitTimeMS =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalWaitTimeMS);

    public boolean getTotalWaitTimeMS()
    {
        return m_totalWaitTimeMS.getValue();
    }

    public void setTotalWaitTimeMS(boolean value)
        throws ParmException
    {
        m_totalWaitTimeMS.setValue(value);
    }

    protected void parseTotalWaitTimeMS(String szValue)
        throws ParmException
    {
        m_totalWaitTimeMS.parse(szValue);
    }

    public boolean isTotalWaitTimeMSDefaultValue()
    {
        return m_totalWaitTimeMS.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalMemoryAllocMB =
        new PropertyInfoBoolean("TotalMemoryAllocMB",0,"false","",false,"false",false);

    /**
     * Item for TotalMemoryAllocMB, the first of the MB-suffixed items; like the others, it stores
     * a boolean whatever its suffix.
     */
    protected PropertyItemBoolean m_totalMemoryAllocMB =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalMemoryAllocMB);

    public boolean getTotalMemoryAllocMB()
    {
        return m_totalMemoryAllocMB.getValue();
    }

    public void setTotalMemoryAllocMB(boolean value)
        throws ParmException
    {
        m_totalMemoryAllocMB.setValue(value);
    }

    protected void parseTotalMemoryAllocMB(String szValue)
        throws ParmException
    {
        m_totalMemoryAllocMB.parse(szValue);
    }

    public boolean isTotalMemoryAllocMBDefaultValue()
    {
        return m_totalMemoryAllocMB.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalHeapSizeMB =
        new PropertyInfoBoolean("TotalHeapSizeMB",0,"false","",false,"false",false);

    /**
     * Item for TotalHeapSizeMB. getParmByName("totalheapsizemb") reaches it, because the
     * comparison ignores case.
     */
    protected PropertyItemBoolean m_totalHeapSizeMB =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalHeapSizeMB);

    public boolean getTotalHeapSizeMB()
    {
        return m_totalHeapSizeMB.getValue();
    }

    public void setTotalHeapSizeMB(boolean value)
        throws ParmException
    {
        m_totalHeapSizeMB.setValue(value);
    }

    protected void parseTotalHeapSizeMB(String szValue)
        throws ParmException
    {
        m_totalHeapSizeMB.parse(szValue);
    }

    public boolean isTotalHeapSizeMBDefaultValue()
    {
        return m_totalHeapSizeMB.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StartHeapSizeMB =
        new PropertyInfoBoolean("StartHeapSizeMB",0,"false","",false,"false",false);

    /**
     * Item for StartHeapSizeMB, named alongside EndHeapSizeMB. Each of the two is set, parsed and
     * written on its own.
     */
    protected PropertyItemBoolean m_startHeapSizeMB =
        new PropertyItemBoolean(this,PROPERTY_INFO_StartHeapSizeMB);

    public boolean getStartHeapSizeMB()
    {
        return m_startHeapSizeMB.getValue();
    }

    public void setStartHeapSizeMB(boolean value)
        throws ParmException
    {
        m_startHeapSizeMB.setValue(value);
    }

    protected void parseStartHeapSizeMB(String szValue)
        throws ParmException
    {
        m_startHeapSizeMB.parse(szValue);
    }

    public boolean isStartHeapSizeMBDefaultValue()
    {
        return m_startHeapSizeMB.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_EndHeapSizeMB =
        new PropertyInfoBoolean("EndHeapSizeMB",0,"false","",false,"false",false);

    /**
     * Item for EndHeapSizeMB. isEndHeapSizeMBDefaultValue asks this item, and a false answer makes
     * writePrimatives emit endHeapSizeMB.
     */
    protected PropertyItemBoolean m_endHeapSizeMB =
        new PropertyItemBoolean(this,PROPERTY_INFO_EndHeapSizeMB);

    public boolean getEndHeapSizeMB()
    {
        return m_endHeapSizeMB.getValue();
    }

    public void setEndHeapSizeMB(boolean value)
        throws ParmException
    {
        m_endHeapSizeMB.setValue(value);
    }

    protected void parseEndHeapSizeMB(String szValue)
        throws ParmException
    {
        m_endHeapSizeMB.parse(szValue);
    }

    public boolean isEndHeapSizeMBDefaultValue()
    {
        return m_endHeapSizeMB.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StartHeapFreeMB =
        new PropertyInfoBoolean("StartHeapFreeMB",0,"false","",false,"false",false);

    /**
     * Item for StartHeapFreeMB. Its static info, PROPERTY_INFO_StartHeapFreeMB, is what
     * getParmInfoByName returns for startHeapFreeMB.
     */
    protected PropertyItemBoolean m_startHeapFreeMB =
        new PropertyItemBoolean(this,PROPERTY_INFO_StartHeapFreeMB);

    public boolean getStartHeapFreeMB()
    {
        return m_startHeapFreeMB.getValue();
    }

    public void setStartHeapFreeMB(boolean value)
        throws ParmException
    {
        m_startHeapFreeMB.setValue(value);
    }

    protected void parseStartHeapFreeMB(String szValue)
        throws ParmException
    {
        m_startHeapFreeMB.parse(szValue);
    }

    public boolean isStartHeapFreeMBDefaultValue()
    {
        return m_startHeapFreeMB.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_EndHeapFreeMB =
        new PropertyInfoBoolean("EndHeapFreeMB",0,"false","",false,"false",false);

    /**
     * Item for EndHeapFreeMB, the last of the MB-suffixed items.
     */
    protected PropertyItemBoolean m_endHeapFreeMB =
        new PropertyItemBoolean(this,PROPERTY_INFO_EndHeapFreeMB);

    public boolean getEndHeapFreeMB()
    {
        return m_endHeapFreeMB.getValue();
    }

    public void setEndHeapFreeMB(boolean value)
        throws ParmException
    {
        m_endHeapFreeMB.setValue(value);
    }

    protected void parseEndHeapFreeMB(String szValue)
        throws ParmException
    {
        m_endHeapFreeMB.parse(szValue);
    }

    public boolean isEndHeapFreeMBDefaultValue()
    {
        return m_endHeapFreeMB.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_JobCacheAdditions =
        new PropertyInfoBoolean("JobCacheAdditions",0,"false","",false,"false",false);

    /**
     * Item for JobCacheAdditions, the first of three job cache items, which are followed by three
     * system cache items with matching suffixes.
     */
    protected PropertyItemBoolean m_jobCacheAdditions =
        new PropertyItemBoolean(this,PROPERTY_INFO_JobCacheAdditions);

    public boolean getJobCacheAdditions()
    {
        return m_jobCacheAdditions.getValue();
    }

    public void setJobCacheAdditions(boolean value)
        throws ParmException
    {
        m_jobCacheAdditions.setValue(value);
    }

    protected void parseJobCacheAdditions(String szValue)
        throws ParmException
    {
        m_jobCacheAdditions.parse(szValue);
    }

    public boolean isJobCacheAdditionsDefaultValue()
    {
        return m_jobCacheAdditions.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_JobCacheRetrievals =
        new PropertyInfoBoolean("JobCacheRetrievals",0,"false","",false,"false",false);

    /**
     * Item for JobCacheRetrievals. setJobCacheRetrievals stores a boolean through the item and may
     * pass on a ParmException from it.
     */
    protected PropertyItemBoolean m_jobCacheRetrievals =
        new PropertyItemBoolean(this,PROPERTY_INFO_JobCacheRetrievals);

    public boolean getJobCacheRetrievals()
    {
        return m_jobCacheRetrievals.getValue();
    }

    public void setJobCacheRetrievals(boolean value)
        throws ParmException
    {
        m_jobCacheRetrievals.setValue(value);
    }

    protected void parseJobCacheRetrievals(String szValue)
        throws ParmException
    {
        m_jobCacheRetrievals.parse(szValue);
    }

    public boolean isJobCacheRetrievalsDefaultValue()
    {
        return m_jobCacheRetrievals.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_JobCacheFailures =
        new PropertyInfoBoolean("JobCacheFailures",0,"false","",false,"false",false);

    /**
     * Item for JobCacheFailures. equals returns false as soon as this item differs between the two
     * handlers.
     */
    protected PropertyItemBoolean m_jobCacheFailures =
        new PropertyItemBoolean(this,PROPERTY_INFO_JobCacheFailures);

    public boolean getJobCacheFailures()
    {
        return m_jobCacheFailures.getValue();
    }

    public void setJobCacheFailures(boolean value)
        throws ParmException
    {
        m_jobCacheFailures.setValue(value);
    }

    protected void parseJobCacheFailures(String szValue)
        throws ParmException
    {
        m_jobCacheFailures.parse(szValue);
    }

    public boolean isJobCacheFailuresDefaultValue()
    {
        return m_jobCacheFailures.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_SysCacheAdditions =
        new PropertyInfoBoolean("SysCacheAdditions",0,"false","",false,"false",false);

    /**
     * Item for SysCacheAdditions. The setParmByName key SysCacheAdditions and the attribute
     * sysCacheAdditions differ only in case.
     */
    protected PropertyItemBoolean m_sysCacheAdditions =
        new PropertyItemBoolean(this,PROPERTY_INFO_SysCacheAdditions);

    public boolean getSysCacheAdditions()
    {
        return m_sysCacheAdditions.getValue();
    }

    public void setSysCacheAdditions(boolean value)
        throws ParmException
    {
        m_sysCacheAdditions.setValue(value);
    }

    protected void parseSysCacheAdditions(String szValue)
        throws ParmException
    {
        m_sysCacheAdditions.parse(szValue);
    }

    public boolean isSysCacheAdditionsDefaultValue()
    {
        return m_sysCacheAdditions.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_SysCacheRetrievals =
        new PropertyInfoBoolean("SysCacheRetrievals",0,"false","",false,"false",false);

    /**
     * Item for SysCacheRetrievals. getUnresolvedValueByName returns its unresolved text for
     * sysCacheRetrievals without testing any later name.
     */
    protected PropertyItemBoolean m_sysCacheRetrievals =
        new PropertyItemBoolean(this,PROPERTY_INFO_SysCacheRetrievals);

    public boolean getSysCacheRetrievals()
    {
        return m_sysCacheRetrievals.getValue();
    }

    public void setSysCacheRetrievals(boolean value)
        throws ParmException
    {
        m_sysCacheRetrievals.setValue(value);
    }

    protected void parseSysCacheRetrievals(String szValue)
        throws ParmException
    {
        m_sysCacheRetrievals.parse(szValue);
    }

    public boolean isSysCacheRetrievalsDefaultValue()
    {
        return m_sysCacheRetrievals.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_SysCacheFailures =
        new PropertyInfoBoolean("SysCacheFailures",0,"false","",false,"false",false);

    /**
     * Item for SysCacheFailures, the last of the cache items; clone replaces it in the copy like
     * every other item.
     */
    protected PropertyItemBoolean m_sysCacheFailures =
        new PropertyItemBoolean(this,PROPERTY_INFO_SysCacheFailures);

    public boolean getSysCacheFailures()
    {
        return m_sysCacheFailures.getValue();
    }

    public void setSysCacheFailures(boolean value)
        throws ParmException
    {
        m_sysCacheFailures.setValue(value);
    }

    protected void parseSysCacheFailures(String szValue)
        throws ParmException
    {
        m_sysCacheFailures.parse(szValue);
    }

    public boolean isSysCacheFailuresDefaultValue()
    {
        return m_sysCacheFailures.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StartRunningJobCount =
        new PropertyInfoBoolean("StartRunningJobCount",0,"false","",false,"false",false);

    /**
     * Item for StartRunningJobCount. The value is true or false, and getStartRunningJobCount
     * returns it without any counting.
     */
    protected PropertyItemBoolean m_startRunningJobCount =
        new PropertyItemBoolean(this,PROPERTY_INFO_StartRunningJobCount);

    public boolean getStartRunningJobCount()
    {
        return m_startRunningJobCount.getValue();
    }

    public void setStartRunningJobCount(boolean value)
        throws ParmException
    {
        m_startRunningJobCount.setValue(value);
    }

    protected void parseStartRunningJobCount(String szValue)
        throws ParmException
    {
        m_startRunningJobCount.parse(szValue);
    }

    public boolean isStartRunningJobCountDefaultValue()
    {
        return m_startRunningJobCount.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_EndRunningJobCount =
        new PropertyInfoBoolean("EndRunningJobCount",0,"false","",false,"false",false);

    /**
     * Item for EndRunningJobCount. toReportString formats it at the same indent level as every
     * other item.
     */
    protected PropertyItemBoolean m_endRunningJobCount =
        new PropertyItemBoolean(this,PROPERTY_INFO_EndRunningJobCount);

    public boolean getEndRunningJobCount()
    {
        return m_endRunningJobCount.getValue();
    }

    public void setEndRunningJobCount(boolean value)
        throws ParmException
    {
        m_endRunningJobCount.setValue(value);
    }

    protected void parseEndRunningJobCount(String szValue)
        throws ParmException
    {
        m_endRunningJobCount.parse(szValue);
    }

    public boolean isEndRunningJobCountDefaultValue()
    {
        return m_endRunningJobCount.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_StartQueuedJobCount =
        new PropertyInfoBoolean("StartQueuedJobCount",0,"false","",false,"false",false);

    /**
     * Item for StartQueuedJobCount. parseStartQueuedJobCount is its only text entry point, and
     * setParmByName is the caller shown here.
     */
    protected PropertyItemBoolean m_startQueuedJobCount =
        new PropertyItemBoolean(this,PROPERTY_INFO_StartQueuedJobCount);

    public boolean getStartQueuedJobCount()
    {
        return m_startQueuedJobCount.getValue();
    }

    public void setStartQueuedJobCount(boolean value)
        throws ParmException
    {
        m_startQueuedJobCount.setValue(value);
    }

    protected void parseStartQueuedJobCount(String szValue)
        throws ParmException
    {
        m_startQueuedJobCount.parse(szValue);
    }

    public boolean isStartQueuedJobCountDefaultValue()
    {
        return m_startQueuedJobCount.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_EndQueuedJobCount =
        new PropertyInfoBoolean("EndQueuedJobCount",0,"false","",false,"false",false);

    /**
     * Item for EndQueuedJobCount. It is written as endQueuedJobCount under the same three-way test
     * as every other attribute.
     */
    protected PropertyItemBoolean m_endQueuedJobCount =
        new PropertyItemBoolean(this,PROPERTY_INFO_EndQueuedJobCount);

    public boolean getEndQueuedJobCount()
    {
        return m_endQueuedJobCount.getValue();
    }

    public void setEndQueuedJobCount(boolean value)
        throws ParmException
    {
        m_endQueuedJobCount.setValue(value);
    }

    protected void parseEndQueuedJobCount(String szValue)
        throws ParmException
    {
        m_endQueuedJobCount.parse(szValue);
    }

    public boolean isEndQueuedJobCountDefaultValue()
    {
        return m_endQueuedJobCount.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalWarnings =
        new PropertyInfoBoolean("TotalWarnings",0,"false","",false,"false",false);

    /**
     * Item for TotalWarnings. privateInit, initPreferredDefaults and the other chains visit it
     * just before TotalErrors.
     */
    protected PropertyItemBoolean m_totalWarnings =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalWarnings);

    public boolean getTotalWarnings()
    {
        return m_totalWarnings.getValue();
    }

    public void setTotalWarnings(boolean value)
        throws ParmException
    {
        m_totalWarnings.setValue(value);
    }

    protected void parseTotalWarnings(String szValue)
        throws ParmException
    {
        m_totalWarnings.parse(szValue);
    }

    public boolean isTotalWarningsDefaultValue()
    {
        return m_totalWarnings.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_TotalErrors =
        new PropertyInfoBoolean("TotalErrors",0,"false","",false,"false",false);

    /**
     * Item for TotalErrors. isTotalErrorsDefaultValue is the second-to-last item check in
     * isDefault, before MostSevereMessage and the superclass.
     */
    protected PropertyItemBoolean m_totalErrors =
        new PropertyItemBoolean(this,PROPERTY_INFO_TotalErrors);

    public boolean getTotalErrors()
    {
        return m_totalErrors.getValue();
    }

    public void setTotalErrors(boolean value)
        throws ParmException
    {
        m_totalErrors.setValue(value);
    }

    protected void parseTotalErrors(String szValue)
        throws ParmException
    {
        m_totalErrors.parse(szValue);
    }

    public boolean isTotalErrorsDefaultValue()
    {
        return m_totalErrors.isDefaultValue();
    }

    /**
     * Property information for this parm.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_MostSevereMessage =
        new PropertyInfoBoolean("MostSevereMessage",0,"false","",false,"false",false);

    /**
     * Item for MostSevereMessage, the final item in every chain. It is the last attribute written
     * before ParmHandler's own, and the last report entry before the superclass text.
     */
    protected PropertyItemBoolean m_mostSevereMessage =
        new PropertyItemBoolean(this,PROPERTY_INFO_MostSevereMessage);

    public boolean getMostSevereMessage()
    {
        return m_mostSevereMessage.getValue();
    }

    public void setMostSevereMessage(boolean value)
        throws ParmException
    {
        m_mostSevereMessage.setValue(value);
    }

    protected void parseMostSevereMessage(String szValue)
        throws ParmException
    {
        // Reached from setParmByName under MostSevereMessage, the last key tested before the
        // superclass fallback.
        m_mostSevereMessage.parse(szValue);
    }

    public boolean isMostSevereMessageDefaultValue()
    {
        // Checked last in isDefault; a false here is the final chance to stop before
        // ParmHandler.isDefault is asked.
        return m_mostSevereMessage.isDefaultValue();
    }

    /**
     * @see ParmHandler#getParmByName
     */
    public Object getParmByName(String szName)
    {
        // Stays null unless a name matches; the null test at the end then sends the name to the
        // superclass.
        Object szValue = null;
        // Names are compared ignoring case, so getParmByName("TOTALERRORS") returns the value of
        // m_totalErrors as a string.
        if(szName.equalsIgnoreCase("jobID"))
        {
            // The value comes back in the item's string form, even though getJobID returns a
            // boolean.
            szValue = m_jobID.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("jobName"))
        {
            szValue = m_jobName.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("statusCode"))
        {
            szValue = m_statusCode.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("completionCode"))
        {
            szValue = m_completionCode.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("appPath"))
        {
            szValue = m_appPath.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("projectName"))
        {
            szValue = m_projectName.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("projectFile"))
        {
            szValue = m_projectFile.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("inputFileName"))
        {
            szValue = m_inputFileName.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("outputFileName"))
        {
            szValue = m_outputFileName.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("docsProcessed"))
        {
            szValue = m_docsProcessed.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("docsPerMinute"))
        {
            szValue = m_docsPerMinute.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("inputFilePageCount"))
        {
            szValue = m_inputFilePageCount.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("startPage"))
        {
            szValue = m_startPage.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("stopPage"))
        {
            szValue = m_stopPage.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("pagesParsed"))
        {
            szValue = m_pagesParsed.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("pagesGenerated"))
        {
            szValue = m_pagesGenerated.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("pagesProcessed"))
        {
            szValue = m_pagesProcessed.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("pagesPerMinute"))
        {
            szValue = m_pagesPerMinute.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("startTime"))
        {
            szValue = m_startTime.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("endTime"))
        {
            szValue = m_endTime.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("queuedTimeStart"))
        {
            szValue = m_queuedTimeStart.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("queuedTimeEnd"))
        {
            szValue = m_queuedTimeEnd.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalQueuedTimeMS"))
        {
            szValue = m_totalQueuedTimeMS.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalClockTimeMS"))
        {
            szValue = m_totalClockTimeMS.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalCpuTimeMS"))
        {
            szValue = m_totalCpuTimeMS.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalUserTimeMS"))
        {
            szValue = m_totalUserTimeMS.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalBlockedTimeMS"))
        {
            szValue = m_totalBlockedTimeMS.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalWaitTimeMS"))
        {
            szValue = m_totalWaitTimeMS.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalMemoryAllocMB"))
        {
            szValue = m_totalMemoryAllocMB.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalHeapSizeMB"))
        {
            szValue = m_totalHeapSizeMB.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("startHeapSizeMB"))
        {
            szValue = m_startHeapSizeMB.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("endHeapSizeMB"))
        {
            szValue = m_endHeapSizeMB.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("startHeapFreeMB"))
        {
            szValue = m_startHeapFreeMB.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("endHeapFreeMB"))
        {
            szValue = m_endHeapFreeMB.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("jobCacheAdditions"))
        {
            szValue = m_jobCacheAdditions.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("jobCacheRetrievals"))
        {
            szValue = m_jobCacheRetrievals.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("jobCacheFailures"))
        {
            szValue = m_jobCacheFailures.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("sysCacheAdditions"))
        {
            szValue = m_sysCacheAdditions.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("sysCacheRetrievals"))
        {
            szValue = m_sysCacheRetrievals.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("sysCacheFailures"))
        {
            szValue = m_sysCacheFailures.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("startRunningJobCount"))
        {
            szValue = m_startRunningJobCount.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("endRunningJobCount"))
        {
            szValue = m_endRunningJobCount.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("startQueuedJobCount"))
        {
            szValue = m_startQueuedJobCount.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("endQueuedJobCount"))
        {
            szValue = m_endQueuedJobCount.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalWarnings"))
        {
            szValue = m_totalWarnings.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("totalErrors"))
        {
            szValue = m_totalErrors.getValueAsString();
        }
        else if(szName.equalsIgnoreCase("mostSevereMessage"))
        {
            szValue = m_mostSevereMessage.getValueAsString();
        }
        // If we did not find a matching property here, then call the super class (ParmHandler).
        if(szValue == null)
        {
            // A matched item whose getValueAsString returned null also reaches this call, because
            // only the null result is tested, not whether a name matched.
            szValue = super.getParmByName(szName);
        }
        return szValue;
    }

    // Return the unresolved value for this parm if it exists
    public Object getUnresolvedValueByName(String szName)
    {
        // Unlike getParmByName, each match returns at once, and a name that matches nothing
        // returns null without asking the superclass.
        String szUnresolvedValue = null;
        // Find the parm and return its value
        if(szName.equalsIgnoreCase("jobID"))
        {
            // This unresolved text is the same form that writePrimatives writes as the jobID
            // attribute.
            szUnresolvedValue = m_jobID.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("jobName"))
        {
            szUnresolvedValue = m_jobName.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("statusCode"))
        {
            szUnresolvedValue = m_statusCode.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("completionCode"))
        {
            szUnresolvedValue = m_completionCode.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("appPath"))
        {
            szUnresolvedValue = m_appPath.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("projectName"))
        {
            szUnresolvedValue = m_projectName.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("projectFile"))
        {
            szUnresolvedValue = m_projectFile.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("inputFileName"))
        {
            szUnresolvedValue = m_inputFileName.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("outputFileName"))
        {
            szUnresolvedValue = m_outputFileName.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("docsProcessed"))
        {
            szUnresolvedValue = m_docsProcessed.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("docsPerMinute"))
        {
            szUnresolvedValue = m_docsPerMinute.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("inputFilePageCount"))
        {
            szUnresolvedValue = m_inputFilePageCount.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("startPage"))
        {
            szUnresolvedValue = m_startPage.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("stopPage"))
        {
            szUnresolvedValue = m_stopPage.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("pagesParsed"))
        {
            szUnresolvedValue = m_pagesParsed.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("pagesGenerated"))
        {
            szUnresolvedValue = m_pagesGenerated.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("pagesProcessed"))
        {
            szUnresolvedValue = m_pagesProcessed.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("pagesPerMinute"))
        {
            szUnresolvedValue = m_pagesPerMinute.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("startTime"))
        {
            szUnresolvedValue = m_startTime.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("endTime"))
        {
            szUnresolvedValue = m_endTime.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("queuedTimeStart"))
        {
            szUnresolvedValue = m_queuedTimeStart.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("queuedTimeEnd"))
        {
            szUnresolvedValue = m_queuedTimeEnd.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalQueuedTimeMS"))
        {
            szUnresolvedValue = m_totalQueuedTimeMS.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalClockTimeMS"))
        {
            szUnresolvedValue = m_totalClockTimeMS.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalCpuTimeMS"))
        {
            szUnresolvedValue = m_totalCpuTimeMS.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalUserTimeMS"))
        {
            szUnresolvedValue = m_totalUserTimeMS.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalBlockedTimeMS"))
        {
            szUnresolvedValue = m_totalBlockedTimeMS.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalWaitTimeMS"))
        {
            szUnresolvedValue = m_totalWaitTimeMS.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalMemoryAllocMB"))
        {
            szUnresolvedValue = m_totalMemoryAllocMB.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalHeapSizeMB"))
        {
            szUnresolvedValue = m_totalHeapSizeMB.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("startHeapSizeMB"))
        {
            szUnresolvedValue = m_startHeapSizeMB.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("endHeapSizeMB"))
        {
            szUnresolvedValue = m_endHeapSizeMB.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("startHeapFreeMB"))
        {
            szUnresolvedValue = m_startHeapFreeMB.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("endHeapFreeMB"))
        {
            szUnresolvedValue = m_endHeapFreeMB.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("jobCacheAdditions"))
        {
            szUnresolvedValue = m_jobCacheAdditions.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("jobCacheRetrievals"))
        {
            szUnresolvedValue = m_jobCacheRetrievals.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("jobCacheFailures"))
        {
            szUnresolvedValue = m_jobCacheFailures.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("sysCacheAdditions"))
        {
            szUnresolvedValue = m_sysCacheAdditions.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("sysCacheRetrievals"))
        {
            szUnresolvedValue = m_sysCacheRetrievals.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("sysCacheFailures"))
        {
            szUnresolvedValue = m_sysCacheFailures.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("startRunningJobCount"))
        {
            szUnresolvedValue = m_startRunningJobCount.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("endRunningJobCount"))
        {
            szUnresolvedValue = m_endRunningJobCount.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("startQueuedJobCount"))
        {
            szUnresolvedValue = m_startQueuedJobCount.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("endQueuedJobCount"))
        {
            szUnresolvedValue = m_endQueuedJobCount.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalWarnings"))
        {
            szUnresolvedValue = m_totalWarnings.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("totalErrors"))
        {
            szUnresolvedValue = m_totalErrors.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        if(szName.equalsIgnoreCase("mostSevereMessage"))
        {
            szUnresolvedValue = m_mostSevereMessage.getUnresolvedValue();
            return szUnresolvedValue;  
        }
        // Reached only when no name matched, so the result here is always null.
        return szUnresolvedValue;
    }

    /**
     * One static EnabledStatsParmInfo shared by every instance; getParmInfo hands out this same
     * object, not a copy per instance.
     */
    static public final EnabledStatsParmInfo PARM_INFO = new EnabledStatsParmInfo();

    /**
     * Returns the shared static PARM_INFO, which is the same object for every instance.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Maps a property name, ignoring case, to its static PropertyInfoBoolean. Because these
     * objects are static, every instance returns the same object for the same name.
     */
    public PropertyInfo getParmInfoByName(String szName)
    {
        PropertyInfo info = null;
        if(szName.equalsIgnoreCase("jobID"))
        {
            // Returns the same static info object that m_jobID was built with, so a caller sees
            // exactly the info that every instance's item uses.
            return PROPERTY_INFO_JobID;  
        }
        if(szName.equalsIgnoreCase("jobName"))
        {
            return PROPERTY_INFO_JobName;  
        }
        if(szName.equalsIgnoreCase("statusCode"))
        {
            return PROPERTY_INFO_StatusCode;  
        }
        if(szName.equalsIgnoreCase("completionCode"))
        {
            return PROPERTY_INFO_CompletionCode;  
        }
        if(szName.equalsIgnoreCase("appPath"))
        {
            return PROPERTY_INFO_AppPath;  
        }
        if(szName.equalsIgnoreCase("projectName"))
        {
            return PROPERTY_INFO_ProjectName;  
        }
        if(szName.equalsIgnoreCase("projectFile"))
        {
            return PROPERTY_INFO_ProjectFile;  
        }
        if(szName.equalsIgnoreCase("inputFileName"))
        {
            return PROPERTY_INFO_InputFileName;  
        }
        if(szName.equalsIgnoreCase("outputFileName"))
        {
            return PROPERTY_INFO_OutputFileName;  
        }
        if(szName.equalsIgnoreCase("docsProcessed"))
        {
            return PROPERTY_INFO_DocsProcessed;  
        }
        if(szName.equalsIgnoreCase("docsPerMinute"))
        {
            return PROPERTY_INFO_DocsPerMinute;  
        }
        if(szName.equalsIgnoreCase("inputFilePageCount"))
        {
            return PROPERTY_INFO_InputFilePageCount;  
        }
        if(szName.equalsIgnoreCase("startPage"))
        {
            return PROPERTY_INFO_StartPage;  
        }
        if(szName.equalsIgnoreCase("stopPage"))
        {
            return PROPERTY_INFO_StopPage;  
        }
        if(szName.equalsIgnoreCase("pagesParsed"))
        {
            return PROPERTY_INFO_PagesParsed;  
        }
        if(szName.equalsIgnoreCase("pagesGenerated"))
        {
            return PROPERTY_INFO_PagesGenerated;  
        }
        if(szName.equalsIgnoreCase("pagesProcessed"))
        {
            return PROPERTY_INFO_PagesProcessed;  
        }
        if(szName.equalsIgnoreCase("pagesPerMinute"))
        {
            return PROPERTY_INFO_PagesPerMinute;  
        }
        if(szName.equalsIgnoreCase("startTime"))
        {
            return PROPERTY_INFO_StartTime;  
        }
        if(szName.equalsIgnoreCase("endTime"))
        {
            return PROPERTY_INFO_EndTime;  
        }
        if(szName.equalsIgnoreCase("queuedTimeStart"))
        {
            return PROPERTY_INFO_QueuedTimeStart;  
        }
        if(szName.equalsIgnoreCase("queuedTimeEnd"))
        {
            return PROPERTY_INFO_QueuedTimeEnd;  
        }
        if(szName.equalsIgnoreCase("totalQueuedTimeMS"))
        {
            return PROPERTY_INFO_TotalQueuedTimeMS;  
        }
        if(szName.equalsIgnoreCase("totalClockTimeMS"))
        {
            return PROPERTY_INFO_TotalClockTimeMS;  
        }
        if(szName.equalsIgnoreCase("totalCpuTimeMS"))
        {
            return PROPERTY_INFO_TotalCpuTimeMS;  
        }
        if(szName.equalsIgnoreCase("totalUserTimeMS"))
        {
            return PROPERTY_INFO_TotalUserTimeMS;  
        }
        if(szName.equalsIgnoreCase("totalBlockedTimeMS"))
        {
            return PROPERTY_INFO_TotalBlockedTimeMS;  
        }
        if(szName.equalsIgnoreCase("totalWaitTimeMS"))
        {
            return PROPERTY_INFO_TotalWaitTimeMS;  
        }
        if(szName.equalsIgnoreCase("totalMemoryAllocMB"))
        {
            return PROPERTY_INFO_TotalMemoryAllocMB;  
        }
        if(szName.equalsIgnoreCase("totalHeapSizeMB"))
        {
            return PROPERTY_INFO_TotalHeapSizeMB;  
        }
        if(szName.equalsIgnoreCase("startHeapSizeMB"))
        {
            return PROPERTY_INFO_StartHeapSizeMB;  
        }
        if(szName.equalsIgnoreCase("endHeapSizeMB"))
        {
            return PROPERTY_INFO_EndHeapSizeMB;  
        }
        if(szName.equalsIgnoreCase("startHeapFreeMB"))
        {
            return PROPERTY_INFO_StartHeapFreeMB;  
        }
        if(szName.equalsIgnoreCase("endHeapFreeMB"))
        {
            return PROPERTY_INFO_EndHeapFreeMB;  
        }
        if(szName.equalsIgnoreCase("jobCacheAdditions"))
        {
            return PROPERTY_INFO_JobCacheAdditions;  
        }
        if(szName.equalsIgnoreCase("jobCacheRetrievals"))
        {
            return PROPERTY_INFO_JobCacheRetrievals;  
        }
        if(szName.equalsIgnoreCase("jobCacheFailures"))
        {
            return PROPERTY_INFO_JobCacheFailures;  
        }
        if(szName.equalsIgnoreCase("sysCacheAdditions"))
        {
            return PROPERTY_INFO_SysCacheAdditions;  
        }
        if(szName.equalsIgnoreCase("sysCacheRetrievals"))
        {
            return PROPERTY_INFO_SysCacheRetrievals;  
        }
        if(szName.equalsIgnoreCase("sysCacheFailures"))
        {
            return PROPERTY_INFO_SysCacheFailures;  
        }
        if(szName.equalsIgnoreCase("startRunningJobCount"))
        {
            return PROPERTY_INFO_StartRunningJobCount;  
        }
        if(szName.equalsIgnoreCase("endRunningJobCount"))
        {
            return PROPERTY_INFO_EndRunningJobCount;  
        }
        if(szName.equalsIgnoreCase("startQueuedJobCount"))
        {
            return PROPERTY_INFO_StartQueuedJobCount;  
        }
        if(szName.equalsIgnoreCase("endQueuedJobCount"))
        {
            return PROPERTY_INFO_EndQueuedJobCount;  
        }
        if(szName.equalsIgnoreCase("totalWarnings"))
        {
            return PROPERTY_INFO_TotalWarnings;  
        }
        if(szName.equalsIgnoreCase("totalErrors"))
        {
            return PROPERTY_INFO_TotalErrors;  
        }
        if(szName.equalsIgnoreCase("mostSevereMessage"))
        {
            return PROPERTY_INFO_MostSevereMessage;  
        }
        // If we did not find a matching property here, then call the super class (ParmHandler).
        if(info == null)
        {
            // Every match above returns directly, so info is still null here, and any name that
            // was not matched is answered by the superclass.
            info = super.getParmInfoByName(szName);
        }
        return info;
    }

    /**
     * Returns whether this object writes itself in standard style.
     * @returns always false for this handler.
     */
    public boolean isStandardStyle()
    {
        return false;
    }

    // The following section enables this object to be used as a parm object.

    public ParmHandler getParmObjectByName(String szName)
    {
        // Starts null and is not assigned in this class, so every lookup ends in the superclass.
        ParmHandler handler = null;
        if(handler == null)
        {
            // call the super class (ParmHandler)
            handler = super.getParmObjectByName(szName);
        }
        return handler;
    }

    /**
     * Applying a named nested object is left wholly to ParmHandler, just as getParmObjectByName
     * defers every name.
     */
    public void applyParmObjectByName(String szName,ParmHandler handler)
        throws ParmException
    {
        // call the super class (ParmHandler) to apply it
        super.applyParmObjectByName(szName,handler);
    }

    /**
     * The node name that toWriter falls back to when szNode is null or empty; a subclass that
     * overrides this changes that fallback.
     */
    public String getParmDefaultNode()
    {
        return "EnabledStats";
    }

    /**
     * True exactly when a location is stored. setPoExternalLocation stores null for null or empty
     * input, so an empty location never counts as external.
     */
    public boolean isExternal()
    {
        return(m_poExternalLocation != null);
    }

    /**
     * Answers true for every instance, whatever its current location.
     */
    public boolean canBeExternal()
    {
        return true;
    }

    /** 
     * The location of this parm object if this isExternal.
     */
    private String m_poExternalLocation = null;

    /**
     * setPoExternalLocation - Sets the location of this object when it is an externally
     * represented object.  
     *
     * If szLocation is null or is empty, then this object becomes internal.
     * @param szLocation is the new location for this object.
     */
    public void setPoExternalLocation(String szLocation)
    {
        // Example: setPoExternalLocation("") stores null and isExternal() becomes false; any
        // non-empty string is stored as given and isExternal() becomes true.
        if((szLocation != null) && (szLocation.length() != 0))
        {
            m_poExternalLocation = szLocation;
        }
        else
        {
            m_poExternalLocation = null;
        }
    }

    /**
     * getPoExternalLocation - Gets the location of this object when it is an externally
     * represented object.  
     */
    public String getPoExternalLocation()
    {
        // Returns null while the object is internal, never an empty string, because the setter
        // turns empty input into null.
        return m_poExternalLocation;
    }

    /**
     * Sets the job variable resolver used by this parm object.
     */
    public void setPoJobVarResolver(JobVarResolver jvResolver)
    {
        // Set the new resolver on this object
        super.setPoJobVarResolver(jvResolver);
    }

}
