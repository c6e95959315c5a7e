/*
 * Describes the CommentRecordingOptions parameter group through IParmInfo. It holds a fixed name,
 * a description and an ordered array of property descriptors taken from the static PROPERTY_INFO
 * fields of CommentRecordingOptionsParmHandler. Each getter returns the same static object on
 * every call.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CommentRecordingOptionsParmInfo implements IParmInfo{
	private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.CommentRecordingOptions";
	private static final String m_description = "Specifies options for extracting comment data from the printstream and creating XifCommentElements with that data that can be used in other components.";

	/**
	 * The order here is the order callers of getProperties see. The array itself is returned, not
	 * a copy, so a caller that writes into it changes it for every instance.
	 */
	private static final PropertyInfo[] m_properties = {
		CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordAllComments,
		CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordHex03Comments,
		CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordDjdeComments,
		CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordPostMetaRecordComments,
		CommentRecordingOptionsParmHandler.PROPERTY_INFO_RecordOtextParameters,
		CommentRecordingOptionsParmHandler.PROPERTY_INFO_Hex03CommentEncoding,
	};

	public CommentRecordingOptionsParmInfo() {
	}

	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	public PropertyInfo[] getProperties() {
		return m_properties;
	}

}
