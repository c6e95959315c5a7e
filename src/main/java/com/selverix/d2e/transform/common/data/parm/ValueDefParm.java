package com.selverix.d2e.transform.common.data.parm;

/**
 * Wrapping class for the ValueDef implementation
 */
public class ValueDefParm extends ValueDefParmHandler
{
}
