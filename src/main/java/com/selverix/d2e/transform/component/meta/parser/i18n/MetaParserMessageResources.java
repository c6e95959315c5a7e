/*
 * Supplies the parser's message patterns and help texts in two ways: as a java.util.ResourceBundle
 * backed by a Properties table filled once in the static block, and as final default methods that
 * return the same strings as literals. Each of the 47 messages has a _text key and a _help key, a
 * public constant for each key, and a static getter for each. The getters never read the table:
 * they ask the shared wrapper for its bundle, cast it to IMetaParserRetriever and call the
 * matching default method, so their result depends on which bundle object the wrapper hands back.
 */
package com.selverix.d2e.transform.component.meta.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The static getters reach each default method through an IMetaParserRetriever cast, so a new
 * message needs all of these, spelled alike: its property pair, two key constants, two getters,
 * two final default methods and matching declarations in that interface. The class declares no
 * constructor, so it gets the implicit public no-argument one, which loading a class-based
 * ResourceBundle by name requires.
 */
public class MetaParserMessageResources extends ResourceBundle implements IMetaParserRetriever {

	/**
	 * Receives this class's fully qualified name and its class loader. Static fields and static
	 * blocks initialize in textual order, so this wrapper is created before the block below
	 * assigns bundleProperties. Every static getter reads its bundle through this field on each
	 * call and caches nothing.
	 */
	private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper.getBundleWrapper(MetaParserMessageResources.class.getName(), MetaParserMessageResources.class.getClassLoader());
	/**
	 * Blank final assigned once, at the end of the static block. After class initialization it
	 * holds 94 entries, a _text value and a _help value for each message. It is the only source
	 * that getKeys and handleGetObject read.
	 */
	private static final Properties bundleProperties;

