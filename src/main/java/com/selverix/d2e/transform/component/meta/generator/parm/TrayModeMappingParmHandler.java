package com.selverix.d2e.transform.component.meta.generator.parm;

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
 * Parameter class for tray mode mappings.
 * <p>
 * This parm allows the setup of the mapping between input document tray names and resulting Metacode tray/feed names.
 * </p> 
 *
 * <p>The following is a list of the properties and their definitions, 
 *    along with the associated Getter/Setter Method provided:</p>
 * <table border="1" width="100%">
 * <tr>
 * <td>XifTrayMode</td>
 * <td>This string corresponds to the tray/feed name defined by the input document.
 * A common use of this field is for conversions from AFP 
 * to Metacode, where this field will contain the AFP trayname used by
 * the input document.<br>(<i>getXifTrayMode()</i>,
 * <i>setXifTrayMode()</i>)</td>
 * </tr>
 * <tr>
 * <td>MetaFeedName</td>
 * <td>This string corresponds to the Metacode FEED name
 * that should be used for all pages that the MetaGenerator processes
 * which contain the associated XifTrayMode property value.
 * The MetaGenerator will switch the FEED to the value
 * of this parameter for any page whos tray name matches the
 * given XifTrayMode.<br>
 * (<i>getMetaFeedName()</i>,<i>setMetaFeedName()</i>)</td>
 * </tr>
 * </table>
 */
public abstract class TrayModeMappingParmHandler extends ParmHandler implements IHasPreferredDefaults 
{
    //Static data members for debug  -----------------------------------------
	private static final DebugContext m_dcInit               = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParmHandler.init");
	private static final DebugContext m_dcSetParmByName      = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml           = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParmHandler.writeXml");
	private static final DebugContext m_dcToString           = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParmHandler.toString");
	private static final DebugContext m_dcClone              = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParmHandler.clone");
 
	/** Writing tips used when streaming this parm. */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/** ctor -- all members get inited at this point using their default values */
    public TrayModeMappingParmHandler() {
        // Runs before any subclass constructor body, so both property items hold their plain,
        // non-preferred defaults as soon as the object exists.
        privateInit(false);
    }

