/*
 * Holds the two settings of a PCL shade pattern entry: a fill type chosen from four named values,
 * and an integer pattern id. It lets callers set them by name, read them back, compare, report,
 * clone and write them out as attributes. Each setting lives in a property item owned by this
 * handler: the fill type in a private inner item backed by ShadePatternTypeEnum, the id in a
 * PropertyItemInt. Each shared operation handles these two items first and then passes on to
 * ParmHandler, so the superclass's settings follow them. Field initializers create both items
 * before the constructor body runs, so the constructor can reset them at once.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so every instance is a subclass; preferred defaults are supported through
 * init(boolean) and initPreferredDefaults.
 */
public abstract class PclShadePatternParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method, each keyed by this class's qualified name plus the
     * method name, so tracing can be switched on method by method.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclShadePatternParmHandler.clone");

    /**
     * Every write asks the writer to spread attributes over several lines.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public PclShadePatternParmHandler()
    {
        // Resets only this handler's two items; unlike init(), it does not call the superclass
        // init.
        privateInit(false);
    }

    public void init()
    {
        m_dcInit.entry();
        // Own items are reset before the superclass's settings.
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    public void init(boolean preferred)
    {
        m_dcInit.entry();
        // Items are reset before super.init(preferred); if that call throws, the plain
        // super.init() is used instead, so the handler still ends up initialized.
        privateInit(preferred);
        try
        {
            super.init(preferred);
        }
        catch (Exception e)
        {
            super.init();
        }
        // With preferred true the items are reset again after the superclass init, so their
        // preferred values are what remain.
        if (preferred)
        {
            privateInit(preferred);
        }
        m_dcInit.exit();
    }

    protected void initPreferredDefaults()
    {
        // Only items that report handlesPreferredDefaults are reset here; others keep their
        // current values, unlike privateInit, which falls back to init() for them.
        if (m_shadePatternType.handlesPreferredDefaults())
        {
            m_shadePatternType.init(true);
        }
        if (m_patternId.handlesPreferredDefaults())
        {
            m_patternId.init(true);
        }
        // A failure in super.init(true) is swallowed, so the item resets above stay in place.
        try
        {
            super.init(true);
        }
        catch (Exception e) {}
    }

    private void privateInit(boolean preferred)
    {
        // Items that support preferred defaults receive the flag; others get their plain init
        // whatever the flag is.
        if (m_shadePatternType.handlesPreferredDefaults())
        {
            m_shadePatternType.init(preferred);
        }
        else
        {
            m_shadePatternType.init();
        }
        if (m_patternId.handlesPreferredDefaults())
        {
            m_patternId.init(preferred);
        }
        else
        {
            m_patternId.init();
        }
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The message string is built only when level 5 logging is on.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        // Names match regardless of case, so "patternid" and "PATTERNID" both reach
        // parsePatternId; any other name is passed to ParmHandler.
        if (name.equalsIgnoreCase("ShadePatternType"))
            parseShadePatternType(value);
        else if (name.equalsIgnoreCase("PatternId"))
            parsePatternId(value);
        else
            super.setParmByName(name, value);
        m_dcSetParmByName.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean withClass, String localName)
        throws IOException
    {
        // A null or empty localName falls back to getParmDefaultNode, which gives
        // "PclShadePattern".
        String nodeName =
            (localName == null || localName.length() == 0) ? getParmDefaultNode() : localName;
        writer.setWritingTips(WRITING_TIPS);
        // With withClass the element also carries the runtime class name, which for this abstract
        // class is always that of a subclass.
        if (withClass)
        {
        	writer.startElement(nodeName, this.getClass().getName());
        }
        else
        {
        	writer.startElement(nodeName);
        }
        // Attributes are written before nested objects, and the element is closed under the same
        // name it was opened with.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean wantDefaults = writer.wantsDefaults();
        // An attribute is written when the writer wants defaults, when the item is resolvable, or
        // when its value differs from the default. The unresolved text is what is written, so
        // unresolved input is kept as given.
        if (wantDefaults || m_shadePatternType.isResolvable() || !isShadePatternTypeDefaultValue())
        {
            writer.writePrimativeAsAttribute("shadePatternType", m_shadePatternType.getUnresolvedValue());
        }
        if (wantDefaults || m_patternId.isResolvable() || !isPatternIdDefaultValue())
        {
            writer.writePrimativeAsAttribute("patternId", m_patternId.getUnresolvedValue());
        }
        // This handler's attributes come first, then the superclass's.
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean wantDefaults = writer.wantsDefaultObjects();
        // This handler has no object properties of its own, so only the superclass's are written.
        super.writeObjects(writer);
    }

    public boolean isDefault()
    {
        // Each check runs only while all earlier ones held, so the first non-default item ends the
        // scan. For example, BlackFill with patternId 5 returns false without asking the
        // superclass.
        boolean answer = true; // an object equals default unless we find something non-default
        if (answer)
            answer = isShadePatternTypeDefaultValue();
        if (answer)
            answer = isPatternIdDefaultValue();
        if (answer)
            answer = super.isDefault();
        return answer;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        // Instances of any subclass can compare equal; comparison goes item by item and returns
        // false at the first difference, before the superclass comparison.
        if (!(obj instanceof PclShadePatternParmHandler))
            return false;
        
        PclShadePatternParmHandler other = (PclShadePatternParmHandler)obj;
        boolean answer = true; // an object is equal unless we find a difference
        if (answer)
        {
            answer = m_shadePatternType.equals(other.m_shadePatternType);
            if (!answer)
            {
                return answer;
            }
        }
        if (answer)
        {
            answer = m_patternId.equals(other.m_patternId);
            if (!answer)
            {
                return answer;
            }
        }
        answer = super.equals(obj);
        return answer;
    }

    public String toReportString(int indent)
    {
        // Builds the report in a fresh buffer and returns its text.
        return toReportString(indent, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(final int indent, final StringBuffer buf)
    {
    	m_dcToString.entry();

		// Each item writes its own report at the given indent, with a line separator between the
		// two, and the superclass then appends to the same buffer.
		m_shadePatternType.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_patternId.fillReportBuffer(buf, indent);
        super.toReportString(indent, buf);
        m_dcToString.exit();
        return buf;
    }

    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // Both items are cloned with theClone as their parent, so the copy gets its own items tied
        // to itself instead of sharing the original's.
        PclShadePatternParmHandler theClone = (PclShadePatternParmHandler)super.clone();
        theClone.m_shadePatternType = (PropertyItemEnum_ShadePatternType)m_shadePatternType.clone(theClone);
        theClone.m_patternId = (PropertyItemInt)m_patternId.clone(theClone);
        m_dcClone.exit();
        return theClone;
    }

    //
    // Methods for ShadePatternType
    //

    static final PropertyInfo PROPERTY_INFO_ShadePatternType =
        PropertyInfo.newEnum("ShadePatternType",
                             0, // optional
                             new String[] {"BlackFill", "WhiteFill", "ShadedFill", "CrossHatchFill"},
                             "com.selverix.d2e.transform.component.pcl.generator.parm.ShadePatternTypeEnum",
                             "BlackFill",
                             "Defines a standard PCL shade pattern type to be used for a ShadeMap entry.",
                             "BlackFill"); 

    /**
     * Owned by this handler and created with it as parent; clone replaces it with a copy.
     */
    protected PropertyItemEnum_ShadePatternType m_shadePatternType =
        new PropertyItemEnum_ShadePatternType(this, PROPERTY_INFO_ShadePatternType);

    /**
     * Holds the fill type as a ShadePatternTypeEnum, starting at BLACKFILL. While the inherited
     * m_resolvable is non-null, getValueAsString reports it in place of m_value.
     */
    private class PropertyItemEnum_ShadePatternType extends PropertyItemPrimitive
    {
        private ShadePatternTypeEnum m_value = ShadePatternTypeEnum.BLACKFILL;

        PropertyItemEnum_ShadePatternType(ParmHandler parent, PropertyInfo propertyInfo)
        {
            super(parent, propertyInfo);
        }

        public void init()
        {
            // Drops any pending text so that m_value, reset to BLACKFILL, stands alone.
            m_resolvable = null;
            m_value = ShadePatternTypeEnum.BLACKFILL;
        }
        
        public void init(boolean preferred)
        {
            // Plain and preferred defaults are both BLACKFILL, matching the default and preferred
            // default given in PROPERTY_INFO_ShadePatternType.
            m_resolvable = null;
            if (preferred)
                m_value = ShadePatternTypeEnum.BLACKFILL;
            else
                m_value = ShadePatternTypeEnum.BLACKFILL;
        }

        public boolean isDefault()
        {
            // getValue resolves pending text first, so the item is judged by the value that text
            // resolves to.
            return (getValue() == ShadePatternTypeEnum.BLACKFILL);
        }

        protected void parseResolvedString(String resolvedValue) throws ParmException
        {
            // Turns resolved text into its enum constant.
            m_value = ShadePatternTypeEnum.parseString(resolvedValue);
        }

        public ShadePatternTypeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            // Returns pending unresolved text as is without resolving it; otherwise returns the
            // string form of the enum value.
            String value;
            if (m_resolvable != null)
            {
                value = m_resolvable.toString();
            }
            else
            {
                value = m_value.toString();
            }
            return value;
        }

        public void setValue(ShadePatternTypeEnum value)
        {
            // A directly set value clears pending text, so that text cannot later replace the new
            // value.
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
            boolean answer = false;
            if (obj instanceof PropertyItemEnum_ShadePatternType)
            {
                PropertyItemEnum_ShadePatternType other = (PropertyItemEnum_ShadePatternType)obj;                
                // Both items resolve before their constants are compared by identity, so items
                // whose text resolves to the same constant are equal.
                answer = (other.getValue() == getValue());
                if (!answer)
                {
                    answer = m_value.equals(other.m_value.toString());
                }
            }
            return answer;
        }
    }

    public ShadePatternTypeEnum getShadePatternType()
    {
        return m_shadePatternType.getValue();
    }

    public void setShadePatternType(ShadePatternTypeEnum value) throws ParmException
    {
        m_shadePatternType.setValue(value);
    }

    protected void parseShadePatternType(String value) throws ParmException
    {
        m_shadePatternType.parse(value);
    }

    public boolean isShadePatternTypeDefaultValue()
    {
        return m_shadePatternType.isDefault();
    }

    //
    // Methods for PatternId
    //

    static final PropertyInfoInt PROPERTY_INFO_PatternId =
        new PropertyInfoInt("PatternId", // name
                            0, //optional
                            "1", //defaultValue
                            "This value must be specified when ShadePatternType is ShadedFill or CrossHatchFill. For ShadedFill, the value must be a number between 1 and 100 (inclusive), which indicates the percentage of shading to be used.  For CrossHatchFill, the value must be between 1 and 6 (inclusive), indicating one of the pre-defined PCL Cross-Hatch patterns.", //description
                            1, //minValue
                            1,
                            100, //maxValue
                            "1", // preferredDefaultValue
                            1);

    /**
     * Range and defaults come from PROPERTY_INFO_PatternId: default 1, minimum 1, maximum 100. Per
     * its description, ShadedFill uses 1 to 100 as a shading percentage and CrossHatchFill uses 1
     * to 6.
     */
    protected PropertyItemInt m_patternId =
        new PropertyItemInt(this, PROPERTY_INFO_PatternId);

    public int getPatternId()
    {
        return m_patternId.getValue();
    }

    public void setPatternId(int value) throws ParmException
    {
        m_patternId.setValue(value);
    }

    protected void parsePatternId(String value) throws ParmException
    {
        m_patternId.parse(value);
    }

    public boolean isPatternIdDefaultValue()
    {
        // Uses isDefaultValue against the default "1", so a patternId of 1 is default and 2 is
        // not.
        return m_patternId.isDefaultValue();
    }

    //
    // Methods for ParmHandler
    //

    public Object getParmByName(String parmName)
    {
        Object answer = null;
        // Returns the string form, which may be unresolved text; unknown names, or a null from an
        // item, fall through to the superclass.
        if (parmName.equalsIgnoreCase("shadePatternType"))
            answer = m_shadePatternType.getValueAsString();
        else if (parmName.equalsIgnoreCase("patternId"))
            answer = m_patternId.getValueAsString();

        if (answer == null)
            answer = super.getParmByName(parmName);

        return answer;
    }

    public Object getUnresolvedValueByName(String parmName)
    {
        String answer = null;
        // Only this handler's two settings are answered; any other name yields null, with no
        // superclass lookup.
        if (parmName.equalsIgnoreCase("shadePatternType"))
            answer = m_shadePatternType.getUnresolvedValue();
        else if (parmName.equalsIgnoreCase("patternId"))
            answer = m_patternId.getUnresolvedValue();
        return answer;
    }

    /**
     * A single descriptor shared by all instances; it lists both PropertyInfo entries.
     */
    public static final PclShadePatternParmInfo PARM_INFO = new PclShadePatternParmInfo();
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo answer = null;
        // Names match regardless of case; any other name is looked up in the superclass.
        if (parmName.equalsIgnoreCase("shadePatternType"))
            answer = PROPERTY_INFO_ShadePatternType;
        else if (parmName.equalsIgnoreCase("patternId"))
            answer = PROPERTY_INFO_PatternId;
        if (answer == null)
            answer = super.getParmInfoByName(parmName);
        return answer;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    // Object Properties
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parm = null;
        // This handler has no object properties of its own, so every lookup is answered by the
        // superclass.
        if (parm == null)
        {
            parm = super.getParmObjectByName(name);
        }
        return parm;
    }

    public void applyParmObjectByName(String parmObjectName, ParmHandler ph) throws ParmException
    {
        super.applyParmObjectByName(parmObjectName, ph);
    }

    public String getParmDefaultNode()
    {
        // Used by toWriter as the element name when no local name is given.
        return "PclShadePattern";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }
}
