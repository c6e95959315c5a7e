package com.selverix.d2e.xdc.component.toc.parm;

/**
 * Java parm class for a TocXftEntryLocation component.
 * @see com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParmHandler
 */
public class TocXftEntryLocationParm extends TocXftEntryLocationParmHandler {
}
