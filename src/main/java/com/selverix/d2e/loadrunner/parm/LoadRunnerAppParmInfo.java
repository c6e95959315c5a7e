/*
 * Provides the metadata for the LoadRunnerApp parm object: its qualified name, an empty
 * description and the four property infos declared on LoadRunnerAppParmHandler, in the order
 * application, total job iterations, input, output. LoadRunnerAppParmHandler holds one shared
 * instance in PARM_INFO and returns it from getParmInfo.
 */
package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LoadRunnerAppParmInfo implements IParmInfo 
{
	
	// ------------------------------------------------------------------------
    //                         Information methods
    // ------------------------------------------------------------------------

	// - - - - - - - - - - -
    //    Static variables
    // - - - - - - - - - - -

	private static final String m_name = "com.selverix.d2e.loadrunner.parm.LoadRunnerApp";
    private static final String m_description = "";
    
	
    /**
     * Built once at class load from the handler's static infos. getProperties hands out this same
     * array, so a change made to it by one caller would be seen by every caller.
     */
    private static final PropertyInfo[] m_properties =
    {
        // Include the new style of ParmInfo
        
        LoadRunnerAppParmHandler.PROPERTY_INFO_Application,
        LoadRunnerAppParmHandler.PROPERTY_INFO_TotalJobIterations,
        LoadRunnerAppParmHandler.PROPERTY_INFO_Input,
        LoadRunnerAppParmHandler.PROPERTY_INFO_Output,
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
