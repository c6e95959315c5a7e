/*
 * Declares the callback that receives each XifPage; DefaultPageListener gives it an empty
 * implementation.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.transform.common.xif.XifPage;

//********************************************************************
// PageListener
//********************************************************************
public interface PageListener
{
  public void onPage(XifPage page);
};
