/*
 * Holds the settings for writing comment elements to AFP output as NOP records: an on/off flag, a
 * placement chosen from three names, and a nested encoding options object. Values come in by name
 * through setParmByName and applyParmObjectByName, or through the typed setters. They are read
 * back through getParmByName, getUnresolvedValueByName, the report builder and toWriter. Most
 * by-name lookups match their own names case-insensitively and pass any other name to ParmHandler,
 * which supplies the remaining properties. The job-variable resolver is pushed down to the nested
 * encoding both when the encoding is replaced and when the resolver changes, so the two stay in
 * step.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Declared abstract, so only a subclass can be instantiated.
 */
public abstract class CommentOptionsParmHandler extends ParmHandler
                                          implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method; both init overloads share this one.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.clone");
    private static final DebugContext m_dcGetNopEncoding =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.getNopEncoding");
    private static final DebugContext m_dcSetNopEncoding =
        Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParmHandler.setNopEncoding");

    /**
     * Field initialisers run before this body, so all three items already exist when privateInit
     * resets them to their plain defaults.
     */
    public CommentOptionsParmHandler()
    {
        privateInit(false);
    }

    public void init()
    {
        // Resets this class's items first, then lets ParmHandler reset its own state.
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(false);

        super.init();

        dc.exit();
    }

    /**
     * When preferredDefaults is true, the fields are initialised to preferred defaults both before and after
     * the superclass init, so the superclass cannot leave them in another state.
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(preferredDefaults);

        // If the superclass rejects the preferred-defaults form with any exception, its plain init
        // runs instead, so initialisation still completes.
        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }

        if(preferredDefaults)
        {
            privateInit(preferredDefaults);
        }

        dc.exit();
    }

    /**
     * Unlike privateInit, items that do not support preferred defaults are left as they are rather
     * than falling back to init(), and a failure in the superclass is swallowed without any
     * fallback.
     */
    protected void initPreferredDefaults()
    {
        if(m_enable.handlesPreferredDefaults())
        {
             m_enable.init(true);
        }
        if(m_nopLocation.handlesPreferredDefaults())
        {
             m_nopLocation.init(true);
        }

        // m_nopEncoding is null after setNopEncoding(null) or applyParmObjectByName with a null
        // object, so it is checked before use.
        if (m_nopEncoding != null && getNopEncoding().handlesPreferredDefaults())
        {
            getNopEncoding().init(true);
        }

        try
        {
            super.init(true);
        }
        catch (Exception e) { /** do nothing **/ }
    }

    /**
     * Each item gets init(preferredDefaults) when it reports support for preferred defaults,
     * otherwise plain init(); a null nested encoding is skipped.
     */
    private void privateInit(boolean preferredDefaults)
    {
        if(m_enable.handlesPreferredDefaults())
        {
            m_enable.init(preferredDefaults);
        }
        else
        {
            m_enable.init();
        }

        if(m_nopLocation.handlesPreferredDefaults())
        {
            m_nopLocation.init(preferredDefaults);
        }
        else
        {
            m_nopLocation.init();
        }

        if (m_nopEncoding != null)
        {
            if(m_nopEncoding.handlesPreferredDefaults())
            {
                m_nopEncoding.init(preferredDefaults);
            }
            else
            {
                m_nopEncoding.init();
            }
        }
    }

    /**
     * Names match case-insensitively, so "enable" and "ENABLE" both reach parseEnable. NopEncoding
     * is not accepted here; object values go through applyParmObjectByName. Any other name is
     * passed to ParmHandler.
     */
    public void setParmByName(String name, String value)
                                 throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }

        if(name.equalsIgnoreCase("Enable"))
        {
            parseEnable(value);
        }
        else if(name.equalsIgnoreCase("NopLocation"))
        {
            parseNopLocation(value);
        }
        else
        {
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    public void toWriter(IParmObjectWriter writer,
                          boolean                  writeClassName, String node)
                         throws IOException
    {
        // A null or empty node name falls back to getParmDefaultNode, which gives
        // "CommentOptions".
        String nodeName;
        if(node != null && (node.length() != 0))
        {
            nodeName = node;
        }
        else
        {
            nodeName = getParmDefaultNode();
        }

        // Tips are set before the element opens, so this element's attributes are laid out with
        // them.
        writer.setWritingTips( WRITING_TIPS );
        if ( writeClassName )
        {
            // With writeClassName the runtime class name, which is a subclass name since this
            // class is abstract, is written along with the node name.
            writer.startElement( nodeName, this.getClass().getName() );
        }
        else
        {
            writer.startElement( nodeName );
        }
        // Attributes are written before child objects, and the element is closed only after both.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement( nodeName );
    }

    protected void writePrimatives(IParmObjectWriter writer)
                                  throws IOException
    {
        // Each attribute is written when the writer wants defaults, the item is resolvable, or the
        // value differs from its default. For example, with Enable left at false, not resolvable,
        // and a writer that does not want defaults, no enable attribute appears. The unresolved
        // value is the one written.
        boolean     includeDefaults = writer.wantsDefaults();

        if ( includeDefaults || m_enable.isResolvable() || 
             !isEnableDefaultValue() )
        {

           writer.writePrimativeAsAttribute( "enable",
                                         m_enable.getUnresolvedValue() );
        }
        if ( includeDefaults || m_nopLocation.isResolvable() ||
             !isNopLocationDefaultValue() )
        {

            writer.writePrimativeAsAttribute( "nopLocation",
                                         m_nopLocation.getUnresolvedValue() );
        }

        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
                                  throws IOException
    {
        int                     i = 0;
        boolean                 includeDefaults =
            writer.wantsDefaultObjects();

        if ( m_nopEncoding != null )
        {
            // When resolveSubTypes finds a result for EncodingOptionsParm, the nested object is
            // always written, with its class name, even when it is at its defaults.
            boolean                 hasClassName =
                resolveSubTypes( "com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParm" ) != null;

            if ( hasClassName || includeDefaults || ! getNopEncoding().isDefault())
            {
                writeObject(writer,
                            (ParmHandler)getNopEncoding(), hasClassName,
                            "nopEncoding");
                // Restores this handler's tips after the nested handler has written its own
                // output.
                writer.setWritingTips( WRITING_TIPS );
            }
        }

        super.writeObjects(writer);
    }


    /**
     * The handler is default only if the flag, the placement and any nested encoding are all
     * default and the superclass agrees. A null encoding does not make it non-default.
     */
    public boolean isDefault()
    {
        if (!isEnableDefaultValue())
        {
            return false;
        }
        if (!isNopLocationDefaultValue())
        {
            return false;
        }
        if (m_nopEncoding != null && !getNopEncoding().isDefault())
        {
            return false;
        }

        return super.isDefault();
    }

    /**
     * Compares item by item. Two null encodings match, but null against non-null does not. The
     * instanceof test lets different subclasses compare equal at this level before super.equals
     * decides.
     */
    public boolean equals(Object obj)
    {
        if ( obj == null )
        {
            return false;
        }
        if ( !(obj instanceof CommentOptionsParmHandler ))
        {
            return false;
        }

        CommentOptionsParmHandler   handler =
            (CommentOptionsParmHandler )obj;

        if ( !m_enable.equals(  handler.m_enable ) )
        {
            return false;
        }
        if ( !m_nopLocation.equals(  handler.m_nopLocation ) )
        {
            return false;
        }
        if ( m_nopEncoding == null ? handler.m_nopEncoding != null
                                   : !m_nopEncoding.equals(  handler.m_nopEncoding ) )
        {
            return false;
        }

        return super.equals( obj );
    }

    public String toReportString(int indentSpaces)
    {
        // Builds the report into a fresh buffer and returns it as a string.
        return toReportString( indentSpaces, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indentSpaces,
                                       StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

		// Each item writes its own report line. The encoding header gets explicit indentation, and
		// its nested report is indented four spaces further.
		m_enable.fillReportBuffer(buf, indentSpaces);
        buf.append( LINE_SEPARATOR );
		m_nopLocation.fillReportBuffer(buf, indentSpaces);
        buf.append( LINE_SEPARATOR );

        fillWithIndentation(buf, indentSpaces);
        if ( m_nopEncoding != null)
        {
            buf.append( "NopEncoding..." );
            buf.append( LINE_SEPARATOR );
            getNopEncoding().toReportString(indentSpaces + 4, buf);
        }
        else
        {
            buf.append( "NopEncoding = null" );
        }

        super.toReportString( indentSpaces, buf );

        dc.exit();
        return buf;
    }

    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone gives a copy that still shares the items with this object. Each item is
        // therefore cloned with the copy as its owner, and the nested encoding is cloned as well.
        // A null encoding stays null in the copy.
        CommentOptionsParmHandler                newObj =
            (CommentOptionsParmHandler )super.clone();

            newObj.m_enable = (PropertyItemBoolean)(m_enable.clone( newObj ) );
            newObj.m_nopLocation = (PropertyItemEnum_NopLocation)(m_nopLocation.clone( newObj ) );

            if ( m_nopEncoding != null)
            {
                newObj.m_nopEncoding = (EncodingOptionsParm )(m_nopEncoding.clone() );
            }

        dc.exit();
        return newObj;
    }

    // Enable
    static final PropertyInfoBoolean PROPERTY_INFO_Enable = new PropertyInfoBoolean(
         "Enable",
         /* cnv flags */ 0,
         /* initValue */ "false",
         /* description */ "If true, XifCommentElements will we written to the output AFP as NOP (No-"
         + "Operation) records.",
         /* required */ false,
         /* defaultValue */ "false",
         false
         );

    /**
     * Bound to this handler as owner and to the static Enable descriptor, whose initial and
     * default value is "false".
     */
    protected PropertyItemBoolean m_enable =
         new PropertyItemBoolean(this, PROPERTY_INFO_Enable);

    public boolean getEnable()
    {
         return m_enable.getValue();
    }

    public void setEnable(boolean v) throws ParmException
    {
         m_enable.setValue(v);
    }

    /**
     * Text is parsed by PropertyItemBoolean, which may throw ParmException.
     */
    protected void parseEnable(String value) throws ParmException
    {
        m_enable.parse(value);
    }

    public boolean isEnableDefaultValue()
    {
         return m_enable.isDefaultValue();
    }


    // NopLocation
    static final PropertyInfo PROPERTY_INFO_NopLocation = PropertyInfo.newEnum(
         "NopLocation",
         /* cnv flags */ 0,
        new String[]{
            "BeforePage","StartOfPage","EndOfPage"
        },
        "com.selverix.d2e.transform.component.afp.generator.parm.NopLocationEnum",
         /* initValue */ "BeforePage",
         /* description */ "Defines where in the document NOP records are written.  BeforePage outputs "
         + "NOPs before the begin page (BPG), StartOfPage outputs NOPs after the begin page "
         + "(BPG), EndOfPage outputs NOPs before the end page (EPG)",
         /* defaultValue */ "BeforePage"
         );

    /**
     * Enum-valued item for NopLocation. m_value holds the parsed NopLocationEnum, and
     * super.m_resolvable holds an unparsed form when one is pending. init and setValue clear
     * m_resolvable so m_value becomes the value reported. parseResolvedString is the hook where
     * text becomes a NopLocationEnum, using NopLocationEnum.parseString.
     */
    private class PropertyItemEnum_NopLocation extends PropertyItemPrimitive
    {
        private NopLocationEnum m_value = NopLocationEnum.BEFOREPAGE;
    
        PropertyItemEnum_NopLocation(ParmHandler parmObj, PropertyInfo info)
        {
            super(parmObj, info);
        }
    
        public void init()
        {
            super.m_resolvable = null;
            m_value = NopLocationEnum.BEFOREPAGE;
        }
    
        /**
         * Both branches clear any pending resolvable and store BEFOREPAGE.
         */
        public void init(boolean preferredDefaults)
        {
            super.m_resolvable = null;
            if(preferredDefaults)
            {
                m_value = NopLocationEnum.BEFOREPAGE;
            }
            else
            {
                m_value = NopLocationEnum.BEFOREPAGE;
            }
        }
    
        /**
         * Goes through getValue, which calls resolveAndParse first, so a pending resolvable is
         * parsed before the identity check against BEFOREPAGE.
         */
        public boolean isDefault()
        {
            return ( this.getValue() == NopLocationEnum.BEFOREPAGE);
        }
    
        protected void parseResolvedString(String value)
                                                 throws ParmException
        {
            m_value = NopLocationEnum.parseString(value);
        }

        public NopLocationEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
    
        /**
         * While a resolvable is held, its own text is returned as-is rather than the parsed enum's
         * name.
         */
        public String getValueAsString()
        {
            String  strValue;
    
            if(super.m_resolvable != null)
            {
                strValue = super.m_resolvable.toString();
            }
            else
            {
                strValue = m_value.toString();
            }
            
            return strValue;
        }
    
        public void setValue(NopLocationEnum v)
        {
            super.m_resolvable = null;
            m_value = v;
        }
    
        public boolean equals(Object o)
        {
            boolean result = false;
            if (o instanceof PropertyItemEnum_NopLocation)
            {
                PropertyItemEnum_NopLocation e = (PropertyItemEnum_NopLocation)o;
                result = (e.getValue() == this.getValue()) ||
                    m_value.equals(e.m_value.toString());
            }
            return result;
        }
    }
    
    /**
     * The initial value is BEFOREPAGE, the same as the descriptor's default.
     */
    protected PropertyItemEnum_NopLocation m_nopLocation =
         new PropertyItemEnum_NopLocation(this, PROPERTY_INFO_NopLocation);

    public NopLocationEnum getNopLocation()
    {
         return m_nopLocation.getValue();
    }

    public void setNopLocation(NopLocationEnum v) throws ParmException
    {
         m_nopLocation.setValue(v);
    }

    protected void parseNopLocation(String value) throws ParmException
    {
        m_nopLocation.parse(value);
    }

    /**
     * Uses the item's isDefault, which compares the enum value, whereas Enable uses
     * isDefaultValue.
     */
    public boolean isNopLocationDefaultValue()
    {
         return m_nopLocation.isDefault();
    }


    // NopEncoding
    static final PropertyInfo PROPERTY_INFO_NopEncoding = PropertyInfo.newObject(
         "NopEncoding",
         /* cnv flags */ 0,
         /* initType */ "com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParm",
         /* initObjects */ resolveSubTypes( "com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParm" ),
         /* description */ "Defines the Encoding to use for the NOP data"
         );

    /**
     * Starts as a fresh EncodingOptionsParm. Only setNopEncoding, directly or through
     * applyParmObjectByName, can replace it or set it to null.
     */
    protected EncodingOptionsParm m_nopEncoding =
         new EncodingOptionsParm();

    public EncodingOptionsParm getNopEncoding()
    {
        DebugContext dc = m_dcGetNopEncoding;
        dc.entry();

        EncodingOptionsParm value = m_nopEncoding;

        dc.exit(value);
        return value;
    }

    /**
     * A non-null replacement is given this handler's current resolver, so it resolves job
     * variables the same way the other items do.
     */
    public void setNopEncoding(EncodingOptionsParm v)
    {
        DebugContext dc = m_dcSetNopEncoding;
        dc.entry();

        m_nopEncoding = v;

        if ( m_nopEncoding != null )
        {
            m_nopEncoding.setPoJobVarResolver( getPoJobVarResolver() );
        }

        dc.exit(v);
    }

    /**
     * The scalar items are returned as strings and nopEncoding as the object itself. A null
     * result, from an unknown name or a null encoding, sends the name to the superclass. For
     * example, with the encoding set to null, getParmByName("nopEncoding") returns whatever
     * ParmHandler gives for that name.
     */
    public Object getParmByName(String name) 
    {
        Object      result = null;

        if(name.equalsIgnoreCase("enable"))
        {
            result = m_enable.getValueAsString();
        }
        else if(name.equalsIgnoreCase("nopLocation"))
        {
            result = m_nopLocation.getValueAsString();
        }
        else if(name.equalsIgnoreCase("nopEncoding"))
        {
            result = m_nopEncoding;
        }
        if (result == null)
        {
            result = super.getParmByName(name);
        }
    
        return result;
    }

    /**
     * Only the three names here are recognised; any other name returns null without asking the
     * superclass.
     */
    public Object getUnresolvedValueByName(String name) 
    {
        Object      result = null;

        if(name.equalsIgnoreCase("enable"))
        {
            result = m_enable.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("nopLocation"))
        {
            result = m_nopLocation.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("nopEncoding"))
        {
            result = m_nopEncoding;
        }
    
        return result;
    }

    /**
     * One shared descriptor for every instance, which lists the three static property descriptors.
     */
    public static final CommentOptionsParmInfo PARM_INFO =
         new CommentOptionsParmInfo();

    public IParmInfo getParmInfo()
    {
         return PARM_INFO;
    }

    /**
     * Maps each name case-insensitively to its static descriptor and falls back to the superclass
     * for other names.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo                result = null;

        if(name.equalsIgnoreCase("enable"))
        {
            result = PROPERTY_INFO_Enable;
        }
        else if(name.equalsIgnoreCase("nopLocation"))
        {
            result = PROPERTY_INFO_NopLocation;
        }
        else if(name.equalsIgnoreCase("nopEncoding"))
        {
            result = PROPERTY_INFO_NopEncoding;
        }
        if(result == null)
        {
            result = super.getParmInfoByName(name);
        }

        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Only nopEncoding is an object here. A null encoding makes the lookup fall through to the
     * superclass.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler                 result = null;

        if (name.equalsIgnoreCase("nopEncoding"))
        {
            result = m_nopEncoding;
        }
        if (result == null)
        {
            result = super.getParmObjectByName(name);
        }

        return result;
    }

    /**
     * The cast means a handler that is not an EncodingOptionsParm raises ClassCastException;
     * passing null clears the encoding.
     */
    public void applyParmObjectByName(String name, ParmHandler object)
        throws ParmException 
    {
        if (name.equalsIgnoreCase("nopEncoding"))
        {
            setNopEncoding((EncodingOptionsParm)object);
        }
        else
        {
            super.applyParmObjectByName(name, object);
        }
    }

    public String getParmDefaultNode()
    {
        return "CommentOptions";
    }

    /**
     * The superclass gets the resolver first, then the nested encoding, if present, receives the
     * same one.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);

        if (m_nopEncoding != null)
            m_nopEncoding.setPoJobVarResolver(resolver);
    }

    ///////////////////////////////////////////////////////////////////////////
    //   Private static data members
    ///////////////////////////////////////////////////////////////////////////

    private static final WritingTips WRITING_TIPS =
        WritingTips.ATTS_ON_MANY_LINES;

}
