package com.selverix.d2e.transform.component.tif.generator;

import com.selverix.d2e.transform.component.tif.generator.messages.AutoColorDepthReportMessage;
import com.selverix.d2e.transform.component.tif.generator.messages.DocumentsCreatedMessage;
import com.selverix.d2e.transform.component.tif.generator.messages.UnsupportedCompressionMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * This class is used to isolate messaging from the logging implementation.
 * <P>
 * All issue (logging) calls are routed through static methods in this class.
 * The various issue methods log a particular message class if the
 * corresponding test method returns true, i.e. the message is enabled.
 * <P>
 * There is an issue and test method for each MessageID.
 * <P>
 * There are also format methods to create the formatted text of a message.
 * There is a format method for each MessageID.
 */

public final class TiffGeneratorMessages {

  /**
   * Tests whether the documents-created message is enabled.
   * 
   * @param p_logHandler
   *          the logger to test
   */
  public static boolean testDocumentsCreated(final ISelverixLogger p_logHandler) {
    // Reports whether the documents-created message is enabled, looked up by the key
    // "DocumentsCreated(TiffGenerator)".
    return p_logHandler.isInfoEnabled("DocumentsCreated(TiffGenerator)");
  }

  /**
   * Return specific number of slices processed.
   * 
   * @param generatorName
   *          the name of the generator
   * @param documentCount
   *          the number of slices processed
   * @param p_logHandler
   *          the logger to issue message to
   */
  public static void issueDocumentsCreated(final ISelverixLogger p_logHandler,
      final String generatorName, final String documentCount) {
    // Delegates with a null cause, so no related exception is attached.
    issueDocumentsCreated(p_logHandler, generatorName, documentCount, null);
  }

  /**
   * Return specific number of slices processed.
   * 
   * @param generatorName
   *          the name of the generator
   * @param documentCount
   *          the number of slices processed
   * @param p_logHandler
   *          the logger to issue message to
   * @param p_cause
   *          the cause of the problem
   */
  public static void issueDocumentsCreated(final ISelverixLogger p_logHandler,
      final String generatorName, final String documentCount, Throwable p_cause) {
    // When the message is disabled, no message object is built.
    final boolean test = testDocumentsCreated(p_logHandler);
    if (test) {
      final DocumentsCreatedMessage message = 
        new DocumentsCreatedMessage(generatorName, documentCount);
      // A cause is attached only when one is supplied.
      if (p_cause != null) message.setRelatedException(p_cause);
      p_logHandler.log(message);
    }
    return;
  }

  /**
   * Formats the documents-created message.
   * 
   * @param generatorName
   *          the name of the generator
   * @param documentCount
   *          the number of slices processed
   */
  public static String formatDocumentsCreated(final String generatorName,
      final String documentCount) {
    // Builds the same text that the issued message carries, without logging it.
    return DocumentsCreatedMessage.format(generatorName, documentCount);
  }

  

  /**
   * Tests whether the warning about compressed data is enabled.
   * 
   * @param p_logHandler
   *          the logger to test
   */
  public static boolean testUnsupportedCompression(final ISelverixLogger p_logHandler) {
    // The compression message is a warning, checked under "UnsupportedCompression(TiffGenerator)".
    // The other two messages in this class are info.
    return p_logHandler.isWarningEnabled("UnsupportedCompression(TiffGenerator)");
  }

  /**
   * Issue translation message warning about compressed data.
   * 
   * @param compressionType
   *          the type of compression originally used
   * @param colorDepth
   *          the color depth of the image
   * @param defaultCompression
   *          the new compression scheme being used
   * @param p_logHandler
   *          the logger to issue message to
   */
  public static void issueUnsupportedCompression(final ISelverixLogger p_logHandler,
      final String compressionType, final String colorDepth,
      final String defaultCompression) {
    // The values arrive as strings and are passed to the message unchanged.
    issueUnsupportedCompression(p_logHandler, compressionType, colorDepth,
        defaultCompression, null);
  }

  /**
   * Issue translation message warning about compressed data.
   * 
   * @param compressionType
   *          the type of compression originally used
   * @param colorDepth
   *          the color depth of the image
   * @param defaultCompression
   *          the new compression scheme being used
   * @param p_logHandler
   *          the logger to issue message to
   * @param p_cause
   *          the cause of the problem
   */
  public static void issueUnsupportedCompression(final ISelverixLogger p_logHandler,
      final String compressionType, final String colorDepth,
      final String defaultCompression, Throwable p_cause) {
    final boolean test = testUnsupportedCompression(p_logHandler);
    if (test) {
      // The argument order must match the UnsupportedCompressionMessage constructor: original
      // type, color depth, then replacement type.
      final UnsupportedCompressionMessage message = 
        new UnsupportedCompressionMessage(compressionType, colorDepth,
              defaultCompression);
      if (p_cause != null) message.setRelatedException(p_cause);
      p_logHandler.log(message);
    }
    return;
  }

  /**
   * Formats the translation message warning about compressed data.
   * 
   * @param compressionType
   *          the type of compression originally used
   * @param colorDepth
   *          the color depth of the image
   * @param defaultCompression
   *          the new compression scheme being used
   */
  public static String formatUnsupportedCompression(final String compressionType,
      final String colorDepth, final String defaultCompression) {

    return UnsupportedCompressionMessage.format(compressionType, colorDepth,
        defaultCompression);
  }


