package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifGradientElementParmInfo implements IParmInfo
{
	/** The fully qualified class name of this parm info. */
	private static final String m_name="com.selverix.d2e.transform.common.xif.xml.XifGradientElement";

	/** Description of this Parm. */
	private static final String m_description="";

	/** The array of property-infos */
	private static final PropertyInfo[] m_properties;

	/**
	 * The handler class must be initialized first, because its static property infos are read
	 * here.
	 */
	static
	{
		//-- Construct this parm´s properties:
		PropertyInfo[] properties =
		{
			XifGradientElementParmHandler.PROPERTY_INFO_StartColor,
			XifGradientElementParmHandler.PROPERTY_INFO_EndColor,
			XifGradientElementParmHandler.PROPERTY_INFO_Direction,
			XifGradientElementParmHandler.PROPERTY_INFO_Steps,
			XifGradientElementParmHandler.PROPERTY_INFO_Symmetric
		};
			
		//-- Get the superclass´s parm-info
		IParmInfo superInfo=XifGraphicElementParmHandler.PARM_INFO;
		PropertyInfo[] superProperties=superInfo.getProperties();
			
		//-- Allocate new array and merge them
		m_properties=new PropertyInfo[properties.length+superProperties.length];
		// Super class properties come first, followed by this class's in declaration order:
		// StartColor, EndColor, Direction, Steps, Symmetric.
		System.arraycopy(superProperties,0,m_properties,0,superProperties.length);
		System.arraycopy(properties,0,m_properties,superProperties.length,properties.length);
	}

	public XifGradientElementParmInfo()
	{
		super();
	}

	/** {@inheritDoc} */
	public String getDescription()
	{
		return m_description;
	}

	/** {@inheritDoc} */
	public String getName()
	{
		return m_name;
	}

	/** {@inheritDoc} */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
