package com.selverix.d2e.transform.component.image.generator.messages;

import com.selverix.d2e.transform.component.image.generator.i18n.ImageGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error raised when the compression requested for an image file is not supported by the image
 * format being generated.
 */
public class UnsupportedCompressionMessage extends BaseMessage
{
  public static final String name = "UnsupportedCompression";
  public static final String partOf = "ImageGenerator";
  /**
   * The form "Name(PartOf)" is the key that isEnabledFor passes to the logger.
   */
  public static final String id = "UnsupportedCompression(ImageGenerator)";
  public static final Severity
      severity =
      Severity.ERROR;

  /** The image file being written. */
  private final String fileName;

  /**
   * The order here must match the cases in formatArg and the placeholders {0}.. of the
   * resource text.
   */
  private static String[] argNames = {"fileName"};

  /**
   * Null means not built yet. Two threads calling at once may both build it, and they build equal
   * text.
   */
  private String shortMessage = null;

  /**
   * A null fileName is kept and prints as "null" in both the short and the localized text.
   */
  public UnsupportedCompressionMessage(String fileName)
  {
    this.fileName = fileName;
  }

  /**
   * A null field renders as "null"; numbers are written without grouping.
   */
  public final String formatArg(int number)
  {
    String arg;
    switch (number)
    {
      case 0:
        arg = String.valueOf(fileName);
        break;
      default:
        // Only index 0 exists, matching the one entry in argNames.
        throw new IndexOutOfBoundsException(String.valueOf(number));
    }
    return arg;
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
   * Enablement is checked per message id at the level of the severity, so this message can be
   * switched off on its own.
   */
  public final boolean isEnabledFor(ISelverixLogger logger)
  {
    return logger.isErrorEnabled(id);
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
    // An index outside 0 to getArgCount() - 1 throws ArrayIndexOutOfBoundsException.
    return argNames[number];
  }

  /**
   * Built lazily on first call and cached; valid because all fields are final.
   */
  public final String formatShortMessage()
  {
    if (shortMessage == null)
    {
      StringBuilder sb = new StringBuilder(id);
      for (int i = 0; i < argNames.length; i++)
      {
        // For fileName "a.tif" this gives "UnsupportedCompression(ImageGenerator),
        // fileName=a.tif".
        sb.append(", ").append(argNames[i]).append('=').append(formatArg(i));
      }
      shortMessage = sb.toString();
    }
    return shortMessage;
  }

  /**
   * Stored in the base field before returning so the base class sees the same text; recomputed on
   * every call.
   */
  public final String formatLocalizedMessage()
  {
    super.m_localizedMessage = format(fileName);
    return super.m_localizedMessage;
  }

  public static String format(String fileName)
  {
    // Numbers are passed as strings so MessageFormat does not group their digits.
    return MessageFormat.format(ImageGeneratorMessageResources.getUnsupportedCompressionText(),
        (Object[]) new String[] { fileName });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public final static String getHelp()
  {
    return ImageGeneratorMessageResources.getUnsupportedCompressionHelp();
  }
}
