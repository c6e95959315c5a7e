/*
 * Adds the EnableFrmPassThrough boolean to the generic ParmHandler machinery. Setting by name,
 * reading by name, report text, attribute output, equality, default checks and cloning each deal
 * with this one property first, then hand the rest to the superclass. Initialization resets the
 * property, using preferred-default init when the property supports it. Name matching ignores
 * case. Unmatched names go to the superclass, except in getUnresolvedValueByName.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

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

public abstract class FormOptionsParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method, named after that method.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParmHandler.clone");

    /**
     * Applied to the writer in toWriter before the element starts.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Java runs field initializers after super() returns, so m_enableFrmPassThrough already exists
     * when privateInit uses it here.
     */
    public FormOptionsParmHandler()
    {
        super();
        privateInit(false);
    }

    /**
     * Resets the property to its ordinary default before the superclass resets its own state.
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * If the superclass init(boolean) throws anything, plain init() is used instead. With
     * forPreferredDefaults true, privateInit runs a second time after the superclass, so the
     * property's preferred-default state is set last.
     */
    public void init(boolean forPreferredDefaults)
    {
        m_dcInit.entry();
        privateInit(forPreferredDefaults);
        try {
            super.init(forPreferredDefaults);
        }
        catch(Exception e) {
            super.init();
        }
        if(forPreferredDefaults) {
            privateInit(forPreferredDefaults);
        }
        m_dcInit.exit();
    }

    /**
     * Touches the property only when it supports preferred defaults. Any exception from
     * super.init(true) is swallowed with no fallback, unlike init(boolean).
     */
    protected void initPreferredDefaults()
    {
        if(m_enableFrmPassThrough.handlesPreferredDefaults())
            m_enableFrmPassThrough.init(true);

        try {
            super.init(true);
        }
        catch(Exception e) {
        }
    }

    /**
     * Chooses init(forPreferredDefaults) when the property handles preferred defaults, and plain
     * init() otherwise.
     */
    private void privateInit(boolean forPreferredDefaults)
    {
        if(m_enableFrmPassThrough.handlesPreferredDefaults())
            m_enableFrmPassThrough.init(forPreferredDefaults);
        else
            m_enableFrmPassThrough.init();
    }

    /**
     * The string for the level-5 log is built only when that level is enabled.
     * "enableFrmPassThrough" in any case is parsed here; every other name goes to the superclass.
     */
    public void setParmByName(String parmName, String newValue) throws ParmException
    {
        m_dcSetParmByName.entry();
        if(m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5,
                "name=" + parmName + " : value=" + newValue);
        if(parmName.equalsIgnoreCase("EnableFrmPassThrough")) {
            parseEnableFrmPassThrough(newValue);
        } else {
            super.setParmByName(parmName, newValue);
        }
        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty node falls back to getParmDefaultNode, which is "FormOptions". withClass
     * adds the runtime class name to the start element. Attributes are written before child
     * objects, then the element is closed.
     */
    public void toWriter(
        IParmObjectWriter writer, boolean withClass, String node) throws IOException
    {
        String node2 = node;
        if(node2 == null || node2.length() == 0) {
            node2 = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        if(withClass) {
            writer.startElement(node2, getClass().getName());
        } else {
            writer.startElement(node2);
        }
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(node2);
    }

    /**
     * The attribute is written if the writer wants defaults, if the value is resolvable, or if it
     * differs from its default. For example, an unchanged "true" that is not resolvable is left
     * out. The unresolved value is written, not the resolved one.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        if(    writer.wantsDefaults()
            || m_enableFrmPassThrough.isResolvable()
            || !isEnableFrmPassThroughDefaultValue()
        )
            writer.writePrimativeAsAttribute("enableFrmPassThrough",
                m_enableFrmPassThrough.getUnresolvedValue());
        super.writePrimatives(writer);
    }

    /**
     * Has no object-valued parameters of its own, so only the superclass writes objects.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean wantDefaults = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * Returns false as soon as the property differs from its default; otherwise the superclass
     * decides.
     */
    public boolean isDefault()
    {
        if(!isEnableFrmPassThroughDefaultValue())
            return false;
        return super.isDefault();
    }

    /**
     * Accepts any FormOptionsParmHandler, subclasses included. Compares the property first, then
     * superclass state.
     */
    public boolean equals(Object otherObject)
    {
        if(otherObject == null)
            return false;
        if(!(otherObject instanceof FormOptionsParmHandler))
            return false;
        FormOptionsParmHandler other = (FormOptionsParmHandler)otherObject;
        if(!m_enableFrmPassThrough.equals(other.m_enableFrmPassThrough))
            return false;
        return super.equals(otherObject);
    }

    public String toReportString(int indent)
    {
        return this.toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Appends the property's report line first, then the superclass lines, into the same buffer it
     * returns.
     */
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        m_dcToString.entry();
        m_enableFrmPassThrough.fillReportBuffer(buf, indent);
        super.toReportString(indent, buf);
        m_dcToString.exit();
        return buf;
    }

    /**
     * The copied field is replaced by a clone of the item made with newItem as its argument, so
     * the two handlers do not share one item object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        FormOptionsParmHandler newItem = (FormOptionsParmHandler)super.clone();
        newItem.m_enableFrmPassThrough =
            (PropertyItemBoolean)m_enableFrmPassThrough.clone(newItem);
        m_dcClone.exit();
        return newItem;
    }

    /*******************************************************************************************
     * EnableFrmPassThrough
     * <P>
     * This parameter is only applicable when converting meta2meta.  When this
     * parameter is enabled (it is enabled by default), the MetaGenerator will
     * generate DJDE references to the original FRM resources for each XifForm
     * that it processes, rather than converting the form into Metacode data.
     * <p>
     *   The default value is "true".
     *******************************************************************************************/
    static final PropertyInfoBoolean PROPERTY_INFO_EnableFrmPassThrough =
            new PropertyInfoBoolean(
                "EnableFrmPassThrough",
                0,
                "true",
                "This parameter is only applicable when converting meta2meta.  " +
                    "When this parameter is enabled (it is enabled by " +
                    "default), the MetaGenerator will generate DJDE " +
                    "references to the original FRM resources for each " +
                    "XifForm that it processes, rather than converting the " +
                    "form into Metacode data.",
                true,
                "true",
                true
            );
    /**
     * Built with this handler passed in as owner.
     */
    protected PropertyItemBoolean m_enableFrmPassThrough =
        new PropertyItemBoolean(this, PROPERTY_INFO_EnableFrmPassThrough);
    public boolean getEnableFrmPassThrough()
    {
        return m_enableFrmPassThrough.getValue();
    }
    public void setEnableFrmPassThrough(boolean v) throws ParmException
    {
        m_enableFrmPassThrough.setValue(v);
    }
    protected void parseEnableFrmPassThrough(String v) throws ParmException
    {
        m_enableFrmPassThrough.parse(v);
    }
    public boolean isEnableFrmPassThroughDefaultValue()
    {
        return m_enableFrmPassThrough.isDefaultValue();
    }

    /**
     * Returns the string form of the property. If the name does not match, or the value is null,
     * the superclass lookup is used.
     */
    public Object getParmByName(String parmName)
    {
        Object value = null;
        if(parmName.equalsIgnoreCase("enableFrmPassThrough"))
            value = m_enableFrmPassThrough.getValueAsString();
        if(value == null)
            value = super.getParmByName(parmName);
        return value;
    }

    /**
     * Returns null for every other name; there is no superclass fallback here.
     */
    public Object getUnresolvedValueByName(String parmName)
    {
        Object value = null;
        if(parmName.equalsIgnoreCase("enableFrmPassThrough"))
            value = m_enableFrmPassThrough.getUnresolvedValue();
        return value;
    }

    /**
     * One shared descriptor returned by getParmInfo for every instance.
     */
    public static final FormOptionsParmInfo PARM_INFO = new FormOptionsParmInfo();
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * A case-insensitive match returns the static PropertyInfo; anything else is looked up in the
     * superclass.
     */
    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo result = null;
        if(parmName.equalsIgnoreCase("enableFrmPassThrough"))
            result = PROPERTY_INFO_EnableFrmPassThrough;
        if(result == null)
            result = super.getParmInfoByName(parmName);
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * There are no nested parameter objects at this level, so the result always comes from the
     * superclass.
     */
    public ParmHandler getParmObjectByName(String parmName)
    {
        ParmHandler result = null;
        if(result == null)
            result = super.getParmObjectByName(parmName);
        return result;
    }

    public void applyParmObjectByName(String parmName, ParmHandler sourceParms)
        throws ParmException
    {
        super.applyParmObjectByName(parmName, sourceParms);
    }

    public String getParmDefaultNode()
    {
        return "FormOptions";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }
}
