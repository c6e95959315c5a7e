/*
 * Turns user-facing switches into the GocaOptions handler's underlying properties.
 * AllowColorCommands and BlackWhiteGrayColorOnly are kept as local flags and combined into one
 * ColorMode. A FillColorPatternMap parameter set becomes a PatternMapMode plus a pattern symbol,
 * and the symbol enum can be read back as an int. Both color setters recompute ColorMode from both
 * flags, so the mode reflects the latest pair in whatever order the setters are called.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

public class GocaOptionsParm extends GocaOptionsParmHandler
{
  /**
   * These starting flags correspond to USEPROCESSCOLORS, but ColorMode is only written once one of
   * the two setters runs.
   */
  private boolean m_allowColorCommands = true;
  private boolean m_blackWhiteGrayColorOnly = false;

  public void setAllowColorCommands(boolean flag)
          throws com.selverix.d2e.parm.ParmException
  {
    this.m_allowColorCommands = flag;
    // Example: allow false followed by black-white true stays NOCOLORCOMMANDS, while allow true
    // after black-white true gives BLACKWHITEGRAYCOLORONLY.
    if (!this.m_allowColorCommands)
    {
      setColorMode(ColorModeEnum.NOCOLORCOMMANDS);
    }
    else
      if ((this.m_allowColorCommands) && (this.m_blackWhiteGrayColorOnly))
      {
        setColorMode(ColorModeEnum.BLACKWHITEGRAYCOLORONLY);
      }
      else
        if ((this.m_allowColorCommands) && (!this.m_blackWhiteGrayColorOnly))
        {
          setColorMode(ColorModeEnum.USEPROCESSCOLORS);
        }
  }

  public void setBlackWhiteGrayColorOnly(boolean flag)
          throws com.selverix.d2e.parm.ParmException
  {
    m_blackWhiteGrayColorOnly = flag;
    // Same three-way table as setAllowColorCommands, evaluated after the black-white flag is
    // stored.
    if (!m_allowColorCommands)
    {
      setColorMode(ColorModeEnum.NOCOLORCOMMANDS);
    }
    else
      if ((m_allowColorCommands) && (!m_blackWhiteGrayColorOnly))
      {
        setColorMode(ColorModeEnum.USEPROCESSCOLORS);
      }
      else
        if ((m_allowColorCommands) && (m_blackWhiteGrayColorOnly))
        {
          setColorMode(ColorModeEnum.BLACKWHITEGRAYCOLORONLY);
        }
  }

  public void setFillColorPatternMap(FillColorPatternMapParm parm)
          throws com.selverix.d2e.parm.ParmException
  {
    // With UseMappings false the symbol is not copied, so any DefaultPatternSymbolID set earlier
    // stays as it was while the mode is NONE.
    if (parm.getUseMappings())
    {
      //using patterns to fill color values:
      setPatternMapMode(PatternMapModeEnum.USEDEFAULTPATTERNID);
      setDefaultPatternSymbolID(parm.getDefaultPatternSymbolID());
    }
    else
    {
      setPatternMapMode(PatternMapModeEnum.NONE);
    }
  }

  public int getDefaultPatternSymbolIDAsInt()
  {
    // NONE maps to -1 and HEX00 through HEX0E map to 0x00 through 0x0E, so HEX0A gives 10; any
    // value not listed leaves the starting 0.
    DefaultPatternSymbolIDEnum eVal = getDefaultPatternSymbolID();
    int returnValue = 0;
    if (eVal == DefaultPatternSymbolIDEnum.NONE)
    {
      returnValue = -1;
    }
    else
      if (eVal == DefaultPatternSymbolIDEnum.HEX00)
      {
        returnValue = 0x00;
      }
      else
        if (eVal == DefaultPatternSymbolIDEnum.HEX01)
        {
          returnValue = 0x01;
        }
        else
          if (eVal == DefaultPatternSymbolIDEnum.HEX02)
          {
            returnValue = 0x02;
          }
          else
            if (eVal == DefaultPatternSymbolIDEnum.HEX03)
            {
              returnValue = 0x03;
            }
            else
              if (eVal == DefaultPatternSymbolIDEnum.HEX04)
              {
                returnValue = 0x04;
              }
              else
                if (eVal == DefaultPatternSymbolIDEnum.HEX05)
                {
                  returnValue = 0x05;
                }
                else
                  if (eVal == DefaultPatternSymbolIDEnum.HEX06)
                  {
                    returnValue = 0x06;
                  }
                  else
                    if (eVal == DefaultPatternSymbolIDEnum.HEX07)
                    {
                      returnValue = 0x07;
                    }
                    else
                      if (eVal == DefaultPatternSymbolIDEnum.HEX08)
                      {
                        returnValue = 0x08;
                      }
                      else
                        if (eVal == DefaultPatternSymbolIDEnum.HEX09)
                        {
                          returnValue = 0x09;
                        }
                        else
                          if (eVal == DefaultPatternSymbolIDEnum.HEX0A)
                          {
                            returnValue = 0x0A;
                          }
                          else
                            if (eVal == DefaultPatternSymbolIDEnum.HEX0B)
                            {
                              returnValue = 0x0B;
                            }
                            else
                              if (eVal == DefaultPatternSymbolIDEnum.HEX0C)
                              {
                                returnValue = 0x0C;
                              }
                              else
                                if (eVal == DefaultPatternSymbolIDEnum.HEX0D)
                                {
                                  returnValue = 0x0D;
                                }
                                else
                                  if (eVal == DefaultPatternSymbolIDEnum.HEX0E)
                                  {
                                    returnValue = 0x0E;
                                  }
    return returnValue;
  }
}
