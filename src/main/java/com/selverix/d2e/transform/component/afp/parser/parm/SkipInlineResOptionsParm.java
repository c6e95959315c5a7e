package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * Concrete SkipInlineResOptions parameters; all behaviour comes from SkipInlineResOptionsParmHandler.
 */
public class SkipInlineResOptionsParm extends SkipInlineResOptionsParmHandler
{
}
