package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [SoftwareLicensed(LicenseAuthenticator)]<br>
 * Argument: companyName
 *
 * <p>
 * ID: SoftwareLicensed(LicenseAuthenticator)
 * </p>
 * <i>INFO</i>
 */

public class SoftwareLicensedMessage 
	extends BaseMessage
{
	/**
	 * INFO severity; it is tested with isInfoEnabled.
	 */
	public static final String NAME     = "SoftwareLicensed";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "SoftwareLicensed(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.INFO;

	private final String companyName;
	private static String[] ARG_NAMES = new String[] {"companyName"};
	private String shortMessage = null;
	
	/**
	 * companyName may be null and then appears as "null".
	 */
	public SoftwareLicensedMessage(String _companyName)
	{
		companyName = _companyName;
	}

	public final String getCompanyName()
	{
		return this.companyName;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// Index 0 is the only argument, companyName.
			case 0 : o = String.valueOf(companyName);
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
		return lg.isInfoEnabled(ID);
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
			// For example, "SoftwareLicensed(LicenseAuthenticator), companyName=C".
			shortMessage = ID +
				", companyName=" +
				String.valueOf(companyName); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(companyName);
		return m_localizedMessage;
	}
	/**
	 * companyName fills {0} of the resource text.
	 */
	public static String format(String companyName)
	{
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getSoftwareLicensedText(), 
			new Object[] {
							 companyName
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getSoftwareLicensedHelp();
	}
}
