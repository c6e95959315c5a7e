/*
 * Holds a page vector and a PageListener field; handlePage takes an XifPage and returns without
 * acting on it.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.transform.common.xif.XifPage;

import java.util.Vector;

public class PageDispatcher
{
  private Vector pages;
  private PageListener listener;

  public PageDispatcher()
  {
  }

  public void handlePage(XifPage page)
  {
  }
}
