/*
 * Builds a warning-level log message for a Unicode value that has no byte equivalent on output,
 * with that value as its only argument, already in text form. The short form is cached after the
 * first call; the localized form is formatted again from the MetaGeneratorMessageResources text on
 * every call and stored in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.component.meta.generator.messages;

import com.selverix.d2e.transform.component.meta.generator.i18n.MetaGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class NoMatchForUnicodeMessage extends BaseMessage
{
  public static final String NAME = "NoMatchForUnicode";
  public static final String PART_OF = "MetaGenerator";
  public static final String ID = "NoMatchForUnicode(MetaGenerator)";

  public static final Severity SEVERITY = Severity.WARNING;

  /**
   * Kept as text rather than a number, so the caller decides how it is written, for example as hex
   * digits without a prefix.
   */
  private final String unicodeValue;

  public final String getUnicodeValue()
  {
    return unicodeValue;
  }

  private static String[] ARG_NAMES = { "unicodeValue" };

  /**
   * Only index 0 is valid; a null value becomes "null", and any other index throws
   * IndexOutOfBoundsException.
   */
  public final String formatArg(int index)
  {
    String result = null;

    switch (index)
    {
    case 0:
      result = String.valueOf(unicodeValue);
      break;
    default:
      throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    return result;
  }

  public NoMatchForUnicodeMessage(String unicodeValue)
  {
    this.unicodeValue = unicodeValue;
  }

  public final int getArgCount()
  {
    return ARG_NAMES.length;
  }

  public final String getId()
  {
    return ID;
  }

  public final Severity getSeverity()
  {
    return SEVERITY;
  }

  /**
   * Asks for warning-level enabling, matching SEVERITY.
   */
  public final boolean isEnabledFor(ISelverixLogger logger)
  {
    return logger.isWarningEnabled(ID);
  }

  public final String getName()
  {
    return NAME;
  }

  public final String getPartOf()
  {
    return PART_OF;
  }

  /**
   * Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException from the array
   * access.
   */
  public final String getArgName(int index)
  {
    return ARG_NAMES[index];
  }

  private String cachedShortMessage = null;

  /**
   * Cached because unicodeValue is final; "20AC" gives "NoMatchForUnicode(MetaGenerator),
   * unicodeValue=20AC".
   */
  public final String formatShortMessage()
  {
    if (cachedShortMessage == null)
    {
      cachedShortMessage = ID + ", unicodeValue=" + String.valueOf(unicodeValue);
    }

    return cachedShortMessage;
  }

  public final String formatLocalizedMessage()
  {
    super.m_localizedMessage = format(unicodeValue);
    return super.m_localizedMessage;
  }

  /**
   * The text already writes 0x before {0}, so passing "20AC" gives "Could not output a byte
   * equivalent to unicode 0x20AC. ...".
   */
  public static String format(
    String unicodeValue)
  {
    return MessageFormat.format(MetaGeneratorMessageResources.getNoMatchForUnicodeText(), unicodeValue);
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return MetaGeneratorMessageResources.getNoMatchForUnicodeHelp();
  }
}
