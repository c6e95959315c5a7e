/*
 * Carries one error-level report holding a single value, errorType, which is fixed at
 * construction. It is exposed at position 0 through formatArg and getArgName, and as a cached
 * "UnexpectedRuntimeError(MetaParser), errorType=..." line. formatLocalizedMessage fills it into
 * the localized pattern on each call, and isEnabledFor checks error output for this ID.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * The Unexpected Runtime Error message.
 */
public class UnexpectedRuntimeErrorMessage extends com.selverix.framework.util.message.BaseMessage
{
	public static final String NAME = "UnexpectedRuntimeError";
	public static final String PART_OF = "MetaParser";
	public static final String ID = NAME + "(" + PART_OF + ")";
	public static final Severity SEVERITY = Severity.ERROR;
	private final String errorType;
	/**
	 * Has one entry, so getArgCount returns 1 and only index 0 is valid in formatArg and
	 * getArgName.
	 */
	private static String[] ARG_NAMES = {"errorType"}; 
	private String cachedShortMessage = null;

	/**
	 * Class Constructor
	 * 
	 */
	public UnexpectedRuntimeErrorMessage (String errorType)
	{
		this.errorType = errorType;
	}

	public final String getErrorType()
	{
		return errorType;
	}

	public final String formatArg (int index)
	{
		String arg = null;
		switch (index)
		{
			case 0:
				arg = String.valueOf(errorType);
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
		// Queries the error level, in step with SEVERITY being ERROR.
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
		return ARG_NAMES[index];
	}

	@Override
	public final String formatShortMessage ()
	{
		// Built once. For example, errorType NullPointerException yields
		// "UnexpectedRuntimeError(MetaParser), errorType=NullPointerException".
		if( cachedShortMessage==null )
			cachedShortMessage = ID + ", " +
					"errorType=" + String.valueOf(errorType);
		return cachedShortMessage;
	}

	@Override
	public final String formatLocalizedMessage ()
	{
		m_localizedMessage = format(errorType);
		return m_localizedMessage;
	}

	public static String format (String errorType)
	{
		String pattern = MetaParserMessageResources.getUnexpectedRuntimeErrorText();
		java.text.MessageFormat formatter = new java.text.MessageFormat(pattern);
		// errorType fills {0}, and a null value prints as "null". The pattern is parsed with the
		// default locale on every call.
		return formatter.format(new Object[] {errorType });
	}

	public final String getLocalizedHelp()
	{
		return getHelp();
	}

	public static final String getHelp()
	{
		return( MetaParserMessageResources.getUnexpectedRuntimeErrorHelp() );
	}
}
