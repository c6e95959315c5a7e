/*
 * Finds, among the page setups held by the inherited handler, the one whose text area is tallest
 * in landscape or portrait orientation. Both getters first call checkPageSetup, which adds a
 * default PageSetupParm when the list is empty. They then read chars-per-inch and lines-per-inch
 * from the shared font settings and measure each setup at its own smallest point size. setEncoding
 * passes the encoding on to those font settings.
 */
package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.parm.ParmException;

import java.awt.Rectangle;

public class LdParserParm extends LdParserParmHandler
{
  public LdParserParm()
    throws ParmException
  {
  }

  private void checkPageSetup()
  {
    if (getPageSetupArrayCount() == 0)
    {
      try
      {
        addPageSetupArray(new PageSetupParm());
      }
      catch (ParmException pe)
      {
        // The checked ParmException is rethrown unchecked, so the dimension getters can call this
        // without declaring it.
        throw new SelverixRuntimeException(pe, "Error in checkParm().");
      }
    }
  }

  public java.awt.Rectangle getMaxLandscapeDimensions()
  {
    checkPageSetup();

    double maxHeight = 0.0;
    java.awt.Rectangle maxRectangle = null;

    int charsPerInch = super.m_fontNameAndAtts.getPointsizeToCharsPerInch();
    int linesPerInch = super.m_fontNameAndAtts.getPointsizeToLinesPerInch();

    int cnt = getPageSetupArrayCount();

    for (int i = 0; i < cnt; ++i)
    {
      PageSetupParm pageSetupParm = getPageSetupArray(i);
      // The smallest point size is used because it divides the usable page into the most
      // characters and lines.
      java.awt.Rectangle rectangle = pageSetupParm.getLandscapeDimensions(pageSetupParm.getMinPointSize(), charsPerInch, linesPerInch);
      double rectangleHeight = rectangle.getHeight();
      // Strictly greater keeps the first of equal heights; if no height exceeds zero, the method
      // returns null.
      if (rectangleHeight > maxHeight)
      {
        maxHeight = rectangleHeight;
        maxRectangle = rectangle;
      }
    }

    return maxRectangle;
  }

  public java.awt.Rectangle getMaxPortaitDimensions()
  {
    checkPageSetup();

    double maxHeight = 0.0;
    java.awt.Rectangle maxRectangle = null;

    int charsPerInch = super.m_fontNameAndAtts.getPointsizeToCharsPerInch();
    int linesPerInch = super.m_fontNameAndAtts.getPointsizeToLinesPerInch();

    int cnt = getPageSetupArrayCount();

    for (int i = 0; i < cnt; ++i)
    {
      PageSetupParm pageSetupParm = getPageSetupArray(i);
      java.awt.Rectangle rectangle = pageSetupParm.getPortraitDimensions(pageSetupParm.getMinPointSize(), charsPerInch, linesPerInch);
      double rectangleHeight = rectangle.getHeight();
      if (rectangleHeight > maxHeight)
      {
        maxHeight = rectangleHeight;
        maxRectangle = rectangle;
      }
    }

    return maxRectangle;
  }

  @Override
  public void setEncoding(EncodingEnum ee)
    throws ParmException
  {
    getFontNameAndAtts().setEncoding(ee);
  }
}
