package com.selverix.d2e.transform.common.xif.xml;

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
 * Parameter handler for a XIF form element, holding the <code>Form</code> and <code>Rotation</code> properties.
 */
public abstract class XifFormElementParmHandler extends XifGraphicElementParm implements IHasPreferredDefaults
{
    /**
     * The debug context for initialization events.
     */
    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.transform.common.xif.xml.XifFormElementParmHandler.init");

    /**
     * The debug context for setParmByName events.
     */
    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.transform.common.xif.xml.XifFormElementParmHandler.setParmByName");

    /**
     * The debug context for writeXml events.
     */
    private static final DebugContext m_dcWriteXml = Debug
            .getDC("com.selverix.d2e.transform.common.xif.xml.XifFormElementParmHandler.writeXml");

    /**
     * The debug context for toReportString events.
     */
    private static final DebugContext m_dcToString = Debug
            .getDC("com.selverix.d2e.transform.common.xif.xml.XifFormElementParmHandler.toString");

    /**
     * The debug context for clone events.
     */
    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.transform.common.xif.xml.XifFormElementParmHandler.clone");

    /**
     * The <code>IParmObjectWriter</code> <code>WritingTips</code> to be used when this object is written to XML.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Creates a <code>XifFormElementParmHandler</code> object. Primative ParmHandler members are initialized to
     * their default values.
     */
    public XifFormElementParmHandler()
    {
        this.privateInit(false);
    }

    /**
     * Resets all child <code>ParmHandler</code> objects and this object to their default values.
     */
    public void init()
    {
        DebugContext debug = m_dcInit;
        debug.entry();
        this.privateInit(false);
        super.init();
        debug.exit();
        return;
    }

    public void init(boolean usePreferredDefaults)
    {
        DebugContext debug = m_dcInit;
        debug.entry();
        // Own properties are reset first so they hold values even if the superclass init below
        // throws and falls back to the plain reset.
        this.privateInit(usePreferredDefaults);
        try
        {
            super.init(usePreferredDefaults);
        }
        catch (Exception e)
        {
            // Any failure of the preferred-defaults path in the superclass falls back to its
            // ordinary defaults rather than propagating.
            super.init();
        }
        // Applied again after the superclass init, so this class's preferred defaults are the ones
        // left in place even if the superclass init touched them.
        if (usePreferredDefaults) this.privateInit(usePreferredDefaults);
        debug.exit();
        return;
    }

