package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static metadata for the markup base item parm: its name, description, its two properties, and
 * the names of the parm types that extend it.
 */
public class MarkupBaseItemParmInfo implements IParmInfo{

/** The name of the ParmHandler  **/
	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItem";
	public String getName(){return m_name;};

	/** The description of the ParmHandler  **/
	private static final String m_description = "Represents an XFT Text Field";
	public String getDescription(){return m_description;};

	/** The properties declared by the ParmHandler */
	private static final PropertyInfo[] m_properties = {MarkupBaseItemParmHandler.PROPERTY_INFO_Name,MarkupBaseItemParmHandler.PROPERTY_INFO_Language};
	public PropertyInfo[] getProperties(){return m_properties;};
	/** List of ParmHandlers Names that are extensions of this class*/
	public static final String[] SUBTYPES =   {
	    "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItem",
	    "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItem",
	    "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupObjectItem",
		"com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupListItem"
	 }; 
}
