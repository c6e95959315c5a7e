package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [InvalidHost(LicenseAuthenticator)]<br>
 * Arguments: licensedIP, ipAddress
 *
 * <p>
 * ID: InvalidHost(LicenseAuthenticator)
 * </p>
 * <i>ERROR</i>
 */

public class InvalidHostMessage 
	extends BaseMessage
{
	/**
	 * ID must equal NAME plus "(" plus PART_OF plus ")".
	 */
	public static final String NAME     = "InvalidHost";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "InvalidHost(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.ERROR;

	private final String licensedIp;
	private final String ipAddress;
	private static String[] ARG_NAMES = new String[] {"licensedIP", "ipAddress"};
	private String shortMessage = null;
	
	/**
	 * The constructor checks neither address; null values print as "null".
	 */
	public InvalidHostMessage(String _licensedIp, String _ipAddress)
	{
		licensedIp = _licensedIp;
		ipAddress = _ipAddress;
	}

	public final String getLicensedIP()
	{
		return this.licensedIp;
	}
	public final String getIpAddress()
	{
		return this.ipAddress;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// Index 0 is licensedIp and index 1 is ipAddress, the same order as ARG_NAMES and
			// format.
			case 0 : o = String.valueOf(licensedIp);
			break;
			case 1 : o = String.valueOf(ipAddress);
			break;
			// Only 0 and 1 are valid; anything else throws with the bad index as the message.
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
		// Computed lazily and kept; the fields are final, so the result does not change.
		if( shortMessage == null )
		{
			// For example, "InvalidHost(LicenseAuthenticator), licensedIP=A, ipAddress=B".
			shortMessage = ID +
				", licensedIP=" +
				String.valueOf(licensedIp) +
				", " +
				"ipAddress=" +
				String.valueOf(ipAddress); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(licensedIp, ipAddress);
		return m_localizedMessage;
	}
	/**
	 * licensedIp becomes {0} and ipAddress becomes {1} in the resource pattern.
	 */
	public static String format(String licensedIp, String ipAddress)
	{
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getInvalidHostText(), 
			new Object[] {
							 licensedIp, ipAddress
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getInvalidHostHelp();
	}
}
