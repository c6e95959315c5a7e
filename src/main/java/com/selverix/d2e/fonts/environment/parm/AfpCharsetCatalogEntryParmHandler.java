package com.selverix.d2e.fonts.environment.parm;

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
 * A single entry in the AFP catalog.
 *
 */
public abstract class AfpCharsetCatalogEntryParmHandler extends FontCatalogEntryParm
    implements IHasPreferredDefaults {

    private static final DebugContext m_dcInit = Debug
        .getDC("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug
        .getDC("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug
        .getDC("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug
        .getDC("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParmHandler.toString");
    private static final DebugContext m_dcClone = Debug
        .getDC("com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParmHandler.clone");

    /**
     * The XML element for this object.
     */
    public static final String XML_ELEMENT = "afpcharsetcatalogentry";

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Field initializers create the property items before this constructor body runs, so
     * privateInit can use them here.
     */
    public AfpCharsetCatalogEntryParmHandler() {

        privateInit(false);
    }


    /**
     * Initialize this object.
     */
    @Override
    public void init() {

        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }


    /**
     * Initialize this object, optionally with preferred defaults.
     * @param withPreferredDefaults when true, preferred defaults are handled.
     */
    @Override
    public void init(boolean withPreferredDefaults) {

        DebugContext dc = m_dcInit;
        dc.entry();

        // Local properties are set up before the parent is initialized.
        privateInit(withPreferredDefaults);

        try {

            // If the parent cannot use preferred defaults, it falls back to its plain init.
            super.init(withPreferredDefaults);

        } catch (Exception e) {
            // fall back to the plain initialization
            super.init();
        }

        if (withPreferredDefaults) {

            // Runs a second time so the parent's init cannot leave the local preferred defaults
            // overwritten.
            privateInit(withPreferredDefaults);
        }
        dc.exit();
    }


    /**
     * Initializes the properties that handle preferred defaults.
     */
    @Override
    protected void initPreferredDefaults() {

        if (m_isExtensionCharset.handlesPreferredDefaults()) {

            m_isExtensionCharset.init(true);
        }
        if (m_gcsgid.handlesPreferredDefaults()) {

            m_gcsgid.init(true);
        }
        if (m_fgid.handlesPreferredDefaults()) {

            m_fgid.init(true);
        }
        if (m_fontWidth.handlesPreferredDefaults()) {

            m_fontWidth.init(true);
        }
        try {

            // Any failure in the parent's preferred-default init is ignored.
            super.init(true);

        } catch (Exception e) {
        }
    }


    /**
     * Initializes this object's properties.
     */
    private void privateInit(boolean withPreferredDefaults) {

        // Only properties that handle preferred defaults receive the flag; the others get a plain
        // init.
        if (m_isExtensionCharset.handlesPreferredDefaults()) {

            m_isExtensionCharset.init(withPreferredDefaults);

        } else {

            m_isExtensionCharset.init();
        }
        if (m_gcsgid.handlesPreferredDefaults()) {

            m_gcsgid.init(withPreferredDefaults);

        } else {

            m_gcsgid.init();
        }
        if (m_fgid.handlesPreferredDefaults()) {

            m_fgid.init(withPreferredDefaults);

        } else {

            m_fgid.init();
        }
        if (m_fontWidth.handlesPreferredDefaults()) {

            m_fontWidth.init(withPreferredDefaults);

        } else {

            m_fontWidth.init();
        }
    }


    /**
     * Sets the named parm to the value specified.
     * @param name the name of the property to set.
     * @param value the value to set as a string.
     * @throws ParmException when the value cannot be set to.
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException {

        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {

            dc.log(5, "name=" + name + " : value=" + value);
        }
        // Names are matched without regard to case; names that match no local property are passed
        // to the parent.
        if (name.equalsIgnoreCase("IsExtensionCharset")) {

            parseIsExtensionCharset(value);

        } else if (name.equalsIgnoreCase("Gcsgid")) {

            parseGcsgid(value);

        } else if (name.equalsIgnoreCase("Fgid")) {

            parseFgid(value);

        } else if (name.equalsIgnoreCase("FontWidth")) {

            parseFontWidth(value);

        } else {

            super.setParmByName(name, value);
        }
        dc.exit();
    }


    /**
     * Generates XML for this object.
     * @param writer the writer to write XML to.
     * @param nodeName the name of the XML node to represent this object.
     * @throws IOException if the underlying writer fails for some reason.
     */
    @Override
    public void toWriter(IParmObjectWriter writer, boolean writeClassNames, String nodeName)
        throws IOException {

        // A null or empty node name falls back to "AfpCharsetCatalogEntry".
        String name = ((nodeName != null) && (nodeName.length() != 0)) ? nodeName
            : getParmDefaultNode();
        writer.setWritingTips(WRITING_TIPS);

        if (writeClassNames) {

            writer.startElement(name, this.getClass().getName());

        } else {

            writer.startElement(name);
        }
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(name);
    }


    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {

        boolean wantsDefaults = writer.wantsDefaults();

        // An attribute is written when the writer asks for defaults, when the value can be
        // resolved from job variables, or when it differs from its default. The raw value is
        // written so that job variable references are kept.
        if (wantsDefaults || m_isExtensionCharset.isResolvable() || !isIsExtensionCharsetDefaultValue()) {

            writer.writePrimativeAsAttribute("isExtensionCharset",
                m_isExtensionCharset.getUnresolvedValue());
        }
        if (wantsDefaults || m_gcsgid.isResolvable() || !isGcsgidDefaultValue()) {

            writer.writePrimativeAsAttribute("gcsgid", m_gcsgid.getUnresolvedValue());
        }
        if (wantsDefaults || m_fgid.isResolvable() || !isFgidDefaultValue()) {

            writer.writePrimativeAsAttribute("fgid", m_fgid.getUnresolvedValue());
        }
        if (wantsDefaults || m_fontWidth.isResolvable() || !isFontWidthDefaultValue()) {

            writer.writePrimativeAsAttribute("fontWidth", m_fontWidth.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }


    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException {

        int numEntries = 0;

        // The result of this call is not used.
        writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }


    /**
     * Returns true when the object is completely in default state.
     * @return true when Primatives and objects are in default state.
     */
    @Override
    public boolean isDefault() {
        // test my primatives
        if (!isIsExtensionCharsetDefaultValue()) {
            return false;
        }
        if (!isGcsgidDefaultValue()) {
            return false;
        }
        if (!isFgidDefaultValue()) {
            return false;
        }
        if (!isFontWidthDefaultValue()) {
            return false;
        }
        return super.isDefault();
    }


    /**
     * Compares the semantic eqivalency.  Does not compare to null.
     */
    @Override
    public boolean equals(Object object) {

        // Two entries are equal only when all four local properties and the parent's state match.
        if ((object == null) || !(object instanceof AfpCharsetCatalogEntryParmHandler)) {

            return false;
        }
        AfpCharsetCatalogEntryParmHandler cToCompare = (AfpCharsetCatalogEntryParmHandler) object;

        // test my primatives
        if (!m_isExtensionCharset.equals(cToCompare.m_isExtensionCharset)) {
            return false;
        }
        if (!m_gcsgid.equals(cToCompare.m_gcsgid)) {
            return false;
        }
        if (!m_fgid.equals(cToCompare.m_fgid)) {
            return false;
        }
        if (!m_fontWidth.equals(cToCompare.m_fontWidth)) {
            return false;
        }
        return super.equals(object);
    }


    /**
     * Returns a string representing all properties and sub properties of this object.
     * @param nestLevel the depth of this object - useful for indenting properties.
     */
    @Override
    public String toReportString(int nestLevel) {

        return toReportString(nestLevel, new StringBuffer()).toString();
    }


    /**
     * Append property information to a string buffer.
     * @param nestLevel the depth of this object - useful for indenting properties.
     * @param buf the string buffer to append to.
     * @return the string buffer passed in.
     */
    @Override
    public StringBuffer toReportString(int nestLevel, StringBuffer buf) {

        DebugContext dc = m_dcToString;
        dc.entry();

        m_isExtensionCharset.fillReportBuffer(buf, nestLevel);
        // A line separator goes between properties; none is added before the parent's output.
        buf.append(LINE_SEPARATOR);
        m_gcsgid.fillReportBuffer(buf, nestLevel);
        buf.append(LINE_SEPARATOR);
        m_fgid.fillReportBuffer(buf, nestLevel);
        buf.append(LINE_SEPARATOR);
        m_fontWidth.fillReportBuffer(buf, nestLevel);

        super.toReportString(nestLevel, buf);

        dc.exit();
        return buf;
    }


    /**
     * Returns a copy of this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        DebugContext dc = m_dcClone;
        dc.entry();

        // The property items are cloned against the new object so that the copy owns its own items
        // and does not share them with the original.
        AfpCharsetCatalogEntryParmHandler clone = (AfpCharsetCatalogEntryParmHandler) super.clone();

        // clone this object's primative properties

        clone.m_isExtensionCharset = (PropertyItemBoolean) m_isExtensionCharset.clone(clone);
        clone.m_gcsgid = (PropertyItemInt) m_gcsgid.clone(clone);
        clone.m_fgid = (PropertyItemInt) m_fgid.clone(clone);
        clone.m_fontWidth = (PropertyItemInt) m_fontWidth.clone(clone);

        dc.exit();
        return clone;
    }


    // ********************************************************************
    // Begin simple property IsExtensionCharset
    // ********************************************************************

    static final PropertyInfoBoolean PROPERTY_INFO_IsExtensionCharset = new PropertyInfoBoolean(
        "IsExtensionCharset", 0, "false", "From Triplet 6D", false, "false", false);
    /**
     * Boolean property, default false.
     */
    protected PropertyItemBoolean m_isExtensionCharset = new PropertyItemBoolean(this,
        AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_IsExtensionCharset);


    /**
     * @return  Returns the isExtensionCharset.
     */
    public boolean getIsExtensionCharset() {

        return (m_isExtensionCharset.getValue());
    }


    /**
     * @param value  The isExtensionCharset to set.
     */
    public void setIsExtensionCharset(boolean value) throws ParmException {

        m_isExtensionCharset.setValue(value);
    }


    protected void parseIsExtensionCharset(String value) throws ParmException {

        m_isExtensionCharset.parse(value);
    }


    /**
     * @return true when IsExtensionCharset is in it's default state.
     */
    public boolean isIsExtensionCharsetDefaultValue() {

        return (m_isExtensionCharset.isDefaultValue());
    }
    // ********************************************************************
    // End simple property IsExtensionCharset
    // ********************************************************************

    // ********************************************************************
    // Begin simple property Gcsgid
    // ********************************************************************

    static final PropertyInfoInt PROPERTY_INFO_Gcsgid = new PropertyInfoInt("Gcsgid",
        0, "", "GraphicCharsetGID from FND", 0, Integer.MIN_VALUE, 65535,
        "0", 0);
    /**
     * Integer property with a default of 0 and an upper bound of 65535. The lower bound is
     * Integer.MIN_VALUE, so negative values are not rejected here.
     */
    protected PropertyItemInt m_gcsgid = new PropertyItemInt(this,
        AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_Gcsgid);


    public int getGcsgid() {

        return (m_gcsgid.getValue());
    }


    /**
     * @param value  The int value to set.
     */
    public void setGcsgid(int value) throws ParmException {

        m_gcsgid.setValue(value);
    }


    protected void parseGcsgid(String value) throws ParmException {

        m_gcsgid.parse(value);
    }


    /**
     * @return true when Gcsgid is in it's default state.
     */
    public boolean isGcsgidDefaultValue() {

        return (m_gcsgid.isDefaultValue());
    }
    // ********************************************************************
    // End simple property Gcsgid
    // ********************************************************************

    // ********************************************************************
    // Begin simple property Fgid
    // ********************************************************************

    static final PropertyInfoInt PROPERTY_INFO_Fgid = new PropertyInfoInt("Fgid", 0,
        "", "From FND", 0, Integer.MIN_VALUE, 65535, "0", 0);
    protected PropertyItemInt m_fgid = new PropertyItemInt(this,
        AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_Fgid);


    public int getFgid() {

        return (m_fgid.getValue());
    }


    /**
     * @param value  The int value to set.
     */
    public void setFgid(int value) throws ParmException {

        m_fgid.setValue(value);
    }


    protected void parseFgid(String value) throws ParmException {

        m_fgid.parse(value);
    }


    /**
     * @return true when Fgid is in it's default state.
     */
    public boolean isFgidDefaultValue() {

        return (m_fgid.isDefaultValue());
    }
    // ********************************************************************
    // End simple property Fgid
    // ********************************************************************

    // ********************************************************************
    // Begin simple property FontWidth
    // ********************************************************************

    static final PropertyInfoInt PROPERTY_INFO_FontWidth = new PropertyInfoInt("FontWidth",
        0, "", "For outline fonts, this parameter contains the nominal horizontal font "
            + "                                size, expressed in 1440ths of an inch. Otherwise it contains the actual "
            + "                                raster size, expressed in 1440ths of an inch. "
            + "                                For uniformly-spaced character sets, this is the value of the variable "
            + "                                space increment converted to 1440ths of an inch. "
            + "                                For mixed-pitch character sets, this is the value of the 12-pitch space "
            + "                                converted to 1440ths of an inch. "
            + "                                For proportionally spaced character sets, this is one-third of the point "
            + "                                size, converted to 1440ths of an inch. "
            + "                                The horizontal font size is included as the width portion of a GRID "
            + "                                (global resource identifier).", 0, Integer.MIN_VALUE,
        65535, "0", 0);
    /**
     * Stored in 1440ths of an inch. For example, a 12 point proportional font gives 4 points,
     * which is 80 units.
     */
    protected PropertyItemInt m_fontWidth = new PropertyItemInt(this,
        AfpCharsetCatalogEntryParmHandler.PROPERTY_INFO_FontWidth);


    public int getFontWidth() {

        return (m_fontWidth.getValue());
    }


    /**
     * @param value  The int value to set.
     */
    public void setFontWidth(int value) throws ParmException {

        m_fontWidth.setValue(value);
    }


    protected void parseFontWidth(String value) throws ParmException {

        m_fontWidth.parse(value);
    }


    /**
     * @return true when FontWidth is in it's default state.
     */
    public boolean isFontWidthDefaultValue() {

        return (m_fontWidth.isDefaultValue());
    }
    // ********************************************************************
    // End simple property FontWidth
    // ********************************************************************

    /**
     * Gets the value of an arbitrary property.
     * @param name the name of the property to get.
     * @return the value of the named property as a string.
     */
    @Override
    public Object getParmByName(String name) {

        Object valueObject = null;
        if (name.equalsIgnoreCase("isExtensionCharset")) {

            valueObject = m_isExtensionCharset.getValueAsString();

        } else if (name.equalsIgnoreCase("gcsgid")) {

            valueObject = m_gcsgid.getValueAsString();

        } else if (name.equalsIgnoreCase("fgid")) {

            valueObject = m_fgid.getValueAsString();

        } else if (name.equalsIgnoreCase("fontWidth")) {

            valueObject = m_fontWidth.getValueAsString();
        }
        // A name not matched here, or one whose value string is null, is looked up in the parent.
        if (valueObject == null) {

            valueObject = super.getParmByName(name);
        }
        return valueObject;

    }


    /**
     * Gets the value of an arbitrary property before job variable resolution occurs.
     * @param name the name of the property to get.
     * @return the value of the named property.
     */
    @Override
    public Object getUnresolvedValueByName(String name) {

        Object valueObject = null;

        if (name.equalsIgnoreCase("isExtensionCharset")) {

            valueObject = m_isExtensionCharset.getUnresolvedValue();

        } else if (name.equalsIgnoreCase("gcsgid")) {

            valueObject = m_gcsgid.getUnresolvedValue();

        } else if (name.equalsIgnoreCase("fgid")) {

            valueObject = m_fgid.getUnresolvedValue();

        } else if (name.equalsIgnoreCase("fontWidth")) {

            valueObject = m_fontWidth.getUnresolvedValue();
        }
        if (valueObject == null) {

            valueObject = super.getUnresolvedValueByName(name);
        }
        return valueObject;

    }

    /**
     * Parm info for this class.  Holds static information about it.
     */
    public static final AfpCharsetCatalogEntryParmInfo PARM_INFO = new AfpCharsetCatalogEntryParmInfo();


    /**
     * Return the parm info for this class.
     */
    @Override
    public IParmInfo getParmInfo() {

        return (PARM_INFO);
    }


    /**
     * Return the parm info for a property.
     * @param propertyName the name of the property to find.
     */
    @Override
    public PropertyInfo getParmInfoByName(String propertyName) {

        PropertyInfo propertyInfo = null;

        if (propertyName.equalsIgnoreCase("isExtensionCharset")) {

            propertyInfo = PROPERTY_INFO_IsExtensionCharset;

        } else if (propertyName.equalsIgnoreCase("gcsgid")) {

            propertyInfo = PROPERTY_INFO_Gcsgid;

        } else if (propertyName.equalsIgnoreCase("fgid")) {

            propertyInfo = PROPERTY_INFO_Fgid;

        } else if (propertyName.equalsIgnoreCase("fontWidth")) {

            propertyInfo = PROPERTY_INFO_FontWidth;
        }
        if (propertyInfo == null) {

            propertyInfo = super.getParmInfoByName(propertyName);
        }
        return propertyInfo;
    }


    @Override
    public boolean isStandardStyle() {

        return false;
    }


    @Override
    public ParmHandler getParmObjectByName(String parmName) {

        ParmHandler parmObject = null;

        // This check always passes, so every lookup goes to the parent.
        if (parmObject == null) {

            parmObject = super.getParmObjectByName(parmName);
        }
        return parmObject;
    }


    @Override
    public void applyParmObjectByName(String parmName, ParmHandler parmObject) throws ParmException {

        super.applyParmObjectByName(parmName, parmObject);
    }


    /**
     * Return the default node.
     */
    @Override
    public String getParmDefaultNode() {

        return "AfpCharsetCatalogEntry";
    }


    /**
     * Set the JobVarResolver.
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver jvr) {

        super.setPoJobVarResolver(jvr);
    }
}
