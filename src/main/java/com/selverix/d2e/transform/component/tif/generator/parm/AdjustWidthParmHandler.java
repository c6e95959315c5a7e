/*
 * Holds the two adjust-width settings, AdjustMethod (an AdjustMethodEnum) and AdjustValue (an
 * int), each wrapped in a property item. Values arrive as text through setParmByName and leave
 * through toWriter, getParmByName and the report methods. Names this class does not recognize pass
 * to ParmHandler. Equality, isDefault, cloning and reporting combine both items with the
 * superclass state. The item fields are built by field initializers, which run before any
 * constructor body here, so init and privateInit can always reach them.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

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

public abstract class AdjustWidthParmHandler extends ParmHandler implements
		IHasPreferredDefaults {

	private static final DebugContext m_dcInit = Debug
			.getDC("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug
			.getDC("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug
			.getDC("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug
			.getDC("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParmHandler.toString");
	private static final DebugContext m_dcClone = Debug
			.getDC("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParmHandler.clone");

	/**
	 * Every toWriter call sets this style on the writer before it opens the element.
	 */
	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * privateInit needs no null checks because the field initializers that create both items have
	 * already run.
	 */
	public AdjustWidthParmHandler() {
		privateInit(false);
	}

	public void init() {
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * privateInit runs both before and after the superclass init when preferred defaults are
	 * wanted. The second pass leaves both items at their preferred defaults whatever the
	 * superclass init did.
	 */
	public void init(boolean usePreferredDefaults) {
		m_dcInit.entry();
		privateInit(usePreferredDefaults);

		// Try to init it like a component, but if not supported, just call init
		// basic initializer
		try {
			// Any exception from the boolean form falls back to the no-argument superclass init,
			// so init(boolean) never fails because the superclass lacks that form.
			super.init(usePreferredDefaults);
		} catch (Exception e) {
			super.init();
		}

		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);

		m_dcInit.exit();
	}

	/**
	 * Only items that report handlesPreferredDefaults are reset. Exceptions from the superclass
	 * preferred-default init are swallowed, so this method never throws them.
	 */
	protected void initPreferredDefaults() {
		if (m_adjustMethod.handlesPreferredDefaults())
			m_adjustMethod.init(true);
		if (m_adjustValue.handlesPreferredDefaults())
			m_adjustValue.init(true);
		try {
			super.init(true);
		} catch (Exception e) {
			// Ignored
		}
	}

	/**
	 * Each item uses its boolean init only when it handles preferred defaults; otherwise it gets a
	 * plain init and the flag is ignored.
	 */
	private void privateInit(boolean usePreferredDefaults) {
		if (m_adjustMethod.handlesPreferredDefaults())
			m_adjustMethod.init(usePreferredDefaults);
		else
			m_adjustMethod.init();
		if (m_adjustValue.handlesPreferredDefaults())
			m_adjustValue.init(usePreferredDefaults);
		else
			m_adjustValue.init();
	}

	/**
	 * Names match case-insensitively: "adjustvalue" goes to parseAdjustValue, and an unknown name
	 * such as "Foo" goes to the superclass. The log text is built only when level 5 is enabled.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		if (name.equalsIgnoreCase("AdjustMethod"))
			parseAdjustMethod(value);
		else if (name.equalsIgnoreCase("AdjustValue"))
			parseAdjustValue(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	/***************************************************************************
	 * Writes ParmObject
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClass,
			String nodeName) throws IOException {
		// A null or empty nodeName falls back to getParmDefaultNode, giving "AdjustWidth".
		String node = (nodeName != null && nodeName.length() != 0) ? nodeName
				: getParmDefaultNode();
		writer.setWritingTips(WRITING_TIPS);
		if (writeClass)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes are written first, then nested objects, and the element is closed last.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		boolean writeDefaults = writer.wantsDefaults();
		// An item is written when the writer wants defaults, when the item reports isResolvable,
		// or when its value differs from the default. With defaults off, RoundColsUp is omitted
		// and FinalCols is written. The unresolved text is written, not the resolved value.
		if (writeDefaults || m_adjustMethod.isResolvable()
				|| !isAdjustMethodDefaultValue())
			writer.writePrimativeAsAttribute("adjustMethod", m_adjustMethod
					.getUnresolvedValue());
		if (writeDefaults || m_adjustValue.isResolvable()
				|| !isAdjustValueDefaultValue())
			writer.writePrimativeAsAttribute("adjustValue", m_adjustValue
					.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	/**
	 * There are no nested objects of this class's own, so only the superclass objects are written.
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		int i = 0;
		boolean writeDefaultSubObjects = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * The result is true only when both items and the superclass state are at their defaults.
	 */
	public boolean isDefault() {
		if (!isAdjustMethodDefaultValue())
			return false;
		if (!isAdjustValueDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * Null or any non-handler object gives false. Otherwise both items must be equal and the
	 * superclass comparison must agree.
	 */
	public boolean equals(Object object) {
		if (object == null)
			return false;
		if (!(object instanceof AdjustWidthParmHandler))
			return false;

		AdjustWidthParmHandler other = (AdjustWidthParmHandler) object;
		if (!m_adjustMethod.equals(other.m_adjustMethod))
			return false;
		if (!m_adjustValue.equals(other.m_adjustValue))
			return false;
		return super.equals(object);
	}

	public String toReportString(int indent) {
		StringBuffer buffer = new StringBuffer();
		toReportString(indent, buffer);
		return buffer.toString();
	}

	/**
	 * Appends the method, a line separator, the value, then the superclass report to the same
	 * buffer and returns that buffer, so calls can be chained.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) {
		m_dcToString.entry();
		m_adjustMethod.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_adjustValue.fillReportBuffer(buffer, indent);
		super.toReportString(indent, buffer);
		m_dcToString.exit();
		return buffer;
	}

	/**
	 * Clone method that also copies the property items of this parm object.
	 */
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();
		// After the superclass clone, both item fields are replaced with item clones made with the
		// new handler as argument.
		AdjustWidthParmHandler cloned = (AdjustWidthParmHandler) super.clone();
		cloned.m_adjustMethod = (PropertyItemEnum_AdjustMethod) m_adjustMethod
				.clone(cloned);
		cloned.m_adjustValue = (PropertyItemInt) m_adjustValue.clone(cloned);
		m_dcClone.exit();
		return cloned;
	}

	/**
	 * Enum metadata: the allowed names, the enum class that parses them, and "RoundColsUp" as the
	 * default.
	 */
	static final PropertyInfo PROPERTY_INFO_AdjustMethod = PropertyInfo
			.newEnum(
					"AdjustMethod",
					0,
					new String[] { "RoundColsUp", "FinalCols" },
					"com.selverix.d2e.transform.component.tif.generator.parm.AdjustMethodEnum",
					"RoundColsUp",
					"Specifies the method to use to adjust the image width (columns). RoundColsUp adjusts the width by rounding up to a multiple of the number specified by the AdjustValue parameter. FinalCols adjusts the width to the number specified by the AdjustValue parameter.",
					"RoundColsUp");
	/**
	 * Inner-class item, so it can hold an AdjustMethodEnum rather than a plain primitive.
	 */
	protected PropertyItemEnum_AdjustMethod m_adjustMethod = new PropertyItemEnum_AdjustMethod(
			this, PROPERTY_INFO_AdjustMethod);

	public AdjustMethodEnum getAdjustMethod() {
		return m_adjustMethod.getValue();
	}

	public void setAdjustMethod(AdjustMethodEnum value) throws ParmException {
		m_adjustMethod.setValue(value);
	}

	protected void parseAdjustMethod(String value) throws ParmException {
		m_adjustMethod.parse(value);
	}

	public boolean isAdjustMethodDefaultValue() {
		return m_adjustMethod.isDefault();
	}

	/**
	 * Keeps the typed enum value in m_value beside the inherited m_resolvable. init and setValue
	 * clear m_resolvable, and getValueAsString prefers it while it is set.
	 */
	private class PropertyItemEnum_AdjustMethod extends PropertyItemPrimitive {

		private AdjustMethodEnum m_value = AdjustMethodEnum.ROUNDCOLSUP;

		PropertyItemEnum_AdjustMethod(ParmHandler parent, PropertyInfo info) {
			super(parent, info);
		}

		public void init() {
			m_resolvable = null;
			m_value = AdjustMethodEnum.ROUNDCOLSUP;
		}

		/**
		 * Both branches give ROUNDCOLSUP, so the flag does not change the result.
		 */
		public void init(boolean usePreferredDefaults) {
			m_resolvable = null;
			if (usePreferredDefaults)
				m_value = AdjustMethodEnum.ROUNDCOLSUP; // No preferred defaults
			else
				m_value = AdjustMethodEnum.ROUNDCOLSUP;
		}

		/**
		 * Compares by identity through getValue, so resolveAndParse runs before the check.
		 */
		public boolean isDefault() {
			return getValue() == AdjustMethodEnum.ROUNDCOLSUP;
		}

		/**
		 * Text is matched case-insensitively by AdjustMethodEnum.parseString; unknown text throws
		 * ParmException and leaves m_value unchanged.
		 */
		protected void parseResolvedString(String value) throws ParmException {
			m_value = AdjustMethodEnum.parseString(value);
		}

		/**
		 * resolveAndParse runs before m_value is read on every call.
		 */
		public AdjustMethodEnum getValue() {
			resolveAndParse();
			return m_value;
		}

		/**
		 * Reports m_resolvable's text while it is set, otherwise the enum name; resolveAndParse is
		 * not called here.
		 */
		public String getValueAsString() {
			String str;
			if (m_resolvable != null)
				str = m_resolvable.toString();
			else
				str = m_value.toString();
			return str;
		}

		/**
		 * Clearing m_resolvable means getValueAsString then reports the new enum name.
		 */
		public void setValue(AdjustMethodEnum newValue) {
			m_resolvable = null;
			m_value = newValue;
		}

		/**
		 * Non-items, including null, give false. Otherwise the items are equal when their values
		 * are the same constant, or when this value's name exactly matches the other value's name.
		 */
		public boolean equals(Object o) {
			if (!(o instanceof PropertyItemEnum_AdjustMethod))
				return false;
			PropertyItemEnum_AdjustMethod other = (PropertyItemEnum_AdjustMethod) o;
			return other.getValue() == getValue()
					|| m_value.equals(other.m_value.toString());
		}
	}

	/**
	 * Int metadata for AdjustValue, with "0" as its default text and Integer.MAX_VALUE among its
	 * bounds.
	 */
	static final PropertyInfoInt PROPERTY_INFO_AdjustValue = new PropertyInfoInt(
			"AdjustValue", 0, "0",
			"If AdjustMethod is RoundColsUp, this is the multiple to which the width will be rounded up to (2 to 64). If AdjustMethod is FinalCols, this is the desired final width of the image.",
			0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_adjustValue = new PropertyItemInt(this,
			PROPERTY_INFO_AdjustValue);

	public int getAdjustValue() {
		return m_adjustValue.getValue();
	}

	public void setAdjustValue(int value) throws ParmException {
		m_adjustValue.setValue(value);
	}

	protected void parseAdjustValue(String value) throws ParmException {
		m_adjustValue.parse(value);
	}

	public boolean isAdjustValueDefaultValue() {
		return m_adjustValue.isDefaultValue();
	}

	/**
	 * Names match case-insensitively and values come back as strings. Unknown names, or a null
	 * string from an item, fall through to the superclass.
	 */
	public Object getParmByName(String name) {
		Object result = null;
		if (name.equalsIgnoreCase("adjustMethod"))
			result = m_adjustMethod.getValueAsString();
		else if (name.equalsIgnoreCase("adjustValue"))
			result = m_adjustValue.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	/**
	 * There is no superclass fallback here: any name other than the two returns null.
	 */
	public Object getUnresolvedValueByName(String name) {
		String result = null;
		if (name.equalsIgnoreCase("adjustMethod"))
			result = m_adjustMethod.getUnresolvedValue();
		else if (name.equalsIgnoreCase("adjustValue"))
			result = m_adjustValue.getUnresolvedValue();
		return result;
	}

	/**
	 * One shared metadata instance is returned for every handler.
	 */
	public static final AdjustWidthParmInfo PARM_INFO = new AdjustWidthParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Returns information about the property specified by the given name,
	 * falling back to the base class for unknown names.
	 * 
	 * @param name
	 */
	public PropertyInfo getParmInfoByName(String name) {
		// Unknown names are resolved by the superclass, the same way getParmByName handles them.
		PropertyInfo info = null;
		if (name.equalsIgnoreCase("adjustMethod"))
			info = PROPERTY_INFO_AdjustMethod;
		else if (name.equalsIgnoreCase("adjustValue"))
			info = PROPERTY_INFO_AdjustValue;
		if (info == null)
			info = super.getParmInfoByName(name);
		return info;
	}

	public boolean isStandardStyle() {
		return true;
	}

	/**
	 * result is always null at the check, so every name is answered by the superclass.
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler result = null;
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler parmObject)
			throws ParmException {
		super.applyParmObjectByName(name, parmObject);
	}

	/**
	 * toWriter uses this node name when no name is given.
	 */
	public String getParmDefaultNode() {
		return "AdjustWidth";
	}

	public void setPoJobVarResolver(JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);

	}

}
