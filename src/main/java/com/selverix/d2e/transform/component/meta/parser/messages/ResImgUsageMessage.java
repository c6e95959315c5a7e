/*
 * Holds one summary-level report of how a resource was used: its name, how many times it occurred,
 * the first and last page it was seen on, and its source. The values are offered three ways.
 * formatArg and getArgName give access by position, formatShortMessage returns a cached key=value
 * line, and formatLocalizedMessage rebuilds localized text from the resource pattern on every
 * call. isEnabledFor lets a caller skip building any text when summary output for this ID is off.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * The resource usage message.
 */
public class ResImgUsageMessage extends com.selverix.framework.util.message.BaseMessage
{
	public static final String NAME = "ResImgUsage";
	public static final String PART_OF = "MetaParser";
	/**
	 * Evaluates to "ResImgUsage(MetaParser)", which is the logger key and the start of the short
	 * message.
	 */
	public static final String ID = NAME + "(" + PART_OF + ")";
	public static final Severity SEVERITY = Severity.SUMMARY;
	private final String resourceName;
	private final int count;
	private final int firstPage;
	private final int lastPage;
	private final String source;
	/**
	 * The order matches the case numbers in formatArg, so getArgName(i) names the value that
	 * formatArg(i) returns.
	 */
	private static String[] ARG_NAMES = {"resourceName","count","firstPage","lastPage","source"}; 
	private String cachedShortMessage = null;

	/**
	 * Class Constructor
	 * 
	 * @param resourceName - the name of resource
	 * @param count - frequency count of usage in source file
	 * @param firstPage - 1st page where was found
	 * @param lastPage - last page where was found
	 * @param source - source file 
	 */
	public ResImgUsageMessage (String resourceName, int count, int firstPage, int lastPage, String source)
	{
		this.resourceName = resourceName;
		this.count = count;
		this.firstPage = firstPage;
		this.lastPage = lastPage;
		this.source = source;
	}

	public final String getResourceName()
	{
		return resourceName;
	}

	public final int getCount()
	{
		return count;
	}

	public final int getFirstPage()
	{
		return firstPage;
	}

	public final int getLastPage()
	{
		return lastPage;
	}
	
	public final String getSource()
	{
		return source;
	}

	/**
	 * String.valueOf turns a null name or source into "null". An index outside 0..4 throws, with
	 * the index as the message.
	 */
	public final String formatArg (int index)
	{
		String arg = null;
		switch (index)
		{
			case 0:
				arg = String.valueOf(resourceName);
				break;
			case 1:
				arg = String.valueOf(count);
				break;
			case 2:
				arg = String.valueOf(firstPage);
				break;
			case 3:
				arg = String.valueOf(lastPage);
				break;
			case 4:
				arg = String.valueOf(source);
				break;
			default:
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return(arg);
	}

	public final int getArgCount ()
	{
		return ARG_NAMES.length;
	}

	@Override
	public final String getId()
	{
		return ID;
	}

	@Override
	public final Severity getSeverity()
	{
		return SEVERITY;
	}

	@Override
	public final boolean isEnabledFor (ISelverixLogger logger)
	{
		return logger.isSummaryEnabled(ID);
	}

	public final String getName()
	{
		return NAME;
	}

	public final String getPartOf()
	{
		return PART_OF;
	}
	
	public final String getArgName (int index)
	{
		return ARG_NAMES[index];
	}

	@Override
	public final String formatShortMessage ()
	{
		// Built once and then reused, and it stays valid because every field is final. For
		// example, logo, 3, 1, 4, doc1 gives "ResImgUsage(MetaParser), resourceName=logo, count=3,
		// firstPage=1, lastPage=4, source=doc1".
		if( cachedShortMessage==null )
			cachedShortMessage = ID + ", " +
					"resourceName=" + String.valueOf(resourceName) + ", " +
					"count=" + String.valueOf(count) + ", " +
					"firstPage=" + String.valueOf(firstPage) + ", " +
					"lastPage=" + String.valueOf(lastPage) + ", " +
					"source=" + String.valueOf(source);
		return cachedShortMessage;
	}

	@Override
	public final String formatLocalizedMessage ()
	{
		m_localizedMessage = format(resourceName, count, firstPage, lastPage, source);
		return m_localizedMessage;
	}

	/**
	 * The parameters firstPage and lastPage take, in that order, slots {2} and
	 * {3}.
	 */
	public static String format (String resourceName, int count, int firstPage, int lastPage, String source)
	{
		String pattern = MetaParserMessageResources.getResImgUsageText();
		java.text.MessageFormat formatter = new java.text.MessageFormat(pattern);
		// The ints are passed as strings so they print exactly as they are. Passed as Integers,
		// MessageFormat would apply locale number formatting, so 1234 would read 1,234 in an
		// English locale.
		return formatter.format(new Object[] {resourceName, String.valueOf(count), String.valueOf(firstPage), 
											  String.valueOf(lastPage), source });
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return( MetaParserMessageResources.getResImgUsageHelp() );
	}
}
