package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;

/**
 * A JobVariable holds a name/value pair(generally referred to as a job variable of D2E)
 *
 */
public abstract class JobVariableParmHandler extends ParmHandler
implements com.selverix.d2e.parm.IHasPreferredDefaults {

	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JobVariableParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JobVariableParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JobVariableParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JobVariableParmHandler.toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JobVariableParmHandler.clone");

	/**
	 * The name used to identify JobVariable in parameter persistence context.
	 */
	public static final String XML_ELEMENT = "jobvariable";

	/**
	 * Preferred element style for the writing JobVariable as an element.
	 */
	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS =
		com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Gets a new JobVariable object.
	 *
	 */
	public JobVariableParmHandler() {
		// Field initializers run before this constructor body, so m_name, m_value and m_isPath
		// already exist when privateInit touches them.
		privateInit(false);
		return;
	}

	/**
	 * Initializes all properties to initial default values.
	 *
	 */
	public void init() {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);
		super.init();

		dc.exit();
	}

	/**
	 * Initializes all properties to initial default values.
	 * If usePreferences is true, the parameter will be initialized based on its preferences and
	 * will therefore have custom defaults.
	 */
	public void init(boolean usePreferences) {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(usePreferences);
		// If the superclass cannot initialize with preferences and throws, it falls back to plain
		// init(), so init(true) never fails because of the superclass.
		try { super.init(usePreferences); } catch (Exception e) { super.init(); }
		// When preferences are used, the properties are initialized a second time after the
		// superclass. The preferred values set here therefore take effect even if super.init
		// changed these items.
		if (usePreferences) {
			privateInit(usePreferences);
		}

		dc.exit();
	}

	/**
	 * Sets the preferred defaults for this handler.  When this method is called init(true) should be low cost.
	 */
	protected void initPreferredDefaults() {
		// Only items that support preferred defaults are re-initialized. The others keep their
		// current values.
		if (m_name.handlesPreferredDefaults()) m_name.init(true);
		if (m_value.handlesPreferredDefaults()) m_value.init(true);
		if (m_isPath.handlesPreferredDefaults()) m_isPath.init(true);

		// Failures in the superclass are ignored, so preparing preferred defaults never throws.
		try { super.init(true); } catch (Exception e) { }
	}

	/**
	 * Initializes all properties to initial default values
	 */
	private void privateInit(boolean usePreferences) {
		// Each item is initialized with preferences only if it handles preferred defaults.
		// Otherwise it gets its plain default, even when usePreferences is true.
		if (m_name.handlesPreferredDefaults()) m_name.init(usePreferences); else m_name.init();
		if (m_value.handlesPreferredDefaults()) m_value.init(usePreferences); else m_value.init();
		if (m_isPath.handlesPreferredDefaults()) m_isPath.init(usePreferences); else m_isPath.init();

	}

	/**
	 * Sets the value of a JobVariable property associated with the specified name.
	 */
	public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}

		// Names are matched ignoring case, so "name", "NAME" and "Name" all set the same property.
		// Unknown names go to the superclass.
		if (name.equalsIgnoreCase("Name")) {
			parseName(value);
		} else if (name.equalsIgnoreCase("Value")) {
			parseValue(value);
		} else if (name.equalsIgnoreCase("IsPath")) {
			parseIsPath(value);
		} else {
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	/**
	 * Writes the JobVariable to the specified IParmObjectWriter.
	 */
	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer,
		boolean writeClassName, String overrideName) throws java.io.IOException {
		String elementName = overrideName;
		// Both null and an empty override fall back to the default node "JobVariable".
		if (overrideName == null || overrideName.length() == 0) {
			elementName = getParmDefaultNode();
		}
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName) {
			writer.startElement(elementName, getClass().getName());
		} else {
			writer.startElement(elementName);
		}
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elementName);
	}

	/**
	 * Writes the primative properties for this object
	 */
	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
		throws java.io.IOException {
		// When the writer does not want defaults, an attribute is still written if its item is
		// resolvable or differs from its default. This keeps job-variable references from being
		// lost on save.
		boolean suppressDefaultString = !writer.wantsDefaults();

		// Type: String
		if (!suppressDefaultString || m_name.isResolvable() || !isNameDefaultValue()) {
			// The unresolved text is written, not the resolved value, so any reference inside it
			// survives a round trip.
			writer.writePrimativeAsAttribute("name",  m_name.getUnresolvedValue());
		}
		// Type: String
		if (!suppressDefaultString || m_value.isResolvable() || !isValueDefaultValue()) {
			writer.writePrimativeAsAttribute("value",  m_value.getUnresolvedValue());
		}
		// Type: Boolean
		if (!suppressDefaultString || m_isPath.isResolvable() || !isIsPathDefaultValue()) {
			writer.writePrimativeAsAttribute("isPath",  m_isPath.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}

	/**
	 * Writes the object properties for this object
	 */
	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException {
		int need = 0;
		int want = need;
		// No object properties exist here, and the counter does not affect what is written. All
		// object output comes from the superclass.
		if (writer.wantsDefaultObjects()) want++;
		super.writeObjects(writer);
	}

	/**
	 * Returns true if the current values for this parameter are considered default.
	 */
	public boolean isDefault() {
		boolean isDefault = true;
		// Checks stop at the first non-default property. The superclass is consulted only when all
		// three are default.
		isDefault = isNameDefaultValue();
		if (!isDefault) return isDefault;
		isDefault = isValueDefaultValue();
		if (!isDefault) return isDefault;
		isDefault = isIsPathDefaultValue();
		if (!isDefault) return isDefault;
		return super.isDefault();
	}

	/**
	 * Returns true if the objects are the same
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		// Any subclass instance can compare equal if its three items and the superclass state
		// match.
		if (!(o instanceof JobVariableParmHandler)) return false;

		JobVariableParmHandler other = (JobVariableParmHandler)o;
		if (!m_name.equals(other.m_name)) return false;
		if (!m_value.equals(other.m_value)) return false;
		if (!m_isPath.equals(other.m_isPath)) return false;
		return super.equals(o);
	}

	/**
	 * Fill <code>StringBuffer</code> with complete list of properties.
	 */
	public java.lang.String toReportString(int indentCount) {
		java.lang.StringBuffer sb = new java.lang.StringBuffer();

		// Delegates to the buffer version so both overloads produce the same text.
		sb = toReportString(indentCount, sb);

		return sb.toString();
	}

	/**
	 * Fill <code>StringBuffer</code> with complete list of properties.
	 */
	public java.lang.StringBuffer toReportString(int indentCount, java.lang.StringBuffer sourceSb) {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
		dc.entry();

		m_name.fillReportBuffer(sourceSb, indentCount);
		// Separators go only between items, so no separator follows the last one before the
		// superclass output.
		sourceSb.append(LINE_SEPARATOR);
		m_value.fillReportBuffer(sourceSb, indentCount);
		sourceSb.append(LINE_SEPARATOR);
		m_isPath.fillReportBuffer(sourceSb, indentCount);

		super.toReportString(indentCount, sourceSb);

		dc.exit();
		return sourceSb;
	}

	/**
	 * Returns a copy of this ParmHandler.
	 */
	public Object clone() throws java.lang.CloneNotSupportedException {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
		dc.entry();

		// The copied items are re-bound to the clone. Otherwise the clone would share items with,
		// and write into, this object.
		JobVariableParmHandler t = (JobVariableParmHandler)super.clone();
		t.m_name = (PropertyItemString)m_name.clone(t);
		t.m_value = (PropertyItemString)m_value.clone(t);
		t.m_isPath = (PropertyItemBoolean)m_isPath.clone(t);

		dc.exit();
		return t;
	}

	/**
	 * Describes the Name property.
	 */
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
		"Name", // Name of property
		// Minimum occurrences allowed
		0,
		"",
		"", // description
		com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, // String type
		// Default value
		""
	);
	/**
	 * Name property for variable.
	 */
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

	/**
	 * Returns Name.
	 */
	public String getName() { return m_name.getValue(); }

	/**
	 * Sets Name.
	 */
	public void setName(String name)
		throws com.selverix.d2e.parm.ParmException {
		m_name.setValue(name);
	}

	/**
	 * Sets the name property based in the given name string.
	 */
	protected void parseName(String name) throws com.selverix.d2e.parm.ParmException {
		m_name.parse(name);

		return;
	}

	/**
	 * Returns true if current value is the default value.
	 */
	public boolean isNameDefaultValue() { return m_name.isDefaultValue(); }

	/**
	 * Describes the Value property.
	 */
	static final PropertyInfoString PROPERTY_INFO_Value = new PropertyInfoString(
		"Value", // Name of property
		// Minimum occurrences allowed
		0,
		"",
		"", // description
		com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, // String type
		// Default value
		""
	);
	/**
	 * Value property for JobVariable.
	 */
	protected PropertyItemString m_value = new PropertyItemString(this, PROPERTY_INFO_Value);

	/**
	 * Returns Value.
	 */
	public String getValue() { return m_value.getValue(); }

	/**
	 * Sets Value.
	 */
	public void setValue(String value)
		throws com.selverix.d2e.parm.ParmException {
		m_value.setValue(value);
	}

	/**
	 * Sets the value property based in the given value string.
	 */
	protected void parseValue(String value) throws com.selverix.d2e.parm.ParmException {
		m_value.parse(value);

		return;
	}

	/**
	 * Returns true if current value is the default value.
	 */
	public boolean isValueDefaultValue() { return m_value.isDefaultValue(); }

	/**
	 * Describes the IsPath property.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_IsPath = new PropertyInfoBoolean(
		"IsPath", // Name of property
		// Minimum occurrences allowed
		0,
		"false",
		"True if this variable is a relocatable path (important for Developer Studio)", // description
		false, // Default value
		"false",
		false
	);
	/**
	 * Determines IsPath property.
	 */
	protected PropertyItemBoolean m_isPath = new PropertyItemBoolean(this, PROPERTY_INFO_IsPath);

	/**
	 * Returns IsPath.
	 */
	public boolean getIsPath() { return m_isPath.getValue(); }

	/**
	 * Sets IsPath.
	 */
	public void setIsPath(boolean isPath)
		throws com.selverix.d2e.parm.ParmException {
		m_isPath.setValue(isPath);
	}

	/**
	 * Sets the isPath property based in the given isPath string.
	 */
	protected void parseIsPath(String isPath) throws com.selverix.d2e.parm.ParmException {
		m_isPath.parse(isPath);

		return;
	}

	/**
	 * Returns true if current value is the default value.
	 */
	public boolean isIsPathDefaultValue() { return m_isPath.isDefaultValue(); }

	/**
	 * Gets the a property of the object.
	 */
	public Object getParmByName(String name) {
		Object value = null;

		if (name.equalsIgnoreCase("name")) {
			value = m_name.getValueAsString();
		} else if (name.equalsIgnoreCase("value")) {
			value = m_value.getValueAsString();
		} else if (name.equalsIgnoreCase("isPath")) {
			value = m_isPath.getValueAsString();
		}

		// A null from these getters, or any unknown name, is handed to the superclass.
		if (value == null) {
			value = super.getParmByName(name);
		}

		return value;
	}

	/**
	 * Gets the a property of the object.
	 */
	public Object getUnresolvedValueByName(String name) {
		String value = null;

		if (name.equalsIgnoreCase("name")) {
			value = m_name.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("value")) {
			value = m_value.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("isPath")) {
			value = m_isPath.getUnresolvedValue();
		}

		// Unknown names return null here. Unlike getParmByName, this method does not ask the
		// superclass.
		return value;
	}

	/**
	 * Describes this parameter and its properties.
	 */
	public static final JobVariableParmInfo PARM_INFO = new JobVariableParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }
	/**
	 * Gets a property info of object.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo propertyInfo = null;
		if (name.equalsIgnoreCase("name")) {
			propertyInfo = PROPERTY_INFO_Name;
		} else if (name.equalsIgnoreCase("value")) {
			propertyInfo = PROPERTY_INFO_Value;
		} else if (name.equalsIgnoreCase("isPath")) {
			propertyInfo = PROPERTY_INFO_IsPath;
		}

		// Unmatched names fall through to the superclass property infos.
		if (propertyInfo == null) {
			propertyInfo = super.getParmInfoByName(name);
		}

		return propertyInfo;
	}

	public boolean isStandardStyle() { return false; }

	/**
	 * Gets an assicated object of this object.  There few include
	 * NamedCollections of associated objects (mulitplicity 1 to N) and
	 * composite objects (multiplcity 1 to 1).
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler handler = null;

		// handler is always null here, so lookup always goes to the superclass.
		if (handler == null) {
			handler = super.getParmObjectByName(name);
		}

		return handler;
	}

	/**
	 * Applies an assicated object of this object.  There few include
	 * NamedCollections of associated objects (mulitplicity 1 to N) and
	 * composite objects (multiplcity 1 to 1).
	 */
	public void applyParmObjectByName(String name, ParmHandler handler) throws com.selverix.d2e.parm.ParmException {
		super.applyParmObjectByName(name, handler);

		return;
	}

	/**
	 * Gets the XML tag's default node shared by all JobVariable parameters.
	 */
	public String getParmDefaultNode() { return "JobVariable"; }

	/**
	 * Applies the current job variable resolver and
	 * pushes the resolver to all children
	 *
	 * @param	resolver the resolver to apply.
	 */
	public void setPoJobVarResolver(
		com.selverix.framework.util.JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);
	}

}
