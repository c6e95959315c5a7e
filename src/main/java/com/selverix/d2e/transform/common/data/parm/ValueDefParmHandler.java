/*
 * Holds the four settings of a value definition (a value type, a name, a trim mode and a filter
 * implementation string) and moves them between name/value text, typed getters and setters, a
 * writer and a text report. Each setting is a property item paired with a static PropertyInfo.
 * setParmByName, getParmByName and getParmInfoByName route a case-insensitive name to the matching
 * item and pass unmatched names on to ParmHandler. The two enum settings use private inner item
 * classes that keep a typed value next to the inherited m_resolvable text, while the two string
 * settings use PropertyItemString. Initialisation, equality, cloning, default checks, writing and
 * reporting all visit the items in the same order: ValueType, Name, Trim, FilterImpl.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class ValueDefParmHandler extends ParmHandler
implements IHasPreferredDefaults
{
    // ==================================================================
    //      Diagnostics
    // ==================================================================
    private static final DebugContext m_dcInit = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueDefParmHandler.init");

    private static final DebugContext m_dcSetParmByName = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueDefParmHandler." +
     "setParmByName");

    private static final DebugContext m_dcWriteXml = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueDefParmHandler." +
     "writeXml");

    private static final DebugContext m_dcToString = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueDefParmHandler." +
     "toString");

    private static final DebugContext m_dcClone = Debug.getDC
    ("com.selverix.d2e.transform.common.data.parm.ValueDefParmHandler." +
     "clone");

    // ==================================================================
    //      Static Data
    // ==================================================================
    private static final WritingTips WRITING_TIPS =
    WritingTips.ATTS_ON_MANY_LINES;

    // ==================================================================
    //      __      __
    //      \ \    / /
    //       \ \  / / A L U E S
    //        \ \/ /
    //         \  /
    //          \/
    //==================================================================
    public ValueDefParmHandler()
    {
        // Field initializers have already built the four property items before this body runs, so
        // privateInit can reset them here; false selects the plain defaults.
        privateInit(false);
    }

    @Override
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The local items are reset before the superclass is initialised.
        privateInit(false);
        super.init();
        dc.exit();
    }

    @Override
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(preferredDefaults);
        // An exception from super.init(boolean) is not propagated; the no-argument super.init is
        // run in its place.
        try
        {
            super.init(preferredDefaults);
        }
        catch(Exception e)
        {
            super.init();
        }

        // With preferred defaults the items are reset a second time after the superclass has run,
        // so at return they hold what privateInit(true) gives them.
        if(preferredDefaults)
            privateInit(preferredDefaults);
        dc.exit();
    }

    /**
     * Unlike privateInit, only items that report handlesPreferredDefaults are touched, and the
     * others keep their current values. Any exception from super.init(true) is swallowed and the
     * method returns normally.
     */
    protected void initPreferredDefaults()
    {
        //------------------------------------------------------------------
        // Init the properties that handle preferred defaults
        //------------------------------------------------------------------
        if (m_valueType.handlesPreferredDefaults())
            m_valueType.init(true);
        if (m_name.handlesPreferredDefaults())
            m_name.init(true);
        if (m_trim.handlesPreferredDefaults())
            m_trim.init(true);
        if (m_filterImpl.handlesPreferredDefaults())
            m_filterImpl.init(true);
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
            // ignored
        }
    }

    /**
     * Each item is asked whether it handles preferred defaults. If so it gets
     * init(preferredDefaults); otherwise it gets the no-argument init, so such items get plain
     * defaults whatever flag is passed.
     */
    private void privateInit(boolean preferredDefaults)
    {
        //------------------------------------------------------------------
        // Init the properties, using preferred defaults where supported
        //------------------------------------------------------------------
        if (m_valueType.handlesPreferredDefaults())
            m_valueType.init(preferredDefaults);
        else
            m_valueType.init();
        if (m_name.handlesPreferredDefaults())
            m_name.init(preferredDefaults);
        else
            m_name.init();
        if (m_trim.handlesPreferredDefaults())
            m_trim.init(preferredDefaults);
        else
            m_trim.init();
        if (m_filterImpl.handlesPreferredDefaults())
            m_filterImpl.init(preferredDefaults);
        else
            m_filterImpl.init();
    }

    /**
     * Names match case-insensitively, so "trim", "TRIM" and "Trim" all reach parseTrim. Any name
     * other than the four goes to ParmHandler.setParmByName, and a null name throws
     * NullPointerException at the first comparison.
     */
    @Override
    public void setParmByName(String name, String value)
    throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The level is checked first so the concatenated message is only built when level-5
        // logging is enabled.
        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);

        if(name.equalsIgnoreCase("ValueType"))
            parseValueType(value);
        else
        if(name.equalsIgnoreCase("Name"))
            parseName(value);
        else
        if(name.equalsIgnoreCase("Trim"))
            parseTrim(value);
        else
        if(name.equalsIgnoreCase("FilterImpl"))
            parseFilterImpl(value);
        else
            super.setParmByName(name, value);
        dc.exit();
    }

    /**
     * Writes this handler as one element. Writing tips are set before anything is written, and the
     * start element can carry the runtime class name (a subclass name when called on a subclass).
     * The attributes from writePrimatives come before the child objects from writeObjects, and the
     * same node name closes the element. For example, toWriter(w, false, "") opens and closes
     * "ValueDef".
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String node)
    throws IOException
    {
        // A null or empty node name falls back to the default node "ValueDef".
        String nodeName = (node == null || node.length() == 0) ? getParmDefaultNode() : node;
        writer.setWritingTips(WRITING_TIPS);
        if(withClassName)
            writer.startElement(nodeName, getClass().getName());
        else
            writer.startElement(nodeName);
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    /**
     * Each attribute is written when the writer asks for defaults, when the item is resolvable, or
     * when its value differs from the default, and the item's unresolved value is what gets
     * written. Example: Trim left at NO_TRIM and not resolvable is omitted unless wantsDefaults is
     * true, while Trim set to TRIM_SPACES is always written. The superclass attributes follow
     * these four.
     */
    @Override
    protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
    {
        boolean wantsDefaults = writer.wantsDefaults();

        // isValueTypeDefaultValue goes through the item's getValue, which runs resolveAndParse
        // before the comparison with NONE.
        if(wantsDefaults || m_valueType.isResolvable() || ! isValueTypeDefaultValue())
            writer.writePrimativeAsAttribute("valueType", m_valueType.getUnresolvedValue());

        if(wantsDefaults || m_name.isResolvable() || ! isNameDefaultValue())
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());

        if(wantsDefaults || m_trim.isResolvable() || ! isTrimDefaultValue())
            writer.writePrimativeAsAttribute("trim", m_trim.getUnresolvedValue());

        if(wantsDefaults || m_filterImpl.isResolvable() || ! isFilterImplDefaultValue())
            writer.writePrimativeAsAttribute("filterImpl", m_filterImpl.getUnresolvedValue());

        super.writePrimatives(writer);
    }

    /**
     * No child objects are defined at this level; whatever the superclass holds is written by
     * super.writeObjects.
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer)
    throws IOException
    {
        int literalParmCount = 0;
        writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * True only when all four items sit at their defaults and ParmHandler.isDefault also holds.
     * The first item found away from its default ends the check; the enum items compare against
     * NONE and NO_TRIM, and the string items use PropertyItemString.isDefaultValue.
     */
    @Override
    public boolean isDefault()
    {
        if(! isValueTypeDefaultValue())
            return false;
        if(! isNameDefaultValue())
            return false;
        if(! isTrimDefaultValue())
            return false;
        if(! isFilterImplDefaultValue())
            return false;
        return super.isDefault();
    }

    /**
     * Any instance of this class or a subclass can match. The four items are compared with their
     * own equals before the superclass comparison runs; for the enum items that means equal
     * resolved constants, or matching names of the stored m_value.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        if(! (obj instanceof ValueDefParmHandler))
            return false;
        ValueDefParmHandler vcph = (ValueDefParmHandler)obj;
        if(! m_valueType.equals(vcph.m_valueType))
            return false;
        if(! m_name.equals(vcph.m_name))
            return false;
        if(! m_trim.equals(vcph.m_trim))
            return false;
        if(! m_filterImpl.equals(vcph.m_filterImpl))
            return false;
        return super.equals(obj);
    }

    /**
     * Starts from an empty buffer and returns the filled text.
     */
    public String toReportString(int offset)
    {
        return toReportString(offset, new StringBuffer()).toString();
    }

    /**
     * Appends the ValueType, Name, Trim and FilterImpl report lines at the given offset, with
     * LINE_SEPARATOR after each of the first three. The superclass then appends to the same
     * buffer, and the buffer passed in is the one returned, so calls can be chained.
     */
    @Override
    public StringBuffer toReportString(int offset, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_valueType.fillReportBuffer(buffer, offset);
        buffer.append(LINE_SEPARATOR);
        m_name.fillReportBuffer(buffer, offset);
        buffer.append(LINE_SEPARATOR);
        m_trim.fillReportBuffer(buffer, offset);
        buffer.append(LINE_SEPARATOR);
        m_filterImpl.fillReportBuffer(buffer, offset);
        super.toReportString(offset, buffer);
        dc.exit();
        return buffer;
    }

    @Override
	public Object clone()
	throws CloneNotSupportedException
	{
        DebugContext dc = m_dcClone;
        dc.entry();

        ValueDefParmHandler other = (ValueDefParmHandler) super.clone();
        // Each item is cloned with the new handler passed in and stored in the copy, so the copy
        // gets item objects built for it rather than the references super.clone carried over. The
        // casts restore each field's declared type from the Object that clone returns.
        other.m_valueType = (PropertyItemEnum_ValueType)m_valueType.clone(other);
        other.m_name = (PropertyItemString)m_name.clone(other);
        other.m_trim = (PropertyItemEnum_Trim)m_trim.clone(other);
        other.m_filterImpl = (PropertyItemString)m_filterImpl.clone(other);
        dc.exit();
        return other;
	}

    // ==================================================================
    //      __      __
    //      \ \    / /
    //       \ \  / / P A R M S
    //        \ \/ /
    //         \  /
    //          \/
    //==================================================================

    static final PropertyInfo PROPERTY_INFO_ValueType = PropertyInfo.newEnum
    ("ValueType", 0,
     new String[] {"XFT_FIELD", "XFT_TABLE", "STRUCT_VALUE", "TLE", "NOP", "NONE"},
     "com.selverix.d2e.transform.common.data.parm.ValueTypeEnum", "NONE",
     "Type of value.",
     "NONE"
    );
    /**
     * Built in a field initializer with this handler and its PropertyInfo, so the item exists
     * before any constructor or init body runs.
     */
    protected PropertyItemEnum_ValueType m_valueType = new PropertyItemEnum_ValueType
    (this, PROPERTY_INFO_ValueType);

    public ValueTypeEnum getValueType()
    {
        return m_valueType.getValue();
    }

    public void setValueType(ValueTypeEnum v)
    throws ParmException
    {
        m_valueType.setValue(v);
    }

    /**
     * Called from setParmByName. The text goes through the item's inherited parse rather than
     * straight to ValueTypeEnum.parseString.
     */
    protected void parseValueType(String s)
    throws ParmException
    {
        m_valueType.parse(s);
    }

    public boolean isValueTypeDefaultValue()
    {
        return m_valueType.isDefault();
    }

    /**
     * Non-static inner item that keeps a ValueTypeEnum constant in m_value beside the inherited
     * m_resolvable text. setValue and both init methods clear m_resolvable, so a typed value
     * replaces any pending text. It starts at NONE, which isDefault treats as the default.
     */
    private class PropertyItemEnum_ValueType
        extends PropertyItemPrimitive
    {
        private ValueTypeEnum m_value = ValueTypeEnum.NONE;

        PropertyItemEnum_ValueType
        (
            ParmHandler parmHandler,
            PropertyInfo propertyInfo
        )
        {
            super(parmHandler, propertyInfo);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = ValueTypeEnum.NONE;
        }

        public void init(boolean preferredDefaults)
        {
            m_resolvable = null;
            if(preferredDefaults)
            {
                m_value = ValueTypeEnum.NONE;
            }
            else
            {
                m_value = ValueTypeEnum.NONE;
            }
        }

        public boolean isDefault()
        {
            return getValue() == ValueTypeEnum.NONE;
        }

        /**
         * Maps text to a constant case-insensitively through ValueTypeEnum.parseString; unknown
         * text throws ParmException before m_value is assigned, so the old value stays.
         */
        protected void parseResolvedString(String primitiveValue)
        throws ParmException
        {
            m_value = ValueTypeEnum.parseString(primitiveValue);
        }

        /**
         * Runs the inherited resolveAndParse first, so getValue, isDefault and equals all see
         * m_value after that step.
         */
        public ValueTypeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Reports the m_resolvable text when it is set and the constant's name otherwise, for
         * example "XFT_TABLE".
         */
        public String getValueAsString()
        {
            String s = "";
            if(m_resolvable != null)
                s = m_resolvable.toString();
            else
                s = m_value.toString();
            return s;
        }

        public void setValue(ValueTypeEnum value)
        {
            m_resolvable = null;
            m_value = value;
        }

        /**
         * Two items are equal when getValue returns the same constant on both, or when this
         * m_value's name exactly matches the other's m_value name through the case-sensitive
         * ValueTypeEnum.equals(String). Objects of any other type are unequal.
         */
        @Override
        public boolean equals(Object o)
        {
            boolean isEqual = false;
            if(o instanceof PropertyItemEnum_ValueType)
            {
                PropertyItemEnum_ValueType other =
                    (PropertyItemEnum_ValueType)o;
                isEqual =
                    other.getValue() == getValue()
                    ||
                    this.m_value.equals(other.m_value.toString());
            }
            return isEqual;
        }

    };

    // ------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString
    ( "Name", 0,
      "",
      "Name of XFT_FIELD, XFT_TABLE, TLE, or startswith string for NOP." +
      "  For STRUCT_VALUES, can be single number for a column number of a table, " +
      "or two comma-separated numbers for a substring.",
      StringTypeEnum.ANY,
      ""
    );
    protected PropertyItemString m_name = new PropertyItemString
    (this, PROPERTY_INFO_Name);

    public String getName()
    {
        return m_name.getValue();
    }

    public void setName(String s)
    throws ParmException
    {
        m_name.setValue(s);
    }

    protected void parseName(String s)
    throws ParmException
    {
        m_name.parse(s);
    }

    public boolean isNameDefaultValue()
    {
        // Uses PropertyItemString.isDefaultValue, while the enum checks go through the inner
        // isDefault methods.
        return m_name.isDefaultValue();
    }

    // ------------------------------------------------------------------
    static final PropertyInfo PROPERTY_INFO_Trim = PropertyInfo.newEnum
    ("Trim", 0,
     new String[] {"NO_TRIM", "TRIM_LEADING_SPACES", "TRIM_TRAILING_SPACES", "TRIM_SPACES"},
     "com.selverix.d2e.transform.common.data.parm.TrimEnum", "NO_TRIM",
     "Will the value be trimmed (done before the FilterImpl).",
     "NO_TRIM"
    );
    protected PropertyItemEnum_Trim m_trim = new PropertyItemEnum_Trim
    (this, PROPERTY_INFO_Trim);

    public TrimEnum getTrim()
    {
        return m_trim.getValue();
    }

    public void setTrim(TrimEnum v)
    throws ParmException
    {
        m_trim.setValue(v);
    }

    protected void parseTrim(String s)
    throws ParmException
    {
        m_trim.parse(s);
    }

    public boolean isTrimDefaultValue()
    {
        return m_trim.isDefault();
    }

    /**
     * Trim counterpart of PropertyItemEnum_ValueType, holding a TrimEnum constant. It starts at
     * NO_TRIM, which isDefault treats as the default, and setValue and init clear m_resolvable.
     */
    private class PropertyItemEnum_Trim
        extends PropertyItemPrimitive
    {
        private TrimEnum m_value = TrimEnum.NO_TRIM;

        PropertyItemEnum_Trim
        (
            ParmHandler parmHandler,
            PropertyInfo propertyInfo
        )
        {
            super(parmHandler, propertyInfo);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = TrimEnum.NO_TRIM;
        }

        public void init(boolean preferredDefaults)
        {
            m_resolvable = null;
            if(preferredDefaults)
            {
                m_value = TrimEnum.NO_TRIM;
            }
            else
            {
                m_value = TrimEnum.NO_TRIM;
            }
        }

        public boolean isDefault()
        {
            return getValue() == TrimEnum.NO_TRIM;
        }

        /**
         * Converts text with TrimEnum.parseString and stores the result in m_value.
         */
        protected void parseResolvedString(String primitiveValue)
        throws ParmException
        {
            m_value = TrimEnum.parseString(primitiveValue);
        }

        public TrimEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String s = "";
            if(m_resolvable != null)
                s = m_resolvable.toString();
            else
                s = m_value.toString();
            return s;
        }

        public void setValue(TrimEnum value)
        {
            m_resolvable = null;
            m_value = value;
        }

        @Override
        public boolean equals(Object o)
        {
            boolean isEqual = false;
            if(o instanceof PropertyItemEnum_Trim)
            {
                PropertyItemEnum_Trim other =
                    (PropertyItemEnum_Trim)o;
                // Same test shape as the ValueType item: matching getValue results, or m_value
                // compared against the other item's m_value name.
                isEqual =
                    other.getValue() == getValue()
                    ||
                    this.m_value.equals(other.m_value.toString());
            }
            return isEqual;
        }

    };

    // ------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_FilterImpl = new PropertyInfoString
    ( "FilterImpl", 0,
      "",
      "Package and classname of any Filter implementation." +
      "  Runtime args can be given by ending the classname " +
      "with a semi-colon followed by a runtime string: " +
      "com.company.MyFilter;in=YYYYmmDD, out=mm-DD-YYYY",
      StringTypeEnum.ANY,
      ""
    );
    /**
     * Kept as one raw string; nothing in this class splits the class name from a runtime string
     * after a semicolon.
     */
    protected PropertyItemString m_filterImpl = new PropertyItemString
    (this, PROPERTY_INFO_FilterImpl);
    
    public String getFilterImpl()
    {
        return m_filterImpl.getValue();
    }

    public void setFilterImpl(String s)
    throws ParmException
    {
        m_filterImpl.setValue(s);
    }

    protected void parseFilterImpl(String s)
    throws ParmException
    {
        m_filterImpl.parse(s);
    }

    public boolean isFilterImplDefaultValue()
    {
        return m_filterImpl.isDefaultValue();
    }

    /**
     * Returns the string form of a matched item, which for enum items is the pending text or the
     * constant name. When no name matches, or a match yields null, ParmHandler.getParmByName is
     * asked instead. A null name throws NullPointerException.
     */
    @Override
    public Object getParmByName(String name)
    {
        Object value = null;
        if(name.equalsIgnoreCase("valueType"))
            value = m_valueType.getValueAsString();
        else
        if(name.equalsIgnoreCase("name"))
            value = m_name.getValueAsString();
        else
        if(name.equalsIgnoreCase("trim"))
            value = m_trim.getValueAsString();
        else
        if(name.equalsIgnoreCase("filterImpl"))
            value = m_filterImpl.getValueAsString();

        if(value == null)
            value = super.getParmByName(name);
        return value;
    }
    
    /**
     * Unlike getParmByName, names other than the four are not passed to the superclass.
     * getUnresolvedValueByName("TRIM") returns the Trim item's unresolved value, while
     * getUnresolvedValueByName("other") returns null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        String value = null;
        if(name.equalsIgnoreCase("valueType"))
            value = m_valueType.getUnresolvedValue();
        else
        if(name.equalsIgnoreCase("name"))
            value = m_name.getUnresolvedValue();
        else
        if(name.equalsIgnoreCase("trim"))
            value = m_trim.getUnresolvedValue();
        else
        if(name.equalsIgnoreCase("filterImpl"))
            value = m_filterImpl.getUnresolvedValue();

        return value;
    }

    // ==================================================================
    //
    //      More Universals
    //
    //================================================================
    // ------------------------------------------------------------------
    public static final ValueDefParmInfo PARM_INFO = new ValueDefParmInfo();

    /**
     * Every instance returns the same shared ValueDefParmInfo.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the static PropertyInfo for a case-insensitive match, and the superclass's answer
     * for any other name.
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propertyInfo = null;
        if(name.equalsIgnoreCase("valueType"))
            propertyInfo = PROPERTY_INFO_ValueType;
        else
        if(name.equalsIgnoreCase("name"))
            propertyInfo = PROPERTY_INFO_Name;
        else
        if(name.equalsIgnoreCase("trim"))
            propertyInfo = PROPERTY_INFO_Trim;
        else
        if(name.equalsIgnoreCase("filterImpl"))
            propertyInfo = PROPERTY_INFO_FilterImpl;
        if(propertyInfo == null)
            propertyInfo = super.getParmInfoByName(name);
        return propertyInfo;
    }

    // --------------------------------------------------------------------
    //
    //      Object Properties
    //
    // --------------------------------------------------------------------
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * No child objects are defined here, so every lookup ends up at
     * ParmHandler.getParmObjectByName.
     */
    @Override
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parmObject = null;
        if (parmObject == null)
            parmObject = super.getParmObjectByName(name);
        return parmObject;
    }

    @Override
    public void applyParmObjectByName
    (
        String name,
        ParmHandler parmObject
    )
    throws ParmException
    {
        super.applyParmObjectByName(name, parmObject);
    }

    public String getParmDefaultNode()
    {
        return "ValueDef";
    }

    // --------------------------------------------------------------------
    //
    //      External Location
    //
    // --------------------------------------------------------------------
    private String m_poExternalLocation = null;

	public boolean isExternal()
	{
		return m_poExternalLocation != null;
	}

	public boolean canBeExternal()
	{
        return true;
	}

    /**
     * Null and "" are both stored as null, so setPoExternalLocation("") makes isExternal false
     * again, while any non-empty text makes it true.
     */
    public void setPoExternalLocation(String value)
    {
        if(value == null || value.length() == 0)
            m_poExternalLocation = null;
        else
            m_poExternalLocation = value;
    }

	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}

    @Override
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
    }
    // ==================================================================
};
