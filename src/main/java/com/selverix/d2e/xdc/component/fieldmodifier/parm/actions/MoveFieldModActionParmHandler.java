/*
 * Holds the four settings of a field move action (move type, reference point, and X and Y
 * positions) as property items, layered over the inherited action parameters. Most operations,
 * including initialization, attribute writing, default checks, equality, report text and cloning,
 * handle these four items first in a fixed order and then defer to the parent, so the parent's
 * parameters come after the local ones. Name lookups ignore case and fall back to the parent when
 * no local name matches. The two enum properties are private inner item classes that keep a typed
 * value beside an optional unresolved string.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm Handler for MoveFieldModAction
 * <p>
 * Provides access to the parameters of the movefieldmodaction element.
 * @xtag.autodoc.tag.tagname movefieldmodaction
 * @xtag.autodoc.tag.description Entries for moving fields
 */
public abstract class MoveFieldModActionParmHandler extends FieldModActionParm implements IHasPreferredDefaults {

	// Useful constants
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParmHandler.clone");

	//class constructors
	public MoveFieldModActionParmHandler() {
		super();
		// By this point super() has returned and the item field initializers have run, so the four
		// items exist and can be reset to their plain defaults.
		privateInit(false);
	}


	// ***** Initializing *****

	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();
		// Local items are reset before the parent resets its own parameters.
		privateInit(false);
		super.init();
		dc.exit();
		return;
	}

	/**
	 * Resets the local items, then asks the parent to use the same mode. If the parent's boolean
	 * init throws any exception, the plain parent init is used instead.
	 */
	public void init(boolean usePreferredDefaultValues) {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(usePreferredDefaultValues);
		try {
			super.init(usePreferredDefaultValues);
		} catch (Exception e) {
			super.init();
		}
		// With preferred defaults on, the local items are reset again after the parent has run, so
		// their final state comes from privateInit rather than from anything the parent did.
		if (usePreferredDefaultValues) {
			privateInit(usePreferredDefaultValues);
		}
		dc.exit();
		return;
	}

	/**
	 * Unlike privateInit, items that do not handle preferred defaults are left untouched here. Any
	 * exception from the parent's preferred-default init is swallowed, so this method does not
	 * fail because of the parent.
	 */
	protected void initPreferredDefaults() {
		if (m_moveType.handlesPreferredDefaults()) {
			m_moveType.init(true);
		}
		if (m_referencePoint.handlesPreferredDefaults()) {
			m_referencePoint.init(true);
		}
		if (m_positionX.handlesPreferredDefaults()) {
			m_positionX.init(true);
		}
		if (m_positionY.handlesPreferredDefaults()) {
			m_positionY.init(true);
		}
		try {
			super.init(true);
		} catch (Exception e) {	// ignored
		}
		return;
	}

	/**
	 * Every item is reset: items that handle preferred defaults receive the flag, and the others
	 * get their plain init. For the two enum items, either path ends at RELATIVE or TOPLEFT,
	 * because their init methods set those values whatever the flag is.
	 */
	private void privateInit(boolean usePreferredDefaultValues) {
		if (m_moveType.handlesPreferredDefaults()) {
			m_moveType.init(usePreferredDefaultValues);
		} else {
			m_moveType.init();
		}
		if (m_referencePoint.handlesPreferredDefaults()) {
			m_referencePoint.init(usePreferredDefaultValues);
		} else {
			m_referencePoint.init();
		}
		if (m_positionX.handlesPreferredDefaults()) {
			m_positionX.init(usePreferredDefaultValues);
		} else {
			m_positionX.init();
		}
		if (m_positionY.handlesPreferredDefaults()) {
			m_positionY.init(usePreferredDefaultValues);
		} else {
			m_positionY.init();
		}
		return;
	}


	// ***** Name-based parameter manipulation *****

	public void setParmByName(String parmName, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message is built only when level 5 is enabled, so the string concatenation is
		// skipped otherwise.
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + parmName + " : value=" + value);
		}

		// Names match case-insensitively, so "movetype" and "MOVETYPE" both reach parseMoveType.
		// Every other name goes to the parent, which decides whether it is known. A null parmName
		// throws NullPointerException at this first comparison.
		if (parmName.equalsIgnoreCase("MoveType")) {
			parseMoveType(value);
		} else if (parmName.equalsIgnoreCase("ReferencePoint")) {
			parseReferencePoint(value);
		} else if (parmName.equalsIgnoreCase("PositionX")) {
			parsePositionX(value);
		} else if (parmName.equalsIgnoreCase("PositionY")) {
			parsePositionY(value);
		} else {
			// if parm does not match a key above, then pass along to super to handle
			super.setParmByName(parmName, value);
		}
		dc.exit();
		return;
	}


	// ***** Serialization *****

	//Static constant defaults
	public static final String XML_ELEMENT = "movefieldmodaction";

	/**
	 * Set on the writer before the element starts, asking for the attributes to be laid out over
	 * many lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public void toWriter(IParmObjectWriter writer, boolean withClassName, String elementName) throws IOException {
		// A null or empty element name falls back to getParmDefaultNode. For example, toWriter(w,
		// false, "") starts and ends an element named "MoveFieldModAction".
		String name = ((elementName == null) || (elementName.length() == 0))
				? getParmDefaultNode() : elementName;

		writer.setWritingTips(WRITING_TIPS);

		// When withClassName is true, the class name is written along with the element, presumably so
		// a reader can rebuild the concrete subclass.
		if (withClassName) {
			writer.startElement(name, this.getClass().getName());
		} else {
			writer.startElement(name);
		}

		// Primitives, then objects, are written between startElement and endElement, so they
		// belong to this element.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(name);
		return;
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		boolean wantsDefaults = writer.wantsDefaults();
		// An attribute is skipped only when the writer wants no defaults, the item holds no
		// resolvable expression, and its value equals the default. Because of short-circuiting, a
		// resolvable item is written without calling the default check, which for the enum items
		// would resolve and parse the value. For example, moveType left at RELATIVE with
		// wantsDefaults false writes nothing, while positionX set to 5 is written.
		if (wantsDefaults || m_moveType.isResolvable() || !isMoveTypeDefaultValue()) {
			writer.writePrimativeAsAttribute("moveType", m_moveType.getUnresolvedValue());
		}
		if (wantsDefaults || m_referencePoint.isResolvable() || !isReferencePointDefaultValue()) {
			writer.writePrimativeAsAttribute("referencePoint", m_referencePoint.getUnresolvedValue());
		}
		if (wantsDefaults || m_positionX.isResolvable() || !isPositionXDefaultValue()) {
			writer.writePrimativeAsAttribute("positionX", m_positionX.getUnresolvedValue());
		}
		if (wantsDefaults || m_positionY.isResolvable() || !isPositionYDefaultValue()) {
			writer.writePrimativeAsAttribute("positionY", m_positionY.getUnresolvedValue());
		}
		// The parent's attributes follow the four local ones.
		super.writePrimatives(writer);
		return;
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		boolean wantsDefaultObjects = writer.wantsDefaultObjects();
		// Nothing local is written as an object; only the parent's objects are written.
		super.writeObjects(writer);
		return;
	}


	// ***** Comparison & Cloning *****

	public boolean isDefault() {
		// Stops at the first local item that differs from its default. The parent is asked only
		// when all four items match their defaults.
		if (!isMoveTypeDefaultValue()) return false;
		if (!isReferencePointDefaultValue()) return false;
		if (!isPositionXDefaultValue()) return false;
		if (!isPositionYDefaultValue()) return false;
		return super.isDefault();
	}

	/**
	 * Requires all four items to be equal and the parent's equals to agree. Because instanceof is
	 * used, an instance of a subclass can pass the type check.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof MoveFieldModActionParmHandler)) return false;
		MoveFieldModActionParmHandler parmObj = (MoveFieldModActionParmHandler)o;

		if (!m_moveType.equals(parmObj.m_moveType)) return false;
		if (!m_referencePoint.equals(parmObj.m_referencePoint)) return false;
		if (!m_positionX.equals(parmObj.m_positionX)) return false;
		if (!m_positionY.equals(parmObj.m_positionY)) return false;
		return super.equals(o);
	}

	/**
	 * Wraps the buffer-based overload with a fresh buffer.
	 */
	public String toReportString(int indentLvl) {
		StringBuffer sb = this.toReportString(indentLvl, new StringBuffer());
		return sb.toString();
	}

	/**
	 * Each local item writes its report line at the given indent, separated by LINE_SEPARATOR, and
	 * then the parent appends into the same buffer.
	 */
	public StringBuffer toReportString(int inLvl, StringBuffer strBuff) {
		DebugContext dc = m_dcToString;
		dc.entry();
		m_moveType.fillReportBuffer(strBuff, inLvl);
		strBuff.append(LINE_SEPARATOR);
		m_referencePoint.fillReportBuffer(strBuff, inLvl);
		strBuff.append(LINE_SEPARATOR);
		m_positionX.fillReportBuffer(strBuff, inLvl);
		strBuff.append(LINE_SEPARATOR);
		m_positionY.fillReportBuffer(strBuff, inLvl);
		super.toReportString(inLvl, strBuff);
		dc.exit();
		return strBuff;
	}

	/**
	 * Each item is cloned with the new handler as its argument. That clone replaces the item
	 * reference carried over by super.clone, so the copy's items are made for the copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();
		MoveFieldModActionParmHandler cloned = (MoveFieldModActionParmHandler) super.clone();
		cloned.m_moveType = (PropertyItemEnum_MoveType) m_moveType.clone(cloned);
		cloned.m_referencePoint = (PropertyItemEnum_ReferencePoint) m_referencePoint.clone(cloned);
		cloned.m_positionX = (PropertyItemInt) m_positionX.clone(cloned);
		cloned.m_positionY = (PropertyItemInt) m_positionY.clone(cloned);
		dc.exit();
		return cloned;
	}


	// ***** Property for MoveType *****

	/**
	 * MoveType property definition
	 */
	static final PropertyInfo PROPERTY_INFO_MoveType =
			PropertyInfo.newEnum("MoveType",
			0,
			new String[] {MoveTypeEnum.RELATIVE.toString(), MoveTypeEnum.ABSOLUTE.toString()},
			"com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveTypeEnum",
			MoveTypeEnum.RELATIVE.toString(),
			"Controls the type of move to perform.",
			MoveTypeEnum.RELATIVE.toString());

	// Declare property.
	protected PropertyItemEnum_MoveType m_moveType = new PropertyItemEnum_MoveType(this, PROPERTY_INFO_MoveType);

	/**
	 * Sub-class of PropertyItemPrimitive
	 */
	private class PropertyItemEnum_MoveType extends PropertyItemPrimitive {

		/**
		 * Starts at RELATIVE, the same value the property info names as its default.
		 */
		private MoveTypeEnum m_value = MoveTypeEnum.RELATIVE;

		PropertyItemEnum_MoveType(ParmHandler parmObj, PropertyInfo info) {
			super(parmObj, info);
		}

		public void init() {
			// Clearing the held expression means a later getValue returns this plain value.
			m_resolvable = null;
			m_value = MoveTypeEnum.RELATIVE;
			return;
		}

		public void init(boolean usePreferredDefaultValue) {
			m_resolvable = null;
			if (usePreferredDefaultValue) {
				m_value = MoveTypeEnum.RELATIVE;
			} else {
				m_value = MoveTypeEnum.RELATIVE;
			}
			return;
		}

		public boolean isDefault() {
			// getValue resolves any held expression first, so an item holding an expression is
			// judged by its parsed value. Comparing with == works because the MoveTypeEnum
			// constructor is private and parseString only hands back the RELATIVE or ABSOLUTE
			// constants.
			return (getValue() == MoveTypeEnum.RELATIVE);
		}

		protected void parseResolvedString(String strIn) throws ParmException {
			// Receives text after resolution. An unknown string makes parseString throw
			// ParmException before the assignment, so m_value keeps its previous value.
			m_value = MoveTypeEnum.parseString(strIn);
			return;
		}

		public MoveTypeEnum getValue() {
			// Resolves and parses any held expression before the typed value is returned.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString() {
			String retStr = null;
			// Returns the held expression text without resolving it. Otherwise it returns the enum
			// name, for example "Relative".
			if (m_resolvable != null) {
				retStr = m_resolvable.toString();
			} else {
				retStr = m_value.toString();
			}
			return retStr;
		}

		public void setValue(MoveTypeEnum valueIn) {
			// Setting a typed value discards any held expression.
			m_resolvable = null;
			m_value = valueIn;
			return;
		}

		public boolean equals(Object o) {
			boolean isEqual = false;
			if (o instanceof PropertyItemEnum_MoveType) {
				PropertyItemEnum_MoveType itm = (PropertyItemEnum_MoveType)o;
				// Items are equal when both resolve to the same constant, or when this item's
				// value name exactly matches the other's name through MoveTypeEnum.equals(String).
				// Both getValue calls resolve first.
				isEqual = (itm.getValue() == getValue() || m_value.equals(itm.m_value.toString()));
			}
			return isEqual;
		}
	}

	public MoveTypeEnum getMoveType() {
		// Returns the resolved value, so any held expression is parsed at this point.
		return m_moveType.getValue();
	}

	public void setMoveType(MoveTypeEnum value) throws ParmException {
		m_moveType.setValue(value);
		return;
	}

	protected void parseMoveType(String strIn) throws ParmException {
		// Goes through the item's parse, which can hold an expression or parse the text directly.
		m_moveType.parse(strIn);
		return;
	}

	public boolean isMoveTypeDefaultValue() {
		return m_moveType.isDefault();
	}


	// ***** Property for ReferencePoint *****

	/**
	 * ReferencePoint property definition
	 */
	static final PropertyInfo PROPERTY_INFO_ReferencePoint =
			PropertyInfo.newEnum("ReferencePoint",
			0,
			new String[] {ReferencePointEnum.TOPLEFT.toString(), ReferencePointEnum.BOTTOMLEFT.toString()},
			"com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.ReferencePointEnum",
			ReferencePointEnum.TOPLEFT.toString(),
			"When using absolute positioning, this controls which reference point to use for positioning.",
			ReferencePointEnum.TOPLEFT.toString());

	// Declare property.
	protected PropertyItemEnum_ReferencePoint m_referencePoint = new PropertyItemEnum_ReferencePoint(this, PROPERTY_INFO_ReferencePoint);

	/**
	 * Sub-class of PropertyItemPrimitive
	 */
	private class PropertyItemEnum_ReferencePoint extends PropertyItemPrimitive {

		/**
		 * Starts at TOPLEFT, the same value as the property info default.
		 */
		private ReferencePointEnum m_value = ReferencePointEnum.TOPLEFT;

		PropertyItemEnum_ReferencePoint(ParmHandler parmObj, PropertyInfo info) {
			super(parmObj, info);
		}

		public void init() {
			m_resolvable = null;
			m_value = ReferencePointEnum.TOPLEFT;
			return;
		}

		public void init(boolean usePreferredDefaultValue) {
			m_resolvable = null;
			if (usePreferredDefaultValue) {
				m_value = ReferencePointEnum.TOPLEFT;
			} else {
				m_value = ReferencePointEnum.TOPLEFT;
			}
			return;
		}

		public boolean isDefault() {
			// The same identity check as the move type, valid because ReferencePointEnum also has
			// only its private constructor and two constants.
			return (getValue() == ReferencePointEnum.TOPLEFT);
		}

		protected void parseResolvedString(String strIn) throws ParmException {
			// Unknown text throws ParmException from parseString and leaves m_value unchanged.
			m_value = ReferencePointEnum.parseString(strIn);
			return;
		}

		public ReferencePointEnum getValue() {
			resolveAndParse();
			return m_value;
		}

		/**
		 * Returns the expression text when one is held, else the enum name, for example "TopLeft".
		 */
		public String getValueAsString() {
			String retStr = null;
			if (m_resolvable != null) {
				retStr = m_resolvable.toString();
			} else {
				retStr = m_value.toString();
			}
			return retStr;
		}

		public void setValue(ReferencePointEnum valueIn) {
			m_resolvable = null;
			m_value = valueIn;
			return;
		}

		public boolean equals(Object o) {
			boolean isEqual = false;
			if (o instanceof PropertyItemEnum_ReferencePoint) {
				PropertyItemEnum_ReferencePoint itm = (PropertyItemEnum_ReferencePoint)o;
				// The same rule as the move type item: either the same resolved constant, or an
				// exact name match.
				isEqual = (itm.getValue() == getValue() || m_value.equals(itm.m_value.toString()));
			}
			return isEqual;
		}
	}

	public ReferencePointEnum getReferencePoint() {
		return m_referencePoint.getValue();
	}

	public void setReferencePoint(ReferencePointEnum value) throws ParmException {
		m_referencePoint.setValue(value);
		return;
	}

	protected void parseReferencePoint(String strIn) throws ParmException {
		m_referencePoint.parse(strIn);
		return;
	}

	public boolean isReferencePointDefaultValue() {
		return m_referencePoint.isDefault();
	}


	// ***** Property for PositionX *****

	/**
	 * PositionX property definition
	 */
	static final PropertyInfoInt PROPERTY_INFO_PositionX =
			new PropertyInfoInt("PositionX",
			0,
			"",
			"",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0);

	// Declare property.
	protected PropertyItemInt m_positionX = new PropertyItemInt(this, PROPERTY_INFO_PositionX);

	public int getPositionX() {
		return m_positionX.getValue();
	}

	public void setPositionX(int value) throws ParmException {
		m_positionX.setValue(value);
		return;
	}

	protected void parsePositionX(String strIn) throws ParmException {
		m_positionX.parse(strIn);
		return;
	}

	public boolean isPositionXDefaultValue() {
		// The int items use isDefaultValue, while the enum items use their own isDefault.
		return m_positionX.isDefaultValue();
	}


	// ***** Property for PositionY *****

	/**
	 * PositionY property definition
	 */
	static final PropertyInfoInt PROPERTY_INFO_PositionY =
			new PropertyInfoInt("PositionY",
			0,
			"",
			"",
			0,
			Integer.MIN_VALUE,
			Integer.MAX_VALUE,
			"0",
			0);

	// Declare property.
	protected PropertyItemInt m_positionY = new PropertyItemInt(this, PROPERTY_INFO_PositionY);

	public int getPositionY() {
		return m_positionY.getValue();
	}

	public void setPositionY(int value) throws ParmException {
		m_positionY.setValue(value);
		return;
	}

	protected void parsePositionY(String strIn) throws ParmException {
		m_positionY.parse(strIn);
		return;
	}

	public boolean isPositionYDefaultValue() {
		return m_positionY.isDefaultValue();
	}


	// ***** General *****

	public Object getParmByName(String name) {
		Object retObj = null;
		// Returns string forms of the values. The parent is asked when no name matches, and also
		// when a matched item returns null from getValueAsString.
		if (name.equalsIgnoreCase("moveType")) {
			retObj = m_moveType.getValueAsString();
		}
		 else if (name.equalsIgnoreCase("referencePoint")) {
			retObj = m_referencePoint.getValueAsString();
		}
		 else if (name.equalsIgnoreCase("positionX")) {
			retObj = m_positionX.getValueAsString();
		}
		 else if (name.equalsIgnoreCase("positionY")) {
			retObj = m_positionY.getValueAsString();
		}

		if (retObj == null) {
			retObj = super.getParmByName(name);
		}
		return retObj;
	}

	public Object getUnresolvedValueByName(String name) {
		Object retObj = null;
		if (name.equalsIgnoreCase("moveType")) {
			// Returns the stored unresolved form, not the resolved value, for callers that need
			// the raw setting.
			retObj = m_moveType.getUnresolvedValue();
		}
		 else if (name.equalsIgnoreCase("referencePoint")) {
			retObj = m_referencePoint.getUnresolvedValue();
		}
		 else if (name.equalsIgnoreCase("positionX")) {
			retObj = m_positionX.getUnresolvedValue();
		}
		 else if (name.equalsIgnoreCase("positionY")) {
			retObj = m_positionY.getUnresolvedValue();
		}

		// Names with no match here fall back to the parent's unresolved lookup.
		if (retObj == null) {
			retObj = super.getUnresolvedValueByName(name);
		}
		return retObj;
	}

	/**
	 * Parm Information
	 */
	public static final MoveFieldModActionParmInfo PARM_INFO = new MoveFieldModActionParmInfo();
	/**
	 * Returns reference to IParmInfo instance for this class.
	 */
	public IParmInfo getParmInfo() {
		// One shared static instance serves every handler.
		return PARM_INFO;
	}
	public PropertyInfo getParmInfoByName(String parmNameIn) {
		PropertyInfo retInfo = null;
		// Returns the shared static definitions for the four local names, and otherwise the
		// parent's definition.
		if (parmNameIn.equalsIgnoreCase("moveType")) {
			retInfo = PROPERTY_INFO_MoveType;
		}
		 else if (parmNameIn.equalsIgnoreCase("referencePoint")) {
			retInfo = PROPERTY_INFO_ReferencePoint;
		}
		 else if (parmNameIn.equalsIgnoreCase("positionX")) {
			retInfo = PROPERTY_INFO_PositionX;
		}
		 else if (parmNameIn.equalsIgnoreCase("positionY")) {
			retInfo = PROPERTY_INFO_PositionY;
		}
		if (retInfo == null) {
			retInfo = super.getParmInfoByName(parmNameIn);
		}
		return retInfo;
	}
	public boolean isStandardStyle() {
		return false;
	}
	// Parm Object Handling
	public ParmHandler getParmObjectByName(String parmNameIn) {
		ParmHandler retHandler = null;
		// No local object parameters exist, so the lookup goes straight to the parent.
		if (retHandler == null) {
			retHandler = super.getParmObjectByName(parmNameIn);
		}
		return retHandler;
	}
	public void applyParmObjectByName(String parmNameIn, ParmHandler parmObjIn) throws ParmException {
		super.applyParmObjectByName(parmNameIn, parmObjIn);
	}
	public String getParmDefaultNode() {
		// toWriter uses this element name when it is given none. Its case differs from
		// XML_ELEMENT.
		return "MoveFieldModAction";
	}
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
		super.setPoJobVarResolver(jobVarResolver);
	}
}
