/*
 * Concrete shade element parameter that adds nothing to its handler base.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifShadeElementParm extends XifShadeElementParmHandler
{
  public XifShadeElementParm()
  {
  }
}
