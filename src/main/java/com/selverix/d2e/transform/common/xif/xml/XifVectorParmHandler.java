package com.selverix.d2e.transform.common.xif.xml;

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
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds one vectorType enum property and an ordered list of XifVectorSegmentParm children; both
 * are reset by init and compared by equals.
 */
public abstract class XifVectorParmHandler extends ParmHandler implements
		IHasPreferredDefaults {

	// Debug contexts...
	//--------------------------------------------------------------------o
	private static final DebugContext m_dcInit = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.clone");
	private static final DebugContext m_dcGetSegmentCount = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.getSegmentCount");
	private static final DebugContext m_dcGetSegment = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.getSegment");
	private static final DebugContext m_dcAddSegment = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.addSegment");
	private static final DebugContext m_dcRemoveSegment = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.removeSegment");
	private static final DebugContext m_dcRemoveAllSegment = Debug.getDC(
		"com.selverix.d2e.transform.common.xif.xml.XifVectorParmHandler.removeAllSegment");
	//--------------------------------------------------------------------o

	// Install writing tips to optimize format of XML output.
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// =========================================================================
	/**
	 * Constructor.
	 */
	public XifVectorParmHandler() {
		// Set up member variables.
		privateInit(false);
	} // ctor

	// =========================================================================
	/**
	 * Initialize contained parm handlers back to default values.
	 */
	public void init()
	{
		m_dcInit.entry();

		// Set up member variables.
		privateInit(false);

		// Initialize superclass.
		super.init();

		m_dcInit.exit();
	}

	// =========================================================================
	/**
	 * Initialize contained parm handlers back to default values.
	 */
	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();

		// Set up member variables.
		privateInit(preferredDefaults);

		// If the superclass rejects the preferred-defaults init, fall back to its plain init so
		// the object is still left initialized.
		try
		{
			// Call superclass's parm init() method.
			super.init(preferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}

		// pick up new preferred settings if preselected.
		if (preferredDefaults)
			privateInit(preferredDefaults);

		m_dcInit.exit();
	}

	// =========================================================================
	/**
	 * Initialize parm handler back to preferred values.
	 */
	protected void initPreferredDefaults()
	{
		// vectorType is a preferred value?
		if (m_vectorType.handlesPreferredDefaults())
			m_vectorType.init(true);

		// contained segment is a preferred value?
		if (getSegmentCount() != 0)
		{
			// getSegmentCount is read again on every pass; the loop itself never adds or removes
			// segments.
			for (int i = 0; i < getSegmentCount(); i++)
			{
				if (getSegment(i).handlesPreferredDefaults())
					getSegment(i).init(true);
			}
		}

		// A failure in the superclass preferred init is swallowed, so any init already done on
		// vectorType and the segments stays in place.
		try
		{
			// invoke init(true) on superclass.
			super.init(true);
		}
		catch (Exception e)
		{ // empty catch
		}
	}

	// =========================================================================
	/**
	 * Private initialization shared between init(), init(preferredDefaults)
	 */
	private void privateInit(boolean preferredDefaults)
	{
		// Initialize contained parm handlers back to default values.
		if (m_vectorType.handlesPreferredDefaults())
			m_vectorType.init(preferredDefaults);
		else
			m_vectorType.init();
		// Every init path drops all segments, so after a reset isDefault can only fail on the
		// vectorType value or on the superclass.
		m_segmentVector.clear();
	}

	// =========================================================================
	/**
	 * setParmByName method.
	 * 
	 * @param name
	 *            java.lang.String
	 * @param value
	 *            java.lang.String
	 * @exception ParmException
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name
				+ " : value=" + value);
		}

		// The name match ignores case, so "vectortype" is handled here too; any other name goes to
		// the superclass, and a null name throws.
		if (name.equalsIgnoreCase("VectorType"))
			parseVectorType(value);
		else
			super.setParmByName(name, value);

		m_dcSetParmByName.exit();
	}

	// =========================================================================
	/**
	 * Parm Object write to an IParmObjectWriter.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassAtt,
			String node) throws IOException
	{
		// A null or empty node falls back to "XifVector" from getParmDefaultNode.
		String elemName = (node == null || node.length() == 0) ? getParmDefaultNode()
				: node;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassAtt)
		{
			writer.startElement(elemName, this.getClass().getName());
		}
		else
		{
			writer.startElement(elemName);
		}

		// Attributes are written before child objects, because they belong to the start element
		// that has just been opened.
		writePrimatives(writer);

		writeObjects(writer);

		writer.endElement(elemName);
	} // toWriter(IParmObjectWriter)

	// =========================================================================
	/**
	 * Writes all primatives (properties that have primative values) associated
	 * with this object. Directly calls writer.writePrimative().
	 * 
	 * @exception IOException
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// vectorType is left out only when the writer skips defaults, the value is a literal, and
		// it resolves to LINE. A resolvable pattern is always written so it is not lost.
		if (writer.wantsDefaults() || m_vectorType.isResolvable()
				|| !isVectorTypeDefaultValue())
		{
			// The unresolved value is written so that job-variable patterns survive a round trip.
			writer.writePrimativeAsAttribute("vectorType", m_vectorType
				.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// The return value is not used, so segments are written whether or not the writer wants
		// default objects.
		writer.wantsDefaultObjects();

		// for Segment
		Iterator iter = m_segmentVector.iterator();

		// (replaces XifVectorSegmentParmHandler)
		String typeSelectionList = resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParm");
		// When subtypes are registered, writeObject is told so it can record each child's concrete
		// type.
		boolean haveSubTypes = typeSelectionList != null;

		// The array length comes from the same vector that is iterated, so the count matches the
		// number of children written.
		writer.beginArray(getSegmentCount());
		while (iter.hasNext())
		{
			XifVectorSegmentParm child = (XifVectorSegmentParm) iter.next();

			// A child may install its own writing tips, so ours are set again after every child.
			writeObject(writer, child, haveSubTypes, "segment");
			// Restore our writing tips after each child has been written.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		super.writeObjects(writer);
	}

	// =========================================================================
	/**
	 * isDefault method. Returns true if the object and all subordinate objects
	 * have default values.
	 * 
	 * @return boolean isDefault
	 */
	public boolean isDefault()
	{
		// Any segment at all makes the object non-default, because the default state is an empty
		// list.
		boolean rc = true;

		// Check subordinate simple parameters.
		if (isVectorTypeDefaultValue() == false)
			return false;
		// Check subordinate complex parameters.
		if (getSegmentCount() > 0)
			return false;
		return rc && super.isDefault();
	}

	// =========================================================================
	/**
	 * equals method. Returns true if the object and all subordinate objects
	 * have the same values.
	 * 
	 * @return boolean equals
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof XifVectorParmHandler))
			return false;
		XifVectorParmHandler b = (XifVectorParmHandler) obj;
		// Check simple parameters.
		if (!m_vectorType.equals(b.m_vectorType))
			return false;
		// Check complex parameters.
		if (!m_segmentVector.equals(b.m_segmentVector))
			return false;
		boolean rc = true;
		return rc && super.equals(b);
	}

	// =========================================================================
	/**
	 * toString method.
	 * 
	 * @return String toString
	 */
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	// =========================================================================
	/**
	 * fillReportBuffer method.
	 */
	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_dcToString.entry();

		// Writes vectorType, then one "Segment[i]..." header per child with that child indented
		// four more spaces, then the superclass fields.
		m_vectorType.fillReportBuffer(sb, indent);
		sb.append(ParmHandler.LINE_SEPARATOR);
		if (getSegmentCount() == 0)
		{
			fillWithIndentation(sb, indent);
			sb.append("Segment...0 items.");
		}
		else
		{
			for (int i = 0; i < getSegmentCount(); i++)
			{
				if (i != 0)
				{
					sb.append(ParmHandler.LINE_SEPARATOR);
				}
				fillWithIndentation(sb, indent);
				sb.append("Segment[").append(i).append("]...").append(
					ParmHandler.LINE_SEPARATOR);
				getSegment(i).toReportString(indent + 4, sb);
			}
		}

		super.toReportString(indent, sb);

		m_dcToString.exit();

		return sb;
	}

	// =========================================================================
	/**
	 * clone method.
	 * 
	 * @return Object Clone object
	 * @exception CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// super.clone copies fields shallowly; both fields are replaced below so the clone shares
		// no mutable state with this object.
		XifVectorParmHandler clone = (XifVectorParmHandler) super.clone();
		// The property item is an inner class bound to its owner, so it is cloned against the new
		// handler.
		clone.m_vectorType = (PropertyItemEnum_VectorType) this.m_vectorType
			.clone(clone);
		clone.m_segmentVector = new Vector();
		int i;
		for (i = 0; i < this.m_segmentVector.size(); i++)
		{
			// Each segment is cloned so that editing the copy's segments leaves this object's
			// segments unchanged.
			clone.m_segmentVector.addElement(((XifVectorSegmentParm) this.m_segmentVector
				.elementAt(i)).clone());
		}

		m_dcClone.exit();

		return clone;
	}

	// =========================================================================
	private class PropertyItemEnum_VectorType extends PropertyItemPrimitive
	{
		/**
		 * LINE is the internal default; it matches the default and preferred strings in
		 * PROPERTY_INFO_VectorType.
		 */
		private VectorTypeEnum m_value = VectorTypeEnum.LINE;

		PropertyItemEnum_VectorType(ParmHandler parmHandler, PropertyInfo parmInfo)
		{
			super(parmHandler, parmInfo);
		}

		public void init()
		{
			// Clearing m_resolvable drops any job-variable pattern so that the literal value
			// applies.
			m_resolvable = null;

			// ALWAYS initialize to internal default.
			m_value = VectorTypeEnum.LINE;
		}

		public void init(boolean initToPreferredDefaults)
		{
			m_resolvable = null;

			// Both branches set LINE, so preferred and plain defaults are the same for this
			// property.
			if (initToPreferredDefaults)
			{
				m_value = VectorTypeEnum.LINE;
			}
			else
			{
				m_value = VectorTypeEnum.LINE;
			}
		}

		public boolean isDefault()
		{
			// Use value, not unresolved value.
			return getValue() == VectorTypeEnum.LINE;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = VectorTypeEnum.parseString(value);
		}

		public VectorTypeEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		/**
		 * @return Value (or resolvable string if resolvable) as string.
		 */
		public String getValueAsString()
		{
			String str;

			if (m_resolvable != null)
			{
				// Return resolvable pattern.
				str = m_resolvable.toString();
			}
			else
			{
				// String encoding of internal enum/int representation.
				str = m_value.toString();
			}
			return str;
		}

		// ---------------------------------------------------------------------
		public void setValue(VectorTypeEnum value)
		{
			// Setting a literal value discards any pending resolvable pattern.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object obj)
		{
			boolean isSame = false;

			if (obj instanceof PropertyItemEnum_VectorType)
			{
				PropertyItemEnum_VectorType b = (PropertyItemEnum_VectorType) obj;
				// getValue returns enum constants, so identity comparison is used for the resolved
				// values.
				isSame = b.getValue() == getValue()
						|| m_value.equals(b.m_value.toString());
			}
			return isSame;
		}
	}

	// Return values associated with parmVectorType property.
	public VectorTypeEnum getVectorType()
	{
		return m_vectorType.getValue();
	}

	// Set values associated with parmVectorType property.
	public void setVectorType(VectorTypeEnum value) throws ParmException
	{
		m_vectorType.setValue(value);
	}

	// Apply string-based value to parmVectorType property.
	protected void parseVectorType(String v) throws ParmException
	{
		m_vectorType.parse(v);
	}

	public boolean isVectorTypeDefaultValue()
	{
		return m_vectorType.isDefault();
	}

	/**
	 * The allowed names are BEZIER, LINE, ARC, RECT, FILLET and MARKER. Index 0 is the property's
	 * position, matching the order in XifVectorParmInfo.
	 */
	static final PropertyInfo PROPERTY_INFO_VectorType = PropertyInfo
		.newEnum("VectorType", 0,
			new String[] { "BEZIER", "LINE", "ARC", "RECT", "FILLET", "MARKER" },
			"com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum",
			"LINE", "", "LINE");

	protected PropertyItemEnum_VectorType m_vectorType = new PropertyItemEnum_VectorType(
		this, PROPERTY_INFO_VectorType);

	// =========================================================================
	// XifVectorSegmentParm

	static final PropertyInfo PROPERTY_INFO_Segment = PropertyInfo
		.newObject("Segment", 1,
			"com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParm",
				resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.XifVectorSegmentParm"),
			"");

	/**
	 * Holds only XifVectorSegmentParm elements; the casts in writeObjects, clone and getSegment
	 * depend on this.
	 */
	protected Vector m_segmentVector = new Vector();

	public int getSegmentCount()
	{
		m_dcGetSegmentCount.entry();
		int mc = m_segmentVector.size();
		m_dcGetSegmentCount.exit(mc);
		return mc;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException if n is outside 0 to getSegmentCount()-1.
	 */
	public XifVectorSegmentParm getSegment(int n)
	{
		m_dcGetSegment.entry();
		XifVectorSegmentParm child = (XifVectorSegmentParm) (m_segmentVector
			.elementAt(n));
		m_dcGetSegment.exit(child);
		return (child);
	}

	// ---------------------------------------------------------------

	// Add a parm handler to this parm handler's list of
	// XifVectorSegmentParm...
	public void addSegment(XifVectorSegmentParm parmObj) throws ParmException
	{
		m_dcAddSegment.entry();
		// Propagate the job variable resolver from our parent.
		parmObj.setPoJobVarResolver(this.getPoJobVarResolver());

		// Duplicates are not checked; adding the same object twice stores it twice.
		m_segmentVector.addElement(parmObj);
		m_dcAddSegment.exit();
	}

	// ---------------------------------------------------------------

	// Remove the specified segment...
	public void removeSegment(int idx)
	{
		m_dcRemoveSegment.entry();
		m_segmentVector.removeElementAt(idx);
		m_dcRemoveSegment.exit();
	}

	// ---------------------------------------------------------------

	// Remove all segments...
	public void removeAllSegment()
	{
		m_dcRemoveAllSegment.entry();
		m_segmentVector.removeAllElements();
		m_dcRemoveAllSegment.exit();
	}

	// =========================================================================
	/**
	 * getParmByName.
	 * 
	 * Get contained parameter object by name.
	 * 
	 * @return Object contained parameter
	 */
	public Object getParmByName(String name)
	{
		Object obj = null;
		// for simple parameters..
		if (name.equalsIgnoreCase("vectorType"))
		{
			// Returns the pattern when the value is resolvable, otherwise the enum's string form.
			obj = m_vectorType.getValueAsString();
		}

		// for complex parameters..
		else if (name.equalsIgnoreCase("segment"))
			obj = m_segmentVector;

		// The property is not ours to worry about. Could belong to superclass.
		if (obj == null)
			obj = super.getParmByName(name);

		return obj;
	}

	/**
	 * @return raw unparsed string for property.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		// Unlike getParmByName, an unknown name returns null here and is never passed to the
		// superclass.
		Object obj = null;
		// for simple parameters..
		if (name.equalsIgnoreCase("vectorType"))
		{
			obj = m_vectorType.getUnresolvedValue();
		}

		// for complex parameters..
		else if (name.equalsIgnoreCase("segment"))
			obj = m_segmentVector;

		return obj;
	}

	public static final XifVectorParmInfo PARM_INFO = new XifVectorParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	// ---------------------------------------------------------------
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo obj = null;

		obj = null;
		// for simple parameters..
		if (name.equalsIgnoreCase("vectorType"))
		{
			obj = PROPERTY_INFO_VectorType;
		}

		// for complex parameters..
		else if (name.equalsIgnoreCase("segment"))
			obj = PROPERTY_INFO_Segment;

		// The property is not ours to worry about. Could belong to superclass.
		if (obj == null)
			obj = super.getParmInfoByName(name);

		return obj;
	}

	// Reuse generic methods.
	public boolean isStandardStyle()
	{
		return true;
	}

// ---------------------------------------------------------------
public ParmHandler getParmObjectByName(String name)
{
	ParmHandler parmObj = null;

	// for complex parameters..
	if (name.equalsIgnoreCase("segment"))
	{
		// Builds a fresh empty segment with our resolver; it is added to the list only through
		// applyParmObjectByName.
		parmObj = new XifVectorSegmentParm();
		parmObj.setPoJobVarResolver(this.getPoJobVarResolver());
	}

	// The property is not ours to worry about. Could belong to superclass.
	if (parmObj == null)
		parmObj = super.getParmObjectByName(name);

	return parmObj;
}

// Adds a contained parm object by name, or passes it up to the superclass.
public void applyParmObjectByName(String name, ParmHandler obj)
		throws ParmException
{
	// for complex parameters..
	if (name.equalsIgnoreCase("segment"))
		addSegment((XifVectorSegmentParm) obj);

	// The property is not ours to worry about. Could belong to superclass.
	else
		super.applyParmObjectByName(name, obj);
}

public String getParmDefaultNode()
{
	return "XifVector";
}



	// =========================================================================
	/**
	 * Set pointer to this job's JobVarResolver.
	 * 
	 * @param poJobVarResolver
	 *            Instance of this job's JobVarResolver.
	 */
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		// Propagate to the contained objects.
		super.setPoJobVarResolver(poJobVarResolver);
		// Children added later get the resolver through addSegment; this loop updates the children
		// that are already present.
		for (int i = 0; i < this.m_segmentVector.size(); i++)
		{
			getSegment(i).setPoJobVarResolver(poJobVarResolver);
		}
	}

}