    /* ------------------------------------------------------------------------
     * init() </.../>
     * ------------------------------------------------------------------------
     */
    /**
     * The INIT method <b>Initializes the ParmHandler,</b> setting all fields to
     * their default values.
     * <br>Listed below are the default values for this parmhandler:<br>
     * <table border="1" width="100%">
	 * <tr>
	 * <td>XifTrayMode</td>
	 * <td>""</td>
	 * </tr>
	 * <tr>
	 * <td>MetaFeedName</td>
	 * <td>""</td>
	 * </tr>
	 * </table>
     */
    @Override
    public void init()
    {
        // Resets this class's two properties first, then lets the superclass reset its own fields.
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Initialize the ParmHandler, optionally setting preferred defaults.
     * @param preferred if true, preferred defaults values will be set.
     */
    @Override
    public void init(boolean preferred)
    {

        // Both init paths share one debug context, so their log entries cannot be told apart by
        // context alone.
        DebugContext dc = m_dcInit;
        dc.entry();
        // Properties are reset before the superclass runs, so any superclass work that reads them
        // sees fresh values.
        privateInit(preferred);
        try {
            // If the superclass cannot apply preferred defaults and throws, it falls back to a
            // plain reset instead of failing.
            super.init(preferred);
        }
        catch(Exception lExc) {
            // After this fallback, the superclass fields keep their plain defaults even though
            // preferred was asked for.
            super.init();
        }
        // The second pass reapplies preferred defaults in case the superclass init overwrote the
        // properties. It is skipped when preferred is false, because the first pass already set
        // plain defaults.
        if (preferred)
            privateInit(preferred);
        dc.exit();
    }

    /**
     * Initialize the ParmHandler, setting preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // Only items that support preferred defaults are touched; the others keep whatever value
        // they already hold.
        if (m_xifTrayMode.handlesPreferredDefaults())
            m_xifTrayMode.init(true);
        
        if (m_metaFeedName.handlesPreferredDefaults())
            m_metaFeedName.init(true);
        
        // Any failure in the superclass is swallowed, so this method never throws, and the
        // superclass fields may be left unchanged.
        try {
            super.init(true);
        } catch(Exception lExc) {; }
    }


    /*
     * --------------------------------------------------------------------------
     * Private initialization
     * --------------------------------------------------------------------------
     */
    /**
     * Private/main initialization.
     * @param preferred if true, preferred defaults values will be set.
     */
    private void privateInit(boolean preferred)
    {
        
        // An item that does not handle preferred defaults always gets its plain init, whatever the
        // flag says.
        if (m_xifTrayMode.handlesPreferredDefaults())
            m_xifTrayMode.init(preferred);
        else
            m_xifTrayMode.init();
        
        if (m_metaFeedName.handlesPreferredDefaults())
            m_metaFeedName.init(preferred);
        else
            m_metaFeedName.init();
     }

    /*
     * --------------------------------------------------------------------------
     * setParmByName() </.../>
     *    Set the value for the requested parm/property 
     * --------------------------------------------------------------------------
     */
    /**
     * <b>Sets the value of any property within the TrayModeMapping parm.</b>
     * 
     * <p>This method provides a generalized means of setting a property within
     * this parm by simply passing in the property name and value as a <tt>String</tt>.
     * The parseXXX() method for the property is called.</p>
     *
     * <p>If the property name is not found, the superclass method for 
     * <tt>setParmByName()</tt> is called.</p>
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException
    {
        // Property names are matched without regard to case; an unknown name goes to the
        // superclass, which decides how to handle it.
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The message is built only when level 5 is on, so no string is built when logging is off.
        if (dc.isEnabled(5)) dc.log(5, "name=" +name+ " : value=" +value);

        // A null name throws NullPointerException here, before the superclass is reached.
        if (name.equalsIgnoreCase("XifTrayMode"))
            parseXifTrayMode(value);
        else if (name.equalsIgnoreCase("MetaFeedName"))
            parseMetaFeedName(value);
        else
            super.setParmByName(name, value);

        dc.exit();
    }

    /* ------------------------------------------------------------------------
     * toWriter() <.../>
     * ------------------------------------------------------------------------
     */
    /**
     * <b>Writes the entire contents of this parm to the <tt>IParmObjectWriter</tt> specified.</b>
     * 
     * <p>Each non-default property value is written as an attribute of the main containing node.
     *    When the <tt>wantsDefaults()</tt> flag of the <tt>IParmObjectWriter</tt> is true, then
     *    <b>every</b> field is written; regardless of its setting.</p>
     *    
     * <p>Then, if there are any additional objects nested within this one, they are 
     *    added to the output as comprising of additional stream of contained XML.</p>
     *    
     * @param writer the <tt>IParmObjectWriter</tt> to write to.
     * @param writeClassName Indicates if the class name is written with the element.
     * @param customName if non-null and non-empty this is used to override the default node name supplied with the class.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String customName)
        throws IOException
    {
        // Determine the name of the node    
        String nodeName; 
        // Both null and an empty customName fall back to the default node name "TrayModeMapping".
        if ((customName != null) && (customName.length() != 0))
            nodeName = customName;
        else
            nodeName = getParmDefaultNode();
        
        // Set the writing tips
        writer.setWritingTips(WRITING_TIPS);
        
        // If writeClassName, include the classname as well
        if (writeClassName)
            writer.startElement(nodeName, getClass().getName());
        else
            writer.startElement(nodeName);
            
        // Write the default parm parmhandler information
        writePrimatives(writer);
        
        // Now, call the call-back method for objects
        writeObjects(writer);

        // Close out the element
        writer.endElement(nodeName);
    
    }

    /* ------------------------------------------------------------------------
     * writePrimatives() <.../>
     * ------------------------------------------------------------------------
     */
    /**
     * <b>Writes each property of this parm as an attribute of the open element.</b>
     * 
     * <p>A property is written when defaults are wanted, when it is resolvable,
     *    or when it differs from its default value.  The superclass is called last.</p>
     */
    @Override
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        
        // check if we want to write ALL defaults, or only non-defaults
        boolean wantsDefaults = writer.wantsDefaults();
        
        // Property item: "XifTrayMode"
        if (wantsDefaults || m_xifTrayMode.isResolvable() || !isXifTrayModeDefaultValue() )
            writer.writePrimativeAsAttribute("xifTrayMode", m_xifTrayMode.getUnresolvedValue());
        
        // Property item: "MetaFeedName"
        if (wantsDefaults || m_metaFeedName.isResolvable() || !isMetaFeedNameDefaultValue() )
            writer.writePrimativeAsAttribute("metaFeedName", m_metaFeedName.getUnresolvedValue());
        
        // Call base class implementation to finish up
        super.writePrimatives(writer);
    }

