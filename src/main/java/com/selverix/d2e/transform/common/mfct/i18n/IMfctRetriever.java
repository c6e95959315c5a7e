/*
 * Declares package-private getters that return localized message strings, with each message
 * exposed as a pair: one getter for its text and one for its help. Because the interface has no
 * public modifier, only types in this package can refer to it, and adding a message means adding
 * both getters and implementing them in every implementing class.
 */
package com.selverix.d2e.transform.common.mfct.i18n;

/**
 * Retrieval APIs: IMfctRetriever specifies the getters for localizing messages.
 */

interface IMfctRetriever
{
	String retrieveUnmappedFontMessageText();
	String retrieveUnmappedFontMessageHelp();
	
	String retrieveUnknownColorMessageText();
	String retrieveUnknownColorMessageHelp();
	
	String retrieveInvalidOutputfontMessageText();
	String retrieveInvalidOutputfontMessageHelp();
	
	String retrieveInvalidTrantabMessageText();
	String retrieveInvalidTrantabMessageHelp();
	
	String retrieveMappedFontMessageText();
	String retrieveMappedFontMessageHelp();
	
	String retrieveUnknownAfpcolortableMessageText();
	String retrieveUnknownAfpcolortableMessageHelp();

	String retrieveInvalidColornameMessageText();
	String retrieveInvalidColornameMessageHelp();
	
	String retrieveExceptionMessageText();
	String retrieveExceptionMessageHelp();

	String retrieveUnexpectedAfpfontPrefixMessageText();
	String retrieveUnexpectedAfpfontPrefixMessageHelp();

	String retrieveUnexpectedAfpfontLengthMessageText();
	String retrieveUnexpectedAfpfontLengthMessageHelp();	

	String retrieveUsingDefaultMessageText();
	String retrieveUsingDefaultMessageHelp();

	/**
	 * This pair is the only one that is not also declared in IPoRetriever.
	 */
	String retrieveFontMappingMessageText();
	String retrieveFontMappingMessageHelp();
}
