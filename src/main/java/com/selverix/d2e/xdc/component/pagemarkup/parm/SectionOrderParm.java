package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
 * PageMarkup component parameter.
 *
 */
public class SectionOrderParm extends SectionOrderParmHandler
{
}
