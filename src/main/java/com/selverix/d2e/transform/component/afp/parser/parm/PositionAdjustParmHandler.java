package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm;

/**
 * Handler class for the PositionAdjust parm.
 */

public abstract class PositionAdjustParmHandler extends ParmHandler implements IHasPreferredDefaults {

	/** Debug for init method */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.init");

	/** Debug for setParmByName method */
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.setParmByName");

	/** Debug for writeXML method*/
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.writeXml");

    /** Debug for toString method */
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.toString");

    /** Debug for clone method */
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.clone");

	/** Debug for getShiftBy method */
    private static final DebugContext m_dcGetShiftBy = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.getShiftBy");

	/** Debug for setShiftBy method */
    private static final DebugContext m_dcSetShiftBy = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParmHandler.setShiftBy");
    
    /**
     * The same tips are set before the element starts and again after shiftBy is written, so that
     * the attribute layout is restored for what follows.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The default constructor.
     */    
    public PositionAdjustParmHandler() 
    {
		privateInit(false);//false = do not attempt to use preferred defaults
    }

    /**
     * Set the handler back to its initial state.
     */
    public void init()
    {
	    m_dcInit.entry();
	    privateInit(false);//false = do not attempt to use preferred defaults	    		
		super.init();
	    m_dcInit.exit();
    }

    /**
     * The local items are reset first, then the base class. If the base rejects preferred
     * defaults, it falls back to a plain init. The local items are reset a second time when
     * preferred defaults are requested, so that PositionAdjust ends as AUTO whatever the base did.
     */
    public void init(boolean usePreferredDefaults) {
    	m_dcInit.entry();
    	privateInit(usePreferredDefaults);
    	try {
	    	super.init(usePreferredDefaults);
    	} catch (Exception e) {
    		super.init();
    	}
    	 
    	if (usePreferredDefaults) {
    		privateInit(usePreferredDefaults);
    	}
    	m_dcInit.exit();
    }
    
    /**
     * Any failure from the base init(true) is swallowed, so the local preferred defaults still
     * stand.
     */
    protected void initPreferredDefaults()
    {
		if (m_positionAdjust.handlesPreferredDefaults()) {
			m_positionAdjust.init(true);
		}
    	if ( (m_shiftBy != null) && (getShiftBy().handlesPreferredDefaults()) ) {
    		getShiftBy().init(true);
    	}
    	try {
    		super.init(true);
    	} catch(Exception e) {

    	}
    }

    /**
     * Items that do not handle preferred defaults get a plain init. A null ShiftBy is skipped
     * rather than recreated.
     */
    private void privateInit(boolean considerPreferredDefaults) {
		if (m_positionAdjust.handlesPreferredDefaults()) {
			m_positionAdjust.init(considerPreferredDefaults);
		} else {
			m_positionAdjust.init();
		}
    	if (m_shiftBy != null) {
    		if (m_shiftBy.handlesPreferredDefaults()) {
    			m_shiftBy.init(considerPreferredDefaults);
    		} else {
    			m_shiftBy.init();
    		}
    	}
    }
    
