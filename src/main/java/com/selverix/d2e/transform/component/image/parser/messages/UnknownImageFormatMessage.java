package com.selverix.d2e.transform.component.image.parser.messages;

import com.selverix.d2e.transform.component.image.parser.i18n.ImageParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error raised when the image parser meets data that is not an image format it supports, or data
 * left after the last image it could read. It names the place in the input.
 */
public class UnknownImageFormatMessage extends BaseMessage
{
  public static final String name = "UnknownImageFormat";
  public static final String partOf = "ImageParser";
  public static final String id = "UnknownImageFormat(ImageParser)";
  /**
   * Error level, so isEnabledFor must ask the logger about errors.
   */
  public static final Severity
      severity =
      Severity.ERROR;

  /** The page number in the input file. */
  private final int filePageNumber;
  /** The number of the document in the input. */
  private final int documentNumber;
  /** The page number in the document. */
  private final int documentPageNumber;
  /** Further text that locates the data (for example " document name x"), or empty. */
  private final String location;

  /**
   * The order here must match the cases in formatArg and the placeholders {0}.. of the
   * resource text.
   */
  private static String[] argNames = {"filePageNumber", "documentNumber", "documentPageNumber",
      "location"};

  /**
   * Null until the first formatShortMessage call. Several threads may build it at once, each
   * producing equal text.
   */
  private String shortMessage = null;

  /**
   * The numbers are taken as given; no range is checked.
   */
  public UnknownImageFormatMessage(int filePageNumber, int documentNumber, int documentPageNumber, String location)
  {
    this.filePageNumber = filePageNumber;
    this.documentNumber = documentNumber;
    this.documentPageNumber = documentPageNumber;
    this.location = location;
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
        arg = String.valueOf(filePageNumber);
        break;
      case 1:
        arg = String.valueOf(documentNumber);
        break;
      case 2:
        arg = String.valueOf(documentPageNumber);
        break;
      case 3:
        arg = String.valueOf(location);
        break;
      default:
        // Valid indexes are 0 to 3, one for each entry of argNames.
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
    // Checked at error level, in line with the ERROR severity, and keyed by this message's own id.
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
    // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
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
        // For (5, 2, 1, "") this gives "UnknownImageFormat(ImageParser), filePageNumber=5,
        // documentNumber=2, documentPageNumber=1, location=".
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
    super.m_localizedMessage = format(filePageNumber, documentNumber, documentPageNumber, location);
    return super.m_localizedMessage;
  }

  public static String format(int filePageNumber, int documentNumber, int documentPageNumber, String location)
  {
    // Numbers are passed as strings so MessageFormat does not group their digits.
    return MessageFormat.format(ImageParserMessageResources.getUnknownImageFormatText(),
        (Object[]) new String[] { String.valueOf(filePageNumber),
        String.valueOf(documentNumber), String.valueOf(documentPageNumber), location });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public final static String getHelp()
  {
    return ImageParserMessageResources.getUnknownImageFormatHelp();
  }
}
