/*
 * Package-private contract for fetching message strings for the SAR driver, so only code in this
 * i18n package can implement or call it. Every message has a pair of methods: one returning the
 * text and one returning the help. The interface declares fourteen such pairs.
 */
package com.selverix.d2e.transform.component.sar.driver.i18n;

interface ISarDriverRetriever
{
	/**
	 * The four pairs for IoError, StreamCreation, UnknownRecordType and PageFoundBeforeBeginPage
	 * match the exception classes whose localized text and help come from
	 * SarDriverMessageResources.
	 */
	String retrieveIoErrorMessageText();

	String retrieveIoErrorMessageHelp();

	String retrieveStreamCreationMessageText();

	String retrieveStreamCreationMessageHelp();

	String retrieveUnknownRecordTypeMessageText();

	String retrieveUnknownRecordTypeMessageHelp();

	String retrievePageFoundBeforeBeginPageMessageText();

	String retrievePageFoundBeforeBeginPageMessageHelp();

	String retrieveSkippingSectionMessageText();

	String retrieveSkippingSectionMessageHelp();

	String retrieveProcessingSectionMessageText();

	String retrieveProcessingSectionMessageHelp();

	String retrieveSkippingResourceMessageText();

	String retrieveSkippingResourceMessageHelp();

	String retrieveProcessingResourceMessageText();

	String retrieveProcessingResourceMessageHelp();

	String retrieveFontUsageMessageText();

	String retrieveFontUsageMessageHelp();

	String retrievePrematureEndOfLineMessageText();

	String retrievePrematureEndOfLineMessageHelp();

	String retrieveEndOfLineExpectedMessageText();

	String retrieveEndOfLineExpectedMessageHelp();

	String retrieveUnknownTextSequenceMessageText();

	String retrieveUnknownTextSequenceMessageHelp();

	String retrieveInconsistancyMessageText();

	String retrieveInconsistancyMessageHelp();

	String retrieveInconsistantValueMessageText();

	String retrieveInconsistantValueMessageHelp();
}
