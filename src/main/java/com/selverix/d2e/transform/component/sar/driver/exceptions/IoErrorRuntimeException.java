/*
 * Exception recording the file name and record number of a failed I/O step in the SAR driver. The
 * framework reads it through indexed arguments (getArgCount, getArgName, formatArg). It offers two
 * message forms: a fixed, non-localized key=value line that is cached, and a localized line
 * rebuilt from SarDriverMessageResources on every call. The static format and getHelp also work
 * without an instance.
 */
package com.selverix.d2e.transform.component.sar.driver.exceptions;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseRuntimeException;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class IoErrorRuntimeException extends BaseRuntimeException
{
	public static final String NAME = "IoError";
	public static final String PART_OF = "SarDriver";
	public static final String ID = "IoError(SarDriver)";
	public static final Severity SEVERITY = Severity.EXCEPTION;
	private final String m_filename;
	private final int m_recnum;
	/**
	 * Only the array's length is read, by getArgCount, so valid indexes are 0 (file name) and 1
	 * (record number).
	 */
	private static String[] ARG_NAMES = { "argName", "argName" };
	private String m_shortMessageResult = null;

	public IoErrorRuntimeException(String filename, int recnum)
	{
		m_filename = filename;
		m_recnum = recnum;
	}

	public IoErrorRuntimeException(String filename, int recnum,
		Throwable cause)
	{
		super(cause);
		m_filename = filename;
		m_recnum = recnum;
	}

	public final String getFilename()
	{
		return m_filename;
	}

	public final int getRecnum()
	{
		return m_recnum;
	}

	public final String formatArg(int index)
	{
		String result;
		switch (index)
		{
			case 0 :
				result = String.valueOf(m_filename);
				break;
			case 1 :
				result = String.valueOf(m_recnum);
				break;
			default :
				// An index outside 0..1 throws with that index as the message; getArgName fails on
				// the array bounds instead.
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
			// Both fields are final, so the cached text stays valid: "a.sar" and 7 give
			// "IoError(SarDriver), filename=a.sar, recnum=7", and a null name prints "null".
			m_shortMessageResult =
				ID + ", " + "filename=" + String.valueOf(m_filename) + ", "
					+ "recnum=" + String.valueOf(m_recnum);
		}
		return m_shortMessageResult;
	}

	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(m_filename, m_recnum);
		return m_localizedMessage;
	}

	public static String format(String filename, int recnum)
	{
		// The record number is passed as a String, so MessageFormat inserts its digits as they are
		// (1234, not a locale-grouped "1,234").
		return MessageFormat.format(SarDriverMessageResources.getLocalizedIoErrorMessageText(), filename, String.valueOf(recnum));
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return SarDriverMessageResources.getLocalizedIoErrorMessageHelp();
	}
}
