/*
 * Holds two properties, a charset type that defaults to ASCII and a free string value that
 * defaults to empty, and connects them to the ParmHandler base. Setting and getting by name, XML
 * writing, report text, equality, default checks and cloning each handle these two items first and
 * then hand the rest to the base class. privateInit resets both items; the constructor and both
 * init forms call it. An item's init(boolean) is used only when that item handles preferred
 * defaults.
 */
package com.selverix.d2e.parm;

import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * CharsetValue
 */

public abstract class CharsetValueParmHandler extends com.selverix.d2e.parm.ParmHandler
	implements IHasPreferredDefaults

{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.parm.CharsetValueParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.parm.CharsetValueParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.parm.CharsetValueParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.parm.CharsetValueParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.parm.CharsetValueParmHandler.clone");

//constructor.

	public CharsetValueParmHandler()
	{
		super();
		// Field initializers have run once super() returns, so both items exist by the time
		// privateInit resets them.
		privateInit(false);
	}

//initialization standard............................................................................

	/**
	 * initializes this object.
	 * sets all items to their defaults, then calls super.init().
	 */

	public void init()
	{
		m_dcInit.entry();
		// Items are reset before the base fields, with preferred defaults turned off.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * initializes this object.
	 * also does preferred defaults if handles them.
	 */

	public void init(boolean usePreferredDefaults)
	{
		m_dcInit.entry();
		//set the initial values of all items.
		privateInit(usePreferredDefaults);
		// If the base class rejects the usePreferredDefaults form, fall back to the plain init so the base
		// fields are still reset.
		try { super.init(usePreferredDefaults); }
		catch (Exception e) { super.init(); }
		if (usePreferredDefaults)
		{
			// Runs the item init a second time after the base init, so item values are the last
			// thing set on a usePreferredDefaults init.
			privateInit(usePreferredDefaults);
		}
		m_dcInit.exit();
	}

	/**
	 * Only items that report handling preferred defaults are reset here; any other item keeps its
	 * current value. An exception from the base init(true) is swallowed, so the base fields may
	 * stay as they were.
	 */
	protected void initPreferredDefaults()
	{
		if (m_charSetType.handlesPreferredDefaults())
		{
			m_charSetType.init(true);
		}
		if (m_value.handlesPreferredDefaults())
		{
			m_value.init(true);
		}
		try { super.init(true); }
		catch (Exception e) {}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		//set the initial values of all items.
		if (m_charSetType.handlesPreferredDefaults())
		{
			m_charSetType.init(usePreferredDefaults);
		}
		else
		{
			m_charSetType.init();
		}
		if (m_value.handlesPreferredDefaults())
		{
			m_value.init(usePreferredDefaults);
		}
		else
		{
			m_value.init();
		}
	}

//standard parsing....................................................................................

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The level check keeps the string concatenation from running when logging at level 5 is
		// off.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

		// Names match without regard to case, so "charsettype" reaches parseCharSetType. Any other
		// name goes to the base class, which may throw ParmException.
		if (name.equalsIgnoreCase("CharSetType"))
		{
			parseCharSetType(value);
		}
		else if (name.equalsIgnoreCase("Value"))
		{
			parseValue(value);
		}
		else
		{
			super.setParmByName(name, value);
		}
		m_dcSetParmByName.exit();
	}

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public void toWriter(IParmObjectWriter writer, boolean writeClass, String nodeName) throws IOException
	{
		// A null or empty nodeName falls back to "CharsetValue" from getParmDefaultNode.
		String node = ((nodeName == null) || (nodeName.length() == 0))
			? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClass)
		{
			// With writeClass set, the element also records the concrete class name, for example
			// CharsetValueParm for a CharsetValueParm instance.
			writer.startElement(node, getClass().getName());
		}
		else
		{
			writer.startElement(node);
		}
		// Attributes are written before child objects, and the element is closed under the same
		// node name it was opened with.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean allProps = writer.wantsDefaults();

//attributes...............................................................................

		if (allProps
			|| m_charSetType.isResolvable()
			|| !isCharSetTypeDefaultValue())
		{
			// The attribute is written when the writer wants defaults, when the item is
			// resolvable, or when its value is not the default. Because the unresolved form is
			// written, a resolvable item is kept even if it resolves to ASCII. For example, a
			// plain ASCII value with a writer that declines defaults writes no charSetType
			// attribute.
			writer.writePrimativeAsAttribute("charSetType", m_charSetType.getUnresolvedValue());
		}

		if (allProps
			|| m_value.isResolvable()
			|| !isValueDefaultValue())
		{
			// Same rule as charSetType. An empty, non-resolvable value is omitted unless the
			// writer wants defaults.
			writer.writePrimativeAsAttribute("value", m_value.getUnresolvedValue());
		}

//elements.............................................................................

		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		writer.wantsDefaultObjects();



		// This class has no object items of its own, so every child object written comes from the
		// base class.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// The object is default only when both items and the base fields are all at their
		// defaults.
		if (!isCharSetTypeDefaultValue())
			return false;
		if (!isValueDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof CharsetValueParmHandler))
			return false;
		CharsetValueParmHandler parmObj = (CharsetValueParmHandler) obj;
		// The charset item counts as equal when both sides resolve to the same constant, or when
		// this item's enum name equals the peer's name.
		if (!m_charSetType.equals(parmObj.m_charSetType))
			return false;
		if (!m_value.equals(parmObj.m_value))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indent)
	{
		// Each call builds the report in a new buffer.
		return toReportString(indent, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		m_dcToString.entry();

//attributes........................................................................

		m_charSetType.fillReportBuffer(buffer, indent);
		// One line separator goes between the two item lines. Anything the base class adds follows
		// the value line.
		buffer.append(ParmHandler.LINE_SEPARATOR);
		m_value.fillReportBuffer(buffer, indent);

//elements..........................................................................

		super.toReportString(indent, buffer);
		m_dcToString.exit();
		return buffer;
	}

	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();

		//let the base class handle its pieces.
		//then we only need to clone non parm elements and attributes.
		CharsetValueParmHandler that = (CharsetValueParmHandler) super.clone();

		// Each item is cloned with the copy as its owner, so the copy gets its own items bound to
		// it instead of sharing this object's.
		that.m_charSetType = (PropertyItemEnum_CharSetType) this.m_charSetType.clone(that);
		that.m_value = (PropertyItemString) this.m_value.clone(that);

		m_dcClone.exit();

		return that;
	}

	/**
	 * Lists the two names that CharSetTypeEnum.parseString accepts, with ASCII as the default,
	 * matching what the item's init and isDefault use. getParmInfoByName and CharsetValueParmInfo
	 * return this same object.
	 */
	static final PropertyInfo PROPERTY_INFO_CharSetType =
		PropertyInfo.newEnum("CharSetType",
		0,
		new String[] { "ASCII", "EBCDIC", }, "com.selverix.d2e.parm.CharSetTypeEnum",
		"ASCII",
		"The charset type.  All vaues entered are unicode, the result will be translated to the indicated charset",
		"ASCII");

	protected PropertyItemEnum_CharSetType m_charSetType = new PropertyItemEnum_CharSetType(
		this,
		PROPERTY_INFO_CharSetType);

	public CharSetTypeEnum getCharSetType()
	{
		// Goes through the item's getValue, which calls resolveAndParse before returning the enum.
		return m_charSetType.getValue();
	}

	public void setCharSetType(CharSetTypeEnum val) throws ParmException
	{
		m_charSetType.setValue(val);
	}

	protected void parseCharSetType(String val) throws ParmException
	{
		m_charSetType.parse(val);
	}

	public boolean isCharSetTypeDefaultValue()
	{
		return m_charSetType.isDefault();
	}

	/**
	 * Enum-valued item. It keeps a CharSetTypeEnum alongside the m_resolvable field it inherits.
	 */
	private class PropertyItemEnum_CharSetType extends PropertyItemPrimitive
	{
		private CharSetTypeEnum m_value = CharSetTypeEnum.ASCII;

		PropertyItemEnum_CharSetType(ParmHandler owner, PropertyInfo propertyInfo)
		{
			super(owner, propertyInfo);
		}

		public void init()
		{
			// Clearing m_resolvable drops any unresolved text, so getValueAsString reports the
			// enum name again.
			m_resolvable = null;
			m_value = CharSetTypeEnum.ASCII;
		}

		public void init(boolean usePreferredDefaultScheme)
		{
			m_resolvable = null;
			// Both branches set ASCII, so preferred and plain resets give the same result.
			if (usePreferredDefaultScheme)
			{
				m_value = CharSetTypeEnum.ASCII;
			}
			else
			{
				m_value = CharSetTypeEnum.ASCII;
			}
		}

		public boolean isDefault()
		{
			// Compares by reference against the ASCII constant, which init and parseString hand
			// out.
			return getValue() == CharSetTypeEnum.ASCII;
		}

		protected void parseResolvedString(String resolved) throws ParmException
		{
			// Called while resolving. Names match without regard to case, and any name other than
			// ASCII or EBCDIC throws ParmException.
			m_value = CharSetTypeEnum.parseString(resolved);
		}

		public CharSetTypeEnum getValue()
		{
			this.resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String retval = null;
			// Unresolved text, when present, wins over the enum name, so the string form shows
			// what was entered rather than what it parses to.
			if (m_resolvable != null)
				retval = m_resolvable.toString();
			else
				retval = m_value.toString();
			return retval;
		}

		public void setValue(CharSetTypeEnum value)
		{
			// Clears any unresolved text so the given constant stands alone.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object compare)
		{
			boolean retval = false;
			if (compare instanceof PropertyItemEnum_CharSetType)
			{
				PropertyItemEnum_CharSetType peer = (PropertyItemEnum_CharSetType) compare;
				// The first test resolves both sides. The fallback compares this item's stored
				// enum by name with the peer's stored name and does not resolve either.
				retval = (peer.getValue() == this.getValue())
					|| m_value.equals(peer.m_value.toString());
			}
			return retval;
		}
	}

	/**
	 * The value property takes any string type and defaults to the empty string.
	 */
	static final PropertyInfoString PROPERTY_INFO_Value =
		new PropertyInfoString("Value",
		0,
		"",
		"A string to represent in the given charset",
		StringTypeEnum.ANY,
		"");

	protected PropertyItemString m_value = new PropertyItemString(
		this,
		PROPERTY_INFO_Value);

	public String getValue()
	{
		return m_value.getValue();
	}

	public void setValue(String val) throws ParmException
	{
		m_value.setValue(val);
	}

	protected void parseValue(String val) throws ParmException
	{
		m_value.parse(val);
	}

	public boolean isValueDefaultValue()
	{
		// Defers to the string item's own default test. isDefault and writePrimatives both rely on
		// it.
		return m_value.isDefaultValue();
	}

	/**
	 * returns the value of the named item, matched case insensitive,
	 * else the value the base class gives for the name.
	 */
	public Object getParmByName(String name)
	{
		Object retval = null;
		// Keys match without regard to case. If the item's string is null, or the name is neither
		// key, the base class supplies the result.
		if (name.equalsIgnoreCase("charSetType"))
		{
			retval = m_charSetType.getValueAsString();
		}
		else if (name.equalsIgnoreCase("value"))
		{
			retval = m_value.getValueAsString();
		}
		if (retval == null)
		{
			retval = super.getParmByName(name);
		}
		return retval;
	}

	/**
	 * returns the unresolved value of the named item or null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		// Unlike getParmByName, this does not fall back to the base class, so any other name
		// returns null.
		String retval = null;
		if (name.equalsIgnoreCase("charSetType"))
		{
			retval = m_charSetType.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("value"))
		{
			retval = m_value.getUnresolvedValue();
		}
		return retval;
	}

	/**
	 * @return boolean true, this parm is of the standard style.
	 */
	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * PARM_INFO - this ParmObjectHandler's static ParmInfo if any.
	 */
	public static final CharsetValueParmInfo PARM_INFO = new CharsetValueParmInfo();

	/**
	 * getParmInfo.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * gets the PropertyInfo of the named item.
	 */
	public PropertyInfo getParmInfoByName(String parmName)
	{
		PropertyInfo parmInfo = null;
		// Same lookup pattern as getParmByName: a case-insensitive match on the two keys, with the
		// base class as the fallback.
		if (parmName.equalsIgnoreCase("charSetType"))
		{
			parmInfo = PROPERTY_INFO_CharSetType;
		}
		else if (parmName.equalsIgnoreCase("value"))
		{
			parmInfo = PROPERTY_INFO_Value;
		}
		if (parmInfo == null)
		{
			parmInfo = super.getParmInfoByName(parmName);
		}
		return parmInfo;
	}

	//--------------------------------------------------------------------------
	/**
	 * getParmObjectByName
	 */
	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
	{
		com.selverix.d2e.parm.ParmHandler result = null;
		// result is still null here, so the lookup always goes to the base class; this class has
		// no child parm objects of its own.
		if (result == null)
		{
			result = super.getParmObjectByName(name);
		}
		return result;
	}
	//--------------------------------------------------------------------------
	/**
	 * applyParmObjectByName
	 */
	public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler parmObject) throws ParmException
	{
		super.applyParmObjectByName(name, parmObject);
	}

	public String getParmDefaultNode()
	{
		// toWriter uses this node name whenever it is given no explicit one.
		return "CharsetValue";
	}

	/**
	 * establishes the job var resolver for this parm object.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}

}
