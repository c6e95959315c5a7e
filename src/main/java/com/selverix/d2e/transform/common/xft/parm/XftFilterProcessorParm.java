package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * A filter processor contains a sequence of filters that are used
 * to process a word list, the filters in the processor are executed one
 * by one.
 * <P>
 * 
 */
public class XftFilterProcessorParm
        extends XftFilterProcessorParmHandler {
    /**
     * Helper function for building filter processors without having to do anything fancy.
     * 
     * @param filterName The name of the filter to add.
     * @throws ParmException If the filter could not be added.
     * @see FilterNameParm
     */
    public void putFilterName(String filterName)
            throws ParmException {
        // Each call wraps the name in a new FilterNameParm and adds it through addFilterContents.
        FilterNameParm nameParm = new FilterNameParm();
        nameParm.setName(filterName);
        addFilterContents(nameParm);
    }
}
