package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * How the inline resources of one resource type are treated (SkipInlineResOptionsParm); all
 * behaviour comes from SkipInlineResourceEnumParmHandler.
 */
public class SkipInlineResourceEnumParm extends SkipInlineResourceEnumParmHandler
{
}
