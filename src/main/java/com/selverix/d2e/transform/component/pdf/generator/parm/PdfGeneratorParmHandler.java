package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * @see ICustomizableParm
 * 
 */

public abstract class PdfGeneratorParmHandler extends PdfGeneratorBaseParm implements IHasPreferredDefaults {
	// //////////////////////////////////////////////////////////////////////////
	// DEBUG CONTEXTS
	// //////////////////////////////////////////////////////////////////////////

	private static final DebugContext m_dcInit = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.clone");

	private static final DebugContext m_dcGetEncryption = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.getEncryption");
	private static final DebugContext m_dcSetEncryption = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.setEncryption");

	private static final DebugContext m_dcGetLinearization = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.getLinearization");
	private static final DebugContext m_dcSetLinearization = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParmHandler.setLinearization");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTION and INIT
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * ctor - Constructs parameter handler.
	 */
	public PdfGeneratorParmHandler() {
		privateInit(false);
	}

	/**
	 * Initializes parameter handler
	 * 
	 * @see ICustomizableParm#init
	 */
	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Restores parameter handler to default state -- with parameter objects.
	 * 
	 * @param preferredDefaults
	 *            if true, this object's preferred defaults will be set if this
	 *            object implements IHasPreferredDefaults.
	 * @see ICustomizableParm#init
	 */
	public void init(boolean preferredDefaults) {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferredDefaults);
		try {
			// Subclasses may not support preferred defaults here, so a failure falls back to the
			// plain superclass init rather than aborting.
			super.init(preferredDefaults);
		} catch (Exception e) {
			super.init();
		}
		// The superclass init may reset fields through overridden hooks, so the local properties
		// are set again afterwards to keep the preferred values.
		if (preferredDefaults) {
			// Let's set ourself to the right values, just
			// in case we've been overridden by the subclass.
			privateInit(preferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Sets default to PreferredDefaults
	 * 
	 * @see IHasPreferredDefaults
	 */
	protected void initPreferredDefaults() {
		if (m_noTranslate.handlesPreferredDefaults())
			m_noTranslate.init(true);
		if (m_encryption != null && getEncryption().handlesPreferredDefaults()) {
			getEncryption().init(true);
		}
		if (m_linearization != null && getLinearization().handlesPreferredDefaults()) {
			getLinearization().init(true);
		}
		// Any exception from the superclass init is swallowed, so the nested objects keep their
		// preferred defaults even if the parent cannot apply its own.
		try { // in case the parent init fails
			super.init(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Encryption and linearization may have been set to null through their setters, so each is
	 * checked before it is reset; noTranslate is created at construction and is only ever replaced
	 * in clone.
	 */
	private void privateInit(boolean preferredDefaults) {
		if (m_noTranslate.handlesPreferredDefaults())
			m_noTranslate.init(preferredDefaults);
		else
			m_noTranslate.init();

		if (m_encryption != null) {
			if (m_encryption.handlesPreferredDefaults())
				m_encryption.init(preferredDefaults);
			else
				m_encryption.init();
		}
		if (m_linearization != null) {
			if (m_linearization.handlesPreferredDefaults())
				m_linearization.init(preferredDefaults);
			else
				m_linearization.init();
		}
	}

	/**
	 * Implements ICustomizableParm.setParmByName. If name is a known parameter
	 * of this object, then it is set to the value supplied; otherwise it is
	 * passed on to the superclass.
	 * 
	 * @param name
	 *            the name of the parameter.
	 * @param value
	 *            the value in string form.
	 * @throws ParmException
	 *             if the parameter name is unknown or the value is invalid.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}
		// Only NoTranslate is handled here; encryption and linearization are objects and arrive
		// through applyParmObjectByName, so every other name goes to the superclass, which decides
		// whether it is unknown.
		if (name.equalsIgnoreCase("NoTranslate"))
			parseNoTranslate(value);
		else
			super.setParmByName(name, value);
		dc.exit();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Xml Support
	// //////////////////////////////////////////////////////////////////////////

	public void toWriter(IParmObjectWriter writer, boolean shouldWriteClassName, String nodeName)
			throws IOException {

		// An empty node name is treated like null, and both fall back to "PdfGenerator".
		if (nodeName != null && nodeName.length() != 0) {
			nodeName = nodeName;
		} else {
			nodeName = getParmDefaultNode();
		}
		writer.setWritingTips(WRITING_TIPS);
		if (shouldWriteClassName) {
			writer.startElement(nodeName, this.getClass().getName());
		} else {
			writer.startElement(nodeName);
		}
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter)
	 */
	protected void writePrimatives(IParmObjectWriter ipow) throws IOException {

		// A resolvable value is written even when it equals the default, so that the unresolved
		// form is kept in the output.
		if (ipow.wantsDefaults()
				|| m_noTranslate.isResolvable()
				|| !isNoTranslateDefaultValue()) {
			ipow.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
		}
		super.writePrimatives(ipow);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter)
	 */
	protected void writeObjects(IParmObjectWriter ipow) throws IOException {
		boolean wantsDefaultObjects = ipow.wantsDefaultObjects();
		if (m_encryption != null) {
			// If a subtype is registered, the object is always written with its class name so that
			// reading it back restores the subtype.
			boolean overridden = resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParm") != null;
			if (overridden || wantsDefaultObjects || !getEncryption().isDefault()) {
				writeObject(ipow, getEncryption(), overridden, "encryption");
				// Writing a nested object can change the writer's tips, so they are set again
				// before the next sibling is written.
				ipow.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_linearization != null) {
			boolean overridden = resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParm") != null;

			if (overridden || wantsDefaultObjects || !getLinearization().isDefault()) {
				writeObject(ipow, getLinearization(), overridden, "linearization");
				ipow.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(ipow);
	}

	// //////////////////////////////////////////////////////////////////////////
	// BOOTSTRAP SUPPORT
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Returns true if no properties are locally set (i.e., everything is
	 * default), all contained components are default, and the superclass
	 * reports that it is default.
	 */
	public boolean isDefault() {
		// A null encryption or linearization counts as default here, although a freshly
		// constructed handler holds non-null instances of both.
		if (isNoTranslateDefaultValue() == false)
			return false;
		if (m_encryption != null && getEncryption().isDefault() == false)
			return false;
		if (m_linearization != null && getLinearization().isDefault() == false)
			return false;
		return super.isDefault();
	}

	/**
	 * Returns true if this object is equal to the given object, or false if not
	 * equal.
	 */
	public boolean equals(Object object) {
		if (object == null)
			return false;
		if (object instanceof PdfGeneratorParmHandler == false)
			return false;
		PdfGeneratorParmHandler other = (PdfGeneratorParmHandler) object;
		if (m_noTranslate.equals(other.m_noTranslate) == false)
			return false;
		// Two nulls are equal; a null on only one side makes the objects unequal.
		if (m_encryption == null ? other.m_encryption != null : m_encryption.equals(other.m_encryption) == false)
			return false;
		if (m_linearization == null ? other.m_linearization != null : m_linearization.equals(other.m_linearization) == false)
			return false;
		// An object of any subclass may be equal as long as these fields and the superclass fields
		// match.
		return super.equals(object);
	}

	/**
	 * Returns a string description of this object, for use in reports.
	 * 
	 * @param indentLevel
	 *            indentation level for this object
	 * @return a string description of this object
	 */
	public String toReportString(int indentLevel) {
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	/**
	 * Fills a buffer with a string description of this object. Like toString,
	 * but allows buffer to be specified.
	 * 
	 * @param indentLevel
	 *            indentation level for this object
	 * @param buffer
	 *            the buffer to fill
	 * @return the given buffer.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer buffer) {
		DebugContext dc = m_dcToString;
		dc.entry();
		m_noTranslate.fillReportBuffer(buffer, indentLevel);
		buffer.append(LINE_SEPARATOR);

		// Nested reports are indented by 4 beyond this level; for example, level 2 gives the
		// nested tree level 6.
		fillWithIndentation(buffer, indentLevel);
		if (m_encryption != null) {
			buffer.append("Encryption...");
			buffer.append(LINE_SEPARATOR);
			getEncryption().toReportString(indentLevel + 4, buffer);
		} else {
			buffer.append("Encryption = null");
		}
		buffer.append(LINE_SEPARATOR);

		fillWithIndentation(buffer, indentLevel);
		if (m_linearization != null) {
			buffer.append("Linearization...");
			buffer.append(LINE_SEPARATOR);
			getLinearization().toReportString(indentLevel + 4, buffer);
		} else {
			buffer.append("Linearization = null");
		}

		super.toReportString(indentLevel, buffer);
		dc.exit();
		return buffer;
	}

	/**
	 * Returns a newly constructed deep copy that is logically identical to this
	 * object.
	 */
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();
		// super.clone copies the references, so each mutable field is cloned here to give the copy
		// its own instance; noTranslate is cloned against the new owner so that it does not stay
		// bound to this object.
		PdfGeneratorParmHandler obj = (PdfGeneratorParmHandler) super.clone();
		obj.m_noTranslate = (PropertyItemBoolean) m_noTranslate.clone(obj);
		if (m_encryption != null) {
			obj.m_encryption = (EncryptionParm) m_encryption.clone();
		}
		if (m_linearization != null) {
			obj.m_linearization = (LinearizationParm) m_linearization.clone();
		}
		dc.exit();
		return obj;
	}

	// //////////////////////////////////////////////////////////////////////////
	// SIMPLE TYPES and SIMPLE ACCESSORS
	// //////////////////////////////////////////////////////////////////////////

	static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate = new PropertyInfoBoolean(
			"NoTranslate", 0, "false",
			"If true, turns off the translation of incoming pages.", false, "false", false);
	protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this,
			PROPERTY_INFO_NoTranslate);

	/**
	 * Returns NoTranslate flag
	 * 
	 * @return <b>true</b> if NoTranslate is on, or <b>false otherwise</b>
	 * @see #setNoTranslate
	 * @see #parseNoTranslate
	 */
	public boolean getNoTranslate() {
		return m_noTranslate.getValue();
	}

	/**
	 * Sets the NoTranslate flag
	 * 
	 * @see #getNoTranslate
	 * @see #parseNoTranslate
	 */
	public void setNoTranslate(boolean val) throws ParmException {
		m_noTranslate.setValue(val);
	}

	/**
	 * Parses the NoTranslate flag
	 * 
	 * @see #getNoTranslate
	 * @see #setNoTranslate
	 */
	protected void parseNoTranslate(String val) throws ParmException {
		m_noTranslate.parse(val);
	}

	/**
	 * Returns true if NoTranslate has its default value
	 */
	public boolean isNoTranslateDefaultValue() {
		return m_noTranslate.isDefaultValue();
	}

	// //////////////////////////////////////////////////////////////////////////
	// COMPOUND TYPES and COMPOUND ACCESSORS
	// //////////////////////////////////////////////////////////////////////////

	static final PropertyInfo PROPERTY_INFO_Encryption = PropertyInfo
			.newObject(
					"Encryption",
					0,
					"com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParm",
					resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParm"),
					"Sets the various levels and options for secure PDF.");
	protected EncryptionParm m_encryption = new EncryptionParm();

	/**
	 * Returns the whole encryption config tree.
	 * 
	 * @see #setEncryption
	 */
	public EncryptionParm getEncryption() {
		DebugContext dc = m_dcGetEncryption;
		dc.entry();
		EncryptionParm encryption = m_encryption;
		dc.exit(encryption);
		return encryption;
	}

	/**
	 * Sets the entire encryption tree.
	 * 
	 * @see #getEncryption
	 */
	public void setEncryption(EncryptionParm val) {
		DebugContext dc = m_dcSetEncryption;
		dc.entry();
		// Null is accepted and means no encryption; every other method checks for it.
		m_encryption = val;
		if (m_encryption != null) {
			// A new tree takes the resolver already in place, so job variables inside it resolve
			// the same way as in this handler.
			m_encryption.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(val);
	}

	static final PropertyInfo PROPERTY_INFO_Linearization = PropertyInfo
			.newObject(
					"Linearization",
					0,
					"com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParm",
					resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParm"),
					"Sets Options to enable Web optimized PDF generation.");
	protected LinearizationParm m_linearization = new LinearizationParm();

	/**
	 * Returns the whole linearization config tree.
	 * 
	 * @see #setLinearization
	 */
	public LinearizationParm getLinearization() {
		DebugContext dc = m_dcGetLinearization;
		dc.entry();
		LinearizationParm linearirization = m_linearization;
		dc.exit(linearirization);
		return linearirization;
	}

	/**
	 * Sets the linearization tree.
	 * @see #getLinearization
	 */
	public void setLinearization(LinearizationParm val) {
		DebugContext dc = m_dcSetLinearization;
		dc.entry();
		// Null is accepted and means no linearization.
		m_linearization = val;
		if (m_linearization != null) {
			m_linearization.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(val);
	}

	// //////////////////////////////////////////////////////////////////////////
	// REFLECTION
	// //////////////////////////////////////////////////////////////////////////

	public Object getParmByName(String name) {
		Object obj = null;
		if (name.equalsIgnoreCase("noTranslate")) {
			obj = m_noTranslate.getValueAsString();
		} else if (name.equalsIgnoreCase("encryption")) {
			obj = m_encryption;
		} else if (name.equalsIgnoreCase("linearization")) {
			obj = m_linearization;
		}

		// A null field value cannot be told apart from an unknown name, so a null encryption or
		// linearization falls through to the superclass lookup.
		if (obj == null)
			obj = super.getParmByName(name);
		return obj;
	}

	public Object getUnresolvedValueByName(String name) {
		Object obj = null;
		if (name.equalsIgnoreCase("noTranslate")) {
			obj = m_noTranslate.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("encryption")) {
			obj = m_encryption;
		} else if (name.equalsIgnoreCase("linearization")) {
			obj = m_linearization;
		}

		// On fallback this calls the superclass getUnresolvedValueByName, so superclass values
		// are returned in unresolved form.
		if (obj == null)
			obj = super.getUnresolvedValueByName(name);
		return obj;
	}

	public static final PdfGeneratorParmInfo PARM_INFO = new PdfGeneratorParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo prop = null;
		if (name.equalsIgnoreCase("noTranslate")) {
			prop = PROPERTY_INFO_NoTranslate;
		} else if (name.equalsIgnoreCase("encryption")) {
			prop = PROPERTY_INFO_Encryption;
		} else if (name.equalsIgnoreCase("linearization")) {
			prop = PROPERTY_INFO_Linearization;
		}
		if (prop == null)
			prop = super.getParmInfoByName(name);
		return prop;
	}

	public boolean isStandardStyle() {
		return true;
	}

	public ParmHandler getParmObjectByName(String name) {
		ParmHandler handler = null;

		if (name.equalsIgnoreCase("encryption")) {
			handler = m_encryption;
		} else if (name.equalsIgnoreCase("linearization")) {
			handler = m_linearization;
		}
		// A null encryption or linearization falls through to the superclass as well.
		if (handler == null)
			handler = super.getParmObjectByName(name);
		return handler;
	}

	public void applyParmObjectByName(String name, ParmHandler obj) throws ParmException {
		if (name.equalsIgnoreCase("encryption")) {
			// The cast throws ClassCastException if the object does not match the name.
			EncryptionParm val = (EncryptionParm) obj;
			setEncryption(val);
		} else if (name.equalsIgnoreCase("linearization")) {
			LinearizationParm val = (LinearizationParm) obj;
			setLinearization(val);
		} else
			super.applyParmObjectByName(name, obj);
	}

	public String getParmDefaultNode() {
		return "PdfGenerator";
	}

	public void setPoJobVarResolver(JobVarResolver resolver) {
		// The resolver is passed down to the nested objects so that their job variables resolve
		// through the same source.
		super.setPoJobVarResolver(resolver);
		if (m_encryption != null)
			m_encryption.setPoJobVarResolver(resolver);
		if (m_linearization != null)
			m_linearization.setPoJobVarResolver(resolver);
	}

}
