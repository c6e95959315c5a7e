package com.selverix.d2e.transform.common.mfct.parm;

/**
 * <p>
 * Summarizes the complete composition of a com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideParm.
 * </p>
 * 
 */
public class CharsetWidthOverrideParm
    extends CharsetWidthOverrideParmHandler
{
}
