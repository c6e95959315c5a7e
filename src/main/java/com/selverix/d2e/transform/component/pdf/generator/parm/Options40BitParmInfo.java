/*
 * Describes the Options40Bit parm to callers of IParmInfo: a fixed name, an empty description and
 * the handler's four boolean property descriptors, in the order AllowPrint, AllowChange,
 * AllowSelect, AllowNotes.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

/** ParmInfo .java file */
public class Options40BitParmInfo implements com.selverix.d2e.parm.IParmInfo {

	private final static String m_name          = "com.selverix.d2e.transform.component.pdf.generator.parm.Options40Bit";
	private final static String m_description   = "";
	private final static com.selverix.d2e.parm.PropertyInfo [] m_properties = new com.selverix.d2e.parm.PropertyInfo[]
	{Options40BitParmHandler.PROPERTY_INFO_AllowPrint, Options40BitParmHandler.PROPERTY_INFO_AllowChange, Options40BitParmHandler.PROPERTY_INFO_AllowSelect, Options40BitParmHandler.PROPERTY_INFO_AllowNotes};

	public String getDescription(){
		return m_description;
	}

	public String getName(){
		return m_name;
	}

	/**
	 * Returns the shared array itself, so changing an element affects every later caller.
	 */
	public com.selverix.d2e.parm.PropertyInfo[] getProperties(){
		return m_properties;
	}
}
