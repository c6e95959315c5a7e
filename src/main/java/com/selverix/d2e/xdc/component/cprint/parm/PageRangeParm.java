package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * Holds methods and helper classes for the PageRange parm.
 */
public class PageRangeParm extends com.selverix.d2e.xdc.component.cprint.parm.PageRangeParmHandler {
}
