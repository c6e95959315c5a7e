package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Defines an abstract class for parameter VectorParameterParm.
 */
public abstract class VectorParameterParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    // DebugContexts used for trace and error logging.
    private static final DebugContext m_dcInit
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.init"); //$NON-NLS-1$
    private static final DebugContext m_dcSetParmByName
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.setParmByName"); //$NON-NLS-1$
    private static final DebugContext m_dcWriteXml
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.writeXml"); //$NON-NLS-1$
    private static final DebugContext m_dcToString
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.toString"); //$NON-NLS-1$
    private static final DebugContext m_dcClone
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.clone"); //$NON-NLS-1$
    private static final DebugContext m_dcGetParametersCount
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.getParametersCount"); //$NON-NLS-1$
    private static final DebugContext m_dcGetParameters
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.getParameters"); //$NON-NLS-1$
    private static final DebugContext m_dcAddParameters
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.addParameters"); //$NON-NLS-1$
    private static final DebugContext m_dcRemoveParameters
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.removeParameters"); //$NON-NLS-1$
    private static final DebugContext m_dcRemoveAllParameters
        = Debug.getDC("com.selverix.d2e.system.parm.VectorParameterParmHandler.removeAllParameters"); //$NON-NLS-1$

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Default Constructor.
     * Should set object to a default state.
     */
    public VectorParameterParmHandler()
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

        // init always empties the parameters list, dropping every ParameterParm added before.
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

        // The parameters vector is emptied before super runs, so a failure in super still leaves
        // an empty list.
        privateInit(initPreferredDefaults);

        try
        {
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
            // Clearing again after super.init(true) keeps the vector empty if super repopulated
            // it.
            privateInit(initPreferredDefaults);
        }

        m_dcInit.exit();
    }

    /**
     * Initializes preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // Each existing parameter that supports preferred defaults is reset in place; none are
        // added or removed here.
        if(getParametersCount() != 0)
        {
            for(int i = 0; i < getParametersCount(); i++)
            {
                if(getParameters(i).handlesPreferredDefaults())
                {
                    getParameters(i).init(true);
                }
            }
        }

        // Failures in the ancestor's preferred-default initialization are ignored.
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

        m_parametersVector.clear();
    }

    /**
     * Method to set a property value by property name.
     * All names are passed to the superclass, as this level declares no
     *    primative properties.
     * @throws ParmException if unknown property.
     */
    public void setParmByName(String propName, String propValue)
        throws ParmException
    {
        m_dcSetParmByName.entry();
        if(m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + propName //$NON-NLS-1$
                             + " : value=" + propValue); //$NON-NLS-1$
        }

        // This level has no primitive properties, so every name goes to the ancestor, which raises
        // ParmException for an unknown name.
        super.setParmByName(propName, propValue);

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
        String elementName;

        // Check for override of this element's name.
        if(nodeName != null && nodeName.length() != 0)
        {
            elementName = nodeName;

        }
        else
        {
            // A null or empty override falls back to the default node name "VectorParameter".
            elementName = getParmDefaultNode();
        }

        // Write the XML.

        // Set the writing tips so writing specific stuff is handled correctly.
        w.setWritingTips(WRITING_TIPS);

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
        // There are no default properties to write at this level.
        if(w.wantsDefaults())
        {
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
        Iterator pi;

        // There are no default objects to write at this level.
        if(w.wantsDefaultObjects())
        {
        }

        // Objects and arrays.
        // Write 'parameters' vector objects.

        // Get an iterator for vector objects.
        pi = m_parametersVector.iterator();

        // Class names are written when subtypes of ParameterParm can be resolved.
        boolean writeClassName = (resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null); //$NON-NLS-1$

        // First, write the start of the array.
        w.beginArray(getParametersCount());

        while(pi.hasNext())
        {
            // A cast failure here means something other than a ParameterParm was stored in the
            // vector.
            ParameterParm vectorObject = (ParameterParm)pi.next();

            // Write object to stream.
            writeObject(w, vectorObject, writeClassName, "parameters"); //$NON-NLS-1$

            // Set writing tips for next object.
            w.setWritingTips(WRITING_TIPS);
        }

        // Last, write the end of the array.
        w.endArray();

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
        if(getParametersCount() > 0) { return false; }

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
        // The vectors are compared element by element and in order, so the same parameters in a
        // different order are not equal.
        if(!(obj instanceof VectorParameterParmHandler)) { return false; }

        VectorParameterParmHandler other = (VectorParameterParmHandler)obj;

        // Leave this level.
        if(!m_parametersVector.equals(other.m_parametersVector)) { return false; }

        // Check ancestor scope if all of our scope is the same.
        return super.equals(obj);
    }

    /**
     * Method to return our state as a formatted string.
     */
    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Method to return our state as a formatted string.
     */
    public StringBuffer toReportString(int indent, StringBuffer buff)
    {
        m_dcToString.entry();

        // Parameters.
        if(getParametersCount() == 0)
        {
            fillWithIndentation(buff, indent);
            buff.append("Parameters...0 items."); //$NON-NLS-1$
        }
        else
        {
            for(int i = 0; i < getParametersCount(); i++)
            {
                if(i != 0) { buff.append(LINE_SEPARATOR); }

                fillWithIndentation(buff, indent);
                buff.append("Parameters["); //$NON-NLS-1$
                buff.append(i);
                buff.append("]..."); //$NON-NLS-1$
                buff.append(LINE_SEPARATOR);

                // Each element is indented four columns more than its header, for example 2
                // becomes 6.
                getParameters(i).toReportString(indent + 4, buff);
            }
        }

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
        m_dcClone.entry();

        // This will do a memory copy and shallow copy of all our variables.
        VectorParameterParmHandler newObj
                = (VectorParameterParmHandler)super.clone();

        // Make deep copies of the CompleteClonable ICompleteClonable
        //    variables here.
        // Clone of 'parameters' vector.
        newObj.m_parametersVector = new Vector();
        for(int i = 0; i < m_parametersVector.size(); i++)
        {
            newObj.m_parametersVector.addElement(((ParameterParm)m_parametersVector.elementAt(i)).clone());
        }

        m_dcClone.exit();

        return newObj;
    }

    // Parameters is an object vector.
    static final PropertyInfo PROPERTY_INFO_Parameters
        = PropertyInfo.newObject("Parameters", 1, "com.selverix.d2e.system.parm.ParameterParm", resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"), "A vector of ParameterParms");    //$NON-NLS-1$
    /**
     * The Vector is raw, and the code assumes it holds only ParameterParm; getParameters and
     * writeObjects cast each element.
     */
    protected Vector m_parametersVector
        = new Vector();

    /**
     * Method to return a count of items in the vector.
     */
    public int getParametersCount()
    {
        m_dcGetParametersCount.entry();
        int count = m_parametersVector.size();
        m_dcGetParametersCount.exit(count);

        return count;
    }

    /**
     * Method to get an item from the vector at index.
     */
    public ParameterParm getParameters(int idx)
    {
        m_dcGetParameters.entry();
        // An index outside 0 to count-1 raises ArrayIndexOutOfBoundsException from Vector.
        ParameterParm result = (ParameterParm)m_parametersVector.elementAt(idx);
        m_dcGetParameters.exit(result);

        return result;
    }

    /**
     * Method to add an item to the vector.
     */
    public void addParameters(ParameterParm value) throws ParmException
    {
        m_dcAddParameters.entry();
        // Propogate parent's job variable resolver to child
        value.setPoJobVarResolver(getPoJobVarResolver());
        // Duplicates are allowed; the same object can be added twice and will then be written
        // twice.
        m_parametersVector.addElement(value);
        m_dcAddParameters.exit();
    }

    /**
     * Method to remove an item at index.
     */
    public void removeParameters(int idx)
    {
        m_dcRemoveParameters.entry();
        m_parametersVector.removeElementAt(idx);
        m_dcRemoveParameters.exit();
    }

    /**
     * Method to remove all items.
     */
    public void removeAllParameters()
    {
        m_dcRemoveAllParameters.entry();

        m_parametersVector.removeAllElements();
        m_dcRemoveAllParameters.exit();
    }

    public Object getParmByName(String name)
    {
        Object value = null;

        if(name.equalsIgnoreCase("parameters")) //$NON-NLS-1$
        {
            // The live Vector is returned, not a copy, so changes made by the caller alter this
            // object.
            value = m_parametersVector;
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
        Vector value = null;

        if(name.equalsIgnoreCase("parameters")) //$NON-NLS-1$
        {
            value = m_parametersVector;
        }

        return value;
    }

    public static final VectorParameterParmInfo PARM_INFO
        = new VectorParameterParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;

        if(name.equalsIgnoreCase("parameters")) //$NON-NLS-1$
        {
            pi = PROPERTY_INFO_Parameters;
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
        return true;
    }

    /**
     * Method to get a ParmObject or ParmVector by parm name.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parmObject = null;

        if(name.equalsIgnoreCase("parameters")) //$NON-NLS-1$
        {
            // Each lookup by "parameters" creates a new, empty ParameterParm for the reader to
            // fill; it is not added until applyParmObjectByName is called.
            parmObject = new ParameterParm();
            // Propogate parent's job variable resolver to child
            parmObject.setPoJobVarResolver(getPoJobVarResolver());
        }

        // Only pull from ancestor if we have no local property with this name.
        if(parmObject == null)
        {
            parmObject = super.getParmObjectByName(name);
        }

        return parmObject;
    }

    /**
     * Method that directs to the correct add for a parm object or vector. To
     * be used if there is an object in a class hierarchy.
     * Throws a ParmException.
     */
    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
    {
        if(name.equalsIgnoreCase("parameters")) //$NON-NLS-1$
        {
            // The cast fails with ClassCastException if the handler given under "parameters" is
            // not a ParameterParm.
            addParameters((ParameterParm)parmObject);
        }
        else
        {
            super.applyParmObjectByName(name, parmObject);
        }
    }

    /**
     * Method to get the parm name for this node.
     */
    public String getParmDefaultNode()
    {
        return "VectorParameter"; //$NON-NLS-1$
    }

    /**
     * Sets the parm object's job variable resolver.  Any contained objects
     * that have job variables should also have their job variable resolvers set
     * to the same resolver.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);

        // The resolver is pushed to every current child so that job variables inside the
        // parameters resolve the same way as in the parent.
        for(int i=0; i < m_parametersVector.size(); i++)
            getParameters(i).setPoJobVarResolver(jobVarResolver);
    }
}
