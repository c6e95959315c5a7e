package com.selverix.d2e.parm;

/**
 * Describes an int property: its default and preferred default values and its allowed range.
 **/
public class PropertyInfoInt extends PropertyInfo
{
	private int m_default;
	private int m_min;
	private int m_max;
	private int m_preferredDefault;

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
	public PropertyInfoInt( String name, int flags, String defaultValueString, String description,
		int defaultValue, int min, int max, String preferredDefaultString, int preferredDefault )
	{
		// The text and typed defaults are taken separately, and neither default is checked against
		// min and max here.
		super( name, flags, TYPE_PRIMITIVE, defaultValueString, description, preferredDefaultString );
		m_default = defaultValue;
		m_min = min;
		m_max = max;
		m_preferredDefault = preferredDefault;
	}

	public int getDefault()
	{
		return m_default;
	}

	/**
	 * The range is inclusive. With min 1 and max 10, both 1 and 10 are accepted, while 0 and 11
	 * give VALUE_OUT_OF_RANGE.
	 */
	public int getMin()
	{
		return m_min;
	}

	public int getMax()
	{
		return m_max;
	}

	public int getPreferredDefault()
	{
		return m_preferredDefault;
	}
}
