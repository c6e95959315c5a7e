package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * 
 * [LicenseExpired(LicenseAuthenticator)]<br>
 * No arguments.
 *
 * <p>
 * ID: LicenseExpired(LicenseAuthenticator)
 * </p>
 * <i>ERROR</i>
 */

public class LicenseExpiredMessage 
	extends BaseMessage
{
	/**
	 * This message carries no arguments; ID is the whole short message.
	 */
	public static final String NAME     = "LicenseExpired";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "LicenseExpired(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.ERROR;

	/**
	 * The array is empty, so getArgCount returns 0.
	 */
	private static String[] ARG_NAMES = new String[] {};
	private String shortMessage = null;
	
	public LicenseExpiredMessage()
	{
	}

	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		// Every index is invalid because the message has no arguments.
		throw new IndexOutOfBoundsException(String.valueOf(i));
	}
	//function to return number of the message arguments
	public final int getArgCount()
	{
		return ARG_NAMES.length;
	}
	//function for getting message ID
	@Override
	public final String getId()
	{
		return ID;
	}
	//function for getting message's severity
	@Override
	public final Severity getSeverity()
	{
		return SEVERITY;
	}
	//function to return true if the logger is enabled for this message
	@Override
	public final boolean isEnabledFor(ISelverixLogger lg)
	{
		return lg.isErrorEnabled(ID);
	}
	//function to return the message name
	public final String getName()
	{
		return NAME;
	}
	//function for returning the Component the message belongs to
	public final String getPartOf()
	{
		return PART_OF;
	}
	//function for returning the argument names
	public final String getArgName(int k)
	{
		// Always throws ArrayIndexOutOfBoundsException, since ARG_NAMES is empty.
		return ARG_NAMES[k];
	}
	//function for formatting the message
	@Override
	public final String formatShortMessage()
	{
		if( shortMessage == null )
		{
			// Without arguments the short form is just the ID.
			shortMessage = ID; 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format();
		return m_localizedMessage;
	}
	// no arguments, so the resource text is returned as is
	public static String format()
	{
		return LicenseAuthenticatorMessageResources.getLicenseExpiredText();
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getLicenseExpiredHelp();
	}
}