	static {
	// The table is filled in a local and handed to the final field only when complete.
	// Properties.setProperty replaces any earlier value under the same key, so a duplicated key
	// would keep only its last value. Every key set below is distinct.
	Properties bundleProps = new Properties();
	// Keys follow the form <Name>Message_text and <Name>Message_help. The {n} slots are positional
	// java.text.MessageFormat-style placeholders numbered from 0. Each value is repeated word for
	// word by the matching default method below.
	bundleProps.setProperty("JslExpectedCommaMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected comma, found < {4} >");
	// Each _help value pairs with the _text value just above it, and both share the <Name>Message
	// prefix that the key constants below spell out.
	bundleProps.setProperty("JslExpectedCommaMessage_help", "Issued when parsing of a Jsl file encounters something other than a comma when one is required.");

	bundleProps.setProperty("JslUnrecognizedStatementMessage_text", "Jsl {0}, Line {1}, Statement {2}: Unrecognized assignment starting at < {3} >");
	bundleProps.setProperty("JslUnrecognizedStatementMessage_help", "Issued when parsing a Jsl and an assignment within a given statement is not recognized.");

	bundleProps.setProperty("JslInvalidValueMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Invalid value < {4} >, using the default value < {5} >");
	// The worked case in this help text, where 1200 is rejected and 300 used, corresponds to slots
	// {4} and {5} of the paired pattern.
	bundleProps.setProperty("JslInvalidValueMessage_help", "Issued when Jsl assignment value is parsed, but is invalid for that paticular assignment.  Ex: Dpi = 300 (default) or 600.  If the value parsed is 1200, this message will be issued and 300 will be used.");

	bundleProps.setProperty("CannotLoadDjdeJdlMessage_text", "Could not load Jdl named {0} as required by Djde packet defined at record {1}");
	bundleProps.setProperty("CannotLoadDjdeJdlMessage_help", "This message is issued by the Metacode parser when a Jdl cannot be loaded/found");

	bundleProps.setProperty("CannotLoadDjdeJdeMessage_text", "Could not load Jde named {0} as required by Djde packet defined at record {1}");
	// This help value ends with a newline character, and its default method returns the same
	// trailing line break.
	bundleProps.setProperty("CannotLoadDjdeJdeMessage_help", "This message is issued by the Metacode parser when a Jde cannot be loaded/found \n");

	bundleProps.setProperty("GeneralErrorMessage_text", "An error occurred, details = \"{0}\"");
	bundleProps.setProperty("GeneralErrorMessage_help", "This message is a catch-all for error conditions too general to have their own message.  Typically, these messages are later migrated into a less general catagory.");

	bundleProps.setProperty("LabelledStatementNotFoundMessage_text", "No statement of type {0} with a label of {1} could be found in {2}");
	bundleProps.setProperty("LabelledStatementNotFoundMessage_help", "Issued when processing of Jsl values refers to a required labelled statement that has not been defined.  This message should contain enough info so that the user can examine the Jdl/Jsl to debug the error.");

	bundleProps.setProperty("JslExpectedLeftParenMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected left opening parenthesis, found < {4} >");
	bundleProps.setProperty("JslExpectedLeftParenMessage_help", "Issued when parsing of a Jsl file encounters something other than a left parenthesis when one is required.");

	bundleProps.setProperty("JslExpectedRightParenMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected right closing parenthesis, found < {4} >");
	bundleProps.setProperty("JslExpectedRightParenMessage_help", "Issued when parsing of a Jsl file encounters something other than a right parenthesis when one is required.");

	bundleProps.setProperty("JslMissingAssignmentMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: An assignment of type {4} must precede this assignment");
	bundleProps.setProperty("JslMissingAssignmentMessage_help", "Occurs when the Jsl parser finds an assignment that was required to occur after another assignment, but the preceding assignment was missing.");

	bundleProps.setProperty("InputFileReadErrorMessage_text", "An error occured while trying to read record {0} from the input file located at <{1}>.  The following exception message was recieved: \"{2}\"");
	bundleProps.setProperty("InputFileReadErrorMessage_help", "Issued when an I/O error occurs");

	// Unlike most patterns, this text ends in a newline, which carries into every message
	// formatted from it.
	bundleProps.setProperty("JslStringTooLongMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: String length ({4}) is longer than allowed ({5}) but will be used.\n");
	bundleProps.setProperty("JslStringTooLongMessage_help", "This is issued when a string value in Jsl file has been parsed, but the length of that string is longer than the allowable length for the context the String is being used in.");

	bundleProps.setProperty("JslFatalErrorMessage_text", "Jsl resource <{0}> could not be loaded due to previously reported errors");
	bundleProps.setProperty("JslFatalErrorMessage_help", "Issued when the parser encounted one or more errors while parsing a Jsl file.  This message should always follow one or more messages that give details about the exact problems encoutered.");

	bundleProps.setProperty("JslStatementMissingLabelMessage_text", "Jsl {0}, Line {1}: Statement {2} is required to have a label in order to be referenced by another statement.");
	bundleProps.setProperty("JslStatementMissingLabelMessage_help", "Issued when a Jsl statement is being parsed that is required to have a label but it does not.  Labels are needed for statements to refer to other statements.  This is just a warning, but it might result in more other errors if another statement expects to");

	bundleProps.setProperty("JdlNameDoesNotMatchMessage_text", "Could not locate a Jdl named {0} in the corresponding Jsl file.  Using the first Jdl named {1}");
	bundleProps.setProperty("JdlNameDoesNotMatchMessage_help", "Usually a the name of a Jsl file will match the label name of a Jdl inside that file.  However sometimes this is not the case.  In those cases the first Jdl in the Jsl resource is used and this warning message is issued.");

	// The pattern text is identical to JslWrongTokenMessage_text. The two entries differ only in
	// key and help, so the printed line is the same whichever key is used.
	bundleProps.setProperty("JslWrongTokenWarningMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Wrong or missing token  at < {4} >");
	bundleProps.setProperty("JslWrongTokenWarningMessage_help", "Similar to JslWrongToken, only this message is used in cases where the token is not as important and a does not require a Error type message which prevents the Jsl data from being used.");

	bundleProps.setProperty("JslExpectedKeywordMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected keyword {4}, found < {5} >");
	bundleProps.setProperty("JslExpectedKeywordMessage_help", "Issued during Jsl parsing when a required \"keyword\" is not found.");

	bundleProps.setProperty("JslWrongTokenMessage_text", "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Wrong or missing token  at < {4} >");
	bundleProps.setProperty("JslWrongTokenMessage_help", "Issued when the Jsl parsing logic requires a token of a certian type, but finds another type instead. Ex: When parsing something like Duplex = Yes/No, we require a Yes or No value, but if we find a numeric value, this message will be issued.");

	bundleProps.setProperty("NotEnoughBytesMessage_text", "Not enough bytes in the current file/record.  Required {0} but only {1} are available. ( File =  {2} )");
	bundleProps.setProperty("NotEnoughBytesMessage_help", "This can be occur when the MetaParser is parsing the input file or a binary resource such as a Cme, Pde or Fnt.  This could possibly mean that the file is corrupt or the format is invalid/unexpected.");

	bundleProps.setProperty("CannotLoadInitialJdlMessage_text", "The required initial Jdl resource named {0} could not be loaded.");
	bundleProps.setProperty("CannotLoadInitialJdlMessage_help", "This error occurs when the MetaParser cannot load the required initial Jdl.");

	bundleProps.setProperty("MaxLogicalPageSizeMessage_text", "An error was detected while processing the input stream.  The maximum number of logical pages has been reached.");
	bundleProps.setProperty("MaxLogicalPageSizeMessage_help", "This message occurs when the Metacode parser detects an internal processing error, which may be caused by the use of an invalid Io directive on the input stream filedef or a syntax error in the input stream.");

	bundleProps.setProperty("DjdeGraphicProcessingErrorMessage_text", "An error occured while processing a Djde Graphic resource");
	bundleProps.setProperty("DjdeGraphicProcessingErrorMessage_help", "This message is created when the Metacode parser encounters a runtime error while processing an inline Djde graphic resource.");

	bundleProps.setProperty("WrongResourceExtensionMessage_text", "The extension of the {0} resource is {1} instead of {2}");
	bundleProps.setProperty("WrongResourceExtensionMessage_help", "This message is created when a Metacode resource is being parsed and its internally specified extension is different that what was expected.  It is assumed that the resource is invalid.");

	// Same pattern and same three slots as JslUnexpectedDataMessage_text; only the key and the
	// help value differ.
	bundleProps.setProperty("JslUnexpectedDataWarningMessage_text", "Jsl {0}, Line {1}: Expected a label, 'End;' or Eof but found <{2}>");
	bundleProps.setProperty("JslUnexpectedDataWarningMessage_help", "This message is similar to JslUnexpectedData, except this message is issued when the unexpected data does not interfere with the parsing logic.");

	bundleProps.setProperty("FontSpacingIsDpiSensitiveMessage_text", "One or more fonts lists encountered during this job contain line spacing values that are sensitive to the value specified by the \"Accuracy\" parameter.  If the generated output is not vertically aligned properly, try modifying the Accuracy parameter.");
	bundleProps.setProperty("FontSpacingIsDpiSensitiveMessage_help", "This message is issued when the MetaParser dectects that the modification of the Accuracy parameter may potentially alter the alignment of the output.  However, if this message is issued it does not necessarily mean that the Accuracy parameter needs to mo");

	bundleProps.setProperty("MappedColorsMessage_text", "The Mfct color <{0}> has been applied to the following colors: <{1}>");
	bundleProps.setProperty("MappedColorsMessage_help", "This message issued after the Metacode parser has finished processing to report the color mapping information.");

	bundleProps.setProperty("HighlightOnColorMessage_text", "The following Mfct color has been used for \"Highlight Color On\" commands: <{0}>");
	bundleProps.setProperty("HighlightOnColorMessage_help", "This message is issued after the Metaparser has finished processing to report the color usage information");

	bundleProps.setProperty("InvalidFntStructureMessage_text", "The font resource {0} contains invalid data.  It may be corrupted or requires a different Io Directive.");
	bundleProps.setProperty("InvalidFntStructureMessage_help", "This message is issued when a Fnt resource cannot be parsed properly.");

	bundleProps.setProperty("JslMissingCatalogMessage_text", "Jsl {0}, Line {1}: No catalog named <{2}> could be found.");
	bundleProps.setProperty("JslMissingCatalogMessage_help", "This message is issued when a Jsl resource is being processed and a Jde statement is encountered that requires a Catalog resource to be included that does not exist.  One possible solution to this issue could be to add a Jsl resource to the \"Preload Jsl\" ");

	bundleProps.setProperty("JslUnexpectedDataMessage_text", "Jsl {0}, Line {1}: Expected a label, 'End;' or Eof but found <{2}>");
	bundleProps.setProperty("JslUnexpectedDataMessage_help", "This message usually indicates that the Jsl resource has a syntax error.");

	bundleProps.setProperty("CannotLoadInitialJdeMessage_text", "The required inital Jde named {0} could not be loaded");
	bundleProps.setProperty("CannotLoadInitialJdeMessage_help", "This error occurs when the required inital Jde could not be loaded.");

	bundleProps.setProperty("UnexpectedRuntimeErrorMessage_text", "An unexpected runtime error of type <{0}> occurred while parsing the input stream.");
	bundleProps.setProperty("UnexpectedRuntimeErrorMessage_help", "This message occurs when an unexpected error occurs at runtime in the Metacode parser.  This message is usually accompanied by indepth details about the unexpected error.");

	bundleProps.setProperty("DjdeProcessingErrorMessage_text", "An error was encountered while processing a Djde at <{0}>");
	bundleProps.setProperty("DjdeProcessingErrorMessage_help", "This error occurs when the Metacode parser encounters an error while processing a Djde record found in the input stream.  This message also provides the text data that could not be processed.");

	bundleProps.setProperty("JslMissingSemicolonAfterJdlMessage_text", "Jsl {0}, Line {1}: Expected a semicolon after Jdl label, but found <{2}>");
	bundleProps.setProperty("JslMissingSemicolonAfterJdlMessage_help", "This message is created when the Jsl parsing engine identifies a labelled Jdl statement that is not immediately followed by a semicolon character (as required by the Xerox syntax).  Whenever possible, the Jsl resource should be modified to contain the sem");

	bundleProps.setProperty("UnmappedColorsMessage_text", "The default color <{0}> has been applied to the following unmapped color(s): <{1}>");
	bundleProps.setProperty("UnmappedColorsMessage_help", "This message issued after the Metacode parser has finished processing to report the color mapping information.");

	bundleProps.setProperty("HighlightOffColorMessage_text", "The following Mfct color has been used for \"Highlight Color Off\" commands: <{0}>");
	bundleProps.setProperty("HighlightOffColorMessage_help", "This message is issued after the Metaparser has finished processing to report the color usage information");

	bundleProps.setProperty("CannotLoadFontMessage_text", "The font resource <{0}> could not be loaded. Using default metrics for any records associated with this font..");
	bundleProps.setProperty("CannotLoadFontMessage_help", "This message occurs when a named font could not be loaded by the parser.  ");

	bundleProps.setProperty("AcifGraphicErrorMessage_text", "An error occured while processing the a DJDE GRAPHIC object named {0}.  The error was: {1}");
	// The help value is a single space, not an empty string, and the default method returns the
	// same one-character string.
	bundleProps.setProperty("AcifGraphicErrorMessage_help", " ");

	// The seven Res*UsageMessage_text patterns that follow share one five-slot layout and differ
	// only in the leading resource word.
	bundleProps.setProperty("ResFntUsageMessage_text", "Font resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResFntUsageMessage_help", "Reports font usage to the report log");

	bundleProps.setProperty("ResImgUsageMessage_text", "Image resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResImgUsageMessage_help", "Reports image usage to the report log");

	bundleProps.setProperty("ResCmeUsageMessage_text", "CME resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResCmeUsageMessage_help", "Reports CME usage to the report log");

	bundleProps.setProperty("ResPdeUsageMessage_text", "PDE resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResPdeUsageMessage_help", "Reports PDE usage to the report log");

	bundleProps.setProperty("ResJslUsageMessage_text", "JSL resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResJslUsageMessage_help", "Reports JSL usage to the report log");

	bundleProps.setProperty("ResJdlUsageMessage_text", "JDL resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResJdlUsageMessage_help", "Reports JDL usage to the report log");

	bundleProps.setProperty("ResFrmUsageMessage_text", "FRM resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}");
	bundleProps.setProperty("ResFrmUsageMessage_help", "Reports FRM usage to the report log");

	// The key is spelled Meta0x00OutOfRange, while the Java constants and methods use
	// metacodeZeroOutOfRange, so a search by key must use this spelling.
	bundleProps.setProperty("Meta0x00OutOfRangeMessage_text", "Metacode 0x00 value {0} is out of range.  Valid range is [0 - {1}].  Using {2} font {3} as replacement.");
	bundleProps.setProperty("Meta0x00OutOfRangeMessage_help", "Indicates metacode 0x00 value is out of range and which font is being used instead.");

	// The key uses upper-case PDE while its constants and methods spell it Pde. ResourceBundle
	// keys are case-sensitive, so only this exact spelling finds the entry.
	bundleProps.setProperty("MissingPDEMessage_text","Required PDE resource {0} missing");
	bundleProps.setProperty("MissingPDEMessage_help","Indicates required PDE resource could not be found");

	// Once class initialization has finished, getKeys and handleGetObject read this complete
	// table.
	bundleProperties = bundleProps;
	}

