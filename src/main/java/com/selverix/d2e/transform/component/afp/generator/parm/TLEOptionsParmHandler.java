/*
 * Holds three boolean TLE placement options and an optional nested encoding parameter object, and
 * plugs them into the generic ParmHandler machinery: by-name setters and getters, property
 * metadata lookup, writing to an IParmObjectWriter, default detection, equality, report text and
 * cloning. Each by-name method matches its own four names case-insensitively and otherwise hands
 * the name to the superclass, and most overrides end by calling the superclass so inherited
 * members are covered too. The encoding member starts as a default EncodingOptionsParm but can be
 * replaced or set to null, so the methods that dereference it first check for null.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * A class to contain the TLEOptions parameter values.
 */
public abstract class TLEOptionsParmHandler
    extends com.selverix.d2e.parm.ParmHandler
    implements IHasPreferredDefaults
{

    // ==============================================================
    // CLASS CONSTANTS
    // ==============================================================
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.clone");
    private static final DebugContext m_dcGetTleEncoding = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.getTleEncoding");
    private static final DebugContext m_dcSetTleEncoding = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParmHandler.setTleEncoding");
    /**
     * Set on the writer when toWriter starts this node and set again after the nested encoding
     * element, so what is written for this node afterwards uses these tips even if the nested
     * write changed them.
     */
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // ==============================================================
    // CONSTRUCTORS
    // ==============================================================

    /**
     * Constructor.
     */
    public TLEOptionsParmHandler( )
    {
        // Instance field initializers have already run when this body executes, so the three
        // property items and the default encoding object exist here; the call puts them in their
        // ordinary, non-preferred default state.
        privateInit( false );
    }

    /**
     * Initialize all of the object contents.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The local members are reset first, then the superclass resets its own contents.
        privateInit(false);
        super.init();

        dc.exit();
    }

    /**
     * Initialize all of the object contents.
     *
     * @param usePreferredDefaults if true, try to set up "preferred" defaults.
     */
    public void init(boolean usePreferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // Preferred defaults are applied to the local members before the superclass is
        // initialized.
        privateInit(usePreferredDefaults);

        try
        {
            super.init(usePreferredDefaults);
        }
        catch(Exception e)
        {
            // Any exception from the superclass's preferred-defaults initialization is swallowed
            // and replaced by a plain init(), so a failure there leaves the superclass in its
            // ordinary default state instead of propagating to the caller.
            super.init();
        }

        if(usePreferredDefaults)
        {
            // apply the preferred defaults again after the super class init
            privateInit(true);
        }

        dc.exit();
    }

    /**
     * Unlike privateInit, only members that report handlesPreferredDefaults are touched; the
     * others keep their current values rather than being reset. The superclass is then asked for
     * its preferred defaults, and any exception from it is ignored.
     */
    protected void initPreferredDefaults()
    {
        if(m_withPageGroups.handlesPreferredDefaults())
            m_withPageGroups.init(true);
        if(m_startOfPage.handlesPreferredDefaults())
            m_startOfPage.init(true);
        if(m_originalStructure.handlesPreferredDefaults())
            m_originalStructure.init(true);
        // The null check guards the dereference because setTleEncoding can leave the member null.
        if(m_tleEncoding!=null && getTleEncoding().handlesPreferredDefaults())
            getTleEncoding().init(true);

        try {
            super.init(true);
        } catch (Exception e) {}
    }

    /**
     * Each boolean item and the encoding object is reinitialized: items that support preferred
     * defaults receive the flag, while the others get a plain init() whatever the flag says.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        if(m_withPageGroups.handlesPreferredDefaults())
            m_withPageGroups.init(usePreferredDefaults);
        else
            m_withPageGroups.init();
        if(m_startOfPage.handlesPreferredDefaults())
            m_startOfPage.init(usePreferredDefaults);
        else
            m_startOfPage.init();
        if(m_originalStructure.handlesPreferredDefaults())
            m_originalStructure.init(usePreferredDefaults);
        else
            m_originalStructure.init();

        // The nested if/else belongs to the null check, so a null encoding is skipped entirely.
        if(m_tleEncoding!=null)
            if(m_tleEncoding.handlesPreferredDefaults())
                m_tleEncoding.init(usePreferredDefaults);
            else
                m_tleEncoding.init();
    }

    /**
     * Set one of the parm items based on its name.
     *
     * @param attributeName the name of the parameter to set
     * @param attributeValue the parameter value (String)
     * @throws ParmException if the attributeName is not known or its value
     *         can not be parsed.
     */
    public void setParmByName(String attributeName, String attributeValue)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The name/value pair is logged only when level 5 is enabled, so the string building is
        // skipped otherwise.
        if( dc.isEnabled( 5 ) )
            dc.log( 5, "name=" + attributeName +" : value="+ attributeValue);

        // Names are matched ignoring case, so "withpagegroups" also takes this branch. The
        // tleEncoding member is not set here, because it is an object applied through
        // applyParmObjectByName, so that name, like any unknown one, goes to the superclass.
        if(attributeName.equalsIgnoreCase("WithPageGroups"))
        {
            parseWithPageGroups(attributeValue);
        }
        else if(attributeName.equalsIgnoreCase("StartOfPage"))
        {
            parseStartOfPage(attributeValue);
        }
        else if(attributeName.equalsIgnoreCase("OriginalStructure"))
        {
            parseOriginalStructure(attributeValue);
        }
        else super.setParmByName(attributeName,attributeValue);

        dc.exit();
    }

    // ==============================================================
    // PUBLIC METHODS
    // ==============================================================
    public void toWriter(
        IParmObjectWriter writer,
        boolean writeClassName,
        String alternateDefaultNode)
        throws IOException
    {
        // A null or empty alternate node name falls back to getParmDefaultNode; for example
        // toWriter(w, false, "") starts an element named TLEOptions.
        String nodeName = (alternateDefaultNode==null || alternateDefaultNode.length()==0)?
            getParmDefaultNode():
            alternateDefaultNode;

        writer.setWritingTips(WRITING_TIPS);
        if(writeClassName)
        {
            // The runtime class name is written, so a TLEOptionsParm instance records
            // TLEOptionsParm rather than this abstract handler.
            writer.startElement(nodeName,this.getClass().getName());
        }
        else
        {
            writer.startElement(nodeName);
        }
        // Primitives go out as attributes of the element just started, before any nested objects,
        // and the element is closed only after both.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        // An attribute is written when the writer asks for defaults, when the item is resolvable,
        // or when its value differs from the item's default. For example, with defaults off, an
        // item left at its default is omitted, while setting startOfPage to a non-default value
        // makes it appear.
        boolean writeDefaults = writer.wantsDefaults();

        // The value as set, before resolution, is written rather than the resolved value.
        if(writeDefaults
            || m_withPageGroups.isResolvable()
            || !isWithPageGroupsDefaultValue())
            writer.writePrimativeAsAttribute("withPageGroups",m_withPageGroups.getUnresolvedValue());
        if(writeDefaults
            || m_startOfPage.isResolvable()
            || !isStartOfPageDefaultValue())
            writer.writePrimativeAsAttribute("startOfPage",m_startOfPage.getUnresolvedValue());
        if(writeDefaults
            || m_originalStructure.isResolvable()
            || !isOriginalStructureDefaultValue())
            writer.writePrimativeAsAttribute("originalStructure",m_originalStructure.getUnresolvedValue());

        // Superclass attributes follow the three local ones.
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        // The encoding object is written when an override class name is registered for
        // EncodingOptionsParm, when the writer wants default objects, or when the encoding holds
        // non-default content; a null encoding is never written.
        boolean writeDefaultObjects = writer.wantsDefaultObjects();
        if(m_tleEncoding!=null)
        {
            String
                overrideClassName=resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParm");
            // A non-null override name both forces the object to be written and makes its class
            // name go out with it.
            boolean writeClassName=overrideClassName!=null;
            if(writeClassName
                || writeDefaultObjects
                || !getTleEncoding().isDefault())
            {
                writeObject(
                    writer,
                    getTleEncoding(),
                    writeClassName,
                    "tleEncoding");
                // Restores this node's tips after the nested element so the superclass objects
                // that follow are written with them.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(writer);
    }

    /**
     * True only when all three booleans are at their defaults, the encoding is null or itself
     * default, and the superclass reports default; the first non-default member ends the check.
     */
    public boolean isDefault()
    {
        if(!isWithPageGroupsDefaultValue())
            return false;
        if(!isStartOfPageDefaultValue())
            return false;
        if(!isOriginalStructureDefaultValue())
            return false;
        if(m_tleEncoding!=null)
        {
            if(!getTleEncoding().isDefault())
                return false;
        }

        return super.isDefault();
    }

    public boolean equals( Object obj )
    {
        if (obj == null)
        {
            return false;
        }

        // Any TLEOptionsParmHandler subclass instance can compare equal; the members are compared
        // one by one and the superclass has the last word.
        if (!(obj instanceof TLEOptionsParmHandler))
        {
            return false;
        }
        TLEOptionsParmHandler theOther = (TLEOptionsParmHandler) obj;
        if (!m_withPageGroups.equals(theOther.m_withPageGroups))
        {
            return false;
        }
        if (!m_startOfPage.equals(theOther.m_startOfPage))
        {
            return false;
        }
        if (!m_originalStructure.equals(theOther.m_originalStructure))
        {
            return false;
        }
        // Two null encodings count as equal, a null against a non-null counts as unequal, and
        // otherwise the encodings' own equals decides.
        if (m_tleEncoding == null
            ? theOther.m_tleEncoding != null
            : !m_tleEncoding.equals(theOther.m_tleEncoding))
        {
            return false;
        }

        return super.equals( obj );
    }

    public String toReportString(int indent)
    {
        // Builds a fresh buffer and returns its text; the overload below appends to the caller's
        // buffer and returns that same buffer.
        return toReportString( indent, new StringBuffer() ).toString();
    }

    public StringBuffer toReportString(int indent, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_withPageGroups.fillReportBuffer( buffer, indent );
        buffer.append( LINE_SEPARATOR );

        m_startOfPage.fillReportBuffer( buffer, indent );
        buffer.append( LINE_SEPARATOR );

        m_originalStructure.fillReportBuffer( buffer, indent );
        buffer.append( LINE_SEPARATOR );

        // The encoding section gets this level's indentation, then either a header with the nested
        // report indented four more columns, or a null marker. The null marker has no line
        // separator after it, so whatever the superclass appends follows on the same line.
        fillWithIndentation( buffer, indent );
        if( m_tleEncoding!=null )
        {
            buffer.append( "TleEncoding..." );
            buffer.append( LINE_SEPARATOR );
            getTleEncoding().toReportString(indent + 4, buffer);
        }
        else
        {
            buffer.append( "TleEncoding = null" );
        }

        super.toReportString(indent, buffer);

        dc.exit();

        return buffer;
    }

    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // Each member of the copy is then replaced by a clone of this object's member, the boolean
        // items being cloned with the copy as their owner.
        TLEOptionsParmHandler theClone = (TLEOptionsParmHandler) super.clone();

        // Clone the clone's contents.
        theClone.m_withPageGroups = (PropertyItemBoolean) m_withPageGroups.clone(theClone);
        theClone.m_startOfPage = (PropertyItemBoolean) m_startOfPage.clone(theClone);
        theClone.m_originalStructure = (PropertyItemBoolean) m_originalStructure.clone(theClone);
        // A null encoding is not cloned.
        if(m_tleEncoding!=null)
        {
            theClone.m_tleEncoding =
                (EncodingOptionsParm) m_tleEncoding.clone();
        }

        dc.exit();
        return theClone;
    }

    // ==============================================================
    // PROPERTIES ITEMS
    // ==============================================================
    // ==============================================================
    // PROPERTY INFO INSTANCES
    // ==============================================================
    static final PropertyInfoBoolean PROPERTY_INFO_WithPageGroups =
        new PropertyInfoBoolean(
            "WithPageGroups",
            0,
            "true",
            "If true, TLE records are written with the Page Group",
            true,
            "true",
            true);
    // ==============================================================
    // PROPERTY ITEM INSTANCES
    // ==============================================================
    protected PropertyItemBoolean m_withPageGroups =
        new PropertyItemBoolean(
            this,
            PROPERTY_INFO_WithPageGroups);

    public boolean getWithPageGroups()
    {
        return m_withPageGroups.getValue();
    }

    public void setWithPageGroups(boolean value)
        throws ParmException
    {
        m_withPageGroups.setValue(value);
    }

    /**
     * Called by setParmByName for "WithPageGroups"; the text is handed to the property item to
     * parse.
     */
    protected void parseWithPageGroups(String value)
        throws ParmException
    {
        m_withPageGroups.parse(value);
    }

    /**
     * Used by writePrimatives and isDefault to decide whether this attribute is written and
     * whether the whole object counts as default.
     */
    public boolean isWithPageGroupsDefaultValue()
    {
        return m_withPageGroups.isDefaultValue();
    }

    // ==============================================================
    // PROPERTY INFO INSTANCES
    // ==============================================================
    static final PropertyInfoBoolean PROPERTY_INFO_StartOfPage =
        new PropertyInfoBoolean(
            "StartOfPage",
            0,
            "false",
            "If true, TLE records are written After the Start Page",
            false,
            "false",
            false);
    // ==============================================================
    // PROPERTY ITEM INSTANCES
    // ==============================================================
    protected PropertyItemBoolean m_startOfPage =
        new PropertyItemBoolean(
            this,
            PROPERTY_INFO_StartOfPage);

    public boolean getStartOfPage()
    {
        return m_startOfPage.getValue();
    }

    public void setStartOfPage(boolean value)
        throws ParmException
    {
        m_startOfPage.setValue(value);
    }

    /**
     * Called by setParmByName for "StartOfPage"; the property item does the parsing.
     */
    protected void parseStartOfPage(String value)
        throws ParmException
    {
        m_startOfPage.parse(value);
    }

    public boolean isStartOfPageDefaultValue()
    {
        return m_startOfPage.isDefaultValue();
    }

    // ==============================================================
    // PROPERTY INFO INSTANCES
    // ==============================================================
    static final PropertyInfoBoolean PROPERTY_INFO_OriginalStructure =
        new PropertyInfoBoolean(
            "OriginalStructure",
            0,
            "false",
            "If true, TLE records are written within the same structured fields (BPG and BNG) as in the input. When false, the original structure will not be taken into consideration. This option is useful when the input is AFP.",
            false,
            "false",
            false);
    // ==============================================================
    // PROPERTY ITEM INSTANCES
    // ==============================================================
    protected PropertyItemBoolean m_originalStructure =
        new PropertyItemBoolean(
            this,
            PROPERTY_INFO_OriginalStructure);

    public boolean getOriginalStructure()
    {
        return m_originalStructure.getValue();
    }

    public void setOriginalStructure(boolean value)
        throws ParmException
    {
        m_originalStructure.setValue(value);
    }

    /**
     * Called by setParmByName for "OriginalStructure"; the property item does the parsing.
     */
    protected void parseOriginalStructure(String value)
        throws ParmException
    {
        m_originalStructure.parse(value);
    }

    public boolean isOriginalStructureDefaultValue()
    {
        return m_originalStructure.isDefaultValue();
    }

    // ==============================================================
    // PROPERTY INFO INSTANCES
    // ==============================================================
    static final PropertyInfo PROPERTY_INFO_TleEncoding=
        PropertyInfo.newObject("TleEncoding",0,
            "com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParm",
            resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParm"),
            "Defines the Encoding to use for the TLE data");
    // ==============================================================
    // MEMBER ITEM INSTANCES
    // ==============================================================
    protected EncodingOptionsParm m_tleEncoding =
        // Make sure TleEncoding exists and is filled with the defaults.
        new EncodingOptionsParm();
    /**
     * Can return null after setTleEncoding(null); the callers in this class check the field before
     * dereferencing the result.
     */
    public EncodingOptionsParm getTleEncoding()
    {
        DebugContext dc = m_dcGetTleEncoding;
        dc.entry();

        dc.exit(m_tleEncoding);

        return m_tleEncoding;
    }

    /**
     * Accepts null, after which writing skips the encoding and the report shows a null marker; a
     * non-null object is given this handler's job-variable resolver so it resolves against the
     * same source.
     */
    public void setTleEncoding(EncodingOptionsParm param)
    {
        DebugContext dc = m_dcSetTleEncoding;
        dc.entry();

        m_tleEncoding = param;
        if(m_tleEncoding!=null)
            m_tleEncoding.setPoJobVarResolver( getPoJobVarResolver() );

        dc.exit(m_tleEncoding);
    }

    // ==============================================================
    // PARM HANDLER ITEMS
    // ==============================================================

    public Object getParmByName( String attributeName )
    {
        // Booleans come back in string form and the encoding as the object itself. Any name not
        // matched here, and also "tleEncoding" while the encoding is null, falls through to the
        // superclass because the fallback tests the result for null.
        Object result = null;

        if(attributeName.equalsIgnoreCase("withPageGroups"))
        {
            result = m_withPageGroups.getValueAsString();
        }
        else if(attributeName.equalsIgnoreCase("startOfPage"))
        {
            result = m_startOfPage.getValueAsString();
        }
        else if(attributeName.equalsIgnoreCase("originalStructure"))
        {
            result = m_originalStructure.getValueAsString();
        }
        else if(attributeName.equalsIgnoreCase("tleEncoding"))
        {
            result = m_tleEncoding;
        }
        if(result==null)
            result = super.getParmByName(attributeName);
        return result;
    }
    /**
     * Unlike getParmByName, a name not matched here returns null without consulting the
     * superclass.
     */
    public Object getUnresolvedValueByName( String attributeName )
    {
        Object result = null;
        if(attributeName.equalsIgnoreCase("withPageGroups"))
        {
            result = m_withPageGroups.getUnresolvedValue();
        }
        else if(attributeName.equalsIgnoreCase("startOfPage"))
        {
            result = m_startOfPage.getUnresolvedValue();
        }
        else if(attributeName.equalsIgnoreCase("originalStructure"))
        {
            result = m_originalStructure.getUnresolvedValue();
        }
        else if(attributeName.equalsIgnoreCase("tleEncoding"))
        {
            result = m_tleEncoding;
        }
        return result;
    }

    // ==============================================================
    // PARM HANDLER INFO ITEMS
    // ==============================================================
    public static final TLEOptionsParmInfo PARM_INFO =
        new TLEOptionsParmInfo();
    /**
     * Returns the single static PARM_INFO instance, shared by all handlers.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Uses the same case-insensitive names as getParmByName; unknown names are looked up in the
     * superclass.
     */
    public PropertyInfo getParmInfoByName( String attributeName )
    {
        PropertyInfo result = null;

        if(attributeName.equalsIgnoreCase("withPageGroups"))
        {
            result = PROPERTY_INFO_WithPageGroups;
        }
        else if(attributeName.equalsIgnoreCase("startOfPage"))
        {
            result = PROPERTY_INFO_StartOfPage;
        }
        else if(attributeName.equalsIgnoreCase("originalStructure"))
        {
            result = PROPERTY_INFO_OriginalStructure;
        }
        else if(attributeName.equalsIgnoreCase("tleEncoding"))
        {
            result = PROPERTY_INFO_TleEncoding;
        }
        if(result==null)
            result = super.getParmInfoByName(attributeName);
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * tleEncoding is the only nested parameter object here; a null encoding also falls through to
     * the superclass.
     */
    public ParmHandler getParmObjectByName( String memberName )
    {
        ParmHandler result = null;

        if(memberName.equalsIgnoreCase("tleEncoding"))
        {
            result = m_tleEncoding;
        }
        if(result==null)
            result = super.getParmObjectByName(memberName);

        return result;
    }

    /**
     * For "tleEncoding", theParm must be an EncodingOptionsParm or null, or the cast throws
     * ClassCastException; it is stored through setTleEncoding so the job-variable resolver is
     * passed on.
     */
    public void applyParmObjectByName( String memberName, ParmHandler theParm )
        throws ParmException
    {
        if(memberName.equalsIgnoreCase("tleEncoding"))
        {
            setTleEncoding((EncodingOptionsParm) theParm);
        }
        else super.applyParmObjectByName(memberName,theParm);
    }

    /**
     * Used by toWriter as the element name when no alternate node is given.
     */
    public String getParmDefaultNode()
    {
        return "TLEOptions";
    }

    // ==============================================================
    // POJobVars METHODS
    // ==============================================================
    public void setPoJobVarResolver (JobVarResolver PoJobVarResolver)
    {
        // The superclass stores the resolver first, then it is passed to the current encoding; an
        // encoding installed later gets it from setTleEncoding, which reads it back through
        // getPoJobVarResolver.
        super.setPoJobVarResolver (PoJobVarResolver);

        if(m_tleEncoding!=null)
            m_tleEncoding.setPoJobVarResolver (PoJobVarResolver);
    }
}
