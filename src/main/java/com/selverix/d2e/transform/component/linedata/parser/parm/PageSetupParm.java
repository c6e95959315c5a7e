/*
 * Converts one page setup's page size and margins into text dimensions for a given point size and
 * a chars-per-inch and lines-per-inch density. Point sizes come from an inherited
 * semicolon-separated string, parsed on first use and cached in m_pointSizes for later calls.
 */
package com.selverix.d2e.transform.component.linedata.parser.parm;

import java.awt.Point;
import java.awt.Rectangle;

public class PageSetupParm extends PageSetupParmHandler
{
  private int[] m_pointSizes = null;

  public PageSetupParm()
  {
  }

  private void parsePointSizes()
  {
    if (m_pointSizes == null)
    {
      // For "8;10;12" this yields [8, 10, 12]; an empty or non-numeric entry makes parseInt throw
      // NumberFormatException.
      String[] sizes = super.getPointSizes().split(";");
      m_pointSizes = new int[sizes.length];
      for (int i = 0; i < sizes.length; ++i)
      {
        m_pointSizes[i] = Integer.parseInt(sizes[i]);
      }
    }
  }

  public int[] getPointSizeArray()
  {
    parsePointSizes();
    return m_pointSizes;
  }

  public int getMinPointSize()
  {
    parsePointSizes();
    // If no size is below 999, the method returns 999.
    int minimum = 999;
    for (int i = 0; i < m_pointSizes.length; ++i)
    {
      if (m_pointSizes[i] < minimum)
      {
        minimum = m_pointSizes[i];
      }
    }

    return minimum;
  }

  public Rectangle getLandscapeDimensions(int pointSize, int charsPerInch, int linesPerInch)
  {
    // For point size 10 at 12 chars per inch the factor is 72000 / 120 = 600; the int product is
    // computed before the cast to float.
    float pointsPerChar = (72f * 1000f) / (float)(pointSize * charsPerInch);
    float pointsPerLine = (72f * 1000f) / (float)(pointSize * linesPerInch);
    // Landscape turns the page: width comes from the page height less the left and right margins,
    // and height from the page width less the top and bottom margins.
    float width = (getPageHeight() - getLeftMargin() - getRightMargin()) * pointsPerChar;
    float height = (getPageWidth() - getTopMargin() - getBottomMargin()) * pointsPerLine;
    return new Rectangle((int)width, (int)height);
  }

  public Rectangle getPortraitDimensions(int pointSize, int charsPerInch, int linesPerInch)
  {
    float pointsPerChar = (72f * 1000f) / (float)(pointSize * charsPerInch);
    float pointsPerLine = (72f * 1000f) / (float)(pointSize * linesPerInch);
    float width = (getPageWidth() - getLeftMargin() - getRightMargin()) * pointsPerChar;
    float height = (getPageHeight() - getTopMargin() - getBottomMargin()) * pointsPerLine;
    return new Rectangle((int)width, (int)height);
  }

  public Point getStartPoint(int scale)
  {
    return new Point((int)(getLeftMargin() * scale), (int)(getTopMargin() * scale));
  }
}
