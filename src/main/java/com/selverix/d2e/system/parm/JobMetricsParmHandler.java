/*
 * Holds three boolean job-metrics switches, each a PropertyItemBoolean bound to a shared static
 * PropertyInfoBoolean. Lookups by name match case-insensitively and pass any name not handled here
 * to ParmHandler. Initialization can choose standard or preferred defaults per item. toWriter
 * emits a "JobMetrics" element whose attributes are written only when needed, and equals,
 * isDefault, report output and clone each cover the three items first and then defer to the base
 * class for its own state.
 */
package com.selverix.d2e.system.parm;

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

public abstract class JobMetricsParmHandler
		extends ParmHandler
		implements IHasPreferredDefaults
{
	/**
	 * Debug contexts used to bracket operations with entry and exit calls; setParmByName also logs
	 * name and value at level 5.
	 */
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.system.parm.JobMetricsParmHandler.init");

	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.system.parm.JobMetricsParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.system.parm.JobMetricsParmHandler.writeXml");

	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.system.parm.JobMetricsParmHandler.toString");

	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.system.parm.JobMetricsParmHandler.clone");

	public static final String XML_ELEMENT = "jobmetrics";
	
	/**
	 * Applied to the writer at the start of toWriter so this element's attributes are laid out one
	 * per line.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers have already created the three items when this body runs, so privateInit
	 * can reset them to standard defaults.
	 */
	public JobMetricsParmHandler()
	{
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * The base class may not support preferred defaults, so a failure falls back to the plain
	 * init(). The items are then re-initialized last, which leaves them at preferred defaults
	 * whatever the base call did.
	 */
	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();
		privateInit(preferredDefaults);
		try{ super.init(preferredDefaults); } catch(Exception e) { super.init(); }
		if(preferredDefaults) privateInit(preferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Items that do not handle preferred defaults are left untouched, and any failure in the base
	 * class's preferred init is swallowed.
	 */
	protected void initPreferredDefaults()
	{
		if(m_collectXdcComponentMetrics.handlesPreferredDefaults()) m_collectXdcComponentMetrics.init(true);
		if(m_collectThreadDataMetrics.handlesPreferredDefaults()) m_collectThreadDataMetrics.init(true);
		if(m_collectThreadMemoryMetrics.handlesPreferredDefaults()) m_collectThreadMemoryMetrics.init(true);
		try{ super.init(true); } catch(Exception e) {}
	}

	/**
	 * Each item gets init(preferredDefaults) only if it handles preferred defaults; otherwise it
	 * gets plain init(), which gives its standard default even when preferred defaults were
	 * requested.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if(m_collectXdcComponentMetrics.handlesPreferredDefaults()) m_collectXdcComponentMetrics.init(preferredDefaults);
		else m_collectXdcComponentMetrics.init();

		if(m_collectThreadDataMetrics.handlesPreferredDefaults()) m_collectThreadDataMetrics.init(preferredDefaults);
		else m_collectThreadDataMetrics.init();

		if(m_collectThreadMemoryMetrics.handlesPreferredDefaults()) m_collectThreadMemoryMetrics.init(preferredDefaults);
		else m_collectThreadMemoryMetrics.init();
	}

	/**
	 * Names match without regard to case, so "collectthreaddatametrics" also reaches
	 * parseCollectThreadDataMetrics; a name not matched here is handed to the base class to
	 * handle.
	 */
	public void setParmByName(String name, String value)
	throws ParmException
	{
		m_dcSetParmByName.entry();
		if(m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name="+name+" : value="+value);
	
		if(name.equalsIgnoreCase("CollectXdcComponentMetrics")) parseCollectXdcComponentMetrics(value);
		else if(name.equalsIgnoreCase("CollectThreadDataMetrics")) parseCollectThreadDataMetrics(value);
		else if(name.equalsIgnoreCase("CollectThreadMemoryMetrics")) parseCollectThreadMemoryMetrics(value);
		else super.setParmByName(name,value);

		m_dcSetParmByName.exit();
	}
	
	public void toWriter(IParmObjectWriter targetWriter, boolean writeClassName, String useNodeName)
	throws IOException
	{
		// A null or empty node name falls back to getParmDefaultNode, giving "JobMetrics".
		String nodeName = (useNodeName == null || useNodeName.length() == 0)
			? getParmDefaultNode() : useNodeName;
		
		targetWriter.setWritingTips(WRITING_TIPS);
		// With writeClassName the element also carries the runtime class name, so a subclass
		// writes its own name.
		if(writeClassName) targetWriter.startElement(nodeName, getClass().getName());
		else targetWriter.startElement(nodeName);
		// Primitives go before objects because attributes must be written while the element start
		// is still open.
		writePrimatives(targetWriter);
		writeObjects(targetWriter);
		targetWriter.endElement(nodeName);
	}
	
	/**
	 * An attribute is written when the writer wants defaults, when the item holds an unresolved
	 * expression, or when its value differs from the default. For example,
	 * collectThreadDataMetrics set to true is written, while left at false with a writer that
	 * skips defaults it is omitted. The unresolved value is written so expressions survive a round
	 * trip.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
	throws IOException
	{
		boolean doDefaults = (writer.wantsDefaults());
		
		if(doDefaults || m_collectXdcComponentMetrics.isResolvable() || !isCollectXdcComponentMetricsDefaultValue())
			writer.writePrimativeAsAttribute("collectXdcComponentMetrics", m_collectXdcComponentMetrics.getUnresolvedValue());

		if(doDefaults || m_collectThreadDataMetrics.isResolvable() || !isCollectThreadDataMetricsDefaultValue())
			writer.writePrimativeAsAttribute("collectThreadDataMetrics", m_collectThreadDataMetrics.getUnresolvedValue());

		if(doDefaults || m_collectThreadMemoryMetrics.isResolvable() || !isCollectThreadMemoryMetricsDefaultValue())
			writer.writePrimativeAsAttribute("collectThreadMemoryMetrics", m_collectThreadMemoryMetrics.getUnresolvedValue());

		super.writePrimatives(writer);
	}
	
	/**
	 * No child objects are declared here, so only the base class's objects are written.
	 */
	protected void writeObjects(IParmObjectWriter writer)
	throws IOException
	{
		writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * Returns false at the first item that differs from its default, before consulting the base
	 * class.
	 */
	public boolean isDefault()
	{
		if(!isCollectXdcComponentMetricsDefaultValue()) return false;
		if(!isCollectThreadDataMetricsDefaultValue()) return false;
		if(!isCollectThreadMemoryMetricsDefaultValue()) return false;
		return super.isDefault();
	}
	
	/**
	 * Accepts any JobMetricsParmHandler subclass and compares the three items by their own equals
	 * before the base class's state.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;

		if(!(o instanceof JobMetricsParmHandler))
			return false;

		JobMetricsParmHandler other = (JobMetricsParmHandler)o;
		if(!m_collectXdcComponentMetrics.equals(other.m_collectXdcComponentMetrics)) return false;
		if(!m_collectThreadDataMetrics.equals(other.m_collectThreadDataMetrics)) return false;
		if(!m_collectThreadMemoryMetrics.equals(other.m_collectThreadMemoryMetrics)) return false;
		return super.equals(o);
	}
	
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Appends to the caller's buffer and returns that same buffer; the one-argument overload
	 * starts an empty one.
	 */
	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_dcToString.entry();
		m_collectXdcComponentMetrics.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_collectThreadDataMetrics.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_collectThreadMemoryMetrics.fillReportBuffer(sb, indent);
		super.toReportString(indent,sb);
		m_dcToString.exit();
		return sb;
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		// Each item is cloned against the new handler as owner, so the copy does not reference the
		// original's items and a change on one does not show on the other.
		JobMetricsParmHandler clone = (JobMetricsParmHandler)super.clone();
		clone.m_collectXdcComponentMetrics = (PropertyItemBoolean)m_collectXdcComponentMetrics.clone(clone);
		clone.m_collectThreadDataMetrics = (PropertyItemBoolean)m_collectThreadDataMetrics.clone(clone);
		clone.m_collectThreadMemoryMetrics = (PropertyItemBoolean)m_collectThreadMemoryMetrics.clone(clone);
		m_dcClone.exit();
		return clone;
	}
	
	// Parm Items
	static final PropertyInfoBoolean PROPERTY_INFO_CollectXdcComponentMetrics =
		new PropertyInfoBoolean(
				"CollectXdcComponentMetrics",
				0,
				"true",
				"When enabled, metrics will be collected on all XDC components (parsers, generators, XFT, etc) that support the IXdcMetricsProvider interface.  This will include the number of pages and documents processed.  Custom components can either extend a class like BufferedBaseComponent or implement the IXdcMetricsProvider interface directly.  A summary of the data will be issued to the report log and instances of IJobLogSubscriber.  A summary of the data will be issued to the report log (when verbose reports are enabled) and instances of IJobLogSubscriber for API users.  From the API, you can retrieve this data directly using the JobRecord.getJobMetrics() method after the job is finished.",
				true,
				"true",
				true);
	/**
	 * Live XDC-component metrics switch; `this` is passed as owner, which is why clone must rebind
	 * it to the copy.
	 */
	protected PropertyItemBoolean m_collectXdcComponentMetrics =
		new PropertyItemBoolean(
				this,
				PROPERTY_INFO_CollectXdcComponentMetrics);
	public boolean getCollectXdcComponentMetrics() { return m_collectXdcComponentMetrics.getValue(); }
	public void setCollectXdcComponentMetrics(boolean value) throws ParmException { m_collectXdcComponentMetrics.setValue(value); }
	/**
	 * Takes the configuration text, which can be an unresolved expression; setParmByName routes
	 * "CollectXdcComponentMetrics" here.
	 */
	protected void parseCollectXdcComponentMetrics(String value) throws ParmException { m_collectXdcComponentMetrics.parse(value); }
	public boolean isCollectXdcComponentMetricsDefaultValue() { return m_collectXdcComponentMetrics.isDefaultValue(); }

	/**
	 * Static descriptor shared by every instance, by JobMetricsParmInfo's property list and by
	 * getParmInfoByName.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_CollectThreadDataMetrics =
		new PropertyInfoBoolean(
				"CollectThreadDataMetrics",
				0,
				"false",
				"When enabled, thread profiling metrics will be collected on various areas of the job.  These metrics provide a breakdown of CPU time, user time, waited time and blocked time.  This provides key information when peformance tuning is required.  A summary of the data will be issued to the report log and instances of IJobLogSubscriber.  From the API, you can retrieve this data directly using the JobRecord.getJobMetrics() method after the job is complete.  There is some processing overhead required to collect these metrics, so they should typically be disabled in production environments.",
				false,
				"false",
				false);
	/**
	 * Live thread-data metrics switch, bound to this handler in the same way as the XDC item.
	 */
	protected PropertyItemBoolean m_collectThreadDataMetrics =
		new PropertyItemBoolean(
				this,
				PROPERTY_INFO_CollectThreadDataMetrics);
	public boolean getCollectThreadDataMetrics() { return m_collectThreadDataMetrics.getValue(); }
	public void setCollectThreadDataMetrics(boolean value) throws ParmException { m_collectThreadDataMetrics.setValue(value); }
	protected void parseCollectThreadDataMetrics(String value) throws ParmException { m_collectThreadDataMetrics.parse(value); }
	public boolean isCollectThreadDataMetricsDefaultValue() { return m_collectThreadDataMetrics.isDefaultValue(); }

	/**
	 * Static descriptor for the thread-memory switch, shared in the same way as the other two.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_CollectThreadMemoryMetrics =
		new PropertyInfoBoolean(
				"CollectThreadMemoryMetrics",
				0,
				"false",
				"This is only supported when running in Sun JDK 1.6u25 or later.  When enabled, the number of bytes allocated per thread will be collected.  This provides key information when peformance tuning is required.  A summary of the data will be issued to the report log and instances of IJobLogSubscriber.  From the API, you can retrieve this data directly using the JobRecord.getJobMetrics() method after the job is complete.  There is some processing overhead required to collect these metrics, so they should typically be disabled in production environments.",
				false,
				"false",
				false);
	/**
	 * Live thread-memory metrics switch, bound to this handler in the same way as the XDC item.
	 */
	protected PropertyItemBoolean m_collectThreadMemoryMetrics =
		new PropertyItemBoolean(
				this,
				PROPERTY_INFO_CollectThreadMemoryMetrics);
	public boolean getCollectThreadMemoryMetrics() { return m_collectThreadMemoryMetrics.getValue(); }
	public void setCollectThreadMemoryMetrics(boolean value) throws ParmException { m_collectThreadMemoryMetrics.setValue(value); }
	protected void parseCollectThreadMemoryMetrics(String value) throws ParmException { m_collectThreadMemoryMetrics.parse(value); }
	public boolean isCollectThreadMemoryMetricsDefaultValue() { return m_collectThreadMemoryMetrics.isDefaultValue(); }

	/**
	 * Returns the resolved value in string form; the base class is asked only when no item name
	 * matched.
	 */
	public Object getParmByName(String name)
	{
		Object result = null;
		if(name.equalsIgnoreCase("collectXdcComponentMetrics")) result =  m_collectXdcComponentMetrics.getValueAsString();
		else if(name.equalsIgnoreCase("collectThreadDataMetrics")) result =  m_collectThreadDataMetrics.getValueAsString();
		else if(name.equalsIgnoreCase("collectThreadMemoryMetrics")) result =  m_collectThreadMemoryMetrics.getValueAsString();
		if(result == null) result = super.getParmByName(name);
		return result;
	}

	/**
	 * Unlike getParmByName, this does not fall back to the base class, so any other name yields
	 * null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String result = null;
		if(name.equalsIgnoreCase("collectXdcComponentMetrics")) result =  m_collectXdcComponentMetrics.getUnresolvedValue();
		else if(name.equalsIgnoreCase("collectThreadDataMetrics")) result =  m_collectThreadDataMetrics.getUnresolvedValue();
		else if(name.equalsIgnoreCase("collectThreadMemoryMetrics")) result =  m_collectThreadMemoryMetrics.getUnresolvedValue();
		return result;
	}

	/**
	 * One shared descriptor instance, returned by getParmInfo for every handler.
	 */
	public static final JobMetricsParmInfo PARM_INFO =
		new JobMetricsParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Returns the same static descriptors used in JobMetricsParmInfo, and asks the base class for
	 * any other name.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if(name.equalsIgnoreCase("collectXdcComponentMetrics")) result =  PROPERTY_INFO_CollectXdcComponentMetrics;
		else if(name.equalsIgnoreCase("collectThreadDataMetrics")) result =  PROPERTY_INFO_CollectThreadDataMetrics;
		else if(name.equalsIgnoreCase("collectThreadMemoryMetrics")) result =  PROPERTY_INFO_CollectThreadMemoryMetrics;
		if(result == null) result = super.getParmInfoByName(name);
		return result;
	}

	public boolean isStandardStyle()
	{
		return false;
	}

	//-/////////////////////////////////////////////////////////////////////////
	// Objects
	//

	public ParmHandler getParmObjectByName(String key)
	{
		ParmHandler result = null;
		// Always taken, because no child names are matched first; the base class answers every
		// key.
		if(result == null) result = super.getParmObjectByName(key);
		return result;
	}

	/**
	 * With no child objects of its own, every key is applied by the base class.
	 */
	public void applyParmObjectByName(String key, ParmHandler po)
	throws ParmException
	{
		super.applyParmObjectByName(key, po);
	}

	/**
	 * Capitalized node name used by toWriter when no name is given; it differs in case from
	 * XML_ELEMENT.
	 */
	public String getParmDefaultNode()
	{
		return "JobMetrics";
	}

	public void setPoJobVarResolver(JobVarResolver pojvr)
	{
		super.setPoJobVarResolver(pojvr);
	}
}
