package com.selverix.d2e.parm;

import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.parmdef.parm.TemplateEnum;

/**
 * Describes a string property: its default and preferred default values and the kind of
 * text it holds (a StringTypeEnum, or for a class name the TemplateEnum naming the interface
 * the class must implement).
 **/
public class PropertyInfoString extends PropertyInfo
{
	private StringTypeEnum m_stringType;
	private TemplateEnum m_template;

	/**
	 * @param name the property name.
	 * @param flags FLAG_ bits (FLAG_LIST for a list of strings).
	 * @param defaultValue the default value.
	 * @param description the description for the user.
	 * @param stringType the kind of text.
	 * @param preferredDefault the preferred default value.
	 **/
	public PropertyInfoString( String name, int flags, String defaultValue, String description,
		StringTypeEnum stringType, String preferredDefault )
	{
		// A string has only its text default. getDefault returns that same text, with no separate
		// typed value.
		super( name, flags, TYPE_PRIMITIVE, defaultValue, description, preferredDefault );
		m_stringType = stringType;
		// A null template means the value is free text of the given kind, not a class name.
		m_template = null;
	}

	/**
	 * Describes a property holding the name of a class implementing the template's interface.
	 * @param name the property name.
	 * @param flags FLAG_ bits (FLAG_LIST for a list of class names).
	 * @param defaultValue the default value.
	 * @param description the description for the user.
	 * @param template the interface the class must implement.
	 * @param preferredDefault the preferred default value.
	 **/
	public PropertyInfoString( String name, int flags, String defaultValue, String description,
		TemplateEnum template, String preferredDefault )
	{
		super( name, flags, TYPE_PRIMITIVE, defaultValue, description, preferredDefault );
		// A class-name property always has the type StringTypeEnum.CLASS, and the template names
		// the interface the class must implement.
		m_stringType = StringTypeEnum.CLASS;
		m_template = template;
	}

	/**
	 * @return the default value.
	 **/
	public String getDefault()
	{
		// This returns the same text as getDefaultValue, under the getDefault name that the other
		// PropertyInfo subclasses use.
		return getDefaultValue();
	}

	/**
	 * @return the preferred default value.
	 **/
	public String getPreferredDefault()
	{
		return getPreferredDefaultValue();
	}

	/**
	 * @return the interface a class-name value must implement, or null.
	 **/
	public TemplateEnum getTemplate()
	{
		return m_template;
	}
}
