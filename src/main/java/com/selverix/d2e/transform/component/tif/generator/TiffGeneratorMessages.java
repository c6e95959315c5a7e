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
   * @param p_generatorName
   *          the name of the generator
   * @param p_num
   *          the number of slices processed
   * @param p_logHandler
   *          the logger to issue message to
   */
  public static void issueDocumentsCreated(final ISelverixLogger p_logHandler,
      final String p_generatorName, final String p_num) {
    // Delegates with a null cause, so no related exception is attached.
    issueDocumentsCreated(p_logHandler, p_generatorName, p_num, null);
  }

  /**
   * Return specific number of slices processed.
   * 
   * @param p_generatorName
   *          the name of the generator
   * @param p_num
   *          the number of slices processed
   * @param p_logHandler
   *          the logger to issue message to
   * @param p_cause
   *          the cause of the problem
   */
  public static void issueDocumentsCreated(final ISelverixLogger p_logHandler,
      final String p_generatorName, final String p_num, Throwable p_cause) {
    // When the message is disabled, no message object is built.
    final boolean test = testDocumentsCreated(p_logHandler);
    if (test) {
      final DocumentsCreatedMessage message = 
        new DocumentsCreatedMessage(p_generatorName, p_num);
      // A cause is attached only when one is supplied.
      if (p_cause != null) message.setRelatedException(p_cause);
      p_logHandler.log(message);
    }
    return;
  }

  /**
   * Formats the documents-created message.
   * 
   * @param p_generatorName
   *          the name of the generator
   * @param p_num
   *          the number of slices processed
   */
  public static String formatDocumentsCreated(final String p_generatorName,
      final String p_num) {
    // Builds the same text that the issued message carries, without logging it.
    return DocumentsCreatedMessage.format(p_generatorName, p_num);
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
   * @param p_compType
   *          the type of compression originally used
   * @param p_colorDepth
   *          the color depth of the image
   * @param p_defCompType
   *          the new compression scheme being used
   * @param p_logHandler
   *          the logger to issue message to
   */
  public static void issueUnsupportedCompression(final ISelverixLogger p_logHandler,
      final String p_compType, final String p_colorDepth,
      final String p_defCompType) {
    // The values arrive as strings and are passed to the message unchanged.
    issueUnsupportedCompression(p_logHandler, p_compType, p_colorDepth,
        p_defCompType, null);
  }

  /**
   * Issue translation message warning about compressed data.
   * 
   * @param p_compType
   *          the type of compression originally used
   * @param p_colorDepth
   *          the color depth of the image
   * @param p_defCompType
   *          the new compression scheme being used
   * @param p_logHandler
   *          the logger to issue message to
   * @param p_cause
   *          the cause of the problem
   */
  public static void issueUnsupportedCompression(final ISelverixLogger p_logHandler,
      final String p_compType, final String p_colorDepth,
      final String p_defCompType, Throwable p_cause) {
    final boolean test = testUnsupportedCompression(p_logHandler);
    if (test) {
      // The argument order must match the UnsupportedCompressionMessage constructor: original
      // type, color depth, then replacement type.
      final UnsupportedCompressionMessage message = 
        new UnsupportedCompressionMessage(p_compType, p_colorDepth,
              p_defCompType);
      if (p_cause != null) message.setRelatedException(p_cause);
      p_logHandler.log(message);
    }
    return;
  }

  /**
   * Formats the translation message warning about compressed data.
   * 
   * @param p_compType
   *          the type of compression originally used
   * @param p_colorDepth
   *          the color depth of the image
   * @param p_defCompType
   *          the new compression scheme being used
   */
  public static String formatUnsupportedCompression(final String p_compType,
      final String p_colorDepth, final String p_defCompType) {

    return UnsupportedCompressionMessage.format(p_compType, p_colorDepth,
        p_defCompType);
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
   * @param p_countOne the number of one-bit color slices processed
   * @param p_firstOne the first slice number processed with one-bit color
   * @param p_lastOne the last slice number processed with one-bit color
   * @param p_countTwo the number of 16 gray color slices processed
   * @param p_firstTwo the first slice number processed with 16 gray color
   * @param p_lastTwo the last slice number processed with 16 gray color
   * @param p_countThree the number of full-color slices processed
   * @param p_firstThree the first slice number processed with full-color
   * @param p_lastThree the last slice number processed with full-color
   * @param p_logHandler
   *          the logger to issue message to
   */
  public static void issueAutoColorDepthReport(final ISelverixLogger p_logHandler,
      final int p_countOne, final int p_firstOne, final int p_lastOne,
      final int p_countTwo, final int p_firstTwo, final int p_lastTwo,
      final int p_countThree, final int p_firstThree, final int p_lastThree) {
    // The argument order is count, first, last for each depth in turn. TiffGenerator passes count,
    // min, max from ColorDepthStats in that order.
    issueAutoColorDepthReport(p_logHandler, p_countOne, p_firstOne, p_lastOne,
        p_countTwo, p_firstTwo, p_lastTwo, p_countThree, p_firstThree, p_lastThree,
        null);
  }

  /**
   * Return result of processed slices identified by color.
   * 
   * @param p_countOne the number of one-bit color slices processed
   * @param p_firstOne the first slice number processed with one-bit color
   * @param p_lastOne the last slice number processed with one-bit color
   * @param p_countTwo the number of 16 gray color slices processed
   * @param p_firstTwo the first slice number processed with 16 gray color
   * @param p_lastTwo the last slice number processed with 16 gray color
   * @param p_countThree the number of full-color slices processed
   * @param p_firstThree the first slice number processed with full-color
   * @param p_lastThree the last slice number processed with full-color
   * @param p_logHandler
   *          the logger to issue message to
   * @param p_cause
   *          the cause of the problem
   */
  public static void issueAutoColorDepthReport(final ISelverixLogger p_logHandler,
      final int p_countOne, final int p_firstOne, final int p_lastOne,
      final int p_countTwo, final int p_firstTwo, final int p_lastTwo,
      final int p_countThree, final int p_firstThree, final int p_lastThree,
      Throwable p_cause) {
    final boolean test = testAutoColorDepthReport(p_logHandler);
    if (test) {
      // The nine integers are passed in the same positional order as received. Swapping them would
      // mislabel the report without any error.
      final AutoColorDepthReportMessage message = 
        new AutoColorDepthReportMessage(p_countOne, p_firstOne, p_lastOne,
              p_countTwo, p_firstTwo, p_lastTwo, p_countThree,p_firstThree, p_lastThree);
      if (p_cause != null) message.setRelatedException(p_cause);
      p_logHandler.log(message);
    }
    return;
  }

  /**
   * Formats the result of processed slices identified by color.
   * 
    * @param p_countOne the number of one-bit color slices processed
    * @param p_firstOne the first slice number processed with one-bit color
    * @param p_lastOne the last slice number processed with one-bit color
    * @param p_countTwo the number of 16 gray color slices processed
    * @param p_firstTwo the first slice number processed with 16 gray color
    * @param p_lastTwo the last slice number processed with 16 gray color
    * @param p_countThree the number of full-color slices processed
    * @param p_firstThree the first slice number processed with full-color
    * @param p_lastThree the last slice number processed with full-color
   */
  public static String formatAutoColorDepthReport(final int p_countOne, 
	  final int p_firstOne, final int p_lastOne,
      final int p_countTwo, final int p_firstTwo, final int p_lastTwo,
      final int p_countThree, final int p_firstThree, final int p_lastThree) {

    // Formatting uses the same count, first, last order as the issue methods.
    return AutoColorDepthReportMessage.format(p_countOne, p_firstOne, p_lastOne,
              p_countTwo, p_firstTwo, p_lastTwo, p_countThree,p_firstThree, p_lastThree);
  }

}
