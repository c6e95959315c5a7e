package com.selverix.d2e.system.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Message bundle for the system module. Each message has a text key and a help key, a default
 * English string for each, a static getLocalized* accessor and an instance retrieve* method. The
 * static accessors ask the wrapper for its bundle and cast it to ISystemRetriever. Whatever bundle
 * the wrapper resolves must therefore implement that interface, or every getLocalized* call fails
 * with a ClassCastException. The retrieve* methods are final, so a locale-specific variant cannot
 * subclass this class to override them. It has to be a separate class that implements
 * ISystemRetriever.
 */
public class SystemMessageResources extends ResourceBundle
	implements ISystemRetriever {
	
	/**
	 * ResourceBundle that contains module specific strings.
	 */
	private static final ResourceBundleWrapper m_myResources =
		ResourceBundleWrapper.getBundleWrapper(
			"com.selverix.d2e.system.i18n.SystemMessageResources", 
			SystemMessageResources.class.getClassLoader());
	
	/**
	 * Returns the ResourceBundleWrapper associated with this ResourceBundle
	 * 
	 * @return	the ResourceBundleWrapper for this ResourceBundle
	 */
	public static ResourceBundleWrapper getResources() {
		// The wrapper is built once during class initialisation from this class's own base name
		// and class loader. Every getLocalized* accessor goes through it, so changing the base
		// name or loader changes which bundle all of them read.
		return m_myResources;
		} 
	
		/**
		 * Returns an enumeration of keys for this ResourceBundle.
		 * 
		 * @return	an enumeration of keys, generated using m_properties
		 */
		public Enumeration getKeys() {
			// Lists only the keys put into m_properties by the static block at the bottom of the
			// class. A message that has constants and retrieve* methods but is not registered
			// there will not appear here.
			return m_properties.propertyNames();
			} 
		
		/**
		 * Returns the object resource associated with the passed key
		 * 
		 * @param key	the key for this ResourceBundle
		 * @return	the object associated with this key
		 */
		public Object handleGetObject(String key) {
			// Properties.getProperty returns null for a key that was never registered.
			// ResourceBundle treats null from handleGetObject as "not here", so it falls back to
			// the parent bundle and throws MissingResourceException if no parent has the key.
			// Lookups by the KEY_FOR_* strings therefore only work for keys added in the static
			// block.
			return m_properties.getProperty(key);
			} 
		
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ResetSuccessfulMessage_text = "ResetSuccessfulMessage_text";
	/**
	 * The key strings match the constant names exactly. Other locale bundles and callers look
	 * messages up by these strings, so renaming one breaks those lookups even though this class
	 * still compiles. The text and help keys must stay distinct, because both go into the same
	 * Properties map and a repeated key would overwrite the earlier value.
	 */
	public static final String KEY_FOR_ResetSuccessfulMessage_help = "ResetSuccessfulMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ResetSuccessfulMessage_text = "System Reset Successful";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ResetSuccessfulMessage_help = "System has been successfully reset.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedResetSuccessfulMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveResetSuccessfulMessageText(); }
	/**
	 * This returns the default English constant directly and never consults m_properties. It only
	 * differs from the static accessor when the wrapper resolves a different ISystemRetriever for
	 * the current locale.
	 */
	public  final String retrieveResetSuccessfulMessageText() { return ResetSuccessfulMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedResetSuccessfulMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveResetSuccessfulMessageHelp(); }
	public  final String retrieveResetSuccessfulMessageHelp() { return ResetSuccessfulMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ResetFailMessage_text = "ResetFailMessage_text";
	public static final String KEY_FOR_ResetFailMessage_help = "ResetFailMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ResetFailMessage_text = "The request to reset the system has failed";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ResetFailMessage_help = "The request to reset the system has failed";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedResetFailMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveResetFailMessageText(); }
	public  final String retrieveResetFailMessageText() { return ResetFailMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedResetFailMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveResetFailMessageHelp(); }
	public  final String retrieveResetFailMessageHelp() { return ResetFailMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_StartupSuccessfulMessage_text = "StartupSuccessfulMessage_text";
	public static final String KEY_FOR_StartupSuccessfulMessage_help = "StartupSuccessfulMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String StartupSuccessfulMessage_text = "Startup successful";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String StartupSuccessfulMessage_help = "The system has been successfully started";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedStartupSuccessfulMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveStartupSuccessfulMessageText(); }
	public  final String retrieveStartupSuccessfulMessageText() { return StartupSuccessfulMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedStartupSuccessfulMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveStartupSuccessfulMessageHelp(); }
	public  final String retrieveStartupSuccessfulMessageHelp() { return StartupSuccessfulMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_SystemStatusMessage_text = "SystemStatusMessage_text";
	public static final String KEY_FOR_SystemStatusMessage_help = "SystemStatusMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String SystemStatusMessage_text = "{0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String SystemStatusMessage_help = "This message contains details of the status of the system as requested in the system configuration parameters.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedSystemStatusMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemStatusMessageText(); }
	/**
	 * The whole text is the single placeholder {0}, so the caller's first argument is the entire
	 * message. For example, an argument of "queue depth 3" yields exactly "queue depth 3".
	 */
	public  final String retrieveSystemStatusMessageText() { return SystemStatusMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedSystemStatusMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemStatusMessageHelp(); }
	public  final String retrieveSystemStatusMessageHelp() { return SystemStatusMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_TransformationNotLicensedMessage_text = "TransformationNotLicensedMessage_text";
	public static final String KEY_FOR_TransformationNotLicensedMessage_help = "TransformationNotLicensedMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String TransformationNotLicensedMessage_text = "Functionality requested in Job not Licensed";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String TransformationNotLicensedMessage_help = "This message indicates that the SUBMIT_JOB request was trying to utilize unlicensed features.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedTransformationNotLicensedMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveTransformationNotLicensedMessageText(); }
	public  final String retrieveTransformationNotLicensedMessageText() { return TransformationNotLicensedMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedTransformationNotLicensedMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveTransformationNotLicensedMessageHelp(); }
	public  final String retrieveTransformationNotLicensedMessageHelp() { return TransformationNotLicensedMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_LicenseAuthenticationErrorMessage_text = "LicenseAuthenticationErrorMessage_text";
	public static final String KEY_FOR_LicenseAuthenticationErrorMessage_help = "LicenseAuthenticationErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String LicenseAuthenticationErrorMessage_text = "Error in License File: {0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String LicenseAuthenticationErrorMessage_help = "This message indicates that the license authentication failed. The reason could be an invalid license file. Further details are in the message.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedLicenseAuthenticationErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveLicenseAuthenticationErrorMessageText(); }
	/**
	 * The text carries one placeholder, {0}, for the failure detail. For example, "bad signature"
	 * yields "Error in License File: bad signature".
	 */
	public  final String retrieveLicenseAuthenticationErrorMessageText() { return LicenseAuthenticationErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedLicenseAuthenticationErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveLicenseAuthenticationErrorMessageHelp(); }
	public  final String retrieveLicenseAuthenticationErrorMessageHelp() { return LicenseAuthenticationErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_SystemErrorMessage_text = "SystemErrorMessage_text";
	public static final String KEY_FOR_SystemErrorMessage_help = "SystemErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String SystemErrorMessage_text = "A system error has occurred in Location: {0}. Error Details: {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String SystemErrorMessage_help = "This message indicates that an error has occured within a system function";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedSystemErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemErrorMessageText(); }
	/**
	 * There are two positional placeholders: {0} is the location and {1} is the error details.
	 * Swapping the arguments swaps them in the output. For example, ("Loader", "timeout") gives "A
	 * system error has occurred in Location: Loader. Error Details: timeout".
	 */
	public  final String retrieveSystemErrorMessageText() { return SystemErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedSystemErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemErrorMessageHelp(); }
	public  final String retrieveSystemErrorMessageHelp() { return SystemErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ComponentShutdownMessage_text = "ComponentShutdownMessage_text";
	public static final String KEY_FOR_ComponentShutdownMessage_help = "ComponentShutdownMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ComponentShutdownMessage_text = "Component {0} is shutting down";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ComponentShutdownMessage_help = "This message indicates that a system component is shutting down";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedComponentShutdownMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentShutdownMessageText(); }
	/**
	 * {0} is filled with the component name. For example, "Scheduler" yields "Component Scheduler
	 * is shutting down".
	 */
	public  final String retrieveComponentShutdownMessageText() { return ComponentShutdownMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedComponentShutdownMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentShutdownMessageHelp(); }
	public  final String retrieveComponentShutdownMessageHelp() { return ComponentShutdownMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_JobNotFoundMessage_text = "JobNotFoundMessage_text";
	public static final String KEY_FOR_JobNotFoundMessage_help = "JobNotFoundMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String JobNotFoundMessage_text = "Job {0} was not found";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String JobNotFoundMessage_help = "This message indicates that the job was not found";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedJobNotFoundMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveJobNotFoundMessageText(); }
	/**
	 * {0} is filled with the job identifier. For example, "J42" yields "Job J42 was not found".
	 */
	public  final String retrieveJobNotFoundMessageText() { return JobNotFoundMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedJobNotFoundMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveJobNotFoundMessageHelp(); }
	public  final String retrieveJobNotFoundMessageHelp() { return JobNotFoundMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_InvalidCommandSequenceMessage_text = "InvalidCommandSequenceMessage_text";
	public static final String KEY_FOR_InvalidCommandSequenceMessage_help = "InvalidCommandSequenceMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String InvalidCommandSequenceMessage_text = "Invalid Command Sequence {0} must be before {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String InvalidCommandSequenceMessage_help = "Commands in a command file sometimes have to be processed in a certain order. If the sequence of commands cannot be processed then this message will be generated.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedInvalidCommandSequenceMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveInvalidCommandSequenceMessageText(); }
	/**
	 * Argument order carries meaning here: {0} is the command that must come first and {1} is the
	 * one it must precede. For example, ("OPEN", "WRITE") yields "Invalid Command Sequence OPEN
	 * must be before WRITE".
	 */
	public  final String retrieveInvalidCommandSequenceMessageText() { return InvalidCommandSequenceMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedInvalidCommandSequenceMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveInvalidCommandSequenceMessageHelp(); }
	public  final String retrieveInvalidCommandSequenceMessageHelp() { return InvalidCommandSequenceMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_InputmonitorListenErrorMessage_text = "InputmonitorListenErrorMessage_text";
	public static final String KEY_FOR_InputmonitorListenErrorMessage_help = "InputmonitorListenErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String InputmonitorListenErrorMessage_text = "InputMonitor Listener {0} encountered an exception {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String InputmonitorListenErrorMessage_help = "This message indicates that an Exception has occured while listening for requests.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedInputmonitorListenErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveInputmonitorListenErrorMessageText(); }
	/**
	 * {0} is the listener and {1} is the exception. Callers must pass them in that order.
	 */
	public  final String retrieveInputmonitorListenErrorMessageText() { return InputmonitorListenErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedInputmonitorListenErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveInputmonitorListenErrorMessageHelp(); }
	public  final String retrieveInputmonitorListenErrorMessageHelp() { return InputmonitorListenErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ReportlistenerErrorMessage_text = "ReportlistenerErrorMessage_text";
	public static final String KEY_FOR_ReportlistenerErrorMessage_help = "ReportlistenerErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ReportlistenerErrorMessage_text = "Report Listener {0} threw exception {1} while processing a message. This listener will no longer receive messages from this report";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ReportlistenerErrorMessage_help = "An error occurred in the Report Listener while processing a message. The listener will no longer receive messages from this report.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedReportlistenerErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveReportlistenerErrorMessageText(); }
	/**
	 * {0} is the listener and {1} is the exception. The text itself states that the listener stops
	 * receiving messages from the report, so it should only be raised where that actually happens.
	 */
	public  final String retrieveReportlistenerErrorMessageText() { return ReportlistenerErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedReportlistenerErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveReportlistenerErrorMessageHelp(); }
	public  final String retrieveReportlistenerErrorMessageHelp() { return ReportlistenerErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_InvalidReportListenerMessage_text = "InvalidReportListenerMessage_text";
	public static final String KEY_FOR_InvalidReportListenerMessage_help = "InvalidReportListenerMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String InvalidReportListenerMessage_text = "Error: {1} has occurred while adding a Listener to report {1}.";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String InvalidReportListenerMessage_help = "This message indicates that an error has occured while adding a Listener to a report.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedInvalidReportListenerMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveInvalidReportListenerMessageText(); }
	/**
	 * This text refers to placeholder {1} twice and never uses {0}. Whatever is passed second
	 * appears in both positions, and the first argument is not shown.
	 */
	public  final String retrieveInvalidReportListenerMessageText() { return InvalidReportListenerMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedInvalidReportListenerMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveInvalidReportListenerMessageHelp(); }
	public  final String retrieveInvalidReportListenerMessageHelp() { return InvalidReportListenerMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_InputmonitorAddListenerErrorMessage_text = "InputmonitorAddListenerErrorMessage_text";
	public static final String KEY_FOR_InputmonitorAddListenerErrorMessage_help = "InputmonitorAddListenerErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String InputmonitorAddListenerErrorMessage_text = "InputMonitor encounted Exception {0} while adding Listener {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String InputmonitorAddListenerErrorMessage_help = "This message indicates that an exception occured while adding a Listener to the InputMonitor.\n";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedInputmonitorAddListenerErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveInputmonitorAddListenerErrorMessageText(); }
	/**
	 * The order here is the reverse of the listen-error message: {0} is the exception and {1} is
	 * the listener.
	 */
	public  final String retrieveInputmonitorAddListenerErrorMessageText() { return InputmonitorAddListenerErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedInputmonitorAddListenerErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveInputmonitorAddListenerErrorMessageHelp(); }
	/**
	 * The help text ends with a newline that is returned as part of the string. Callers that
	 * append their own line break will get a blank line.
	 */
	public  final String retrieveInputmonitorAddListenerErrorMessageHelp() { return InputmonitorAddListenerErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ComponentStartedMessage_text = "ComponentStartedMessage_text";
	public static final String KEY_FOR_ComponentStartedMessage_help = "ComponentStartedMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ComponentStartedMessage_text = "Component {0} has started";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ComponentStartedMessage_help = "This message indicates that the named component has started.\n";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedComponentStartedMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentStartedMessageText(); }
	/**
	 * {0} is filled with the component name. For example, "Scheduler" yields "Component Scheduler
	 * has started".
	 */
	public  final String retrieveComponentStartedMessageText() { return ComponentStartedMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedComponentStartedMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentStartedMessageHelp(); }
	/**
	 * As with the add-listener error help, this help text ends with a newline that is returned
	 * unchanged.
	 */
	public  final String retrieveComponentStartedMessageHelp() { return ComponentStartedMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_InputmonitorAddListenerMessage_text = "InputmonitorAddListenerMessage_text";
	public static final String KEY_FOR_InputmonitorAddListenerMessage_help = "InputmonitorAddListenerMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String InputmonitorAddListenerMessage_text = "InputMonitor is adding Listener {0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String InputmonitorAddListenerMessage_help = "This message indicates that the named inputmonitor source is being added";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedInputmonitorAddListenerMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveInputmonitorAddListenerMessageText(); }
	/**
	 * {0} is filled with the listener name being added.
	 */
	public  final String retrieveInputmonitorAddListenerMessageText() { return InputmonitorAddListenerMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedInputmonitorAddListenerMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveInputmonitorAddListenerMessageHelp(); }
	public  final String retrieveInputmonitorAddListenerMessageHelp() { return InputmonitorAddListenerMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_SystemBusyMessage_text = "SystemBusyMessage_text";
	public static final String KEY_FOR_SystemBusyMessage_help = "SystemBusyMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String SystemBusyMessage_text = "The System is currently busy";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String SystemBusyMessage_help = "The System is currently busy";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedSystemBusyMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemBusyMessageText(); }
	public  final String retrieveSystemBusyMessageText() { return SystemBusyMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedSystemBusyMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemBusyMessageHelp(); }
	public  final String retrieveSystemBusyMessageHelp() { return SystemBusyMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_CommandFailMessage_text = "CommandFailMessage_text";
	public static final String KEY_FOR_CommandFailMessage_help = "CommandFailMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String CommandFailMessage_text = "This message indicates that the system has failed to process the command {0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String CommandFailMessage_help = "This message indicates that the system has failed to process the command specified in the message";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedCommandFailMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveCommandFailMessageText(); }
	/**
	 * The text embeds a single placeholder, {0}, for the command.
	 */
	public  final String retrieveCommandFailMessageText() { return CommandFailMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedCommandFailMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveCommandFailMessageHelp(); }
	public  final String retrieveCommandFailMessageHelp() { return CommandFailMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_CommandSuccessMessage_text = "CommandSuccessMessage_text";
	public static final String KEY_FOR_CommandSuccessMessage_help = "CommandSuccessMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String CommandSuccessMessage_text = "The command, {0}, was successfully completed";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String CommandSuccessMessage_help = "This message indicates that the system has successfully completed the command detailed in the message.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedCommandSuccessMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveCommandSuccessMessageText(); }
	/**
	 * {0} is filled with the command name. For example, "RESET" yields "The command, RESET, was
	 * successfully completed".
	 */
	public  final String retrieveCommandSuccessMessageText() { return CommandSuccessMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedCommandSuccessMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveCommandSuccessMessageHelp(); }
	public  final String retrieveCommandSuccessMessageHelp() { return CommandSuccessMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_JobHistoryClassInvalidMessage_text = "JobHistoryClassInvalidMessage_text";
	public static final String KEY_FOR_JobHistoryClassInvalidMessage_help = "JobHistoryClassInvalidMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String JobHistoryClassInvalidMessage_text = "Job History Data class {0} specified in the System parameter file could not be found. Please check the class has been included in the class path";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String JobHistoryClassInvalidMessage_help = "This message is thrown if JobManager is unable to create the class specified in the Job History Data parameter of the System parameter file.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedJobHistoryClassInvalidMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveJobHistoryClassInvalidMessageText(); }
	/**
	 * {0} is filled with the class name that came from the System parameter file.
	 */
	public  final String retrieveJobHistoryClassInvalidMessageText() { return JobHistoryClassInvalidMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedJobHistoryClassInvalidMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveJobHistoryClassInvalidMessageHelp(); }
	public  final String retrieveJobHistoryClassInvalidMessageHelp() { return JobHistoryClassInvalidMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_JobHistoryErrorMessage_text = "JobHistoryErrorMessage_text";
	public static final String KEY_FOR_JobHistoryErrorMessage_help = "JobHistoryErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String JobHistoryErrorMessage_text = "The Job History class {0} is unable to either initialize or write to a storage medium for Job History information. Problem Details: {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String JobHistoryErrorMessage_help = "This message is raised by a sub-class of JobHistoryMailSubsciber which is responsible for writing and querying job history information to a particular storage medium. The type of storage medium involved depends on the class.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedJobHistoryErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveJobHistoryErrorMessageText(); }
	/**
	 * {0} is the job history class and {1} is the problem details. Callers must pass them in that
	 * order.
	 */
	public  final String retrieveJobHistoryErrorMessageText() { return JobHistoryErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedJobHistoryErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveJobHistoryErrorMessageHelp(); }
	public  final String retrieveJobHistoryErrorMessageHelp() { return JobHistoryErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ComponentDefinitionErrorMessage_text = "ComponentDefinitionErrorMessage_text";
	public static final String KEY_FOR_ComponentDefinitionErrorMessage_help = "ComponentDefinitionErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ComponentDefinitionErrorMessage_text = "Error loading component definition file {0}, Reason: {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ComponentDefinitionErrorMessage_help = "There was an error while loading the main components definition file.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedComponentDefinitionErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentDefinitionErrorMessageText(); }
	/**
	 * {0} is the definition file and {1} is the reason.
	 */
	public  final String retrieveComponentDefinitionErrorMessageText() { return ComponentDefinitionErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedComponentDefinitionErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentDefinitionErrorMessageHelp(); }
	public  final String retrieveComponentDefinitionErrorMessageHelp() { return ComponentDefinitionErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_GenericErrorMessage_text = "GenericErrorMessage_text";
	public static final String KEY_FOR_GenericErrorMessage_help = "GenericErrorMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String GenericErrorMessage_text = "{0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String GenericErrorMessage_help = "Generic Error Message. Can be used until all messages are localized.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedGenericErrorMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericErrorMessageText(); }
	/**
	 * Like the other Generic* messages, the text is just {0}, so the caller's argument is shown
	 * unchanged.
	 */
	public  final String retrieveGenericErrorMessageText() { return GenericErrorMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedGenericErrorMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericErrorMessageHelp(); }
	public  final String retrieveGenericErrorMessageHelp() { return GenericErrorMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_GenericWarningMessage_text = "GenericWarningMessage_text";
	public static final String KEY_FOR_GenericWarningMessage_help = "GenericWarningMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String GenericWarningMessage_text = "{0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String GenericWarningMessage_help = "Generic Warning message that can be used until all messages are localized properly";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedGenericWarningMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericWarningMessageText(); }
	public  final String retrieveGenericWarningMessageText() { return GenericWarningMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedGenericWarningMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericWarningMessageHelp(); }
	public  final String retrieveGenericWarningMessageHelp() { return GenericWarningMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_ComponentDefinitionWarningMessage_text = "ComponentDefinitionWarningMessage_text";
	public static final String KEY_FOR_ComponentDefinitionWarningMessage_help = "ComponentDefinitionWarningMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String ComponentDefinitionWarningMessage_text = "Error loading component definition file {0}, Reason: {1}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String ComponentDefinitionWarningMessage_help = "There was an error while loading the main components definition file.";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedComponentDefinitionWarningMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentDefinitionWarningMessageText(); }
	/**
	 * The text and help strings are identical to those of ComponentDefinitionErrorMessage. Only
	 * the keys differ, so the output alone does not show which of the two was raised. Callers that
	 * need to tell them apart must use the key.
	 */
	public  final String retrieveComponentDefinitionWarningMessageText() { return ComponentDefinitionWarningMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedComponentDefinitionWarningMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveComponentDefinitionWarningMessageHelp(); }
	public  final String retrieveComponentDefinitionWarningMessageHelp() { return ComponentDefinitionWarningMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_GenericInfoMessage_text = "GenericInfoMessage_text";
	public static final String KEY_FOR_GenericInfoMessage_help = "GenericInfoMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String GenericInfoMessage_text = "{0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String GenericInfoMessage_help = "Generic message that can be used until all messages are localized properly";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedGenericInfoMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericInfoMessageText(); }
	public  final String retrieveGenericInfoMessageText() { return GenericInfoMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedGenericInfoMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericInfoMessageHelp(); }
	public  final String retrieveGenericInfoMessageHelp() { return GenericInfoMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_GenericStatusMessage_text = "GenericStatusMessage_text";
	public static final String KEY_FOR_GenericStatusMessage_help = "GenericStatusMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String GenericStatusMessage_text = "{0}";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String GenericStatusMessage_help = "Generic Status message that can be used until all messages are localized properly";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedGenericStatusMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericStatusMessageText(); }
	public  final String retrieveGenericStatusMessageText() { return GenericStatusMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedGenericStatusMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveGenericStatusMessageHelp(); }
	public  final String retrieveGenericStatusMessageHelp() { return GenericStatusMessage_help; }
	/**
	 * The locale independent key for retrieving localized message text and help strings.
	 */
	public static final String KEY_FOR_SystemLogRequiredMessage_text = "SystemLogRequiredMessage_text";
	public static final String KEY_FOR_SystemLogRequiredMessage_help = "SystemLogRequiredMessage_help";
	/**
	 * The text for this message. Language and country dependent.
	 */
	private static final String SystemLogRequiredMessage_text = "System log required";
	/**
	 * The help text for this message. Language and country dependent.
	 */
	private static final String SystemLogRequiredMessage_help = "";
	/**
	 * Static method used to retrieve the localized text for this message.
	 * @return The localized text for this message.
	 */
	public static String getLocalizedSystemLogRequiredMessageText() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemLogRequiredMessageText(); }
	public  final String retrieveSystemLogRequiredMessageText() { return SystemLogRequiredMessage_text; }
	/**
	 * Static method used to retrieve the localized help text for this message.
	 * @return The localized help text for this message.
	 */
	public static String getLocalizedSystemLogRequiredMessageHelp() { return ((ISystemRetriever)getResources().getBundle()).retrieveSystemLogRequiredMessageHelp(); }
	/**
	 * The help string for this message is empty, not absent. The key is still registered in the
	 * static block, so a lookup finds it rather than falling through to a parent bundle.
	 */
	public  final String retrieveSystemLogRequiredMessageHelp() { return SystemLogRequiredMessage_help; }

		/**
		 * Default message strings, keyed by their locale independent keys.
		 */
		private static final Properties m_properties;
		static {
			// A local map is filled first and assigned to the static field only at the end, so
			// m_properties is never seen half-filled once class initialisation completes. Every
			// message needs both its text and help lines here. A message left out still works
			// through its retrieve* methods but is invisible to getKeys and handleGetObject.
			// Properties rejects null values, which is why every constant used here must be a
			// non-null literal.
			Properties properties = new Properties();
			properties.setProperty(KEY_FOR_ResetSuccessfulMessage_text, ResetSuccessfulMessage_text);
			properties.setProperty(KEY_FOR_ResetSuccessfulMessage_help, ResetSuccessfulMessage_help);
			properties.setProperty(KEY_FOR_ResetFailMessage_text, ResetFailMessage_text);
			properties.setProperty(KEY_FOR_ResetFailMessage_help, ResetFailMessage_help);
			properties.setProperty(KEY_FOR_StartupSuccessfulMessage_text, StartupSuccessfulMessage_text);
			properties.setProperty(KEY_FOR_StartupSuccessfulMessage_help, StartupSuccessfulMessage_help);
			properties.setProperty(KEY_FOR_SystemStatusMessage_text, SystemStatusMessage_text);
			properties.setProperty(KEY_FOR_SystemStatusMessage_help, SystemStatusMessage_help);
			properties.setProperty(KEY_FOR_TransformationNotLicensedMessage_text, TransformationNotLicensedMessage_text);
			properties.setProperty(KEY_FOR_TransformationNotLicensedMessage_help, TransformationNotLicensedMessage_help);
			properties.setProperty(KEY_FOR_LicenseAuthenticationErrorMessage_text, LicenseAuthenticationErrorMessage_text);
			properties.setProperty(KEY_FOR_LicenseAuthenticationErrorMessage_help, LicenseAuthenticationErrorMessage_help);
			properties.setProperty(KEY_FOR_SystemErrorMessage_text, SystemErrorMessage_text);
			properties.setProperty(KEY_FOR_SystemErrorMessage_help, SystemErrorMessage_help);
			properties.setProperty(KEY_FOR_ComponentShutdownMessage_text, ComponentShutdownMessage_text);
			properties.setProperty(KEY_FOR_ComponentShutdownMessage_help, ComponentShutdownMessage_help);
			properties.setProperty(KEY_FOR_JobNotFoundMessage_text, JobNotFoundMessage_text);
			properties.setProperty(KEY_FOR_JobNotFoundMessage_help, JobNotFoundMessage_help);
			properties.setProperty(KEY_FOR_InvalidCommandSequenceMessage_text, InvalidCommandSequenceMessage_text);
			properties.setProperty(KEY_FOR_InvalidCommandSequenceMessage_help, InvalidCommandSequenceMessage_help);
			properties.setProperty(KEY_FOR_InputmonitorListenErrorMessage_text, InputmonitorListenErrorMessage_text);
			properties.setProperty(KEY_FOR_InputmonitorListenErrorMessage_help, InputmonitorListenErrorMessage_help);
			properties.setProperty(KEY_FOR_ReportlistenerErrorMessage_text, ReportlistenerErrorMessage_text);
			properties.setProperty(KEY_FOR_ReportlistenerErrorMessage_help, ReportlistenerErrorMessage_help);
			// These two registrations store the text whose placeholders are {1} and {1}. Other
			// locale bundles keyed by the same string should keep the placeholder numbering
			// consistent with what callers pass.
			properties.setProperty(KEY_FOR_InvalidReportListenerMessage_text, InvalidReportListenerMessage_text);
			properties.setProperty(KEY_FOR_InvalidReportListenerMessage_help, InvalidReportListenerMessage_help);
			properties.setProperty(KEY_FOR_InputmonitorAddListenerErrorMessage_text, InputmonitorAddListenerErrorMessage_text);
			properties.setProperty(KEY_FOR_InputmonitorAddListenerErrorMessage_help, InputmonitorAddListenerErrorMessage_help);
			properties.setProperty(KEY_FOR_ComponentStartedMessage_text, ComponentStartedMessage_text);
			properties.setProperty(KEY_FOR_ComponentStartedMessage_help, ComponentStartedMessage_help);
			properties.setProperty(KEY_FOR_InputmonitorAddListenerMessage_text, InputmonitorAddListenerMessage_text);
			properties.setProperty(KEY_FOR_InputmonitorAddListenerMessage_help, InputmonitorAddListenerMessage_help);
			properties.setProperty(KEY_FOR_SystemBusyMessage_text, SystemBusyMessage_text);
			properties.setProperty(KEY_FOR_SystemBusyMessage_help, SystemBusyMessage_help);
			properties.setProperty(KEY_FOR_CommandFailMessage_text, CommandFailMessage_text);
			properties.setProperty(KEY_FOR_CommandFailMessage_help, CommandFailMessage_help);
			properties.setProperty(KEY_FOR_CommandSuccessMessage_text, CommandSuccessMessage_text);
			properties.setProperty(KEY_FOR_CommandSuccessMessage_help, CommandSuccessMessage_help);
			properties.setProperty(KEY_FOR_JobHistoryClassInvalidMessage_text, JobHistoryClassInvalidMessage_text);
			properties.setProperty(KEY_FOR_JobHistoryClassInvalidMessage_help, JobHistoryClassInvalidMessage_help);
			properties.setProperty(KEY_FOR_JobHistoryErrorMessage_text, JobHistoryErrorMessage_text);
			properties.setProperty(KEY_FOR_JobHistoryErrorMessage_help, JobHistoryErrorMessage_help);
			properties.setProperty(KEY_FOR_ComponentDefinitionErrorMessage_text, ComponentDefinitionErrorMessage_text);
			properties.setProperty(KEY_FOR_ComponentDefinitionErrorMessage_help, ComponentDefinitionErrorMessage_help);
			properties.setProperty(KEY_FOR_GenericErrorMessage_text, GenericErrorMessage_text);
			properties.setProperty(KEY_FOR_GenericErrorMessage_help, GenericErrorMessage_help);
			properties.setProperty(KEY_FOR_GenericWarningMessage_text, GenericWarningMessage_text);
			properties.setProperty(KEY_FOR_GenericWarningMessage_help, GenericWarningMessage_help);
			properties.setProperty(KEY_FOR_ComponentDefinitionWarningMessage_text, ComponentDefinitionWarningMessage_text);
			properties.setProperty(KEY_FOR_ComponentDefinitionWarningMessage_help, ComponentDefinitionWarningMessage_help);
			properties.setProperty(KEY_FOR_GenericInfoMessage_text, GenericInfoMessage_text);
			properties.setProperty(KEY_FOR_GenericInfoMessage_help, GenericInfoMessage_help);
			properties.setProperty(KEY_FOR_GenericStatusMessage_text, GenericStatusMessage_text);
			properties.setProperty(KEY_FOR_GenericStatusMessage_help, GenericStatusMessage_help);
			// This is the last pair registered. A new message must be added both as constants and
			// methods above and as a pair of setProperty calls before the assignment below.
			properties.setProperty(KEY_FOR_SystemLogRequiredMessage_text, SystemLogRequiredMessage_text);
			properties.setProperty(KEY_FOR_SystemLogRequiredMessage_help, SystemLogRequiredMessage_help);
			// The field is final and assigned exactly once, here. getKeys and handleGetObject read
			// it on every call, so it must be assigned before either method is used.
			m_properties = properties;
		}
	
	}
