/*
 * Declares package-private getters that return message texts and their help texts, one pair per
 * message, with each Text getter followed by its Help counterpart. Its pairs match
 * IMfctRetriever's except the font-mapping pair, and the two interfaces are unrelated types, so
 * implementing one does not satisfy the other.
 */
package com.selverix.d2e.transform.common.mfct.i18n;

/**
 * Retrieval APIs: IPoRetriever specifies the getters for the message texts
 * and help texts.
 */

interface IPoRetriever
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
}