    /**
     * Set the named parameter/property to a new value.
     * 
     * @param <code>String</code> name
     * @param <code>String</code> unresolved
     */
    public void setParmByName(String name, String unresolved) throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5,"name=" + name + " : value=" + unresolved);
        }
        // The name is compared ignoring case. Every other name goes to the base class, which
        // decides whether it is known.
        if (name.equalsIgnoreCase("PositionAdjust")) {
            parsePositionAdjust(unresolved);
        } else {
            super.setParmByName(name,unresolved);
        }
        m_dcSetParmByName.exit();
    }


    /**
     * This parameter controls how the data on a page is tuned to fall within
     * the printable area of a PCL page.
     */
    static final PropertyInfo PROPERTY_INFO_PositionAdjust = PropertyInfo.newEnum(
        "PositionAdjust", 
        0,
        new String[] { "Auto", "Off", "Manual" }, 
        "com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustEnum", 
        "Off", 
        "Select a different mode to tuning pages to be inside of PCL printable area. If any option other than None and Manual is selected, the PclGenerator will pre-scan all of the elements on each page and isolate any elements that fall outside the printable area (PCL margins). None option is the default and will not provide any analysis or adjustment by the PclGenerator. WarnOnly option will cause the PclGenerator to issue a warning message indicating that some elements do fall outside the printable area. Manual option will take the parameters ShiftBy and ScaleBy effect, then user can do tuning by themselves. AdjustOnly option will adjust the (x,y) position of any elements that fall outside the printable area so that they remain within the offending margin. ScaleOnly option will apply a scale factor to the page to shrink the page (ex: 98%) so that all elements can fall inside the printable area. Auto option will automotivly fit all elements inside of printable area. First it will try to adjust the whole page within printable area. If not all elements can fit in, then scale the whole page to printable area size.",
        "Auto"
    ); 
    /**
     * This field must be declared after PROPERTY_INFO_PositionAdjust. Static fields are set before
     * instance fields, so the info is already built when the item is created.
     */
    protected PropertyItemEnum_PositionAdjust m_positionAdjust = new PropertyItemEnum_PositionAdjust(this, PROPERTY_INFO_PositionAdjust);

    public PositionAdjustEnum getPositionAdjust() {
        return m_positionAdjust.getValue();
    }

    /**
     * Set the PositionAdjust property to the supplied enum.
     * 
     * @param enumeration value to use
     */
    public void setPositionAdjust(PositionAdjustEnum positionAdjust) throws ParmException {
        m_positionAdjust.setValue(positionAdjust);
    }

    protected void parsePositionAdjust(String positionAdjust) throws ParmException {
        m_positionAdjust.parse(positionAdjust);
    }

    public boolean isPositionAdjustDefaultValue() {
        return m_positionAdjust.isDefault();
    }

    private class PropertyItemEnum_PositionAdjust extends PropertyItemPrimitive {

        /**
         * The starting value is OFF, which matches the "Off" default in the property info and what
         * isDefault tests.
         */
        private PositionAdjustEnum m_value = PositionAdjustEnum.OFF;

        /**
         * Constructor for PropertyItemEnum_PositionAdjust. 
         * @param parm parent <code>ParmHandler</code>
         */
        PropertyItemEnum_PositionAdjust(ParmHandler parm, PropertyInfo propinfo) {
            super(parm, propinfo);
        }

        /**
         * Initialize the object.
         */
        public void init() {
            super.m_resolvable = null;
            m_value = PositionAdjustEnum.OFF;
        }

	    /**
	     * The flag chooses between the preferred default, AUTO, and the plain default, OFF. Any
	     * pending unresolved text is dropped in both cases.
	     */
	    public void init(boolean useDefault) {
	    	super.m_resolvable = null;
    		if (useDefault) {
    			m_value = PositionAdjustEnum.AUTO;
    		} else {
		        m_value = PositionAdjustEnum.OFF;
    		}
	    }
        
        /** {@inheritDoc} */
        public boolean isDefault()
        {
        	// This compares by identity. The default is OFF even when preferred defaults set AUTO,
        	// so a value of AUTO is still written out.
        	return getValue() == PositionAdjustEnum.OFF;
        }

        /**
         * Parse the value string. The value has already been resolved,
         * so no additional resolving is required.
         * 
         * @param value The the full resolved string representing the value.
         * @throws ParmException
         */	    
        protected void parseResolvedString(String value) throws ParmException {
            m_value = PositionAdjustEnum.parseString(value);
        }

        /**
         * Any pending unresolved text is resolved and parsed before the value is returned. A bad
         * value therefore surfaces here as an exception from parsing.
         */
        public PositionAdjustEnum getValue() {
            resolveAndParse();
            return m_value;
        }

        /* (non-Javadoc)
         * @see com.selverix.d2e.parm.PropertyItemBase#getValueAsString()
         */
        public String getValueAsString() {
            // Unresolved text takes precedence, so a job variable reference is reported as written
            // and not as its resolved value.
            String strVal;
            if (super.m_resolvable != null) {
                strVal = super.m_resolvable.toString();
            } else {
                strVal = m_value.toString();
            }
            return strVal;
        }

        public void setValue(PositionAdjustEnum value) {
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object object) {
            boolean equal;
            equal = false;
            if (object instanceof PropertyItemEnum_PositionAdjust) {
                PropertyItemEnum_PositionAdjust testObj = (PropertyItemEnum_PositionAdjust) object;
                // Values are equal when they are the same constant, or when their names match with
                // case.
                equal = (testObj.getValue() == this.getValue()) || m_value.equals(testObj.m_value.toString());
            }
            return equal;
        }
    }

    static final PropertyInfo PROPERTY_INFO_ShiftBy = PropertyInfo.newObject(
        "ShiftBy", 
        0, 
        "com.selverix.d2e.transform.component.afp.parser.parm.ShiftByParm", 
        resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ShiftByParm"), 
        "This parameter allows all data on the page to be shifted by the given amounts (in both the horizontal and vertical directions). The values are in 300 DPI. Only take effect on Manual Tuning Option." 
    ); 
    /**
     * This is never null after construction. It can become null only through setShiftBy or
     * applyParmObjectByName, which is why every later use checks for null.
     */
    protected ShiftByParm m_shiftBy = new ShiftByParm();

    public ShiftByParm getShiftBy() 
    {
        m_dcGetShiftBy.entry();
        ShiftByParm retVal = m_shiftBy;
        m_dcGetShiftBy.exit(retVal);
        return retVal;
    }

    public void setShiftBy(ShiftByParm shiftBy) 
    {
		m_dcSetShiftBy.entry();
		// A replacement object inherits this handler's job variable resolver, so it can resolve
		// variables the same way.
		m_shiftBy = shiftBy;
		if (m_shiftBy != null) {
		    m_shiftBy.setPoJobVarResolver(getPoJobVarResolver());
		}
		m_dcSetShiftBy.exit(shiftBy);
    }

    /**
     * Get the property value of the parameter with the given name.
     * 
     * <em>Note that this method should not be grossly casted for performance reasons. If you 
     * are going to be interrogating this handler and you are doing it a high-rate please see
     * the other PositionAdjustParmHandler interrogation methods.</em>
     * 
     * @param <code>String</code> name The case-insensitive name of the parameter.
     * @return <code>Object</code> The object will be the appropriate primitive or if it is
     *  a complex object the actual <code>ParmHandler</code> will be returned.
     */
    public Object getParmByName(String name) 
    {
        Object ret = null;
        // PositionAdjust is returned as its string form, not as the enum. The base class is asked
        // only when the result is null, which includes the case where ShiftBy is null.
        if (name.equalsIgnoreCase("positionAdjust")) {
            ret = m_positionAdjust.getValueAsString();
        } else if (name.equalsIgnoreCase("shiftBy")) {
            ret = (Object) m_shiftBy;  
        } 
        if (ret == null) {
            ret = super.getParmByName(name); 
        }
        
        return ret;
    }

    /**
     * Get the unresolved property value of the parameter with the given name.
     * 
     * @param <code>String</code> name The case-insensitive name of the parameter.
     * @return <code>Object</code> The unresolved value for a primitive, the actual
     *  <code>ParmHandler</code> for a complex object, or null if the name is unknown.
     */
    public Object getUnresolvedValueByName(String name) 
    {
        // Unlike getParmByName, this never delegates, so names that belong to the base class
        // return null.
        Object ret = null;
        if (name.equalsIgnoreCase("positionAdjust")) {
            ret = m_positionAdjust.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("shiftBy")) {
            ret = m_shiftBy;
        } 
        return ret;
    }

    /**
     * This is the parmInfo singleton global instance associated with this parmhandler.
     * 
     * <code>public static final </code>
     */
	public static final PositionAdjustParmInfo PARM_INFO = new PositionAdjustParmInfo();

    /**
     * Return the PARM_INFO to the <code>ParmHandler</code> class.
     * @return <code>IParmInfo</code>
     */
     public IParmInfo getParmInfo() {
         return PARM_INFO;
     }

    /**
     * This method is used generally by Editors or other components, which is
     * interested in getting the type of a specific parm, it is not case sensitive
     *
     * @param propName The case-insensitive name of the property we want to get
     *
     * @return <code>PropertyInfo</code> It is possible that the return value is
     * null, if the value is not found.
     */
    public PropertyInfo getParmInfoByName(String propName) {
        PropertyInfo p = null;
        if (propName.equalsIgnoreCase("positionAdjust")) {
            p = PROPERTY_INFO_PositionAdjust;
        } else if (propName.equalsIgnoreCase("shiftBy")) {
            p = PROPERTY_INFO_ShiftBy;
        }
        if (p == null) {
            p = super.getParmInfoByName(propName);
        }
        return p;
    }

    /**
     * This parm uses the standard style.
     */
    public boolean isStandardStyle() {
        return true;
    }

    /**
     * Get the named parameter named ParmObject if such a parameter/property is present.
     * If the parameter/property remains unpopulated it will be null. The returned object of this
     * method is the handler object for the parameter object.
     * 
     * @param String propertyName The case-insensitive name of the property.
     * @return ParmHandler The handler of the parameter object.
     */
    public ParmHandler getParmObjectByName(String propertyName) {
        ParmHandler ret = null;
        if (propertyName.equalsIgnoreCase("shiftBy")) {
            ret = (ParmHandler) m_shiftBy;
        }
        if (ret == null) {
            ret = super.getParmObjectByName(propertyName);
        }
        return ret;
    }

    /**
     * Apply to the indicated property the given parm object.
     * If the property does not indicate the given value it may be ignored or it may
     * cause an exception.
     * 
     * @param String propertyName The name of the property to populate
     * @param Object value populate the property with the given value.
     * @throws ParmException if the setting is either not allowed or is invalid.
     */
    public void applyParmObjectByName(String propertyName, ParmHandler poValue) throws ParmException {
        // A handler that is not a ShiftByParm throws ClassCastException here. A null value clears
        // the property.
        if (propertyName.equalsIgnoreCase("shiftBy")) {
            setShiftBy((ShiftByParm) poValue);
        } else {
            super.applyParmObjectByName(propertyName, poValue);
        }
    }

    /**
     * Write primatives
     * @param writer write primative to the IParmObjectWriter
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
    	// The attribute is written when defaults are wanted, when the value is still unresolved
    	// text, or when it is not OFF. The unresolved form is written so that a variable reference
    	// survives a round trip.
    	if (writer.wantsDefaults() || m_positionAdjust.isResolvable() || !isPositionAdjustDefaultValue()) {
            writer.writePrimativeAsAttribute(
                    "positionAdjust",
                    m_positionAdjust.getUnresolvedValue());
	    }
        super.writePrimatives(writer);
    }

    /**
     * Write complex objects and lists values
     * @param writer write objects to the IParmObjectWriter
     * @throws IOException
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean wantsDefaults = writer.wantsDefaultObjects();
    	if (m_shiftBy != null) {
    	    // ShiftBy is always written when subtypes exist, because the pointer form carries the
    	    // class name that is needed to read it back.
    	    boolean usePtr = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ShiftByParm") != null;
    		if (usePtr || wantsDefaults || !getShiftBy().isDefault()) {
    	        writeObject(writer, getShiftBy(), usePtr, "shiftBy");
    	        writer.setWritingTips(WRITING_TIPS);
    		}
    	}
        super.writeObjects(writer);
    }

    /**
     * Return true if all properties of this handler hold their default values.
     */
    public boolean isDefault() {
    	
    	if (!isPositionAdjustDefaultValue()) {
    		return false;
    	}
    	if ((m_shiftBy != null) && !getShiftBy().isDefault()) {
    		return false;
    	}
        return super.isDefault();
    }

    /**
     * Return true if these two objects are equal.
     * 
     * @param other
     * @return true if these two object are equal
     */
    public boolean equals(Object other)
    {
        if (other == null) {
            return false;
        }
        if (!(other instanceof PositionAdjustParmHandler)) {
            return false;
        }
        PositionAdjustParmHandler handler = (PositionAdjustParmHandler) other;
        if (!m_positionAdjust.equals(handler.m_positionAdjust)) {
            return false;
        }
        // Two null ShiftBy values count as equal, while a null on only one side does not.
        if (m_shiftBy == null ? handler.m_shiftBy != null : !m_shiftBy.equals(handler.m_shiftBy)) {
            return false;
        }
        return super.equals(other);
    }

    /**
     *  Create a report to the ReportStream about this handler or about the parameter.
     */
    public String toReportString(int level) 
    {
        return this.toReportString(level, new StringBuffer()).toString();
    }

    /**
     * Puts the results of toReportString(int) into the StringBuffer and returns the resulting
     * buffer. 
     * @param int level The level of indent in the report.
     * @param StringBuffer stringBuffer buffer to use
     */
     public StringBuffer toReportString(int level, StringBuffer strBuff) 
     {
        m_dcToString.entry();        
		// The report layout is the PositionAdjust line, a new line, an indent, and then ShiftBy.
		// ShiftBy is indented four levels deeper.
		m_positionAdjust.fillReportBuffer(strBuff, level);
		strBuff.append(LINE_SEPARATOR);
        fillWithIndentation(strBuff, level);
		if (m_shiftBy != null) {
			strBuff.append("ShiftBy...");
			strBuff.append(LINE_SEPARATOR);
			getShiftBy().toReportString(level + 4, strBuff);
        } else {
        	strBuff.append("ShiftBy = null");
        }
        super.toReportString(level, strBuff);
        m_dcToString.exit();
	    return strBuff;
     }

    /**
     * Clones this parm.
     * @return object created from the clone operation
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException 
    {
		m_dcClone.entry();        
        PositionAdjustParmHandler handler = (PositionAdjustParmHandler)super.clone();
        // The item is cloned against the new handler, so the clone's property reports to its own
        // parent and not to this one. ShiftBy is deep-cloned, and when it is null the copy stays
        // null.
        handler.m_positionAdjust = (PropertyItemEnum_PositionAdjust) m_positionAdjust.clone(handler);
		if (m_shiftBy != null) {
	        handler.m_shiftBy = (ShiftByParm)m_shiftBy.clone();
		}
		m_dcClone.exit();
        return handler;
    }

    /**
     * Get the name of the parm's default node.
     * @return name of the parm's default node
     */
    public String getParmDefaultNode()
    {
        return "PositionAdjust";
    }
    
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
    {
    	// A null or empty node name falls back to "PositionAdjust" as the element name.
    	String strKey = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
        writer.setWritingTips(WRITING_TIPS);
    	if (writeClassName) {
	    	writer.startElement(strKey, this.getClass().getName());
    	} else {
        	writer.startElement(strKey);
    	}
       	writePrimatives(writer);
        writeObjects(writer);
    	writer.endElement(strKey);
    	
    }    

	/**
	 * The base resolver is set first, and then it is passed on to ShiftBy when ShiftBy is present.
	 */
	public void setPoJobVarResolver(JobVarResolver varResolver) 
	{
		super.setPoJobVarResolver(varResolver);
    	if (m_shiftBy != null) {
    		m_shiftBy.setPoJobVarResolver(varResolver);
    	}
	}    
    
}
