/*
 * Holds fixed metadata for the index entry change options: a name, a description, and the
 * handler's two static property descriptors, listed with index entry names first and condition
 * type second.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

public class IndexEntryChangeOptionsParmInfo implements
		com.selverix.d2e.parm.IParmInfo {
	private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptions";

	private static final String m_description = "Specifies which index entries to monitor for changes";

	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
			IndexEntryChangeOptionsParmHandler.PROPERTY_INFO_IndexEntryNames,
			IndexEntryChangeOptionsParmHandler.PROPERTY_INFO_ConditionType,
			};

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public com.selverix.d2e.parm.PropertyInfo[] getProperties() {
		return m_properties;
	}

}
