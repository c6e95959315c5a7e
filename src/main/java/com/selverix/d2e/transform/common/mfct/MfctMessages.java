package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.messages.ExceptionMessage;
import com.selverix.d2e.transform.common.mfct.messages.FontMappingMessage;
import com.selverix.d2e.transform.common.mfct.messages.InvalidColornameMessage;
import com.selverix.d2e.transform.common.mfct.messages.InvalidOutputfontMessage;
import com.selverix.d2e.transform.common.mfct.messages.InvalidTrantabMessage;
import com.selverix.d2e.transform.common.mfct.messages.MappedFontMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnexpectedAfpfontLengthMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnexpectedAfpfontPrefixMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnknownAfpcolortableMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnknownColorMessage;
import com.selverix.d2e.transform.common.mfct.messages.UnmappedFontMessage;
import com.selverix.d2e.transform.common.mfct.messages.UsingDefaultMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Class to allow testing and issuing the log messages of the
 * mfct package.
 */
public final class MfctMessages
{
   // UnmappedFont(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <p/>
    * <br><br><b><i>The warning indicates that no Unicode to output font mapping was found.
    * The resource manager will continue using information found
    * in the message and try to map it to a font loaded by the
    * resource manager.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testUnmappedFont(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "UnmappedFont(Mfct)");
   }

   /**
    * Issues a message of type 'unmappedfont(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnmappedFont().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnmappedFont(ISelverixLogger logger, String fontDescription
   )
   {
      issueUnmappedFont(logger, fontDescription, null);
   }

   /**
    * Issues a message of type 'unmappedfont(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnmappedFont().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnmappedFont(ISelverixLogger logger, String fontDescription
      , Throwable exception)
   {
      // The check is repeated here so callers may call issue without testing first.
      if (testUnmappedFont(logger))
      {
         UnmappedFontMessage message = new UnmappedFontMessage(fontDescription);
         // A null exception simply leaves the related exception unset.
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning indicates that no Unicode to output font mapping was found.
    * The resource manager will continue using information found
    * in the message and try to map it to a font loaded by the
    * resource manager.</i></b>
    */
   public static String formatUnmappedFont(String fontDescription
   )
   {
      return UnmappedFontMessage.format(fontDescription);
   }

   // UnknownColor(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>The warning describes a failure attempting
    * to locate the color in the color table.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testUnknownColor(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "UnknownColor(Mfct)");
   }

   /**
    * Issues a message of type 'unknowncolor(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnknownColor().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnknownColor(ISelverixLogger logger, String colorName
   )
   {
      issueUnknownColor(logger, colorName, null);
   }

   /**
    * Issues a message of type 'unknowncolor(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnknownColor().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnknownColor(ISelverixLogger logger, String colorName
      , Throwable exception)
   {
      // Nothing is built or logged when the warning level is off for this type.
      if (testUnknownColor(logger))
      {
         UnknownColorMessage message = new UnknownColorMessage(colorName);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning describes a failure attempting
    * to locate the color in the color table.</i></b>
    */
   public static String formatUnknownColor(String colorName
   )
   {
      return UnknownColorMessage.format(colorName);
   }

   // InvalidOutputfont(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    */
   public static boolean testInvalidOutputfont(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "InvalidOutputfont(Mfct)");
   }

   /**
    * Issues a message of type 'invalidoutputfont(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testInvalidOutputfont().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueInvalidOutputfont(ISelverixLogger logger
      , String outputFontName, String inputFontType, String inputFontName
   )
   {
      issueInvalidOutputfont(logger, outputFontName, inputFontType, inputFontName, null);
   }

   /**
    * Issues a message of type 'invalidoutputfont(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testInvalidOutputfont().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueInvalidOutputfont(ISelverixLogger logger
      , String outputFontName, String inputFontType, String inputFontName
      , Throwable exception)
   {
      // Same guard pattern as the other issue methods; the message is built only if enabled.
      if (testInvalidOutputfont(logger))
      {
         InvalidOutputfontMessage message = new InvalidOutputfontMessage(outputFontName, inputFontType, inputFontName);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    */
   public static String formatInvalidOutputfont(String outputFontName, String inputFontType, String inputFontName
   )
   {
      return InvalidOutputfontMessage.format(outputFontName, inputFontType, inputFontName);
   }

   // InvalidTrantab(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>The warning indicates that a translation table could not be loaded.
    * Each output font must have one, internal or external.
    * The resource manager will stop using the output font.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testInvalidTrantab(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "InvalidTrantab(Mfct)");
   }

   /**
    * Issues a message of type 'invalidtrantab(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testInvalidTrantab().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueInvalidTrantab(ISelverixLogger logger, String translationTableName
      , String outputFontName, String outputFontType
   )
   {
      issueInvalidTrantab(logger, translationTableName, outputFontName, outputFontType, null);
   }

   /**
    * Issues a message of type 'invalidtrantab(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testInvalidTrantab().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueInvalidTrantab(ISelverixLogger logger, String translationTableName
      , String outputFontName, String outputFontType
      , Throwable exception)
   {
      // Same guard: the message is only built and logged when enabled.
      if (testInvalidTrantab(logger))
      {
         InvalidTrantabMessage message = new InvalidTrantabMessage(translationTableName, outputFontName, outputFontType);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning indicates that a translation table could not be loaded.
    * Each output font must have one, internal or external.
    * The resource manager will stop using the output font.</i></b>
    */
   public static String formatInvalidTrantab(String translationTableName, String outputFontName, String outputFontType
   )
   {
      return InvalidTrantabMessage.format(translationTableName, outputFontName, outputFontType);
   }

   // MappedFont(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type INFORMATION
    * and this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>This message-type provides useful information.
    * <p/>
    * The parameters found in description indicate the
    * requested, and the loaded fontname.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testMappedFont(ISelverixLogger logger)
   {
      return logger.isInfoEnabled(
         "MappedFont(Mfct)");
   }

   /**
    * Issues a message of type 'mappedfont(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_INFORMATION) returns the same result
    * as testMappedFont().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueMappedFont(ISelverixLogger logger, String inputFontDescription
      , String outputFontDescription
   )
   {
      issueMappedFont(logger, inputFontDescription, outputFontDescription, null);
   }

   /**
    * Issues a message of type 'mappedfont(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_INFORMATION) returns the same result
    * as testMappedFont().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueMappedFont(ISelverixLogger logger, String inputFontDescription
      , String outputFontDescription, Throwable exception)
   {
      // Uses the information level rather than warning.
      if (testMappedFont(logger))
      {
         MappedFontMessage message = new MappedFontMessage(inputFontDescription, outputFontDescription);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>This message-type provides useful information.
    * <p/>
    * The parameters found in description indicate the
    * requested, and the loaded fontname.</i></b>
    */
   public static String formatMappedFont(String inputFontDescription, String outputFontDescription
   )
   {
      return MappedFontMessage.format(inputFontDescription, outputFontDescription);
   }

   // UnknownAfpcolortable(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>The warning describes a failure attempting
    * to locate the colortable in a table of colortables.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testUnknownAfpcolortable(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "UnknownAfpcolortable(Mfct)");
   }

   /**
    * Issues a message of type 'unknownafpcolortable(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnknownAfpcolortable().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnknownAfpcolortable(ISelverixLogger logger, String colorTableName
   )
   {
      issueUnknownAfpcolortable(logger, colorTableName, null);
   }

   /**
    * Issues a message of type 'unknownafpcolortable(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnknownAfpcolortable().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnknownAfpcolortable(ISelverixLogger logger, String colorTableName
      , Throwable exception)
   {
      // Same guard pattern at warning level.
      if (testUnknownAfpcolortable(logger))
      {
         UnknownAfpcolortableMessage message = new UnknownAfpcolortableMessage(colorTableName);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning describes a failure attempting
    * to locate the colortable in a table of colortables.</i></b>
    */
   public static String formatUnknownAfpcolortable(String colorTableName
   )
   {
      return UnknownAfpcolortableMessage.format(colorTableName);
   }

   // InvalidColorname(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>The warning describes a failure when mapping the
    * color name to a black and white value or mapping to
    * an RBG value.
    * <p/>
    * The warning lists the values that failed to map.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testInvalidColorname(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "InvalidColorname(Mfct)");
   }

   /**
    * Issues a message of type 'invalidcolorname(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testInvalidColorname().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueInvalidColorname(ISelverixLogger logger, String colorName
      , String afpColorTable
   )
   {
      issueInvalidColorname(logger, colorName, afpColorTable, null);
   }

   /**
    * Issues a message of type 'invalidcolorname(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testInvalidColorname().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueInvalidColorname(ISelverixLogger logger, String colorName
      , String afpColorTable, Throwable exception)
   {
      // Same guard pattern at warning level.
      if (testInvalidColorname(logger))
      {
         InvalidColornameMessage message = new InvalidColornameMessage(colorName, afpColorTable);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning describes a failure when mapping the
    * color name to a black and white value or mapping to
    * an RBG value.
    * <p/>
    * The warning lists the values that failed to map.</i></b>
    */
   public static String formatInvalidColorname(String colorName, String afpColorTable
   )
   {
      return InvalidColornameMessage.format(colorName, afpColorTable);
   }

   // Exception(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type ERROR and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testException(ISelverixLogger logger)
   {
      // This type is checked at error level, unlike the warnings around it.
      return logger.isErrorEnabled(
         "Exception(Mfct)");
   }

   /**
    * Issues a message of type 'exception(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_ERROR) returns the same result
    * as testException().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueException(ISelverixLogger logger, String src
      , String stackTrace
   )
   {
      issueException(logger, src, stackTrace, null);
   }

   /**
    * Issues a message of type 'exception(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_ERROR) returns the same result
    * as testException().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueException(ISelverixLogger logger, String src
      , String stackTrace, Throwable exception)
   {
      // Built and logged only when error messages of this type are enabled.
      if (testException(logger))
      {
         ExceptionMessage message = new ExceptionMessage(src, stackTrace);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    */
   public static String formatException(String exception, String stackTrace
   )
   {
      return ExceptionMessage.format(exception, stackTrace);
   }

   // UnexpectedAfpfontPrefix(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>The warning indicates that a prefix was found but
    * not of the type expected.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testUnexpectedAfpfontPrefix(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "UnexpectedAfpfontPrefix(Mfct)");
   }

   /**
    * Issues a message of type 'unexpectedafpfontprefix(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnexpectedAfpfontPrefix().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnexpectedAfpfontPrefix(ISelverixLogger logger, String parameterName
      , String fontName
   )
   {
      issueUnexpectedAfpfontPrefix(logger, parameterName, fontName, null);
   }

   /**
    * Issues a message of type 'unexpectedafpfontprefix(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnexpectedAfpfontPrefix().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnexpectedAfpfontPrefix(ISelverixLogger logger, String parameterName
      , String fontName, Throwable exception)
   {
      // Same guard pattern at warning level.
      if (testUnexpectedAfpfontPrefix(logger))
      {
         UnexpectedAfpfontPrefixMessage message = new UnexpectedAfpfontPrefixMessage(parameterName, fontName);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning indicates that a prefix was found but
    * not of the type expected.</i></b>
    */
   public static String formatUnexpectedAfpfontPrefix(String parameterName, String fontName
   )
   {
      return UnexpectedAfpfontPrefixMessage.format(parameterName, fontName);
   }

   // UnexpectedAfpfontLength(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type WARNING and
    * this message-type is posted in the message-contexts
    * associated with the given id.
    * <br><br><b><i>The warning indicates that a data length was found but
    * not of the length expected.</i></b>
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testUnexpectedAfpfontLength(ISelverixLogger logger)
   {
      return logger.isWarningEnabled(
         "UnexpectedAfpfontLength(Mfct)");
   }

   /**
    * Issues a message of type 'unexpectedafpfontlength(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnexpectedAfpfontLength().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnexpectedAfpfontLength(ISelverixLogger logger, String parameterName
      , String fontName
   )
   {
      issueUnexpectedAfpfontLength(logger, parameterName, fontName, null);
   }

   /**
    * Issues a message of type 'unexpectedafpfontlength(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_WARNING) returns the same result
    * as testUnexpectedAfpfontLength().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUnexpectedAfpfontLength(ISelverixLogger logger, String parameterName
      , String fontName, Throwable exception)
   {
      // Same guard pattern at warning level.
      if (testUnexpectedAfpfontLength(logger))
      {
         UnexpectedAfpfontLengthMessage message = new UnexpectedAfpfontLengthMessage(parameterName, fontName);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    * <br><br><b><i>The warning indicates that a data length was found but
    * not of the length expected.</i></b>
    */
   public static String formatUnexpectedAfpfontLength(String parameterName, String fontName
   )
   {
      return UnexpectedAfpfontLengthMessage.format(parameterName, fontName);
   }

   // UsingDefault(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type INFORMATION
    * and this message-type is posted in the message-contexts
    * associated with the given id.
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testUsingDefault(ISelverixLogger logger)
   {
      // Checked at information level.
      return logger.isInfoEnabled(
         "UsingDefault(Mfct)");
   }

   /**
    * Issues a message of type 'usingdefault(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_INFORMATION) returns the same result
    * as testUsingDefault().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUsingDefault(ISelverixLogger logger, String defaultUsed
   )
   {
      issueUsingDefault(logger, defaultUsed, null);
   }

   /**
    * Issues a message of type 'usingdefault(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_INFORMATION) returns the same result
    * as testUsingDefault().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueUsingDefault(ISelverixLogger logger, String defaultUsed
      , Throwable exception)
   {
      // Built and logged only when enabled at information level.
      if (testUsingDefault(logger))
      {
         UsingDefaultMessage message = new UsingDefaultMessage(defaultUsed);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    */
   public static String formatUsingDefault(String defaultUsed
   )
   {
      return UsingDefaultMessage.format(defaultUsed);
   }

   // FontMapping(Mfct)

   /**
    * Returns true, if at least one output destination of the
    * given logger is enabled for messages of type INFORMATION
    * and this message-type is posted in the message-contexts
    * associated with the given id.
    *
    * @param logger the caller uses this logger to check appropriate enable state
    */
   public static boolean testFontMapping(ISelverixLogger logger)
   {
      // Checked at information level.
      return logger.isInfoEnabled(
         "FontMapping(Mfct)");
   }

   /**
    * Issues a message of type 'fontmapping(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_INFORMATION) returns the same result
    * as testFontMapping().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueFontMapping(ISelverixLogger logger, String inputFontDescription
      , String fontMappingDescription
   )
   {
      issueFontMapping(logger, inputFontDescription, fontMappingDescription, null);
   }

   /**
    * Issues a message of type 'fontmapping(Mfct)' through log interface.
    * The message is only processed if for messages of type
    * testMessagesOfType(LEVEL_INFORMATION) returns the same result
    * as testFontMapping().
    *
    * @param logger the caller uses this logger to issue the message
    */
   public static void issueFontMapping(ISelverixLogger logger, String inputFontDescription
      , String fontMappingDescription, Throwable exception)
   {
      // Built and logged only when enabled at information level.
      if (testFontMapping(logger))
      {
         FontMappingMessage message = new FontMappingMessage(inputFontDescription, fontMappingDescription);
         if (exception != null)
         {
            message.setRelatedException(exception);
         }
         logger.log(message);
      }
   }

   /**
    * Returns a message based on message-type name.
    */
   public static String formatFontMapping(String inputFontDescription, String fontMappingDescription
   )
   {
      return FontMappingMessage.format(inputFontDescription, fontMappingDescription);
   }

}
