/*
 * Provides the metadata for the root LoadRunner parm object: its qualified name, an empty
 * description and fifteen property infos declared on LoadRunnerParmHandler. The infos cover the
 * system and debug configuration, load limit, job randomizing, job variables, the apps to run,
 * reporting, run method, the iteration settings and the forced I/O options.
 */
package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the properties of the LoadRunner parm object
 */
public class LoadRunnerParmInfo implements IParmInfo 
{
	// ------------------------------------------------------------------------
    //                         Information methods
    // ------------------------------------------------------------------------

	// - - - - - - - - - - -
    //    Static variables
    // - - - - - - - - - - -

	private static final String m_name = "com.selverix.d2e.loadrunner.parm.LoadRunner";
    private static final String m_description = "";

	
    /**
     * The order of this array is the order getProperties reports. The array is returned directly,
     * not copied, so a change to it affects every later caller.
     */
    private static final PropertyInfo[] m_properties =
    {
        // Include the new style of ParmInfo
        
        LoadRunnerParmHandler.PROPERTY_INFO_FdSystemConfig,
        LoadRunnerParmHandler.PROPERTY_INFO_FdDebugConfig,
        LoadRunnerParmHandler.PROPERTY_INFO_LoadLimit,
        LoadRunnerParmHandler.PROPERTY_INFO_RandomizeJobs,
        LoadRunnerParmHandler.PROPERTY_INFO_JobVariable,
        LoadRunnerParmHandler.PROPERTY_INFO_AppToRun,
        LoadRunnerParmHandler.PROPERTY_INFO_Report,
        LoadRunnerParmHandler.PROPERTY_INFO_RunMethod,
        LoadRunnerParmHandler.PROPERTY_INFO_FlushSystemWhenFinished,
        LoadRunnerParmHandler.PROPERTY_INFO_ForcedJobIterationsPerApp,
        LoadRunnerParmHandler.PROPERTY_INFO_DefaultJobIterationsPerApp,
        LoadRunnerParmHandler.PROPERTY_INFO_ForceIoStreaming, 
        LoadRunnerParmHandler.PROPERTY_INFO_ForceVerifyOutput,
        LoadRunnerParmHandler.PROPERTY_INFO_ForcePreloadInput,        
        LoadRunnerParmHandler.PROPERTY_INFO_FdDiffs,
    };

    
	// - - - - - - - - - 
	//   	Description 
    // - - - - - - - - -

	/** @see com.selverix.d2e.parm.IParmInfo#getDescription() */
	public String getDescription()
    {
        return m_description;
    }
    
	
	/** @see com.selverix.d2e.parm.IParmInfo#getName() */
	public String getName()
    {
        return m_name;
    }
    
	
	/** @see com.selverix.d2e.parm.IParmInfo#getProperties() */
	public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
    
    // ------------------------------------------------------------------------
}
