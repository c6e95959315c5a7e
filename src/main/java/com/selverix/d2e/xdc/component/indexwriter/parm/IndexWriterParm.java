/*
 * Adds no members to IndexWriterParmHandler and inherits all of its behaviour.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class IndexWriterParm extends IndexWriterParmHandler
{
}
