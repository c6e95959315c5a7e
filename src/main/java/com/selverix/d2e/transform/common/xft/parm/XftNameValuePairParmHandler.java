/*
 * Holds a name/value pair of string parameters, each kept in a PropertyItemString described by a
 * static PropertyInfoString, on top of the generic ParmHandler machinery. Lookups by parameter
 * name match "name" and "value" case-insensitively and hand any other name to the superclass.
 * toWriter emits one element with name and value attributes, followed by whatever the superclass
 * writes. Initialisation, equality, default checks, report output and cloning all handle the two
 * items first and then defer to the superclass for the rest.
 */
package com.selverix.d2e.transform.common.xft.parm;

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

public abstract class XftNameValuePairParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParmHandler.clone");
    private static final WritingTips WRITING_TIPS;
    
    static
    {
        WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    }

    public XftNameValuePairParmHandler()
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

    public void init(boolean usePreferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // The items are set up before the superclass init so they already hold the requested kind
        // of default when it runs.
        privateInit(usePreferredDefaults);
        try
        {
            super.init(usePreferredDefaults);
        } catch(Exception e)
        {
            super.init();
        }
        // A second pass re-applies the items' preferred defaults once the superclass step has run.
        if(usePreferredDefaults)
            privateInit(usePreferredDefaults);
        dc.exit();
    }

    protected void initPreferredDefaults()
    {
        // Only items that support preferred defaults are re-initialised; the others keep their
        // current values, and any exception from the superclass call is ignored.
        if(m_name.handlesPreferredDefaults())
            m_name.init(true);
        if(m_value.handlesPreferredDefaults())
            m_value.init(true);
        try
        {
            super.init(true);
        } catch(Exception e) { }
    }

    private void privateInit(boolean usePreferredDefaults)
    {
        // An item without preferred-default support always gets a plain init, whatever the flag
        // says.
        if(m_name.handlesPreferredDefaults())
            m_name.init(usePreferredDefaults);
        else
            m_name.init();
        if(m_value.handlesPreferredDefaults())
            m_value.init(usePreferredDefaults);
        else
            m_value.init();
    }

    public void setParmByName(String parmName, String value)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if(dc.isEnabled(5))
            dc.log(5, (new StringBuilder()).append("name=").append(parmName).append(" : value=").append(value).toString());
        // Values arriving by name go through parse rather than setValue, so text such as "VALUE"
        // routes to parseValue; unmatched names go to the superclass.
        if(parmName.equalsIgnoreCase("Name"))
            parseName(value);
        else
        if(parmName.equalsIgnoreCase("Value"))
            parseValue(value);
        else
            super.setParmByName(parmName, value);
        dc.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean includeClass, String nodeName)
        throws IOException
    {
        String elementName;
        // Both a null and an empty node name fall back to the default element name
        // "XftNameValuePair".
        if(nodeName == null || nodeName.length() == 0)
            elementName = getParmDefaultNode();
        else
            elementName = nodeName;
        // The writing tips are set before the element is started, so they already apply to its
        // attributes.
        writer.setWritingTips(WRITING_TIPS);
        if(includeClass)
            writer.startElement(elementName, getClass().getName());
        else
            writer.startElement(elementName);
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(elementName);
    }

    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean includeDefaults = writer.wantsDefaults();
        // An attribute is written when the writer wants defaults, when the item is resolvable, or
        // when it differs from its default. The unresolved text is written, so a reference is kept
        // rather than its current value; for example, an unresolvable name left at its default is
        // omitted when defaults are not wanted.
        if(includeDefaults || m_name.isResolvable() || !isNameDefaultValue())
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
        if(includeDefaults || m_value.isResolvable() || !isValueDefaultValue())
            writer.writePrimativeAsAttribute("value", m_value.getUnresolvedValue());
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        boolean includeDefaults = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    public boolean isDefault()
    {
        // The pair counts as default only when both items and the superclass state are all at
        // their defaults.
        if(!isNameDefaultValue())
            return false;
        if(!isValueDefaultValue())
            return false;
        return super.isDefault();
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        // The instanceof check accepts subclasses, so two different subclasses with equal items
        // and equal superclass state compare equal.
        if(!(obj instanceof XftNameValuePairParmHandler))
            return false;
        XftNameValuePairParmHandler o = (XftNameValuePairParmHandler)obj;
        if(!m_name.equals(o.m_name))
            return false;
        if(!m_value.equals(o.m_value))
            return false;
        return super.equals(obj);
    }

    public String toReportString(int indentLevelCnt)
    {
        StringBuffer retval = new StringBuffer();
        return toReportString(indentLevelCnt, retval).toString();
    }

    public StringBuffer toReportString(int indentLevelCnt, StringBuffer retval)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // The name is appended first and a line separator follows; the value comes next, then the
        // superclass text, all in the caller's buffer, which is returned.
        m_name.fillReportBuffer(retval, indentLevelCnt);
        retval.append(LINE_SEPARATOR);
        m_value.fillReportBuffer(retval, indentLevelCnt);
        super.toReportString(indentLevelCnt, retval);
        dc.exit();
        return retval;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        XftNameValuePairParmHandler retval = (XftNameValuePairParmHandler)super.clone();
        // super.clone copies field references, so each item is cloned with the copy as its owner;
        // without this, the clone would share its items with the original.
        retval.m_name = (PropertyItemString)m_name.clone(retval);
        retval.m_value = (PropertyItemString)m_value.clone(retval);
        dc.exit();
        return retval;
    }

    // Property Info for Name

    static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "", StringTypeEnum.ANY, "");

    // Property Name

    protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

    public String getName()
    {
        return m_name.getValue();
    }

    public void setName(String value)
        throws ParmException
    {
        m_name.setValue(value);
    }

    protected void parseName(String value)
        throws ParmException
    {
        m_name.parse(value);
    }

    public boolean isNameDefaultValue()
    {
        return m_name.isDefaultValue();
    }

    // Aliases for "Name"
    
    public String getKey()
    {
        // getKey, getPoKey and getName all read the same name item, and the setters all chain down
        // to setName.
        return getPoKey();
    }

    public void setKey(String value)
        throws ParmException
    {
        setPoKey(value);
    }

    public String getPoKey()
    {
        return getName();
    }

    public void setPoKey(String value)
        throws ParmException
    {
        setName(value);
    }

    // Property Info for Value

    static final PropertyInfoString PROPERTY_INFO_Value = new PropertyInfoString("Value", 0, "", "", StringTypeEnum.ANY, "");

    // Property Value

    protected PropertyItemString m_value = new PropertyItemString(this, PROPERTY_INFO_Value);

    public String getValue()
    {
        return m_value.getValue();
    }

    public void setValue(String value)
        throws ParmException
    {
        m_value.setValue(value);
    }

    protected void parseValue(String value)
        throws ParmException
    {
        m_value.parse(value);
    }

    public boolean isValueDefaultValue()
    {
        return m_value.isDefaultValue();
    }

 
    //
    //  Property Methods
    //

    public Object getParmByName(String parmName)
    {
        Object retval = null;
        // A null string from a matched item also falls through, so the superclass is asked in that
        // case too.
        if(parmName.equalsIgnoreCase("name"))
            retval = ((Object) (m_name.getValueAsString()));
        else
        if(parmName.equalsIgnoreCase("value"))
            retval = ((Object) (m_value.getValueAsString()));
        if(retval == null)
            retval = super.getParmByName(parmName);
        return retval;
    }

    public Object getUnresolvedValueByName(String parmName)
    {
        String retval = null;
        // Unlike getParmByName, there is no superclass fallback here; any other name returns null.
        if(parmName.equalsIgnoreCase("name"))
            retval = m_name.getUnresolvedValue();
        else
        if(parmName.equalsIgnoreCase("value"))
            retval = m_value.getUnresolvedValue();
        return retval;
    }

    // Parameter Information Structure

    public static final XftNameValuePairParmInfo PARM_INFO = new XftNameValuePairParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    // Property Information Structure

    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo retval = null;
        // The same static info objects are listed in PARM_INFO's property array.
        if(parmName.equalsIgnoreCase("name"))
            retval = PROPERTY_INFO_Name;
        else
        if(parmName.equalsIgnoreCase("value"))
            retval = PROPERTY_INFO_Value;
        if(retval == null)
            retval = super.getParmInfoByName(parmName);
        return retval;
    }
    
    public boolean isStandardStyle()
    {
        return true;
    }

    // Subsection methods

    public ParmHandler getParmObjectByName(String name)
    {
        // No sub-objects are defined for the pair, so every lookup goes to the superclass.
        ParmHandler retval = null;
        if(retval == null)
            retval = super.getParmObjectByName(name);
        return retval;
    }

    public void applyParmObjectByName(String name, ParmHandler value)
        throws ParmException
    {
        super.applyParmObjectByName(name, value);
    }
    
    public String getParmDefaultNode()
    {
        return "XftNameValuePair";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }

}
