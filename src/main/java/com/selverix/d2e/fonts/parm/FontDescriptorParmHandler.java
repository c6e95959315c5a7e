/*
 * Holds seven font properties, five boolean flags plus point size and weight, each in a property
 * item owned by this handler, and fits them into the parameter-handler contract of its parent.
 * Values arrive as strings through setParmByName or typed through the setters. They are read back
 * by name as strings or unresolved text, and toWriter writes them as attributes of one element.
 * The init, parse, default-check, equality, report, clone, lookup and attribute-writing paths each
 * walk the same seven items in the same order, and most then hand the call to the parent. A new
 * property must therefore be added to each of those chains and to FontDescriptorParmInfo.
 */
package com.selverix.d2e.fonts.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Declared abstract, so only subclasses are instantiated; equals and the parm-info lookups still
 * work in terms of this class.
 */
public abstract class FontDescriptorParmHandler extends ParmHandler implements IHasPreferredDefaults {
	/**
	 * One debug context per traced method, looked up by its category string once when the class
	 * loads.
	 */
	static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.fonts.parm.FontDescriptorParmHandler.init");
	static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.fonts.parm.FontDescriptorParmHandler.setParmByName");
	static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.fonts.parm.FontDescriptorParmHandler.writeXml");
	static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.fonts.parm.FontDescriptorParmHandler.toString");
	static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.fonts.parm.FontDescriptorParmHandler.clone");

	public static final String XML_ELEMENT = "fontdescriptor";
	/**
	 * Installed on the writer by toWriter before the element is started, so this element's
	 * attributes are laid out over several lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers have already created the seven items when this body runs, so privateInit
	 * can reset them to their ordinary, non-preferred defaults.
	 */
	public FontDescriptorParmHandler() {
		privateInit(false);
	}

