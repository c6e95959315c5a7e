/*
 * Describes the TIFF parser's invalid-DPI warning as a framework message that takes no arguments.
 * Its identity and severity are constants. The short form is the id, while the localized text and
 * help are fetched through TiffParserMessageResources on each call.
 */
package com.selverix.d2e.transform.component.tif.parser.messages;

import com.selverix.d2e.transform.component.tif.parser.i18n.TiffParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class InvalidDpiMessage extends BaseMessage
{
  public static final String name = "InvalidDpi";
  public static final String partOf = "TiffParser";
  public static final String id = "InvalidDpi(TiffParser)";
  public static final Severity
      severity =
      Severity.WARNING;

  /**
   * Empty, so getArgCount is 0 and getArgName fails for any index, as formatArg does.
   */
  private static String[] argNames = new String[0];

  private String shortMessage = null;

  public final String formatArg(int number)
  {
    throw new IndexOutOfBoundsException(String.valueOf(number));
  }

  public final int getArgCount()
  {
    return argNames.length;
  }

  public final String getId()
  {
    return id;
  }

  public final Severity getSeverity()
  {
    return severity;
  }

  /**
   * Checks the logger's warning switch for this message's own id.
   */
  public final boolean isEnabledFor(ISelverixLogger logger)
  {
    return logger.isWarningEnabled(id);
  }

  public final String getName()
  {
    return name;
  }

  public final String getPartOf()
  {
    return partOf;
  }

  public final String getArgName(int number)
  {
    return argNames[number];
  }

  public final String formatShortMessage()
  {
    // Computed once on the first call and then reused.
    if (shortMessage == null)
    {
      shortMessage = id;
    }
    return shortMessage;
  }

  public final String formatLocalizedMessage()
  {
    // Fetched afresh on every call and stored in the base class field before it is returned.
    super.m_localizedMessage = format();
    return super.m_localizedMessage;
  }

  public static String format()
  {
    return TiffParserMessageResources.getMessageText();
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public final static String getHelp()
  {
    return TiffParserMessageResources.getMessageHelp();
  }
}
