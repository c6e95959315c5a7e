/*
 * Adds to the report manager parameters a flag recording whether the user turned the system report
 * off. It starts false and is set to the inverse of the enable argument.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;

public class ReportManagerParm
    extends ReportManagerParmHandler
{

    protected boolean m_systemReportDisabledByUser;

    public ReportManagerParm()
    {
        m_systemReportDisabledByUser = false;
    }

    public void setEnableSystemReport(boolean enable)
        throws ParmException
    {
        // Passing false stores true, so isSystemReportDisabledByUser() then reports true.
        m_systemReportDisabledByUser = !enable;
    }

    public boolean isSystemReportDisabledByUser()
    {
        return m_systemReportDisabledByUser;
    }

}
