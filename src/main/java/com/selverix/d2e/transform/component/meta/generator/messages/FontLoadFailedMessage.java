/*
 * Builds a warning-level log message for a font that failed to load while the default font is
 * tried instead. It carries the failed and the default font names as arguments 0 and 1. The short
 * form is cached after the first call; the localized form is formatted again from the
 * MetaGeneratorMessageResources text on every call and stored in the inherited m_localizedMessage
 * field.
 */
package com.selverix.d2e.transform.component.meta.generator.messages;

import com.selverix.d2e.transform.component.meta.generator.i18n.MetaGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class FontLoadFailedMessage extends BaseMessage
{
  public static final String NAME = "FontLoadFailed";
  public static final String PART_OF = "MetaGenerator";
  public static final String ID = "FontLoadFailed(MetaGenerator)";

  public static final Severity SEVERITY = Severity.WARNING;

  private final String fontName;

  public final String getFontName()
  {
    return fontName;
  }

  private final String defaultFontName;

  public final String getDefaultFontName()
  {
    return defaultFontName;
  }

  private static String[] ARG_NAMES = { "fontName", "defaultFontName" };

  /**
   * Index 0 is the failed font and index 1 the default font; null names come out as "null", and
   * any other index throws IndexOutOfBoundsException.
   */
  public final String formatArg(int index)
  {
    String result = null;

    switch (index)
    {
    case 0:
      result = String.valueOf(fontName);
      break;
    case 1:
      result = String.valueOf(defaultFontName);
      break;
    default:
      throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    return result;
  }

  public FontLoadFailedMessage(String fontName, String defaultFontName)
  {
    this.fontName = fontName;
    this.defaultFontName = defaultFontName;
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
   * Valid indices are 0 and 1 only; others throw ArrayIndexOutOfBoundsException from the array
   * access.
   */
  public final String getArgName(int index)
  {
    return ARG_NAMES[index];
  }

  private String cachedShortMessage = null;

  /**
   * Both names are final, so the first result stays valid; for "Foo" and "Arial" it is
   * "FontLoadFailed(MetaGenerator), fontName=Foo, defaultFontName=Arial".
   */
  public final String formatShortMessage()
  {
    if (cachedShortMessage == null)
    {
      cachedShortMessage = ID + ", fontName=" + String.valueOf(fontName) + ", defaultFontName=" + String.valueOf(defaultFontName);
    }

    return cachedShortMessage;
  }

  public final String formatLocalizedMessage()
  {
    super.m_localizedMessage = format(fontName, defaultFontName);
    return super.m_localizedMessage;
  }

  /**
   * Argument order must match the placeholders: fontName fills {0} and defaultFontName fills {1},
   * so "Foo", "Arial" gives "Could not load font Foo, attempting to use default font Arial. ...".
   */
  public static String format(
    String fontName,
    String defaultFontName)
  {
    return MessageFormat.format(MetaGeneratorMessageResources.getFontLoadFailedText(), fontName, defaultFontName);
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return MetaGeneratorMessageResources.getFontLoadFailedHelp();
  }
}
