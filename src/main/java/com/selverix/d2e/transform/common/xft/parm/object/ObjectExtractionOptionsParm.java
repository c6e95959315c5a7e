package com.selverix.d2e.transform.common.xft.parm.object;

/**
 * Concrete parameter class; all state and parsing live in ObjectExtractionOptionsParmHandler.
 */
public class ObjectExtractionOptionsParm extends ObjectExtractionOptionsParmHandler
{
}
