/*
 * Holds the settings for one application run by the load runner: a text application property, an
 * integer total job iteration count, and nested input and output parm objects. Values come in as
 * text through setParmByName, through the typed setters, or as whole nested objects through
 * applyParmObjectByName. They go out through toWriter, which writes the two scalar properties as
 * attributes and then the nested objects as child elements. Each init path runs privateInit over
 * the properties, and the nested objects are given the same job variable resolver as this handler.
 * Name lookups ignore case and pass names not handled here to the ParmHandler base class.
 */
package com.selverix.d2e.loadrunner.parm;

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
 * Parm object to hold default information to run a LoadRunnerApp
 */
public abstract class LoadRunnerAppParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    // ------------------------------------------------------------------------
    
    // // Static variables

    private static final DebugContext m_dcInit          = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.init");
    /**
     * Each DebugContext is fetched once per class under a dotted name; methods bracket their work
     * with entry and exit on the matching context.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml      = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.writeXml");
    private static final DebugContext m_dcToString      = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.toString");
    private static final DebugContext m_dcClone         = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.clone");

    private static final DebugContext m_dcGetInput      = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.getInput");
    private static final DebugContext m_dcSetInput      = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.setInput");
    
    private static final DebugContext m_dcGetOutput     = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.getOutput");
    private static final DebugContext m_dcSetOutput     = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParmHandler.setOutput");
    

    // // Constants
    
    /**
     * Writing tip that determines how the starting node for this object is written
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    
    // ------------------------------------------------------------------------
    //                         Initialization
    // ------------------------------------------------------------------------

    /**
     * Constructor, initializes data structures
     */
    public LoadRunnerAppParmHandler()
    {
        // Field initializers run before this body, so privateInit finds the two property items and
        // the nested input and output objects already created.
        privateInit(false);
    }
    
    
    /** @see com.selverix.d2e.parm.IInitializable#init() */
    public void init()
    {
        // Resets this class's properties to their plain defaults first, then lets the base class
        // reset its own state.
        DebugContext dc = m_dcInit;
        dc.entry();
        
        privateInit(false);
        super.init();
        
        dc.exit();
    }

    
    /** @see com.selverix.d2e.parm.IInitializable#init(boolean) */
    public void init(boolean preferred)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // Applies this level's defaults with the requested flag before the base class runs its own
        // preferred initialization.
        privateInit(preferred);

        // If the base class throws anything from its preferred init, plain init is used instead,
        // so this method never passes that exception on.
        try
        {
            super.init(preferred);
        }
        catch (Exception e)
        {
            super.init();
        }

        // - Required in case a preferred property item was just 
        //   initialized.
        if (preferred)  privateInit(preferred);

        dc.exit();
    }

    
    /** @see com.selverix.d2e.parm.IHasPreferredDefaults#initPreferredDefaults() */
    protected void initPreferredDefaults()
    {
        // Initialize preferred 
        if (m_application.handlesPreferredDefaults())
            m_application.init(true);
        // Unlike privateInit, items that do not handle preferred defaults are left untouched here
        // rather than reset with plain init.
        if (m_totalJobIterations.handlesPreferredDefaults())
            m_totalJobIterations.init(true);
        // The field is null-checked, but the call goes through getInput, which reads the same
        // field and only adds debug tracing.
        if (m_input != null && getInput().handlesPreferredDefaults())
            getInput().init(true);
        if (m_output != null && getOutput().handlesPreferredDefaults())
            getOutput().init(true);
        
        // Any exception from the base preferred init is swallowed, so this method always runs to
        // completion.
        try { super.init(true); }
        catch (Exception e) { }
    }    

    
    /**
     * Initializes objects and applies defaults.
     *  
     * @param usingPreferredDefaults    if true then the system preferred defaults are applied
     */    
    private void privateInit(boolean usingPreferredDefaults)
    {
        // An item that handles preferred defaults receives the flag; any other item gets plain
        // init, so the flag has no effect on it.
        if (m_application.handlesPreferredDefaults())
            m_application.init(usingPreferredDefaults);
        else
            m_application.init();

        if (m_totalJobIterations.handlesPreferredDefaults())
            m_totalJobIterations.init(usingPreferredDefaults);
        else
            m_totalJobIterations.init();

        // The nested objects can be null after setInput(null) or setOutput(null), so they are
        // skipped rather than initialized.
        if (m_input != null) {
            if (m_input.handlesPreferredDefaults())
                m_input.init(usingPreferredDefaults);
            else
                m_input.init();
        }

        if (m_output != null) {
            if (m_output.handlesPreferredDefaults())
                m_output.init(usingPreferredDefaults);
            else
                m_output.init();
        }
    }

    
    // ------------------------------------------------------------------------
    //                       Property info methods
    // ------------------------------------------------------------------------

    /** @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String) */
    public void setParmByName(String propName, String value)
    throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        
        // The log message is only built when level 5 is enabled, which avoids the string
        // concatenation otherwise.
        if (dc.isEnabled(5))
        {
            String msg = "name=" + propName + " : value=" + value;
            dc.log(5, msg);
        }

        // Names are matched ignoring case, so "application" and "APPLICATION" both reach
        // parseApplication. Any other name, including the nested object names, goes to the base
        // class.
        if (propName.equalsIgnoreCase("Application"))
        {
            // The raw text is handed to the item's parse method, which turns it into the stored
            // value and may throw ParmException.
            parseApplication(value);
        }
        else if (propName.equalsIgnoreCase("TotalJobIterations"))
        {
            parseTotalJobIterations(value);
        }
        else
        {
            super.setParmByName(propName, value);
        }
        
        dc.exit();
    }


    // ------------------------------------------------------------------------
    //               IParmObject interface methods
    // ------------------------------------------------------------------------
 
    /** @see com.selverix.framework.util.parmobject.IParmObjectWriter#toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter, boolean, java.lang.String) */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName)
    throws IOException
    {
        String baseNode;
        
        // A null or empty node name falls back to getParmDefaultNode, so toWriter(w, false, "")
        // writes an element named LoadRunnerApp.
        if (nodeName != null && nodeName.length() != 0)
            baseNode = nodeName;
        else
            baseNode = getParmDefaultNode();

        // The tip is set before the start element is opened, so this element's attributes follow
        // the many-lines layout.
        writer.setWritingTips(WRITING_TIPS);

        // With withClassName set, the runtime class name is written. This class is abstract, so
        // that name is always the concrete subclass.
        if (withClassName)
            writer.startElement(baseNode, this.getClass().getName()); // starting tag
        else
            writer.startElement(baseNode); // starting tag
        
        // Attributes are written before child objects because they belong to the start element
        // that is still open at this point.
        writePrimatives(writer);
        writeObjects(writer);
        
        // The closing element uses the same baseNode as the opening one, so the two always match.
        writer.endElement(baseNode); // ending tag
    }

    
    /** @see com.selverix.d2e.parm.ParmHandler#writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter) */
    protected void writePrimatives(IParmObjectWriter writer) 
    throws IOException
    {
        // Defaults should always be written if forcing XML output
        boolean wantsDefaults = writer.wantsDefaults();

        // The attribute is written when the writer wants defaults, when the item reports it is
        // resolvable, or when the value differs from the default. With the default "" and neither
        // flag set, nothing is written. What gets written is the unresolved form, not what
        // getApplication returns.
        if (wantsDefaults 
        ||  m_application.isResolvable()
        ||  !isApplicationDefaultValue())
        {
            writer.writePrimativeAsAttribute("application", m_application.getUnresolvedValue());
        }

        // Same rule as above: a count left at its default "0", not resolvable, with a writer that
        // does not want defaults, produces no totalJobIterations attribute.
        if (wantsDefaults 
        ||  m_totalJobIterations.isResolvable()
        ||  !isTotalJobIterationsDefaultValue())
        {
            writer.writePrimativeAsAttribute("totalJobIterations", m_totalJobIterations.getUnresolvedValue());
        }

        // The base class attributes follow this class's two attributes on the same start element.
        super.writePrimatives(writer);

    }

    /** @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter) */
    protected void writeObjects(IParmObjectWriter writer)
    throws IOException
    {
        // Default objects should always be written if forcing XML output
        boolean writeDefaultObjects      = writer.wantsDefaultObjects();

        // m_input...
        if (m_input != null)
        {
            // Sub types force the object to be written with its class name
            boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParm") != null;
        	
            // When resolveSubTypes reports subtypes, the input is written even at its defaults,
            // and hasSubTypes is passed on so the class name is included.
            if (hasSubTypes
            || writeDefaultObjects
            || !getInput().isDefault())
            {
                // The child element is named "input". Writing it can leave other tips on the
                // writer, which is why they are reset afterwards.
                writeObject(writer, getInput(), hasSubTypes, "input");

                // Reset our writing tip to our default
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // m_output...
        if (m_output != null)
        {
            // Sub types force the object to be written with its class name
            boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParm") != null;
        	
            // The same rule as for input: subtypes or a defaults-wanting writer force output to be
            // written even when it is at its defaults.
            if (hasSubTypes
            || writeDefaultObjects
            || !getOutput().isDefault())
            {
                writeObject(writer, getOutput(), hasSubTypes, "output");

                // Reset our writing tip to our default
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // The base class child objects are written after input and output, still inside this
        // element.
        super.writeObjects(writer);
    }

    
    // ------------------------------------------------------------------------
    //                       Properties/Object methods
    // ------------------------------------------------------------------------

    /** @see com.selverix.d2e.parm.ParmHandler#isDefault() */
    public boolean isDefault()
    {
        // Returns false at the first non-default member. A null input or output counts as default,
        // and the base class has the final say.
        if (!isApplicationDefaultValue())
            return false;
        if (!isTotalJobIterationsDefaultValue())
            return false;
        if (m_input != null && !getInput().isDefault())
        	return false;
        if (m_output != null && !getOutput().isDefault())
        	return false;
             
        return super.isDefault();
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Accepts any LoadRunnerAppParmHandler subclass as a peer. The two nested objects are
        // equal when both are null or when equals holds.
        if (obj == null)
            return false;
        if (!(obj instanceof LoadRunnerAppParmHandler))
            return false;

        // After the null and type checks above, this cast cannot fail.
        LoadRunnerAppParmHandler rhs = (LoadRunnerAppParmHandler)obj;
        
        // m_application
        if (!m_application.equals(rhs.m_application))
            return false;
        
        // m_totalJobIterations
        if (!m_totalJobIterations.equals(rhs.m_totalJobIterations))
            return false;

        // m_input
        if (m_input == null ? rhs.m_input != null : !m_input.equals(rhs.m_input))
            return false;
        
        // m_output
        if (m_output == null ? rhs.m_output != null : !m_output.equals(rhs.m_output))
            return false;
        
        // Other
        return super.equals(obj);
    }
        
    /**
     * Builds the report into a fresh buffer and returns it as a string.
     */
    public String toReportString(int level)
    {
        StringBuffer buf = new StringBuffer();
        return toReportString(level, buf).toString();
    }
    
    /**
     * @see com.selverix.framework.util.IObjectReportable#toReportString(int, java.lang.StringBuffer)
     */
    public StringBuffer toReportString(int level, StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();


        // ----
        
        // Application
        m_application.fillReportBuffer(buf, level);
        // Each scalar item fills its own indented line, and a separator follows it.
        buf.append(LINE_SEPARATOR);

        // TotalJobIterations
        m_totalJobIterations.fillReportBuffer(buf, level);
        buf.append(LINE_SEPARATOR);
        
        // input
        fillWithIndentation(buf, level);
        // Nested reports are rendered four levels deeper, so at level 2 the "Input..." header is
        // indented to 2 and the input's own report to 6. A null input prints "Input = null"
        // instead.
        if (m_input != null)
        {
            buf.append("Input...");
            buf.append(LINE_SEPARATOR);
            getInput().toReportString(level + 4, buf);
        }
        else
            buf.append("Input = null");
        
        buf.append(LINE_SEPARATOR);
        
        // output
        fillWithIndentation(buf, level);
        if (m_output != null)
        {
            buf.append("Output...");
            buf.append(LINE_SEPARATOR);
            getOutput().toReportString(level + 4, buf);
        }
        else
            buf.append("Output = null");


        // Other
        super.toReportString(level, buf);

        

        // ----

        dc.exit();
        
        // The buffer passed in is returned, so callers can chain further appends onto it.
        return buf;
    }

    /** @see java.lang.Object#clone() */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        LoadRunnerAppParmHandler handler = null;
        // super.clone gives a copy whose fields still point at this handler's items and nested
        // objects; the steps below replace those references.
        Object obj = super.clone();
        handler = (LoadRunnerAppParmHandler)obj;


        // Application
        handler.m_application = (PropertyItemString) m_application.clone(handler);
        
        // TotalJobIterations
        handler.m_totalJobIterations = (PropertyItemInt) m_totalJobIterations.clone(handler);
        
        // input -- clone
        if (m_input != null)
            handler.m_input = (LoadRunnerAppInputParm)(m_input.clone());

        // output -- clone
        if (m_output != null)
            handler.m_output = (LoadRunnerAppOutputParm)(m_output.clone());

 
        // ----

        dc.exit();
        
        return handler;
    }

    
    // ------------------------------------------------------------------------
    //                       Properties/Object methods
    // ------------------------------------------------------------------------
 
    // - - - - - - - - 
    // Application 
    // - - - - - - - - 
    
    static final PropertyInfoString PROPERTY_INFO_Application =
        new PropertyInfoString(
            "Application",
            0,
            "",            // default value
            "",         // description
            StringTypeEnum.ANY,    // string type
            ""
        );

    /**
     * The item is created with this handler as its owner. clone rebinds the copy's item through
     * clone(handler) so it does not keep the original as owner.
     */
    protected PropertyItemString m_application = 
        new PropertyItemString(
            this,
            PROPERTY_INFO_Application
        );

   // Application
   public String getApplication()
   {
       // Returns the stored value, which is not necessarily what was written; writePrimatives and
       // getUnresolvedValueByName use getUnresolvedValue instead.
       return m_application.getValue();
   }
   
   public void setApplication(String newValue)
   throws ParmException
   {

       // Goes through the item's setValue, which may reject the value with ParmException.
       m_application.setValue(newValue);
   }

   protected void parseApplication(String newValue)
   throws ParmException
   {
       // Used by setParmByName for the text form of the property.
       m_application.parse(newValue);
   }

   // Application -- default value methods
   public boolean isApplicationDefaultValue()
   {
       return m_application.isDefaultValue();
   }

    
    // - - - - - - - - - - - -
    // TotalJobIterations 
    // - - - - - - - - - - - -

    static final PropertyInfoInt PROPERTY_INFO_TotalJobIterations =
        new PropertyInfoInt(
            "TotalJobIterations",
            0,
            "0",            // default value
            "",         // description
            0,
            0,
            Integer.MAX_VALUE,
            "0",
            0
        );

    /**
     * Built the same way as m_application, with this handler as owner. The int info carries "0" as
     * its default, which isTotalJobIterationsDefaultValue compares against.
     */
    protected PropertyItemInt m_totalJobIterations = 
        new PropertyItemInt(
            this,
            PROPERTY_INFO_TotalJobIterations
        );

   // TotalJobIterations
   public int getTotalJobIterations()
   {
       // Parses nothing. It returns the value held by the item, which parse or setValue stored
       // earlier.
       return m_totalJobIterations.getValue();
   }
   
   public void setTotalJobIterations(int newValue)
   throws ParmException
   {

       m_totalJobIterations.setValue(newValue);
   }

   protected void parseTotalJobIterations(String newValue)
   throws ParmException
   {
       m_totalJobIterations.parse(newValue);
   }

   // TotalJobIterations -- default value methods
   public boolean isTotalJobIterationsDefaultValue()
   {
       return m_totalJobIterations.isDefaultValue();
   }

    
    // - - - - - - - -
    // Input 
    // - - - - - - - -
    
    static final PropertyInfo PROPERTY_INFO_Input = 
            PropertyInfo.newObject("Input", 
                    0, 
                    "com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParm",
                    resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerAppInputParm"),
                    "");
    
    /**
     * The instance initializer below replaces the null, so every new handler starts with its own
     * input object; only setInput(null) can leave it null.
     */
    protected LoadRunnerAppInputParm m_input = null;
    {
        // Runs before any constructor body, so privateInit in the constructor already sees this
        // object.
        m_input = new LoadRunnerAppInputParm();
    }



    /**
     * Returns the field itself, not a copy, so changes made through the result change this
     * handler. dc.exit records the returned object.
     */
    public LoadRunnerAppInputParm getInput() 
    {
        DebugContext dc = m_dcGetInput;
        dc.entry();

        LoadRunnerAppInputParm objUsed = m_input;
        
        dc.exit(objUsed);

        return objUsed;
    }

    public void setInput(
		    LoadRunnerAppInputParm obj)
    {
        DebugContext dc = m_dcSetInput;
        dc.entry();
        
        // A replacement input is given this handler's current job variable resolver, so it
        // resolves the same way as the object it replaces. Null is accepted, and every later use
        // checks for it.
        this.m_input = obj;
        if (m_input != null)
            m_input.setPoJobVarResolver(getPoJobVarResolver());
        
        dc.exit(obj);
    }

    
    // - - - - - - - -
    // Output 
    // - - - - - - - -
    
    static final PropertyInfo PROPERTY_INFO_Output = 
            PropertyInfo.newObject("Output", 
                    0, 
                    "com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParm",
                    resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParm"),
                    "");
    
    protected LoadRunnerAppOutputParm m_output = null;
    {
        // As with input, each handler starts with its own output object.
        m_output = new LoadRunnerAppOutputParm();
    }



    /**
     * Returns the live field, not a copy; dc.exit records which object was handed out.
     */
    public LoadRunnerAppOutputParm getOutput() 
    {
        DebugContext dc = m_dcGetOutput;
        dc.entry();

        LoadRunnerAppOutputParm objUsed = m_output;
        
        dc.exit(objUsed);

        return objUsed;
    }

    public void setOutput(
		    LoadRunnerAppOutputParm obj)
    {
        DebugContext dc = m_dcSetOutput;
        dc.entry();
        
        // The resolver is copied onto the new output for the same reason as in setInput.
        this.m_output = obj;
        if (m_output != null)
            m_output.setPoJobVarResolver(getPoJobVarResolver());
        
        dc.exit(obj);
    }

    
    // - - - - - - - - -
    // Property access
    // - - - - - - - - - 



    public Object getParmByName(String name)
    {
        // Scalars come back as their value strings and nested objects as the live references. A
        // null input or output also falls through to the base lookup, just like an unknown name.
        Object obj = null;
        
        // 1. Check this level -- Application
        if (name.equalsIgnoreCase("application"))
        {
            obj = m_application.getValueAsString();
        }

        // 1. Check this level -- TotalJobIterations
        else if (name.equalsIgnoreCase("totalJobIterations"))
        {
            obj = m_totalJobIterations.getValueAsString();
        }

        else if (name.equalsIgnoreCase("input"))
        {
            obj = m_input;
        }

        else if (name.equalsIgnoreCase("output"))
        {
            obj = m_output;
        }

       // 2. Check base/parent classes
       if (obj == null)
           obj = super.getParmByName(name);

       return obj;
    }

    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, this method has no base class fallback. Unknown names, and a
        // nested object that is null, return null.
        Object obj = null;
        
        // 1. Check this level -- Application
        if (name.equalsIgnoreCase("application"))
        {
            obj = m_application.getUnresolvedValue();
        }

        // 1. Check this level -- TotalJobIterations
        else if (name.equalsIgnoreCase("totalJobIterations"))
        {
            obj = m_totalJobIterations.getUnresolvedValue();
        }

        else if (name.equalsIgnoreCase("input"))
        {
            obj = m_input;
        }

        else if (name.equalsIgnoreCase("output"))
        {
            obj = m_output;
        }

        return obj;
    }

    

	/**
	 * A single shared instance, so every handler of this type reports the same metadata object.
	 */
	public static final LoadRunnerAppParmInfo PARM_INFO = new LoadRunnerAppParmInfo();
	
    public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	
    public PropertyInfo getParmInfoByName(String name)
    {
        // Maps each name, ignoring case, to the static info shared by all instances; any other
        // name is resolved by the base class.
        PropertyInfo info = null;
        
        // 1. Check this level
        if (name.equalsIgnoreCase("application"))
        {
            info = PROPERTY_INFO_Application;
        }

        else if (name.equalsIgnoreCase("totalJobIterations"))
        {
            info = PROPERTY_INFO_TotalJobIterations;
        }

        else if (name.equalsIgnoreCase("input"))
        {
            info = PROPERTY_INFO_Input;
        }

        else if (name.equalsIgnoreCase("output"))
        {
            info = PROPERTY_INFO_Output;
        }

        // 2. Check base/parent classes
        if (info == null)
            info = super.getParmInfoByName(name);

         return info;
    }

    public boolean isStandardStyle()
    {
        return true;
    }


    public ParmHandler getParmObjectByName(String name)
    {
        // Only input and output are handled here. If the requested one is null, the base class is
        // asked, as for any unknown name.
        ParmHandler parmObject = null;

        // 1. Check this level
        if (
                name.equalsIgnoreCase("input"))
        {
            parmObject = m_input;
        }

        else if (
                name.equalsIgnoreCase("output"))
        {
            parmObject = m_output;
        }

       // 2. Check base/parent classes
       if (parmObject == null)
           parmObject = super.getParmObjectByName(name);

       return parmObject;
    }

    public void applyParmObjectByName(String name, ParmHandler parmObject)
    throws ParmException
    {
        // 1. Check this level
        if (
            name.equalsIgnoreCase("input"))
        {
            // Goes through setInput, so the new object picks up the job variable resolver. An
            // object of the wrong class fails the cast with ClassCastException.
            setInput((LoadRunnerAppInputParm)parmObject);

        }

        else if (
            name.equalsIgnoreCase("output"))
        {
            setOutput((LoadRunnerAppOutputParm)parmObject);

        }

       // 2. Check base/parent classes
       else
       {
       // Every name other than input and output is left to the base class.
       super.applyParmObjectByName(name,parmObject);
       }
    }


    // - - - - - - - - - -
	// 	 Default node
    // - - - - - - - - - -

     public String getParmDefaultNode()
	{
		// Used by toWriter whenever no node name, or an empty one, is supplied.
		return "LoadRunnerApp";
	}
     
     
     // - - - - - - - - - -
     // Helper methods
     // - - - - - - - - - -
     
     /** 
      * Sets the job variable resolver here and on the nested input and output objects.
      */
     public void setPoJobVarResolver(JobVarResolver resolver) 
     {
         // The resolver is set on the base first, then passed to each non-null nested object. A
         // nested object set later receives it through setInput or setOutput.
         super.setPoJobVarResolver(resolver);
         
         if (m_input != null)
             m_input.setPoJobVarResolver(resolver);
         if (m_output != null)
             m_output.setPoJobVarResolver(resolver);
     }
    
     // ------------------------------------------------------------------------
}

// ============================================================================
//                            - End of Class -
// ============================================================================
