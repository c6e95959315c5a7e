/*
 * Exception naming a file whose stream could not be created in the SAR driver, with an optional
 * cause passed to the base class. The file name is the single indexed argument. It feeds a cached,
 * non-localized short message and a localized message filled from SarDriverMessageResources.
 * formatLocalizedMessage overwrites the inherited m_localizedMessage field on each call.
 */
package com.selverix.d2e.transform.component.sar.driver.exceptions;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseRuntimeException;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class StreamCreationRuntimeException extends BaseRuntimeException
{
	public static final String NAME = "StreamCreation";
	public static final String PART_OF = "SarDriver";
	public static final String ID = "StreamCreation(SarDriver)";
	public static final Severity SEVERITY = Severity.EXCEPTION;
	private final String m_filename;
	/**
	 * Length one, so formatArg and getArgName accept only index 0, the file name.
	 */
	private static String[] ARG_NAMES = { "argName" };
	private String m_shortMessageResult = null;

	public StreamCreationRuntimeException(String filename)
	{
		m_filename = filename;
	}

	public StreamCreationRuntimeException(String filename,
		Throwable cause)
	{
		super(cause);
		m_filename = filename;
	}

	public final String getFilename()
	{
		return m_filename;
	}

	public final String formatArg(int index)
	{
		String result = null;
		switch (index)
		{
			case 0 :
				result = String.valueOf(m_filename);
				break;
			default :
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return result;
	}

	public final int getArgCount()
	{
		return ARG_NAMES.length;
	}

	public final String getId()
	{
		return ID;
	}

	public final Severity getSeverity()
	{
		return SEVERITY;
	}

	public final String getName()
	{
		return NAME;
	}

	public final String getPartOf()
	{
		return PART_OF;
	}

	public final String getArgName(int index)
	{
		return ARG_NAMES[index];
	}

	public final String formatShortMessage()
	{
		if (m_shortMessageResult == null)
		{
			// Computed once; for "out.sar" it yields "StreamCreation(SarDriver),
			// filename=out.sar", and a null file name prints "null".
			m_shortMessageResult =
				ID + ", " + "filename=" + String.valueOf(m_filename);
		}
		return m_shortMessageResult;
	}

	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(m_filename);
		return m_localizedMessage;
	}

	public static String format(String filename)
	{
		// Unlike formatArg, the file name goes to MessageFormat as is rather than through
		// String.valueOf.
		return MessageFormat.format(SarDriverMessageResources.getLocalizedStreamCreationMessageText(), filename);
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return SarDriverMessageResources.getLocalizedStreamCreationMessageHelp();
	}
}
