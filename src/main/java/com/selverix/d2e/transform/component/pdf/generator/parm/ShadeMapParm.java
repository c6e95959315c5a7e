package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;

import gnu.regexp.RE;
import gnu.regexp.REException;

// --------------------------------------------------------------------------
// This class overides the ShadeMapParmHandler class to apply its own
// color command validation and to flag pattern names as old keys.
//
// --------------------------------------------------------------------------
public class ShadeMapParm extends ShadeMapParmHandler
{
  // OLD_KEY_FLAG is appended to names set through setPatternName
  // to mark them as old keys
  public static String OLD_KEY_FLAG; 
  private static RE m_regColorCmd;
  
  static
  {
    try
    {
      // Matches three components and "rg", each component either digits 0/1 with an optional
      // fraction or a bare fraction, for example "0.5 1 .25 rg". A REException is swallowed,
      // leaving the pattern null.
      m_regColorCmd = new RE("([0-1]+(\\.[0-9]*)?|\\.[0-9]+) ([0-1]+(\\.[0-9]*)?|\\.[0-9]+) ([0-1]+(\\.[0-9]*)?|\\.[0-9]+) rg");
    }
    catch (REException e){}
    OLD_KEY_FLAG = "[OLD KEY]";
  }
  
  // Accepts "r g b rg" color commands; an empty value is ignored
  @Override
  public void setColorCmd(String a_value) throws ParmException
  {
    // isMatch requires the whole value to match, so leading or trailing text makes it fail.
    if (m_regColorCmd.isMatch(a_value))
    {
      super.setColorCmd(a_value);
    }
    else
    {
      // an empty value is accepted without validation
      if (!a_value.equals(""))
      {
        throw new ParmException(new ParmMessage(ParmMessageID.UNKNOWN_ELEMENT,
            "The Value: " + a_value + " is invalid, use the format #.# #.# #.# rg"));
      }
    }
  }
  
  @Override
  public void setPatternName( String a_value)
    throws ParmException
  {
    // The flag is appended to the name given, so "Grid" is stored as "Grid[OLD KEY]".
    this.setXifShadeName(a_value + OLD_KEY_FLAG);
  }
}
