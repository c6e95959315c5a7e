/*
 * Holds the three CheckHeapUsage settings (an enabled flag, a maximum heap percentage and a heap
 * size in megabytes) as property items, each bound to a static PropertyInfo. Text input arrives by
 * name through setParmByName, which routes each known name to its parse method and hands any other
 * name to ParmHandler. Output goes through toWriter, which opens the element, writes attributes,
 * then nested objects, then closes it. Nearly every override handles its own three properties
 * first and then defers to the superclass, so init, equality, default checks, reports and cloning
 * cover both levels.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This class provides the parametized implementation 
 * for CheckHeapUsage.
 *
 */
public abstract class CheckHeapUsageParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.CheckHeapUsageParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.CheckHeapUsageParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.CheckHeapUsageParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.CheckHeapUsageParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.CheckHeapUsageParmHandler.clone");
			
	/**
	 * The XML element for this class
	 */
	public static final String XML_ELEMENT="checkheapusage";
	
	private static final WritingTips WRITING_TIPS=WritingTips.ATTS_ON_MANY_LINES;

		/**
		 * The item fields are already built by their initializers when this body runs, so they can
		 * be set here to their non-preferred defaults.
		 */
		public CheckHeapUsageParmHandler()
	{
		privateInit(false);
	}


	/**
	 * Resets this class's three items before the superclass resets its own state.
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferred);
		// If the superclass cannot do a preferred init, it falls back to its plain init rather
		// than failing.
		try { super.init(preferred);}
		catch (Exception e){super.init();}
		// When preferred is true, the three items are initialized a second time after the
		// superclass call, so their preferred values are the last ones set.
		if(preferred)privateInit(preferred);	
		dc.exit();
	}

	protected void initPreferredDefaults()
	{
		if(m_enabled.handlesPreferredDefaults())
		m_enabled.init(true);
		if(m_maxHeapPercent.handlesPreferredDefaults())
		m_maxHeapPercent.init(true);
		if(m_heapSize.handlesPreferredDefaults())
		m_heapSize.init(true);
		// Any exception from the superclass preferred init is ignored, so only the three items
		// here are sure to be given preferred values.
		try { super.init(true);}catch (Exception e){}
	}

	/**
	 * An item that does not handle preferred defaults always gets its plain init, whatever the
	 * flag says.
	 */
	private void privateInit(boolean preferred)
	{

		if(m_enabled.handlesPreferredDefaults())
		m_enabled.init(preferred);
		else 
		m_enabled.init();
		if(m_maxHeapPercent.handlesPreferredDefaults())
		m_maxHeapPercent.init(preferred);
		else 
		m_maxHeapPercent.init();
		if(m_heapSize.handlesPreferredDefaults())
		m_heapSize.init(preferred);
		else 
		m_heapSize.init();

	}

	public void setParmByName(String name, String text)throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if(dc.isEnabled(5))
		dc.log(5,"name="+name+" : value="+text);
		// Names match without regard to case, so "maxheappercent" reaches parseMaxHeapPercent; any
		// name not listed here is passed to ParmHandler.
		if (name.equalsIgnoreCase("Enabled"))parseEnabled(text);
		else 
		if (name.equalsIgnoreCase("MaxHeapPercent"))parseMaxHeapPercent(text);
		else 
		if (name.equalsIgnoreCase("HeapSize"))parseHeapSize(text);
		else 
		super.setParmByName(name,text);
		dc.exit();
	}


	public void toWriter(IParmObjectWriter pfw,boolean writeClassName,String node)throws IOException
	{
		// A null or empty node name falls back to "CheckHeapUsage".
		if(node==null||node.length()==0)
		node = getParmDefaultNode();
		pfw.setWritingTips(WRITING_TIPS);

		// With writeClassName, the element also records the runtime class, which is
		// CheckHeapUsageParm for that subclass.
		if(writeClassName)
		pfw.startElement(node,this.getClass().getName());
		else
		pfw.startElement(node);	

		writePrimatives(pfw);
		writeObjects(pfw);

		pfw.endElement(node);
	}

	protected void writePrimatives(IParmObjectWriter pfw)throws IOException
	{
		boolean defaultCheck=pfw.wantsDefaults();

		// Each attribute is written if the writer wants defaults, the item is resolvable, or the
		// value differs from its default; the unresolved form of the value is what gets written.
		if(defaultCheck||m_enabled.isResolvable()||!isEnabledDefaultValue())
		{
			pfw.writePrimativeAsAttribute("enabled",m_enabled.getUnresolvedValue());
		}
		if(defaultCheck||m_maxHeapPercent.isResolvable()||!isMaxHeapPercentDefaultValue())
		{
			pfw.writePrimativeAsAttribute("maxHeapPercent",m_maxHeapPercent.getUnresolvedValue());
		}
		if(defaultCheck||m_heapSize.isResolvable()||!isHeapSizeDefaultValue())
		{
			pfw.writePrimativeAsAttribute("heapSize",m_heapSize.getUnresolvedValue());
		}

		super.writePrimatives(pfw);
	}

	protected void writeObjects(IParmObjectWriter pfw)throws IOException
	{
		boolean defaultCheck = pfw.wantsDefaultObjects();
		super.writeObjects(pfw);
	}

	/**
	 * True only when all three items hold their defaults and the superclass also reports default.
	 */
	public boolean isDefault()
	{
		if(!isEnabledDefaultValue())return false;
		if(!isMaxHeapPercentDefaultValue())return false;
		if(!isHeapSizeDefaultValue())return false;
		return super.isDefault();  
	}

	public boolean equals(Object obj)
	{
		// Any instance of this handler type, including a subclass, can compare equal if all three
		// items and the superclass state match.
		if(obj==null)return false;
		if(!(obj instanceof CheckHeapUsageParmHandler))return false;
		CheckHeapUsageParmHandler check = (CheckHeapUsageParmHandler)obj;
		if(!m_enabled.equals(check.m_enabled)) return false;
		else if(!m_maxHeapPercent.equals(check.m_maxHeapPercent)) return false;
		else if(!m_heapSize.equals(check.m_heapSize)) return false;
		else return super.equals(obj);
	}

	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Appends to the caller's buffer and returns that same buffer; the three entries are separated
	 * by LINE_SEPARATOR, and the superclass entries follow heapSize.
	 */
	public StringBuffer toReportString(int indent,StringBuffer totalBuffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		m_enabled.fillReportBuffer(totalBuffer,indent);
		totalBuffer.append(LINE_SEPARATOR);
		m_maxHeapPercent.fillReportBuffer(totalBuffer,indent);
		totalBuffer.append(LINE_SEPARATOR);
		m_heapSize.fillReportBuffer(totalBuffer,indent);
		super.toReportString(indent,totalBuffer);
		dc.exit();
		return totalBuffer;
	}

	public Object clone()throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		// Each item is replaced by a clone made with the new handler as its owner, so the copy's
		// items are bound to the copy rather than to this handler.
		CheckHeapUsageParmHandler clone = (CheckHeapUsageParmHandler)super.clone();
		clone.m_enabled=(PropertyItemBoolean)m_enabled.clone(clone);
		clone.m_maxHeapPercent=(PropertyItemInt)m_maxHeapPercent.clone(clone);
		clone.m_heapSize=(PropertyItemInt)m_heapSize.clone(clone);
		dc.exit();
		return clone;
	}

	static final PropertyInfoBoolean PROPERTY_INFO_Enabled = 
			new PropertyInfoBoolean("Enabled",
			0,
			"false",
			"Specifies whether to check the heap usage to control job submission.",
			false,
			"false",
			false
			);

	protected PropertyItemBoolean m_enabled=new PropertyItemBoolean(this,PROPERTY_INFO_Enabled);

	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}

	public void setEnabled( boolean value )throws ParmException
	{
		m_enabled.setValue(value);
	}

	protected void parseEnabled( String text )throws ParmException
	{
		m_enabled.parse(text);
	}

	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_MaxHeapPercent = 
			new PropertyInfoInt("MaxHeapPercent",
			0,
			"100",
			"Indicates the maximum percentage of the heap to use before failing new jobs. At runtime, this percentage will be compared to the value specified in the HeapSize parameter, or the value as specified by the \u2013Xmx parameter on the Java command line. While the percentage of the heap used is greater than or equal to this value, new jobs will not be queued.",
			100,
			0,
			100,
			"100",
			100
			);

	protected PropertyItemInt m_maxHeapPercent=new PropertyItemInt(this,PROPERTY_INFO_MaxHeapPercent);

	public int getMaxHeapPercent()
	{
		return m_maxHeapPercent.getValue();
	}

	public void setMaxHeapPercent( int value )throws ParmException
	{
		m_maxHeapPercent.setValue(value);
	}

	protected void parseMaxHeapPercent( String text )throws ParmException
	{
		m_maxHeapPercent.parse(text);
	}

	public boolean isMaxHeapPercentDefaultValue()
	{
		return m_maxHeapPercent.isDefaultValue();
	}

	static final PropertyInfoInt PROPERTY_INFO_HeapSize = 
			new PropertyInfoInt("HeapSize",
			0,
			"32",
			"The maximum Java heap size in megabytes (as specified by the -Xmx option). This value is unchecked if Runtime.maxMemory() is present (JRE 1.4 and higher).",
			32,
			32,
			Integer.MAX_VALUE,
			"32",
			32
			);

	protected PropertyItemInt m_heapSize=new PropertyItemInt(this,PROPERTY_INFO_HeapSize);

	public int getHeapSize()
	{
		return m_heapSize.getValue();
	}

	public void setHeapSize( int value )throws ParmException
	{
		m_heapSize.setValue(value);
	}

	protected void parseHeapSize( String text )throws ParmException
	{
		m_heapSize.parse(text);
	}

	public boolean isHeapSizeDefaultValue()
	{
		return m_heapSize.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		Object ret=null;
		// Returns the value as a string; a name not matched here, or a match whose string is null,
		// falls through to the superclass lookup.
		if (name.equalsIgnoreCase("enabled"))ret=m_enabled.getValueAsString();
		else if (name.equalsIgnoreCase("maxHeapPercent"))ret=m_maxHeapPercent.getValueAsString();
		else if (name.equalsIgnoreCase("heapSize"))ret=m_heapSize.getValueAsString();
		if(ret==null)ret=super.getParmByName(name);
		return ret;
	}

	public Object getUnresolvedValueByName(String name)
	{
		// Looks only at this class's three items and never consults the superclass, so any other
		// name yields null.
		String ret=null;
		if (name.equalsIgnoreCase("enabled"))ret=m_enabled.getUnresolvedValue();
		else if (name.equalsIgnoreCase("maxHeapPercent"))ret=m_maxHeapPercent.getUnresolvedValue();
		else if (name.equalsIgnoreCase("heapSize"))ret=m_heapSize.getUnresolvedValue();
		return ret;
	}

	/**
	 * One shared instance that lists the three PropertyInfo objects declared here.
	 */
	public static final CheckHeapUsageParmInfo PARM_INFO = new CheckHeapUsageParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo ret=null;
		// Same case-insensitive name routing as getParmByName, but it returns the static metadata
		// instead of the current value.
		if (name.equalsIgnoreCase("enabled"))ret=PROPERTY_INFO_Enabled;
		else if (name.equalsIgnoreCase("maxHeapPercent"))ret=PROPERTY_INFO_MaxHeapPercent;
		else if (name.equalsIgnoreCase("heapSize"))ret=PROPERTY_INFO_HeapSize;
		if(ret==null)ret=super.getParmInfoByName(name);
		return ret;
	}

	public boolean isStandardStyle()
	{
		return false;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler ret=null;
		// This class has no nested parameter objects of its own, so every lookup ends in the
		// superclass.
		if(ret==null)ret=super.getParmObjectByName(name);
		return ret;
	}

	public void applyParmObjectByName(String name, ParmHandler parm)throws ParmException
	{
		super.applyParmObjectByName(name,parm);
	}

	/**
	 * This is the element name that toWriter uses when it is given no node name.
	 */
	public String getParmDefaultNode()
	{
		return "CheckHeapUsage";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}

}
