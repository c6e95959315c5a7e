/*
 * Gives the TocXftEntry parameter set as IParmInfo metadata: a fixed name, a description and an
 * array of the PropertyInfo constants declared on TocXftEntryParmHandler. All three getters return
 * static final fields, so every instance reports the same data and nothing is computed per call.
 */
package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

	/**	
	This class contains all of the static PropertyInfoXXX objects used by TocXftEntryParmHandler.  */
	public class TocXftEntryParmInfo implements IParmInfo
	{

		private static final String m_name = "com.selverix.d2e.xdc.component.toc.parm.TocXftEntry";
		private static final String m_description = "";

		/**
		 * Consumers that iterate this array see the entries in the order of the literal: the Toc
		 * identity and text properties, then EntryType, the Xft lookup names, IndexFieldName,
		 * Unique and finally Location.
		 */
		private static final PropertyInfo[] m_properties =
		{
			TocXftEntryParmHandler.PROPERTY_INFO_TocID,
			TocXftEntryParmHandler.PROPERTY_INFO_TocParentID,
			TocXftEntryParmHandler.PROPERTY_INFO_TocText,
			TocXftEntryParmHandler.PROPERTY_INFO_TocMFCTFont,
			TocXftEntryParmHandler.PROPERTY_INFO_TocSortChildren,
			
			TocXftEntryParmHandler.PROPERTY_INFO_EntryType,
			
			TocXftEntryParmHandler.PROPERTY_INFO_XftEventNo,
			TocXftEntryParmHandler.PROPERTY_INFO_XftDocumentName,
			TocXftEntryParmHandler.PROPERTY_INFO_XftSectionName,
			TocXftEntryParmHandler.PROPERTY_INFO_XftFieldName,
			TocXftEntryParmHandler.PROPERTY_INFO_XftTableName,
			TocXftEntryParmHandler.PROPERTY_INFO_XftLocatorName,
			TocXftEntryParmHandler.PROPERTY_INFO_IndexFieldName,
		
	        TocXftEntryParmHandler.PROPERTY_INFO_Unique,			

			TocXftEntryParmHandler.PROPERTY_INFO_Location,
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
		 * Returns the shared static array itself, not a copy, so a change by one caller is seen by
		 * all.
		 */
		public PropertyInfo[] getProperties()
		{
			return m_properties;
		}
	}
