package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [FeatureNotLicensed(LicenseAuthenticator)]<br>
 * Argument: featureID
 *
 * <p>
 * ID: FeatureNotLicensed(LicenseAuthenticator)
 * </p>
 * <i>ERROR</i>
 */

public class FeatureNotLicensedMessage 
	extends BaseMessage
{
	/**
	 * NAME and PART_OF together make up ID, so a rename of either must be mirrored in the ID
	 * string.
	 */
	public static final String NAME     = "FeatureNotLicensed";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "FeatureNotLicensed(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.ERROR;

	private final String featureId;
	private static String[] ARG_NAMES = new String[] {"featureID"};
	private String shortMessage = null;
	
	/**
	 * A null featureId is accepted; it later shows as the text "null" in formatArg and the short
	 * message.
	 */
	public FeatureNotLicensedMessage(String _featureId)
	{
		featureId = _featureId;
	}

	public final String getFeatureID()
	{
		return this.featureId;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// String.valueOf turns a null featureId into "null", so this case never yields null.
			case 0 : o = String.valueOf(featureId);
			break;
			// Only index 0 is valid, matching the single entry in ARG_NAMES.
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
		// Indexes outside 0..getArgCount()-1 throw ArrayIndexOutOfBoundsException.
		return ARG_NAMES[k];
	}
	//function for formatting the message
	@Override
	public final String formatShortMessage()
	{
		// Built once and cached; later calls return the same string since featureId is final.
		if( shortMessage == null )
		{
			shortMessage = ID +
				", featureID=" +
				String.valueOf(featureId); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		// Rebuilt on every call, so a change of resource text or locale shows up on the next call.
		m_localizedMessage = format(featureId);
		return m_localizedMessage;
	}
	/**
	 * Argument {0} of the resource text receives featureId; a null is printed by MessageFormat as
	 * "null".
	 */
	public static String format(String featureId)
	{
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getFeatureNotLicensedText(), 
			new Object[] {
							 featureId
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getFeatureNotLicensedHelp();
	}
}
