package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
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
 * Parm handler for the "InfowebIndexWriter".
 */
public abstract class InfowebIndexWriterParmHandler extends com.selverix.d2e.parm.ParmHandler
	implements
		com.selverix.d2e.parm.IHasPreferredDefaults
{
	/**
	 * Default constructor.
	 */
	public InfowebIndexWriterParmHandler()
	{
		// Field initializers run before this body, so the property items already exist when
		// privateInit resets them.
		privateInit(false);
	}


	/**
	 * Initializes the parameter handler to its default state.
	 */
	public void init()
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		
		privateInit(false);
		super.init();
		
		dc.exit();
	}


	/**
	 * Initializes the parameter handler from its preferred defaults
	 * if preferred.
	 * @param preferred <code>true</code> indicates the preferred defaults should be used.
	 */
	public void init(boolean preferred)
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		
		// Members are reset before the superclass so each one starts from its own default whatever
		// the superclass does.
		privateInit(preferred);
		// Preferred defaults are optional in the superclass; if asking for them throws, the plain
		// defaults are used instead.
		try
		{
			super.init(preferred);
		}
		catch (java.lang.Exception e)
		{
			super.init();
		}
		
		// Runs a second time after the superclass so the members end in their preferred state even
		// if the superclass init changed them.
		if (preferred)
		{
			privateInit(preferred);
		}
		
		dc.exit();
	}


	/**
	 * Initialize preferred default for the parm handler.
	 * This has no affect if the handler does not implement preferred defaults.
	 */
	protected void initPreferredDefaults()
	{
		// Include the preferred defaults of each child object if they override the
		// preferred default implementation.
		
		if (getOutputFile().handlesPreferredDefaults())
		{
			// Only children that implement preferred defaults are re-initialized; the rest keep
			// their current values.
			getOutputFile().init(true);
		}
		if (m_stackedOutput.handlesPreferredDefaults())
		{
			m_stackedOutput.init(true);
		}
		if (m_writeToFile.handlesPreferredDefaults())
		{
			m_writeToFile.init(true);
		}
		if (m_populateJobVariable.handlesPreferredDefaults())
		{
			m_populateJobVariable.init(true);
		}
		if (m_populateJobVariableName.handlesPreferredDefaults())
		{
			m_populateJobVariableName.init(true);
		}
		// Include any preferred defaults for this container's items.
		if (getCategoriesCount() != 0)
		{
			// Each category entry is handled on its own; an empty list skips this step.
			for (int i = 0; i < getCategoriesCount(); i++)
			{
				if (getCategories(i).handlesPreferredDefaults())
				{
					getCategories(i).init(true);
				}
			
			}
		}
		// A failure from the superclass is ignored so the child defaults applied above are kept.
		try
		{
			// Let the super class handle any preferredDefaults that it provides.
			super.init(true);
		}
		catch (java.lang.Exception e)
		{
			;
		}
	
	}


	/**
	 * Helper routine to allow common code for the constructor and init() method.
	 */
	private void privateInit(boolean preferred)
	{
		
		// A fresh list replaces the old one on every init, so a list a caller obtained earlier no
		// longer belongs to this handler.
		m_outputFile = new com.selverix.d2e.parm.FileDefList("OutputFile", FILEDEF_INFO_OutputFile);
		// Items with preferred defaults get init(preferred); items without them only have a plain
		// init.
		if (m_stackedOutput.handlesPreferredDefaults())
		{
			m_stackedOutput.init(preferred);
		}
		else
		{
			m_stackedOutput.init();
		}
		if (m_writeToFile.handlesPreferredDefaults())
		{
			m_writeToFile.init(preferred);
		}
		else
		{
			m_writeToFile.init();
		}
		if (m_populateJobVariable.handlesPreferredDefaults())
		{
			m_populateJobVariable.init(preferred);
		}
		else
		{
			m_populateJobVariable.init();
		}
		if (m_populateJobVariableName.handlesPreferredDefaults())
		{
			m_populateJobVariableName.init(preferred);
		}
		else
		{
			m_populateJobVariableName.init();
		}
		
		// Initialize the container of categories objects.
		m_categoriesVector.clear();
	}


	/**
	 * Sets the data members defined by the parm file by storing the
	 * given value associated with the given parm name.  Values are assumed to
	 * be strings.
	 * @param name The name of the parameter to be set.
	 * @param value The string value to be assigned to the parameter.
	 */
	public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}
		
		// Names match regardless of case. OutputFile and Categories are not set here; they are
		// nested objects and go to the superclass like any unknown name.
		if (name.equalsIgnoreCase("StackedOutput"))
		{
			parseStackedOutput(value);
		}
		else if (name.equalsIgnoreCase("WriteToFile"))
		{
			parseWriteToFile(value);
		}
		else if (name.equalsIgnoreCase("PopulateJobVariable"))
		{
			parsePopulateJobVariable(value);
		}
		else if (name.equalsIgnoreCase("PopulateJobVariableName"))
		{
			parsePopulateJobVariableName(value);
		}
		else
		{
			super.setParmByName(name, value);
		}
		
		dc.exit();
	}


	/**
	 * Writing tips applied when writing this handler's elements.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Write the parameter object to the writer.
	 */
	public void toWriter(IParmObjectWriter writer, boolean withClass, String name) throws IOException
	{
		String nodeName;
		// A null or empty name falls back to the default node name, "InfowebIndexWriter".
		if (name == null || name.length() == 0)
		{
			nodeName = getParmDefaultNode();
		}
		else
		{
			nodeName = name;
		}
		
		
		// The tips are set before the element starts so its attributes follow this handler's
		// layout.
		writer.setWritingTips(WRITING_TIPS);
		
		if (withClass)
		{
			writer.startElement(nodeName, getClass().getName());
		}
		else
		{
			writer.startElement(nodeName);
		}
		
		// Attributes are written before nested objects, since they belong to the start element.
		writePrimatives(writer);
		writeObjects(writer);
		
		// Note: Arrays are written within the writeObjects method.
		
		writer.endElement(nodeName);
	}


	/**
	 * Write the primative property objects of the parameter object to the writer.
	 * This method must call its super <code>writePrimatives</code> method.
	 *@param writer the IParmObjectWriter
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		final boolean wantsDefaults = writer.wantsDefaults();
	
		// A value is written when the writer asks for defaults, when it is resolvable, or when it
		// differs from its default. The unresolved text is written, so a job variable reference is
		// kept as written, not replaced by its current value.
		if (wantsDefaults || m_stackedOutput.isResolvable() || !isStackedOutputDefaultValue())
		{
			writer.writePrimativeAsAttribute("stackedOutput", m_stackedOutput.getUnresolvedValue());
		}
		if (wantsDefaults || m_writeToFile.isResolvable() || !isWriteToFileDefaultValue())
		{
			writer.writePrimativeAsAttribute("writeToFile", m_writeToFile.getUnresolvedValue());
		}
		if (wantsDefaults || m_populateJobVariable.isResolvable() || !isPopulateJobVariableDefaultValue())
		{
			writer.writePrimativeAsAttribute("populateJobVariable", m_populateJobVariable.getUnresolvedValue());
		}
		if (wantsDefaults || m_populateJobVariableName.isResolvable() || !isPopulateJobVariableNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("populateJobVariableName", m_populateJobVariableName.getUnresolvedValue());
		}
	
		// The superclass attributes follow this handler's own.
		super.writePrimatives(writer);
	}


	/**
	 * Write the parm object items of the parameter object to the writer.
	 *@param writer the IParmObjectWriter
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// OutputFile is left out when it holds only defaults, unless the writer asks for default
		// objects.
		if (writer.wantsDefaultObjects() || (!getOutputFile().isDefault()))
		{
			getOutputFile().toWriter(writer, false, "outputFile");
			// The tips are set again after each nested write, since the nested object sets its own
			// tips on the shared writer.
			writer.setWritingTips(WRITING_TIPS);
		}
	
		// The iterator is taken before the subtype lookup; the list must not change while it is
		// being written.
		final Iterator iter = m_categoriesVector.iterator();
		// see if categories is subClassed.
		final String subTypeClass = resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm");
		// The element class name is passed on for each entry only when a subtype of
		// IndexWriterNameValuePairParm is registered.
		boolean subTypesResolved = (subTypeClass != null);
		// The array is always opened, even with zero entries, so an empty Categories list is
		// written as an empty array.
		writer.beginArray(getCategoriesCount());
		while (iter.hasNext())
		{
			final IndexWriterNameValuePairParm value = (IndexWriterNameValuePairParm) iter.next();
			writeObject(writer, value, subTypesResolved, "categories");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
	
		// Nested objects of the superclass are written after Categories.
		super.writeObjects(writer);
	}


	/**
	 * Returns true if this object has all default value elements. 
 	 */
	public boolean isDefault()
	{
	
		// The checks stop at the first value that differs from its default; the superclass is
		// asked only if everything here is default.
		if ( !isStackedOutputDefaultValue() )
		{
			return false;
		}
		if ( !isWriteToFileDefaultValue() )
		{
			return false;
		}
		if ( !isPopulateJobVariableDefaultValue() )
		{
			return false;
		}
		if ( !isPopulateJobVariableNameDefaultValue() )
		{
			return false;
		}
	
		if ( !getOutputFile().isDefault() )
		{
			return false;
		}
	
		// Any categories entry makes this object non-default.
		if( getCategoriesCount() > 0)
		{
			return false;
		}
	
		return super.isDefault();
	}


	/**
	 * Returns true if this object has all the same elements as the given
	 * object <code>o</code>. 
	 */
	public boolean equals(Object o)
	{
		// Only another InfowebIndexWriterParmHandler, including a subclass, can be equal.
		if (o == null)
		{
			return( false );
		}
	
		if (!(o instanceof InfowebIndexWriterParmHandler))
		{
			return( false );
		}
	
		// Treat the object as our class, and compare all elements.
		final InfowebIndexWriterParmHandler other = (InfowebIndexWriterParmHandler) o;
	
		// m_outputFile is read directly, so it must not be null on either side.
		if (!m_outputFile.equals(other.m_outputFile))
		{
			return false;
		}
		if (!m_stackedOutput.equals(other.m_stackedOutput))
		{
			return false;
		}
		if (!m_writeToFile.equals(other.m_writeToFile))
		{
			return false;
		}
		if (!m_populateJobVariable.equals(other.m_populateJobVariable))
		{
			return false;
		}
		if (!m_populateJobVariableName.equals(other.m_populateJobVariableName))
		{
			return false;
		}
	
		// For Object Containers.
		if ( !m_categoriesVector.equals(other.m_categoriesVector) )
		{
			return false;
		}
	
		// compare the parent class for equality (implicit typecast). 
		return super.equals(o);
	}


	/**
	 * Returns a string representation of the data in this parm handler.
	 */
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}


	/**
	 * Returns a string representation of the data in this parm handler.
	 * @param indent Number of indents to prepend to each line.
	 * @param strBuf StringBuffer to which the parameter report is appended.
	 * @return The report containing our data as a string.
	 */
	public StringBuffer toReportString(int indent, StringBuffer strBuf)
	{
		final DebugContext dc = m_dcToString;
		dc.entry();
	
		// Layout: OutputFile heading, its report indented by four, each simple property, then
		// Categories, then the superclass data.
		fillWithIndentation(strBuf,indent);
		strBuf.append("OutputFile...");
		strBuf.append(LINE_SEPARATOR);
		getOutputFile().toReportString(indent+4,strBuf);
		strBuf.append(LINE_SEPARATOR);
		m_stackedOutput.fillReportBuffer(strBuf, indent);
		strBuf.append(LINE_SEPARATOR);
		m_writeToFile.fillReportBuffer(strBuf, indent);
		strBuf.append(LINE_SEPARATOR);
		m_populateJobVariable.fillReportBuffer(strBuf, indent);
		strBuf.append(LINE_SEPARATOR);
		m_populateJobVariableName.fillReportBuffer(strBuf, indent);
		strBuf.append(LINE_SEPARATOR);
	
		// An empty list still prints one line so the report shows the count.
		if (getCategoriesCount() == 0 )
		{
			fillWithIndentation(strBuf,indent);
			strBuf.append("Categories...0 items.");
		}
		else
		{
			for (int i = 0; i < getCategoriesCount(); i++)
			{
				// A separator goes between entries only, not before the first.
				if (i != 0)
				{
					strBuf.append(LINE_SEPARATOR);
				}
				fillWithIndentation(strBuf,indent);
				strBuf.append("Categories[");
				strBuf.append(i);
				strBuf.append("]...");
				strBuf.append(LINE_SEPARATOR);
				getCategories(i).toReportString(indent+4,strBuf);
			}
		}
	
		super.toReportString(indent,strBuf);
	
		dc.exit();
		return( strBuf );
	}


	/**
	 * Returns a copy of this parameter handler.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		dc.entry();
		// super.clone gives a shallow copy; every member is then replaced so the copy shares no
		// mutable state with this handler.
		final InfowebIndexWriterParmHandler newObject = (InfowebIndexWriterParmHandler) super.clone();
	
		// Clone all the data members (dupes are created for objects)
		newObject.m_outputFile = (com.selverix.d2e.parm.FileDefList)m_outputFile.clone();
		// Property items are cloned with the new object as owner, so they refer to the copy, not
		// to this handler.
		newObject.m_stackedOutput = (com.selverix.d2e.parm.PropertyItemBoolean)m_stackedOutput.clone(newObject);
		newObject.m_writeToFile = (com.selverix.d2e.parm.PropertyItemBoolean)m_writeToFile.clone(newObject);
		newObject.m_populateJobVariable = (com.selverix.d2e.parm.PropertyItemBoolean)m_populateJobVariable.clone(newObject);
		newObject.m_populateJobVariableName = (com.selverix.d2e.parm.PropertyItemString)m_populateJobVariableName.clone(newObject);
	
		// A new Vector of cloned entries; changing an entry in the copy leaves this handler's
		// entries as they were.
		newObject.m_categoriesVector = new Vector();
		for (int i = 0; i < m_categoriesVector.size(); i++)
		{
			newObject.m_categoriesVector.addElement(((IndexWriterNameValuePairParm)m_categoriesVector.elementAt(i)).clone());
		}
	
		dc.exit();
		return( newObject );
	}


	/**
	 * Specification of the item OutputFile
	 */
	static final FiledefInfo FILEDEF_INFO_OutputFile =
		new FiledefInfo(
		ModeEnum.WRITE,
		ResourceSubEnum.ALLOW,
		true,
		"{NOCRLF}",
		new String[] {
				"idx"
			}
		);
	
	/**
	 * Specification of the PARM property OutputFile.
	 */
	static final PropertyInfo PROPERTY_INFO_OutputFile =
		PropertyInfo.newFileDef(
			"OutputFile",
		 	0,
			"The filename to write the index file to.",
			FILEDEF_INFO_OutputFile
		);
	
	/**
	 * Parameter using the outputFile file definition.
	 */
	protected com.selverix.d2e.parm.FileDefList m_outputFile;
	
	public com.selverix.d2e.parm.FileDefList getOutputFile()
	{
		final DebugContext dc = m_dcGetOutputFile;
		dc.entry();
		final com.selverix.d2e.parm.FileDefList value = m_outputFile;
		dc.exit(value);
		return( value );
	}
	
	public void setOutputFile(final com.selverix.d2e.parm.FileDefList value) throws com.selverix.d2e.parm.ParmException
	{
		final DebugContext dc = m_dcSetOutputFile;
		dc.entry();
		if (dc.isEnabled(5))
		{
			dc.log(5, "value = " + value);
		}
	
		// Null is accepted and stored; the resolver is passed on only to a non-null list.
		m_outputFile = value;
		if (m_outputFile != null)
		{
			// The list uses the same job variable resolver as this handler.
			m_outputFile.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit();
	}
	
	/**
	 * Specification of the PARM property StackedOutput.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_StackedOutput =
		new PropertyInfoBoolean(
			"StackedOutput",
		 	0,
			"false",
			"Does the index refer to a stacked output file or not.",
			false,
			"false",
			false
		);
	
	/**
	 * Parameter for the boolean (simple) property StackedOutput.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean
		m_stackedOutput = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_StackedOutput);
	
	/**
	 * Get the value of the parameter.
	 */
	public boolean getStackedOutput()
	{
		return m_stackedOutput.getValue();
	}
	
	/**
	 * set the value of the parameter.
	 */
	public void setStackedOutput(final boolean value)
		throws com.selverix.d2e.parm.ParmException
	{
		m_stackedOutput.setValue(value);
	}
	
	protected void parseStackedOutput(String value) throws com.selverix.d2e.parm.ParmException
	{
		m_stackedOutput.parse(value);
	}
	
	/**
	 * Returns whether the value to write for this parameter represents a default value.
	 */
	public boolean isStackedOutputDefaultValue()
	{
		return m_stackedOutput.isDefaultValue();
	}


	/**
	 * Specification of the PARM property WriteToFile.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_WriteToFile =
		new PropertyInfoBoolean(
			"WriteToFile",
		 	0,
			"true",
			"When true, index file is written.",
			true,
			"true",
			true
		);
	
	/**
	 * Parameter for the boolean (simple) property WriteToFile.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean
		m_writeToFile = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_WriteToFile);
	
	/**
	 * Get the value of the parameter.
	 */
	public boolean getWriteToFile()
	{
		return m_writeToFile.getValue();
	}
	
	/**
	 * set the value of the parameter.
	 */
	public void setWriteToFile(final boolean value)
		throws com.selverix.d2e.parm.ParmException
	{
		m_writeToFile.setValue(value);
	}
	
	protected void parseWriteToFile(String value) throws com.selverix.d2e.parm.ParmException
	{
		m_writeToFile.parse(value);
	}
	
	/**
	 * Returns whether the value to write for this parameter represents a default value.
	 */
	public boolean isWriteToFileDefaultValue()
	{
		return m_writeToFile.isDefaultValue();
	}


	/**
	 * Specification of the PARM property PopulateJobVariable.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_PopulateJobVariable =
		new PropertyInfoBoolean(
			"PopulateJobVariable",
		 	0,
			"false",
			"When true, job variable is made to point to Index50Storage object.",
			false,
			"false",
			false
		);
	
	/**
	 * Parameter for the boolean (simple) property PopulateJobVariable.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean
		m_populateJobVariable = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_PopulateJobVariable);
	
	/**
	 * Get the value of the parameter.
	 */
	public boolean getPopulateJobVariable()
	{
		return m_populateJobVariable.getValue();
	}
	
	/**
	 * set the value of the parameter.
	 */
	public void setPopulateJobVariable(final boolean value)
		throws com.selverix.d2e.parm.ParmException
	{
		m_populateJobVariable.setValue(value);
	}
	
	protected void parsePopulateJobVariable(String value) throws com.selverix.d2e.parm.ParmException
	{
		m_populateJobVariable.parse(value);
	}
	
	/**
	 * Returns whether the value to write for this parameter represents a default value.
	 */
	public boolean isPopulateJobVariableDefaultValue()
	{
		return m_populateJobVariable.isDefaultValue();
	}


	/**
	 * Specification of the PARM property PopulateJobVariableName.
	 */
	static final PropertyInfoString PROPERTY_INFO_PopulateJobVariableName =
		new PropertyInfoString(
			"PopulateJobVariableName",
		 	0,
			"index50",
			"The name of the job variable that will point to Index50Storage object.",
			StringTypeEnum.ANY,
			"index50"
		);
	
	/**
	 * Parameter for the string (simple) property populateJobVariableName.
	 */
	protected com.selverix.d2e.parm.PropertyItemString
		m_populateJobVariableName = new com.selverix.d2e.parm.PropertyItemString(this, PROPERTY_INFO_PopulateJobVariableName);
	
	/**
	 * Get the value of the parameter.
	 */
	public String getPopulateJobVariableName()
	{
		return m_populateJobVariableName.getValue();
	}
	
	/**
	 * set the value of the parameter.
	 */
	public void setPopulateJobVariableName(final String value)
		throws com.selverix.d2e.parm.ParmException
	{
		m_populateJobVariableName.setValue(value);
	}
	
	protected void parsePopulateJobVariableName(String value) throws com.selverix.d2e.parm.ParmException
	{
		m_populateJobVariableName.parse(value);
	}
	
	/**
	 * Returns whether the value to write for this parameter represents a default value.
	 */
	public boolean isPopulateJobVariableNameDefaultValue()
	{
		return m_populateJobVariableName.isDefaultValue();
	}
	
	// Metadata for the IndexWriterNameValuePairParm class.
	
	
	static final PropertyInfo PROPERTY_INFO_Categories =
		PropertyInfo.newObject(
			"Categories",
			1,
			"com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm",
			resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm"),
			"Category names and index field names that will be used to obtain the category values.  Values are unique per page.");
	
	/**
	 * IndexWriterNameValuePairParm object to read into or write out from.
	 */
	protected Vector m_categoriesVector = new Vector();
	
	public int getCategoriesCount()
	{
		final DebugContext dc = m_dcGetCategoriesCount;
		dc.entry();
		final int size = m_categoriesVector.size();
		dc.exit(size);
		return( size );
	}
	
	public IndexWriterNameValuePairParm getCategories(int index)
	{
		final DebugContext dc = m_dcGetCategories;
		dc.entry();
		// The cast holds because only IndexWriterNameValuePairParm objects are added through
		// addCategories.
		final IndexWriterNameValuePairParm object = (IndexWriterNameValuePairParm)m_categoriesVector.elementAt(index);
		dc.exit(object);
		return( object );
	}
	
	public void addCategories(final IndexWriterNameValuePairParm object) throws com.selverix.d2e.parm.ParmException
	{
		final DebugContext dc = m_dcAddCategories;
		dc.entry();
		// The new entry takes this handler's resolver, so a null object fails here with a
		// NullPointerException before anything is added.
		object.setPoJobVarResolver(getPoJobVarResolver());
		// Entries are appended; duplicates are kept.
		m_categoriesVector.addElement(object);
		dc.exit();
	}
	
	public void removeCategories(int index)
	{
		final DebugContext dc = m_dcRemoveCategories;
		dc.entry();
		// Later entries move down one index; an index out of range throws.
		m_categoriesVector.removeElementAt(index);
		dc.exit();
	}
	
	public void removeAllCategories()
	{
		final DebugContext dc = m_dcRemoveAllCategories;
		dc.entry();
		m_categoriesVector.removeAllElements();
		dc.exit();
	}
	
	/**
	 * returns the parm value by the property name if it is a primative or
	 * a vector of the object if it is more complex.
	 */
	public Object getParmByName(String name)
	{
		Object value = null;
	
		if (name.equalsIgnoreCase("stackedOutput"))
		{
			// Simple properties are returned as strings; Categories returns the live Vector, so
			// changes to it change this handler.
			value = m_stackedOutput.getValueAsString();
		}
		else if (name.equalsIgnoreCase("writeToFile"))
		{
			value = m_writeToFile.getValueAsString();
		}
		else if (name.equalsIgnoreCase("populateJobVariable"))
		{
			value = m_populateJobVariable.getValueAsString();
		}
		else if (name.equalsIgnoreCase("populateJobVariableName"))
		{
			value = m_populateJobVariableName.getValueAsString();
		}
		else if (name.equalsIgnoreCase("categories"))
		{
			value = m_categoriesVector;
		}
	
		// Any name not matched above, including outputFile, goes to the superclass.
		if (value == null)
		{
			// Let the super class resolve it if necessary.
			value = super.getParmByName(name);
		}
		return (value);
	}
	
	/**
	 * returns the parm unresolved value by the property name if it is a primative or
	 * a vector of the object if it is more complex.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;
	
		// Unlike getParmByName, an unknown name returns null here and is not passed to the
		// superclass.
		if (name.equalsIgnoreCase("stackedOutput"))
		{
			value = m_stackedOutput.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("writeToFile"))
		{
			value = m_writeToFile.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("populateJobVariable"))
		{
			value = m_populateJobVariable.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("populateJobVariableName"))
		{
			value = m_populateJobVariableName.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("categories"))
		{
			value = m_categoriesVector;
		}
	
		return (value);
	}


	/**
	 * Parm info instance for this parameter handler.
	 */
	public static final InfowebIndexWriterParmInfo PARM_INFO = new InfowebIndexWriterParmInfo();
	
	/**
	 * Returns the parm info implementation for this parameter handler.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	/**
	 * Return the PropertyInfo for a property by the property name if it is
	 * a primative or the IParmInfo of the object if it is more complex.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo value = null;
		// outputFile is matched here, though getParmByName does not match it.
		if (name.equalsIgnoreCase("outputFile"))
		{
			value = PROPERTY_INFO_OutputFile;
		}
		else if (name.equalsIgnoreCase("stackedOutput"))
		{
			value = PROPERTY_INFO_StackedOutput;
		}
		else if (name.equalsIgnoreCase("writeToFile"))
		{
			value = PROPERTY_INFO_WriteToFile;
		}
		else if (name.equalsIgnoreCase("populateJobVariable"))
		{
			value = PROPERTY_INFO_PopulateJobVariable;
		}
		else if (name.equalsIgnoreCase("populateJobVariableName"))
		{
			value = PROPERTY_INFO_PopulateJobVariableName;
		}
		else if (name.equalsIgnoreCase("categories"))
		{
			value = PROPERTY_INFO_Categories;
		}
	
		if (value == null)
		{
			// Let the super class manage it if necessary.
			value = super.getParmInfoByName(name);
		}
		return (value);
	}


	/**
	 * Specifies if this parm is defined as a standard parm definition.
	 */
	public boolean isStandardStyle()
	{
		return true;
	}


	/**
	 * Get the ParmHandler representing a nested data member.
	 */
	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
	{
		com.selverix.d2e.parm.ParmHandler object = null;
		if (name.equalsIgnoreCase("outputFile"))
		{
			// The handler's own list is returned, so edits to it change this handler.
			object = m_outputFile;
		}
		else if (name.equalsIgnoreCase("categories"))
		{
			// Each call returns a new, empty entry holding this handler's resolver; it becomes
			// part of the list only when it is passed to applyParmObjectByName.
			object = new IndexWriterNameValuePairParm();
			object.setPoJobVarResolver(getPoJobVarResolver());
		}
	
		if (object == null)
			object = super.getParmObjectByName(name);
	
		return (object);
	}


	/**
	 * Apply a ParmHandler subclass to a nested data member.
	 */
	public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler object) throws com.selverix.d2e.parm.ParmException
	{
		if (name.equalsIgnoreCase("outputFile"))
		{
			// Replaces the whole OutputFile list.
			setOutputFile((com.selverix.d2e.parm.FileDefList)object);
		}
		else if (name.equalsIgnoreCase("categories"))
		{
			// Each call appends one entry, so applying several entries builds up the list in
			// order.
			addCategories((IndexWriterNameValuePairParm)object);
		}
		else
		{
			// Let the base class apply it.
			super.applyParmObjectByName(name, object);
		}
	}


	/**
	 * Get the default XMLDocument node name for this parm handler, used when writing parm objects to XML.
	 */
	public String getParmDefaultNode()
	{
		return "InfowebIndexWriter";
	}


	/**
	 * Sets the PoJobVarResolver for this parameter handler.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// The superclass is set first, then every nested object gets the same resolver.
		super.setPoJobVarResolver(resolver);
	
		// m_outputFile must be non-null here; a null list set through setOutputFile throws at this
		// line.
		m_outputFile.setPoJobVarResolver(resolver);
		for (int i = 0; i < m_categoriesVector.size(); i++)
		{
			// Only entries present now get the resolver; later ones receive it in addCategories.
			getCategories(i).setPoJobVarResolver(resolver);
		}
	}

	// Debug contexts


	/**
	 * Debug context for the init() method.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.init");
	
	
	/**
	 * Debug context for the setParmByName() method.
	 */
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.setParmByName");
	
	
	/**
	 * Debug context named for writeXml.
	 */
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.writeXml");
	
	
	/**
	 * Debug context for the toReportString() method.
	 */
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.toString");
	
	
	/**
	 * Debug context for the clone() method.
	 */
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.clone");
	
	
	/**
	 * Debug context for the getOutputFile() method.
	 */
	private static final DebugContext m_dcGetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.getOutputFile");
	
	
	/**
	 * Debug context for the setOutputFile() method.
	 */
	private static final DebugContext m_dcSetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.setOutputFile");
	
	
	/**
	 * Debug context for the getCategoriesCount() method.
	 */
	private static final DebugContext m_dcGetCategoriesCount = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.getCategoriesCount");
	
	
	/**
	 * Debug context for the getCategories() method.
	 */
	private static final DebugContext m_dcGetCategories = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.getCategories");
	
	
	/**
	 * Debug context for the addCategories() method.
	 */
	private static final DebugContext m_dcAddCategories = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.addCategories");
	
	
	/**
	 * Debug context for the removeCategories() method.
	 */
	private static final DebugContext m_dcRemoveCategories = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.removeCategories");
	
	
	/**
	 * Debug context for the removeAllCategories() method.
	 */
	private static final DebugContext m_dcRemoveAllCategories = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParmHandler.removeAllCategories");
	
	
}
