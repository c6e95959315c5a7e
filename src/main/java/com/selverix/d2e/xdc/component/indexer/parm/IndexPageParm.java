package com.selverix.d2e.xdc.component.indexer.parm;

/**
 * IndexPageParm extends the IndexPageParmHandler.
 */
public class IndexPageParm extends IndexPageParmHandler {
}
