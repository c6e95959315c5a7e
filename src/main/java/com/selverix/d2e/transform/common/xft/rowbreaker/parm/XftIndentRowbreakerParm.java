/*
 * Concrete indent-rowbreaker parameters whose createRowBreaker builds a new XftIndentRowbreaker on
 * each call and passes itself to it.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftIndentRowbreaker;

public class XftIndentRowbreakerParm extends XftIndentRowbreakerParmHandler {
  @Override
  public XftBaseRowbreaker createRowBreaker() {
    XftBaseRowbreaker ret = null;
    ret = new XftIndentRowbreaker(this);

    return ret;
  }
}
