package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.component.afp.parser.messages.BadBCOCAMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.BadCommentEncodingOptionsIcuTableIdMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.BadCommentEncodingOptionsTranslationTableNameMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.BadObpOffsetValueMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.BadTleEncodingOptionsIcuTableIdMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.BadTleEncodingOptionsTranslationTableNameMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ChannelNotDefinedMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.CharsetWidthOverrideMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.GridFontLoadedMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.GridFontNotLoadedMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.InvalidCodepointMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.NoDefaultFontDefinedMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.PageHeaderNotFoundMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResCharsetUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResCodedfontUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResCodepageUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResFontUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResFormdefUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResOpenTypeFontUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResOverlayUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResPagedefUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResPagesegUsageMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.ResgroupOverrideMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.UnexpectedFqnNameTypeMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.UnexpectedModcaRecordMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.UnexpectedMultipleResourceVersionsMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.UnmappedGlyphsMessage;
import com.selverix.d2e.transform.component.afp.parser.messages.UnsupportedFeatureMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * AfpParserMessages - Message dispatch helpers for AfpParser messages.
 *
 * <p>Pattern:
 * <ul>
 *   <li><b>test* methods</b>: Return true if message should be issued</li>
 *   <li><b>issue* methods</b>: Issue the message if enabled</li>
 *   <li><b>format* methods</b>: Return formatted message text</li>
 * </ul>
 * </p>
 *
 */
public final class AfpParserMessages
{
  /**
   * Test if ResOverlayUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResOverlayUsage(ISelverixLogger logger)
  {
    // The key has the form "<MessageName>(AfpParser)", and the logger enables or suppresses each
    // message by this exact string. Renaming it here, or in any sibling test method, silently
    // changes which configuration controls the message. The four resource-usage families and
    // ResCodedfont, ResCharset and ResCodepage are gated at summary level. The others use warning,
    // info or error, so a message only appears if its own level is enabled.
    return logger.isSummaryEnabled("ResOverlayUsage(AfpParser)");
  }

  /**
   * Issue ResOverlayUsage message with detail text.
   *
   * @param logger The logger to use
   * @param overlayName Name of the overlay
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param source Source
   */
  public static void issueResOverlayUsage(ISelverixLogger logger, String overlayName, String count, String firstPage, String lastPage, String source)
  {
    // Passes null for the exception so that both overloads share one guarded code path. Changes to
    // gating or construction then only need to be made in the longer overload.
    issueResOverlayUsage(logger, overlayName, count, firstPage, lastPage, source, null);
  }

