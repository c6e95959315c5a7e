package com.selverix.d2e.transform.common.xif.parm;

/**
* Options to control the joining of line segments as they are added to a XifPage.  Lines are only joined if they are the same color and make up a continuous line.
 */
public class XifLineSegmentJoinParm
    extends XifLineSegmentJoinParmHandler
{
}
