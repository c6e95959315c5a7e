package com.selverix.d2e.transform.common.mfct.parm;

/**
 * AfpColorParm implementation.
 */
public class AfpColorParm extends AfpColorParmHandler
{
}
