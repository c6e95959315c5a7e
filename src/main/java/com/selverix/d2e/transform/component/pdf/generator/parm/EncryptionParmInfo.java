/*
 * Describes the encryption parameter group as fixed metadata: a qualified name, a one-line
 * description and five property descriptors taken from EncryptionParmHandler's static fields. Each
 * getter returns the same shared static object, so callers of getProperties receive the array
 * itself.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class EncryptionParmInfo implements IParmInfo
{
	// Public Methods
	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

	// Data Members
	static private final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.Encryption";
	static private final String m_description = "Controls encryption settings";
	/**
	 * The order here is the order callers of getProperties see: strength, the two passwords, then
	 * the 40-bit and 128-bit option groups.
	 */
	static private final PropertyInfo[] m_properties = {
			EncryptionParmHandler.PROPERTY_INFO_EncryptionStrength,
			EncryptionParmHandler.PROPERTY_INFO_OwnerPassword,
			EncryptionParmHandler.PROPERTY_INFO_UserPassword,
			EncryptionParmHandler.PROPERTY_INFO_Options40BitParm,
			EncryptionParmHandler.PROPERTY_INFO_Options128BitParm};
}
