/*
 * Builds an error-level log message for a default font that could not be loaded, with the font
 * name as its only argument. The short form is built once and cached. The localized form is
 * formatted on every call from the text in MetaGeneratorMessageResources and stored in the
 * inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.component.meta.generator.messages;

import com.selverix.d2e.transform.component.meta.generator.i18n.MetaGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class DefaultFontLoadFailedMessage extends BaseMessage
{
  public static final String NAME = "DefaultFontLoadFailed";
  public static final String PART_OF = "MetaGenerator";
  public static final String ID = "DefaultFontLoadFailed(MetaGenerator)";

  public static final Severity SEVERITY = Severity.ERROR;

  private final String fontName;

  public final String getFontName()
  {
    return fontName;
  }

  private static String[] ARG_NAMES = { "fontName" };

  /**
   * Only index 0 is valid; a null font name is given as the text "null" by String.valueOf. Any
   * other index throws IndexOutOfBoundsException.
   */
  public final String formatArg(int index)
  {
    String result = null;

    switch (index)
    {
    case 0:
      result = String.valueOf(fontName);
      break;
    default:
      throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    return result;
  }

  public DefaultFontLoadFailedMessage(String fontName)
  {
    this.fontName = fontName;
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
   * Asks for error-level enabling, matching SEVERITY.
   */
  public final boolean isEnabledFor(ISelverixLogger logger)
  {
    return logger.isErrorEnabled(ID);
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
   * Reads ARG_NAMES directly, so an index other than 0 throws ArrayIndexOutOfBoundsException.
   */
  public final String getArgName(int index)
  {
    return ARG_NAMES[index];
  }

  private String cachedShortMessage = null;

  /**
   * Safe to cache because fontName is final; for "Arial" this gives
   * "DefaultFontLoadFailed(MetaGenerator), fontName=Arial".
   */
  public final String formatShortMessage()
  {
    if (cachedShortMessage == null)
    {
      cachedShortMessage = ID + ", fontName=" + String.valueOf(fontName);
    }

    return cachedShortMessage;
  }

  /**
   * Formats again on each call, so a changed bundle text shows up, and the result overwrites the
   * inherited field.
   */
  public final String formatLocalizedMessage()
  {
    super.m_localizedMessage = format(fontName);
    return super.m_localizedMessage;
  }

  /**
   * Puts the font name into {0} of the bundle text, so "Arial" gives "Could not load default font
   * Arial. Please verify ...".
   */
  public static String format(
    String fontName)
  {
    return MessageFormat.format(MetaGeneratorMessageResources.getDefaultFontLoadFailedText(), fontName);
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return MetaGeneratorMessageResources.getDefaultFontLoadFailedHelp();
  }
}
