/*
 * Concrete subclass that adds nothing to IndexWriterNameValuePairParmHandler.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class IndexWriterNameValuePairParm extends IndexWriterNameValuePairParmHandler {}
