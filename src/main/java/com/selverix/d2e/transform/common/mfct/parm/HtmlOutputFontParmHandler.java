package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Holds the seven HtmlOutputFont properties (isUnicode, rastered, transtab, htmlfamilyname, color,
 * wordJoin, spaceThreshold) and passes any other name on to ParmHandler.
 */
public abstract class HtmlOutputFontParmHandler
	extends    ParmHandler
	implements IHasPreferredDefaults {


	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlOutputFontParmHandler.clone");

	/**
	 * <htmloutputfont
	 */
	public static final String XML_ELEMENT = "htmloutputfont";

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	/**
	 * Constructor
	 */
	public HtmlOutputFontParmHandler() {
		super();
		// Properties are field initializers, so they already exist when this runs; every property
		// starts at its plain default.
		privateInit(false);
	}

	public void init() {
		m_dcInit.entry();
		privateInit(false);
		// Own properties are reset before the superclass, so a plain init always leaves them at
		// non-preferred defaults.
		super.init();
		m_dcInit.exit();
	}

	public void init(boolean preferred) {
		m_dcInit.entry();
		privateInit(preferred);
		try {
			// If the superclass cannot apply preferred defaults, it falls back to plain init so
			// the object is still initialized.
			super.init(preferred);
		} catch (Exception ex) {
			super.init();
		}
		// The superclass init may have changed these properties, so preferred defaults are applied
		// a second time to make them the final values.
		if (preferred) {
			privateInit(preferred);
		}
		m_dcInit.exit();
	}

	/**
	 * Only properties that support preferred defaults are touched; the rest keep their current
	 * values, unlike privateInit.
	 */
	protected void initPreferredDefaults() {
		if (m_isUnicode.handlesPreferredDefaults()) {
			m_isUnicode.init(true);
		}
		if (m_rastered.handlesPreferredDefaults()) {
			m_rastered.init(true);
		}
		if (m_transtab.handlesPreferredDefaults()) {
			m_transtab.init(true);
		}
		if (m_htmlfamilyname.handlesPreferredDefaults()) {
			m_htmlfamilyname.init(true);
		}
		if (m_color.handlesPreferredDefaults()) {
			m_color.init(true);
		}
		if (m_wordJoin.handlesPreferredDefaults()) {
			m_wordJoin.init(true);
		}
		if (m_spaceThreshold.handlesPreferredDefaults()) {
			m_spaceThreshold.init(true);
		}
		// Any failure in the superclass preferred init is ignored, so this class's preferred
		// defaults stay applied.
		try {
		super.init(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Each property gets init(preferred) if it handles preferred defaults and plain init() if not;
	 * adding a property means adding a branch here and in every name switch below.
	 */
	private void privateInit(boolean preferred) {

		if (m_isUnicode.handlesPreferredDefaults()) {
			m_isUnicode.init(preferred);
		} else {
			m_isUnicode.init();
		}
			
		if (m_rastered.handlesPreferredDefaults()) {
			m_rastered.init(preferred);
		} else {
			m_rastered.init();
		}
			
		if (m_transtab.handlesPreferredDefaults()) {
			m_transtab.init(preferred);
		} else {
			m_transtab.init();
		}
			
		if (m_htmlfamilyname.handlesPreferredDefaults()) {
			m_htmlfamilyname.init(preferred);
		} else {
			m_htmlfamilyname.init();
		}
			
		if (m_color.handlesPreferredDefaults()) {
			m_color.init(preferred);
		} else {
			m_color.init();
		}
			
		if (m_wordJoin.handlesPreferredDefaults()) {
			m_wordJoin.init(preferred);
		} else {
			m_wordJoin.init();
		}
			
		if (m_spaceThreshold.handlesPreferredDefaults()) {
			m_spaceThreshold.init(preferred);
		} else {
			m_spaceThreshold.init();
		}
			
	}

	/**
	 * Parses the given string value of the attribute with the given Java name.
	 *
	 * @param name  the Java name of the parameter to be set
	 * @param value the string representation of the attribute's value
	 * @throws ParmException if the name is not valid.
	 */
	public void setParmByName(String name, String value)
		throws ParmException {
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5)) {
			m_dcSetParmByName.log(5, "name=" + name +" : value=" + value);
		}
		// Names are matched without regard to case; an unknown name is handed to the superclass,
		// which throws ParmException if no class knows it.
		if (name.equalsIgnoreCase("IsUnicode")) {
			parseIsUnicode(value);
		} else if (name.equalsIgnoreCase("Rastered")) {
			parseRastered(value);
		} else if (name.equalsIgnoreCase("Transtab")) {
			parseTranstab(value);
		} else if (name.equalsIgnoreCase("Htmlfamilyname")) {
			parseHtmlfamilyname(value);
		} else if (name.equalsIgnoreCase("Color")) {
			parseColor(value);
		} else if (name.equalsIgnoreCase("WordJoin")) {
			parseWordJoin(value);
		} else if (name.equalsIgnoreCase("SpaceThreshold")) {
			parseSpaceThreshold(value);
		} else {
			super.setParmByName(name, value);
		}
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException {
		
		String node;
		
		//default node
		if (nodeName == null || nodeName.length() == 0) {
			node = getParmDefaultNode();
		} else {
			node = nodeName;
		}
		// Tips are set before startElement so that the attributes are written on one line.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName) {
			writer.startElement(node, this.getClass().getName());
		} else {
			writer.startElement(node);
		}
		
		// Primitives must come before objects because they are written as attributes of the start
		// element.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);

	}


	protected void writePrimatives(IParmObjectWriter writer)
											throws IOException {
		boolean includeDefaults = writer.wantsDefaults();
		
		//primative attributes
		if (includeDefaults || m_isUnicode.isResolvable() || ! isIsUnicodeDefaultValue()) {
			writer.writePrimativeAsAttribute("isUnicode", m_isUnicode.getUnresolvedValue());
		}
		if (includeDefaults || m_rastered.isResolvable() || ! isRasteredDefaultValue()) {
			writer.writePrimativeAsAttribute("rastered", m_rastered.getUnresolvedValue());
		}
		if (includeDefaults || m_transtab.isResolvable() || ! isTranstabDefaultValue()) {
			writer.writePrimativeAsAttribute("transtab", m_transtab.getUnresolvedValue());
		}
		if (includeDefaults || m_htmlfamilyname.isResolvable() || ! isHtmlfamilynameDefaultValue()) {
			writer.writePrimativeAsAttribute("htmlfamilyname", m_htmlfamilyname.getUnresolvedValue());
		}
		if (includeDefaults || m_color.isResolvable() || ! isColorDefaultValue()) {
			writer.writePrimativeAsAttribute("color", m_color.getUnresolvedValue());
		}
		if (includeDefaults || m_wordJoin.isResolvable() || ! isWordJoinDefaultValue()) {
			writer.writePrimativeAsAttribute("wordJoin", m_wordJoin.getUnresolvedValue());
		}
		if (includeDefaults || m_spaceThreshold.isResolvable() || ! isSpaceThresholdDefaultValue()) {
			writer.writePrimativeAsAttribute("spaceThreshold", m_spaceThreshold.getUnresolvedValue());
		}
		
		super.writePrimatives(writer);
		
	}

	/**
	 * Writes the XML representation of any "object" (complex) attributes to the given
	 * IParmObjectWriter
	 */
	protected void writeObjects(IParmObjectWriter writer)
											throws IOException {
		
		// The result is discarded; this class has no object properties to filter.
		writer.wantsDefaultObjects();
		
		super.writeObjects(writer);
	}


	/**
	 * Tests all primitive properties against their defaults.  Subclasses should test
	 * their "object" properties, if any.
	 *
	 * @return true if <code>value</code> equals the default for all properties
	 * @see #equals
	 */
	public boolean isDefault() {
		
		// Stops at the first property that is not default; this is true only if all seven and the
		// superclass are default.
		if (! isIsUnicodeDefaultValue())
			return false;
		
		if (! isRasteredDefaultValue())
			return false;
		
		if (! isTranstabDefaultValue())
			return false;
		
		if (! isHtmlfamilynameDefaultValue())
			return false;
		
		if (! isColorDefaultValue())
			return false;
		
		if (! isWordJoinDefaultValue())
			return false;
		
		if (! isSpaceThresholdDefaultValue())
			return false;
		
		return super.isDefault();
	}

	/**
	 * Compares all attributes for equality of value.
	 *
	 * @param object another object to compare to.
	 * @return true if the value of all attributes are the same.
	 */
	public boolean equals(Object object) {
		
		if (object == null) return false;
		
		// Any subclass instance can be equal; each property is compared in turn, stopping at the
		// first difference, then the superclass state.
		if (! (object instanceof HtmlOutputFontParmHandler))
			return false;
		
		boolean retval = true;
		
		HtmlOutputFontParmHandler that = (HtmlOutputFontParmHandler) object;
		
		if (retval) {
			retval = m_isUnicode.equals(that.m_isUnicode);
		}

		if (retval) {
			retval = m_rastered.equals(that.m_rastered);
		}

		if (retval) {
			retval = m_transtab.equals(that.m_transtab);
		}

		if (retval) {
			retval = m_htmlfamilyname.equals(that.m_htmlfamilyname);
		}

		if (retval) {
			retval = m_color.equals(that.m_color);
		}

		if (retval) {
			retval = m_wordJoin.equals(that.m_wordJoin);
		}

		if (retval) {
			retval = m_spaceThreshold.equals(that.m_spaceThreshold);
		}

		if (retval) {
			retval = super.equals(object);
		}

		return retval;
	}

	/**
	 * Formatted string of object value
	 *
	 * @param indent the number of characters to indent
	 */
	public String toReportString(int indent) {
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Marshalls the object value into the given StringBuffer, with the
	 * given indentation level.  This will also call
	 * super.toReportString(indent, buffer).
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) {
		m_dcToString.entry();
		
		// Properties are separated by LINE_SEPARATOR, with none after the last one before the
		// superclass output.
		m_isUnicode.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_rastered.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_transtab.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_htmlfamilyname.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_color.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_wordJoin.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_spaceThreshold.fillReportBuffer(buffer, indent);
		super.toReportString(indent, buffer);

		m_dcToString.exit();
		
		return buffer;
	}

	/**
	 * Shallow copies this object.  Properties with value and parmObject
	 * types are cloned.  Parameter objects; i.e., ParmHandlers, are
	 * not cloned.  Their references are copied.
	 */
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();
		// The property items are cloned with the new object as owner; sharing them would let the
		// clone and the original change each other's values.
		HtmlOutputFontParmHandler cloned = (HtmlOutputFontParmHandler) super.clone();
			
		cloned.m_isUnicode = (PropertyItemBoolean) m_isUnicode.clone(cloned);
		cloned.m_rastered = (PropertyItemBoolean) m_rastered.clone(cloned);
		cloned.m_transtab = (PropertyItemString) m_transtab.clone(cloned);
		cloned.m_htmlfamilyname = (PropertyItemString) m_htmlfamilyname.clone(cloned);
		cloned.m_color = (PropertyItemString) m_color.clone(cloned);
		cloned.m_wordJoin = (PropertyItemBoolean) m_wordJoin.clone(cloned);
		cloned.m_spaceThreshold = (PropertyItemInt) m_spaceThreshold.clone(cloned);
			
		m_dcClone.exit();
		
		return cloned;
	}

	//PROPERTIES

	static final PropertyInfoBoolean PROPERTY_INFO_IsUnicode =
			new PropertyInfoBoolean(
										"IsUnicode",
										0,
										"false",
										"Specifies whether or not the font is a Unicode font.",
										false,
										"false",
										false);
	/**
	 * Default false; all property defaults are stored as text in the PropertyInfo entries above.
	 */
	protected PropertyItemBoolean m_isUnicode =
			new PropertyItemBoolean(this, PROPERTY_INFO_IsUnicode);

	/**
	 * Specifies whether or not the font is a Unicode font.
	 */
	public boolean getIsUnicode() {
		return m_isUnicode.getValue();
	}

	public void setIsUnicode(boolean value)
			throws ParmException {
		m_isUnicode.setValue(value);
	}

	protected void parseIsUnicode(String text)
			throws ParmException {
		m_isUnicode.parse(text);
	}

	public boolean isIsUnicodeDefaultValue() {
		return m_isUnicode.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_Rastered =
			new PropertyInfoBoolean(
										"Rastered",
										0,
										"false",
										"Should the font be rasterized?",
										false,
										"false",
										false);
	protected PropertyItemBoolean m_rastered =
			new PropertyItemBoolean(this, PROPERTY_INFO_Rastered);

	/**
	 * Should the font be rasterized?
	 */
	public boolean getRastered() {
		return m_rastered.getValue();
	}

	public void setRastered(boolean value)
			throws ParmException {
		m_rastered.setValue(value);
	}

	protected void parseRastered(String text)
			throws ParmException {
		m_rastered.parse(text);
	}

	public boolean isRasteredDefaultValue() {
		return m_rastered.isDefaultValue();
	}

	/**
	 * Default is the empty string with no format restriction (StringTypeEnum.ANY); transtab,
	 * htmlfamilyname and color all share this setup.
	 */
	static final PropertyInfoString PROPERTY_INFO_Transtab =
			new PropertyInfoString(
										"Transtab",
										0,
										"",
										"The output translation table name",
										StringTypeEnum.ANY,
										"");
	protected PropertyItemString m_transtab =
			new PropertyItemString(this, PROPERTY_INFO_Transtab);

	/**
	 * The output translation table name
	 */
	public String getTranstab() {
		return m_transtab.getValue();
	}

	public void setTranstab(String value)
			throws ParmException {
		m_transtab.setValue(value);
	}

	protected void parseTranstab(String text)
			throws ParmException {
		m_transtab.parse(text);
	}

	public boolean isTranstabDefaultValue() {
		return m_transtab.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_Htmlfamilyname =
			new PropertyInfoString(
										"Htmlfamilyname",
										0,
										"",
										"The Html Family whose name is in the HtmlFamilyDefs.  This is not required if the font is rastered",
										StringTypeEnum.ANY,
										"");
	protected PropertyItemString m_htmlfamilyname =
			new PropertyItemString(this, PROPERTY_INFO_Htmlfamilyname);

	/**
	 * The Html Family whose name is in the HtmlFamilyDefs.  This is not required if the font is rastered
	 */
	public String getHtmlfamilyname() {
		return m_htmlfamilyname.getValue();
	}

	public void setHtmlfamilyname(String value)
			throws ParmException {
		m_htmlfamilyname.setValue(value);
	}

	protected void parseHtmlfamilyname(String text)
			throws ParmException {
		m_htmlfamilyname.parse(text);
	}

	public boolean isHtmlfamilynameDefaultValue() {
		return m_htmlfamilyname.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_Color =
			new PropertyInfoString(
										"Color",
										0,
										"",
										"",
										StringTypeEnum.ANY,
										"");
	protected PropertyItemString m_color =
			new PropertyItemString(this, PROPERTY_INFO_Color);

	public String getColor() {
		return m_color.getValue();
	}

	public void setColor(String value)
			throws ParmException {
		m_color.setValue(value);
	}

	protected void parseColor(String text)
			throws ParmException {
		m_color.parse(text);
	}

	public boolean isColorDefaultValue() {
		return m_color.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_WordJoin =
			new PropertyInfoBoolean(
										"WordJoin",
										0,
										"false",
										"Determines whether or not to join words of the same font, and on the same baseline, into a single HTML element.",
										false,
										"false",
										false);
	protected PropertyItemBoolean m_wordJoin =
			new PropertyItemBoolean(this, PROPERTY_INFO_WordJoin);

	/**
	 * Determines whether or not to join words of the same font, and on the same baseline, into a single HTML element.
	 */
	public boolean getWordJoin() {
		return m_wordJoin.getValue();
	}

	public void setWordJoin(boolean value)
			throws ParmException {
		m_wordJoin.setValue(value);
	}

	protected void parseWordJoin(String text)
			throws ParmException {
		m_wordJoin.parse(text);
	}

	public boolean isWordJoinDefaultValue() {
		return m_wordJoin.isDefaultValue();
	}

	/**
	 * Integer property with default 0; the trailing arguments include 0 and 10, which appear to be
	 * the bounds of the allowed range.
	 */
	static final PropertyInfoInt PROPERTY_INFO_SpaceThreshold =
			new PropertyInfoInt(
										"SpaceThreshold",
										0,
										"0",
										"If WordJoin is true, determines the maximum distance, in spaces, between words that may be joined.",
										0,
										0,
										10,
										"0",
										0);
	protected PropertyItemInt m_spaceThreshold =
			new PropertyItemInt(this, PROPERTY_INFO_SpaceThreshold);

	/**
	 * If WordJoin is true, determines the maximum distance, in spaces, between words that may be joined.
	 */
	public int getSpaceThreshold() {
		return m_spaceThreshold.getValue();
	}

	public void setSpaceThreshold(int value)
			throws ParmException {
		m_spaceThreshold.setValue(value);
	}

	protected void parseSpaceThreshold(String text)
			throws ParmException {
		m_spaceThreshold.parse(text);
	}

	public boolean isSpaceThresholdDefaultValue() {
		return m_spaceThreshold.isDefaultValue();
	}


	//UTILITIES

	/**
	 * Primative parameters are stored by name.  Provides a generic
	 * method of obtaining the value for the parameter with the given
	 * MGS name
	 *
	 * @param parmName the MGS name of the parameter
	 * @return the String representation of the parameter, or null if
	 *		the parameter was not found.
	 */
	public Object getParmByName(String parmName) {
		Object retval = null;
		// Returns the value as a string. Unknown names, or a null value string, fall back to the
		// superclass lookup.
		if (parmName.equalsIgnoreCase("isUnicode")) {
			retval = m_isUnicode.getValueAsString();
		} else if (parmName.equalsIgnoreCase("rastered")) {
			retval = m_rastered.getValueAsString();
		} else if (parmName.equalsIgnoreCase("transtab")) {
			retval = m_transtab.getValueAsString();
		} else if (parmName.equalsIgnoreCase("htmlfamilyname")) {
			retval = m_htmlfamilyname.getValueAsString();
		} else if (parmName.equalsIgnoreCase("color")) {
			retval = m_color.getValueAsString();
		} else if (parmName.equalsIgnoreCase("wordJoin")) {
			retval = m_wordJoin.getValueAsString();
		} else if (parmName.equalsIgnoreCase("spaceThreshold")) {
			retval = m_spaceThreshold.getValueAsString();
		}
		if (retval == null) {
			retval = super.getParmByName(parmName);
		}
		return retval;
	}

	/**
	 * Gets the unresolved value for the given property.
	 *
	 * @param parmName the MGS name of the parameter
	 * @return the unresolved String representation of the value for the
	 * parameter, or null if the parameter
	 * was not found.
	 */
	public Object getUnresolvedValueByName(String parmName) {
		// Unlike getParmByName, an unknown name returns null here and is never passed to the
		// superclass.
		String retval = null;
		if (parmName.equalsIgnoreCase("isUnicode")) {
			retval = m_isUnicode.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("rastered")) {
			retval = m_rastered.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("transtab")) {
			retval = m_transtab.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("htmlfamilyname")) {
			retval = m_htmlfamilyname.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("color")) {
			retval = m_color.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("wordJoin")) {
			retval = m_wordJoin.getUnresolvedValue();
		} else if (parmName.equalsIgnoreCase("spaceThreshold")) {
			retval = m_spaceThreshold.getUnresolvedValue();
		}
		return retval;
	}

	//INTERFACES IMPLEMENTATIONS

	public static final HtmlOutputFontParmInfo PARM_INFO = new HtmlOutputFontParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}


	/**
	 * Unknown names are resolved by the superclass, so inherited properties can also be described.
	 */
	public PropertyInfo getParmInfoByName(String parmName) {
		PropertyInfo retval = null;
		if (parmName.equalsIgnoreCase("isUnicode")) {
			retval = PROPERTY_INFO_IsUnicode;
		} else if (parmName.equalsIgnoreCase("rastered")) {
			retval = PROPERTY_INFO_Rastered;
		} else if (parmName.equalsIgnoreCase("transtab")) {
			retval = PROPERTY_INFO_Transtab;
		} else if (parmName.equalsIgnoreCase("htmlfamilyname")) {
			retval = PROPERTY_INFO_Htmlfamilyname;
		} else if (parmName.equalsIgnoreCase("color")) {
			retval = PROPERTY_INFO_Color;
		} else if (parmName.equalsIgnoreCase("wordJoin")) {
			retval = PROPERTY_INFO_WordJoin;
		} else if (parmName.equalsIgnoreCase("spaceThreshold")) {
			retval = PROPERTY_INFO_SpaceThreshold;
		}
		if (retval == null) {
			retval = super.getParmInfoByName(parmName);
		}
		return retval;
	}

	public boolean isStandardStyle() {
		return false;
	}

	/**
	 * Gets the parameter object with the given name.  This class has no
	 * object properties of its own, so the lookup is left to the superclass.
	 *
	 * @param parmName the MGS name of the PO to return.
	 * @return a ParmHandler.
	 */
	public ParmHandler getParmObjectByName(String parmName) {
		// This class has no object properties of its own, so the lookup always goes to the
		// superclass.
		ParmHandler retval = null;
		
		if (retval == null) {
			retval = super.getParmObjectByName(parmName);
		}
		
		return retval;
	}

	public void applyParmObjectByName(String parmName, ParmHandler po)
		throws ParmException {
		super.applyParmObjectByName(parmName, po);
	}

	//PARM DEFAULTS

	public String getParmDefaultNode() {
		return "HtmlOutputFont";
	}

	//SAVE RESOLVER

	/**
	 * Sets the resolver in this object and any child objects with resolvers.
	 *
	 * @param resolver a JobVarResolver
	 * @see com.selverix.framework.util.JobVarResolver
	 */
	public void setPoJobVarResolver (JobVarResolver resolver) {
		super.setPoJobVarResolver(resolver);
	}

}
