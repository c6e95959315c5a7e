/*
 * Static helpers that report license-check outcomes through an ISelverixLogger, with one test,
 * issue and format group for each message kind. Each issue method first calls its test method,
 * which asks the logger whether a level is enabled for that message's id string, such as
 * "LicenseCorrupt(LicenseAuthenticator)". When the level is off, no message object is built. When
 * it is on, the matching class from the messages package is constructed, a non-null cause is
 * attached as the related exception, and the message goes to logger.log. The format methods skip
 * the logger entirely and return the text from the message class's static format.
 */
package com.selverix.d2e.license;

import com.selverix.d2e.license.messages.FeatureNotLicensedMessage;
import com.selverix.d2e.license.messages.FeatureRequiredMessage;
import com.selverix.d2e.license.messages.InvalidHostMessage;
import com.selverix.d2e.license.messages.InvalidPlatformMessage;
import com.selverix.d2e.license.messages.LicenseCorruptMessage;
import com.selverix.d2e.license.messages.LicenseExpiredMessage;
import com.selverix.d2e.license.messages.LicenseWillExpireMessage;
import com.selverix.d2e.license.messages.SoftwareLicensedMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Issues the messages of the com.selverix.d2e.license component
 */
public final class LicenseAuthenticatorMessages
{
	/**
	 * Asks the logger about error level for this id; when it answers false, issueLicenseCorrupt
	 * returns without building or logging anything.
	 */
	public static boolean testLicenseCorrupt(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isErrorEnabled("LicenseCorrupt(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	/**
	 * Delegates with a null cause, so the three-argument form attaches no related exception.
	 */
	public static void issueLicenseCorrupt(ISelverixLogger logger, String licenseFileName)
	{
		LicenseAuthenticatorMessages.issueLicenseCorrupt(logger, licenseFileName, null);
	}

	public static void issueLicenseCorrupt(ISelverixLogger logger, String licenseFileName, Throwable cause)
	{
		// Gating on the test method means a LicenseCorruptMessage is only constructed when it will
		// actually be logged.
		if (testLicenseCorrupt(logger))
		{
			LicenseCorruptMessage message = new LicenseCorruptMessage(licenseFileName);
			// The null check lets both overloads share this body, so only a real cause is ever
			// attached.
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	/**
	 * Needs no logger and ignores logging levels, so callers can get the text even when the
	 * message is disabled.
	 */
	public static String formatLicenseCorrupt(String licenseFileName)
	{
		String rc = LicenseCorruptMessage.format(licenseFileName);
		return rc;
	}

	/**
	 * Unlike the error-level checks around it, this one asks about warning level, so the expiry
	 * notice is enabled or disabled separately from them.
	 */
	public static boolean testLicenseWillExpire(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isWarningEnabled("LicenseWillExpire(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	public static void issueLicenseWillExpire(ISelverixLogger logger, int daysRemaining)
	{
		LicenseAuthenticatorMessages.issueLicenseWillExpire(logger, daysRemaining, null);
	}

	/**
	 * daysRemaining goes to the message unchecked, so zero or negative counts are not filtered
	 * here.
	 */
	public static void issueLicenseWillExpire(ISelverixLogger logger, int daysRemaining, Throwable cause)
	{
		if (testLicenseWillExpire(logger))
		{
			LicenseWillExpireMessage message = new LicenseWillExpireMessage(daysRemaining);
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	public static String formatLicenseWillExpire(int daysRemaining)
	{
		String rc = LicenseWillExpireMessage.format(daysRemaining);
		return rc;
	}

	public static boolean testLicenseExpired(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isErrorEnabled("LicenseExpired(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	/**
	 * Builds the message itself instead of delegating to the cause overload, and the message takes
	 * no arguments.
	 */
	public static void issueLicenseExpired(ISelverixLogger logger)
	{
		if (testLicenseExpired(logger))
		{
			LicenseExpiredMessage message = new LicenseExpiredMessage();
			logger.log(message);
		}
	}

	/**
	 * Unlike the other issue methods, this one sets the cause without a null check, so whatever is
	 * passed, null included, reaches setRelatedException.
	 */
	public static void issueLicenseExpired(ISelverixLogger logger, Throwable cause)
	{
		if (testLicenseExpired(logger))
		{
			LicenseExpiredMessage message = new LicenseExpiredMessage();
			message.setRelatedException(cause);
			logger.log(message);
		}
	}

	public static String formatLicenseExpired()
	{
		String rc = LicenseExpiredMessage.format();
		return rc;
	}

	public static boolean testFeatureNotLicensed(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isErrorEnabled("FeatureNotLicensed(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	public static void issueFeatureNotLicensed(ISelverixLogger logger, String featureId)
	{
		LicenseAuthenticatorMessages.issueFeatureNotLicensed(logger, featureId, null);
	}

	/**
	 * Same gate-construct-attach-log sequence as the other issue methods, keyed by the
	 * FeatureNotLicensed id.
	 */
	public static void issueFeatureNotLicensed(ISelverixLogger logger, String featureId, Throwable cause)
	{
		if (testFeatureNotLicensed(logger))
		{
			FeatureNotLicensedMessage message = new FeatureNotLicensedMessage(featureId);
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	/**
	 * The featureId string is handed straight to FeatureNotLicensedMessage.format without any
	 * check.
	 */
	public static String formatFeatureNotLicensed(String featureId)
	{
		String rc = FeatureNotLicensedMessage.format(featureId);
		return rc;
	}

	public static boolean testFeatureRequired(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isErrorEnabled("FeatureRequired(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	/**
	 * The argument order matches the FeatureRequiredMessage constructor: component first, then
	 * details.
	 */
	public static void issueFeatureRequired(ISelverixLogger logger, String component, String details)
	{
		LicenseAuthenticatorMessages.issueFeatureRequired(logger, component, details, null);
	}

	public static void issueFeatureRequired(ISelverixLogger logger, String component, String details, Throwable cause)
	{
		if (testFeatureRequired(logger))
		{
			FeatureRequiredMessage message = new FeatureRequiredMessage(component, details);
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	public static String formatFeatureRequired(String component, String details)
	{
		String rc = FeatureRequiredMessage.format(component, details);
		return rc;
	}

	/**
	 * This is the only check in the class that asks for info level rather than error or warning.
	 */
	public static boolean testSoftwareLicensed(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isInfoEnabled("SoftwareLicensed(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	public static void issueSoftwareLicensed(ISelverixLogger logger, String licensedTo)
	{
		LicenseAuthenticatorMessages.issueSoftwareLicensed(logger, licensedTo, null);
	}

	/**
	 * Logs the licensed notice only when info level is enabled for this id.
	 */
	public static void issueSoftwareLicensed(ISelverixLogger logger, String licensedTo, Throwable cause)
	{
		if (testSoftwareLicensed(logger))
		{
			SoftwareLicensedMessage message = new SoftwareLicensedMessage(licensedTo);
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	public static String formatSoftwareLicensed(String licensedTo)
	{
		String rc = SoftwareLicensedMessage.format(licensedTo);
		return rc;
	}

	public static boolean testInvalidHost(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isErrorEnabled("InvalidHost(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	/**
	 * Both host strings are passed through unchanged and in the given order, licensed first and
	 * then local.
	 */
	public static void issueInvalidHost(ISelverixLogger logger, String licensedHost, String localHost)
	{
		LicenseAuthenticatorMessages.issueInvalidHost(logger, licensedHost, localHost, null);
	}

	public static void issueInvalidHost(ISelverixLogger logger, String licensedHost, String localHost, Throwable cause)
	{
		if (testInvalidHost(logger))
		{
			InvalidHostMessage message = new InvalidHostMessage(licensedHost, localHost);
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	/**
	 * The text is built from the same two arguments in the same order as issueInvalidHost, without
	 * consulting the logger.
	 */
	public static String formatInvalidHost(String licensedHost, String localHost)
	{
		String rc = InvalidHostMessage.format(licensedHost, localHost);
		return rc;
	}

	public static boolean testInvalidPlatform(ISelverixLogger logger)
	{
		boolean rc = false;
		if (logger.isErrorEnabled("InvalidPlatform(LicenseAuthenticator)"))
		{
			rc = true;
		}
		return rc;
	}
	
	/**
	 * Delegates with a null cause. licensedOS and localOS keep their order all the way to
	 * InvalidPlatformMessage.
	 */
	public static void issueInvalidPlatform(ISelverixLogger logger, String licensedOS, String localOS)
	{
		LicenseAuthenticatorMessages.issueInvalidPlatform(logger, licensedOS, localOS, null);
	}

	public static void issueInvalidPlatform(ISelverixLogger logger, String licensedOS, String localOS, Throwable cause)
	{
		if (testInvalidPlatform(logger))
		{
			InvalidPlatformMessage message = new InvalidPlatformMessage(licensedOS, localOS);
			if (cause != null)
			{
				message.setRelatedException(cause);
			}
			logger.log(message);
		}
	}

	/**
	 * Formats the same text that issueInvalidPlatform would log, but never checks whether logging
	 * is enabled.
	 */
	public static String formatInvalidPlatform(String licensedOS, String localOS)
	{
		String rc = InvalidPlatformMessage.format(licensedOS, localOS);
		return rc;
	}

}// LicenseAuthenticatorMessages
