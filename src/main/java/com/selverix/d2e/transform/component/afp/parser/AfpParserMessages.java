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
   * @param source Source of the reference
   * @param volume Volume of the overlay
   * @param path Path within volume
   * @param detail Additional detail
   */
  public static void issueResOverlayUsage(ISelverixLogger logger, String overlayName, String source, String volume, String path, String detail)
  {
    // Passes null for the exception so that both overloads share one guarded code path. Changes to
    // gating or construction then only need to be made in the longer overload.
    issueResOverlayUsage(logger, overlayName, source, volume, path, detail, null);
  }

  /**
   * Issue ResOverlayUsage message with detail text and related exception.
   *
   * @param logger The logger to use
   * @param overlayName Name of the overlay
   * @param source Source of the reference
   * @param volume Volume of the overlay
   * @param path Path within volume
   * @param detail Additional detail
   * @param e Related exception (may be null)
   */
  public static void issueResOverlayUsage(ISelverixLogger logger, String overlayName, String source, String volume, String path, String detail, Throwable e)
  {
    // The test runs before the message object is built. When the message is disabled, nothing is
    // allocated and the arguments are never formatted.
    if (testResOverlayUsage(logger))
    {
      ResOverlayUsageMessage msg = new ResOverlayUsageMessage(overlayName, source, volume, path, detail);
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
   * @param source Source of the reference
   * @param volume Volume of the overlay
   * @param path Path within volume
   * @param detail Additional detail
   * @return Formatted message text
   */
  public static String formatResOverlayUsage(String overlayName, String source, String volume, String path, String detail)
  {
    // This method formats only. It ignores whether the message is enabled and does not log, so
    // callers can embed the text elsewhere, such as in an exception, even with logging switched
    // off.
    return ResOverlayUsageMessage.format(overlayName, source, volume, path, detail);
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
   * @param source Source of the reference
   * @param volume Volume of the pageseg
   * @param path Path within volume
   * @param detail Additional detail
   */
  public static void issueResPagesegUsage(ISelverixLogger logger, String pagesegName, String source, String volume, String path, String detail)
  {
    issueResPagesegUsage(logger, pagesegName, source, volume, path, detail, null);
  }

  /**
   * Issue ResPagesegUsage message with detail text and related exception.
   *
   * @param logger The logger to use
   * @param pagesegName Name of the pageseg
   * @param source Source of the reference
   * @param volume Volume of the pageseg
   * @param path Path within volume
   * @param detail Additional detail
   * @param e Related exception (may be null)
   */
  public static void issueResPagesegUsage(ISelverixLogger logger, String pagesegName, String source, String volume, String path, String detail, Throwable e)
  {
    if (testResPagesegUsage(logger))
    {
      ResPagesegUsageMessage msg = new ResPagesegUsageMessage(pagesegName, source, volume, path, detail);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResPagesegUsage message text without logging.
   *
   * @param pagesegName Name of the pageseg
   * @param source Source of the reference
   * @param volume Volume of the pageseg
   * @param path Path within volume
   * @param detail Additional detail
   * @return Formatted message text
   */
  public static String formatResPagesegUsage(String pagesegName, String source, String volume, String path, String detail)
  {
    return ResPagesegUsageMessage.format(pagesegName, source, volume, path, detail);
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
   * @param fontFqn Font FQN form
   * @param argV Architecture resource references
   * @param csidName CSID reference name
   * @param ctrlCode Control code reference
   */
  public static void issueResFontUsage(ISelverixLogger logger, String fontFqn, String argV, String csidName, String ctrlCode)
  {
    issueResFontUsage(logger, fontFqn, argV, csidName, ctrlCode, null);
  }

  /**
   * Issue ResFontUsage message with related exception.
   *
   * @param logger The logger to use
   * @param fontFqn Font FQN form
   * @param argV Architecture resource references
   * @param csidName CSID reference name
   * @param ctrlCode Control code reference
   * @param e Related exception (may be null)
   */
  public static void issueResFontUsage(ISelverixLogger logger, String fontFqn, String argV, String csidName, String ctrlCode, Throwable e)
  {
    if (testResFontUsage(logger))
    {
      ResFontUsageMessage msg = new ResFontUsageMessage(fontFqn, argV, csidName, ctrlCode);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResFontUsage message text without logging.
   *
   * @param fontFqn Font FQN form
   * @param argV Architecture resource references
   * @param csidName CSID reference name
   * @param ctrlCode Control code reference
   * @return Formatted message text
   */
  public static String formatResFontUsage(String fontFqn, String argV, String csidName, String ctrlCode)
  {
    return ResFontUsageMessage.format(fontFqn, argV, csidName, ctrlCode);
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
   * @param otfFqn OpenType font FQN form
   * @param lastPage Last page reference
   * @param fontDesc Font description
   * @param fontFamily Font family name
   * @param fontRef Font reference name
   */
  public static void issueResOpenTypeFontUsage(ISelverixLogger logger, 
                                                String otfFqn, 
                                                String lastPage, 
                                                String fontDesc, 
                                                String fontFamily, 
                                                String fontRef)
  {
    issueResOpenTypeFontUsage(logger, otfFqn, lastPage, fontDesc, fontFamily, fontRef, null);
  }

  /**
   * Issue ResOpenTypeFontUsage message with related exception.
   *
   * @param logger The logger to use
   * @param otfFqn OpenType font FQN form
   * @param lastPage Last page reference
   * @param fontDesc Font description
   * @param fontFamily Font family name
   * @param fontRef Font reference name
   * @param e Related exception (may be null)
   */
  public static void issueResOpenTypeFontUsage(ISelverixLogger logger, 
                                                String otfFqn, 
                                                String lastPage, 
                                                String fontDesc, 
                                                String fontFamily, 
                                                String fontRef,
                                                Throwable e)
  {
    if (testResOpenTypeFontUsage(logger))
    {
      ResOpenTypeFontUsageMessage msg = new ResOpenTypeFontUsageMessage(otfFqn, lastPage, fontDesc, fontFamily, fontRef);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResOpenTypeFontUsage message text without logging.
   *
   * @param otfFqn OpenType font FQN form
   * @param lastPage Last page reference
   * @param fontDesc Font description
   * @param fontFamily Font family name
   * @param fontRef Font reference name
   * @return Formatted message text
   */
  public static String formatResOpenTypeFontUsage(String otfFqn, 
                                                   String lastPage, 
                                                   String fontDesc, 
                                                   String fontFamily, 
                                                   String fontRef)
  {
    return ResOpenTypeFontUsageMessage.format(otfFqn, lastPage, fontDesc, fontFamily, fontRef);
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
   * @param codedfontFqns Codedfont FQN names
   */
  public static void issueResCodedfontUsage(ISelverixLogger logger, String codedfontFqns)
  {
    issueResCodedfontUsage(logger, codedfontFqns, null);
  }

  /**
   * Issue ResCodedfontUsage message with related exception.
   *
   * @param logger The logger to use
   * @param codedfontFqns Codedfont FQN names
   * @param e Related exception (may be null)
   */
  public static void issueResCodedfontUsage(ISelverixLogger logger, String codedfontFqns, Throwable e)
  {
    if (testResCodedfontUsage(logger))
    {
      ResCodedfontUsageMessage msg = new ResCodedfontUsageMessage(codedfontFqns);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResCodedfontUsage message text without logging.
   *
   * @param codedfontFqns Codedfont FQN names
   * @return Formatted message text
   */
  public static String formatResCodedfontUsage(String codedfontFqns)
  {
    return ResCodedfontUsageMessage.format(codedfontFqns);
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
   * @param charsetFqns Charset FQN names
   */
  public static void issueResCharsetUsage(ISelverixLogger logger, String charsetFqns)
  {
    issueResCharsetUsage(logger, charsetFqns, null);
  }

  /**
   * Issue ResCharsetUsage message with related exception.
   *
   * @param logger The logger to use
   * @param charsetFqns Charset FQN names
   * @param e Related exception (may be null)
   */
  public static void issueResCharsetUsage(ISelverixLogger logger, String charsetFqns, Throwable e)
  {
    if (testResCharsetUsage(logger))
    {
      ResCharsetUsageMessage msg = new ResCharsetUsageMessage(charsetFqns);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResCharsetUsage message text without logging.
   *
   * @param charsetFqns Charset FQN names
   * @return Formatted message text
   */
  public static String formatResCharsetUsage(String charsetFqns)
  {
    return ResCharsetUsageMessage.format(charsetFqns);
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
   * @param codepageFqns Codepage FQN names
   */
  public static void issueResCodepageUsage(ISelverixLogger logger, String codepageFqns)
  {
    issueResCodepageUsage(logger, codepageFqns, null);
  }

  /**
   * Issue ResCodepageUsage message with related exception.
   *
   * @param logger The logger to use
   * @param codepageFqns Codepage FQN names
   * @param e Related exception (may be null)
   */
  public static void issueResCodepageUsage(ISelverixLogger logger, String codepageFqns, Throwable e)
  {
    if (testResCodepageUsage(logger))
    {
      ResCodepageUsageMessage msg = new ResCodepageUsageMessage(codepageFqns);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResCodepageUsage message text without logging.
   *
   * @param codepageFqns Codepage FQN names
   * @return Formatted message text
   */
  public static String formatResCodepageUsage(String codepageFqns)
  {
    return ResCodepageUsageMessage.format(codepageFqns);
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
   * @param existingName Existing resource name
   * @param newName New resource name
   * @param resourceType Resource type description
   */
  public static void issueResgroupOverride(ISelverixLogger logger, String existingName, String newName, String resourceType)
  {
    issueResgroupOverride(logger, existingName, newName, resourceType, null);
  }

  /**
   * Issue ResgroupOverride message with related exception.
   *
   * @param logger The logger to use
   * @param existingName Existing resource name
   * @param newName New resource name
   * @param resourceType Resource type description
   * @param e Related exception (may be null)
   */
  public static void issueResgroupOverride(ISelverixLogger logger, String existingName, String newName, String resourceType, Throwable e)
  {
    if (testResgroupOverride(logger))
    {
      ResgroupOverrideMessage msg = new ResgroupOverrideMessage(existingName, newName, resourceType);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ResgroupOverride message text without logging.
   *
   * @param existingName Existing resource name
   * @param newName New resource name
   * @param resourceType Resource type description
   * @return Formatted message text
   */
  public static String formatResgroupOverride(String existingName, String newName, String resourceType)
  {
    return ResgroupOverrideMessage.format(existingName, newName, resourceType);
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
   * @param resourceName Resource name
   * @param location Location of the reference
   * @param detail Additional detail
   */
  public static void issueNoDefaultFontDefined(ISelverixLogger logger, String resourceName, String location, String detail)
  {
    issueNoDefaultFontDefined(logger, resourceName, location, detail, null);
  }

  /**
   * Issue NoDefaultFontDefined message with related exception.
   *
   * @param logger The logger to use
   * @param resourceName Resource name
   * @param location Location of the reference
   * @param detail Additional detail
   * @param e Related exception (may be null)
   */
  public static void issueNoDefaultFontDefined(ISelverixLogger logger, String resourceName, String location, String detail, Throwable e)
  {
    if (testNoDefaultFontDefined(logger))
    {
      NoDefaultFontDefinedMessage msg = new NoDefaultFontDefinedMessage(resourceName, location, detail);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format NoDefaultFontDefined message text without logging.
   *
   * @param resourceName Resource name
   * @param location Location of the reference
   * @param detail Additional detail
   * @return Formatted message text
   */
  public static String formatNoDefaultFontDefined(String resourceName, String location, String detail)
  {
    return NoDefaultFontDefinedMessage.format(resourceName, location, detail);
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
   * @param reason Reason for override
   */
  public static void issueCharsetWidthOverride(ISelverixLogger logger, String charsetName, String reason)
  {
    issueCharsetWidthOverride(logger, charsetName, reason, null);
  }

  /**
   * Issue CharsetWidthOverride message with related exception.
   *
   * @param logger The logger to use
   * @param charsetName Character set name
   * @param reason Reason for override
   * @param e Related exception (may be null)
   */
  public static void issueCharsetWidthOverride(ISelverixLogger logger, String charsetName, String reason, Throwable e)
  {
    if (testCharsetWidthOverride(logger))
    {
      CharsetWidthOverrideMessage msg = new CharsetWidthOverrideMessage(charsetName, reason);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format CharsetWidthOverride message text without logging.
   *
   * @param charsetName Character set name
   * @param reason Reason for override
   * @return Formatted message text
   */
  public static String formatCharsetWidthOverride(String charsetName, String reason)
  {
    return CharsetWidthOverrideMessage.format(charsetName, reason);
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
   * @param charsetName Character set name
   * @param glyphCount Number of unmapped glyphs
   */
  public static void issueUnmappedGlyphs(ISelverixLogger logger, String charsetName, String glyphCount)
  {
    issueUnmappedGlyphs(logger, charsetName, glyphCount, null);
  }

  /**
   * Issue UnmappedGlyphs message with related exception.
   *
   * @param logger The logger to use
   * @param charsetName Character set name
   * @param glyphCount Number of unmapped glyphs
   * @param e Related exception (may be null)
   */
  public static void issueUnmappedGlyphs(ISelverixLogger logger, String charsetName, String glyphCount, Throwable e)
  {
    if (testUnmappedGlyphs(logger))
    {
      UnmappedGlyphsMessage msg = new UnmappedGlyphsMessage(charsetName, glyphCount);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnmappedGlyphs message text without logging.
   *
   * @param charsetName Character set name
   * @param glyphCount Number of unmapped glyphs
   * @return Formatted message text
   */
  public static String formatUnmappedGlyphs(String charsetName, String glyphCount)
  {
    return UnmappedGlyphsMessage.format(charsetName, glyphCount);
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
   * @param fontName Font name
   * @param charsetName Character set name
   * @param codepoint Invalid codepoint value
   */
  public static void issueInvalidCodepoint(ISelverixLogger logger, String fontName, String charsetName, int codepoint)
  {
    issueInvalidCodepoint(logger, fontName, charsetName, codepoint, null);
  }

  /**
   * Issue InvalidCodepoint message with related exception.
   *
   * @param logger The logger to use
   * @param fontName Font name
   * @param charsetName Character set name
   * @param codepoint Invalid codepoint value
   * @param e Related exception (may be null)
   */
  public static void issueInvalidCodepoint(ISelverixLogger logger, String fontName, String charsetName, int codepoint, Throwable e)
  {
    if (testInvalidCodepoint(logger))
    {
      InvalidCodepointMessage msg = new InvalidCodepointMessage(fontName, charsetName, codepoint);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format InvalidCodepoint message text without logging.
   *
   * @param fontName Font name
   * @param charsetName Character set name
   * @param codepoint Invalid codepoint value
   * @return Formatted message text
   */
  public static String formatInvalidCodepoint(String fontName, String charsetName, int codepoint)
  {
    return InvalidCodepointMessage.format(fontName, charsetName, codepoint);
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
   * @param featureName Feature name
   * @param objectType Object type where feature was found
   */
  public static void issueUnsupportedFeature(ISelverixLogger logger, String featureName, String objectType)
  {
    issueUnsupportedFeature(logger, featureName, objectType, null);
  }

  /**
   * Issue UnsupportedFeature message with related exception.
   *
   * @param logger The logger to use
   * @param featureName Feature name
   * @param objectType Object type where feature was found
   * @param e Related exception (may be null)
   */
  public static void issueUnsupportedFeature(ISelverixLogger logger, String featureName, String objectType, Throwable e)
  {
    if (testUnsupportedFeature(logger))
    {
      UnsupportedFeatureMessage msg = new UnsupportedFeatureMessage(featureName, objectType);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnsupportedFeature message text without logging.
   *
   * @param featureName Feature name
   * @param objectType Object type where feature was found
   * @return Formatted message text
   */
  public static String formatUnsupportedFeature(String featureName, String objectType)
  {
    return UnsupportedFeatureMessage.format(featureName, objectType);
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
   * @param resourceName Resource name
   * @param fieldName Structured field name
   * @param fqnNameType FQN name type found
   */
  public static void issueUnexpectedFqnNameType(ISelverixLogger logger, String resourceName, String fieldName, int fqnNameType)
  {
    issueUnexpectedFqnNameType(logger, resourceName, fieldName, fqnNameType, null);
  }

  /**
   * Issue UnexpectedFqnNameType message with related exception.
   *
   * @param logger The logger to use
   * @param resourceName Resource name
   * @param fieldName Structured field name
   * @param fqnNameType FQN name type found
   * @param e Related exception (may be null)
   */
  public static void issueUnexpectedFqnNameType(ISelverixLogger logger, String resourceName, String fieldName, int fqnNameType, Throwable e)
  {
    if (testUnexpectedFqnNameType(logger))
    {
      UnexpectedFqnNameTypeMessage msg = new UnexpectedFqnNameTypeMessage(resourceName, fieldName, fqnNameType);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnexpectedFqnNameType message text without logging.
   *
   * @param resourceName Resource name
   * @param fieldName Structured field name
   * @param fqnNameType FQN name type found
   * @return Formatted message text
   */
  public static String formatUnexpectedFqnNameType(String resourceName, String fieldName, int fqnNameType)
  {
    return UnexpectedFqnNameTypeMessage.format(resourceName, fieldName, fqnNameType);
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
   * @param errorCode BCOCA error code
   * @param errorDescription Error description
   */
  public static void issueBadBCOCA(ISelverixLogger logger, int errorCode, String errorDescription)
  {
    issueBadBCOCA(logger, errorCode, errorDescription, null);
  }

  /**
   * Issue BadBCOCA message with related exception.
   *
   * @param logger The logger to use
   * @param errorCode BCOCA error code
   * @param errorDescription Error description
   * @param e Related exception (may be null)
   */
  public static void issueBadBCOCA(ISelverixLogger logger, int errorCode, String errorDescription, Throwable e)
  {
    if (testBadBCOCA(logger))
    {
      BadBCOCAMessage msg = new BadBCOCAMessage(errorCode, errorDescription);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadBCOCA message text without logging.
   *
   * @param errorCode BCOCA error code
   * @param errorDescription Error description
   * @return Formatted message text
   */
  public static String formatBadBCOCA(int errorCode, String errorDescription)
  {
    return BadBCOCAMessage.format(errorCode, errorDescription);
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
   * @param fontName Font name
   * @param resourceName Resource name
   * @param detail Additional detail
   */
  public static void issueGridFontLoaded(ISelverixLogger logger, String fontName, String resourceName, String detail)
  {
    issueGridFontLoaded(logger, fontName, resourceName, detail, null);
  }

  /**
   * Issue GridFontLoaded message with related exception.
   *
   * @param logger The logger to use
   * @param fontName Font name
   * @param resourceName Resource name
   * @param detail Additional detail
   * @param e Related exception (may be null)
   */
  public static void issueGridFontLoaded(ISelverixLogger logger, String fontName, String resourceName, String detail, Throwable e)
  {
    if (testGridFontLoaded(logger))
    {
      GridFontLoadedMessage msg = new GridFontLoadedMessage(fontName, resourceName, detail);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format GridFontLoaded message text without logging.
   *
   * @param fontName Font name
   * @param resourceName Resource name
   * @param detail Additional detail
   * @return Formatted message text
   */
  public static String formatGridFontLoaded(String fontName, String resourceName, String detail)
  {
    return GridFontLoadedMessage.format(fontName, resourceName, detail);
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
   * @param fontName Font name
   * @param resourceName Resource name
   * @param detail Additional detail
   */
  public static void issueGridFontNotLoaded(ISelverixLogger logger, String fontName, String resourceName, String detail)
  {
    issueGridFontNotLoaded(logger, fontName, resourceName, detail, null);
  }

  /**
   * Issue GridFontNotLoaded message with related exception.
   *
   * @param logger The logger to use
   * @param fontName Font name
   * @param resourceName Resource name
   * @param detail Additional detail
   * @param e Related exception (may be null)
   */
  public static void issueGridFontNotLoaded(ISelverixLogger logger, String fontName, String resourceName, String detail, Throwable e)
  {
    if (testGridFontNotLoaded(logger))
    {
      GridFontNotLoadedMessage msg = new GridFontNotLoadedMessage(fontName, resourceName, detail);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format GridFontNotLoaded message text without logging.
   *
   * @param fontName Font name
   * @param resourceName Resource name
   * @param detail Additional detail
   * @return Formatted message text
   */
  public static String formatGridFontNotLoaded(String fontName, String resourceName, String detail)
  {
    return GridFontNotLoadedMessage.format(fontName, resourceName, detail);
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
   * @param pageIndex Page index
   * @param recordNumber Record number
   */
  public static void issuePageHeaderNotFound(ISelverixLogger logger, int pageIndex, int recordNumber)
  {
    issuePageHeaderNotFound(logger, pageIndex, recordNumber, null);
  }

  /**
   * Issue PageHeaderNotFound message with related exception.
   *
   * @param logger The logger to use
   * @param pageIndex Page index
   * @param recordNumber Record number
   * @param e Related exception (may be null)
   */
  public static void issuePageHeaderNotFound(ISelverixLogger logger, int pageIndex, int recordNumber, Throwable e)
  {
    if (testPageHeaderNotFound(logger))
    {
      PageHeaderNotFoundMessage msg = new PageHeaderNotFoundMessage(pageIndex, recordNumber);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format PageHeaderNotFound message text without logging.
   *
   * @param pageIndex Page index
   * @param recordNumber Record number
   * @return Formatted message text
   */
  public static String formatPageHeaderNotFound(int pageIndex, int recordNumber)
  {
    return PageHeaderNotFoundMessage.format(pageIndex, recordNumber);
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
   * @param sfidName Structured Field Introducer name
   * @param recordType Record type
   * @param recordLength Record length
   */
  public static void issueUnexpectedModcaRecord(ISelverixLogger logger, String sfidName, int recordType, int recordLength)
  {
    issueUnexpectedModcaRecord(logger, sfidName, recordType, recordLength, null);
  }

  /**
   * Issue UnexpectedModcaRecord message with related exception.
   *
   * @param logger The logger to use
   * @param sfidName Structured Field Introducer name
   * @param recordType Record type
   * @param recordLength Record length
   * @param e Related exception (may be null)
   */
  public static void issueUnexpectedModcaRecord(ISelverixLogger logger, String sfidName, int recordType, int recordLength, Throwable e)
  {
    if (testUnexpectedModcaRecord(logger))
    {
      UnexpectedModcaRecordMessage msg = new UnexpectedModcaRecordMessage(sfidName, recordType, recordLength);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format UnexpectedModcaRecord message text without logging.
   *
   * @param sfidName Structured Field Introducer name
   * @param recordType Record type
   * @param recordLength Record length
   * @return Formatted message text
   */
  public static String formatUnexpectedModcaRecord(String sfidName, int recordType, int recordLength)
  {
    return UnexpectedModcaRecordMessage.format(sfidName, recordType, recordLength);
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
   * @param tableName Translation table name
   */
  public static void issueBadCommentEncodingOptionsTranslationTableName(ISelverixLogger logger, String tableName)
  {
    issueBadCommentEncodingOptionsTranslationTableName(logger, tableName, null);
  }

  /**
   * Issue BadCommentEncodingOptionsTranslationTableName message with related exception.
   *
   * @param logger The logger to use
   * @param tableName Translation table name
   * @param e Related exception (may be null)
   */
  public static void issueBadCommentEncodingOptionsTranslationTableName(ISelverixLogger logger, String tableName, Throwable e)
  {
    if (testBadCommentEncodingOptionsTranslationTableName(logger))
    {
      BadCommentEncodingOptionsTranslationTableNameMessage msg = new BadCommentEncodingOptionsTranslationTableNameMessage(tableName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadCommentEncodingOptionsTranslationTableName message text without logging.
   *
   * @param tableName Translation table name
   * @return Formatted message text
   */
  public static String formatBadCommentEncodingOptionsTranslationTableName(String tableName)
  {
    return BadCommentEncodingOptionsTranslationTableNameMessage.format(tableName);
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
   * @param tableName Translation table name
   */
  public static void issueBadTleEncodingOptionsTranslationTableName(ISelverixLogger logger, String tableName)
  {
    issueBadTleEncodingOptionsTranslationTableName(logger, tableName, null);
  }

  /**
   * Issue BadTleEncodingOptionsTranslationTableName message with related exception.
   *
   * @param logger The logger to use
   * @param tableName Translation table name
   * @param e Related exception (may be null)
   */
  public static void issueBadTleEncodingOptionsTranslationTableName(ISelverixLogger logger, String tableName, Throwable e)
  {
    if (testBadTleEncodingOptionsTranslationTableName(logger))
    {
      BadTleEncodingOptionsTranslationTableNameMessage msg = new BadTleEncodingOptionsTranslationTableNameMessage(tableName);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadTleEncodingOptionsTranslationTableName message text without logging.
   *
   * @param tableName Translation table name
   * @return Formatted message text
   */
  public static String formatBadTleEncodingOptionsTranslationTableName(String tableName)
  {
    return BadTleEncodingOptionsTranslationTableNameMessage.format(tableName);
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
   * @param tableId ICU table ID
   */
  public static void issueBadCommentEncodingOptionsIcuTableId(ISelverixLogger logger, int tableId)
  {
    issueBadCommentEncodingOptionsIcuTableId(logger, tableId, null);
  }

  /**
   * Issue BadCommentEncodingOptionsIcuTableId message with related exception.
   *
   * @param logger The logger to use
   * @param tableId ICU table ID
   * @param e Related exception (may be null)
   */
  public static void issueBadCommentEncodingOptionsIcuTableId(ISelverixLogger logger, int tableId, Throwable e)
  {
    if (testBadCommentEncodingOptionsIcuTableId(logger))
    {
      BadCommentEncodingOptionsIcuTableIdMessage msg = new BadCommentEncodingOptionsIcuTableIdMessage(tableId);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadCommentEncodingOptionsIcuTableId message text without logging.
   *
   * @param tableId ICU table ID
   * @return Formatted message text
   */
  public static String formatBadCommentEncodingOptionsIcuTableId(int tableId)
  {
    return BadCommentEncodingOptionsIcuTableIdMessage.format(tableId);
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
   * @param tableId ICU table ID
   */
  public static void issueBadTleEncodingOptionsIcuTableId(ISelverixLogger logger, int tableId)
  {
    issueBadTleEncodingOptionsIcuTableId(logger, tableId, null);
  }

  /**
   * Issue BadTleEncodingOptionsIcuTableId message with related exception.
   *
   * @param logger The logger to use
   * @param tableId ICU table ID
   * @param e Related exception (may be null)
   */
  public static void issueBadTleEncodingOptionsIcuTableId(ISelverixLogger logger, int tableId, Throwable e)
  {
    if (testBadTleEncodingOptionsIcuTableId(logger))
    {
      BadTleEncodingOptionsIcuTableIdMessage msg = new BadTleEncodingOptionsIcuTableIdMessage(tableId);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadTleEncodingOptionsIcuTableId message text without logging.
   *
   * @param tableId ICU table ID
   * @return Formatted message text
   */
  public static String formatBadTleEncodingOptionsIcuTableId(int tableId)
  {
    return BadTleEncodingOptionsIcuTableIdMessage.format(tableId);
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
   * @param channelId Channel ID
   * @param recordNumber Record number
   * @param activeAdf Active ADF
   * @param partition Partition
   */
  public static void issueChannelNotDefined(ISelverixLogger logger, int channelId, int recordNumber, String activeAdf, String partition)
  {
    issueChannelNotDefined(logger, channelId, recordNumber, activeAdf, partition, null);
  }

  /**
   * Issue ChannelNotDefined message with related exception.
   *
   * @param logger The logger to use
   * @param channelId Channel ID
   * @param recordNumber Record number
   * @param activeAdf Active ADF
   * @param partition Partition
   * @param e Related exception (may be null)
   */
  public static void issueChannelNotDefined(ISelverixLogger logger, int channelId, int recordNumber, String activeAdf, String partition, Throwable e)
  {
    if (testChannelNotDefined(logger))
    {
      ChannelNotDefinedMessage msg = new ChannelNotDefinedMessage(channelId, recordNumber, activeAdf, partition);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format ChannelNotDefined message text without logging.
   *
   * @param channelId Channel ID
   * @param recordNumber Record number
   * @param activeAdf Active ADF
   * @param partition Partition
   * @return Formatted message text
   */
  public static String formatChannelNotDefined(int channelId, int recordNumber, String activeAdf, String partition)
  {
    return ChannelNotDefinedMessage.format(channelId, recordNumber, activeAdf, partition);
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
   * @param pageIndex Page index
   * @param offsetType Offset type
   * @param expectedOffset Expected offset
   */
  public static void issueBadObpOffsetValue(ISelverixLogger logger, int pageIndex, String offsetType, int expectedOffset)
  {
    issueBadObpOffsetValue(logger, pageIndex, offsetType, expectedOffset, null);
  }

  /**
   * Issue BadObpOffsetValue message with related exception.
   *
   * @param logger The logger to use
   * @param pageIndex Page index
   * @param offsetType Offset type
   * @param expectedOffset Expected offset
   * @param e Related exception (may be null)
   */
  public static void issueBadObpOffsetValue(ISelverixLogger logger, int pageIndex, String offsetType, int expectedOffset, Throwable e)
  {
    if (testBadObpOffsetValue(logger))
    {
      // As in every issue method, arguments go to the constructor in the same order as the
      // parameters. Reordering parameters here without changing the message class would swap
      // fields in the output.
      BadObpOffsetValueMessage msg = new BadObpOffsetValueMessage(pageIndex, offsetType, expectedOffset);
      if (null != e) { msg.setRelatedException(e); }
      logger.log(msg);
    }
  }

  /**
   * Format BadObpOffsetValue message text without logging.
   *
   * @param pageIndex Page index
   * @param offsetType Offset type
   * @param expectedOffset Expected offset
   * @return Formatted message text
   */
  public static String formatBadObpOffsetValue(int pageIndex, String offsetType, int expectedOffset)
  {
    return BadObpOffsetValueMessage.format(pageIndex, offsetType, expectedOffset);
  }

}
