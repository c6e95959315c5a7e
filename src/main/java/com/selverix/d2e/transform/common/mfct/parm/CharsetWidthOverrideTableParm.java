package com.selverix.d2e.transform.common.mfct.parm;

/**
 * <p>
 * Provides a mechanism to define individual charset width overrides.
 * </p>
 * 
 */
public class CharsetWidthOverrideTableParm
    extends CharsetWidthOverrideTableParmHandler
{
}
