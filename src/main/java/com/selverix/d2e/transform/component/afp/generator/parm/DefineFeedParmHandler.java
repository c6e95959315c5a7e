package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Holds the parms and methods shared by the DefineFeed components.
 */
public abstract class DefineFeedParmHandler extends ParmHandler implements IHasPreferredDefaults
	{
	private static final DebugContext m_dcInit =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.init");

	private static final DebugContext m_dcSetParmByName =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.writeXml");

	private static final DebugContext m_dcToString =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.toString");

	private static final DebugContext m_dcClone =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.clone");

	private static final DebugContext m_dcGetIntraySize =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.getIntraySize");

	private static final DebugContext m_dcSetIntraySize =
			Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParmHandler.setIntraySize");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Constructor calls privateInit(false) to set up the prop items
	 */
	public DefineFeedParmHandler()
		{
		// call private init to ensure all properties have values
		privateInit(false);
		}

	/**
	 * Called to initialize the object to a known state.
	 *
	 * @see com.selverix.d2e.parm.ParmHandler#init()
	 */
	@Override
	public void init()
		{
			m_dcInit.entry();
			privateInit(false);
			super.init();
			m_dcInit.exit();
		}

	/**
	 * Called to initialize the object to a known state.
	 *
	 * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
	 */
	@Override
	public void init(boolean bDefaults)
		{
			m_dcInit.entry();
			privateInit(bDefaults);

			// If the superclass rejects init(boolean) with any exception, the plain init() is used
			// so the inherited parms still reach a known state rather than staying
			// half-initialised.
			try
				{
				super.init(bDefaults);
				}
			catch (Exception ex)
				{
				super.init();
				}

			// apply the preferred defaults again after the super init
			if (bDefaults) privateInit(bDefaults);
			m_dcInit.exit();
		}

	/**
	 * Finishes initialization specific to preferred defaults
	 */
	protected void initPreferredDefaults()
		{
		// Only items that support preferred defaults are re-initialised here; the others keep
		// their current values.
		if (m_intrayName.handlesPreferredDefaults()) m_intrayName.init(true);
		if (m_intraySize != null)
			{
			if (getIntraySize().handlesPreferredDefaults()) getIntraySize().init(true);
			}
		if (m_jog.handlesPreferredDefaults()) m_jog.init(true);
		if (m_plex.handlesPreferredDefaults()) m_plex.init(true);
		if (m_outMediumMap.handlesPreferredDefaults()) m_outMediumMap.init(true);
		if (m_ignoreIntraySize.handlesPreferredDefaults()) m_ignoreIntraySize.init(true);
		if (m_ignoreJog.handlesPreferredDefaults()) m_ignoreJog.init(true);

		// Any failure in the superclass preferred-default init is ignored, leaving this handler's
		// items as set above.
		try
			{
			super.init(true);
			}
		catch (Exception ex)
			{
			// do nothing
			}
		}

	 /**
	  * Does common initialization
	  *
	  * @param bDefaults Set to true to include preferred defaults
	  */
	private void privateInit(boolean bDefaults)
		{
		// Each item supporting preferred defaults is passed the flag; the others always get a
		// plain init.
		if (m_intrayName.handlesPreferredDefaults())
			m_intrayName.init(bDefaults);
		else
			m_intrayName.init();

		// IntraySize can be set to null through setIntraySize, so every access in this class
		// checks for null first.
		if (m_intraySize != null)
			{
			if (m_intraySize.handlesPreferredDefaults())
				m_intraySize.init(bDefaults);
			else
				m_intraySize.init();
			}

		if (m_jog.handlesPreferredDefaults())
			m_jog.init(bDefaults);
		else
			m_jog.init();

		if (m_plex.handlesPreferredDefaults())
			m_plex.init(bDefaults);
		else
			m_plex.init();

		if (m_outMediumMap.handlesPreferredDefaults())
		    m_outMediumMap.init(bDefaults);
		else
		    m_outMediumMap.init();

		if (m_ignoreIntraySize.handlesPreferredDefaults())
		    m_ignoreIntraySize.init(bDefaults);
		else
		    m_ignoreIntraySize.init();

		if (m_ignoreJog.handlesPreferredDefaults())
		    m_ignoreJog.init(bDefaults);
		else
		    m_ignoreJog.init();
		}

	 /**
	  * Override from ParmHandler to parse our properties
	  *
	  * @param strName String - name of property to set
	  * @param strValue String - value of property to set
	  * @throws ParmException if strName is unknown
	  * @see com.selverix.d2e.parm.ParmHandler#setParmByName(String, String)
	  */
	@Override
	public void setParmByName(String strName, String strValue)
			throws ParmException
		{
			m_dcSetParmByName.entry();
			// Logging at level 5 prints the raw value, which may still contain job variable
			// references.
			if (m_dcSetParmByName.isEnabled(5))
				m_dcSetParmByName.log(5, "name=" + strName + " : value=" + strValue);

			// Names match case-insensitively; any name not listed falls through to the superclass,
			// which reports unknown names with ParmException.
			if ( strName.equalsIgnoreCase("IntrayName") )
				{
				parseIntrayName(strValue);
				}
			else if ( strName.equalsIgnoreCase("Jog") )
				{
				parseJog(strValue);
				}
			else if ( strName.equalsIgnoreCase("Plex") )
				{
				parsePlex(strValue);
				}
				else if ( strName.equalsIgnoreCase("OutMediumMap") )
            {
            parseOutMediumMap(strValue);
            }
            else if ( strName.equalsIgnoreCase("IgnoreIntraySize") )
            {
            parseIgnoreIntraySize(strValue);
            }
            else if ( strName.equalsIgnoreCase("IgnoreJog") )
            {
            parseIgnoreJog(strValue);
            }
			else
				{
				super.setParmByName(strName, strValue);
				}
			m_dcSetParmByName.exit();
		}

	
	/**
	* This method writes out the contents of this handler to the supplied
	* IParmObjectWriter: the start element, the primative attributes, the
	* object attributes and the end element.
	*
	* @param writer			The writer to write out the contents to
	* @param writeClassName		Indicates whether the class name is written
	*                           with the start element.
	* @param overridingNodeName		The node name to use if it is to be different from
	*                           the default node name.
	* @exception IOException 	Thrown if there is an error writting out
	*						to the IParmObjectwriter.
	*/
	public void toWriter( IParmObjectWriter writer,
		boolean writeClassName,
		String overridingNodeName)
			throws IOException
		{
		String nodeName;
		// An empty overriding name counts as absent and the default "DefineFeed" node is used.
		if ((overridingNodeName != null) && (overridingNodeName.length()!=0))
			{
			nodeName = overridingNodeName;
			}
		else
			{
			nodeName = getParmDefaultNode();
			}
		writer.setWritingTips( WRITING_TIPS );
		// The class name is written with the start element only when writeClassName is true.
		if (writeClassName)
			{
			writer.startElement(nodeName, getClass().getName());
			}
		else
			{
			writer.startElement(nodeName);
			}
		// Primitive attributes must be written before nested objects, because attributes belong to
		// the start element.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
		}

	/**
	 * Writes the primative attributes to the object represented by this handler.
	 *
	 * @param writer IParmObjectWriter to write out the contents to
	 * @throws IOException
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
		{
		boolean bWriteDefaults = writer.wantsDefaults();
		// Each property is written when the writer asks for defaults, when it holds an unresolved
		// job variable, or when its value differs from the default. A job variable is written even
		// if its current resolution equals the default, so the reference is not lost.
		if (bWriteDefaults
			|| m_intrayName.isResolvable() || !isIntrayNameDefaultValue())
			{
			// The unresolved form is written so job variable references are kept in the output and
			// not replaced by their resolved text.
			writer.writePrimativeAsAttribute("intrayName", m_intrayName.getUnresolvedValue());
			}
		if (bWriteDefaults
			|| m_jog.isResolvable() || !isJogDefaultValue())
			{
			writer.writePrimativeAsAttribute("jog", m_jog.getUnresolvedValue());
			}

		if (bWriteDefaults
			|| m_plex.isResolvable() || !isPlexDefaultValue())
			{
			writer.writePrimativeAsAttribute("plex", m_plex.getUnresolvedValue());
			}

		if (bWriteDefaults
			|| m_outMediumMap.isResolvable() || !isOutMediumMapDefaultValue())
			{
			writer.writePrimativeAsAttribute("outMediumMap", m_outMediumMap.getUnresolvedValue());
			}

		if (bWriteDefaults
			|| m_ignoreIntraySize.isResolvable() || !isIgnoreIntraySizeDefaultValue())
			{
			writer.writePrimativeAsAttribute("ignoreIntraySize", m_ignoreIntraySize.getUnresolvedValue());
			}

		if (bWriteDefaults
			|| m_ignoreJog.isResolvable() || !isIgnoreJogDefaultValue())
			{
			writer.writePrimativeAsAttribute("ignoreJog", m_ignoreJog.getUnresolvedValue());
			}

		super.writePrimatives(writer);
		}

	/**
	 * Writes the object attributes to the object represented by this handler.
	 *
	 * @param writer IParmObjectWriter to write out the contents to
	 * @throws IOException
	 */
	@Override
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
		{
		boolean bWriteDefaults = writer.wantsDefaultObjects();
		if (m_intraySize != null)
			{
			// When PageSizeParm has registered subtypes, the IntraySize object is always written
			// and the writer is told it is polymorphic, so the concrete class survives a round
			// trip even when its values are defaults.
			boolean isOfTypePageSizeParm = resolveSubTypes("com.selverix.d2e.parm.PageSizeParm") != null;
			if (isOfTypePageSizeParm || bWriteDefaults || ! getIntraySize().isDefault())
				{
				writeObject(writer, getIntraySize(), isOfTypePageSizeParm, "intraySize");
				// writeObject may leave the writer with the nested object's tips; they are reset
				// so later output from this handler keeps the multi-line attribute layout.
				writer.setWritingTips(WRITING_TIPS);
				}
			}

		super.writeObjects(writer);
		}

	 /**
	  * Determines if this ParmHandler is default, i.e.
	  * all properties have their default values.
	  *
	  * @return true if all properties have their default values, false otherwise
	  */
	@Override
	public boolean isDefault()
		{
		if  (isIntrayNameDefaultValue()
		  && isJogDefaultValue()
		  && isPlexDefaultValue()
          && isOutMediumMapDefaultValue()
          && isIgnoreIntraySizeDefaultValue()
          && isIgnoreJogDefaultValue())
			{
			// IntraySize is checked only after the simple properties all pass; a null IntraySize
			// counts as default here.
			if (m_intraySize != null && ! getIntraySize().isDefault()) return false;
			return super.isDefault();
			}
		return false;
		}

	 /**
	  * From Object:  Compares this with the specified object for equality.
	  * All Properties are compared.
	  *
	  * @param obj Object - the object to compare with
	  * @return true if obj is equal to this, false otherwise.
	  */
	@Override
	public boolean equals(Object obj)
		{
		if (obj == null) return false;
		if (!(obj instanceof DefineFeedParmHandler)) return false;

		DefineFeedParmHandler obj_pis = (DefineFeedParmHandler)obj;
		if (!m_intrayName.equals(obj_pis.m_intrayName)) return false;
		// A null IntraySize equals only another null IntraySize; otherwise the two objects are
		// compared with equals.
		if (m_intraySize == null ? obj_pis.m_intraySize != null : !m_intraySize.equals(obj_pis.m_intraySize)) return false;
		if (!m_jog.equals(obj_pis.m_jog)) return false;
		if (!m_plex.equals(obj_pis.m_plex)) return false;
        if (!m_outMediumMap.equals(obj_pis.m_outMediumMap)) return false;
        if (!m_ignoreIntraySize.equals(obj_pis.m_ignoreIntraySize)) return false;
        if (!m_ignoreJog.equals(obj_pis.m_ignoreJog)) return false;

		// The superclass comparison runs last, so the inherited parms must also match for the
		// handlers to be equal.
		return super.equals(obj);
		}

	 /**
	  * Generates a report string containing the current property values
	  *
	  * @param nIndentLevel Number of spaces to indent.
	  * @return the report string
	  */
	public String toReportString(int nIndentLevel)
		{
		return toReportString(nIndentLevel, new StringBuffer()).toString();
		}

	 /**
	  * Appends a report containing the current property values to the buffer
	  *
	  * @param nIndentLevel Number of spaces to indent.
	  * @param buff StringBuffer to append report string to.
	  * @return StringBuffer with appended report string.
	  */
	@Override
	public StringBuffer toReportString(int nIndentLevel, StringBuffer buff)
		{
		m_dcToString.entry();

		// Report out IntrayName
		m_intrayName.fillReportBuffer(buff, nIndentLevel);
        buff.append(ParmHandler.LINE_SEPARATOR);

		// Report out IntraySize
		fillWithIndentation(buff, nIndentLevel);
		// A null IntraySize is reported as a single line; otherwise the nested report is indented
		// four more spaces.
		if (m_intraySize != null)
			{
			buff.append("IntraySize...");
            buff.append(ParmHandler.LINE_SEPARATOR);
			getIntraySize().toReportString(nIndentLevel + 4, buff);
			}
		else
			buff.append("IntraySize = null");
		buff.append(ParmHandler.LINE_SEPARATOR);

		// Report out Jog
		m_jog.fillReportBuffer(buff, nIndentLevel);
        buff.append(ParmHandler.LINE_SEPARATOR);

		// Report out Plex
		m_plex.fillReportBuffer(buff, nIndentLevel);
        buff.append(ParmHandler.LINE_SEPARATOR);

        // Report the OutMediumMap parm
        m_outMediumMap.fillReportBuffer(buff, nIndentLevel);
        buff.append(ParmHandler.LINE_SEPARATOR);

        // Report IgnoreIntraySize
        m_ignoreIntraySize.fillReportBuffer(buff, nIndentLevel);
        buff.append(ParmHandler.LINE_SEPARATOR);

        // Report IgnoreJog
        m_ignoreJog.fillReportBuffer(buff, nIndentLevel);

		// Report on inherited properties
		super.toReportString(nIndentLevel, buff);

		m_dcToString.exit();
		return buff;
		}

	 /**
	  * Create an copy of this object with all properties set the same as in this object.
      *
      * @see com.selverix.d2e.parm.ParmHandler#clone()
	  */
	@Override
	public Object clone()	throws CloneNotSupportedException
		{
		 m_dcClone.entry();

		 // super.clone() copies field references only, so every property item is cloned below
		 // against the new handler; otherwise the copy and the original would share items bound to
		 // the original's owner.
		 DefineFeedParmHandler result = (DefineFeedParmHandler)super.clone();

		 result.m_intrayName = (PropertyItemString) m_intrayName.clone(result);

		 if (m_intraySize != null) {
		     // IntraySize is a nested handler, not a property item, so it is cloned without an
		     // owner argument; a null IntraySize stays null in the copy.
		     result.m_intraySize = (PageSizeParm)m_intraySize.clone();
		 }

		 result.m_jog = (PropertyItemBoolean) m_jog.clone(result);
		 result.m_plex = (PropertyItemEnum_Plex) m_plex.clone(result);
         result.m_outMediumMap = (PropertyItemString) m_outMediumMap.clone(result);
         result.m_ignoreIntraySize = (PropertyItemBoolean) m_ignoreIntraySize.clone(result);
         result.m_ignoreJog = (PropertyItemBoolean) m_ignoreJog.clone(result);

		 m_dcClone.exit();
		 return result;
		}

    // --- Parm: IntrayName

    static final PropertyInfoString PROPERTY_INFO_IntrayName =
      new PropertyInfoString(
          "IntrayName",
          0,
          "",
          "Input tray name: Feed name from Metacode parser; paper source from AFP parser etc.",
          StringTypeEnum.ANY,
          "");

    /**
    * Property item which describes the property info and maintains the value for the
    * IntrayName property.
    */
    protected PropertyItemString m_intrayName =
      new PropertyItemString(this, PROPERTY_INFO_IntrayName);


    /**
    * Convenience method returning the IntrayName value.  Equivalant to calling:
    * <code>m_intrayName.getValue()</code>.
    * @return String returns the IntrayName value
    * @see  com.selverix.d2e.parm.PropertyItemString#getValue()
    */
    public String getIntrayName() {
      return m_intrayName.getValue();
    }

    /**
    * Convenience method for setting the IntrayName value.  Equivalant to calling:
    * <code>m_intrayName.setValue(value)</code>.
    * @param value String the IntrayName value to set.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    * @see  com.selverix.d2e.parm.PropertyItemString#setValue(String)
    */
    public void setIntrayName(String value) throws ParmException{
      m_intrayName.setValue(value);
    }

    /**
    * Convenience method for parsing the IntrayName that may contain job variables.
    * Equivalant to calling:
    * <code>m_intrayName.parse(text)</code>.
    * @param text String that possible contains the IntrayName and job variables.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    * @see  com.selverix.d2e.parm.PropertyItemString#parse(String)
    */
    protected void parseIntrayName(String text) throws ParmException {
      m_intrayName.parse(text);
    }

    /**
    * Method which determines if the value is the default value.
    * "IntrayName" method.
    *
    * Equivalant to calling:
    * <code>m_intrayName.isDefaultValue()</code>.
    * @return boolean returns whether the value is the default value
    * @see com.selverix.d2e.parm.PropertyItemString#isDefaultValue()
    * @see com.selverix.d2e.parm.PropertyItemString#init()
    */
    public boolean isIntrayNameDefaultValue() {
      return m_intrayName.isDefaultValue();
    }

    // --- Parm: IntraySize

    static final PropertyInfo PROPERTY_INFO_IntraySize =
      PropertyInfo.newObject(
          "IntraySize",
          0,
          PageSizeParm.class.getName(),
          resolveSubTypes(PageSizeParm.class.getName()),
          "Specifies the input paper size (the size of the XifPage that the AfpGenerator receives) which should be matched.  " +
          "If the IgnoreIntraySize option is set to true, this parameter will be ignored when resolving the output MediumMap.");

    /**
     * IntraySize starts as a fresh PageSizeParm, so it is non-null unless set to null later.
     */
    protected PageSizeParm m_intraySize = new PageSizeParm();

    /**
     * Convenience method returning the IntraySize value
     *
     * @return PageSizeParm The IntraySize parm object
     */
    public PageSizeParm getIntraySize()
        {
        m_dcGetIntraySize.entry();
        PageSizeParm result = m_intraySize;
        m_dcGetIntraySize.exit(result);
        return result;
        }

    /**
     * Convenience method for setting the IntraySize value.
     *
     * @param intraySize PageSizeParm The new IntraySize parm value
     */
    public void setIntraySize(PageSizeParm intraySize)
        {
        m_dcSetIntraySize.entry();
        m_intraySize = intraySize;
        // A newly set IntraySize gets this handler's job variable resolver so its values resolve
        // against the same job; passing null simply clears the field.
        if (m_intraySize != null) m_intraySize.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetIntraySize.exit(intraySize);
        }

	// --- Parm: Jog

	static final PropertyInfoBoolean PROPERTY_INFO_Jog =
	  new PropertyInfoBoolean(
		"Jog",
		0,
		"false",
		"describes if the input page is offset during printing (Jog=true) or not",
		 false,
		"false",
		false);


	/**
	* Property item which describes the property info and maintains the value for the
	* Jog property.
	*/
	protected PropertyItemBoolean m_jog =
	  new PropertyItemBoolean(this, PROPERTY_INFO_Jog);


	/**
	* Convenience method returning the boolean Jog value.  Equivalant to calling:
	* <code>m_jog.getValue()</code>.
	* @return boolean returns the boolean Jog value
	* @see  com.selverix.d2e.parm.PropertyItemBoolean#getValue()
	*/
	public boolean getJog()
		{
		return m_jog.getValue();
		}

	/**
	* Convenience method for setting the boolean Jog value.  Equivalant to calling:
	* <code>m_jog.setValue(jog)</code>.
	* @param jog boolean the boolean Jog value to set.
	* @exception ParmException Thrown if there is a problem with the assignment value.
	* @see  com.selverix.d2e.parm.PropertyItemBoolean#setValue(boolean)
	*/
	public void setJog(boolean jog) throws ParmException
		{
		m_jog.setValue(jog);
		}

	/**
	* Convenience method for parsing the Jog that may contain job variables.
	* Equivalant to calling:
	* <code>m_jog.parse(text)</code>.
	* @param text String that possible contains the Jog and job variables.
	* @exception ParmException Thrown if there is a problem with the assignment value.
	* @see  com.selverix.d2e.parm.PropertyItemBoolean#parse(String)
	*/
	protected void parseJog(String text) throws ParmException
		{
		m_jog.parse(text);
		}


    /**
     * Method which determines if the value is the default value.
     *
     * Equivalant to calling:
     * <code>m_jog.isDefaultValue()</code>.
     * @return boolean returns whether the value is the default value
     * @see com.selverix.d2e.parm.PropertyItemBoolean#isDefaultValue()
     * @see com.selverix.d2e.parm.PropertyItemBoolean#init()
     */
    public boolean isJogDefaultValue()
        {
        return m_jog.isDefaultValue();
        }

	// --- Parm: Plex

	static final PropertyInfo PROPERTY_INFO_Plex =
	  PropertyInfo.newEnum(
		"Plex",
		0,
		new String[] {"Simplex", "Duplex", "Tumble"},
		"com.selverix.d2e.transform.component.afp.generator.parm.PlexEnum",
		"Simplex",
		"Input plex mode: Simplex, Duplex or Tumble",
		"Simplex");


	/**
	* Property item which describes the property info and maintains the value for the
	* Plex property.
	*/
	protected PropertyItemEnum_Plex m_plex =
	  new PropertyItemEnum_Plex(this, PROPERTY_INFO_Plex);

	
	/**
	* Convenience method returning the Plex value.  Equivalant to calling:
	* <code>m_plex.getValue()</code>.
	* @return PlexEnum returns the Plex value
	*/
	public PlexEnum getPlex()
		{
		return m_plex.getValue();
		}

	/**
	* Convenience method for setting the Plex value.  Equivalant to calling:
	* <code>m_plex.setValue(plex)</code>.
	* @param plex PlexEnum the Plex value to set.
	* @exception ParmException Thrown if there is a problem with the assignment value.
	*/
	public void setPlex(PlexEnum plex) throws ParmException
		{
		m_plex.setValue(plex);
		}

	/**
	* Convenience method for parsing the Plex that may contain job variables.
	* Equivalant to calling:
	* <code>m_plex.parse(text)</code>.
	* @param text String that possible contains the Plex and job variables.
	* @exception ParmException Thrown if there is a problem with the assignment value.
	*/
	protected void parsePlex(String text) throws ParmException
		{
		m_plex.parse(text);
		}

	
	/**
	* Method which determines if the value is the default value.
	* "Plex" method.
	*
	* Equivalant to calling:
	* <code>m_plex.isDefault()</code>.
	* @return boolean returns whether the value is the default value
	*/
	public boolean isPlexDefaultValue()
		{
		return m_plex.isDefault();
		}
	
	
	/**
	 * A resolvable property for holding a PlexEnum.
	 *
	 * @see PlexEnum
	 */
	private class PropertyItemEnum_Plex extends PropertyItemPrimitive
		{
		private PlexEnum m_value;

		PropertyItemEnum_Plex(ParmHandler parmHandler, PropertyInfo entry)
			{
			super(parmHandler, entry);
			// SIMPLEX is the default for every path; init(true) and init(false) set the same
			// value.
			m_value = PlexEnum.SIMPLEX;
			}

		public void init()
			{
			m_resolvable = null;
			m_value = PlexEnum.SIMPLEX;
			}

		public void init(boolean bDefaults)
			{
			m_resolvable = null;
			if (bDefaults)
				{
				// TODO: .preferredDefaults: PlexEnumParm Default
				m_value = PlexEnum.SIMPLEX;
				}
			else
				{
				m_value = PlexEnum.SIMPLEX;
				}
			}

		public boolean isDefault()
			{
			// The default test resolves any pending job variable first, through getValue.
			return (getValue() == PlexEnum.SIMPLEX);
			}

		protected void parseResolvedString(String value)
			throws ParmException
			{
			// Called once a job variable has been resolved; a string PlexEnum cannot parse
			// surfaces as ParmException.
			m_value = PlexEnum.parseString(value);
			}

		public PlexEnum getValue()
			{
			// Any pending job variable is resolved before the value is returned, so callers always
			// see a parsed PlexEnum.
			resolveAndParse();
			return m_value;
			}

		public String getValueAsString()
			{
			String result = null;
			// While a job variable is pending its unresolved text is returned, not the current
			// enum value.
			if (m_resolvable != null)
				result = m_resolvable.toString();
			else
				result = m_value.toString();
			return result;
			}

		public void setValue(PlexEnum value)
			{
			// Setting a concrete value drops any pending job variable so it cannot overwrite the
			// new value later.
			m_resolvable = null;
			m_value = value;
			}

		@Override
		public boolean equals(Object obj)
			{
			boolean result = false;

			if (obj instanceof PropertyItemEnum_Plex)
				{
				PropertyItemEnum_Plex obj_pisp = (PropertyItemEnum_Plex)obj;
				// Two Plex items match when their resolved values are the same; the second test
				// compares a PlexEnum with a String, so it only decides the result if
				// PlexEnum.equals accepts a String.
				result = obj_pisp.getValue() == getValue()
						 || m_value.equals(obj_pisp.m_value.toString());
				}

			return result;
			}
		}


    // --- Parm: OutMediumMap

    static final PropertyInfoString PROPERTY_INFO_OutMediumMap =
      new PropertyInfoString(
          "OutMediumMap",
          0,
          "",
          "AFP Medium Map to be used for the Input TrayName/PaperSize/Jog/Plex",
          StringTypeEnum.ANY,
          "");

    /**
    * Property item which describes the property info and maintains the value for the
    * OutMediumMap property.
    */
    protected PropertyItemString m_outMediumMap =
      new PropertyItemString(this, PROPERTY_INFO_OutMediumMap);


    /**
    * Convenience method returning the OutMediumMap value.
    * Equivalant to calling:
    * <code>m_outMediumMap.getValue()</code>.
    * @return String returns the OutMediumMap value
    * @see  com.selverix.d2e.parm.PropertyItemString#getValue()
    */
    public String getOutMediumMap() {
      return m_outMediumMap.getValue();
    }

    /**
    * Convenience method for setting the OutMediumMap value.
    * Equivalant to calling:
    * <code>m_outMediumMap.setValue(value)</code>.
    * @param value String the OutMediumMap value to set.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    * @see  com.selverix.d2e.parm.PropertyItemString#setValue(String)
    */
    public void setOutMediumMap(String value) throws ParmException{
      m_outMediumMap.setValue(value);
    }

    /**
    * Convenience method for parsing the OutMediumMap that may contain job variables.
    * Equivalant to calling:
    * <code>m_outMediumMap.parse(text)</code>.
    * @param text String that possible contains the OutMediumMap and job variables.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    * @see  com.selverix.d2e.parm.PropertyItemString#parse(String)
    */
    protected void parseOutMediumMap(String text) throws ParmException {
      m_outMediumMap.parse(text);
    }

    /**
    * Method which determines if the value is the default value.
    * "OutMediumMap" method.
    *
    * Equivalant to calling:
    * <code>m_outMediumMap.isDefaultValue()</code>.
    * @return boolean returns whether the value is the default value
    * @see com.selverix.d2e.parm.PropertyItemString#isDefaultValue()
    * @see com.selverix.d2e.parm.PropertyItemString#init()
    */
    public boolean isOutMediumMapDefaultValue() {
      return m_outMediumMap.isDefaultValue();
    }

    // --- Parm: IgnoreIntraySize

    static final PropertyInfoBoolean PROPERTY_INFO_IgnoreIntraySize =
        new PropertyInfoBoolean(
            "IgnoreIntraySize",
            0,
            "false",
            "When set to true, the IntraySize values will not be used " +
            "when selecting the output Medium Map.  " +
            "This feature is useful when API components are used " +
            "to programmatically set the tray name on XifPages to trigger the correct Medium Map in the output document.",
            false,
            "false",
            false);

    protected PropertyItemBoolean m_ignoreIntraySize =
        new PropertyItemBoolean(this, PROPERTY_INFO_IgnoreIntraySize);

    /**
    * Convenience method returns the IgnoreIntraySize boolean value.
    * @return boolean returns the IgnoreIntraySize boolean value
    */
    public boolean getIgnoreIntraySize() {
      return m_ignoreIntraySize.getValue();
    }

    /**
    * Convenience method sets the IgnoreIntraySize boolean value.
    * @param ignoreIntraySize boolean the IgnoreIntraySize boolean value to set.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    */
    public void setIgnoreIntraySize(boolean ignoreIntraySize) throws ParmException{
      m_ignoreIntraySize.setValue(ignoreIntraySize);
    }

    /**
    * Method parses string for IgnoreIntraySize.
    * @param text String that possible contains the IgnoreIntraySize.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    */
    protected void parseIgnoreIntraySize(String text) throws ParmException {
      m_ignoreIntraySize.parse(text);
    }

    /**
    * Method which determines if the value is the default value.
    * "IgnoreIntraySize" method.
    *
    * Equivalant to calling:
    * <code>m_ignoreIntraySize.isDefaultValue()</code>.
    * @return boolean returns whether the value is the default value
    * @see com.selverix.d2e.parm.PropertyItemBoolean#isDefaultValue()
    * @see com.selverix.d2e.parm.PropertyItemBoolean#init()
    */
    public boolean isIgnoreIntraySizeDefaultValue() {
      return m_ignoreIntraySize.isDefaultValue();
    }

    // --- Parm: IgnoreJog Property

    static final PropertyInfoBoolean PROPERTY_INFO_IgnoreJog =
        new PropertyInfoBoolean(
            "IgnoreJog",
            0,
            "false",
            "If set to true we ignore Jog setting during DefineFeed mapping to MediumMap",
            false,
            "false",
            false);

    protected PropertyItemBoolean m_ignoreJog =
        new PropertyItemBoolean(this, PROPERTY_INFO_IgnoreJog);

    /*
    * Convenience method returns the IgnoreJog boolean value.
    * @return boolean returns the IgnoreJog boolean value
    */
    public boolean getIgnoreJog() {
      return m_ignoreJog.getValue();
    }

    /**
    * Convenience method sets the IgnoreJog boolean value.
    * @param ignoreJog boolean the IgnoreJog boolean value to set.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    */
    public void setIgnoreJog(boolean ignoreJog) throws ParmException{
      m_ignoreJog.setValue(ignoreJog);
    }

    /**
    * Method parses string for IgnoreJog.
    * @param text String that possible contains the IgnoreJog.
    * @exception ParmException Thrown if there is a problem with the assignment value.
    */
    protected void parseIgnoreJog(String text) throws ParmException {
      m_ignoreJog.parse(text);
    }

    /**
    * Method which determines if the value is the default value.
    * "IgnoreJog" method.
    *
    * Equivalant to calling:
    * <code>m_ignoreJog.isDefaultValue()</code>.
    * @return boolean returns whether the value is the default value
    * @see com.selverix.d2e.parm.PropertyItemBoolean#isDefaultValue()
    * @see com.selverix.d2e.parm.PropertyItemBoolean#init()
    */
    public boolean isIgnoreJogDefaultValue() {
      return m_ignoreJog.isDefaultValue();
    }


	///////////////////////////////////////////////////////////////////////////
	//
	//  Parm object methods
	//
	///////////////////////////////////////////////////////////////////////////

    /**
     * Override from ParmHandler to return our property values
     * and then the properties from our super class.
     *
     * @param strName String - Name of the parm value to return
     * @return Object - Parm value
     */
    @Override
    public Object getParmByName(String strName)
        {
        Object result = null;

        if ( strName.equalsIgnoreCase("intrayName"))
            {
            // Values are returned as strings; the resolvable text is returned while a job variable
            // is still pending.
            result = m_intrayName.getValueAsString();
            }
		else if (strName.equalsIgnoreCase("intraySize"))
			{
			result = m_intraySize;
			}
        else if ( strName.equalsIgnoreCase("jog"))
            {
            result = m_jog.getValueAsString();
            }
        else if ( strName.equalsIgnoreCase("plex"))
            {
            result = m_plex.getValueAsString();
            }
        else if ( strName.equalsIgnoreCase("outMediumMap"))
            {
            result = m_outMediumMap.getValueAsString();
            }
        else if ( strName.equalsIgnoreCase("ignoreIntraySize"))
            {
            result = m_ignoreIntraySize.getValueAsString();
            }
        else if ( strName.equalsIgnoreCase("ignoreJog"))
            {
            result = m_ignoreJog.getValueAsString();
            }

        // A null result from a matched name, such as a null IntraySize, also falls through to the
        // superclass lookup.
        if (result == null)
            {
            result = super.getParmByName(strName);
            }

        return result;
        }

    /**
     * Retrieves the unresolved version of the parm value by the name.
     *
     * @return Object The un-resolved property value for the specified name.
     */
	public Object getUnresolvedValueByName(String strName)
		{
		// Unlike getParmByName, unknown names return null here and are not passed to the
		// superclass.
		Object result = null;

		if ( strName.equalsIgnoreCase("intrayName"))
			{
			result = m_intrayName.getUnresolvedValue();
			}
		else if (strName.equalsIgnoreCase("intraySize"))
			{
			result = m_intraySize;
			}
		else if ( strName.equalsIgnoreCase("jog"))
			{
			result = m_jog.getUnresolvedValue();
			}
		else if ( strName.equalsIgnoreCase("plex"))
			{
			result = m_plex.getUnresolvedValue();
			}
		else if ( strName.equalsIgnoreCase("outMediumMap"))
			{
			result = m_outMediumMap.getUnresolvedValue();
			}
		else if ( strName.equalsIgnoreCase("ignoreIntraySize"))
			{
			result = m_ignoreIntraySize.getUnresolvedValue();
			}
		else if ( strName.equalsIgnoreCase("ignoreJog"))
			{
			result = m_ignoreJog.getUnresolvedValue();
			}
		return result;
		}

    /**
     * An IParmInfo implementation.
     */
    public static final DefineFeedParmInfo PARM_INFO = new DefineFeedParmInfo();


    /**
     * This method returns the IParmInfo object that
     * describes the current parm object handler.
     *
     * @return IParmInfo
     */
     public IParmInfo getParmInfo()
        {
        return PARM_INFO;
        }


    /**
     * Retrieves the property info for the name specified by the caller.
     * Names not handled here are looked up in the super class.
     *
     * @param strName String The name of the property to get the information for.
     * @return PropertyInfo the guts of the property information.
     */
     @Override
     public PropertyInfo getParmInfoByName(String strName)
        {
        PropertyInfo result = null;

        if ( strName.equalsIgnoreCase("intrayName"))
            {
            result = PROPERTY_INFO_IntrayName;
            }
		else if (strName.equalsIgnoreCase("intraySize"))
			{
			result = PROPERTY_INFO_IntraySize;
			}
        else if ( strName.equalsIgnoreCase("jog"))
            {
            result = PROPERTY_INFO_Jog;
            }
        else if ( strName.equalsIgnoreCase("plex"))
            {
            result = PROPERTY_INFO_Plex;
            }
        else if ( strName.equalsIgnoreCase("outMediumMap"))
            {
            result = PROPERTY_INFO_OutMediumMap;
            }
        else if ( strName.equalsIgnoreCase("ignoreIntraySize"))
            {
            result = PROPERTY_INFO_IgnoreIntraySize;
            }
        else if ( strName.equalsIgnoreCase("ignoreJog"))
            {
            result = PROPERTY_INFO_IgnoreJog;
            }

        if (result == null)
            {
            result = super.getParmInfoByName(strName);
            }

		return result;
        }


    public boolean isStandardStyle() {
        return true;
    }

    /**
     * Override from ParmHandler to return our parm objects,
     * then the parm objects from our super class.
     *
     * @param strName String Name of the property to return
     * @return ParmHandler The parm object for the specified name.
     */
    @Override
    public ParmHandler getParmObjectByName(String strName) {
    	ParmHandler result = null;

		// The live IntraySize object is returned, so changes the caller makes to it affect this
		// handler.
		if	( strName.equalsIgnoreCase("intraySize") )
			{
			// TODO: make sure a clone is not needed since there is only a getter.
			result = m_intraySize;
			}
        if (result == null)
            {
            result = super.getParmObjectByName(strName);
            }
    	return result;
    }

    /**
     * applyParmObjectByName
     *
     * @param strName String - Name of the parm object to apply
     * @param parm ParmHandler - Parm object value to apply to local member variable
     * @throws ParmException thrown if there is a problem with the assignment value.
     */
	@Override
	public void applyParmObjectByName(String strName, ParmHandler parm) throws ParmException {
		if (strName.equalsIgnoreCase("intraySize")) {
			// The cast assumes any parm applied under "intraySize" is a PageSizeParm; another type
			// fails with ClassCastException.
			setIntraySize((PageSizeParm) parm);
		}
		else {
			super.applyParmObjectByName(strName, parm);
		}
	}
    /**
     * @see com.selverix.d2e.parm.ParmHandler#getParmDefaultNode()
     */
    public String getParmDefaultNode()
        {
        // This node name is used by toWriter when no overriding node name is given.
        return "DefineFeed";
        }
        
    
    /** 
     * @see com.selverix.d2e.parm.ParmHandler#setPoJobVarResolver(com.selverix.framework.util.JobVarResolver)
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
    	super.setPoJobVarResolver(resolver);
    	// The resolver is pushed down to IntraySize as well, since the superclass only knows about
    	// its own parms; setIntraySize does the same for objects assigned later.
    	if (m_intraySize != null) {
    		m_intraySize.setPoJobVarResolver(resolver);
    	}
    }
}
