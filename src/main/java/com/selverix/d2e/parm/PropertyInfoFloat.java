package com.selverix.d2e.parm;

/**
 * Describes a float property: its default and preferred default values and its allowed range.
 **/
public class PropertyInfoFloat extends PropertyInfo
{
	private float m_default;
	private float m_min;
	private float m_max;
	private float m_preferredDefault;

	/**
	 * @param name the property name.
	 * @param flags FLAG_ bits.
	 * @param defaultValueString the default value as text.
	 * @param description the description for the user.
	 * @param defaultValue the default value.
	 * @param min the smallest allowed value.
	 * @param max the largest allowed value.
	 * @param preferredDefaultString the preferred default value as text.
	 * @param preferredDefault the preferred default value.
	 **/
	public PropertyInfoFloat( String name, int flags, String defaultValueString, String description,
		float defaultValue, float min, float max, String preferredDefaultString, float preferredDefault )
	{
		// The text and typed defaults are taken separately, and neither default is checked against
		// min and max here.
		super( name, flags, TYPE_PRIMITIVE, defaultValueString, description, preferredDefaultString );
		m_default = defaultValue;
		m_min = min;
		m_max = max;
		m_preferredDefault = preferredDefault;
	}

	public float getDefault()
	{
		return m_default;
	}

	/**
	 * The range is inclusive: PropertyItemFloat rejects only values below min or above max.
	 */
	public float getMin()
	{
		return m_min;
	}

	public float getMax()
	{
		return m_max;
	}

	public float getPreferredDefault()
	{
		return m_preferredDefault;
	}
}
