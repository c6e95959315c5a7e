package com.selverix.d2e.system.parm;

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

/**
 * Defines an abstract class for parameter TuningOverrideParm.
 */
public abstract class TuningOverrideParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    // DebugContexts used for trace and error logging.
    private static final DebugContext m_dcInit
        = Debug.getDC("com.selverix.d2e.system.parm.TuningOverrideParmHandler.init"); //$NON-NLS-1$
    private static final DebugContext m_dcSetParmByName
        = Debug.getDC("com.selverix.d2e.system.parm.TuningOverrideParmHandler.setParmByName"); //$NON-NLS-1$
    private static final DebugContext m_dcWriteXml
        = Debug.getDC("com.selverix.d2e.system.parm.TuningOverrideParmHandler.writeXml"); //$NON-NLS-1$
    private static final DebugContext m_dcToString
        = Debug.getDC("com.selverix.d2e.system.parm.TuningOverrideParmHandler.toString"); //$NON-NLS-1$
    private static final DebugContext m_dcClone
        = Debug.getDC("com.selverix.d2e.system.parm.TuningOverrideParmHandler.clone"); //$NON-NLS-1$

    public static final String XML_ELEMENT = "tuningoverride";   //$NON-NLS-1$

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Default Constructor.
     * Should set object to a default state.
     */
    public TuningOverrideParmHandler()
    {
        // Let super constructor perform basic initialization, then do ours.
        privateInit(false);
    }

    /**
     * Initialization routine.
     * Should set object to a default state, resetting all variables to their
     *    default value.  Any properties that are of type "cloneable" should
     *    be initialized with their init() method.  Any private variables
     *    are initialized by the privateInit() method.
     */
    public void init()
    {
        m_dcInit.entry();

        // Here the order is reversed from init(boolean): this level is reset first and super
        // second, with no retry after it.
        privateInit(false);
        super.init();

        m_dcInit.exit();
    }

    /**
     * Initialization routine.
     * Should set object to a default state, resetting all variables to their
     *    default value.  Any properties that are of type "cloneable" should
     *    be initialized with their init() method.  Any private variables
     *    are initialized by the privateInit() method.
     * @param initPreferredDefaults If true then will try to initialize the preferred defaults.
     * Will try to initialize preferred defaults as defined in the interface
     *    IHasPreferredDefaults.
     */
    public void init(boolean initPreferredDefaults)
    {
        m_dcInit.entry();

        // The first privateInit resets the enabled property before super runs, so that a failure
        // in super still leaves this level in its default state.
        privateInit(initPreferredDefaults);

        try
        {
            // Any exception from the preferred-default initialization is swallowed, and the plain
            // init is run so that the object is not left half initialized.
            super.init(initPreferredDefaults);
        }
        catch(Exception e)
        {
            // Bad things happened.  Clear up to put us back in a good state.
            super.init();
        }

        // Redo our stuff because super may have undone it.
        if(initPreferredDefaults)
        {
            // This runs only when preferred defaults were asked for, because super.init(true) may
            // have reset the enabled property to its plain default.
            privateInit(initPreferredDefaults);
        }

        m_dcInit.exit();
    }

    /**
     * Initializes preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // Preferred defaults are applied to the enabled property only when it declares support for
        // them; otherwise it keeps its current value.
        if(m_enabled.handlesPreferredDefaults())
        {
            m_enabled.init(true);
        }

        // Failures in the ancestor's preferred-default initialization are ignored here, leaving
        // whatever state super reached.
        try
        {
            super.init(true);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Method to initialize the properties declared at this level.
     */
    private void privateInit(boolean initPreferredDefaults)
    {

        // Initialize primative properties and properties that implement the
        //    ICompleteClonable interface.

        if(m_enabled.handlesPreferredDefaults())
        {
            // When the property handles preferred defaults, the flag chooses between its preferred
            // value and its plain default; otherwise the plain default is always used.
            m_enabled.init(initPreferredDefaults);
        }
        else
        {
            m_enabled.init();
        }
    }

    /**
     * Method to set a property value by property name.
     * Will lookup the property name based on String, ignoring case, then set
     *    the value.  Names not handled here are passed to the superclass.
     * @throws ParmException if unknown property.
     */
    public void setParmByName(String propName, String propValue)
        throws ParmException
    {
        m_dcSetParmByName.entry();
        // The name and value are built into a log string only when level 5 tracing is on, so the
        // concatenation is skipped in normal runs.
        if(m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + propName //$NON-NLS-1$
                             + " : value=" + propValue); //$NON-NLS-1$
        }

        // Look up by ignoring case.
        if(propName.equalsIgnoreCase("Enabled")) //$NON-NLS-1$
        {
            // The name is matched regardless of case, so "enabled" and "ENABLED" both reach this
            // property; a value that cannot be parsed raises ParmException.
            parseEnabled(propValue);
        }
        else
        {
            // Names not matched at this level go up to the ancestor, which raises ParmException
            // for a name that no level knows.
            super.setParmByName(propName, propValue);
        }

        m_dcSetParmByName.exit();
    }

    /**
     * Method to write to a stream.
     * Will write object to a stream in an XML format.  If writeClassName
     *    is true, the element is started with the name of this object's class.
     * @param nodeName Forces the use of the given element name, if present.
     */
    public void toWriter(IParmObjectWriter w, boolean writeClassName, String nodeName)
        throws IOException
    {
        // A null or empty override falls back to the default node name "TuningOverride".
        String elementName;

        // Check for override of this element's name.
        if(nodeName != null && nodeName.length() != 0)
        {
            elementName = nodeName;

        }
        else
        {
            elementName = getParmDefaultNode();
        }

        // Write the XML.

        // Set the writing tips so writing specific stuff is handled correctly.
        w.setWritingTips(WRITING_TIPS);

        // When asked, the class name is written along with the element so that a reader can
        // rebuild this concrete subclass.
        if(writeClassName)
        {
            w.startElement(elementName, this.getClass().getName());
        }
        else
        {
            w.startElement(elementName);
        }

        // Write the contents of the object, now that we have an element.
        writePrimatives(w);
        // Primitives go first because they become attributes of the open element; child objects
        // can only follow once the attributes are done.
        writeObjects(w);

        // Close the element.
        w.endElement(elementName);

        // This will throw an IOException if any write errors occur.
    }

    /**
     * Method to write our primative properties as attributes.
     * Will ask all of our properties to write themselve, properties
     * that we are a parent to, and the primative properties of all our children.
     */
    protected void writePrimatives(IParmObjectWriter w)
        throws IOException
    {
        // Only write "enabled" when defaults are wanted, it is resolvable or it is not the default.
        if(w.wantsDefaults() || m_enabled.isResolvable() || !isEnabledDefaultValue())
        {
            // The unresolved text is written so that a job variable reference is kept as it was
            // given rather than replaced by its current value.
            w.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue()); //$NON-NLS-1$
        }

        // Then let super write the next level of inheritance.
        super.writePrimatives(w);
    }

    /**
     * Method to write out object information.
     * Will write out any object parms, such as parmobjects and vectobjects,
     *    as well as all objects of ancestors.
     */
    protected void writeObjects(IParmObjectWriter w)
        throws IOException
    {
        // There are no default objects to write at this level.
        if(w.wantsDefaultObjects())
        {
        }

        // Always put super last so elements are sorted alphabetically.
        super.writeObjects(w);
    }

    /**
     * Method to determin if our parms and our children's parms are the same
     *    as the default values.
     */
    public boolean isDefault()
    {
        // Leave this level.
        if(!isEnabledDefaultValue()) { return false; }

        // Check ancestor scope if all of our scope is default.
        return super.isDefault();
    }

    /**
     * Method to determin if our state is identical to another.
     */
    public boolean equals(Object obj)
    {
        // If is not the same class then can't be equal.
        if(obj == null) { return false; }
        // instanceof lets any subclass compare equal to this class if the shared state matches, so
        // equals is not restricted to the exact class.
        if(!(obj instanceof TuningOverrideParmHandler)) { return false; }

        TuningOverrideParmHandler other = (TuningOverrideParmHandler)obj;

        // Leave this level.
        if(!m_enabled.equals(other.m_enabled)) { return false; }

        // Check ancestor scope if all of our scope is the same.
        return super.equals(obj);
    }

    /**
     * Method to return our state as a formatted string.
     */
    public String toReportString(int indent)
    {
        // A new buffer is used for each call, so the result does not share state with earlier
        // reports.
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Method to return our state as a formatted string.
     */
    public StringBuffer toReportString(int indent, StringBuffer buff)
    {
        m_dcToString.entry();

        m_enabled.fillReportBuffer(buff, indent);

        // Call ancestral conversion to report.
        super.toReportString(indent, buff);

        m_dcToString.exit();

        return buff;
    }

    /**
     * Method to clone an instance of the object and all of its current state.
     * Must override all ICompleteClonable variables.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies references, so the enabled property would still be shared with the
        // original and point at the old owner until it is replaced below.
        m_dcClone.entry();

        // This will do a memory copy and shallow copy of all our variables.
        TuningOverrideParmHandler newObj
                = (TuningOverrideParmHandler)super.clone();

        // Make deep copies of the CompleteClonable ICompleteClonable
        //    variables here.
        newObj.m_enabled = (PropertyItemBoolean)m_enabled.clone(newObj);

        m_dcClone.exit();

        return newObj;
    }

    // Variables for the property Enabled.
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled
        = new PropertyInfoBoolean("Enabled", 0, "false", "Specifies whether to override the tuning parameters with settings for direct translation, which will effectively force all jobs to run in single threaded mode.  This is often desirable in web application contexts, where many small transforms are performed concurrently based on real time user requests.",false, "true", true);

    /**
     * The property item is bound to this instance at construction; clone must rebind it to the new
     * object, as done in clone().
     */
    protected PropertyItemBoolean m_enabled
        = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

    /**
     * Method to return m_enabled.
     * @return m_enabled
     * <br><br>
     * Get or 'return' the parameter corresponding to m_enabled.
     * Specifies whether to override the tuning parameters with settings for direct translation, which will effectively force all jobs to run in single threaded mode.  This is often desirable in web application contexts, where many small transforms are performed concurrently based on real time user requests.
     */
    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }

    /**
     * Method to set the boolean value of m_enabled.
     * @param value The new value.
     * @exception ParmException
     * <br><br>
     * Set or 'assign' the parameter corresponding to m_enabled.
     * Specifies whether to override the tuning parameters with settings for direct translation, which will effectively force all jobs to run in single threaded mode.  This is often desirable in web application contexts, where many small transforms are performed concurrently based on real time user requests.
     */
    public void setEnabled(boolean value) throws ParmException
    {
        m_enabled.setValue(value);
    }

    /**
     * Method to set the String value of m_enabled.
     * @param textValue The new value.
     * @exception ParmException If unable to parse the string into the correct type.
     * <br><br>
     * Set or 'assign' the parameter corresponding to m_enabled
     * from a text String.
     * Specifies whether to override the tuning parameters with settings for direct translation, which will effectively force all jobs to run in single threaded mode.  This is often desirable in web application contexts, where many small transforms are performed concurrently based on real time user requests.
     */
    protected void parseEnabled(String textValue) throws ParmException
    {
        m_enabled.parse(textValue);
    }

    /**
     * Determine if the value of m_enabled is the same as the default value.
     * @return True if the parameter's value is the same as the default value.
     * <br><br>
     * Get the default value of the parameter corresponding to m_enabled.
     * Specifies whether to override the tuning parameters with settings for direct translation, which will effectively force all jobs to run in single threaded mode.  This is often desirable in web application contexts, where many small transforms are performed concurrently based on real time user requests.
     */
    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }

    public Object getParmByName(String name)
    {
        Object value = null;

        // An empty string coming back from the property would not be null, so the ancestor is
        // consulted only when the name does not match.
        if(name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
        {
            value = m_enabled.getValueAsString();
        }

        // Only pull from ancestor if we have no local property with this name.
        if(value == null)
        {
            value = super.getParmByName(name);
        }

        return value;
    }

    /**
     * Method to get unresolved value of a property by name.
     * @return The value object, or null.
     * <br><br>
     * Will pull up the unresolved value of the parm, object or
     * vector. Will not pull up any resolved values or values of objects
     * such as sub parms.
     */
    public Object getUnresolvedValueByName(String name)
    {
        String value = null;

        if(name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
        {
            // Only this level is searched here; unlike getParmByName, a name not matched here
            // returns null and is not passed to the ancestor.
            value = m_enabled.getUnresolvedValue();
        }

        return value;
    }

    public static final TuningOverrideParmInfo PARM_INFO
        = new TuningOverrideParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;

        if(name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
        {
            pi = PROPERTY_INFO_Enabled;
        }

        if(pi == null)
        {
            pi = super.getParmInfoByName(name);
        }

        return pi;
    }

    /**
     * Indicates whether this object is a standard style parm object.
     * @return true if is standard style.
     */
    public boolean isStandardStyle()
    {
        // This level reports non-standard style, unlike VectorParameterParmHandler, which reports
        // true.
        return false;
    }

    /**
     * Method to get a ParmObject or ParmVector by parm name.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parmObject = null;

        // No objects defined at this level.
        if(parmObject == null)
        {
            // This level declares no object properties, so every lookup goes to the ancestor.
            parmObject = super.getParmObjectByName(name);
        }

        return parmObject;
    }

    /**
     * Method that directs to the correct add for a parm object or vector. To
     * be used if there is an object or a vector in a class hierarchy.
     * Throws a ParmException.
     */
    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
    {
        // No objects defined at this level.
        super.applyParmObjectByName(name, parmObject);
    }

    /**
     * Method to get the parm name for this node.
     */
    public String getParmDefaultNode()
    {
        return "TuningOverride"; //$NON-NLS-1$
    }

    /**
     * Sets the parm object's job variable resolver.  Any contained objects
     * that have job variables should also have their job variable resolvers set
     * to the same resolver.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
    }
}
