package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.transform.component.image.generator.messages.UnsupportedCompressionMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * @xdc.componentname ImageGenerator
 * 
 *                    Image Generator specific class to generate message
 *                    component name
 */
public final class ImageGeneratorMessages
{
  /**
   * Returns true if the message id exists in the table and is an
   * enabled message. Otherwise there is no message for this id and
   * thus the message is not enabled and false is returned.
   * @param logger the logger interface
   * @return boolean return action
   * @xdc.tag composite
   */
  @SuppressWarnings("deprecation")
  public static boolean testUnsupportedCompression(final ISelverixLogger logger)
  {
    // The message is logged only when this id is enabled at error level. A disabled id suppresses
    // both the log entry and the construction of the message object.
    return logger.isErrorEnabled("UnsupportedCompression(ImageGenerator)");
  }

  /**
   * Issues a log message with the given message id with non-replaceable strings.
   * @param logger the logger interface
   * @param fileName the value inserted into the message
   * @xdc.tag composite
   */
  public static void issueUnsupportedCompression(final ISelverixLogger logger, final String fileName)
  {
    // This is the same message with no related exception attached.
    issueUnsupportedCompression(logger, fileName, null);
  }

  /**
   * Issues a log message with the given message id with non-replaceable strings,
   * if the message is enabled.
   * @param logger the logger interface
   * @param fileName the value inserted into the message
   * @param cause the exception that triggered this log
   * @xdc.tag composite
   */
  public static void issueUnsupportedCompression(final ISelverixLogger logger, final String fileName, final Throwable cause)
  {   
    // The message object is built only after the enabled check, so disabled messages cost nothing
    // beyond that test.
    if (testUnsupportedCompression(logger))
    {
      final UnsupportedCompressionMessage msg = new UnsupportedCompressionMessage(fileName);
      // A null cause is allowed. The message is then logged without a related exception.
      if (cause != null)
      {
        msg.setRelatedException(cause);
      }
      logger.log(msg);
    }
  }

  /**
   * Formats the unsupported compression message.
   * 
   * @param fileName the value inserted into the message
   * @return String
   */
  public static String formatUnsupportedCompression(final String fileName)
  {    
    // Returns the formatted text without logging it and without checking whether the id is
    // enabled.
    return UnsupportedCompressionMessage.format(fileName);
  }

}