	/***********************************************************************************************
	 * method: init
	 **********************************************************************************************/
	@Override
	public void init() {
		// Resets the seven items to ordinary defaults first, then lets the parent initialize its
		// own state.
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/***********************************************************************************************
	 * method: init
	 **********************************************************************************************/
	@Override
	public void init(boolean preferredDefaults) {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferredDefaults);
		// If the parent's preferred-default init throws, its plain init() runs instead, so the
		// parent is still initialized.
		try {
			super.init(preferredDefaults);
		} catch (Exception e) {
			super.init(); // initializing ParmHandler
		}
		// With preferred defaults the items are initialized a second time after the parent, so the
		// preferred-default pass is the last one applied to them; with false the first pass is the
		// only one.
		if (preferredDefaults) {
			privateInit(preferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Unlike privateInit, only items that handle preferred defaults are touched here; the others
	 * keep their current values. Any exception from the parent's init(true) is discarded after the
	 * items are set.
	 */
	protected void initPreferredDefaults() {
		if (m_isBold.handlesPreferredDefaults()) {
			m_isBold.init(true);
		}
		if (m_isItalic.handlesPreferredDefaults()) {
			m_isItalic.init(true);
		}
		if (m_isFixedPitch.handlesPreferredDefaults()) {
			m_isFixedPitch.init(true);
		}
		if (m_isRaster.handlesPreferredDefaults()) {
			m_isRaster.init(true);
		}
		if (m_isSerif.handlesPreferredDefaults()) {
			m_isSerif.init(true);
		}
		if (m_pointSize.handlesPreferredDefaults()) {
			m_pointSize.init(true);
		}
		if (m_fontWeight.handlesPreferredDefaults()) {
			m_fontWeight.init(true);
		}
		try {
			super.init(true);
		} catch (Exception ex) {
		}
	}

	/**
	 * Items that handle preferred defaults get the flag passed through; the rest always get plain
	 * init(), so passing true changes nothing for them. Example: init(true) on an item without
	 * preferred-default support behaves exactly like init().
	 */
	private void privateInit(boolean preferredDefaults) {
		if (m_isBold.handlesPreferredDefaults()) {
			m_isBold.init(preferredDefaults);
		} else {
			m_isBold.init();
		}
		if (m_isItalic.handlesPreferredDefaults()) {
			m_isItalic.init(preferredDefaults);
		} else {
			m_isItalic.init();
		}
		if (m_isFixedPitch.handlesPreferredDefaults()) {
			m_isFixedPitch.init(preferredDefaults);
		} else {
			m_isFixedPitch.init();
		}
		if (m_isRaster.handlesPreferredDefaults()) {
			m_isRaster.init(preferredDefaults);
		} else {
			m_isRaster.init();
		}
		if (m_isSerif.handlesPreferredDefaults()) {
			m_isSerif.init(preferredDefaults);
		} else {
			m_isSerif.init();
		}
		if (m_pointSize.handlesPreferredDefaults()) {
			m_pointSize.init(preferredDefaults);
		} else {
			m_pointSize.init();
		}
		if (m_fontWeight.handlesPreferredDefaults()) {
			m_fontWeight.init(preferredDefaults);
		} else {
			m_fontWeight.init();
		}
	}

	/***********************************************************************************************
	 * method: setParmByName
	 **********************************************************************************************/
	@Override
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The guard keeps the name/value string from being built when level-5 logging is off.
		if (dc.isEnabled(5)) {
			dc.log(5, "name=" + name + " : value=" + value);
		}
		// Names match without regard to case, so the "isBold" spelling written by writePrimatives
		// parses back here. Any name outside the seven goes to the parent unchanged, together with
		// its value.
		if (name.equalsIgnoreCase("IsBold")) {
			parseIsBold(value);
		} else if (name.equalsIgnoreCase("IsItalic")) {
			parseIsItalic(value);
		} else if (name.equalsIgnoreCase("IsFixedPitch")) {
			parseIsFixedPitch(value);
		} else if (name.equalsIgnoreCase("IsRaster")) {
			parseIsRaster(value);
		} else if (name.equalsIgnoreCase("IsSerif")) {
			parseIsSerif(value);
		} else if (name.equalsIgnoreCase("PointSize")) {
			parsePointSize(value);
		} else if (name.equalsIgnoreCase("FontWeight")) {
			parseFontWeight(value);
		} else {
			super.setParmByName(name, value);
		}
		dc.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeObjectType, String overrideNodeName) throws IOException {
		String nodeName;
		// A null or empty override falls back to getParmDefaultNode(); for example toWriter(w,
		// false, "") opens and closes an element named "FontDescriptor".
		if (overrideNodeName == null || overrideNodeName.length() == 0) {
			nodeName = getParmDefaultNode();
		} else {
			nodeName = overrideNodeName;
		}
		writer.setWritingTips(WRITING_TIPS);
		// With writeObjectType the runtime class name is passed along with the node name, so the
		// concrete subclass is recorded, not this abstract class.
		if (writeObjectType) {
			writer.startElement(nodeName, this.getClass().getName());
		} else {
			writer.startElement(nodeName);
		}
		// Attributes are written before child objects, and the element is closed with the same
		// nodeName it was opened with.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		// An attribute is written when the writer wants defaults, when the item is resolvable, or
		// when its value differs from the default. The unresolved text is written, not the
		// resolved value. Example: a writer not wanting defaults, with only IsBold set to true and
		// the other six at defaults and not resolvable, gets a single isBold attribute.
		boolean wantsDefaults = writer.wantsDefaults();
		if (wantsDefaults || m_isBold.isResolvable() || !isIsBoldDefaultValue()) {
			writer.writePrimativeAsAttribute("isBold", m_isBold.getUnresolvedValue());
		}
		if (wantsDefaults || m_isItalic.isResolvable() || !isIsItalicDefaultValue()) {
			writer.writePrimativeAsAttribute("isItalic", m_isItalic.getUnresolvedValue());
		}
		if (wantsDefaults || m_isFixedPitch.isResolvable() || !isIsFixedPitchDefaultValue()) {
			writer.writePrimativeAsAttribute("isFixedPitch", m_isFixedPitch.getUnresolvedValue());
		}
		if (wantsDefaults || m_isRaster.isResolvable() || !isIsRasterDefaultValue()) {
			writer.writePrimativeAsAttribute("isRaster", m_isRaster.getUnresolvedValue());
		}
		if (wantsDefaults || m_isSerif.isResolvable() || !isIsSerifDefaultValue()) {
			writer.writePrimativeAsAttribute("isSerif", m_isSerif.getUnresolvedValue());
		}
		if (wantsDefaults || m_pointSize.isResolvable() || !isPointSizeDefaultValue()) {
			writer.writePrimativeAsAttribute("pointSize", m_pointSize.getUnresolvedValue());
		}
		if (wantsDefaults || m_fontWeight.isResolvable() || !isFontWeightDefaultValue()) {
			writer.writePrimativeAsAttribute("fontWeight", m_fontWeight.getUnresolvedValue());
		}
		// The parent's attributes follow this handler's seven.
		super.writePrimatives(writer);
	}

	@Override
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		int cnt = 0;
		boolean wantsObjects = writer.wantsDefaultObjects();
		// This handler adds no child objects of its own; writing them is left entirely to the
		// parent.
		super.writeObjects(writer);
	}

	/***********************************************************************************************
	 * method: isDefault
	 **********************************************************************************************/
	@Override
	public boolean isDefault() {
		// Returns false at the first item that is off its default; only when all seven are at
		// default does the parent's own check decide the result.
		if (!isIsBoldDefaultValue()) {
			return false;
		}
		if (!isIsItalicDefaultValue()) {
			return false;
		}
		if (!isIsFixedPitchDefaultValue()) {
			return false;
		}
		if (!isIsRasterDefaultValue()) {
			return false;
		}
		if (!isIsSerifDefaultValue()) {
			return false;
		}
		if (!isPointSizeDefaultValue()) {
			return false;
		}
		if (!isFontWeightDefaultValue()) {
			return false;
		}
		return super.isDefault();
	}

	/***********************************************************************************************
	 * method: equals
	 **********************************************************************************************/
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Any subclass instance passes this test. Items are then compared pairwise in declaration
		// order, and the parent's equals decides once all seven match.
		if (!(obj instanceof FontDescriptorParmHandler)) {
			return false;
		}

		FontDescriptorParmHandler that = (FontDescriptorParmHandler)obj;
		if (!this.m_isBold.equals(that.m_isBold)) {
			return false;
		}
		if (!this.m_isItalic.equals(that.m_isItalic)) {
			return false;
		}
		if (!this.m_isFixedPitch.equals(that.m_isFixedPitch)) {
			return false;
		}
		if (!this.m_isRaster.equals(that.m_isRaster)) {
			return false;
		}
		if (!this.m_isSerif.equals(that.m_isSerif)) {
			return false;
		}
		if (!this.m_pointSize.equals(that.m_pointSize)) {
			return false;
		}
		if (!this.m_fontWeight.equals(that.m_fontWeight)) {
			return false;
		}
		return super.equals(obj);
	}

