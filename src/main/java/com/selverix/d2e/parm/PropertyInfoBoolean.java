package com.selverix.d2e.parm;

/**
 * Describes a boolean property: its default and preferred default values.
 **/
public class PropertyInfoBoolean extends PropertyInfo
{
	private boolean m_default;
	private boolean m_preferredDefault;

	/**
	 * @param name the property name.
	 * @param flags FLAG_ bits.
	 * @param defaultValueString the default value as text.
	 * @param description the description for the user.
	 * @param defaultValue the default value.
	 * @param preferredDefaultString the preferred default value as text.
	 * @param preferredDefault the preferred default value.
	 **/
	public PropertyInfoBoolean( String name, int flags, String defaultValueString, String description,
		boolean defaultValue, String preferredDefaultString, boolean preferredDefault )
	{
		// The text default and the typed default are taken separately and never compared here. The
		// caller keeps them in step, for example "true" with true.
		super( name, flags, TYPE_PRIMITIVE, defaultValueString, description, preferredDefaultString );
		m_default = defaultValue;
		m_preferredDefault = preferredDefault;
	}

	/**
	 * PropertyItemBoolean starts from this value and returns to it in init().
	 */
	public boolean getDefault()
	{
		return m_default;
	}

	public boolean getPreferredDefault()
	{
		return m_preferredDefault;
	}
}
