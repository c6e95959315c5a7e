package com.selverix.d2e.transform.common.parser.i18n;

/**
	Retrieves the messages without line breaks or formatting ready for translation
	to other languages.
*/

interface IBaseGeneratorRetriever {
	/**
		Resolves text for the SourceFileNotFound (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the SourceFileNotFound (BaseParser) message.
	*/
	public String getSourceFileNotFoundText();
	
	/**
		Resolves help text for the SourceFileNotFound (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the SourceFileNotFound (BaseParser) message.
	*/
	public String getSourceFileNotFoundHelp();
	
	/**
		Resolves text for the ParserException (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParserException (BaseParser) message.
	*/
	public String getParserExceptionText();
	
	/**
		Resolves help text for the ParserException (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParserException (BaseParser) message.
	*/
	public String getParserExceptionHelp();
	
	/**
		Resolves text for the ParserAborted (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParserAborted (BaseParser) message.
	*/
	public String getParserAbortedText();
	
	/**
		Resolves help text for the ParserAborted (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParserAborted (BaseParser) message.
	*/
	public String getParserAbortedHelp();
	
	/**
		Resolves text for the ParseSuccessful (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParseSuccessful (BaseParser) message.
	*/
	public String getParseSuccessfulText();
	
	/**
		Resolves help text for the ParseSuccessful (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParseSuccessful (BaseParser) message.
	*/
	public String getParseSuccessfulHelp();
	
	/**
		Resolves text for the ParseStatus (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the ParseStatus (BaseParser) message.
	*/
	public String getParseStatusText();
	
	/**
		Resolves help text for the ParseStatus (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the ParseStatus (BaseParser) message.
	*/
	public String getParseStatusHelp();
	
	/**
		Resolves text for the TooManyConsumers (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return text for the TooManyConsumers (BaseParser) message.
	*/
	public String getTooManyConsumersText();
	
	/**
		Resolves help text for the TooManyConsumers (BaseParser) message. The resolved
		resource will include resources found by any mechanisms provided by this
		resource bundle (e.g. resource bundle extension).
		
		@return help text for the TooManyConsumers (BaseParser) message.
	*/
	public String getTooManyConsumersHelp();
	

}