	public String toReportString(int indentLevel) {
		// Convenience form that starts from an empty buffer and returns the collected text.
		StringBuffer sb = new StringBuffer();
		sb = toReportString(indentLevel, sb);
		return sb.toString();
	}

	/***********************************************************************************************
	 * method: toReportString
	 **********************************************************************************************/
	@Override
	public StringBuffer toReportString(int indentLevel, StringBuffer sb) {
		DebugContext dc = m_dcToString;
		dc.entry();
		// Each item appends its own report at the given indent. Separators go only between items,
		// none after fontWeight, so the parent's output follows that item directly.
		m_isBold.fillReportBuffer(sb, indentLevel);
		sb.append(LINE_SEPARATOR);
		m_isItalic.fillReportBuffer(sb, indentLevel);
		sb.append(LINE_SEPARATOR);
		m_isFixedPitch.fillReportBuffer(sb, indentLevel);
		sb.append(LINE_SEPARATOR);
		m_isRaster.fillReportBuffer(sb, indentLevel);
		sb.append(LINE_SEPARATOR);
		m_isSerif.fillReportBuffer(sb, indentLevel);
		sb.append(LINE_SEPARATOR);
		m_pointSize.fillReportBuffer(sb, indentLevel);
		sb.append(LINE_SEPARATOR);
		m_fontWeight.fillReportBuffer(sb, indentLevel);

		super.toReportString(indentLevel, sb);
		dc.exit();
		// The same buffer passed in is returned, now filled, so calls can be chained.
		return sb;
	}

