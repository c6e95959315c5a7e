/*
 * Adds nothing to XifGraphicElementParmHandler, so the gradient element handler extends it and
 * inherits its behaviour unchanged.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifGraphicElementParm extends com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler
{

}
