/*
 * Holds the six typed settings of a locator offset (a locator name, four int edge offsets and a
 * process order), each kept in a PropertyItem bound to a static PropertyInfo. Values come in by
 * name through setParmByName, which matches names case-insensitively and routes the text to a
 * parse method, or through the typed setters. They go out through the getters, the by-name
 * lookups, XML writing (toWriter, then writePrimatives, then writeObjects) and report strings.
 * Each by-name method checks its own six names first and passes every other name to ParmHandler.
 * isDefault, equals, clone and the report build on the superclass versions after covering the six
 * items.
 */
package com.selverix.d2e.transform.common.xft.parm;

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
 * This is the Handler for XftLocatorOffset
 * 
 * @see com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParm
 *  
 */
public abstract class XftLocatorOffsetParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    //
    //
    //
    //
    // Class Constants   
    //
    //
    
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParmHandler.init");
    /**
     * One DebugContext per traced method, created once for the class and shared by all instances;
     * both init overloads log through m_dcInit.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParmHandler.clone");
    
    //
    //
    // Class Methods
    //
    //
    
    /**
     * Constructs the ParmHandler.
     */
    public XftLocatorOffsetParmHandler()
    {
        // By the time super() returns, Java has run the field initializers, so the six items exist
        // when privateInit resets them.
        super();
        // false leaves the items on their plain defaults.
        privateInit(false);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // The items are reset before the superclass resets its own state.
        privateInit(false);
        super.init();
        dc.exit();
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Items that handle preferred defaults get init(preferredDefaults); the rest get plain
        // init().
        privateInit(preferredDefaults);
        try
        {
            // If the superclass cannot apply preferred defaults and throws, the exception is
            // swallowed and plain init() runs instead, so this method never fails because of the
            // superclass.
            super.init(preferredDefaults);
        }
        catch (Exception ex)
        {
            super.init();
        }
        // privateInit runs a second time after the superclass, so the items' preferred defaults
        // are the last values applied, whatever the superclass init did to them.
        if (preferredDefaults == true) privateInit(preferredDefaults);
        dc.exit();
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.IHasPreferredDefaults#initPreferredDefaults()
     */
    protected void initPreferredDefaults()
    {
        // Unlike privateInit, items that do not handle preferred defaults are left as they are
        // here rather than reset with init().
        if (m_locatorName.handlesPreferredDefaults() == true) m_locatorName.init(true);
        if (m_offsetTop.handlesPreferredDefaults() == true) m_offsetTop.init(true);
        if (m_offsetLeft.handlesPreferredDefaults() == true) m_offsetLeft.init(true);
        if (m_offsetRight.handlesPreferredDefaults() == true) m_offsetRight.init(true);
        if (m_offsetBottom.handlesPreferredDefaults() == true) m_offsetBottom.init(true);
        if (m_processOrder.handlesPreferredDefaults() == true) m_processOrder.init(true);
        try
        {
            // Any exception from the superclass's preferred init is dropped, so this method leaves
            // the items set even when the superclass fails.
            super.init(true);
        }
        catch (Exception ex)
        {
            // ignore
        }
    }

    /**
     * Initializes the private members.
     */
    private void privateInit(boolean preferredDefaults)
    {
        // For each item, the preferredDefaults flag is passed on only if the item handles
        // preferred defaults; otherwise the item gets plain init(), so with true those items still
        // end on their plain defaults.
        if (m_locatorName.handlesPreferredDefaults() == true) 
        {
            m_locatorName.init(preferredDefaults);
        }
        else
        {
            m_locatorName.init();
        }
        if (m_offsetTop.handlesPreferredDefaults() == true) 
        {
            m_offsetTop.init(preferredDefaults);
        }
        else
        {
            m_offsetTop.init();
        }
        if (m_offsetLeft.handlesPreferredDefaults() == true) 
        {
            m_offsetLeft.init(preferredDefaults);
        }
        else
        {
            m_offsetLeft.init();
        }
        if (m_offsetRight.handlesPreferredDefaults() == true) 
        {
            m_offsetRight.init(preferredDefaults);
        }
        else
        {
            m_offsetRight.init();
        }
        if (m_offsetBottom.handlesPreferredDefaults() == true) 
        {
            m_offsetBottom.init(preferredDefaults);
        }
        else
        {
            m_offsetBottom.init();
        }
        if (m_processOrder.handlesPreferredDefaults() == true) 
        {
            m_processOrder.init(preferredDefaults);
        }
        else
        {
            m_processOrder.init();
        }
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The level check skips building the name/value string when level 5 tracing is off.
        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);

        // Names match case-insensitively, so "LocatorName", "locatorName" and "LOCATORNAME" all
        // reach parseLocatorName with the raw text.
        if (name.equalsIgnoreCase("LocatorName") == true)
        {
            parseLocatorName(value);
        }
        else if (name.equalsIgnoreCase("OffsetTop") == true)
        {
            parseOffsetTop(value);
        }
        else if (name.equalsIgnoreCase("OffsetLeft") == true)
        {
            parseOffsetLeft(value);
        }
        else if (name.equalsIgnoreCase("OffsetRight") == true)
        {
            parseOffsetRight(value);
        }
        else if (name.equalsIgnoreCase("OffsetBottom") == true)
        {
            parseOffsetBottom(value);
        }
        else if (name.equalsIgnoreCase("ProcessOrder") == true)
        {
            parseProcessOrder(value);
        }
        else
        {
            // Any name other than the six goes to the superclass, which handles it or throws
            // ParmException.
            super.setParmByName(name, value);
        }
        dc.exit();
    }
    
    //
    //
    // Xml Methods
    //
    //
    
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    /**
     * Writes one element: it sets ATTS_ON_MANY_LINES on the writer, opens the element, writes the
     * six settings as attributes and then any object children, and closes it with the same name it
     * opened.
     */
    public void toWriter(IParmObjectWriter ustout, boolean writeClassName, String nodeName) throws IOException
    {
        String localNodeName;
        // A null or empty nodeName falls back to "XftLocatorOffset"; with writeClassName the element also records
        // the concrete class name, so a reader can rebuild the subclass.
        if ((nodeName == null) || (nodeName.length() == 0))
        {
            localNodeName = getParmDefaultNode();
        }
        else
        {
            localNodeName = nodeName;
        }
        ustout.setWritingTips(WRITING_TIPS);
        if (writeClassName == true)
        {
            ustout.startElement(localNodeName, this.getClass().getName());
        }
        else
        {
            ustout.startElement(localNodeName);
        }
        
        writePrimatives(ustout);
        writeObjects(ustout);
        
        ustout.endElement(localNodeName);
    }
    
    /**
     * Write the primative properties to thier Xml form.
     */
    protected void writePrimatives(IParmObjectWriter ustout) throws IOException
    {
        // An attribute is written if the writer wants defaults, if the item reports it is
        // resolvable, or if its value differs from the default. For example, with wd false, an
        // offsetTop of 0 (the default "0") is left out, while 12 is written as offsetTop="12". The
        // text written is getUnresolvedValue, not the typed value.
        boolean wd = ustout.wantsDefaults();
        if ((wd == true) || (m_locatorName.isResolvable() == true) || (isLocatorNameDefaultValue() == false))
        {
            ustout.writePrimativeAsAttribute("locatorName", m_locatorName.getUnresolvedValue());
        }
        if ((wd == true) || (m_offsetTop.isResolvable() == true) || (isOffsetTopDefaultValue() == false))
        {
            ustout.writePrimativeAsAttribute("offsetTop", m_offsetTop.getUnresolvedValue());
        }
        if ((wd == true) || (m_offsetLeft.isResolvable() == true) || (isOffsetLeftDefaultValue() == false))
        {
            ustout.writePrimativeAsAttribute("offsetLeft", m_offsetLeft.getUnresolvedValue());
        }
        if ((wd == true) || (m_offsetRight.isResolvable() == true) || (isOffsetRightDefaultValue() == false))
        {
            ustout.writePrimativeAsAttribute("offsetRight", m_offsetRight.getUnresolvedValue());
        }
        if ((wd == true) || (m_offsetBottom.isResolvable() == true) || (isOffsetBottomDefaultValue() == false))
        {
            ustout.writePrimativeAsAttribute("offsetBottom", m_offsetBottom.getUnresolvedValue());
        }
        if ((wd == true) || (m_processOrder.isResolvable() == true) || (isProcessOrderDefaultValue() == false))
        {
            ustout.writePrimativeAsAttribute("processOrder", m_processOrder.getUnresolvedValue());
        }
        // The superclass's attributes follow these six in the same element.
        super.writePrimatives(ustout);
    }

    /**
     * Write the object properties to thier Xml form.
     */
    protected void writeObjects(IParmObjectWriter ustout) throws IOException
    {
        ustout.wantsDefaultObjects();
        // This class adds no object properties, so only the superclass writes children.
        super.writeObjects(ustout);
    }


    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#isDefault()
     */
    public boolean isDefault()
    {
        // Returns at the first setting that is not at its default; the superclass is checked only
        // when all six are at their defaults.
        if (isLocatorNameDefaultValue() == false) return false;
        if (isOffsetTopDefaultValue() == false) return false;
        if (isOffsetLeftDefaultValue() == false) return false;
        if (isOffsetRightDefaultValue() == false) return false;
        if (isOffsetBottomDefaultValue() == false) return false;
        if (isProcessOrderDefaultValue() == false) return false;
        return super.isDefault();
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        // instanceof accepts any subclass, so two different subclasses with equal items and equal
        // superclass state compare equal.
        if (obj instanceof XftLocatorOffsetParmHandler == false) return false;
        XftLocatorOffsetParmHandler friendParam = (XftLocatorOffsetParmHandler)obj;
        
        // Items are compared in declaration order, and the first mismatch returns false.
        if (m_locatorName.equals(friendParam.m_locatorName) == false) return false;
        if (m_offsetTop.equals(friendParam.m_offsetTop) == false) return false;
        if (m_offsetLeft.equals(friendParam.m_offsetLeft) == false) return false;
        if (m_offsetRight.equals(friendParam.m_offsetRight) == false) return false;
        if (m_offsetBottom.equals(friendParam.m_offsetBottom) == false) return false;
        if (m_processOrder.equals(friendParam.m_processOrder) == false) return false;
        return super.equals(obj);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#toReportString(int)
     */
    public String toReportString(int offset)
    {
        // Builds into a new buffer and returns its text.
        return toReportString(offset, new StringBuffer()).toString();
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer)
     */
    public StringBuffer toReportString(int offset, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // Each item writes at the given offset, with a LINE_SEPARATOR between items, in the order
        // LocatorName, OffsetTop, OffsetLeft, OffsetRight, OffsetBottom, ProcessOrder.
        m_locatorName.fillReportBuffer(sb, offset);
        sb.append(LINE_SEPARATOR);
        m_offsetTop.fillReportBuffer(sb, offset);
        sb.append(LINE_SEPARATOR);
        m_offsetLeft.fillReportBuffer(sb, offset);
        sb.append(LINE_SEPARATOR);
        m_offsetRight.fillReportBuffer(sb, offset);
        sb.append(LINE_SEPARATOR);
        m_offsetBottom.fillReportBuffer(sb, offset);
        sb.append(LINE_SEPARATOR);
        m_processOrder.fillReportBuffer(sb, offset);
        // The superclass appends straight after ProcessOrder; no separator is added here before
        // its output.
        super.toReportString(offset, sb);
        dc.exit();
        return sb;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // The superclass copy still carries references to this instance's six items, and the lines
        // below replace each of them.
        XftLocatorOffsetParmHandler newClass = (XftLocatorOffsetParmHandler)super.clone();
        // Each item is cloned with the new handler as its owner, just as the field initializers
        // pass this, so changes to the copy's settings do not reach this instance's items.
        newClass.m_locatorName = (PropertyItemString)m_locatorName.clone(newClass);
        newClass.m_offsetTop = (PropertyItemInt)m_offsetTop.clone(newClass);
        newClass.m_offsetLeft = (PropertyItemInt)m_offsetLeft.clone(newClass);
        newClass.m_offsetRight = (PropertyItemInt)m_offsetRight.clone(newClass);
        newClass.m_offsetBottom = (PropertyItemInt)m_offsetBottom.clone(newClass);
        newClass.m_processOrder = (PropertyItemInt)m_processOrder.clone(newClass);
        dc.exit();
        return newClass;
    }
    
    //
    //
    //   LocatorName Property
    //
    //
    
    // The property's info.
    static final PropertyInfoString PROPERTY_INFO_LocatorName =
        new PropertyInfoString(
                "LocatorName"
                , 0
                , ""
                , "The Name of the Locator to use"
                , StringTypeEnum.ANY
                , "");

    // The property's item.
    protected PropertyItemString m_locatorName = new PropertyItemString(this, PROPERTY_INFO_LocatorName);

    // Get property value.
    public String getLocatorName()
    {
        // Returns the typed value held by the string item. PROPERTY_INFO_LocatorName gives
        // StringTypeEnum.ANY, so no particular string form is required by that info.
        return m_locatorName.getValue();
    }
    
    // Set property value.
    public void setLocatorName(String locatorName) throws ParmException
    {
        // The item does the checking, and any ParmException it throws propagates to the caller.
        m_locatorName.setValue(locatorName);
    }

    // Xml parse property value.
    protected void parseLocatorName(String locatorNameAttribute) throws ParmException
    {
        // Takes attribute text, as passed from setParmByName, and lets the item convert it.
        m_locatorName.parse(locatorNameAttribute);
    }

    // Compare property value against it's default.
    public boolean isLocatorNameDefaultValue()
    {
        // Used by isDefault and writePrimatives to decide whether this setting counts as changed.
        return m_locatorName.isDefaultValue();
    }
    
    
    //
    //
    //   OffsetTop Property
    //
    //
    
    // The property's info.
    static final PropertyInfoInt PROPERTY_INFO_OffsetTop =
        new PropertyInfoInt(
                "OffsetTop"
                , 0
                , "0"
                , "The number of Xif Points to alter the Top Position of the passed Rectangle from the found locators Top baseline point."
                , 0
                , Integer.MIN_VALUE
                , Integer.MAX_VALUE
                , "0"
                , 0);

    // The property's item.
    protected PropertyItemInt m_offsetTop = new PropertyItemInt(this, PROPERTY_INFO_OffsetTop);

    // Get property value.
    public int getOffsetTop()
    {
        // OffsetTop's info sets bounds of Integer.MIN_VALUE and Integer.MAX_VALUE, so every int,
        // negative included, falls in range; its default text is "0".
        return m_offsetTop.getValue();
    }
    
    // Set property value.
    public void setOffsetTop(int offsetTop) throws ParmException
    {
        m_offsetTop.setValue(offsetTop);
    }

    // Xml parse property value.
    protected void parseOffsetTop(String offsetTopAttribute) throws ParmException
    {
        // The item converts the text to an int; text it cannot convert surfaces as a
        // ParmException.
        m_offsetTop.parse(offsetTopAttribute);
    }

    // Compare property value against it's default.
    public boolean isOffsetTopDefaultValue()
    {
        return m_offsetTop.isDefaultValue();
    }
    
    
    //
    //
    //   OffsetLeft Property
    //
    //
    
    // The property's info.
    static final PropertyInfoInt PROPERTY_INFO_OffsetLeft =
        new PropertyInfoInt(
                "OffsetLeft"
                , 0
                , "0"
                , "The number of Xif Points to alter the Left Position of the passed Rectangle from the found locators Left baseline point."
                , 0
                , Integer.MIN_VALUE
                , Integer.MAX_VALUE
                , "0"
                , 0);

    // The property's item.
    protected PropertyItemInt m_offsetLeft = new PropertyItemInt(this, PROPERTY_INFO_OffsetLeft);

    // Get property value.
    public int getOffsetLeft()
    {
        // OffsetLeft has the same bounds and "0" default as OffsetTop.
        return m_offsetLeft.getValue();
    }
    
    // Set property value.
    public void setOffsetLeft(int offsetLeft) throws ParmException
    {
        m_offsetLeft.setValue(offsetLeft);
    }

    // Xml parse property value.
    protected void parseOffsetLeft(String offsetLeftAttribute) throws ParmException
    {
        m_offsetLeft.parse(offsetLeftAttribute);
    }

    // Compare property value against it's default.
    public boolean isOffsetLeftDefaultValue()
    {
        return m_offsetLeft.isDefaultValue();
    }
    
    
    //
    //
    //   OffsetRight Property
    //
    //
    
    // The property's info.
    static final PropertyInfoInt PROPERTY_INFO_OffsetRight =
        new PropertyInfoInt(
                "OffsetRight"
                , 0
                , "0"
                , "The number of Xif Points to alter the Right Position (Left+Width) of the passed Rectangle from the found locators Left baseline point."
                , 0
                , Integer.MIN_VALUE
                , Integer.MAX_VALUE
                , "0"
                , 0);

    // The property's item.
    protected PropertyItemInt m_offsetRight = new PropertyItemInt(this, PROPERTY_INFO_OffsetRight);

    // Get property value.
    public int getOffsetRight()
    {
        // OffsetRight has the same bounds and "0" default as OffsetTop.
        return m_offsetRight.getValue();
    }
    
    // Set property value.
    public void setOffsetRight(int offsetRight) throws ParmException
    {
        m_offsetRight.setValue(offsetRight);
    }

    // Xml parse property value.
    protected void parseOffsetRight(String offsetRightAttribute) throws ParmException
    {
        m_offsetRight.parse(offsetRightAttribute);
    }

    // Compare property value against it's default.
    public boolean isOffsetRightDefaultValue()
    {
        return m_offsetRight.isDefaultValue();
    }
    
    
    //
    //
    //   OffsetBottom Property
    //
    //
    
    // The property's info.
    static final PropertyInfoInt PROPERTY_INFO_OffsetBottom =
        new PropertyInfoInt(
                "OffsetBottom"
                , 0
                , "0"
                , "The number of Xif Points to alter the Bottom Position (Top+Height) of the passed Rectangle from the found locators Top baseline point."
                , 0
                , Integer.MIN_VALUE
                , Integer.MAX_VALUE
                , "0"
                , 0);

    // The property's item.
    protected PropertyItemInt m_offsetBottom = new PropertyItemInt(this, PROPERTY_INFO_OffsetBottom);

    // Get property value.
    public int getOffsetBottom()
    {
        // OffsetBottom has the same bounds and "0" default as OffsetTop.
        return m_offsetBottom.getValue();
    }
    
    // Set property value.
    public void setOffsetBottom(int offsetBottom) throws ParmException
    {
        m_offsetBottom.setValue(offsetBottom);
    }

    // Xml parse property value.
    protected void parseOffsetBottom(String offsetBottomAttribute) throws ParmException
    {
        m_offsetBottom.parse(offsetBottomAttribute);
    }

    // Compare property value against it's default.
    public boolean isOffsetBottomDefaultValue()
    {
        return m_offsetBottom.isDefaultValue();
    }
    
    
    //
    //
    //   ProcessOrder Property
    //
    //
    
    // The property's info.
    static final PropertyInfoInt PROPERTY_INFO_ProcessOrder =
        new PropertyInfoInt(
                "ProcessOrder"
                , 0
                , "0"
                , "The execution order of this Offset, will be executed in ascending order.."
                , 0
                , 0
                , Integer.MAX_VALUE
                , "0"
                , 0);

    // The property's item.
    protected PropertyItemInt m_processOrder = new PropertyItemInt(this, PROPERTY_INFO_ProcessOrder);

    // Get property value.
    public int getProcessOrder()
    {
        // ProcessOrder's info uses 0 as the lower bound instead of Integer.MIN_VALUE, so unlike
        // the offsets, negative orders lie outside its range.
        return m_processOrder.getValue();
    }
    
    // Set property value.
    public void setProcessOrder(int processOrder) throws ParmException
    {
        m_processOrder.setValue(processOrder);
    }

    // Xml parse property value.
    protected void parseProcessOrder(String processOrderAttribute) throws ParmException
    {
        m_processOrder.parse(processOrderAttribute);
    }

    // Compare property value against it's default.
    public boolean isProcessOrderDefaultValue()
    {
        return m_processOrder.isDefaultValue();
    }
    
    
    // 
    //
    // Generic Property getter/setters.
    //
    //

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmByName(java.lang.String)
     */
    public Object getParmByName(String parmName)
    {
        // Returns each of the six as text from getValueAsString, so an OffsetTop of 12 comes back
        // as the String "12", not an Integer.
        Object parmValue = null;

        if (parmName.equalsIgnoreCase("locatorName") == true)
        {
            parmValue = (Object)m_locatorName.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("offsetTop") == true)
        {
            parmValue = (Object)m_offsetTop.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("offsetLeft") == true)
        {
            parmValue = (Object)m_offsetLeft.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("offsetRight") == true)
        {
            parmValue = (Object)m_offsetRight.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("offsetBottom") == true)
        {
            parmValue = (Object)m_offsetBottom.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("processOrder") == true)
        {
            parmValue = (Object)m_processOrder.getValueAsString();
        }
        
        // Any name not matched above, and any matched item whose text is null, falls through to
        // the superclass lookup.
        if (parmValue == null) parmValue = super.getParmByName(parmName);
        return parmValue;
    }
    
    public Object getUnresolvedValueByName(String parmName)
    {
        // Unlike getParmByName, there is no superclass fallback: any name other than the six
        // returns null.
        String parmValue = null;

        if (parmName.equalsIgnoreCase("locatorName") == true)
        {
            parmValue = m_locatorName.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("offsetTop") == true)
        {
            parmValue = m_offsetTop.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("offsetLeft") == true)
        {
            parmValue = m_offsetLeft.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("offsetRight") == true)
        {
            parmValue = m_offsetRight.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("offsetBottom") == true)
        {
            parmValue = m_offsetBottom.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("processOrder") == true)
        {
            parmValue = m_processOrder.getUnresolvedValue();
        }
        
        return parmValue;
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmInfo()
     */
    public static final XftLocatorOffsetParmInfo PARM_INFO = new XftLocatorOffsetParmInfo();
    /**
     * PARM_INFO is declared after every PROPERTY_INFO_ field, and creating it runs
     * XftLocatorOffsetParmInfo's static array, which reads those fields. If this class initializes
     * first and PARM_INFO were moved above them, that array would hold nulls. One instance is
     * shared by every handler.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmInfoByName(java.lang.String)
     */
    public PropertyInfo getParmInfoByName(String propertyName)
    {
        PropertyInfo info = null;

        // Matching is case-insensitive and returns the shared static info objects, not copies.
        if (propertyName.equalsIgnoreCase("locatorName") == true)
        {
            info = PROPERTY_INFO_LocatorName;
        }
        else if (propertyName.equalsIgnoreCase("offsetTop") == true)
        {
            info = PROPERTY_INFO_OffsetTop;
        }
        else if (propertyName.equalsIgnoreCase("offsetLeft") == true)
        {
            info = PROPERTY_INFO_OffsetLeft;
        }
        else if (propertyName.equalsIgnoreCase("offsetRight") == true)
        {
            info = PROPERTY_INFO_OffsetRight;
        }
        else if (propertyName.equalsIgnoreCase("offsetBottom") == true)
        {
            info = PROPERTY_INFO_OffsetBottom;
        }
        else if (propertyName.equalsIgnoreCase("processOrder") == true)
        {
            info = PROPERTY_INFO_ProcessOrder;
        }
        
        // Names other than the six are looked up in the superclass.
        if (info == null) info = super.getParmInfoByName(propertyName);
        return info;
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#isStandardStyle()
     */
    public boolean isStandardStyle()
    {
        return true;
    }


    /**
     * Gets a particular property out of the class by its name.
     *
     * @param parmName The name of the parameter
     *
     * @return A ParmHandler for the Property.
     */
    public ParmHandler getParmObjectByName(String parmName)
    {
        // No object-valued properties are declared here, so every lookup goes to the superclass.
        ParmHandler parmValue = null;
        if (parmValue == null) parmValue = super.getParmObjectByName(parmName);
        return parmValue;
    }

    /**
     * Sets a particular property object into the class by its name.
     *
     * @param parmName The name of the property
     * @param parmValue The property value.
     *
     * @throws ParmException Thrown for various parsing errors.
     */
    public void applyParmObjectByName(String parmName, ParmHandler parmValue) throws ParmException
    {
        // As with getParmObjectByName, only the superclass holds object properties.
        super.applyParmObjectByName(parmName, parmValue);
    }
    
    /**
     * Returns the default XML node name. Normally returns the 
     * class name without a preceeding package names.
     *
     * @return The default XML node name.
     */
    public String getParmDefaultNode()
    {
        // toWriter uses this name when no node name is given.
        return "XftLocatorOffset";
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#setPoJobVarResolver(com.selverix.framework.util.JobVarResolver)
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        // Only the superclass keeps the resolver; the six items here add nothing to it.
        super.setPoJobVarResolver(jobVarResolver);
    }
   
}
