package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Class to define field modification type.
 */
public abstract class FieldModEntryParmHandler
    extends ParmHandler implements IHasPreferredDefaults
{

  private static final DebugContext m_dcInit =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.init");

  private static final DebugContext m_dcSetParmByName =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.setParmByName");

  private static final DebugContext m_dcWriteXml =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.writeXml");

  private static final DebugContext m_dcToString =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.toString");

  private static final DebugContext m_dcClone =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.clone");

  private static final DebugContext m_dcGetActionParms =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.getActionParms");

  private static final DebugContext m_dcSetActionParms =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParmHandler.setActionParms");

  public static final String XML_ELEMENT = "fieldmodentry";

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Construct the FieldModEntryParm with default values.
   */
  public FieldModEntryParmHandler() {
    super();
    // Fields are initialised before this runs, so m_entryKey and m_actionType exist; m_actionParms
    // may be reset here too because it starts non-null.
    privateInit(false);
  }

  /**
   * {@inheritDoc}
   */
  public void init() {
    m_dcInit.entry();
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * {@inheritDoc}
   */
  public void init(boolean preferredDefaults) {
    m_dcInit.entry();
    // Own properties are reset first; if the parent rejects preferred defaults, its plain init is
    // used instead, and the own reset is repeated so it is not lost to anything the parent init
    // touched.
    privateInit(preferredDefaults);
    try {
      super.init(preferredDefaults);
    } catch (Exception e) {
      super.init();
    }
    if (preferredDefaults) {
        privateInit(preferredDefaults);
    }
    m_dcInit.exit();
  }

  /** {@inheritDoc} */
  protected void initPreferredDefaults() {
    if (m_entryKey.handlesPreferredDefaults()) {
        m_entryKey.init(true);
    }
    if (m_actionType.handlesPreferredDefaults()) {
        m_actionType.init(true);
    }
    // m_actionParms can be set to null through setActionParms, so it is checked before use.
    if (m_actionParms != null && getActionParms().handlesPreferredDefaults()) {
        getActionParms().init(true);
    }
    // A parent that cannot apply preferred defaults is left as it is; the failure is ignored.
    try {
        super.init(true);
    } catch (Exception e) {
        // no-op
    }
  }
  
  /**
   * Initializes the set of final property items normalized method.
   * 
   * @param preferPreferredDefaults whether or not to prefer default methods over
   * preferred defaults.
   */
  private void privateInit(boolean preferPreferredDefaults) {
    // Properties that do not support preferred defaults fall back to their plain init, whatever
    // the flag says.
    if (m_entryKey.handlesPreferredDefaults()) { 
        m_entryKey.init(preferPreferredDefaults);
    } else {
        m_entryKey.init();
    }
    if (m_actionType.handlesPreferredDefaults()) {
        m_actionType.init(preferPreferredDefaults);
    } else {
        m_actionType.init();
    }
    if (m_actionParms != null) {
        if (m_actionParms.handlesPreferredDefaults()) {
            m_actionParms.init(preferPreferredDefaults);
        } else {
            m_actionParms.init();
        }
    }
  }

  /**
   * Sets the properties by name and value.
   *
   * @param name The name of the parameter.
   * @param value The value of the parameter.
   * @throws ParmException thrown with status code for error that occurred.
   */
  public void setParmByName(String name, String value) throws ParmException {
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5)) {
      m_dcSetParmByName.log(5,
                            "name=" + name + " : value=" + value);
    }
    // Property names match case-insensitively; names not handled here go to the parent.
    if (name.equalsIgnoreCase("EntryKey")) {
      parseEntryKey(value);
    }
    else if (name.equalsIgnoreCase("ActionType")) {
      parseActionType(value);
    }
    else {
      super.setParmByName(name, value);
    }
    m_dcSetParmByName.exit();
  }


  /**
   * Writes to process the individual key based Xml elements and all others.
   *
   * @param writer The xml writer for the parm object.
   * @param includeClass identifier for sub-class.
   * @param defaultNode optional parm representing a default resource node.
   * @throws IOException thrown to handle issues in conversion of data.
   */
  public void toWriter(IParmObjectWriter writer,
                       boolean includeClass,
                       String defaultNode)
    throws IOException {
    //
    // if no node was passed in OR it is empty, use the default node
    //
    if ((defaultNode == null) || (defaultNode.length() == 0)) {
        // A null or empty node name falls back to "FieldModEntry" unless a subclass overrides
        // getParmDefaultNode.
        defaultNode = getParmDefaultNode();
    }
    writer.setWritingTips(WRITING_TIPS);
    if (includeClass) {
      writer.startElement(defaultNode, this.getClass().getName());
    }
    else {
      writer.startElement(defaultNode);
    }
    // Attributes are written before child objects so that they belong to the element just started.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(defaultNode);
  }

  /**
   * Helper to write out any primitive types.
   *
   * @throws IOException thrown if issue with conversion of data.
   */
  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException {
    boolean wantsDefaults = writer.wantsDefaults();
    // A property is written when the writer asks for defaults, when it holds an unresolved
    // expression, or when its value differs from the default; otherwise it is omitted.
    if (wantsDefaults || m_entryKey.isResolvable()
                      || !isEntryKeyDefaultValue()) {
      writer.writePrimativeAsAttribute("entryKey", m_entryKey.getUnresolvedValue());
    }
    if (wantsDefaults || m_actionType.isResolvable()
                      || !isActionTypeDefaultValue()) {
      writer.writePrimativeAsAttribute("actionType", m_actionType.getUnresolvedValue());
    }
    super.writePrimatives(writer);
  }

  /**
   * Helper to write out complex types such as object classes.
   *
   * @throws IOException thrown if issue with conversion of data.
   */
  protected void writeObjects(IParmObjectWriter writer)
    throws IOException {
    String actionParmsTypeEnumerator = "com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParm";
    boolean wantsDefaultObjects = writer.wantsDefaultObjects();
    if (m_actionParms != null) {
        // The class name is written whenever FieldModActionParm has known subtypes, so the reader
        // can rebuild the right subclass; in that case the object is written even if it holds only
        // defaults.
        boolean includeClass = resolveSubTypes(actionParmsTypeEnumerator) != null;
        if (includeClass
            || wantsDefaultObjects
            || !(getActionParms().isDefault())) {
            writeObject(writer, getActionParms(), includeClass, "actionParms");
            // Writing the child can change the writer's tips, so they are restored before the
            // parent writes more.
            writer.setWritingTips(WRITING_TIPS);
        }
    }

    super.writeObjects(writer);
  }

  /**
   * Determines if field modification entry is default.
   * This means the entry key, the action type and the action parameters all have default values.
   */
  public boolean isDefault() {
    if (!isEntryKeyDefaultValue()) {
        return false;
    }
    if (!isActionTypeDefaultValue()) {
        return false;
    }
    // Null action parameters count as default.
    if (m_actionParms != null && !getActionParms().isDefault()) {
        return false;
    }
    return (super.isDefault());
  }


  /**
   * Object comparision to compare all values in the object.
   *
   * @param obj The object parameter for comparison of data.
   */
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof FieldModEntryParmHandler)) {
      return false;
    }
    FieldModEntryParmHandler entry = (FieldModEntryParmHandler) obj;
    // Action types compare equal either by identical resolved values or by matching names.
    if (!m_entryKey.equals(entry.m_entryKey)) {
      return false;
    }
    if (!m_actionType.equals(entry.m_actionType)) {
      return false;
    }
    // Null action parameters equal only null action parameters.
    if (m_actionParms == null ? entry.m_actionParms != null
                              : !m_actionParms.equals(entry.m_actionParms)) {
      return false;
    }
    return super.equals(obj);
  }

  /**
   * Helper method for the possible interparm references.
   *
   * @return A string object with the values of the action type.
   */
  public String toReportString(int indent) {
    return toReportString(indent, new StringBuffer()).toString();
  }

  /**
   * Helper method to append string to string buffer value.
   *
   * @param indent The number of space to indent by.
   * @returns The string buffer.
   */
  public StringBuffer toReportString(int indent, StringBuffer sb) {
    m_dcToString.entry();
    m_entryKey.fillReportBuffer(sb, indent);
    sb.append(LINE_SEPARATOR);
    m_actionType.fillReportBuffer(sb, indent);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indent);
    if (m_actionParms != null) {
      sb.append("ActionParms...");
      sb.append(LINE_SEPARATOR);
      // Nested parameters are indented four more spaces than this entry.
      getActionParms().toReportString(indent + 4, sb);
    }
    else {
      sb.append("ActionParms = null");
    }
    super.toReportString(indent, sb);
    m_dcToString.exit();
    return sb;
  }


  /**
   * Copies the parameters from the clone object to the parent object.
   *
   * @return The cloned object with the parent object.
   */
  public Object clone()
    throws CloneNotSupportedException {
    m_dcClone.entry();
    // The copied property items are cloned with the new object as their parent, so they do not
    // still point at the original.
    FieldModEntryParmHandler fmep = (FieldModEntryParmHandler) super.clone();

    fmep.m_entryKey =
        (PropertyItemString) m_entryKey.clone(fmep);

    fmep.m_actionType =
        (PropertyItemEnum_ActionType) m_actionType.clone(fmep);

    // Action parameters are copied only when present; a null stays null in the copy.
    if (m_actionParms != null) {
      fmep.m_actionParms = (FieldModActionParm) m_actionParms.clone();
    }
    m_dcClone.exit();
    return fmep;
  }