    /**
     * Returns the same wrapper instance the getters below use, so other code can resolve the same
     * bundle. Because the field is static and final, every call returns one object.
     */
    public static ResourceBundleWrapper getBundleWrapper() {
        return bundleWrapper;
    }

    @Override
    public Enumeration getKeys() {
        // Enumerates only this table's own 94 _text and _help names, in hash-table order rather
        // than the order they were added. ResourceBundle.keySet adds the keys of any parent bundle
        // on top of these.
        return MetaParserMessageResources.bundleProperties.propertyNames();
    }

    @Override
    public Object handleGetObject(String key) {
        // Returns null for an unknown key, and ResourceBundle.getObject treats that as a miss: it
        // then asks any parent bundle and throws MissingResourceException if none has the key. For
        // example, getString("GeneralErrorMessage_text") returns the one-slot pattern, while
        // getString("GeneralError_text") misses because the Message segment is absent.
        return bundleProperties.getProperty(key);
    }

	public static final String jslExpectedCommaTextKey = "JslExpectedCommaMessage_text";
	/**
	 * Resolves the text on every call through bundleWrapper, never from bundleProperties.
	 */
	public static String getJslExpectedCommaText() {
		// The cast to IMetaParserRetriever throws ClassCastException if getBundle() returns an
		// object of any other type. If it returns an instance of this class, the final default
		// method fixes the result to the literal below, whatever the Properties table holds.
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedCommaText();
	}
	/**
	 * Must stay identical to the JslExpectedCommaMessage_text property. Once the two copies
	 * differ, getString with the key and getJslExpectedCommaText return different strings.
	 */
	public final String defaultJslExpectedCommaText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected comma, found < {4} >"; }

	
	/**
	 * None of the 47 help values contains a {n} slot, so help text can be shown without
	 * formatting, unlike the _text patterns.
	 */
	public static final String jslExpectedCommaHelpKey = "JslExpectedCommaMessage_help";
	public static String getJslExpectedCommaHelp() {
		// Help getters take the same cast-and-call route as text getters, so the same rule about
		// the bundle's type applies.
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedCommaHelp();
	}
	/**
	 * The same copy rule as for text holds here: this literal must match the
	 * JslExpectedCommaMessage_help property exactly.
	 */
	public final String defaultJslExpectedCommaHelp() { return "Issued when parsing of a Jsl file encounters something other than a comma when one is required."; }

	
	public static final String jslUnrecognizedStatementTextKey = "JslUnrecognizedStatementMessage_text";
	public static String getJslUnrecognizedStatementText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslUnrecognizedStatementText();
	}
	public final String defaultJslUnrecognizedStatementText() { return "Jsl {0}, Line {1}, Statement {2}: Unrecognized assignment starting at < {3} >"; }

	
	public static final String jslUnrecognizedStatementHelpKey = "JslUnrecognizedStatementMessage_help";
	public static String getJslUnrecognizedStatementHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslUnrecognizedStatementHelp();
	}
	public final String defaultJslUnrecognizedStatementHelp() { return "Issued when parsing a Jsl and an assignment within a given statement is not recognized."; }

	
	/**
	 * Six slots: the usual Jsl value, line, statement and assignment, then the rejected value {4}
	 * and the substituted default {5}. MessageFormat formats numeric arguments by locale, so an
	 * Integer 1200 prints as "1,200" in an English locale, while the String "1200" prints
	 * unchanged.
	 */
	public static final String jslInvalidValueTextKey = "JslInvalidValueMessage_text";
	public static String getJslInvalidValueText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslInvalidValueText();
	}
	public final String defaultJslInvalidValueText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Invalid value < {4} >, using the default value < {5} >"; }

	
	public static final String jslInvalidValueHelpKey = "JslInvalidValueMessage_help";
	public static String getJslInvalidValueHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslInvalidValueHelp();
	}
	public final String defaultJslInvalidValueHelp() { return "Issued when Jsl assignment value is parsed, but is invalid for that paticular assignment.  Ex: Dpi = 300 (default) or 600.  If the value parsed is 1200, this message will be issued and 300 will be used."; }

	
	/**
	 * Two slots: the Jdl name {0} and the record {1} of the Djde packet that required it. The
	 * arguments ("JDL1", 42) give "Could not load Jdl named JDL1 as required by Djde packet
	 * defined at record 42".
	 */
	public static final String cannotLoadDjdeJdlTextKey = "CannotLoadDjdeJdlMessage_text";
	public static String getCannotLoadDjdeJdlText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadDjdeJdlText();
	}
	public final String defaultCannotLoadDjdeJdlText() { return "Could not load Jdl named {0} as required by Djde packet defined at record {1}"; }

	
	public static final String cannotLoadDjdeJdlHelpKey = "CannotLoadDjdeJdlMessage_help";
	public static String getCannotLoadDjdeJdlHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadDjdeJdlHelp();
	}
	public final String defaultCannotLoadDjdeJdlHelp() { return "This message is issued by the Metacode parser when a Jdl cannot be loaded/found"; }

	
	/**
	 * Same two-slot shape as the Jdl pattern above. The two patterns differ only in the noun, Jdl
	 * versus Jde, so the key chosen is the only thing telling the two cases apart.
	 */
	public static final String cannotLoadDjdeJdeTextKey = "CannotLoadDjdeJdeMessage_text";
	public static String getCannotLoadDjdeJdeText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadDjdeJdeText();
	}
	public final String defaultCannotLoadDjdeJdeText() { return "Could not load Jde named {0} as required by Djde packet defined at record {1}"; }

	
	public static final String cannotLoadDjdeJdeHelpKey = "CannotLoadDjdeJdeMessage_help";
	public static String getCannotLoadDjdeJdeHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadDjdeJdeHelp();
	}
	public final String defaultCannotLoadDjdeJdeHelp() { return "This message is issued by the Metacode parser when a Jde cannot be loaded/found \n"; }

	
	/**
	 * One slot, printed between literal double quotes. The argument ("disk full") gives: An error
	 * occurred, details = "disk full".
	 */
	public static final String generalErrorTextKey = "GeneralErrorMessage_text";
	public static String getGeneralErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultGeneralErrorText();
	}
	public final String defaultGeneralErrorText() { return "An error occurred, details = \"{0}\""; }

	
	public static final String generalErrorHelpKey = "GeneralErrorMessage_help";
	public static String getGeneralErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultGeneralErrorHelp();
	}
	public final String defaultGeneralErrorHelp() { return "This message is a catch-all for error conditions too general to have their own message.  Typically, these messages are later migrated into a less general catagory."; }

	
	/**
	 * Three slots in order: statement type {0}, label {1}, and where the search ran {2}. The
	 * arguments ("Jde", "J1", "LIB") give "No statement of type Jde with a label of J1 could be
	 * found in LIB".
	 */
	public static final String labelledStatementNotFoundTextKey = "LabelledStatementNotFoundMessage_text";
	public static String getLabelledStatementNotFoundText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultLabelledStatementNotFoundText();
	}
	public final String defaultLabelledStatementNotFoundText() { return "No statement of type {0} with a label of {1} could be found in {2}"; }

	
	public static final String labelledStatementNotFoundHelpKey = "LabelledStatementNotFoundMessage_help";
	public static String getLabelledStatementNotFoundHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultLabelledStatementNotFoundHelp();
	}
	public final String defaultLabelledStatementNotFoundHelp() { return "Issued when processing of Jsl values refers to a required labelled statement that has not been defined.  This message should contain enough info so that the user can examine the Jdl/Jsl to debug the error."; }

	
	/**
	 * Same five-slot layout as the comma pattern, with {4} holding what was found where an opening
	 * parenthesis was required.
	 */
	public static final String jslExpectedLeftParenTextKey = "JslExpectedLeftParenMessage_text";
	public static String getJslExpectedLeftParenText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedLeftParenText();
	}
	public final String defaultJslExpectedLeftParenText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected left opening parenthesis, found < {4} >"; }

	
	public static final String jslExpectedLeftParenHelpKey = "JslExpectedLeftParenMessage_help";
	public static String getJslExpectedLeftParenHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedLeftParenHelp();
	}
	public final String defaultJslExpectedLeftParenHelp() { return "Issued when parsing of a Jsl file encounters something other than a left parenthesis when one is required."; }

	
	/**
	 * Mirrors the left-parenthesis pattern, differing only in the words right and closing; {4}
	 * again holds the offending token.
	 */
	public static final String jslExpectedRightParenTextKey = "JslExpectedRightParenMessage_text";
	public static String getJslExpectedRightParenText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedRightParenText();
	}
	public final String defaultJslExpectedRightParenText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected right closing parenthesis, found < {4} >"; }

	
	public static final String jslExpectedRightParenHelpKey = "JslExpectedRightParenMessage_help";
	public static String getJslExpectedRightParenHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedRightParenHelp();
	}
	public final String defaultJslExpectedRightParenHelp() { return "Issued when parsing of a Jsl file encounters something other than a right parenthesis when one is required."; }

	
	/**
	 * Five slots, but {4} is the assignment type that had to come earlier, not a token found. The
	 * arguments ("JOBA", 9, 1, 4, "Dpi") end with "An assignment of type Dpi must precede this
	 * assignment".
	 */
	public static final String jslMissingAssignmentTextKey = "JslMissingAssignmentMessage_text";
	public static String getJslMissingAssignmentText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslMissingAssignmentText();
	}
	public final String defaultJslMissingAssignmentText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: An assignment of type {4} must precede this assignment"; }

	
	public static final String jslMissingAssignmentHelpKey = "JslMissingAssignmentMessage_help";
	public static String getJslMissingAssignmentHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslMissingAssignmentHelp();
	}
	public final String defaultJslMissingAssignmentHelp() { return "Occurs when the Jsl parser finds an assignment that was required to occur after another assignment, but the preceding assignment was missing."; }

	
	/**
	 * Three slots: the record {0}, the input file location {1} in angle brackets, and the
	 * exception message {2} in double quotes. The arguments (7, "in.dat", "EOF") put <in.dat>
	 * after "located at" and "EOF" in quotes at the end.
	 */
	public static final String inputFileReadErrorTextKey = "InputFileReadErrorMessage_text";
	public static String getInputFileReadErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultInputFileReadErrorText();
	}
	public final String defaultInputFileReadErrorText() { return "An error occured while trying to read record {0} from the input file located at <{1}>.  The following exception message was recieved: \"{2}\""; }

	
	public static final String inputFileReadErrorHelpKey = "InputFileReadErrorMessage_help";
	public static String getInputFileReadErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultInputFileReadErrorHelp();
	}
	public final String defaultInputFileReadErrorHelp() { return "Issued when an I/O error occurs"; }

	
	/**
	 * Six slots: the four location values, then the actual length {4} and the allowed length {5}.
	 * Lengths 12 and 8 read "String length (12) is longer than allowed (8) but will be used."
	 * followed by a newline.
	 */
	public static final String jslStringTooLongTextKey = "JslStringTooLongMessage_text";
	public static String getJslStringTooLongText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslStringTooLongText();
	}
	public final String defaultJslStringTooLongText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: String length ({4}) is longer than allowed ({5}) but will be used.\n"; }

	
	public static final String jslStringTooLongHelpKey = "JslStringTooLongMessage_help";
	public static String getJslStringTooLongHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslStringTooLongHelp();
	}
	public final String defaultJslStringTooLongHelp() { return "This is issued when a string value in Jsl file has been parsed, but the length of that string is longer than the allowable length for the context the String is being used in."; }

	
	/**
	 * One slot, the Jsl resource name, in angle brackets. The argument ("JOBA") gives "Jsl
	 * resource <JOBA> could not be loaded due to previously reported errors".
	 */
	public static final String jslFatalErrorTextKey = "JslFatalErrorMessage_text";
	public static String getJslFatalErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslFatalErrorText();
	}
	public final String defaultJslFatalErrorText() { return "Jsl resource <{0}> could not be loaded due to previously reported errors"; }

	
	public static final String jslFatalErrorHelpKey = "JslFatalErrorMessage_help";
	public static String getJslFatalErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslFatalErrorHelp();
	}
	public final String defaultJslFatalErrorHelp() { return "Issued when the parser encounted one or more errors while parsing a Jsl file.  This message should always follow one or more messages that give details about the exact problems encoutered."; }

	
	/**
	 * Three slots and no assignment number. {2} names the statement that lacks a label, so
	 * ("JOBA", 30, 6) ends with "Statement 6 is required to have a label in order to be referenced
	 * by another statement."
	 */
	public static final String jslStatementMissingLabelTextKey = "JslStatementMissingLabelMessage_text";
	public static String getJslStatementMissingLabelText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslStatementMissingLabelText();
	}
	public final String defaultJslStatementMissingLabelText() { return "Jsl {0}, Line {1}: Statement {2} is required to have a label in order to be referenced by another statement."; }

	
	public static final String jslStatementMissingLabelHelpKey = "JslStatementMissingLabelMessage_help";
	public static String getJslStatementMissingLabelHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslStatementMissingLabelHelp();
	}
	public final String defaultJslStatementMissingLabelHelp() { return "Issued when a Jsl statement is being parsed that is required to have a label but it does not.  Labels are needed for statements to refer to other statements.  This is just a warning, but it might result in more other errors if another statement expects to"; }

	
	/**
	 * Two names: {0} is the Jdl that was asked for, and {1} is the first Jdl found, which the text
	 * says is used instead. The arguments ("JA", "JB") end with "Using the first Jdl named JB".
	 */
	public static final String jdlNameDoesNotMatchTextKey = "JdlNameDoesNotMatchMessage_text";
	public static String getJdlNameDoesNotMatchText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJdlNameDoesNotMatchText();
	}
	public final String defaultJdlNameDoesNotMatchText() { return "Could not locate a Jdl named {0} in the corresponding Jsl file.  Using the first Jdl named {1}"; }

	
	public static final String jdlNameDoesNotMatchHelpKey = "JdlNameDoesNotMatchMessage_help";
	public static String getJdlNameDoesNotMatchHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJdlNameDoesNotMatchHelp();
	}
	public final String defaultJdlNameDoesNotMatchHelp() { return "Usually a the name of a Jsl file will match the label name of a Jdl inside that file.  However sometimes this is not the case.  In those cases the first Jdl in the Jsl resource is used and this warning message is issued."; }

	
	/**
	 * Five slots with {4} as the token position. The text has two spaces before "at", and the
	 * default method below keeps both.
	 */
	public static final String jslWrongTokenWarningTextKey = "JslWrongTokenWarningMessage_text";
	public static String getJslWrongTokenWarningText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslWrongTokenWarningText();
	}
	public final String defaultJslWrongTokenWarningText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Wrong or missing token  at < {4} >"; }

	
	/**
	 * The help text refers to JslWrongToken, whose entries in this table are the
	 * JslWrongTokenMessage_text and JslWrongTokenMessage_help keys.
	 */
	public static final String jslWrongTokenWarningHelpKey = "JslWrongTokenWarningMessage_help";
	public static String getJslWrongTokenWarningHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslWrongTokenWarningHelp();
	}
	public final String defaultJslWrongTokenWarningHelp() { return "Similar to JslWrongToken, only this message is used in cases where the token is not as important and a does not require a Error type message which prevents the Jsl data from being used."; }

	
	/**
	 * Six slots: after the four location values, {4} is the keyword expected and {5} what was
	 * found. Swapping the two arguments reverses the meaning of the printed line.
	 */
	public static final String jslExpectedKeywordTextKey = "JslExpectedKeywordMessage_text";
	public static String getJslExpectedKeywordText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedKeywordText();
	}
	public final String defaultJslExpectedKeywordText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Expected keyword {4}, found < {5} >"; }

	
	public static final String jslExpectedKeywordHelpKey = "JslExpectedKeywordMessage_help";
	public static String getJslExpectedKeywordHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslExpectedKeywordHelp();
	}
	public final String defaultJslExpectedKeywordHelp() { return "Issued during Jsl parsing when a required \"keyword\" is not found."; }

	
	/**
	 * Same wording as the warning variant above; only the key chosen, not the text, tells the two
	 * apart.
	 */
	public static final String jslWrongTokenTextKey = "JslWrongTokenMessage_text";
	public static String getJslWrongTokenText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslWrongTokenText();
	}
	public final String defaultJslWrongTokenText() { return "Jsl {0}, Line {1}, Statement {2}, Assignment {3}: Wrong or missing token  at < {4} >"; }

	
	public static final String jslWrongTokenHelpKey = "JslWrongTokenMessage_help";
	public static String getJslWrongTokenHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslWrongTokenHelp();
	}
	public final String defaultJslWrongTokenHelp() { return "Issued when the Jsl parsing logic requires a token of a certian type, but finds another type instead. Ex: When parsing something like Duplex = Yes/No, we require a Yes or No value, but if we find a numeric value, this message will be issued."; }

	
	/**
	 * Three slots in the order required, available, file. The arguments (16, 10, "a.fnt") produce
	 * "Required 16 but only 10 are available. ( File =  a.fnt )", with the double space after the
	 * equals sign kept.
	 */
	public static final String notEnoughBytesTextKey = "NotEnoughBytesMessage_text";
	public static String getNotEnoughBytesText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultNotEnoughBytesText();
	}
	public final String defaultNotEnoughBytesText() { return "Not enough bytes in the current file/record.  Required {0} but only {1} are available. ( File =  {2} )"; }

	
	public static final String notEnoughBytesHelpKey = "NotEnoughBytesMessage_help";
	public static String getNotEnoughBytesHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultNotEnoughBytesHelp();
	}
	public final String defaultNotEnoughBytesHelp() { return "This can be occur when the MetaParser is parsing the input file or a binary resource such as a Cme, Pde or Fnt.  This could possibly mean that the file is corrupt or the format is invalid/unexpected."; }

	
	/**
	 * One slot, the Jdl name. The argument ("START") gives "The required initial Jdl resource
	 * named START could not be loaded."
	 */
	public static final String cannotLoadInitialJdlTextKey = "CannotLoadInitialJdlMessage_text";
	public static String getCannotLoadInitialJdlText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadInitialJdlText();
	}
	public final String defaultCannotLoadInitialJdlText() { return "The required initial Jdl resource named {0} could not be loaded."; }

	
	public static final String cannotLoadInitialJdlHelpKey = "CannotLoadInitialJdlMessage_help";
	public static String getCannotLoadInitialJdlHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadInitialJdlHelp();
	}
	public final String defaultCannotLoadInitialJdlHelp() { return "This error occurs when the MetaParser cannot load the required initial Jdl."; }

	
	/**
	 * No slots, so formatting ignores any arguments passed and the sentence is always the same.
	 */
	public static final String maxLogicalPageSizeTextKey = "MaxLogicalPageSizeMessage_text";
	public static String getMaxLogicalPageSizeText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMaxLogicalPageSizeText();
	}
	public final String defaultMaxLogicalPageSizeText() { return "An error was detected while processing the input stream.  The maximum number of logical pages has been reached."; }

	
	public static final String maxLogicalPageSizeHelpKey = "MaxLogicalPageSizeMessage_help";
	public static String getMaxLogicalPageSizeHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMaxLogicalPageSizeHelp();
	}
	public final String defaultMaxLogicalPageSizeHelp() { return "This message occurs when the Metacode parser detects an internal processing error, which may be caused by the use of an invalid Io directive on the input stream filedef or a syntax error in the input stream."; }

	
	/**
	 * Also slot-free, so it carries no name of the failing graphic, unlike the two-slot
	 * AcifGraphicErrorMessage_text later in the table.
	 */
	public static final String djdeGraphicProcessingErrorTextKey = "DjdeGraphicProcessingErrorMessage_text";
	public static String getDjdeGraphicProcessingErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultDjdeGraphicProcessingErrorText();
	}
	public final String defaultDjdeGraphicProcessingErrorText() { return "An error occured while processing a Djde Graphic resource"; }

	
	public static final String djdeGraphicProcessingErrorHelpKey = "DjdeGraphicProcessingErrorMessage_help";
	public static String getDjdeGraphicProcessingErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultDjdeGraphicProcessingErrorHelp();
	}
	public final String defaultDjdeGraphicProcessingErrorHelp() { return "This message is created when the Metacode parser encounters a runtime error while processing an inline Djde graphic resource."; }

	
	/**
	 * Three slots: resource {0}, extension found {1}, extension expected {2}. The arguments ("F1",
	 * "CME", "FNT") give "The extension of the F1 resource is CME instead of FNT".
	 */
	public static final String wrongResourceExtensionTextKey = "WrongResourceExtensionMessage_text";
	public static String getWrongResourceExtensionText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultWrongResourceExtensionText();
	}
	public final String defaultWrongResourceExtensionText() { return "The extension of the {0} resource is {1} instead of {2}"; }

	
	public static final String wrongResourceExtensionHelpKey = "WrongResourceExtensionMessage_help";
	public static String getWrongResourceExtensionHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultWrongResourceExtensionHelp();
	}
	public final String defaultWrongResourceExtensionHelp() { return "This message is created when a Metacode resource is being parsed and its internally specified extension is different that what was expected.  It is assumed that the resource is invalid."; }

	
	/**
	 * Three slots: the Jsl value, line, and the unexpected data {2} in angle brackets; no
	 * statement or assignment number appears.
	 */
	public static final String jslUnexpectedDataWarningTextKey = "JslUnexpectedDataWarningMessage_text";
	public static String getJslUnexpectedDataWarningText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslUnexpectedDataWarningText();
	}
	public final String defaultJslUnexpectedDataWarningText() { return "Jsl {0}, Line {1}: Expected a label, 'End;' or Eof but found <{2}>"; }

	
	public static final String jslUnexpectedDataWarningHelpKey = "JslUnexpectedDataWarningMessage_help";
	public static String getJslUnexpectedDataWarningHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslUnexpectedDataWarningHelp();
	}
	public final String defaultJslUnexpectedDataWarningHelp() { return "This message is similar to JslUnexpectedData, except this message is issued when the unexpected data does not interfere with the parsing logic."; }

	
	/**
	 * Slot-free, so one fixed sentence is produced however many font lists were involved.
	 */
	public static final String fontSpacingIsDpiSensitiveTextKey = "FontSpacingIsDpiSensitiveMessage_text";
	public static String getFontSpacingIsDpiSensitiveText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultFontSpacingIsDpiSensitiveText();
	}
	public final String defaultFontSpacingIsDpiSensitiveText() { return "One or more fonts lists encountered during this job contain line spacing values that are sensitive to the value specified by the \"Accuracy\" parameter.  If the generated output is not vertically aligned properly, try modifying the Accuracy parameter."; }

	
	public static final String fontSpacingIsDpiSensitiveHelpKey = "FontSpacingIsDpiSensitiveMessage_help";
	public static String getFontSpacingIsDpiSensitiveHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultFontSpacingIsDpiSensitiveHelp();
	}
	public final String defaultFontSpacingIsDpiSensitiveHelp() { return "This message is issued when the MetaParser dectects that the modification of the Accuracy parameter may potentially alter the alignment of the output.  However, if this message is issued it does not necessarily mean that the Accuracy parameter needs to mo"; }

	
	/**
	 * Two slots in angle brackets: the Mfct color {0} and the colors mapped to it {1}. Because the
	 * pattern has no further slots, several colors must reach {1} as one already-joined string
	 * such as "R1, R2".
	 */
	public static final String mappedColorsTextKey = "MappedColorsMessage_text";
	public static String getMappedColorsText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMappedColorsText();
	}
	public final String defaultMappedColorsText() { return "The Mfct color <{0}> has been applied to the following colors: <{1}>"; }

	
	public static final String mappedColorsHelpKey = "MappedColorsMessage_help";
	public static String getMappedColorsHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMappedColorsHelp();
	}
	public final String defaultMappedColorsHelp() { return "This message issued after the Metacode parser has finished processing to report the color mapping information."; }

	
	/**
	 * One slot for the Mfct color used by Highlight Color On commands; the Off pattern later in
	 * the table has the same shape.
	 */
	public static final String highlightOnColorTextKey = "HighlightOnColorMessage_text";
	public static String getHighlightOnColorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultHighlightOnColorText();
	}
	public final String defaultHighlightOnColorText() { return "The following Mfct color has been used for \"Highlight Color On\" commands: <{0}>"; }

	
	public static final String highlightOnColorHelpKey = "HighlightOnColorMessage_help";
	public static String getHighlightOnColorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultHighlightOnColorHelp();
	}
	public final String defaultHighlightOnColorHelp() { return "This message is issued after the Metaparser has finished processing to report the color usage information"; }

	
	/**
	 * One slot, the font resource name without brackets, unlike CannotLoadFontMessage_text, which
	 * wraps its name in angle brackets.
	 */
	public static final String invalidFntStructureTextKey = "InvalidFntStructureMessage_text";
	public static String getInvalidFntStructureText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultInvalidFntStructureText();
	}
	public final String defaultInvalidFntStructureText() { return "The font resource {0} contains invalid data.  It may be corrupted or requires a different Io Directive."; }

	
	public static final String invalidFntStructureHelpKey = "InvalidFntStructureMessage_help";
	public static String getInvalidFntStructureHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultInvalidFntStructureHelp();
	}
	public final String defaultInvalidFntStructureHelp() { return "This message is issued when a Fnt resource cannot be parsed properly."; }

	
	/**
	 * Three slots: the Jsl value, line, and the catalog name {2} in angle brackets. The arguments
	 * ("JOBA", 11, "CAT1") end with "No catalog named <CAT1> could be found."
	 */
	public static final String jslMissingCatalogTextKey = "JslMissingCatalogMessage_text";
	public static String getJslMissingCatalogText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslMissingCatalogText();
	}
	public final String defaultJslMissingCatalogText() { return "Jsl {0}, Line {1}: No catalog named <{2}> could be found."; }

	
	public static final String jslMissingCatalogHelpKey = "JslMissingCatalogMessage_help";
	public static String getJslMissingCatalogHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslMissingCatalogHelp();
	}
	public final String defaultJslMissingCatalogHelp() { return "This message is issued when a Jsl resource is being processed and a Jde statement is encountered that requires a Catalog resource to be included that does not exist.  One possible solution to this issue could be to add a Jsl resource to the \"Preload Jsl\" "; }

	
	/**
	 * Same text and slots as JslUnexpectedDataWarningMessage_text; the help value is the only
	 * content that differs.
	 */
	public static final String jslUnexpectedDataTextKey = "JslUnexpectedDataMessage_text";
	public static String getJslUnexpectedDataText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslUnexpectedDataText();
	}
	public final String defaultJslUnexpectedDataText() { return "Jsl {0}, Line {1}: Expected a label, 'End;' or Eof but found <{2}>"; }

	
	public static final String jslUnexpectedDataHelpKey = "JslUnexpectedDataMessage_help";
	public static String getJslUnexpectedDataHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslUnexpectedDataHelp();
	}
	public final String defaultJslUnexpectedDataHelp() { return "This message usually indicates that the Jsl resource has a syntax error."; }

	
	/**
	 * One slot for the Jde name, mirroring the initial-Jdl pattern. The argument ("J0") gives "The
	 * required inital Jde named J0 could not be loaded".
	 */
	public static final String cannotLoadInitialJdeTextKey = "CannotLoadInitialJdeMessage_text";
	public static String getCannotLoadInitialJdeText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadInitialJdeText();
	}
	public final String defaultCannotLoadInitialJdeText() { return "The required inital Jde named {0} could not be loaded"; }

	
	public static final String cannotLoadInitialJdeHelpKey = "CannotLoadInitialJdeMessage_help";
	public static String getCannotLoadInitialJdeHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadInitialJdeHelp();
	}
	public final String defaultCannotLoadInitialJdeHelp() { return "This error occurs when the required inital Jde could not be loaded."; }

	
	/**
	 * One slot, the runtime error's type in angle brackets. The argument ("NullPointerException")
	 * gives "An unexpected runtime error of type <NullPointerException> occurred while parsing the
	 * input stream."
	 */
	public static final String unexpectedRuntimeErrorTextKey = "UnexpectedRuntimeErrorMessage_text";
	public static String getUnexpectedRuntimeErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultUnexpectedRuntimeErrorText();
	}
	public final String defaultUnexpectedRuntimeErrorText() { return "An unexpected runtime error of type <{0}> occurred while parsing the input stream."; }

	
	public static final String unexpectedRuntimeErrorHelpKey = "UnexpectedRuntimeErrorMessage_help";
	public static String getUnexpectedRuntimeErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultUnexpectedRuntimeErrorHelp();
	}
	public final String defaultUnexpectedRuntimeErrorHelp() { return "This message occurs when an unexpected error occurs at runtime in the Metacode parser.  This message is usually accompanied by indepth details about the unexpected error."; }

	
	/**
	 * One slot in angle brackets. A String argument appears verbatim, while non-String arguments
	 * go through MessageFormat's own formatting first.
	 */
	public static final String djdeProcessingErrorTextKey = "DjdeProcessingErrorMessage_text";
	public static String getDjdeProcessingErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultDjdeProcessingErrorText();
	}
	public final String defaultDjdeProcessingErrorText() { return "An error was encountered while processing a Djde at <{0}>"; }

	
	public static final String djdeProcessingErrorHelpKey = "DjdeProcessingErrorMessage_help";
	public static String getDjdeProcessingErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultDjdeProcessingErrorHelp();
	}
	public final String defaultDjdeProcessingErrorHelp() { return "This error occurs when the Metacode parser encounters an error while processing a Djde record found in the input stream.  This message also provides the text data that could not be processed."; }

	
	/**
	 * Three slots: the Jsl value, line, and what was found {2} where a semicolon had to follow the
	 * Jdl label. The arguments ("JOBA", 3, "JDE") end with "but found <JDE>".
	 */
	public static final String jslMissingSemicolonAfterJdlTextKey = "JslMissingSemicolonAfterJdlMessage_text";
	public static String getJslMissingSemicolonAfterJdlText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslMissingSemicolonAfterJdlText();
	}
	public final String defaultJslMissingSemicolonAfterJdlText() { return "Jsl {0}, Line {1}: Expected a semicolon after Jdl label, but found <{2}>"; }

	
	public static final String jslMissingSemicolonAfterJdlHelpKey = "JslMissingSemicolonAfterJdlMessage_help";
	public static String getJslMissingSemicolonAfterJdlHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultJslMissingSemicolonAfterJdlHelp();
	}
	public final String defaultJslMissingSemicolonAfterJdlHelp() { return "This message is created when the Jsl parsing engine identifies a labelled Jdl statement that is not immediately followed by a semicolon character (as required by the Xerox syntax).  Whenever possible, the Jsl resource should be modified to contain the sem"; }

	
	/**
	 * Two slots like MappedColorsMessage_text, but here {0} is the default color and {1} lists the
	 * unmapped colors it was applied to.
	 */
	public static final String unmappedColorsTextKey = "UnmappedColorsMessage_text";
	public static String getUnmappedColorsText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultUnmappedColorsText();
	}
	public final String defaultUnmappedColorsText() { return "The default color <{0}> has been applied to the following unmapped color(s): <{1}>"; }

	
	public static final String unmappedColorsHelpKey = "UnmappedColorsMessage_help";
	public static String getUnmappedColorsHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultUnmappedColorsHelp();
	}
	public final String defaultUnmappedColorsHelp() { return "This message issued after the Metacode parser has finished processing to report the color mapping information."; }

	
	/**
	 * One slot, shaped like the Highlight Color On pattern, for the color used by Off commands.
	 */
	public static final String highlightOffColorTextKey = "HighlightOffColorMessage_text";
	public static String getHighlightOffColorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultHighlightOffColorText();
	}
	public final String defaultHighlightOffColorText() { return "The following Mfct color has been used for \"Highlight Color Off\" commands: <{0}>"; }

	
	public static final String highlightOffColorHelpKey = "HighlightOffColorMessage_help";
	public static String getHighlightOffColorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultHighlightOffColorHelp();
	}
	public final String defaultHighlightOffColorHelp() { return "This message is issued after the Metaparser has finished processing to report the color usage information"; }

	
	/**
	 * One slot, the font name in angle brackets. The sentence says default metrics stand in for
	 * records tied to that font.
	 */
	public static final String cannotLoadFontTextKey = "CannotLoadFontMessage_text";
	public static String getCannotLoadFontText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadFontText();
	}
	public final String defaultCannotLoadFontText() { return "The font resource <{0}> could not be loaded. Using default metrics for any records associated with this font.."; }

	
	public static final String cannotLoadFontHelpKey = "CannotLoadFontMessage_help";
	public static String getCannotLoadFontHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultCannotLoadFontHelp();
	}
	public final String defaultCannotLoadFontHelp() { return "This message occurs when a named font could not be loaded by the parser.  "; }

	
	/**
	 * Two slots: the graphic name {0} and the error text {1}. The arguments ("LOGO", "bad header")
	 * end with "The error was: bad header".
	 */
	public static final String acifGraphicErrorTextKey = "AcifGraphicErrorMessage_text";
	public static String getAcifGraphicErrorText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultAcifGraphicErrorText();
	}
	public final String defaultAcifGraphicErrorText() { return "An error occured while processing the a DJDE GRAPHIC object named {0}.  The error was: {1}"; }

	
	/**
	 * The paired help value is a single space rather than empty, so a lookup by key finds a
	 * non-empty value.
	 */
	public static final String acifGraphicErrorHelpKey = "AcifGraphicErrorMessage_help";
	public static String getAcifGraphicErrorHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultAcifGraphicErrorHelp();
	}
	public final String defaultAcifGraphicErrorHelp() { return " "; }

	
	/**
	 * The usage patterns share five slots: name, count, first page, last page and source. The
	 * arguments ("F1", 3, 1, 9, "LIB") give "Font resource usage: name=F1, count=3, pages=(1 - 9),
	 * source=LIB".
	 */
	public static final String resFntUsageTextKey = "ResFntUsageMessage_text";
	public static String getResFntUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResFntUsageText();
	}
	public final String defaultResFntUsageText() { return "Font resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resFntUsageHelpKey = "ResFntUsageMessage_help";
	public static String getResFntUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResFntUsageHelp();
	}
	public final String defaultResFntUsageHelp() { return "Reports font usage to the report log"; }

	
	/**
	 * Same five slots as the font usage pattern; only the leading word Image differs.
	 */
	public static final String resImgUsageTextKey = "ResImgUsageMessage_text";
	public static String getResImgUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResImgUsageText();
	}
	public final String defaultResImgUsageText() { return "Image resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resImgUsageHelpKey = "ResImgUsageMessage_help";
	public static String getResImgUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResImgUsageHelp();
	}
	public final String defaultResImgUsageHelp() { return "Reports image usage to the report log"; }

	
	/**
	 * The CME, PDE, JSL, JDL and FRM usage patterns from here on keep the same five slots and
	 * write their resource word in upper case, unlike Font and Image.
	 */
	public static final String resCmeUsageTextKey = "ResCmeUsageMessage_text";
	public static String getResCmeUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResCmeUsageText();
	}
	public final String defaultResCmeUsageText() { return "CME resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resCmeUsageHelpKey = "ResCmeUsageMessage_help";
	public static String getResCmeUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResCmeUsageHelp();
	}
	public final String defaultResCmeUsageHelp() { return "Reports CME usage to the report log"; }

	
	public static final String resPdeUsageTextKey = "ResPdeUsageMessage_text";
	public static String getResPdeUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResPdeUsageText();
	}
	public final String defaultResPdeUsageText() { return "PDE resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resPdeUsageHelpKey = "ResPdeUsageMessage_help";
	public static String getResPdeUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResPdeUsageHelp();
	}
	public final String defaultResPdeUsageHelp() { return "Reports PDE usage to the report log"; }

	
	public static final String resJslUsageTextKey = "ResJslUsageMessage_text";
	public static String getResJslUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResJslUsageText();
	}
	public final String defaultResJslUsageText() { return "JSL resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resJslUsageHelpKey = "ResJslUsageMessage_help";
	public static String getResJslUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResJslUsageHelp();
	}
	public final String defaultResJslUsageHelp() { return "Reports JSL usage to the report log"; }

	
	public static final String resJdlUsageTextKey = "ResJdlUsageMessage_text";
	public static String getResJdlUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResJdlUsageText();
	}
	public final String defaultResJdlUsageText() { return "JDL resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resJdlUsageHelpKey = "ResJdlUsageMessage_help";
	public static String getResJdlUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResJdlUsageHelp();
	}
	public final String defaultResJdlUsageHelp() { return "Reports JDL usage to the report log"; }

	
	public static final String resFrmUsageTextKey = "ResFrmUsageMessage_text";
	public static String getResFrmUsageText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResFrmUsageText();
	}
	public final String defaultResFrmUsageText() { return "FRM resource usage: name={0}, count={1}, pages=({2} - {3}), source={4}"; }

	
	public static final String resFrmUsageHelpKey = "ResFrmUsageMessage_help";
	public static String getResFrmUsageHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultResFrmUsageHelp();
	}
	public final String defaultResFrmUsageHelp() { return "Reports FRM usage to the report log"; }

	
	/**
	 * Four slots: the out-of-range value {0}, the top of the valid range {1}, then the two values
	 * {2} and {3} naming the replacement font. The arguments (40, 31, "default", "F1") give
	 * "Metacode 0x00 value 40 is out of range.  Valid range is [0 - 31].  Using default font F1 as
	 * replacement."
	 */
	public static final String metacodeZeroOutOfRangeTextKey = "Meta0x00OutOfRangeMessage_text";
	public static String getMetacodeZeroOutOfRangeText() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMetacodeZeroOutOfRangeText();
	}
	public final String defaultMetacodeZeroOutOfRangeText() { return "Metacode 0x00 value {0} is out of range.  Valid range is [0 - {1}].  Using {2} font {3} as replacement."; }

	
	public static final String metacodeZeroOutOfRangeHelpKey = "Meta0x00OutOfRangeMessage_help";
	public static String getMetacodeZeroOutOfRangeHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMetacodeZeroOutOfRangeHelp();
	}
	public final String defaultMetacodeZeroOutOfRangeHelp() { return "Indicates metacode 0x00 value is out of range and which font is being used instead."; }

	/**
	 * One slot, the PDE name. This last pair follows the same constant, getter and final default
	 * layout, so IMetaParserRetriever must also declare defaultMissingPdeText and
	 * defaultMissingPdeHelp.
	 */
	public static final String missingPdeTextKey = "MissingPDEMessage_text";
	public static String getMissingPdeText(){
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMissingPdeText();
	}
	public final String defaultMissingPdeText() { return "Required PDE resource {0} missing"; }

	
	public static final String missingPdeHelpKey = "MissingPDEMessage_help";
	public static String getMissingPdeHelp() {
		return ((IMetaParserRetriever) bundleWrapper.getBundle()).defaultMissingPdeHelp();
	}
	/**
	 * Its literal must equal the MissingPDEMessage_help property, the last entry set in the static
	 * block.
	 */
	public final String defaultMissingPdeHelp() { return "Indicates required PDE resource could not be found"; }


}
