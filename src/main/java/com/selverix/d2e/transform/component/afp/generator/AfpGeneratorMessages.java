package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.transform.component.afp.generator.messages.AcifBcocaObjectErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.AcifFontErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.AcifFormdefErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.AcifGocaObjectErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.AcifIocaObjectErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.AcifOverlayErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.AcifPagesegErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ConvertingPagesegToOverlayMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.DocumentsCreatedMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.DumpResourceErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.EncodingFailureMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.EncodingMethodMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ErrorClosingAcifMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ErrorGeneratingResourceMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ErrorOpeningAcifMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ExceededMaximumMpoErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ExceededMaximumMpsErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.FontMappingMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.FormUsageMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ICUTableNotFoundMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaImageTypeNotDefinedErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaProcessingErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaTransparencyMaskErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaTransparencyMaskFormatErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.PatternMappingMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.RvcToUniqueNameMappingMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.UnresolvedCodepointsMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Message facade class: a collection of static methods that represent
 * various messages and their text versions.<br><br>
 * 
 * 'Test' methods indicate whether a message is enabled, which is a
 * necessary pre-condition to outputting any of the corresponding message
 * text.<br>
 * 
 * 'Format' methods compile and return the text version of a message. Note
 * that these do not output the message to the log.<br>
 * 
 * 'Issue' methods pass the message to the logger if it is enabled.<br>
 */

