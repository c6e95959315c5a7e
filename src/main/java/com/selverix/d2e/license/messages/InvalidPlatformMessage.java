package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [InvalidPlatform(LicenseAuthenticator)]<br>
 * Arguments: licensedPlatforms, currentPlatform
 *
 * <p>
 * ID: InvalidPlatform(LicenseAuthenticator)
 * </p>
 * <i>ERROR</i>
 */

public class InvalidPlatformMessage 
	extends BaseMessage
{
	/**
	 * Keep ID consistent with NAME and PART_OF, since loggers are asked about ID.
	 */
	public static final String NAME     = "InvalidPlatform";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "InvalidPlatform(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.ERROR;

	private final String licensedPlatforms;
	private final String currentPlatform;
	private static String[] ARG_NAMES = new String[] {"licensedPlatforms", "currentPlatform"};
	private String shortMessage = null;
	
	/**
	 * licensedPlatforms is kept as one string, not a list; no splitting happens here.
	 */
	public InvalidPlatformMessage(String _licensedPlatforms, String _currentPlatform)
	{
		licensedPlatforms = _licensedPlatforms;
		currentPlatform = _currentPlatform;
	}

	public final String getLicensedPlatforms()
	{
		return this.licensedPlatforms;
	}
	public final String getCurrentPlatform()
	{
		return this.currentPlatform;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// Index order 0 = licensedPlatforms, 1 = currentPlatform must match ARG_NAMES.
			case 0 : o = String.valueOf(licensedPlatforms);
			break;
			case 1 : o = String.valueOf(currentPlatform);
			break;
			// Indexes past 1, or negative ones, throw IndexOutOfBoundsException.
			default : throw new IndexOutOfBoundsException(String.valueOf(i));
		}
		return (o == null) ? null : (String)o;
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
		return ARG_NAMES[k];
	}
	//function for formatting the message
	@Override
	public final String formatShortMessage()
	{
		// Built on first use and reused afterwards.
		if( shortMessage == null )
		{
			// For example, "InvalidPlatform(LicenseAuthenticator), licensedPlatforms=P,
			// currentPlatform=Q".
			shortMessage = ID +
				", licensedPlatforms=" +
				String.valueOf(licensedPlatforms) +
				", " +
				"currentPlatform=" +
				String.valueOf(currentPlatform); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(licensedPlatforms, currentPlatform);
		return m_localizedMessage;
	}
	/**
	 * The resource text takes {0} for the licensed platforms and {1} for the current platform.
	 */
	public static String format(String licensedPlatforms, String currentPlatform)
	{
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getInvalidPlatformText(), 
			new Object[] {
							 licensedPlatforms, currentPlatform
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getInvalidPlatformHelp();
	}
}
