package com.selverix.d2e.transform.component.pcl.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * PclParserMessageResources class.
 * Contains named access to the message text and help strings.
 */
public class PclParserMessageResources extends ResourceBundle implements IPclParserRetriever
	{
	//====================================================================================================
	// Class Fields
	//====================================================================================================
	/**
	 * Bundle wrapper looked up by the class name.
	 */
	private static final ResourceBundleWrapper bundleWrapper =
		ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.component.pcl.parser.i18n.PclParserMessageResources", PclParserMessageResources.class.getClassLoader());

	//====================================================================================================
	// Static Properties Instance
	//====================================================================================================
	/**
	 * The keys/values for this resource bundle.
	 */
	private static final Properties messageProperties = new Properties();

	//====================================================================================================
	// Constant String Keys
	//====================================================================================================
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String dumpFileErrorTextKey =
		"DumpFileErrorMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String dumpFileErrorHelpKey =
		"DumpFileErrorMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String unmappedSoftFontTextKey =
		"UnmappedSoftFontMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String unmappedSoftFontHelpKey =
		"UnmappedSoftFontMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String unmappedPcl5FontTextKey =
		"UnmappedPcl5FontMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String unmappedPcl5FontHelpKey =
		"UnmappedPcl5FontMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String unmappedPclXlFontTextKey =
		"UnmappedPclXlFontMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String unmappedPclXlFontHelpKey =
		"UnmappedPclXlFontMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String fontMappedTextKey =
		"FontMappedMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String fontMappedHelpKey =
		"FontMappedMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String uniqueFontsProcessedTextKey =
		"UniqueFontsProcessedMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String uniqueFontsProcessedHelpKey =
		"UniqueFontsProcessedMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String totalsForEachKindTextKey =
		"TotalsForEachKindOfFontsProcessedMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String totalsForEachKindHelpKey =
		"TotalsForEachKindOfFontsProcessedMessage_help";
	/**
	 * Constant key for the property holding the message text.
	 */
	public static final String totalMappedToOutputFontTextKey =
		"TotalMappedToOutputFontMessage_text";

	/**
	 * Constant key for the property holding the help text.
	 */
	public static final String totalMappedToOutputFontHelpKey =
		"TotalMappedToOutputFontMessage_help";

	//====================================================================================================
	// Constant String Values
	//====================================================================================================
	/**
	 * Default message text for DumpFileErrorMessage.
	 */
	private static final String dumpFileErrorTextValue =
		"Problem creating PclDumpFile, no dump file will be created: {0}";

	/**
	 * Default message help for DumpFileErrorMessage.
	 */
	private static final String dumpFileErrorHelpValue =
		"This message means an error has occured while opening the dump file output stream.";
	/**
	 * Default message text for UnmappedSoftFontMessage.
	 */
	private static final String unmappedSoftFontTextValue =
		"No font mapping matches for PCL {0} SoftFont {1}, mapping to default output font {2}";

	/**
	 * Default message help for UnmappedSoftFontMessage.
	 */
	private static final String unmappedSoftFontHelpValue =
		"This message occurs when a explicit font mapping cannot be found for the named input font.";
	/**
	 * Default message text for UnmappedPcl5FontMessage.
	 */
	private static final String unmappedPcl5FontTextValue =
		"No font mapping matches for PCL-5 font {0}, mapping to default output font {1}";

	/**
	 * Default message help for UnmappedPcl5FontMessage.
	 */
	private static final String unmappedPcl5FontHelpValue =
		"This message occurs when a explicit font mapping cannot be found for the named input font.";
	/**
	 * Default message text for UnmappedPclXlFontMessage.
	 */
	private static final String unmappedPclXlFontTextValue =
		"No font mapping matches for PCL-XL font {0}, mapping to default output font {1}";

	/**
	 * Default message help for UnmappedPclXlFontMessage.
	 */
	private static final String unmappedPclXlFontHelpValue =
		"This message occurs when a explicit font mapping cannot be found for the named input font.";
	/**
	 * Default message text for FontMappedMessage.
	 */
	private static final String fontMappedTextValue =
		"A total of {0} font mapping entries were found for {1} {2}\n(NOTE: only the first one will be used if multiple entries were found) Output font = {3}";

	/**
	 * Default message help for FontMappedMessage.
	 */
	private static final String fontMappedHelpValue =
		"This message occurs when font mapping is valid for a particular input font";
	/**
	 * Default message text for UniqueFontsProcessedMessage.
	 */
	private static final String uniqueFontsProcessedTextValue =
		"A total of {0} unique {1} font reference(s) processed.";

	/**
	 * Default message help for UniqueFontsProcessedMessage.
	 */
	private static final String uniqueFontsProcessedHelpValue =
		"This message indicates how many unique fonts were processed";
	/**
	 * Default message text for TotalsForEachKindOfFontsProcessedMessage.
	 */
	private static final String totalsForEachKindTextValue =
		"A total of {0} SoftFont(s) processed ({1} TrueType, {2} Bitmap, {3} IntelliFont)";

	/**
	 * Default message help for TotalsForEachKindOfFontsProcessedMessage.
	 */
	private static final String totalsForEachKindHelpValue =
		"This message indicates how many fonts of each type were processed";
	/**
	 * Default message text for TotalMappedToOutputFontMessage.
	 */
	private static final String totalMappedToOutputFontTextValue =
		"A total of {0} {1} Font(s) mapped to output font {2} including:\n{3}";

	/**
	 * Default message help for TotalMappedToOutputFontMessage.
	 */
	private static final String totalMappedToOutputFontHelpValue =
		"This message indicates how many unique fonts were processed";

	//====================================================================================================
	// Initializer
	//====================================================================================================
	static
		{
		// Every key must be stored here, because getKeys and handleGetObject read only this table;
		// a key left out makes the bundle report it as missing.
		messageProperties.setProperty(dumpFileErrorTextKey,       dumpFileErrorTextValue);
		messageProperties.setProperty(dumpFileErrorHelpKey,       dumpFileErrorHelpValue);
		messageProperties.setProperty(unmappedSoftFontTextKey,       unmappedSoftFontTextValue);
		messageProperties.setProperty(unmappedSoftFontHelpKey,       unmappedSoftFontHelpValue);
		messageProperties.setProperty(unmappedPcl5FontTextKey,       unmappedPcl5FontTextValue);
		messageProperties.setProperty(unmappedPcl5FontHelpKey,       unmappedPcl5FontHelpValue);
		messageProperties.setProperty(unmappedPclXlFontTextKey,       unmappedPclXlFontTextValue);
		messageProperties.setProperty(unmappedPclXlFontHelpKey,       unmappedPclXlFontHelpValue);
		messageProperties.setProperty(fontMappedTextKey,       fontMappedTextValue);
		messageProperties.setProperty(fontMappedHelpKey,       fontMappedHelpValue);
		messageProperties.setProperty(uniqueFontsProcessedTextKey,       uniqueFontsProcessedTextValue);
		messageProperties.setProperty(uniqueFontsProcessedHelpKey,       uniqueFontsProcessedHelpValue);
		messageProperties.setProperty(totalsForEachKindTextKey,       totalsForEachKindTextValue);
		messageProperties.setProperty(totalsForEachKindHelpKey,       totalsForEachKindHelpValue);
		// The text and help values are the same strings that the default methods below return, so
		// any edit to a value applies to both the bundle lookup and the typed getters.
		messageProperties.setProperty(totalMappedToOutputFontTextKey,       totalMappedToOutputFontTextValue);
		messageProperties.setProperty(totalMappedToOutputFontHelpKey,       totalMappedToOutputFontHelpValue);
		}

	/**
	 * Get the resource bundle wrapper instance to use.
	 * @return the wrapper whose getBundle() is used as an IPclParserRetriever.
	 */
	public static ResourceBundleWrapper getBundleWrapper()
		{
		// The returned wrapper is a single static instance built when the class loads, so every
		// caller shares it.
		return bundleWrapper;
		}
	//====================================================================================================
	// Overrides
	//====================================================================================================
	/**
	 * Get an enumeration of the keys in this resource bundle.
	 * Backed by the static message properties.
	 * @return enumeration of Strings which are the keys into the resource bundle.
	 */
	@Override
	public Enumeration getKeys()
		{
		// Only keys stored by the static initializer are listed, and the same set appears whatever
		// the locale of the bundle instance.
		return messageProperties.propertyNames(); 
		}
	/**
	 * Do the primitive (key to value transformation for bundle search).
	 * Backed by the static message properties.
	 * @param key the key to use to find value.
	 * @return the value string.
	 */
	@Override
	public Object handleGetObject(String key)
		{
		// Returns null for an unknown key, so ResourceBundle looks in the parent bundle next and
		// throws MissingResourceException if no bundle has the key.
		return messageProperties.getProperty(key);
		}

	//====================================================================================================
	// IPclParserRetriever implementation methods
	//====================================================================================================
	public static String getDumpFileErrorText()
		{
		// The bundle from the wrapper is cast to IPclParserRetriever, so any bundle it returns
		// must implement that interface or this throws ClassCastException. The call dispatches to
		// that bundle's implementation, not to the key table.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultDumpFileErrorText();
		}

	/**
	 * Declared final, so this class always returns its built-in text here, and only a different
	 * bundle class can give different wording through getDumpFileErrorText.
	 */
	public final String defaultDumpFileErrorText()
		{
		return dumpFileErrorTextValue;
		}

	public static String getDumpFileErrorHelp()
		{
		// Follows the same cast-and-dispatch pattern as getDumpFileErrorText. The other static
		// getters below work the same way.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultDumpFileErrorHelp();
		}

	public final String defaultDumpFileErrorHelp()
		{
		return dumpFileErrorHelpValue;
		}

	public static String getUnmappedSoftFontText()
		{
		// The text has three placeholders, {0} to {2}, so callers must pass three arguments in
		// that order.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUnmappedSoftFontText();
		}

	public final String defaultUnmappedSoftFontText()
		{
		return unmappedSoftFontTextValue;
		}

	public static String getUnmappedSoftFontHelp()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUnmappedSoftFontHelp();
		}

	public final String defaultUnmappedSoftFontHelp()
		{
		return unmappedSoftFontHelpValue;
		}

	public static String getUnmappedPcl5FontText()
		{
		// This text and the PCL-XL text each take two placeholders, while the SoftFont text takes
		// three.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUnmappedPcl5FontText();
		}

	public final String defaultUnmappedPcl5FontText()
		{
		return unmappedPcl5FontTextValue;
		}

	public static String getUnmappedPcl5FontHelp()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUnmappedPcl5FontHelp();
		}

	public final String defaultUnmappedPcl5FontHelp()
		{
		return unmappedPcl5FontHelpValue;
		}

	public static String getUnmappedPclXlFontText()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUnmappedPclXlFontText();
		}

	public final String defaultUnmappedPclXlFontText()
		{
		return unmappedPclXlFontTextValue;
		}

	public static String getUnmappedPclXlFontHelp()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUnmappedPclXlFontHelp();
		}

	public final String defaultUnmappedPclXlFontHelp()
		{
		return unmappedPclXlFontHelpValue;
		}

	public static String getFontMappedText()
		{
		// The returned pattern has placeholders {0} to {3}, and FontMappedMessage.format supplies
		// exactly four arguments.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultFontMappedText();
		}

	public final String defaultFontMappedText()
		{
		return fontMappedTextValue;
		}

	public static String getFontMappedHelp()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultFontMappedHelp();
		}

	public final String defaultFontMappedHelp()
		{
		return fontMappedHelpValue;
		}

	public static String getUniqueFontsProcessedText()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUniqueFontsProcessedText();
		}

	public final String defaultUniqueFontsProcessedText()
		{
		return uniqueFontsProcessedTextValue;
		}

	public static String getUniqueFontsProcessedHelp()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultUniqueFontsProcessedHelp();
		}

	public final String defaultUniqueFontsProcessedHelp()
		{
		return uniqueFontsProcessedHelpValue;
		}

	public static String getTotalsForEachKindText()
		{
		// The pattern has placeholders {0} to {3}, which are the total followed by the TrueType,
		// Bitmap and IntelliFont counts.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultTotalsForEachKindText();
		}

	public final String defaultTotalsForEachKindText()
		{
		return totalsForEachKindTextValue;
		}

	public static String getTotalsForEachKindHelp()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultTotalsForEachKindHelp();
		}

	public final String defaultTotalsForEachKindHelp()
		{
		return totalsForEachKindHelpValue;
		}

	public static String getTotalMappedToOutputFontText()
		{
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultTotalMappedToOutputFontText();
		}

	public final String defaultTotalMappedToOutputFontText()
		{
		return totalMappedToOutputFontTextValue;
		}

	public static String getTotalMappedToOutputFontHelp()
		{
		// Returns the same help text as the UniqueFontsProcessed help, because the two default
		// values are identical strings.
		return ((IPclParserRetriever) bundleWrapper.getBundle()).defaultTotalMappedToOutputFontHelp();
		}

	public final String defaultTotalMappedToOutputFontHelp()
		{
		return totalMappedToOutputFontHelpValue;
		}

	}	// end PclParserMessageResources class
