/*
 * Static description of the decryption-options parameter set, giving its name, its description and
 * the owner- and user-password property definitions held by DecryptionOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DecryptionOptionsParmInfo implements IParmInfo
{
	// Fields
	private final static String m_name = "com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptions";
	private final static String m_description = "Options to control how the input PDF is decrypted";
	/**
	 * Owner password comes first, then user password; getProperties returns this same static array
	 * on every call, not a copy.
	 */
	private final static PropertyInfo[] m_properties = new PropertyInfo[] 
		{
		DecryptionOptionsParmHandler.PROPERTY_INFO_OwnerPassword,
		DecryptionOptionsParmHandler.PROPERTY_INFO_UserPassword,
		};

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
