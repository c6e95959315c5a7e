package com.selverix.d2e.transform.component.tif.generator.parm;

/**
 * Concrete parameter class; all state and parsing live in SizingOptionsParmHandler.
 */
public class SizingOptionsParm extends SizingOptionsParmHandler
{
}
