package com.selverix.d2e.xdc.component.pagemarkup.parm;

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

/**
 * Parm handler for com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm
 * 
 * <p>Also see the {@link com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm class}.</p>
 */
public abstract class CellRangeParmHandler
	extends ParmHandler 
	implements IHasPreferredDefaults
{

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.clone");
	private static final DebugContext m_dcGetRowRange = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.getRowRange");
	private static final DebugContext m_dcSetRowRange = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.setRowRange");
	private static final DebugContext m_dcGetColumnRange = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.getColumnRange");
	private static final DebugContext m_dcSetColumnRange = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParmHandler.setColumnRange");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * The construct the parm block and initialize it with default values.
	 */
	public CellRangeParmHandler()
	{
		privateInit(false);
	}
	/**
	 * Initialize the parm block with default values.
	 */
	public void init()
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);
		super.init();

		dc.exit();
	}

	public void init(boolean preferredDefaults)
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(preferredDefaults);
		try {
			super.init(preferredDefaults);
		}
		catch(Exception ignore) { super.init(); } 

		// privateInit runs again after super.init(true) so that the ranges get their preferred
		// defaults last, whatever super did to them.
		if(preferredDefaults) 
		{
			privateInit(preferredDefaults);
		}

		dc.exit();
	}

	/**
	 * Initialize any preferred defaults.
	 * 
	 * @see IHasPreferredDefaults
	 */
	protected void initPreferredDefaults()
	{
		if( m_rowRange != null && getRowRange().handlesPreferredDefaults())
		{
			getRowRange().init(true);
		}
		if( m_columnRange != null && getColumnRange().handlesPreferredDefaults())
		{
			getColumnRange().init(true);
		}
		// Any failure from super while applying preferred defaults is ignored, so the two ranges
		// keep their preferred values.
		try { super.init(true); } catch(Exception ignore){ } 
	}
	private void privateInit(boolean preferredDefaults)
	{
		// Either range may be null after a setter or applyParmObjectByName; a null range is
		// skipped, not recreated.
		if( m_rowRange != null ) {
			if( m_rowRange.handlesPreferredDefaults())
				m_rowRange.init(preferredDefaults);
			else
				m_rowRange.init();
		}
		if( m_columnRange != null ) {
			if( m_columnRange.handlesPreferredDefaults())
				m_columnRange.init(preferredDefaults);
			else
				m_columnRange.init();
		}
	}
    /**
     * Sets the current value of the specified parm.
     * 
	 * <p>This allows setting a parm while not knowing its type.</p>
	 *
	 * @param	parm		parm name to set value of
	 * @param	value	The parsed string value representation 
	 * (as would be present in a value associated with an XML attribute) 
	 *
	 * @exception	com.selverix.d2e.parm.ParmException
	 */
	public void setParmByName(String parm, String value)  
		throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if(dc.isEnabled(5)) dc.log(5, "name=" +parm+ " : value=" + value);  

			super.setParmByName(parm, value);		

		dc.exit();
	}
	/**
	 * @param pos the writer to which the generated data is written.
	 * @param withClassName flag to write the class name along with the start element
	 * @param nodeName The node name to use when writing: this could be an 
	 *				enclosing node name, or some other node
	 */
	public void toWriter(IParmObjectWriter pos, boolean withClassName, String nodeName) 
		throws java.io.IOException
	{
		// A null or empty node name falls back to "CellRange" from getParmDefaultNode.
		if(nodeName == null || nodeName.length() == 0)
		{
			nodeName = getParmDefaultNode();
		}

		pos.setWritingTips(WRITING_TIPS);

		// With withClassName the element also carries the runtime class name, so a reader can rebuild the
		// same subclass.
		if(withClassName)
		     pos.startElement(nodeName, this.getClass().getName());		
		else
		     pos.startElement(nodeName);		

		// Primitives are written before objects, and the matching endElement closes the same node
		// name.
		writePrimatives(pos);
		writeObjects(pos);

		pos.endElement(nodeName);
	}
	protected void writePrimatives(IParmObjectWriter pos) 
		throws java.io.IOException
	{
		// Asks the writer whether defaults are wanted before super writes its primitives.
		pos.wantsDefaults();

		// Allow super to write its parms
	    super.writePrimatives(pos);
	}
	protected void writeObjects(IParmObjectWriter pos) 
		throws java.io.IOException
	{
		int obj_style = 0;
		boolean bPrototype = false;
		// With default objects wanted, both ranges are written even when they hold only defaults.
		boolean wantsDefObjs = pos.wantsDefaultObjects();

		if( m_rowRange != null )
		{
			// Check for subtypes
			bPrototype = resolveSubTypes(RangeParm.class.getName()) != null;

			// Write it if prototyped, if writing default objects or if parm is not default
			if(bPrototype || wantsDefObjs || !getRowRange().isDefault())
			{
				writeObject(pos, getRowRange(), bPrototype, "rowRange");
				// writeObject can leave the writer with other tips, so the tips are restored
				// before the next range and before super writes.
				pos.setWritingTips( WRITING_TIPS );
			}
		}
		if( m_columnRange != null )
		{
			// Check for subtypes
			bPrototype = resolveSubTypes(RangeParm.class.getName()) != null;

			// Write it if prototyped, if writing default objects or if parm is not default
			if(bPrototype || wantsDefObjs || !getColumnRange().isDefault())
			{
				writeObject(pos, getColumnRange(), bPrototype, "columnRange");
				pos.setWritingTips( WRITING_TIPS );
			}
		}

	    super.writeObjects(pos);
	}
	/**
	 * A routine to determine if the parm is in its default state.
	 * A default state means that all parms are set to their default state
	 * this includes all primatives and all object parm types.
	 *
	 * @return boolean	true if default else false
	 */
	public boolean isDefault()
	{
		// A null range counts as default, so only a present, changed range makes the block
		// non-default.
		if( m_rowRange != null  && !getRowRange().isDefault())
			return false;

		if( m_columnRange != null  && !getColumnRange().isDefault())
			return false;

		return super.isDefault();
	}

	/** 
	 * Compares the parameters of this Object to another. If they have the 
	 * same values, return true. Encapsulated Objects are compared using
	 * their equals method.
	 *
	 * @param obj	The Object to compare this object with.
	 * @returns	boolean	true	Both Objects contain the same values
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
			return false;
		if(!(obj instanceof CellRangeParmHandler))
			return false;

		CellRangeParmHandler other = (CellRangeParmHandler)obj;

		// A null range is equal only to a null range in the other handler.
		if(m_rowRange == null ? other.m_rowRange != null : !m_rowRange.equals(other.m_rowRange)) 
			return false;
		if(m_columnRange == null ? other.m_columnRange != null : !m_columnRange.equals(other.m_columnRange)) 
			return false;

		// Super receives the original object, so its comparison covers the parms held above this
		// class.
		return super.equals(obj); // equal as this point
	}
	/** 
	 * This creates a string that is used when this object is part of a report
	 * this allows an object to control the way in which it gets written to
	 * a report.
	 */
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}
	/** 
	 * This creates a string that is used when this object is part of a report
	 * this allows an object to control the way in which it gets written to
	 * a report.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		final DebugContext dc = m_dcToString;

		dc.entry();

		// Each label starts at the given indent, and nested ranges are indented 4 more, for
		// example 2 then 6.
		fillWithIndentation(buffer, indent);

		if( m_rowRange != null )
		{	
			buffer.append("RowRange...");
			buffer.append(ParmHandler.LINE_SEPARATOR);
			getRowRange().toReportString( indent+4, buffer);
		}
		else
		{
			buffer.append("RowRange = null");		
		}
		// The separator comes after the row section whether it was null or printed.
		buffer.append(ParmHandler.LINE_SEPARATOR);		
		fillWithIndentation(buffer, indent);

		if( m_columnRange != null )
		{	
			buffer.append("ColumnRange...");
			buffer.append(ParmHandler.LINE_SEPARATOR);
			getColumnRange().toReportString( indent+4, buffer);
		}
		else
		{
			buffer.append("ColumnRange = null");		
		}

		super.toReportString(indent, buffer);

		dc.exit();

		return buffer;
	}

	/** 
	  * Clones this parm block, including copies of the range parms.
	  */
	public Object clone()
		throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;

		dc.entry();

		// super.clone copies the references, so each non-null range is cloned again to keep the
		// copy from sharing it with this object.
		CellRangeParmHandler obj = (CellRangeParmHandler) super.clone();

		if( m_rowRange != null )
				obj.m_rowRange = (RangeParm)m_rowRange.clone();

		if( m_columnRange != null )
				obj.m_columnRange = (RangeParm)m_columnRange.clone();

		dc.exit();

		return obj;
	}
	/**
	 * Static property information for refection.
	 */
	final static PropertyInfo 
	PROPERTY_INFO_RowRange = 
		PropertyInfo.newObject(
			"RowRange",
			0,
			RangeParm.class.getName(),
			resolveSubTypes(RangeParm.class.getName()),
			"Defines the Rows included in this CellRange");

	/**
	 * The value of the parm.
	 * The RowRange parm is used to define the row range to be included in this CellRange
	 * @see getRowRange, setRowRange
	 */
	protected RangeParm m_rowRange = new RangeParm();

	public RangeParm getRowRange() {

		final DebugContext dc = m_dcGetRowRange;
		dc.entry();
		dc.exit(m_rowRange);
		return m_rowRange; 
	}

	public void setRowRange(RangeParm r) {

		final DebugContext dc = m_dcSetRowRange;
		dc.entry();

		m_rowRange = r;
		if( m_rowRange != null )
		{
			// A newly set range gets this handler's current resolver, so values resolved late use
			// the same job variables.
			m_rowRange.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(m_rowRange);
	}
	/**
	 * Static property information for refection.
	 */
	final static PropertyInfo 
	PROPERTY_INFO_ColumnRange = 
		PropertyInfo.newObject(
			"ColumnRange",
			0,
			RangeParm.class.getName(),
			resolveSubTypes(RangeParm.class.getName()),
			"Defines the Columns included in this CellRange");

	/**
	 * The value of the parm.
	 * The ColumnRange parm is used to define the column range to be included in this CellRange
	 * @see getColumnRange, setColumnRange
	 */
	protected RangeParm m_columnRange = new RangeParm();

	public RangeParm getColumnRange() {

		final DebugContext dc = m_dcGetColumnRange;
		dc.entry();
		dc.exit(m_columnRange);
		return m_columnRange; 
	}

	public void setColumnRange(RangeParm r) {

		final DebugContext dc = m_dcSetColumnRange;
		dc.entry();

		m_columnRange = r;
		if( m_columnRange != null )
		{
			m_columnRange.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(m_columnRange);
	}

	/**
	 * Returns the value of the parm by name, falling back to the parent's parms.
	 *
	 * @param p String parm name to get value of
	 */
	public Object getParmByName(String p) { 
		// Matching is case-insensitive; a null range also falls through to super, as does an
		// unknown name.
		Object v = null;
		if(p.equalsIgnoreCase("rowRange"))
			v = m_rowRange;
		else if(p.equalsIgnoreCase("columnRange"))
			v = m_columnRange;
		if(v == null)
			v = super.getParmByName(p);
		return v;
	}
	/**
	 * Returns the unresolved (by JobVars) value of the parm,
	 * <p>Return is an object that matches the parm type.</p>
	 *
	 * <p>Contrast this method with that of ParmHandler.getParmByName()</p>
	 *
	 * @param p String parm name to get value of
	 */
	public Object getUnresolvedValueByName(String p)
	{
		Object v = null;
		if(p.equalsIgnoreCase("rowRange"))
			v = m_rowRange;
		else if(p.equalsIgnoreCase("columnRange"))
			v = m_columnRange;
		// Unknown names return null here without asking super, unlike getParmByName.
		return v;
	}
	/**
	 * Static reference to parent parm info.
	 */
	static public final CellRangeParmInfo
		PARM_INFO = new CellRangeParmInfo();

	/**
	 * To provide the parm info class.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	/**
	 * Returns reference to the static property information based on 
	 * case insensitive comparison.
	 *
	 * <p>If not found null is returned so handle appropriately.</p>
	 *
	 * @return	PropertyInfo reference to info instance in question
	 * @param	name	Name of property: must be unique within class
	 */
	public PropertyInfo getParmInfoByName(String name) 
	{

		PropertyInfo property = null;

		if(name.equalsIgnoreCase("rowRange"))
			property =  PROPERTY_INFO_RowRange;
		else if(name.equalsIgnoreCase("columnRange"))
			property =  PROPERTY_INFO_ColumnRange;
		if(property == null)
			property = super.getParmInfoByName(name);

		return property;
	}
	/**
	 * Does this parm handler support the standard IDL interface.
	 */
	public boolean isStandardStyle()
	{
		return true;
	}
	/**
	 * Returns an object reference by name.
	 * <p>If parm in question is a primative then a null is returned 
	 * so test returned value  before using.  Generally for primatives
	 * the getXXX() methods are used directly.</p>
	 *
	 * @param	String	name of parm to get object reference to
	 * @return	ParmHandler	reference to parm object or null if not found
	 */
	public ParmHandler getParmObjectByName(String p)
	{
		ParmHandler v = null;

		if( p.equalsIgnoreCase("rowRange"))
			v = m_rowRange;
		else if( p.equalsIgnoreCase("columnRange"))
			v = m_columnRange;
		// A null range falls through to super, so the result may come from a parent parm of the
		// same name.
		if(v == null)
			v = super.getParmObjectByName(p);
		return v;
	}
    /**
	 * Applies an object parm by name.
     *
	 * <p>This method provides a generic means of setting the 
	 * associated parm object (when type is not known).</p>
	 *
	 * @param	parm	parm name to set value of
	 * @param	value	the generic parm object
	 *
	 * @exception	com.selverix.d2e.parm.ParmException
	 */
	public void applyParmObjectByName(String parm, ParmHandler value)  
		throws ParmException
	{
		// The value is cast without checking, so a handler that is not a RangeParm throws
		// ClassCastException.
		if(parm.equalsIgnoreCase("rowRange"))
			setRowRange( (RangeParm)value);
		else if(parm.equalsIgnoreCase("columnRange"))
			setColumnRange( (RangeParm)value);
		else
			super.applyParmObjectByName(parm, value);
	}
	public String getParmDefaultNode()
	{
		return "CellRange";
	}
	/**
	 * Set the currently active JobVarResolver so it can be used when getting parms values that
	 * are resolved at the last minute.
	 *
	 * @param r JobVarResolver reference (or null when none set)
	 */
	public void setPoJobVarResolver(JobVarResolver r)
	{
		// So we too are aware of resolvers
		super.setPoJobVarResolver(r);

		// Pass the resolver to any sub parms
		if(m_rowRange != null)
		{
			m_rowRange.setPoJobVarResolver(r);
		}
		if(m_columnRange != null)
		{
			m_columnRange.setPoJobVarResolver(r);
		}
	}
}
