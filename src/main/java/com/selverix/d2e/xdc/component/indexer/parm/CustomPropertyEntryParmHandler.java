package com.selverix.d2e.xdc.component.indexer.parm;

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
 * Parm object holding a PropertyName/PropertyValue string pair, written as the CustomPropertyEntry
 * element unless a tag is given.
 */
public abstract class CustomPropertyEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    // Private data

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // Constructors

    /**
     * Constructor
     */

    public CustomPropertyEntryParmHandler()
    {
        // Runs during construction, after the field initializers have created both property items,
        // so both hold their non-preferred defaults from the start.
        privateInit(false);
    }

    // Handle initialization and defaulting
    
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }
    
    /**
     * Our own items are defaulted before and, when preferred, again after the superclass init, so
     * a preferred value wins over anything the superclass pass changes.
     */
    public void init(boolean preferred)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferred);
        // Initialize the superclass whatever the setting of preferred.
        try
        {
            // A failure in the preferred superclass init falls back to a plain init, so the object
            // is still defaulted.
            super.init(preferred);
        }
        catch (Exception e)
        {
            // Unexpected exception from super:  default normally.
            super.init();
        }
        if (preferred)
        {
            privateInit(preferred);
        }
        dc.exit();
    }

    // Set all defaults into the object.

    protected void initPreferredDefaults()
    {
        // Only items that report handling preferred defaults are touched; the others keep their
        // current values.
        if (m_propertyName.handlesPreferredDefaults())
        {
            m_propertyName.init(true);
        }
        if (m_propertyValue.handlesPreferredDefaults())
        {
            m_propertyValue.init(true);
        }
        // Initialize the superclass whatever the setting of preferred.
        try
        {
            // Any exception here is swallowed, so preferred defaulting of the superclass can fail
            // silently.
            super.init(true);
        }
        catch (Exception e)
        {
            // Unexpected exception from super:  ignore.
        }
    }
    
    /**
     * Set default values for all primitive datatyped parms.
     */

    private void privateInit(boolean preferred)
    {
        // Items without preferred-default support ignore the flag and get a plain init.
        if (m_propertyName.handlesPreferredDefaults())
        {
            m_propertyName.init(preferred);
        }
        else
        {
            m_propertyName.init();
        }
        if (m_propertyValue.handlesPreferredDefaults())
        {
            m_propertyValue.init(preferred);
        }
        else
        {
            m_propertyValue.init();
        }
    }

    // Handle setting primitive parms based on their String name.

    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        
        // Names match case-insensitively; anything not ours is passed up the chain, which decides
        // about unknown names. A null name throws here.
        if (name.equalsIgnoreCase("PropertyName"))
        {
            parsePropertyName(value);
        }
        else if (name.equalsIgnoreCase("PropertyValue"))
        {
            parsePropertyValue(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    // handle generating XML into a Writer

    public void toWriter(IParmObjectWriter xw, boolean withClassName, String tag)
        throws IOException
    {
        // A null or empty tag falls back to "CustomPropertyEntry".
        String node = (tag == null || tag.length() == 0) ? getParmDefaultNode() : tag;

        xw.setWritingTips(WRITING_TIPS);
        if (withClassName)
        {
            // With withClassName the element carries the concrete class name, so a reader can tell which
            // subclass to build.
            xw.startElement(node, getClass().getName());
        }
        else
        {
            xw.startElement(node);
        }
        writePrimatives(xw);
        writeObjects(xw);
        xw.endElement(node);
    }
    
    protected void writePrimatives(IParmObjectWriter xw) throws IOException
    {
        boolean wantsDefaults = xw.wantsDefaults();
        
        // An attribute is written when defaults are wanted, when the value still holds an
        // unresolved reference, or when it differs from the default; the unresolved text is
        // written so references survive a round trip.
        if (wantsDefaults || m_propertyName.isResolvable() || !isPropertyNameDefaultValue())
        {
            xw.writePrimativeAsAttribute("propertyName", m_propertyName.getUnresolvedValue());
        }
        if (wantsDefaults || m_propertyValue.isResolvable() || !isPropertyValueDefaultValue())
        {
            xw.writePrimativeAsAttribute("propertyValue", m_propertyValue.getUnresolvedValue());
        }
        
        super.writePrimatives(xw);
    }
    
    protected void writeObjects(IParmObjectWriter xw) throws IOException
    {
        // The value is read but unused; this class has no child objects of its own.
        boolean wantsDefaults = xw.wantsDefaultObjects();
        
        super.writeObjects(xw);
    }
    
    // handle whether this is a default XML parm object.

    public boolean isDefault()
    {
        // Default only when both strings are at their default and the superclass agrees.
        if (!isPropertyNameDefaultValue())
            return false;
        if (!isPropertyValueDefaultValue())
            return false;
        
        return super.isDefault();
    }
    
    // Handle comparison of parm objects.

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        // Any subclass instance can compare equal; superclass state is checked last.
        if (!(other instanceof CustomPropertyEntryParmHandler))
        {
            return false;
        }
        CustomPropertyEntryParmHandler that = (CustomPropertyEntryParmHandler)other;
        if (!this.m_propertyName.equals(that.m_propertyName))
        {
            return false;
        }
        if (!this.m_propertyValue.equals(that.m_propertyValue))
        {
            return false;
        }
        return super.equals(other);  // Chain to super after we look at our stuff.
    }

    // Convert to a report String

    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }
    
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        
        // Name and value go on separate lines, then the superclass appends its own part to the
        // same buffer.
        m_propertyName.fillReportBuffer(buf, indent);
        buf.append(LINE_SEPARATOR);
        m_propertyValue.fillReportBuffer(buf, indent);
        
        super.toReportString(indent, buf);
        
        dc.exit();
        return buf;
    }
    
    // Clone support

    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The items are cloned against the new object so the copy does not share or point back to
        // this object's items.
        CustomPropertyEntryParmHandler that = (CustomPropertyEntryParmHandler)super.clone();
        that.m_propertyName = (PropertyItemString)this.m_propertyName.clone(that);
        that.m_propertyValue = (PropertyItemString)this.m_propertyValue.clone(that);
        dc.exit();
        return that;
    }

    // Standard debug definition

    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParmHandler.clone");
    // Definition for member variable property:
    // Property name:  PropertyName
    // * The property name
    // Property Type:  StringItem
    static final PropertyInfoString PROPERTY_INFO_PropertyName =
        new PropertyInfoString(
            "PropertyName",      // Property Name
            0, // Storage attributes
            "", // default value
            "The property name", // description
            StringTypeEnum.ANY,
            "" );
    /**
     * Created with this object as owner; the clone method relies on replacing both items with
     * copies owned by the copy.
     */
    protected PropertyItemString m_propertyName =
        new PropertyItemString(this, PROPERTY_INFO_PropertyName);
    /**
     * Accessor for member variable PropertyName
     */
    public String getPropertyName()
    {
        return m_propertyName.getValue();
    }
    /**
     * Mutator for member variable PropertyName
     */
    public void setPropertyName(String source) throws ParmException
    {
        m_propertyName.setValue(source);
    }
    /**
     * Convert a String to a String and assign it to the member variable
     */
    protected void parsePropertyName(String source) throws ParmException
    {
        m_propertyName.parse(source);
    }
    public boolean isPropertyNameDefaultValue()
    {
        return m_propertyName.isDefaultValue();
    }


    // Definition for member variable property:
    // Property name:  PropertyValue
    // * The property value
    // Property Type:  StringItem
    static final PropertyInfoString PROPERTY_INFO_PropertyValue =
        new PropertyInfoString(
            "PropertyValue",      // Property Name
            0, // Storage attributes
            "", // default value
            "The property value", // description
            StringTypeEnum.ANY,
            "" );
    protected PropertyItemString m_propertyValue =
        new PropertyItemString(this, PROPERTY_INFO_PropertyValue);
    /**
     * Accessor for member variable PropertyValue
     */
    public String getPropertyValue()
    {
        return m_propertyValue.getValue();
    }
    /**
     * Mutator for member variable PropertyValue
     */
    public void setPropertyValue(String source) throws ParmException
    {
        m_propertyValue.setValue(source);
    }
    /**
     * Convert a String to a String and assign it to the member variable
     */
    protected void parsePropertyValue(String source) throws ParmException
    {
        m_propertyValue.parse(source);
    }
    public boolean isPropertyValueDefaultValue()
    {
        return m_propertyValue.isDefaultValue();
    }


    // Parameter object implementation.

    /**
     * Accessor for the parents, fetching a property by its name as a String.
     */
    public Object getParmByName(String name)
    {
        Object value = null;

        // A null result from our items, or a name that is not ours, falls through to the
        // superclass lookup.
        if (name.equalsIgnoreCase("propertyName"))
        {
            value = m_propertyName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("propertyValue"))
        {
            value = m_propertyValue.getValueAsString();
        }
        
        if (value == null)
        {
            value = super.getParmByName(name);
        }
        return value;
    }

    /**
     * Accessor for the parents, fetching a property by its name as a String.
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Only our two names are answered; other names return null, with no superclass fallback.
        String value = null;

        if (name.equalsIgnoreCase("propertyName"))
        {
            value = m_propertyName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("propertyValue"))
        {
            value = m_propertyValue.getUnresolvedValue();
        }
        return value;
    }

    // Parm Information
    public static final CustomPropertyEntryParmInfo PARM_INFO =
        new CustomPropertyEntryParmInfo();

    /**
     * Get the class information for this object from the generated
     * ParmInfo object.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Get a PropertyInfo object by parm name (used by introspection).
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;
        
        if (name.equalsIgnoreCase("propertyName"))
        {
            pi = PROPERTY_INFO_PropertyName;
        }
        else if (name.equalsIgnoreCase("propertyValue"))
        {
            pi = PROPERTY_INFO_PropertyValue;
        }
        if (pi == null)
        {
            pi = super.getParmInfoByName(name);
        }
        return pi;
    }

    /**
     * Accessor for whether this is a "standard style" XML parm.
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    // Convenience method for introspection support.

    /**
     * Accessor for a parent parm object by name.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler value = null;

        // Always true, since this class has no child parm objects; every lookup goes to the
        // superclass.
        if (value == null)
        {
            value = super.getParmObjectByName(name);
        }
        return value;
    }
    
    /**
     * Apply a parm object by name.
     */
    public void applyParmObjectByName(String name, ParmHandler po)
            throws ParmException
    {
        super.applyParmObjectByName(name, po);
    }

    public String getParmDefaultNode()
    {
        return "CustomPropertyEntry";
    }
    
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
    }
    
}
