package com.selverix.d2e.transform.component.meta.generator.parm;

/**
 * Concrete parameter class; all state and parsing live in ShadeOptionsParmHandler.
 */
public class ShadeOptionsParm extends ShadeOptionsParmHandler
{
}
