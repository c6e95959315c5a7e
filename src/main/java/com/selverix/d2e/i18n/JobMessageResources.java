package com.selverix.d2e.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * ResourceBundle whose entries come from a Properties table built once in the static block below.
 * Every message has two keys, "<Name>_text" and "<Name>_help". The static getX methods read from
 * whichever bundle the wrapper returns, so that bundle must implement IJobRetriever or the cast in
 * each getter throws ClassCastException.
 */
public class JobMessageResources extends ResourceBundle implements IJobRetriever {
  /**
   * Store the singleton instance of this ResourceBundle
   */
  private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper.getBundleWrapper(
    "com.selverix.d2e.i18n.JobMessageResources",
    JobMessageResources.class.getClassLoader()
  );

  /**
   * Store the singleton instance of the default value Properties
   */
  private static final Properties messages;

  /**
    * The key used to retrieve the text portion of the
    * JobStartedMessage message
    */
  public static final String jobStartedTextKey = "JobStartedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobStartedMessage message
    */
  public static final String jobStartedHelpKey = "JobStartedMessage_help";

  /**
    * The default text value of the
    * JobStartedMessage message
    */
  private static final String jobStartedText = "Job id {0} has Started, RequestorName:{2} Ref:{3}";

  /**
    * The default help value of the
    * JobStartedMessage message
    */
  private static final String jobStartedHelp = "The specified job has been started. The message shows the name of the person or system making the request and a  reference to the job provided by the requestor.";

  /**
    * The key used to retrieve the text portion of the
    * JobQueuedMessage message
    */
  public static final String jobQueuedTextKey = "JobQueuedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobQueuedMessage message
    */
  public static final String jobQueuedHelpKey = "JobQueuedMessage_help";

  /**
    * The default text value of the
    * JobQueuedMessage message
    */
  private static final String jobQueuedText = "Job id {0} has been queued, RequestorName:{2} Ref:{3}";

  /**
    * The default help value of the
    * JobQueuedMessage message
    */
  private static final String jobQueuedHelp = "The job specified has been put in the processing Queue and will be picked up when sufficient resources become available";

  /**
    * The key used to retrieve the text portion of the
    * JobResumedMessage message
    */
  public static final String jobResumedTextKey = "JobResumedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobResumedMessage message
    */
  public static final String jobResumedHelpKey = "JobResumedMessage_help";

  /**
    * The default text value of the
    * JobResumedMessage message
    */
  private static final String jobResumedText = "Job {0} has resumed processing";

  /**
    * The default help value of the
    * JobResumedMessage message
    */
  private static final String jobResumedHelp = "The specified job has resumed processing after it has been suspended";

  /**
    * The key used to retrieve the text portion of the
    * JobSuspendedMessage message
    */
  public static final String jobSuspendedTextKey = "JobSuspendedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobSuspendedMessage message
    */
  public static final String jobSuspendedHelpKey = "JobSuspendedMessage_help";

  /**
    * The default text value of the
    * JobSuspendedMessage message
    */
  private static final String jobSuspendedText = "Job {0} has been suspended as requested";

  /**
    * The default help value of the
    * JobSuspendedMessage message
    */
  private static final String jobSuspendedHelp = "The specified job has received a request to suspend itself. The job will not continue until a \'RESUME\' command is received.";

  /**
    * The key used to retrieve the text portion of the
    * NoNewJobsAllowedMessage message
    */
  public static final String noNewJobsAllowedTextKey = "NoNewJobsAllowedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * NoNewJobsAllowedMessage message
    */
  public static final String noNewJobsAllowedHelpKey = "NoNewJobsAllowedMessage_help";

  /**
    * The default text value of the
    * NoNewJobsAllowedMessage message
    */
  private static final String noNewJobsAllowedText = "Unable to process new job {0}.";

  /**
    * The default help value of the
    * NoNewJobsAllowedMessage message
    */
  private static final String noNewJobsAllowedHelp = "The system is currently allowing jobs in progress to finish and is not accepting new jobs";

  /**
    * The key used to retrieve the text portion of the
    * TuningOverrideEnabledMessage message
    */
  public static final String tuningOverrideEnabledTextKey = "TuningOverrideEnabledMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * TuningOverrideEnabledMessage message
    */
  public static final String tuningOverrideEnabledHelpKey = "TuningOverrideEnabledMessage_help";

  /**
    * The default text value of the
    * TuningOverrideEnabledMessage message
    */
  private static final String tuningOverrideEnabledText = "Tuning override has been enabled in the system config. Job will run in single threaded mode.";

  /**
    * The default help value of the
    * TuningOverrideEnabledMessage message
    */
  private static final String tuningOverrideEnabledHelp = " Tuning override has been enabled in the system config.  Job will run in single threaded mode.";

  /**
    * The key used to retrieve the text portion of the
    * JobDeletedMessage message
    */
  public static final String jobDeletedTextKey = "JobDeletedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobDeletedMessage message
    */
  public static final String jobDeletedHelpKey = "JobDeletedMessage_help";

  /**
    * The default text value of the
    * JobDeletedMessage message
    */
  private static final String jobDeletedText = "Job {0} has been deleted on {1}";

  /**
    * The default help value of the
    * JobDeletedMessage message
    */
  private static final String jobDeletedHelp = "This message indicates that the Job has been deleted from the queue in response to a STOP_JOB request";

  /**
    * The key used to retrieve the text portion of the
    * JobStatusMessage message
    */
  public static final String jobStatusTextKey = "JobStatusMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobStatusMessage message
    */
  public static final String jobStatusHelpKey = "JobStatusMessage_help";

  /**
    * The default text value of the
    * JobStatusMessage message
    */
  private static final String jobStatusText = "Job: {0} Status: {1}";

  /**
    * The default help value of the
    * JobStatusMessage message
    */
  private static final String jobStatusHelp = "This message shows the status of the job.";

  /**
    * The key used to retrieve the text portion of the
    * JobFinishedMessage message
    */
  public static final String jobFinishedTextKey = "JobFinishedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobFinishedMessage message
    */
  public static final String jobFinishedHelpKey = "JobFinishedMessage_help";

  /**
    * The default text value of the
    * JobFinishedMessage message
    */
  private static final String jobFinishedText = "Job {0} finished at {4}, RequestorName:{2} Ref:{3}";

  /**
    * The default help value of the
    * JobFinishedMessage message
    */
  private static final String jobFinishedHelp = "The Job specified has been finished";

  /**
    * The key used to retrieve the text portion of the
    * JobReportMiscMessage message
    */
  public static final String jobReportMiscTextKey = "JobReportMiscMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobReportMiscMessage message
    */
  public static final String jobReportMiscHelpKey = "JobReportMiscMessage_help";

  /**
    * The default text value of the
    * JobReportMiscMessage message
    */
  private static final String jobReportMiscText = "{0}";

  /**
    * The default help value of the
    * JobReportMiscMessage message
    */
  private static final String jobReportMiscHelp = "This message reports miscellaneous properties and events";

  /**
    * The key used to retrieve the text portion of the
    * JobStoppedMessage message
    */
  public static final String jobStoppedTextKey = "JobStoppedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobStoppedMessage message
    */
  public static final String jobStoppedHelpKey = "JobStoppedMessage_help";

  /**
    * The default text value of the
    * JobStoppedMessage message
    */
  private static final String jobStoppedText = "Job {0} has stopped, and has been removed from the System";

  /**
    * The default help value of the
    * JobStoppedMessage message
    */
  private static final String jobStoppedHelp = "This message can occur either when the job reaches a successful conclusion or when a request from an external agent to stop the job is received.";

  /**
    * The key used to retrieve the text portion of the
    * JobErrorMessage message
    */
  public static final String jobErrorTextKey = "JobErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobErrorMessage message
    */
  public static final String jobErrorHelpKey = "JobErrorMessage_help";

  /**
    * The default text value of the
    * JobErrorMessage message
    */
  private static final String jobErrorText = "Job Id: {0} Encountered an Error, Error ID {4} and the Error Message was {5}";

  /**
    * The default help value of the
    * JobErrorMessage message
    */
  private static final String jobErrorHelp = "The specified error has occurred in the Job.";

  /**
    * The key used to retrieve the text portion of the
    * JobExceptionMessage message
    */
  public static final String jobExceptionTextKey = "JobExceptionMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobExceptionMessage message
    */
  public static final String jobExceptionHelpKey = "JobExceptionMessage_help";

  /**
    * The default text value of the
    * JobExceptionMessage message
    */
  private static final String jobExceptionText = "Job exception occurred: {0} {1}";

  /**
    * The default help value of the
    * JobExceptionMessage message
    */
  private static final String jobExceptionHelp = "The specified error has occurred in the Job";

  /**
    * The key used to retrieve the text portion of the
    * GeneratorFactoryErrorMessage message
    */
  public static final String generatorFactoryErrorTextKey = "GeneratorFactoryErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * GeneratorFactoryErrorMessage message
    */
  public static final String generatorFactoryErrorHelpKey = "GeneratorFactoryErrorMessage_help";

  /**
    * The default text value of the
    * GeneratorFactoryErrorMessage message
    */
  private static final String generatorFactoryErrorText = "An error has occurred while instantiating generator ({0}). Error details: {1}";

  /**
    * The default help value of the
    * GeneratorFactoryErrorMessage message
    */
  private static final String generatorFactoryErrorHelp = "An error that occurs during the creation of generator components during Job initialization.";

