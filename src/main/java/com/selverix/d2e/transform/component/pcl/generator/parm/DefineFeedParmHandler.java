/*
 * Holds one DefineFeed parameter entry for the PCL generator: an input tray name, an optional
 * input page size, an output tray number kept between 1 and 39, and an optional output page size.
 * Tray values arrive as text through setParmByName. Nested PageSizeParm objects arrive through
 * applyParmObjectByName. toWriter writes them back out, with the trays as attributes and the page
 * sizes as child elements of a node named DefineFeed by default. Either page size may be null, so
 * every method that touches them checks first. A page size gets the handler's job variable
 * resolver whenever that resolver is set or the page size is replaced. Most overrides handle these
 * four items and then pass any other name or remaining work to the superclass.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;

public abstract class DefineFeedParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults {

	/**
	 * There is one debug context per traced method, and both init overloads share the init
	 * context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.clone");
	private static final DebugContext m_dcGetInputPageSize = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.getInputPageSize");
	private static final DebugContext m_dcSetInputPageSize = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.setInputPageSize");
	private static final DebugContext m_dcGetOutputPageSize = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.getOutputPageSize");
	private static final DebugContext m_dcSetOutputPageSize = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParmHandler.setOutputPageSize");

	/**
	 * This writer layout is applied when toWriter starts the element. It is applied again after
	 * each nested page size is written, so the rest of this element keeps many-line attributes.
	 */
	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Brings the four items to their standard, not preferred, defaults. This runs after the field
	 * initializers, so the tray items and page sizes already exist.
	 */
	public DefineFeedParmHandler() {
		privateInit(false);
	}

	/**
	 * Resets this entry's own items before the superclass resets its state.
	 */
	public void init() {
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Applies preferred or standard defaults to the four items. The superclass is then told the
	 * same choice.
	 */
	public void init(boolean preferred) {
		m_dcInit.entry();
		privateInit(preferred);
		// If the superclass throws on preferred defaults, it falls back to its plain init instead
		// of passing the failure up.
		try {
			super.init(preferred);
		} catch (Exception e) {
			super.init();
		}
		// Applies the preferred values a second time so they are the last write to these items,
		// after whatever the superclass init did.
		if (preferred)
			privateInit(preferred);
		m_dcInit.exit();
	}

	/**
	 * Re-initializes with preferred values only those items that report they handle preferred
	 * defaults. Null page sizes are skipped, and then the superclass gets init(true).
	 */
	protected void initPreferredDefaults() {

		if (m_inputTray.handlesPreferredDefaults())
			m_inputTray.init(true);
		if (this.m_inputPageSize != null && this.getInputPageSize().handlesPreferredDefaults())
			this.getInputPageSize().init(true);
		if (m_outputTray.handlesPreferredDefaults())
			m_outputTray.init(true);
		if (this.m_outputPageSize != null && this.getOutputPageSize().handlesPreferredDefaults())
			this.getOutputPageSize().init(true);
		// Any exception from the superclass step is dropped here.
		try {
			super.init(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Each item that handles preferred defaults gets init(preferred). Every other item gets its
	 * plain init, so the flag has no effect on it. A null page size is left untouched.
	 */
	private void privateInit(boolean preferred) {
		if (m_inputTray.handlesPreferredDefaults())
			m_inputTray.init(preferred);
		else
			m_inputTray.init();

		if (this.m_inputPageSize != null) {
			if (this.m_inputPageSize.handlesPreferredDefaults())
				this.m_inputPageSize.init(preferred);
			else
				this.m_inputPageSize.init();
		}

		if (m_outputTray.handlesPreferredDefaults())
			m_outputTray.init(preferred);
		else
			m_outputTray.init();

		if (this.m_outputPageSize != null) {
			if (this.m_outputPageSize.handlesPreferredDefaults())
				this.m_outputPageSize.init(preferred);
			else
				this.m_outputPageSize.init();
		}
	}

	/**
	 * Names match case-insensitively, so inputtray and INPUTTRAY both reach parseInputTray. The
	 * page sizes are objects and are not set by text here, so those names go to the superclass
	 * along with any other name. The name must not be null.
	 */
	public void setParmByName(String name, String value) throws ParmException {

		m_dcSetParmByName.entry();
		// Builds the log text only when level 5 tracing is on.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

		if (name.equalsIgnoreCase("InputTray")) {
			parseInputTray(value);
		} else if (name.equalsIgnoreCase("OutputTray")) {
			parseOutputTray(value);
		} else {
			super.setParmByName(name, value);
		}
		m_dcSetParmByName.exit();
	}

	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean withClassName, String node) throws java.io.IOException {
		String nodeName;
		// A null or empty node name falls back to getParmDefaultNode, which gives DefineFeed.
		if (node == null || node.length() == 0)
			nodeName = this.getParmDefaultNode();
		else
			nodeName = node;
		// Set before the element starts so that its attributes use the many-line layout.
		writer.setWritingTips(WRITING_TIPS);
		if (withClassName)
			writer.startElement(nodeName, this.getClass().getName());
		else
			writer.startElement(nodeName);
		// Attributes must precede child elements, so the primitives go first, then the nested page
		// sizes, then the end tag.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException {

		boolean writingDefaults = writer.wantsDefaults();

		// A tray is written when the writer wants defaults, when its value is resolvable, or when
		// it differs from its default. For example, an output tray of 1 is skipped when neither of
		// the first two holds, while 3 is written. The unresolved value is the one written.
		if (writingDefaults || this.m_inputTray.isResolvable() || !isInputTrayDefaultValue()) {
			writer.writePrimativeAsAttribute("inputTray", this.m_inputTray.getUnresolvedValue());
		}

		if (writingDefaults || this.m_outputTray.isResolvable() || !isOutputTrayDefaultValue()) {
			writer.writePrimativeAsAttribute("outputTray", this.m_outputTray.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}

	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException {
		boolean resolvable;
		boolean writingDefaultObjects = writer.wantsDefaultObjects();
		if (this.m_inputPageSize != null) {
			// resolvable is true when subtypes of PageSizeParm can be resolved. It is passed to
			// writeObject and also forces the write even for a default page size. A null page size
			// is never written.
			resolvable = resolveSubTypes("com.selverix.d2e.parm.PageSizeParm") != null;
			if (resolvable || writingDefaultObjects || !this.getInputPageSize().isDefault()) {
				writeObject(writer, this.getInputPageSize(), resolvable, "inputPageSize");
				// Restores this element's layout after the nested write, which may have set its
				// own.
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (this.m_outputPageSize != null) {
			resolvable = resolveSubTypes("com.selverix.d2e.parm.PageSizeParm") != null;
			if (resolvable || writingDefaultObjects || !this.getOutputPageSize().isDefault()) {
				writeObject(writer, this.getOutputPageSize(), resolvable, "outputPageSize");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(writer);
	}

	/**
	 * A null page size counts as default. Any non-default tray or page size returns false before
	 * the superclass is asked.
	 */
	public boolean isDefault() {

		if (!isInputTrayDefaultValue())
			return false;
		if (!isOutputTrayDefaultValue())
			return false;

		if (this.m_inputPageSize != null && !this.getInputPageSize().isDefault())
			return false;
		if (this.m_outputPageSize != null && !this.getOutputPageSize().isDefault())
			return false;
		return super.isDefault();
	}

	/**
	 * Accepts any subclass instance. It compares the two trays and the two page sizes one by one
	 * and leaves the final answer to the superclass equals.
	 */
	public boolean equals(Object obj) {

		if (obj == null)
			return false;
		if (!(obj instanceof DefineFeedParmHandler))
			return false;

		DefineFeedParmHandler equiv = (DefineFeedParmHandler) obj;

		if (!(this.m_inputTray).equals(equiv.m_inputTray))
			return false;

		// page sizes may be null, so compare them null-safely
		if (this.m_inputPageSize == null ? equiv.m_inputPageSize != null : !this.m_inputPageSize.equals(equiv.m_inputPageSize))
			return false;

		if (!(this.m_outputTray).equals(equiv.m_outputTray))
			return false;

		if (this.m_outputPageSize == null ? equiv.m_outputPageSize != null : !this.m_outputPageSize.equals(equiv.m_outputPageSize))
			return false;

		return super.equals(obj);
	}

	/**
	 * Convenience form that renders into a fresh buffer.
	 */
	public String toReportString(int indentLevel) {
		return this.toReportString(indentLevel, new StringBuffer()).toString();
	}

	/**
	 * Appends the trays through their own report fill and the page sizes as labelled blocks
	 * indented four more. For example, at indentLevel 2 the page size contents render at level 6,
	 * and a null page size prints as one "= null" line. Returns the buffer it was given.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer reportBuffer) {
		m_dcToString.entry();
		m_inputTray.fillReportBuffer(reportBuffer, indentLevel);
		reportBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(reportBuffer, indentLevel);
		if (this.m_inputPageSize != null) {
			reportBuffer.append("InputPageSize...");
			reportBuffer.append(LINE_SEPARATOR);
			this.getInputPageSize().toReportString(indentLevel + 4, reportBuffer);
		} else {
			reportBuffer.append("InputPageSize = null");
		}
		reportBuffer.append(LINE_SEPARATOR);
		m_outputTray.fillReportBuffer(reportBuffer, indentLevel);
		reportBuffer.append(LINE_SEPARATOR);
		fillWithIndentation(reportBuffer, indentLevel);
		if (this.m_outputPageSize != null) {
			reportBuffer.append("OutputPageSize...");
			reportBuffer.append(LINE_SEPARATOR);
			this.getOutputPageSize().toReportString(indentLevel + 4, reportBuffer);
		} else {
			reportBuffer.append("OutputPageSize = null");
		}
		super.toReportString(indentLevel, reportBuffer);
		m_dcToString.exit();
		return reportBuffer;
	}

	/**
	 * super.clone gives a shallow copy that still points at this object's items. So each tray item
	 * is cloned with the copy as its new owner, and each non-null page size is cloned too. After
	 * that the copy shares none of these four objects with the original, and null page sizes
	 * simply stay null.
	 */
	public Object clone() throws CloneNotSupportedException {

		m_dcClone.entry();
		DefineFeedParmHandler cloned = (DefineFeedParmHandler) super.clone();

		cloned.m_inputTray = (com.selverix.d2e.parm.PropertyItemString) m_inputTray.clone(cloned);

		if (this.m_inputPageSize != null) {
			cloned.m_inputPageSize = (PageSizeParm) this.m_inputPageSize.clone();
		}
		cloned.m_outputTray = (com.selverix.d2e.parm.PropertyItemInt) m_outputTray.clone(cloned);

		if (this.m_outputPageSize != null) {
			cloned.m_outputPageSize = (PageSizeParm) this.m_outputPageSize.clone();
		}
		m_dcClone.exit();
		return cloned;
	}

	static final com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_InputTray;

	static {
		// Tray name property whose default and initial value are both the empty string, with the
		// ANY string type.
		PROPERTY_INFO_InputTray = new com.selverix.d2e.parm.PropertyInfoString("InputTray", 0,

		/* default value */
		"",

		/* description */
		"This parameter is used to associate a specific DefineFeed entry with a specific InputTray name (or Feed name) defined for the input document.  For example, if you transforming AFP into PCL, the AfpParser will be labeling each page with the AFP tray/feed name that would be used on the AFP printer.  If there two such trays defined in the AFP document (ex: TRAY1 and TRAY2), you can define two separate PclGenerator DefineFeed parameters to create the mappings to the desired PCL output tray(s) (one entry using InputTray=TRAY1, one entry using InputTray=TRAY2).  In addition, you can create a special default DefineFeed entry by specifying an InputTray name of  \"*\".  This default will be used when the PclGenerator does not have a specific entry matching the original input tray/feed of any page it receives from the parser.  If the Default \"*\" entry is not defined, the PclGenerator will the use the PCL paper source 1 and the original input page size.",

		/* m_stringType */
		com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY,

		/* m_value */
		"");
	}

	/**
	 * Owned by this handler; clone rebinds a copy of it to the cloned handler.
	 */
	protected PropertyItemString m_inputTray = new PropertyItemString(this, PROPERTY_INFO_InputTray);

	/**
	 * get the value for the InputTray parameter
	 * 
	 */
	public String getInputTray() {
		return m_inputTray.getValue();
	}

	/**
	 * set the value for the InputTray parameter
	 * 
	 * @parm inputTray the new value
	 */
	public void setInputTray(String inputTray) throws ParmException {
		m_inputTray.setValue(inputTray);
	}

	/**
	 * parse and set the inputTray parameter
	 */
	protected void parseInputTray(String args) throws ParmException {
		m_inputTray.parse(args);
	}

	/**
	 * indicates whether or not the inputTray parameter has its default value
	 * 
	 */
	public boolean isInputTrayDefaultValue() {
		return m_inputTray.isDefaultValue();
	}

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_InputPageSize;

	static {
		// Declares InputPageSize as a nested PageSizeParm object, with its subtypes resolved once
		// when the class is initialized.
		PROPERTY_INFO_InputPageSize = com.selverix.d2e.parm.PropertyInfo.newObject("InputPageSize", 0,
				"com.selverix.d2e.parm.PageSizeParm", resolveSubTypes("com.selverix.d2e.parm.PageSizeParm"),
				"Specifies the papersize to be associated with the InputTray.  The PclGenerator looks at this value if it was unable to resolve a matching DefineFeed entry for a given page's associated input tray, or it the given page does not have a specific input tray defined.");
	}

	/**
	 * Starts as a fresh PageSizeParm but can later be set to null through setInputPageSize or
	 * applyParmObjectByName.
	 */
	protected PageSizeParm m_inputPageSize = new PageSizeParm();

	/**
	 * get the value for the InputPageSize parameter
	 * 
	 */
	public PageSizeParm getInputPageSize() {
		// Logs entry and the returned value, which may be null.
		m_dcGetInputPageSize.entry();
		m_dcGetInputPageSize.exit(this.m_inputPageSize);
		return this.m_inputPageSize;
	}

	/**
	 * set the value for the InputPageSize parameter
	 * 
	 * @parm inputPageSize the new value
	 */
	public void setInputPageSize(PageSizeParm inputPageSize) {
		// Accepts null. A non-null page size takes this handler's current job variable resolver,
		// so it resolves values with the same resolver.
		m_dcSetInputPageSize.entry();
		this.m_inputPageSize = inputPageSize;
		if (this.m_inputPageSize != null) {
			this.m_inputPageSize.setPoJobVarResolver(this.getPoJobVarResolver());
		}
		m_dcSetInputPageSize.exit(inputPageSize);
	}

	static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_OutputTray;

	static {
		// Output tray property, limited to 1 through 39 inclusive, with 1 as its default value.
		PROPERTY_INFO_OutputTray = new com.selverix.d2e.parm.PropertyInfoInt("OutputTray", 0,

		/* default value */
		"1",

		/* description */
		"This parameter should be a numeric value between 1 and 39 (inclusive).  It specifies the PCL output tray that should be used for pages that are associated with this DefineFeed entry.",

		1,

		/* m_min */
		1,

		/* m_max */
		39,

		/* m_defaultValue */
		"1",

		/* m_minSize */
		1);
	}

	/**
	 * Owned by this handler; clone rebinds a copy of it to the cloned handler.
	 */
	protected PropertyItemInt m_outputTray = new PropertyItemInt(this, PROPERTY_INFO_OutputTray);

	/**
	 * get the value for the OutputTray parameter
	 * 
	 */
	public int getOutputTray() {
		return m_outputTray.getValue();
	}

	/**
	 * set the value for the OutputTray parameter
	 * 
	 * @parm outputTray the new value
	 */
	public void setOutputTray(int outputTray) throws ParmException {
		m_outputTray.setValue(outputTray);
	}

	/**
	 * parse and set the outputTray parameter
	 */
	protected void parseOutputTray(String args) throws ParmException {
		m_outputTray.parse(args);
	}

	/**
	 * indicates whether or not the outputTray parameter has its default value
	 * 
	 */
	public boolean isOutputTrayDefaultValue() {
		return m_outputTray.isDefaultValue();
	}

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_OutputPageSize;

	static {
		PROPERTY_INFO_OutputPageSize = com.selverix.d2e.parm.PropertyInfo
				.newObject(
						"OutputPageSize",
						0,
						"com.selverix.d2e.parm.PageSizeParm",
						resolveSubTypes("com.selverix.d2e.parm.PageSizeParm"),
						"This parameter specifies the page size that should be applied to PCL pages that are associated with this DefineFeed entry.");
	}

	/**
	 * Like the input page size, this may be replaced by null through its setter.
	 */
	protected PageSizeParm m_outputPageSize = new PageSizeParm();

	/**
	 * get the value for the OutputPageSize parameter
	 * 
	 */
	public PageSizeParm getOutputPageSize() {
		m_dcGetOutputPageSize.entry();
		m_dcGetOutputPageSize.exit(this.m_outputPageSize);
		return this.m_outputPageSize;
	}

	/**
	 * set the value for the OutputPageSize parameter
	 * 
	 * @parm outputPageSize the new value
	 */
	public void setOutputPageSize(PageSizeParm outputPageSize) {
		m_dcSetOutputPageSize.entry();
		this.m_outputPageSize = outputPageSize;
		if (this.m_outputPageSize != null) {
			this.m_outputPageSize.setPoJobVarResolver(this.getPoJobVarResolver());
		}
		m_dcSetOutputPageSize.exit(outputPageSize);
	}

	/**
	 * Trays are returned as their value strings and page sizes as the objects themselves. A null
	 * result, whether from an unknown name or a null page size, sends the lookup to the
	 * superclass.
	 */
	public Object getParmByName(String parmName) {

		Object rc = null;
		if (parmName.equalsIgnoreCase("inputTray")) {
			rc = this.m_inputTray.getValueAsString();
		} else if (parmName.equalsIgnoreCase("inputPageSize")) {
			rc = this.m_inputPageSize;
		} else if (parmName.equalsIgnoreCase("outputTray")) {
			rc = this.m_outputTray.getValueAsString();
		} else if (parmName.equalsIgnoreCase("outputPageSize")) {
			rc = this.m_outputPageSize;
		}
		if (rc == null)
			rc = super.getParmByName(parmName);
		return rc;
	}

	/**
	 * Unlike getParmByName, this does not defer to the superclass, and trays come back in
	 * unresolved form.
	 */
	public Object getUnresolvedValueByName(String parmName) {

		// set to null in case parameter not found
		Object rc = null;
		if (parmName.equalsIgnoreCase("inputTray")) {
			rc = this.m_inputTray.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("inputPageSize")) {
			rc = this.m_inputPageSize;
		} else if (parmName.equalsIgnoreCase("outputTray")) {
			rc = this.m_outputTray.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("outputPageSize")) {
			rc = this.m_outputPageSize;
		}
		return rc;
	}

	/**
	 * Declared after all four property static blocks, and static initializers run in text order.
	 * So when this builds DefineFeedParmInfo, whose property array reads those fields, they are
	 * already set.
	 */
	public static final DefineFeedParmInfo PARM_INFO = new DefineFeedParmInfo();

	public com.selverix.d2e.parm.IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Returns the static descriptor for the four names, matched case-insensitively. Other names go
	 * to the superclass.
	 */
	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String parmName) {
		com.selverix.d2e.parm.PropertyInfo info = null;

		if (parmName.equalsIgnoreCase("inputTray")) {
			info = PROPERTY_INFO_InputTray;
		} else if (parmName.equalsIgnoreCase("inputPageSize")) {
			info = PROPERTY_INFO_InputPageSize;
		} else if (parmName.equalsIgnoreCase("outputTray")) {
			info = PROPERTY_INFO_OutputTray;
		} else if (parmName.equalsIgnoreCase("outputPageSize")) {
			info = PROPERTY_INFO_OutputPageSize;
		}

		if (info == null)
			info = super.getParmInfoByName(parmName);
		return info;
	}

	public boolean isStandardStyle() {
		return true;
	}

	/**
	 * Only the two page sizes are nested parameter objects. A null one, like an unknown name,
	 * defers to the superclass.
	 */
	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name) {

		com.selverix.d2e.parm.ParmHandler rc = null;

		if (name.equalsIgnoreCase("inputPageSize")) {
			rc = m_inputPageSize;
		} else if (name.equalsIgnoreCase("outputPageSize")) {
			rc = m_outputPageSize;
		}
		if (rc == null) {
			rc = super.getParmObjectByName(name);
		}
		return rc;
	}

	/**
	 * Casts to PageSizeParm, so another handler type under these names raises ClassCastException.
	 * Going through the setters also passes the job variable resolver on.
	 */
	public void applyParmObjectByName(String parmName, com.selverix.d2e.parm.ParmHandler parmObject) throws ParmException {

		if (parmName.equalsIgnoreCase("inputPageSize")) {
			this.setInputPageSize((PageSizeParm) parmObject);
		} else if (parmName.equalsIgnoreCase("outputPageSize")) {
			this.setOutputPageSize((PageSizeParm) parmObject);
		} else {
			super.applyParmObjectByName(parmName, parmObject);
		}
	}

	/**
	 * Element name that toWriter uses when no node is given.
	 */
	public String getParmDefaultNode() {
		return "DefineFeed";
	}

	/*
	 * Override setPoJobVarResolver
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
		// The superclass gets the resolver first. Then each non-null page size gets it too, so
		// nested values resolve with the same resolver as this handler.
		super.setPoJobVarResolver(jobVarResolver);
		if (m_inputPageSize != null)
			m_inputPageSize.setPoJobVarResolver(jobVarResolver);
		if (m_outputPageSize != null)
			m_outputPageSize.setPoJobVarResolver(jobVarResolver);
	}

}
