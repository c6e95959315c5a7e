package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class DeviceNColorParmHandler extends ParmHandler implements IHasPreferredDefaults 
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParmHandler.clone");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Sets both property items to their plain, non-preferred defaults at construction; the field
     * initializers for m_replaceShadeColor and m_shadeColor have already run by this point, so
     * neither is null here.
     */
    public DeviceNColorParmHandler()
    {
        // Init the PropertyItems.
        this.privateInit(false);

    }

    /**
     * Initialize both the property item values AND the actual object member values.
     */
    public void init()
    {
        m_dcInit.entry();
        // Items are reset before the base so this class's properties hold plain defaults
        // regardless of what the base init does.
        this.privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * Initialize both the property item values AND the actual object member values
     * with default preferred values.
     * @param preferredSettings - indicate whether or not preferred settings are desired.
     */
    public void init(boolean preferredSettings)
    {
        m_dcInit.entry();
        this.privateInit(preferredSettings);

        // Any exception from the preferred-defaults base init falls back to the plain base init,
        // so the base is always initialized once on this path.
        try {
            // First initialize the base with all preferred values.
            super.init(preferredSettings);
        }
        catch (Exception ex) {
            // OK, if the base class doesn't support preferred defaults - but still
            // need to initialize the base though.
            super.init();
        }

        // Item init runs a second time after the base so that preferred defaults that depend on
        // base values set just above are applied last; with false the first pass is enough.
        if (preferredSettings == true)
        {
            // Use default dependent property values if preferred is desired.
            this.privateInit(preferredSettings);
        }
        m_dcInit.exit();
    }

    /**
     * Use this method if you can guarantee that the preferred defaults have
     * already been set.
     */
    protected void initPreferredDefaults()
    {
        // Unlike privateInit, items that do not handle preferred defaults are left untouched here
        // rather than reset to plain defaults.
        if (m_replaceShadeColor.handlesPreferredDefaults()) {
            m_replaceShadeColor.init(true);
        }
        if (m_shadeColor.handlesPreferredDefaults()) {
            m_shadeColor.init(true);
        }
        // A failing base preferred init is swallowed with no fallback, so the base keeps whatever
        // values it already had.
        try {
            // First initialize the base with all preferred values.
            super.init(true);
        }
        catch (Exception ex) {
            // Ignored if the base class doesn't support preferred defaults.
        }
    }

    /**
     * Initialize all PropertyItem values with the appropriate default values.
     * @param preferredSettings true if the preferred defaults are desired.
     */
    private void privateInit(boolean preferredSettings)
    {
        // Each item gets preferred-aware init only when it reports support for it; otherwise the
        // flag is ignored and the plain default is used.
        if (m_replaceShadeColor.handlesPreferredDefaults()) {
            m_replaceShadeColor.init(preferredSettings);
        }
        else {
            m_replaceShadeColor.init();
        }
        if (m_shadeColor.handlesPreferredDefaults()) {
            m_shadeColor.init(preferredSettings);
        }
        else {
            m_shadeColor.init();
        }
    }

    /**
     * Set a Parm using a given Parm Name.
     * Note: This method does NOT use reflection.
     * @param  parmName Id of parm.
     * @param  attrValue String to parse.
     * @exception ParmException
     */
    public void setParmByName(String parmName, String attrValue) throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + parmName + " : value=" + attrValue);
        }

        // Names match case-insensitively, so "shadecolor" and "SHADECOLOR" both reach the
        // ShadeColor item; unknown names go to the base, which decides whether to reject them.
        if (parmName.equalsIgnoreCase("ReplaceShadeColor"))
        {
            this.parseReplaceShadeColor(attrValue);
        }
        else
        if (parmName.equalsIgnoreCase("ShadeColor"))
        {
            this.parseShadeColor(attrValue);
        }
        else
        {
            // If we get here then this parm is not in this object and we have to
            // pass it on to our base.
            super.setParmByName(parmName, attrValue);
        }
        m_dcSetParmByName.exit();
    }

    /**
     * Write this object to xml using the specified writer and prepared properties.
     * @param writeWithClass - indicate whether the class should be written to the writer as an attribute.
    */
    public void toWriter(IParmObjectWriter writer, boolean writeWithClass, String nodeName) throws IOException
    {
        // A null or empty node name falls back to "DeviceNColor" from getParmDefaultNode.
        final String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;

        // Set writing tips so that this object can be written with attributes
        // stacked on top of each other.
        writer.setWritingTips(WRITING_TIPS);

        if (writeWithClass == true)
        {
            // Write the element together with our class name.
            writer.startElement(node, this.getClass().getName());
        }
        else
        {
            // If we're not writing the object with its class then we must be
            // writing it with the Parm class. And when we're writing it with
            // the Parm class then its probably in a collection (as opposed to
            // stand alone). If that's true then we need to write elements
            // around ourselves but we should NOT include our class - this is
            // really just an optimization.
            writer.startElement(node);
        }
        // Attributes must be written before child elements, since attributes belong to the start
        // tag opened above.
        this.writePrimatives(writer);
        this.writeObjects(writer);
        writer.endElement(node);
    }

    /**
     * Write all primative (equivalent in this context to non-ParmObject) types to the specified writer.
     * @throws java.io.IOException in the case of an error writing the objects.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        final boolean wantDefaults = writer.wantsDefaults();

        // A property is written when defaults are wanted, when it holds a resolvable value, or
        // when it differs from its default; the unresolved text is written so an unresolved value
        // is kept as written rather than replaced by its resolved form.
        if (wantDefaults || m_replaceShadeColor.isResolvable() || this.isReplaceShadeColorDefaultValue() == false)
            writer.writePrimativeAsAttribute("replaceShadeColor", m_replaceShadeColor.getUnresolvedValue());
        if (wantDefaults || m_shadeColor.isResolvable() || this.isShadeColorDefaultValue() == false)
            writer.writePrimativeAsAttribute("shadeColor", m_shadeColor.getUnresolvedValue());
        // Allow the base to have a crack at
        // writing its interesting looking primatives.
        super.writePrimatives(writer);
    }

    /**
     * Write all 'object' types to the specified writer.
     * @throws java.io.IOException in the case of an error writing the objects.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // This class has no child objects of its own, so the flag is read but only the base writes
        // children.
        boolean writeDefaultElements = writer.wantsDefaultObjects();
        /* Make the call to our base so that it can have a crack at writing its
           children */
        super.writeObjects(writer);
    }

    /**
     * Indicate whether this object is set to all default values.
     */
    public boolean isDefault()
    {
        // Any non-default local property makes the whole object non-default without consulting the
        // base.
        if (this.isReplaceShadeColorDefaultValue() == false)
            return false;
        if (this.isShadeColorDefaultValue() == false)
            return false;
        return super.isDefault();
    }

    /**
     *
     * @param obj object to be compared to this one.
     * @return true if all of the members of this object are equal to the corresponding
     *         members of obj.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        // Any subclass instance passes this check; the final base comparison decides the rest.
        if (obj instanceof DeviceNColorParmHandler == false)
            return false;

        DeviceNColorParmHandler other = (DeviceNColorParmHandler) obj;

        if (m_replaceShadeColor.equals(other.m_replaceShadeColor) == false)
            return false;
        if (m_shadeColor.equals(other.m_shadeColor) == false)
            return false;

        return super.equals(obj);
    }

    /**
     * Converts this object to a String suitable for display in (error) reports.
     * @param tabCount - the indentation level for the report.
     * @return the subclass string representation.
     */
    public String toReportString(int tabCount)
    {
        StringBuffer buf = new StringBuffer();
        toReportString(tabCount, buf);
        return buf.toString();
    }

    /**
     * Converts this object to a String and appends it to the supplied StringBuffer.
     * @param tabCount - the indentation level for the report.
     * @param str - a StringBuffer to append to.
     * @return the supplied StringBuffer.
     */
    public StringBuffer toReportString(int tabCount, StringBuffer str)
    {
        m_dcToString.entry();

        // Only the first item is followed by a separator here; any separator after the second is
        // left to the base output.
        m_replaceShadeColor.fillReportBuffer(str, tabCount);
        str.append(LINE_SEPARATOR);

        m_shadeColor.fillReportBuffer(str, tabCount);
        super.toReportString(tabCount, str);
        m_dcToString.exit();
        return str;
    }

    /**
     * @return a clone of this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // The base clone is shallow, so each property item is cloned with newObj as its owner;
        // otherwise the copy would share items with this object.
        DeviceNColorParmHandler newObj = (DeviceNColorParmHandler) super.clone();
        newObj.m_replaceShadeColor = (PropertyItemBoolean) m_replaceShadeColor.clone(newObj);
        newObj.m_shadeColor = (PropertyItemString) m_shadeColor.clone(newObj);
        m_dcClone.exit();
        return newObj;
    }

    /**
     * The ReplaceShadeColor property is used to indicate whether the DeviceN color shade
     * should be replaced with a standard shade of the color indicated by the ShadeColor
     * property.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_ReplaceShadeColor =
        new PropertyInfoBoolean("ReplaceShadeColor", 0, "false",
            "Indicates whether DeviceN color shade should be replaced with standard shade of specified ShadeColor color.",
            false, "false", false);

    protected PropertyItemBoolean m_replaceShadeColor = new PropertyItemBoolean(this, PROPERTY_INFO_ReplaceShadeColor);

    /**
     * Interrogator method for the ReplaceShadeColor Property.
     * @return Indicates whether DeviceN color shade should be replaced with standard shade of specified ShadeColor color.
     */
    public boolean getReplaceShadeColor()
    {
        return m_replaceShadeColor.getValue();
    }

    /**
     * Mutator method for the ReplaceShadeColor Property.
     * @param newVal - Indicates whether DeviceN color shade should be replaced with standard shade of specified ShadeColor color.
     */
    public void setReplaceShadeColor(boolean newVal) throws ParmException
    {
        m_replaceShadeColor.setValue(newVal);
    }

    /**
     * Give the String that we parsed out of one of our xml documents to the
     * ReplaceShadeColor PropertyItem to continue the job of parsing.
     */
    protected void parseReplaceShadeColor(String textToBeParsed) throws ParmException
    {
        m_replaceShadeColor.parse(textToBeParsed);
    }

    /**
     * Interrogator method for the default value of the ReplaceShadeColor Property.
     * @return true if the ReplaceShadeColor Property is set to its default value.
     */
    public boolean isReplaceShadeColorDefaultValue()
    {
        return m_replaceShadeColor.isDefaultValue();
    }

    /**
     * The ShadeColor property is used for the shade color. This property is only meaningful
     * when used with a DeviceN color and the ReplaceShadeColor property is set to true.
     */
    static final PropertyInfoString PROPERTY_INFO_ShadeColor =
        new PropertyInfoString("ShadeColor", 0, "", "MFCT color to use for the replacement shade ex. BLUE",
            StringTypeEnum.ANY, "");

    protected PropertyItemString m_shadeColor = new PropertyItemString(this, PROPERTY_INFO_ShadeColor);

    /**
     * Interrogator method for the ShadeColor Property.
     * @return MFCT color to use for the replacement shade ex. BLUE
     */
    public String getShadeColor()
    {
        return m_shadeColor.getValue();
    }

    /**
     * Mutator method for the ShadeColor Property.
     * @param newVal - MFCT color to use for the replacement shade ex. BLUE
     */
    public void setShadeColor(String newVal) throws ParmException
    {
        m_shadeColor.setValue(newVal);
    }

    /**
     * Give the String that we parsed out of one of our xml documents to the
     * ShadeColor PropertyItem to continue the job of parsing.
     */
    protected void parseShadeColor(String textToBeParsed) throws ParmException
    {
        m_shadeColor.parse(textToBeParsed);
    }

    /**
     * Interrogator method for the default value of the ShadeColor Property.
     * @return true if the ShadeColor Property is set to its default value.
     */
    public boolean isShadeColorDefaultValue()
    {
        return m_shadeColor.isDefaultValue();
    }

    /**
     * A method that will retrieve a datum by its PropertyName.
     * The datum will be returned as an Object and it should be cast into
     * the data type that it actually is if that is known ahead of time.
     */
    public Object getParmByName(String name)
    {
        Object result = null;

        // Lookup keys are matched case-insensitively. A null value from an item here also falls
        // through to the base.
        if (name.equalsIgnoreCase("replaceShadeColor"))
        {
            result = m_replaceShadeColor.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("shadeColor"))
        {
            result = m_shadeColor.getValueAsString();
        }

        if (result == null)
        {
            // We can't find the property in this object so pass the
            // request on to our base class.
            result = super.getParmByName(name);
        }

        return result;
    }

    /**
     * Unlike getParmByName, unknown names return null here and are not passed to the base.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase("replaceShadeColor"))
        {
            result = m_replaceShadeColor.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("shadeColor"))
        {
            result = m_shadeColor.getUnresolvedValue();
        }

        return result;
    }

    public static final DeviceNColorParmInfo PARM_INFO = new DeviceNColorParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * A method that will retrieve a PropertyInfo by its PropertyName.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;

        if (name.equalsIgnoreCase("replaceShadeColor"))
        {
            result = PROPERTY_INFO_ReplaceShadeColor;
        }
        else
        if (name.equalsIgnoreCase("shadeColor"))
        {
            result = PROPERTY_INFO_ShadeColor;
        }

        if (result == null)
        {
            // We can't find the property in this object so pass the
            // request on to our base class.
            result = super.getParmInfoByName(name);
        }

        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
    {
        // No local parm objects exist, so the lookup always goes to the base.
        ParmHandler result = null;

        if (result == null)
        {
            // We can't find the ParmObject in this object so pass the
            // request on to our base class.
            result = super.getParmObjectByName(name);
        }

        return result;
    }

    /**
     * A method that can apply a ParmHandler object to this object.
     */
    public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler value) throws ParmException
    {
        super.applyParmObjectByName(name, value);
    }

    public String getParmDefaultNode()
    {
        return "DeviceNColor";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }

}
