/*
 * Carries one error-level report naming a resource type, the extension found and the extension
 * required, all fixed at construction. Positions 0 to 2 in formatArg and getArgName follow that
 * order, and formatShortMessage builds and caches a key=value line. formatLocalizedMessage fills
 * slots {0} to {2} of the localized pattern afresh on each call. isEnabledFor asks the logger
 * about error output for this ID.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * The Unexpected File Extension message.
 */
public class WrongResourceExtensionMessage extends com.selverix.framework.util.message.BaseMessage
{
	public static final String NAME = "WrongResourceExtension";
	public static final String PART_OF = "MetaParser";
	/**
	 * Evaluates to "WrongResourceExtension(MetaParser)".
	 */
	public static final String ID = NAME + "(" + PART_OF + ")";
	public static final Severity SEVERITY = Severity.ERROR;
	private final String resourceType;
	private final String extensionFound;
	private final String extensionRequired;
	/**
	 * There are three names, so getArgCount returns 3, and position i names the value of
	 * formatArg(i).
	 */
	private static String[] ARG_NAMES = {"resourceType","extensionFound","extensionRequired"}; 
	private String cachedShortMessage = null;

	/**
	 * Class Constructor
	 * 
	 */
	public WrongResourceExtensionMessage (String resourceType, String extensionFound, String extensionRequired)
	{
		this.resourceType = resourceType;
		this.extensionFound = extensionFound;
		this.extensionRequired = extensionRequired;
	}

	public final String getResourceType()
	{
		return resourceType;
	}

	public final String getExtensionFound()
	{
		return extensionFound;
	}

	public final String getExtensionRequired()
	{
		return extensionRequired;
	}

	/**
	 * Null strings turn into "null". An index outside 0..2 throws, with the index as the message.
	 */
	public final String formatArg (int index)
	{
		String arg = null;
		switch (index)
		{
			case 0:
				arg = String.valueOf(resourceType);
				break;
			case 1:
				arg = String.valueOf(extensionFound);
				break;
			case 2:
				arg = String.valueOf(extensionRequired);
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
		// Error level, matching SEVERITY.
		return logger.isErrorEnabled(ID);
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
		// An out-of-range index surfaces as an ArrayIndexOutOfBoundsException from the array
		// access.
		return ARG_NAMES[index];
	}

	@Override
	public final String formatShortMessage ()
	{
		// Built once. For example, type T, found x and required y give
		// "WrongResourceExtension(MetaParser), resourceType=T, extensionFound=x,
		// extensionRequired=y".
		if( cachedShortMessage==null )
			cachedShortMessage = ID + ", " +
					"resourceType=" + String.valueOf(resourceType) + ", " +
					"extensionFound=" + String.valueOf(extensionFound) + ", " +
					"extensionRequired=" + String.valueOf(extensionRequired);
		return cachedShortMessage;
	}

	@Override
	public final String formatLocalizedMessage ()
	{
		// Not cached: the pattern is fetched and parsed again on every call.
		m_localizedMessage = format(resourceType, extensionFound, extensionRequired);
		return m_localizedMessage;
	}

	public static String format (String resourceType, String extensionFound, String extensionRequired)
	{
		String pattern = MetaParserMessageResources.getWrongResourceExtensionText();
		java.text.MessageFormat formatter = new java.text.MessageFormat(pattern);
		// A null argument prints as "null" in MessageFormat output.
		return formatter.format(new Object[] {resourceType, extensionFound, extensionRequired });
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return( MetaParserMessageResources.getWrongResourceExtensionHelp() );
	}
}
