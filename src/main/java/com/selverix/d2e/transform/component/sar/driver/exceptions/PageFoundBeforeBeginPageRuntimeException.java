/*
 * Exception naming the record number at which a page was met before a begin-page record in the SAR
 * driver. Its one argument is exposed through the framework's indexed accessors. The short message
 * is a fixed "ID, recNum=n" line, built on first use and then reused. The localized message is
 * rebuilt from the resource pattern each time and stored in the inherited m_localizedMessage
 * field.
 */
package com.selverix.d2e.transform.component.sar.driver.exceptions;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseRuntimeException;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PageFoundBeforeBeginPageRuntimeException
	extends BaseRuntimeException
{
	public static final String NAME = "PageFoundBeforeBeginPage";
	public static final String PART_OF = "SarDriver";
	public static final String ID = "PageFoundBeforeBeginPage(SarDriver)";
	public static final Severity SEVERITY = Severity.EXCEPTION;
	private final int m_recNum;
	/**
	 * Its length sets getArgCount to 1, so index 0 (the record number) is the only valid argument
	 * index.
	 */
	private static String[] ARG_NAMES = { "argName" };
	private String m_shortMessageResult = null;

	public PageFoundBeforeBeginPageRuntimeException(int recNum)
	{
		m_recNum = recNum;
	}

	public PageFoundBeforeBeginPageRuntimeException(int recNum,
		Throwable cause)
	{
		super(cause);
		m_recNum = recNum;
	}

	public final int getRecNum()
	{
		return m_recNum;
	}

	public final String formatArg(int index)
	{
		String result = null;
		switch (index)
		{
			case 0 :
				result = String.valueOf(m_recNum);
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
			// The cached text cannot go stale because m_recNum is final: record 12 gives
			// "PageFoundBeforeBeginPage(SarDriver), recNum=12".
			m_shortMessageResult = ID + ", " + "recNum=" + String.valueOf(m_recNum);
		}
		return m_shortMessageResult;
	}

	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(m_recNum);
		return m_localizedMessage;
	}

	public static String format(int recNum)
	{
		// Converting to String first keeps MessageFormat from applying locale grouping to large
		// record numbers.
		return MessageFormat.format(SarDriverMessageResources.getLocalizedPageFoundBeforeBeginPageMessageText(), String.valueOf(recNum));
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return SarDriverMessageResources.getLocalizedPageFoundBeforeBeginPageMessageHelp();
	}
}
