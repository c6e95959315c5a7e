/*
 * Concrete LogicalPageParmHandler subclass adding no members of its own.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class LogicalPageParm extends LogicalPageParmHandler { }