    /**
     * Only properties that handle preferred defaults are switched to them; the others keep their
     * current values.
     */
    protected void initPreferredDefaults()
    {
        if (m_form.handlesPreferredDefaults()) m_form.init(true);
        if (m_rotation.handlesPreferredDefaults()) m_rotation.init(true);
        try
        {
            // A failure in the superclass here is swallowed, leaving this object's own preferred
            // defaults applied and the inherited ones in whatever state the failed call left them.
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The non-recursive portion of initialization.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        // Properties that do not handle preferred defaults always get the plain reset, whatever
        // the flag says.
        if (m_form.handlesPreferredDefaults())
            m_form.init(usePreferredDefaults);
        else
            m_form.init();
        if (m_rotation.handlesPreferredDefaults())
            m_rotation.init(usePreferredDefaults);
        else
            m_rotation.init();

        return;
    }

    /**
     * Assigns the value to the specified property.
     * 
     * @param name
     *            The name of the Property.
     * 
     * @param value
     *            The value of the Property.
     * 
     * @exception ParmException
     *                The value cannot be parsed, or the supplied name is not handled by this class or its super class.
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext debug = m_dcSetParmByName;
        debug.entry();
        if (debug.isEnabled(5))
        {
            debug.log(5, "name=" + name + " : " + "value=" + value);
        }

        // Names are matched case-insensitively, so "form", "FORM" and "Form" all reach the same
        // property; unmatched names go to the superclass, which throws ParmException for names it
        // does not handle either.
        if (name.equalsIgnoreCase("Form"))
        {
            this.parseForm(value);
        }
        else
        {
            if (name.equalsIgnoreCase("Rotation"))
            {
                this.parseRotation(value);
            }
            else
            {
                super.setParmByName(name, value);
            }
        }

        debug.exit();
        return;
    }

    /**
     * Writes this<code>ParmHandler</code> as an element of an XML file. The supplied node name is used as the XML
     * node name; if it is null or empty, the default node name is used.
     * 
     * @param writer
     *            The <code>IParmObjectWriter</code> used to write this object to an XML stream.
     * 
     * @param writeClassName
     *            A flag that if true causes the classname to be written as an attribute of the element of this object.
     * 
     * @param node
     *            The XML node name, or null/empty for the default.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws IOException
    {
        // An empty node name is treated like null, so "" writes the element as "XifFormElement".
        String nodeName = ((node == null || node.length() == 0) ? getParmDefaultNode() : node);

        // Tips are set before the element is started so they govern how its attributes are laid
        // out.
        writer.setWritingTips(XifFormElementParmHandler.WRITING_TIPS);

        if (writeClassName)
        {
            writer.startElement(nodeName, this.getClass().getName());
        }
        else
        {
            writer.startElement(nodeName);
        }

        // Attributes must be written before child objects, since attributes belong to the start
        // tag of the element.
        this.writePrimatives(writer);

        this.writeObjects(writer);

        writer.endElement(nodeName);
        return;
    }

    /**
     * @param writer
     *            The <code>IParmObjectWriter</code> used to write this object to an XML stream.
     * 
     * @exception IOException
     *                A problem occurred during writing.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean doDefaults = writer.wantsDefaults();

        // A value holding an unresolved job variable is written even when it equals the default,
        // so the variable reference is kept in the output.
        if (doDefaults || m_form.isResolvable() || !isFormDefaultValue())
        {
            // The unresolved value is written, not the resolved one, so a job-variable reference
            // survives a write and reread.
            writer.writePrimativeAsAttribute("form", m_form.getUnresolvedValue());
        }

        if (doDefaults || m_rotation.isResolvable() || !isRotationDefaultValue())
        {
            writer.writePrimativeAsAttribute("rotation", m_rotation.getUnresolvedValue());
        }

        // This class's attributes come before the inherited ones in the written element.
        super.writePrimatives(writer);

        return;
    }

    /**
     * @param writer
     *            The <code>IParmObjectWriter</code> used to write this object to an XML stream.
     * 
     * @exception IOException
     *                A problem occurred during writing.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int index = 0;

        boolean doDefaults = writer.wantsDefaultObjects();

        // This class adds no child objects; only the superclass's children are written.
        super.writeObjects(writer);

        return;
    }

    /**
     * Returns true if and only if all the objects fields have their default values. The code scans all the child
     * components of this object and as soon a non-default value is found, it returns false.
     * 
     * @return A <code>boolean</code> value of true if all the objects properties have their default values; false,
     *         otherwise.
     */
    public boolean isDefault()
    {
        // If any of this object's immediate components is not default,
        // then this object is not default.
        if (!isFormDefaultValue()) return false;
        // Own properties are checked first so a non-default value returns without asking the
        // superclass.
        if (!isRotationDefaultValue()) return false;

        return super.isDefault();
    }

    /**
     * Returns true if and only if the supplied object is an instance of <code>XifFormElementParmHandler</code>, its
     * properties have the same values as this object's, and the super class equals() returns true.
     * 
     * @param obj
     *            Any object type.
     * 
     * @return true if the supplied object is a reference to an object with the same properties values as this object;
     *         false, otherwise.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) { return false; }
        // Any subclass instance passes this check, so objects of different subclasses compare
        // equal when their properties match.
        if ( !(obj instanceof XifFormElementParmHandler)) { return false; }

        XifFormElementParmHandler that = (XifFormElementParmHandler) obj;

        if ( !(m_form.equals(that.m_form))) { return false; }
        if ( !(m_rotation.equals(that.m_rotation))) { return false; }

        // The superclass comparison receives the original object so inherited properties are also
        // compared.
        return super.equals(obj);
    }

    /**
     * Returns a readable String representation of this object suitable for writing to and searching log files.
     * 
     * @return A possibly lengthy String containing the state data of this object.
     */
    public String toReportString(int maxLevels)
    {
        return this.toReportString(maxLevels, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int maxLevels, StringBuffer buffer)
    {
        DebugContext debug = m_dcToString;
        debug.entry();

        // Form and rotation lines come before the inherited report lines, separated by a line
        // break.
        m_form.fillReportBuffer(buffer, maxLevels);
        buffer.append(LINE_SEPARATOR);
        m_rotation.fillReportBuffer(buffer, maxLevels);

        super.toReportString(maxLevels, buffer);

        debug.exit();
        return buffer;
    }

    /**
     * Returns a copy of this <code>XifFormElementParmHandler</code> object whose property items are cloned and owned
     * by the copy.
     * 
     * @return A clone of this <code>XifFormElementParmHandler</code>.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext debug = m_dcClone;
        debug.entry();

        // The superclass clone copies the field references, so both property items still point at
        // this object's items until replaced below.
        XifFormElementParmHandler theClone = (XifFormElementParmHandler) super.clone();

        // Since we are working in one class, each property can be accessed "directly"
        // and assigned to the clone's property.
        theClone.m_form = (PropertyItemString) m_form.clone(theClone);
        // Each item is cloned with the copy as its owner, so changing the clone's values never
        // alters this object.
        theClone.m_rotation = (PropertyItemInt) m_rotation.clone(theClone);

        debug.exit();
        return theClone;
    }

    /**
     * Property info for the <code>Form</code> parameter.
     */
    static final PropertyInfoString PROPERTY_INFO_Form = new PropertyInfoString( // create a new instance
            "Form", // name
            0, // flags
            "", // action
            "", // action event
            StringTypeEnum.ANY, // type
            "" // default
    );
    /**
     * The owner passed here is this handler; a clone must replace this item rather than share it.
     */
    protected PropertyItemString m_form = new PropertyItemString(this, // owner
            PROPERTY_INFO_Form // info
            );

    /**
     * Accessor for the value of the <code>Parameter</code> <code>Form</code>.
     * 
     * @return Form The String value.
     */
    public String getForm()
    {
        return m_form.getValue();
    }

    /**
     * Mutator for the value of the <code>Parameter</code> <code>Form</code>.
     * 
     * @param value
     *            The <code>String</code> value.
     * 
     * @exception ParmException
     *                If the supplied value is not accepted by the property.
     */
    public void setForm(String value) throws ParmException
    {
        m_form.setValue(value);
        return;
    }

    /**
     * Parses the supplied value into the <code>Form</code> property.
     * 
     * @param value
     *            A non-null <code>String</code> to parse.
     * 
     * @exception ParmException
     *                If the value cannot be parsed.
     */
    protected void parseForm(String value) throws ParmException
    {
        m_form.parse(value);
        return;
    }

    /**
     * Determines if the <code>PropertyItem</code> value of <code>form</code> is in its default state.
     * 
     * @return true If the value is in its default state. false, otherwise.
     */
    public boolean isFormDefaultValue()
    {
        return m_form.isDefaultValue();
    }

    /**
     * Property info for the <code>Rotation</code> parameter.
     */
    static final PropertyInfoInt PROPERTY_INFO_Rotation = new PropertyInfoInt( // create a new instance
            "Rotation", // name
            0, // flags
            "", // action
            "", // action event
            0, // type
            Integer.MIN_VALUE, // min
            Integer.MAX_VALUE, // max
            "0", // default #1
            0 // default #2
    );
    /**
     * The range spans every int, so the property accepts any integer rotation, negative or above a
     * full turn included; the default is 0.
     */
    protected PropertyItemInt m_rotation = new PropertyItemInt(this, // owner
            PROPERTY_INFO_Rotation // info
            );

    /**
     * Accessor for the value of the <code>Parameter</code> <code>Rotation</code>.
     * 
     * @return Rotation The int value.
     */
    public int getRotation()
    {
        return m_rotation.getValue();
    }

    /**
     * Mutator for the value of the <code>Parameter</code> <code>Rotation</code>.
     * 
     * @param value
     *            The <code>int</code> value.
     * 
     * @exception ParmException
     *                If the supplied value is not accepted by the property.
     */
    public void setRotation(int value) throws ParmException
    {
        m_rotation.setValue(value);
        return;
    }

    /**
     * Parses the supplied value into the <code>Rotation</code> property.
     * 
     * @param value
     *            A non-null <code>String</code> to parse.
     * 
     * @exception ParmException
     *                If the value cannot be parsed.
     */
    protected void parseRotation(String value) throws ParmException
    {
        m_rotation.parse(value);
        return;
    }

    /**
     * Determines if the <code>PropertyItem</code> value of <code>rotation</code> is in its default state.
     * 
     * @return true If the value is in its default state. false, otherwise.
     */
    public boolean isRotationDefaultValue()
    {
        return m_rotation.isDefaultValue();
    }

    /**
     * Returns the value of a property specified by name.
     * 
     * @param propertyName
     *            The name of the property to access.
     * 
     * @return The value of the property.
     */
    public Object getParmByName(String propertyName)
    {
        Object returnValue = null;

        if (propertyName.equalsIgnoreCase("form"))
        {
            // The string form of the value is returned, not the typed value, so rotation comes
            // back as a String.
            returnValue = m_form.getValueAsString();
        }
        else
        {
            if (propertyName.equalsIgnoreCase("rotation"))
            {
                returnValue = m_rotation.getValueAsString();
            }
        }

        // A null here means the name is neither form nor rotation, so the lookup falls through to
        // the superclass.
        if (returnValue == null) returnValue = super.getParmByName(propertyName);

        return returnValue;
    }

    /**
     * Returns the unresolved value of a property specified by name. Names not handled here fall back to the super
     * class <code>getUnresolvedValueByName</code>.
     * 
     * @param propertyName
     *            The name of the property to access.
     * 
     * @return The unresolved value of the property.
     */
    public Object getUnresolvedValueByName(String propertyName)
    {
        Object returnValue = null;

        if (propertyName.equalsIgnoreCase("form"))
        {
            returnValue = m_form.getUnresolvedValue();
        }
        else
        {
            if (propertyName.equalsIgnoreCase("rotation"))
            {
                returnValue = m_rotation.getUnresolvedValue();
            }
        }

        // For names not handled here the superclass unresolved value is returned.
        if (returnValue == null) returnValue = super.getUnresolvedValueByName(propertyName);

        return returnValue;
    }

    /**
     * Global, shareable instance of <code>XifFormElementParmInfo</code> .
     */
    public static final XifFormElementParmInfo PARM_INFO = new XifFormElementParmInfo();

    /**
     * Returns the instance of <code>XifFormElementParmInfo</code> used to describe this object.
     * 
     * @return A <code>XifFormElementParmInfo</code> instance.
     */
    public IParmInfo getParmInfo()
    {
        return XifFormElementParmHandler.PARM_INFO;
    }

    /**
     * Returns the <code>PropertyInfo</code> of the property specified by name.
     * 
     * @param propertyName
     *            The name of the property to access.
     * 
     * @return The <code>PropertyInfo</code> of the property.
     */
    public PropertyInfo getParmInfoByName(String propertyName)
    {
        PropertyInfo returnValue = null;

        if (propertyName.equalsIgnoreCase("form"))
        {
            returnValue = XifFormElementParmHandler.PROPERTY_INFO_Form;
        }
        else
        {
            if (propertyName.equalsIgnoreCase("rotation"))
            {
                returnValue = XifFormElementParmHandler.PROPERTY_INFO_Rotation;
            }

        }
        // Only names other than form and rotation reach the superclass lookup.
        if (returnValue == null) returnValue = super.getParmInfoByName(propertyName);
        return returnValue;
    }

    /**
     * Returns true if the subclass is a standard style handler. Otherwise, false.
     * 
     * @return true
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Returns the child <code>ParmHandler</code> object specified by name.
     * 
     * @param propertyName
     *            The name of the property to access.
     * 
     * @return The child <code>ParmHandler</code>, as found by the super class.
     */
    public ParmHandler getParmObjectByName(String propertyName)
    {
        ParmHandler returnValue = null;

        // No child objects are declared at this level, so every name is resolved by the
        // superclass.
        if (returnValue == null) returnValue = super.getParmObjectByName(propertyName);

        return returnValue;
    }

    /**
     * Apply the specified <code>ParmObject</code> to this one.
     * 
     * @param propertyName
     *            The name of the property to access.
     * 
     * @param po
     *            The object to apply.
     */
    public void applyParmObjectByName(String propertyName, ParmHandler po) throws ParmException
    {

        super.applyParmObjectByName(propertyName, po);

        return;
    }

    /**
     * Returns the default XML node name used when this object is written.
     */
    public String getParmDefaultNode()
    {
        // Used by toWriter whenever the caller supplies a null or empty node name.
        return "XifFormElement";
    }

    /**
     * Sets the <code>JobVarResolver</code> used by this object.
     * 
     * @param jobVarResolver
     *            The new <code>JobVarResolver</code> to be used.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
        return;
    }

}
