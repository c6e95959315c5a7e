/*
 * Describes the TIFF generator parameter set through IParmInfo, with a fixed name, an empty
 * description and the property descriptors taken from TiffGeneratorParmHandler's static fields.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class TiffGeneratorParmInfo implements IParmInfo
{

	/**
	 * Identifies the parameter set; it uses the package path followed by TiffGenerator.
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.tif.generator.parm.TiffGenerator";
	/**
	 * Left empty, so getDescription returns a zero-length string and never null.
	 */
	private static final String m_description = "";

	/**
	  *Creates new <code>TiffGeneratorParmInfo</code> instance.
	  */
	public TiffGeneratorParmInfo()
	{
	}

	//-------------------------------------------------------------------------
	/**
	  *Returns description of <code>TiffGeneratorParm</code>.
	  *@return	''
	  */
	public String getDescription()
	{
		// Returns the same constant on every call.
		return m_description;
	}

	//-------------------------------------------------------------------------
	/**
	  *Returns name of <code>TiffGeneratorParm</code>.
	  *@return 'com.selverix.d2e.transform.component.tif.generator.parm.TiffGenerator'
	  */
	public String getName()
	{
		// Returns the fixed name and depends on no instance state.
		return m_name;
	}

	//-------------------------------------------------------------------------
	private static final PropertyInfo []		m_properties =
	{
		  TiffGeneratorParmHandler.PROPERTY_INFO_FdOutput
		, TiffGeneratorParmHandler.PROPERTY_INFO_TiffFormat
		, TiffGeneratorParmHandler.PROPERTY_INFO_DitheringOptions
		, TiffGeneratorParmHandler.PROPERTY_INFO_BitFillOrder
		, TiffGeneratorParmHandler.PROPERTY_INFO_OneBitRendering
		, TiffGeneratorParmHandler.PROPERTY_INFO_FinalDpi
		, TiffGeneratorParmHandler.PROPERTY_INFO_UseHorizontalTextScaling
		, TiffGeneratorParmHandler.PROPERTY_INFO_FixedHeader
		, TiffGeneratorParmHandler.PROPERTY_INFO_AdjustWidth
		, TiffGeneratorParmHandler.PROPERTY_INFO_PassThroughMode
		, TiffGeneratorParmHandler.PROPERTY_INFO_NoTranslate
		, TiffGeneratorParmHandler.PROPERTY_INFO_CacheForms
		, TiffGeneratorParmHandler.PROPERTY_INFO_Tuning
		, TiffGeneratorParmHandler.PROPERTY_INFO_SizingOptions

		
		
	};

	//-------------------------------------------------------------------------
	/**
	  *Returns info for <code>TiffGeneratorParm</code>'s properties.
	  *@return Array of PropertyInfo.
	  */
	public PropertyInfo[] getProperties()
	{
		// Returns the same shared array of fourteen descriptors on every call, with SizingOptions
		// last; writing into it changes what every later caller sees.
		return m_properties;
	}

}
