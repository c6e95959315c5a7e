package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * A scale factor written as numerator/denominator, for example 2/1 doubles and 1/2 halves.
 */
public class JslValueScaleFactor implements IJslValue
{
  private final int m_numerator;
  private final int m_denominator;

  public JslValueScaleFactor(int numerator, int denominator)
  {
    m_numerator = numerator;
    m_denominator = denominator;
  }

  public String toString()
  {
    return "JslValueScaleFactor: " + getJslText();
  }

  /**
   * Written in the form the stream reads back as one scale factor token, e.g. "1/2".
   */
  public String getJslText()
  {
    // The fraction is written as given, not reduced, so 2/4 stays "2/4". A zero denominator is
    // written unchanged, since nothing is divided.
    return m_numerator + "/" + m_denominator;
  }
}