    /* ------------------------------------------------------------------------
     * writeObjects() <.../>
     *    Writes out any member objects of this class, as well as Collections of
     *    objects.
     * ------------------------------------------------------------------------
     */
    /**
     * <b>Called to allow for the writing of any nested ParmHandler objects.</b>
     * 
     * <p>This parm has no nested objects of its own; only the superclass writes.</p>
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // Local var
        int numObjects = 0;
        
        // Determine if we should write all objects regardless
        boolean wantsDefaults = writer.wantsDefaultObjects();
        
       
        // Call base class implementation to finish up
        super.writeObjects(writer);
    }
    
    /**
     * <b>Routine to determine if this parm object contains the default values only.</b>
	 */
    @Override
    public boolean isDefault()
    {
        // set flag if we are using default values in this object.
        boolean bAllDefault = true;

        // Test each property for deviation from its default value.
        if (!(bAllDefault = isXifTrayModeDefaultValue()))
            return false;
        // Stops at the first property that differs from its default, so the superclass is asked
        // only when both properties are at their defaults.
        if (!(bAllDefault = isMetaFeedNameDefaultValue()))
            return false;

        // Finally, call the superclass to have it look too.
        return super.isDefault();
    }
    
    /*
     * --------------------------------------------------------------------------
     * equals() <.../>
     *		Compare two TrayModeMapping instances to determine if they are equivalent.
     * --------------------------------------------------------------------------
     */
     @Override
     public boolean equals(Object obj) {

        // Target must not be null
        if (null == obj) {
            // Returning false for null keeps equals symmetric with the instanceof test below.
            return false;
        }
        
        // Target must be instance of this class
        if (!(obj instanceof TrayModeMappingParmHandler)) {
            // Any subclass instance can pass this test, so two different subclasses with equal
            // values compare equal here.
            return false;
        }
        
        // Now, cast over the main handlers
        TrayModeMappingParmHandler dataToCompare = (TrayModeMappingParmHandler)obj;
        
       // Compare the XifTrayMode property
        if (!m_xifTrayMode.equals(dataToCompare.m_xifTrayMode)) {
            // Compares the property items themselves, not the resolved strings returned by
            // getXifTrayMode().
            return false;
        }
            
       // Compare the MetaFeedName property
        if (!m_metaFeedName.equals(dataToCompare.m_metaFeedName)) {
            return false;
        }
            

        // Reached only when both properties match; the superclass then compares its own state.
        return super.equals(obj);
    }
    

    /*
     * --------------------------------------------------------------------------
     * toReportString() <.../>
     *		Returns a report string that shows us the current data within this class.
     * --------------------------------------------------------------------------
     */
    public String toReportString(int indentLevel)
    {
        
        // Create buffer we are gonna stuff with this brand info.
        return toReportString(indentLevel, (new StringBuffer())).toString();

    }

    /**
     * <tt>toReportString</tt>(int <i>indentLevel</i>, StringBuffer 
     * <i>buffer</i>) <.../>
     * <p>Creates a <i>human readable</i> report string from the contents
     * of this TrayModeMappingParm.</p>
     * 
     * @see #toReportString(int)
     */
    @Override
    public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
    {
        
        // The buffer receives XifTrayMode, a line separator, then MetaFeedName, and after that the
        // superclass's content.
        DebugContext dc = TrayModeMappingParmHandler.m_dcToString;
        dc.entry();

        
        m_xifTrayMode.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
        m_metaFeedName.fillReportBuffer(buffer, indentLevel);
        
        
        // return the buffer to the caller
        super.toReportString(indentLevel, buffer);
        dc.exit();
        return buffer;
    }


