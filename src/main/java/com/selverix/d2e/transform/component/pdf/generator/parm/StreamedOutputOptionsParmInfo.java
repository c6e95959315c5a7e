package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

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
public class StreamedOutputOptionsParmInfo implements IParmInfo
{
	/**
	 * Metadata name; getName() returns this full qualified name, not "StreamedOutputOptions".
	 */
	private static final String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptions";
	private static final String m_description = "Settings that facilitate the use of linearization in applications that interface with d2e Vision via the Java API .  Such applications often provide a subclass of java.io.OutputStream to the JobRecord class before submitting it to the JobManager for execution.  This is the output stream that the PdfGenerator will use to write the output PDF file to.  By default, the PdfGenerator requires that the output stream implement the com.selverix.d2e.io.ISeekable interface (see the Javadoc for details).  These options allow the API users to avoid having to implement this interface by enabling a buffering mechanism.";

	/**
	 * The order here is the order the properties are listed in.
	 */
	private final static PropertyInfo[] m_properties =
	{
		StreamedOutputOptionsParmHandler.PROPERTY_INFO_StreamedOutput,
		StreamedOutputOptionsParmHandler.PROPERTY_INFO_BufferSize,
		StreamedOutputOptionsParmHandler.PROPERTY_INFO_FdTemp
	};

	public StreamedOutputOptionsParmInfo()
	{
	}

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
