/*
 * Holds five line-segment join settings as property items owned by this handler: an on/off flag,
 * an integer gap threshold, and three enumerated choices for the join algorithm and for how
 * bounding boxes are merged. Every generic handler operation works on those items first and then
 * on the ParmHandler superclass. These operations are name-based set and get, XML output, default
 * checks, equality, reporting and cloning. Values come in through typed setters, or as strings
 * through setParmByName, which passes them to each item's parse method. Initialization always
 * resets the items before the superclass state.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only subclasses are created. The preferred-defaults contract of
 * IHasPreferredDefaults is met by initPreferredDefaults together with init(boolean).
 */
public abstract class XifLineSegmentJoinParmHandler extends ParmHandler implements IHasPreferredDefaults {

	/**
	 * One debug context per traced method; each traced method brackets its work with entry and
	 * exit on its own context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug
			.getDC("com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParmHandler.writeXml");

	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParmHandler.toString");

	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParmHandler.clone");

	/**
	 * Applied to the writer in toWriter just before the element is started, so the attribute
	 * layout holds for this element's attributes.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers have already created the five items when this body runs, so privateInit
	 * can reset them.
	 */
	public XifLineSegmentJoinParmHandler() {
		super();
		privateInit(false);
	}

	/**
	 * Resets every item to its ordinary default, then lets the superclass reset its own state.
	 */
	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);
		super.init();

		dc.exit();
	}
	
	/**
	 * useDefaults selects preferred defaults for the items that support them; the other items get
	 * a plain reset.
	 */
	public void init(boolean useDefaults) {
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(useDefaults);

		// Any exception from the superclass's preferred-default init falls back to its plain init,
		// so this method never fails because of that step.
		try {
			super.init(useDefaults);
		} catch (Exception e) {
			super.init();
		}

		// Runs the item reset a second time after the superclass init, so the items end on their
		// preferred defaults whatever the superclass init did before.
		if (useDefaults) {
			privateInit(useDefaults);
		}

		dc.exit();
	}

	/**
	 * Touches only the items that report handlesPreferredDefaults; the others keep their current
	 * values. A failure in the superclass step is ignored.
	 */
	protected void initPreferredDefaults() {
		if (m_enabled.handlesPreferredDefaults()) {
			m_enabled.init(true);
		}
		if (m_threshold.handlesPreferredDefaults()) {
			m_threshold.init(true);
		}
		if (m_joinAlgorithm.handlesPreferredDefaults()) {
			m_joinAlgorithm.init(true);
		}
		if (m_bboxOverlapMethod.handlesPreferredDefaults()) {
			m_bboxOverlapMethod.init(true);
		}
		if (m_bboxGapMethod.handlesPreferredDefaults()) {
			m_bboxGapMethod.init(true);
		}
		try {
			super.init(true);
		} catch (Exception e) {
		}
	}
	
	/**
	 * For each item, init(useDefaults) is used when the item handles preferred defaults and init()
	 * otherwise. Either way the item's value is reset.
	 */
	private void privateInit(boolean useDefaults) {
		if (m_enabled.handlesPreferredDefaults()) {
			m_enabled.init(useDefaults);
		} else {
			m_enabled.init();
		}
		if (m_threshold.handlesPreferredDefaults()) {
			m_threshold.init(useDefaults);
		} else {
			m_threshold.init();
		}
		if (m_joinAlgorithm.handlesPreferredDefaults()) {
			m_joinAlgorithm.init(useDefaults);
		} else {
			m_joinAlgorithm.init();
		}
		if (m_bboxOverlapMethod.handlesPreferredDefaults()) {
			m_bboxOverlapMethod.init(useDefaults);
		} else {
			m_bboxOverlapMethod.init();
		}
		if (m_bboxGapMethod.handlesPreferredDefaults()) {
			m_bboxGapMethod.init(useDefaults);
		} else {
			m_bboxGapMethod.init();
		}

	}

	/**
	 * Names are matched without regard to case, so "threshold" and "THRESHOLD" both reach
	 * parseThreshold. Any other name goes to the superclass, which may throw ParmException for
	 * names it also does not know.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		// The level check keeps the message string from being built when level 5 logging is off.
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}
		if (name.equalsIgnoreCase("Enabled")) {
			parseEnabled(value);
		} else if (name.equalsIgnoreCase("Threshold")) {
			parseThreshold(value);
		} else if (name.equalsIgnoreCase("JoinAlgorithm")) {
			parseJoinAlgorithm(value);
		} else if (name.equalsIgnoreCase("BboxOverlapMethod")) {
			parseBboxOverlapMethod(value);
		} else if (name.equalsIgnoreCase("BboxGapMethod")) {
			parseBboxGapMethod(value);
		} else {
			super.setParmByName(name, value);
		}

		dc.exit();
	}

	/**
	 * An empty or null node name falls back to "XifLineSegmentJoin". When writeClassName is true, the
	 * concrete class name is written with the element so a reader can rebuild the right subclass.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws IOException {
		String actualNode;
		if (node != null && node.length() != 0) {
			actualNode = node;
		} else {
			actualNode = getParmDefaultNode();
		}
		// The tips must be set before startElement so that they govern how this element's
		// attributes are laid out.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName) {
			writer.startElement(actualNode, getClass().getName());
		} else {
			writer.startElement(actualNode);
		}
		// Attributes are written while the element is open, then child objects, then the element
		// is closed. Changing this order would put attributes after child content.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(actualNode);
	}

	/**
	 * An attribute is written when the writer asks for defaults, when the item holds an unresolved
	 * expression, or when the value differs from its default. For example, a threshold of 0 with
	 * no expression and a writer that does not want defaults writes no threshold attribute. The
	 * unresolved form is written so that expressions are kept when read back.
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		boolean wantDefaults = writer.wantsDefaults();
		if (wantDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue()) {
			writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
		}
		if (wantDefaults || m_threshold.isResolvable() || !isThresholdDefaultValue()) {
			writer.writePrimativeAsAttribute("threshold", m_threshold.getUnresolvedValue());
		}
		if (wantDefaults || m_joinAlgorithm.isResolvable() || !isJoinAlgorithmDefaultValue()) {
			writer.writePrimativeAsAttribute("joinAlgorithm", m_joinAlgorithm.getUnresolvedValue());
		}
		if (wantDefaults || m_bboxOverlapMethod.isResolvable() || !isBboxOverlapMethodDefaultValue()) {
			writer.writePrimativeAsAttribute("bboxOverlapMethod", m_bboxOverlapMethod.getUnresolvedValue());
		}
		if (wantDefaults || m_bboxGapMethod.isResolvable() || !isBboxGapMethodDefaultValue()) {
			writer.writePrimativeAsAttribute("bboxGapMethod", m_bboxGapMethod.getUnresolvedValue());
		}
		// The superclass attributes follow this class's five attributes on the same element.
		super.writePrimatives(writer);
	}

	/**
	 * This handler has no child objects of its own, so only the superclass objects are written.
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		@SuppressWarnings("unused")
		int wantDefaults = writer.wantsDefaultObjects() ? 1 : 0;
		super.writeObjects(writer);
	}

	/**
	 * True only when all five items sit at their defaults and the superclass also reports default.
	 * The first item that differs ends the check.
	 */
	public boolean isDefault() {
		if (!isEnabledDefaultValue())
			return false;
		if (!isThresholdDefaultValue())
			return false;
		if (!isJoinAlgorithmDefaultValue())
			return false;
		if (!isBboxOverlapMethodDefaultValue())
			return false;
		if (!isBboxGapMethodDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * Any subclass instance can match. The five items are compared in declaration order before the
	 * superclass fields.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof XifLineSegmentJoinParmHandler))
			return false;

		XifLineSegmentJoinParmHandler xljph = (XifLineSegmentJoinParmHandler) obj;

		if (!m_enabled.equals(xljph.m_enabled))
			return false;
		if (!m_threshold.equals(xljph.m_threshold))
			return false;
		if (!m_joinAlgorithm.equals(xljph.m_joinAlgorithm))
			return false;
		if (!m_bboxOverlapMethod.equals(xljph.m_bboxOverlapMethod))
			return false;
		if (!m_bboxGapMethod.equals(xljph.m_bboxGapMethod))
			return false;

		if (!super.equals(obj))
			return false;

		return true;
	}

	/**
	 * Uses a fresh buffer for each call and returns its text.
	 */
	public String toReportString(int indent) {
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * The five item entries are separated by line separators, with no separator after the last
	 * item. The superclass output is then appended to the same buffer, which is returned so calls
	 * can be chained.
	 */
	public StringBuffer toReportString(int indent, StringBuffer tsb) {
		DebugContext dc = m_dcToString;
		dc.entry();

		m_enabled.fillReportBuffer(tsb, indent);
		tsb.append(LINE_SEPARATOR);

		m_threshold.fillReportBuffer(tsb, indent);
		tsb.append(LINE_SEPARATOR);

		m_joinAlgorithm.fillReportBuffer(tsb, indent);
		tsb.append(LINE_SEPARATOR);

		m_bboxOverlapMethod.fillReportBuffer(tsb, indent);
		tsb.append(LINE_SEPARATOR);

		m_bboxGapMethod.fillReportBuffer(tsb, indent);


		super.toReportString(indent, tsb);

		dc.exit();
		return tsb;
	}

	/**
	 * Each item field on the copy is replaced with the item cloned against the copy, so the copy's
	 * items are tied to the copy and not to this handler.
	 */
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();
		XifLineSegmentJoinParmHandler c = (XifLineSegmentJoinParmHandler) super.clone();

		c.m_enabled = (PropertyItemBoolean) m_enabled.clone(c);
		c.m_threshold = (PropertyItemInt) m_threshold.clone(c);
		c.m_joinAlgorithm = (PropertyItemEnum_JoinAlgorithm) m_joinAlgorithm.clone(c);
		c.m_bboxOverlapMethod = (PropertyItemEnum_BboxOverlapMethod) m_bboxOverlapMethod.clone(c);
		c.m_bboxGapMethod = (PropertyItemEnum_BboxGapMethod) m_bboxGapMethod.clone(c);

		dc.exit();
		return c;
	}

	/**
	 * Shared metadata for the Enabled flag, with a default of false. It is also returned by
	 * getParmInfoByName for "enabled".
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
		new PropertyInfoBoolean("Enabled", 0,
			"false",
			"If true, enables the joining of two word fragments into a single XifTextElement.",
			false,
			"false",
			false);
	/**
	 * The item is created with this handler as its owner, so it belongs to this instance alone.
	 */
	protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

	/**
	 * Obtain current setting for Enabled
	 */
	public boolean getEnabled() {
		return m_enabled.getValue();
	}

	/**
	 * Set new setting for Enabled
	 *
	 * @param pNewValue New Enabled value
	 */
	public void setEnabled(boolean pNewValue) throws ParmException {
		m_enabled.setValue(pNewValue);
	}

	/**
	 * String entry point used by setParmByName; typed callers use setEnabled instead.
	 */
	protected void parseEnabled(String pNewValue) throws ParmException {
		m_enabled.parse(pNewValue);
	}

	public boolean isEnabledDefaultValue() {
		return m_enabled.isDefaultValue();
	}

	/**
	 * Shared metadata for the threshold, which is measured in Xif units at 72000 per inch. For
	 * example, 720 units is one hundredth of an inch, and the default of 0 joins only segments
	 * whose end and start points meet.
	 */
	static final PropertyInfoInt PROPERTY_INFO_Threshold =
		new PropertyInfoInt("Threshold", 0,
			"0",
			"The number of Xif Units (72000 dpi) below which line segments are joined. If set to 0, then lines are joined when the "
				+ "end point of one line is the beginning point of the next line.",
			0, 0, Integer.MAX_VALUE, "0", 0);
	/**
	 * Integer item owned by this handler; getThreshold and setThreshold go through it.
	 */
	protected PropertyItemInt m_threshold = new PropertyItemInt(this, PROPERTY_INFO_Threshold);

	/**
	 * Obtain current setting for Threshold
	 */
	public int getThreshold() {
		return m_threshold.getValue();
	}

	/**
	 * Set new setting for Threshold
	 *
	 * @param pNewValue New Threshold value
	 */
	public void setThreshold(int pNewValue) throws ParmException {
		m_threshold.setValue(pNewValue);
	}

	protected void parseThreshold(String pNewValue) throws ParmException {
		m_threshold.parse(pNewValue);
	}

	public boolean isThresholdDefaultValue() {
		return m_threshold.isDefaultValue();
	}

	/**
	 * Enumerated metadata naming the allowed strings Optimized and Precise, with Optimized as the
	 * default. The typed item below keeps its own default, which matches this one.
	 */
	static final PropertyInfo PROPERTY_INFO_JoinAlgorithm =
		PropertyInfo.newEnum(
			"JoinAlgorithm",
			0,
			new String[] { "Optimized", "Precise" },
			"com.selverix.d2e.transform.common.xif.parm.JoinAlgorithmEnum",
			"Optimized",
			"This parameter specifies the technique to be used to identify line elements that need to be joined. "
				+ "When the value is \"Optimized\", elements will be inspected as they are added to the XifPage (usually by a parser component) to see if they are within the join threshold of their "
				+ "neighboring elements.  Many documents are constructed in a manner that will support this algorithm.  However, some documents are constructed in a more random manner. "
				+ " In those cases, it may be required to use the \"Precise\" parameter.  This algorithm will be executed after all elements have been added to the page.  It will then "
				+ "sort all of the elements based on their bounding box locations and attempt to join the elements. "
				+ "While the \"Precise\" algorithim is more accurate, it will impact performance for documents with complex pages.",
			"Optimized");
	/**
	 * Uses the private typed item, so getJoinAlgorithm returns a JoinAlgorithmEnum and not a
	 * string.
	 */
	protected PropertyItemEnum_JoinAlgorithm m_joinAlgorithm = new PropertyItemEnum_JoinAlgorithm(this, PROPERTY_INFO_JoinAlgorithm);

	/**
	 * Obtain current setting for JoinAlgorithm
	 */
	public JoinAlgorithmEnum getJoinAlgorithm() {
		return m_joinAlgorithm.getValue();
	}

	/**
	 * Set new setting for JoinAlgorithm
	 *
	 * @param pNewValue New JoinAlgorithm value
	 */
	public void setJoinAlgorithm(JoinAlgorithmEnum pNewValue) throws ParmException {
		m_joinAlgorithm.setValue(pNewValue);
	}

	protected void parseJoinAlgorithm(String pNewValue) throws ParmException {
		m_joinAlgorithm.parse(pNewValue);
	}

	/**
	 * Goes through the item's isDefault, which reads the value through getValue.
	 */
	public boolean isJoinAlgorithmDefaultValue() {
		return m_joinAlgorithm.isDefault();
	}

	/**
	 * Stores the enum in m_value; the inherited m_resolvable holds a pending expression when one
	 * is set. getValue calls resolveAndParse before returning m_value, and parseResolvedString
	 * converts text into the enum with JoinAlgorithmEnum.parseString.
	 */
	private class PropertyItemEnum_JoinAlgorithm extends PropertyItemPrimitive {
		private JoinAlgorithmEnum m_value = JoinAlgorithmEnum.OPTIMIZED;

		PropertyItemEnum_JoinAlgorithm(ParmHandler owner, PropertyInfo info) {
			super(owner, info);
		}

		/**
		 * Clearing m_resolvable makes later string reads report the reset value and not an old
		 * expression.
		 */
		public void init() {
			m_resolvable = null;
			m_value = JoinAlgorithmEnum.OPTIMIZED;
		}

		public void init(boolean isDefault) {
			m_resolvable = null;
			if (isDefault) {
				m_value = JoinAlgorithmEnum.OPTIMIZED;
			} else {
				m_value = JoinAlgorithmEnum.OPTIMIZED;
			}
		}

		/**
		 * Compares the value returned by getValue with OPTIMIZED by reference.
		 */
		public boolean isDefault() {
			return (getValue() == JoinAlgorithmEnum.OPTIMIZED);
		}

		protected void parseResolvedString(String pNewValue) throws ParmException {
			m_value = JoinAlgorithmEnum.parseString(pNewValue);
		}

		public JoinAlgorithmEnum getValue() {
			resolveAndParse();
			return m_value;
		}

		/**
		 * A pending expression takes precedence over the stored enum, so getParmByName returns the
		 * expression text while one is set.
		 */
		public String getValueAsString() {
			String obj;
			if (m_resolvable != null) {
				obj = m_resolvable.toString();
			} else {
				obj = m_value.toString();
			}
			return obj;
		}

		/**
		 * Setting a typed value drops any pending expression, so reads return exactly this value.
		 */
		public void setValue(JoinAlgorithmEnum pNewValue) {
			m_resolvable = null;
			m_value = pNewValue;
		}

		/**
		 * Only another item of the same type can be equal; any other object gives false.
		 */
		public boolean equals(Object obj) {
			boolean equal = false;

			if (obj instanceof PropertyItemEnum_JoinAlgorithm) {
				PropertyItemEnum_JoinAlgorithm union = (PropertyItemEnum_JoinAlgorithm) obj;
				equal = ((union.getValue() == getValue()) || (m_value.equals(union.m_value.toString())));
			}

			return equal;
		}
	}

	/**
	 * Enumerated metadata with the allowed strings Combine and Trim, and Trim as the default. It
	 * applies when neighbouring bounding boxes overlap, where the threshold plays no part.
	 */
	static final PropertyInfo PROPERTY_INFO_BboxOverlapMethod =
		PropertyInfo.newEnum(
			"BboxOverlapMethod",
			0,
			new String[] { "Combine", "Trim" },
			"com.selverix.d2e.transform.common.xif.parm.BboxOverlapMethodEnum",
			"Trim",
			"This parameter specifies the method to be used when the bounding box of two neighboring elements overlap each other.  "
				+ "In this scenario, the threshold value is not needed because there is no gap between the elements.  "
				+ "The value of \"Trim\" will result in the joined element's bounding box width to be less than the combined widths of each of the orignal elements.  "
				+ "The value of \"Combine\" will result in the joined element's bounding box being the exact combined width of the original elements."
				,
			"Trim");
	protected PropertyItemEnum_BboxOverlapMethod m_bboxOverlapMethod = new PropertyItemEnum_BboxOverlapMethod(this, PROPERTY_INFO_BboxOverlapMethod);

	/**
	 * Obtain current setting for BboxOverlapMethod
	 */
	public BboxOverlapMethodEnum getBboxOverlapMethod() {
		return m_bboxOverlapMethod.getValue();
	}

	/**
	 * Set new setting for BboxOverlapMethod
	 *
	 * @param pNewValue New BboxOverlapMethod value
	 */
	public void setBboxOverlapMethod(BboxOverlapMethodEnum pNewValue) throws ParmException {
		m_bboxOverlapMethod.setValue(pNewValue);
	}

	protected void parseBboxOverlapMethod(String pNewValue) throws ParmException {
		m_bboxOverlapMethod.parse(pNewValue);
	}

	public boolean isBboxOverlapMethodDefaultValue() {
		return m_bboxOverlapMethod.isDefault();
	}

	/**
	 * Same structure as the join algorithm item, but holds a BboxOverlapMethodEnum whose reset and
	 * default value is TRIM.
	 */
	private class PropertyItemEnum_BboxOverlapMethod extends PropertyItemPrimitive {
		private BboxOverlapMethodEnum m_value = BboxOverlapMethodEnum.TRIM;

		PropertyItemEnum_BboxOverlapMethod(ParmHandler owner, PropertyInfo info) {
			super(owner, info);
		}

		public void init() {
			m_resolvable = null;
			m_value = BboxOverlapMethodEnum.TRIM;
		}

		/**
		 * Leaves TRIM as the value whichever flag is passed, and drops any pending expression.
		 */
		public void init(boolean isDefault) {
			m_resolvable = null;
			if (isDefault) {
				m_value = BboxOverlapMethodEnum.TRIM;
			} else {
				m_value = BboxOverlapMethodEnum.TRIM;
			}
		}

		public boolean isDefault() {
			return (getValue() == BboxOverlapMethodEnum.TRIM);
		}

		protected void parseResolvedString(String pNewValue) throws ParmException {
			m_value = BboxOverlapMethodEnum.parseString(pNewValue);
		}

		public BboxOverlapMethodEnum getValue() {
			resolveAndParse();
			return m_value;
		}

		/**
		 * A pending expression takes precedence over the stored enum value.
		 */
		public String getValueAsString() {
			String obj;
			if (m_resolvable != null) {
				obj = m_resolvable.toString();
			} else {
				obj = m_value.toString();
			}
			return obj;
		}

		public void setValue(BboxOverlapMethodEnum pNewValue) {
			m_resolvable = null;
			m_value = pNewValue;
		}

		public boolean equals(Object obj) {
			boolean equal = false;

			if (obj instanceof PropertyItemEnum_BboxOverlapMethod) {
				PropertyItemEnum_BboxOverlapMethod union = (PropertyItemEnum_BboxOverlapMethod) obj;
				equal = ((union.getValue() == getValue()) || (m_value.equals(union.m_value.toString())));
			}

			return equal;
		}
	}

	/**
	 * Enumerated metadata with the allowed strings Fill and Combine, and Combine as the default.
	 * For boxes 100 and 200 wide with a 30-unit gap, Combine gives a joined width of 300 and Fill
	 * gives 330.
	 */
	static final PropertyInfo PROPERTY_INFO_BboxGapMethod =
		PropertyInfo.newEnum(
			"BboxGapMethod",
			0,
			new String[] { "Fill", "Combine" },
			"com.selverix.d2e.transform.common.xif.parm.BboxGapMethodEnum",
			"Combine",
			"This parameter specifies the method to be used when the bounding box of two neighboring elements have a gap between them that is within the specified threshold. "
				+ " When using the value of \"Combine\", the joined element's bounding box is calculated from the sum of the widths from each of the two original bounding boxes "
				+ "(Ex: joinBboxWidth = bboxWidth1 + bboxWidth2).  When using the value of \"Fill\", the width of the new bounding box is calculated from the sum of the widths from each of the "
				+ "two existing bounding boxes as well as the distance between the elements (Ex: joinBboxWidth = bboxWidth1 + gapAmount + bboxWidth2)",
			"Combine");
	protected PropertyItemEnum_BboxGapMethod m_bboxGapMethod = new PropertyItemEnum_BboxGapMethod(this, PROPERTY_INFO_BboxGapMethod);

	/**
	 * Obtain current setting for BboxGapMethod
	 */
	public BboxGapMethodEnum getBboxGapMethod() {
		return m_bboxGapMethod.getValue();
	}

	/**
	 * Set new setting for BboxGapMethod
	 *
	 * @param pNewValue New BboxGapMethod value
	 */
	public void setBboxGapMethod(BboxGapMethodEnum pNewValue) throws ParmException {
		m_bboxGapMethod.setValue(pNewValue);
	}

	protected void parseBboxGapMethod(String pNewValue) throws ParmException {
		m_bboxGapMethod.parse(pNewValue);
	}

	public boolean isBboxGapMethodDefaultValue() {
		return m_bboxGapMethod.isDefault();
	}

	/**
	 * Same structure as the other enum items, holding a BboxGapMethodEnum whose reset and default
	 * value is COMBINE.
	 */
	private class PropertyItemEnum_BboxGapMethod extends PropertyItemPrimitive {
		private BboxGapMethodEnum m_value = BboxGapMethodEnum.COMBINE;

		PropertyItemEnum_BboxGapMethod(ParmHandler owner, PropertyInfo info) {
			super(owner, info);
		}

		public void init() {
			m_resolvable = null;
			m_value = BboxGapMethodEnum.COMBINE;
		}

		public void init(boolean isDefault) {
			m_resolvable = null;
			if (isDefault) {
				m_value = BboxGapMethodEnum.COMBINE;
			} else {
				m_value = BboxGapMethodEnum.COMBINE;
			}
		}

		/**
		 * The value is read through getValue, so any pending expression is resolved before the
		 * comparison.
		 */
		public boolean isDefault() {
			return (getValue() == BboxGapMethodEnum.COMBINE);
		}

		protected void parseResolvedString(String pNewValue) throws ParmException {
			m_value = BboxGapMethodEnum.parseString(pNewValue);
		}

		public BboxGapMethodEnum getValue() {
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString() {
			String obj;
			if (m_resolvable != null) {
				obj = m_resolvable.toString();
			} else {
				obj = m_value.toString();
			}
			return obj;
		}

		/**
		 * Drops any pending expression so that the typed value is what later reads return.
		 */
		public void setValue(BboxGapMethodEnum pNewValue) {
			m_resolvable = null;
			m_value = pNewValue;
		}

		public boolean equals(Object obj) {
			boolean equal = false;

			if (obj instanceof PropertyItemEnum_BboxGapMethod) {
				PropertyItemEnum_BboxGapMethod union = (PropertyItemEnum_BboxGapMethod) obj;
				equal = ((union.getValue() == getValue()) || (m_value.equals(union.m_value.toString())));
			}

			return equal;
		}
	}

	/**
	 * Returns the string form of an item, which is the expression text if one is pending. Unknown
	 * names, and known names whose item returns null, are passed on to the superclass.
	 */
	public Object getParmByName(String name) {
		Object obj = null;
		if (name.equalsIgnoreCase("enabled")) {
			obj = m_enabled.getValueAsString();
		} else if (name.equalsIgnoreCase("threshold")) {
			obj = m_threshold.getValueAsString();
		} else if (name.equalsIgnoreCase("joinAlgorithm")) {
			obj = m_joinAlgorithm.getValueAsString();
		} else if (name.equalsIgnoreCase("bboxOverlapMethod")) {
			obj = m_bboxOverlapMethod.getValueAsString();
		} else if (name.equalsIgnoreCase("bboxGapMethod")) {
			obj = m_bboxGapMethod.getValueAsString();
		}

		if (obj == null) {
			obj = super.getParmByName(name);
		}

		return obj;
	}

	/**
	 * Covers only these five names; any other name returns null without asking the superclass.
	 */
	public Object getUnresolvedValueByName(String name) {
		String obj = null;
		if (name.equalsIgnoreCase("enabled")) {
			obj = m_enabled.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("threshold")) {
			obj = m_threshold.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("joinAlgorithm")) {
			obj = m_joinAlgorithm.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("bboxOverlapMethod")) {
			obj = m_bboxOverlapMethod.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("bboxGapMethod")) {
			obj = m_bboxGapMethod.getUnresolvedValue();
		}

		return obj;
	}

	/**
	 * One metadata object shared by every instance and returned by getParmInfo.
	 */
	public static final XifLineSegmentJoinParmInfo PARM_INFO = new XifLineSegmentJoinParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Matches names without regard to case against the five static metadata objects, and passes
	 * any other name to the superclass.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo info = null;
		if (name.equalsIgnoreCase("enabled")) {
			info = PROPERTY_INFO_Enabled;
		} else if (name.equalsIgnoreCase("threshold")) {
			info = PROPERTY_INFO_Threshold;
		} else if (name.equalsIgnoreCase("joinAlgorithm")) {
			info = PROPERTY_INFO_JoinAlgorithm;
		} else if (name.equalsIgnoreCase("bboxOverlapMethod")) {
			info = PROPERTY_INFO_BboxOverlapMethod;
		} else if (name.equalsIgnoreCase("bboxGapMethod")) {
			info = PROPERTY_INFO_BboxGapMethod;
		}

		if (info == null) {
			info = super.getParmInfoByName(name);
		}

		return info;
	}

	public boolean isStandardStyle() {
		return true;
	}

	/**
	 * This handler declares no nested handlers of its own, so every lookup goes to the superclass.
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler info = null;

		if (info == null) {
			info = super.getParmObjectByName(name);
		}

		return info;
	}

	public void applyParmObjectByName(String pName, ParmHandler pHandler) throws ParmException {
		super.applyParmObjectByName(pName, pHandler);
	}

	/**
	 * Element name that toWriter uses when the caller passes a null or empty node name.
	 */
	public String getParmDefaultNode() {
		return "XifLineSegmentJoin";
	}

	/**
	 * Only passes the resolver to the superclass; this class keeps no reference to it.
	 */
	public void setPoJobVarResolver(JobVarResolver r) {
		super.setPoJobVarResolver(r);
	}

}
