package com.selverix.d2e.transform.common.xft;

import java.awt.Rectangle;

/**
 * Row result of a list field. Besides the row data it holds
 * the XftTextResult with the text of the row.
 */
public class XftListRowResult extends XftTableRowResult
{

  /**
   * Set by the list field after the row is created, so it is null until then.
   */
  XftTextResult m_textResult;

  public XftListRowResult( XftTableResult xftTableResult, Rectangle boundingRect, long rowNumber, XftPage xftPage )
  {
     super( xftTableResult, boundingRect, rowNumber, xftPage );
  }


  public void setTextResult( XftTextResult txtResult )
  {
    m_textResult = txtResult;
  }

  public XftTextResult getTextResult()
  {
    return m_textResult;
  }
}
