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

/** <p>Specifies the way the document shall be displayed on the screen.</p>
*/
public abstract class ViewerPreferencesParmHandler extends ParmHandler
		implements IHasPreferredDefaults {

	// ==========================================================================
	// field definitions
	// ==========================================================================
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ViewerPreferencesParmHandler.clone");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	// ==========================================================================
	// Constructors
	// ==========================================================================

	/** Constructor used by the builder tool */
	public ViewerPreferencesParmHandler() {
		super();

		// Runs before any init() call so m_displayDocTitle holds its plain default as soon as the
		// object exists.
		privateInit(false);
	}

	// ==========================================================================
	// Initializers
	// ==========================================================================

	/** Establish default parameter values. */
	public void init() {

		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);

		super.init();

		dc.exit();
	}

	/**
		Establish default (or preferred) parameter values.

		@param usePreferredValues true if you want preferred defaults used.
	*/
	public void init(boolean usePreferredValues) {

		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(usePreferredValues);

		// If the parent cannot apply preferred defaults, it falls back to its plain init() so the
		// object is still fully initialised.
		try {
		    super.init(usePreferredValues);
		}
		catch (Exception exc) {
		    super.init();
		}

		// Applied again after the parent init so the parent cannot overwrite this object's
		// preferred value for displayDocTitle.
		if (usePreferredValues) {
		    privateInit(usePreferredValues);
		}

		dc.exit();
	}

	/** Initializes the preferred default values of this object and its parent. */
	protected void initPreferredDefaults() {

	    if (m_displayDocTitle.handlesPreferredDefaults()) {
	        m_displayDocTitle.init(true);
	    }

	    // Any failure in the parent's preferred-default setup is swallowed, so this method never
	    // throws and the local value stays set.
	    try {
	        super.init(true);
	    }
	    catch (Exception exc) {
	    }
	}

	/**
	  This is used as part of init() and init(true)
	*/
	private void privateInit(boolean usePreferredValues) {

		// Specific to this object
		if (m_displayDocTitle.handlesPreferredDefaults()) {
			// Only properties that report preferred defaults get the flag; others always take
			// their plain default.
			m_displayDocTitle.init(usePreferredValues);
		}
		else {
			m_displayDocTitle.init();
		}
	}

	// ==========================================================================
	// Managed Parameter methods that should be overridden
	// ==========================================================================

	/** Sets a parameter value by name. */
	public void setParmByName(String parmName,String xmlValue) throws ParmException {

		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + parmName + " : value=" + xmlValue);
		}

		// The match ignores case, so "displayDocTitle" and "DisplayDocTitle" both reach this
		// property; every other name goes to the parent.
		if (parmName.equalsIgnoreCase("DisplayDocTitle")) {
			parseDisplayDocTitle(xmlValue);
		}
		else {
			super.setParmByName(parmName,xmlValue);
		}

		dc.exit();
	}

	/* Writes this object as an element */
	public void toWriter(IParmObjectWriter writer, boolean includeClass, String parmNodeName) throws IOException {

		String nodeName;
		// A null or empty node name falls back to the default element name "ViewerPreferences".
		if ((parmNodeName != null) && (parmNodeName.length() != 0)) {
			nodeName = parmNodeName;
		}
		else {
			nodeName = getParmDefaultNode();
		}

		// Tips are set before startElement so the attributes of this element are laid out with
		// them.
		writer.setWritingTips(WRITING_TIPS);

		if (includeClass) {
			writer.startElement(nodeName, getClass().getName());
		}
		else {
			writer.startElement(nodeName);
		}

		// Write basic parameters as attributes
		writePrimatives(writer);

		// Write sub-objects as elements
		writeObjects(writer);

		writer.endElement(nodeName);
	}


	/*
		Writes the primitive parameters as attributes.
	*/
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {

		// A resolvable value (a symbol such as a job variable) is always written, even when it
		// equals the default, so the symbol is not lost on a round trip.
		if (writer.wantsDefaults() || m_displayDocTitle.isResolvable()
																|| !isDisplayDocTitleDefaultValue()) {
			// The unresolved text is written rather than the resolved boolean, to keep symbols
			// intact.
			writer.writePrimativeAsAttribute("displayDocTitle", m_displayDocTitle.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}

	/*
		Writes the sub-elements that are found in a ViewerPreferences.
	*/
	protected void writeObjects(IParmObjectWriter writer) throws IOException {

		// The switch always enters case 0 and the condition ends in "&& false", so control always
		// falls through to the default branch and the parent objects are written.
		int fakeout = 0;
		switch (fakeout) {
			case 0:
				// The defaulted-objects check is disabled, so objects are always written
				if (!writer.wantsDefaultObjects() && false) {
					break;
				}
			default:
				super.writeObjects(writer);
				break;
		}
	}

	// ==========================================================================
	// Behaviours
	// ==========================================================================
	public boolean isDefault() {
		// One non-default local value is enough to make the whole object non-default, without
		// asking the parent.
		if (!isDisplayDocTitleDefaultValue()) {
			return false;
		}

		return super.isDefault();
	}

	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}
		// Any subclass instance passes this test; the parent comparison then decides the rest.
		if (!(obj instanceof ViewerPreferencesParmHandler)) {
			return false;
		}

		ViewerPreferencesParmHandler other = (ViewerPreferencesParmHandler) obj;

		// Compare attributes
		if (!m_displayDocTitle.equals(other.m_displayDocTitle)) {
			return false;
		}

		// Compare attributes from parent object
		if (!super.equals(obj)) {
			return false;
		}

		// If all tests passed, then return true for equality
		return true;
	}

	public String toReportString(int indent) {
		StringBuffer buffer = new StringBuffer();

		toReportString(indent, buffer);

		return buffer.toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buffer) {
		DebugContext dc = m_dcToString;
		dc.entry();

		// Report on all local attributes
		m_displayDocTitle.fillReportBuffer(buffer, indent);

		// Report on attributes from parent class
		super.toReportString(indent, buffer);

		dc.exit();

		return buffer;
	}

	public Object clone() throws CloneNotSupportedException {

		DebugContext dc = m_dcClone;
		dc.entry();

		// The parent clone copies the field reference, so the property item is cloned below, bound
		// to the twin, so the two objects do not share state.
		ViewerPreferencesParmHandler twin = (ViewerPreferencesParmHandler) super.clone();

		// Specific to this object
		twin.m_displayDocTitle = (PropertyItemBoolean) m_displayDocTitle.clone(twin);

		dc.exit();

		return twin;
	}

	// ==========================================================================
	// Fields / Attributes
	// ==========================================================================
	// This attribute is Java Boolean property that can also carry unresomvable values
	// such as "&{input:curpage)".
	// Default value: "false"
	static final PropertyInfoBoolean PROPERTY_INFO_DisplayDocTitle = new PropertyInfoBoolean(
		"DisplayDocTitle",
		0,
		"false",
		"A flag specifying whether the windows title bar should display the document title taken " +
			"from the Title entry of the document information dictionary. If false, the title bar " +
			"should instead display the name of the PDF file containing the document. Default value: false.",
		false,
		"false",
		false);
	/**
	 * The item is bound to this handler and carries both the parsed boolean and its unresolved
	 * text.
	 */
	protected PropertyItemBoolean m_displayDocTitle = new PropertyItemBoolean(this,
		ViewerPreferencesParmHandler.PROPERTY_INFO_DisplayDocTitle);		// Field of Java Boolean

	public boolean getDisplayDocTitle() { return(m_displayDocTitle.getValue()); }
	public void setDisplayDocTitle(boolean value) throws ParmException {
		m_displayDocTitle.setValue(value);
	}

	protected void parseDisplayDocTitle(String value) throws ParmException {
		m_displayDocTitle.parse(value);
	}

	public boolean isDisplayDocTitleDefaultValue() {
		return(m_displayDocTitle.isDefaultValue());
	}

	public Object getParmByName(String parmName) {

		Object value = null;

		// A null string value here falls through to the parent lookup, like any name this class
		// does not own.
		if (parmName.equalsIgnoreCase("displayDocTitle")) {
			value = m_displayDocTitle.getValueAsString();
		}

		if (value == null) {
			value = super.getParmByName(parmName);
		}
		return(value);
	}

	public Object getUnresolvedValueByName(String parmName) {

		String value = null;

		// Unlike getParmByName, names not owned here return null and are not passed to the parent.
		if (parmName.equalsIgnoreCase("displayDocTitle")) {
			value = m_displayDocTitle.getUnresolvedValue();
		}

		return(value);
	}

	// ==========================================================================
	// IParmInfo implementation methods
	// ==========================================================================

	/** Object that can create an IParmInfo handle */
	public static final ViewerPreferencesParmInfo PARM_INFO = new ViewerPreferencesParmInfo();

	public IParmInfo getParmInfo() {
		return(PARM_INFO);
	}

	/** This method should return the parm info for the given parm */
	public PropertyInfo getParmInfoByName(String parmName) {

		PropertyInfo info = null;
		if (parmName.equalsIgnoreCase("displayDocTitle")) {
			info = PROPERTY_INFO_DisplayDocTitle;
		}

		if (info == null) {
			info = super.getParmInfoByName(parmName);
		}
		return(info);
	}

	public boolean isStandardStyle() {
		return(true);
	}

	// ==========================================================================
	// Business Tier managed object and array methods
	// ==========================================================================

	// Methods declared at the ParmHandler level

	/** Return the managed object that matches the parmName. If there is no such
		object, then return null. */
	public ParmHandler getParmObjectByName(String parmName) {
		ParmHandler object = null;

		// No managed objects are declared here, so this always defers to the parent.
		if (object == null) {
			object = super.getParmObjectByName(parmName);
		}

		return(object);
	}

	/** Sets a managed object by name. */
	public void applyParmObjectByName(String parmName, ParmHandler objectValue) throws ParmException {
		super.applyParmObjectByName(parmName, objectValue);
	}

	/** Returns the default element name of this parameter. */
	public String getParmDefaultNode() {
		// Used by toWriter when no node name is given.
		return("ViewerPreferences");
	}

	// ==========================================================================
	// Miscellaneous
	// ==========================================================================
	/** Set the JobVar resolver that will be used to resolve symbols inside this ParmHandler. */
	public void setPoJobVarResolver(JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);
	}
}