//------------------------------------------
//	Properties

	/**
	 * The key for this entry
    */
    static final PropertyInfoString PROPERTY_INFO_EntryKey =
        new PropertyInfoString(
                                "EntryKey",
                                0,
                                "",
                                "The key for this entry",
                                StringTypeEnum.ANY,
                                "");
	/**
	 * The property that supports the functional parm expressions and/or
     * entryKey expressions.
	 */
    protected PropertyItemString m_entryKey =
        new PropertyItemString(this, PROPERTY_INFO_EntryKey);

	/**
	 * Gets entryKey which is a String value.
	 *
     * @returns The value of entryKey.
	 */
    public String getEntryKey()
    {
        return m_entryKey.getValue();
    }
    
	/**
	 * Sets entryKey which is a String value.
	 *
	 * @param entryKey The value to set.
	 */
    public void setEntryKey(String entryKey)
		throws ParmException
    {
        m_entryKey.setValue(entryKey);
    }
    
	/**
	 * Parse a string value to set entryKey.
	 *
	 * @param strEntryKey The string to parse from.
	 */
    protected void parseEntryKey(String strEntryKey)
      throws ParmException
    {
        m_entryKey.parse(strEntryKey);
    }
    
	/**
     * Returns true if the value of entryKey is the same as the default value.
	 *
	 */
    public boolean isEntryKeyDefaultValue()
    {
        return m_entryKey.isDefaultValue();
    }
    
	/**
     * Returns the object's key
	 */
	public String getKey()
	{
		// The object key, the PO key and the entry key are all the same value.
		return getPoKey();
	}
    
	/**
	 * Sets the object's key.
	 */
	public void setKey(String key)
		throws ParmException
	{
		setPoKey(key);
	}
    
	/**
	 * Returns the object's key
	 */
	public String getPoKey()
	{
		return getEntryKey();
	}
    
	/**
	 * Sets the object's key.
	 */
	public void setPoKey(String key)
		throws ParmException
	{
		setEntryKey(key);
	}

	/**
	 * The action type
    */
    static final PropertyInfo PROPERTY_INFO_ActionType =
        PropertyInfo.newEnum("ActionType",
                             0,
                             new String[] {"Move","Delete","NOP"},
                             "com.selverix.d2e.xdc.component.fieldmodifier.parm.ActionTypeEnum",
                             "NOP",
                             "The action type",
                             "NOP");

	/**
	 * The property that supports the functional parm expressions.
	 */
	private class PropertyItemEnum_ActionType extends PropertyItemPrimitive {
		/**
		 * NOP is the starting value and the one both init methods restore; both branches of
		 * init(boolean) give the same result.
		 */
		private ActionTypeEnum m_value = ActionTypeEnum.NOP;

		PropertyItemEnum_ActionType(ParmHandler poParent, PropertyInfo propInfo) {
			super(poParent, propInfo);
		}

		
		public void init() {
			super.m_resolvable = null;
			m_value = ActionTypeEnum.NOP;
		}


        /**
         * {@inheritDoc}
         */
		public void init(boolean preferredDefaults) {
			super.m_resolvable = null;
			if (preferredDefaults) {
				m_value = ActionTypeEnum.NOP;
			}
			else {
				m_value = ActionTypeEnum.NOP;
			}
		}

        /**
         * Returns true if the value of ActionType is the same as the default.
		 *
		 * @return true if value is the same as the default.
		 */

        public boolean isDefault()
        {
            // Reading the value resolves any pending expression first, so an expression that
            // resolves to NOP counts as default.
            return getValue() == ActionTypeEnum.NOP;
        }

		/**
		 * Parse a string value to set ActionType.
		 *
		 * @param strActionType The string to parse from.
		 */
		protected void parseResolvedString(String strActionType)
			throws ParmException
		{
			m_value = ActionTypeEnum.parseString(strActionType);
		}

		/**
		 * Gets ActionType which is an Enumeration value.
		 *
		 * @return The value of ActionType.
		 */
		public ActionTypeEnum getValue() {
			resolveAndParse();
			return m_value;
		}
		
		/**
		 * Gets ActionType as a string.
		 *
		 * @return The value of ActionType.
		 */
		public String getValueAsString() {
            String result = null;
            // An unresolved expression is reported as its source text rather than as a resolved
            // action name.
            if (super.m_resolvable != null) {
                result =  super.m_resolvable.toString();
            }
            else {
                result = m_value.toString();
            }
            return result;
		}
		
		/**
		 * Sets ActionType which is an Enumeration value.
		 *
		 * @param value The enumeration value.
		 */
		public void setValue(ActionTypeEnum value) {
            super.m_resolvable = null;
			m_value = value;
		}

		/**
		 * Compare two ActionTypeEnum property items.
		 *
		 * @return true if they are equal.
		 */
		public boolean equals(Object obj) {
			boolean bEqual = false;

			if (obj instanceof PropertyItemEnum_ActionType) {
				PropertyItemEnum_ActionType that = (PropertyItemEnum_ActionType)obj;
				// The fallback check compares names case-sensitively via
				// ActionTypeEnum.equals(String).
				bEqual = (that.getValue() == getValue()
                            || this.m_value.equals(that.m_value.toString()));
			}

			return bEqual;
		}
	}
	protected PropertyItemEnum_ActionType m_actionType 
		= new PropertyItemEnum_ActionType(this, PROPERTY_INFO_ActionType);

	/**
	 * Gets ActionType which is a ActionTypeEnum value.
	 *
     * @returns The value of ActionType.
	 */
	public ActionTypeEnum getActionType()
	{
		return m_actionType.getValue();
	}

	/**
	 * Sets ActionType which is a ActionTypeEnum value.
	 *
	 * @param value The value to set.
	 */
	public void setActionType(ActionTypeEnum value)
		throws ParmException
	{
		m_actionType.setValue(value);
	}
    
	/**
	 * Parse a string value to set ActionType.
	 *
	 * @param strActionType The string to parse from.
	 */
	protected void parseActionType(String strActionType)
		throws ParmException
	{
		m_actionType.parse(strActionType);
	}

	/**
	 * Returns true if the value of ActionType is the same as the default value.
	 *
	 */
	public boolean isActionTypeDefaultValue() {
		return m_actionType.isDefault();
	}


	/**
	 * The action parameters
    */
    static final PropertyInfo PROPERTY_INFO_ActionParms =
        PropertyInfo.newObject("ActionParms",
                               0,
                               "com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParm",
                               resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParm"),
                               "The action parameters");

    protected FieldModActionParm m_actionParms = new FieldModActionParm();

	/**
	 * Returns the value of actionParms.
	 *
     * @returns The value of actionParms.
	 */
	public FieldModActionParm getActionParms() {
    	m_dcGetActionParms.entry();
		FieldModActionParm rval = m_actionParms;
		m_dcGetActionParms.exit(rval);
		return rval;
	}

	/**
	 * Set the value of actionParms.
	 *
	 * @param actionParms The value to set.
	 */
	public void setActionParms(FieldModActionParm actionParms) {
		m_dcSetActionParms.entry();
		
		// Null is accepted and stored; other methods in this class check for it.
		m_actionParms = actionParms;
        
        if (m_actionParms != null) 
        {
        	// The new parameters get this entry's resolver so expressions in them resolve in the
        	// same way.
        	m_actionParms.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetActionParms.exit(actionParms);
    }
    
    
//------------------------------------------
//	Support
    /**
     * Get the value of the named parm as a string.
     *
     * @param name Parm reference.
     */
	public Object getParmByName(String name) {
		Object value = null;
		
		if (name.equalsIgnoreCase("entryKey")) {
			value = m_entryKey.getValueAsString();
		}
		else if (name.equalsIgnoreCase("actionType")) {
			value = m_actionType.getValueAsString();
		}
		else if (name.equalsIgnoreCase("actionParms")) {
			value = m_actionParms;
		}
		
		// A null from the checks above, including null action parameters, falls through to the
		// parent lookup.
		if (value == null) {
			value = super.getParmByName(name);
		}
		
		return value;
	}
	
    /**
     * Gets the Unresolved value of the parm given its support name - this is the
     * name used for parmJob parm OverRide xml.
     *
     * If Property is a String or Regular Collection then an empty string "" is 
     * returned if not set.  If an object property then null is returned if 
     * not set.
     * 
     * getParmInfoByName(name) can be called to find out the type of property 
     * by looking at the PropertyInfo type field.
     * 
     * @param name The parm reference.
     *
     * @return The Unresolved value of the property.
     */
    public Object getUnresolvedValueByName(String name) {
        Object value = null;
        
        if (name.equalsIgnoreCase("entryKey")) {
            value = m_entryKey.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("actionType")) {
            value = m_actionType.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("actionParms")) {
            value = m_actionParms;
        }

        return value;
    }

    
	public static final FieldModEntryParmInfo PARM_INFO
		= new FieldModEntryParmInfo();
	
	/**
	 * Returns the value of PARM_INFO.
	 *
     * @returns The value of PARM_INFO.
	 */
	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}



	/**
	 * Gets the parm info by name (or support reference).
	 *
	 * @param name The support reference.
     *
     * @returns The parm info for the named property, null if not found.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo value = null;
		
		if (name.equalsIgnoreCase("entryKey")) {
			value = PROPERTY_INFO_EntryKey;
		}
		else if (name.equalsIgnoreCase("actionType")) {
			value = PROPERTY_INFO_ActionType;
		}
		else if (name.equalsIgnoreCase("actionParms")) {
			value = PROPERTY_INFO_ActionParms;
		}
		else if(name.equalsIgnoreCase("fieldmodaction")) {
			value = PROPERTY_INFO_ActionParms;
		}
		
		if (value == null) {
			value = super.getParmInfoByName(name);
		}
		
		return value;
	}


	/**
	 * Returns true if using standard style.
	 *
	 * @return True for standard style.
	 */

	public boolean isStandardStyle() {
		return false;
	}
	

// ******************************************
// Parm Object methods


	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler po = null;

		if (name.equalsIgnoreCase("actionParms")) {
			po = m_actionParms;
		}

		// A null action parameter falls through to the parent lookup.
		if (po == null) {
			po = super.getParmObjectByName(name);
		}

		return po;
	}

	public void applyParmObjectByName(String name, ParmHandler po)
		throws ParmException
	{
		if (name.equalsIgnoreCase("actionParms")) {
			// Goes through setActionParms so the resolver is passed on; a ParmHandler that is not
			// a FieldModActionParm throws ClassCastException.
			setActionParms((FieldModActionParm)po);
		}
		else {
			super.applyParmObjectByName(name, po);
		}
	}
    
    /** 
     * @return the default node name unless overriden
     */
    public String getParmDefaultNode() {
                return "FieldModEntry";
    }
    
    /**
     * Sets the resolver here and on the action parameters.
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {
            super.setPoJobVarResolver(resolver);
            // The resolver is forwarded so the nested parameters resolve against the same job
            // variables.
            if (m_actionParms != null) {
                m_actionParms.setPoJobVarResolver(resolver);
            }
    }

}
