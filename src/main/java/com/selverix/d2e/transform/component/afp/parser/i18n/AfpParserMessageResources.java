package com.selverix.d2e.transform.component.afp.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
* This is the message resource dictionary for AFP parser messages.
* Each message has a text entry and a help entry.
*/
public class AfpParserMessageResources extends ResourceBundle implements IAfpParserRetriever
{
	/**
	* Get the message bundle associated with message types.
	*/
	private static final ResourceBundleWrapper bundleWrapper =
		ResourceBundleWrapper.getBundleWrapper(AfpParserMessageResources.class.getName(),
		                    AfpParserMessageResources.class.getClassLoader());

	/**
	* Message keys mapped to their default texts.
	*/
	private static final Properties messageProperties = new Properties();

	/**
	 * Fields used for overlay usage, a report log message.
	 */
	public static final String overlayUsageTextKey = "ResOverlayUsageMessage_text";
	/**
	 * Each message has a _text key and a _help key; both must also be set in the static block and
	 * have a matching default accessor pair.
	 */
	public static final String overlayUsageHelpKey = "ResOverlayUsageMessage_help";
		
	/**
	 * Fields used for page segment usage, a report log message. The following
	 * arguments are passed when calling MessageFormat.format:
	 * 
	 * 0 - resource name
	 * 1 - usage count
	 * 2 - first page usage
	 * 3 - last page usage
	 * 4 - last used source location
	 */
	public static final String pagesegUsageTextKey = "ResPagesegUsageMessage_text";
	public static final String pagesegUsageHelpKey = "ResPagesegUsageMessage_help";


	/**
	 * Fields used for pagedef usage, a report log message. The following
	 * arguments are passed when calling MessageFormat.format:
	 * 0 - pagedef name
	 * 1 - source location
	 */
	public static final String pagedefUsageTextKey = "ResPagedefUsageMessage_text";
	public static final String pagedefUsageHelpKey = "ResPagedefUsageMessage_help";

	/**
	 * Fields used for formdef usage, a report log message. The following
	 * arguments are passed when calling MessageFormat.format:
	 * 0 - formdef name
	 * 1 - source location
	 */
	public static final String formdefUsageTextKey = "ResFormdefUsageMessage_text";
	public static final String formdefUsageHelpKey = "ResFormdefUsageMessage_help";

	/**
	 * Fields used for Afp font usage, a report log message.
	 */
	public static final String fontUsageTextKey = "ResFontUsageMessage_text";
	public static final String fontUsageHelpKey = "ResFontUsageMessage_help";

        /**
	 * Fields used for Open Type Font usage, a report log message.
	 */
	public static final String openTypeFontUsageTextKey = "ResOpenTypeFontUsageMessage_text";
	public static final String openTypeFontUsageHelpKey = "ResOpenTypeFontUsageMessage_help";
 
	/**
	 * Fields used for codedfont usage.
	 */
	public static final String codedfontUsageTextKey = "ResCodedfontUsageMessage_text";
	public static final String codedfontUsageHelpKey = "ResCodedfontUsageMessage_help";

	/**
	 * Fields used for CHARS (charset) usage.
	 */
	public static final String charsetUsageTextKey = "ResCharsetUsageMessage_text";
	public static final String charsetUsageHelpKey = "ResCharsetUsageMessage_help";

	/**
	 * Fields used for CPGID (codepage) usage.
	 */
	public static final String codepageUsageTextKey = "ResCodepageUsageMessage_text";
	public static final String codepageUsageHelpKey = "ResCodepageUsageMessage_help";

	/**
	 * Fields used to represent the case where inline resource will not be
	 * used because a parameter file specified the same resource.
	 * 
	 * 0 - resource type
	 * 1 - inline resource
	 * 2 - parameter file specification of the same resource
	 */
	public static final String groupOverrideTextKey = "ResgroupOverrideMessage_text";
	public static final String groupOverrideHelpKey = "ResgroupOverrideMessage_help";

	/**
	 * Keys for the message when a "default" font is not provided for a
	 * font used by the input
	 * 
	 * 0 - font entry
	 * 1 - system default character set
	 * 2 - system default codepage
	 */
	public static final String noDefaultFontTextKey = "NoDefaultFontDefinedMessage_text";
	public static final String noDefaultFontHelpKey = "NoDefaultFontDefinedMessage_help";

	/**
	 * Keys for the message when a fixed width override is applied to a font
	 * 
	 * 0 - the indicated charset
	 * 1 - forced character width
	 */
	public static final String charsetWidthOverrideTextKey = "CharsetWidthOverrideMessage_text";
	public static final String charsetWidthOverrideHelpKey = "CharsetWidthOverrideMessage_help";

	/**
	 * Keys for the message issued when a font has one or more glyphs that do
	 * not have their code point values defined.
	 * 0 - afpfont file name
         * 1 - first glyph id of unmapped glyph
	 */
	public static final String unmappedGlyphsTextKey = "UnmappedGlyphsMessage_text";
	public static final String unmappedGlyphsHelpKey = "UnmappedGlyphsMessage_help";

	/**
	 * Keys for the message issued when a font has one or more code point values that are invalid
	 */
	public static final String invalidCodepointTextKey = "InvalidCodepointMessage_text";
	public static final String invalidCodepointHelpKey = "InvalidCodepointMessage_help";

	/**
	 * Keys for message issued when unsupported AFP feature is encountered in printstream
	 * 0 - name of feature
	 * 1 - details about what will be done
	 */
	public static final String unsupportedFeatureTextKey = "UnsupportedFeatureMessage_text";
	public static final String unsupportedFeatureHelpKey = "UnsupportedFeatureMessage_help";

