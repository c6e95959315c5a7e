package com.selverix.d2e.transform.component.ps.generator.parm;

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
 * Parm handler for one shade map entry: XifShadeName is the entry's key and Color the value it
 * maps to, while PatternName is left to subclasses through setPatternName.
 */
public abstract class ShadeMapParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	//Debug context fields.
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeMapParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeMapParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeMapParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeMapParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.ShadeMapParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	/**
	* Constructs a ShadeMapParmHandler object.
	*/
	public ShadeMapParmHandler()
	{
	    // Field initializers have already built both property items, so they can be reset here
	    // before any caller sees the object.
	    privateInit(false);
	}

	/**
	* Initializes the properties of this ShadeMapParmHandler instance to their default values.
	*/
	public void init() //initialize to defaults
	{
		DebugContext dcMethod = m_dcInit;
		dcMethod.entry();

		// Properties of this class are reset before the parent's init so that the parent's reset
		// runs last, matching the order used by the other init methods.
		privateInit(false);
		
		super.init();

		dcMethod.exit();
	}

    /**
     * Resets to preferred defaults when preferred is true, otherwise to ordinary defaults.
     */
    public void init(boolean preferred) {
        DebugContext dcMethod = m_dcInit;
        dcMethod.entry();

        privateInit(preferred);
        
        try {
            // If the parent cannot apply preferred defaults, any exception falls back to its plain
            // init so this call never fails on that account.
            super.init(preferred);
        }
        catch (Exception ex) {
           super.init();
        }
        
        if (preferred) {
            // Applied a second time after the parent's init so the preferred values of this
            // class's properties are the ones left in place, even if the parent's init touched
            // them.
            privateInit(preferred);
        } 
        
        dcMethod.exit();
    }
	
    /**
     * Only properties that report handling preferred defaults are switched; the others keep their
     * current values.
     */
    protected void initPreferredDefaults() {
        if (m_xifShadeName.handlesPreferredDefaults()) {
            m_xifShadeName.init(true);
        }
        
        if (m_color.handlesPreferredDefaults()) {
            m_color.init(true);
        }
        try {
            // Failures from the parent are swallowed, so preferred defaults on this class still
            // stand when the parent cannot apply its own.
            super.init(true);
        } catch (Exception ex) {        	
        }
    }
    
    /**
     * A property that does not handle preferred defaults always gets its plain init, whatever
     * usePreferred says.
     */
    private void privateInit(boolean usePreferred) {
        if (m_xifShadeName.handlesPreferredDefaults()) {
            m_xifShadeName.init(usePreferred);
        } else {
            m_xifShadeName.init();
        }

        if (m_color.handlesPreferredDefaults()) {
            m_color.init(usePreferred);
        } else {
            m_color.init();
        }
    }
    
	/**
	* Sets the value of the parameter/property given its name -- for this instance.
	* <br>If the given property name is not found in this class the parent ParmHandler
	* is given the opportunity to set the property.
	* @param szName The name of a parameter/property.
	* @param szValue A valid value as a string.
	* @exception ParmException if the parameter/property name is not found or if it has an invalid value.
	*/
	public void setParmByName(String szName, String szValue)
		throws ParmException
	{
		DebugContext dcMethod = m_dcSetParmByName;
		dcMethod.entry();

		if (dcMethod.isEnabled(5))
		{
			dcMethod.log(5, "name=" + szName + " : value=" + szValue);
		}

		// Names are matched ignoring case; PatternName has no field here and is routed to the
		// subclass setter.
		if (szName.equalsIgnoreCase("PatternName"))
		{
			parsePatternName(szValue);
		}
		else if (szName.equalsIgnoreCase("XifShadeName"))
		{
			parseXifShadeName(szValue);
		}
		else if (szName.equalsIgnoreCase("Color"))
		{
			parseColor(szValue);
		}
		else
		{
			// Unknown names go to the parent, which throws ParmException if it cannot handle them
			// either.
			super.setParmByName(szName, szValue);
		}

		dcMethod.exit();
	}
	
    public void toWriter(IParmObjectWriter writer,boolean writeClassName,String nodeName) throws IOException {
        String nodeToUse;
       
        // A null or empty node name falls back to "ShadeMap" from getParmDefaultNode.
        if (nodeName != null && nodeName.length() != 0) {
            nodeToUse = nodeName;
        }
        else {
            nodeToUse = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName)
        {
            // With writeClassName the element records the concrete class name, so a reader can rebuild the
            // right subclass from it.
            writer.startElement(nodeToUse,getClass().getName());
        }
        else {
            writer.startElement(nodeToUse);
        }
        // Attributes are written before child objects, since an element's attributes must come
        // before its content.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeToUse);
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        boolean writeDefaults = writer.wantsDefaults();
        
     // A property is skipped only when defaults are unwanted, it holds no resolvable variable and
     // its value equals the default; the unresolved form is written so a job variable reference
     // survives a round trip.
     if (writeDefaults || m_xifShadeName.isResolvable() || !isXifShadeNameDefaultValue()) {
         writer.writePrimativeAsAttribute("xifShadeName", m_xifShadeName.getUnresolvedValue());
     }            
     if (writeDefaults || m_color.isResolvable() || !isColorDefaultValue()) {
         writer.writePrimativeAsAttribute("color", m_color.getUnresolvedValue());
     }            
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        boolean writeDefaults = writer.wantsDefaultObjects();
        int count = 0;
        // This class has no child objects of its own; everything comes from the parent.
        super.writeObjects(writer);
    }

	/**
	* Determines whether this ShadeMapParmHandler instance contains default values for all
	* parms/properties of the instance -- including parms/properties belonging to parent(s).
	* @return true if every parm's value is the same as its default.
	*/
	public boolean isDefault()
	{
		//Check properties in this class.
		if (!isXifShadeNameDefaultValue())
		{
			return false;
		}
		// Color defaults to "BLACK", so an entry with that color still counts as default here.
		if (!isColorDefaultValue())
		{
			return false;
		}

		return super.isDefault();
	}

	/**
	* Determines whether this ShadeMapParmHandler instance has the same values as the given object.
	* The given object must be of the same class as or a derived class of this class.
	* @param obj The object to compare this object to.
	* @return true if every parm's value is the same in each of the two objects.
	*/
	public boolean equals(Object obj)
	{
		if (null == obj)
		{
			return false;
		}
		

		// A subclass instance can compare equal to an instance of another subclass when all
		// property values match.
		if (!(obj instanceof ShadeMapParmHandler))
		{
			return false;
		}
		
		ShadeMapParmHandler other = (ShadeMapParmHandler) obj;

		//Check properties in this class.
		if (!m_xifShadeName.equals(other.m_xifShadeName))
		{
			return false;
		}
		if (!m_color.equals(other.m_color))
		{
			return false;
		}

		// Parent state is compared only after both local properties match.
		return super.equals(obj);
	}

	/**
	* Generates a detailed report by calling toReportString(int, StringBuffer)
	* and returning the buffer converted to a string.
	* @param indent The number of space characters to indent all lines in the listing.
	* @return A multi-line string containing the report.
	*/
	public String toReportString(int indent)
	{
		StringBuffer buffer = new StringBuffer();

		toReportString(indent, buffer);

		return buffer.toString();
	}

	/**
	* Generates a detailed debug report on the current values of the object members.
	* Calls parent's corresponding method as the last statement.
	* @param indent An integer number indicating the number of characters to indent
	*	on each line.
	* @param buffer The string buffer on which to append strings that make up the report.
	* @return The buffer on which the strings were appended.
	*/
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		DebugContext dcMethod = m_dcToString;
		dcMethod.entry();

		// XifShadeName
		m_xifShadeName.fillReportBuffer(buffer, indent);
		// Separates the two property lines; no separator is added after Color before the parent's
		// part.
		buffer.append(LINE_SEPARATOR);
		// Color
		m_color.fillReportBuffer(buffer, indent);

		// Call parent's method of a parallel name.
		super.toReportString(indent, buffer);

		dcMethod.exit();

		return buffer;
	}

	/**
	* Clones this object as the parent clone method and then clones the objects that must be cloned.
	* @return A copy of the object as an object.
	* @exception CloneNotSupportedException if the object's class does not support the Cloneable interface.
	*/
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dcMethod = m_dcClone;
		dcMethod.entry();

		// The parent's clone leaves the property items shared with this object, so each is cloned
		// against the new owner below to keep the copies independent.
		ShadeMapParmHandler cloneObj = (ShadeMapParmHandler) super.clone();

		//Fill property objects.
		cloneObj.m_xifShadeName = (PropertyItemString) m_xifShadeName.clone(cloneObj);
		cloneObj.m_color = (PropertyItemString) m_color.clone(cloneObj);

		dcMethod.exit();

		return cloneObj;
	}
	/**
	* For subclass implementors.
	*/
	public abstract void setPatternName(String value) throws ParmException;
	/**
	 * PatternName has an empty default and is not listed in ShadeMapParmInfo, so it is neither
	 * reported as a property nor written by writePrimatives.
	 */
	static final PropertyInfoString	PROPERTY_INFO_PatternName = new PropertyInfoString("PatternName", 0, "", "", StringTypeEnum.ANY, "");


	/**
	* Parses a string value and sets the state of the ShadeMapParmHandler object on success.
	* <br>This method is invoked when unmarshalling a value as a string.
	* @param value value in string format that will be parsed to a value of some type.
	*/
	protected void parsePatternName(String value) throws ParmException
	{
		//Set the value (or throw an exception) by calling the subclass's set method.
		setPatternName(value);
	}

	static final PropertyInfoString	PROPERTY_INFO_XifShadeName = new PropertyInfoString("XifShadeName", 0, "", "The shade key for the desired shade pattern that is to be mapped.  This value is determined in a multi-step process.  Step 1: For a new project, set the ShadeMode parameter value to Map.  Step 2: Run the project using the desired input file.  Step 3: Examine the report log for the executed project and locate the messages indicating unmapped shades were found.  Step 4: From those messages, copy the given shade name key and paste it into the ShadeName field of the desired ShadeMap entry. User can also find XifShadeName/ShadeMapPatternName(s) in PageView. The name followed by [OLD KEY] means it's a old deprecated key. User can replace it with the name reported in PageView or Log.", StringTypeEnum.ANY, "");

	/**
	* The property XifShadeName (a string).
	*/
	protected PropertyItemString m_xifShadeName = new PropertyItemString(this, PROPERTY_INFO_XifShadeName);

	
	/**
	* Gets the XifShadeName for the object.
	* @return A string containing property XifShadeName.
	*/
	public String getXifShadeName()
	{
		return m_xifShadeName.getValue();
	}

	/**
	* Sets the XifShadeName for the object.
	* @param value A string specifying the new value of the XifShadeName.
	* @exception ParmException When the value cannot be parsed to an internal value of the proper type.
	*/
	public void setXifShadeName(String value) throws ParmException
	{
		m_xifShadeName.setValue(value);
	}

	/**
	* Parses a string value and sets the state of the ShadeMapParmHandler object on success.
	* <br>This method is invoked when unmarshalling a value as a string.
	* @param value value in string format that will be parsed to a value of some type.
	*/
	protected void parseXifShadeName(String value) throws ParmException
	{
		m_xifShadeName.parse(value);
	}

	/**
	* Indicates whether the value of the associated property of this object is the default value.
	* @return true if the value of the property is the same as its default,
	*		otherwise false if values differ.
	*/
	public boolean isXifShadeNameDefaultValue()
	{
		return m_xifShadeName.isDefaultValue();
	}
	/**
	 * 	Returns a string version of this shade map entry's key; which
	 * 	is the XifShadeName property.
	 * 
	 * 	@return a string version of this shade map entry's key
	 */
	public String getKey() { return getPoKey(); }
	/**
	 * 	Sets this shade map entry's key with a string version of the key.
	 * 
	 *  @param key can be any string, since shade map keys are not required to be "markup keys"
	 *  @exception ParmException if invalid string for key
	 */
	public void setKey(String key) throws ParmException
	{
		// The key and the XifShadeName property are one value; setting either sets the other.
		setPoKey(key);
	}
	
	/**
	 * 	Get the string corresponding to the XifShadeName property.
	 * 
	 * 	@return the string corresponding to the XifShadeName property
	 */
	public String getPoKey() { return getXifShadeName(); }
	/**
	 * 	Set the string corresponding to the XifShadeName property.
	 * 
	 *  @param key can be any string
	 *  @exception ParmException if invalid string for key
	 */
	public void setPoKey(String key) throws ParmException
	{
		setXifShadeName(key);
	}

	/**
	 * Both the default and the preferred default are "BLACK".
	 */
	static final PropertyInfoString	PROPERTY_INFO_Color = new PropertyInfoString("Color", 0, "BLACK", "An MFCT color name.", StringTypeEnum.ANY, "BLACK");

	/**
	* The property Color (a string).
	*/
	protected PropertyItemString m_color = new PropertyItemString(this, PROPERTY_INFO_Color);

	
	/**
	* Gets the Color for the object.
	* @return A string containing property Color.
	*/
	public String getColor()
	{
		return m_color.getValue();
	}

	/**
	* Sets the Color for the object.
	* @param value A string specifying the new value of the Color.
	* @exception ParmException When the value cannot be parsed to an internal value of the proper type.
	*/
	public void setColor(String value) throws ParmException
	{
		m_color.setValue(value);
	}

	/**
	* Parses a string value and sets the state of the ShadeMapParmHandler object on success.
	* <br>This method is invoked when unmarshalling a value as a string.
	* @param value value in string format that will be parsed to a value of some type.
	*/
	protected void parseColor(String value) throws ParmException
	{
		m_color.parse(value);
	}

	/**
	* Indicates whether the value of the associated property of this object is the default value.
	* @return true if the value of the property is the same as its default,
	*		otherwise false if values differ.
	*/
	public boolean isColorDefaultValue()
	{
		return m_color.isDefaultValue();
	}

	/**
	* Returns the value of a Parm/Property (if found) as a string.
	* If the given property name does not represent any parm/property of this class,
	* the parent implementation is searched.
	* @param name A string containing the name of a Parm/Property.
	* @return The value as a string if the name is found, otherwise the parent's result.
	*/
	public Object getParmByName(String name)
	{
		Object value = null;
	
		//Test property names from this class.
		if (name.equalsIgnoreCase("xifShadeName"))
		{
			// Lookup ignores case; a null value from here also sends the search on to the parent.
			value = m_xifShadeName.getValueAsString();
		}
		else if (name.equalsIgnoreCase("color"))
		{
			value = m_color.getValueAsString();
		}

		if(null == value)
		{
			//Property name not found within this class,
			//so search parent(s).
			value = super.getParmByName(name);
		}

		return value;
	}
	
    /**
     * Unlike getParmByName, unknown names give null here and the parent is never asked.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;
    
        //Test property names from this class.
        if (name.equalsIgnoreCase("xifShadeName"))
        {
            // Returns the raw value, keeping any job variable reference instead of its resolved
            // text.
            value = m_xifShadeName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("color"))
        {
            value = m_color.getUnresolvedValue();
        }

        return value;
    }

	//Define the parms and initialize other static parameters.
	public static final ShadeMapParmInfo PARM_INFO = new ShadeMapParmInfo();
	
	
	/**
	* Obtains a reference to the structure containing information about the parameter.
	* @return The ParmInfo object that describes this parm.
	*/
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	* Obtains a reference to a PropertyInfo structure that describes an individual
	* parameter/property of this parm object.
	* @param name The name of an individual parameter as a string.
	* @return The PropertyInfo object that describes the parm/property if there is a parm/property
	*	with a matching name, otherwise the parent's result.
	*/
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo parmInfo = null;

		//Check the structures describing the parameters/properties of this class.
		if (name.equalsIgnoreCase("patternName"))
		{
			parmInfo = PROPERTY_INFO_PatternName;
		}
		else if (name.equalsIgnoreCase("xifShadeName"))
		{
			parmInfo = PROPERTY_INFO_XifShadeName;
		}
		else if (name.equalsIgnoreCase("color"))
		{
			parmInfo = PROPERTY_INFO_Color;
		}

		if(null == parmInfo)
		{
			//Property name not found within this class,
			//so search parent(s).
			parmInfo = super.getParmInfoByName(name);
		}

		return parmInfo;
	}

	/**
	 * 	Designates (manually) whether or not the parameter is in "standard style."
	 * 
	 * 	@return true, as this ParmHandler is in standard style.
	 */
	public boolean isStandardStyle()
	{
		boolean isTrue = true;
		return isTrue;
	}
	/**
	* Obtains a reference to a ParmHandler-derived object with a name specified in the given string.
	* <br>This class has no sub parm objects, so the parent is searched.
	* @param szParmName The name of the parameter as a string.
	* @return Reference to the parm handler object found by the parent, or null.
	*/
	public ParmHandler getParmObjectByName(String szParmName)
	{
		//Search the parms referenced in this parm handler for the given name.
		ParmHandler m_handlerThis = null;

		// Always true here, since this class holds no sub parm objects.
		if(null == m_handlerThis)
		{
			//Search the parms referenced by a parent handler for the given name.
			m_handlerThis = super.getParmObjectByName(szParmName);
		}

		return m_handlerThis;
	}
	
	/**
	* Assigns a sub parm object by name; delegated to the parent.
	* @param parmName The name of the sub parm.
	* @param subparm The sub parm object to assign.
	*/
	public void applyParmObjectByName(String parmName, ParmHandler subparm)
		throws ParmException
	{
		//Search parents for parm assignment that matches the given name.
		super.applyParmObjectByName(parmName, subparm);
		return;
	}
	
	/**
	 *	Obtains the default node name to be used for the parameter,
	 *  to be utilized when writing the parameter.
	 *
	 *	@return String containing the default name node used when writing the parameter.
	 */
	public String getParmDefaultNode()
	{
		// Used as the element name in toWriter when no node name is given.
		String szNode = "ShadeMap";
		return szNode;
	}
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
	    super.setPoJobVarResolver(jobVarResolver);
	}
}
