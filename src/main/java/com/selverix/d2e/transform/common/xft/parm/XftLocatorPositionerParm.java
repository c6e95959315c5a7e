package com.selverix.d2e.transform.common.xft.parm;

/**
 * The parm class defines what set of parameters can be defined, to support the 
 * transfomtion process..
 * 
 */
public class XftLocatorPositionerParm extends XftLocatorPositionerParmHandler
{
    /**
     * Returns true if any locator offset names this locator; the match is exact and
     * case-sensitive.
     */
    public boolean isLocatorUsed(String locatorName)
    {
        boolean locatorUsed = false;
        
        int offsetCount = getLocatorOffsetsCount();
        for (int offset=0; offset<offsetCount; ++offset)
        {
            
            XftLocatorOffsetParm loOffset = getLocatorOffsets(offset);
            // The search stops at the first match; an offset with a null locator name would throw
            // a NullPointerException here.
            if (loOffset.getLocatorName().equals(locatorName) == true)
            {
                locatorUsed = true;
                break;
            }
            
        }
        
        return locatorUsed;
    }
}
