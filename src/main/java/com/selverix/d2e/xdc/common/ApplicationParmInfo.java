/*
 * Describes the settings of a d2e project file as a fixed name, a description and an ordered list
 * of property descriptors, all taken from constants on ApplicationParmHandler. Callers reach them
 * through the IParmInfo getters, and each getter returns the same static value on every call.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parameter info for the settings of a d2e project file.
 *
 */
public class ApplicationParmInfo implements IParmInfo 
{
	
	// Members
	private static final String m_name = "com.selverix.d2e.xdc.common.Application";
	private static final String m_description = "Contains the settings for a d2e project file (.d2eproj)";
	/**
	 * The entries run grouped as naming and cache, job and component setup, then XDC and I/O
	 * options; callers see them in this order.
	 */
	private static final PropertyInfo [] m_properties =  
	{	
			ApplicationParmHandler.PROPERTY_INFO_Name,
			ApplicationParmHandler.PROPERTY_INFO_Cache,		
			ApplicationParmHandler.PROPERTY_INFO_Description,
			
			ApplicationParmHandler.PROPERTY_INFO_JobVariables,
			ApplicationParmHandler.PROPERTY_INFO_ResourceVersioningOptions,
			ApplicationParmHandler.PROPERTY_INFO_ComponentDefinition,
			ApplicationParmHandler.PROPERTY_INFO_ClasspathURL,
			ApplicationParmHandler.PROPERTY_INFO_ComponentList,
						
			ApplicationParmHandler.PROPERTY_INFO_XdcMfct,
			ApplicationParmHandler.PROPERTY_INFO_XdcFontEnvironment,
			ApplicationParmHandler.PROPERTY_INFO_XifOptions,
			ApplicationParmHandler.PROPERTY_INFO_IoHandlerFactory,
			ApplicationParmHandler.PROPERTY_INFO_IoRes,
			ApplicationParmHandler.PROPERTY_INFO_IoCache,
			ApplicationParmHandler.PROPERTY_INFO_MessageFilter	
	};

	public String getDescription() 
	{
		return m_description;
	}

	public String getName() 
	{
		return m_name;
	}

	/**
	 * Returns the shared static array itself, so every caller gets the same instance.
	 */
	public PropertyInfo [] getProperties() 
	{
		return m_properties;
	}
}
