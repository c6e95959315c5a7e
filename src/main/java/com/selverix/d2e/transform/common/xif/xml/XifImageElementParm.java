/*
 * Concrete class with no members; everything comes from XifImageElementParmHandler.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifImageElementParm extends XifImageElementParmHandler
{
}