  /**
    * The key used to retrieve the text portion of the
    * ParserFactoryErrorMessage message
    */
  public static final String parserFactoryErrorTextKey = "ParserFactoryErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ParserFactoryErrorMessage message
    */
  public static final String parserFactoryErrorHelpKey = "ParserFactoryErrorMessage_help";

  /**
    * The default text value of the
    * ParserFactoryErrorMessage message
    */
  private static final String parserFactoryErrorText = "An error has occurred while instantiating parser ({0}). Error details: {1}";

  /**
    * The default help value of the
    * ParserFactoryErrorMessage message
    */
  private static final String parserFactoryErrorHelp = "An error that occurs during the creation of parser components during Job initilization.";

  /**
    * The key used to retrieve the text portion of the
    * ApplicationParmValuesMessage message
    */
  public static final String applicationParmValuesTextKey = "ApplicationParmValuesMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ApplicationParmValuesMessage message
    */
  public static final String applicationParmValuesHelpKey = "ApplicationParmValuesMessage_help";

  /**
    * The default text value of the
    * ApplicationParmValuesMessage message
    */
  private static final String applicationParmValuesText = "Application Parameters...{0}";

  /**
    * The default help value of the
    * ApplicationParmValuesMessage message
    */
  private static final String applicationParmValuesHelp = "This message lists all the Application parameters";

  /**
    * The key used to retrieve the text portion of the
    * InvalidApplicationMessage message
    */
  public static final String invalidApplicationTextKey = "InvalidApplicationMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * InvalidApplicationMessage message
    */
  public static final String invalidApplicationHelpKey = "InvalidApplicationMessage_help";

  /**
    * The default text value of the
    * InvalidApplicationMessage message
    */
  private static final String invalidApplicationText = "Could not load application: {0}, job aborted";

  /**
    * The default help value of the
    * InvalidApplicationMessage message
    */
  private static final String invalidApplicationHelp = "Issued when a job file contains an invalid application name";

  /**
    * The key used to retrieve the text portion of the
    * IoHandlerErrorMessage message
    */
  public static final String ioHandlerErrorTextKey = "IoHandlerErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * IoHandlerErrorMessage message
    */
  public static final String ioHandlerErrorHelpKey = "IoHandlerErrorMessage_help";

  /**
    * The default text value of the
    * IoHandlerErrorMessage message
    */
  private static final String ioHandlerErrorText = "Error instantiating IO handler factory {0}, class name: {1}";

  /**
    * The default help value of the
    * IoHandlerErrorMessage message
    */
  private static final String ioHandlerErrorHelp = "Indicates that there was an error creating an instance of this IO Handler Factory.";

  /**
    * The key used to retrieve the text portion of the
    * JobInitErrorMessage message
    */
  public static final String jobInitErrorTextKey = "JobInitErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobInitErrorMessage message
    */
  public static final String jobInitErrorHelpKey = "JobInitErrorMessage_help";

  /**
    * The default text value of the
    * JobInitErrorMessage message
    */
  private static final String jobInitErrorText = "Error initializing job {0}, reason: {1}";

  /**
    * The default help value of the
    * JobInitErrorMessage message
    */
  private static final String jobInitErrorHelp = "There was an error initializing the job.";

  /**
    * The key used to retrieve the text portion of the
    * GenericErrorMessage message
    */
  public static final String genericErrorTextKey = "GenericErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * GenericErrorMessage message
    */
  public static final String genericErrorHelpKey = "GenericErrorMessage_help";

  /**
    * The default text value of the
    * GenericErrorMessage message
    */
  private static final String genericErrorText = "{0}";

  /**
    * The default help value of the
    * GenericErrorMessage message
    */
  private static final String genericErrorHelp = "Generic Error Message. Can be used until all messages are localized.";

  /**
    * The key used to retrieve the text portion of the
    * ComponentDefinitionErrorMessage message
    */
  public static final String componentDefinitionErrorTextKey = "ComponentDefinitionErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ComponentDefinitionErrorMessage message
    */
  public static final String componentDefinitionErrorHelpKey = "ComponentDefinitionErrorMessage_help";

  /**
    * The default text value of the
    * ComponentDefinitionErrorMessage message
    */
  private static final String componentDefinitionErrorText = "Invalid component definition for {0}. Error loading class {1}";

  /**
    * The default help value of the
    * ComponentDefinitionErrorMessage message
    */
  private static final String componentDefinitionErrorHelp = "This error occurs when either the ClassMain or ClassParm in a component definition file is the name of a class that cannot be loaded.";

  /**
    * The key used to retrieve the text portion of the
    * ComponentConsumeSelfMessage message
    */
  public static final String componentConsumeSelfTextKey = "ComponentConsumeSelfMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ComponentConsumeSelfMessage message
    */
  public static final String componentConsumeSelfHelpKey = "ComponentConsumeSelfMessage_help";

  /**
    * The default text value of the
    * ComponentConsumeSelfMessage message
    */
  private static final String componentConsumeSelfText = "Component {0} cannot consume itself";

  /**
    * The default help value of the
    * ComponentConsumeSelfMessage message
    */
  private static final String componentConsumeSelfHelp = "An XDC component has its consumer defined as itself. This is not valid behaviour.";

  /**
    * The key used to retrieve the text portion of the
    * InvalidOutputComponentMessage message
    */
  public static final String invalidOutputComponentTextKey = "InvalidOutputComponentMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * InvalidOutputComponentMessage message
    */
  public static final String invalidOutputComponentHelpKey = "InvalidOutputComponentMessage_help";

  /**
    * The default text value of the
    * InvalidOutputComponentMessage message
    */
  private static final String invalidOutputComponentText = "Invalid output component name {0} defined for {1}";

  /**
    * The default help value of the
    * InvalidOutputComponentMessage message
    */
  private static final String invalidOutputComponentHelp = "The component has it's output component set to a non-existent component. Check the application file.";

  /**
    * The key used to retrieve the text portion of the
    * NonUniqueComponentNameMessage message
    */
  public static final String nonUniqueComponentNameTextKey = "NonUniqueComponentNameMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * NonUniqueComponentNameMessage message
    */
  public static final String nonUniqueComponentNameHelpKey = "NonUniqueComponentNameMessage_help";

  /**
    * The default text value of the
    * NonUniqueComponentNameMessage message
    */
  private static final String nonUniqueComponentNameText = "Non-unique component name {0}";

  /**
    * The default help value of the
    * NonUniqueComponentNameMessage message
    */
  private static final String nonUniqueComponentNameHelp = "The component name is defined more than once in the application file.";

  /**
    * The key used to retrieve the text portion of the
    * ErrorConnectingComponentsMessage message
    */
  public static final String errorConnectingComponentsTextKey = "ErrorConnectingComponentsMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ErrorConnectingComponentsMessage message
    */
  public static final String errorConnectingComponentsHelpKey = "ErrorConnectingComponentsMessage_help";

  /**
    * The default text value of the
    * ErrorConnectingComponentsMessage message
    */
  private static final String errorConnectingComponentsText = "Unable to connect components: {0}";

  /**
    * The default help value of the
    * ErrorConnectingComponentsMessage message
    */
  private static final String errorConnectingComponentsHelp = "There was an error connecting the components.";

  /**
    * The key used to retrieve the text portion of the
    * ComponentErrorMessage message
    */
  public static final String componentErrorTextKey = "ComponentErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ComponentErrorMessage message
    */
  public static final String componentErrorHelpKey = "ComponentErrorMessage_help";

  /**
    * The default text value of the
    * ComponentErrorMessage message
    */
  private static final String componentErrorText = "Error encountered in component {0} of class {1}, detail:- {2}";

  /**
    * The default help value of the
    * ComponentErrorMessage message
    */
  private static final String componentErrorHelp = "This message is generated if an XDC component passes an error to the component manager. The message contents will depend on the class of component that errored.";

  /**
    * The key used to retrieve the text portion of the
    * InvalidMfctMessage message
    */
  public static final String invalidMfctTextKey = "InvalidMfctMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * InvalidMfctMessage message
    */
  public static final String invalidMfctHelpKey = "InvalidMfctMessage_help";

  /**
    * The default text value of the
    * InvalidMfctMessage message
    */
  private static final String invalidMfctText = "Could not load Mfct file: {0}, job aborted";

  /**
    * The default help value of the
    * InvalidMfctMessage message
    */
  private static final String invalidMfctHelp = "This message is issued when a Job fails on startup because the Mfct cannot be loaded.  Either it is missing or there was an error processing it.";

  /**
    * The key used to retrieve the text portion of the
    * MultipleComponentShutdownNotificationMessage message
    */
  public static final String multipleComponentShutdownNotificationTextKey = "MultipleComponentShutdownNotificationMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * MultipleComponentShutdownNotificationMessage message
    */
  public static final String multipleComponentShutdownNotificationHelpKey = "MultipleComponentShutdownNotificationMessage_help";

  /**
    * The default text value of the
    * MultipleComponentShutdownNotificationMessage message
    */
  private static final String multipleComponentShutdownNotificationText = "Component name=<{0}>, class=<{1}> has issued multiple \"component has finished\".  This may indicate a malfunction.";

  /**
    * The default help value of the
    * MultipleComponentShutdownNotificationMessage message
    */
  private static final String multipleComponentShutdownNotificationHelp = "If properly designed, Xdc components should only issue one such notification when it shutsdown.  This message is used to inform the developer of this condition.";