	/***********************************************************************************************
	 * method: clone
	 **********************************************************************************************/
	@Override
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();

		// Each item in the copy is replaced by a clone made with retval as owner, so the copy
		// holds item objects created for it rather than the ones bound to this handler.
		FontDescriptorParmHandler retval = (FontDescriptorParmHandler)super.clone();
		retval.m_isBold = (PropertyItemBoolean)m_isBold.clone(retval);
		retval.m_isItalic = (PropertyItemBoolean)m_isItalic.clone(retval);
		retval.m_isFixedPitch = (PropertyItemBoolean)m_isFixedPitch.clone(retval);
		retval.m_isRaster = (PropertyItemBoolean)m_isRaster.clone(retval);
		retval.m_isSerif = (PropertyItemBoolean)m_isSerif.clone(retval);
		retval.m_pointSize = (PropertyItemInt)m_pointSize.clone(retval);
		retval.m_fontWeight = (PropertyItemInt)m_fontWeight.clone(retval);

		dc.exit();
		return retval;
	}

	// From section - Methods pertaining to property item [true if the font is bold] (value=IsBold)

	static final PropertyInfoBoolean PROPERTY_INFO_IsBold = new PropertyInfoBoolean("IsBold", 0,
			"false", "True if the font is bold", false, "false", false);
	/**
	 * Owned by this handler through the constructor argument; not final because clone assigns a
	 * fresh item to the copy.
	 */
	protected PropertyItemBoolean m_isBold = new PropertyItemBoolean(this, PROPERTY_INFO_IsBold);

	/***********************************************************************************************
	 * method: getIsBold
	 **********************************************************************************************/
	public boolean getIsBold() {
		// Typed read of the item's value; getParmByName gives the string form and
		// getUnresolvedValueByName the unresolved text.
		return m_isBold.getValue();
	}

	/***********************************************************************************************
	 * method: setIsBold
	 **********************************************************************************************/
	public void setIsBold(boolean value) throws ParmException {
		// The item's setValue may throw ParmException, which reaches the caller unchanged.
		m_isBold.setValue(value);
	}

	/***********************************************************************************************
	 * method: parseIsBold
	 **********************************************************************************************/
	protected void parseIsBold(String value) throws ParmException {
		// String entry point used by setParmByName; setIsBold is the typed path to the same item.
		m_isBold.parse(value);
	}

	/***********************************************************************************************
	 * method: isIsBoldDefaultValue
	 **********************************************************************************************/
	public boolean isIsBoldDefaultValue() {
		// Feeds both writePrimatives, where a default value lets the attribute be omitted, and
		// isDefault.
		return m_isBold.isDefaultValue();
	}

	// From section - Methods pertaining to property item [true if the font is italic] (value=IsItalic)

	static final PropertyInfoBoolean PROPERTY_INFO_IsItalic = new PropertyInfoBoolean("IsItalic", 0,
			"false", "True if the font is italic", false, "false", false);
	/**
	 * Same construction and lifecycle as m_isBold, under the name IsItalic.
	 */
	protected PropertyItemBoolean m_isItalic = new PropertyItemBoolean(this, PROPERTY_INFO_IsItalic);

	/***********************************************************************************************
	 * method: getIsItalic
	 **********************************************************************************************/
	public boolean getIsItalic() {
		return m_isItalic.getValue();
	}

	/***********************************************************************************************
	 * method: setIsItalic
	 **********************************************************************************************/
	public void setIsItalic(boolean value) throws ParmException {
		m_isItalic.setValue(value);
	}

	/***********************************************************************************************
	 * method: parseIsItalic
	 **********************************************************************************************/
	protected void parseIsItalic(String value) throws ParmException {
		// Reached from setParmByName for the name "IsItalic" in any case.
		m_isItalic.parse(value);
	}

	/***********************************************************************************************
	 * method: isIsItalicDefaultValue
	 **********************************************************************************************/
	public boolean isIsItalicDefaultValue() {
		return m_isItalic.isDefaultValue();
	}

	// From section - Methods pertaining to property item [true if the font is fixed pitch] (value=IsFixedPitch)

	static final PropertyInfoBoolean PROPERTY_INFO_IsFixedPitch = new PropertyInfoBoolean("IsFixedPitch",
			0, "false", "True if the font is fixed pitch", false, "false", false);
	/**
	 * Same construction and lifecycle as m_isBold, under the name IsFixedPitch.
	 */
	protected PropertyItemBoolean m_isFixedPitch = new PropertyItemBoolean(this, PROPERTY_INFO_IsFixedPitch);

	/***********************************************************************************************
	 * method: getIsFixedPitch
	 **********************************************************************************************/
	public boolean getIsFixedPitch() {
		return m_isFixedPitch.getValue();
	}

	/***********************************************************************************************
	 * method: setIsFixedPitch
	 **********************************************************************************************/
	public void setIsFixedPitch(boolean value) throws ParmException {
		m_isFixedPitch.setValue(value);
	}

	/***********************************************************************************************
	 * method: parseIsFixedPitch
	 **********************************************************************************************/
	protected void parseIsFixedPitch(String value) throws ParmException {
		m_isFixedPitch.parse(value);
	}

	/***********************************************************************************************
	 * method: isIsFixedPitchDefaultValue
	 **********************************************************************************************/
	public boolean isIsFixedPitchDefaultValue() {
		return m_isFixedPitch.isDefaultValue();
	}

	// From section - Methods pertaining to property item [true if the font is raster based (not vector
	// based)] (value=IsRaster)

	static final PropertyInfoBoolean PROPERTY_INFO_IsRaster = new PropertyInfoBoolean("IsRaster", 0,
			"false", "True if the font is raster based (not vector based)", false, "false", false);
	/**
	 * Same construction and lifecycle as m_isBold, under the name IsRaster.
	 */
	protected PropertyItemBoolean m_isRaster = new PropertyItemBoolean(this, PROPERTY_INFO_IsRaster);

	/***********************************************************************************************
	 * method: getIsRaster
	 **********************************************************************************************/
	public boolean getIsRaster() {
		return m_isRaster.getValue();
	}

	/***********************************************************************************************
	 * method: setIsRaster
	 **********************************************************************************************/
	public void setIsRaster(boolean value) throws ParmException {
		m_isRaster.setValue(value);
	}

	/***********************************************************************************************
	 * method: parseIsRaster
	 **********************************************************************************************/
	protected void parseIsRaster(String value) throws ParmException {
		m_isRaster.parse(value);
	}

	/***********************************************************************************************
	 * method: isIsRasterDefaultValue
	 **********************************************************************************************/
	public boolean isIsRasterDefaultValue() {
		return m_isRaster.isDefaultValue();
	}

	// From section - Methods pertaining to property item [true if the font is a serif font] (value=IsSerif)

	static final PropertyInfoBoolean PROPERTY_INFO_IsSerif = new PropertyInfoBoolean("IsSerif", 0,
			"false", "True if the font is a serif font", false, "false", false);
	/**
	 * Same construction and lifecycle as m_isBold, under the name IsSerif.
	 */
	protected PropertyItemBoolean m_isSerif = new PropertyItemBoolean(this, PROPERTY_INFO_IsSerif);

	/***********************************************************************************************
	 * method: getIsSerif
	 **********************************************************************************************/
	public boolean getIsSerif() {
		return m_isSerif.getValue();
	}

	/***********************************************************************************************
	 * method: setIsSerif
	 **********************************************************************************************/
	public void setIsSerif(boolean value) throws ParmException {
		m_isSerif.setValue(value);
	}

	/***********************************************************************************************
	 * method: parseIsSerif
	 **********************************************************************************************/
	protected void parseIsSerif(String value) throws ParmException {
		m_isSerif.parse(value);
	}

	/***********************************************************************************************
	 * method: isIsSerifDefaultValue
	 **********************************************************************************************/
	public boolean isIsSerifDefaultValue() {
		return m_isSerif.isDefaultValue();
	}

	// From section - Methods pertaining to property item [for static, non-scalable fonts, this provides
	// the point size] (value=PointSize)

	static final PropertyInfoInt PROPERTY_INFO_PointSize = new PropertyInfoInt("PointSize", 0, "0",
			"For static, non-scalable fonts, this provides the point size", 0, 0, Integer.MAX_VALUE, "0", 0);
	/**
	 * Int-valued item; the string form from setParmByName is parsed by parsePointSize, and typed
	 * values go through setPointSize.
	 */
	protected PropertyItemInt m_pointSize = new PropertyItemInt(this, PROPERTY_INFO_PointSize);

	/***********************************************************************************************
	 * method: getPointSize
	 **********************************************************************************************/
	public int getPointSize() {
		return m_pointSize.getValue();
	}

	/***********************************************************************************************
	 * method: setPointSize
	 **********************************************************************************************/
	public void setPointSize(int value) throws ParmException {
		// The item's setValue may throw ParmException, so callers must handle a value the item
		// does not accept.
		m_pointSize.setValue(value);
	}

	/***********************************************************************************************
	 * method: parsePointSize
	 **********************************************************************************************/
	protected void parsePointSize(String value) throws ParmException {
		m_pointSize.parse(value);
	}

	/***********************************************************************************************
	 * method: isPointSizeDefaultValue
	 **********************************************************************************************/
	public boolean isPointSizeDefaultValue() {
		return m_pointSize.isDefaultValue();
	}

	// From section - Methods pertaining to property item (value=FontWeight)

	static final PropertyInfoInt PROPERTY_INFO_FontWeight = new PropertyInfoInt("FontWeight", 0, "0",
			"For static, non-scalable fonts, this provides the point size", 0, 0, Integer.MAX_VALUE, "0", 0);
	/**
	 * Same int item kind and construction as m_pointSize, under the name FontWeight.
	 */
	protected PropertyItemInt m_fontWeight = new PropertyItemInt(this, PROPERTY_INFO_FontWeight);

	/***********************************************************************************************
	 * method: getFontWeight
	 **********************************************************************************************/
	public int getFontWeight() {
		return m_fontWeight.getValue();
	}

	/***********************************************************************************************
	 * method: setFontWeight
	 **********************************************************************************************/
	public void setFontWeight(int value) throws ParmException {
		m_fontWeight.setValue(value);
	}

	/***********************************************************************************************
	 * method: parseFontWeight
	 **********************************************************************************************/
	protected void parseFontWeight(String value) throws ParmException {
		m_fontWeight.parse(value);
	}

	/***********************************************************************************************
	 * method: isFontWeightDefaultValue
	 **********************************************************************************************/
	public boolean isFontWeightDefaultValue() {
		return m_fontWeight.isDefaultValue();
	}

	/***********************************************************************************************
	 * method: getParmByName
	 * 
	 * returns the property value by name, falling back to the parent handler.
	 **********************************************************************************************/
	@Override
	public Object getParmByName(String name) {
		// A known name gives the item's value as a string. A null from the item, or an unknown
		// name, falls through to the parent. Example: "POINTSIZE" matches pointSize because the
		// comparison ignores case.
		Object retval = null;
		if (name.equalsIgnoreCase("isBold")) {
			retval = m_isBold.getValueAsString();
		} else if (name.equalsIgnoreCase("isItalic")) {
			retval = m_isItalic.getValueAsString();
		} else if (name.equalsIgnoreCase("isFixedPitch")) {
			retval = m_isFixedPitch.getValueAsString();
		} else if (name.equalsIgnoreCase("isRaster")) {
			retval = m_isRaster.getValueAsString();
		} else if (name.equalsIgnoreCase("isSerif")) {
			retval = m_isSerif.getValueAsString();
		} else if (name.equalsIgnoreCase("pointSize")) {
			retval = m_pointSize.getValueAsString();
		} else if (name.equalsIgnoreCase("fontWeight")) {
			retval = m_fontWeight.getValueAsString();
		}
		if (retval == null) {
			retval = super.getParmByName(name);
		}
		return retval;
	}

	/**
	 * Unlike getParmByName there is no parent fallback: any name outside the seven yields null.
	 * The result is declared Object but is always a String or null.
	 */
	public Object getUnresolvedValueByName(String name) {
		String retval = null;
		if (name.equalsIgnoreCase("isBold")) {
			retval = m_isBold.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("isItalic")) {
			retval = m_isItalic.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("isFixedPitch")) {
			retval = m_isFixedPitch.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("isRaster")) {
			retval = m_isRaster.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("isSerif")) {
			retval = m_isSerif.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("pointSize")) {
			retval = m_pointSize.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("fontWeight")) {
			retval = m_fontWeight.getUnresolvedValue();
		}
		return retval;
	}

	/**
	 * Declared after all seven PROPERTY_INFO fields. When this class loads first,
	 * FontDescriptorParmInfo's static array is then built from fields that are already set. Moving
	 * this line above them would leave nulls in that array.
	 */
	public static final FontDescriptorParmInfo PARM_INFO = new FontDescriptorParmInfo();

	/**
	 * Returns the single shared instance for every handler of this kind.
	 */
	public com.selverix.d2e.parm.IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/***********************************************************************************************
	 * method: getParmInfoByName
	 * 
	 * returns the property info by name, falling back to the parent handler.
	 **********************************************************************************************/
	@Override
	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name) {
		// Returns the static descriptions shared by all instances, matched without regard to case;
		// other names fall back to the parent.
		PropertyInfo retval = null;
		if (name.equalsIgnoreCase("isBold")) {
			retval = PROPERTY_INFO_IsBold;
		} else if (name.equalsIgnoreCase("isItalic")) {
			retval = PROPERTY_INFO_IsItalic;
		} else if (name.equalsIgnoreCase("isFixedPitch")) {
			retval = PROPERTY_INFO_IsFixedPitch;
		} else if (name.equalsIgnoreCase("isRaster")) {
			retval = PROPERTY_INFO_IsRaster;
		} else if (name.equalsIgnoreCase("isSerif")) {
			retval = PROPERTY_INFO_IsSerif;
		} else if (name.equalsIgnoreCase("pointSize")) {
			retval = PROPERTY_INFO_PointSize;
		} else if (name.equalsIgnoreCase("fontWeight")) {
			retval = PROPERTY_INFO_FontWeight;
		}
		if (retval == null) {
			retval = super.getParmInfoByName(name);
		}
		return retval;
	}

	/***********************************************************************************************
	 * Methods pertaining to standard style
	 *******************************************************************************************************************/

	public boolean isStandardStyle() {
		// This handler never reports a standard style.
		return false;
	}

	/***********************************************************************************************
	 * Methods pertaining to property objects
	 *******************************************************************************************************************/

	@Override
	public ParmHandler getParmObjectByName(String name) {
		// No property objects of its own; retval starts null, so the parent is always the one that
		// answers.
		ParmHandler retval = null;
		if (retval == null) {
			retval = super.getParmObjectByName(name);
		}
		return retval;
	}

	/***********************************************************************************************
	 * method: applyParmObjectByName
	 **********************************************************************************************/
	@Override
	public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException {
		// Passes straight to the parent, since this handler defines no property objects of its
		// own.
		super.applyParmObjectByName(name, parmObject);
	}

	/**
	 * Node name toWriter uses when no override name is given.
	 */
	public String getParmDefaultNode() {
		return "FontDescriptor";
	}

	@Override
	public void setPoJobVarResolver(JobVarResolver resolver) {
		// Delegates to the parent and does nothing further with the resolver.
		super.setPoJobVarResolver(resolver);
	}
}
