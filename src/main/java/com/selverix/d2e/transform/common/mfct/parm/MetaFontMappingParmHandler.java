package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This class is the base handler class for parameters of type MetaFontMapping.
 * It maps a MetaFont to a translation table, an output font and an output color.
 */

public abstract class MetaFontMappingParmHandler extends FontMappingParm implements com.selverix.d2e.parm.IHasPreferredDefaults {


/*---------------------------------------------------------------
 * Instance Data
 *--------------------------------------------------------------*/

    /**
     * the debug contexts of this class
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.clone");
    private static final DebugContext m_dcGetMetaFont = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.getMetaFont");
    private static final DebugContext m_dcSetMetaFont = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParmHandler.setMetaFont");

/**
 * the xml data element name of this parm
 */
public static final String XML_ELEMENT = "metafontmapping";

    /** used to determine how to write out this style of parm as xml */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

/*---------------------------------------------------------------
 * Constructors
 *--------------------------------------------------------------*/

    /**
     * Default Constructor.
     */
    public MetaFontMappingParmHandler() {
        privateInit(false);
    }

/*---------------------------------------------------------------
 * Initialization Methods
 *--------------------------------------------------------------*/

    /**
     * Initializes the parms of this class and the inherited parms.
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
     * Init method that initializes all parms to their (non)preferred default value.
     * Falls back to the plain inherited init if the inherited preferred-defaults init fails.
     */
    @Override
    public void init(boolean isPreferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        // This class's parms are reset before the inherited init, so they are already in a known
        // state if the inherited init throws and the plain init runs instead.
        privateInit(isPreferredDefaults);
        try {
            super.init(isPreferredDefaults);
        } catch (Exception ex) {
            super.init();
        }
        // Running privateInit again after the inherited init makes this class's preferred defaults
        // the last values applied, whatever the inherited init did to these parms.
        if (isPreferredDefaults) {
            privateInit(isPreferredDefaults);
        }
        dc.exit();
    }

/*---------------------------------------------------------------
 * Style Specific Methods
 *--------------------------------------------------------------*/