  /**
    * The key used to retrieve the text portion of the
    * IoHandlerReleaseErrorMessage message
    */
  public static final String ioHandlerReleaseErrorTextKey = "IoHandlerReleaseErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * IoHandlerReleaseErrorMessage message
    */
  public static final String ioHandlerReleaseErrorHelpKey = "IoHandlerReleaseErrorMessage_help";

  /**
    * The default text value of the
    * IoHandlerReleaseErrorMessage message
    */
  private static final String ioHandlerReleaseErrorText = "Error calling release() on UserIoHandlerFactory {0}, detail: {1}";

  /**
    * The default help value of the
    * IoHandlerReleaseErrorMessage message
    */
  private static final String ioHandlerReleaseErrorHelp = "This message is generated if a UserIoHandlerFactory passes an error to the Job.";

  /**
    * The key used to retrieve the text portion of the
    * IoResCloseErrorMessage message
    */
  public static final String ioResCloseErrorTextKey = "IoResCloseErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * IoResCloseErrorMessage message
    */
  public static final String ioResCloseErrorHelpKey = "IoResCloseErrorMessage_help";

  /**
    * The default text value of the
    * IoResCloseErrorMessage message
    */
  private static final String ioResCloseErrorText = "Error closing IORES. Details:\n{0}";

  /**
    * The default help value of the
    * IoResCloseErrorMessage message
    */
  private static final String ioResCloseErrorHelp = "There was an error closing an IORES file.";

  /**
    * The key used to retrieve the text portion of the
    * IndexFilterErrorMessage message
    */
  public static final String indexFilterErrorTextKey = "IndexFilterErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * IndexFilterErrorMessage message
    */
  public static final String indexFilterErrorHelpKey = "IndexFilterErrorMessage_help";

  /**
    * The default text value of the
    * IndexFilterErrorMessage message
    */
  private static final String indexFilterErrorText = "Error instantiating IndexFilter class {0}. Details:\n{1}";

  /**
    * The default help value of the
    * IndexFilterErrorMessage message
    */
  private static final String indexFilterErrorHelp = "There was an error loading the IndexFilter class specified in the Indexer component.";

  /**
    * The key used to retrieve the text portion of the
    * JobSubmitDeniedMessage message
    */
  public static final String jobSubmitDeniedTextKey = "JobSubmitDeniedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobSubmitDeniedMessage message
    */
  public static final String jobSubmitDeniedHelpKey = "JobSubmitDeniedMessage_help";

  /**
    * The default text value of the
    * JobSubmitDeniedMessage message
    */
  private static final String jobSubmitDeniedText = "Unable to process new job {0}. {1}";

  /**
    * The default help value of the
    * JobSubmitDeniedMessage message
    */
  private static final String jobSubmitDeniedHelp = "New jobs are currently not being accepted.";

  /**
    * The key used to retrieve the text portion of the
    * GenericInfoMessage message
    */
  public static final String genericInfoTextKey = "GenericInfoMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * GenericInfoMessage message
    */
  public static final String genericInfoHelpKey = "GenericInfoMessage_help";

  /**
    * The default text value of the
    * GenericInfoMessage message
    */
  private static final String genericInfoText = "{0}";

  /**
    * The default help value of the
    * GenericInfoMessage message
    */
  private static final String genericInfoHelp = "Generic message that can be used until all messages are localized properly";

  /**
    * The key used to retrieve the text portion of the
    * GenericWarningMessage message
    */
  public static final String genericWarningTextKey = "GenericWarningMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * GenericWarningMessage message
    */
  public static final String genericWarningHelpKey = "GenericWarningMessage_help";

  /**
    * The default text value of the
    * GenericWarningMessage message
    */
  private static final String genericWarningText = "{0}";

  /**
    * The default help value of the
    * GenericWarningMessage message
    */
  private static final String genericWarningHelp = "Generic message that can be used until all messages are localized properly";

  /**
    * The key used to retrieve the text portion of the
    * GenericStatusMessage message
    */
  public static final String genericStatusTextKey = "GenericStatusMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * GenericStatusMessage message
    */
  public static final String genericStatusHelpKey = "GenericStatusMessage_help";

  /**
    * The default text value of the
    * GenericStatusMessage message
    */
  private static final String genericStatusText = "{0}";

  /**
    * The default help value of the
    * GenericStatusMessage message
    */
  private static final String genericStatusHelp = "Generic message that can be used until all messages are localized properly";

  /**
    * The key used to retrieve the text portion of the
    * ComponentProduceSelfMessage message
    */
  public static final String componentProduceSelfTextKey = "ComponentProduceSelfMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ComponentProduceSelfMessage message
    */
  public static final String componentProduceSelfHelpKey = "ComponentProduceSelfMessage_help";

  /**
    * The default text value of the
    * ComponentProduceSelfMessage message
    */
  private static final String componentProduceSelfText = "Component {0} cannot produce itself";

  /**
    * The default help value of the
    * ComponentProduceSelfMessage message
    */
  private static final String componentProduceSelfHelp = "An XDC component has its producer defined as itself. This is not valid behaviour.";

  /**
    * The key used to retrieve the text portion of the
    * ConsumerComponentHasNoInputMessage message
    */
  public static final String consumerComponentHasNoInputTextKey = "ConsumerComponentHasNoInputMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ConsumerComponentHasNoInputMessage message
    */
  public static final String consumerComponentHasNoInputHelpKey = "ConsumerComponentHasNoInputMessage_help";

  /**
    * The default text value of the
    * ConsumerComponentHasNoInputMessage message
    */
  private static final String consumerComponentHasNoInputText = "Component {0} is a consumer and is not connected to a producer component";

  /**
    * The default help value of the
    * ConsumerComponentHasNoInputMessage message
    */
  private static final String consumerComponentHasNoInputHelp = "A consumer component is not connected to a valid producer.";

  /**
    * The key used to retrieve the text portion of the
    * VersionInfoMessage message
    */
  public static final String versionInfoTextKey = "VersionInfoMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * VersionInfoMessage message
    */
  public static final String versionInfoHelpKey = "VersionInfoMessage_help";

  /**
    * The default text value of the
    * VersionInfoMessage message
    */
  private static final String versionInfoText = "{0}";

  /**
    * The default help value of the
    * VersionInfoMessage message
    */
  private static final String versionInfoHelp = "Indicates the version of d2e Vision and the version of Java being used to run the project";

  /**
    * The key used to retrieve the text portion of the
    * LicenseToExpireMessage message
    */
  public static final String licenseToExpireTextKey = "LicenseToExpireMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * LicenseToExpireMessage message
    */
  public static final String licenseToExpireHelpKey = "LicenseToExpireMessage_help";

  /**
    * The default text value of the
    * LicenseToExpireMessage message
    */
  private static final String licenseToExpireText = "Your license will expire in {0} day(s) (on {1})";

  /**
    * The default help value of the
    * LicenseToExpireMessage message
    */
  private static final String licenseToExpireHelp = "Indicates that the license will expire soon. This message begins to appear 30 days prior to the expiration date";

  /**
    * The key used to retrieve the text portion of the
    * ResourcesNotLoadedMessage message
    */
  public static final String resourcesNotLoadedTextKey = "ResourcesNotLoadedMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ResourcesNotLoadedMessage message
    */
  public static final String resourcesNotLoadedHelpKey = "ResourcesNotLoadedMessage_help";

  /**
    * The default text value of the
    * ResourcesNotLoadedMessage message
    */
  private static final String resourcesNotLoadedText = "This job has utilized {0} resource(s) that could not be loaded.  See previous messages from components requesting the resource(s) for more details.";

  /**
    * The default help value of the
    * ResourcesNotLoadedMessage message
    */
  private static final String resourcesNotLoadedHelp = "This message is issued when the Job is finishing.  All job components (parsers, generators, etc.) send their resource load requests through the parent Job to the system level Resource Manager.  The Job tracks these requests and will issue this message after all components have shutdown if one or more of those components has accessed a resource that could not be loaded.  The components themselves are responsible for issuing specific details about the problematic resource.";

  /**
    * The key used to retrieve the text portion of the
    * NoPagesToParseMessage message
    */
  public static final String noPagesToParseTextKey = "NoPagesToParseMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * NoPagesToParseMessage message
    */
  public static final String noPagesToParseHelpKey = "NoPagesToParseMessage_help";

  /**
    * The default text value of the
    * NoPagesToParseMessage message
    */
  private static final String noPagesToParseText = "Parser component \"{0}\" found no pages to parse. This generally means the StartPage parameter is greater than StopPage or the number of available pages in the input file. Please check the parser parameters and the data source (StartPage={1}, StopPage={2}, TotalPages={3}, Source={4})";

  /**
    * The default help value of the
    * NoPagesToParseMessage message
    */
  private static final String noPagesToParseHelp = "This message is issued when the parser component did not find any pages to parse.  This generally means the StopPage parameter is greater than StopPage or the number of pages in the input file ";

  /**
    * The key used to retrieve the text portion of the
    * ComponentShutdownErrorMessage message
    */
  public static final String componentShutdownErrorTextKey = "ComponentShutdownErrorMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ComponentShutdownErrorMessage message
    */
  public static final String componentShutdownErrorHelpKey = "ComponentShutdownErrorMessage_help";

  /**
    * The default text value of the
    * ComponentShutdownErrorMessage message
    */
  private static final String componentShutdownErrorText = "An error occurred while stopping component \"{0}\".  The component will be forcefully terminated.";

  /**
    * The default help value of the
    * ComponentShutdownErrorMessage message
    */
  private static final String componentShutdownErrorHelp = "This message is typically issued when a job has errored and the named component has encountered an error during shutdown.";