	/**
	 * Keys for the message issued when unexpected Triplet02 FQN name type is encountered.
	 */
	public static final String unexpectedFqnNameTypeTextKey = "UnexpectedFqnNameTypeMessage_text";
	public static final String unexpectedFqnNameTypeHelpKey = "UnexpectedFqnNameTypeMessage_help";

	/**
	 * Keys for the message issued when there is a problem processing BCOCA
	 * 0 - page number
	 * 1 - details about what happened
	 */
	public static final String badBcocaTextKey = "BadBCOCAMessage_text";
	public static final String badBcocaHelpKey = "BadBCOCAMessage_help";

	/**
	 * Keys for the message issued when a GRID Font is loaded.
	 * 0 - name of grid font that was loaded.
	 * 1 - list of good/bad options considered for charset
	 * 2 - list of good/bad options considered for codepage
	 */
	public static final String gridFontLoadedTextKey = "GridFontLoadedMessage_text";
	public static final String gridFontLoadedHelpKey = "GridFontLoadedMessage_help";

	/**
	 * Keys for the message issued when a GRID Font cannot be loaded.
	 * 0 - name of grid font that could not be loaded.
	 * 1 - list of good/bad options considered for charset
	 * 2 - list of good/bad options considered for codepage
	 */
	public static final String gridFontNotLoadedTextKey = "GridFontNotLoadedMessage_text";
	public static final String gridFontNotLoadedHelpKey = "GridFontNotLoadedMessage_help";
	
	/**
     * Keys for the message issued when a BPG page header cannot be found.
     * 0 - record number
     * 1 - page number
     */
    public static final String pageHeaderNotFoundTextKey = "PageHeaderNotFoundMessage_text";
    public static final String pageHeaderNotFoundHelpKey = "PageHeaderNotFoundMessage_help";
    
    /**
     * Keys for the message issued when an unexpected Modca record is found while parsing a page header.
     * 0 - Triplet SFID
     * 1 - record number
     * 2 - page number
     */
    public static final String unexpectedModcaRecordTextKey = "UnexpectedModcaRecordMessage_text";
    public static final String unexpectedModcaRecordHelpKey = "UnexpectedModcaRecordMessage_help";
    
    /**
     * Keys for the message issued when we generate rvc info and try to capture it, but there is more than one version.
     */
    public static final String unexpectedMultipleResourceVersionsTextKey = "UnexpectedMultipleResourceVersionsMessage_text";
    public static final String unexpectedMultipleResourceVersionsHelpKey = "UnexpectedMultipleResourceVersionsMessage_help";

	/**
	 * Keys for message issued when CommentEncodingOptions param references MFCT translation table that is not available.
	 * 0 - translation table name
	 */
	public static final String badCommentEncodingTranslationTableNameTextKey = "BadCommentEncodingOptionsTranslationTableNameMessage_text";
	public static final String badCommentEncodingTranslationTableNameHelpKey = "BadCommentEncodingOptionsTranslationTableNameMessage_help";

	/**
	 * Keys for message issued when TleEncodingOptions param references MFCT translation table that is not available.
	 * 0 - translation table name
	 */
	public static final String badTleEncodingTranslationTableNameTextKey = "BadTleEncodingOptionsTranslationTableNameMessage_text";
	public static final String badTleEncodingTranslationTableNameHelpKey = "BadTleEncodingOptionsTranslationTableNameMessage_help";

	/**
	 * Keys for message issued when CommentEncodingOptions param references Icu table that is not available.
	 * 0 - Icu table id
	 */
	public static final String badCommentEncodingIcuTableIdTextKey = "BadCommentEncodingOptionsIcuTableIdMessage_text";
	public static final String badCommentEncodingIcuTableIdHelpKey = "BadCommentEncodingOptionsIcuTableIdMessage_help";

	/**
	 * Keys for message issued when TleEncodingOptions param references Icu table that is not available.
	 * 0 - Icu table id
	 */
	public static final String badTleEncodingIcuTableIdTextKey = "BadTleEncodingOptionsIcuTableIdMessage_text";
	public static final String badTleEncodingIcuTableIdHelpKey = "BadTleEncodingOptionsIcuTableIdMessage_help";

	/**
	 * Keys for message issued when a carriage control attempts to skip to a channel that is not defined.
     * 0 - channel name
     * 1 - page number
     * 2 - pagedef name
     * 3 - datamap name
	 */
	public static final String channelNotDefinedTextKey = "ChannelNotDefinedMessage_text";
	public static final String channelNotDefinedHelpKey = "ChannelNotDefinedMessage_help";

	/**
	 * Keys for message issued when OBP parameter is out of valid range.
	 * 0 - record
	 * 1 - parameter name
	 * 2 - parameter value
	 */
	public static final String badObpOffsetValueTextKey = "BadObpOffsetValueMessage_text";
	public static final String badObpOffsetValueHelpKey = "BadObpOffsetValueMessage_help";

