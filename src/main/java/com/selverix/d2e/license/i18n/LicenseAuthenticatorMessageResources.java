/*
 * Supplies the default English templates and help texts for the license messages as a
 * ResourceBundle. A static block loads every text and help string into one shared Properties table
 * under public keys, and getKeys and handleGetObject answer ResourceBundle lookups from that
 * table. A static ResourceBundleWrapper, created for this class's own bundle name and class
 * loader, resolves the bundle that the static getXxxText and getXxxHelp accessors use. Those
 * accessors cast the bundle to ILicenseAuthenticatorRetriever and call its matching default
 * method.
 */
package com.selverix.d2e.license.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Implementation of ResourceBundle which supports locale specific String retrieval.
 */
public class LicenseAuthenticatorMessageResources extends ResourceBundle implements ILicenseAuthenticatorRetriever 
{
    /**
     * Created during class initialisation from this class's fully qualified name and class loader,
     * so the wrapper's getBundle resolves within this bundle family. It is declared before
     * messageProperties, so it is initialised first.
     */
    private static final ResourceBundleWrapper bundleWrapper =
        ResourceBundleWrapper.getBundleWrapper(
                "com.selverix.d2e.license.i18n.LicenseAuthenticatorMessageResources",
                LicenseAuthenticatorMessageResources.class.getClassLoader() );

    /**
     * One table shared by all instances. It is filled once in the static block, and no method here
     * changes it afterwards.
     */
    private static final Properties messageProperties;

    /**
     * The key constants are public so other code can look texts up by key through the bundle. Each
     * key is the message class name followed by _text or _help.
     */
    public static final String LICENSE_CORRUPT_TEXT_KEY = "LicenseCorruptMessage_text";
    public static final String LICENSE_CORRUPT_HELP_KEY = "LicenseCorruptMessage_help";
    /**
     * One placeholder, {0}, receives the license file name passed to the LicenseCorrupt methods.
     */
    private static final String LICENSE_CORRUPT_TEXT =
        "License file {0} is missing or corrupt";
    private static final String LICENSE_CORRUPT_HELP =
        "Indicates that the license file failed to load for some reason.  Could be physically missing or corrpted because fields have been modified or removed.";

    public static final String LICENSE_WILL_EXPIRE_TEXT_KEY = "LicenseWillExpireMessage_text";
    public static final String LICENSE_WILL_EXPIRE_HELP_KEY = "LicenseWillExpireMessage_help";
    /**
     * {0} receives the daysRemaining count given to the LicenseWillExpire methods.
     */
    private static final String LICENSE_WILL_EXPIRE_TEXT =
        "License will Expire in {0} days.";
    private static final String LICENSE_WILL_EXPIRE_HELP =
        "Warns the user that the license will expire xxx days before.";

    public static final String LICENSE_EXPIRED_TEXT_KEY = "LicenseExpiredMessage_text";
    public static final String LICENSE_EXPIRED_HELP_KEY = "LicenseExpiredMessage_help";
    /**
     * Has no placeholders, which fits LicenseExpiredMessage being constructed without arguments.
     */
    private static final String LICENSE_EXPIRED_TEXT =
        "Your license has expired, application can not continue.";
    private static final String LICENSE_EXPIRED_HELP =
        "The License has expired, customer must obtain a new license.";

    public static final String FEATURE_NOT_LICENSED_TEXT_KEY = "FeatureNotLicensedMessage_text";
    public static final String FEATURE_NOT_LICENSED_HELP_KEY = "FeatureNotLicensedMessage_help";
    private static final String FEATURE_NOT_LICENSED_TEXT =
        "A valid license is required to use the component {0}";
    private static final String FEATURE_NOT_LICENSED_HELP =
        "Notifies the user that a feature was encouterd that is not licensed";

    public static final String FEATURE_REQUIRED_TEXT_KEY = "FeatureRequiredMessage_text";
    public static final String FEATURE_REQUIRED_HELP_KEY = "FeatureRequiredMessage_help";
    /**
     * Two placeholders: {0} takes the component and {1} takes the details, the same order the
     * FeatureRequired issue and format methods use.
     */
    private static final String FEATURE_REQUIRED_TEXT =
        "The component {0} is required to run the requested job. This feature is either missing or unlicensed. Details: {1}";
    private static final String FEATURE_REQUIRED_HELP =
        "There was an error loading a component. Either the component definition, the main class or the parm class was missing.";

