package com.selverix.d2e.transform.common.xif.parm;

/**
The underlying implementation of the TextOptionsParm.
*/
public class XifTextOptionsParm extends XifTextOptionsParmHandler {}