	/**
	* Default texts for each message key.
	*/
	static
	{
		// Texts are MessageFormat patterns; the argument order in each pattern must match the
		// numbered list on its key constant, and a placeholder with no passed argument is left as
		// literal braces.
		messageProperties.setProperty(overlayUsageTextKey, "Overlay resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
		messageProperties.setProperty(overlayUsageHelpKey,  "Reports the usage statistics to the report log");

		messageProperties.setProperty(pagesegUsageTextKey, "Pageseg resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
		messageProperties.setProperty(pagesegUsageHelpKey,  "Reports the usage stats of a page segment to the report log after the job is complete");

		messageProperties.setProperty(pagedefUsageTextKey, "Pagedef resource usage: name={0}, source={1}");
		messageProperties.setProperty(pagedefUsageHelpKey,  "Reports pagedef usage to report log");

		messageProperties.setProperty(formdefUsageTextKey, "Formdef resource usage: name={0}, source={1}");
		messageProperties.setProperty(formdefUsageHelpKey,  "Reports formdef usage to the report log");

		// The font pattern uses four arguments and has no source placeholder, so a fifth argument
		// is ignored.
		messageProperties.setProperty(fontUsageTextKey, "Font resource usage: name={0}, count={1}, pages=({2} - {3})");
		messageProperties.setProperty(fontUsageHelpKey,  "Reports font usage to the report log");

                // This pattern puts the source at {1} and the usage count at {2}, unlike the
                // overlay and pageseg patterns where the count is {1} and the source is {4};
                // callers must pass arguments in this order.
                messageProperties.setProperty(openTypeFontUsageTextKey, "Open Type Font resource usage: name={0}, source={1}, count={2}, pages=({3} - {4})");
		messageProperties.setProperty(openTypeFontUsageHelpKey,  "Reports Open Type Font usage to the report log");

		messageProperties.setProperty(codedfontUsageTextKey, "The following coded fonts were used:\n{0}");
		messageProperties.setProperty(codedfontUsageHelpKey,  "Lists the coded fonts that were used during the job");

		messageProperties.setProperty(charsetUsageTextKey, "The following character sets were used:\n{0}");
		messageProperties.setProperty(charsetUsageHelpKey,  "Lists the names of all character sets used during the job");

		messageProperties.setProperty(codepageUsageTextKey, "The following codepages were used:\n{0}");
		messageProperties.setProperty(codepageUsageHelpKey,  "Lists all codepages used during the job");

		// Within a MessageFormat pattern a double quote is literal; only single quotes are
		// special, so the escaped double quotes here print as they stand.
		messageProperties.setProperty(groupOverrideTextKey, "Inline {0} \"{1}\" has been overriden with \"{2}\" specified in the parameter file.  Remove the parameter file entry to use the inline resource.");
		messageProperties.setProperty(groupOverrideHelpKey,  "A resource has been found in an inline resource group, but was not used because the parameter file specified a different one. Seldom used, so this message informs users if they use the parameter incorrectly.");

		// {0} appears twice, so the font entry is printed in both places from one argument.
		messageProperties.setProperty(noDefaultFontTextKey, "There is no default font defined for entry {0}.  Using the system default character set {1} and codepage {2}.  You may wish to update your application file to include at least {0} default Afp font(s).");
		messageProperties.setProperty(noDefaultFontHelpKey, "Occurs when the input stream selects a font entry for a font that has matching inline font and no corresponding default font added to the project file. In many cases (especially when rasterizing fonts) this is something users will want to correct.");

		messageProperties.setProperty(charsetWidthOverrideTextKey, "The charset {0} charater widths have been reset to all use a width of {1}.");
		messageProperties.setProperty(charsetWidthOverrideHelpKey, "Issued when a charset override paramter mathces the indicated AFP Charset.  This indicates that a font is being forced to contain the indicated character widhts, this forcing it to be Fixed Width.");

		messageProperties.setProperty(unmappedGlyphsTextKey, "Font {0} contains one or more glyphs that do not have proper unicode mappings defined. The first unmapped glyph was {1}.");
		messageProperties.setProperty(unmappedGlyphsHelpKey, "This message is issued when the AfpParser loads a font in which if cannot find a mapping every glyph in that font. When the printstream does not contain data that uses that glyph, or when the output rasterizes data in this font, this message can be ignore");

		messageProperties.setProperty(invalidCodepointTextKey, "Font ({0}, {1}) contains an invalid code point ({2}).");
		messageProperties.setProperty(invalidCodepointHelpKey, "This message is issued when the AfpParser creates a XIF text element. Font may not conform to specification.");

		messageProperties.setProperty(unsupportedFeatureTextKey, "Unsupported feature ({0}) has been encountered. {1}");
		messageProperties.setProperty(unsupportedFeatureHelpKey, "This is a generalized message that occurs when the parser detects commands in the printstream which are not currently supported.  The message will describe the feature as well as the action the parser is taking to handle the data using the feature.");

		messageProperties.setProperty(unexpectedFqnNameTypeTextKey, "Unexpected Triplet02 FQN (fully qualified name) type {0} found in {1}, record {2}.  Ignoring name field.");
		messageProperties.setProperty(unexpectedFqnNameTypeHelpKey, "This message occurs when the parser finds an unexpected FQN name type.  The name will be ignored.  This could indicate that the data is techincally incorrect according to the MOD:CA specification, or that the input stream uses a feature which is not currently supported by d2eVision.");

		// The whole BCOCA message text is the page number plus the detail argument, so the detail
		// text at {1} must carry the full explanation.
		messageProperties.setProperty(badBcocaTextKey, "On page {0}: {1}");
		messageProperties.setProperty(badBcocaHelpKey,  "This message occurs when there is a problem processing BCOCA.");

		// The pattern ends in a newline, so the formatted message ends with a line break after the
		// codepage summary.
		messageProperties.setProperty(gridFontLoadedTextKey,  "Successfully loaded GRID font reference: {0}.\nCharset candidates summary:\n{1}\nCodepage candidates summary:\n{2}\n"); 
		messageProperties.setProperty(gridFontLoadedHelpKey,  "This message occurs when the parser successfully loaded a GRID font reference.  Details will be provided describing how the resources were selected.  Some fonts may have failed to load prior to the successful load of the reported resources.");

		// Takes the same three arguments in the same order as the loaded message, so one argument
		// list can feed either message.
		messageProperties.setProperty(gridFontNotLoadedTextKey,  "Failed to resolve GRID font reference: {0}.\nCharset candidates summary:\n{1}\nCodepage candidates summary:\n{2}\n");
		messageProperties.setProperty(gridFontNotLoadedHelpKey,  "This message occurs when the parser could not load a GRID font reference.  Text will not be produced that is associated with the font. Details will be provided to help the user correct the issue.");

		messageProperties.setProperty(pageHeaderNotFoundTextKey,  "At record={0}: Afp page is not linedata and BPG Page Header was not found for page {1}."); 
		messageProperties.setProperty(pageHeaderNotFoundHelpKey,  "This message indicates that a BPG page header was not found and page was not linedata.");
		
		messageProperties.setProperty(unexpectedModcaRecordTextKey,  "Ignoring unexpected Modca record {0} at record={1} while parsing page header for page {2}."); 
        messageProperties.setProperty(unexpectedModcaRecordHelpKey,  "This message indicates page was not linedata and we found an unexpected triplet SFID instead of BPG page header.");
        
        // This pattern has no placeholders, so any arguments passed to the format call are
        // ignored.
        messageProperties.setProperty(unexpectedMultipleResourceVersionsTextKey,  "Multiple versions of resource(s) were detected but are not supposed to occur when PopulateRvcNopJobVariable=true."); 
        messageProperties.setProperty(unexpectedMultipleResourceVersionsHelpKey,  "This message indicates we are generating resource versioning info and trying to populate rvcNop job variable but some resouces have more than one version.");

		messageProperties.setProperty(badCommentEncodingTranslationTableNameTextKey,  "MFCT translation table {0} referenced by CommentEncodingOptions parameter does not exist - TranslationTableName subparameter will be ignored."); 
		messageProperties.setProperty(badCommentEncodingTranslationTableNameHelpKey,  "Specify the correct name for MFCT translation table in CommentEncodingOptions parameter TransationTableName subparameter.");

		messageProperties.setProperty(badTleEncodingTranslationTableNameTextKey,  "MFCT translation table {0} referenced by TleEncodingOptions parameter does not exist - TranslationTableName subparameter will be ignored."); 
		messageProperties.setProperty(badTleEncodingTranslationTableNameHelpKey,  "Specify the correct name for MFCT translation table in TleEncodingOptions parameter TransationTableName subparameter.");

		// The Comment and Tle IcuTableId messages share one help text, set separately for each
		// key.
		messageProperties.setProperty(badCommentEncodingIcuTableIdTextKey,  "Icu table specified by IcuTableId {0} in the CommentEncodingOptions parameter could not be loaded - switching CommentEncodingOptions to AutoDetect."); 
		messageProperties.setProperty(badCommentEncodingIcuTableIdHelpKey,  "Either the table with the supplied IcuTableId does not exist or the path to IcuTables directory in d2esys file is wrong.");

		messageProperties.setProperty(badTleEncodingIcuTableIdTextKey,  "Icu table specified by IcuTableId {0} in the TleEncodingOptions parameter could not be loaded - switching TleEncodingOptions to AutoDetect."); 
		messageProperties.setProperty(badTleEncodingIcuTableIdHelpKey,  "Either the table with the supplied IcuTableId does not exist or the path to IcuTables directory in d2esys file is wrong.");
		
		// {0} is used twice, so the channel name is passed once and printed in both places.
		messageProperties.setProperty(channelNotDefinedTextKey, "A carriage control (skip to channel {0}) was encountered on page {1}, but channel {0} is not defined in pagedef {2}, datamap {3}. The current LND's line spacing will be applied.");
		messageProperties.setProperty(channelNotDefinedHelpKey, "This message is issued when a carriage control attempts to perform a skip-to-channel action, but the corresponding channel was not defined in active pagedef.");
		
		// The printed range is the signed 16-bit range, from -32768 to +32767; a value such as
		// 40000 falls outside it and is reported as {2}.
		messageProperties.setProperty(badObpOffsetValueTextKey, "In record {0} the value for {1} in OBP is out of the (-32768)-(+32767) range: {2}");
		messageProperties.setProperty(badObpOffsetValueHelpKey, "The Afp is strictly speaking invalid as per MODCA spec because the value falls outside allowed range");
	}

	/**
	 * Get a static copy of the resource bundle wrapper.
	 * 
	 * @return The resource bundle wrapper.
	 */
	public static ResourceBundleWrapper getBundleWrapper()
	{
		// Returns the one shared wrapper built at class load from this class's name and class
		// loader; every static accessor below reads its bundle through it.
		return AfpParserMessageResources.bundleWrapper;
	}


	/**
	* The required method for enumerating the keys.
	* Get an enumeration of keys for the resource bundle.
	*/
	@Override
	public Enumeration getKeys()
	{
		// Enumerates the keys of messageProperties, so only keys set in the static block are
		// listed; the key constants alone add nothing here.
		return AfpParserMessageResources.messageProperties.propertyNames();
	}


	/**
	* Get the indicated object from the resource bundle.
	*/
	@Override
	public Object handleGetObject(String theKey)
	{
		// Looks the key up in messageProperties; an unknown key gives null, which ResourceBundle
		// treats as absent and then checks the parent bundle.
		return AfpParserMessageResources.messageProperties.getProperty(theKey);
	}


	public static String overlayUsageText()
	{
		// The bundle from the wrapper is cast to IAfpParserRetriever, so whatever bundle the
		// wrapper resolves for this class name must implement that interface, or every static
		// accessor throws ClassCastException.
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultOverlayUsageText();
	}

	/**
	 * Each default... method is final and returns a literal that matches the text set for the same
	 * key in the static block; changing one without the other makes handleGetObject and the static
	 * accessors give different text for one message.
	 */
	@Override
	public final String defaultOverlayUsageText()
	{
		return "Overlay resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}";
	}

	public static String overlayUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultOverlayUsageHelp();
	}

	@Override
	public final String defaultOverlayUsageHelp()
	{
		return "Reports the usage statistics to the report log";
	}

	public static String pagesegUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultPagesegUsageText();
	}

