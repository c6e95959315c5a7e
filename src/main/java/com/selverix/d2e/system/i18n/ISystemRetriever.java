/*
 * Declares twenty-eight message kinds, each as a pair of no-argument string getters: one returning
 * the message text and one returning its help text. Callers choose a kind by calling its method,
 * so no key or lookup argument is passed.
 */
package com.selverix.d2e.system.i18n;

/**
 * This interface is package-private, so only types in this package can implement or call it. It
 * has no default methods, so each implementer must supply all fifty-six getters.
 */
interface ISystemRetriever {
	/**
	 * Each Text getter comes directly before the Help getter for the same kind, and the two names
	 * differ only in that final word.
	 */
	String retrieveResetSuccessfulMessageText();

	String retrieveResetSuccessfulMessageHelp();

	String retrieveResetFailMessageText();

	String retrieveResetFailMessageHelp();

	String retrieveStartupSuccessfulMessageText();

	String retrieveStartupSuccessfulMessageHelp();

	String retrieveSystemStatusMessageText();

	String retrieveSystemStatusMessageHelp();

	String retrieveTransformationNotLicensedMessageText();

	String retrieveTransformationNotLicensedMessageHelp();

	String retrieveLicenseAuthenticationErrorMessageText();

	String retrieveLicenseAuthenticationErrorMessageHelp();

	String retrieveSystemErrorMessageText();

	String retrieveSystemErrorMessageHelp();

	String retrieveComponentShutdownMessageText();

	String retrieveComponentShutdownMessageHelp();

	String retrieveJobNotFoundMessageText();

	String retrieveJobNotFoundMessageHelp();

	String retrieveInvalidCommandSequenceMessageText();

	String retrieveInvalidCommandSequenceMessageHelp();

	String retrieveInputmonitorListenErrorMessageText();

	String retrieveInputmonitorListenErrorMessageHelp();

	String retrieveReportlistenerErrorMessageText();

	String retrieveReportlistenerErrorMessageHelp();

	String retrieveInvalidReportListenerMessageText();

	String retrieveInvalidReportListenerMessageHelp();

	String retrieveInputmonitorAddListenerErrorMessageText();

	String retrieveInputmonitorAddListenerErrorMessageHelp();

	String retrieveComponentStartedMessageText();

	String retrieveComponentStartedMessageHelp();

	String retrieveInputmonitorAddListenerMessageText();

	String retrieveInputmonitorAddListenerMessageHelp();

	String retrieveSystemBusyMessageText();

	String retrieveSystemBusyMessageHelp();

	String retrieveCommandFailMessageText();

	String retrieveCommandFailMessageHelp();

	String retrieveCommandSuccessMessageText();

	String retrieveCommandSuccessMessageHelp();

	String retrieveJobHistoryClassInvalidMessageText();

	String retrieveJobHistoryClassInvalidMessageHelp();

	String retrieveJobHistoryErrorMessageText();

	String retrieveJobHistoryErrorMessageHelp();

	String retrieveComponentDefinitionErrorMessageText();

	String retrieveComponentDefinitionErrorMessageHelp();

	/**
	 * A new message kind needs both a Text getter and a Help getter, declared together like the
	 * pairs here. Each implementer must then add both of them.
	 */
	String retrieveGenericErrorMessageText();

	String retrieveGenericErrorMessageHelp();

	String retrieveGenericWarningMessageText();

	String retrieveGenericWarningMessageHelp();

	String retrieveComponentDefinitionWarningMessageText();

	String retrieveComponentDefinitionWarningMessageHelp();

	String retrieveGenericInfoMessageText();

	String retrieveGenericInfoMessageHelp();

	String retrieveGenericStatusMessageText();

	String retrieveGenericStatusMessageHelp();

	String retrieveSystemLogRequiredMessageText();

	String retrieveSystemLogRequiredMessageHelp();
}
