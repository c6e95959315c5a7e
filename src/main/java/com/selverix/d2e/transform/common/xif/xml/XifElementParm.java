/*
 * Concrete, otherwise empty subclass that lets the abstract element handler be instantiated.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifElementParm extends XifElementParmHandler
{
}