  /**
    * The key used to retrieve the text portion of the
    * ComponentMetricsReportMessage message
    */
  public static final String componentMetricsReportTextKey = "ComponentMetricsReportMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ComponentMetricsReportMessage message
    */
  public static final String componentMetricsReportHelpKey = "ComponentMetricsReportMessage_help";

  /**
    * The default text value of the
    * ComponentMetricsReportMessage message
    */
  private static final String componentMetricsReportText = "\n{0}";

  /**
    * The default help value of the
    * ComponentMetricsReportMessage message
    */
  private static final String componentMetricsReportHelp = "The textual report which lists the metrics collected from all XDC components in the job.  This includes the number of XifPages, XifDocuments, XftEvents etc. processed by each component.";

  /**
    * The key used to retrieve the text portion of the
    * ThreadMetricsReportMessage message
    */
  public static final String threadMetricsReportTextKey = "ThreadMetricsReportMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * ThreadMetricsReportMessage message
    */
  public static final String threadMetricsReportHelpKey = "ThreadMetricsReportMessage_help";

  /**
    * The default text value of the
    * ThreadMetricsReportMessage message
    */
  private static final String threadMetricsReportText = "\n{0}";

  /**
    * The default help value of the
    * ThreadMetricsReportMessage message
    */
  private static final String threadMetricsReportHelp = "The textual report which lists the thread metrics collected from each component in the job.";

  /**
    * The key used to retrieve the text portion of the
    * JobStatsReportMessage message
    */
  public static final String jobStatsReportTextKey = "JobStatsReportMessage_text";

  /**
    * The key used to retrieve the help portion of the
    * JobStatsReportMessage message
    */
  public static final String jobStatsReportHelpKey = "JobStatsReportMessage_help";

  /**
    * The default text value of the
    * JobStatsReportMessage message
    */
  private static final String jobStatsReportText = "\n{0}";

  /**
    * The default help value of the
    * JobStatsReportMessage message
    */
  private static final String jobStatsReportHelp = "The textual report of the job stats.";

  static {
    // Java runs static initializers in textual order, so bundleWrapper above is assigned before
    // this block and messages is only assigned at its end. Anything that reads messages before the
    // block finishes sees null.
    Properties messagesBundle = new java.util.Properties();

    // Add unlocalized messages to the keys
    messagesBundle.setProperty(jobStartedTextKey, jobStartedText);
    // Keys and values come in text/help pairs. Properties.setProperty replaces an earlier value
    // for the same key, so two messages sharing a key would leave only the later default.
    messagesBundle.setProperty(jobStartedHelpKey, jobStartedHelp);
    messagesBundle.setProperty(jobQueuedTextKey, jobQueuedText);
    messagesBundle.setProperty(jobQueuedHelpKey, jobQueuedHelp);
    messagesBundle.setProperty(jobResumedTextKey, jobResumedText);
    messagesBundle.setProperty(jobResumedHelpKey, jobResumedHelp);
    messagesBundle.setProperty(jobSuspendedTextKey, jobSuspendedText);
    messagesBundle.setProperty(jobSuspendedHelpKey, jobSuspendedHelp);
    // The NoNewJobsAllowed text has only {0}, while the JobSubmitDenied text, set further down,
    // adds {1} for a reason. Callers must pick the key that matches the arguments they supply.
    messagesBundle.setProperty(noNewJobsAllowedTextKey, noNewJobsAllowedText);
    messagesBundle.setProperty(noNewJobsAllowedHelpKey, noNewJobsAllowedHelp);
    messagesBundle.setProperty(tuningOverrideEnabledTextKey, tuningOverrideEnabledText);
    messagesBundle.setProperty(tuningOverrideEnabledHelpKey, tuningOverrideEnabledHelp);
    messagesBundle.setProperty(jobDeletedTextKey, jobDeletedText);
    messagesBundle.setProperty(jobDeletedHelpKey, jobDeletedHelp);
    messagesBundle.setProperty(jobStatusTextKey, jobStatusText);
    messagesBundle.setProperty(jobStatusHelpKey, jobStatusHelp);
    // The JobFinished text uses {0}, {2}, {3} and {4} but not {1}. Arguments are matched by
    // position, so callers keep the same slot layout as JobStarted and JobQueued. For example,
    // with java.text.MessageFormat and the arguments ("7", x, "ops", "R1", "12:00"), the text
    // reads "Job 7 finished at 12:00, RequestorName:ops Ref:R1".
    messagesBundle.setProperty(jobFinishedTextKey, jobFinishedText);
    messagesBundle.setProperty(jobFinishedHelpKey, jobFinishedHelp);
    messagesBundle.setProperty(jobReportMiscTextKey, jobReportMiscText);
    messagesBundle.setProperty(jobReportMiscHelpKey, jobReportMiscHelp);
    messagesBundle.setProperty(jobStoppedTextKey, jobStoppedText);
    messagesBundle.setProperty(jobStoppedHelpKey, jobStoppedHelp);
    // The JobError text reads {4} and {5}, so the argument array needs at least six entries.
    // MessageFormat prints a placeholder with no matching argument as its literal "{n}".
    messagesBundle.setProperty(jobErrorTextKey, jobErrorText);
    messagesBundle.setProperty(jobErrorHelpKey, jobErrorHelp);
    messagesBundle.setProperty(jobExceptionTextKey, jobExceptionText);
    messagesBundle.setProperty(jobExceptionHelpKey, jobExceptionHelp);
    messagesBundle.setProperty(generatorFactoryErrorTextKey, generatorFactoryErrorText);
    messagesBundle.setProperty(generatorFactoryErrorHelpKey, generatorFactoryErrorHelp);
    messagesBundle.setProperty(parserFactoryErrorTextKey, parserFactoryErrorText);
    messagesBundle.setProperty(parserFactoryErrorHelpKey, parserFactoryErrorHelp);
    messagesBundle.setProperty(applicationParmValuesTextKey, applicationParmValuesText);
    messagesBundle.setProperty(applicationParmValuesHelpKey, applicationParmValuesHelp);
    messagesBundle.setProperty(invalidApplicationTextKey, invalidApplicationText);
    messagesBundle.setProperty(invalidApplicationHelpKey, invalidApplicationHelp);
    messagesBundle.setProperty(ioHandlerErrorTextKey, ioHandlerErrorText);
    messagesBundle.setProperty(ioHandlerErrorHelpKey, ioHandlerErrorHelp);
    messagesBundle.setProperty(jobInitErrorTextKey, jobInitErrorText);
    messagesBundle.setProperty(jobInitErrorHelpKey, jobInitErrorHelp);
    // Several messages, such as GenericError, GenericInfo, GenericWarning, GenericStatus,
    // VersionInfo and JobReportMisc, are just "{0}", so the whole visible text comes from the
    // caller's first argument.
    messagesBundle.setProperty(genericErrorTextKey, genericErrorText);
    messagesBundle.setProperty(genericErrorHelpKey, genericErrorHelp);
    messagesBundle.setProperty(componentDefinitionErrorTextKey, componentDefinitionErrorText);
    messagesBundle.setProperty(componentDefinitionErrorHelpKey, componentDefinitionErrorHelp);
    messagesBundle.setProperty(componentConsumeSelfTextKey, componentConsumeSelfText);
    messagesBundle.setProperty(componentConsumeSelfHelpKey, componentConsumeSelfHelp);
    messagesBundle.setProperty(invalidOutputComponentTextKey, invalidOutputComponentText);
    messagesBundle.setProperty(invalidOutputComponentHelpKey, invalidOutputComponentHelp);
    messagesBundle.setProperty(nonUniqueComponentNameTextKey, nonUniqueComponentNameText);
    messagesBundle.setProperty(nonUniqueComponentNameHelpKey, nonUniqueComponentNameHelp);
    messagesBundle.setProperty(errorConnectingComponentsTextKey, errorConnectingComponentsText);
    messagesBundle.setProperty(errorConnectingComponentsHelpKey, errorConnectingComponentsHelp);
    messagesBundle.setProperty(componentErrorTextKey, componentErrorText);
    messagesBundle.setProperty(componentErrorHelpKey, componentErrorHelp);
    messagesBundle.setProperty(invalidMfctTextKey, invalidMfctText);
    messagesBundle.setProperty(invalidMfctHelpKey, invalidMfctHelp);
    messagesBundle.setProperty(multipleComponentShutdownNotificationTextKey, multipleComponentShutdownNotificationText);
    messagesBundle.setProperty(multipleComponentShutdownNotificationHelpKey, multipleComponentShutdownNotificationHelp);
    messagesBundle.setProperty(ioHandlerReleaseErrorTextKey, ioHandlerReleaseErrorText);
    messagesBundle.setProperty(ioHandlerReleaseErrorHelpKey, ioHandlerReleaseErrorHelp);
    // The IoResClose and IndexFilter texts contain a "\n" before the detail placeholder, so the
    // detail starts on its own line.
    messagesBundle.setProperty(ioResCloseErrorTextKey, ioResCloseErrorText);
    messagesBundle.setProperty(ioResCloseErrorHelpKey, ioResCloseErrorHelp);
    messagesBundle.setProperty(indexFilterErrorTextKey, indexFilterErrorText);
    messagesBundle.setProperty(indexFilterErrorHelpKey, indexFilterErrorHelp);
    messagesBundle.setProperty(jobSubmitDeniedTextKey, jobSubmitDeniedText);
    messagesBundle.setProperty(jobSubmitDeniedHelpKey, jobSubmitDeniedHelp);
    messagesBundle.setProperty(genericInfoTextKey, genericInfoText);
    messagesBundle.setProperty(genericInfoHelpKey, genericInfoHelp);
    messagesBundle.setProperty(genericWarningTextKey, genericWarningText);
    messagesBundle.setProperty(genericWarningHelpKey, genericWarningHelp);
    messagesBundle.setProperty(genericStatusTextKey, genericStatusText);
    messagesBundle.setProperty(genericStatusHelpKey, genericStatusHelp);
    messagesBundle.setProperty(componentProduceSelfTextKey, componentProduceSelfText);
    messagesBundle.setProperty(componentProduceSelfHelpKey, componentProduceSelfHelp);
    messagesBundle.setProperty(consumerComponentHasNoInputTextKey, consumerComponentHasNoInputText);
    messagesBundle.setProperty(consumerComponentHasNoInputHelpKey, consumerComponentHasNoInputHelp);
    messagesBundle.setProperty(versionInfoTextKey, versionInfoText);
    messagesBundle.setProperty(versionInfoHelpKey, versionInfoHelp);
    messagesBundle.setProperty(licenseToExpireTextKey, licenseToExpireText);
    messagesBundle.setProperty(licenseToExpireHelpKey, licenseToExpireHelp);
    messagesBundle.setProperty(resourcesNotLoadedTextKey, resourcesNotLoadedText);
    messagesBundle.setProperty(resourcesNotLoadedHelpKey, resourcesNotLoadedHelp);
    // The NoPagesToParse text takes five arguments, {0} to {4}. The order is component name,
    // StartPage, StopPage, TotalPages and Source.
    messagesBundle.setProperty(noPagesToParseTextKey, noPagesToParseText);
    messagesBundle.setProperty(noPagesToParseHelpKey, noPagesToParseHelp);
    messagesBundle.setProperty(componentShutdownErrorTextKey, componentShutdownErrorText);
    messagesBundle.setProperty(componentShutdownErrorHelpKey, componentShutdownErrorHelp);
    // The three report texts are "\n{0}", so a multi-line report begins on a fresh line after any
    // prefix the logger adds.
    messagesBundle.setProperty(componentMetricsReportTextKey, componentMetricsReportText);
    messagesBundle.setProperty(componentMetricsReportHelpKey, componentMetricsReportHelp);
    messagesBundle.setProperty(threadMetricsReportTextKey, threadMetricsReportText);
    messagesBundle.setProperty(threadMetricsReportHelpKey, threadMetricsReportHelp);
    messagesBundle.setProperty(jobStatsReportTextKey, jobStatsReportText);
    messagesBundle.setProperty(jobStatsReportHelpKey, jobStatsReportHelp);
    // Assign the properties to the messages variable
    messages = messagesBundle;
  }

