package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This class is intended to be used as the parm handler for the
 * com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptions parm object.
 */
public abstract class MediumMapOptionsParmHandler extends ParmHandler
	implements IHasPreferredDefaults
{
    //===========================================================
    // Fields & Constructor
    //===========================================================
	private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName    = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml         = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString         = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParmHandler.toString");
	private static final DebugContext m_dcClone            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParmHandler.clone");

	/**
	 * Customized writing tips.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Properties are set to their non-preferred defaults right away, so a new handler is usable
	 * before any init call.
	 */
	public MediumMapOptionsParmHandler()
	{
		super();
		privateInit(false);
	}

    //===========================================================
    // Methods
    //===========================================================

	@Override
	public void init()
	{
		// Plain reset: local properties first, then the superclass's own state.
		m_dcInit.entry();

		privateInit(false);
		super.init();

		m_dcInit.exit();
	}

	@Override
	public void init(boolean useAlts)
	{
		// The local properties are initialised twice when useAlts is true: once before the
		// superclass init and once after it.
		m_dcInit.entry();

		// preinit ourselves to resolved preferred or non-preferred
		// defaults for our properties
		privateInit(useAlts);

		// attempt to init our super in case it has any preferred
		// defaults distinct from our defaults.
		try
		{
			// Not every superclass supports preferred defaults; any exception here drops back to
			// the plain init so the reset still completes.
			super.init(useAlts);
		}
		catch (Exception exc)
		{
			// if our super fails on init(boolean), fall back
			// to its plain init().
			super.init();
		}

		// ensure our properties are set based on the current setting of
		// useAlts and whether or not they are marked as preferred.
		if (useAlts)
		{
			// Reapplied after the superclass init so that preferred values survive anything the
			// superclass init may have reset.
			privateInit(useAlts);
		}

        m_dcInit.exit();
	}

	/**
	 * Ensures that all properties are initialized to their preferred
	 * default values.
	 */
	protected void initPreferredDefaults()
	{
		if (m_missingMapMode.handlesPreferredDefaults())
		{
			m_missingMapMode.init(true);
		}

		if (m_useMediumMapInBpgWhenPrinting.handlesPreferredDefaults())
		{
			m_useMediumMapInBpgWhenPrinting.init(true);
		}

		try
		{
			// A failure here is swallowed, so calling this on a superclass without
			// preferred-default support has no effect beyond the local properties.
			super.init(true);
		}
		catch (Exception exc)
		{
			// ignore any failures due to lack of preferred defaults impl
		}
	}

	/**
	 * Used to reset ourselves.
	 */
	private void privateInit(boolean useAlts)
	{
		if (m_missingMapMode.handlesPreferredDefaults())
		{
			m_missingMapMode.init(useAlts);
		}
		else
		{
			m_missingMapMode.init();
		}

		if (m_useMediumMapInBpgWhenPrinting.handlesPreferredDefaults())
		{
			m_useMediumMapInBpgWhenPrinting.init(useAlts);
		}
		else
		{
			m_useMediumMapInBpgWhenPrinting.init();
		}
	}

	//===========================================================
	// Get/Set Parm implementation
	//===========================================================

	@Override
	public void setParmByName(String name, String text) throws ParmException
	{
		m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + text);
        }

		// Names match without regard to case, so "missingmapmode" selects the same property.
		// Unknown names go to the superclass, which decides whether to reject them.
		if (name.equalsIgnoreCase("MissingMapMode"))
		{
			// Parse errors from the property surface here as ParmException, and the exit trace
			// below is then skipped.
			parseMissingMapMode(text);
		}
		else if (name.equalsIgnoreCase("UseMediumMapInBpgWhenPrinting"))
		{
			parseUseMediumMapInBpgWhenPrinting(text);
		}
		else
		{
			super.setParmByName(name, text);
		}

		m_dcSetParmByName.exit();
	}

	//===========================================================
	// Writing
	//===========================================================

    /**
     * Write this parm object out to the specified IParmObjectWriter.
     *
     * @param writer The xml writer to which this parm is written.
     * @param qualify 'true' when the element should be qualified with this object's class name.
     * @param name The name of the property for this object.
     *             This method writes the element: <name ...>. If this name is null
     *             or empty, then the default name from getParmDefaultNode() is used.
     * @throws IOException
     */
	public void toWriter(IParmObjectWriter writer, boolean qualify, String name)
		throws java.io.IOException
	{
		String actualName;
		if ((name == null) || (name.length() == 0))
			actualName = getParmDefaultNode();
		else
			actualName = name;

		// Each attribute goes on its own line for this element.
		writer.setWritingTips(WRITING_TIPS);

		if (qualify)
		{
			writer.startElement(actualName, this.getClass().getName());
		}
		else
		{
			writer.startElement(actualName);                                
		}

		// Attributes must be written before any child objects, because they belong to the start
		// element just opened.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(actualName);
	}

	@Override
    protected void writePrimatives(IParmObjectWriter writer)
        throws java.io.IOException
	{
		// A property is omitted only when defaults are not wanted, it holds no resolvable
		// reference and its value equals the default. For example, missingMapMode left at
		// FatalError is skipped, while ResetCurrentMap is written.
		boolean writeDefs = writer.wantsDefaults();

		// always write if explicitly resolvable.
		// if not writing all defs, then write if the value is non-def.
		if (writeDefs
			|| m_missingMapMode.isResolvable()
			|| (!isMissingMapModeDefaultValue()))
		{
			// The unresolved value is written so that a job-variable reference is kept as typed
			// rather than replaced by its current resolution.
			writer.writePrimativeAsAttribute(
				"missingMapMode",
				m_missingMapMode.getUnresolvedValue());
		}

		// always write if explicitly resolvable.
		// if not writing all defs, then write if the value is non-def.
		if (writeDefs
			|| m_useMediumMapInBpgWhenPrinting.isResolvable()
			|| (!isUseMediumMapInBpgWhenPrintingDefaultValue()))
		{
			writer.writePrimativeAsAttribute(
				"useMediumMapInBpgWhenPrinting",
				m_useMediumMapInBpgWhenPrinting.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}

	@Override
    protected void writeObjects(IParmObjectWriter writer)
        throws java.io.IOException
	{
		int objectCount = 0;
		// This parm has no child objects of its own; only the superclass's objects are written.
		writer.wantsDefaultObjects();

		// no property objects for this parm

		super.writeObjects(writer);
	}

	//===========================================================
	// Misc.
	//===========================================================

	@Override
	public boolean isDefault()
	{
		// all vales must be at default values to be a default instance.

		if (!isMissingMapModeDefaultValue())
		{
			return false;
		}

		if (!isUseMediumMapInBpgWhenPrintingDefaultValue())
		{
			return false;
		}

		if (!super.isDefault())
		{
			return false;
		}

		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		// require a MediumMapOptionsParmHandler to be equal
		if (!(obj instanceof MediumMapOptionsParmHandler))
		{
			return false;
		}

		// Any subclass instance is accepted, so a MediumMapOptionsParm can equal a plain handler
		// subclass when every property matches.
		MediumMapOptionsParmHandler other = (MediumMapOptionsParmHandler)obj;

		// all properties must match to be equal

		if (!this.m_missingMapMode.equals(other.m_missingMapMode))
		{
			return false;
		}

		if (!this.m_useMediumMapInBpgWhenPrinting.equals(other.m_useMediumMapInBpgWhenPrinting))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		// everything matches
		return true;
	}

    //===========================================================
    // Utility Methods
    //===========================================================

	/**
	 * Convenience object dump method, inspects a parm handler
	 * by dumping its subproperties to a report string.
	 *
	 * @param margin
	 * @return String
	 */
	public String toReportString(int margin)
	{
		// A fresh buffer is used, and lines are indented by margin.
		return toReportString(margin, new StringBuffer()).toString();
	}

	/**
	 * Convenience object dump method, inspects a parm handler
	 * by dumping its subproperties to the report string buffer.
	 *
	 * @param margin
	 * @param list
	 * @return StringBuffer that list was passed in as.
	 */
	@Override
	public StringBuffer toReportString(int margin, StringBuffer list)
	{
		m_dcToString.entry();

		// Entries are separated by LINE_SEPARATOR. The superclass appends its own entries after
		// these two.
		m_missingMapMode.fillReportBuffer(list, margin);
		list.append(LINE_SEPARATOR);
		m_useMediumMapInBpgWhenPrinting.fillReportBuffer(list, margin);

		super.toReportString(margin, list);

		m_dcToString.exit();

		return list;
	}

	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// The superclass clone copies field references only. Each property is then cloned with the
		// new handler as its owner, so the clone and the original never share property objects.
		MediumMapOptionsParmHandler clone = (MediumMapOptionsParmHandler)super.clone();

		// clone properties and reset their handler ref to the actual parent clone.
		clone.m_missingMapMode = (PropertyItemEnum_MissingMapMode)m_missingMapMode.clone(clone);
		clone.m_useMediumMapInBpgWhenPrinting = (PropertyItemBoolean)m_useMediumMapInBpgWhenPrinting.clone(clone);

		m_dcClone.exit();
		return clone;
	}

    //===========================================================
    // Properties
    //===========================================================

    /**
     * This advanced parameter controls the behavior of the AfpParser when a medium map invocation is specified in the printstream but the medium map cannot be resolved from any available formdef resources.  The default behavior is to trigger a fatal error within the AfpParser, which will terminate the job.  The ResetCurrentMap option will continue to use the current medium map which is reset to its initial state.  UseCurrentMap will cause the parser to continue with the currently invoked medium map in its current state.  UseSystemDefaultMap will force the parser to use the internal default medium map.
     *
     * Builds off my com.selverix.d2e.transform.component.afp.parser.parm.MissingMapModeEnum type.
     * Default value is "FatalError".
     */
    static final PropertyInfo PROPERTY_INFO_MissingMapMode = PropertyInfo.newEnum(
        "MissingMapMode",
        0,
        new String[] {
            "FatalError",
            "ResetCurrentMap",
            "UseCurrentMap",
            "UseSystemDefaultMap"
            },
        "com.selverix.d2e.transform.component.afp.parser.parm.MissingMapModeEnum",
        "FatalError",
        "This advanced parameter controls the behavior of the AfpParser when a medium map invocation is specified in the printstream but the medium map cannot be resolved from any available formdef resources.  The default behavior is to trigger a fatal error within the AfpParser, which will terminate the job.  The ResetCurrentMap option will continue to use the current medium map which is reset to its initial state.  UseCurrentMap will cause the parser to continue with the currently invoked medium map in its current state.  UseSystemDefaultMap will force the parser to use the internal default medium map.",
        "FatalError");
    /**
     * The default is FATALERROR, matching both the default string "FatalError" and the index 0 in
     * PROPERTY_INFO_MissingMapMode.
     */
    protected PropertyItemEnum_MissingMapMode m_missingMapMode = new PropertyItemEnum_MissingMapMode(this, PROPERTY_INFO_MissingMapMode);
    /**
     * Reading the value resolves any job-variable reference first. An unresolvable or invalid
     * reference fails inside resolveAndParse.
     */
    public MissingMapModeEnum getMissingMapMode() {return m_missingMapMode.getValue();}
    public void setMissingMapMode(MissingMapModeEnum value) throws ParmException { m_missingMapMode.setValue(value); }
    protected void parseMissingMapMode(String value) throws ParmException{m_missingMapMode.parse(value);}
    /** Tells whether the value is the default for <i>missingMapMode</i>. */
    public boolean isMissingMapModeDefaultValue() { return m_missingMapMode.isDefault(); }

    // use for parm type 'com.selverix.d2e.transform.component.afp.parser.parm.MissingMapModeEnum'
    private class PropertyItemEnum_MissingMapMode extends PropertyItemPrimitive
    {
        private MissingMapModeEnum m_value = MissingMapModeEnum.FATALERROR;

        PropertyItemEnum_MissingMapMode(ParmHandler handler, PropertyInfo propInfo)
        {
            super(handler, propInfo);
        }

        // initializers

        @Override
        public void init()
        {
            // Clearing the resolvable reference means a later getValue returns the literal value
            // instead of re-resolving.
            m_resolvable = null; // clear any resolvable
            m_value = MissingMapModeEnum.FATALERROR;
        }

        @Override
        public void init(boolean useAlts)
        {
            m_resolvable = null; // clear any resolvable

            if (useAlts)
            {
                m_value = MissingMapModeEnum.FATALERROR;
            }
            else
            {
                m_value = MissingMapModeEnum.FATALERROR;
            }
        }

        // default value support
        
        public boolean isDefault()
        {
            // This compares by identity, which works because parseString returns only the shared
            // constants.
            return (getValue() == MissingMapModeEnum.FATALERROR);
        }

        // parsing/resolving support

        protected void parseResolvedString(String resolvedStr) throws ParmException
        {
            // A resolved text that matches no item name (the match ignores case) throws
            // INVALID_ENUM, and m_value is left unchanged.
            m_value = MissingMapModeEnum.parseString(resolvedStr); // may throw ParmException
        }

        // value access

        public MissingMapModeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String result;
            
            // While a reference is held, its text is reported unresolved. For example, a
            // job-variable reference is returned as written, not "FatalError".
            if (m_resolvable==null)
            {
                result = m_value.toString();
            }
            else
            {
                result = m_resolvable.toString();
            }

            return result;
        }

        public void setValue(MissingMapModeEnum value)
        {
            m_resolvable = null; // always a primitive.
            m_value = value;
        }

        // utility

        @Override
        public boolean equals(Object obj)
        {
            boolean result = false;

            if (obj instanceof PropertyItemEnum_MissingMapMode)
            {
                PropertyItemEnum_MissingMapMode item = (PropertyItemEnum_MissingMapMode)obj;
                // getValue on both sides can trigger resolution. When the identities differ, the
                // two items still match if their names match.
                result = ((item.getValue() == getValue())
                		|| (m_value.equals(item.m_value.toString())));
            }

            return result;
        }
    }

    /**
     * Medium map information within a begin page (BPG) record is ignored by print servers. This information is typically used in archiving products. Only advanced users should use this parameter. For most users, the default value of false is sufficient.
     *
     * Builds off my com.selverix.d2e.parm.PropertyInfoBoolean type.
     * Default value is "false".
     */
    static final PropertyInfoBoolean PROPERTY_INFO_UseMediumMapInBpgWhenPrinting = new PropertyInfoBoolean(
        "UseMediumMapInBpgWhenPrinting",
        0,
        "true",
        "Medium map information within a begin page (BPG) record is ignored by print servers. This information is typically used in archiving products. Only advanced users should use this parameter. For most users, the default value of false is sufficient.",
        true,
        "false",
        false);
    /**
     * The boolean defaults to false. The "true" passed to the descriptor is separate from the
     * "false" default string.
     */
    protected PropertyItemBoolean m_useMediumMapInBpgWhenPrinting = new PropertyItemBoolean(this, PROPERTY_INFO_UseMediumMapInBpgWhenPrinting);
    public boolean getUseMediumMapInBpgWhenPrinting() {return m_useMediumMapInBpgWhenPrinting.getValue();}
    public void setUseMediumMapInBpgWhenPrinting(boolean value) throws ParmException { m_useMediumMapInBpgWhenPrinting.setValue(value); }
    protected void parseUseMediumMapInBpgWhenPrinting(String value) throws ParmException{m_useMediumMapInBpgWhenPrinting.parse(value);}
    /** Tells whether the value is the default for <i>useMediumMapInBpgWhenPrinting</i>. */
    public boolean isUseMediumMapInBpgWhenPrintingDefaultValue() { return m_useMediumMapInBpgWhenPrinting.isDefaultValue(); }


    //===========================================================
    // Parm Info
    //===========================================================

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public static final MediumMapOptionsParmInfo PARM_INFO = new MediumMapOptionsParmInfo();

    //===========================================================
    // Value Access
    //===========================================================

    @Override
    public Object getParmByName(String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase("missingMapMode"))
        {
            // Values are returned as strings. A property with an unresolved reference reports the
            // reference text.
            result = m_missingMapMode.getValueAsString();
        }
        else if (name.equalsIgnoreCase("useMediumMapInBpgWhenPrinting"))
        {
            result = m_useMediumMapInBpgWhenPrinting.getValueAsString();
        }

        // Names not handled here are looked up in the superclass.
        if (result == null)
        {
            result = super.getParmByName(name);
        }

        return result;
    }

	/**
	 * Allows caller to obtain a pre-resolved property value, whatever it
	 * may be; if the property's value is resolvable, then that is what is
	 * returned.  Otherwise, the actual property value is returned.
	 *
	 * This returns null in one situation: if a matching property does not exist.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object result;

		// Unlike getParmByName, names not handled here are not passed to the superclass; any other
		// name yields null.
		if (name.equalsIgnoreCase("missingMapMode"))
		{
			result = m_missingMapMode.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("useMediumMapInBpgWhenPrinting"))
		{
			result = m_useMediumMapInBpgWhenPrinting.getUnresolvedValue();
		}
		else
		{
			result = null;
		}

		return result;
	}

    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propInfo = null;

        // Lookup ignores case. A null name would throw here before reaching the superclass.
        if (name.equalsIgnoreCase("missingMapMode"))
        {
            propInfo = PROPERTY_INFO_MissingMapMode;
        }
        else if (name.equalsIgnoreCase("useMediumMapInBpgWhenPrinting"))
        {
            propInfo = PROPERTY_INFO_UseMediumMapInBpgWhenPrinting;
        }

        if (propInfo==null)
        {
            propInfo = super.getParmInfoByName(name);
        }

        return propInfo;
    }

    /**
     * Tells whether this parm is implemented in the default 'standard' style.
     */    
    public boolean isStandardStyle()
    {
        return true;
    }

    //===========================================================
    // Object Access
    //===========================================================

	/**
	 * Returns the ParmHandler instance currently applied to the
	 * specified named property. If the property uses alternatives 
	 * (for example this is an DynamicGroup), then this method will return the 
	 * currently active ParmHandler instance specified in the property.
	 * 
	 * Example:
	 * <pre>
	 * if (name.equalsIgnoreCase("MyRootGroup.MyGroup"))
	 *		result = m_myGroup;
	 *	else if (name.equalsIgnoreCase("MyChoice"))
	 *		result = m_myChoice;
	 * </pre>
	 *
	 * Here, <i>m_myChoice</i> would return the active ParmHandler 
	 * instance associated with that ObjectChoice property.
	 * 
	 * @param name The name of the parm to access.
	 */
	@Override
    public ParmHandler getParmObjectByName(String name)
	{
		// This parm has no nested handler slots, so every name is handled by the superclass.
		ParmHandler result = null;

		if (result == null)
		{
			result = super.getParmObjectByName(name);
		}
        
		return result;
	}

	/**
	 * Applies the specified parm to the specific named syntax slot. If the
	 * named syntax slot is an alternative, then this method in effect specifies
	 * which of the alternatives is 'active' (and now provides access to the
	 * associated parm). This method also allows the caller to specify 'null' as
	 * the handler, in which case nothing is applied to the syntax slot
	 * (for example -- this can happen when dyanmicly applying which alternative
	 * applies to the DynamicGroup object).
	 * 
	 * Example:
	 * 
	 * <pre>
	 * if (name.equalsIgnoreCase(&quot;MyRootGroup.MyGroup&quot;))
	 * {
	 * 	m_myGroup = (MyGroupParmHandler) handler;
	 * }
	 * else if (name.equalsIgnoreCase(&quot;MyChoice&quot;))
	 * {
	 * 	m_myChoice = (MyChoiceParmHandler) handler;
	 * }
	 * </pre>
	 * 
	 * @param name
	 * @param handler
	 * 
	 * @throws ParmException Thrown if the specified object is not valid for
	 *             the named syntax slot.
	 */
	@Override
    public void applyParmObjectByName(String name, ParmHandler handler) throws ParmException
	{
		super.applyParmObjectByName(name, handler);
	}   


	/**
	 * Returns the default name used when writing this parm to the specified
	 * name when it has been nested within another object.
	 */
	public String getParmDefaultNode()
	{
		// This name is used by toWriter when no element name is given.
		return "MediumMapOptions";
	}

        
    //===========================================================
    /**
     * Sets the JobVarResolver to be used to resolve job variable references.
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver jvr)
    {
        super.setPoJobVarResolver(jvr);
    }
}
