/*
 * Holds the sizing-options parameter group: a boolean Enable property (default "false") plus Size
 * and Position sub-objects, either of which may be null. Initialization, XML writing, default
 * checks, equality, reporting and cloning each handle Enable first, then Size and Position when
 * they are non-null, and then hand over to the ParmHandler superclass. getParmByName,
 * getParmInfoByName and getParmObjectByName match "enable", "size" and "position" without regard
 * to case and pass other names to the superclass. Assigning Size or Position, or a new job
 * variable resolver, pushes the handler's resolver down to the sub-objects.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract base that owns the Enable item and the Size and Position objects; the concrete subclass
 * supplies nothing shown here.
 */
public abstract class SizingOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{	public SizingOptionsParmHandler()
	{
		// Instance field initializers have already run when this body executes, so m_enable,
		// m_size and m_position are set before they are reset to their ordinary defaults.
		privateInit(false);
	}

	//Initialization ==========================================================
	//---ParmHandler

	public void init()
	{
		DebugContext dc=m_dcInit;			dc.entry();
		// Own properties are reset before the superclass initializes its part.
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Tries the superclass's preferred-default initialization and falls back to its plain init()
	 * if that throws any exception.
	 */
	public void init(boolean usePreferredDefaults)
	{	DebugContext dc=m_dcInit;			dc.entry();
		privateInit(usePreferredDefaults);
		try
		{	super.init(usePreferredDefaults);
		}
		catch (Exception e)	{	super.init();	}
		// When preferred defaults are requested, the handler's own properties are initialized a
		// second time after the superclass has run, so they end with their preferred-default
		// values.
		if(usePreferredDefaults)
			privateInit(usePreferredDefaults);
		dc.exit();
	}

	//---IHasPreferredDefaults

	protected void initPreferredDefaults()
	{
		// Unlike privateInit, items that do not handle preferred defaults are left as they are
		// rather than reset with init().
		if(m_enable.handlesPreferredDefaults())
			m_enable.init(true);

		if(m_size!=null)
		if(getSize().handlesPreferredDefaults())
	    	getSize().init(true);

		if(m_position!=null)
		if(getPosition().handlesPreferredDefaults())
	    	getPosition().init(true);

		// A failure in the superclass's preferred-default initialization is ignored here.
		try
		{	super.init(true);
		}
		catch (Exception e)
		{
		}
	}

	//---Private

	private void privateInit(boolean usePreferredDefaults)
	{
		// Each item gets init(flag) if it supports preferred defaults and plain init() otherwise.
		if(m_enable.handlesPreferredDefaults())
			m_enable.init(usePreferredDefaults);
		else
			m_enable.init();

		// The else binds to the inner if, so a null m_size is skipped entirely instead of reaching
		// m_size.init().
		if(m_size!=null)
		if(m_size.handlesPreferredDefaults())
	    	m_size.init(usePreferredDefaults);
		else
	    	m_size.init();

		if(m_position!=null)
		if(m_position.handlesPreferredDefaults())
	    	m_position.init(usePreferredDefaults);
		else
	    	m_position.init();

	}

	//Parameter Configuration ================================================
	//---ParmHandler

	/**
	 * Initializes the parameter with the specified name to
	 * the value described by the specified string.
	 * @param parmName The name of the parameter to be set.
	 * @param value A string describing the new value of the parameter.
	 * @throws ParmException when unable to fulfill the request.
	 */
	public void setParmByName(String parmName, String value)
	throws ParmException
	{	DebugContext dc=m_dcSetParmByName; dc.entry();
		// The message is only built when level 5 is enabled.
		if (dc.isEnabled(5))
			dc.log(5,
				"name="	+parmName
			+	" : "+	"value="+value
			);
		// Only Enable is parsed from text here; Size, Position and any other name go to the
		// superclass.
		if (parmName.equalsIgnoreCase("Enable"))
			parseEnable(value);
		
		else
		super.setParmByName(parmName, value);
		dc.exit();
	}

	//XML Output ==============================================================
	//---ParmHandler

	private static final WritingTips	WRITING_TIPS	= WritingTips.ATTS_ON_MANY_LINES;
	
	/**
	 * Writes this object as XML.
	 * @param writer Target writer.
	 * @param writeClassName True to write the class name.
	 * @param nodeName Node name of result.
	 * @throws IOException if writing failed.
	 */
	public void toWriter(IParmObjectWriter	writer,
		boolean	writeClassName, String nodeName)
			throws IOException
	{	String node = (nodeName != null && nodeName.length() != 0)
			? nodeName
			: getParmDefaultNode();
			
		// Tips are set before the start element is written so they apply to this node's
		// attributes.
		writer.setWritingTips(WRITING_TIPS);			
			
		if(writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);

		// Primitive properties are written as attributes before nested objects are written as
		// child elements.
		writePrimatives(writer);
		writeObjects(writer);		
		writer.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// Enable is omitted only when the writer does not want defaults, the item is not
		// resolvable and its value is still the default; for example, an unresolvable false is
		// skipped. The unresolved value is written, so the text that was supplied is kept.
		if(writer.wantsDefaults() || m_enable.isResolvable() || !isEnableDefaultValue())
			  writer.writePrimativeAsAttribute("enable",
			m_enable.getUnresolvedValue());
		
	
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		//Object parms.
			   int		index=0;
			boolean wantsDefaultObjects = writer.wantsDefaultObjects();
		if( m_size != null)
		{			    
			    // needsToWrite is true when subtypes of SizeParm resolve to a non-null result, and
			    // it is passed on to writeObject.
			    boolean		needsToWrite=(resolveSubTypes(SizeParm.class.getName()) != null);
			// A child is written if subtypes exist, the writer wants default objects, or the child
			// differs from its default; the single | evaluates both sides, which only reads two
			// locals here.
			if(needsToWrite | wantsDefaultObjects	|| !getSize().isDefault())
			{	writeObject(writer, getSize(), 
					needsToWrite,				     
					"size");
				// Restores this handler's tips after the child has been written, since the child's
				// own writing may have changed them.
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if( m_position != null)
		{			    
			    boolean		needsToWrite=(resolveSubTypes(PositionParm.class.getName()) != null);
			if(needsToWrite | wantsDefaultObjects	|| !getPosition().isDefault())
			{	writeObject(writer, getPosition(), 
					needsToWrite,				     
					"position");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(writer);	
	}
	
	//IObject =================================================================
	//---ParmHandler

	/**
	 * Determines if this parameter equals its default (initial) value.
	 * @return True when this parameter equals its default (initial) value.
	 */
	public boolean isDefault()
	{
		if(!isEnableDefaultValue()) return false;

		// A null Size or Position counts as default.
		if(m_size != null && !getSize().isDefault()) return false;

		if(m_position != null && !getPosition().isDefault()) return false;

		return super.isDefault();
	}

	/**
	 * Determines if this object equals the specified object.
	 * @param obj Specified object.
	 * @return Returns true when this object equals the specified object.
	 */
	public boolean equals(Object obj)
	{
		// Because this is an instanceof test, a subclass instance can compare equal; the
		// superclass comparison at the end still applies.
		if (obj == null) return false;
		if (!(obj instanceof SizingOptionsParmHandler)) return false;
		SizingOptionsParmHandler p = (SizingOptionsParmHandler)obj;

		if(!m_enable.equals(p.m_enable)) return false;

		// Two null sub-objects are equal; exactly one null makes the handlers unequal.
		if(m_size == null ? p.m_size != null : !m_size.equals(p.m_size)) return false;

		if(m_position == null ? p.m_position != null : !m_position.equals(p.m_position)) return false;

		return super.equals(obj);
	}

	// IReportable ============================================================
	//---ParmHandler

	/**
	 * Returns a string that represents this object.
	 * @param indentSpaces Indentation.
	 * @return String that represents object.
	 */
	public String toReportString(int indentSpaces)
	{
		// Uses a fresh buffer and returns its contents.
		return toReportString(indentSpaces, new StringBuffer()).toString();
	}

	/**
	 * @param indentSpaces Indentation.
	 * @param buffer To hold report.
	 * @return StringBuffer with report.
	 */
	public StringBuffer toReportString(
		int		indentSpaces,
		StringBuffer	buffer)
	{	DebugContext dc = m_dcToString; dc.entry();
		m_enable.fillReportBuffer(buffer, indentSpaces);
		buffer.append(LINE_SEPARATOR);

		// Sub-object headers use the caller's indentation, and their contents are indented four
		// more spaces; with indentSpaces 2, the SizeParm report starts at 6.
		fillWithIndentation(buffer, indentSpaces);
		if(m_size != null)
		{	buffer.append("Size...");		buffer.append(LINE_SEPARATOR);
			getSize().toReportString(
				indentSpaces + 4, buffer);
		}
		else
		{	buffer.append("Size = null");
		}
		buffer.append(LINE_SEPARATOR);

		fillWithIndentation(buffer, indentSpaces);
		if(m_position != null)
		{	buffer.append("Position...");		buffer.append(LINE_SEPARATOR);
			getPosition().toReportString(
				indentSpaces + 4, buffer);
		}
		else
		{	buffer.append("Position = null");
		}
		super.toReportString(indentSpaces, buffer);
		dc.exit();
		return buffer;
	}

	// ICloneable =============================================================

	public Object clone() throws CloneNotSupportedException
	{	DebugContext dc=m_dcClone;			dc.entry();
		// super.clone() copies fields shallowly, so the Enable item and the sub-objects must be
		// replaced below or the copy would share them with the original.
		SizingOptionsParmHandler cloned = (SizingOptionsParmHandler)super.clone();
		// The Enable item is cloned with the new handler as its owner, so it does not stay tied to
		// this instance.
		cloned.m_enable=(PropertyItemBoolean)m_enable.clone(cloned);

		// A null sub-object stays null in the copy through the shallow copy.
		if(m_size!=null)
		cloned.m_size		= (SizeParm) m_size.clone();			

		if(m_position!=null)
		cloned.m_position		= (PositionParm) m_position.clone();			

		dc.exit();
		return cloned;
	}


	//Property 'Enable'. ======================================================
	static final PropertyInfoBoolean PROPERTY_INFO_Enable	=
			new PropertyInfoBoolean (
		"Enable",
		0,
		"false",
		"Enables/disables sizing options.", false, "false", false);

	/**
	 * Owned by this handler and described by PROPERTY_INFO_Enable, whose default is "false".
	 */
	protected PropertyItemBoolean m_enable=new PropertyItemBoolean(this,
		PROPERTY_INFO_Enable);

	public boolean getEnable()
	{	return m_enable.getValue();	}

	public void setEnable(boolean enable)
		throws ParmException
	{	m_enable.setValue(enable);	}

	/**
	 * Text parsing is left to the item and can throw ParmException on invalid input.
	 */
	protected void parseEnable(String text)
		throws ParmException
	{	m_enable.parse(text);	}

	public boolean isEnableDefaultValue()
	{	return m_enable.isDefaultValue();  }

	static private final DebugContext m_dcInit=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.init");
	static private final DebugContext m_dcSetParmByName=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.setParmByName");
	static private final DebugContext m_dcWriteXml=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.writeXml");
	static private final DebugContext m_dcToString=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.toString");
	static private final DebugContext m_dcClone=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.clone");

	

	//Property Size======================================================

		
	static final PropertyInfo PROPERTY_INFO_Size = PropertyInfo.newObject(
		"Size",
		0,
		"com.selverix.d2e.transform.component.tif.generator.parm.SizeParm",
		resolveSubTypes(
			"com.selverix.d2e.transform.component.tif.generator.parm.SizeParm"),
		"Output page size.");

	private static final DebugContext m_dcGetSize=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.getSize");
	private static final DebugContext m_dcSetSize=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.setSize");

	/**
	 * Starts as a new instance, so it is null only after setSize(null) or
	 * applyParmObjectByName("size", null).
	 */
	protected SizeParm m_size = new SizeParm();

	public SizeParm getSize()
	{	DebugContext dc = m_dcGetSize;

		// Logs entry and exit with the returned object; no copy is made.
		dc.entry();	dc.exit(m_size);
		return m_size;
	}

	/**
	 * Accepts null, which makes writing, reporting, equality and initialization skip Size.
	 */
	public void setSize(SizeParm size_)
	{	DebugContext dc = m_dcSetSize;

		dc.entry();
 		m_size = size_;
		// The new object takes over this handler's resolver so its job variables resolve the same
		// way.
		if(m_size != null)
			m_size.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(size_);
	}


	//Property Position======================================================

		
	static final PropertyInfo PROPERTY_INFO_Position = PropertyInfo.newObject(
		"Position",
		0,
		"com.selverix.d2e.transform.component.tif.generator.parm.PositionParm",
		resolveSubTypes(
			"com.selverix.d2e.transform.component.tif.generator.parm.PositionParm"),
		"Specifies position of image on the resized output page.");

	private static final DebugContext m_dcGetPosition=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.getPosition");
	private static final DebugContext m_dcSetPosition=
		Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParmHandler.setPosition");

	protected PositionParm m_position = new PositionParm();

	public PositionParm getPosition()
	{	DebugContext dc = m_dcGetPosition;

		dc.entry();	dc.exit(m_position);
		return m_position;
	}

	/**
	 * Accepts null, which makes writing, reporting, equality and initialization skip Position.
	 */
	public void setPosition(PositionParm position_)
	{	DebugContext dc = m_dcSetPosition;

		dc.entry();
 		m_position = position_;
		// The new object takes over this handler's resolver.
		if(m_position != null)
			m_position.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(position_);
	}

	public Object getParmByName(String parmName)
	{
		Object obj=null;
		
		// Enable comes back as its value string, while Size and Position come back as the objects
		// themselves.
		if(parmName.equalsIgnoreCase("enable"))
			obj=m_enable.getValueAsString();
	else
		if(parmName.equalsIgnoreCase("size"))
			obj = m_size;
	else
		if(parmName.equalsIgnoreCase("position"))
			obj = m_position;
		// A null result, including a null Size or Position, is passed on to the superclass lookup.
		if(obj==null)
			obj=super.getParmByName(parmName);
		return obj;
	}

	/**
	 * Unlike getParmByName there is no superclass fallback, so unknown names yield null.
	 */
	public Object getUnresolvedValueByName(String parmName)
	{
		Object obj=null;
		
		if(parmName.equalsIgnoreCase("enable"))
			obj=m_enable.getUnresolvedValue();
		else
		if(parmName.equalsIgnoreCase("size"))
			obj = m_size;
		else
		if(parmName.equalsIgnoreCase("position"))
			obj = m_position;
		return obj;
	}
	//-------------------------------------
	
	//IParmInfoable

	public static final SizingOptionsParmInfo
		PARM_INFO = new SizingOptionsParmInfo();

	public IParmInfo getParmInfo()
	{	return PARM_INFO;	}

	/**
	 * Unknown names fall through to the superclass descriptors.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{	PropertyInfo	info = null;

			
	if (name.equalsIgnoreCase("enable"))
		info = PROPERTY_INFO_Enable; else		
	if (name.equalsIgnoreCase("size"))
		info = PROPERTY_INFO_Size; else
	if (name.equalsIgnoreCase("position"))
		info = PROPERTY_INFO_Position;
		if (info == null) info = super.getParmInfoByName(name);
		
		return info;
	}
	
	
	

	public boolean isStandardStyle(){ return true;}
	
	public ParmHandler getParmObjectByName(String propertyName)
	{	ParmHandler info = null;

	if (propertyName.equalsIgnoreCase("size"))
		info = m_size; else
	if (propertyName.equalsIgnoreCase("position"))
		info = m_position; 
		// As with getParmByName, a null Size or Position is looked up in the superclass.
		if (info == null)
			info = super.getParmObjectByName(propertyName);

		return info;
	}
    
	public void applyParmObjectByName(String propertyName, ParmHandler pinfo) throws ParmException
	{
		// The cast throws ClassCastException if the object is of the wrong type; null passes the
		// cast and clears the property.
		if (propertyName.equalsIgnoreCase("size"))
			setSize( (SizeParm)  pinfo ); 
		else if (propertyName.equalsIgnoreCase("position"))
			setPosition( (PositionParm)  pinfo ); 
		else
			super.applyParmObjectByName(propertyName, pinfo);
		
	}
	
	
	//-------------------------------------------------------------------------
	
	public String getParmDefaultNode()
	{ return "SizingOptions";
	}
		
	/**
	 * Sub-objects that are null at this point do not receive the resolver; setSize and setPosition
	 * supply it when they are assigned later.
	 */
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{	super.setPoJobVarResolver(poJobVarResolver);
	
		if(m_size != null)
		{
			m_size.setPoJobVarResolver(poJobVarResolver);
		}
	
		if(m_position != null)
		{
			m_position.setPoJobVarResolver(poJobVarResolver);
		}
	
	}
	
}
