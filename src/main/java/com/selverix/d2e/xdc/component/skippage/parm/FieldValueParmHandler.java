/*
 * Holds two string properties, a field name and a value to match, and connects them to the generic
 * parm framework inherited from ParmHandler. Each property is a PropertyItemString tied to this
 * handler and described by a static PropertyInfoString. Parsing, lookup, default checks, equality,
 * reporting and cloning handle "name" and "value" first and pass everything else to the
 * superclass. Writing opens one element, writes the two properties as attributes followed by the
 * inherited ones, and then closes the element. Initialization resets both items before the
 * superclass runs, and again after it when preferred defaults are requested.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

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
 * Parm handler for 'FieldValue' parms.
 */
public abstract class FieldValueParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{

    /**
     * Debug contexts are looked up once for the class. Each method below calls entry on arrival
     * and exit before returning, and setParmByName logs its arguments only when level 5 is
     * enabled.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParmHandler.clone");

    /**
     * Set on the writer just before the element is opened, so the attributes of this element use
     * the many-lines layout.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Instance field initializers run before this body, so m_name and m_value already exist when
     * privateInit resets them to their ordinary defaults.
     */
    public FieldValueParmHandler()
    {
        privateInit(false);
    }

    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Both items are reset first, and then the superclass is initialized. If the superclass throws
     * any Exception, plain init is used so the handler still ends up initialized. When
     * preferredDefault is true, the items are reset a second time after the superclass call, so
     * they end with their preferred defaults whatever that call did to them.
     */
    public void init(boolean preferredDefault)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefault);
        try
        {
            super.init(preferredDefault);
        }
        catch(Exception e)
        {
            super.init();
        }

        if(preferredDefault)
            privateInit(preferredDefault);
        dc.exit();
    }

    /**
     * Unlike privateInit, an item that does not handle preferred defaults is left untouched here
     * rather than reset with plain init. Any failure from the superclass is ignored.
     */
    protected void initPreferredDefaults()
    {
        if(m_name.handlesPreferredDefaults())
            m_name.init(true);
        if(m_value.handlesPreferredDefaults())
            m_value.init(true);
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * The flag reaches only items that report they handle preferred defaults. For the others it is
     * ignored and they get a plain init.
     */
    private void privateInit(boolean preferredDefault)
    {
        if(m_name.handlesPreferredDefaults())
            m_name.init(preferredDefault);
        else
            m_name.init();

        if(m_value.handlesPreferredDefaults())
            m_value.init(preferredDefault);
        else
            m_value.init();
    }

    public void setParmByName(String name, String value)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        if(dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);

        // Names are matched ignoring case, so "NAME" and "name" both parse into m_name. Any other
        // name goes to the superclass, which decides how to treat it.
        if(name.equalsIgnoreCase("Name"))
            parseName(value);
        else
        if(name.equalsIgnoreCase("Value"))
            parseValue(value);
        else
            super.setParmByName(name, value);
        dc.exit();
    }


    /**
     * A null or empty nodeName falls back to getParmDefaultNode, which is "FieldValue". With
     * writeClass set, the runtime class name is also passed to startElement. Attributes are
     * written before child objects, and the element is closed with the same name it was opened
     * with.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClass, String nodeName)
        throws IOException
    {
        String elementName = nodeName;
        if(elementName == null || elementName.length() == 0)
            elementName = getParmDefaultNode();

        writer.setWritingTips(WRITING_TIPS);
        if(writeClass)
            writer.startElement(elementName, getClass().getName());
        else
            writer.startElement(elementName);

        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(elementName);
    }

    /**
     * Each attribute is written when the writer wants defaults, when the item is resolvable, or
     * when the item is not at its default. For example, a writer that does not want defaults, with
     * name set and value still at a non-resolvable default, gets only the name attribute. The
     * unresolved form is the one written.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean includeDefaults = writer.wantsDefaults();

        if(
            includeDefaults
            || m_name.isResolvable()
            || !isNameDefaultValue()
        ){
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
        }
        if(
            includeDefaults
            || m_value.isResolvable()
            || !isValueDefaultValue()
        ){
            writer.writePrimativeAsAttribute("value", m_value.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }

    /**
     * No object-valued properties exist here, so only the superclass writes child elements.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {

        boolean includeDefaultObjects = writer.wantsDefaultObjects();

        super.writeObjects(writer);
    }


    /**
     * True only when both items are at their defaults and the superclass also reports default.
     */
    public boolean isDefault()
    {
        if(!isNameDefaultValue())
            return false;
        if(!isValueDefaultValue())
            return false;

        return super.isDefault();
    }

    /**
     * Accepts any FieldValueParmHandler subclass. The two items are compared with their own equals
     * before the superclass comparison.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        if(!(o instanceof FieldValueParmHandler))
            return false;

        FieldValueParmHandler op = (FieldValueParmHandler)o;

        if(!m_name.equals(op.m_name))
            return false;
        if(!m_value.equals(op.m_value))
            return false;

        return super.equals(o);
    }

    public String toReportString(int indentLevel)
    {
        StringBuffer sb = toReportString(indentLevel, new StringBuffer());
        return sb.toString();
    }

    /**
     * Appends the name report, a line separator, the value report and then the superclass report
     * to the caller's buffer, and returns that same buffer. The one-argument form wraps a fresh
     * buffer.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_name.fillReportBuffer(sb, indentLevel);
        sb.append(LINE_SEPARATOR);
        m_value.fillReportBuffer(sb, indentLevel);
        super.toReportString(indentLevel, sb);

        dc.exit();
        return sb;
    }

    /**
     * After the superclass copy, both items are replaced by clones made with the copy passed in.
     * This keeps the copy from holding the original's PropertyItemString objects.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        FieldValueParmHandler o = (FieldValueParmHandler)super.clone();
        o.m_name = (PropertyItemString)m_name.clone(o);
        o.m_value = (PropertyItemString)m_value.clone(o);

        dc.exit();
        return o;
    }

//------------------------------------------------------------------------------------------------
// name
//------------------------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_Name =
        new PropertyInfoString(
            "Name"
            , 0
            , ""
            , "Name of the field. The Field name must match (case-sensitive) to one defined in the XFT Component."
            , StringTypeEnum.ANY
            , ""
        );

    /**
     * Created during field initialization with this handler and its descriptor. Every name
     * accessor below reads or writes through this item.
     */
    protected PropertyItemString m_name =
        new PropertyItemString(
            this
            , PROPERTY_INFO_Name
        );

    /**
     * Name of the field. The Field name must match (case-sensitive) to one defined in the XFT Component.
     */
    public String getName()
    {
        return m_name.getValue();
    }

    /**
     * Sets name.
     * @see #getName()
     */
    public void setName(String newValue)
        throws ParmException
    {
        m_name.setValue(newValue);
    }

    protected void parseName(String newValue)
        throws ParmException
    {
        // Used by setParmByName for text read from a parm source. setName goes through setValue
        // instead, and both can throw ParmException.
        m_name.parse(newValue);
    }

    public boolean isNameDefaultValue()
    {
        // Checked by writePrimatives to decide whether to emit the attribute, and by isDefault.
        return m_name.isDefaultValue();
    }

