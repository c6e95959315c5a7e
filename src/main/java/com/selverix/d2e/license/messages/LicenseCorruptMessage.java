package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [LicenseCorrupt(LicenseAuthenticator)]<br>
 * Argument: licenseFileName
 *
 * <p>
 * ID: LicenseCorrupt(LicenseAuthenticator)
 * </p>
 * <i>ERROR</i>
 */

public class LicenseCorruptMessage 
	extends BaseMessage
{
	/**
	 * ID repeats NAME and PART_OF; change them together.
	 */
	public static final String NAME     = "LicenseCorrupt";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "LicenseCorrupt(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.ERROR;

	private final String licenseFileName;
	private static String[] ARG_NAMES = new String[] {"licenseFileName"};
	private String shortMessage = null;
	
	/**
	 * A null file name is allowed and shown as "null".
	 */
	public LicenseCorruptMessage(String _licenseFileName)
	{
		licenseFileName = _licenseFileName;
	}

	public final String getLicenseFileName()
	{
		return this.licenseFileName;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// The only argument is index 0, the license file name.
			case 0 : o = String.valueOf(licenseFileName);
			break;
			// Any other index throws, because there is just one argument.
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
		if( shortMessage == null )
		{
			// For example, "LicenseCorrupt(LicenseAuthenticator), licenseFileName=F".
			shortMessage = ID +
				", licenseFileName=" +
				String.valueOf(licenseFileName); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		m_localizedMessage = format(licenseFileName);
		return m_localizedMessage;
	}
	/**
	 * The file name fills {0}; the pattern comes from the i18n resources on each call.
	 */
	public static String format(String licenseFileName)
	{
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getLicenseCorruptText(), 
			new Object[] {
							 licenseFileName
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getLicenseCorruptHelp();
	}
}
