package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [LicenseWillExpire(LicenseAuthenticator)]<br>
 * Argument: daysRemaining
 *
 * <p>
 * ID: LicenseWillExpire(LicenseAuthenticator)
 * </p>
 * <i>WARNING</i>
 */

public class LicenseWillExpireMessage 
	extends BaseMessage
{
	/**
	 * WARNING, unlike the other license messages, so it is checked with isWarningEnabled.
	 */
	public static final String NAME     = "LicenseWillExpire";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "LicenseWillExpire(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.WARNING;

	private final int daysRemaining;
	private static String[] ARG_NAMES = new String[] {"daysRemaining"};
	private String shortMessage = null;
	
	/**
	 * No range check is made; zero or negative days are stored as given.
	 */
	public LicenseWillExpireMessage(int _daysRemaining)
	{
		daysRemaining = _daysRemaining;
	}

	public final int getDaysRemaining()
	{
		return this.daysRemaining;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// The int is converted to a string here, so the result is never null.
			case 0 : o = String.valueOf(daysRemaining);
			break;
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
		// The level check must match SEVERITY; a check at error level would hide this warning.
		return lg.isWarningEnabled(ID);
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
		if( shortMessage == null )
		{
			// For example, 5 days gives "LicenseWillExpire(LicenseAuthenticator),
			// daysRemaining=5".
			shortMessage = ID +
				", daysRemaining=" +
				String.valueOf(daysRemaining); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(daysRemaining);
		return m_localizedMessage;
	}
	public static String format(int daysRemaining)
	{
		// The value is passed as a string so MessageFormat prints plain digits with no locale
		// grouping; 1500 stays "1500", not "1,500".
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getLicenseWillExpireText(), 
			new Object[] {
							 String.valueOf(daysRemaining)
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getLicenseWillExpireHelp();
	}
}