    public static final String SOFTWARE_LICENSED_TEXT_KEY = "SoftwareLicensedMessage_text";
    public static final String SOFTWARE_LICENSED_HELP_KEY = "SoftwareLicensedMessage_help";
    private static final String SOFTWARE_LICENSED_TEXT =
        "Software Licensed to {0}";
    private static final String SOFTWARE_LICENSED_HELP =
        "provides notification that the initial phase of the License authenticator passed.  The license appears to be valid at the time.";

    public static final String INVALID_HOST_TEXT_KEY = "InvalidHostMessage_text";
    public static final String INVALID_HOST_HELP_KEY = "InvalidHostMessage_help";
    /**
     * {0} takes the licensed hosts and {1} the current host, matching the argument order of the
     * InvalidHost methods.
     */
    private static final String INVALID_HOST_TEXT =
        "Application can only be run on the following hosts: {0}. The current host is {1}";
    private static final String INVALID_HOST_HELP =
        "Issued when the current host name does not match the host specified in the license file";

    public static final String INVALID_PLATFORM_TEXT_KEY = "InvalidPlatformMessage_text";
    public static final String INVALID_PLATFORM_HELP_KEY = "InvalidPlatformMessage_help";
    /**
     * Uses the same two-slot layout as the host text, with the licensed platforms first and the
     * current one second.
     */
    private static final String INVALID_PLATFORM_TEXT =
        "Application can only run on the following platforms: {0}. The current platform is {1}";
    private static final String INVALID_PLATFORM_HELP =
        "Message raised when the platfrom is invalid";

    /**
     * Stores sixteen entries, a text and a help string for each of the eight message kinds. A new
     * message must be added here as well, otherwise handleGetObject returns null for its keys and
     * ResourceBundle.getString throws MissingResourceException unless a parent bundle supplies
     * them.
     */
    static
    {
        Properties properties = new Properties();
        properties.setProperty( LICENSE_CORRUPT_TEXT_KEY, LICENSE_CORRUPT_TEXT);
        properties.setProperty( LICENSE_CORRUPT_HELP_KEY, LICENSE_CORRUPT_HELP);
        properties.setProperty( LICENSE_WILL_EXPIRE_TEXT_KEY, LICENSE_WILL_EXPIRE_TEXT);
        properties.setProperty( LICENSE_WILL_EXPIRE_HELP_KEY, LICENSE_WILL_EXPIRE_HELP);
        properties.setProperty( LICENSE_EXPIRED_TEXT_KEY, LICENSE_EXPIRED_TEXT);
        properties.setProperty( LICENSE_EXPIRED_HELP_KEY, LICENSE_EXPIRED_HELP);
        properties.setProperty( FEATURE_NOT_LICENSED_TEXT_KEY, FEATURE_NOT_LICENSED_TEXT);
        properties.setProperty( FEATURE_NOT_LICENSED_HELP_KEY, FEATURE_NOT_LICENSED_HELP);
        properties.setProperty( FEATURE_REQUIRED_TEXT_KEY, FEATURE_REQUIRED_TEXT);
        properties.setProperty( FEATURE_REQUIRED_HELP_KEY, FEATURE_REQUIRED_HELP);
        properties.setProperty( SOFTWARE_LICENSED_TEXT_KEY, SOFTWARE_LICENSED_TEXT);
        properties.setProperty( SOFTWARE_LICENSED_HELP_KEY, SOFTWARE_LICENSED_HELP);
        properties.setProperty( INVALID_HOST_TEXT_KEY, INVALID_HOST_TEXT);
        properties.setProperty( INVALID_HOST_HELP_KEY, INVALID_HOST_HELP);
        properties.setProperty( INVALID_PLATFORM_TEXT_KEY, INVALID_PLATFORM_TEXT);
        properties.setProperty( INVALID_PLATFORM_HELP_KEY, INVALID_PLATFORM_HELP);
        // The field is assigned only after every entry has been set, so it never refers to a
        // partly filled table.
        messageProperties = properties;
    }

    /**
     * Exposes the same wrapper that the static getters below resolve their bundle through.
     */
    public static ResourceBundleWrapper getBundleWrapper()
    {
        return bundleWrapper;
    }

    /**
     * Enumerates only the sixteen keys in the static table; keys from any parent bundle are not
     * merged in here.
     */
    @Override
    public Enumeration getKeys()
    {
        return LicenseAuthenticatorMessageResources.messageProperties.propertyNames();
    }

