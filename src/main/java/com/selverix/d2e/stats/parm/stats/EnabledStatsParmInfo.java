/*
 * Describes the EnabledStats parameter through the IParmInfo methods: a fixed full name, a fixed
 * description and an ordered array of property descriptors. The descriptors are not built here but
 * taken from the PROPERTY_INFO constants of EnabledStatsParmHandler, so the names, types or
 * defaults those constants carry are what callers see through getProperties. The class holds no
 * instance state and the constructor does nothing, so every instance answers identically. All
 * three getters return static fields directly, and getProperties hands out the one shared array
 * itself rather than a copy, so writing into the returned array changes what every later call
 * returns.
 */
package com.selverix.d2e.stats.parm.stats;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * 
 * Allows users to select which properties should be tracked and displayed.
 */
public class EnabledStatsParmInfo implements IParmInfo {
   /**
    * Full parameter name returned unchanged by getName; it is the package name followed by
    * EnabledStats, the same name the constructor's Javadoc refers to.
    */
   private static final String m_name = "com.selverix.d2e.stats.parm.stats.EnabledStats";
   /**
    * Same sentence as the class Javadoc, returned as is by getDescription.
    */
   private static final String m_description = "Allows users to select which properties should be tracked and displayed.";
   
   /**
    * Forty-seven descriptors, grouped as job identity, document and page counts, times, heap
    * sizes, job and system cache counters, running and queued job counts, and warnings and errors;
    * getProperties reports them in exactly this order, so inserting or moving an entry changes the
    * position callers find each property at.
    */
   private static final PropertyInfo[] m_properties = {
      EnabledStatsParmHandler.PROPERTY_INFO_JobID,
         EnabledStatsParmHandler.PROPERTY_INFO_JobName,
         EnabledStatsParmHandler.PROPERTY_INFO_StatusCode,
         EnabledStatsParmHandler.PROPERTY_INFO_CompletionCode,
         EnabledStatsParmHandler.PROPERTY_INFO_AppPath,
         EnabledStatsParmHandler.PROPERTY_INFO_ProjectName,
         EnabledStatsParmHandler.PROPERTY_INFO_ProjectFile,
         EnabledStatsParmHandler.PROPERTY_INFO_InputFileName,
         EnabledStatsParmHandler.PROPERTY_INFO_OutputFileName,
         EnabledStatsParmHandler.PROPERTY_INFO_DocsProcessed,
         EnabledStatsParmHandler.PROPERTY_INFO_DocsPerMinute,
         EnabledStatsParmHandler.PROPERTY_INFO_InputFilePageCount,
         EnabledStatsParmHandler.PROPERTY_INFO_StartPage,
         EnabledStatsParmHandler.PROPERTY_INFO_StopPage,
         EnabledStatsParmHandler.PROPERTY_INFO_PagesParsed,
         EnabledStatsParmHandler.PROPERTY_INFO_PagesGenerated,
         EnabledStatsParmHandler.PROPERTY_INFO_PagesProcessed,
         EnabledStatsParmHandler.PROPERTY_INFO_PagesPerMinute,
         EnabledStatsParmHandler.PROPERTY_INFO_StartTime,
         EnabledStatsParmHandler.PROPERTY_INFO_EndTime,
         EnabledStatsParmHandler.PROPERTY_INFO_QueuedTimeStart,
         EnabledStatsParmHandler.PROPERTY_INFO_QueuedTimeEnd,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalQueuedTimeMS,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalClockTimeMS,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalCpuTimeMS,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalUserTimeMS,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalBlockedTimeMS,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalWaitTimeMS,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalMemoryAllocMB,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalHeapSizeMB,
         EnabledStatsParmHandler.PROPERTY_INFO_StartHeapSizeMB,
         EnabledStatsParmHandler.PROPERTY_INFO_EndHeapSizeMB,
         EnabledStatsParmHandler.PROPERTY_INFO_StartHeapFreeMB,
         EnabledStatsParmHandler.PROPERTY_INFO_EndHeapFreeMB,
         EnabledStatsParmHandler.PROPERTY_INFO_JobCacheAdditions,
         EnabledStatsParmHandler.PROPERTY_INFO_JobCacheRetrievals,
         EnabledStatsParmHandler.PROPERTY_INFO_JobCacheFailures,
         EnabledStatsParmHandler.PROPERTY_INFO_SysCacheAdditions,
         EnabledStatsParmHandler.PROPERTY_INFO_SysCacheRetrievals,
         EnabledStatsParmHandler.PROPERTY_INFO_SysCacheFailures,
         EnabledStatsParmHandler.PROPERTY_INFO_StartRunningJobCount,
         EnabledStatsParmHandler.PROPERTY_INFO_EndRunningJobCount,
         EnabledStatsParmHandler.PROPERTY_INFO_StartQueuedJobCount,
         EnabledStatsParmHandler.PROPERTY_INFO_EndQueuedJobCount,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalWarnings,
         EnabledStatsParmHandler.PROPERTY_INFO_TotalErrors,
         EnabledStatsParmHandler.PROPERTY_INFO_MostSevereMessage
   };
   
   /**
    *  Constructs an instance of the <code>com.selverix.d2e.stats.parm.stats.EnabledStats</code> parameter.
    */
   public EnabledStatsParmInfo() {
   }
   
   /**
    * Returns a description of this parameter.
    * @return A description of this parameter.
    */
   public String getDescription() {
      // Returns the shared constant, so every instance gives the same string.
      return m_description;
   }
   
   /**
    * Returns the full name of this parameter.
    * @return The full name of this parameter.
    */
   public String getName() {
      // Returns the constant m_name with no per-instance variation.
      return m_name;
   }
   
   /**
    * Returns an array containing information about properties of the <code>com.selverix.d2e.stats.parm.stats.EnabledStats</code> parameter.
    * @return An array containing information about properties of the <code>com.selverix.d2e.stats.parm.stats.EnabledStats</code> parameter.
    */
   public PropertyInfo[] getProperties() {
      // Returns the static array itself, not a copy; any element a caller replaces stays replaced
      // for all callers.
      return m_properties;
   }
}
