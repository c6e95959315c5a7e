/*
 * Describes TocXftEntryLocationParmHandler's parameter set as metadata: a fixed name, a short
 * description and the handler's six static PropertyInfo descriptors in a fixed order. The handler
 * holds one shared instance in PARM_INFO and returns it from getParmInfo.
 */
package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

	/**	
	This class contains all of the static PropertyInfoXXX objects used by TocXftEntryLocationParmHandler.  */
	public class TocXftEntryLocationParmInfo implements IParmInfo
	{

		private static final String m_name = "com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocation";
		private static final String m_description = "Specifies the location of a Table of Contents entry.";

		private static final PropertyInfo[] m_properties =
		{
			TocXftEntryLocationParmHandler.PROPERTY_INFO_XPosition,
			TocXftEntryLocationParmHandler.PROPERTY_INFO_YPosition,
			TocXftEntryLocationParmHandler.PROPERTY_INFO_Width,
			TocXftEntryLocationParmHandler.PROPERTY_INFO_Height,
			TocXftEntryLocationParmHandler.PROPERTY_INFO_Zoom,
			TocXftEntryLocationParmHandler.PROPERTY_INFO_View,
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
		 * Returns the shared static array itself, not a copy, so a caller that changes an element
		 * changes it for every user.
		 */
		public PropertyInfo[] getProperties()
		{
			return m_properties;
		}
	}
