package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LoadRunnerAppOutputParmInfo implements IParmInfo
{
    /**
     * Full name reported for this parm group.
     */
    private static final String m_name = "com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutput"; //$NON-NLS$
    private static final String m_description = ""; //$NON-NLS$
    /**
     * Lists this parm's properties in the same order they are written and reported; keep it
     * matched with the handler's constants.
     */
    private static final PropertyInfo[] m_properties = new PropertyInfo[]
    {
       LoadRunnerAppOutputParmHandler.PROPERTY_INFO_StreamOutput,
       LoadRunnerAppOutputParmHandler.PROPERTY_INFO_VerifyOutput,
       LoadRunnerAppOutputParmHandler.PROPERTY_INFO_FdVerifyOutput,
       LoadRunnerAppOutputParmHandler.PROPERTY_INFO_FdOutput
    };

    /** @return Returns a description of the parm. */
    public String getDescription()
    {
        return m_description;
    } //end getDescription() //$NON-NLS-1$ //$NON-NLS-2$

    /** @return Returns the full name of the parm. */
    public String getName()
    {
        return m_name;
    } //end getName() //$NON-NLS-1$ //$NON-NLS-2$

    /** @return Gets all of the properties in the parm group. */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    } //end getProperties() //$NON-NLS-1$ //$NON-NLS-2$
} //end class LoadRunnerAppOutputParmInfo
