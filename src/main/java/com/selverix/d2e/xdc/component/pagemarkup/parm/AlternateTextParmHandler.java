/*
 * Holds the alternate-text settings of a markup item as a parameter object: an enum Type choosing
 * STATIC, FORMATTER, PROVIDER or DISABLED, a Static string, and two nested parameter objects for a
 * formatter and a provider reference. Values come in as strings through setParmByName or through
 * typed setters, are read back by name or by getter, and go out through toWriter. toWriter writes
 * the primitives as attributes and then the nested objects through writeObject, each only when it
 * is not default unless the writer asks for defaults. The init methods, clone, equals, isDefault
 * and setPoJobVarResolver each walk the same four members and then defer to ParmHandler, and
 * AlternateTextParmInfo exposes the four static PropertyInfo descriptors.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;

/**
 * The two nested objects start as fresh instances but can later be set to null through their
 * setters, which is why the member walks below check them for null.
 */
public abstract class AlternateTextParmHandler extends com.selverix.d2e.parm.ParmHandler
    implements IHasPreferredDefaults
{
    /**
     * Each traced method brackets its work with entry() and exit() on its own debug context.
     */
    private static final com.selverix.d2e.util.debug.DebugContext
        m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.init"),
        m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.setParmByName"),
        m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.writeXml"),
        m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.toString"),
        m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.clone"),
        m_dcGetFormatter = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.getFormatter"),
        m_dcSetFormatter = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.setFormatter"),
        m_dcGetProviderReference = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.getProviderReference"),
        m_dcSetProviderReference = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler.setProviderReference");

    /**
     * Set on the writer at the start of toWriter and again after each nested object is written, so
     * the rest of this element's output keeps attributes on many lines.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips
        WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

    /**
    * Constructor that applies the defaults.
    *  
    */
    public AlternateTextParmHandler()
    {
        // Instance field initializers have already run, so the four members exist; this applies
        // only the plain defaults and does not call the superclass init.
        privateInit(false);
    }

    /**
    * Applies the defaults.
    *  
    */
    public void init()
    {
        m_dcInit.entry();
        // Resets this class's members before the superclass resets its own.
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
    * Flags whether the class should apply the preferred defaults or not.
    * @param preferred 
    * if true, this applies the preferred defaults for the class.
    *  
    */
    public void init(boolean preferred)
    {
        m_dcInit.entry();
        // First pass sets the members to plain or preferred defaults according to the flag.
        privateInit(preferred);
        try
        {
            // Any exception from the superclass preferred init is swallowed and replaced by its
            // plain init, so this method does not fail on that path.
            super.init(preferred); 
        }
        catch (Exception e)
        {
            super.init();
        }
        // With true, a second pass after the superclass init leaves the members at preferred
        // defaults whatever that init did to them; with false the first pass is enough.
        if (preferred)
            privateInit(preferred);

        m_dcInit.exit();
    }

    /**
    * Defaults the class to the preferred defaults recursively if the class can
    *  
    */
    protected void initPreferredDefaults()
    {
        // Only members that report handlesPreferredDefaults are reset here; the others keep their
        // current values, unlike privateInit, which falls back to init() for them.
        if (m_type.handlesPreferredDefaults())
            m_type.init(true);
        if (m_static.handlesPreferredDefaults())
            m_static.init(true);
        if (m_formatter != null)
        {
            if (getFormatter().handlesPreferredDefaults())
                getFormatter().init(true);
        }
        if (m_providerReference != null)
        {
            if (getProviderReference().handlesPreferredDefaults())
                getProviderReference().init(true);
        }

        // Exceptions from the superclass are ignored, so this object's members still end at their
        // preferred values.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }


    /**
    * Privately used to applying the defaults.
    * @param preferred 
    * true if preferred defaults should be used.
    *  
    */
    private void privateInit(boolean preferred)
    {
        // Each member gets init(preferred) when it supports preferred defaults and init()
        // otherwise; a null nested object is skipped, so a handler whose formatter was cleared
        // stays without one.
        if (m_type.handlesPreferredDefaults())
            m_type.init(preferred);
        else
            m_type.init();

        if (m_static.handlesPreferredDefaults())
            m_static.init(preferred);
        else
            m_static.init();

        if (m_formatter != null)
        {
            if (m_formatter.handlesPreferredDefaults())
                m_formatter.init(preferred);
            else
                m_formatter.init();
        }

        if (m_providerReference != null)
        {
            if (m_providerReference.handlesPreferredDefaults())
                m_providerReference.init(preferred);
            else
                m_providerReference.init();
        }

    }

    public void setParmByName(String name, String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_dcSetParmByName.entry();
        // Checking level 5 first avoids building the concatenated message when that level is off.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5,"name="+name+" : value="+value);
        // Names match case-insensitively, so "type", "TYPE" and "Type" all parse into m_type; any
        // other name, including the nested-object names, is passed to the superclass.
        if (name.equalsIgnoreCase("Type"))
        {
            parseType(value);
        }
        else if (name.equalsIgnoreCase("Static"))
        {
            parseStatic(value);
        }
        else
        {
            super.setParmByName(name,value);
        }
        m_dcSetParmByName.exit();
    }

    /**
    * Writes this parameter object as an XML element with the specified name.
    * @param writer 
    * the writer to write to.
    * @param withClassName 
    * if true, write the class name as an attribute of the element.
    * @param nodeName 
    * the element name. if null or empty, default name is used.
    *  
    */
    public void toWriter(
        com.selverix.framework.util.parmobject.IParmObjectWriter writer,
        boolean withClassName,
        String nodeName)
        throws java.io.IOException
    {
        // A null or empty name falls back to getParmDefaultNode, giving an element named
        // AlternateText.
        if (nodeName == null || nodeName.length() == 0)
            nodeName=getParmDefaultNode();

        writer.setWritingTips(WRITING_TIPS);
        // With withClassName the runtime class name is written, which is a concrete subclass's
        // name because this class is abstract.
        if (withClassName)
            writer.startElement(nodeName,this.getClass().getName());
        else
            writer.startElement(nodeName);
        // Primitives are written before the nested objects, and the element is closed with the
        // same name it was opened with.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);

    }

    /**
    * Writes the primative values to the parm object writer.
    * @param writer 
    * the writer to write to.
    *  
    */
    protected  void writePrimatives(
        com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        // An attribute is emitted when the writer wants defaults, when the item holds a resolvable
        // value, or when the value differs from its default; for example, with Type DISABLED,
        // Static at its default and a writer that wants no defaults, neither attribute is written,
        // while Type PROVIDER writes type alone.
        boolean writeDefaults= writer.wantsDefaults();
        if (writeDefaults || m_type.isResolvable() || !isTypeDefaultValue())
           writer.writePrimativeAsAttribute("type",m_type.getUnresolvedValue());
        if (writeDefaults || m_static.isResolvable() || !isStaticDefaultValue())
           writer.writePrimativeAsAttribute("static",m_static.getUnresolvedValue());
        super.writePrimatives(writer); 

    }

    /**
    * Writes the Object values to the parm object writer.
    * @param writer 
    * the writer to write to.
    *  
    */
    protected  void writeObjects(
        com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        boolean included=true;
        boolean writeDefaultObjects=writer.wantsDefaultObjects();
        if (m_formatter != null)
        {
            // specifiedType is true when resolveSubTypes returns something for the base formatter
            // class; it forces the formatter to be written and is passed on to writeObject.
            boolean specifiedType = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm")!=null;
            if (specifiedType || writeDefaultObjects || !getFormatter().isDefault())
            {
                 writeObject(writer,getFormatter(),specifiedType,"formatter");
                 // Restores this element's writing tips after the nested object has been written,
                 // so the output that follows uses them.
                 writer.setWritingTips(WRITING_TIPS);
                 included=true;
            }
        }


        if (m_providerReference != null)
        {
            boolean specifiedType = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm")!=null;
            if (specifiedType || writeDefaultObjects || !getProviderReference().isDefault())
            {
                 writeObject(writer,getProviderReference(),specifiedType,"providerReference");
                 writer.setWritingTips(WRITING_TIPS);
                 included=true;
            }
        }


        super.writeObjects(writer);

     }

    /**
    * Test if all values are the defaults.
    * @return 
    * true if the values are all default.
    *  
    */
    public boolean isDefault()
    {
        // Returns false at the first member that is not default; a null formatter or provider
        // reference counts as default, so a handler whose formatter was set to null can still be
        // default.
        if (!isTypeDefaultValue())
            return false;
        if (!isStaticDefaultValue())
            return false;
        if (m_formatter!=null && !getFormatter().isDefault())
            return false;
        if (m_providerReference!=null && !getProviderReference().isDefault())
            return false;
        return super.isDefault();

    }

    /**
    * Test whether this object is equal to another.
    * @param o the other object.
    * @return true if they are equal.
    *  
    */
    public boolean equals(Object o)
    {
        // Compares member by member, treating two null nested objects as equal and one null as
        // unequal, then defers to the superclass; any instance of a subclass of this type can
        // match, because the test is instanceof rather than class equality.
        if (o==null)
            return false;
        else if (o instanceof AlternateTextParmHandler)
        {
            final AlternateTextParmHandler other = (AlternateTextParmHandler) o;
            if (!m_type.equals(other.m_type))
                return false;
            if (!m_static.equals(other.m_static))
                return false;
            if (m_formatter == null ? other.m_formatter != null : !m_formatter.equals(other.m_formatter))
                return false;
            if (m_providerReference == null ? other.m_providerReference != null : !m_providerReference.equals(other.m_providerReference))
                return false;
            else
                return super.equals(o);
        }
        return false;
    }

    /**
    *  Output a static parseable string version for debug/tracing.
    * @param indentLevel 
    * @return the output static parseable string version.
    *  
    */
    public String toReportString(int indentLevel)
    {
        // Starts from a fresh buffer; the two-argument form appends to a buffer supplied by the
        // caller.
        return toReportString(indentLevel,new StringBuffer()).toString();
    }

    /**
    *  Output a static parseable string version of this object.
    * @param indentLevel the integer indent level value.
    * @param buffer the StringBuffer to fill.
    * @return the report string written to the buffer.
    *  
    */
    public StringBuffer toReportString(int indentLevel,StringBuffer buffer)
    {
        m_dcToString.entry();
        m_type.fillReportBuffer(buffer,indentLevel);
        buffer.append(LINE_SEPARATOR);
        m_static.fillReportBuffer(buffer,indentLevel);
        buffer.append(LINE_SEPARATOR);
        // Type and Static indent themselves inside fillReportBuffer, whereas the object lines get
        // their indentation here.
        fillWithIndentation(buffer,indentLevel);
        if (m_formatter!=null)
        {
            buffer.append("Formatter...");
            buffer.append(LINE_SEPARATOR);
            // Nested output is indented four more, so at level 2 the formatter's lines are written
            // at level 6.
            getFormatter().toReportString(indentLevel+4,buffer);
        }
        else
        {
            buffer.append("Formatter = null");
        }
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer,indentLevel);
        if (m_providerReference!=null)
        {
            buffer.append("ProviderReference...");
            buffer.append(LINE_SEPARATOR);
            getProviderReference().toReportString(indentLevel+4,buffer);
        }
        else
        {
            buffer.append("ProviderReference = null");
        }
        super.toReportString(indentLevel,buffer); 
        m_dcToString.exit();
        return buffer;
    }

    /**
    * Clones this class.
    * @return the cloned object.
    * @exception java.lang.CloneNotSupportedException 
    *  error cloning object.
    *  
    */
    public Object clone()
        throws java.lang.CloneNotSupportedException
    {
        m_dcClone.entry();
        // super.clone gives a shallow copy, so the property items, which hold their parent
        // handler, are cloned against the copy, and non-null nested objects are cloned so the two
        // handlers do not share them.
        final AlternateTextParmHandler other =
            (AlternateTextParmHandler)
            super.clone();
        other.m_type = (PropertyItemEnum_Type) m_type.clone(other);
        other.m_static = (PropertyItemString) m_static.clone(other);
        if (m_formatter != null)
            other.m_formatter = (com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm) m_formatter.clone();
        if (m_providerReference != null)
            other.m_providerReference = (com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm) m_providerReference.clone();
        m_dcClone.exit();
        return other;
    }

    /**
     * Enum descriptor listing the four allowed names and the enum class, with DISABLED given as
     * its default.
     */
    static final PropertyInfo PROPERTY_INFO_Type =
        PropertyInfo.newEnum(
            "Type",
            0,
            new String[] {"STATIC", "FORMATTER", "PROVIDER", "DISABLED"},
            "com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum",
            "DISABLED",
            "Defines the source of the alternate text.  Static, Formatter, Provider or Disabled",
            "DISABLED");
    /**
     * The item keeps this handler as its parent, which is why clone re-creates it against the
     * copy.
     */
    protected PropertyItemEnum_Type m_type = new PropertyItemEnum_Type(this, PROPERTY_INFO_Type);

    /**
     * Reading goes through the item's getValue, which runs resolveAndParse before returning the
     * enum.
     */
    public com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum getType()
    {
        return m_type.getValue();
    }

    /**
     * setValue drops any pending resolvable, so the enum given here replaces a value set earlier
     * by parsing.
     */
    public void setType(com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_type.setValue(value);
    }

    /**
     * Used by setParmByName for the "Type" name; the string goes through the item's parse.
     */
    protected void parseType(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_type.parse(value);
    }

    public boolean isTypeDefaultValue()
    {
        return m_type.isDefault();
    }

    /**
     * Holds the Type enum; m_resolvable comes from PropertyItemPrimitive, and when it is set
     * getValueAsString returns its text instead of the enum name.
     */
    private class PropertyItemEnum_Type extends com.selverix.d2e.parm.PropertyItemPrimitive
    {
        private com.selverix.d2e.xdc.component.pagemarkup.parm.TypeEnum m_value = TypeEnum.DISABLED;

        PropertyItemEnum_Type(com.selverix.d2e.parm.ParmHandler parent,com.selverix.d2e.parm.PropertyInfo info)
        {
            super(parent,info);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = TypeEnum.DISABLED;
        }

        /**
         * Both branches yield DISABLED, so preferred and plain defaults are the same for Type.
         */
        public void init(boolean usePreferredDefaults)
        {
            m_resolvable = null;
            if (usePreferredDefaults)
                m_value = TypeEnum.DISABLED;
            else
                m_value = TypeEnum.DISABLED;
        }

        /**
         * Goes through getValue, so the comparison with DISABLED happens after resolveAndParse.
         */
        public boolean isDefault()
        {
            return getValue() == TypeEnum.DISABLED;
        }

        protected void parseResolvedString(String text)
            throws com.selverix.d2e.parm.ParmException
        {
            m_value = TypeEnum.parseString(text);
        }

        public TypeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Returns the resolvable's text without resolving it when one is present, and the enum
         * name otherwise; getParmByName reports Type through this.
         */
        public String getValueAsString()
        {
            if (m_resolvable!=null)
                return m_resolvable.toString();
            else
                return m_value.toString();
        }

        public void setValue(TypeEnum value)
        {
            m_resolvable=null;
            m_value = value;
        }

        public boolean equals(Object o)
        {
            boolean equals = false;
            if (o instanceof PropertyItemEnum_Type)
            {
                final PropertyItemEnum_Type other = (PropertyItemEnum_Type)o;
                // Two items count as equal when their values from getValue are the same enum
                // constant.
                equals = (other.getValue()==getValue() || m_value.equals(other.m_value.toString()));
            }
            return equals;
        } 
    }

    /**
     * String descriptor for Static, accepting any string type; its description says it applies
     * when Type is STATIC.
     */
    static final PropertyInfoString PROPERTY_INFO_Static =
        new PropertyInfoString(
            "Static",
            0,
            "",
            "Static alternate text that does not change.  This will be used if Type is set to STATIC",
            StringTypeEnum.ANY,
            "");
    protected PropertyItemString m_static = new PropertyItemString(this, PROPERTY_INFO_Static);

    public String getStatic()
    {
        return m_static.getValue();
    }

    public void setStatic(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_static.setValue(value);
    }

    protected void parseStatic(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_static.parse(value);
    }

    public boolean isStaticDefaultValue()
    {
        return m_static.isDefaultValue();
    }

    /**
     * resolveSubTypes runs once, when the class is initialized, so the descriptor lists the
     * subtypes found at that moment.
     */
    static final PropertyInfo PROPERTY_INFO_Formatter =
        PropertyInfo.newObject(
            "Formatter",
            0,
            "com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm"),
            "Alternate text that is re-formatted by a formatter class");
    /**
     * Starts as a new BaseFormatterParm rather than null, so a fresh handler has a formatter until
     * setFormatter or applyParmObjectByName replaces it, possibly with null.
     */
    protected com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm m_formatter = new com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm();

    public com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm getFormatter()
    {
        m_dcGetFormatter.entry();
        com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm value = m_formatter;
        m_dcGetFormatter.exit(value);
        return value;
    }

    /**
     * Accepts null; a non-null formatter is given this handler's job-variable resolver so it
     * resolves the same way as its parent.
     */
    public void setFormatter(com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm value)
    {
        m_dcSetFormatter.entry();
        m_formatter = value;
        if (m_formatter!=null)
        {
            m_formatter.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFormatter.exit(value);
    }

    static final PropertyInfo PROPERTY_INFO_ProviderReference =
        PropertyInfo.newObject(
            "ProviderReference",
            0,
            "com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm",
            resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm"),
            "A reference to an instance of an AlternateTextProvider as defined by the TextProviders collection.  This will be used if Type is set to PROVIDER");
    /**
     * Starts as a new ProviderReferenceParm, with the same null rules as the formatter.
     */
    protected com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm m_providerReference = new com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm();

    public com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm getProviderReference()
    {
        m_dcGetProviderReference.entry();
        com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm value = m_providerReference;
        m_dcGetProviderReference.exit(value);
        return value;
    }

    /**
     * A non-null reference is given this handler's job-variable resolver, just as in setFormatter.
     */
    public void setProviderReference(com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm value)
    {
        m_dcSetProviderReference.entry();
        m_providerReference = value;
        if (m_providerReference!=null)
        {
            m_providerReference.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetProviderReference.exit(value);
    }

    /**
     * Lookup is case-insensitive; primitives come back as strings and nested objects as
     * themselves, and a null result, from an unknown name or a cleared nested object, is retried
     * against the superclass.
     */
    public Object getParmByName(String name)
    {
        Object value = null;
        if (name.equalsIgnoreCase("type") )
        {
            value = m_type.getValueAsString();
        }
        else if (name.equalsIgnoreCase("static") )
        {
            value = m_static.getValueAsString();
        }
        else if (name.equalsIgnoreCase("formatter") )
        {
            value = m_formatter;
        }
        else if (name.equalsIgnoreCase("providerReference") )
        {
            value = m_providerReference;
        }
        if (value == null)
        {
            value = super.getParmByName(name);
        }
        return value;
    }

    /**
     * Unlike getParmByName, an unknown name returns null here without asking the superclass.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;
        if (name.equalsIgnoreCase("type") )
        {
            value = m_type.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("static") )
        {
            value = m_static.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("formatter") )
        {
            value = m_formatter;
        }
        else if (name.equalsIgnoreCase("providerReference") )
        {
            value = m_providerReference;
        }
        return value;
    }

    /**
     * Initialized after the four PROPERTY_INFO fields, which AlternateTextParmInfo reads into its
     * properties array.
     */
    public static final AlternateTextParmInfo PARM_INFO = new AlternateTextParmInfo();

    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Maps the same four names as getParmByName to their static descriptors and falls back to the
     * superclass for any other name.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
    {
        com.selverix.d2e.parm.PropertyInfo info = null;
        if (name.equalsIgnoreCase("type") )
        {
            info = PROPERTY_INFO_Type;
        }
        else if (name.equalsIgnoreCase("static") )
        {
            info = PROPERTY_INFO_Static;
        }
        else if (name.equalsIgnoreCase("formatter") )
        {
            info = PROPERTY_INFO_Formatter;
        }
        else if (name.equalsIgnoreCase("providerReference") )
        {
            info = PROPERTY_INFO_ProviderReference;
        }
        if (info == null)
        {
            info = super.getParmInfoByName(name);
        }
        return info;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Only the two nested objects are known here; a null one, as after setFormatter(null), also
     * falls through to the superclass.
     */
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
    {
        com.selverix.d2e.parm.ParmHandler value = null; 
        if (name.equalsIgnoreCase("formatter") )
        {
            value = m_formatter;
        }
        else if (name.equalsIgnoreCase("providerReference") )
        {
            value = m_providerReference;
        }
        if (value==null)
            value = super.getParmObjectByName(name);
        return value;
    }
      
    /**
     * The value is cast to the member's type, so a handler of another type throws
     * ClassCastException, while null is accepted and clears the member.
     */
    public void applyParmObjectByName(String name,com.selverix.d2e.parm.ParmHandler value)
        throws com.selverix.d2e.parm.ParmException
    {
        if (name.equalsIgnoreCase("formatter") )
        {
            setFormatter((com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm) value);
        }
        else if (name.equalsIgnoreCase("providerReference") )
        {
            setProviderReference((com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParm) value);
        }
        else
           super.applyParmObjectByName(name,value);
    }

    public String getParmDefaultNode()
    {
        return "AlternateText";
    }

    /**
     * Sets the resolver on this handler and passes it to the non-null nested objects; nested
     * objects set later receive it in their setters.
     */
    public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
        if (m_formatter!=null)
        {
            m_formatter.setPoJobVarResolver(jobVarResolver);
        }
        if (m_providerReference!=null)
        {
            m_providerReference.setPoJobVarResolver(jobVarResolver);
        }
    }

}
