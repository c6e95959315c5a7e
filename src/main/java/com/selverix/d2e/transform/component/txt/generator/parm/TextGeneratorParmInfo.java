package com.selverix.d2e.transform.component.txt.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Implements the IParmInfo interface for the TextGenerator parameters.
 */
public class TextGeneratorParmInfo implements IParmInfo {

  /**
   * The parm set is known by this fully qualified name, which getName returns.
   */
  private static final String m_name = 
    "com.selverix.d2e.transform.component.txt.generator.parm.TextGenerator";
  
  private static final String m_description = 
    "";

  /**
   * The order of this list is the order in which the properties are described: FdOutput,
   * NoTranslate, then Tuning.
   */
  private static final PropertyInfo m_properties[] = {
    TextGeneratorParmHandler.PROPERTY_INFO_FdOutput,
    TextGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
    TextGeneratorParmHandler.PROPERTY_INFO_Tuning
  };

  /**
   * Returns the description of the parameter set.
   */
  public String getDescription()
  {
    // This is always the same constant string, whatever the parm values are.
    return( m_description );
  }

  /**
   * Returns the name of the parameter set.
   */
  public String getName()
  {
    return( m_name );
  }

  /**
   * Returns an array of PropertyInfo objects 
   * describing the parameters.
   */
  public PropertyInfo[] getProperties()
  {
    // This returns the shared static array itself, so any change a caller makes to it affects
    // every user.
    return( m_properties );
  }

}
