package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;

import java.util.ArrayList;

/**
 * Table result of a list field. Besides the table data it keeps
 * the match strings, regular expressions and indent of the row
 * breakers, and the threshold used for the list.
 */
public class XftListResult extends XftTableResult
{
  private ArrayList m_matchString;
  private int m_indent;
  private ArrayList m_matchRegEx;
  XftThresholdParm m_xftThresholdParm  = null;

  public XftListResult( XftSectionResult xftSection, String name )
  {
    super(xftSection, name);
    m_matchString = new ArrayList();
    m_matchRegEx = new ArrayList();
    // -1 means no indent row breaker has set a minimum indent.
    m_indent = -1;

  }

  /**
   * Sets a string match to be used for processing purposes.
   * @param matchString String to be a breaker.
   */
  public void addMatchString( String matchString )
  {
    m_matchString.add(matchString);
  }
  /**
   * Returns an ArrayList of String that can be matched.
   * @return ArrayList of matches that can break columns.
   */
  public ArrayList getStringList()
  {
    // The live list is returned, so callers share the same list with this result.
    return m_matchString;
  }

  /**
   * Sets a string pattern to be used for processing purposes.
   * @param matchRegEx Java compatible regex pattern to match
   */
  public void addMatchRegEx( String matchRegEx )
  {
    m_matchRegEx.add(matchRegEx);
  }

  /**
   * Returns an ArrayList of String that can be matched with regex.
   * @return ArrayList of matches that can break columns.
   */
  public ArrayList getRegExList()
  {
    return m_matchRegEx;
  }

  /**
   * Sets the indent that corresponds to the table.
   * @param indent minimum indent of the row breaker.
   */
  public void setIndent( int indent )
  {
    m_indent = indent;
  }
  /**
   * Returns the indent that corresponds to the table.
   * @return the indent, or -1 if none was set.
   */
  public int getIndent()
  {
    return m_indent;
  }

  public XftThresholdParm getXftThresholdParm()
  {
    return m_xftThresholdParm;
  }

  public void setXftThresholdParm(XftThresholdParm xftThreshold)
  {
    this.m_xftThresholdParm = xftThreshold;
  }

}