    /*
     * --------------------------------------------------------------------------
     * clone() <.../>
     *  Returns a deep-copy of this object.
     * --------------------------------------------------------------------------
     */
    /**
     *Returns a deep-copy of this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        // The property items are cloned against the copy so they belong to the new handler;
        // otherwise both objects would share and change the same items.
        DebugContext dc = TrayModeMappingParmHandler.m_dcClone;
        dc.entry();
        
        // Get the default clone
        TrayModeMappingParmHandler copy = (TrayModeMappingParmHandler) super.clone();
        
        // Now, handle each property contained within this
         copy.m_xifTrayMode = (PropertyItemString)this.m_xifTrayMode.clone(copy);
         // This must run after super.clone(), which gives back a shallow copy whose fields still
         // point to this object's items.
         copy.m_metaFeedName = (PropertyItemString)this.m_metaFeedName.clone(copy);

        
        dc.exit();
        return copy;
    }


    /* ------------------------------------------------------------------------
     *		PROPERTY INFO AND HANDLERS FOR THE GIVEN TYPE
     * All properties must have an associated PropertyInfo object which describes the property.
     * ------------------------------------------------------------------------
     */
    /**
     * <b>PropertyInfo for "XifTrayMode".</b>
     * 
     * <p>The following are the definitions for this property:<br> 
     * <table border=0>
     * <tr valign=top><td><b>Definition:</b></td><td>This string corresponds to the tray/feed name defined by the input document.
     * A common use of this field is for conversions from AFP 
     * to Metacode, where this field will contain the AFP trayname used by
     * the input document.</td></tr>
     * <tr><td><b>Type:</b></td><td>String</td></tr>
     * <tr><td><b>Default value:</b></td><td>""</td></tr>
     * <tr><td><b>Assigned to:</b></td><td>XifTrayMode member.</td></tr>
     * <tr><td><b>Get Method:</b></td><td>getXifTrayMode()</td></tr>
     * <tr><td><b>Set Method:</b></td><td>setXifTrayMode()</td></tr>
     * <tr><td><b>Parse Method:</b></td><td>parseXifTrayMode()</td></tr>
     * </table>
     * </p>
     */
    final static PropertyInfoString PROPERTY_INFO_XifTrayMode = new PropertyInfoString(
        "XifTrayMode",
        0,
        "",    // Default value
        "This string corresponds to the tray/feed name defined by the input document."+
        "  A common use of this field is for conversions from AFP" +
        " to Metacode, where this field will contain the AFP trayname used by" +
        " the input document.",
        StringTypeEnum.ANY,
        ""
    );
    
    /** 
     * <b>Property item definition for "XifTrayMode".</b>
     *   <br>This string corresponds to the tray/feed name defined by the input document.
     * A common use of this field is for conversions from AFP 
     * to Metacode, where this field will contain the AFP trayname used by
     * the input document.<table border=0>
     * <tr><td><b>Property Info:</b></td><td>{@link #PROPERTY_INFO_XifTrayMode PROPERTY_INFO_XifTrayMode}</td></tr>
     * <tr valign=top><td><b>Default value:</b></td><td>""</td></tr>
     * <tr><td><b>Type:</b></td><td>String</td></tr>
     * </table>
     */
    protected PropertyItemString m_xifTrayMode = new PropertyItemString(this, PROPERTY_INFO_XifTrayMode);
    
    /** 
     * <tt>getXifTrayMode()</tt>.
     *   <br>This string corresponds to the tray/feed name defined by the input document.
     * A common use of this field is for conversions from AFP 
     * to Metacode, where this field will contain the AFP trayname used by
     * the input document.
     * @return the property's value as a <tt>String</tt>.
     */
    public String getXifTrayMode()
    {
        // Returns the possibly resolved value; the raw text with variables is kept in
        // getUnresolvedValue().
        return m_xifTrayMode.getValue();
    }

    /** 
     * <tt>setXifTrayMode()</tt>.
     *   <br>This string corresponds to the tray/feed name defined by the input document.
     * A common use of this field is for conversions from AFP 
     * to Metacode, where this field will contain the AFP trayname used by
     * the input document.
     * @param value the <tt>String</tt> value to set 
     */
     public void setXifTrayMode(String value)  throws ParmException
    {
        // Validation and ParmException come from the property item; this method adds no checks of
        // its own.
        m_xifTrayMode.setValue(value);
    }