    /**
     * Sets the parms that have preferred defaults back to their default values.
     */
    @Override
    protected void initPreferredDefaults() {
        // m_metaFont can be null because setMetaFont and applyParmObjectByName accept null. The
        // three string items are created with the object and are never set to null here.
        if ( (m_metaFont != null) && (getMetaFont().handlesPreferredDefaults()) ) {
            getMetaFont().init(true);
        }
        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(true);
        }
        if (m_outputFont.handlesPreferredDefaults()) {
            m_outputFont.init(true);
        }
        if (m_outputColor.handlesPreferredDefaults()) {
            m_outputColor.init(true);
        }
        try {
            super.init(true);
        } catch (Exception ex) {
            // failures of the inherited init are ignored here
        }
    }

    /**
     * Style specific init method for all of the parms in this class.
     *
     * @param isPreferredDefaults true if the parms should be initialized to their preferred defaults.
     */
    private void privateInit(boolean isPreferredDefaults) {
        // Each child is reset through the init that fits it. Only children that handle preferred
        // defaults get the flag, and the rest get their plain init.
        if (m_metaFont != null) {
            if (m_metaFont.handlesPreferredDefaults()) {
                m_metaFont.init(isPreferredDefaults);
            } else {
                m_metaFont.init();
            }
        }
        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(isPreferredDefaults);
        } else {
            m_transtab.init();
        }
        if (m_outputFont.handlesPreferredDefaults()) {
            m_outputFont.init(isPreferredDefaults);
        } else {
            m_outputFont.init();
        }
        if (m_outputColor.handlesPreferredDefaults()) {
            m_outputColor.init(isPreferredDefaults);
        } else {
            m_outputColor.init();
        }
    }

    /**
     * Assignes the passed in value to the property that has this name.
     *
     * @param name the name of the property
     * @param value the value to assign the property
     * @throw ParmException if the value is invalid or the inherited handler rejects the name.
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        // Names are matched case-insensitively. MetaFont is not handled here, because it is an
        // object and is set through applyParmObjectByName; unknown names go to the inherited
        // handler, which may throw.
        if (name.equalsIgnoreCase("Transtab")) {
            parseTranstab(value);
        } else if (name.equalsIgnoreCase("OutputFont")) {
            parseOutputFont(value);
        } else if (name.equalsIgnoreCase("OutputColor")) {
            parseOutputColor(value);
        } else {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * Writes this object's data, including its start and end element, to the passed in writer.
     *
     * @param objectWriter the writer to write to
     * @param alwaysUseClassName true if the class name should always be written, false if the className should be used in a minimalist fashion
     * @param parmName the element name to use; the default node name is used if this is null or empty
     */
    @Override
    public void toWriter(IParmObjectWriter objectWriter, boolean alwaysUseClassName, String parmName)
             throws IOException {
        // A null or empty parmName falls back to the default node name "MetaFontMapping".
        String elementName = (parmName == null || parmName.length() == 0) ? getParmDefaultNode() : parmName;
        objectWriter.setWritingTips(WRITING_TIPS);
        if (alwaysUseClassName) {
            objectWriter.startElement(elementName, this.getClass().getName());
        } else {
            objectWriter.startElement(elementName);
        }
        // Primitives are written as attributes of the start element, so they must come before any
        // child object is written.
        writePrimatives(objectWriter);
        writeObjects(objectWriter);
        objectWriter.endElement(elementName);
    }

    @Override
    protected void writePrimatives(IParmObjectWriter objectWriter) throws java.io.IOException {
        boolean useDefaultValues = objectWriter.wantsDefaults();
        // The unresolved value is written so that job variable references survive a write and read
        // cycle. An attribute is written when the writer wants defaults, when the value is
        // resolvable, or when it differs from its default.
        if (useDefaultValues || m_transtab.isResolvable() || !isTranstabDefaultValue()) {
            objectWriter.writePrimativeAsAttribute("transtab", m_transtab.getUnresolvedValue());
        }
        if (useDefaultValues || m_outputFont.isResolvable() || !isOutputFontDefaultValue()) {
            objectWriter.writePrimativeAsAttribute("outputFont", m_outputFont.getUnresolvedValue());
        }
        if (useDefaultValues || m_outputColor.isResolvable() || !isOutputColorDefaultValue()) {
            objectWriter.writePrimativeAsAttribute("outputColor", m_outputColor.getUnresolvedValue());
        }
        super.writePrimatives(objectWriter);
    }

    @Override
    protected void writeObjects(IParmObjectWriter objectWriter) throws java.io.IOException {
        // the object handler is written out if its sub types resolve,
        // if default objects are wanted, or if it is not in its default state
        boolean useDefaultValues = objectWriter.wantsDefaultObjects();
        if (m_metaFont != null) {
            // Whether the MetaFont subtypes resolve decides both whether it is written and how
            // writeObject writes it.
            boolean isTypeResolved = (this.resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFontParm") != null);
            if ( isTypeResolved || useDefaultValues || !getMetaFont().isDefault() ) {
                writeObject(objectWriter, getMetaFont(), isTypeResolved, "metaFont");
                // writeObject may change the writer's tips, so they are set back before the
                // inherited objects are written.
                objectWriter.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(objectWriter);
    }

    /**
     * Tests to see if this object is still in its default state (all parms are their default values)
     *
     * @return true if this object has not been modified and thus is still in its default state.
     */
    @Override
    public boolean isDefault() {
        // A null MetaFont does not stop the object from being default; only a present, non-default
        // MetaFont does.
        if (!isTranstabDefaultValue()) {
            return false;
        }
        if (!isOutputFontDefaultValue()) {
            return false;
        }
        if (!isOutputColorDefaultValue()) {
            return false;
        }
        if (m_metaFont != null) {
            if (!getMetaFont().isDefault()) {
                return false;
            }
        }
        return super.isDefault();
    }

    /**
     * equals comparison operator. Two objects are equal if all of their
     * data is a deep comparison equal (same types and same values).
     *
     * @param obj the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MetaFontMappingParmHandler)) {
            return false;
        }
        MetaFontMappingParmHandler that = (MetaFontMappingParmHandler)obj;

        if ( (m_metaFont == null) ? (that.m_metaFont != null) : !m_metaFont.equals(that.m_metaFont) ) {
            return false;
        }

        if ( ! m_transtab.equals(that.m_transtab) ) {
            return false;
        }

        if ( ! m_outputFont.equals(that.m_outputFont) ) {
            return false;
        }

        if ( ! m_outputColor.equals(that.m_outputColor) ) {
            return false;
        }

        return super.equals(obj);
    }

    /**
     * This utility method fills a passed buffer with the data from this object
     *
     * @param indent the number of spaces to prepend each line with
     * @param buffer the buffer to add the report data to
     * @return the buffer that was passed in (now with report data added to it)
     */
    @Override
    public StringBuffer toReportString(int indent, StringBuffer buffer) {
        DebugContext dc = m_dcToString;
        dc.entry();
        // A null MetaFont is reported as "MetaFont = null" rather than skipped, so the report
        // always has the same line layout.
        fillWithIndentation(buffer, indent);
        if (m_metaFont != null) {
            buffer.append("MetaFont...");
            buffer.append(LINE_SEPARATOR);
            getMetaFont().toReportString(indent+4, buffer);
        } else {
            buffer.append("MetaFont = null");
        }
        buffer.append(LINE_SEPARATOR);
        m_transtab.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);
        m_outputFont.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);
        m_outputColor.fillReportBuffer(buffer, indent);
        super.toReportString(indent, buffer);
        dc.exit();
        return buffer;
    }

    /**
     * Returns the report of this object as a string, beginning with the left indentation
     * of spaces that is passed in.
     *
     * @param indent the number of spaces to begin the string with
     * @return a string representation of this object
     * @see #toReportString(int, StringBuffer)
     */
    @Override
    public String toReportString(int indent) {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Creates a copy of this handler with its own copies of the MetaFont and property items.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone leaves the new object sharing this object's children. Each child is
        // therefore replaced with its own copy, so changes to the clone do not reach the original.
        MetaFontMappingParmHandler newObject = (MetaFontMappingParmHandler)super.clone();
        if (this.m_metaFont != null) {
            newObject.m_metaFont = (MetaFontParm)this.m_metaFont.clone();
        }
        // The items are cloned with newObject as their owner, so they refer to the copy rather
        // than to this handler.
        newObject.m_transtab = (PropertyItemString)this.m_transtab.clone(newObject);
        newObject.m_outputFont = (PropertyItemString)this.m_outputFont.clone(newObject);
        newObject.m_outputColor = (PropertyItemString)this.m_outputColor.clone(newObject);
        dc.exit();
        return newObject;
    }

/*-----------------------------------------------------------------------
 * MetaFont Property
 *----------------------------------------------------------------------*/

    static final PropertyInfo PROPERTY_INFO_MetaFont = PropertyInfo.newObject(
            "MetaFont", 0, "com.selverix.d2e.transform.common.mfct.parm.MetaFontParm", resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFontParm"), "The metacode font to map");
    /**
     * This starts non-null, but a later setMetaFont(null) can clear it, so callers test for null.
     */
    protected MetaFontParm m_metaFont = new MetaFontParm();

    /**
     * Returns the MetaFont parm.
     * The metacode font to map.
     *
     * @return the MetaFont parm.
     */
    public MetaFontParm getMetaFont() {
        DebugContext dc = m_dcGetMetaFont;
        dc.entry();
        MetaFontParm returnValue = m_metaFont;
        dc.exit(returnValue);
        return returnValue;
    }

    /**
     * Assigns the MetaFont parm.
     * The metacode font to map.
     *
     * @param value the value to assign it to.
     */
    public void setMetaFont(MetaFontParm value) {
        DebugContext dc = m_dcSetMetaFont;
        dc.entry();
        // Null is accepted and stored as is. A non-null MetaFont receives this handler's current
        // resolver, so it resolves job variables the same way as its owner.
        m_metaFont = value;
        if ( m_metaFont != null ) {
            m_metaFont.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }


/*-----------------------------------------------------------------------
 * Transtab Property
 *----------------------------------------------------------------------*/

    static final PropertyInfoString PROPERTY_INFO_Transtab =
        new PropertyInfoString("Transtab", 0,"", "Optional translation table name converting the font encoding into Unicode", StringTypeEnum.ANY, "");
    protected PropertyItemString m_transtab = new PropertyItemString(this, PROPERTY_INFO_Transtab);

    /**
     * getValue returns the typed value. Textual input from setParmByName goes through the parse
     * method below instead of setValue.
     */
    public String getTranstab() {
        return m_transtab.getValue();
    }
    public void setTranstab(String s) throws ParmException {
        m_transtab.setValue(s);
    }
    protected void parseTranstab(String s) throws ParmException {
        m_transtab.parse(s);
    }
    public  boolean isTranstabDefaultValue() {
        return m_transtab.isDefaultValue();
    }

/*-----------------------------------------------------------------------
 * OutputFont Property
 *----------------------------------------------------------------------*/

    static final PropertyInfoString PROPERTY_INFO_OutputFont =
        new PropertyInfoString("OutputFont", 0,"", "The output font name", StringTypeEnum.ANY, "");
    protected PropertyItemString m_outputFont = new PropertyItemString(this, PROPERTY_INFO_OutputFont);

    public String getOutputFont() {
        return m_outputFont.getValue();
    }
    public void setOutputFont(String s) throws ParmException {
        m_outputFont.setValue(s);
    }
    protected void parseOutputFont(String s) throws ParmException {
        m_outputFont.parse(s);
    }
    public  boolean isOutputFontDefaultValue() {
        return m_outputFont.isDefaultValue();
    }

/*-----------------------------------------------------------------------
 * OutputColor Property
 *----------------------------------------------------------------------*/

    static final PropertyInfoString PROPERTY_INFO_OutputColor =
        new PropertyInfoString("OutputColor", 0,"", "The output color name", StringTypeEnum.ANY, "");
    protected PropertyItemString m_outputColor = new PropertyItemString(this, PROPERTY_INFO_OutputColor);

    public String getOutputColor() {
        return m_outputColor.getValue();
    }
    public void setOutputColor(String s) throws ParmException {
        m_outputColor.setValue(s);
    }
    protected void parseOutputColor(String s) throws ParmException {
        m_outputColor.parse(s);
    }
    public  boolean isOutputColorDefaultValue() {
        return m_outputColor.isDefaultValue();
    }


/*---------------------------------------------------------------
 * Property Lookup Methods
 *--------------------------------------------------------------*/

    /**
     * Gets the value of the property with the passed in name
     *
     * @param name the name of the property (xml node or string)
     */
    @Override
    public Object getParmByName(String name) {
        Object returnValue =  null;
        // The MetaFont is returned as the object itself; the strings are returned as value
        // strings. A name with no match, or a property whose value string is null, falls through
        // to the inherited lookup.
        if ( name.equalsIgnoreCase("metaFont")) {
            returnValue = m_metaFont;
        } else if ( name.equalsIgnoreCase("transtab")) {
            returnValue = m_transtab.getValueAsString();
        } else if ( name.equalsIgnoreCase("outputFont")) {
            returnValue = m_outputFont.getValueAsString();
        } else if ( name.equalsIgnoreCase("outputColor")) {
            returnValue = m_outputColor.getValueAsString();
        }
        if (returnValue == null) {
            returnValue = super.getParmByName(name);
        }
        return returnValue;
    }

    /**
     * Gets the unresolved value of the property with the passed in name
     *
     * @param name the name of the property (xml node or string)
     * @return the value of the property
     * @see #getParmByName
     */
    @Override
    public Object getUnresolvedValueByName(String name) {
        Object returnValue =  null;
        // The string properties return their unresolved values here, so any job variable
        // references are returned unexpanded.
        if ( name.equalsIgnoreCase("metaFont")) {
            returnValue = m_metaFont;
        } else if ( name.equalsIgnoreCase("transtab")) {
            returnValue = m_transtab.getUnresolvedValue();
        } else if ( name.equalsIgnoreCase("outputFont")) {
            returnValue = m_outputFont.getUnresolvedValue();
        } else if ( name.equalsIgnoreCase("outputColor")) {
            returnValue = m_outputColor.getUnresolvedValue();
        }
        if (returnValue == null) {
            returnValue = super.getUnresolvedValueByName(name);
        }
        return returnValue;
    }


    /*---------------------------------------------------------------
    * Parm Info
    *--------------------------------------------------------------*/

    public static final MetaFontMappingParmInfo PARM_INFO = new MetaFontMappingParmInfo();

    /**
     * Returns this object's info class.
     *
     * @return the parm handler info class
     */
    @Override
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    @Override
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo returnValue =  null;
        // Lookups ignore case, so "metaFont" and "METAFONT" both reach the MetaFont info.
        if ( name.equalsIgnoreCase("metaFont")) {
            returnValue = PROPERTY_INFO_MetaFont;
        } else if ( name.equalsIgnoreCase("transtab")) {
            returnValue = PROPERTY_INFO_Transtab;
        } else if ( name.equalsIgnoreCase("outputFont")) {
            returnValue = PROPERTY_INFO_OutputFont;
        } else if ( name.equalsIgnoreCase("outputColor")) {
            returnValue = PROPERTY_INFO_OutputColor;
        } else if ( name.equalsIgnoreCase("metafont")) {
            returnValue = PROPERTY_INFO_MetaFont;
        }
        if (returnValue == null) {
            returnValue = super.getParmInfoByName(name);
        }
        return returnValue;
    }
/*---------------------------------------------------------------
 * ParmHandler Public Accesor Methods
 *--------------------------------------------------------------*/

    /**
     * Returns whether this handler is "standard Style".
     *
     * @return false, this handler is not "standard Style".
     */
    @Override
    public boolean isStandardStyle() {
        // Returning false marks this handler as not "standard Style" for callers that branch on
        // it.
        return false;
    }

    @Override
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler returnValue =  null;
        // Only the MetaFont is a child parm object here. The three strings are not objects, so
        // they and all other names go to the inherited lookup.
        if ( name.equalsIgnoreCase("metaFont")) {
            returnValue = m_metaFont;
        }
        if (returnValue == null) {
            returnValue = super.getParmObjectByName(name);
        }
        return returnValue;
    }

    /**
     * Assignes a parm object to the parm with this name. Names other than the
     * MetaFont are passed on to the inherited handler.
     *
     * @param name the of the parm that the passed in value should be sssigned to
     * @param subtypeHandler the object to asign it to
     * @exception ParmException if the inherited handler rejects the assignment.
     * @see #setParmByName
     * @see #getParmObjectByName
     */
    @Override
    public void applyParmObjectByName(String name, ParmHandler subtypeHandler)
        throws ParmException {
        if ( name.equalsIgnoreCase("metaFont")) {
            // A handler that is not a MetaFontParm fails the cast with a ClassCastException. A
            // null handler clears the MetaFont.
            this.setMetaFont((com.selverix.d2e.transform.common.mfct.parm.MetaFontParm)subtypeHandler);
        } else {
            super.applyParmObjectByName(name, subtypeHandler);
        }
    }

    /**
     * This method returns the xml element node name that this parm defaults to reading/writing as.
     *
     * @return the name to use as the default node name.
     */
    @Override
    public String getParmDefaultNode() {
		return "MetaFontMapping";
    }

    /**
     * Sets the JobVarResolver object that will be used by this handler and the MetaFont handler
     * owned by this handler.
     *
     * @param resolver the JobVarResolver to use.
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver) {
        // The resolver is passed down to the owned MetaFont so that both resolve job variables the
        // same way. setMetaFont covers a MetaFont assigned later.
        super.setPoJobVarResolver(resolver);
        if (m_metaFont != null) {
            m_metaFont.setPoJobVarResolver(resolver);
        }
    }

}
