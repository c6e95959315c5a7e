package com.selverix.d2e.parm;

import java.io.Serializable;

/**
 * Describes one property of a parm handler: its name, its kind (a primitive value, an
 * enumeration, a child parm object, a file definition list or raw bytes), its default and
 * preferred default values as text, and a description for the user.
 * <p>
 * Handlers hold one static PropertyInfo per property (PROPERTY_INFO_Xxx), return it from
 * getParmInfoByName(name) and list them in their IParmInfo. Primitive properties are
 * described by the subclasses PropertyInfoBoolean, PropertyInfoInt, PropertyInfoFloat and
 * PropertyInfoString; the other kinds are made with the static <code>newXxx</code> methods.
 * <p>
 * Flags: {@link #FLAG_LIST} marks a property holding a list of values (written as repeated
 * elements), {@link #FLAG_COLLECTION} a keyed collection of child objects.
 **/
public class PropertyInfo implements Serializable
{
	/** kind: a boolean, int, float or string value */
	public static final int TYPE_PRIMITIVE = 0;
	/** kind: one of a fixed set of names (an XxxEnum class) */
	public static final int TYPE_ENUM = 1;
	/** kind: a child parm object */
	public static final int TYPE_OBJECT = 2;
	/** kind: a FileDefList */
	public static final int TYPE_FILEDEF = 3;
	/** kind: raw bytes */
	public static final int TYPE_BYTES = 4;

	/** flag: the property holds a list of values */
	public static final int FLAG_LIST = 1;
	/** flag: the property holds a keyed collection of child objects */
	public static final int FLAG_COLLECTION = 2;

	/**
	 * Only some fields apply to each kind: m_className to object, enum and filedef; m_subTypes to
	 * object; m_enumValues to enum; m_filedefInfo to filedef. The others stay null.
	 */
	private String m_name;
	private int m_flags;
	private int m_type;
	private String m_defaultValue;
	private String m_description;
	private String m_preferredDefaultValue;
	private String m_className;
	private String m_subTypes;
	private String[] m_enumValues;
	/**
	 * Serializing a PropertyInfo also serializes this field, so a FiledefInfo that is not
	 * Serializable makes serialization fail.
	 */
	private FiledefInfo m_filedefInfo;

	/**
	 * @param name the property name (as written, e.g. "PageType").
	 * @param flags FLAG_LIST / FLAG_COLLECTION bits.
	 * @param type one of the TYPE_ constants.
	 * @param defaultValue the default value as text.
	 * @param description the description for the user.
	 * @param preferredDefaultValue the preferred default value as text.
	 **/
	protected PropertyInfo( String name, int flags, int type, String defaultValue, String description,
		String preferredDefaultValue )
	{
		// This constructor is protected. Primitive kinds come through the subclasses, and the
		// other kinds through the newXxx factories, which set their own fields after construction.
		m_name = name;
		m_flags = flags;
		m_type = type;
		m_defaultValue = defaultValue;
		m_description = description;
		m_preferredDefaultValue = preferredDefaultValue;
	}

	/**
	 * Describes a property holding a child parm object (or a collection of them).
	 * @param name the property name.
	 * @param flags FLAG_ bits.
	 * @param className the class of the child objects.
	 * @param subTypes the registered subtype to use instead (ParmHandler.resolveSubTypes), or null.
	 * @param description the description for the user.
	 **/
	public static PropertyInfo newObject( String name, int flags, String className, String subTypes, String description )
	{
		// Object, filedef and bytes properties have "" as their default and preferred default
		// texts, never null.
		PropertyInfo info = new PropertyInfo( name, flags, TYPE_OBJECT, "", description, "" );
		info.m_className = className;
		info.m_subTypes = subTypes;
		return info;
	}

	/**
	 * Describes a property holding a child parm object, without subtype.
	 **/
	public static PropertyInfo newObject( String name, int flags, String className, String description )
	{
		// A null subtype leaves only the class name to describe the child objects.
		return newObject( name, flags, className, null, description );
	}

	/**
	 * Describes an enumeration property.
	 * @param name the property name.
	 * @param flags FLAG_ bits.
	 * @param values the names of the allowed values.
	 * @param enumClassName the XxxEnum class of the values.
	 * @param defaultValue the default value's name.
	 * @param description the description for the user.
	 * @param preferredDefaultValue the preferred default value's name.
	 **/
	public static PropertyInfo newEnum( String name, int flags, String[] values, String enumClassName,
		String defaultValue, String description, String preferredDefaultValue )
	{
		PropertyInfo info = new PropertyInfo( name, flags, TYPE_ENUM, defaultValue, description, preferredDefaultValue );
		// The caller's array is stored as given, not copied, so later changes to it show through
		// this info.
		info.m_enumValues = values;
		info.m_className = enumClassName;
		return info;
	}

	/**
	 * Describes a property holding a FileDefList.
	 * @param name the property name.
	 * @param flags FLAG_ bits.
	 * @param description the description for the user.
	 * @param filedefInfo how the files of the list are used.
	 **/
	public static PropertyInfo newFileDef( String name, int flags, String description, FiledefInfo filedefInfo )
	{
		PropertyInfo info = new PropertyInfo( name, flags, TYPE_FILEDEF, "", description, "" );
		info.m_filedefInfo = filedefInfo;
		// For TYPE_FILEDEF the class name is always FileDefList, so getClassName is never null for
		// this kind.
		info.m_className = FileDefList.class.getName();
		return info;
	}

	/**
	 * Describes a property holding raw bytes.
	 **/
	public static PropertyInfo newBytes( String name, String description )
	{
		// The flags are 0, so a bytes property is never a list or a collection.
		return new PropertyInfo( name, 0, TYPE_BYTES, "", description, "" );
	}

	public String getName()
	{
		return m_name;
	}

	/**
	 * The flags are bits that may both be set (FLAG_LIST | FLAG_COLLECTION is 3), so test them
	 * with &.
	 */
	public int getFlags()
	{
		return m_flags;
	}

	/**
	 * @return one of the TYPE_ constants.
	 **/
	public int getType()
	{
		return m_type;
	}

	/**
	 * @return the default value as text.
	 **/
	public String getDefaultValue()
	{
		return m_defaultValue;
	}

	/**
	 * @return the preferred default value as text.
	 **/
	public String getPreferredDefaultValue()
	{
		return m_preferredDefaultValue;
	}

	public String getDescription()
	{
		return m_description;
	}

	/**
	 * @return the class of the child objects (TYPE_OBJECT), of the enumeration (TYPE_ENUM) or
	 * FileDefList (TYPE_FILEDEF); null otherwise.
	 **/
	public String getClassName()
	{
		return m_className;
	}

	/**
	 * @return how the files of a file definition property are used, or null.
	 **/
	public FiledefInfo getFiledefInfo()
	{
		return m_filedefInfo;
	}

	@Override
	public String toString()
	{
		// An info prints as its property name.
		return m_name;
	}
}