    /** 
     * <tt>parseXifTrayMode()</tt>.
     *   <br>This string corresponds to the tray/feed name defined by the input document.
     * A common use of this field is for conversions from AFP 
     * to Metacode, where this field will contain the AFP trayname used by
     * the input document.
     * @param value the <tt>String</tt> value to parse
     */
    protected void parseXifTrayMode(String value)  throws ParmException
    {
        // Reached from setParmByName with the raw string value.
        m_xifTrayMode.parse(value);
    }

    /** Determine if this item is equal to it's standard default value */    
    public boolean isXifTrayModeDefaultValue()
    {
        // True while the value still equals the default given in the property info, here "".
        return m_xifTrayMode.isDefaultValue();
    }

    /**
     * <b>PropertyInfo for "MetaFeedName".</b>
     * <p>The Metacode FEED name to use for pages whose tray name matches XifTrayMode.</p>
     */
    final static PropertyInfoString PROPERTY_INFO_MetaFeedName = new PropertyInfoString(
        "MetaFeedName",
        0,
        "",    // Default value
        "This string corresponds to the Metacode FEED name"+
        " that should be used for all pages that the MetaGenerator processes"+
        " which contain the associated XifTrayMode property value."+
        "  The MetaGenerator will switch the FEED to the value"+
        " of this parameter for any page whos tray name matches the"+
        " given XifTrayMode.",
        StringTypeEnum.ANY,
        ""
    );
    
    /** 
     * <b>Property item definition for "MetaFeedName".</b>
     *   <br>This string corresponds to the Metacode FEED name
     * that should be used for all pages that the MetaGenerator processes
     * which contain the associated XifTrayMode property value.
     * The MetaGenerator will switch the FEED to the value
     * of this parameter for any page whos tray name matches the
     * given XifTrayMode.<table border=0>
     * <tr><td><b>Property Info:</b></td><td>{@link #PROPERTY_INFO_MetaFeedName PROPERTY_INFO_MetaFeedName}</td></tr>
     * <tr valign=top><td><b>Default value:</b></td><td>""</td></tr>
     * <tr><td><b>Type:</b></td><td>String</td></tr>
     * </table>
     */
    protected PropertyItemString m_metaFeedName = new PropertyItemString(this, PROPERTY_INFO_MetaFeedName);
    
    /** 
     * <tt>getMetaFeedName()</tt>.
     *   <br>This string corresponds to the Metacode FEED name
     * that should be used for all pages that the MetaGenerator processes
     * which contain the associated XifTrayMode property value.
     * The MetaGenerator will switch the FEED to the value
     * of this parameter for any page whos tray name matches the
     * given XifTrayMode.
     * @return the property's value as a <tt>String</tt>.
     */
    public String getMetaFeedName()
    {
        // Returns the possibly resolved value; writePrimatives streams the unresolved value
        // instead.
        return m_metaFeedName.getValue();
    }

    /** 
     * <tt>setMetaFeedName()</tt>.
     *   <br>This string corresponds to the Metacode FEED name
     * that should be used for all pages that the MetaGenerator processes
     * which contain the associated XifTrayMode property value.
     * The MetaGenerator will switch the FEED to the value
     * of this parameter for any page whos tray name matches the
     * given XifTrayMode.
     * @param value the <tt>String</tt> value to set 
     */
     public void setMetaFeedName(String value)  throws ParmException
    {
        // Validation and ParmException come from the property item.
        m_metaFeedName.setValue(value);
    }

    /** 
     * <tt>parseMetaFeedName()</tt>.
     *   <br>This string corresponds to the Metacode FEED name
     * that should be used for all pages that the MetaGenerator processes
     * which contain the associated XifTrayMode property value.
     * The MetaGenerator will switch the FEED to the value
     * of this parameter for any page whos tray name matches the
     * given XifTrayMode.
     * @param value the <tt>String</tt> value to parse
     */
    protected void parseMetaFeedName(String value)  throws ParmException
    {
        // Reached from setParmByName with the raw string value.
        m_metaFeedName.parse(value);
    }

