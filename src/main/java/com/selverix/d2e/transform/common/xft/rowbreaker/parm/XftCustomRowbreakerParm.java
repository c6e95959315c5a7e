/*
 * Concrete custom row-breaker parameters, whose createRowBreaker builds the runtime
 * XftCustomRowbreaker from these settings.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftCustomRowbreaker;

public class XftCustomRowbreakerParm 
    extends XftCustomRowbreakerParmHandler
{
    @Override
    public XftBaseRowbreaker createRowBreaker()
    {
        XftBaseRowbreaker tran = null;
        // Each call builds a new breaker and hands it this parameter object.
        tran = new XftCustomRowbreaker(this);
        return tran;
    }
}