    /**
     * Properties.getProperty returns null for an unknown key, which ResourceBundle treats as
     * missing and then looks up in the parent chain.
     */
    @Override
    public Object handleGetObject( String key )
    {
        return LicenseAuthenticatorMessageResources.messageProperties.getProperty( key );
    }

    /**
     * Resolves the current bundle through the wrapper and reads the text through the retriever
     * interface. If that bundle does not implement ILicenseAuthenticatorRetriever, the cast throws
     * ClassCastException.
     */
    public static String getLicenseCorruptText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultLicenseCorruptText();
    }

    /**
     * Final, so a bundle of this class or any subclass returns this constant rather than its own
     * property value. The static getter therefore yields this English text whenever the wrapper
     * resolves to such a bundle.
     */
    public final String defaultLicenseCorruptText()
    {
        return LICENSE_CORRUPT_TEXT;
    }

    /**
     * Follows the same cast-and-call path as getLicenseCorruptText, but for the help string.
     */
    public static String getLicenseCorruptHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultLicenseCorruptHelp();
    }

    public final String defaultLicenseCorruptHelp()
    {
        return LICENSE_CORRUPT_HELP;
    }

    public static String getLicenseWillExpireText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultLicenseWillExpireText();
    }

    public final String defaultLicenseWillExpireText()
    {
        return LICENSE_WILL_EXPIRE_TEXT;
    }

    public static String getLicenseWillExpireHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultLicenseWillExpireHelp();
    }

    public final String defaultLicenseWillExpireHelp()
    {
        return LICENSE_WILL_EXPIRE_HELP;
    }

    /**
     * Like the other getters, it fetches the bundle from the wrapper on every call rather than
     * caching it in this class.
     */
    public static String getLicenseExpiredText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultLicenseExpiredText();
    }

    public final String defaultLicenseExpiredText()
    {
        return LICENSE_EXPIRED_TEXT;
    }

    public static String getLicenseExpiredHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultLicenseExpiredHelp();
    }

    public final String defaultLicenseExpiredHelp()
    {
        return LICENSE_EXPIRED_HELP;
    }

    public static String getFeatureNotLicensedText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultFeatureNotLicensedText();
    }

    public final String defaultFeatureNotLicensedText()
    {
        return FEATURE_NOT_LICENSED_TEXT;
    }

    public static String getFeatureNotLicensedHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultFeatureNotLicensedHelp();
    }

    public final String defaultFeatureNotLicensedHelp()
    {
        return FEATURE_NOT_LICENSED_HELP;
    }

    /**
     * Returns the template with both {0} and {1} still unfilled; filling them is left to the
     * caller.
     */
    public static String getFeatureRequiredText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultFeatureRequiredText();
    }

    public final String defaultFeatureRequiredText()
    {
        return FEATURE_REQUIRED_TEXT;
    }

    public static String getFeatureRequiredHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultFeatureRequiredHelp();
    }

    public final String defaultFeatureRequiredHelp()
    {
        return FEATURE_REQUIRED_HELP;
    }

    public static String getSoftwareLicensedText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultSoftwareLicensedText();
    }

    public final String defaultSoftwareLicensedText()
    {
        return SOFTWARE_LICENSED_TEXT;
    }

    public static String getSoftwareLicensedHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultSoftwareLicensedHelp();
    }

    public final String defaultSoftwareLicensedHelp()
    {
        return SOFTWARE_LICENSED_HELP;
    }

    /**
     * Returns the raw two-placeholder host template through the retriever interface.
     */
    public static String getInvalidHostText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultInvalidHostText();
    }

    public final String defaultInvalidHostText()
    {
        return INVALID_HOST_TEXT;
    }

    public static String getInvalidHostHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultInvalidHostHelp();
    }

    public final String defaultInvalidHostHelp()
    {
        return INVALID_HOST_HELP;
    }

    public static String getInvalidPlatformText()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultInvalidPlatformText();
    }

    public final String defaultInvalidPlatformText()
    {
        return INVALID_PLATFORM_TEXT;
    }

    /**
     * This is the last text and help accessor pair, and it follows the same shape as the seven
     * pairs above it.
     */
    public static String getInvalidPlatformHelp()
    {
        return ((ILicenseAuthenticatorRetriever)LicenseAuthenticatorMessageResources.bundleWrapper.getBundle()).defaultInvalidPlatformHelp();
    }

    /**
     * Final like the other default methods, so subclasses cannot substitute a different help text
     * through this path.
     */
    public final String defaultInvalidPlatformHelp()
    {
        return INVALID_PLATFORM_HELP;
    }

}