  /**
   * Tests whether the report of processed slices by color is enabled.
   * 
   * @param p_logHandler
   *          the logger to test
   */
  public static boolean testAutoColorDepthReport(final ISelverixLogger p_logHandler) {
    // The report is gated by the info key "AutoColorDepthReport(TiffGenerator)".
    return p_logHandler.isInfoEnabled("AutoColorDepthReport(TiffGenerator)");
  }

  /**
   * Return result of processed slices identified by color.
   * 
   * @param totalBwPages total bw pages
   * @param firstBwPageNumber the first slice number processed with one-bit color
   * @param lastBwPageNumber the last slice number processed with one-bit color
   * @param totalGrayscalePages the number of 16 gray color slices processed
   * @param firstGrayscalePageNumber the first slice number processed with 16 gray color
   * @param lastGrayscalePageNumber the last slice number processed with 16 gray color
   * @param totalFullColorPages the number of full-color slices processed
   * @param firstFullColorPageNumber the first slice number processed with full-color
   * @param lastFullColorPageNumber the last slice number processed with full-color
   * @param p_logHandler
   *          the logger to issue message to
   */
  public static void issueAutoColorDepthReport(final ISelverixLogger p_logHandler,
      final int totalBwPages, final int firstBwPageNumber, final int lastBwPageNumber,
      final int totalGrayscalePages, final int firstGrayscalePageNumber, final int lastGrayscalePageNumber,
      final int totalFullColorPages, final int firstFullColorPageNumber, final int lastFullColorPageNumber) {
    // The argument order is count, first, last for each depth in turn. TiffGenerator passes count,
    // min, max from ColorDepthStats in that order.
    issueAutoColorDepthReport(p_logHandler, totalBwPages, firstBwPageNumber, lastBwPageNumber,
        totalGrayscalePages, firstGrayscalePageNumber, lastGrayscalePageNumber, totalFullColorPages, firstFullColorPageNumber, lastFullColorPageNumber,
        null);
  }

  /**
   * Return result of processed slices identified by color.
   * 
   * @param totalBwPages total bw pages
   * @param firstBwPageNumber the first slice number processed with one-bit color
   * @param lastBwPageNumber the last slice number processed with one-bit color
   * @param totalGrayscalePages the number of 16 gray color slices processed
   * @param firstGrayscalePageNumber the first slice number processed with 16 gray color
   * @param lastGrayscalePageNumber the last slice number processed with 16 gray color
   * @param totalFullColorPages the number of full-color slices processed
   * @param firstFullColorPageNumber the first slice number processed with full-color
   * @param lastFullColorPageNumber the last slice number processed with full-color
   * @param p_logHandler
   *          the logger to issue message to
   * @param p_cause
   *          the cause of the problem
   */
  public static void issueAutoColorDepthReport(final ISelverixLogger p_logHandler,
      final int totalBwPages, final int firstBwPageNumber, final int lastBwPageNumber,
      final int totalGrayscalePages, final int firstGrayscalePageNumber, final int lastGrayscalePageNumber,
      final int totalFullColorPages, final int firstFullColorPageNumber, final int lastFullColorPageNumber,
      Throwable p_cause) {
    final boolean test = testAutoColorDepthReport(p_logHandler);
    if (test) {
      // The nine integers are passed in the same positional order as received. Swapping them would
      // mislabel the report without any error.
      final AutoColorDepthReportMessage message = 
        new AutoColorDepthReportMessage(totalBwPages, firstBwPageNumber, lastBwPageNumber,
              totalGrayscalePages, firstGrayscalePageNumber, lastGrayscalePageNumber, totalFullColorPages,firstFullColorPageNumber, lastFullColorPageNumber);
      if (p_cause != null) message.setRelatedException(p_cause);
      p_logHandler.log(message);
    }
    return;
  }

  /**
   * Formats the result of processed slices identified by color.
   * 
    * @param totalBwPages total bw pages
    * @param firstBwPageNumber the first slice number processed with one-bit color
    * @param lastBwPageNumber the last slice number processed with one-bit color
    * @param totalGrayscalePages the number of 16 gray color slices processed
    * @param firstGrayscalePageNumber the first slice number processed with 16 gray color
    * @param lastGrayscalePageNumber the last slice number processed with 16 gray color
    * @param totalFullColorPages the number of full-color slices processed
    * @param firstFullColorPageNumber the first slice number processed with full-color
    * @param lastFullColorPageNumber the last slice number processed with full-color
   */
  public static String formatAutoColorDepthReport(final int totalBwPages, 
	  final int firstBwPageNumber, final int lastBwPageNumber,
      final int totalGrayscalePages, final int firstGrayscalePageNumber, final int lastGrayscalePageNumber,
      final int totalFullColorPages, final int firstFullColorPageNumber, final int lastFullColorPageNumber) {

    // Formatting uses the same count, first, last order as the issue methods.
    return AutoColorDepthReportMessage.format(totalBwPages, firstBwPageNumber, lastBwPageNumber,
              totalGrayscalePages, firstGrayscalePageNumber, lastGrayscalePageNumber, totalFullColorPages,firstFullColorPageNumber, lastFullColorPageNumber);
  }

}
