package com.selverix.d2e.transform.component.nulloutput.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <p>The  object metadata class for the NullOutputGeneratorParm </p>
 */
public class NullOutputGeneratorParmInfo implements IParmInfo {

  /**
   * The name ends in NullOutputGenerator, not in a class name; it matches the default node name
   * and not a real class.
   */
  private static final String m_name =
	"com.selverix.d2e.transform.component.nulloutput.generator.parm.NullOutputGenerator";

  private static final String  m_description =
  		"";

	/**
	 * This lists the same PropertyInfo objects that the handler's getParmInfoByName returns, so
	 * both stay consistent.
	 */
	private static final PropertyInfo[] m_properties = {
		NullOutputGeneratorParmHandler.PROPERTY_INFO_NoTranslate,
		NullOutputGeneratorParmHandler.PROPERTY_INFO_Tuning
	};

  /**
   * public NullOutputGeneratorParmInfo() - constructor
   */
  public NullOutputGeneratorParmInfo() {}

  /**
   * getName - implementation of IParmInfo interface method.
   * @return java.lang.String - package qualified name of ParmHandler
   */
  public String getName() {return m_name;}

  /**
   * getDescription - implementation of IParmInfo interface method.
   * @return java.lang.String - empty description
   */
  public String getDescription() {return m_description;}

  /**
   * The shared array is returned as is, so callers must not change it.
   */
  public PropertyInfo[] getProperties() {return m_properties;}
}