    /** Determine if this item is equal to it's standard default value */    
    public boolean isMetaFeedNameDefaultValue()
    {
        // True while the value still equals the default given in the property info, here "".
        return m_metaFeedName.isDefaultValue();
    }

    
    /* ------------------------------------------------------------------------
     * Standard OverRides for handling property items
     * ------------------------------------------------------------------------
     */
    /**
     * Return the value of the property item specified, falling back to the superclass
     * if it is not found here.
     * <p>The argument is not case-sensitive.</p>
     */
    @Override
    public Object getParmByName(String name)
    {
        // Local Vars
        Object value = null;
        
            // A null name throws NullPointerException here. If a matching item returns null, the
            // lookup falls through to the superclass.
            if (name.equalsIgnoreCase("xifTrayMode"))
                value = m_xifTrayMode.getValueAsString();
            else if (name.equalsIgnoreCase("metaFeedName"))
                value = m_metaFeedName.getValueAsString();

        // If we didn't find it, call the super class    
        if (null == value)
            value = super.getParmByName(name);
            
        // The result is null only when neither this class nor the superclass knows the name.
        return value;
    }

    /**
     * Return the unresolved value of the property item specified or null if it is not found.
     * <p>The argument is not case-sensitive.</p>
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Local Vars
        String value = null;
        
            // There is no fallback to the superclass, so any other name gives null.
            if (name.equalsIgnoreCase("xifTrayMode"))
                value = m_xifTrayMode.getUnresolvedValue();
            else if (name.equalsIgnoreCase("metaFeedName"))
                value = m_metaFeedName.getUnresolvedValue();

        // The result is null for any name other than the two handled above.
        return value;
    }
    
    /* ------------------------------------------------------------------------
     *								PARM INFO OVERRIDES
     * Overridden to provide specific info about this parm and its members
     * ------------------------------------------------------------------------
     */
    public static final TrayModeMappingParmInfo PARM_INFO = new TrayModeMappingParmInfo();
    
    /** 
     * getParmInfo() -- Return the bean property information for this ParmHandler. */
    public IParmInfo getParmInfo()
    {
        // All instances share this one static info object.
        return PARM_INFO;
    }
    
    /**
     * <tt>getParmInfoByName</tt>(String <i>name</i>)
     * <br>Return the propertyinfo for the name specified, falling back to the
     * superclass if it is not found here.  The argument is not case-sensitive.
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        // Local Vars
        PropertyInfo propertyInfo = null;
        
            // The names are matched case-insensitively, so "XifTrayMode" and "xifTrayMode" both
            // resolve here.
            if (name.equalsIgnoreCase("xifTrayMode"))
                propertyInfo = PROPERTY_INFO_XifTrayMode;
            else if (name.equalsIgnoreCase("metaFeedName"))
                propertyInfo = PROPERTY_INFO_MetaFeedName;

        // If we didn't find it, call the super class    
        if (null == propertyInfo)
            propertyInfo = super.getParmInfoByName(name);
            
        // The result is null only when the superclass also has no info for the name.
        return propertyInfo;
    }
    
    /**
     *Return if this parm object is standard or custom-programmed.  Programmed parms will
    *always return false.
    */
    public boolean isStandardStyle() { return true; }


    /* ------------------------------------------------------------------------
     * getXXXByName() </.../><br>
     *    overridable methods to provide parm access
     * ------------------------------------------------------------------------
     */
    /** Get parm object.*/
    @Override
    public ParmHandler getParmObjectByName(String name)
    {
        // Local Vars
        ParmHandler parm = null;
        
        
        // If we didn't find it, call the super class    
        if (null == parm)
            parm = super.getParmObjectByName(name);
            
        // This class has no nested parm objects, so every lookup goes to the superclass.
        return parm;
    }

    /* ------------------------------------------------------------------------
     * applyXXXByName() </.../><br>
     *    overridable methods to provide parm apply
     * ------------------------------------------------------------------------
     */
    /** Apply parm object.*/
    @Override
    public void applyParmObjectByName(String name, ParmHandler po)  throws ParmException
    {
        // There are no nested objects here, so only the superclass applies the object.
        super.applyParmObjectByName(name, po);
    }

    
    /**
     * Returns the default node where the custom data goes.
     * Returns <code>"TrayModeMapping"</code>.
     */
    public String getParmDefaultNode() { return "TrayModeMapping"; }


    /**
     * Sets the job variable resolver used when a possible 'variable-enabled'
     * string value is requested from a property of this parm object.
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver pojobvarresolver) {
     	// Adds nothing to the superclass behaviour.
     	super.setPoJobVarResolver(pojobvarresolver);
    }

}
