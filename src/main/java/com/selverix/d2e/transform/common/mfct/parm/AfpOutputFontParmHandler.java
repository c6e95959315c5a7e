/*
 * Holds the settings for one AFP output font (a rastered flag, a font type, an AFP family name, an
 * OpenType font name, a horizontal scale factor and a translation table name), each kept in a
 * property item tied to a shared static PropertyInfo. Name-based access (setParmByName,
 * getParmByName, getUnresolvedValueByName, getParmInfoByName) matches names case-insensitively to
 * the right item, and most of these fall back to the ParmHandler base for unknown names. toWriter
 * opens an element, writes the properties as attributes, lets the base add its own data and closes
 * the element. Every whole-object operation (init, isDefault, equals, toReportString, clone) walks
 * the six items in the same order and then calls the base.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * ParmHandler for AfpOutputFont.
 */
public abstract class AfpOutputFontParmHandler extends ParmHandler
        implements IHasPreferredDefaults {

    /**
     * One debug context per traced operation. Each method takes its context and brackets its work
     * with entry() and exit().
     */
    private static final DebugContext m_dcInit = Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC(
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontParmHandler.clone");

    /**
     * The XML element name used for reading and writing objects of this type.
     */
    public static final String XML_ELEMENT = "afpoutputfont";

    /**
     * Given to the writer in toWriter before the element is opened, so each element gets the
     * one-line attribute layout.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

    /**
     * Constructor.
     */
    public AfpOutputFontParmHandler() {
        // Instance field initializers run before the constructor body, so the six items already
        // exist when privateInit resets them to plain defaults.
        privateInit(false);
    }

    /**
     * Initialize all properties and all contained objects to their default values.
     * Will not handle any preferred defaults.
     */
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The six properties of this class are reset before the base class resets its own state.
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Initialize all properties and all contained objects to their default values.
     * Will also handle any preferred defaults.
     * @param preferredDefaults if true, uses preferred defaults.
     */
    public void init(boolean preferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(preferredDefaults);
        // If the base's preferred-defaults init throws any Exception, plain init is used instead,
        // so the base state is still reset.
        try { super.init(preferredDefaults); } catch (Exception e) { super.init(); }
        // When preferred defaults are asked for, this class's items get them again after the base
        // init has run. They end in that state whichever base path was taken.
        if (preferredDefaults) { privateInit(preferredDefaults); }
        dc.exit();
    }

    /**
     * Initialize Preferred Default values for this ParmHandler, and all of its members
     */
    protected void initPreferredDefaults() {
        // Only items that report handling preferred defaults are touched here. Other items keep
        // their current values, unlike privateInit, which resets every item.
        if (m_rastered.handlesPreferredDefaults()) {
            m_rastered.init(true);
        }
        if (m_afpOutputFontType.handlesPreferredDefaults()) {
            m_afpOutputFontType.init(true);
        }
        if (m_afpFamilyName.handlesPreferredDefaults()) {
            m_afpFamilyName.init(true);
        }
        if (m_openTypeFontName.handlesPreferredDefaults()) {
            m_openTypeFontName.init(true);
        }
        if (m_horizontalScaleFactor.handlesPreferredDefaults()) {
            m_horizontalScaleFactor.init(true);
        }
        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(true);
        }
        // Any exception from the base's preferred-defaults init is swallowed, so the items set
        // above stay as they are.
        try { super.init(true); } catch (Exception e) { }
    }

    /**
     * Each item uses init(boolean) if it handles preferred defaults and plain init() if not. With
     * false, both calls leave the item at its ordinary default.
     */
    private void privateInit(boolean preferredDefaults) {
        if (m_rastered.handlesPreferredDefaults()) {
            m_rastered.init(preferredDefaults);
        } else {
            m_rastered.init();
        }
        if (m_afpOutputFontType.handlesPreferredDefaults()) {
            m_afpOutputFontType.init(preferredDefaults);
        } else {
            m_afpOutputFontType.init();
        }
        if (m_afpFamilyName.handlesPreferredDefaults()) {
            m_afpFamilyName.init(preferredDefaults);
        } else {
            m_afpFamilyName.init();
        }
        if (m_openTypeFontName.handlesPreferredDefaults()) {
            m_openTypeFontName.init(preferredDefaults);
        } else {
            m_openTypeFontName.init();
        }
        if (m_horizontalScaleFactor.handlesPreferredDefaults()) {
            m_horizontalScaleFactor.init(preferredDefaults);
        } else {
            m_horizontalScaleFactor.init();
        }
        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(preferredDefaults);
        } else {
            m_transtab.init();
        }
    }

    /**
     * Parses the given value into the property with the given name; unknown
     * names are passed on to the base class.
     * @param fieldName the property name (case-insensitive)
     * @param value the value to parse
     */
    public void setParmByName(String fieldName, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name="+fieldName+" : value="+value);
        }

        // Matching ignores case, so "rastered" and "RASTERED" both reach parseRastered. Each parse
        // method hands the text to the item's parse, which can throw ParmException.
        if (fieldName.equalsIgnoreCase("Rastered")) {
            parseRastered(value);
        }
        else if (fieldName.equalsIgnoreCase("AfpOutputFontType")) {
            parseAfpOutputFontType(value);
        }
        else if (fieldName.equalsIgnoreCase("AfpFamilyName")) {
            parseAfpFamilyName(value);
        }
        else if (fieldName.equalsIgnoreCase("OpenTypeFontName")) {
            parseOpenTypeFontName(value);
        }
        else if (fieldName.equalsIgnoreCase("HorizontalScaleFactor")) {
            parseHorizontalScaleFactor(value);
        }
        else if (fieldName.equalsIgnoreCase("Transtab")) {
            parseTranstab(value);
        }
        else {
            // Names this class does not own are passed to the base, which handles the inherited
            // properties.
            super.setParmByName(fieldName, value);
        }

        dc.exit();
    }

    /**
     * Writes an XML representation of this object's properties to the
     * IParmObjectWriter 'out'.
     *
     * @param out The writer to write to
     * @param withClassName If true, the element is written together with
     * this object's class name, otherwise without it.
     * @param strNodeName the element name; if null or empty, the default
     * node name is used.
     */
    public void toWriter(IParmObjectWriter out,
            boolean withClassName, String strNodeName)
            throws IOException {
        // A null or empty node name falls back to getParmDefaultNode, which gives "AfpOutputFont"
        // unless a subclass overrides it.
        String nodeName = strNodeName;
        // If we're writing with this objects default node name, change strNodeName
        if(nodeName == null || nodeName.length() == 0) {
            nodeName = getParmDefaultNode();
        }

        // The tips are set before startElement, so they apply to the element being opened.
        out.setWritingTips(WRITING_TIPS);

        if (withClassName) {
            out.startElement(nodeName,
                this.getClass().getName());
        } else {
            out.startElement(nodeName);
        }

        // Attributes go out before nested objects, and both are written before endElement closes
        // the element opened above.
        writePrimatives(out);
        writeObjects(out);

        out.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter out) throws IOException {
        // A property is written if the writer wants defaults, if the item has a resolvable, or if
        // its value differs from the default. For example, HorizontalScaleFactor at 1.0 with no
        // resolvable and wantsDefaults false is left out, but 1.5 is written. The unresolved value
        // is written, so a resolvable's text is kept rather than its result.
        boolean writeAllPrimatives = out.wantsDefaults();

        if ( writeAllPrimatives ||
                m_rastered.isResolvable() || ! isRasteredDefaultValue() ) {
            out.writePrimativeAsAttribute("rastered",
            m_rastered.getUnresolvedValue());
        }

        if ( writeAllPrimatives ||
                m_afpOutputFontType.isResolvable() || ! isAfpOutputFontTypeDefaultValue() ) {
            out.writePrimativeAsAttribute("afpOutputFontType",
            m_afpOutputFontType.getUnresolvedValue());
        }

        if ( writeAllPrimatives ||
                m_afpFamilyName.isResolvable() || ! isAfpFamilyNameDefaultValue() ) {
            out.writePrimativeAsAttribute("afpFamilyName",
            m_afpFamilyName.getUnresolvedValue());
        }

        if ( writeAllPrimatives ||
                m_openTypeFontName.isResolvable() || ! isOpenTypeFontNameDefaultValue() ) {
            out.writePrimativeAsAttribute("openTypeFontName",
            m_openTypeFontName.getUnresolvedValue());
        }

        if ( writeAllPrimatives ||
                m_horizontalScaleFactor.isResolvable() || ! isHorizontalScaleFactorDefaultValue() ) {
            out.writePrimativeAsAttribute("horizontalScaleFactor",
            m_horizontalScaleFactor.getUnresolvedValue());
        }

        if ( writeAllPrimatives ||
                m_transtab.isResolvable() || ! isTranstabDefaultValue() ) {
            out.writePrimativeAsAttribute("transtab",
            m_transtab.getUnresolvedValue());
        }

        // The base class writes its attributes after the six properties of this class.
        super.writePrimatives(out);
    }

    protected void writeObjects(IParmObjectWriter out)
            throws IOException {
        int i=0;

        boolean writeAllObjects = out.wantsDefaultObjects();

        // This class adds no nested objects, so only the base class writes objects here.
        super.writeObjects(out);
    }

    /**
     * Returns a boolean indicating whether all members of this ParmHandler
     * are equal to their default values.
     *
     * @return true if all the properties and contained objects of this
     *       ParmHandler have default values.
     */
    public boolean isDefault() {
        // Returns false at the first property that differs from its default, in declaration order.
        // The base is asked only when all six are at their defaults.
        if (!isRasteredDefaultValue()) {
            return false;
        }
        if (!isAfpOutputFontTypeDefaultValue()) {
            return false;
        }
        if (!isAfpFamilyNameDefaultValue()) {
            return false;
        }
        if (!isOpenTypeFontNameDefaultValue()) {
            return false;
        }
        if (!isHorizontalScaleFactorDefaultValue()) {
            return false;
        }
        if (!isTranstabDefaultValue()) {
            return false;
        }
        else return super.isDefault();
    }

    /**
     * Compares this AfpOutputFontParmHandler to another object.
     * @param o the object to compare this to 
     * @return a boolean indicating if the two objects are equal.
     */
    public boolean equals(Object o) {
        // Subclasses pass the instanceof test. Items are compared one by one, and the base's
        // equals decides only if all six match.
        if (o == null) {
            return false;
        }
        if (!(o instanceof AfpOutputFontParmHandler)) {
            return false;
        }
        final AfpOutputFontParmHandler other = (AfpOutputFontParmHandler) o;

        if (!m_rastered.equals(other.m_rastered)) {
            return false;
        }

        if (!m_afpOutputFontType.equals(other.m_afpOutputFontType)) {
            return false;
        }

        if (!m_afpFamilyName.equals(other.m_afpFamilyName)) {
            return false;
        }

        if (!m_openTypeFontName.equals(other.m_openTypeFontName)) {
            return false;
        }

        if (!m_horizontalScaleFactor.equals(other.m_horizontalScaleFactor)) {
            return false;
        }

        if (!m_transtab.equals(other.m_transtab)) {
            return false;
        }

        else return super.equals(o);
    }

    public String toReportString(int indentLevel){
        // Fills a new buffer through the two-argument overload and returns its text.
        StringBuffer tempBuff = new StringBuffer();

        return toReportString(indentLevel,tempBuff).toString();
    }

    /**
     * Formats this object's data and appends it to 'rtnStrBuff', then lets
     * the base class append its own data.
     *
     * @param indentLevel the indentation level
     * @param rtnStrBuff the buffer to append to
     * @return the given buffer
     */
    public StringBuffer toReportString(int indentLevel,
            StringBuffer rtnStrBuff){
        DebugContext dc = m_dcToString;
        dc.entry();

        // Each property adds its report at the given indent, followed by LINE_SEPARATOR. Transtab
        // comes last and is followed directly by the base class output.
        m_rastered.fillReportBuffer(rtnStrBuff, indentLevel);
        rtnStrBuff.append(LINE_SEPARATOR);

        m_afpOutputFontType.fillReportBuffer(rtnStrBuff, indentLevel);
        rtnStrBuff.append(LINE_SEPARATOR);

        m_afpFamilyName.fillReportBuffer(rtnStrBuff, indentLevel);
        rtnStrBuff.append(LINE_SEPARATOR);

        m_openTypeFontName.fillReportBuffer(rtnStrBuff, indentLevel);
        rtnStrBuff.append(LINE_SEPARATOR);

        m_horizontalScaleFactor.fillReportBuffer(rtnStrBuff, indentLevel);
        rtnStrBuff.append(LINE_SEPARATOR);

        m_transtab.fillReportBuffer(rtnStrBuff, indentLevel);

        super.toReportString(indentLevel, rtnStrBuff);


        dc.exit();
        return rtnStrBuff;

    }

    /**
     * Returns a deep copy of this object.
     *
     * @return a deep copy (clone) of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone gives a copy that shares this object's item instances. Each item is then
        // replaced below by a clone bound to retVal, so later changes to the copy do not reach the
        // original's items.
        AfpOutputFontParmHandler retVal =
            (AfpOutputFontParmHandler)super.clone();

        retVal.m_rastered =
            (PropertyItemBoolean)m_rastered.clone(retVal);
        retVal.m_afpOutputFontType =
            (PropertyItemEnum_AfpOutputFontType)m_afpOutputFontType.clone(retVal);
        retVal.m_afpFamilyName =
            (PropertyItemString)m_afpFamilyName.clone(retVal);
        retVal.m_openTypeFontName =
            (PropertyItemString)m_openTypeFontName.clone(retVal);
        retVal.m_horizontalScaleFactor =
            (PropertyItemFloat)m_horizontalScaleFactor.clone(retVal);
        retVal.m_transtab =
            (PropertyItemString)m_transtab.clone(retVal);

        dc.exit();
        return retVal;
    }

    /**
     * Static metadata for Rastered, shared by all instances and listed in AfpOutputFontParmInfo.
     * The text "false" is given as the default.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_Rastered =
        new PropertyInfoBoolean(
            "Rastered",
            0,
            "false",
            "Should the font be rastered ?",
            false,
            "false", false);
    /**
     * The per-instance item for Rastered, bound to this handler and its metadata.
     */
    protected PropertyItemBoolean m_rastered =
        new PropertyItemBoolean(this, PROPERTY_INFO_Rastered);

    public boolean getRastered() {
        return m_rastered.getValue();
    }

    /**
     * Sets the Rastered property.
     * @param value the new value
     */
    public void setRastered(boolean value) throws ParmException {
        m_rastered.setValue(value);
    }

    protected void parseRastered(String value) throws ParmException {
        m_rastered.parse(value);
    }

    public boolean isRasteredDefaultValue() {
        return m_rastered.isDefaultValue();
    }

    /**
     * Enum metadata. The only allowed names are StandardAfpFont and OpenTypeFont, the backing enum
     * class is given by its full name, and the default is StandardAfpFont.
     */
    static final PropertyInfo PROPERTY_INFO_AfpOutputFontType =
        PropertyInfo.newEnum(
            "AfpOutputFontType",
            0,
            new String[] { 
                "StandardAfpFont",
                "OpenTypeFont"
            },
            "com.selverix.d2e.transform.common.mfct.parm.AfpOutputFontTypeEnum",
            "StandardAfpFont",
            "",     // null resolver string
            "StandardAfpFont");

    /**
     * Holds an AfpOutputFontTypeEnum in m_value. Text from a resolvable (the inherited
     * m_resolvable) is turned into that value through parseResolvedString when the value is read.
     */
    private class PropertyItemEnum_AfpOutputFontType extends PropertyItemPrimitive  {

        private AfpOutputFontTypeEnum m_value = AfpOutputFontTypeEnum.STANDARDAFPFONT;

        PropertyItemEnum_AfpOutputFontType(ParmHandler myParmHandler,
            PropertyInfo myInfo) {
            super(myParmHandler, myInfo);
        }

        /**
         * Drops any resolvable and resets the value to STANDARDAFPFONT.
         */
        public void init() {
            m_resolvable = null;
            m_value = AfpOutputFontTypeEnum.STANDARDAFPFONT;
        }

        /**
         * Both branches set STANDARDAFPFONT, so preferred and plain defaults give the same value.
         */
        public void init(boolean preferredDefaults) {
            m_resolvable = null;
            if (preferredDefaults) {
                m_value = AfpOutputFontTypeEnum.STANDARDAFPFONT;
            } else {
                m_value = AfpOutputFontTypeEnum.STANDARDAFPFONT;
            }
        }

        /**
         * Uses getValue, so any resolvable is resolved and parsed before the value is compared
         * with STANDARDAFPFONT.
         */
        public boolean isDefault() {
            return getValue() == AfpOutputFontTypeEnum.STANDARDAFPFONT;
        }

        /**
         * Turns resolved text into the enum through AfpOutputFontTypeEnum.parseString and stores
         * the result in m_value.
         */
        protected void parseResolvedString(String valueStr) throws ParmException {
            m_value = AfpOutputFontTypeEnum.parseString(valueStr);
        }

        /**
         * Resolves and parses the property, then returns its value.
         * @return the value for our property of type AfpOutputFontTypeEnum
         */
        public AfpOutputFontTypeEnum getValue() {
            // resolveAndParse runs first, so a pending resolvable can update m_value before it is
            // returned.
            resolveAndParse();
            return m_value;
        }

        /**
         * Returns the resolvable's text if there is one, otherwise the current value as a String.
         * @return the value for our property as a String
         */
        public String getValueAsString() {
            String rtnStr;

            // A resolvable's own text takes priority, so callers such as getParmByName see the
            // expression rather than a parsed value.
            if (m_resolvable != null) {
                rtnStr = m_resolvable.toString();
            } else {
                rtnStr = m_value.toString();
            }
            return rtnStr;
        }

        public void setValue(AfpOutputFontTypeEnum value) {
            // The resolvable is cleared so the next getValue does not replace the new value by
            // parsing old resolvable text.
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object o) {
            boolean rc = false;
            // Only another item of this inner type can be equal. Both sides are read through
            // getValue, so both are resolved first.
            if (o instanceof PropertyItemEnum_AfpOutputFontType) {
                PropertyItemEnum_AfpOutputFontType other = (PropertyItemEnum_AfpOutputFontType) o;
                rc = other.getValue() == getValue()
                        || m_value.equals(other.m_value.toString());
            }
            return rc;
        }
    }

    /**
     * The type item is created with this handler as owner and the enum metadata above.
     */
    protected PropertyItemEnum_AfpOutputFontType m_afpOutputFontType =
        new PropertyItemEnum_AfpOutputFontType(this, PROPERTY_INFO_AfpOutputFontType);

    public AfpOutputFontTypeEnum getAfpOutputFontType() {
        return m_afpOutputFontType.getValue();
    }

    /**
     * Sets the AfpOutputFontType property.
     * @param afpOutputFontType the new value
     */
    public void setAfpOutputFontType(AfpOutputFontTypeEnum afpOutputFontType) throws ParmException {
        m_afpOutputFontType.setValue(afpOutputFontType);
    }

    protected void parseAfpOutputFontType(String value) throws ParmException {
        m_afpOutputFontType.parse(value);
    }

    public boolean isAfpOutputFontTypeDefaultValue() {
        return m_afpOutputFontType.isDefault();
    }

    /**
     * AfpFamilyName metadata. It accepts any string, and its default is the empty string.
     */
    static final PropertyInfoString PROPERTY_INFO_AfpFamilyName =
        new PropertyInfoString(
            "AfpFamilyName",
            0,
            "",
            "The Afp Family whose name is in the AfpFamilyDefs.  This is not required if the font is rastered",
            StringTypeEnum.ANY,
            "");
    protected PropertyItemString m_afpFamilyName =
        new PropertyItemString(this, PROPERTY_INFO_AfpFamilyName);

    public String getAfpFamilyName() {
        return m_afpFamilyName.getValue();
    }

    /**
     * Sets the AfpFamilyName property.
     * @param value the new value
     */
    public void setAfpFamilyName(String value) throws ParmException {
        m_afpFamilyName.setValue(value);
    }

    protected void parseAfpFamilyName(String value) throws ParmException {
        m_afpFamilyName.parse(value);
    }

    public boolean isAfpFamilyNameDefaultValue() {
        return m_afpFamilyName.isDefaultValue();
    }

    /**
     * OpenTypeFontName metadata. It accepts any string, and its default is the empty string.
     */
    static final PropertyInfoString PROPERTY_INFO_OpenTypeFontName =
        new PropertyInfoString(
            "OpenTypeFontName",
            0,
            "",
            "The OpenType font name to be used when AfpFontType equals OpenTypeFont",
            StringTypeEnum.ANY,
            "");
    protected PropertyItemString m_openTypeFontName =
        new PropertyItemString(this, PROPERTY_INFO_OpenTypeFontName);

    public String getOpenTypeFontName() {
        return m_openTypeFontName.getValue();
    }

    /**
     * Sets the OpenTypeFontName property.
     * @param value the new value
     */
    public void setOpenTypeFontName(String value) throws ParmException {
        m_openTypeFontName.setValue(value);
    }

    protected void parseOpenTypeFontName(String value) throws ParmException {
        m_openTypeFontName.parse(value);
    }

    public boolean isOpenTypeFontNameDefaultValue() {
        return m_openTypeFontName.isDefaultValue();
    }

    /**
     * HorizontalScaleFactor metadata with default 1.0. With wantsDefaults false and no resolvable,
     * a value of 1.0 is left out of the XML.
     */
    static final PropertyInfoFloat PROPERTY_INFO_HorizontalScaleFactor =
        new PropertyInfoFloat(
            "HorizontalScaleFactor",
            0,
            "1.0",
            "The horizontal scale factor to be applied to the font.  Currently this parameter just applies to OpenType fonts.",
            1.0f,
            0.1f,
            Float.MAX_VALUE,
            "1.0", 1.0f);
    protected PropertyItemFloat m_horizontalScaleFactor =
        new PropertyItemFloat(this, PROPERTY_INFO_HorizontalScaleFactor);

    /**
     * Read through the float item's getValue, which returns the float value.
     */
    public float getHorizontalScaleFactor() {
        return m_horizontalScaleFactor.getValue();
    }

    /**
     * Sets the HorizontalScaleFactor property.
     * @param value the new value
     */
    public void setHorizontalScaleFactor(float value) throws ParmException {
        m_horizontalScaleFactor.setValue(value);
    }

    protected void parseHorizontalScaleFactor(String value) throws ParmException {
        m_horizontalScaleFactor.parse(value);
    }

    public boolean isHorizontalScaleFactorDefaultValue() {
        return m_horizontalScaleFactor.isDefaultValue();
    }

    /**
     * Transtab metadata. It accepts any string, and its default is the empty string.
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

    public String getTranstab() {
        return m_transtab.getValue();
    }

    /**
     * Sets the Transtab property.
     * @param value the new value
     */
    public void setTranstab(String value) throws ParmException {
        m_transtab.setValue(value);
    }

    protected void parseTranstab(String value) throws ParmException {
        m_transtab.parse(value);
    }

    public boolean isTranstabDefaultValue() {
        return m_transtab.isDefaultValue();
    }

    /**
     * Returns the property's value as a String. The base is asked if the name is unknown, and also
     * if the matched item returned null.
     */
    public Object getParmByName(String name) {
        Object o = null;
        if (name.equalsIgnoreCase("rastered")) {
            o = m_rastered.getValueAsString();
        }
        else if (name.equalsIgnoreCase("afpOutputFontType")) {
            o = m_afpOutputFontType.getValueAsString();
        }
        else if (name.equalsIgnoreCase("afpFamilyName")) {
            o = m_afpFamilyName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("openTypeFontName")) {
            o = m_openTypeFontName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("horizontalScaleFactor")) {
            o = m_horizontalScaleFactor.getValueAsString();
        }
        else if (name.equalsIgnoreCase("transtab")) {
            o = m_transtab.getValueAsString();
        }
        if (o == null) {
            o = super.getParmByName(name);
        }
        return o;
    }

    /**
     * Returns the UNRESOLVED value of a primitive property as a String.
     * @param propertyName the name of the property being retrieved.
     * @return the unresolved value of this property, or null if the name is unknown.
     */
    public Object getUnresolvedValueByName(String propertyName) {
        // Unknown names return null here. Unlike getParmByName, there is no fallback to the base.
        String value = null;

        if (propertyName.equalsIgnoreCase("rastered")) {
            value = m_rastered.getUnresolvedValue();
        }
        else if (propertyName.equalsIgnoreCase("afpOutputFontType")) {
            value = m_afpOutputFontType.getUnresolvedValue();
        }
        else if (propertyName.equalsIgnoreCase("afpFamilyName")) {
            value = m_afpFamilyName.getUnresolvedValue();
        }
        else if (propertyName.equalsIgnoreCase("openTypeFontName")) {
            value = m_openTypeFontName.getUnresolvedValue();
        }
        else if (propertyName.equalsIgnoreCase("horizontalScaleFactor")) {
            value = m_horizontalScaleFactor.getUnresolvedValue();
        }
        else if (propertyName.equalsIgnoreCase("transtab")) {
            value = m_transtab.getUnresolvedValue();
        }
        return value;
    }

    /**
     * A single shared metadata object. getParmInfo returns it for every instance.
     */
    public static final AfpOutputFontParmInfo PARM_INFO = new AfpOutputFontParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Returns the static metadata for a property name, matched ignoring case. The base is asked if
     * there is no match.
     */
    public PropertyInfo getParmInfoByName(String propertyName) {
        PropertyInfo v = null;

        if (propertyName.equalsIgnoreCase("rastered")) {
            v = PROPERTY_INFO_Rastered;
        } else if (propertyName.equalsIgnoreCase("afpOutputFontType")) {
            v = PROPERTY_INFO_AfpOutputFontType;
        } else if (propertyName.equalsIgnoreCase("afpFamilyName")) {
            v = PROPERTY_INFO_AfpFamilyName;
        } else if (propertyName.equalsIgnoreCase("openTypeFontName")) {
            v = PROPERTY_INFO_OpenTypeFontName;
        } else if (propertyName.equalsIgnoreCase("horizontalScaleFactor")) {
            v = PROPERTY_INFO_HorizontalScaleFactor;
        } else if (propertyName.equalsIgnoreCase("transtab")) {
            v = PROPERTY_INFO_Transtab;
        }
        if (v == null) {
            v = super.getParmInfoByName(propertyName);
        }
        return v;
    }

    /**
     * Indicates that this parmhandler does not use the standard style.
     */
    public boolean isStandardStyle() {
        return false;
    }

    /**
     * v is still null at the check, so every name is passed to the base.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler v = null;

        if (v == null) {
            v = super.getParmObjectByName(name);
        }
        return v;
    }

    /**
     * This class has no nested objects of its own, so the call goes straight to the base.
     */
    public void applyParmObjectByName(String name, ParmHandler hndlr)
            throws ParmException {
        super.applyParmObjectByName(name, hndlr);
    }


    /**
     * toWriter uses this name when it is given no node name.
     */
    public String getParmDefaultNode() {
        return "AfpOutputFont";
    }

    /**
     *  Sets the JobVarResolver to <B>jr</B>.
     *  @param jr the JobVarResolver to use.
     */
    public void setPoJobVarResolver(JobVarResolver jr) {

        // Call base class version

        super.setPoJobVarResolver(jr);


    }

}
