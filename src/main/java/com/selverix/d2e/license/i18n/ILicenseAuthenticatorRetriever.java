package com.selverix.d2e.license.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface ILicenseAuthenticatorRetriever
{
    /**
     * The methods come in Text/Help pairs, one pair per message. A new message needs both methods
     * in every implementing bundle.
     */
    String defaultLicenseCorruptText();
    String defaultLicenseCorruptHelp();
    String defaultLicenseWillExpireText();
    String defaultLicenseWillExpireHelp();
    String defaultLicenseExpiredText();
    String defaultLicenseExpiredHelp();
    String defaultFeatureNotLicensedText();
    String defaultFeatureNotLicensedHelp();
    String defaultFeatureRequiredText();
    String defaultFeatureRequiredHelp();
    String defaultSoftwareLicensedText();
    String defaultSoftwareLicensedHelp();
    String defaultInvalidHostText();
    String defaultInvalidHostHelp();
    String defaultInvalidPlatformText();
    String defaultInvalidPlatformHelp();
}