  /**
   * Issue ResOverlayUsage message with detail text and related exception.
   *
   * @param logger The logger to use
   * @param overlayName Name of the overlay
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param source Source
   * @param e Related exception (may be null)
   */
  public static void issueResOverlayUsage(ISelverixLogger logger, String overlayName, String count, String firstPage, String lastPage, String source, Throwable e)
  {
    // The test runs before the message object is built. When the message is disabled, nothing is
    // allocated and the arguments are never formatted.
    if (testResOverlayUsage(logger))
    {
      ResOverlayUsageMessage msg = new ResOverlayUsageMessage(overlayName, count, firstPage, lastPage, source);
      // The exception is attached only when one is given. The message otherwise keeps whatever
      // related exception its constructor leaves, so a null from the shorter overload changes
      // nothing.
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResOverlayUsage message text without logging.
   *
   * @param overlayName Name of the overlay
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param source Source
   * @return Formatted message text
   */
  public static String formatResOverlayUsage(String overlayName, String count, String firstPage, String lastPage, String source)
  {
    // This method formats only. It ignores whether the message is enabled and does not log, so
    // callers can embed the text elsewhere, such as in an exception, even with logging switched
    // off.
    return ResOverlayUsageMessage.format(overlayName, count, firstPage, lastPage, source);
  }

  /**
   * Test if ResPagesegUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResPagesegUsage(ISelverixLogger logger)
  {
    // Gated at summary level, like the other resource-usage messages.
    return logger.isSummaryEnabled("ResPagesegUsage(AfpParser)");
  }

  /**
   * Issue ResPagesegUsage message with detail text.
   *
   * @param logger The logger to use
   * @param pagesegName Name of the pageseg
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param source Source
   */
  public static void issueResPagesegUsage(ISelverixLogger logger, String pagesegName, String count, String firstPage, String lastPage, String source)
  {
    issueResPagesegUsage(logger, pagesegName, count, firstPage, lastPage, source, null);
  }

  /**
   * Issue ResPagesegUsage message with detail text and related exception.
   *
   * @param logger The logger to use
   * @param pagesegName Name of the pageseg
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param source Source
   * @param e Related exception (may be null)
   */
  public static void issueResPagesegUsage(ISelverixLogger logger, String pagesegName, String count, String firstPage, String lastPage, String source, Throwable e)
  {
    if (testResPagesegUsage(logger))
    {
      ResPagesegUsageMessage msg = new ResPagesegUsageMessage(pagesegName, count, firstPage, lastPage, source);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResPagesegUsage message text without logging.
   *
   * @param pagesegName Name of the pageseg
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param source Source
   * @return Formatted message text
   */
  public static String formatResPagesegUsage(String pagesegName, String count, String firstPage, String lastPage, String source)
  {
    return ResPagesegUsageMessage.format(pagesegName, count, firstPage, lastPage, source);
  }

  /**
   * Test if ResPagedefUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResPagedefUsage(ISelverixLogger logger)
  {
    // Gated at summary level. Pagedef usage carries only a name and a source, not the volume and
    // path of overlays and page segments.
    return logger.isSummaryEnabled("ResPagedefUsage(AfpParser)");
  }

  /**
   * Issue ResPagedefUsage message with source.
   *
   * @param logger The logger to use
   * @param pagedefName Name of the pagedef
   * @param source Source of the reference
   */
  public static void issueResPagedefUsage(ISelverixLogger logger, String pagedefName, String source)
  {
    issueResPagedefUsage(logger, pagedefName, source, null);
  }

  /**
   * Issue ResPagedefUsage message with source and exception.
   *
   * @param logger The logger to use
   * @param pagedefName Name of the pagedef
   * @param source Source of the reference
   * @param e Related exception (may be null)
   */
  public static void issueResPagedefUsage(ISelverixLogger logger, String pagedefName, String source, Throwable e)
  {
    if (testResPagedefUsage(logger))
    {
      ResPagedefUsageMessage msg = new ResPagedefUsageMessage(pagedefName, source);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResPagedefUsage message text without logging.
   *
   * @param pagedefName Name of the pagedef
   * @param source Source of the reference
   * @return Formatted message text
   */
  public static String formatResPagedefUsage(String pagedefName, String source)
  {
    return ResPagedefUsageMessage.format(pagedefName, source);
  }

  /**
   * Test if ResFormdefUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResFormdefUsage(ISelverixLogger logger)
  {
    // Gated at summary level, with the same two arguments as the pagedef message.
    return logger.isSummaryEnabled("ResFormdefUsage(AfpParser)");
  }

  /**
   * Issue ResFormdefUsage message with source.
   *
   * @param logger The logger to use
   * @param formdefName Name of the formdef
   * @param source Source of the reference
   */
  public static void issueResFormdefUsage(ISelverixLogger logger, String formdefName, String source)
  {
    issueResFormdefUsage(logger, formdefName, source, null);
  }

  /**
   * Issue ResFormdefUsage message with source and exception.
   *
   * @param logger The logger to use
   * @param formdefName Name of the formdef
   * @param source Source of the reference
   * @param e Related exception (may be null)
   */
  public static void issueResFormdefUsage(ISelverixLogger logger, String formdefName, String source, Throwable e)
  {
    if (testResFormdefUsage(logger))
    {
      ResFormdefUsageMessage msg = new ResFormdefUsageMessage(formdefName, source);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResFormdefUsage message text without logging.
   *
   * @param formdefName Name of the formdef
   * @param source Source of the reference
   * @return Formatted message text
   */
  public static String formatResFormdefUsage(String formdefName, String source)
  {
    return ResFormdefUsageMessage.format(formdefName, source);
  }

  /**
   * Test if ResFontUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResFontUsage(ISelverixLogger logger)
  {
    // Gated at summary level. All four arguments are passed to the message as preformatted
    // strings.
    return logger.isSummaryEnabled("ResFontUsage(AfpParser)");
  }

  /**
   * Issue ResFontUsage message.
   *
   * @param logger The logger to use
   * @param fontName Font FQN form
   * @param count Architecture resource references
   * @param firstPage First page
   * @param lastPage Last page
   */
  public static void issueResFontUsage(ISelverixLogger logger, String fontName, String count, String firstPage, String lastPage)
  {
    issueResFontUsage(logger, fontName, count, firstPage, lastPage, null);
  }

  /**
   * Issue ResFontUsage message with related exception.
   *
   * @param logger The logger to use
   * @param fontName Font FQN form
   * @param count Architecture resource references
   * @param firstPage First page
   * @param lastPage Last page
   * @param e Related exception (may be null)
   */
  public static void issueResFontUsage(ISelverixLogger logger, String fontName, String count, String firstPage, String lastPage, Throwable e)
  {
    if (testResFontUsage(logger))
    {
      ResFontUsageMessage msg = new ResFontUsageMessage(fontName, count, firstPage, lastPage);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResFontUsage message text without logging.
   *
   * @param fontName Font FQN form
   * @param count Architecture resource references
   * @param firstPage First page
   * @param lastPage Last page
   * @return Formatted message text
   */
  public static String formatResFontUsage(String fontName, String count, String firstPage, String lastPage)
  {
    return ResFontUsageMessage.format(fontName, count, firstPage, lastPage);
  }

  /**
   * Test if ResOpenTypeFontUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResOpenTypeFontUsage(ISelverixLogger logger)
  {
    // Gated at summary level.
    return logger.isSummaryEnabled("ResOpenTypeFontUsage(AfpParser)");
  }

  /**
   * Issue ResOpenTypeFontUsage message.
   *
   * @param logger The logger to use
   * @param openTypeFontName OpenType font FQN form
   * @param source Source
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   */
  public static void issueResOpenTypeFontUsage(ISelverixLogger logger, 
                                                String openTypeFontName, 
                                                String source, 
                                                String count, 
                                                String firstPage, 
                                                String lastPage)
  {
    issueResOpenTypeFontUsage(logger, openTypeFontName, source, count, firstPage, lastPage, null);
  }

  /**
   * Issue ResOpenTypeFontUsage message with related exception.
   *
   * @param logger The logger to use
   * @param openTypeFontName OpenType font FQN form
   * @param source Source
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @param e Related exception (may be null)
   */
  public static void issueResOpenTypeFontUsage(ISelverixLogger logger, 
                                                String openTypeFontName, 
                                                String source, 
                                                String count, 
                                                String firstPage, 
                                                String lastPage,
                                                Throwable e)
  {
    if (testResOpenTypeFontUsage(logger))
    {
      ResOpenTypeFontUsageMessage msg = new ResOpenTypeFontUsageMessage(openTypeFontName, source, count, firstPage, lastPage);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResOpenTypeFontUsage message text without logging.
   *
   * @param openTypeFontName OpenType font FQN form
   * @param source Source
   * @param count Count
   * @param firstPage First page
   * @param lastPage Last page
   * @return Formatted message text
   */
  public static String formatResOpenTypeFontUsage(String openTypeFontName, 
                                                   String source, 
                                                   String count, 
                                                   String firstPage, 
                                                   String lastPage)
  {
    return ResOpenTypeFontUsageMessage.format(openTypeFontName, source, count, firstPage, lastPage);
  }

  /**
   * Test if ResCodedfontUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResCodedfontUsage(ISelverixLogger logger)
  {
    // Gated at summary level. The FQN list arrives as one already-joined string, so the message
    // does no joining itself.
    return logger.isSummaryEnabled("ResCodedfontUsage(AfpParser)");
  }

  /**
   * Issue ResCodedfontUsage message.
   *
   * @param logger The logger to use
   * @param codedfontNames Codedfont FQN names
   */
  public static void issueResCodedfontUsage(ISelverixLogger logger, String codedfontNames)
  {
    issueResCodedfontUsage(logger, codedfontNames, null);
  }

  /**
   * Issue ResCodedfontUsage message with related exception.
   *
   * @param logger The logger to use
   * @param codedfontNames Codedfont FQN names
   * @param e Related exception (may be null)
   */
  public static void issueResCodedfontUsage(ISelverixLogger logger, String codedfontNames, Throwable e)
  {
    if (testResCodedfontUsage(logger))
    {
      ResCodedfontUsageMessage msg = new ResCodedfontUsageMessage(codedfontNames);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResCodedfontUsage message text without logging.
   *
   * @param codedfontNames Codedfont FQN names
   * @return Formatted message text
   */
  public static String formatResCodedfontUsage(String codedfontNames)
  {
    return ResCodedfontUsageMessage.format(codedfontNames);
  }

  /**
   * Test if ResCharsetUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResCharsetUsage(ISelverixLogger logger)
  {
    // Gated at summary level. It takes a single joined string, as the codedfont message does.
    return logger.isSummaryEnabled("ResCharsetUsage(AfpParser)");
  }

  /**
   * Issue ResCharsetUsage message.
   *
   * @param logger The logger to use
   * @param charsetNames Charset FQN names
   */
  public static void issueResCharsetUsage(ISelverixLogger logger, String charsetNames)
  {
    issueResCharsetUsage(logger, charsetNames, null);
  }

  /**
   * Issue ResCharsetUsage message with related exception.
   *
   * @param logger The logger to use
   * @param charsetNames Charset FQN names
   * @param e Related exception (may be null)
   */
  public static void issueResCharsetUsage(ISelverixLogger logger, String charsetNames, Throwable e)
  {
    if (testResCharsetUsage(logger))
    {
      ResCharsetUsageMessage msg = new ResCharsetUsageMessage(charsetNames);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResCharsetUsage message text without logging.
   *
   * @param charsetNames Charset FQN names
   * @return Formatted message text
   */
  public static String formatResCharsetUsage(String charsetNames)
  {
    return ResCharsetUsageMessage.format(charsetNames);
  }

  /**
   * Test if ResCodepageUsage message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResCodepageUsage(ISelverixLogger logger)
  {
    // Gated at summary level. It takes a single joined string, as the codedfont message does.
    return logger.isSummaryEnabled("ResCodepageUsage(AfpParser)");
  }

  /**
   * Issue ResCodepageUsage message.
   *
   * @param logger The logger to use
   * @param codepageNames Codepage FQN names
   */
  public static void issueResCodepageUsage(ISelverixLogger logger, String codepageNames)
  {
    issueResCodepageUsage(logger, codepageNames, null);
  }

  /**
   * Issue ResCodepageUsage message with related exception.
   *
   * @param logger The logger to use
   * @param codepageNames Codepage FQN names
   * @param e Related exception (may be null)
   */
  public static void issueResCodepageUsage(ISelverixLogger logger, String codepageNames, Throwable e)
  {
    if (testResCodepageUsage(logger))
    {
      ResCodepageUsageMessage msg = new ResCodepageUsageMessage(codepageNames);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResCodepageUsage message text without logging.
   *
   * @param codepageNames Codepage FQN names
   * @return Formatted message text
   */
  public static String formatResCodepageUsage(String codepageNames)
  {
    return ResCodepageUsageMessage.format(codepageNames);
  }

  /**
   * Test if ResgroupOverride message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testResgroupOverride(ISelverixLogger logger)
  {
    // Gated at warning level, unlike the summary-level resource-usage messages above.
    return logger.isWarningEnabled("ResgroupOverride(AfpParser)");
  }

  /**
   * Issue ResgroupOverride message.
   *
   * @param logger The logger to use
   * @param resourceType Existing resource name
   * @param resourceName New resource name
   * @param overridingResourceName Resource type description
   */
  public static void issueResgroupOverride(ISelverixLogger logger, String resourceType, String resourceName, String overridingResourceName)
  {
    issueResgroupOverride(logger, resourceType, resourceName, overridingResourceName, null);
  }

  /**
   * Issue ResgroupOverride message with related exception.
   *
   * @param logger The logger to use
   * @param resourceType Existing resource name
   * @param resourceName New resource name
   * @param overridingResourceName Resource type description
   * @param e Related exception (may be null)
   */
  public static void issueResgroupOverride(ISelverixLogger logger, String resourceType, String resourceName, String overridingResourceName, Throwable e)
  {
    if (testResgroupOverride(logger))
    {
      ResgroupOverrideMessage msg = new ResgroupOverrideMessage(resourceType, resourceName, overridingResourceName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResgroupOverride message text without logging.
   *
   * @param resourceType Existing resource name
   * @param resourceName New resource name
   * @param overridingResourceName Resource type description
   * @return Formatted message text
   */
  public static String formatResgroupOverride(String resourceType, String resourceName, String overridingResourceName)
  {
    return ResgroupOverrideMessage.format(resourceType, resourceName, overridingResourceName);
  }

  /**
   * Test if NoDefaultFontDefined message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testNoDefaultFontDefined(ISelverixLogger logger)
  {
    // Gated at warning level.
    return logger.isWarningEnabled("NoDefaultFontDefined(AfpParser)");
  }

  /**
   * Issue NoDefaultFontDefined message.
   *
   * @param logger The logger to use
   * @param entryNumber Entry number
   * @param defaultCharset Default charset
   * @param defaultCodepage Default codepage
   */
  public static void issueNoDefaultFontDefined(ISelverixLogger logger, String entryNumber, String defaultCharset, String defaultCodepage)
  {
    issueNoDefaultFontDefined(logger, entryNumber, defaultCharset, defaultCodepage, null);
  }

  /**
   * Issue NoDefaultFontDefined message with related exception.
   *
   * @param logger The logger to use
   * @param entryNumber Entry number
   * @param defaultCharset Default charset
   * @param defaultCodepage Default codepage
   * @param e Related exception (may be null)
   */
  public static void issueNoDefaultFontDefined(ISelverixLogger logger, String entryNumber, String defaultCharset, String defaultCodepage, Throwable e)
  {
    if (testNoDefaultFontDefined(logger))
    {
      NoDefaultFontDefinedMessage msg = new NoDefaultFontDefinedMessage(entryNumber, defaultCharset, defaultCodepage);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format NoDefaultFontDefined message text without logging.
   *
   * @param entryNumber Entry number
   * @param defaultCharset Default charset
   * @param defaultCodepage Default codepage
   * @return Formatted message text
   */
  public static String formatNoDefaultFontDefined(String entryNumber, String defaultCharset, String defaultCodepage)
  {
    return NoDefaultFontDefinedMessage.format(entryNumber, defaultCharset, defaultCodepage);
  }

  /**
   * Test if CharsetWidthOverride message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testCharsetWidthOverride(ISelverixLogger logger)
  {
    // Gated at info level, so it is enabled independently of the warning-level glyph and codepoint
    // messages.
    return logger.isInfoEnabled("CharsetWidthOverride(AfpParser)");
  }

  /**
   * Issue CharsetWidthOverride message.
   *
   * @param logger The logger to use
   * @param charsetName Character set name
   * @param newWidth New width
   */
  public static void issueCharsetWidthOverride(ISelverixLogger logger, String charsetName, String newWidth)
  {
    issueCharsetWidthOverride(logger, charsetName, newWidth, null);
  }

  /**
   * Issue CharsetWidthOverride message with related exception.
   *
   * @param logger The logger to use
   * @param charsetName Character set name
   * @param newWidth New width
   * @param e Related exception (may be null)
   */
  public static void issueCharsetWidthOverride(ISelverixLogger logger, String charsetName, String newWidth, Throwable e)
  {
    if (testCharsetWidthOverride(logger))
    {
      CharsetWidthOverrideMessage msg = new CharsetWidthOverrideMessage(charsetName, newWidth);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format CharsetWidthOverride message text without logging.
   *
   * @param charsetName Character set name
   * @param newWidth New width
   * @return Formatted message text
   */
  public static String formatCharsetWidthOverride(String charsetName, String newWidth)
  {
    return CharsetWidthOverrideMessage.format(charsetName, newWidth);
  }

  /**
   * Test if UnmappedGlyphs message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testUnmappedGlyphs(ISelverixLogger logger)
  {
    // Gated at warning level. The glyph count is passed as a string, so the caller decides how it
    // is rendered.
    return logger.isWarningEnabled("UnmappedGlyphs(AfpParser)");
  }

  /**
   * Issue UnmappedGlyphs message.
   *
   * @param logger The logger to use
   * @param fontName Character set name
   * @param glyphName Number of unmapped glyphs
   */
  public static void issueUnmappedGlyphs(ISelverixLogger logger, String fontName, String glyphName)
  {
    issueUnmappedGlyphs(logger, fontName, glyphName, null);
  }

  /**
   * Issue UnmappedGlyphs message with related exception.
   *
   * @param logger The logger to use
   * @param fontName Character set name
   * @param glyphName Number of unmapped glyphs
   * @param e Related exception (may be null)
   */
  public static void issueUnmappedGlyphs(ISelverixLogger logger, String fontName, String glyphName, Throwable e)
  {
    if (testUnmappedGlyphs(logger))
    {
      UnmappedGlyphsMessage msg = new UnmappedGlyphsMessage(fontName, glyphName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnmappedGlyphs message text without logging.
   *
   * @param fontName Character set name
   * @param glyphName Number of unmapped glyphs
   * @return Formatted message text
   */
  public static String formatUnmappedGlyphs(String fontName, String glyphName)
  {
    return UnmappedGlyphsMessage.format(fontName, glyphName);
  }

  /**
   * Test if InvalidCodepoint message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testInvalidCodepoint(ISelverixLogger logger)
  {
    // Gated at warning level. The codepoint stays an int and is passed through unchanged, so
    // rendering it is left to the message class.
    return logger.isWarningEnabled("InvalidCodepoint(AfpParser)");
  }

  /**
   * Issue InvalidCodepoint message.
   *
   * @param logger The logger to use
   * @param charSet Char set
   * @param codePage Code page
   * @param codepoint Invalid codepoint value
   */
  public static void issueInvalidCodepoint(ISelverixLogger logger, String charSet, String codePage, int codepoint)
  {
    issueInvalidCodepoint(logger, charSet, codePage, codepoint, null);
  }

  /**
   * Issue InvalidCodepoint message with related exception.
   *
   * @param logger The logger to use
   * @param charSet Char set
   * @param codePage Code page
   * @param codepoint Invalid codepoint value
   * @param e Related exception (may be null)
   */
  public static void issueInvalidCodepoint(ISelverixLogger logger, String charSet, String codePage, int codepoint, Throwable e)
  {
    if (testInvalidCodepoint(logger))
    {
      InvalidCodepointMessage msg = new InvalidCodepointMessage(charSet, codePage, codepoint);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format InvalidCodepoint message text without logging.
   *
   * @param charSet Char set
   * @param codePage Code page
   * @param codepoint Invalid codepoint value
   * @return Formatted message text
   */
  public static String formatInvalidCodepoint(String charSet, String codePage, int codepoint)
  {
    return InvalidCodepointMessage.format(charSet, codePage, codepoint);
  }

  /**
   * Test if UnsupportedFeature message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testUnsupportedFeature(ISelverixLogger logger)
  {
    // Gated at warning level.
    return logger.isWarningEnabled("UnsupportedFeature(AfpParser)");
  }

  /**
   * Issue UnsupportedFeature message.
   *
   * @param logger The logger to use
   * @param featureDescription Feature name
   * @param actionTaken Action taken
   */
  public static void issueUnsupportedFeature(ISelverixLogger logger, String featureDescription, String actionTaken)
  {
    issueUnsupportedFeature(logger, featureDescription, actionTaken, null);
  }

  /**
   * Issue UnsupportedFeature message with related exception.
   *
   * @param logger The logger to use
   * @param featureDescription Feature name
   * @param actionTaken Action taken
   * @param e Related exception (may be null)
   */
  public static void issueUnsupportedFeature(ISelverixLogger logger, String featureDescription, String actionTaken, Throwable e)
  {
    if (testUnsupportedFeature(logger))
    {
      UnsupportedFeatureMessage msg = new UnsupportedFeatureMessage(featureDescription, actionTaken);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnsupportedFeature message text without logging.
   *
   * @param featureDescription Feature name
   * @param actionTaken Action taken
   * @return Formatted message text
   */
  public static String formatUnsupportedFeature(String featureDescription, String actionTaken)
  {
    return UnsupportedFeatureMessage.format(featureDescription, actionTaken);
  }

  /**
   * Test if UnexpectedFqnNameType message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testUnexpectedFqnNameType(ISelverixLogger logger)
  {
    // Gated at warning level. The name type is passed as a raw int.
    return logger.isWarningEnabled("UnexpectedFqnNameType(AfpParser)");
  }

  /**
   * Issue UnexpectedFqnNameType message.
   *
   * @param logger The logger to use
   * @param fqnTypeHexString Fqn type hex string
   * @param sfid Sfid
   * @param recordNumber Record number
   */
  public static void issueUnexpectedFqnNameType(ISelverixLogger logger, String fqnTypeHexString, String sfid, int recordNumber)
  {
    issueUnexpectedFqnNameType(logger, fqnTypeHexString, sfid, recordNumber, null);
  }

  /**
   * Issue UnexpectedFqnNameType message with related exception.
   *
   * @param logger The logger to use
   * @param fqnTypeHexString Fqn type hex string
   * @param sfid Sfid
   * @param recordNumber Record number
   * @param e Related exception (may be null)
   */
  public static void issueUnexpectedFqnNameType(ISelverixLogger logger, String fqnTypeHexString, String sfid, int recordNumber, Throwable e)
  {
    if (testUnexpectedFqnNameType(logger))
    {
      UnexpectedFqnNameTypeMessage msg = new UnexpectedFqnNameTypeMessage(fqnTypeHexString, sfid, recordNumber);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnexpectedFqnNameType message text without logging.
   *
   * @param fqnTypeHexString Fqn type hex string
   * @param sfid Sfid
   * @param recordNumber Record number
   * @return Formatted message text
   */
  public static String formatUnexpectedFqnNameType(String fqnTypeHexString, String sfid, int recordNumber)
  {
    return UnexpectedFqnNameTypeMessage.format(fqnTypeHexString, sfid, recordNumber);
  }

  /**
   * Test if BadBCOCA message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testBadBCOCA(ISelverixLogger logger)
  {
    // Gated at warning level. The error code is passed as a raw int, alongside its description.
    return logger.isWarningEnabled("BadBCOCA(AfpParser)");
  }

  /**
   * Issue BadBCOCA message.
   *
   * @param logger The logger to use
   * @param filePageNumber File page number
   * @param badBCOCAMessage Bad BCOCA message
   */
  public static void issueBadBCOCA(ISelverixLogger logger, int filePageNumber, String badBCOCAMessage)
  {
    issueBadBCOCA(logger, filePageNumber, badBCOCAMessage, null);
  }

  /**
   * Issue BadBCOCA message with related exception.
   *
   * @param logger The logger to use
   * @param filePageNumber File page number
   * @param badBCOCAMessage Bad BCOCA message
   * @param e Related exception (may be null)
   */
  public static void issueBadBCOCA(ISelverixLogger logger, int filePageNumber, String badBCOCAMessage, Throwable e)
  {
    if (testBadBCOCA(logger))
    {
      BadBCOCAMessage msg = new BadBCOCAMessage(filePageNumber, badBCOCAMessage);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadBCOCA message text without logging.
   *
   * @param filePageNumber File page number
   * @param badBCOCAMessage Bad BCOCA message
   * @return Formatted message text
   */
  public static String formatBadBCOCA(int filePageNumber, String badBCOCAMessage)
  {
    return BadBCOCAMessage.format(filePageNumber, badBCOCAMessage);
  }

  /**
   * Test if GridFontLoaded message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testGridFontLoaded(ISelverixLogger logger)
  {
    // Gated at info level. The matching not-loaded message below is warning level, so each outcome
    // can be enabled separately.
    return logger.isInfoEnabled("GridFontLoaded(AfpParser)");
  }

  /**
   * Issue GridFontLoaded message.
   *
   * @param logger The logger to use
   * @param gridRefDescription Grid ref description
   * @param charsetSummary Charset summary
   * @param codepageSummary Codepage summary
   */
  public static void issueGridFontLoaded(ISelverixLogger logger, String gridRefDescription, String charsetSummary, String codepageSummary)
  {
    issueGridFontLoaded(logger, gridRefDescription, charsetSummary, codepageSummary, null);
  }

  /**
   * Issue GridFontLoaded message with related exception.
   *
   * @param logger The logger to use
   * @param gridRefDescription Grid ref description
   * @param charsetSummary Charset summary
   * @param codepageSummary Codepage summary
   * @param e Related exception (may be null)
   */
  public static void issueGridFontLoaded(ISelverixLogger logger, String gridRefDescription, String charsetSummary, String codepageSummary, Throwable e)
  {
    if (testGridFontLoaded(logger))
    {
      GridFontLoadedMessage msg = new GridFontLoadedMessage(gridRefDescription, charsetSummary, codepageSummary);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format GridFontLoaded message text without logging.
   *
   * @param gridRefDescription Grid ref description
   * @param charsetSummary Charset summary
   * @param codepageSummary Codepage summary
   * @return Formatted message text
   */
  public static String formatGridFontLoaded(String gridRefDescription, String charsetSummary, String codepageSummary)
  {
    return GridFontLoadedMessage.format(gridRefDescription, charsetSummary, codepageSummary);
  }

  /**
   * Test if GridFontNotLoaded message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testGridFontNotLoaded(ISelverixLogger logger)
  {
    // Gated at warning level. Its arguments match the info-level loaded message.
    return logger.isWarningEnabled("GridFontNotLoaded(AfpParser)");
  }

  /**
   * Issue GridFontNotLoaded message.
   *
   * @param logger The logger to use
   * @param gridRefDescription Grid ref description
   * @param charsetSummary Charset summary
   * @param codepageSummary Codepage summary
   */
  public static void issueGridFontNotLoaded(ISelverixLogger logger, String gridRefDescription, String charsetSummary, String codepageSummary)
  {
    issueGridFontNotLoaded(logger, gridRefDescription, charsetSummary, codepageSummary, null);
  }

  /**
   * Issue GridFontNotLoaded message with related exception.
   *
   * @param logger The logger to use
   * @param gridRefDescription Grid ref description
   * @param charsetSummary Charset summary
   * @param codepageSummary Codepage summary
   * @param e Related exception (may be null)
   */
  public static void issueGridFontNotLoaded(ISelverixLogger logger, String gridRefDescription, String charsetSummary, String codepageSummary, Throwable e)
  {
    if (testGridFontNotLoaded(logger))
    {
      GridFontNotLoadedMessage msg = new GridFontNotLoadedMessage(gridRefDescription, charsetSummary, codepageSummary);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format GridFontNotLoaded message text without logging.
   *
   * @param gridRefDescription Grid ref description
   * @param charsetSummary Charset summary
   * @param codepageSummary Codepage summary
   * @return Formatted message text
   */
  public static String formatGridFontNotLoaded(String gridRefDescription, String charsetSummary, String codepageSummary)
  {
    return GridFontNotLoadedMessage.format(gridRefDescription, charsetSummary, codepageSummary);
  }

  /**
   * Test if PageHeaderNotFound message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testPageHeaderNotFound(ISelverixLogger logger)
  {
    // Gated at error level, one of only two messages here at that level.
    return logger.isErrorEnabled("PageHeaderNotFound(AfpParser)");
  }

  /**
   * Issue PageHeaderNotFound message.
   *
   * @param logger The logger to use
   * @param recordNumber Record number
   * @param filePageNumber Record number
   */
  public static void issuePageHeaderNotFound(ISelverixLogger logger, int recordNumber, int filePageNumber)
  {
    issuePageHeaderNotFound(logger, recordNumber, filePageNumber, null);
  }

  /**
   * Issue PageHeaderNotFound message with related exception.
   *
   * @param logger The logger to use
   * @param recordNumber Record number
   * @param filePageNumber Record number
   * @param e Related exception (may be null)
   */
  public static void issuePageHeaderNotFound(ISelverixLogger logger, int recordNumber, int filePageNumber, Throwable e)
  {
    if (testPageHeaderNotFound(logger))
    {
      PageHeaderNotFoundMessage msg = new PageHeaderNotFoundMessage(recordNumber, filePageNumber);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format PageHeaderNotFound message text without logging.
   *
   * @param recordNumber Record number
   * @param filePageNumber Record number
   * @return Formatted message text
   */
  public static String formatPageHeaderNotFound(int recordNumber, int filePageNumber)
  {
    return PageHeaderNotFoundMessage.format(recordNumber, filePageNumber);
  }

  /**
   * Test if UnexpectedModcaRecord message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testUnexpectedModcaRecord(ISelverixLogger logger)
  {
    // Gated at warning level. The record type and length are passed as raw ints.
    return logger.isWarningEnabled("UnexpectedModcaRecord(AfpParser)");
  }

  /**
   * Issue UnexpectedModcaRecord message.
   *
   * @param logger The logger to use
   * @param sfidDescription Sfid description
   * @param recordNumber Record type
   * @param filePageNumber File page number
   */
  public static void issueUnexpectedModcaRecord(ISelverixLogger logger, String sfidDescription, int recordNumber, int filePageNumber)
  {
    issueUnexpectedModcaRecord(logger, sfidDescription, recordNumber, filePageNumber, null);
  }

  /**
   * Issue UnexpectedModcaRecord message with related exception.
   *
   * @param logger The logger to use
   * @param sfidDescription Sfid description
   * @param recordNumber Record type
   * @param filePageNumber File page number
   * @param e Related exception (may be null)
   */
  public static void issueUnexpectedModcaRecord(ISelverixLogger logger, String sfidDescription, int recordNumber, int filePageNumber, Throwable e)
  {
    if (testUnexpectedModcaRecord(logger))
    {
      UnexpectedModcaRecordMessage msg = new UnexpectedModcaRecordMessage(sfidDescription, recordNumber, filePageNumber);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnexpectedModcaRecord message text without logging.
   *
   * @param sfidDescription Sfid description
   * @param recordNumber Record type
   * @param filePageNumber File page number
   * @return Formatted message text
   */
  public static String formatUnexpectedModcaRecord(String sfidDescription, int recordNumber, int filePageNumber)
  {
    return UnexpectedModcaRecordMessage.format(sfidDescription, recordNumber, filePageNumber);
  }

  /**
   * Test if UnexpectedMultipleResourceVersions message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testUnexpectedMultipleResourceVersions(ISelverixLogger logger)
  {
    // Gated at error level. The message takes no arguments, so its text is fixed.
    return logger.isErrorEnabled("UnexpectedMultipleResourceVersions(AfpParser)");
  }

  /**
   * Issue UnexpectedMultipleResourceVersions message.
   *
   * @param logger The logger to use
   */
  public static void issueUnexpectedMultipleResourceVersions(ISelverixLogger logger)
  {
    // Takes no exception argument, so it does not delegate to the overload below.
    if (testUnexpectedMultipleResourceVersions(logger))
    {
      // This overload builds the message with no related exception. It is kept apart from the
      // overload below, which has no null check.
      logger.log(new UnexpectedMultipleResourceVersionsMessage());
    }
  }

  /**
   * Issue UnexpectedMultipleResourceVersions message with related exception.
   *
   * @param logger The logger to use
   * @param e Related exception
   */
  public static void issueUnexpectedMultipleResourceVersions(ISelverixLogger logger, Throwable e)
  {
    if (testUnexpectedMultipleResourceVersions(logger))
    {
      UnexpectedMultipleResourceVersionsMessage msg = new UnexpectedMultipleResourceVersionsMessage();
      // Unlike the other issue methods, this one attaches e without checking for null. Callers
      // with no exception should use the one-argument overload above.
      msg.setRelatedException(e);
      logger.log(msg);
    }
  }

  /**
   * Format UnexpectedMultipleResourceVersions message text without logging.
   *
   * @return Formatted message text
   */
  public static String formatUnexpectedMultipleResourceVersions()
  {
    // Has no arguments because the message carries no variable text.
    return UnexpectedMultipleResourceVersionsMessage.format();
  }

  /**
   * Test if BadCommentEncodingOptionsTranslationTableName message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testBadCommentEncodingOptionsTranslationTableName(ISelverixLogger logger)
  {
    // Gated at warning level. The comment and TLE variants use separate keys, so each can be
    // enabled alone.
    return logger.isWarningEnabled("BadCommentEncodingOptionsTranslationTableName(AfpParser)");
  }

  /**
   * Issue BadCommentEncodingOptionsTranslationTableName message.
   *
   * @param logger The logger to use
   * @param translationTableName Translation table name
   */
  public static void issueBadCommentEncodingOptionsTranslationTableName(ISelverixLogger logger, String translationTableName)
  {
    issueBadCommentEncodingOptionsTranslationTableName(logger, translationTableName, null);
  }

  /**
   * Issue BadCommentEncodingOptionsTranslationTableName message with related exception.
   *
   * @param logger The logger to use
   * @param translationTableName Translation table name
   * @param e Related exception (may be null)
   */
  public static void issueBadCommentEncodingOptionsTranslationTableName(ISelverixLogger logger, String translationTableName, Throwable e)
  {
    if (testBadCommentEncodingOptionsTranslationTableName(logger))
    {
      BadCommentEncodingOptionsTranslationTableNameMessage msg = new BadCommentEncodingOptionsTranslationTableNameMessage(translationTableName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadCommentEncodingOptionsTranslationTableName message text without logging.
   *
   * @param translationTableName Translation table name
   * @return Formatted message text
   */
  public static String formatBadCommentEncodingOptionsTranslationTableName(String translationTableName)
  {
    return BadCommentEncodingOptionsTranslationTableNameMessage.format(translationTableName);
  }

  /**
   * Test if BadTleEncodingOptionsTranslationTableName message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testBadTleEncodingOptionsTranslationTableName(ISelverixLogger logger)
  {
    // Gated at warning level. It is independent of the comment variant above.
    return logger.isWarningEnabled("BadTleEncodingOptionsTranslationTableName(AfpParser)");
  }

  /**
   * Issue BadTleEncodingOptionsTranslationTableName message.
   *
   * @param logger The logger to use
   * @param translationTableName Translation table name
   */
  public static void issueBadTleEncodingOptionsTranslationTableName(ISelverixLogger logger, String translationTableName)
  {
    issueBadTleEncodingOptionsTranslationTableName(logger, translationTableName, null);
  }

  /**
   * Issue BadTleEncodingOptionsTranslationTableName message with related exception.
   *
   * @param logger The logger to use
   * @param translationTableName Translation table name
   * @param e Related exception (may be null)
   */
  public static void issueBadTleEncodingOptionsTranslationTableName(ISelverixLogger logger, String translationTableName, Throwable e)
  {
    if (testBadTleEncodingOptionsTranslationTableName(logger))
    {
      BadTleEncodingOptionsTranslationTableNameMessage msg = new BadTleEncodingOptionsTranslationTableNameMessage(translationTableName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadTleEncodingOptionsTranslationTableName message text without logging.
   *
   * @param translationTableName Translation table name
   * @return Formatted message text
   */
  public static String formatBadTleEncodingOptionsTranslationTableName(String translationTableName)
  {
    return BadTleEncodingOptionsTranslationTableNameMessage.format(translationTableName);
  }

  /**
   * Test if BadCommentEncodingOptionsIcuTableId message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testBadCommentEncodingOptionsIcuTableId(ISelverixLogger logger)
  {
    // Gated at warning level. The table id is passed as an int, unlike the table-name messages.
    return logger.isWarningEnabled("BadCommentEncodingOptionsIcuTableId(AfpParser)");
  }

  /**
   * Issue BadCommentEncodingOptionsIcuTableId message.
   *
   * @param logger The logger to use
   * @param icuTableId ICU table ID
   */
  public static void issueBadCommentEncodingOptionsIcuTableId(ISelverixLogger logger, int icuTableId)
  {
    issueBadCommentEncodingOptionsIcuTableId(logger, icuTableId, null);
  }

  /**
   * Issue BadCommentEncodingOptionsIcuTableId message with related exception.
   *
   * @param logger The logger to use
   * @param icuTableId ICU table ID
   * @param e Related exception (may be null)
   */
  public static void issueBadCommentEncodingOptionsIcuTableId(ISelverixLogger logger, int icuTableId, Throwable e)
  {
    if (testBadCommentEncodingOptionsIcuTableId(logger))
    {
      BadCommentEncodingOptionsIcuTableIdMessage msg = new BadCommentEncodingOptionsIcuTableIdMessage(icuTableId);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadCommentEncodingOptionsIcuTableId message text without logging.
   *
   * @param icuTableId ICU table ID
   * @return Formatted message text
   */
  public static String formatBadCommentEncodingOptionsIcuTableId(int icuTableId)
  {
    return BadCommentEncodingOptionsIcuTableIdMessage.format(icuTableId);
  }

  /**
   * Test if BadTleEncodingOptionsIcuTableId message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testBadTleEncodingOptionsIcuTableId(ISelverixLogger logger)
  {
    // Gated at warning level. It is independent of the comment variant above.
    return logger.isWarningEnabled("BadTleEncodingOptionsIcuTableId(AfpParser)");
  }

  /**
   * Issue BadTleEncodingOptionsIcuTableId message.
   *
   * @param logger The logger to use
   * @param icuTableId ICU table ID
   */
  public static void issueBadTleEncodingOptionsIcuTableId(ISelverixLogger logger, int icuTableId)
  {
    issueBadTleEncodingOptionsIcuTableId(logger, icuTableId, null);
  }

  /**
   * Issue BadTleEncodingOptionsIcuTableId message with related exception.
   *
   * @param logger The logger to use
   * @param icuTableId ICU table ID
   * @param e Related exception (may be null)
   */
  public static void issueBadTleEncodingOptionsIcuTableId(ISelverixLogger logger, int icuTableId, Throwable e)
  {
    if (testBadTleEncodingOptionsIcuTableId(logger))
    {
      BadTleEncodingOptionsIcuTableIdMessage msg = new BadTleEncodingOptionsIcuTableIdMessage(icuTableId);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadTleEncodingOptionsIcuTableId message text without logging.
   *
   * @param icuTableId ICU table ID
   * @return Formatted message text
   */
  public static String formatBadTleEncodingOptionsIcuTableId(int icuTableId)
  {
    return BadTleEncodingOptionsIcuTableIdMessage.format(icuTableId);
  }

  /**
   * Test if ChannelNotDefined message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testChannelNotDefined(ISelverixLogger logger)
  {
    // Gated at warning level. The channel id and record number are ints, while the ADF and
    // partition are passed as strings.
    return logger.isWarningEnabled("ChannelNotDefined(AfpParser)");
  }

  /**
   * Issue ChannelNotDefined message.
   *
   * @param logger The logger to use
   * @param channelCode Channel ID
   * @param pageNumber Record number
   * @param pageDefName Page def name
   * @param dataMapName Data map name
   */
  public static void issueChannelNotDefined(ISelverixLogger logger, int channelCode, int pageNumber, String pageDefName, String dataMapName)
  {
    issueChannelNotDefined(logger, channelCode, pageNumber, pageDefName, dataMapName, null);
  }

  /**
   * Issue ChannelNotDefined message with related exception.
   *
   * @param logger The logger to use
   * @param channelCode Channel ID
   * @param pageNumber Record number
   * @param pageDefName Page def name
   * @param dataMapName Data map name
   * @param e Related exception (may be null)
   */
  public static void issueChannelNotDefined(ISelverixLogger logger, int channelCode, int pageNumber, String pageDefName, String dataMapName, Throwable e)
  {
    if (testChannelNotDefined(logger))
    {
      ChannelNotDefinedMessage msg = new ChannelNotDefinedMessage(channelCode, pageNumber, pageDefName, dataMapName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ChannelNotDefined message text without logging.
   *
   * @param channelCode Channel ID
   * @param pageNumber Record number
   * @param pageDefName Page def name
   * @param dataMapName Data map name
   * @return Formatted message text
   */
  public static String formatChannelNotDefined(int channelCode, int pageNumber, String pageDefName, String dataMapName)
  {
    return ChannelNotDefinedMessage.format(channelCode, pageNumber, pageDefName, dataMapName);
  }

  /**
   * Test if BadObpOffsetValue message should be issued.
   * Call this before any expensive formatting operations.
   *
   * @param logger The logger to use
   * @return true if the message should be issued, false otherwise
   */
  public static boolean testBadObpOffsetValue(ISelverixLogger logger)
  {
    // Gated at warning level. The page index and expected offset are ints, and the offset type is
    // a string.
    return logger.isWarningEnabled("BadObpOffsetValue(AfpParser)");
  }

  /**
   * Issue BadObpOffsetValue message.
   *
   * @param logger The logger to use
   * @param ourRecordNumber Record number
   * @param ourFieldName Field name
   * @param ourActualValue Actual value
   */
  public static void issueBadObpOffsetValue(ISelverixLogger logger, int ourRecordNumber, String ourFieldName, int ourActualValue)
  {
    issueBadObpOffsetValue(logger, ourRecordNumber, ourFieldName, ourActualValue, null);
  }

  /**
   * Issue BadObpOffsetValue message with related exception.
   *
   * @param logger The logger to use
   * @param ourRecordNumber Record number
   * @param ourFieldName Field name
   * @param ourActualValue Actual value
   * @param e Related exception (may be null)
   */
  public static void issueBadObpOffsetValue(ISelverixLogger logger, int ourRecordNumber, String ourFieldName, int ourActualValue, Throwable e)
  {
    if (testBadObpOffsetValue(logger))
    {
      // As in every issue method, arguments go to the constructor in the same order as the
      // parameters. Reordering parameters here without changing the message class would swap
      // fields in the output.
      BadObpOffsetValueMessage msg = new BadObpOffsetValueMessage(ourRecordNumber, ourFieldName, ourActualValue);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadObpOffsetValue message text without logging.
   *
   * @param ourRecordNumber Record number
   * @param ourFieldName Field name
   * @param ourActualValue Actual value
   * @return Formatted message text
   */
  public static String formatBadObpOffsetValue(int ourRecordNumber, String ourFieldName, int ourActualValue)
  {
    return BadObpOffsetValueMessage.format(ourRecordNumber, ourFieldName, ourActualValue);
  }

}
