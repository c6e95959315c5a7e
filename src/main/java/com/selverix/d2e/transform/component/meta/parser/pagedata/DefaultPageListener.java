/*
 * Supplies a PageListener whose onPage callback accepts each XifPage and does nothing with it.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.transform.common.xif.XifPage;

//********************************************************************
// DefaultPageListener
//********************************************************************
public class DefaultPageListener implements PageListener
{
  @Override
  public void onPage(XifPage page)
  {
  }
};