//------------------------------------------------------------------------------------------------
// value
//------------------------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_Value =
        new PropertyInfoString(
            "Value"
            , 0
            , ""
            , "Value in the field to match. This is a case-sensitive match."
            , StringTypeEnum.ANY
            , ""
        );

    /**
     * Created in the same way as m_name, with its own descriptor.
     */
    protected PropertyItemString m_value =
        new PropertyItemString(
            this
            , PROPERTY_INFO_Value
        );

    /**
     * Value in the field to match. This is a case-sensitive match.
     */
    public String getValue()
    {
        return m_value.getValue();
    }

    /**
     * Sets value.
     * @see #getValue()
     */
    public void setValue(String newValue)
        throws ParmException
    {
        m_value.setValue(newValue);
    }

    protected void parseValue(String newValue)
        throws ParmException
    {
        // Used by setParmByName. setValue goes through the item's setValue instead.
        m_value.parse(newValue);
    }

    public boolean isValueDefaultValue()
    {
        return m_value.isDefaultValue();
    }



    /**
     * Matches case-insensitively and returns the string form. If a matched item yields null, the
     * lookup still falls through to the superclass, as an unmatched name does.
     */
    public Object getParmByName(String name)
    {
        Object obj = null;

        if(name.equalsIgnoreCase("name"))
            obj = m_name.getValueAsString();
        else
        if(name.equalsIgnoreCase("value"))
            obj = m_value.getValueAsString();

        if(obj == null)
            obj = super.getParmByName(name);
        return obj;
    }

    /**
     * Returns the raw unresolved text for "name" or "value", and null for any other name.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object obj = null;

        if(name.equalsIgnoreCase("name"))
            obj = m_name.getUnresolvedValue();
        else
        if(name.equalsIgnoreCase("value"))
            obj = m_value.getUnresolvedValue();

        return obj;
    }

        /**
         * A single shared descriptor that lists the name and value property infos, returned by
         * getParmInfo.
         */
        public static final FieldValueParmInfo PARM_INFO = new FieldValueParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Case-insensitive lookup of the two static descriptors. Any other name is resolved by the
     * superclass.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;
        if(name.equalsIgnoreCase("name"))
            info = PROPERTY_INFO_Name;
        else
        if(name.equalsIgnoreCase("value"))
            info = PROPERTY_INFO_Value;
        if(info == null)
            info = super.getParmInfoByName(name);
        return info;
    }

    public boolean isStandardStyle()
    {
        return true;
    }


    /**
     * This handler has no child-parm properties, so every lookup is answered by the superclass.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler handler = null;

        if(handler == null)
            handler = super.getParmObjectByName(name);

        return handler;
    }

    public void applyParmObjectByName(
        String name,
        ParmHandler subParm
    )
        throws ParmException
    {

        super.applyParmObjectByName(name, subParm);
    }

    /**
     * Element name used by toWriter when no node name is given.
     */
    public String getParmDefaultNode()
    {
        return "FieldValue";
    }

    /**
     * There are no child parms here, so the resolver is handed only to the superclass.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }

}
