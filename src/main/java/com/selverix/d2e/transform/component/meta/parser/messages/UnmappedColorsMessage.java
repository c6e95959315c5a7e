/*
 * Carries one info-level report that pairs a mfctColor value with a metaInkNames value, both
 * strings fixed at construction. formatArg and getArgName expose them at positions 0 and 1, and
 * formatShortMessage builds and caches a key=value line. formatLocalizedMessage fills slots {0}
 * and {1} of the localized pattern on each call. isEnabledFor asks the logger about info output
 * for this ID.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * The Unmapped Colors message.
 */
public class UnmappedColorsMessage extends com.selverix.framework.util.message.BaseMessage
{
	public static final String NAME = "UnmappedColors";
	public static final String PART_OF = "MetaParser";
	public static final String ID = NAME + "(" + PART_OF + ")";
	public static final Severity SEVERITY = Severity.INFO;
	private final String mfctColor;
	private final String metaInkNames;
	/**
	 * The order defines the positions: 0 is mfctColor and 1 is metaInkNames, matching formatArg.
	 */
	private static String[] ARG_NAMES = {"mfctColor", "metaInkNames"}; 
	private String cachedShortMessage = null;

	/**
	 * Class Constructor
	 * 
	 */
	public UnmappedColorsMessage (String mfctColor, String metaInkNames)
	{
		this.mfctColor = mfctColor;
		this.metaInkNames = metaInkNames;
	}

	public final String getMfctColor ()
	{
		return mfctColor;
	}

	public final String getMetaInkNames ()
	{
		return metaInkNames;
	}

	/**
	 * Null values come back as "null". Any index other than 0 or 1 throws
	 * IndexOutOfBoundsException, with the index as the message.
	 */
	public final String formatArg (int index)
	{
		String arg = null;
		switch (index)
		{
			case 0:
				arg = String.valueOf(mfctColor);
				break;
			case 1:
				arg = String.valueOf(metaInkNames);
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
		return logger.isInfoEnabled(ID);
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
		// Cached after the first call. With values a and b the line is
		// "UnmappedColors(MetaParser), mfctColor=a, metaInkNames=b".
		if( cachedShortMessage==null )
			cachedShortMessage = ID + ", " +
					"mfctColor=" + String.valueOf(mfctColor) + ", " +
					"metaInkNames=" + String.valueOf(metaInkNames);
		return cachedShortMessage;
	}

	@Override
	public final String formatLocalizedMessage ()
	{
		// Recomputed on each call and stored in the inherited m_localizedMessage.
		m_localizedMessage = format(mfctColor, metaInkNames);
		return m_localizedMessage;
	}

	public static String format (String mfctColor, String metaInkNames)
	{
		String pattern = MetaParserMessageResources.getUnmappedColorsText();
		// Throws IllegalArgumentException if the pattern is malformed, and uses the default
		// locale.
		java.text.MessageFormat formatter = new java.text.MessageFormat(pattern);
		return formatter.format(new Object[] {mfctColor, metaInkNames });
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return( MetaParserMessageResources.getUnmappedColorsHelp() );
	}
}
