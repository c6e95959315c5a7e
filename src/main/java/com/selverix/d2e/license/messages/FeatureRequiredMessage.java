package com.selverix.d2e.license.messages;

import com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * [FeatureRequired(LicenseAuthenticator)]<br>
 * Arguments: componentName, details
 *
 * <p>
 * ID: FeatureRequired(LicenseAuthenticator)
 * </p>
 * <i>ERROR</i>
 */

public class FeatureRequiredMessage 
	extends BaseMessage
{
	/**
	 * ID is NAME followed by PART_OF in parentheses; keep the three in step.
	 */
	public static final String NAME     = "FeatureRequired";
	public static final String PART_OF  = "LicenseAuthenticator";
	public static final String ID       = 
                           "FeatureRequired(LicenseAuthenticator)";
	public static final Severity SEVERITY = Severity.ERROR;

	private final String componentName;
	private final String details;
	private static String[] ARG_NAMES = new String[] {"componentName", "details"};
	private String shortMessage = null;
	
	/**
	 * Either argument may be null; it is rendered as "null" in the formatted output.
	 */
	public FeatureRequiredMessage(String _componentName, String _details)
	{
		componentName = _componentName;
		details = _details;
	}

	public final String getComponentName()
	{
		return this.componentName;
	}
	public final String getDetails()
	{
		return this.details;
	}
	//function for extracting the message argument as a string
	public final String formatArg(int i)
	{
		Object o = null;
		switch (i) 
		{
			// The case order must follow ARG_NAMES: 0 is componentName, 1 is details.
			case 0 : o = String.valueOf(componentName);
			break;
			case 1 : o = String.valueOf(details);
			break;
			// Any index other than 0 or 1 throws, for example formatArg(2).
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
		// Same range as formatArg; out of range raises ArrayIndexOutOfBoundsException.
		return ARG_NAMES[k];
	}
	//function for formatting the message
	@Override
	public final String formatShortMessage()
	{
		// Cached after the first call; both fields are final, so the cached text never goes stale.
		if( shortMessage == null )
		{
			// For example, "FeatureRequired(LicenseAuthenticator), componentName=X, details=Y".
			shortMessage = ID +
				", componentName=" +
				String.valueOf(componentName) +
				", " +
				"details=" +
				String.valueOf(details); 
		}
		return shortMessage;
	}
	//function for formatting message
	@Override
	public final String formatLocalizedMessage()
	{
		// Not cached, unlike the short message, so the resource text is looked up again each time.
		m_localizedMessage = format(componentName, details);
		return m_localizedMessage;
	}
	/**
	 * componentName fills {0} and details fills {1} of the resource pattern.
	 */
	public static String format(String componentName, String details)
	{
		return MessageFormat.format(
			LicenseAuthenticatorMessageResources.getFeatureRequiredText(), 
			new Object[] {
							 componentName, details
						 });
	}
	//function for returning localized help info
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	public static final String getHelp()
	{
		return LicenseAuthenticatorMessageResources.getFeatureRequiredHelp();
	}
}
