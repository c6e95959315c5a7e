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
 * The I/O resource collections of an application: the input collections that resources and input files are read from, and the output collection.
 */
public abstract class IoResParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each method traces under its own debug context, so one method's trace can be turned on
	 * alone.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.clone");
	private static final DebugContext m_dcGetInputCollection = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.getInputCollection");
	private static final DebugContext m_dcAddInputCollection = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.addInputCollection");
	private static final DebugContext m_dcGetOutputCollection = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.getOutputCollection");
	private static final DebugContext m_dcSetOutputCollection = Debug.getDC("com.selverix.d2e.system.parm.IoResParmHandler.setOutputCollection");

	/**
	 * This is set again after every child is written, since a child may leave its own tips on the
	 * shared writer.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public IoResParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * This drops every input collection and replaces the output collection, and only then resets
	 * the parent.
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Sets this level before and after the parent, so that the parent cannot leave the
	 * preferred defaults of this level overwritten.
	 */
	public void init(boolean usePreferredDefaults)
	{
		m_dcInit.entry();
		privateInit(usePreferredDefaults);
		// If the parent fails on the preferred-defaults call, it gets its plain defaults instead;
		// this level is still set again below.
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		for (int i = 0; i < getInputCollectionCount(); i++)
			if (getInputCollection(i).handlesPreferredDefaults())
				getInputCollection(i).init(true);
		// The output collection can be null after setOutputCollection(null).
		if (m_outputCollection != null && m_outputCollection.handlesPreferredDefaults())
			m_outputCollection.init(true);
		try
		{
			// A parent failure is ignored, so the children's defaults set above stand.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// A caller still holding the earlier output collection is left with an object this one no
		// longer uses.
		m_inputCollectionVector.removeAllElements();
		m_outputCollection = new OutputCollectionParm();
		// The child is created directly rather than through setOutputCollection, so the resolver
		// is handed over here.
		m_outputCollection.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_outputCollection.handlesPreferredDefaults())
			m_outputCollection.init(true);
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// This level has no primitive properties, so every name goes to the parent.
		super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "IoRes"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		boolean inputCollectionSubTypes = resolveSubTypes("com.selverix.d2e.system.parm.InputCollectionParm") != null;
		// Input collections are written in list order, and as an empty array when there are none.
		writer.beginArray(getInputCollectionCount());
		Iterator inputCollectionIterator = m_inputCollectionVector.iterator();
		while (inputCollectionIterator.hasNext())
		{
			InputCollectionParm child = (InputCollectionParm)inputCollectionIterator.next();
			writeObject(writer, child, inputCollectionSubTypes || child.getClass() != InputCollectionParm.class, "inputCollection");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		if (m_outputCollection != null)
		{
			// When the class name must be written, the child is written even at its defaults, so
			// reading recreates the right class.
			boolean withClass = resolveSubTypes("com.selverix.d2e.system.parm.OutputCollectionParm") != null || m_outputCollection.getClass() != OutputCollectionParm.class;
			if (withClass || writeAll || !m_outputCollection.isDefault())
			{
				writeObject(writer, m_outputCollection, withClass, "outputCollection");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(writer);
	}

	/**
	 * A null output collection counts as default.
	 */
	public boolean isDefault()
	{
		if (getInputCollectionCount() > 0)
			return false;
		if (m_outputCollection != null && !m_outputCollection.isDefault())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof IoResParmHandler))
			return false;
		IoResParmHandler other = (IoResParmHandler)obj;
		// Vector.equals compares elements in order, so the same collections in a different order
		// are not equal.
		if (!m_inputCollectionVector.equals(other.m_inputCollectionVector))
			return false;
		if (m_outputCollection == null ? other.m_outputCollection != null : !m_outputCollection.equals(other.m_outputCollection))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public String toReportString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		toReportString(indent, sb);
		return sb.toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_dcToString.entry();
		// Entries are headed by their position, and each child's lines go 4 deeper; for example,
		// indent 2 gives 6.
		if (getInputCollectionCount() == 0)
		{
			fillWithIndentation(sb, indent);
			sb.append("InputCollection... 0 items.");
		}
		for (int i = 0; i < getInputCollectionCount(); i++)
		{
			if (i != 0)
				sb.append(LINE_SEPARATOR);
			fillWithIndentation(sb, indent);
			sb.append("InputCollection[" + i + "]...");
			sb.append(LINE_SEPARATOR);
			getInputCollection(i).toReportString(indent + 4, sb);
		}
		// The separator is always added, also after the "0 items." line.
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_outputCollection != null)
		{
			sb.append("OutputCollection...");
			sb.append(LINE_SEPARATOR);
			m_outputCollection.toReportString(indent + 4, sb);
		}
		else
			sb.append("OutputCollection = null");
		super.toReportString(indent, sb);
		m_dcToString.exit();
		return sb;
	}

	/**
	 * The property items and children are copied, so that the clone shares nothing that
	 * can change with this object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		IoResParmHandler copy = (IoResParmHandler)super.clone();
		// This is a new Vector holding copies, so adding to the copy leaves this object's list
		// alone.
		copy.m_inputCollectionVector = new Vector();
		for (int i = 0; i < m_inputCollectionVector.size(); i++)
			copy.m_inputCollectionVector.addElement(((InputCollectionParm)m_inputCollectionVector.elementAt(i)).clone());
		// A null output collection stays null in the copy.
		if (m_outputCollection != null)
			copy.m_outputCollection = (OutputCollectionParm)m_outputCollection.clone();
		m_dcClone.exit();
		return copy;
	}

	/**
	 * This is a list, not keyed: entries keep the order they were added in, which is the search
	 * order, and duplicates are allowed.
	 */
	static final PropertyInfo PROPERTY_INFO_InputCollection = PropertyInfo.newObject("InputCollection", PropertyInfo.FLAG_LIST,
		"com.selverix.d2e.system.parm.InputCollectionParm", resolveSubTypes("com.selverix.d2e.system.parm.InputCollectionParm"),
		"The input collections resources and input files are searched in, in order.");
	protected Vector m_inputCollectionVector = new Vector();

	public int getInputCollectionCount()
	{
		return m_inputCollectionVector.size();
	}

	public InputCollectionParm getInputCollection(int index)
	{
		m_dcGetInputCollection.entry();
		// An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
		InputCollectionParm result = (InputCollectionParm)m_inputCollectionVector.elementAt(index);
		m_dcGetInputCollection.exit(result);
		return result;
	}

	public void addInputCollection(InputCollectionParm value) throws ParmException
	{
		m_dcAddInputCollection.entry();
		// The child gets this object's resolver before it is appended.
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_inputCollectionVector.addElement(value);
		m_dcAddInputCollection.exit();
	}

	static final PropertyInfo PROPERTY_INFO_OutputCollection = PropertyInfo.newObject("OutputCollection", 0,
		"com.selverix.d2e.system.parm.OutputCollectionParm", resolveSubTypes("com.selverix.d2e.system.parm.OutputCollectionParm"),
		"The output collection output files are written into; none when it names no file.");
	/**
	 * This object is replaced by a new one in privateInit, both during construction and on every
	 * init.
	 */
	protected OutputCollectionParm m_outputCollection = new OutputCollectionParm();

	public OutputCollectionParm getOutputCollection()
	{
		m_dcGetOutputCollection.entry();
		OutputCollectionParm result = m_outputCollection;
		m_dcGetOutputCollection.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setOutputCollection(OutputCollectionParm value)
	{
		m_dcSetOutputCollection.entry();
		m_outputCollection = value;
		if (m_outputCollection != null)
			m_outputCollection.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetOutputCollection.exit();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// The live Vector and the live child are returned, not copies.
		if (name.equalsIgnoreCase("inputCollection"))
			result = m_inputCollectionVector;
		else if (name.equalsIgnoreCase("outputCollection"))
			result = m_outputCollection;
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final IoResParmInfo PARM_INFO = new IoResParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("InputCollection"))
			result = PROPERTY_INFO_InputCollection;
		else if (name.equalsIgnoreCase("OutputCollection"))
			result = PROPERTY_INFO_OutputCollection;
		if (result == null)
			result = super.getParmInfoByName(name);
		return result;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Hands out the object a child element is read into: the child itself for a single
	 * child, a new object for an entry of a collection (stored by applyParmObjectByName).
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler result = null;
		// An input collection is a new object each time. The output collection is read into in
		// place, and applyParmObjectByName then stores the same object again.
		if (name.equalsIgnoreCase("inputCollection"))
		{
			result = new InputCollectionParm();
			result.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (name.equalsIgnoreCase("outputCollection"))
			result = m_outputCollection;
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// A value of another class throws ClassCastException.
		if (name.equalsIgnoreCase("inputCollection"))
			addInputCollection((InputCollectionParm)value);
		else if (name.equalsIgnoreCase("outputCollection"))
			setOutputCollection((OutputCollectionParm)value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		return "IoRes";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// Children added later get the resolver through addInputCollection or setOutputCollection.
		super.setPoJobVarResolver(resolver);
		for (int i = 0; i < m_inputCollectionVector.size(); i++)
			((ParmHandler)m_inputCollectionVector.elementAt(i)).setPoJobVarResolver(resolver);
		if (m_outputCollection != null)
			m_outputCollection.setPoJobVarResolver(resolver);
	}
}
