package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;

/**
 * Manages how and when the JobManager invokes calls to System.gc().
 *
 */
public abstract class JvmGarbageCollectionParmHandler extends ParmHandler
implements com.selverix.d2e.parm.IHasPreferredDefaults {

	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JvmGarbageCollectionParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JvmGarbageCollectionParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JvmGarbageCollectionParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JvmGarbageCollectionParmHandler.toString");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.system.parm.JvmGarbageCollectionParmHandler.clone");

	/**
	 * The name used to identify JvmGarbageCollection in parameter persistence context.
	 */
	public static final String XML_ELEMENT = "jvmgarbagecollection";

	/**
	 * Preferred element style for the writing JvmGarbageCollection as an element.
	 */
	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS =
		com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Gets a new JvmGarbageCollection object.
	 *
	 */
	public JvmGarbageCollectionParmHandler() {
		// Field initializers run before this constructor body, so both property items already
		// exist when privateInit touches them.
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
		// If super.init(boolean) throws, plain super.init() is used instead, so init(true) never
		// fails because of the superclass.
		try { super.init(usePreferences); } catch (Exception e) { super.init(); }
		// Re-applying privateInit after the superclass means the preferred values for both items
		// take effect even if super.init changed them.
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
		if (m_invokeGcOnJobCompletion.handlesPreferredDefaults()) m_invokeGcOnJobCompletion.init(true);
		if (m_jobCountInterval.handlesPreferredDefaults()) m_jobCountInterval.init(true);

		// Superclass failures are swallowed, so preparing preferred defaults never throws.
		try { super.init(true); } catch (Exception e) { }
	}

	/**
	 * Initializes all properties to initial default values
	 */
	private void privateInit(boolean usePreferences) {
		// An item gets preference-based initialization only if it handles preferred defaults.
		// Otherwise it gets its plain default.
		if (m_invokeGcOnJobCompletion.handlesPreferredDefaults()) m_invokeGcOnJobCompletion.init(usePreferences); else m_invokeGcOnJobCompletion.init();
		if (m_jobCountInterval.handlesPreferredDefaults()) m_jobCountInterval.init(usePreferences); else m_jobCountInterval.init();

	}

	/**
	 * Sets the value of a JvmGarbageCollection property associated with the specified name.
	 */
	public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}

		// Name matching ignores case. Unknown names are passed to the superclass.
		if (name.equalsIgnoreCase("InvokeGcOnJobCompletion")) {
			parseInvokeGcOnJobCompletion(value);
		} else if (name.equalsIgnoreCase("JobCountInterval")) {
			// The parsed value must lie in the range 1 to 100 given by
			// PROPERTY_INFO_JobCountInterval. The default is 5.
			parseJobCountInterval(value);
		} else {
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	/**
	 * Writes the JvmGarbageCollection to the specified IParmObjectWriter.
	 */
	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer,
		boolean writeClassName, String overrideName) throws java.io.IOException {
		String elementName = overrideName;
		// Both null and an empty override fall back to the default node "JvmGarbageCollection".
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
		boolean suppressDefaultString = !writer.wantsDefaults();

		// Type: Boolean
		if (!suppressDefaultString || m_invokeGcOnJobCompletion.isResolvable() || !isInvokeGcOnJobCompletionDefaultValue()) {
			writer.writePrimativeAsAttribute("invokeGcOnJobCompletion",  m_invokeGcOnJobCompletion.getUnresolvedValue());
		}
		// Type: Int
		if (!suppressDefaultString || m_jobCountInterval.isResolvable() || !isJobCountIntervalDefaultValue()) {
			// The unresolved text is written, so a job-variable reference is kept rather than its
			// current value.
			writer.writePrimativeAsAttribute("jobCountInterval",  m_jobCountInterval.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}

	/**
	 * Writes the object properties for this object
	 */
	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException {
		int need = 0;
		int want = need;
		// There are no object properties, and the counter has no effect. Object output comes only
		// from the superclass.
		if (writer.wantsDefaultObjects()) want++;
		super.writeObjects(writer);
	}

	/**
	 * Returns true if current values are considered default.
	 */
	public boolean isDefault() {
		boolean isDefault = true;
		// Returns false at the first non-default property. The superclass is checked only when
		// both are default.
		isDefault = isInvokeGcOnJobCompletionDefaultValue();
		if (!isDefault) return isDefault;
		isDefault = isJobCountIntervalDefaultValue();
		if (!isDefault) return isDefault;
		return super.isDefault();
	}

	/**
	 * Returns true if the objects are the same
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		// Any subclass instance can be equal when both items and the superclass state match.
		if (!(o instanceof JvmGarbageCollectionParmHandler)) return false;

		JvmGarbageCollectionParmHandler other = (JvmGarbageCollectionParmHandler)o;
		if (!m_invokeGcOnJobCompletion.equals(other.m_invokeGcOnJobCompletion)) return false;
		if (!m_jobCountInterval.equals(other.m_jobCountInterval)) return false;
		return super.equals(o);
	}

	/**
	 * Fill <code>StringBuffer</code> with complete list of properties.
	 */
	public java.lang.String toReportString(int indentCount) {
		java.lang.StringBuffer sb = new java.lang.StringBuffer();

		sb = toReportString(indentCount, sb);

		return sb.toString();
	}

	/**
	 * Fill <code>StringBuffer</code> with complete list of properties.
	 */
	public java.lang.StringBuffer toReportString(int indentCount, java.lang.StringBuffer sourceSb) {
		com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
		dc.entry();

		m_invokeGcOnJobCompletion.fillReportBuffer(sourceSb, indentCount);
		// A separator is placed only between the two items, with none before the superclass
		// output.
		sourceSb.append(LINE_SEPARATOR);
		m_jobCountInterval.fillReportBuffer(sourceSb, indentCount);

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

		// The copied items are re-bound to the clone so the two handlers do not share property
		// items.
		JvmGarbageCollectionParmHandler t = (JvmGarbageCollectionParmHandler)super.clone();
		t.m_invokeGcOnJobCompletion = (PropertyItemBoolean)m_invokeGcOnJobCompletion.clone(t);
		t.m_jobCountInterval = (PropertyItemInt)m_jobCountInterval.clone(t);

		dc.exit();
		return t;
	}

	/**
	 * Describes the InvokeGcOnJobCompletion property.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_InvokeGcOnJobCompletion = new PropertyInfoBoolean(
		"InvokeGcOnJobCompletion", // Name of property
		// Minimum occurrences allowed
		0,
		"false",
		"When true, JobManager will make calls to System.gc() to invoke the garbage "
			+ "collector when jobs have completed based on the timing criteria specified by "
			+ "other associated parameters below.",
		false, // Default value
		"true",
		true
	);
	/**
	 * Determines InvokeGcOnJobCompletion property.
	 */
	protected PropertyItemBoolean m_invokeGcOnJobCompletion = new PropertyItemBoolean(this, PROPERTY_INFO_InvokeGcOnJobCompletion);

	/**
	 * Returns InvokeGcOnJobCompletion.
	 */
	public boolean getInvokeGcOnJobCompletion() { return m_invokeGcOnJobCompletion.getValue(); }

	/**
	 * Sets InvokeGcOnJobCompletion.
	 */
	public void setInvokeGcOnJobCompletion(boolean invokeGcOnJobCompletion)
		throws com.selverix.d2e.parm.ParmException {
		m_invokeGcOnJobCompletion.setValue(invokeGcOnJobCompletion);
	}

	/**
	 * Sets the invokeGcOnJobCompletion property based in the given invokeGcOnJobCompletion string.
	 */
	protected void parseInvokeGcOnJobCompletion(String invokeGcOnJobCompletion) throws com.selverix.d2e.parm.ParmException {
		m_invokeGcOnJobCompletion.parse(invokeGcOnJobCompletion);

		return;
	}

	/**
	 * Returns true if current value is the default value.
	 */
	public boolean isInvokeGcOnJobCompletionDefaultValue() { return m_invokeGcOnJobCompletion.isDefaultValue(); }

	/**
	 * Describes the JobCountInterval property.
	 */
	static final PropertyInfoInt PROPERTY_INFO_JobCountInterval = new PropertyInfoInt(
		"JobCountInterval", // Name of property
		// Minimum occurrences allowed
		0,
		"5",
		"The number of jobs allowed to complete between calls to System.gc().  "
			+ "The maximum is 100.  This parameter is ignored when InvokeGcOnJobCompletion = FALSE.",
		5, // Default value
		1, // Minimum value
		100, // Maximum value
		"5",
		5
	);
	/**
	 * Determines number of jobs allowed between calls to System.gc().
	 */
	protected PropertyItemInt m_jobCountInterval = new PropertyItemInt(this, PROPERTY_INFO_JobCountInterval);

	/**
	 * Returns JobCountInterval.
	 */
	public int getJobCountInterval() { return m_jobCountInterval.getValue(); }

	/**
	 * Sets JobCountInterval.
	 */
	public void setJobCountInterval(int jobCountInterval)
		throws com.selverix.d2e.parm.ParmException {
		m_jobCountInterval.setValue(jobCountInterval);
	}

	/**
	 * Sets the jobCountInterval property based in the given jobCountInterval string.
	 */
	protected void parseJobCountInterval(String jobCountInterval) throws com.selverix.d2e.parm.ParmException {
		m_jobCountInterval.parse(jobCountInterval);

		return;
	}

	/**
	 * Returns true if current value is the default value.
	 */
	public boolean isJobCountIntervalDefaultValue() { return m_jobCountInterval.isDefaultValue(); }

	/**
	 * Gets the a property of the object.
	 */
	public Object getParmByName(String name) {
		Object value = null;

		if (name.equalsIgnoreCase("invokeGcOnJobCompletion")) {
			value = m_invokeGcOnJobCompletion.getValueAsString();
		} else if (name.equalsIgnoreCase("jobCountInterval")) {
			value = m_jobCountInterval.getValueAsString();
		}

		// A null result, including any unknown name, is resolved by the superclass.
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

		if (name.equalsIgnoreCase("invokeGcOnJobCompletion")) {
			value = m_invokeGcOnJobCompletion.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("jobCountInterval")) {
			value = m_jobCountInterval.getUnresolvedValue();
		}

		// Unknown names return null without asking the superclass.
		return value;
	}

	/**
	 * Describes this parameter and its properties.
	 */
	public static final JvmGarbageCollectionParmInfo PARM_INFO = new JvmGarbageCollectionParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }

	/**
	 * Gets a property info of object.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo propertyInfo = null;
		if (name.equalsIgnoreCase("invokeGcOnJobCompletion")) {
			propertyInfo = PROPERTY_INFO_InvokeGcOnJobCompletion;
		} else if (name.equalsIgnoreCase("jobCountInterval")) {
			propertyInfo = PROPERTY_INFO_JobCountInterval;
		}

		// Names not matched here are looked up in the superclass.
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

		// handler is always null at this point, so the superclass always answers.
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
	 * Gets the XML tag's default node shared by all JvmGarbageCollection parameters.
	 */
	public String getParmDefaultNode() { return "JvmGarbageCollection"; }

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
