/*
 * Concrete segment class; XifVectorParmHandler creates these for "segment" children.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifVectorSegmentParm extends XifVectorSegmentParmHandler
{
    //=========================================================================
    public XifVectorSegmentParm()
    {
    }
}
