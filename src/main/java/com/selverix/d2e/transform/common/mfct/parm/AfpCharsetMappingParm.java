package com.selverix.d2e.transform.common.mfct.parm;

/**
 * AfpCharsetMappingParm implementation.
 */
public class AfpCharsetMappingParm extends AfpCharsetMappingParmHandler
{
}
