package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm object holding a Start and End integer pair, read and written under the default node
 * "Range".
 */
public abstract class RangeParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private final static DebugContext m_dcInit = 
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParmHandler.init");
	private final static DebugContext m_dcSetParmByName = 
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParmHandler.setParmByName");
	private final static DebugContext m_dcWriteXml = 
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParmHandler.writeXml");
	private final static DebugContext m_dcToString =
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParmHandler.toString");
	private final static DebugContext m_dcClone =
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParmHandler.clone");
	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	/**
	 * Property items are field initializers, so they already exist when the constructor runs
	 * privateInit.
	 */
	public RangeParmHandler()
	{
		//	Put any default initialization here
		privateInit(false);
	}
		
	@Override
	public void init()
	{
		m_dcInit.entry();
		// Own properties are reset before super.init(), so the super class sees them already
		// initialized.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Called by PropertyItems when the parm object is initialized.  
	 * If preferred==true, property items that handlesPreferredDefaults()
	 * are initialized by calling init(true) on them.  Otherwise every
	 * property item calls init() on itself.  If the super class's
	 * init(preferred) fails, super.init() is called instead.
	 */
	@Override
	public void init(boolean preferred)
	{
		m_dcInit.entry();
		// Properties are initialized before the super call so they hold values even if
		// super.init(preferred) throws.
		privateInit(preferred);
		try
		{
			super.init(preferred);
		}
		catch (Exception e)
		{
			// Any exception from the preferred init falls back to the plain init, so callers never
			// see the failure.
			super.init();
		}
		if (preferred)
		{
			// Run a second time when preferred, because the super init may have reset properties
			// and the preferred defaults must end up on top.
			privateInit(preferred);
		}
		m_dcInit.exit();
	}
	
	/**
	 * Only properties that handle preferred defaults are touched; the others keep their current
	 * values.
	 */
	protected void initPreferredDefaults()
	{
		if (m_start.handlesPreferredDefaults())
		{
			m_start.init(true);
		}
		if (m_end.handlesPreferredDefaults())
		{
			m_end.init(true);
		}
		
		try
		{
			// A failure in the super preferred init is swallowed, leaving this class's properties
			// already set.
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * With preferred false, both branches amount to a plain reset of each property.
	 */
	private void privateInit(boolean preferred)
	{
		if (m_start.handlesPreferredDefaults())
		{
			m_start.init(preferred);
		}
		else
		{
			m_start.init();
		}
		if (m_end.handlesPreferredDefaults())
		{
			m_end.init(preferred);
		}
		else
		{
			m_end.init();
		}
	}
	
	/**
	 * Sets individual parameters by name.
	 * Unrecognized parameters are passed to the super class.
	 */
	@Override
	public void setParmByName(String name, String value)
	throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name="+name + " : value="+value);
		}
		
		// Names match case-insensitively, so "start", "START" and "Start" all set the same
		// property.
		if 		(name.equalsIgnoreCase( "Start"))		{ parseStart(value); }
		else if (name.equalsIgnoreCase( "End"))		{ parseEnd(value); }
		else
		{
			super.setParmByName(name,value);
		}

		m_dcSetParmByName.exit();
	}
	
	
	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
	 * PARM OBJECT WRITER
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	/**
	 * Writes this parm object as an element.
	 * Does not call close() on the writer.
	 * 
	 * @param writer
	 * @param writeClass when false the class use to instantiate the associated java object is not written.
	 * @param node the element name; the default node name is used when empty.
	 * @throws IOException
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClass, String node) throws IOException
	{
		String elementName = node;
		if (elementName == null || elementName.length()==0)
		{
			elementName = getParmDefaultNode();
		}
		// Writing tips are set on the shared writer and are not restored after this element.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClass)
		{
			writer.startElement(elementName, this.getClass().getName());
		}
		else
		{
			writer.startElement(elementName);
		}
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elementName);
	}
	
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaultProperty = writer.wantsDefaults();
		// A resolvable value is always written so its unresolved expression survives a save, even
		// if it matches the default.
		if (writeDefaultProperty || m_start.isResolvable() || !isStartDefaultValue())
		{
			// The unresolved text is written, not the resolved int, so job variable references are
			// kept.
			writer.writePrimativeAsAttribute("start", m_start.getUnresolvedValue());
		}
		if (writeDefaultProperty || m_end.isResolvable() || !isEndDefaultValue())
		{
			writer.writePrimativeAsAttribute("end", m_end.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}
	@Override
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		int pos = 0;
		boolean allDefaults = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}
	
	@Override
	public boolean isDefault()
	{
		// Both range ends must be at their defaults and so must the super class state.
		if (!isStartDefaultValue()) return false;
		if (!isEndDefaultValue()) return false;
		
		return super.isDefault();
	}
	
	/**
	 * Checks whether this parm is equal to the specified object.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object == null) return false;
    // Any RangeParmHandler subclass may compare equal; the super comparison decides the rest.
    if (!(object instanceof RangeParmHandler)) return false;
    
    RangeParmHandler rhs = (RangeParmHandler) object;
		//	Check this pp's properties
		if (!m_start.equals(rhs.m_start)) return false;
		
		if (!m_end.equals(rhs.m_end)) return false;
		
		//	Check the super's properties
		return super.equals(object);
	}
	
	/**
	 * Creates the parms that make up the Primative section of the report string.
	 */
	public String toReportString(int columnPos)
	{
		return toReportString(columnPos, new StringBuffer()).toString();
	}
	@Override
	public StringBuffer toReportString(int columnPos, StringBuffer builder)
	{
		m_dcToString.entry();

		m_start.fillReportBuffer(builder, columnPos);
		// Start and End are written on separate lines in the report, Start first.
		builder.append(LINE_SEPARATOR);
		m_end.fillReportBuffer(builder, columnPos);
		
		super.toReportString(columnPos, builder);
		
		m_dcToString.exit();
		return builder;
	}

	/**
	 * Performs a deep copy clone of this instance.  It will
	 * first clone instances of itself in its super classes
	 * (when not java classes) and then iterate over all of its
	 * properties doing the same.  This will then pass itself
	 * into the properties so that they can assign themselves.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		RangeParmHandler retObject = 
		  (RangeParmHandler) super.clone();
		
		// Each property is cloned against the new object so it belongs to the clone, not to this
		// instance.
		retObject.m_start = (PropertyItemInt)m_start.clone(retObject);
		
		retObject.m_end = (PropertyItemInt)m_end.clone(retObject);
		
		m_dcClone.exit();
		return retObject;
	}
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// $                       PROPERTIES & PARMS                            !!!
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		
    final static PropertyInfoInt PROPERTY_INFO_Start = new PropertyInfoInt(
	    "Start",
	    0,
	    "1",
	    "The start of this range. A number from 1 or a negative (-) number which specifies a relative position from the end of the range.  Zero (0) represents the last item.",
		1,
		Integer.MIN_VALUE,
		Integer.MAX_VALUE,
		"1",
		1
	);
	/**
	 * Default 1 is the first item; 0 means the last item and negatives count back from the end.
	 */
	protected PropertyItemInt m_start = new PropertyItemInt(this, PROPERTY_INFO_Start); 

	public int getStart()
	{
		return m_start.getValue();
	}

	public void setStart(int value)
	throws ParmException
	{
		m_start.setValue(value);
	}

	/**
	 * Parses the start value from a string.
	 */
	protected void parseStart(String value)
	throws ParmException
	{
		m_start.parse(value);
	}

	public boolean isStartDefaultValue()
	{
		return m_start.isDefaultValue();
	}

	
    final static PropertyInfoInt PROPERTY_INFO_End = new PropertyInfoInt(
	    "End",
	    0,
	    "0",
	    "The end of this range.  A positive number represents an absolute position in the range.  A negative number represents an offset from the last item, zero represents the last item.",
		0,
		Integer.MIN_VALUE,
		Integer.MAX_VALUE,
		"0",
		0
	);
	/**
	 * Default 0 is the last item, so the default range runs from the first item to the last.
	 */
	protected PropertyItemInt m_end = new PropertyItemInt(this, PROPERTY_INFO_End); 

	public int getEnd()
	{
		return m_end.getValue();
	}

	public void setEnd(int value)
	throws ParmException
	{
		m_end.setValue(value);
	}

	/**
	 * Parses the end value from a string.
	 */
	protected void parseEnd(String value)
	throws ParmException
	{
		m_end.parse(value);
	}

	public boolean isEndDefaultValue()
	{
		return m_end.isDefaultValue();
	}

	/** 
	 * Get primative parm by name.  Return null if
	 * attrName is not found.
	 * @param attrName The name of the attribute this method
	 * will attempt to lookup.  
	 * @return An object agregate containing typed 
	 * information about the primative value.
	 */
	@Override
	public Object getParmByName(String attrName)
	{
		Object retObj=null;
		if (attrName.equalsIgnoreCase("start"))
		{
			// Returns the value as a string; if it is null the lookup falls through to the super
			// class.
			retObj = m_start.getValueAsString();
		}
		else if (attrName.equalsIgnoreCase("end"))
		{
			retObj = m_end.getValueAsString();
		}
		
		if (retObj==null)
		{
			retObj = super.getParmByName(attrName);
		}
		return retObj;
	}
	
	/**
	 * Returns the unresolved value of the named property,
	 * or null if the name is not recognized.
	 */
	public Object getUnresolvedValueByName(String attributeName)
	{
		String retObj=null;
		// Unlike getParmByName, names not handled here return null and are not passed to the super
		// class.
		if (attributeName.equalsIgnoreCase("start"))		{ retObj = m_start.getUnresolvedValue(); }
		else if (attributeName.equalsIgnoreCase("end"))		{ retObj = m_end.getUnresolvedValue(); }
		
		return retObj;
	}

	public static final RangeParmInfo PARM_INFO = new RangeParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	@Override
	public PropertyInfo getParmInfoByName(String attrName)
	{
		PropertyInfo retObj = null;
		if (attrName.equalsIgnoreCase("start")) 			{ retObj = PROPERTY_INFO_Start; } 
		else if (attrName.equalsIgnoreCase("end")) 			{ retObj = PROPERTY_INFO_End; } 
		
		if (retObj==null)
		{
			retObj = super.getParmInfoByName(attrName);			
		}
		return retObj;
	}
	
	/**
	 * Flags if this is the standard style parm.  In general, this
	 * means that this parom should not be identified during the
	 * save process.  Only its sub parms should be externalized.
	 * Any standard style parm should implement this method and 
	 * return true.
	 * default implementation returns false.
	 */
	public boolean isStandardStyle()
	{
		// Returns true, so only the sub parms of this object are externalized on save.
		return true;
	}

	/**
	 * Returns the parm object with the specified attr name.
	 */
	@Override
	public ParmHandler getParmObjectByName(String attrName)
	{
		ParmHandler ret = null;
		
		if (ret == null)
		{
			ret = super.getParmObjectByName(attrName);
		}

		return ret;
	}

	/**
	 * Diects the object with the specified attr name to the 
	 * specified parmObject.  
	 */
	@Override
	public void applyParmObjectByName(String attrName, ParmHandler value)
	throws ParmException
	{
		super.applyParmObjectByName(attrName, value);
	}
	
	/**
	 * This parameter object's default node name.
	 * @return the parmObject's default node name.
	 */
	public String getParmDefaultNode()
	{
		return "Range";
	}

	
	/**
	 * Sets the job var resolver for this job's property object.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);
	}

}
