package com.selverix.d2e.util.encoding.parm;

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
import java.util.Iterator;
import java.util.Vector;

/**
 * A named translation table: code point translations and code points that are always rasterized.
 */
public abstract class TranslationTableParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.clone");
	private static final DebugContext m_dcGetHexMaps = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.getHexMaps");
	private static final DebugContext m_dcAddHexMaps = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.addHexMaps");
	private static final DebugContext m_dcGetRasters = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.getRasters");
	private static final DebugContext m_dcAddRasters = Debug.getDC("com.selverix.d2e.util.encoding.parm.TranslationTableParmHandler.addRasters");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public TranslationTableParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * Resets this level first and then the parent: the name returns to its default and both lists
	 * are emptied. The children are dropped, not reset.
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
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			// If the parent cannot take preferred defaults, it gets its plain defaults instead, so
			// this method never throws.
			super.init();
		}
		// Without preferred defaults the first pass already left the plain values, so no second
		// pass is made.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		if (m_name.handlesPreferredDefaults())
			m_name.init(true);
		// Unlike privateInit, this keeps the children; only those handling preferred defaults are
		// reset in place.
		for (int i = 0; i < getHexMapsCount(); i++)
			if (getHexMaps(i).handlesPreferredDefaults())
				getHexMaps(i).init(true);
		for (int i = 0; i < getRastersCount(); i++)
			if (getRasters(i).handlesPreferredDefaults())
				getRasters(i).init(true);
		// If the parent fails here it keeps its values; this level's preferred defaults already
		// stand.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	/**
	 * Resets the name and removes every child, so both lists are empty afterwards.
	 */
	private void privateInit(boolean usePreferredDefaults)
	{
		if (m_name.handlesPreferredDefaults())
			m_name.init(usePreferredDefaults);
		else
			m_name.init();
		m_hexMapsVector.removeAllElements();
		m_rastersVector.removeAllElements();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Only the name is set from text here, matched without regard to case. The lists are
		// filled through applyParmObjectByName; every other name goes to the parent.
		if (name.equalsIgnoreCase("Name"))
			parseName(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "TranslationTable"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes belong to the start element just opened, so they are written before any child
		// element.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// The name is written when defaults are wanted, when it holds a reference to resolve (even
		// one resolving to the default), or when it is not the default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_name.isResolvable() || !isNameDefaultValue())
			writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		// The class name is written for every child when the child type has sub types, and always
		// for a child of a subclass, so the element names the class it came from.
		boolean hexMapsSubTypes = resolveSubTypes("com.selverix.d2e.util.encoding.parm.HexMapParm") != null;
		// The array is always begun and ended, even with no children (count 0).
		writer.beginArray(getHexMapsCount());
		Iterator hexMapsIterator = m_hexMapsVector.iterator();
		while (hexMapsIterator.hasNext())
		{
			HexMapParm child = (HexMapParm)hexMapsIterator.next();
			writeObject(writer, child, hexMapsSubTypes || child.getClass() != HexMapParm.class, "hexMaps");
			// A child written by writeObject may leave its own writing tips on the writer. This
			// level's tips are set again before the next child and the closing element.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		boolean rastersSubTypes = resolveSubTypes("com.selverix.d2e.util.encoding.parm.RasterParm") != null;
		writer.beginArray(getRastersCount());
		Iterator rastersIterator = m_rastersVector.iterator();
		while (rastersIterator.hasNext())
		{
			RasterParm child = (RasterParm)rastersIterator.next();
			writeObject(writer, child, rastersSubTypes || child.getClass() != RasterParm.class, "rasters");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		super.writeObjects(writer);
	}

	/**
	 * Default only with the default name, no children in either list and a default parent.
	 */
	public boolean isDefault()
	{
		if (!isNameDefaultValue())
			return false;
		if (getHexMapsCount() > 0)
			return false;
		if (getRastersCount() > 0)
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof TranslationTableParmHandler))
			return false;
		TranslationTableParmHandler other = (TranslationTableParmHandler)obj;
		if (!m_name.equals(other.m_name))
			return false;
		// Vector.equals compares the lists element by element in order, so the same children in
		// another order make the objects unequal.
		if (!m_hexMapsVector.equals(other.m_hexMapsVector))
			return false;
		if (!m_rastersVector.equals(other.m_rastersVector))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Objects equal here also pass the parent's equals. Using only the parent's hash keeps
		// equal objects on equal hashes, as long as the parent's hash fits its equals.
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
		m_name.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		// An empty list is reported as a single "0 items" line. Otherwise each child gets a header
		// line, followed by its own report indented four more.
		if (getHexMapsCount() == 0)
		{
			fillWithIndentation(sb, indent);
			sb.append("HexMaps... 0 items.");
		}
		for (int i = 0; i < getHexMapsCount(); i++)
		{
			if (i != 0)
				sb.append(LINE_SEPARATOR);
			fillWithIndentation(sb, indent);
			sb.append("HexMaps[" + i + "]...");
			sb.append(LINE_SEPARATOR);
			getHexMaps(i).toReportString(indent + 4, sb);
		}
		sb.append(LINE_SEPARATOR);
		if (getRastersCount() == 0)
		{
			fillWithIndentation(sb, indent);
			sb.append("Rasters... 0 items.");
		}
		for (int i = 0; i < getRastersCount(); i++)
		{
			if (i != 0)
				sb.append(LINE_SEPARATOR);
			fillWithIndentation(sb, indent);
			sb.append("Rasters[" + i + "]...");
			sb.append(LINE_SEPARATOR);
			getRasters(i).toReportString(indent + 4, sb);
		}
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
		TranslationTableParmHandler copy = (TranslationTableParmHandler)super.clone();
		// The copied item gets the copy as its owner, just as the field initializer gives each new
		// object.
		copy.m_name = (PropertyItemString)m_name.clone(copy);
		copy.m_hexMapsVector = new Vector();
		for (int i = 0; i < m_hexMapsVector.size(); i++)
			copy.m_hexMapsVector.addElement(((HexMapParm)m_hexMapsVector.elementAt(i)).clone());
		copy.m_rastersVector = new Vector();
		for (int i = 0; i < m_rastersVector.size(); i++)
			copy.m_rastersVector.addElement(((RasterParm)m_rastersVector.elementAt(i)).clone());
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "",
		"The name of the translation table.", StringTypeEnum.ANY, "");
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

	public String getName()
	{
		return m_name.getValue();
	}

	public void setName(String value) throws ParmException
	{
		m_name.setValue(value);
	}

	/**
	 * Used by setParmByName for the text of a Name value; setName sets the value directly.
	 */
	protected void parseName(String value) throws ParmException
	{
		m_name.parse(value);
	}

	public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
	}

	static final PropertyInfo PROPERTY_INFO_HexMaps = PropertyInfo.newObject("HexMaps", PropertyInfo.FLAG_LIST,
		"com.selverix.d2e.util.encoding.parm.HexMapParm", resolveSubTypes("com.selverix.d2e.util.encoding.parm.HexMapParm"),
		"The code point translations of the table.");
	protected Vector m_hexMapsVector = new Vector();

	public int getHexMapsCount()
	{
		return m_hexMapsVector.size();
	}

	/**
	 * An index outside 0 to getHexMapsCount() - 1 throws ArrayIndexOutOfBoundsException from
	 * Vector.elementAt.
	 */
	public HexMapParm getHexMaps(int index)
	{
		m_dcGetHexMaps.entry();
		HexMapParm result = (HexMapParm)m_hexMapsVector.elementAt(index);
		m_dcGetHexMaps.exit(result);
		return result;
	}

	/**
	 * The child takes this object's resolver when it is added; a later setPoJobVarResolver passes
	 * a new one on. A null value throws NullPointerException before anything is added. The same
	 * child may be added more than once.
	 */
	public void addHexMaps(HexMapParm value) throws ParmException
	{
		m_dcAddHexMaps.entry();
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_hexMapsVector.addElement(value);
		m_dcAddHexMaps.exit();
	}

	static final PropertyInfo PROPERTY_INFO_Rasters = PropertyInfo.newObject("Rasters", PropertyInfo.FLAG_LIST,
		"com.selverix.d2e.util.encoding.parm.RasterParm", resolveSubTypes("com.selverix.d2e.util.encoding.parm.RasterParm"),
		"The code points that are always rasterized.");
	protected Vector m_rastersVector = new Vector();

	public int getRastersCount()
	{
		return m_rastersVector.size();
	}

	/**
	 * As in getHexMaps, an index out of range throws ArrayIndexOutOfBoundsException.
	 */
	public RasterParm getRasters(int index)
	{
		m_dcGetRasters.entry();
		RasterParm result = (RasterParm)m_rastersVector.elementAt(index);
		m_dcGetRasters.exit(result);
		return result;
	}

	/**
	 * As in addHexMaps, the child takes the current resolver, and a null value throws before the
	 * list changes.
	 */
	public void addRasters(RasterParm value) throws ParmException
	{
		m_dcAddRasters.entry();
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_rastersVector.addElement(value);
		m_dcAddRasters.exit();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Names match without regard to case. The lists are returned as the live vectors, so
		// changing them changes this object. A null name value also falls through to the parent.
		if (name.equalsIgnoreCase("name"))
			result = m_name.getValueAsString();
		else if (name.equalsIgnoreCase("hexMaps"))
			result = m_hexMapsVector;
		else if (name.equalsIgnoreCase("rasters"))
			result = m_rastersVector;
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		// Only the name has an unresolved form here; other names go to the parent.
		if (name.equalsIgnoreCase("name"))
			result = m_name.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final TranslationTableParmInfo PARM_INFO = new TranslationTableParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Name"))
			result = PROPERTY_INFO_Name;
		else if (name.equalsIgnoreCase("HexMaps"))
			result = PROPERTY_INFO_HexMaps;
		else if (name.equalsIgnoreCase("Rasters"))
			result = PROPERTY_INFO_Rasters;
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
		if (name.equalsIgnoreCase("hexMaps"))
		{
			result = new HexMapParm();
			// The new child takes the resolver at once; addHexMaps sets it again when the child is
			// stored.
			result.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (name.equalsIgnoreCase("rasters"))
		{
			result = new RasterParm();
			result.setPoJobVarResolver(getPoJobVarResolver());
		}
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// An object not of the list's class throws ClassCastException here, before anything is
		// added.
		if (name.equalsIgnoreCase("hexMaps"))
			addHexMaps((HexMapParm)value);
		else if (name.equalsIgnoreCase("rasters"))
			addRasters((RasterParm)value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		return "TranslationTable";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		// Children added later get the resolver in addHexMaps and addRasters.
		for (int i = 0; i < m_hexMapsVector.size(); i++)
			((ParmHandler)m_hexMapsVector.elementAt(i)).setPoJobVarResolver(resolver);
		for (int i = 0; i < m_rastersVector.size(); i++)
			((ParmHandler)m_rastersVector.elementAt(i)).setPoJobVarResolver(resolver);
	}
}
