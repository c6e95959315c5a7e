package com.selverix.d2e.transform.component.meta.common.parm;

/**
 * Overrides the Metacode origin for a specific page size.
 */
public class MetacodeOriginParm extends MetacodeOriginParmHandler
{
}
