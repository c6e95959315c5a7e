/*
 * Holds one color per step of a background, scaling each float component by 255 and truncating
 * (0.5 gives 127); setting the start or end color also writes the first or last step.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.util.color.ColorValue;

/**
 * A background element holding one color per step.
 */
public class XifMulticolorBackgroundElement extends XifBackgroundElement {

  ColorValue[] m_colors;

  public XifMulticolorBackgroundElement (int steps) {
    m_steps = steps;
    // Valid step indexes run from 0 to steps-1; setColor and getColor throw outside that range.
    m_colors = new ColorValue[steps];
  }

  public void setColor (int step, float r, float g, float b) {
    m_colors[step] = new ColorValue((int)(r*255), (int)(g*255), (int)(b*255));
  }

  public void setStartColor(float r1, float g1, float b1) {
    super.setStartColor(r1,g1,b1);
    setColor(0,r1,g1,b1); // overwrite old start color
  }

  public void setEndColor(float r1, float g1, float b1) {
    super.setEndColor(r1,g1,b1);
    setColor(m_steps-1,r1,g1,b1); // overwrite old end color
  }

  public int getType () {
    return 16;
  }

  public ColorValue getColor (int step) {
    return m_colors[step];
  }
}
