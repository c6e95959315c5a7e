package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Settings that facilitate the use of linearization in applications that
 * interface with d2e Vision via the Java API .  Such applications often
 * provide a subclass of java.io.OutputStream to the JobRecord class before
 * submitting it to the JobManager for execution.  This is the output stream
 * that the PdfGenerator will use to write the output PDF file to.  By default,
 * the PdfGenerator requires that the output stream implement the
 * com.selverix.d2e.io.ISeekable interface (see the Javadoc for details).  These
 * options allow the API users to avoid having to implement this interface by
 * enabling a buffering mechanism.
 *
 * @selverix.parm
 */
public abstract class StreamedOutputOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext		m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.init");
	private static final DebugContext		m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.setParmByName");
	private static final DebugContext		m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.writeXml");
	private static final DebugContext		m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.toString");
	private static final DebugContext		m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.clone");
	private static final DebugContext		m_dcGetFdTemp = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.getFdTemp");
	private static final DebugContext		m_dcSetFdTemp = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParmHandler.setFdTemp");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Field initializers run before this body, so both property items already exist here;
	 * privateInit() sets them up and builds a fresh FdTemp list.
	 */
	public StreamedOutputOptionsParmHandler()
	{
		privateInit(false);
	}


	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}


	/**
	 * Starts from plain or preferred defaults. A failure inside the inherited preferred-defaults
	 * init falls back to the plain super.init() rather than aborting partway.
	 */
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch (Exception e) { super.init(); } //ignore exception, otherwise we'll fault out of the middle of an inherited init()
		
		//have to compute this again - there are two key components: the recursive initPreferredDefaults()
		//setup the children's hasPreferredDefaults; the call to super.init(boolean) above sets
		//up *our* hasPreferredDefaults()
		if (preferredDefaults)
		{
			// The second privateInit(true) is needed because super.init(true) has only now set up
			// this object's own preferred-default state. The children must be set up again so they
			// agree with it.
			privateInit(preferredDefaults);
		}
		dc.exit();
	}


	/**
	 * This can run without init() having run first, so each child is initialized before preferred
	 * defaults are applied to it. Exceptions from super.init(true) are swallowed so the caller's
	 * init can finish.
	 */
	protected void initPreferredDefaults()
	{
		//very ugly... sometimes we're a descendant of init, sometimes we're just called cold
		//have to make sure that the fields are initialized before doing prefDefaults on them
		if (m_streamedOutput.handlesPreferredDefaults()) m_streamedOutput.init(true);
		if (m_bufferSize.handlesPreferredDefaults()) m_bufferSize.init(true);
		if (getFdTemp().handlesPreferredDefaults()) getFdTemp().init(true);
		try { super.init(true); } catch (Exception e) {} //ignore exception, otherwise we'll fault out of the middle of an inherited init()
	}


	/**
	 * Rebuilds m_fdTemp on every call, so any FdTemp set earlier is discarded. The new list does
	 * not get the job variable resolver; only setFdTemp() and setPoJobVarResolver() pass it on.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if (m_streamedOutput.handlesPreferredDefaults())
		{
			m_streamedOutput.init(preferredDefaults);
		}
		else
		{
			m_streamedOutput.init();
		}

		if (m_bufferSize.handlesPreferredDefaults())
		{
			m_bufferSize.init(preferredDefaults);
		}
		else
		{
			m_bufferSize.init();
		}

		m_fdTemp = new FileDefList("FdTemp", StreamedOutputOptionsParmHandler.FILEDEF_INFO_FdTemp);

	}


	/**
	 * Names are matched case-insensitively. A name that is not one of the two scalar properties is
	 * passed to the base class, which is how FdTemp and inherited parameters are reached.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);

		if      (name.equalsIgnoreCase("StreamedOutput")) parseStreamedOutput(value);
		else if (name.equalsIgnoreCase("BufferSize")) parseBufferSize(value);
		else super.setParmByName(name, value);

		dc.exit();
	}


	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String startTag) throws IOException
	{
		// An empty or null startTag falls back to "StreamedOutputOptions".
		String name = (startTag != null && startTag.length() != 0 ? startTag : getParmDefaultNode());
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
		{
			writer.startElement(name, getClass().getName());
		}
		else
		{
			writer.startElement(name);
		}
		// Attributes have to be written before child objects, because child elements close the
		// start tag.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(name);
	}


	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean w = writer.wantsDefaults();
		// A property is written when the writer asks for defaults, when it holds an unresolved
		// expression, or when it differs from its default. The unresolved text is written so that
		// job variables survive a round trip.
		if (w || m_streamedOutput.isResolvable() || !isStreamedOutputDefaultValue()) writer.writePrimativeAsAttribute("streamedOutput", m_streamedOutput.getUnresolvedValue());
		if (w || m_bufferSize.isResolvable() || !isBufferSizeDefaultValue()) writer.writePrimativeAsAttribute("bufferSize", m_bufferSize.getUnresolvedValue());
		super.writePrimatives(writer);
	}


	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		if (writer.wantsDefaultObjects() || !getFdTemp().isDefault())
		{
			getFdTemp().toWriter(writer, false, "fdTemp");
			// Writing FdTemp may change the writer's tips, so this handler's tips are restored
			// before the base class writes.
			writer.setWritingTips(WRITING_TIPS);
		}
		super.writeObjects(writer);
	}


	public boolean isDefault()
	{
		if (!isStreamedOutputDefaultValue()) return false;
		if (!isBufferSizeDefaultValue()) return false;
		if (!getFdTemp().isDefault()) return false;
		return super.isDefault();
	}


	/**
	 * Fields are compared directly. m_fdTemp.equals is called without a null check, so a null
	 * FdTemp on this side throws.
	 */
	public boolean equals(Object o)
	{
		if (o == null) return false;
		if (! (o instanceof StreamedOutputOptionsParmHandler)) return false;
		StreamedOutputOptionsParmHandler handler = (StreamedOutputOptionsParmHandler)o;
		if (!m_streamedOutput.equals(handler.m_streamedOutput)) return false;
		if (!m_bufferSize.equals(handler.m_bufferSize)) return false;
		if (!m_fdTemp.equals(handler.m_fdTemp)) return false;
		return super.equals(o);
	}


	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel, new StringBuffer()).toString();
	}


	public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		//properties
		m_streamedOutput.fillReportBuffer(buffer, indentLevel);
		buffer.append(LINE_SEPARATOR);
		m_bufferSize.fillReportBuffer(buffer, indentLevel);
		buffer.append(LINE_SEPARATOR);
		//objects
		fillWithIndentation(buffer, indentLevel);buffer.append("FdTemp...");buffer.append(LINE_SEPARATOR);
		getFdTemp().toReportString(indentLevel+4, buffer);

		//yikes, do we want to do this?
		super.toReportString(indentLevel, buffer);
		dc.exit();
		return buffer;
	}


	/**
	 * Each property item is cloned against the new owner, so the clone does not share mutable
	 * state with, or point back to, the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		StreamedOutputOptionsParmHandler obj = (StreamedOutputOptionsParmHandler)super.clone();
		obj.m_streamedOutput = (PropertyItemBoolean)m_streamedOutput.clone(obj);
		obj.m_bufferSize = (PropertyItemInt)m_bufferSize.clone(obj);
		obj.m_fdTemp = (FileDefList)m_fdTemp.clone();
		dc.exit();
		return obj;
	}


	//=====================================================
	// properties
	//=====================================================

	//StreamedOutput
	static final PropertyInfoBoolean PROPERTY_INFO_StreamedOutput = new PropertyInfoBoolean("StreamedOutput", 0, "false", "Specifies whether to use streamed output options for linearization.", false, "false", false);
	protected PropertyItemBoolean m_streamedOutput = new PropertyItemBoolean(this, PROPERTY_INFO_StreamedOutput);
	public boolean getStreamedOutput() { return m_streamedOutput.getValue(); }
	public void setStreamedOutput(boolean value) throws ParmException { m_streamedOutput.setValue(value); }
	protected void parseStreamedOutput(String value) throws ParmException { m_streamedOutput.parse(value); }
	public boolean isStreamedOutputDefaultValue() { return m_streamedOutput.isDefaultValue(); }

	//BufferSize
	static final PropertyInfoInt PROPERTY_INFO_BufferSize = new PropertyInfoInt("BufferSize", 0, "128", "Specifies the size of the buffer, in kilobytes, for streaming linearized PDF. If the size of the output PDF exceeds this number, FdTemp will be used to create a temporary file to hold the excess bytes. Otherwise all processing will be done in memory.", 128, 128, 1048576, "128", 128);
	/**
	 * Integer in kilobytes: default 128, allowed range 128 to 1048576, that is 128 KB up to 1 GB.
	 * Output larger than the buffer spills into the FdTemp file.
	 */
	protected PropertyItemInt m_bufferSize = new PropertyItemInt(this, PROPERTY_INFO_BufferSize);
	public int getBufferSize() { return m_bufferSize.getValue(); }
	public void setBufferSize(int value) throws ParmException { m_bufferSize.setValue(value); }
	protected void parseBufferSize(String value) throws ParmException { m_bufferSize.parse(value); }
	public boolean isBufferSizeDefaultValue() { return m_bufferSize.isDefaultValue(); }


	//=====================================================
	// objects
	//=====================================================

	//FdTemp
	static final FiledefInfo FILEDEF_INFO_FdTemp = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "", null);
	static final PropertyInfo PROPERTY_INFO_FdTemp = PropertyInfo.newFileDef("FdTemp", 0, "Sets the path and filename of the temporary file to use for streaming linearized PDF.  It is recommended that this location string provided include the \"{0}\" replacement variable field to allow the PdfGenerator to include a unique ID, for example: \"{d2eAppPath}/output/linearize-{0}.tmp\" See \"Setting File Paths\" in the online help for additional information.", StreamedOutputOptionsParmHandler.FILEDEF_INFO_FdTemp);
	protected FileDefList m_fdTemp;
	public FileDefList getFdTemp() { DebugContext dc = m_dcGetFdTemp; dc.entry(); FileDefList value = m_fdTemp; dc.exit(value); return value; }
	/**
	 * A new list inherits the current job variable resolver, so paths written with "{...}"
	 * variables still resolve. Null is accepted and stored as is.
	 */
	public void setFdTemp(FileDefList value) throws ParmException { DebugContext dc = m_dcSetFdTemp; dc.entry(); if (dc.isEnabled(5)) dc.log(5, "value = " + value); m_fdTemp = value; if (m_fdTemp != null) m_fdTemp.setPoJobVarResolver(getPoJobVarResolver()); dc.exit(); }


	//=====================================================
	// ParmHandler overrides
	//=====================================================

	public Object getParmByName(String name)
	{
		Object value = null;

		//if intrinsic property, set value
		if      (name.equalsIgnoreCase("streamedOutput")) value = m_streamedOutput.getValueAsString();
		else if (name.equalsIgnoreCase("bufferSize")) value = m_bufferSize.getValueAsString();

		//if unknown property, go to base class
		if (value == null) value = super.getParmByName(name);
		return value;
	}


	/**
	 * Covers only the two scalar properties. Any other name returns null and is not passed to the
	 * base class.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String value = null;

		//if intrinsic property, set value
		if      (name.equalsIgnoreCase("streamedOutput")) value = m_streamedOutput.getUnresolvedValue();
		else if (name.equalsIgnoreCase("bufferSize")) value = m_bufferSize.getUnresolvedValue();

		return value;
	}


	static public final StreamedOutputOptionsParmInfo PARM_INFO = new StreamedOutputOptionsParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;

		//if intrinsic property, set value
		if      (name.equalsIgnoreCase("streamedOutput")) info = PROPERTY_INFO_StreamedOutput;
		else if (name.equalsIgnoreCase("bufferSize")) info = PROPERTY_INFO_BufferSize;
		else if (name.equalsIgnoreCase("fdTemp")) info = PROPERTY_INFO_FdTemp;

		//if unknown property, go to base class
		if (info == null) info = super.getParmInfoByName(name);
		return info;
	}


	public boolean isStandardStyle()
	{
		return true;
	}


	/**
	 * A null FdTemp lets the lookup fall through to the base class.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler value = null;

		//if intrinsic property, set value
		if (name.equalsIgnoreCase("fdTemp")) value = m_fdTemp;

		//if unknown property, go to base class
		if (value == null) value = super.getParmObjectByName(name);
		return value;
	}


	public void applyParmObjectByName(String name, ParmHandler handler) throws ParmException
	{

		//if intrinsic property, set value
		if (name.equalsIgnoreCase("fdTemp")) { setFdTemp((FileDefList)handler); }

		//if unknown property, go to base class
		else super.applyParmObjectByName(name, handler);
	}


	/**
	 * Returns the default node name suitable for use when writing this class'
	 * parameters to XML.  This default node name should match the parameter namespace
	 * name of this parameter object's metadata.  For example, default node name
	 * for PdfSecurityOptionsParm would be "PdfSecurityOptions".
	 * @return The default node name suitable for use when writing this class'
	 * parameters to XML.
	 */
	public String getParmDefaultNode()
	{
		return "StreamedOutputOptions";
	}

	/**
	 * Passes the resolver on to FdTemp as well as the base class; this assumes m_fdTemp is not
	 * null.
	 */
	public void setPoJobVarResolver(JobVarResolver value)
	{
		super.setPoJobVarResolver(value);
		m_fdTemp.setPoJobVarResolver(value);
	}

}
