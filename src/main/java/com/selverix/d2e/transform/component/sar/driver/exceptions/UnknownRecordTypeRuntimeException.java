/*
 * Exception reporting a record whose type the SAR driver does not recognize. It carries the type
 * as a hex string, the record number and the file. These three values are the indexed arguments 0,
 * 1 and 2, in the same order used by the short message and the localized pattern. The short
 * message is cached after first use. The localized one is rebuilt each call and stored in the
 * inherited m_localizedMessage.
 */
package com.selverix.d2e.transform.component.sar.driver.exceptions;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseRuntimeException;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnknownRecordTypeRuntimeException extends BaseRuntimeException
{
	public static final String NAME = "UnknownRecordType";
	public static final String PART_OF = "SarDriver";
	public static final String ID = "UnknownRecordType(SarDriver)";
	public static final Severity SEVERITY = Severity.EXCEPTION;
	private final String m_hexRecType;
	private final int m_recNum;
	private final String m_file;
	/**
	 * Only the length of three matters here; getArgCount returns it and getArgName indexes it
	 * directly.
	 */
	private static String[] ARG_NAMES =
		{ "argName", "argName", "argName" };
	private String m_shortMessageResult = null;

	public UnknownRecordTypeRuntimeException(String hexRecType, int recNum,
		String file)
	{
		m_hexRecType = hexRecType;
		m_recNum = recNum;
		m_file = file;
	}

	public UnknownRecordTypeRuntimeException(String hexRecType, int recNum,
		String file, Throwable cause)
	{
		super(cause);
		m_hexRecType = hexRecType;
		m_recNum = recNum;
		m_file = file;
	}

	public final String getHexRecType()
	{
		return m_hexRecType;
	}

	public final int getRecNum()
	{
		return m_recNum;
	}

	public final String getFile()
	{
		return m_file;
	}

	public final String formatArg(int index)
	{
		String result;
		switch (index)
		{
			case 0 :
				result = String.valueOf(m_hexRecType);
				break;
			case 1 :
				result = String.valueOf(m_recNum);
				break;
			case 2 :
				result = String.valueOf(m_file);
				break;
			default :
				// Any index other than 0, 1 or 2 ends here with the index as the exception
				// message.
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
			// Built once from final fields: type "5A", record 3 and file "in.sar" give
			// "UnknownRecordType(SarDriver), hexRecType=5A, recNum=3, file=in.sar".
			m_shortMessageResult =
				ID
					+ ", "
					+ "hexRecType="
					+ String.valueOf(m_hexRecType)
					+ ", "
					+ "recNum="
					+ String.valueOf(m_recNum)
					+ ", "
					+ "file="
					+ String.valueOf(m_file);
		}
		return m_shortMessageResult;
	}

	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(m_hexRecType, m_recNum, m_file);
		return m_localizedMessage;
	}

	public static String format(String hexRecType, int recNum, String file)
	{
		// The record number is converted to a String so it is inserted without locale grouping;
		// the type and file are passed unchanged, in argument order.
		return MessageFormat.format(SarDriverMessageResources.getLocalizedUnknownRecordTypeMessageText(), hexRecType, String.valueOf(recNum), file);
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return SarDriverMessageResources.getLocalizedUnknownRecordTypeMessageHelp();
	}
}
