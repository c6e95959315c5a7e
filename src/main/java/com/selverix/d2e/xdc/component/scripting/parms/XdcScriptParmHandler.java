package com.selverix.d2e.xdc.component.scripting.parms;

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
 * Parameter handler for the single ScriptFile property of the scripting component, which defaults
 * to an empty string.
 */
public abstract class XdcScriptParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParmHandler.init");

    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParmHandler.writeXml");

    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParmHandler.toString");

    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParmHandler.clone");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /*
     * Initialization
     */
    public XdcScriptParmHandler()
    {
        super();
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

    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The script file is initialised before the superclass, then again after it when preferred
        // defaults are wanted, so the superclass cannot leave it holding ordinary defaults.
        privateInit(preferredDefaults);

        try
        {
            super.init(preferredDefaults);
        } catch (Exception e)
        {
            // If the superclass cannot apply preferred defaults, it falls back to plain init.
            super.init();
        }

        if (preferredDefaults)
            privateInit(preferredDefaults);

        dc.exit();
    }

    protected void initPreferredDefaults()
    {

        if (m_scriptFile.handlesPreferredDefaults())
            m_scriptFile.init(true);

        try
        {
            super.init(true);
        } catch (Exception e)
        {
        }
    }

    private void privateInit(boolean preferredDefaults)
    {

        if (m_scriptFile.handlesPreferredDefaults())
            m_scriptFile.init(preferredDefaults);
        else
            m_scriptFile.init();
    }

    /**
     * This method is used to set parms based on name. This does not
     * handle arrays and collections and properties that have more than
     * one possible parameter option.
     * 
     * @exception ParmException 
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);

        // begin PropertyItem ScriptFile
        if (name.equalsIgnoreCase("ScriptFile"))
            parseScriptFile(value);
        else
        // end PropertyItem ScriptFile
        super.setParmByName(name, value);

        dc.exit();
    }

    /**
     * This method writes the XdcScriptParmHandler to a parmobject writer.
     **/

    public void toWriter(IParmObjectWriter pw, boolean writeClass, String name) throws IOException
    {
        String start = null;

        // A null or empty name writes the element under the default node XdcScript.
        if (name == null || name.length() == 0)
            start = getParmDefaultNode();
        else
            start = name;

        pw.setWritingTips(WRITING_TIPS);

        if (writeClass)
            pw.startElement(start, getClass().getName());
        else
            pw.startElement(start);

        writePrimatives(pw);
        writeObjects(pw);

        pw.endElement(start);
    }

    protected void writePrimatives(IParmObjectWriter pw) throws IOException
    {
        // The unresolved value is written, so job-variable references are kept; a default value is
        // written only if the writer wants defaults or the value is resolvable.
        if (pw.wantsDefaults() || m_scriptFile.isResolvable() || !isScriptFileDefaultValue())
            pw.writePrimativeAsAttribute("scriptFile", m_scriptFile.getUnresolvedValue());

        super.writePrimatives(pw);
    }

    protected void writeObjects(IParmObjectWriter pw) throws IOException
    {
        // The result is not used.
        pw.wantsDefaultObjects();
        super.writeObjects(pw);
    }

    /**
     * Returns true if all of this instances's properties and
     * all parents are set to their default values.
     */
    public boolean isDefault()
    {

        // begin PropertyItem ScriptFile
        if (!isScriptFileDefaultValue())
            return (false);
        // end PropertyItem ScriptFile

        return (super.isDefault());
    }

    /**
     *  <p>Parms are equal if
     *      <ul>
     *      <li>the compared object is non-null
     *      <li>the compared object is an instance of this ParmHandler
     *      <li>the compared object has the same ScriptFile value
     *      <li>the superclass considers the objects equal
     *    </ul>
     *  </p>
     *  @param o The compared object
     *  @return true If the compared object is equal to "this" object
     *
     **/
    public boolean equals(Object o)
    {
        XdcScriptParmHandler otherParm;

        if (o == null)
            return false;

        if (!(o instanceof XdcScriptParmHandler))
            return false;

        otherParm = (XdcScriptParmHandler) o;

        // begin PropertyItem ScriptFile
        if (!m_scriptFile.equals(otherParm.m_scriptFile))
            return false;

        // end PropertyItem ScriptFile

        return super.equals(o);
    }

    /*
     * toString()
     */
    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indent, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        // begin PropertyItem ScriptFile
        m_scriptFile.fillReportBuffer(buffer, indent);
        // end PropertyItem ScriptFile

        super.toReportString(indent, buffer);

        dc.exit();
        return (buffer);
    }

    /*
     * Clone
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        XdcScriptParmHandler myObj;

        myObj = (XdcScriptParmHandler) super.clone();

        // begin PropertyItem ScriptFile
        myObj.m_scriptFile = (PropertyItemString) this.m_scriptFile.clone(myObj);
        // end PropertyItem ScriptFile

        dc.exit();
        return myObj;
    }

    /* 
     ************************************************************
     XdcScriptParm
     ************************************************************
     */

    // begin Property PropertyItem ScriptFile
    static final PropertyInfoString PROPERTY_INFO_ScriptFile = new PropertyInfoString("ScriptFile", //name
            0, //numberOfValues
            "", //valueName
            "", //propertyName
            StringTypeEnum.ANY, //type
            ""); //defaultValue

    protected PropertyItemString m_scriptFile = null;

    {
        m_scriptFile = new PropertyItemString(this, PROPERTY_INFO_ScriptFile);
    }

    public String getScriptFile()
    {
        return m_scriptFile.getValue();
    }

    public void setScriptFile(String parmValue) throws ParmException
    {
        m_scriptFile.setValue(parmValue);
    }
    
    // Parses the value through PropertyItem.parse().
    protected void parseScriptFile(String parmValue) throws ParmException
    {
        m_scriptFile.parse(parmValue);
    }

    public boolean isScriptFileDefaultValue()
    {
        return m_scriptFile.isDefaultValue();
    }

    public Object getParmByName(String name)
    {
        Object value = null;

        // begin PropertyItem ScriptFile
        if (name.equalsIgnoreCase("scriptFile"))
            value = m_scriptFile.getValueAsString();

        // end PropertyItem ScriptFile
        if (value == null)
            value = super.getParmByName(name);

        return value;

    }

    /**
     * Only scriptFile is known here; any other name gives null, without asking the superclass.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;

        // begin PropertyItem ScriptFile
        if (name.equalsIgnoreCase("scriptFile"))
            value = m_scriptFile.getUnresolvedValue();

        // end PropertyItem ScriptFile

        return value;

    }

    // end Property PropertyItem ScriptFile

    /*
     * Parm Info
     */
    public static final XdcScriptParmInfo PARM_INFO = new XdcScriptParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;

        // begin PropertyItem ScriptFile
        if (name.equalsIgnoreCase("scriptFile"))
            result = PROPERTY_INFO_ScriptFile;

        // end PropertyItem ScriptFile
        if (result == null)
            result = super.getParmInfoByName(name);
        return (result);
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;

        // obj is always null here, so this always defers to the superclass.
        if (obj == null)
            obj = super.getParmObjectByName(name);

        return (obj);
    }

    public void applyParmObjectByName(String name, ParmHandler val) throws ParmException
    {
        super.applyParmObjectByName(name, val);
    }

    public String getParmDefaultNode()
    {
        return "XdcScript";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }

}
