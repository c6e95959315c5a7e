package com.selverix.d2e.transform.common.xif.parm;

/**
 * @see XifFragmentJoinParmHandler
 */
public class XifFragmentJoinParm extends XifFragmentJoinParmHandler {
}
