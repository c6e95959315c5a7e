package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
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
 * <p>
 * Pairs a charset name to an overriding width.
 * </p>
 * 
 */
public abstract class CharsetWidthOverrideParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    //
    // Debug support.
    //

    private static final DebugContext m_dcInit = Debug.getDC(CharsetWidthOverrideParmHandler.class.getName() + ".init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC(CharsetWidthOverrideParmHandler.class.getName() + ".setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(CharsetWidthOverrideParmHandler.class.getName() + ".writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(CharsetWidthOverrideParmHandler.class.getName() + ".toString");
    private static final DebugContext m_dcClone = Debug.getDC(CharsetWidthOverrideParmHandler.class.getName() + ".clone");

    //
    // Constants
    //

    /**
     * Element tag for this class.
     */
    public static final String XML_ELEMENT = "charsetwidthoverride";

    /**
     * Declares how this object should be written as Xml.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

    //
    // Construction
    //

    /**
     * <p>
     * Default constructor.
     * </p>
     */
    public CharsetWidthOverrideParmHandler()
    {
        privateInit( false);
    }

    /**
     * <p>
     * initializes this instance to its default values.
     * </p>
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit( false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * <p>
     * initializes this instance, optionally to its preferred default values.
     * </p>
     */
    public void init( boolean bPreferredDefaults)
    {
        m_dcInit.entry();
        // Fields are set before the superclass init so they hold values even if super.init(true)
        // throws.
        privateInit( bPreferredDefaults);

        // A superclass that rejects preferred defaults falls back to its plain init rather than
        // failing this one.
        try
        {
            super.init( bPreferredDefaults);
        }
        catch( Exception unused)
        {
            super.init();
        }

        // The fields are set a second time so preferred defaults win over anything the superclass
        // init reset.
        if (bPreferredDefaults)
        {
            this.privateInit( bPreferredDefaults);
        }

        m_dcInit.exit();
    }

    /**
     * <p>
     * Sets preferred default values, if any exist.
     * </p>
     * 
     */
    protected void initPreferredDefaults()
    {
        if (m_charsetName.handlesPreferredDefaults()) {
            m_charsetName.init( true);
        }

        if (m_width.handlesPreferredDefaults()) {
            m_width.init( true);
        }

        // Failures from the superclass preferred-default init are ignored; field values set above
        // stay in place.
        try {
            super.init( true);
        }
        catch( Exception unused) { /* do nothing */ }
    }

    /**
     * <p>
     * Initializes fields for this class.
     * </p>
     * 
     */
    private void privateInit( boolean bPreferredDefaults)
    {
        // Only properties that report handling preferred defaults get the flag; others always get
        // their plain default.
        if (m_charsetName.handlesPreferredDefaults()) {
            m_charsetName.init( bPreferredDefaults);
        }
        else {
            m_charsetName.init();
        }

        if (m_width.handlesPreferredDefaults()) {
            m_width.init( bPreferredDefaults);
        }
        else {
            m_width.init();
        }
    }

    /**
     * <p>
     * Sets the value of a property by its name.
     * </p>
     *
     * <p>
     * The property name is case independent. Use only the property value for property whose type is not ParmObject.
     * </p>
     *
     * <p>
     * For example:
     * </p>
     * 
     * <pre>
     * foo.setParmByName("charsetname", "&lt;valu&gt;foo&lt;/value&gt;");
     * foo.setParmByName("width", "&lt;valu&gt;foo&lt;/value&gt;");
     * </pre>
     * 
     * @param name
     *          Name of the property
     * @param strValue
     *          String representation of an Xml element containing the property value.
     */
    public void setParmByName( String name, String strValue)
        throws ParmException
    {
        m_dcSetParmByName.entry();

        // The value string is built only when level 5 is enabled, which avoids concatenation on
        // every call.
        if (m_dcSetParmByName.isEnabled( 5)) {
            m_dcSetParmByName.log( 5, "name=" + name + " : value=" + strValue);
        }

        // Names match without regard to case; unknown names go to the superclass, which decides
        // whether to reject them.
        if (name.equalsIgnoreCase( "CharsetName")) {
            parseCharsetName( strValue);
        }
        else if (name.equalsIgnoreCase( "Width")) {
            parseWidth( strValue);
        }
        else {
            super.setParmByName( name, strValue);
        }

        m_dcSetParmByName.exit();
    }

    /**
     * <p>
     * writes this object as Xml.
     * </p>
     * 
     */
    public void toWriter( IParmObjectWriter writer, boolean bWithClassName, String strElementName)
        throws IOException
    {
        String nodeName;
        // A null or empty element name falls back to "CharsetWidthOverride".
        if ((strElementName != null) && (strElementName.length() != 0)) {
            nodeName = strElementName;
        }
        else {
            nodeName = getParmDefaultNode();
        }

        writer.setWritingTips( WRITING_TIPS);

        if (bWithClassName) {
            // With bWithClassName set, the concrete class name is written alongside the element,
            // so subclasses show their own name.
            writer.startElement( nodeName, this.getClass().getName());
        }
        else {
            writer.startElement( nodeName);
        }

        // Attributes are written before child objects, as the writer expects attributes before
        // nested content.
        writePrimatives( writer);
        writeObjects( writer);
        writer.endElement( nodeName);
    }

    /**
     * <p>
     * writes the value of all fields relevant to this class.
     * </p>
     * 
     */
    protected void writePrimatives( IParmObjectWriter writer)
        throws IOException
    {
        boolean bWantsDefaults = writer.wantsDefaults();

        // A value is written when defaults are wanted, when it holds a job variable that must be
        // kept unresolved, or when it differs from the default; otherwise it is omitted.
        if (bWantsDefaults || m_charsetName.isResolvable() || (!isCharsetNameDefaultValue()))
        {
            // The unresolved text is written so job-variable references survive a write and
            // reread.
            writer.writePrimativeAsAttribute( "charsetName", m_charsetName.getUnresolvedValue());
        }

        if (bWantsDefaults || m_width.isResolvable() || (!isWidthDefaultValue()))
        {
            writer.writePrimativeAsAttribute( "width", m_width.getUnresolvedValue());
        }

        super.writePrimatives( writer);
    }

    /**
     * <p>
     * Writes instances of ParmHandler fields relevant to this class.
     * </p>
     * 
     */
    protected void writeObjects( IParmObjectWriter writer)
        throws IOException
    {
        // The result is discarded; this class has no object properties of its own.
        writer.wantsDefaultObjects();
        super.writeObjects( writer); // write super object-properties
    }

    /**
     * <p>
     * Returns whether this object has any non-default property values.
     * </p>
     * 
     */
    public boolean isDefault()
    {
        // Default only if both fields and every superclass property hold defaults.
        if (!isCharsetNameDefaultValue()) {
            return false;
        }

        if (!isWidthDefaultValue()) {
            return false;
        }

        return super.isDefault();
    }

    /**
     * <p>
     * Returns whether this object has the same property values as another.
     * </p>
     * 
     */
    public boolean equals( Object o)
    {
        if (o == null) {
            return false;
        }

        // Any subclass instance, such as CharsetWidthOverrideParm, can compare equal to a handler
        // with the same values.
        if (!(o instanceof CharsetWidthOverrideParmHandler)) {
            return false;
        }

        CharsetWidthOverrideParmHandler ce = (CharsetWidthOverrideParmHandler) o;

        if (!m_charsetName.equals( ce.m_charsetName)) {
            return false;
        }

        if (!m_width.equals( ce.m_width)) {
            return false;
        }

        // Superclass state is compared last, after the cheaper field checks.
        return super.equals( o);
    }

    /**
     * <p>
     * Returns a newline delimited String of all properties (names and values).
     * </p>
     * 
     */
    public String toReportString( int nLevel)
    {
        return toReportString( nLevel, new StringBuffer()).toString();
    }

    /**
     * <p>
     * Appends a String to the end of strbuf representing all internal state.
     * </p>
     * 
     */
    public StringBuffer toReportString( int nLevel, StringBuffer strbuf)
    {
        m_dcToString.entry();

        m_charsetName.fillReportBuffer( strbuf, nLevel);
        // No separator follows width; the superclass output is appended directly after it.
        strbuf.append( LINE_SEPARATOR);

        m_width.fillReportBuffer( strbuf, nLevel);

        super.toReportString( nLevel, strbuf);

        m_dcToString.exit();
        return strbuf;
    }

    /**
     * <p>
     * Returns a deep copy of this instance.
     * </p>
     * 
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // The items are cloned with the new owner, so the copy's properties do not point back at
        // this instance.
        CharsetWidthOverrideParmHandler foo =
                (CharsetWidthOverrideParmHandler) super.clone();

        //
        // Clone the objects.
        //

        foo.m_charsetName = (PropertyItemString) m_charsetName.clone( foo);
        foo.m_width = (PropertyItemInt) m_width.clone( foo);

        m_dcClone.exit();
        return foo;
    }

    //
    // PROPERTY: CharsetName
    //

    static final PropertyInfoString PROPERTY_INFO_CharsetName =
        new PropertyInfoString
        (
            "CharsetName",
            0,
            "",
            "The name of an AFP charset, typically 8 characters starting with C0",
            StringTypeEnum.ANY,
            ""
        );

    /**
     * The name of an AFP charset, typically 8 characters starting with C0.
     * @element charsetname
     */
    protected PropertyItemString m_charsetName = new PropertyItemString( this, PROPERTY_INFO_CharsetName);

    /**
     * Returns field charsetname
     *
     * <p>
     * The name of an AFP charset, typically 8 characters starting with C0.
     * </p>
     * 
     */
    public String getCharsetName()
    {
        return m_charsetName.getValue();
    }

    /**
     * <p>
     * Assigns field charsetname.
     * </p>
     *
     * <p>
     * The name of an AFP charset, typically 8 characters starting with C0.
     * </p>
     * 
     * @parm String strValue
     */
    public void setCharsetName( String strValue)
        throws ParmException
    {
        m_charsetName.setValue( strValue);
    }

    /**
     * <p>
     * Assigns field charsetname.
     * </p>
     *
     * <p>
     * The name of an AFP charset, typically 8 characters starting with C0.
     * </p>
     * 
     * @throws ParmException
     *           ParmException is thrown if the String is an invalid value for this field.
     * @parm String strValue
     */
    protected void parseCharsetName( String strValue)
        throws ParmException
    {
        m_charsetName.parse( strValue);
    }

    /**
     * <p>
     * returns whether field charsetname has a default value.
     * </p>
     * 
     */
    public boolean isCharsetNameDefaultValue()
    {
        return m_charsetName.isDefaultValue();
    }

    /*
     * Key accessor methods.
     */
    public String getKey() { return getPoKey(); }

    public void setKey( String key)
        throws ParmException
    {
        // The key and the charset name share one value; setting either changes both.
        setPoKey( key);
    }

    /**
     * <p>
     * Key to reference other ParmObjects by. Corresponds to charsetName
     * </p>
     * 
     */
    public String getPoKey()
    {
        // Key lookups depend on the charset name, so two overrides with the same name share a key.
        return getCharsetName();
    }

    /**
     * <p>
     * Assigns a value to the PoKey
     * </p>
     * 
     */
    public void setPoKey( String key)
        throws ParmException
    {
        setCharsetName( key);
    }

    //
    // PROPERTY: Width
    //

    static final PropertyInfoInt PROPERTY_INFO_Width =
        new PropertyInfoInt
        (
            "Width",
            0,
            "72000",
            "The character width to use for all code points.  The unit of measure is 72000 dpi",
            72000, 0, Integer.MAX_VALUE, "72000", 72000
        );

    /**
     * The character width to use for all code points.  The unit of measure is 72000 dpi.
     * @element width
     */
    protected PropertyItemInt m_width = new PropertyItemInt( this, PROPERTY_INFO_Width);

    /**
     * Returns field width
     *
     * <p>
     * The character width to use for all code points.  The unit of measure is 72000 dpi.
     * </p>
     * 
     */
    public int getWidth()
    {
        return m_width.getValue();
    }

    /**
     * <p>
     * Assigns field width.
     * </p>
     *
     * <p>
     * The character width to use for all code points.  The unit of measure is 72000 dpi.
     * </p>
     * 
     * @parm int n
     */
    public void setWidth( int n)
        throws ParmException
    {
        m_width.setValue( n);
    }

    /**
     * <p>
     * Assigns field width.
     * </p>
     *
     * <p>
     * The character width to use for all code points.  The unit of measure is 72000 dpi.
     * </p>
     * 
     * @throws ParmException
     *           ParmException is thrown if the String is an invalid value for this field.
     * @parm String strValue
     */
    protected void parseWidth( String strValue)
        throws ParmException
    {
        m_width.parse( strValue);
    }

    /**
     * <p>
     * returns whether field width has a default value.
     * </p>
     * 
     */
    public boolean isWidthDefaultValue()
    {
        return m_width.isDefaultValue();
    }

    /**
     * <p>
     * Gets the value of an property by its name.
     * </p>
     *
     * <p>
     * The property name is case independent. The return value will be the Object value of the field.
     * </p>
     * 
     */
    public Object getParmByName( String strName)
    {
        Object obj = null;

        // Values come back as strings, so width is returned as text, not an Integer.
        if (strName.equalsIgnoreCase( "charsetName")) {
            obj = m_charsetName.getValueAsString();
        }
        else if (strName.equalsIgnoreCase( "width")) {
            obj = m_width.getValueAsString();
        }

        // A null result also happens when a known property's value is null, which then defers to
        // the superclass lookup.
        if (obj == null) {
            obj = super.getParmByName( strName);
        }

        return obj;
    }

    /**
     * <p>
     * Returns the property's value, unresolved, of jobvar resolveable fields.
     * </p>
     *
     * <p>
     * The property name is case independent.
     * </p>
     * 
     */
    public Object getUnresolvedValueByName( String strName)
    {
        String strUnresolved = null;

        // Unlike getParmByName, unknown names return null without asking the superclass.
        if (strName.equalsIgnoreCase( "charsetName")) {
            strUnresolved = m_charsetName.getUnresolvedValue();
        }
        else if (strName.equalsIgnoreCase( "width")) {
            strUnresolved = m_width.getUnresolvedValue();
        }
        return strUnresolved;
    }

    public static final CharsetWidthOverrideParmInfo PARM_INFO =
        new CharsetWidthOverrideParmInfo();

    /**
     * <p>
     * The ParmInfo class specific for this ParmHandler
     * </p>
     * 
     */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * <p>
     * returns a ParmInfo Object describing the property.
     * </p>
     *
     * <p>
     * If the property has no ParmInfo,returns null. The property name may be in upper or lower case.
     * </p>
     * 
     */
    public PropertyInfo getParmInfoByName( String strName)
    {
        PropertyInfo pi = null;

        if (strName.equalsIgnoreCase( "charsetName")) {
            pi = PROPERTY_INFO_CharsetName;
        }
        else if (strName.equalsIgnoreCase( "width")) {
            pi = PROPERTY_INFO_Width;
        }

        if (pi == null) {
            pi = super.getParmInfoByName( strName);
        }

        return pi;
    }

    /**
     * <p>
     * returns true if this type of object is intended to be common coded and/or should have a ParmSee.
     * </p>
     * 
     */
    public boolean isStandardStyle()
    {
        // False means this object is not common coded and gets no ParmSee.
        return false;
    }

    //
    // Object properties.
    //

    /**
     * <p>
     * returns the specified ParmObject.
     * </p>
     * 
     */
    public ParmHandler getParmObjectByName( String strName)
    {
        ParmHandler obj = null;

        /*
         * If no object property is found, try to find the property in a super class.
         */
        if (obj == null) {
            // Every lookup is delegated because this class declares no object properties.
            obj = super.getParmObjectByName( strName);
        }

        return obj;
    }

    /**
     * <p>
     * assigns a ParmObject to the field named strName.
     * </p>
     * 
     * @parm String strName, ParmHandler obj
     */
    public void applyParmObjectByName( String strName, ParmHandler obj)
        throws ParmException
    {
        super.applyParmObjectByName( strName, obj);
    }

    /**
     * <p>
     * returns a nodename to be used, when supplying this object as a ParmObject without a nodename.
     * </p>
     * 
     */
    public String getParmDefaultNode() {
        // This name is used when toWriter is given no element name.
        return "CharsetWidthOverride";
    }

    /**
     * <p>
     * Assigns the JobVarResolver.
     * </p>
     * 
     */
    public void setPoJobVarResolver( JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver( jobVarResolver);
    }
}