public final class AfpGeneratorMessages
  {
  /**
   * Returns true if the AcifFontError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifFontError(ISelverixLogger theLog)
    {
    // Each message is switched on or off by a key made of the message name followed by
    // "(AfpGenerator)". The key must match the logger configuration exactly, so renaming a message
    // here without renaming its key silently disables it. The level method used here (error, info
    // or warning) fixes the severity at which the message can appear.
    return theLog.isErrorEnabled("AcifFontError(AfpGenerator)");
    }

	/**
	 * Issue the AcifFontError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param fontName Font name, resource ID or description.
	 * @param errorMessage Optional details of error.
	 */
  public static void issueAcifFontError(ISelverixLogger theLog,
                                        String fontName,
                                        String errorMessage)
    {
    // Delegates with a null exception so the enable check and the construction live in one place.
    // Changing the four-argument overload changes both entry points.
    issueAcifFontError(theLog, fontName, errorMessage, null);
    }

	/**
	 * Issue the AcifFontError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param fontName Font name, resource ID or description.
	 * @param errorMessage Optional details of error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifFontError(ISelverixLogger theLog,
                                        String fontName,
                                        String errorMessage,
                                        Throwable e)
    {
    // The message object is only built after the enable check succeeds, so a disabled message
    // costs one lookup and no allocation. A null theLog throws NullPointerException here, before
    // any message is created.
    if (testAcifFontError(theLog))
      {
      AcifFontErrorMessage message = new AcifFontErrorMessage(fontName, errorMessage);
      // A null exception is skipped rather than passed on, so the three-argument overload, which
      // forwards null, logs the message with no related exception attached.
      if (e != null)
        message.setRelatedException(e);
      // Only enabled messages reach the logger; log() is never called for a disabled one.
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifFontError message to a string.
   * @param fontName Font name, resource ID or description.
   * @param errorMessage Optional details of error.
   */
  public static String formatAcifFontError(String fontName,
                                           String errorMessage)
    {
    // Formatting never consults a logger or an enable check, so it returns text even when the
    // message is disabled, and writes nothing to the log.
    return AcifFontErrorMessage.format(fontName, errorMessage);
    }

  /**
   * Returns true if the AcifOverlayError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifOverlayError(ISelverixLogger theLog)
    {
    // Overlay errors are gated at error level under their own key, separately from font and
    // formdef errors.
    return theLog.isErrorEnabled("AcifOverlayError(AfpGenerator)");
    }

	/**
	 * Issue the AcifOverlayError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param overlayName Overlay name, resource ID or description.
	 * @param messageString Optional details of error.
	 */
  public static void issueAcifOverlayError(ISelverixLogger theLog,
                                           String overlayName,
                                           String messageString)
    {
    issueAcifOverlayError(theLog, overlayName, messageString, null);
    }

	/**
	 * Issue the AcifOverlayError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param overlayName Overlay name, resource ID or description.
	 * @param messageString Optional details of error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifOverlayError(ISelverixLogger theLog,
                                           String overlayName,
                                           String messageString,
                                           Throwable e)
    {
    if (testAcifOverlayError(theLog))
      {
      // The overlay name comes first, then the details.
      AcifOverlayErrorMessage message = new AcifOverlayErrorMessage(overlayName, messageString);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifOverlayError message to a string.
   * @param overlayName Overlay name, resource ID or description.
   * @param messageString Optional details of error.
   */
  public static String formatAcifOverlayError(String overlayName,
                                              String messageString)
    {
    return AcifOverlayErrorMessage.format(overlayName, messageString);
    }

  /**
   * Returns true if the DocumentsCreated message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testDocumentsCreated(ISelverixLogger theLog)
    {
    // DocumentsCreated is informational and gated at info level. The count is passed as a String,
    // so the caller chooses how it is formatted.
    return theLog.isInfoEnabled("DocumentsCreated(AfpGenerator)");
    }

	/**
	 * Issue the DocumentsCreated message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param documentCount Number of documents created.
	 */
  public static void issueDocumentsCreated(ISelverixLogger theLog,
                                           String documentCount)
    {
    issueDocumentsCreated(theLog, documentCount, null);
    }

	/**
	 * Issue the DocumentsCreated message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param documentCount Number of documents created.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueDocumentsCreated(ISelverixLogger theLog,
                                           String documentCount,
                                           Throwable e)
    {
    if (testDocumentsCreated(theLog))
      {
      // The count string is passed through without being parsed, so a null or non-numeric value
      // reaches the message as given.
      DocumentsCreatedMessage message = new DocumentsCreatedMessage(documentCount);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the DocumentsCreated message to a string.
   * @param documentCount Number of documents created.
   */
  public static String formatDocumentsCreated(String documentCount)
    {
    return DocumentsCreatedMessage.format(documentCount);
    }

  /**
   * Returns true if the AcifPagesegError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifPagesegError(ISelverixLogger theLog)
    {
    // Pageseg errors are error level. The details here are described as text returned by ACIF.
    return theLog.isErrorEnabled("AcifPagesegError(AfpGenerator)");
    }

	/**
	 * Issue the AcifPagesegError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param pagesegName Pageseg resource name or ID.
	 * @param messageString Error message returned by ACIF.
	 */
  public static void issueAcifPagesegError(ISelverixLogger theLog,
                                           String pagesegName,
                                           String messageString)
    {
    issueAcifPagesegError(theLog, pagesegName, messageString, null);
    }

	/**
	 * Issue the AcifPagesegError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param pagesegName Pageseg resource name or ID.
	 * @param messageString Error message returned by ACIF.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifPagesegError(ISelverixLogger theLog,
                                           String pagesegName,
                                           String messageString,
                                           Throwable e)
    {
    if (testAcifPagesegError(theLog))
      {
      // The pageseg name comes first, then the ACIF details.
      AcifPagesegErrorMessage message = new AcifPagesegErrorMessage(pagesegName, messageString);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifPagesegError message to a string.
   * @param pagesegName Pageseg resource name or ID.
   * @param messageString Error message returned by ACIF.
   */
  public static String formatAcifPagesegError(String pagesegName,
                                              String messageString)
    {
    return AcifPagesegErrorMessage.format(pagesegName, messageString);
    }

  /**
   * Returns true if the AcifGocaObjectError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifGocaObjectError(ISelverixLogger theLog)
    {
    // The GOCA, BCOCA and IOCA object errors use distinct keys, so each object type's errors can
    // be enabled on its own.
    return theLog.isErrorEnabled("AcifGocaObjectError(AfpGenerator)");
    }

	/**
	 * Issue the AcifGocaObjectError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param gocaObjectName Name of the GOCA object.
	 * @param messageString Details of the error.
	 */
  public static void issueAcifGocaObjectError(ISelverixLogger theLog,
                                              String gocaObjectName,
                                              String messageString)
    {
    issueAcifGocaObjectError(theLog, gocaObjectName, messageString, null);
    }

	/**
	 * Issue the AcifGocaObjectError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param gocaObjectName Name of the object.
	 * @param messageString Details of the error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifGocaObjectError(ISelverixLogger theLog,
                                              String gocaObjectName,
                                              String messageString,
                                              Throwable e)
    {
    if (testAcifGocaObjectError(theLog))
      {
      // The object name comes first, then the details.
      AcifGocaObjectErrorMessage message = new AcifGocaObjectErrorMessage(gocaObjectName, messageString);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifGocaObjectError message to a string.
   * @param gocaObjectName Name of the object.
   * @param messageString Details of the error.
   */
  public static String formatAcifGocaObjectError(String gocaObjectName,
                                                 String messageString)
    {
    return AcifGocaObjectErrorMessage.format(gocaObjectName, messageString);
    }

  /**
   * Returns true if the AcifBcocaObjectError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifBcocaObjectError(ISelverixLogger theLog)
    {
    // The BCOCA object error has its own error-level key.
    return theLog.isErrorEnabled("AcifBcocaObjectError(AfpGenerator)");
    }

	/**
	 * Issue the AcifBcocaObjectError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param bcocaObjectName Name of the BCOCA object.
	 * @param messageString Details of the error.
	 */
  public static void issueAcifBcocaObjectError(ISelverixLogger theLog,
                                               String bcocaObjectName,
                                               String messageString)
    {
    issueAcifBcocaObjectError(theLog, bcocaObjectName, messageString, null);
    }

	/**
	 * Issue the AcifBcocaObjectError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param bcocaObjectName Name of the object.
	 * @param messageString Details of the error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifBcocaObjectError(ISelverixLogger theLog,
                                               String bcocaObjectName,
                                               String messageString,
                                               Throwable e)
    {
    if (testAcifBcocaObjectError(theLog))
      {
      // The object name comes first, then the details.
      AcifBcocaObjectErrorMessage message = new AcifBcocaObjectErrorMessage(bcocaObjectName, messageString);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifBcocaObjectError message to a string.
   * @param bcocaObjectName Name of the object.
   * @param messageString Details of the error.
   */
  public static String formatAcifBcocaObjectError(String bcocaObjectName,
                                                  String messageString)
    {
    return AcifBcocaObjectErrorMessage.format(bcocaObjectName, messageString);
    }

  /**
   * Returns true if the AcifIocaObjectError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifIocaObjectError(ISelverixLogger theLog)
    {
    // The IOCA object error is keyed separately from the IocaProcessingError family below.
    return theLog.isErrorEnabled("AcifIocaObjectError(AfpGenerator)");
    }

	/**
	 * Issue the AcifIocaObjectError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param iocaObjectName Name of the IOCA object.
	 * @param messageString Details of the error.
	 */
  public static void issueAcifIocaObjectError(ISelverixLogger theLog,
                                              String iocaObjectName,
                                              String messageString)
    {
    issueAcifIocaObjectError(theLog, iocaObjectName, messageString, null);
    }

	/**
	 * Issue the AcifIocaObjectError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param iocaObjectName Name of the object.
	 * @param messageString Details of the error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifIocaObjectError(ISelverixLogger theLog,
                                              String iocaObjectName,
                                              String messageString,
                                              Throwable e)
    {
    if (testAcifIocaObjectError(theLog))
      {
      // The object name comes first, then the details.
      AcifIocaObjectErrorMessage message = new AcifIocaObjectErrorMessage(iocaObjectName, messageString);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifIocaObjectError message to a string.
   * @param iocaObjectName Name of the object.
   * @param messageString Details of the error.
   */
  public static String formatAcifIocaObjectError(String iocaObjectName,
                                                 String messageString)
    {
    return AcifIocaObjectErrorMessage.format(iocaObjectName, messageString);
    }

  /**
   * Returns true if the FormUsage message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testFormUsage(ISelverixLogger theLog)
    {
    // FormUsage is info level. The overlay count is a String, like the document count.
    return theLog.isInfoEnabled("FormUsage(AfpGenerator)");
    }

	/**
	 * Issue the FormUsage message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inOverlayCount Overlay count.
	 * @param inPagesegCount Number of overlays used.
	 */
  public static void issueFormUsage(ISelverixLogger theLog,
                                    String inOverlayCount,
                                    String inPagesegCount)
    {
    issueFormUsage(theLog, inOverlayCount, inPagesegCount, null);
    }

	/**
	 * Issue the FormUsage message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inOverlayCount Overlay count.
	 * @param inPagesegCount Number of overlays used.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueFormUsage(ISelverixLogger theLog,
                                    String inOverlayCount,
                                    String inPagesegCount,
                                    Throwable e)
    {
    if (testFormUsage(theLog))
      {
      // The form name comes first, then the overlay count. Both are passed through unchanged.
      FormUsageMessage message = new FormUsageMessage(inOverlayCount, inPagesegCount);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the FormUsage message to a string.
   * @param inOverlayCount Overlay count.
   * @param inPagesegCount Number of overlays used.
   */
  public static String formatFormUsage(String inOverlayCount,
                                       String inPagesegCount)
    {
    return FormUsageMessage.format(inOverlayCount, inPagesegCount);
    }

  /**
   * Returns true if the ErrorOpeningAcif message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testErrorOpeningAcif(ISelverixLogger theLog)
    {
    // Errors in opening and closing ACIF use separate keys, so one can be logged without the
    // other.
    return theLog.isErrorEnabled("ErrorOpeningAcif(AfpGenerator)");
    }

	/**
	 * Issue the ErrorOpeningAcif message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param details Details of error.
	 */
  public static void issueErrorOpeningAcif(ISelverixLogger theLog,
                                           String details)
    {
    issueErrorOpeningAcif(theLog, details, null);
    }

	/**
	 * Issue the ErrorOpeningAcif message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param details Details of error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueErrorOpeningAcif(ISelverixLogger theLog,
                                           String details,
                                           Throwable e)
    {
    if (testErrorOpeningAcif(theLog))
      {
      // Only the details string is recorded. The exception carries any underlying cause.
      ErrorOpeningAcifMessage message = new ErrorOpeningAcifMessage(details);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ErrorOpeningAcif message to a string.
   * @param details Details of error.
   */
  public static String formatErrorOpeningAcif(String details)
    {
    return ErrorOpeningAcifMessage.format(details);
    }

  /**
   * Returns true if the ErrorGeneratingResource message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testErrorGeneratingResource(ISelverixLogger theLog)
    {
    // ErrorGeneratingResource carries three strings: the type, a short message and details. Their
    // order must match the constructor.
    return theLog.isErrorEnabled("ErrorGeneratingResource(AfpGenerator)");
    }

	/**
	 * Issue the ErrorGeneratingResource message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param resourceType Name of the resource being generated.
	 * @param resourceName Resource name.
	 * @param details More detailed information associated with the error.
	 */
  public static void issueErrorGeneratingResource(ISelverixLogger theLog,
                                                  String resourceType,
                                                  String resourceName,
                                                  String details)
    {
    issueErrorGeneratingResource(theLog, resourceType, resourceName, details, null);
    }

	/**
	 * Issue the ErrorGeneratingResource message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param resourceType Name of the resource being generated.
	 * @param resourceName Resource name.
	 * @param details More detailed information associated with the error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueErrorGeneratingResource(ISelverixLogger theLog,
                                                  String resourceType,
                                                  String resourceName,
                                                  String details,
                                                  Throwable e)
    {
    if (testErrorGeneratingResource(theLog))
      {
      // The strings are passed positionally, so the type, short message and details must not be
      // swapped.
      ErrorGeneratingResourceMessage message = new ErrorGeneratingResourceMessage(resourceType, resourceName, details);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ErrorGeneratingResource message to a string.
   * @param resourceType Name of the resource being generated.
   * @param resourceName Resource name.
   * @param details More detailed information associated with the error.
   */
  public static String formatErrorGeneratingResource(String resourceType,
                                                     String resourceName,
                                                     String details)
    {
    return ErrorGeneratingResourceMessage.format(resourceType, resourceName, details);
    }

  /**
   * Returns true if the ErrorClosingAcif message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testErrorClosingAcif(ISelverixLogger theLog)
    {
    // Closing errors are keyed separately from opening errors.
    return theLog.isErrorEnabled("ErrorClosingAcif(AfpGenerator)");
    }

	/**
	 * Issue the ErrorClosingAcif message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param details Details of error.
	 */
  public static void issueErrorClosingAcif(ISelverixLogger theLog,
                                           String details)
    {
    issueErrorClosingAcif(theLog, details, null);
    }

	/**
	 * Issue the ErrorClosingAcif message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param details Details of error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueErrorClosingAcif(ISelverixLogger theLog,
                                           String details,
                                           Throwable e)
    {
    if (testErrorClosingAcif(theLog))
      {
      // As with opening errors, the details go into the message and the exception is attached only
      // when it is non-null.
      ErrorClosingAcifMessage message = new ErrorClosingAcifMessage(details);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ErrorClosingAcif message to a string.
   * @param details Details of error.
   */
  public static String formatErrorClosingAcif(String details)
    {
    return ErrorClosingAcifMessage.format(details);
    }

  /**
   * Returns true if the AcifFormdefError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testAcifFormdefError(ISelverixLogger theLog)
    {
    // Formdef errors are error level and take the same name-and-details pair as the other ACIF
    // resource errors.
    return theLog.isErrorEnabled("AcifFormdefError(AfpGenerator)");
    }

	/**
	 * Issue the AcifFormdefError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param formdefName Formdef resource name, ID or description.
	 * @param details Optional details of error.
	 */
  public static void issueAcifFormdefError(ISelverixLogger theLog,
                                           String formdefName,
                                           String details)
    {
    issueAcifFormdefError(theLog, formdefName, details, null);
    }

	/**
	 * Issue the AcifFormdefError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param formdefName Formdef resource name, ID or description.
	 * @param details Optional details of error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueAcifFormdefError(ISelverixLogger theLog,
                                           String formdefName,
                                           String details,
                                           Throwable e)
    {
    if (testAcifFormdefError(theLog))
      {
      // The formdef name comes first, then the details.
      AcifFormdefErrorMessage message = new AcifFormdefErrorMessage(formdefName, details);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the AcifFormdefError message to a string.
   * @param formdefName Formdef resource name, ID or description.
   * @param details Optional details of error.
   */
  public static String formatAcifFormdefError(String formdefName,
                                              String details)
    {
    return AcifFormdefErrorMessage.format(formdefName, details);
    }

  /**
   * Returns true if the FontMapping message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testFontMapping(ISelverixLogger theLog)
    {
    // FontMapping is info level and reports the source font description alongside the ACIF name it
    // was mapped to.
    return theLog.isInfoEnabled("FontMapping(AfpGenerator)");
    }

	/**
	 * Issue the FontMapping message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inputFontDescription Source font description.
	 * @param outputFontDescription Name of the resulting ACIF font mapping.
	 */
  public static void issueFontMapping(ISelverixLogger theLog,
                                      String inputFontDescription,
                                      String outputFontDescription)
    {
    issueFontMapping(theLog, inputFontDescription, outputFontDescription, null);
    }

	/**
	 * Issue the FontMapping message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inputFontDescription Source font description.
	 * @param outputFontDescription Name of the resulting ACIF font mapping.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueFontMapping(ISelverixLogger theLog,
                                      String inputFontDescription,
                                      String outputFontDescription,
                                      Throwable e)
    {
    if (testFontMapping(theLog))
      {
      // The source description comes first, then the mapped name.
      FontMappingMessage message = new FontMappingMessage(inputFontDescription, outputFontDescription);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the FontMapping message to a string.
   * @param inputFontDescription Source font description.
   * @param outputFontDescription Name of the resulting ACIF font mapping.
   */
  public static String formatFontMapping(String inputFontDescription,
                                         String outputFontDescription)
    {
    return FontMappingMessage.format(inputFontDescription, outputFontDescription);
    }

  /**
   * Returns true if the PatternMapping message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testPatternMapping(ISelverixLogger theLog)
    {
    // PatternMapping is info level and carries four strings. It is the widest of the string-only
    // messages.
    return theLog.isInfoEnabled("PatternMapping(AfpGenerator)");
    }

	/**
	 * Issue the PatternMapping message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inInputTypeDescription Description of the source document.
	 * @param inInputPatternDescription Source document element content.
	 * @param inOutputAfpPatternID Output object type (document, page, etc.).
	 * @param inOutputAfpPatternColorID Output afp pattern color ID.
	 */
  public static void issuePatternMapping(ISelverixLogger theLog,
                                         String inInputTypeDescription,
                                         String inInputPatternDescription,
                                         String inOutputAfpPatternID,
                                         String inOutputAfpPatternColorID)
    {
    issuePatternMapping(theLog, inInputTypeDescription, inInputPatternDescription, inOutputAfpPatternID, inOutputAfpPatternColorID, null);
    }

	/**
	 * Issue the PatternMapping message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inInputTypeDescription Description of the source document.
	 * @param inInputPatternDescription Source document element content.
	 * @param inOutputAfpPatternID Output object type (document, page, etc.).
	 * @param inOutputAfpPatternColorID Output afp pattern color ID.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issuePatternMapping(ISelverixLogger theLog,
                                         String inInputTypeDescription,
                                         String inInputPatternDescription,
                                         String inOutputAfpPatternID,
                                         String inOutputAfpPatternColorID,
                                         Throwable e)
    {
    if (testPatternMapping(theLog))
      {
      // The order is the input description, the element content, the output type, then the output
      // name. All four are Strings, so a transposition compiles silently.
      PatternMappingMessage message = new PatternMappingMessage(inInputTypeDescription,
                                                                inInputPatternDescription,
                                                                inOutputAfpPatternID,
                                                                inOutputAfpPatternColorID);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the PatternMapping message to a string.
   * @param inInputTypeDescription Description of the source document.
   * @param inInputPatternDescription Source document element content.
   * @param inOutputAfpPatternID Output object type (document, page, etc.).
   * @param inOutputAfpPatternColorID Output afp pattern color ID.
   */
  public static String formatPatternMapping(String inInputTypeDescription,
                                            String inInputPatternDescription,
                                            String inOutputAfpPatternID,
                                            String inOutputAfpPatternColorID)
    {
    // Uses the same four-argument order as the issue method.
    return PatternMappingMessage.format(inInputTypeDescription,
                                        inInputPatternDescription,
                                        inOutputAfpPatternID,
                                        inOutputAfpPatternColorID);
    }

  /**
   * Returns true if the EncodingFailure message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testEncodingFailure(ISelverixLogger theLog)
    {
    // EncodingFailure is gated at warning level. A configuration that shows only errors suppresses
    // it, so callers cannot rely on it being recorded.
    return theLog.isWarningEnabled("EncodingFailure(AfpGenerator)");
    }

	/**
	 * Issue the EncodingFailure message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param fontName Font that could not be encoded.
	 */
  public static void issueEncodingFailure(ISelverixLogger theLog,
                                          String fontName)
    {
    issueEncodingFailure(theLog, fontName, null);
    }

	/**
	 * Issue the EncodingFailure message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param fontName Font that could not be encoded.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueEncodingFailure(ISelverixLogger theLog,
                                          String fontName,
                                          Throwable e)
    {
    if (testEncodingFailure(theLog))
      {
      // Only the font name is recorded. Any cause must be supplied through the exception argument.
      EncodingFailureMessage message = new EncodingFailureMessage(fontName);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the EncodingFailure message to a string.
   * @param fontName Font that could not be encoded.
   */
  public static String formatEncodingFailure(String fontName)
    {
    return EncodingFailureMessage.format(fontName);
    }

  /**
   * Returns true if the UnresolvedCodepoints message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testUnresolvedCodepoints(ISelverixLogger theLog)
    {
    // UnresolvedCodepoints is gated at warning level like EncodingFailure. The count is passed as
    // an int and reaches the message unchanged, so zero or negative values are logged as given.
    return theLog.isWarningEnabled("UnresolvedCodepoints(AfpGenerator)");
    }

	/**
	 * Issue the UnresolvedCodepoints message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param numCodepoints Number of unresolved codepoints that were found.
	 * @param fontDesc String - The font description.
	 * @param codepointSamples String - Samples of the unresolved codepoints.
	 */
  public static void issueUnresolvedCodepoints(ISelverixLogger theLog,
                                               int numCodepoints,
                                               String fontDesc,
                                               String codepointSamples)
    {
    issueUnresolvedCodepoints(theLog, numCodepoints, fontDesc, codepointSamples, null);
    }

	/**
	 * Issue the UnresolvedCodepoints message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param numCodepoints Number of unresolved codepoints that were found.
	 * @param fontDesc String - The font description.
	 * @param codepointSamples String - Samples of the unresolved codepoints.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueUnresolvedCodepoints(ISelverixLogger theLog,
                                               int numCodepoints,
                                               String fontDesc,
                                               String codepointSamples,
                                               Throwable e)
    {
    if (testUnresolvedCodepoints(theLog))
      {
      // The int count comes first, then the two strings, in the order the constructor expects.
      UnresolvedCodepointsMessage message = new UnresolvedCodepointsMessage(numCodepoints, fontDesc, codepointSamples);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the UnresolvedCodepoints message to a string.
   * @param numCodepoints Number of unresolved codepoints that were found.
   * @param fontDesc String - The font description.
   * @param codepointSamples String - Samples of the unresolved codepoints.
   */
  public static String formatUnresolvedCodepoints(int numCodepoints,
                                                  String fontDesc,
                                                  String codepointSamples)
    {
    return UnresolvedCodepointsMessage.format(numCodepoints, fontDesc, codepointSamples);
    }

  /**
   * Returns true if the ConvertingPagesegToOverlay message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testConvertingPagesegToOverlay(ISelverixLogger theLog)
    {
    // ConvertingPagesegToOverlay is informational, even though it sits among the error-level
    // pageseg messages.
    return theLog.isInfoEnabled("ConvertingPagesegToOverlay(AfpGenerator)");
    }

	/**
	 * Issue the ConvertingPagesegToOverlay message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param pagesegName Name of the pageseg that is the subject of the message.
	 */
  public static void issueConvertingPagesegToOverlay(ISelverixLogger theLog,
                                                     String pagesegName)
    {
    issueConvertingPagesegToOverlay(theLog, pagesegName, null);
    }

	/**
	 * Issue the ConvertingPagesegToOverlay message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param pagesegName Name of the pageseg that is the subject of the message.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueConvertingPagesegToOverlay(ISelverixLogger theLog,
                                                     String pagesegName,
                                                     Throwable e)
    {
    if (testConvertingPagesegToOverlay(theLog))
      {
      // The pageseg name alone is recorded. The exception parameter is optional even for this
      // informational message.
      ConvertingPagesegToOverlayMessage message = new ConvertingPagesegToOverlayMessage(pagesegName);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ConvertingPagesegToOverlay message to a string.
   * @param pagesegName Name of the pageseg that is the subject of the message.
   */
  public static String formatConvertingPagesegToOverlay(String pagesegName)
    {
    return ConvertingPagesegToOverlayMessage.format(pagesegName);
    }

  /**
   * Returns true if the ICUTableNotFound message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testICUTableNotFound(ISelverixLogger theLog)
    {
    // ICUTableNotFound is checked at info level, not error level, even though its name and
    // parameters describe a failure. Raising or lowering the level changes which log
    // configurations show it, so the key string and the isInfoEnabled call must change together.
    return theLog.isInfoEnabled("ICUTableNotFound(AfpGenerator)");
    }

	/**
	 * Issue the ICUTableNotFound message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inIcuId ICU table or conversion ID that was not found.
	 * @param inFontDesc Font desc.
	 */
  public static void issueICUTableNotFound(ISelverixLogger theLog,
                                           int inIcuId,
                                           String inFontDesc)
    {
    issueICUTableNotFound(theLog, inIcuId, inFontDesc, null);
    }

	/**
	 * Issue the ICUTableNotFound message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inIcuId ICU table or conversion ID that was not found.
	 * @param inFontDesc Font desc.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueICUTableNotFound(ISelverixLogger theLog,
                                           int inIcuId,
                                           String inFontDesc,
                                           Throwable e)
    {
    if (testICUTableNotFound(theLog))
      {
      // The ICU id is an int and is passed unchanged, so any range check is the caller's concern.
      ICUTableNotFoundMessage message = new ICUTableNotFoundMessage(inIcuId, inFontDesc);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ICUTableNotFound message to a string.
   * @param inIcuId ICU table or conversion ID that was not found.
   * @param inFontDesc Font desc.
   */
  public static String formatICUTableNotFound(int inIcuId,
                                              String inFontDesc)
    {
    // Produces the text for the given id and inFontDesc without checking that info level is enabled.
    return ICUTableNotFoundMessage.format(inIcuId, inFontDesc);
    }

  /**
   * Returns true if the EncodingMethod message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testEncodingMethod(ISelverixLogger theLog)
    {
    // EncodingMethod is info level. Details are optional, and a null value is passed straight to
    // the message.
    return theLog.isInfoEnabled("EncodingMethod(AfpGenerator)");
    }

	/**
	 * Issue the EncodingMethod message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param encodingDesc Text label describing the encoding method in use.
	 * @param fontDesc Font desc.
	 */
  public static void issueEncodingMethod(ISelverixLogger theLog,
                                         String encodingDesc,
                                         String fontDesc)
    {
    issueEncodingMethod(theLog, encodingDesc, fontDesc, null);
    }

	/**
	 * Issue the EncodingMethod message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param encodingDesc Text label describing the encoding method in use.
	 * @param fontDesc Font desc.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueEncodingMethod(ISelverixLogger theLog,
                                         String encodingDesc,
                                         String fontDesc,
                                         Throwable e)
    {
    if (testEncodingMethod(theLog))
      {
      // The description and fontDesc are passed in that order.
      EncodingMethodMessage message = new EncodingMethodMessage(encodingDesc, fontDesc);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the EncodingMethod message to a string.
   * @param encodingDesc Text label describing the encoding method in use.
   * @param fontDesc Font desc.
   */
  public static String formatEncodingMethod(String encodingDesc,
                                            String fontDesc)
    {
    return EncodingMethodMessage.format(encodingDesc, fontDesc);
    }

  /**
   * Returns true if the RvcToUniqueNameMapping message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testRvcToUniqueNameMapping(ISelverixLogger theLog)
    {
    // RvcToUniqueNameMapping is an info-level message keyed on its own name.
    return theLog.isInfoEnabled("RvcToUniqueNameMapping(AfpGenerator)");
    }

	/**
	 * Issue the RvcToUniqueNameMapping message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inResourceType Type of resource corresponding to the resource vault cache reference.
	 * @param inOriginalResourceName Reference to the resource that is being mapped.
	 * @param inNewResourceName The new name assigned to the resource.
	 */
  public static void issueRvcToUniqueNameMapping(ISelverixLogger theLog,
                                                 String inResourceType,
                                                 String inOriginalResourceName,
                                                 String inNewResourceName)
    {
    issueRvcToUniqueNameMapping(theLog, inResourceType, inOriginalResourceName, inNewResourceName, null);
    }

	/**
	 * Issue the RvcToUniqueNameMapping message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inResourceType Type of resource corresponding to the resource vault cache reference.
	 * @param inOriginalResourceName Reference to the resource that is being mapped.
	 * @param inNewResourceName The new name assigned to the resource.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueRvcToUniqueNameMapping(ISelverixLogger theLog,
                                                 String inResourceType,
                                                 String inOriginalResourceName,
                                                 String inNewResourceName,
                                                 Throwable e)
    {
    if (testRvcToUniqueNameMapping(theLog))
      {
      // The arguments keep their order into the message constructor: the resource type, then the
      // reference, then the new name.
      RvcToUniqueNameMappingMessage message = new RvcToUniqueNameMappingMessage(inResourceType, inOriginalResourceName, inNewResourceName);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the RvcToUniqueNameMapping message to a string.
   * @param inResourceType Type of resource corresponding to the resource vault cache reference.
   * @param inOriginalResourceName Reference to the resource that is being mapped.
   * @param inNewResourceName The new name assigned to the resource.
   */
  public static String formatRvcToUniqueNameMapping(String inResourceType,
                                                    String inOriginalResourceName,
                                                    String inNewResourceName)
    {
    // Uses the same argument order as the issue methods. Swapping inOriginalResourceName and inNewResourceName here
    // would produce text that disagrees with the logged message.
    return RvcToUniqueNameMappingMessage.format(inResourceType, inOriginalResourceName, inNewResourceName);
    }

  /**
   * Returns true if the DumpResourceError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testDumpResourceError(ISelverixLogger theLog)
    {
    // DumpResourceError takes the same three-string shape as ErrorGeneratingResource but uses a
    // different key and message class.
    return theLog.isErrorEnabled("DumpResourceError(AfpGenerator)");
    }

	/**
	 * Issue the DumpResourceError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param resourceType Type of resource being dumped.
	 * @param resourceName Resource name.
	 * @param details Additional information associated with the error.
	 */
  public static void issueDumpResourceError(ISelverixLogger theLog,
                                            String resourceType,
                                            String resourceName,
                                            String details)
    {
    issueDumpResourceError(theLog, resourceType, resourceName, details, null);
    }

	/**
	 * Issue the DumpResourceError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param resourceType Type of resource being dumped.
	 * @param resourceName Resource name.
	 * @param details Additional information associated with the error.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueDumpResourceError(ISelverixLogger theLog,
                                            String resourceType,
                                            String resourceName,
                                            String details,
                                            Throwable e)
    {
    if (testDumpResourceError(theLog))
      {
      // The arguments are positional, in the order type, short message, details.
      DumpResourceErrorMessage message = new DumpResourceErrorMessage(resourceType, resourceName, details);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the DumpResourceError message to a string.
   * @param resourceType Type of resource being dumped.
   * @param resourceName Resource name.
   * @param details Additional information associated with the error.
   */
  public static String formatDumpResourceError(String resourceType,
                                               String resourceName,
                                               String details)
    {
    return DumpResourceErrorMessage.format(resourceType, resourceName, details);
    }

  /**
   * Returns true if the IocaProcessingError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testIocaProcessingError(ISelverixLogger theLog)
    {
    // The three IOCA error messages that follow share the signature (page number, error code).
    // Only the key and the message class distinguish them.
    return theLog.isErrorEnabled("IocaProcessingError(AfpGenerator)");
    }

	/**
	 * Issue the IocaProcessingError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 */
  public static void issueIocaProcessingError(ISelverixLogger theLog,
                                              int inDocumentPageNumber,
                                              int inFilePageNumber)
    {
    issueIocaProcessingError(theLog, inDocumentPageNumber, inFilePageNumber, null);
    }

	/**
	 * Issue the IocaProcessingError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueIocaProcessingError(ISelverixLogger theLog,
                                              int inDocumentPageNumber,
                                              int inFilePageNumber,
                                              Throwable e)
    {
    if (testIocaProcessingError(theLog))
      {
      IocaProcessingErrorMessage message = new IocaProcessingErrorMessage(inDocumentPageNumber, inFilePageNumber);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the IocaProcessingError message to a string.
   * @param inDocumentPageNumber Number of the page in which the error occurred.
   * @param inFilePageNumber File page number.
   */
  public static String formatIocaProcessingError(int inDocumentPageNumber,
                                                 int inFilePageNumber)
    {
    return IocaProcessingErrorMessage.format(inDocumentPageNumber, inFilePageNumber);
    }

  /**
   * Returns true if the IocaTransparencyMaskError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testIocaTransparencyMaskError(ISelverixLogger theLog)
    {
    // Shares the page-number and error-code signature with IocaProcessingError. Its enable key is
    // independent.
    return theLog.isErrorEnabled("IocaTransparencyMaskError(AfpGenerator)");
    }

	/**
	 * Issue the IocaTransparencyMaskError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 */
  public static void issueIocaTransparencyMaskError(ISelverixLogger theLog,
                                                    int inDocumentPageNumber,
                                                    int inFilePageNumber)
    {
    issueIocaTransparencyMaskError(theLog, inDocumentPageNumber, inFilePageNumber, null);
    }

	/**
	 * Issue the IocaTransparencyMaskError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueIocaTransparencyMaskError(ISelverixLogger theLog,
                                                    int inDocumentPageNumber,
                                                    int inFilePageNumber,
                                                    Throwable e)
    {
    if (testIocaTransparencyMaskError(theLog))
      {
      // Same int ordering as IocaProcessingError: page number first, then error code.
      IocaTransparencyMaskErrorMessage message = new IocaTransparencyMaskErrorMessage(inDocumentPageNumber, inFilePageNumber);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the IocaTransparencyMaskError message to a string.
   * @param inDocumentPageNumber Number of the page in which the error occurred.
   * @param inFilePageNumber File page number.
   */
  public static String formatIocaTransparencyMaskError(int inDocumentPageNumber,
                                                       int inFilePageNumber)
    {
    return IocaTransparencyMaskErrorMessage.format(inDocumentPageNumber, inFilePageNumber);
    }

  /**
   * Returns true if the IocaTransparencyMaskFormatError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testIocaTransparencyMaskFormatError(ISelverixLogger theLog)
    {
    // Also shares the page-number and error-code signature. The key differs from
    // IocaTransparencyMaskError only by the word Format, so the exact spelling matters.
    return theLog.isErrorEnabled("IocaTransparencyMaskFormatError(AfpGenerator)");
    }

	/**
	 * Issue the IocaTransparencyMaskFormatError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 */
  public static void issueIocaTransparencyMaskFormatError(ISelverixLogger theLog,
                                                          int inDocumentPageNumber,
                                                          int inFilePageNumber)
    {
    issueIocaTransparencyMaskFormatError(theLog, inDocumentPageNumber, inFilePageNumber, null);
    }

	/**
	 * Issue the IocaTransparencyMaskFormatError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueIocaTransparencyMaskFormatError(ISelverixLogger theLog,
                                                          int inDocumentPageNumber,
                                                          int inFilePageNumber,
                                                          Throwable e)
    {
    if (testIocaTransparencyMaskFormatError(theLog))
      {
      // Page number first, then error code, as in the other IOCA messages.
      IocaTransparencyMaskFormatErrorMessage message = new IocaTransparencyMaskFormatErrorMessage(inDocumentPageNumber, inFilePageNumber);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the IocaTransparencyMaskFormatError message to a string.
   * @param inDocumentPageNumber Number of the page in which the error occurred.
   * @param inFilePageNumber File page number.
   */
  public static String formatIocaTransparencyMaskFormatError(int inDocumentPageNumber,
                                                             int inFilePageNumber)
    {
    return IocaTransparencyMaskFormatErrorMessage.format(inDocumentPageNumber, inFilePageNumber);
    }

  /**
   * Returns true if the IocaImageTypeNotDefinedError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testIocaImageTypeNotDefinedError(ISelverixLogger theLog)
    {
    // This is the only IOCA message that takes the image type and name as well as the page number
    // and error code.
    return theLog.isErrorEnabled("IocaImageTypeNotDefinedError(AfpGenerator)");
    }

	/**
	 * Issue the IocaImageTypeNotDefinedError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 * @param inImageFormat Type of the image requested by the AFP generator.
	 * @param inImageType Name of the image requested by the AFP generator.
	 */
  public static void issueIocaImageTypeNotDefinedError(ISelverixLogger theLog,
                                                       int inDocumentPageNumber,
                                                       int inFilePageNumber,
                                                       String inImageFormat,
                                                       String inImageType)
    {
    issueIocaImageTypeNotDefinedError(theLog, inDocumentPageNumber, inFilePageNumber, inImageFormat, inImageType, null);
    }

	/**
	 * Issue the IocaImageTypeNotDefinedError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param inDocumentPageNumber Number of the page in which the error occurred.
	 * @param inFilePageNumber File page number.
	 * @param inImageFormat Type of the image requested by the AFP generator.
	 * @param inImageType Name of the image requested by the AFP generator.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueIocaImageTypeNotDefinedError(ISelverixLogger theLog,
                                                       int inDocumentPageNumber,
                                                       int inFilePageNumber,
                                                       String inImageFormat,
                                                       String inImageType,
                                                       Throwable e)
    {
    if (testIocaImageTypeNotDefinedError(theLog))
      {
      // The page number and error code come before the two strings. Both ints are passed
      // unchanged, so any range checking is the caller's concern.
      IocaImageTypeNotDefinedErrorMessage message = new IocaImageTypeNotDefinedErrorMessage(inDocumentPageNumber,
                                                                                            inFilePageNumber,
                                                                                            inImageFormat,
                                                                                            inImageType);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the IocaImageTypeNotDefinedError message to a string.
   * @param inDocumentPageNumber Number of the page in which the error occurred.
   * @param inFilePageNumber File page number.
   * @param inImageFormat Type of the image requested by the AFP generator.
   * @param inImageType Name of the image requested by the AFP generator.
   */
  public static String formatIocaImageTypeNotDefinedError(int inDocumentPageNumber,
                                                          int inFilePageNumber,
                                                          String inImageFormat,
                                                          String inImageType)
    {
    // Takes the same four values in the same order as the issue method, so the formatted text
    // matches the logged text.
    return IocaImageTypeNotDefinedErrorMessage.format(inDocumentPageNumber,
                                                      inFilePageNumber,
                                                      inImageFormat,
                                                      inImageType);
    }

  /**
   * Returns true if the ExceededMaximumMpsError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testExceededMaximumMpsError(ISelverixLogger theLog)
    {
    // ExceededMaximumMpsError and ExceededMaximumMpoError take the same int pair but use separate
    // keys, so each can be enabled independently.
    return theLog.isErrorEnabled("ExceededMaximumMpsError(AfpGenerator)");
    }

	/**
	 * Issue the ExceededMaximumMpsError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param documentPageNumber Page number the error was found on.
	 * @param filePageNumber File page number.
	 */
  public static void issueExceededMaximumMpsError(ISelverixLogger theLog,
                                                  int documentPageNumber,
                                                  int filePageNumber)
    {
    issueExceededMaximumMpsError(theLog, documentPageNumber, filePageNumber, null);
    }

	/**
	 * Issue the ExceededMaximumMpsError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param documentPageNumber Page number the error was found on.
	 * @param filePageNumber File page number.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueExceededMaximumMpsError(ISelverixLogger theLog,
                                                  int documentPageNumber,
                                                  int filePageNumber,
                                                  Throwable e)
    {
    if (testExceededMaximumMpsError(theLog))
      {
      // Page number first, then error code.
      ExceededMaximumMpsErrorMessage message = new ExceededMaximumMpsErrorMessage(documentPageNumber, filePageNumber);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ExceededMaximumMpsError message to a string.
   * @param documentPageNumber Page number the error was found on.
   * @param filePageNumber File page number.
   */
  public static String formatExceededMaximumMpsError(int documentPageNumber,
                                                     int filePageNumber)
    {
    return ExceededMaximumMpsErrorMessage.format(documentPageNumber, filePageNumber);
    }

  /**
   * Returns true if the ExceededMaximumMpoError message is enabled.
   * @param theLog The ISelverixLogger instance to use.
   */
  public static boolean testExceededMaximumMpoError(ISelverixLogger theLog)
    {
    // Keyed separately from ExceededMaximumMpsError, even though the signatures are identical.
    // Passing the wrong one compiles without complaint.
    return theLog.isErrorEnabled("ExceededMaximumMpoError(AfpGenerator)");
    }

	/**
	 * Issue the ExceededMaximumMpoError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param documentPageNumber Page number the error was found on.
	 * @param filePageNumber File page number.
	 */
  public static void issueExceededMaximumMpoError(ISelverixLogger theLog,
                                                  int documentPageNumber,
                                                  int filePageNumber)
    {
    issueExceededMaximumMpoError(theLog, documentPageNumber, filePageNumber, null);
    }

	/**
	 * Issue the ExceededMaximumMpoError message.
	 * @param theLog The ISelverixLogger instance to use.
	 * @param documentPageNumber Page number the error was found on.
	 * @param filePageNumber File page number.
	 * @param e An exception that may be associated with the error.
	 */
  public static void issueExceededMaximumMpoError(ISelverixLogger theLog,
                                                  int documentPageNumber,
                                                  int filePageNumber,
                                                  Throwable e)
    {
    if (testExceededMaximumMpoError(theLog))
      {
      // Page number first, then error code, matching ExceededMaximumMpsError.
      ExceededMaximumMpoErrorMessage message = new ExceededMaximumMpoErrorMessage(documentPageNumber, filePageNumber);
      if (e != null)
        message.setRelatedException(e);
      theLog.log(message);
      }
    }

  /**
	 * Format the ExceededMaximumMpoError message to a string.
   * @param documentPageNumber Page number the error was found on.
   * @param filePageNumber File page number.
   */
  public static String formatExceededMaximumMpoError(int documentPageNumber,
                                                     int filePageNumber)
    {
    return ExceededMaximumMpoErrorMessage.format(documentPageNumber, filePageNumber);
    }

  }
