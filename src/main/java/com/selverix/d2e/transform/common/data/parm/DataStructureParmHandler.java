package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the name of the root node, whether or not the output data structure is formatted, attributes
 * and structures.
 */
public abstract class DataStructureParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.init");

	/**
	 * Constructor.
	 */
	public DataStructureParmHandler()
	{
		super();

		// Runs before the parent constructor has returned control here, so only this class's own
		// fields are reset; the attribute and structure lists start empty.
		privateInit(false);
	}

	/**
	* Initializes (or re-initializes) the object's parms.
	*/
	@Override
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);

		super.init();

		dc.exit();
	}

	/**
	 * Initializes our parms and then calls the parent's init, falling back to the parent's
	 * plain init if that fails.
	 */
	@Override
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch (Exception ex)
		{
			// Any exception from the parent's standard init falls back to its plain init, so the
			// parent is always initialized one way or the other and this method never throws from
			// that step.
			super.init();	// the fallback position
		}

		// initialize our parms once more after the parent's init
		if (preferredDefaults)
		{
			// The parent's init may reset state that the preferred defaults of our parms depend
			// on, so they are applied a second time; with preferredDefaults false this extra pass is
			// skipped.
			privateInit(preferredDefaults);
		}

		dc.exit();
	}

	/**
	 * Sets all of our parms to their preferred defaults and then calls the parent's init.
	 */
	protected void initPreferredDefaults()
	{
		if (m_rootName.handlesPreferredDefaults())
		{
			m_rootName.init(true);
		}
		if (m_isFormatted.handlesPreferredDefaults())
		{
			m_isFormatted.init(true);
		}
		// The completion rule may have been set to null through setCompletionRule, so it is
		// checked before use; the attribute and structure arrays can never be null here.
		if (m_completionRule != null && getCompletionRule().handlesPreferredDefaults())
		{
			getCompletionRule().init(true);
		}
		if (getAttribsCount() != 0)
		{
			for (int i = 0; i < getAttribsCount(); i++)
			{
				if (getAttribs(i).handlesPreferredDefaults())
				{
					getAttribs(i).init(true);
				}
			}
		}
		if (getStructsCount() != 0)
		{
			for (int i = 0; i < getStructsCount(); i++)
			{
				if (getStructs(i).handlesPreferredDefaults())
				{
					getStructs(i).init(true);
				}
			}
		}

		try
		{
			// Exceptions from the parent are swallowed, so a failing parent leaves only this
			// class's parms at their preferred defaults.
			super.init(true);
		}
		catch (Exception ex)
		{	// ignored; the parms already hold their defaults at this point
		}
	}

	/**
	* Initializes to the standards.
	*/
	private void privateInit(boolean preferredDefaults)
	{
		if (m_rootName.handlesPreferredDefaults())
		{
		    m_rootName.init(preferredDefaults);
		}
		else
		{
		    m_rootName.init();
		}
		if (m_isFormatted.handlesPreferredDefaults())
		{
		    m_isFormatted.init(preferredDefaults);
		}
		else
		{
		    m_isFormatted.init();
		}
		if (m_completionRule != null)
		{
			if (m_completionRule.handlesPreferredDefaults())
            {
            	m_completionRule.init(preferredDefaults);
            }
            else
            {
            	m_completionRule.init();
            }
		}
		// Re-initializing always empties both arrays, so init() discards every attribute and
		// structure previously added rather than resetting them to defaults.
		m_attribsVector.clear();
		m_structsVector.clear();
	}

	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.setParmByName");

	/**
	 * Sets a parameter by name.
	 */
	@Override
	public void setParmByName(final String name, final String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : " + "value=" + value);
		}

		if (name.equalsIgnoreCase("RootName"))
		{
			parseRootName(value);
		}
		else
		if (name.equalsIgnoreCase("IsFormatted"))
		{
			parseIsFormatted(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		dc.exit();
	}

	/**
	 * Writes this data structure object to the parm object writer passed in
	 *
	 * @param writer parm object writer
	 * @param writeClassName Indicate whether or not the class name should be written as an attribute to the node.
	 * @param nodeName The name of the node to write out, or the default node name if nodeName is null or zero-length String.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		String node = ((nodeName == null) || (nodeName.length() == 0)) ? getParmDefaultNode() : nodeName;

		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
		{
			writer.startElement(node, this.getClass().getName());
		}
		else
		{
			writer.startElement(node);
		}

		// write the primative parms (as attributes)
		writePrimatives(writer);

		// write the object parms as child elements
		writeObjects(writer);

		writer.endElement(node);
	}

	/**
	 * Writes all of the primative parms for this object to the writer passed in.
	 */
	@Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();

		// A property is written when the writer wants defaults, when it holds an unresolved
		// variable reference, or when it differs from its default; a resolvable value is kept so
		// that the reference, not its current resolution, is persisted.
		if (wantsDefaults || m_rootName.isResolvable() || !isRootNameDefaultValue())
		{
			// The unresolved value is written so that a variable reference such as ${var} survives
			// a write and re-read.
			writer.writePrimativeAsAttribute("rootName", m_rootName.getUnresolvedValue());
		}
		if (wantsDefaults || m_isFormatted.isResolvable() || !isIsFormattedDefaultValue())
		{
			writer.writePrimativeAsAttribute("isFormatted", m_isFormatted.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}


	/**
	 * Writes all of the Object parms for this object to the writer passed in.
	 */
	@Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		ParmHandler object;
		boolean hasSubTypes;
		Iterator it;

		boolean wantsDefaultObjects = writer.wantsDefaultObjects();

		// handle CompletionRule
		if (m_completionRule != null)
		{
			// When subtypes exist, the completion rule is always written, even at its default, so
			// the concrete class can be recorded for reading back.
			hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.data.parm.CompletionRuleParm") != null;
			if (hasSubTypes || wantsDefaultObjects || !getCompletionRule().isDefault())
			{
				writeObject(writer, getCompletionRule(), hasSubTypes, "completionRule");
				// The writing tips are restored after each child object because writing a child
				// may change them on the shared writer.
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		// handle Attribs
		it = m_attribsVector.iterator();
		hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.data.parm.AttribParm") != null;
		// The array is always begun and ended, even with zero elements, so an empty attribute list
		// still produces a balanced array in the output.
		writer.beginArray(getAttribsCount());
		while (it.hasNext())
		{
			// The cast fails with ClassCastException if anything other than an AttribParm was
			// placed in the vector, for example through the list returned by getParmByName.
			object = (AttribParm) it.next();
			writeObject(writer, object, hasSubTypes, "attribs");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		// handle Structs
		it = m_structsVector.iterator();
		hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.data.parm.StructParm") != null;
		writer.beginArray(getStructsCount());
		while (it.hasNext())
		{
			object = (StructParm) it.next();
			writeObject(writer, object, hasSubTypes, "structs");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		super.writeObjects(writer);
	}

	/**
	 * Determines whether or not I am a default instance. I am default unless any
	 * of my parameters are not default.
	 *
	 *  @return Boolean. True if all parameters are the default values. False if
	 *  any parameter is not a default value.
	 */
	@Override
	public boolean isDefault()
	{
		// string
		if (!isRootNameDefaultValue())
		{
			return false;
		}

		// boolean
		if (!isIsFormattedDefaultValue())
		{
			return false;
		}

		// object
		if ((m_completionRule != null) && !getCompletionRule().isDefault())
		{
			return false;
		}

		// object array
		if (getAttribsCount() > 0)
		{
			return false;
		}

		// object array
		if (getStructsCount() > 0)
		{
			return false;
		}

		// pass up
		return super.isDefault();
	}

	/**
	 * Whether another object is "equal to" me.  The criteria is "logical identity",
	 *  not actual identity. Note that if an object meets the criteria and is thus
	 *  considered "equal to" this one, it may not be capable of being substituted
	 *  for this one.
	 * @param objArg The object that is being compared to this one.
	 * @return Boolean Is equal into this object
	 */
	@Override
    public boolean equals(Object objArg)
	{
		if (objArg == null)
		{
		    return false;
		}
		if (!(objArg instanceof DataStructureParmHandler))
		{
		    return false;
		}
		DataStructureParmHandler parm = (DataStructureParmHandler) objArg;

		// object
		if (!this.m_rootName.equals(parm.m_rootName))
		{
		    return false;
		}
		if (!this.m_isFormatted.equals(parm.m_isFormatted))
		{
		    return false;
		}
		// object
		if (this.m_completionRule == null ? parm.m_completionRule != null : !this.m_completionRule.equals(parm.m_completionRule))
		{
		    return false;
		}
		// object array
		if (!this.m_attribsVector.equals(parm.m_attribsVector))
		{
		    return false;
		}
		// object array
		if (!this.m_structsVector.equals(parm.m_structsVector))
		{
		    return false;
		}

		// This class overrides equals without hashCode in the shown code, so equal instances may
		// hash differently.
		return super.equals(objArg);
	}

	/**
	 * Return a string of the parameters in the object, the string is presented in a
	 *  format that makes the object readable for debugging.
	 * @return String the object parameters formated in a string.
	 */
	public String toReportString(int levelArg)
	{
		return toReportString(levelArg, new StringBuffer()).toString();
	}

	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.toString");

	/**
	 * Appends human-readable information about this object to the specified StringBuffer.
	 */
	@Override
	public StringBuffer toReportString(int levelArg, StringBuffer reportBufferArg)
	{
		int ii;

		DebugContext dc = m_dcToString;
		dc.entry();

		m_rootName.fillReportBuffer(reportBufferArg, levelArg);
		reportBufferArg.append(LINE_SEPARATOR);

		m_isFormatted.fillReportBuffer(reportBufferArg, levelArg);
		reportBufferArg.append(LINE_SEPARATOR);

		// Object field
		fillWithIndentation(reportBufferArg, levelArg);
		if (m_completionRule != null)
		{
			reportBufferArg.append("CompletionRule...");
			reportBufferArg.append(LINE_SEPARATOR);
			getCompletionRule().toReportString(levelArg + 4, reportBufferArg);
		}
		else
		{
			reportBufferArg.append("CompletionRule = null");
		}
		reportBufferArg.append(LINE_SEPARATOR);

		// Object Array field
		if (getAttribsCount() == 0)
		{
			fillWithIndentation(reportBufferArg, levelArg);
			reportBufferArg.append("Attribs...0 items.");
		}
		else
		{
			for (ii = 0; ii < getAttribsCount(); ii++)
			{
				if (ii != 0)
				{
				    reportBufferArg.append(LINE_SEPARATOR);
				}
				fillWithIndentation(reportBufferArg, levelArg);
				reportBufferArg.append("Attribs[");
				reportBufferArg.append(ii);
				reportBufferArg.append("]...");
				reportBufferArg.append(LINE_SEPARATOR);
				getAttribs(ii).toReportString(levelArg + 4, reportBufferArg);
			}
		}
		reportBufferArg.append(LINE_SEPARATOR);

		// Object Array field
		if (getStructsCount() == 0)
		{
			fillWithIndentation(reportBufferArg, levelArg);
			reportBufferArg.append("Structs...0 items.");
		}
		else
		{
			for (ii = 0; ii < getStructsCount(); ii++)
			{
				if (ii != 0)
				{
				    reportBufferArg.append(LINE_SEPARATOR);
				}
				fillWithIndentation(reportBufferArg, levelArg);
				reportBufferArg.append("Structs[");
				reportBufferArg.append(ii);
				reportBufferArg.append("]...");
				reportBufferArg.append(LINE_SEPARATOR);
				getStructs(ii).toReportString(levelArg + 4, reportBufferArg);
			}
		}

		super.toReportString(levelArg, reportBufferArg);

		dc.exit();

		return reportBufferArg;
	}

	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.clone");

	/**
	 * Makes a deep copy of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		int ii;
		// The parent's clone copies field references, so every mutable field below must be
		// replaced; otherwise the copy and the original would share parms.
		DataStructureParmHandler clone = (DataStructureParmHandler) super.clone();

		// clone the primative fields
		clone.m_rootName = (PropertyItemString) this.m_rootName.clone(clone);
		clone.m_isFormatted = (PropertyItemBoolean) this.m_isFormatted.clone(clone);

		// clone the object fields
		if (m_completionRule != null)
		{
			// When the source rule is null the copy keeps the null reference inherited from the
			// shallow parent clone.
			clone.m_completionRule = (CompletionRuleParm) this.m_completionRule.clone();
		}

		// clone the Vector parm objects
		clone.m_attribsVector = new Vector();
		for (ii = 0; ii < m_attribsVector.size(); ii++)
		{
			clone.m_attribsVector.addElement(((AttribParm) m_attribsVector.elementAt(ii)).clone());
		}

		// clone the Vector parm objects
		clone.m_structsVector = new Vector();
		for (ii = 0; ii < m_structsVector.size(); ii++)
		{
			clone.m_structsVector.addElement(((StructParm) m_structsVector.elementAt(ii)).clone());
		}

		dc.exit();

		return clone;
	}

	/**
	 * Declaration of the Property and its fields for field 'RootName'.
	 * Unique Parm Constants for field 'RootName'.
	 **/
	static final PropertyInfoString PROPERTY_INFO_RootName = new PropertyInfoString("RootName", 0,
			"root",
			"Name of the root node.  Default is root.",
	        StringTypeEnum.ANY,
			"root");

	/**
	 * Primitive String field for 'RootName'.
	 */
	protected PropertyItemString m_rootName = new PropertyItemString(this, PROPERTY_INFO_RootName);

	/**
	 * Getter method for parm property 'RootName'.
	 */
	public String getRootName()
	{
	    return m_rootName.getValue();
	}

	/**
	 * Setter method for parm property 'RootName'.
	 */
	public void setRootName(String RootName) throws ParmException
	{
	    m_rootName.setValue(RootName);
	}

	/**
	 * Parse method for parm property 'RootName'.
	 */
	protected void parseRootName(String value) throws ParmException
	{
	    m_rootName.parse(value);
	}

	/**
	 * Indicates if the parmField rootName is it's default value
	 *
	 * @return boolean - true, if the parmField is it's default value
	 *                   false, if it is not it's default value
	 */
	public boolean isRootNameDefaultValue()
	{
	    return m_rootName.isDefaultValue();
	}

	/**
	 * Declaration of the Property and its fields for field 'IsFormatted'.
	 * Unique Parm Constants for field 'IsFormatted'.
	 **/
	static final PropertyInfoBoolean PROPERTY_INFO_IsFormatted = new PropertyInfoBoolean("IsFormatted", 0,
			"true",
			"true if the XML output is formatted (nice and easy to read).",
	        true,
			"true",
	        true);

	/**
	 * Primitive boolean field for 'IsFormatted'.
	 */
	protected PropertyItemBoolean m_isFormatted = new PropertyItemBoolean(this, PROPERTY_INFO_IsFormatted);

	/**
	 * Getter method for parm property 'IsFormatted'.
	 */
	public boolean getIsFormatted()
	{
	    return m_isFormatted.getValue();
	}

	/**
	 * Setter method for parm property 'IsFormatted'.
	 */
	public void setIsFormatted(boolean IsFormatted) throws ParmException
	{
	    m_isFormatted.setValue(IsFormatted);
	}

	/**
	 * Parse method for parm property 'IsFormatted'.
	 */
	protected void parseIsFormatted(String value) throws ParmException
	{
	    m_isFormatted.parse(value);
	}

	/**
	 * Indicates if the parmField isFormatted is it's default value
	 *
	 * @return boolean - true, if the parmField is it's default value
	 *                   false, if it is not it's default value
	 */
	public boolean isIsFormattedDefaultValue()
	{
	    return m_isFormatted.isDefaultValue();
	}

	/**
	 * Declaration of the Property and its fields for field 'CompletionRule'.
	 * Unique Parm Constants for field 'CompletionRule'.
	 **/
	static final PropertyInfo PROPERTY_INFO_CompletionRule =
		PropertyInfo.newObject("CompletionRule", 0,
	    	"com.selverix.d2e.transform.common.data.parm.CompletionRuleParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.data.parm.CompletionRuleParm"), "The rules that indicate this node is complete and can be written out and processed.");

	/**
	 * Object field for property 'CompletionRule'.
	 */
	protected CompletionRuleParm m_completionRule = new CompletionRuleParm();

	/**
	 * Gets the value of the 'CompletionRule' parameter.
	 */
	public CompletionRuleParm getCompletionRule()
	{
		DebugContext dc = m_dcGetCompletionRule;
		dc.entry();

		CompletionRuleParm retVal = m_completionRule;

		dc.exit(retVal);

		return retVal;
	}

	private static final DebugContext m_dcGetCompletionRule = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.getCompletionRule");

	/**
	 * Sets the value of the 'CompletionRule' parameter.
	 */
	public void setCompletionRule(CompletionRuleParm value)
	{
		DebugContext dc = m_dcSetCompletionRule;
		dc.entry();

		// A null value is accepted and disables the completion rule everywhere this class checks
		// for null.
		m_completionRule = value;
		if (m_completionRule != null)
		{	// resolve ${var}s along the rest of the object model hierarchy
			// The rule gets this object's current resolver so ${var} references inside it resolve
			// against the same job variables.
			m_completionRule.setPoJobVarResolver(getPoJobVarResolver());
		}

		dc.exit(value);
	}

	private static final DebugContext m_dcSetCompletionRule = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.setCompletionRule");

	/**
	 * Declaration of the Property and its fields for field 'Attribs'.
	 * Unique Parm Constants for field 'Attribs'.
	 **/
	static final PropertyInfo PROPERTY_INFO_Attribs =
		PropertyInfo.newObject("Attribs", 1,
	    	"com.selverix.d2e.transform.common.data.parm.AttribParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.data.parm.AttribParm"), "One or more attributes contained in this root node.");

	/**
	 * Array field 'Attribs'.
	 */
	protected Vector m_attribsVector = new Vector();

	public int getAttribsCount()
	{
		DebugContext dc = m_dcGetAttribsCount;
		dc.entry();

		int retVal = m_attribsVector.size();

		dc.exit(retVal);

		return retVal;
	}

	private static final DebugContext m_dcGetAttribsCount = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.getAttribsCount");

	public AttribParm getAttribs(int index)
	{
		DebugContext dc = m_dcGetAttribs;
		dc.entry();

		AttribParm retVal = (AttribParm) m_attribsVector.elementAt(index);

		dc.exit(retVal);

		return retVal;
	}

	private static final DebugContext m_dcGetAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.getAttribs");

	public void addAttribs(AttribParm value) throws ParmException
	{
		DebugContext dc = m_dcAddAttribs;
		dc.entry();

		// A null value fails here with NullPointerException before anything is added, so the
		// vector never gains a null element through this method.
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_attribsVector.addElement(value);

		dc.exit();
	}

	private static final DebugContext m_dcAddAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.addAttribs");

	public void removeAttribs(final int index)
	{
		DebugContext dc = m_dcRemoveAttribs;
		dc.entry();

		// Throws ArrayIndexOutOfBoundsException for an index outside 0 to count minus 1; later
		// elements shift down by one.
		m_attribsVector.removeElementAt(index);

		dc.exit();
	}

	private static final DebugContext m_dcRemoveAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.removeAttribs");

	public void removeAllAttribs()
	{
		DebugContext dc = m_dcRemoveAllAttribs;
		dc.entry();

		m_attribsVector.removeAllElements();

		dc.exit();
	}

	private static final DebugContext m_dcRemoveAllAttribs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.removeAllAttribs");

	/**
	 * Declaration of the Property and its fields for field 'Structs'.
	 * Unique Parm Constants for field 'Structs'.
	 **/
	static final PropertyInfo PROPERTY_INFO_Structs =
		PropertyInfo.newObject("Structs", 1,
	    	"com.selverix.d2e.transform.common.data.parm.StructParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.data.parm.StructParm"), "One or more structures contained in this root node.");

	/**
	 * Array field 'Structs'.
	 */
	protected Vector m_structsVector = new Vector();

	public int getStructsCount()
	{
		DebugContext dc = m_dcGetStructsCount;
		dc.entry();

		int retVal = m_structsVector.size();

		dc.exit(retVal);

		return retVal;
	}

	private static final DebugContext m_dcGetStructsCount = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.getStructsCount");

	public StructParm getStructs(int index)
	{
		DebugContext dc = m_dcGetStructs;
		dc.entry();

		StructParm retVal = (StructParm) m_structsVector.elementAt(index);

		dc.exit(retVal);

		return retVal;
	}

	private static final DebugContext m_dcGetStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.getStructs");

	public void addStructs(StructParm value) throws ParmException
	{
		DebugContext dc = m_dcAddStructs;
		dc.entry();

		// Same as for attributes: a null structure fails here, and each added structure inherits
		// this object's resolver.
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_structsVector.addElement(value);

		dc.exit();
	}

	private static final DebugContext m_dcAddStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.addStructs");

	public void removeStructs(final int index)
	{
		DebugContext dc = m_dcRemoveStructs;
		dc.entry();

		m_structsVector.removeElementAt(index);

		dc.exit();
	}

	private static final DebugContext m_dcRemoveStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.removeStructs");

	public void removeAllStructs()
	{
		DebugContext dc = m_dcRemoveAllStructs;
		dc.entry();

		m_structsVector.removeAllElements();

		dc.exit();
	}

	private static final DebugContext m_dcRemoveAllStructs = Debug.getDC("com.selverix.d2e.transform.common.data.parm.DataStructureParmHandler.removeAllStructs");

	/**
	 * Dynamic parm query method, returns the value of the requested parm.
	 *
	 * @param name The parm instance being queried.
	 */
	@Override
	public Object getParmByName(String name)
	{
		Object value = null;

		// check all of my children
		if (name.equalsIgnoreCase("rootName"))
		{
			value = m_rootName.getValueAsString();
		}
		else
		if (name.equalsIgnoreCase("isFormatted"))
		{
			value = m_isFormatted.getValueAsString();
		}
		else
		if (name.equalsIgnoreCase("completionRule"))
		{
			// A null completion rule yields null here, which then falls through to the parent
			// lookup below as if the name were unknown.
			value = m_completionRule;
		}
		else
		if (name.equalsIgnoreCase("attribs"))
		{
			// The live vector is returned, not a copy, so callers that modify it change this
			// object directly.
			value = m_attribsVector;
		}
		else
		if (name.equalsIgnoreCase("structs"))
		{
			value = m_structsVector;
		}

		if (value == null)
		{	// try our super
			value = super.getParmByName(name);
		}

		return value;
	}

	/**
	 * Unlike getParmByName, unknown names return null without asking the parent.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;

		// check all of my children
		if (name.equalsIgnoreCase("rootName"))
		{
			value = m_rootName.getUnresolvedValue();
		}
		else
		if (name.equalsIgnoreCase("isFormatted"))
		{
			value = m_isFormatted.getUnresolvedValue();
		}
		else
		if (name.equalsIgnoreCase("completionRule"))
		{
			value = m_completionRule;
		}
		else
		if (name.equalsIgnoreCase("attribs"))
		{
			value = m_attribsVector;
		}
		else
		if (name.equalsIgnoreCase("structs"))
		{
			value = m_structsVector;
		}

		return value;
	}

	/**
	* The singleton instance of ParmInfo specific to this ParmHandler object.
	*/
	public static final DataStructureParmInfo PARM_INFO = new DataStructureParmInfo();

	/**
	 * Returns the ParmInfo object (singleton) that is specific to this IParmHandler object.
	 *
	 * @return The IParmInfo (s/b ParmInfo) object for this type.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Returns a PropertyInfo object for a specific parameter.
	 */
	@Override
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo prop = null;

		// check all of my children
		if (name.equalsIgnoreCase("rootName"))
		{
			prop = PROPERTY_INFO_RootName;
		}
		else
		if (name.equalsIgnoreCase("isFormatted"))
		{
			prop = PROPERTY_INFO_IsFormatted;
		}
		else
		if (name.equalsIgnoreCase("completionRule"))
		{
			prop = PROPERTY_INFO_CompletionRule;
		}
		else
		if (name.equalsIgnoreCase("attribs"))
		{
			prop = PROPERTY_INFO_Attribs;
		}
		else
		if (name.equalsIgnoreCase("structs"))
		{
			prop = PROPERTY_INFO_Structs;
		}

		if (prop == null)
		{	// ask our parent

			prop = super.getParmInfoByName(name);
		}

		return prop;
	}


    /**
     * Indicates whether or not the written data structure is of the standard style.
     */
    public boolean isStandardStyle()
    {
    	return true;
    }

    /**
	 * Dynamic parm query method. Returns the completion rule, or a new instance for the
	 * array parms so that it can be added to them.
	 *
	 * @param name The parm instance being queried.
	 */
    @Override
    public ParmHandler getParmObjectByName(String name)
    {
    	ParmHandler parm = null;

		// check all of my children
		if (name.equalsIgnoreCase("completionRule"))
		{
			// A null completion rule falls through to the parent lookup below.
			parm = m_completionRule;
		}
		else
		if (name.equalsIgnoreCase("attribs"))
		{
			// A new, unattached element is returned; it becomes part of this object only when
			// passed to applyParmObjectByName.
			parm = new AttribParm();
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("structs"))
		{
			parm = new StructParm();
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}

		if (parm == null)
		{	// try our super

			parm = super.getParmObjectByName(name);
		}

		return parm;
    }

    /**
	 * Dynamic parm connect method, parm is connected (added) to this instance.
	 *
	 * @param name The parm instance being queried.
	 */
    @Override
    public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
    {
		// check all of my children
		if (name.equalsIgnoreCase("completionRule"))
		{
			// A handler of the wrong type makes this cast throw ClassCastException.
			setCompletionRule((CompletionRuleParm) parm);
		}
		else
		if (name.equalsIgnoreCase("attribs"))
		{
			addAttribs((AttribParm) parm);
		}
		else
		if (name.equalsIgnoreCase("structs"))
		{
			addStructs((StructParm) parm);
		}
		else
		{	// pass to super
			super.applyParmObjectByName(name, parm);
		}
    }

    // used to get a Writing Tip for this object.
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Returns the name of the node to use for this object, i.e. the default tag or node
	 * name. Subclasses may override it to provide more specific default node names.
	 */
	public String getParmDefaultNode()
	{
		return "DataStructure";
	}

	/**
	* The location of the external representation if this object came from an external PO. Null if
	* not set; used to determine if the object is external.
	*/
	private String m_poExternalLocation = null;

	/**
	 * Returns true if an external location has been set for this object.
	 */
	public boolean isExternal()
	{
		return m_poExternalLocation != null;
	}

	/**
	 * Indicates that the object can be external.
	 */
	public boolean canBeExternal()
	{
		return true;
	}

	/**
	 * Sets the location of the external data. Can be null or zero-length to signify it is not to be used.
	 */
	public void setPoExternalLocation(String externalLocation)
	{
		// An empty string is stored as null, so isExternal treats empty and null alike.
		if ((externalLocation == null) || (externalLocation.length() == 0))
		{
			m_poExternalLocation = null;
		}
		else
		{
			m_poExternalLocation = externalLocation;
		}
	}

	/**
	 * Gets the location of the external data.
	 */
	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}

	/**
	* Passes the resolver down to all our "chained off" members.
	*/
	@Override
	public void setPoJobVarResolver(final JobVarResolver resolver)
	{
		// The resolver is pushed down to every child currently held; children added later get it
		// through the add and set methods.
		super.setPoJobVarResolver(resolver);

		if (m_completionRule != null)
		{
			m_completionRule.setPoJobVarResolver(resolver);
		}
		for (int ii = 0; ii < m_attribsVector.size(); ++ii)
		{
			getAttribs(ii).setPoJobVarResolver(resolver);
		}
		for (int ii = 0; ii < m_structsVector.size(); ++ii)
		{
			getStructs(ii).setPoJobVarResolver(resolver);
		}
	}

}
