/*
 * Describes the CommentEntry parameter to the parameter framework. It reports a fixed name, an
 * empty description and the eight property descriptors taken from CommentEntryParmHandler. They
 * are listed as match expression, entry name source and name, name begin and end index, entry
 * value source, and value begin and end index.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This is the <code>ParmInfo</code> class for the com.selverix.d2e.xdc.component.indexer.parm.CommentEntry
 * parameter.
 */
public class CommentEntryParmInfo implements IParmInfo {

	private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.CommentEntry";

	private static final String m_description = "";

	private static final PropertyInfo[] m_properties = new PropertyInfo[] {
		CommentEntryParmHandler.PROPERTY_INFO_MatchExpression,
		CommentEntryParmHandler.PROPERTY_INFO_EntryNameSource,
		CommentEntryParmHandler.PROPERTY_INFO_EntryName,
		CommentEntryParmHandler.PROPERTY_INFO_NameBeginIndex,
		CommentEntryParmHandler.PROPERTY_INFO_NameEndIndex,
		CommentEntryParmHandler.PROPERTY_INFO_EntryValueSource,
		CommentEntryParmHandler.PROPERTY_INFO_ValueBeginIndex,
		CommentEntryParmHandler.PROPERTY_INFO_ValueEndIndex };

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the static array itself, not a copy, so a change made by one caller is seen by every
	 * later caller.
	 */
	public PropertyInfo[] getProperties() {
		return m_properties;
	}
}
