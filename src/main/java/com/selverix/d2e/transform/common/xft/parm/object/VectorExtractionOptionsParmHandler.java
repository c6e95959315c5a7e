/*
 * Holds one boolean "Enabled" setting on top of the ParmHandler base, and for each operation
 * (initialising defaults, setting or reading a value by name, writing XML, comparing, reporting,
 * cloning) handles "enabled" itself and passes anything else to the superclass. The m_enabled item
 * is described by the static PROPERTY_INFO_Enabled, which PARM_INFO also lists. XML output comes
 * from toWriter, which opens an element, runs writePrimatives and then writeObjects, and closes
 * the element.
 */
package com.selverix.d2e.transform.common.xft.parm.object;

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

public abstract class VectorExtractionOptionsParmHandler extends
		ParmHandler implements IHasPreferredDefaults {
	private static final DebugContext m_dcInit = Debug
			.getDC("com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParmHandler.init"); //$NON-NLS-1$
	private static final DebugContext m_dcSetParmByName = Debug
			.getDC("com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParmHandler.setParmByName"); //$NON-NLS-1$
	private static final DebugContext m_dcWriteXml = Debug
			.getDC("com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParmHandler.writeXml"); //$NON-NLS-1$
	private static final DebugContext m_dcToString = Debug
			.getDC("com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParmHandler.toString"); //$NON-NLS-1$
	private static final DebugContext m_dcClone = Debug
			.getDC("com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParmHandler.clone"); //$NON-NLS-1$

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public VectorExtractionOptionsParmHandler() {
		super();
		// Instance field initializers run after super() and before the rest of this body, so
		// m_enabled already exists when privateInit uses it.
		privateInit(false);
	}

	@Override
	public void init() {
		final DebugContext dc = m_dcInit;
		dc.entry();

		// Get defaults...
		privateInit(false);

		// Chain to superclass...
		super.init();

		dc.exit();
	}

	@Override
	public void init(boolean preferredDefaults) {
		final DebugContext dc = m_dcInit;
		dc.entry();

		// Get defaults...
		privateInit(preferredDefaults);

		// Initialize superclass, catch exception (no preferred defaults)...
		try {
			// Falls back to the plain superclass init when the preferred-defaults variant throws;
			// privateInit then runs again below, so Enabled gets its preferred default after the
			// superclass, whichever path was taken.
			super.init(preferredDefaults);
		} catch (Exception e) {
			super.init();
		}

		// Get preferred defaults...
		if (preferredDefaults)
			privateInit(preferredDefaults);

		dc.exit();
	}

	protected void initPreferredDefaults() {
		// Unlike privateInit, Enabled is left unchanged when the item has no preferred defaults,
		// and any exception from the superclass is ignored.
		if (m_enabled.handlesPreferredDefaults())
			m_enabled.init(true);
		try {
			super.init(true);
		} catch (Exception e) {
		}
	}

	private void privateInit(boolean preferredDefaults) {
		// Check for preferred defaults...
		if (m_enabled.handlesPreferredDefaults())
			m_enabled.init(preferredDefaults);
		else
			m_enabled.init();
	}

	@Override
	public void setParmByName(String parmName, String parmValue)
			throws ParmException {
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();

		// Names are matched ignoring case, so "ENABLED" or "enabled" goes to parseEnabled and
		// every other name goes to the superclass.
		if (dc.isEnabled(5))
			dc.log(5, "name=" + parmName + " : value="
					+ parmValue);
		// Check the parm name...
		if (parmName.equalsIgnoreCase("Enabled")) //$NON-NLS-1$
			parseEnabled(parmValue);
		else
			super.setParmByName(parmName, parmValue);

		dc.exit();
	}

	// --- Write to an XML stream ---
	public void toWriter(IParmObjectWriter writer, boolean withClassName,
			String name) throws IOException {
		// With a null or empty name the element is called "VectorExtractionOptions".
		if (name == null || name.length() == 0)
			name = getParmDefaultNode();

		// The writing tips are set before the element is started, so they apply to this element's
		// attributes.
		writer.setWritingTips(WRITING_TIPS);
		if (withClassName)
			writer.startElement(name, this.getClass().getName());
		else
			writer.startElement(name);

		// Write out...
		writePrimatives(writer);
		// Attributes from writePrimatives are emitted before writeObjects adds any nested content.
		writeObjects(writer);

		// Finish...
		writer.endElement(name);
	}

	/**
	 * The attribute is written when the writer asks for defaults, when the value is resolvable, or
	 * when it differs from the default "false"; for example, after setEnabled(true) it is always
	 * written. The unresolved value is written so the text keeps its original form.
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		// Attributes...
		// Look at the Enabled default...
		if (writer.wantsDefaults() || m_enabled.isResolvable()
				|| !isEnabledDefaultValue())
			writer.writePrimativeAsAttribute("enabled", //$NON-NLS-1$
					m_enabled.getUnresolvedValue());

		// Chain...
		super.writePrimatives(writer);
	}

	@Override
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		int i = 0;

		writer.wantsDefaultObjects();

		// Chain...
		super.writeObjects(writer);
	}

	// Return true if all primative instance variables are null or at their
	// defaults.
	@Override
	public boolean isDefault() {

		// Check for Enabled...
		if (!isEnabledDefaultValue())
			return false;

		// Check the superclass...
		return super.isDefault();
	}

	// Check object equivalency.
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// instanceof also accepts subclasses, so two subclass instances compare on Enabled and
		// then on the superclass state.
		if (!(obj instanceof VectorExtractionOptionsParmHandler))
			return false;
		VectorExtractionOptionsParmHandler oh = (VectorExtractionOptionsParmHandler) obj;

		// Check each setting.
		if (!m_enabled.equals(oh.m_enabled))
			return false;
		// Chain to superclasses...
		return super.equals(obj);
	}

	public String toReportString(int indentLevel) {
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	@Override
	public StringBuffer toReportString(int indentLevel, StringBuffer buf) {
		final DebugContext dc = m_dcToString;
		dc.entry();

		// Enabled is reported first, then the superclass appends its own lines at the same indent.
		m_enabled.fillReportBuffer(buf, indentLevel);
		super.toReportString(indentLevel, buf);

		dc.exit();
		return buf;
	}

	// Standard clone, handlers clone...
	@Override
	public Object clone() throws CloneNotSupportedException {
		final DebugContext dc = m_dcClone;
		dc.entry();

		// The copy is given its own Enabled item, cloned with the copy passed as its argument,
		// instead of keeping the item it got from super.clone.
		VectorExtractionOptionsParmHandler oh = (VectorExtractionOptionsParmHandler) super
				.clone();
		oh.m_enabled = (PropertyItemBoolean) m_enabled.clone(oh);
		dc.exit();
		return oh;
	}
	
	// Parm: Enabled...
	static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
			"Enabled", 0, "false",
			"",
			false, "false", false);
	/**
	 * Not final because clone replaces it; it is built with this handler as owner and the Enabled
	 * property info.
	 */
	protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this,
			VectorExtractionOptionsParmHandler.PROPERTY_INFO_Enabled);

	public boolean getEnabled() {
		return m_enabled.getValue();
	}

	public void setEnabled(boolean newValue) throws ParmException {
		m_enabled.setValue(newValue);
	}

	protected void parseEnabled(String newValue) throws ParmException {
		m_enabled.parse(newValue);
	}

	public boolean isEnabledDefaultValue() {
		return m_enabled.isDefaultValue();
	}

	@Override
	public Object getParmByName(String name) {
		Object obj = null;
		if (name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
			obj = m_enabled.getValueAsString();
		// A null result from the "enabled" check lets the superclass answer for every other name.
		if (obj == null) obj = super.getParmByName(name);
		return obj;
	}

	// Fetch an unresolved value, regardless of type...
	public Object getUnresolvedValueByName(String name) {
		// Only "enabled" is known here; any other name returns null, with no lookup in the
		// superclass.
		String unresolved = null;
		if (name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
			unresolved = m_enabled.getUnresolvedValue();
		return unresolved;
	}

	/**
	 * A single static instance shared by every handler; getParmInfo returns it.
	 */
	public final static VectorExtractionOptionsParmInfo PARM_INFO = new VectorExtractionOptionsParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	// Get a PropertyInfo item by name...
	@Override
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo pi = null;
		if (name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
			pi = PROPERTY_INFO_Enabled;
		if (pi == null) pi = super.getParmInfoByName(name);
		return pi;
	}

	// This is a standard parm handler.
	public boolean isStandardStyle() {
		return true;
	}

	// Accept a PropertyObject by name. If we don't have one, chain up.
	@Override
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler found = null;
		// No nested objects are defined here, so every lookup goes to the superclass.
		if (found == null)
			found = super.getParmObjectByName(name);
		return found;
	}

	// Apply a PropertyObject by name. If we don't have one, chain up.
	@Override
	public void applyParmObjectByName(String name, ParmHandler parmHandler)
			throws ParmException {
		
		super.applyParmObjectByName(name, parmHandler);
	}

	// Return the default node for writing...
	public String getParmDefaultNode() {
		return "VectorExtractionOptions"; //$NON-NLS-1$
	}

	// Set a job variable resolver, if we have any...
	@Override
	public void setPoJobVarResolver(JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);
	}
}
