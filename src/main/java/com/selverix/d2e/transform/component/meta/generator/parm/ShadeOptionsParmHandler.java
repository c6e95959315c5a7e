/*
 * Holds a set of shade options as a parameter handler: a boolean pass-through flag, an enumerated
 * shade mode, and a keyed, ordered list of ShadeMappingEntryParm objects, all reached through the
 * ParmHandler name-based protocol. Text settings arrive through setParmByName and go to each
 * property item's parser. List entries are made by getParmObjectByName and added by
 * applyParmObjectByName. The same state is read back by toWriter (primitives as attributes, then
 * the list as an array), isDefault, equals, toReportString and clone. Every entry added through
 * the put methods takes this handler's job variable resolver, and setPoJobVarResolver passes a new
 * resolver on to every entry.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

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
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Declared abstract, so only subclasses are instantiated; the property items and the mapping list
 * below are the state every subclass shares.
 */
public abstract class ShadeOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * One debug context per method group; getShadeMappingListForIndex and getShadeMappingList
     * share a single context, as do the two put methods and the two remove methods.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.clone");
    private static final DebugContext m_dcGetShadeMappingListSize = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.getShadeMappingListSize");
    private static final DebugContext m_dcGetShadeMappingListKeys = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.getShadeMappingListKeys");
    private static final DebugContext m_dcGetShadeMappingList = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.getShadeMappingList");
    private static final DebugContext m_dcPutShadeMappingList = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.putShadeMappingList");
    private static final DebugContext m_dcRemoveShadeMappingList = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.removeShadeMappingList");
    private static final DebugContext m_dcClearShadeMappingList = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParmHandler.clearShadeMappingList");

    /**
     * Set on the writer in toWriter and set again after each list entry in writeObjects, so
     * attributes of this node keep this layout after a child has been written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Default Constructor
     */
    public ShadeOptionsParmHandler()
    {
        // Field initializers run before this body, so both property items and the HashArray
        // already exist when privateInit resets them.
        privateInit(false);
    }

    /**
     * This method restores the ParmHandler to its default state.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Resets this class's items and empties the mapping list first, then lets the superclass
        // reset its own state.
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * This method initializes the ParmHandler to either it's default settings
     * or to it's preferred defaults.
     */
    public void init(boolean bUseDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(bUseDefaults);

        try
        {
            // If the superclass init with this flag throws any exception, the plain superclass
            // init is used instead, so the call never fails from that step.
            super.init(bUseDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }
        if (bUseDefaults)
        {
            // Runs a second time after the superclass step, so this class's items end at their
            // preferred defaults whatever the superclass init did, and the list is emptied again.
            privateInit(bUseDefaults);
        }
        dc.exit();
    }

    /**
     * Unlike privateInit, keeps the mapping list: each existing entry that handles preferred
     * defaults is re-initialized in place, and items that do not are left as they are.
     */
    protected void initPreferredDefaults()
    {
            if (m_enableMetaShadePassThrough.handlesPreferredDefaults())
            {
                m_enableMetaShadePassThrough.init(true);
            }
            if (m_shadeMode.handlesPreferredDefaults())
            {
                m_shadeMode.init(true);
            }
            if (getShadeMappingListSize() != 0)
            {
                for (int i=0; i<getShadeMappingListSize(); i++)
                {
                    if (getShadeMappingListForIndex(i).handlesPreferredDefaults())
                    {
                        getShadeMappingListForIndex(i).init(true);
                    }
                }
            }
        try
        {
            // Any exception from the superclass step is ignored, leaving this class's items as set
            // above.
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Each item gets init(bUseDefaults) only when it handles preferred defaults and plain init()
     * otherwise; the mapping list is cleared, dropping all entries rather than resetting them.
     */
    private void privateInit(boolean bUseDefaults)
    {
            if (m_enableMetaShadePassThrough.handlesPreferredDefaults())
            {
                m_enableMetaShadePassThrough.init(bUseDefaults);
            }
            else
            {
                m_enableMetaShadePassThrough.init();
            }
            if (m_shadeMode.handlesPreferredDefaults())
            {
                m_shadeMode.init(bUseDefaults);
            }
            else
            {
                m_shadeMode.init();
            }
        m_shadeMappingListHashArray.clear ();
    }

    /**
     * This method sets the specified parameter ("parmName") to the
     * specified value ("parmValue").
     *
     * @param parmName A valid name from those returned by getParmInfo()
     * @param parmValue The value to set the specified parameter to
     */
    public void setParmByName (String parmName, String parmValue) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The log message is built only when level 5 is enabled, so normal runs skip the string
        // concatenation.
        if (dc.isEnabled (5))
        {
            dc.log (5, "name=" + parmName + " : value=" + parmValue);
        }
        // Names match without regard to case; "shadeMappingList" is not handled here and goes to
        // the superclass along with every other name, since list entries come in through
        // applyParmObjectByName instead.
        if (parmName.equalsIgnoreCase ("EnableMetaShadePassThrough"))
        {
            parseEnableMetaShadePassThrough (parmValue);
        }
        else if (parmName.equalsIgnoreCase ("ShadeMode"))
        {
            parseShadeMode (parmValue);
        }
        else
        {
            super.setParmByName (parmName, parmValue);
        }
        dc.exit();
    }

    public void toWriter (IParmObjectWriter o, boolean bQualifyNode, String sShortNodeName)
        throws IOException
    {
        String sNode;
        // A null or empty name falls back to "ShadeOptions" from getParmDefaultNode.
        if (sShortNodeName == null || sShortNodeName.length () == 0)
        {
            sNode = getParmDefaultNode();
        }
        else
        {
            sNode = sShortNodeName;
        }
        o.setWritingTips(WRITING_TIPS);
        if (bQualifyNode)
        {
            // The qualified form also passes the runtime class name, which for a subclass instance
            // is the subclass, not this abstract class.
            o.startElement (sNode, getClass ().getName ());
        }
        else
        {
            o.startElement (sNode);
        }
        // Primitives go first as attributes, then child objects, then the end element; each of
        // these two methods appends the superclass's part after its own.
        writePrimatives (o);
        writeObjects(o);
        o.endElement (sNode);
    }

    protected void writePrimatives (IParmObjectWriter o) throws IOException
    {
        boolean useDefaults = o.wantsDefaults();

            // An item is written when the writer wants defaults, when it is resolvable, or when it
            // differs from its default; for example with defaults not wanted, a flag left at true
            // is omitted, while one set to false is written as an attribute.
            if (useDefaults
            ||  m_enableMetaShadePassThrough.isResolvable()
            ||  !isEnableMetaShadePassThroughDefaultValue ())
            {
                // Writes getUnresolvedValue rather than getValue, so a value held in unresolved
                // form is written in that form.
                o.writePrimativeAsAttribute("enableMetaShadePassThrough", m_enableMetaShadePassThrough.getUnresolvedValue());
            }
            if (useDefaults
            ||  m_shadeMode.isResolvable()
            ||  !isShadeModeDefaultValue ())
            {
                o.writePrimativeAsAttribute("shadeMode", m_shadeMode.getUnresolvedValue());
            }
        super.writePrimatives(o);
    }

    protected void writeObjects (IParmObjectWriter o) throws IOException
    {
                Iterator shadeMappingListIterator;
                ShadeMappingEntryParm subShadeMappingListObjectType;

        o.wantsDefaultObjects();

                shadeMappingListIterator = m_shadeMappingListHashArray.iterator();
        // Computed once for the whole list and passed to every writeObject call.
        boolean writesubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParm") != null;
                // The array is sized from the current entry count and is begun and ended even when
                // the list is empty, giving an array of size zero.
                o.beginArray(getShadeMappingListSize ());
                while (shadeMappingListIterator.hasNext ())
                {
                    subShadeMappingListObjectType = (ShadeMappingEntryParm)shadeMappingListIterator.next ();
                    writeObject(o, subShadeMappingListObjectType, writesubTypes, "shadeMappingList");
                    // Restores this handler's writing tips after each entry, since writing a child
                    // may set its own tips on the shared writer.
                    o.setWritingTips(WRITING_TIPS);
                }
                o.endArray();
        super.writeObjects(o);
    }

    /**
     * Returns false as soon as either primitive differs from its default or the list holds any
     * entry; for example one mapping entry makes it false even with both primitives at their
     * defaults, and only when all three checks pass does the superclass decide.
     */
    public boolean isDefault()
    {
            if (!isEnableMetaShadePassThroughDefaultValue ())
            {
                return false;
            }
            if (!isShadeModeDefaultValue ())
            {
                return false;
            }
                if (getShadeMappingListSize () > 0)
                {
                    return false;
                }
        return super.isDefault();
    }

    /**
     * True if both objects are identical; otherwise false.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (!(object instanceof ShadeOptionsParmHandler))
        {
            return false;
        }

        // The instanceof check accepts any subclass of this type, and the fields are then compared
        // directly on the other object.
        ShadeOptionsParmHandler o = (ShadeOptionsParmHandler)object;

            if (!m_enableMetaShadePassThrough.equals (o.m_enableMetaShadePassThrough))
            {
                return false;
            }
            if (!m_shadeMode.equals (o.m_shadeMode))
            {
                return false;
            }
                // List equality is whatever HashArray.equals decides for the two lists; the
                // superclass state is compared only after all three local checks pass.
                if (!m_shadeMappingListHashArray.equals (o.m_shadeMappingListHashArray))
                {
                    return false;
                }
        return super.equals (object);
    }

    /**
     * Returns a (simple) human readable text string representation of this object.
     */
    public String toReportString(int indent)
    {
        StringBuffer sb = toReportString(indent, new StringBuffer());
        return sb.toString();
    }

    /**
     * Appends one block per primitive, each followed by a line separator, then the mapping list,
     * then the superclass report, and returns the same buffer it was given.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
            m_enableMetaShadePassThrough.fillReportBuffer(sb, indent);
            sb.append(ParmHandler.LINE_SEPARATOR);
            m_shadeMode.fillReportBuffer(sb, indent);
            sb.append(ParmHandler.LINE_SEPARATOR);
                if (getShadeMappingListSize () == 0)
                {
                    // An empty list still gets a line, "ShadeMappingList... 0 items.", at the
                    // current indent.
                    fillWithIndentation(sb, indent);
                    sb.append("ShadeMappingList... 0 items.");
                }
                else
                {
                for (int i=0; i<getShadeMappingListSize (); i++)
                {
                    // Separators go only between entries; each entry gets a header with its key
                    // and then its own report four columns deeper, so with indent 2 the header
                    // sits at 2 and the entry body at 6.
                    if (i != 0) sb.append(ParmHandler.LINE_SEPARATOR);
                    fillWithIndentation(sb, indent);
                    sb.append("ShadeMappingList[");
                    sb.append(m_shadeMappingListHashArray.getKeyFor(i));
                    sb.append("]...");     
                    sb.append(ParmHandler.LINE_SEPARATOR);
                    getShadeMappingListForIndex(i).toReportString(indent + 4, sb);
                               }
                               }
        super.toReportString(indent, sb);
        dc.exit();
        return sb;
    }

    /**
     * Returns a deep clone of this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The superclass clone copies field references, so each reference-typed field of this
        // class is replaced below.
        ShadeOptionsParmHandler clone = (ShadeOptionsParmHandler)super.clone();
        // Passing the new handler to the item's clone ties the copy to the clone rather than to
        // this handler.
        clone.m_enableMetaShadePassThrough = (PropertyItemBoolean)m_enableMetaShadePassThrough.clone(clone);
        clone.m_shadeMode = (PropertyItemEnum_ShadeMode)m_shadeMode.clone(clone);
                // A new HashArray is built and every entry is cloned by key, so the copy shares no
                // entry object with this handler.
                clone.m_shadeMappingListHashArray = new HashArray ();
                Enumeration shadeMappingListKeys = m_shadeMappingListHashArray.keys ();
                while (shadeMappingListKeys.hasMoreElements ())
                {
                    String shadeMappingListKey = (String)shadeMappingListKeys.nextElement ();
                    clone.m_shadeMappingListHashArray.put (shadeMappingListKey, ((ShadeMappingEntryParm)m_shadeMappingListHashArray.get (shadeMappingListKey)).clone ());
                }
        dc.exit();
        return clone;
    }

    /******************************************************************

     Property:   EnableMetaShadePassThrough
     Type:       boolean
     Default:    true
     Description: This parameter is only applicable when converting meta2meta.  When this parameter is enabled (it is enabled by default), the MetaGenerator will include references to the original shade characters used in the Metacode input document.

     ******************************************************************/
    static final PropertyInfoBoolean PROPERTY_INFO_EnableMetaShadePassThrough =
        new PropertyInfoBoolean("EnableMetaShadePassThrough",
                                0,
                                "true",
                                "This parameter is only applicable when converting meta2meta.  When this parameter is enabled (it is enabled by default), the MetaGenerator will include references to the original shade characters used in the Metacode input document.",
                                true,
                                "true",
                                true);

    /**
     * Bound to this handler and to the static property info, which supplies its name and default.
     */
    protected PropertyItemBoolean m_enableMetaShadePassThrough = new PropertyItemBoolean(this, PROPERTY_INFO_EnableMetaShadePassThrough);

    public boolean getEnableMetaShadePassThrough()
    {
        // Reads through the property item, so the value comes from the item's own resolution
        // logic, not from a field of this class.
        return m_enableMetaShadePassThrough.getValue();
    }

    public void setEnableMetaShadePassThrough(boolean inValue) throws ParmException
    {
        m_enableMetaShadePassThrough.setValue(inValue);
    }
    
    /**
     * Called from setParmByName for the text form of the flag; any ParmException from the item's
     * parser reaches the caller.
     */
    protected void parseEnableMetaShadePassThrough(String inValue) throws ParmException
    {
        m_enableMetaShadePassThrough.parse(inValue);
    }

    public boolean isEnableMetaShadePassThroughDefaultValue()
    {
        // Delegates to the item's isDefaultValue, whereas the shade mode check uses the inner
        // class's isDefault.
        return m_enableMetaShadePassThrough.isDefaultValue();
    }

    /******************************************************************

     Property:   ShadeMode
     Type:       Enum
     Default:    "Rasterize"
     Description: The ShadeMode parameter controls how the MetaGenerator processes the shade elements it receives.  This is primarily intended when converting to Metacode from some other format, such as AFP.  When this parameter is set to Rasterize, images of the original shade elements will be created and included in the Metacode output as IMG resources (see the ImgOptions parameter for IMG related options).  When the parameter is set to Map, the original shade elements (ex: AFP shade elements) are mapped to native Metacode shades (see the ShadeMappingList parameter for detailed information).  Note that the ShadeMode parameter is ignored by the MetaGenerator when transforming meta2meta when the EnableMetaShadePassThrough parameter turned on.

     ******************************************************************/
    static final PropertyInfo PROPERTY_INFO_ShadeMode =
        PropertyInfo.newEnum("ShadeMode",
                             0,
                             new String[]{"Rasterize", "Map"},
                             "com.selverix.d2e.transform.component.meta.generator.parm.ShadeModeEnum",
                             "Rasterize",
                             "The ShadeMode parameter controls how the MetaGenerator processes the shade elements it receives.  This is primarily intended when converting to Metacode from some other format, such as AFP.  When this parameter is set to Rasterize, images of the original shade elements will be created and included in the Metacode output as IMG resources (see the ImgOptions parameter for IMG related options).  When the parameter is set to Map, the original shade elements (ex: AFP shade elements) are mapped to native Metacode shades (see the ShadeMappingList parameter for detailed information).  Note that the ShadeMode parameter is ignored by the MetaGenerator when transforming meta2meta when the EnableMetaShadePassThrough parameter turned on.",
                             "Rasterize");

    /**
     * Uses the inner enum item class below, which keeps the value as a ShadeModeEnum.
     */
    protected PropertyItemEnum_ShadeMode m_shadeMode = new PropertyItemEnum_ShadeMode(this, PROPERTY_INFO_ShadeMode);

    public ShadeModeEnum getShadeMode()
    {
        return m_shadeMode.getValue();
    }

    public void setShadeMode(ShadeModeEnum inValue) throws ParmException
    {
        m_shadeMode.setValue(inValue);
    }
    
    protected void parseShadeMode(String inValue) throws ParmException
    {
        // Called from setParmByName; the text is handed to the item's parse, which may throw
        // ParmException to the caller.
        m_shadeMode.parse(inValue);
    }

    public boolean isShadeModeDefaultValue()
    {
        // Calls the inner isDefault, which resolves the value and compares it with RASTERIZE.
        return m_shadeMode.isDefault();
    }


    //  Type:   Enum
    private class PropertyItemEnum_ShadeMode extends PropertyItemPrimitive
    {
        /**
         * Starts at RASTERIZE, matching the "Rasterize" default declared in
         * PROPERTY_INFO_ShadeMode.
         */
        private ShadeModeEnum m_value = ShadeModeEnum.RASTERIZE;

        PropertyItemEnum_ShadeMode(ParmHandler parmHandler, PropertyInfo propertyInfo)
        {
            super(parmHandler, propertyInfo);
        }

        public void init()
        {
            // Clearing the inherited m_resolvable drops any pending unresolved text, so later
            // reads return the enum value set here.
            m_resolvable = null;
            m_value = ShadeModeEnum.RASTERIZE;
        }
        public void init(boolean useDefaults)
        {
            m_resolvable = null;
            if (useDefaults)
            {
                m_value = ShadeModeEnum.RASTERIZE;
            }
            else
            {
                m_value = ShadeModeEnum.RASTERIZE;
            }
        }


        public boolean isDefault()
        {
            // Goes through getValue, so any pending value is resolved and parsed before the
            // comparison.
            return (getValue() == ShadeModeEnum.RASTERIZE);
        }

        protected void parseResolvedString(String rawValue) throws ParmException
        {
            // Converts resolved text to an enum value through ShadeModeEnum.parseString.
            m_value = ShadeModeEnum.parseString(rawValue);
        }

        public ShadeModeEnum getValue()
        {
            // resolveAndParse runs on every read, before the stored value is returned.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String result = null;
            // While unresolved text is held, that raw text is reported instead of the enum value.
            if (m_resolvable != null)
            {
                result = m_resolvable.toString();
            }
            else
            {
                result = m_value.toString();
            }

            return result;
        }

        public void setValue(ShadeModeEnum value)
        {
            // A direct set discards any pending unresolved text, so the new enum value is what
            // later reads return.
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object o)
        {
            boolean result = false;

            // Objects of any other type, including null, compare unequal; for two enum items the
            // resolved values of both are compared.
            if (o instanceof PropertyItemEnum_ShadeMode)
            {
                PropertyItemEnum_ShadeMode target = (PropertyItemEnum_ShadeMode)o;
                result = (target.getValue() == getValue()) || (m_value.equals(target.m_value.toString()));
            }
            return result;
        }
    }
    /******************************************************************

     Property:   ShadeMappingList
     Type:       Object
     Class:		com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParm
     Description: The parameters in this list are used to specify correlations of non-Metacode shade elements to Metacode shade elements.

     ******************************************************************/
    static final PropertyInfo PROPERTY_INFO_ShadeMappingList =
        PropertyInfo.newObject("ShadeMappingList",
                               2,
                               "com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParm",
                               resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParm"),
                               "The parameters in this list are used to specify correlations of non-Metacode shade elements to Metacode shade elements.");

    /**
     * Entries are keyed by each entry's getPoKey and also reachable by position, so the index and
     * key accessors below reach the same entries.
     */
    protected HashArray m_shadeMappingListHashArray = new HashArray();


    public int             getShadeMappingListSize()
    {
        DebugContext dc = m_dcGetShadeMappingListSize;
        dc.entry();
        int iSize = m_shadeMappingListHashArray.size();
        dc.exit(iSize);
        return iSize;
    }

    public Enumeration     getShadeMappingListKeys()
    {
        DebugContext dc = m_dcGetShadeMappingListKeys;
        dc.entry();
        dc.exit();
        return m_shadeMappingListHashArray.keys();
    }

    public Iterator        getShadeMappingListElements()
    {
        return m_shadeMappingListHashArray.elements();
    }

    public Object                   getShadeMappingListKeyFor(int index)
    {
        return m_shadeMappingListHashArray.getKeyFor(index);
    }

    public int                  getShadeMappingListIndexFor(Object key)
    {
        return m_shadeMappingListHashArray.getIndexFor(key);
    }

    /**
     * Looks an entry up by position; index order is the one writeObjects and toReportString walk.
     */
    public ShadeMappingEntryParm   getShadeMappingListForIndex(int index)
    {
        DebugContext dc = m_dcGetShadeMappingList;
        dc.entry();
        ShadeMappingEntryParm entry = (ShadeMappingEntryParm)m_shadeMappingListHashArray.get(index);
        dc.exit(entry);
        return entry;
    }

    public void              putShadeMappingListForIndex(ShadeMappingEntryParm entry, int index)
       throws ParmException
    {
        DebugContext dc = m_dcPutShadeMappingList;
        dc.entry();
        // The entry takes this handler's resolver before it is stored, so it resolves values the
        // same way as its parent.
        entry.setPoJobVarResolver(getPoJobVarResolver());
        // Stores under the entry's own key at the given position; the key always comes from
        // getPoKey, never from the caller.
        m_shadeMappingListHashArray.put(entry.getPoKey(), entry, index);
        dc.exit();
    }

    public void                  removeShadeMappingListForIndex(int index)
    {
        DebugContext dc = m_dcRemoveShadeMappingList;
        dc.entry();
        m_shadeMappingListHashArray.remove(index);
        dc.exit();
    }

    /**
     * Looks an entry up by key, the same key getPoKey gave when it was stored.
     */
    public ShadeMappingEntryParm   getShadeMappingList(String key)
    {
        DebugContext dc = m_dcGetShadeMappingList;
        dc.entry();
        ShadeMappingEntryParm entry = (ShadeMappingEntryParm)m_shadeMappingListHashArray.get(key);
        dc.exit(entry);
        return entry;
    }

    public void              putShadeMappingList(ShadeMappingEntryParm entry)
       throws ParmException
    {
        DebugContext dc = m_dcPutShadeMappingList;
        dc.entry();
        // Same as the indexed put but without a position, so HashArray chooses where the entry
        // lands.
        entry.setPoJobVarResolver(getPoJobVarResolver());
        m_shadeMappingListHashArray.put(entry.getPoKey(), entry);
        dc.exit();
    }

    public void                  removeShadeMappingList(String key)
    {
        DebugContext dc = m_dcRemoveShadeMappingList;
        dc.entry();
        m_shadeMappingListHashArray.remove(key);
        dc.exit();
    }

    public void                  clearShadeMappingList()
    {
        DebugContext dc = m_dcClearShadeMappingList;
        dc.entry();
        // Empties the list without touching the two primitive items.
        m_shadeMappingListHashArray.clear();
        dc.exit();
    }


    /**
     * Primitives come back as strings and the list as the HashArray field itself, so changes made
     * through it act on this handler's list; any other name falls back to the superclass.
     */
    public Object getParmByName (String parmName)
    {
        Object result = null;
        if (parmName.equalsIgnoreCase ("enableMetaShadePassThrough"))
            {
                result = m_enableMetaShadePassThrough.getValueAsString ();
            }
            else if (parmName.equalsIgnoreCase ("shadeMode"))
            {
                result = m_shadeMode.getValueAsString ();
            }
            else if (parmName.equalsIgnoreCase ("shadeMappingList"))
            {
                result = m_shadeMappingListHashArray;
            }
        // The superclass is consulted for any name not matched above.
        if (result == null)
        {
            result = super.getParmByName(parmName);
        }

        return result;
    }

    public Object getUnresolvedValueByName (String parmName)
    {
        Object result = null;
        // Same three names as getParmByName, but primitives give their unresolved values instead
        // of strings.
        if (parmName.equalsIgnoreCase ("enableMetaShadePassThrough"))
            {
                result = m_enableMetaShadePassThrough.getUnresolvedValue();
            }
            else if (parmName.equalsIgnoreCase ("shadeMode"))
            {
                result = m_shadeMode.getUnresolvedValue();
            }
            else if (parmName.equalsIgnoreCase ("shadeMappingList"))
            {
                result = m_shadeMappingListHashArray;
            }
        return result;
    }

    /**
     * A single shared instance that getParmInfo returns on every call.
     */
    static public final ShadeOptionsParmInfo PARM_INFO = new ShadeOptionsParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * This method returns the property info for the named parameter,
     * falling back to the superclass for names not handled here.
     *
     * @return The matching PropertyInfo.
     */
    public PropertyInfo getParmInfoByName(String parmName)
    {
        // Name matching ignores case, as in setParmByName; names not matched here are looked up in
        // the superclass.
        PropertyInfo result = null;
        if (parmName.equalsIgnoreCase("enableMetaShadePassThrough"))
        {
            result = PROPERTY_INFO_EnableMetaShadePassThrough;
        }
        else if (parmName.equalsIgnoreCase("shadeMode"))
        {
            result = PROPERTY_INFO_ShadeMode;
        }
        else if (parmName.equalsIgnoreCase("shadeMappingList"))
        {
            result = PROPERTY_INFO_ShadeMappingList;
        }
        if (result == null)
        {
            result = super.getParmInfoByName(parmName);
        }
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName(String parmName)
    {
        ParmHandler result = null;
        // For the list name, returns a new, empty entry that already carries this handler's
        // resolver; other names are looked up in the superclass.
        if (parmName.equalsIgnoreCase("shadeMappingList"))
        {
            result = new ShadeMappingEntryParm();
            result.setPoJobVarResolver(getPoJobVarResolver());
        }
        if (result == null)
        {
            result = super.getParmObjectByName(parmName);
        }
        return result;
    }

    public void applyParmObjectByName(String parmName, ParmHandler parmHandler)
        throws ParmException
    {
        if (parmName.equalsIgnoreCase("shadeMappingList"))
        {
            // The cast requires a ShadeMappingEntryParm; the entry is stored under its own key
            // through putShadeMappingList, which also sets its resolver.
            putShadeMappingList((ShadeMappingEntryParm)parmHandler);
        }
        else
        {
            super.applyParmObjectByName(parmName, parmHandler);
        }
    }

    /**
     * This method is used to return the desired default node when writing a ParmObject
     * to an xml document.
     *
     * @return Name of the default node.
     */
    public String getParmDefaultNode()
    {
        return "ShadeOptions";
    }

    /**
     * Passes the resolver to the superclass and then to every current list entry, so entries keep
     * the same resolver as their parent.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        for (int i=0; i<m_shadeMappingListHashArray.size(); i++)
        {
            getShadeMappingListForIndex(i).setPoJobVarResolver(resolver);
        }
    }


}
