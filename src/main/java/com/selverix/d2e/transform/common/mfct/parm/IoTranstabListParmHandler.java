package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.parm.TranslationTableParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * An IoTranstabListParmHandler holds a list of {@link com.selverix.d2e.util.encoding.parm.TranslationTableParm}'s.
 *
 */
public abstract class IoTranstabListParmHandler extends ParmHandler
	implements IHasPreferredDefaults
{
	// **************************************************************
	// * Members
	// **************************************************************

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.clone");
	private static final DebugContext m_dcGetIoTranstabCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.getIoTranstabCount");
	private static final DebugContext m_dcGetIoTranstab = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.getIoTranstab");
	private static final DebugContext m_dcAddIoTranstab = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.addIoTranstab");
	private static final DebugContext m_dcRemoveIoTranstab = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.removeIoTranstab");
	private static final DebugContext m_dcRemoveAllIoTranstab = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParmHandler.removeAllIoTranstab");

	
	public final static String XML_ELEMENT = "iotranstablist";

	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	
	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Creates a IoTranstabListParmHandler.
	 */
	
	public IoTranstabListParmHandler()
	{
		// Field initializers run before this constructor body, so m_ioTranstabVector already
		// exists here and the list starts empty.
		privateInit(false);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Initializes this IoTranstabListParmHandler to its default settings.
	 * <p>
	 * Removes all IoTranstabs and initializes all parameters to default settings.
	 */

	@Override
	public void init()
	{
		m_dcInit.entry();

		// The list is emptied before super.init() so the base class resets its own state on a
		// handler that already holds no IoTranstabs.
		privateInit(false);

		super.init();

		m_dcInit.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Initializes this IoTranstabListParmHandler to its preferred default settings.
	 * <p>
	 * Removes all IoTranstabs, then initializes all parameters to their preferred defaults
	 * when they exist.
	 * @param preferredDefaults Whether or not to set up the preferred defaults.
	 */

	@Override
	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();

		// Clearing the list first means super.init(preferredDefaults) and anything it calls see an
		// empty list.
		privateInit(preferredDefaults);

		// If the preferred-defaults init in the base class throws, the plain init() is used
		// instead, so init(boolean) itself never fails on that path.
		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception e)
		{
			super.init();
		}

		if (preferredDefaults)
		{
			// The list is cleared a second time after the base class init, so any IoTranstabs
			// added during super.init(...) are dropped when preferred defaults are requested.
			privateInit(preferredDefaults);
		}

		m_dcInit.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Init children that handle preferred defaults.
	 */

	protected void initPreferredDefaults()
	{
		// The loop reads getIoTranstabCount() on every pass, so children added or removed by a
		// child's init(true) change how far it runs.
		if (getIoTranstabCount() != 0)
		{
			for(int i = 0; i < getIoTranstabCount(); i++)
			{
				if (getIoTranstab(i).handlesPreferredDefaults())
					getIoTranstab(i).init(true);
			}
		}

		// Exceptions from the base class preferred-defaults init are swallowed here, so this
		// method never reports a failure from that step.
		try
		{
			super.init(true);
		}
		catch(Exception e)
		{
		}
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Implements initializing this IoTranstabListParmHandler to its minimum settings.
	 * <p>
	 * Removes all IoTranstabs.
	 */

	private void privateInit(boolean preferredDefaults)
	{
		// The flag is not used; the result is always an empty list, whether or not preferred
		// defaults are asked for.
		m_ioTranstabVector.removeAllElements();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Sets the value of a parameter by name.
	 *
	 * @param name the name of the parameter to set.
	 *
	 * @param value the value of the parameter to set.
	 *
	 * @throws ParmException if invalid name, invalid type, bad value, etc.
	 */

	@Override
	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();

		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name="+name+" : value="+value);

		// This class adds no string-valued parameters; every name goes to the base class, which
		// decides whether it is valid.
		super.setParmByName(name, value);

		m_dcSetParmByName.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Writes this object to the writer using the passed in element name.
	 * @param writer the writer to write to.
	 * @param withClassName Whether or not to write the class name as an attribute.
	 * @param elementName Element name to use.  If null or empty then the default will be used.
	 */

	public void toWriter(IParmObjectWriter writer, boolean withClassName, String elementName)
		throws IOException
	{
		String node;

		// An empty string counts the same as null, so the element gets the "IoTranstabList" node
		// from getParmDefaultNode().
		if (elementName == null || elementName.length() == 0)
			node = getParmDefaultNode();
		else
			node = elementName;

		// The writer may choose to use this information or it can just ignore it.

		writer.setWritingTips(WRITING_TIPS);

		// With withClassName set, the runtime subclass name is written, not this abstract class's
		// name.
		if (withClassName)
			writer.startElement(node, this.getClass().getName());
		else
			writer.startElement(node);

		// Write this object's properties and out.

		writePrimatives(writer);
		// Primitives are written before child objects, so attributes come before nested elements
		// inside the start and end tags.
		writeObjects(writer);

		writer.endElement(node);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Writes out this object's primitive properties.
	 * <p>
	 * Call's the super's <code>writePrimatives</code> method.
	 *
	 * @param writer Used to write attributes and node values.
	 */

	@Override
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// The wantsDefaults() result is thrown away; the call is made only for what it does on the
		// writer.
		writer.wantsDefaults();

		super.writePrimatives(writer);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Writes out all of this object's child objects.
	 * <p>
	 * Call's the super's <code>writeObjects</code> method.
	 *
	 * @param writer Used to actually write the object.
	 */

	@Override
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		int i = 0;

		// The wantsDefaultObjects() result is thrown away; the whole list is written whatever it
		// returns.
		writer.wantsDefaultObjects();

		int count;

		Iterator ioTranstabIterator = m_ioTranstabVector.iterator();

		// Type info is written with each table only when TranslationTableParm has subtypes, so a
		// reader can rebuild the right class.
		boolean includeTypeInfo = resolveSubTypes("com.selverix.d2e.util.encoding.parm.TranslationTableParm") != null;

		count = getIoTranstabCount();

		// The count is taken before the loop, so the list must not change while it is written or
		// the array size and the written elements will differ.
		writer.beginArray(count);

		while(ioTranstabIterator.hasNext())
		{
			TranslationTableParm obj = (TranslationTableParm) ioTranstabIterator.next();

			// Each entry is written under the "translationTable" name, one of the names that
			// getParmObjectByName and applyParmObjectByName accept when reading back.
			writeObject(writer, obj, includeTypeInfo, "translationTable");

			// The writing tips are set again after each child, because writing a child may change
			// them on the shared writer.
			writer.setWritingTips(WRITING_TIPS);
		}

		writer.endArray();

		super.writeObjects(writer);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Check if object is in it's default configuration inculding checking sub-objects.
	 * <p>
	 * Call's the super's <code>isDefault()</code> method.
	 *
	 * @return true a default else false.
	 */

	@Override
	public boolean isDefault()
	{
		// Any IoTranstab at all makes the handler non-default, whatever the tables contain.
		if (getIoTranstabCount() > 0)
			return(false);

		return super.isDefault();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Compare two objects for equality.
	 * <p>
	 * Call's the super's <code>equals</code> method.
	 *
	 * @param o Object to compare too.
	 */

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return(false);

		if (!(o instanceof IoTranstabListParmHandler))
			return(false);

		IoTranstabListParmHandler castO = (IoTranstabListParmHandler)o;

		// Vector.equals compares elements in order, so the same tables in a different order are
		// not equal.
		if (!m_ioTranstabVector.equals(castO.m_ioTranstabVector))
			return(false);

		// Subclasses of IoTranstabListParmHandler with the same list can still compare equal; the
		// base class checks the rest of the state.
		return super.equals(o);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Recursivly tells objects levels deep how to write themselves out
	 * in a formated fashion for use in a report.
	 * <p>
	 * Call's the <code>toReportString(int, StringBuffer)</code> method.
	 *
	 * @param indent the number of spaces to indent.
	 */

	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Recursivly tells objects levels deep how to write themselves out
	 * in a formated fashion for use in a report.
	 * <p>
	 * Call's the super's <code>toReportString</code> method.
	 * <p>
	 * This variant of {@link #toReportString(int)} does <b>not</b> create
	 * the string buffer so you must be careful to supply a valid StringBuffer.
	 *
	 * @param indents the number of spaces to indent.
	 * @param reportBuffer the buffer to append to.
	 */

	@Override
	public StringBuffer toReportString(int indents, StringBuffer reportBuffer)
	{
		m_dcToString.entry();

		// An empty list still writes one indented line, so the report always shows this section.
		if (getIoTranstabCount() == 0)
		{
			fillWithIndentation(reportBuffer, indents);
			reportBuffer.append("IoTranstab...0 items.");
		}
		else
			for(int i = 0; i < getIoTranstabCount(); i++)
			{
				// Separators go only between entries, so no trailing line break follows the last
				// table.
				if (i != 0)
					reportBuffer.append(LINE_SEPARATOR);

				fillWithIndentation(reportBuffer, indents);
				reportBuffer.append("IoTranstab[");
				reportBuffer.append(i);
				reportBuffer.append("]...");
				reportBuffer.append(LINE_SEPARATOR);

				// Children are indented 4 spaces deeper than their "IoTranstab[i]..." header.
				getIoTranstab(i).toReportString(indents +4, reportBuffer);
			}

		super.toReportString(indents, reportBuffer);

		m_dcToString.exit();

		return reportBuffer;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Creates a copy of myself and all my children.
	 * <p>
	 * Call's the super's <code>clone()</code> method.
	 *
	 * @see java.lang.Object#clone
	 *
	 * @return the clone of myself
	 *
	 * @throws CloneNotSupportedException If cloning is not supported.
	 */

	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// super.clone() copies the reference to the shared Vector, so a fresh Vector is needed or
		// the clone and this object would share one list.
		IoTranstabListParmHandler cloned = (IoTranstabListParmHandler) super.clone();

		cloned.m_ioTranstabVector = new Vector();

		for(int i = 0; i < m_ioTranstabVector.size(); i++)
			cloned.m_ioTranstabVector.addElement(((TranslationTableParm) m_ioTranstabVector.elementAt(i)).clone());


		m_dcClone.exit();

		return cloned;
	}


	// **************************************************************
	// * Definition for IoTranstab
	// **************************************************************

	/**
	 * The Metainfo for IoTranstab.  It's primary use is for parameter checking.
	 * <p>
	 * <ul>
	 * 	<li>Name: IoTranstab</li>
	 * 	<li>Min Count: 1</li>
	 * </ul>
	 */
	static final PropertyInfo PROPERTY_INFO_IoTranstab = PropertyInfo.newObject(
		"IoTranstab",
		1,
		"com.selverix.d2e.util.encoding.parm.TranslationTableParm",
		resolveSubTypes("com.selverix.d2e.util.encoding.parm.TranslationTableParm"),
		"");


	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------

	/**
	 * A list of IoTranstab.
	 */
	protected Vector m_ioTranstabVector = new Vector();

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * @return the number of IoTranstabs in the list.
	 */

	public int getIoTranstabCount()
	{
		m_dcGetIoTranstabCount.entry();
		int ans = m_ioTranstabVector.size();
		m_dcGetIoTranstabCount.exit(ans);
		return ans;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * @return the IoTranstab at position index.
	 * @param index Which IoTranstab to fetch.
	 */

	public TranslationTableParm getIoTranstab(int index)
	{
		m_dcGetIoTranstab.entry();
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from Vector.elementAt.
		TranslationTableParm obj = (TranslationTableParm) m_ioTranstabVector.elementAt(index);
		m_dcGetIoTranstab.exit(obj);
		return obj;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Adds the IoTranstab to the list of IoTranstab.
	 * @param ioTranstab An IoTranstab to add.
	 */

	public void addIoTranstab(TranslationTableParm ioTranstab)
		throws ParmException
	{
		m_dcAddIoTranstab.entry();
		// A null argument throws NullPointerException here, before the list is changed. Each new
		// table gets this handler's resolver so job variables resolve the same way in all
		// children.
		ioTranstab.setPoJobVarResolver(getPoJobVarResolver());
		// Duplicates are allowed; adding the same table twice stores it twice.
		m_ioTranstabVector.addElement(ioTranstab);
		m_dcAddIoTranstab.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Removes the IoTranstab at index from the list of IoTranstab.
	 * @param index Which IoTranstab to remove.
	 */

	public void removeIoTranstab(int index)
	{
		m_dcRemoveIoTranstab.entry();
		// Later entries shift down one place, so callers removing in a loop should go from the
		// highest index down.
		m_ioTranstabVector.removeElementAt(index);
		m_dcRemoveIoTranstab.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Remove all IoTranstab from the list of IoTranstab.
	 */
	public void removeAllIoTranstab()
	{
		m_dcRemoveAllIoTranstab.entry();
		m_ioTranstabVector.removeAllElements();
		m_dcRemoveAllIoTranstab.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Gets a parameter as an object by name.
	 * <p>
	 * Possible values are simple types (such as booleans, strings, etc), IParm's, or Vector's
	 * and arrays of the preceding types.
	 *
	 * @return The parameter asked for.
	 * @param name The name of the parameter to get.
	 */
	@Override
	public Object getParmByName(String name)
	{
		Object value = null;

		// The live Vector is returned, not a copy; changes to it change this handler.
		if (name.equalsIgnoreCase("ioTranstab"))
			value = m_ioTranstabVector;

		// Names not matched here, and a list that is somehow null, fall through to the base class.
		if (value == null)
		{
			value = super.getParmByName(name);
		}

		return value;
	}


	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * This is like {@link #getParmByName} but does not resolve (although the retrieved value can be resolved).
	 *
	 * @return The parameter asked for.
	 * @param name The name of the parameter to get.
	 */

	public Object getUnresolvedValueByName(String name)
	{
		Vector value = null;

		if (name.equalsIgnoreCase("ioTranstab"))
			value = m_ioTranstabVector;

		// Unknown names return null here; unlike getParmByName this method does not ask the base
		// class.
		return(value);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * The parameter info object shared by all instances.
	 */
	public final static IoTranstabListParmInfo PARM_INFO = new IoTranstabListParmInfo();

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Returns this PoParms parameter info object.
	 *
	 * @return This Po's parameter info.
	 */

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Gets the parameter info for a parameter.
	 *
	 * @return The parameter info requested or null if none.
	 * @param name Name of the parameter to query.
	 */
	
	@Override
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;

		// Both spellings map to the same info, so "translationTable" (the name used when writing)
		// and "ioTranstab" are both accepted. The third test is case-insensitive and matches the
		// first.
		if (name.equalsIgnoreCase("translationTable"))
			info = PROPERTY_INFO_IoTranstab;
		else if (name.equalsIgnoreCase("ioTranstab"))
			info = PROPERTY_INFO_IoTranstab;
		else if (name.equalsIgnoreCase("translationtable"))
			info = PROPERTY_INFO_IoTranstab;

		if (info == null)
		{
			info = super.getParmInfoByName(name);
		}

		return info;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Determine this objects element style..
	 * @return True if the object is an standard style object.
	 */
	
	public boolean isStandardStyle()
	{
		return false;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Gets a child parm as an object.
	 * <p>
	 * Names not handled here are passed to the super's <code>getParmObjectByName</code>.
	 * @return The specified child parm.
	 * @param name Name of the parm to get.
	 */
	@Override
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler value = null;

		if (name.equalsIgnoreCase("ioTranstab"))
		{
			// A fresh, empty table with this handler's resolver is returned for the caller to
			// fill; it is not in the list until applyParmObjectByName adds it.
			value = new TranslationTableParm();

			value.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (name.equalsIgnoreCase("translationTable"))
		{
			value = new TranslationTableParm();

			value.setPoJobVarResolver(getPoJobVarResolver());
		}

		if (value == null)
		{
			value = super.getParmObjectByName(name);
		}

		return value;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Applies a <code>ParmHandler</code> to set a child parameter (as an object not a string).
	 * <p>
	 * Names not handled here are passed to the super's <code>applyParmObjectByName</code>.
	 * @param name The name of the parm to apply the value to.
	 * @param value A <code>ParmHandler</code> to the child parm value.
	 */
	@Override
	public void applyParmObjectByName(String name, ParmHandler value)
		throws ParmException
	{
		// A value that is not a TranslationTableParm throws ClassCastException.
		if (name.equalsIgnoreCase("ioTranstab"))
			addIoTranstab((TranslationTableParm) value);
		else if (name.equalsIgnoreCase("translationTable"))
			addIoTranstab((TranslationTableParm) value);
		else
			super.applyParmObjectByName(name, value);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Returns the default node for a parameter object.
	 * <p>
	 * @return The XML default node for this parm object.
	 */
	public String getParmDefaultNode()
	{
		return("IoTranstabList");
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Sets the variable resolver for this object.
	 * <p>
	 * Sets the variable resolver for this object which is
	 * used for substitute variables in parameters with
	 * real values.
	 * <p>
	 * The resolver is also set on every IoTranstab in the list.
	 *
	 * @param poJobVarResolver The resolver to set for this object.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);

		// Tables already in the list get the new resolver too; later additions pick it up in
		// addIoTranstab.
		for(int i=0; i < m_ioTranstabVector.size(); i++)
			getIoTranstab(i).setPoJobVarResolver(poJobVarResolver);
	}

}
