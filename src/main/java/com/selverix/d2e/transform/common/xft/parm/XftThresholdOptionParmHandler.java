/*
 * Holds the nine settings of an option that controls when text elements may be joined: a threshold
 * type, an enabled flag, four boolean flags, a distance mode, and two distance limits, one in
 * points and one in percent. Each setting lives in a property item that pairs a static
 * PropertyInfo descriptor with a value that may still hold unresolved text. Every generic
 * operation (init, setParmByName, getParmByName, writing, isDefault, equals, report, clone) walks
 * the same nine items in the same order before handing off to ParmHandler. The two enum settings
 * use private inner item classes; the rest use the library's boolean and int items.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This option contains the Options that prevents Text Elements from being joined based on the Threshold Type being used.
 */
public abstract class XftThresholdOptionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    // generate debug contexts
    private static final DebugContext m_dcInit               = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParmHandler.init");
    /**
     * Each context is looked up once when the class loads and is shared by all instances. Entry
     * and exit calls on a context bracket the matching methods. The init context serves both init
     * overloads, and the toString context is used by toReportString.
     */
    private static final DebugContext m_dcSetParmByName      = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml           = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParmHandler.writeXml");
    private static final DebugContext m_dcToString           = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParmHandler.toString");
    private static final DebugContext m_dcClone              = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParmHandler.clone");
    
    /**
     * Applied to the writer at the start of toWriter, so this handler's element, and whatever the
     * superclass writes afterwards on the same writer, gets the attributes-on-many-lines layout
     * unless the tips are changed later.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


    /**
     * Constructor.
     */
    public XftThresholdOptionParmHandler()
    {
        // Instance field initializers, which build the nine property items, run right after this
        // super() call. So privateInit below already sees non-null items, even though the fields
        // are declared further down the class.
        super();
        // Plain defaults here; preferred defaults are applied only when init(true) is called
        // later.
        privateInit(false);
    }
    
    /**
     * Initializes properties to default values.
     */
    public void init()
    {
        m_dcInit.entry();
        // Local items are reset before the superclass, passing false, so items that handle
        // preferred defaults receive init(false) and the rest receive init().
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }
    
    /**
     * @see com.selverix.d2e.parm.IParmHandler#init(boolean)
     */
    public void init(boolean preferredDefaults)
    {
        m_dcInit.entry();
        // Local items are set first, then the superclass is initialized with the same flag.
        privateInit(preferredDefaults);
        try
        {
            // If the flagged superclass variant throws any exception, the exception is dropped and
            // the plain superclass init is used instead.
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }
        
        // When preferred defaults were requested, the local items are initialized a second time.
        // Their preferred values are then what remains after the superclass step, whichever
        // superclass branch ran.
        if (preferredDefaults)
            privateInit(preferredDefaults);
            
        m_dcInit.exit();
    }
    
    /**
     * Initializes the properties that handle preferred defaults
     * to their preferred default values.
     */
    protected void initPreferredDefaults()
    {
        // Unlike privateInit, items that do not handle preferred defaults are left untouched here,
        // so their current values survive; only supporting items are reset to preferred defaults.
        if (m_thresholdType.handlesPreferredDefaults())
            m_thresholdType.init(true);
        if (m_enabled.handlesPreferredDefaults())
            m_enabled.init(true);
        if (m_fontGrowth.handlesPreferredDefaults())
            m_fontGrowth.init(true);
        if (m_fontChange.handlesPreferredDefaults())
            m_fontChange.init(true);
        if (m_sizeChange.handlesPreferredDefaults())
            m_sizeChange.init(true);
        if (m_oneSpace.handlesPreferredDefaults())
            m_oneSpace.init(true);
        if (m_relativeDistanceOption.handlesPreferredDefaults())
            m_relativeDistanceOption.init(true);
        if (m_relativePoints.handlesPreferredDefaults())
            m_relativePoints.init(true);
        if (m_relativePercent.handlesPreferredDefaults())
            m_relativePercent.init(true);
            
        // Any exception from the superclass is swallowed, so this method returns normally whatever
        // state the superclass step left behind.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        { }
    }
    
    /**
     * Initializes properties to default values.
     */
    private void privateInit(boolean preferredDefaults)
    {
        // initialize property values
        if (m_thresholdType.handlesPreferredDefaults())
            m_thresholdType.init(preferredDefaults);
        else
            m_thresholdType.init();
        
        // Same pattern for every item: the flag is passed only to items that handle preferred
        // defaults, and the rest just get init(). For the two enum items in this class, both init
        // overloads also clear m_resolvable.
        if (m_enabled.handlesPreferredDefaults())
            m_enabled.init(preferredDefaults);
        else
            m_enabled.init();
        
        if (m_fontGrowth.handlesPreferredDefaults())
            m_fontGrowth.init(preferredDefaults);
        else
            m_fontGrowth.init();
        
        if (m_fontChange.handlesPreferredDefaults())
            m_fontChange.init(preferredDefaults);
        else
            m_fontChange.init();
        
        if (m_sizeChange.handlesPreferredDefaults())
            m_sizeChange.init(preferredDefaults);
        else
            m_sizeChange.init();
        
        if (m_oneSpace.handlesPreferredDefaults())
            m_oneSpace.init(preferredDefaults);
        else
            m_oneSpace.init();
        
        if (m_relativeDistanceOption.handlesPreferredDefaults())
            m_relativeDistanceOption.init(preferredDefaults);
        else
            m_relativeDistanceOption.init();
        
        if (m_relativePoints.handlesPreferredDefaults())
            m_relativePoints.init(preferredDefaults);
        else
            m_relativePoints.init();
        
        if (m_relativePercent.handlesPreferredDefaults())
            m_relativePercent.init(preferredDefaults);
        else
            m_relativePercent.init();
        
    }
    
    /** 
     * Using the provided parameter name, the property is set
     * to the given value.
     *  
     * @param name Name value.
     * @param value Value to set property to.
     */
    public void setParmByName(String name, String value)
        throws ParmException
    {
        m_dcSetParmByName.entry();
        
        // The isEnabled check keeps the string concatenation from running unless level-5 logging
        // is on.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
            
        // Names match case-insensitively, so "thresholdtype" and "ThresholdType" reach the same
        // parser. Any name not listed goes to the superclass, and a null name raises
        // NullPointerException on the first comparison. Example: setParmByName("RelativePoints",
        // "12") calls parseRelativePoints("12"), which hands the string to the int item's parse.
        if      (name.equalsIgnoreCase("ThresholdType")) parseThresholdType(value);
        else if (name.equalsIgnoreCase("Enabled")) parseEnabled(value);
        else if (name.equalsIgnoreCase("FontGrowth")) parseFontGrowth(value);
        else if (name.equalsIgnoreCase("FontChange")) parseFontChange(value);
        else if (name.equalsIgnoreCase("SizeChange")) parseSizeChange(value);
        else if (name.equalsIgnoreCase("OneSpace")) parseOneSpace(value);
        else if (name.equalsIgnoreCase("RelativeDistanceOption")) parseRelativeDistanceOption(value);
        else if (name.equalsIgnoreCase("RelativePoints")) parseRelativePoints(value);
        else if (name.equalsIgnoreCase("RelativePercent")) parseRelativePercent(value);
        else super.setParmByName(name, value);
        
        m_dcSetParmByName.exit();
    }
    
    /**
     * Writes ParmHandler object to the given <CODE>IParmObjectWriter</CODE>.
     * 
     * @param writer <CODE>IParmObjectWriter</CODE> object to write to.
     * @param withClassName True if the ParmHandler's class name should be written
                    as an attribute of the root node.
     * @param nodeName Name of the root node; the default node name is used if null or empty.
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) 
         throws java.io.IOException
    {
        // A null or empty nodeName falls back to getParmDefaultNode; for example, toWriter(w,
        // false, "") opens an element named XftThresholdOption.
        String node = 
            (nodeName != null && nodeName.length() != 0) ?
              nodeName :
              getParmDefaultNode();
        
        // Set before startElement, so the layout is in place when the element and its attributes
        // are written.
        writer.setWritingTips(WRITING_TIPS);

        
        // getClass() reports the runtime class, which for this abstract class is always a concrete
        // subclass name.
        if (withClassName)
            writer.startElement(node, getClass().getName());
        else
            writer.startElement(node);
            
        // Attributes, the local ones followed by the superclass ones, are written before any
        // nested objects of the element.
        writePrimatives(writer);
        // writeObjects runs only after every attribute, including those from the superclass, has
        // been written.
        writeObjects(writer);
            
        // Closes the same node name chosen above, so the opening and closing names always match.
        writer.endElement(node);
    }
    
  
    /**
     * Writes the primative property values contained by this object.
     * 
     * @param writer <CODE>IParmObjectWriter</CODE> object to write ParmHandlers to.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
    {
        // Read once and reused for all nine checks.
        final boolean wantsDefaults = writer.wantsDefaults();

        // write attribute values
        if (wantsDefaults ||
            m_thresholdType.isResolvable() ||
            !isThresholdTypeDefaultValue())
        {
            // An attribute is written when the writer wants defaults, when the item is resolvable,
            // or when its value differs from the default. For example, with defaults not wanted
            // and nothing resolvable, a thresholdType of WORD is omitted while PHRASE is written.
            // isThresholdTypeDefaultValue goes through getValue, so pending text is resolved
            // before that check. The unresolved form is what gets written.
            writer.writePrimativeAsAttribute("thresholdType", m_thresholdType.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_enabled.isResolvable() ||
            !isEnabledDefaultValue())
        {
            // The same rule applies to each remaining item. Attribute names here are lower camel
            // case; setParmByName matches names case-insensitively, so a written attribute name
            // can be fed back unchanged.
            writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_fontGrowth.isResolvable() ||
            !isFontGrowthDefaultValue())
        {
            writer.writePrimativeAsAttribute("fontGrowth", m_fontGrowth.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_fontChange.isResolvable() ||
            !isFontChangeDefaultValue())
        {
            writer.writePrimativeAsAttribute("fontChange", m_fontChange.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_sizeChange.isResolvable() ||
            !isSizeChangeDefaultValue())
        {
            writer.writePrimativeAsAttribute("sizeChange", m_sizeChange.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_oneSpace.isResolvable() ||
            !isOneSpaceDefaultValue())
        {
            writer.writePrimativeAsAttribute("oneSpace", m_oneSpace.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_relativeDistanceOption.isResolvable() ||
            !isRelativeDistanceOptionDefaultValue())
        {
            // The enum item's default check resolves its value through getValue first, just as
            // thresholdType's does.
            writer.writePrimativeAsAttribute("relativeDistanceOption", m_relativeDistanceOption.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_relativePoints.isResolvable() ||
            !isRelativePointsDefaultValue())
        {
            // relativePoints and relativePercent are each written on their own test, regardless of
            // which relativeDistanceOption is set.
            writer.writePrimativeAsAttribute("relativePoints", m_relativePoints.getUnresolvedValue());
        }
                
        if (wantsDefaults ||
            m_relativePercent.isResolvable() ||
            !isRelativePercentDefaultValue())
        {
            writer.writePrimativeAsAttribute("relativePercent", m_relativePercent.getUnresolvedValue());
        }
        
        // Superclass attributes are appended after the nine local ones on the same element.
        super.writePrimatives(writer);
    }
    
    /**
     * Writes the object property values contained by this object.
     * 
     * @param writer <CODE>IParmObjectWriter</CODE> object to write ParmHandlers to.
     */
    protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
    {
        int objectCount = 0;
        final boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        
        
        
        
        // This handler has no object-valued properties of its own, so only the superclass's
        // objects are written as children.
        super.writeObjects(writer);
    }
    
    /**
     * @see com.selverix.d2e.parm.IParmHandler#isDefault()
     */
    public boolean isDefault()
    {
        // Checks stop at the first item that differs from its default; the superclass is asked
        // only when all nine local items are at their defaults. The enum checks resolve pending
        // text through getValue before comparing.
        if (!isThresholdTypeDefaultValue())
            return false;

        if (!isEnabledDefaultValue())
            return false;

        if (!isFontGrowthDefaultValue())
            return false;

        if (!isFontChangeDefaultValue())
            return false;

        if (!isSizeChangeDefaultValue())
            return false;

        if (!isOneSpaceDefaultValue())
            return false;

        if (!isRelativeDistanceOptionDefaultValue())
            return false;

        if (!isRelativePointsDefaultValue())
            return false;

        if (!isRelativePercentDefaultValue())
            return false;

        return super.isDefault();
    }
    
    /**
     * @see com.selverix.d2e.parm.IParmHandler#equals(Object)
     */
    public boolean equals(Object compareToObj)
    {
        if (compareToObj == null)
            return false;
        
        // instanceof accepts any subclass, so two different concrete subclasses pass this test
        // when their items match; super.equals makes the last check.
        if (!(compareToObj instanceof XftThresholdOptionParmHandler))
            return false;
            
        XftThresholdOptionParmHandler compareTo = (XftThresholdOptionParmHandler) compareToObj;

        // Items are compared with their own equals. The enum items resolve both sides with
        // getValue before comparing.
        if (!m_thresholdType.equals(compareTo.m_thresholdType))
            return false;
            
        if (!m_enabled.equals(compareTo.m_enabled))
            return false;
            
        if (!m_fontGrowth.equals(compareTo.m_fontGrowth))
            return false;
            
        if (!m_fontChange.equals(compareTo.m_fontChange))
            return false;
            
        if (!m_sizeChange.equals(compareTo.m_sizeChange))
            return false;
            
        if (!m_oneSpace.equals(compareTo.m_oneSpace))
            return false;
            
        if (!m_relativeDistanceOption.equals(compareTo.m_relativeDistanceOption))
            return false;
            
        if (!m_relativePoints.equals(compareTo.m_relativePoints))
            return false;
            
        if (!m_relativePercent.equals(compareTo.m_relativePercent))
            return false;
            

        return super.equals(compareToObj);
    }
    
    /**
     * Returns a <CODE>String</CODE> representation of this ParmHandler object.
     */
    public String toReportString(int indentLevel)
    {
        // A fresh buffer is used on each call; the two-argument overload does the work.
        StringBuffer buffer = new StringBuffer();
        return toReportString(indentLevel, buffer).toString();
    }
    
    /**
     * Fills the given <CODE>StringBuffer</CODE> with the report
     * string of this ParmHandler object.
     * 
     * @param indentLevel Indentation level of the report.
     * @param buffer <CODE>StringBuffer</CODE> to fill with
     *                   report string.
     * @return <CODE>StringBuffer</CODE> that was filled.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
    {
        m_dcToString.entry();

        // Each item writes its report text at the same indent. A line separator follows each item
        // except the last local one, so the superclass's report text is appended directly after
        // relativePercent.
        m_thresholdType.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_enabled.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_fontGrowth.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_fontChange.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_sizeChange.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_oneSpace.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_relativeDistanceOption.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_relativePoints.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
                
        m_relativePercent.fillReportBuffer(buffer, indentLevel);
        
                
        // The superclass appends into the same buffer, which is then returned so callers passing
        // their own buffer can keep using it.
        super.toReportString(indentLevel, buffer);

        m_dcToString.exit();

        return buffer;
    }
    
    /**
     * @see com.selverix.d2e.parm.IParmHandler#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        
        // Every item field of the copy is then reassigned from a clone of this handler's item,
        // with the copy passed in. A property added to this class must be added to the lines below
        // too, or the copy keeps whatever reference super.clone left in that field.
        XftThresholdOptionParmHandler copy = (XftThresholdOptionParmHandler) super.clone();
        
        // copy properties
        copy.m_thresholdType = (PropertyItemEnum_ThresholdType) m_thresholdType.clone(copy);
        copy.m_enabled = (PropertyItemBoolean) m_enabled.clone(copy);
        copy.m_fontGrowth = (PropertyItemBoolean) m_fontGrowth.clone(copy);
        copy.m_fontChange = (PropertyItemBoolean) m_fontChange.clone(copy);
        copy.m_sizeChange = (PropertyItemBoolean) m_sizeChange.clone(copy);
        copy.m_oneSpace = (PropertyItemBoolean) m_oneSpace.clone(copy);
        copy.m_relativeDistanceOption = (PropertyItemEnum_RelativeDistanceOption) m_relativeDistanceOption.clone(copy);
        copy.m_relativePoints = (PropertyItemInt) m_relativePoints.clone(copy);
        copy.m_relativePercent = (PropertyItemInt) m_relativePercent.clone(copy);
        



        
        m_dcClone.exit();
        
        return copy;
    }
    
    
    // =========================================================
    // ===============
    // ===============  THRESHOLDTYPE
    // ===============
    
    static final PropertyInfo PROPERTY_INFO_ThresholdType =
        PropertyInfo.newEnum(
            "ThresholdType",
            0,
            new String[] { "WORD","PHRASE","PARAGRAPH" },
            "com.selverix.d2e.transform.common.xft.parm.ThresholdTypeEnum",
            "WORD",
            "",
            "WORD"
        );

    /**
     * Built during field initialization with this handler as parent. PROPERTY_INFO_ThresholdType
     * lists WORD, PHRASE and PARAGRAPH and gives WORD as the default, matching the constant the
     * inner class uses for construction, init and isDefault; keep them in step.
     */
    protected PropertyItemEnum_ThresholdType m_thresholdType = 
        new PropertyItemEnum_ThresholdType(this, PROPERTY_INFO_ThresholdType);

    /**
     * Goes through the item's getValue, which calls resolveAndParse before returning the enum.
     */
    public ThresholdTypeEnum getThresholdType()
    {
        return m_thresholdType.getValue();
    }

    public void setThresholdType(ThresholdTypeEnum thresholdType) 
        throws ParmException
    {
        // Setting a typed value discards any pending unresolved text, so getValueAsString then
        // reports this value too.
        m_thresholdType.setValue(thresholdType);
    }
    
    protected void parseThresholdType(String thresholdType) 
        throws ParmException
    {
        // Hands the string to parse, inherited from PropertyItemPrimitive. The item's
        // parseResolvedString turns resolved text into the enum through
        // ThresholdTypeEnum.parseString.
        m_thresholdType.parse(thresholdType);
    }
    
    public boolean isThresholdTypeDefaultValue()
    {
        return m_thresholdType.isDefault();
    }
    
    /**
     * A non-static inner class, so each item is bound to an enclosing handler instance. The
     * inherited m_resolvable holds pending text whose toString is preferred by getValueAsString,
     * and m_value holds the parsed enum.
     */
    private class PropertyItemEnum_ThresholdType extends PropertyItemPrimitive
    {
        private ThresholdTypeEnum m_value;

        PropertyItemEnum_ThresholdType(ParmHandler parent, PropertyInfo propInfo)
        {
            super(parent, propInfo);
            // The value is WORD from construction, so the item has a value before any init call.
            m_value = ThresholdTypeEnum.WORD;
        }

        public void init()
        {
            super.m_resolvable = null;
            m_value = ThresholdTypeEnum.WORD;
        }

        public void init(boolean usePreferredDefaults)
        {
            // Both branches assign WORD, so preferred and ordinary defaults coincide for this
            // property. Clearing m_resolvable first drops any pending text.
            super.m_resolvable = null;
  
            if (usePreferredDefaults)
                m_value = ThresholdTypeEnum.WORD;
            else
                m_value = ThresholdTypeEnum.WORD;
        }

        public boolean isDefault()
        {
            // Calls getValue, so pending text is resolved before the reference comparison with
            // WORD.
            return getValue() == ThresholdTypeEnum.WORD;
        }

        protected void parseResolvedString(String resolvedValue)
            throws ParmException
        {
            // Whatever ThresholdTypeEnum.parseString returns or throws for the resolved text
            // decides the stored value.
            m_value = ThresholdTypeEnum.parseString(resolvedValue);
        }

        public ThresholdTypeEnum getValue()
        {
            // resolveAndParse runs on every read, before m_value is returned.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            String val;
            
            // Pending text wins over m_value, so getParmByName("thresholdType") can return that
            // text rather than one of the enum names.
            if (super.m_resolvable != null)
                val = super.m_resolvable.toString();
            else
                val = m_value.toString();
            
            return val;
        }
        
        public void setValue(ThresholdTypeEnum value)
        {
            // Clearing m_resolvable means older pending text no longer takes precedence in
            // getValueAsString.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object compareTo)
        {
            boolean retVal = false;
            
            if (compareTo instanceof PropertyItemEnum_ThresholdType)
            {
                PropertyItemEnum_ThresholdType other = (PropertyItemEnum_ThresholdType) compareTo;

                // Both values come from getValue, so each side is resolved before the reference
                // comparison.
                retVal = (other.getValue() == getValue() || m_value.equals(other.m_value.toString()));
            }
            return retVal;
        }
    }



    // =========================================================
    // ===============
    // ===============  ENABLED
    // ===============
    
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
        new PropertyInfoBoolean(
            "Enabled",
            0,
            "false",
            "",
            false,
            "false",
            false
        );

    /**
     * Boolean items come from the library. This handler only supplies the descriptor and forwards
     * get, set, parse and default checks; the same forwarding repeats for FontGrowth, FontChange,
     * SizeChange and OneSpace.
     */
    protected PropertyItemBoolean m_enabled = 
        new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }
    
    public void setEnabled(boolean val)
        throws ParmException
    {
        m_enabled.setValue(val);
    }

    protected void parseEnabled(String val) throws ParmException
    {
        m_enabled.parse(val);
    }

    public boolean isEnabledDefaultValue()
    {
        // Uses the library item's isDefaultValue, unlike the enum properties, which use their
        // inner class's isDefault.
        return m_enabled.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  FONTGROWTH
    // ===============
    
    static final PropertyInfoBoolean PROPERTY_INFO_FontGrowth =
        new PropertyInfoBoolean(
            "FontGrowth",
            0,
            "false",
            "This option determines if text elements that grow in font size can be joined.",
            false,
            "false",
            false
        );

    protected PropertyItemBoolean m_fontGrowth = 
        new PropertyItemBoolean(this, PROPERTY_INFO_FontGrowth);

    public boolean getFontGrowth()
    {
        // Returns the boolean from the library item's getValue.
        return m_fontGrowth.getValue();
    }
    
    public void setFontGrowth(boolean val)
        throws ParmException
    {
        m_fontGrowth.setValue(val);
    }

    protected void parseFontGrowth(String val) throws ParmException
    {
        m_fontGrowth.parse(val);
    }

    public boolean isFontGrowthDefaultValue()
    {
        return m_fontGrowth.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  FONTCHANGE
    // ===============
    
    static final PropertyInfoBoolean PROPERTY_INFO_FontChange =
        new PropertyInfoBoolean(
            "FontChange",
            0,
            "false",
            "This option determines if text elements that have different fonts can be joined.",
            false,
            "false",
            false
        );

    protected PropertyItemBoolean m_fontChange = 
        new PropertyItemBoolean(this, PROPERTY_INFO_FontChange);

    public boolean getFontChange()
    {
        return m_fontChange.getValue();
    }
    
    public void setFontChange(boolean val)
        throws ParmException
    {
        m_fontChange.setValue(val);
    }

    protected void parseFontChange(String val) throws ParmException
    {
        m_fontChange.parse(val);
    }

    public boolean isFontChangeDefaultValue()
    {
        return m_fontChange.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  SIZECHANGE
    // ===============
    
    static final PropertyInfoBoolean PROPERTY_INFO_SizeChange =
        new PropertyInfoBoolean(
            "SizeChange",
            0,
            "false",
            "This option determines if text elements that have different font sizes can be joined.",
            false,
            "false",
            false
        );

    protected PropertyItemBoolean m_sizeChange = 
        new PropertyItemBoolean(this, PROPERTY_INFO_SizeChange);

    public boolean getSizeChange()
    {
        return m_sizeChange.getValue();
    }
    
    public void setSizeChange(boolean val)
        throws ParmException
    {
        m_sizeChange.setValue(val);
    }

    protected void parseSizeChange(String val) throws ParmException
    {
        m_sizeChange.parse(val);
    }

    public boolean isSizeChangeDefaultValue()
    {
        return m_sizeChange.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  ONESPACE
    // ===============
    
    static final PropertyInfoBoolean PROPERTY_INFO_OneSpace =
        new PropertyInfoBoolean(
            "OneSpace",
            0,
            "false",
            "If set to true will make all joined words only have a single space between them, otherwise " + 
            "they will have the number of spaces that was calculated between the two words.",
            false,
            "false",
            false
        );

    protected PropertyItemBoolean m_oneSpace = 
        new PropertyItemBoolean(this, PROPERTY_INFO_OneSpace);

    public boolean getOneSpace()
    {
        return m_oneSpace.getValue();
    }
    
    public void setOneSpace(boolean val)
        throws ParmException
    {
        m_oneSpace.setValue(val);
    }

    protected void parseOneSpace(String val) throws ParmException
    {
        m_oneSpace.parse(val);
    }

    public boolean isOneSpaceDefaultValue()
    {
        return m_oneSpace.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  RELATIVEDISTANCEOPTION
    // ===============
    
    static final PropertyInfo PROPERTY_INFO_RelativeDistanceOption =
        PropertyInfo.newEnum(
            "RelativeDistanceOption",
            0,
            new String[] { "PointOnly","PercentOnly","PointOrPercent","PointAndPercent" },
            "com.selverix.d2e.transform.common.xft.parm.RelativeDistanceOptionEnum",
            "PointOnly",
            "Determines how the RelativePoints and RelativePercent parameters will be used to " + 
            "determine if Text Elements join based on their distance apart.",
            "PointOnly"
        );

    /**
     * Same inner-item pattern as thresholdType. POINTONLY is the constant used for construction,
     * both init branches and isDefault, and it matches the PointOnly default in
     * PROPERTY_INFO_RelativeDistanceOption.
     */
    protected PropertyItemEnum_RelativeDistanceOption m_relativeDistanceOption = 
        new PropertyItemEnum_RelativeDistanceOption(this, PROPERTY_INFO_RelativeDistanceOption);

    public RelativeDistanceOptionEnum getRelativeDistanceOption()
    {
        return m_relativeDistanceOption.getValue();
    }

    public void setRelativeDistanceOption(RelativeDistanceOptionEnum relativeDistanceOption) 
        throws ParmException
    {
        m_relativeDistanceOption.setValue(relativeDistanceOption);
    }
    
    protected void parseRelativeDistanceOption(String relativeDistanceOption) 
        throws ParmException
    {
        m_relativeDistanceOption.parse(relativeDistanceOption);
    }
    
    public boolean isRelativeDistanceOptionDefaultValue()
    {
        return m_relativeDistanceOption.isDefault();
    }
    
    private class PropertyItemEnum_RelativeDistanceOption extends PropertyItemPrimitive
    {
        private RelativeDistanceOptionEnum m_value;

        PropertyItemEnum_RelativeDistanceOption(ParmHandler parent, PropertyInfo propInfo)
        {
            super(parent, propInfo);
            m_value = RelativeDistanceOptionEnum.POINTONLY;
        }

        public void init()
        {
            super.m_resolvable = null;
            m_value = RelativeDistanceOptionEnum.POINTONLY;
        }

        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;
  
            // Both branches pick POINTONLY, so preferred defaults do not change this property.
            if (usePreferredDefaults)
                m_value = RelativeDistanceOptionEnum.POINTONLY;
            else
                m_value = RelativeDistanceOptionEnum.POINTONLY;
        }

        public boolean isDefault()
        {
            return getValue() == RelativeDistanceOptionEnum.POINTONLY;
        }

        protected void parseResolvedString(String resolvedValue)
            throws ParmException
        {
            // Text such as PercentOnly is turned into the enum by
            // RelativeDistanceOptionEnum.parseString, which alone decides how case or unknown
            // names are handled.
            m_value = RelativeDistanceOptionEnum.parseString(resolvedValue);
        }

        public RelativeDistanceOptionEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            String val;
            
            // As with thresholdType, pending text is reported in preference to the parsed enum.
            if (super.m_resolvable != null)
                val = super.m_resolvable.toString();
            else
                val = m_value.toString();
            
            return val;
        }
        
        public void setValue(RelativeDistanceOptionEnum value)
        {
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object compareTo)
        {
            boolean retVal = false;
            
            if (compareTo instanceof PropertyItemEnum_RelativeDistanceOption)
            {
                PropertyItemEnum_RelativeDistanceOption other = (PropertyItemEnum_RelativeDistanceOption) compareTo;

                retVal = (other.getValue() == getValue() || m_value.equals(other.m_value.toString()));
            }
            return retVal;
        }
    }



    // =========================================================
    // ===============
    // ===============  RELATIVEPOINTS
    // ===============
    
    static final PropertyInfoInt PROPERTY_INFO_RelativePoints =
        new PropertyInfoInt(
            "RelativePoints",
            0,
            "0",
            "The maximum number of Xif Points that another element can be away from another to be joined.",
            0,
            0,
            Integer.MAX_VALUE,
            "0",
            0
        );
    /**
     * An int item; setParmByName("RelativePoints", ...) reaches it through parseRelativePoints,
     * and getParmByName returns its string form.
     */
    protected PropertyItemInt m_relativePoints = 
        new PropertyItemInt(this, PROPERTY_INFO_RelativePoints);

    public int getRelativePoints()
    {
        return m_relativePoints.getValue();
    }
    
    public void setRelativePoints(int val)
        throws ParmException
    {
        m_relativePoints.setValue(val);
    }

    protected void parseRelativePoints(String val) throws ParmException
    {
        m_relativePoints.parse(val);
    }

    public boolean isRelativePointsDefaultValue()
    {
        return m_relativePoints.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  RELATIVEPERCENT
    // ===============
    
    static final PropertyInfoInt PROPERTY_INFO_RelativePercent =
        new PropertyInfoInt(
            "RelativePercent",
            0,
            "0",
            "Like RelativePoints but the Xif Points values is calculated from the given Percentage of the Space Character, " + 
            "therefore 150% is calculated as 1.5 multiplied by the space characters width in Xif Points",
            0,
            0,
            Integer.MAX_VALUE,
            "0",
            0
        );
    /**
     * Holds a percentage as a whole number. Per the descriptor's text, 150 stands for 1.5 times
     * the space width in points, so a 10-point space gives a 15-point limit.
     */
    protected PropertyItemInt m_relativePercent = 
        new PropertyItemInt(this, PROPERTY_INFO_RelativePercent);

    public int getRelativePercent()
    {
        return m_relativePercent.getValue();
    }
    
    public void setRelativePercent(int val)
        throws ParmException
    {
        m_relativePercent.setValue(val);
    }

    protected void parseRelativePercent(String val) throws ParmException
    {
        m_relativePercent.parse(val);
    }

    public boolean isRelativePercentDefaultValue()
    {
        return m_relativePercent.isDefaultValue();
    }



    // =========================================================
    // ===============
    // ===============  Misc Methods
    // ===============
    
    /** 
     * Returns the parameter value of the given parameter name;
     * names not handled here are looked up by the superclass.
     *  
     * @param name Name of the parameter value.
     * @return Parameter value of the given name.
     */
    public Object getParmByName(String name)
    {
        Object prop = null;
        
        // Returns the string form, which may be pending unresolved text. These names differ from
        // setParmByName's only in case, and both are matched case-insensitively.
        if (name.equalsIgnoreCase("thresholdType"))
            prop = m_thresholdType.getValueAsString();
        else if (name.equalsIgnoreCase("enabled"))
            prop = m_enabled.getValueAsString();
        else if (name.equalsIgnoreCase("fontGrowth"))
            prop = m_fontGrowth.getValueAsString();
        else if (name.equalsIgnoreCase("fontChange"))
            prop = m_fontChange.getValueAsString();
        else if (name.equalsIgnoreCase("sizeChange"))
            prop = m_sizeChange.getValueAsString();
        else if (name.equalsIgnoreCase("oneSpace"))
            prop = m_oneSpace.getValueAsString();
        else if (name.equalsIgnoreCase("relativeDistanceOption"))
            prop = m_relativeDistanceOption.getValueAsString();
        else if (name.equalsIgnoreCase("relativePoints"))
            prop = m_relativePoints.getValueAsString();
        else if (name.equalsIgnoreCase("relativePercent"))
            prop = m_relativePercent.getValueAsString();
        
        
        // Falls back to the superclass both for unknown names and when a local item returns a null
        // string.
        if (prop == null)
            prop = super.getParmByName(name);
        
        return prop;
    }
    
    public Object getUnresolvedValueByName(String name)
    {
        String ret = null;
        
        // Unlike getParmByName there is no superclass fallback: any other name returns null.
        if (name.equalsIgnoreCase("thresholdType"))
            ret = m_thresholdType.getUnresolvedValue();
        else if (name.equalsIgnoreCase("enabled"))
            ret = m_enabled.getUnresolvedValue();
        else if (name.equalsIgnoreCase("fontGrowth"))
            ret = m_fontGrowth.getUnresolvedValue();
        else if (name.equalsIgnoreCase("fontChange"))
            ret = m_fontChange.getUnresolvedValue();
        else if (name.equalsIgnoreCase("sizeChange"))
            ret = m_sizeChange.getUnresolvedValue();
        else if (name.equalsIgnoreCase("oneSpace"))
            ret = m_oneSpace.getUnresolvedValue();
        else if (name.equalsIgnoreCase("relativeDistanceOption"))
            ret = m_relativeDistanceOption.getUnresolvedValue();
        else if (name.equalsIgnoreCase("relativePoints"))
            ret = m_relativePoints.getUnresolvedValue();
        else if (name.equalsIgnoreCase("relativePercent"))
            ret = m_relativePercent.getUnresolvedValue();
        
        
        return ret;
    }
    
    /**
     * One instance is shared by all handlers of this type and returned by getParmInfo.
     */
    public static final XftThresholdOptionParmInfo PARM_INFO = new XftThresholdOptionParmInfo();
  
    public IParmInfo getParmInfo()
    {
      return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;
        
        // The per-property descriptors are the static constants above, shared by every instance.
        // Names not matched here go to the superclass.
        if (name.equalsIgnoreCase("thresholdType"))                info = PROPERTY_INFO_ThresholdType;
        else if (name.equalsIgnoreCase("enabled"))                 info = PROPERTY_INFO_Enabled;
        else if (name.equalsIgnoreCase("fontGrowth"))              info = PROPERTY_INFO_FontGrowth;
        else if (name.equalsIgnoreCase("fontChange"))              info = PROPERTY_INFO_FontChange;
        else if (name.equalsIgnoreCase("sizeChange"))              info = PROPERTY_INFO_SizeChange;
        else if (name.equalsIgnoreCase("oneSpace"))                info = PROPERTY_INFO_OneSpace;
        else if (name.equalsIgnoreCase("relativeDistanceOption"))  info = PROPERTY_INFO_RelativeDistanceOption;
        else if (name.equalsIgnoreCase("relativePoints"))          info = PROPERTY_INFO_RelativePoints;
        else if (name.equalsIgnoreCase("relativePercent"))         info = PROPERTY_INFO_RelativePercent;
        
        if (info == null)
            info = super.getParmInfoByName(name);
            
        return info;
    }
    
    public boolean isStandardStyle()
    {
      return true;
    }
    
    /**
     * Returns a ParmObject given its association name.
     * 
     * @param name Association name of the ParmHandler to return.
     * @return ParmHandler of the given name, as looked up by the superclass.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;
        
        // not found
        if (obj == null)
            obj = super.getParmObjectByName(name);
            
        return obj;
    }
    
    /**
     * Applies the given ParmHandler object to the ParmHandler of the
     * association name provided.
     * 
     * @param name Association name of the ParmHandler to apply to.
     * @param obj ParmHandler to apply.
     * @throws ParmException Thrown if the ParmHandler cannot be applied.
     */
    public void applyParmObjectByName(String name, ParmHandler obj)
        throws ParmException
    {
        // Every association name is passed straight through, since none is handled locally.
        super.applyParmObjectByName(name, obj);
    }
      
    public String getParmDefaultNode()
    {
      // toWriter uses this name whenever the caller passes a null or empty node name.
      return "XftThresholdOption";
    }
    
    /**
     * Sets the <CODE>JobVarResolver</CODE> that will resolve job 
     * variables within the parm values.
     * 
     * @param pr <CODE>JobVarResolver</CODE> used to resolve 
     *                          job variables within values.
     */
    public void setPoJobVarResolver(JobVarResolver pr)
    {
        // Only forwards the resolver; the local items get no separate call here.
        super.setPoJobVarResolver(pr);
    }


}