  /**
   * Return the singleton bundleWrapper instance
   * @return ResourceBundleWrapper the singleton ResourceBundleWrapper object
   */
  public static ResourceBundleWrapper getBundleWrapper() {
    // Returns the same wrapper for every caller. It is created once, when the class initializes,
    // with this class's own class loader.
    return bundleWrapper;
  }

  /**
   * Override the getKeys() method to return the
   * enumeration of key values
   * @return Enumeration the Enumeration of keys in this
   * ResourceBundle
   */
  @Override
  public Enumeration getKeys() {
    // Lists only the keys put into messages by the static block. Properties.propertyNames has no
    // fixed order.
    return messages.propertyNames();
  }

  /**
   * Override the handleGetObject( String key) method
   * to return the value of  the object associated
   * with the specified key.
   * @return Object the value of the object associated
   * with the specified key
   * @param key String the key that the object is associated with
   */
  @Override
  public Object handleGetObject(String key) {
    // Returns null for a key not set in the static block. ResourceBundle.getObject then tries the
    // parent bundle, and throws MissingResourceException if no bundle has the key.
    return messages.getProperty(key);
  }


  /**
    * A Static Method that returns the text value of the
    * JobStartedMessage message.
    *
    * @return String the JobStartedMessage text
    */
  public static String getJobStartedText() {
    // Goes through the wrapper's current bundle rather than returning the field directly. This
    // lets a bundle other than this class supply the value, provided it implements IJobRetriever.
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStartedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobStartedMessage message.
    *
    * @return String the JobStartedMessage text
    */
  public final String jobStartedTextValue() {
    // This method is final and returns the constant, not the Properties entry. A subclass bundle
    // therefore cannot change what it returns; only a different IJobRetriever implementation can.
    return jobStartedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobStartedMessage message.
    *
    * @return String the JobStartedMessage help
    */
  public static String getJobStartedHelp() {
    // Like the text getter, this reads the help value through the wrapper's bundle, and casts it
    // to IJobRetriever.
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStartedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobStartedMessage message.
    *
    * @return String the JobStartedMessage help
    */
  public final String jobStartedHelpValue() {
    return jobStartedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobQueuedMessage message.
    *
    * @return String the JobQueuedMessage text
    */
  public static String getJobQueuedText() {
    // JobQueued uses the same argument slots as JobStarted, {0}, {2} and {3}, so the same argument
    // array can format either text.
    return ((IJobRetriever)bundleWrapper.getBundle()).jobQueuedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobQueuedMessage message.
    *
    * @return String the JobQueuedMessage text
    */
  public final String jobQueuedTextValue() {
    return jobQueuedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobQueuedMessage message.
    *
    * @return String the JobQueuedMessage help
    */
  public static String getJobQueuedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobQueuedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobQueuedMessage message.
    *
    * @return String the JobQueuedMessage help
    */
  public final String jobQueuedHelpValue() {
    return jobQueuedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobResumedMessage message.
    *
    * @return String the JobResumedMessage text
    */
  public static String getJobResumedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobResumedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobResumedMessage message.
    *
    * @return String the JobResumedMessage text
    */
  public final String jobResumedTextValue() {
    return jobResumedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobResumedMessage message.
    *
    * @return String the JobResumedMessage help
    */
  public static String getJobResumedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobResumedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobResumedMessage message.
    *
    * @return String the JobResumedMessage help
    */
  public final String jobResumedHelpValue() {
    return jobResumedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobSuspendedMessage message.
    *
    * @return String the JobSuspendedMessage text
    */
  public static String getJobSuspendedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobSuspendedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobSuspendedMessage message.
    *
    * @return String the JobSuspendedMessage text
    */
  public final String jobSuspendedTextValue() {
    return jobSuspendedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobSuspendedMessage message.
    *
    * @return String the JobSuspendedMessage help
    */
  public static String getJobSuspendedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobSuspendedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobSuspendedMessage message.
    *
    * @return String the JobSuspendedMessage help
    */
  public final String jobSuspendedHelpValue() {
    // The JobSuspended help contains apostrophes around RESUME. If this text is ever passed
    // through MessageFormat, apostrophes act as quote characters and are dropped from the output.
    return jobSuspendedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * NoNewJobsAllowedMessage message.
    *
    * @return String the NoNewJobsAllowedMessage text
    */
  public static String getNoNewJobsAllowedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).noNewJobsAllowedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * NoNewJobsAllowedMessage message.
    *
    * @return String the NoNewJobsAllowedMessage text
    */
  public final String noNewJobsAllowedTextValue() {
    return noNewJobsAllowedText;
  }

  /**
    * A Static Method that returns the help value of the
    * NoNewJobsAllowedMessage message.
    *
    * @return String the NoNewJobsAllowedMessage help
    */
  public static String getNoNewJobsAllowedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).noNewJobsAllowedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * NoNewJobsAllowedMessage message.
    *
    * @return String the NoNewJobsAllowedMessage help
    */
  public final String noNewJobsAllowedHelpValue() {
    return noNewJobsAllowedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * TuningOverrideEnabledMessage message.
    *
    * @return String the TuningOverrideEnabledMessage text
    */
  public static String getTuningOverrideEnabledText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).tuningOverrideEnabledTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * TuningOverrideEnabledMessage message.
    *
    * @return String the TuningOverrideEnabledMessage text
    */
  public final String tuningOverrideEnabledTextValue() {
    // The text and the help carry the same sentence. The help has a leading space and a double
    // space, so the two strings are not equal.
    return tuningOverrideEnabledText;
  }

  /**
    * A Static Method that returns the help value of the
    * TuningOverrideEnabledMessage message.
    *
    * @return String the TuningOverrideEnabledMessage help
    */
  public static String getTuningOverrideEnabledHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).tuningOverrideEnabledHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * TuningOverrideEnabledMessage message.
    *
    * @return String the TuningOverrideEnabledMessage help
    */
  public final String tuningOverrideEnabledHelpValue() {
    return tuningOverrideEnabledHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobDeletedMessage message.
    *
    * @return String the JobDeletedMessage text
    */
  public static String getJobDeletedText() {
    // The JobDeleted text uses {0} for the job and {1} for the deletion time. It expects two
    // arguments.
    return ((IJobRetriever)bundleWrapper.getBundle()).jobDeletedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobDeletedMessage message.
    *
    * @return String the JobDeletedMessage text
    */
  public final String jobDeletedTextValue() {
    return jobDeletedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobDeletedMessage message.
    *
    * @return String the JobDeletedMessage help
    */
  public static String getJobDeletedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobDeletedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobDeletedMessage message.
    *
    * @return String the JobDeletedMessage help
    */
  public final String jobDeletedHelpValue() {
    return jobDeletedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobStatusMessage message.
    *
    * @return String the JobStatusMessage text
    */
  public static String getJobStatusText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStatusTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobStatusMessage message.
    *
    * @return String the JobStatusMessage text
    */
  public final String jobStatusTextValue() {
    return jobStatusText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobStatusMessage message.
    *
    * @return String the JobStatusMessage help
    */
  public static String getJobStatusHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStatusHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobStatusMessage message.
    *
    * @return String the JobStatusMessage help
    */
  public final String jobStatusHelpValue() {
    return jobStatusHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobFinishedMessage message.
    *
    * @return String the JobFinishedMessage text
    */
  public static String getJobFinishedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobFinishedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobFinishedMessage message.
    *
    * @return String the JobFinishedMessage text
    */
  public final String jobFinishedTextValue() {
    return jobFinishedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobFinishedMessage message.
    *
    * @return String the JobFinishedMessage help
    */
  public static String getJobFinishedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobFinishedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobFinishedMessage message.
    *
    * @return String the JobFinishedMessage help
    */
  public final String jobFinishedHelpValue() {
    return jobFinishedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobReportMiscMessage message.
    *
    * @return String the JobReportMiscMessage text
    */
  public static String getJobReportMiscText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobReportMiscTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobReportMiscMessage message.
    *
    * @return String the JobReportMiscMessage text
    */
  public final String jobReportMiscTextValue() {
    return jobReportMiscText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobReportMiscMessage message.
    *
    * @return String the JobReportMiscMessage help
    */
  public static String getJobReportMiscHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobReportMiscHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobReportMiscMessage message.
    *
    * @return String the JobReportMiscMessage help
    */
  public final String jobReportMiscHelpValue() {
    return jobReportMiscHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobStoppedMessage message.
    *
    * @return String the JobStoppedMessage text
    */
  public static String getJobStoppedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStoppedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobStoppedMessage message.
    *
    * @return String the JobStoppedMessage text
    */
  public final String jobStoppedTextValue() {
    return jobStoppedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobStoppedMessage message.
    *
    * @return String the JobStoppedMessage help
    */
  public static String getJobStoppedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStoppedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobStoppedMessage message.
    *
    * @return String the JobStoppedMessage help
    */
  public final String jobStoppedHelpValue() {
    return jobStoppedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobErrorMessage message.
    *
    * @return String the JobErrorMessage text
    */
  public static String getJobErrorText() {
    // The caller must supply arguments up to index 5, because the text reads {4} and {5}.
    return ((IJobRetriever)bundleWrapper.getBundle()).jobErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobErrorMessage message.
    *
    * @return String the JobErrorMessage text
    */
  public final String jobErrorTextValue() {
    return jobErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobErrorMessage message.
    *
    * @return String the JobErrorMessage help
    */
  public static String getJobErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobErrorMessage message.
    *
    * @return String the JobErrorMessage help
    */
  public final String jobErrorHelpValue() {
    return jobErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobExceptionMessage message.
    *
    * @return String the JobExceptionMessage text
    */
  public static String getJobExceptionText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobExceptionTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobExceptionMessage message.
    *
    * @return String the JobExceptionMessage text
    */
  public final String jobExceptionTextValue() {
    return jobExceptionText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobExceptionMessage message.
    *
    * @return String the JobExceptionMessage help
    */
  public static String getJobExceptionHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobExceptionHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobExceptionMessage message.
    *
    * @return String the JobExceptionMessage help
    */
  public final String jobExceptionHelpValue() {
    return jobExceptionHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * GeneratorFactoryErrorMessage message.
    *
    * @return String the GeneratorFactoryErrorMessage text
    */
  public static String getGeneratorFactoryErrorText() {
    // The GeneratorFactoryError and ParserFactoryError texts both take {0}, the component, and
    // {1}, the error detail.
    return ((IJobRetriever)bundleWrapper.getBundle()).generatorFactoryErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * GeneratorFactoryErrorMessage message.
    *
    * @return String the GeneratorFactoryErrorMessage text
    */
  public final String generatorFactoryErrorTextValue() {
    return generatorFactoryErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * GeneratorFactoryErrorMessage message.
    *
    * @return String the GeneratorFactoryErrorMessage help
    */
  public static String getGeneratorFactoryErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).generatorFactoryErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * GeneratorFactoryErrorMessage message.
    *
    * @return String the GeneratorFactoryErrorMessage help
    */
  public final String generatorFactoryErrorHelpValue() {
    return generatorFactoryErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ParserFactoryErrorMessage message.
    *
    * @return String the ParserFactoryErrorMessage text
    */
  public static String getParserFactoryErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).parserFactoryErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ParserFactoryErrorMessage message.
    *
    * @return String the ParserFactoryErrorMessage text
    */
  public final String parserFactoryErrorTextValue() {
    return parserFactoryErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * ParserFactoryErrorMessage message.
    *
    * @return String the ParserFactoryErrorMessage help
    */
  public static String getParserFactoryErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).parserFactoryErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ParserFactoryErrorMessage message.
    *
    * @return String the ParserFactoryErrorMessage help
    */
  public final String parserFactoryErrorHelpValue() {
    return parserFactoryErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ApplicationParmValuesMessage message.
    *
    * @return String the ApplicationParmValuesMessage text
    */
  public static String getApplicationParmValuesText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).applicationParmValuesTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ApplicationParmValuesMessage message.
    *
    * @return String the ApplicationParmValuesMessage text
    */
  public final String applicationParmValuesTextValue() {
    return applicationParmValuesText;
  }

  /**
    * A Static Method that returns the help value of the
    * ApplicationParmValuesMessage message.
    *
    * @return String the ApplicationParmValuesMessage help
    */
  public static String getApplicationParmValuesHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).applicationParmValuesHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ApplicationParmValuesMessage message.
    *
    * @return String the ApplicationParmValuesMessage help
    */
  public final String applicationParmValuesHelpValue() {
    return applicationParmValuesHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * InvalidApplicationMessage message.
    *
    * @return String the InvalidApplicationMessage text
    */
  public static String getInvalidApplicationText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).invalidApplicationTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * InvalidApplicationMessage message.
    *
    * @return String the InvalidApplicationMessage text
    */
  public final String invalidApplicationTextValue() {
    return invalidApplicationText;
  }

  /**
    * A Static Method that returns the help value of the
    * InvalidApplicationMessage message.
    *
    * @return String the InvalidApplicationMessage help
    */
  public static String getInvalidApplicationHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).invalidApplicationHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * InvalidApplicationMessage message.
    *
    * @return String the InvalidApplicationMessage help
    */
  public final String invalidApplicationHelpValue() {
    return invalidApplicationHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * IoHandlerErrorMessage message.
    *
    * @return String the IoHandlerErrorMessage text
    */
  public static String getIoHandlerErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).ioHandlerErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * IoHandlerErrorMessage message.
    *
    * @return String the IoHandlerErrorMessage text
    */
  public final String ioHandlerErrorTextValue() {
    return ioHandlerErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * IoHandlerErrorMessage message.
    *
    * @return String the IoHandlerErrorMessage help
    */
  public static String getIoHandlerErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).ioHandlerErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * IoHandlerErrorMessage message.
    *
    * @return String the IoHandlerErrorMessage help
    */
  public final String ioHandlerErrorHelpValue() {
    return ioHandlerErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobInitErrorMessage message.
    *
    * @return String the JobInitErrorMessage text
    */
  public static String getJobInitErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobInitErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobInitErrorMessage message.
    *
    * @return String the JobInitErrorMessage text
    */
  public final String jobInitErrorTextValue() {
    return jobInitErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobInitErrorMessage message.
    *
    * @return String the JobInitErrorMessage help
    */
  public static String getJobInitErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobInitErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobInitErrorMessage message.
    *
    * @return String the JobInitErrorMessage help
    */
  public final String jobInitErrorHelpValue() {
    return jobInitErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * GenericErrorMessage message.
    *
    * @return String the GenericErrorMessage text
    */
  public static String getGenericErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * GenericErrorMessage message.
    *
    * @return String the GenericErrorMessage text
    */
  public final String genericErrorTextValue() {
    return genericErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * GenericErrorMessage message.
    *
    * @return String the GenericErrorMessage help
    */
  public static String getGenericErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * GenericErrorMessage message.
    *
    * @return String the GenericErrorMessage help
    */
  public final String genericErrorHelpValue() {
    return genericErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ComponentDefinitionErrorMessage message.
    *
    * @return String the ComponentDefinitionErrorMessage text
    */
  public static String getComponentDefinitionErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentDefinitionErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ComponentDefinitionErrorMessage message.
    *
    * @return String the ComponentDefinitionErrorMessage text
    */
  public final String componentDefinitionErrorTextValue() {
    return componentDefinitionErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * ComponentDefinitionErrorMessage message.
    *
    * @return String the ComponentDefinitionErrorMessage help
    */
  public static String getComponentDefinitionErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentDefinitionErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ComponentDefinitionErrorMessage message.
    *
    * @return String the ComponentDefinitionErrorMessage help
    */
  public final String componentDefinitionErrorHelpValue() {
    return componentDefinitionErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ComponentConsumeSelfMessage message.
    *
    * @return String the ComponentConsumeSelfMessage text
    */
  public static String getComponentConsumeSelfText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentConsumeSelfTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ComponentConsumeSelfMessage message.
    *
    * @return String the ComponentConsumeSelfMessage text
    */
  public final String componentConsumeSelfTextValue() {
    return componentConsumeSelfText;
  }

  /**
    * A Static Method that returns the help value of the
    * ComponentConsumeSelfMessage message.
    *
    * @return String the ComponentConsumeSelfMessage help
    */
  public static String getComponentConsumeSelfHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentConsumeSelfHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ComponentConsumeSelfMessage message.
    *
    * @return String the ComponentConsumeSelfMessage help
    */
  public final String componentConsumeSelfHelpValue() {
    return componentConsumeSelfHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * InvalidOutputComponentMessage message.
    *
    * @return String the InvalidOutputComponentMessage text
    */
  public static String getInvalidOutputComponentText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).invalidOutputComponentTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * InvalidOutputComponentMessage message.
    *
    * @return String the InvalidOutputComponentMessage text
    */
  public final String invalidOutputComponentTextValue() {
    return invalidOutputComponentText;
  }

  /**
    * A Static Method that returns the help value of the
    * InvalidOutputComponentMessage message.
    *
    * @return String the InvalidOutputComponentMessage help
    */
  public static String getInvalidOutputComponentHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).invalidOutputComponentHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * InvalidOutputComponentMessage message.
    *
    * @return String the InvalidOutputComponentMessage help
    */
  public final String invalidOutputComponentHelpValue() {
    return invalidOutputComponentHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * NonUniqueComponentNameMessage message.
    *
    * @return String the NonUniqueComponentNameMessage text
    */
  public static String getNonUniqueComponentNameText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).nonUniqueComponentNameTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * NonUniqueComponentNameMessage message.
    *
    * @return String the NonUniqueComponentNameMessage text
    */
  public final String nonUniqueComponentNameTextValue() {
    return nonUniqueComponentNameText;
  }

  /**
    * A Static Method that returns the help value of the
    * NonUniqueComponentNameMessage message.
    *
    * @return String the NonUniqueComponentNameMessage help
    */
  public static String getNonUniqueComponentNameHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).nonUniqueComponentNameHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * NonUniqueComponentNameMessage message.
    *
    * @return String the NonUniqueComponentNameMessage help
    */
  public final String nonUniqueComponentNameHelpValue() {
    return nonUniqueComponentNameHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ErrorConnectingComponentsMessage message.
    *
    * @return String the ErrorConnectingComponentsMessage text
    */
  public static String getErrorConnectingComponentsText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).errorConnectingComponentsTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ErrorConnectingComponentsMessage message.
    *
    * @return String the ErrorConnectingComponentsMessage text
    */
  public final String errorConnectingComponentsTextValue() {
    return errorConnectingComponentsText;
  }

  /**
    * A Static Method that returns the help value of the
    * ErrorConnectingComponentsMessage message.
    *
    * @return String the ErrorConnectingComponentsMessage help
    */
  public static String getErrorConnectingComponentsHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).errorConnectingComponentsHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ErrorConnectingComponentsMessage message.
    *
    * @return String the ErrorConnectingComponentsMessage help
    */
  public final String errorConnectingComponentsHelpValue() {
    return errorConnectingComponentsHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ComponentErrorMessage message.
    *
    * @return String the ComponentErrorMessage text
    */
  public static String getComponentErrorText() {
    // The ComponentError text reads three arguments: the component name, its class and the detail.
    return ((IJobRetriever)bundleWrapper.getBundle()).componentErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ComponentErrorMessage message.
    *
    * @return String the ComponentErrorMessage text
    */
  public final String componentErrorTextValue() {
    return componentErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * ComponentErrorMessage message.
    *
    * @return String the ComponentErrorMessage help
    */
  public static String getComponentErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ComponentErrorMessage message.
    *
    * @return String the ComponentErrorMessage help
    */
  public final String componentErrorHelpValue() {
    return componentErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * InvalidMfctMessage message.
    *
    * @return String the InvalidMfctMessage text
    */
  public static String getInvalidMfctText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).invalidMfctTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * InvalidMfctMessage message.
    *
    * @return String the InvalidMfctMessage text
    */
  public final String invalidMfctTextValue() {
    return invalidMfctText;
  }

  /**
    * A Static Method that returns the help value of the
    * InvalidMfctMessage message.
    *
    * @return String the InvalidMfctMessage help
    */
  public static String getInvalidMfctHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).invalidMfctHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * InvalidMfctMessage message.
    *
    * @return String the InvalidMfctMessage help
    */
  public final String invalidMfctHelpValue() {
    return invalidMfctHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * MultipleComponentShutdownNotificationMessage message.
    *
    * @return String the MultipleComponentShutdownNotificationMessage text
    */
  public static String getMultipleComponentShutdownNotificationText() {
    // The MultipleComponentShutdownNotification text wraps {0} and {1} in angle brackets and
    // contains escaped double quotes. The arguments are the component name and its class.
    return ((IJobRetriever)bundleWrapper.getBundle()).multipleComponentShutdownNotificationTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * MultipleComponentShutdownNotificationMessage message.
    *
    * @return String the MultipleComponentShutdownNotificationMessage text
    */
  public final String multipleComponentShutdownNotificationTextValue() {
    return multipleComponentShutdownNotificationText;
  }

  /**
    * A Static Method that returns the help value of the
    * MultipleComponentShutdownNotificationMessage message.
    *
    * @return String the MultipleComponentShutdownNotificationMessage help
    */
  public static String getMultipleComponentShutdownNotificationHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).multipleComponentShutdownNotificationHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * MultipleComponentShutdownNotificationMessage message.
    *
    * @return String the MultipleComponentShutdownNotificationMessage help
    */
  public final String multipleComponentShutdownNotificationHelpValue() {
    return multipleComponentShutdownNotificationHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * IoHandlerReleaseErrorMessage message.
    *
    * @return String the IoHandlerReleaseErrorMessage text
    */
  public static String getIoHandlerReleaseErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).ioHandlerReleaseErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * IoHandlerReleaseErrorMessage message.
    *
    * @return String the IoHandlerReleaseErrorMessage text
    */
  public final String ioHandlerReleaseErrorTextValue() {
    return ioHandlerReleaseErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * IoHandlerReleaseErrorMessage message.
    *
    * @return String the IoHandlerReleaseErrorMessage help
    */
  public static String getIoHandlerReleaseErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).ioHandlerReleaseErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * IoHandlerReleaseErrorMessage message.
    *
    * @return String the IoHandlerReleaseErrorMessage help
    */
  public final String ioHandlerReleaseErrorHelpValue() {
    return ioHandlerReleaseErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * IoResCloseErrorMessage message.
    *
    * @return String the IoResCloseErrorMessage text
    */
  public static String getIoResCloseErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).ioResCloseErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * IoResCloseErrorMessage message.
    *
    * @return String the IoResCloseErrorMessage text
    */
  public final String ioResCloseErrorTextValue() {
    return ioResCloseErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * IoResCloseErrorMessage message.
    *
    * @return String the IoResCloseErrorMessage help
    */
  public static String getIoResCloseErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).ioResCloseErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * IoResCloseErrorMessage message.
    *
    * @return String the IoResCloseErrorMessage help
    */
  public final String ioResCloseErrorHelpValue() {
    return ioResCloseErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * IndexFilterErrorMessage message.
    *
    * @return String the IndexFilterErrorMessage text
    */
  public static String getIndexFilterErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).indexFilterErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * IndexFilterErrorMessage message.
    *
    * @return String the IndexFilterErrorMessage text
    */
  public final String indexFilterErrorTextValue() {
    return indexFilterErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * IndexFilterErrorMessage message.
    *
    * @return String the IndexFilterErrorMessage help
    */
  public static String getIndexFilterErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).indexFilterErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * IndexFilterErrorMessage message.
    *
    * @return String the IndexFilterErrorMessage help
    */
  public final String indexFilterErrorHelpValue() {
    return indexFilterErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobSubmitDeniedMessage message.
    *
    * @return String the JobSubmitDeniedMessage text
    */
  public static String getJobSubmitDeniedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobSubmitDeniedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobSubmitDeniedMessage message.
    *
    * @return String the JobSubmitDeniedMessage text
    */
  public final String jobSubmitDeniedTextValue() {
    return jobSubmitDeniedText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobSubmitDeniedMessage message.
    *
    * @return String the JobSubmitDeniedMessage help
    */
  public static String getJobSubmitDeniedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobSubmitDeniedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobSubmitDeniedMessage message.
    *
    * @return String the JobSubmitDeniedMessage help
    */
  public final String jobSubmitDeniedHelpValue() {
    return jobSubmitDeniedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * GenericInfoMessage message.
    *
    * @return String the GenericInfoMessage text
    */
  public static String getGenericInfoText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericInfoTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * GenericInfoMessage message.
    *
    * @return String the GenericInfoMessage text
    */
  public final String genericInfoTextValue() {
    return genericInfoText;
  }

  /**
    * A Static Method that returns the help value of the
    * GenericInfoMessage message.
    *
    * @return String the GenericInfoMessage help
    */
  public static String getGenericInfoHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericInfoHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * GenericInfoMessage message.
    *
    * @return String the GenericInfoMessage help
    */
  public final String genericInfoHelpValue() {
    return genericInfoHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * GenericWarningMessage message.
    *
    * @return String the GenericWarningMessage text
    */
  public static String getGenericWarningText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericWarningTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * GenericWarningMessage message.
    *
    * @return String the GenericWarningMessage text
    */
  public final String genericWarningTextValue() {
    return genericWarningText;
  }

  /**
    * A Static Method that returns the help value of the
    * GenericWarningMessage message.
    *
    * @return String the GenericWarningMessage help
    */
  public static String getGenericWarningHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericWarningHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * GenericWarningMessage message.
    *
    * @return String the GenericWarningMessage help
    */
  public final String genericWarningHelpValue() {
    return genericWarningHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * GenericStatusMessage message.
    *
    * @return String the GenericStatusMessage text
    */
  public static String getGenericStatusText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericStatusTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * GenericStatusMessage message.
    *
    * @return String the GenericStatusMessage text
    */
  public final String genericStatusTextValue() {
    return genericStatusText;
  }

  /**
    * A Static Method that returns the help value of the
    * GenericStatusMessage message.
    *
    * @return String the GenericStatusMessage help
    */
  public static String getGenericStatusHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).genericStatusHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * GenericStatusMessage message.
    *
    * @return String the GenericStatusMessage help
    */
  public final String genericStatusHelpValue() {
    return genericStatusHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ComponentProduceSelfMessage message.
    *
    * @return String the ComponentProduceSelfMessage text
    */
  public static String getComponentProduceSelfText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentProduceSelfTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ComponentProduceSelfMessage message.
    *
    * @return String the ComponentProduceSelfMessage text
    */
  public final String componentProduceSelfTextValue() {
    return componentProduceSelfText;
  }

  /**
    * A Static Method that returns the help value of the
    * ComponentProduceSelfMessage message.
    *
    * @return String the ComponentProduceSelfMessage help
    */
  public static String getComponentProduceSelfHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentProduceSelfHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ComponentProduceSelfMessage message.
    *
    * @return String the ComponentProduceSelfMessage help
    */
  public final String componentProduceSelfHelpValue() {
    return componentProduceSelfHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ConsumerComponentHasNoInputMessage message.
    *
    * @return String the ConsumerComponentHasNoInputMessage text
    */
  public static String getConsumerComponentHasNoInputText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).consumerComponentHasNoInputTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ConsumerComponentHasNoInputMessage message.
    *
    * @return String the ConsumerComponentHasNoInputMessage text
    */
  public final String consumerComponentHasNoInputTextValue() {
    return consumerComponentHasNoInputText;
  }

  /**
    * A Static Method that returns the help value of the
    * ConsumerComponentHasNoInputMessage message.
    *
    * @return String the ConsumerComponentHasNoInputMessage help
    */
  public static String getConsumerComponentHasNoInputHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).consumerComponentHasNoInputHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ConsumerComponentHasNoInputMessage message.
    *
    * @return String the ConsumerComponentHasNoInputMessage help
    */
  public final String consumerComponentHasNoInputHelpValue() {
    return consumerComponentHasNoInputHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * VersionInfoMessage message.
    *
    * @return String the VersionInfoMessage text
    */
  public static String getVersionInfoText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).versionInfoTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * VersionInfoMessage message.
    *
    * @return String the VersionInfoMessage text
    */
  public final String versionInfoTextValue() {
    return versionInfoText;
  }

  /**
    * A Static Method that returns the help value of the
    * VersionInfoMessage message.
    *
    * @return String the VersionInfoMessage help
    */
  public static String getVersionInfoHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).versionInfoHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * VersionInfoMessage message.
    *
    * @return String the VersionInfoMessage help
    */
  public final String versionInfoHelpValue() {
    return versionInfoHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * LicenseToExpireMessage message.
    *
    * @return String the LicenseToExpireMessage text
    */
  public static String getLicenseToExpireText() {
    // The LicenseToExpire text takes {0}, the day count, and {1}, the expiry date, as supplied by
    // the caller. No date formatting happens here.
    return ((IJobRetriever)bundleWrapper.getBundle()).licenseToExpireTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * LicenseToExpireMessage message.
    *
    * @return String the LicenseToExpireMessage text
    */
  public final String licenseToExpireTextValue() {
    return licenseToExpireText;
  }

  /**
    * A Static Method that returns the help value of the
    * LicenseToExpireMessage message.
    *
    * @return String the LicenseToExpireMessage help
    */
  public static String getLicenseToExpireHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).licenseToExpireHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * LicenseToExpireMessage message.
    *
    * @return String the LicenseToExpireMessage help
    */
  public final String licenseToExpireHelpValue() {
    return licenseToExpireHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ResourcesNotLoadedMessage message.
    *
    * @return String the ResourcesNotLoadedMessage text
    */
  public static String getResourcesNotLoadedText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).resourcesNotLoadedTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ResourcesNotLoadedMessage message.
    *
    * @return String the ResourcesNotLoadedMessage text
    */
  public final String resourcesNotLoadedTextValue() {
    return resourcesNotLoadedText;
  }

  /**
    * A Static Method that returns the help value of the
    * ResourcesNotLoadedMessage message.
    *
    * @return String the ResourcesNotLoadedMessage help
    */
  public static String getResourcesNotLoadedHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).resourcesNotLoadedHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ResourcesNotLoadedMessage message.
    *
    * @return String the ResourcesNotLoadedMessage help
    */
  public final String resourcesNotLoadedHelpValue() {
    return resourcesNotLoadedHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * NoPagesToParseMessage message.
    *
    * @return String the NoPagesToParseMessage text
    */
  public static String getNoPagesToParseText() {
    // The NoPagesToParse text has five placeholders, so callers must pass at least five arguments
    // to fill them all.
    return ((IJobRetriever)bundleWrapper.getBundle()).noPagesToParseTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * NoPagesToParseMessage message.
    *
    * @return String the NoPagesToParseMessage text
    */
  public final String noPagesToParseTextValue() {
    return noPagesToParseText;
  }

  /**
    * A Static Method that returns the help value of the
    * NoPagesToParseMessage message.
    *
    * @return String the NoPagesToParseMessage help
    */
  public static String getNoPagesToParseHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).noPagesToParseHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * NoPagesToParseMessage message.
    *
    * @return String the NoPagesToParseMessage help
    */
  public final String noPagesToParseHelpValue() {
    return noPagesToParseHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ComponentShutdownErrorMessage message.
    *
    * @return String the ComponentShutdownErrorMessage text
    */
  public static String getComponentShutdownErrorText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentShutdownErrorTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ComponentShutdownErrorMessage message.
    *
    * @return String the ComponentShutdownErrorMessage text
    */
  public final String componentShutdownErrorTextValue() {
    return componentShutdownErrorText;
  }

  /**
    * A Static Method that returns the help value of the
    * ComponentShutdownErrorMessage message.
    *
    * @return String the ComponentShutdownErrorMessage help
    */
  public static String getComponentShutdownErrorHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentShutdownErrorHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ComponentShutdownErrorMessage message.
    *
    * @return String the ComponentShutdownErrorMessage help
    */
  public final String componentShutdownErrorHelpValue() {
    return componentShutdownErrorHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ComponentMetricsReportMessage message.
    *
    * @return String the ComponentMetricsReportMessage text
    */
  public static String getComponentMetricsReportText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentMetricsReportTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ComponentMetricsReportMessage message.
    *
    * @return String the ComponentMetricsReportMessage text
    */
  public final String componentMetricsReportTextValue() {
    return componentMetricsReportText;
  }

  /**
    * A Static Method that returns the help value of the
    * ComponentMetricsReportMessage message.
    *
    * @return String the ComponentMetricsReportMessage help
    */
  public static String getComponentMetricsReportHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).componentMetricsReportHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ComponentMetricsReportMessage message.
    *
    * @return String the ComponentMetricsReportMessage help
    */
  public final String componentMetricsReportHelpValue() {
    return componentMetricsReportHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * ThreadMetricsReportMessage message.
    *
    * @return String the ThreadMetricsReportMessage text
    */
  public static String getThreadMetricsReportText() {
    return ((IJobRetriever)bundleWrapper.getBundle()).threadMetricsReportTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * ThreadMetricsReportMessage message.
    *
    * @return String the ThreadMetricsReportMessage text
    */
  public final String threadMetricsReportTextValue() {
    return threadMetricsReportText;
  }

  /**
    * A Static Method that returns the help value of the
    * ThreadMetricsReportMessage message.
    *
    * @return String the ThreadMetricsReportMessage help
    */
  public static String getThreadMetricsReportHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).threadMetricsReportHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * ThreadMetricsReportMessage message.
    *
    * @return String the ThreadMetricsReportMessage help
    */
  public final String threadMetricsReportHelpValue() {
    return threadMetricsReportHelp;
  }

  /**
    * A Static Method that returns the text value of the
    * JobStatsReportMessage message.
    *
    * @return String the JobStatsReportMessage text
    */
  public static String getJobStatsReportText() {
    // This is the last pair of getters. A new message needs four pieces added together: its key
    // and default constants, a setProperty pair in the static block, matching IJobRetriever
    // methods, and a static getter here.
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStatsReportTextValue();
  }

  /**
    * An Instance Method that returns the text value of the
    * JobStatsReportMessage message.
    *
    * @return String the JobStatsReportMessage text
    */
  public final String jobStatsReportTextValue() {
    return jobStatsReportText;
  }

  /**
    * A Static Method that returns the help value of the
    * JobStatsReportMessage message.
    *
    * @return String the JobStatsReportMessage help
    */
  public static String getJobStatsReportHelp() {
    return ((IJobRetriever)bundleWrapper.getBundle()).jobStatsReportHelpValue();
  }

  /**
    * An Instance Method that returns the help value of the
    * JobStatsReportMessage message.
    *
    * @return String the JobStatsReportMessage help
    */
  public final String jobStatsReportHelpValue() {
    return jobStatsReportHelp;
  }
}