	@Override
	public final String defaultPagesegUsageText()
	{
		return "Pageseg resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}";
	}

	public static String pagesegUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultPagesegUsageHelp();
	}

	@Override
	public final String defaultPagesegUsageHelp()
	{
		return "Reports the usage stats of a page segment to the report log after the job is complete";
	}

	public static String pagedefUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultPagedefUsageText();
	}

	@Override
	public final String defaultPagedefUsageText()
	{
		return "Pagedef resource usage: name={0}, source={1}";
	}

	public static String pagedefUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultPagedefUsageHelp();
	}

	@Override
	public final String defaultPagedefUsageHelp()
	{
		return "Reports pagedef usage to report log";
	}

	public static String formdefUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultFormdefUsageText();
	}

	@Override
	public final String defaultFormdefUsageText()
	{
		return "Formdef resource usage: name={0}, source={1}";
	}

	public static String formdefUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultFormdefUsageHelp();
	}

	@Override
	public final String defaultFormdefUsageHelp()
	{
		return "Reports formdef usage to the report log";
	}

	public static String fontUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultFontUsageText();
	}

	@Override
	public final String defaultFontUsageText()
	{
		return "Font resource usage: name={0}, count={1}, pages=({2} - {3})";
	}

	public static String fontUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultFontUsageHelp();
	}

	@Override
	public final String defaultFontUsageHelp()
	{
		return "Reports font usage to the report log";
	}

    public static String openTypeFontUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultOpenTypeFontUsageText();
	}                                                               

	@Override
	public final String defaultOpenTypeFontUsageText()
	{
		return "Open Type Font resource usage: name={0}, source={1}, count={2}, pages=({3} - {4})";
	}

	public static String openTypeFontUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultOpenTypeFontUsageHelp();
	}

	@Override
	public final String defaultOpenTypeFontUsageHelp()
	{
		return "Reports Open Type Font usage to the report log";
	}

	public static String codedfontUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCodedfontUsageText();
	}

	@Override
	public final String defaultCodedfontUsageText()
	{
		return "The following coded fonts were used:\n{0}";
	}

	public static String codedfontUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCodedfontUsageHelp();
	}

	@Override
	public final String defaultCodedfontUsageHelp()
	{
		return "Lists the coded fonts that were used during the job";
	}

	public static String charsetUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCharsetUsageText();
	}

	@Override
	public final String defaultCharsetUsageText()
	{
		return "The following character sets were used:\n{0}";
	}

	public static String charsetUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCharsetUsageHelp();
	}

	@Override
	public final String defaultCharsetUsageHelp()
	{
		return "Lists the names of all character sets used during the job";
	}

	public static String codepageUsageText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCodepageUsageText();
	}

	@Override
	public final String defaultCodepageUsageText()
	{
		return "The following codepages were used:\n{0}";
	}

	public static String codepageUsageHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCodepageUsageHelp();
	}

	@Override
	public final String defaultCodepageUsageHelp()
	{
		return "Lists all codepages used during the job";
	}

	public static String groupOverrideText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultGroupOverrideText();
	}

	@Override
	public final String defaultGroupOverrideText()
	{
		return "Inline {0} \"{1}\" has been overriden with \"{2}\" specified in the parameter file.  Remove the parameter file entry to use the inline resource.";
	}

	public static String groupOverrideHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultGroupOverrideHelp();
	}

	@Override
	public final String defaultGroupOverrideHelp()
	{
		return "A resource has been found in an inline resource group, but was not used because the parameter file specified a different one. Seldom used, so this message informs users if they use the parameter incorrectly.";
	}

	public static String noDefaultFontText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultNoDefaultFontText();
	}

	@Override
	public final String defaultNoDefaultFontText()
	{
		return "There is no default font defined for entry {0}.  Using the system default character set {1} and codepage {2}.  You may wish to update your application file to include at least {0} default Afp font(s).";
	}

	public static String noDefaultFontHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultNoDefaultFontHelp();
	}

	@Override
	public final String defaultNoDefaultFontHelp()
	{
		return "Occurs when the input stream selects a font entry for a font that has matching inline font and no corresponding default font added to the project file. In many cases (especially when rasterizing fonts) this is something users will want to correct.";
	}

	public static String charsetWidthOverrideText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCharsetWidthOverrideText();
	}

	@Override
	public final String defaultCharsetWidthOverrideText()
	{
		return "The charset {0} charater widths have been reset to all use a width of {1}.";
	}

	public static String charsetWidthOverrideHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultCharsetWidthOverrideHelp();
	}

	@Override
	public final String defaultCharsetWidthOverrideHelp()
	{
		return "Issued when a charset override paramter mathces the indicated AFP Charset.  This indicates that a font is being forced to contain the indicated character widhts, this forcing it to be Fixed Width.";
	}

	public static String unmappedGlyphsText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnmappedGlyphsText();
	}

	@Override
	public final String defaultUnmappedGlyphsText()
	{
		return "Font {0} contains one or more glyphs that do not have proper unicode mappings defined. The first unmapped glyph was {1}.";
	}

	public static String unmappedGlyphsHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnmappedGlyphsHelp();
	}

	@Override
	public final String defaultUnmappedGlyphsHelp()
	{
		return "This message is issued when the AfpParser loads a font in which if cannot find a mapping every glyph in that font. When the printstream does not contain data that uses that glyph, or when the output rasterizes data in this font, this message can be ignore";
	}

	public static String invalidCodepointText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultInvalidCodepointText();
	}

	@Override
	public final String defaultInvalidCodepointText()
	{
		return "Font ({0}, {1}) contains an invalid code point ({2}).";
	}

	public static String invalidCodepointHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultInvalidCodepointHelp();
	}

	@Override
	public final String defaultInvalidCodepointHelp()
	{
		return "This message is issued when the AfpParser creates a XIF text element. Font may not conform to specification.";
	}


	public static String unsupportedFeatureText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnsupportedFeatureText();
	}

	@Override
	public final String defaultUnsupportedFeatureText()
	{
		return "Unsupported feature ({0}) has been encountered. {1}";
	}

	public static String unsupportedFeatureHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnsupportedFeatureHelp();
	}

	@Override
	public final String defaultUnsupportedFeatureHelp()
	{
		return "This is a generalized message that occurs when the parser detects commands in the printstream which are not currently supported.  The message will describe the feature as well as the action the parser is taking to handle the data using the feature.";
	}


	public static String unexpectedFqnNameTypeText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnexpectedFqnNameTypeText();
	}

	@Override
	public final String defaultUnexpectedFqnNameTypeText()
	{
		return "Unexpected Triplet02 FQN (fully qualified name) type {0} found in {1}, record {2}.  Ignoring name field.";
	}

	public static String unexpectedFqnNameTypeHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnexpectedFqnNameTypeHelp();
	}

	@Override
	public final String defaultUnexpectedFqnNameTypeHelp()
	{
		return "This message occurs when the parser finds an unexpected FQN name type.  The name will be ignored.  This could indicate that the data is techincally incorrect according to the MOD:CA specification, or that the input stream uses a feature which is not currently supported by d2eVision.";
	}


	public static String badBcocaText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadBcocaText();
	}

	@Override
	public final String defaultBadBcocaText()
	{
		return "On page {0}: {1}";
	}

	public static String badBcocaHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadBcocaHelp();
	}

	@Override
	public final String defaultBadBcocaHelp()
	{
		return "This message occurs when there is a problem processing BCOCA.";
	}


	public static String gridFontLoadedText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultGridFontLoadedText();
	}

	@Override
	public final String defaultGridFontLoadedText()
	{
		return "Successfully loaded GRID font reference: {0}.\nCharset candidates summary:\n{1}\nCodepage candidates summary:\n{2}\n";
	}

	public static String gridFontLoadedHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultGridFontLoadedHelp();
	}

	@Override
	public final String defaultGridFontLoadedHelp()
	{
		return "This message occurs when the parser successfully loaded a GRID font reference.  Details will be provided describing how the resources were selected.  Some fonts may have failed to load prior to the successful load of the reported resources.";
	}


	public static String gridFontNotLoadedText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultGridFontNotLoadedText();
	}

	@Override
	public final String defaultGridFontNotLoadedText()
	{
		return "Failed to resolve GRID font reference: {0}.\nCharset candidates summary:\n{1}\nCodepage candidates summary:\n{2}\n";
	}

	public static String gridFontNotLoadedHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultGridFontNotLoadedHelp();
	}

	@Override
	public final String defaultGridFontNotLoadedHelp()
	{
		return "This message occurs when the parser could not load a GRID font reference.  Text will not be produced that is associated with the font. Details will be provided to help the user correct the issue.";
	}
	
	/**
	 * 
	 * @return parser report message formatted text
	 */
	public static String pageHeaderNotFoundText()
    {
        // Returns the text for record {0} and page {1}, in that order.
        return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultPageHeaderNotFoundText();
    }

	@Override
    public final String defaultPageHeaderNotFoundText()
    {
        return "At record={0}: Afp page is not linedata and BPG Page Header was not found for page {1}.";
    }
 
	public static String pageHeaderNotFoundHelp()
    {
        return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultPageHeaderNotFoundHelp();
    }

	@Override
    public final String defaultPageHeaderNotFoundHelp()
    {
        return "This message indicates that a BPG page header was not found and page was not linedata.";
    }
	
	   /**
     * 
     * @return parser report message formatted text
     */
    public static String unexpectedModcaRecordText()
    {
        // Returns the text for SFID {0}, record {1} and page {2}, in that order.
        return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnexpectedModcaRecordText();
    }

    @Override
    public final String defaultUnexpectedModcaRecordText()
    {
        return "Ignoring unexpected Modca record {0} at record={1} while parsing page header for page {2}.";
    }
 
    public static String unexpectedModcaRecordHelp()
    {
        return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnexpectedModcaRecordHelp();
    }

    @Override
    public final String defaultUnexpectedModcaRecordHelp()
    {
        return "This message indicates page was not linedata and we found an unexpected triplet SFID instead of BPG page header.";
    }
    
    /**
     * 
     * @return parser report message formatted text
     */
    public static String unexpectedMultipleResourceVersionsText()
    {
        // Returns text with no placeholders.
        return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnexpectedMultipleResourceVersionsText();
    }

    @Override
    public final String defaultUnexpectedMultipleResourceVersionsText()
    {
        return "Multiple versions of resource(s) were detected but are not supposed to occur when PopulateRvcNopJobVariable=true.";
    }
 
    public static String unexpectedMultipleResourceVersionsHelp()
    {
        return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultUnexpectedMultipleResourceVersionsHelp();
    }

    @Override
    public final String defaultUnexpectedMultipleResourceVersionsHelp()
    {
        return "This message indicates we are generating resource versioning info and trying to populate rvcNop job variable but some resouces have more than one version.";
    }

	public static String badCommentEncodingTranslationTableNameText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadCommentEncodingTranslationTableNameText();
	}

	@Override
	public final String defaultBadCommentEncodingTranslationTableNameText()
	{
		return "MFCT translation table {0} referenced by CommentEncodingOptions parameter does not exist - TranslationTableName subparameter will be ignored.";
	}

	public static String badCommentEncodingTranslationTableNameHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadCommentEncodingTranslationTableNameHelp();
	}

	@Override
	public final String defaultBadCommentEncodingTranslationTableNameHelp()
	{
		return "Specify the correct name for MFCT translation table in CommentEncodingOptions parameter TransationTableName subparameter.";
	}

	public static String badTleEncodingTranslationTableNameText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadTleEncodingTranslationTableNameText();
	}

	@Override
	public final String defaultBadTleEncodingTranslationTableNameText()
	{
		return "MFCT translation table {0} referenced by TleEncodingOptions parameter does not exist - TranslationTableName subparameter will be ignored.";
	}

	public static String badTleEncodingTranslationTableNameHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadTleEncodingTranslationTableNameHelp();
	}

	@Override
	public final String defaultBadTleEncodingTranslationTableNameHelp()
	{
		return "Specify the correct name for MFCT translation table in TleEncodingOptions parameter TransationTableName subparameter.";
	}

	public static String badCommentEncodingIcuTableIdText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadCommentEncodingIcuTableIdText();
	}

	@Override
	public final String defaultBadCommentEncodingIcuTableIdText()
	{
		return "Icu table specified by IcuTableId {0} in the CommentEncodingOptions parameter could not be loaded - switching CommentEncodingOptions to AutoDetect.";
	}

	public static String badCommentEncodingIcuTableIdHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadCommentEncodingIcuTableIdHelp();
	}

	@Override
	public final String defaultBadCommentEncodingIcuTableIdHelp()
	{
		return "Either the table with the supplied IcuTableId does not exist or the path to IcuTables directory in d2esys file is wrong.";
	}

	public static String badTleEncodingIcuTableIdText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadTleEncodingIcuTableIdText();
	}

	@Override
	public final String defaultBadTleEncodingIcuTableIdText()
	{
		return "Icu table specified by IcuTableId {0} in the TleEncodingOptions parameter could not be loaded - switching TleEncodingOptions to AutoDetect.";
	}

	public static String badTleEncodingIcuTableIdHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadTleEncodingIcuTableIdHelp();
	}

	@Override
	public final String defaultBadTleEncodingIcuTableIdHelp()
	{
		return "Either the table with the supplied IcuTableId does not exist or the path to IcuTables directory in d2esys file is wrong.";
	}

	public static String channelNotDefinedText()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultChannelNotDefinedText();
	}

	@Override
	public final String defaultChannelNotDefinedText()
	{
		return "A carriage control (skip to channel {0}) was encountered on page {1}, but channel {0} is not defined in pagedef {2}, datamap {3}. The current LND's line spacing will be applied.";
	}

	public static String channelNotDefinedHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultChannelNotDefinedHelp();
	}

	@Override
	public final String defaultChannelNotDefinedHelp()
	{
		return "This message is issued when a carriage control attempts to perform a skip-to-channel action, but the corresponding channel was not defined in active pagedef.";
	}

	public static String badObpOffsetValueText()
	{
		// Returns the range text with record {0}, parameter name {1} and value {2}.
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadObpOffsetValueText();
	}

	@Override
	public final String defaultBadObpOffsetValueText()
	{
		return "In record {0} the value for {1} in OBP is out of the (-32768)-(+32767) range: {2}";
	}

	public static String badObpOffsetValueHelp()
	{
		return ((IAfpParserRetriever) AfpParserMessageResources.bundleWrapper.getBundle()).defaultBadObpOffsetValueHelp();
	}

	@Override
	public final String defaultBadObpOffsetValueHelp()
	{
		return "The Afp is strictly speaking invalid as per MODCA spec because the value falls outside allowed range";
	}

	// The message classes of the parser ask for these texts under the get... names (the resource
	// usage and group override messages as getRes...); each returns the same text as the getter it calls.

	/** @return the same text as {@link #badBcocaText()} */
	public static String getBadBcocaText()
	{
		return badBcocaText();
	}

	/** @return the same text as {@link #badBcocaHelp()} */
	public static String getBadBcocaHelp()
	{
		return badBcocaHelp();
	}

	/** @return the same text as {@link #badCommentEncodingIcuTableIdText()} */
	public static String getBadCommentEncodingIcuTableIdText()
	{
		return badCommentEncodingIcuTableIdText();
	}

	/** @return the same text as {@link #badCommentEncodingIcuTableIdHelp()} */
	public static String getBadCommentEncodingIcuTableIdHelp()
	{
		return badCommentEncodingIcuTableIdHelp();
	}

	/** @return the same text as {@link #badCommentEncodingTranslationTableNameText()} */
	public static String getBadCommentEncodingTranslationTableNameText()
	{
		return badCommentEncodingTranslationTableNameText();
	}

	/** @return the same text as {@link #badCommentEncodingTranslationTableNameHelp()} */
	public static String getBadCommentEncodingTranslationTableNameHelp()
	{
		return badCommentEncodingTranslationTableNameHelp();
	}

	/** @return the same text as {@link #badObpOffsetValueText()} */
	public static String getBadObpOffsetValueText()
	{
		return badObpOffsetValueText();
	}

	/** @return the same text as {@link #badObpOffsetValueHelp()} */
	public static String getBadObpOffsetValueHelp()
	{
		return badObpOffsetValueHelp();
	}

	/** @return the same text as {@link #badTleEncodingIcuTableIdText()} */
	public static String getBadTleEncodingIcuTableIdText()
	{
		return badTleEncodingIcuTableIdText();
	}

	/** @return the same text as {@link #badTleEncodingIcuTableIdHelp()} */
	public static String getBadTleEncodingIcuTableIdHelp()
	{
		return badTleEncodingIcuTableIdHelp();
	}

	/** @return the same text as {@link #badTleEncodingTranslationTableNameText()} */
	public static String getBadTleEncodingTranslationTableNameText()
	{
		return badTleEncodingTranslationTableNameText();
	}

	/** @return the same text as {@link #badTleEncodingTranslationTableNameHelp()} */
	public static String getBadTleEncodingTranslationTableNameHelp()
	{
		return badTleEncodingTranslationTableNameHelp();
	}

	/** @return the same text as {@link #channelNotDefinedText()} */
	public static String getChannelNotDefinedText()
	{
		return channelNotDefinedText();
	}

	/** @return the same text as {@link #channelNotDefinedHelp()} */
	public static String getChannelNotDefinedHelp()
	{
		return channelNotDefinedHelp();
	}

	/** @return the same text as {@link #charsetWidthOverrideText()} */
	public static String getCharsetWidthOverrideText()
	{
		return charsetWidthOverrideText();
	}

	/** @return the same text as {@link #charsetWidthOverrideHelp()} */
	public static String getCharsetWidthOverrideHelp()
	{
		return charsetWidthOverrideHelp();
	}

	/** @return the same text as {@link #gridFontLoadedText()} */
	public static String getGridFontLoadedText()
	{
		return gridFontLoadedText();
	}

	/** @return the same text as {@link #gridFontLoadedHelp()} */
	public static String getGridFontLoadedHelp()
	{
		return gridFontLoadedHelp();
	}

	/** @return the same text as {@link #openTypeFontUsageText()} */
	public static String getResOpenTypeFontUsageText()
	{
		return openTypeFontUsageText();
	}

	/** @return the same text as {@link #openTypeFontUsageHelp()} */
	public static String getResOpenTypeFontUsageHelp()
	{
		return openTypeFontUsageHelp();
	}

	/** @return the same text as {@link #overlayUsageText()} */
	public static String getResOverlayUsageText()
	{
		return overlayUsageText();
	}

	/** @return the same text as {@link #overlayUsageHelp()} */
	public static String getResOverlayUsageHelp()
	{
		return overlayUsageHelp();
	}

	/** @return the same text as {@link #pagedefUsageText()} */
	public static String getResPagedefUsageText()
	{
		return pagedefUsageText();
	}

	/** @return the same text as {@link #pagedefUsageHelp()} */
	public static String getResPagedefUsageHelp()
	{
		return pagedefUsageHelp();
	}

	/** @return the same text as {@link #pagesegUsageText()} */
	public static String getResPagesegUsageText()
	{
		return pagesegUsageText();
	}

	/** @return the same text as {@link #pagesegUsageHelp()} */
	public static String getResPagesegUsageHelp()
	{
		return pagesegUsageHelp();
	}

	/** @return the same text as {@link #groupOverrideText()} */
	public static String getResgroupOverrideText()
	{
		return groupOverrideText();
	}

	/** @return the same text as {@link #groupOverrideHelp()} */
	public static String getResgroupOverrideHelp()
	{
		return groupOverrideHelp();
	}

	/** @return the same text as {@link #unexpectedFqnNameTypeText()} */
	public static String getUnexpectedFqnNameTypeText()
	{
		return unexpectedFqnNameTypeText();
	}

	/** @return the same text as {@link #unexpectedFqnNameTypeHelp()} */
	public static String getUnexpectedFqnNameTypeHelp()
	{
		return unexpectedFqnNameTypeHelp();
	}

	/** @return the same text as {@link #unexpectedModcaRecordText()} */
	public static String getUnexpectedModcaRecordText()
	{
		return unexpectedModcaRecordText();
	}

	/** @return the same text as {@link #unexpectedModcaRecordHelp()} */
	public static String getUnexpectedModcaRecordHelp()
	{
		return unexpectedModcaRecordHelp();
	}

	/** @return the same text as {@link #unexpectedMultipleResourceVersionsText()} */
	public static String getUnexpectedMultipleResourceVersionsText()
	{
		return unexpectedMultipleResourceVersionsText();
	}

	/** @return the same text as {@link #unexpectedMultipleResourceVersionsHelp()} */
	public static String getUnexpectedMultipleResourceVersionsHelp()
	{
		return unexpectedMultipleResourceVersionsHelp();
	}
}
