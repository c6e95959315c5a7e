/*
 * Concrete subclass adding no members; everything comes from DocumentListParmHandler.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class DocumentListParm extends DocumentListParmHandler
{
}
