/*
 * Routes the handler's generic enabled and threshold setters to the horizontal shade-fragment join
 * settings only.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;

public class XifShadeFragmentJoinParm extends XifShadeFragmentJoinParmHandler {
    
    @Override
    public void setEnabled(boolean enabled) throws ParmException {
        // The vertical join settings are not changed here.
        setHorizontalEnabled(enabled);
    }
    
    @Override
    public void setThreshold(int threshold) throws ParmException {
        setHorizontalThreshold(threshold);
    }
}
