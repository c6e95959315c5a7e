package com.selverix.d2e.transform.common.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
	This class encapsulates the messages without line breaks or formatting ready for translation
	to other languages. Consumers of this information should resolve the resource bundle by
	calling <CODE>resolve&lt;message method name&gt;</CODE> so as to allow additional language resources
	to be provided by bundle extension mechanisms.
*/

public class BaseGeneratorMessageResources 
	extends ResourceBundle
	implements IBaseGeneratorRetriever
{
	/*static behavior*/
	private static final ResourceBundleWrapper bundleWrapper =
		ResourceBundleWrapper.getBundleWrapper(
			"com.selverix.d2e.transform.common.parser.i18n.BaseGeneratorMessageResources");

	/**
		Gets an encapsulation of this bundle suitable for extension.

		@return a wrapper for this bundle allowing other bundle resources to be loaded and to be
		selectively consulted for messages.
	*/
	
	public static ResourceBundleWrapper getBundleWrapper() {
		// Callers use this shared wrapper to load extension bundles and resolve text through it;
		// this one wrapper is created once per class load.
		return bundleWrapper;
		
	}
	
	/*static begin block*/
	static {
		/*create messages for this bundle*/
		Properties properties = new Properties();
		// These keys must match the public key constants below and the names the message classes
		// look up; a mismatch makes the lookup find no text.
		properties.setProperty("SourceFileNotFoundMessage_text"
			, BaseGeneratorMessageResources.sourceFileNotFoundText);
		properties.setProperty("SourceFileNotFoundMessage_help"
			, BaseGeneratorMessageResources.sourceFileNotFoundHelp);
		properties.setProperty("ParserExceptionMessage_text"
			, BaseGeneratorMessageResources.parserExceptionText);
		properties.setProperty("ParserExceptionMessage_help"
			, BaseGeneratorMessageResources.parserExceptionHelp);
		properties.setProperty("ParserAbortedMessage_text"
			, BaseGeneratorMessageResources.parserAbortedText);
		properties.setProperty("ParserAbortedMessage_help"
			, BaseGeneratorMessageResources.parserAbortedHelp);
		properties.setProperty("ParseSuccessfulMessage_text"
			, BaseGeneratorMessageResources.parseSuccessfulText);
		properties.setProperty("ParseSuccessfulMessage_help"
			, BaseGeneratorMessageResources.parseSuccessfulHelp);
		properties.setProperty("ParseStatusMessage_text"
			, BaseGeneratorMessageResources.parseStatusText);
		properties.setProperty("ParseStatusMessage_help"
			, BaseGeneratorMessageResources.parseStatusHelp);
		properties.setProperty("TooManyConsumersMessage_text"
			, BaseGeneratorMessageResources.tooManyConsumersText);
		properties.setProperty("TooManyConsumersMessage_help"
			, BaseGeneratorMessageResources.tooManyConsumersHelp);
		// The static fields read above are compile-time constant strings, so they are already set
		// even though they are declared later in the file.
		messages = properties;
	};

	/**
	 * Assigned exactly once in the static block above, which the final modifier requires.
	 */
	private static final Properties messages;

	
	/**
		Gets an enumeration of the keys in this bundle.
		
		@return an enumeration of the message keys in this bundle.
	*/

	public Enumeration getKeys() {
		// Enumerates only the keys set in the static block, twelve in all: a text and a help entry
		// for each of the six messages.
		return messages.propertyNames();
		
	}
	
	/**
		Handles a request for an object from this resource bundle.
		
		@return an object provided for the name indicated.
	*/
	public Object handleGetObject(String key) {
		// Returns null for an unknown key, which lets the ResourceBundle lookup fall back to a
		// parent bundle.
		return messages.getProperty(key);
	}
	
	/*public static message keys*/
	public static final String sourceFileNotFoundTextKey
		= "SourceFileNotFoundMessage_text";

	/**
	 * Each key pairs a message class name with a _text or _help suffix, and must equal the string
	 * used in the static block.
	 */
	public static final String sourceFileNotFoundHelpKey
		= "SourceFileNotFoundMessage_help";

	public static final String parserExceptionTextKey
		= "ParserExceptionMessage_text";

	public static final String parserExceptionHelpKey
		= "ParserExceptionMessage_help";

	public static final String parserAbortedTextKey
		= "ParserAbortedMessage_text";

	public static final String parserAbortedHelpKey
		= "ParserAbortedMessage_help";

	public static final String parseSuccessfulTextKey
		= "ParseSuccessfulMessage_text";

	public static final String parseSuccessfulHelpKey
		= "ParseSuccessfulMessage_help";

	public static final String parseStatusTextKey
		= "ParseStatusMessage_text";

	public static final String parseStatusHelpKey
		= "ParseStatusMessage_help";

	public static final String tooManyConsumersTextKey
		= "TooManyConsumersMessage_text";

	public static final String tooManyConsumersHelpKey
		= "TooManyConsumersMessage_help";


	/**
		Resolves text for the SourceFileNotFound (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the SourceFileNotFound (BaseParser) message.
	*/
	public static String resolveSourceFileNotFoundText() {
		// The cast assumes the wrapper's bundle implements IBaseGeneratorRetriever; a bundle that
		// does not would make this throw ClassCastException.
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getSourceFileNotFoundText();
		
	}
	
	/**
	 * Final so that subclasses cannot change the built-in text returned through the retriever
	 * interface.
	 */
	public final String getSourceFileNotFoundText() {
		return sourceFileNotFoundText;
		
	}
	
	/**
		Resolves help text for the SourceFileNotFound (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the SourceFileNotFound (BaseParser) message.
	*/
	public static String resolveSourceFileNotFoundHelp() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getSourceFileNotFoundHelp();
		
	}
	
	public final String getSourceFileNotFoundHelp() {
		return sourceFileNotFoundHelp;
		
	}
	
	/**
		Resolves text for the ParserException (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParserException (BaseParser) message.
	*/
	public static String resolveParserExceptionText() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParserExceptionText();
		
	}
	
	public final String getParserExceptionText() {
		return parserExceptionText;
		
	}
	
	/**
		Resolves help text for the ParserException (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParserException (BaseParser) message.
	*/
	public static String resolveParserExceptionHelp() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParserExceptionHelp();
		
	}
	
	public final String getParserExceptionHelp() {
		return parserExceptionHelp;
		
	}
	
	/**
		Resolves text for the ParserAborted (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParserAborted (BaseParser) message.
	*/
	public static String resolveParserAbortedText() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParserAbortedText();
		
	}
	
	public final String getParserAbortedText() {
		return parserAbortedText;
		
	}
	
	/**
		Resolves help text for the ParserAborted (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParserAborted (BaseParser) message.
	*/
	public static String resolveParserAbortedHelp() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParserAbortedHelp();
		
	}
	
	public final String getParserAbortedHelp() {
		return parserAbortedHelp;
		
	}
	
	/**
		Resolves text for the ParseSuccessful (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParseSuccessful (BaseParser) message.
	*/
	public static String resolveParseSuccessfulText() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParseSuccessfulText();
		
	}
	
	public final String getParseSuccessfulText() {
		return parseSuccessfulText;
		
	}
	
	/**
		Resolves help text for the ParseSuccessful (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParseSuccessful (BaseParser) message.
	*/
	public static String resolveParseSuccessfulHelp() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParseSuccessfulHelp();
		
	}
	
	public final String getParseSuccessfulHelp() {
		return parseSuccessfulHelp;
		
	}
	
	/**
		Resolves text for the ParseStatus (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParseStatus (BaseParser) message.
	*/
	public static String resolveParseStatusText() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParseStatusText();
		
	}
	
	public final String getParseStatusText() {
		return parseStatusText;
		
	}
	
	/**
		Resolves help text for the ParseStatus (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParseStatus (BaseParser) message.
	*/
	public static String resolveParseStatusHelp() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getParseStatusHelp();
		
	}
	
	public final String getParseStatusHelp() {
		return parseStatusHelp;
		
	}
	
	/**
		Resolves text for the TooManyConsumers (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the TooManyConsumers (BaseParser) message.
	*/
	public static String resolveTooManyConsumersText() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getTooManyConsumersText();
		
	}
	
	public final String getTooManyConsumersText() {
		return tooManyConsumersText;
		
	}
	
	/**
		Resolves help text for the TooManyConsumers (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the TooManyConsumers (BaseParser) message.
	*/
	public static String resolveTooManyConsumersHelp() {
		return ((IBaseGeneratorRetriever)bundleWrapper.getBundle()).getTooManyConsumersHelp();
		
	}
	
	public final String getTooManyConsumersHelp() {
		return tooManyConsumersHelp;
		
	}
	
	/*The text resources*/
	private static final String sourceFileNotFoundText = 
		"The source file {0} does not exist";

	/**
	 * Placeholders such as {0} and {1} are filled by the message classes; their order must match
	 * the argument order used there.
	 */
	private static final String sourceFileNotFoundHelp = 
		"The path may be incorrect or the source file may corrupt";

	/**
	 * Argument {1} is the class name and {0} the error text, so the text places them in the
	 * reverse order to the parameters.
	 */
	private static final String parserExceptionText = 
		"The following error has occurred in class {1}: {0}";

	private static final String parserExceptionHelp = 
		"An error has occurred in the Parser while processing the input file";

	private static final String parserAbortedText = 
		"Parser {0} has been aborted by an external agent";

	private static final String parserAbortedHelp = 
		"The parser has been aborted by some external agent such as an operator or by an externally submitted command";

	/**
	 * {0} is the parser name and {1} the page count, for example "The X parser has successfully
	 * parsed 12 pages of the source file".
	 */
	private static final String parseSuccessfulText = 
		"The {0} parser has successfully parsed {1} pages of the source file";

	private static final String parseSuccessfulHelp = 
		"The parser has successfully parsed the source file. This message indicates the number of pages processed.";

	/**
	 * {0} parser name, {1} page count, {2} byte count, in that order.
	 */
	private static final String parseStatusText = 
		"The Parser {0} has currently processed {1} pages and {2} bytes";

	private static final String parseStatusHelp = 
		"This message describes the current state of the parser in terms of the number of whole pages processed and the total number of bytes which make up those pages.";

	/**
	 * {0} is the consumer being added and {1} the producer it was added to.
	 */
	private static final String tooManyConsumersText = 
		"Error adding consumer {0} to {1}. Only one consumer per parser allowed";

	private static final String tooManyConsumersHelp = 
		"An attempt was made to connect more than one consumer to this parser.";


}
