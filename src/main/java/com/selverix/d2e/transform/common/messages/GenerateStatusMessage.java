/*
 * Carries one progress report from a generator, made of its name and the pages processed so far,
 * and renders it for logging. The short form is built from the id and argument names and cached on
 * first use. The localized text and help are fetched from BaseGeneratorMessageResources on each
 * request. Severity is INFO, and isEnabledFor asks the logger whether info output is on for this
 * id.
 */
package com.selverix.d2e.transform.common.messages;

import com.selverix.d2e.transform.common.i18n.BaseGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This is an informational message that the generator can send
 * from time to time to report on its progress by indicating the
 * number of pages it has processed so far.
 * 
 * <table border='1' cellpadding='3' cellspacing='0'>
 * <tr bgcolor='#FFFFFF'><td>Attribute</td><td></td></tr>
 * <tr bgcolor='#FFFFFF'><td>Severity</td><td>Informational</td></tr>
 * <tr bgcolor='#FFFFFF'><td>Text</td><td>Generator {0} has processed {1} pages so far</td></tr>
 * </table>
 * 
 */
public class GenerateStatusMessage extends BaseMessage
{
  public final static String typeName = "GenerateStatus";
  public final static String partOf   = "BaseGenerator";
  public final static String id       = "GenerateStatus(BaseGenerator)";
  public final static Severity severity = Severity.INFO;

  private final String generatorName;
  /**
   * Held as a String, so the caller decides its formatting; it is shown exactly as passed.
   */
  private final String pageCount;

  /**
   * The order matches the {0} and {1} placeholders and the formatArg cases; getArgCount reports 2.
   */
  private static String[] argNames =
    new String[]
    {
      "generatorName",
      "pageCount"
    };

  /**
   * Set once by formatShortMessage. It stays valid because both source fields are final.
   */
  private String shortMessage = null;

  public GenerateStatusMessage(
      String generatorName,
      String pageCount
    )
  {
    this.generatorName = generatorName;
    this.pageCount = pageCount;
  }

  // *-----------------------------------------*
  // | accessors                               |
  // *-----------------------------------------*

  public final String getGeneratorName()
  {
    return generatorName;
  }

  public final String getPageCount()
  {
    return pageCount;
  }

  // *-----------------------------------------*
  // | BaseMessage                             |
  // *-----------------------------------------*

  public final String formatArg(int n)
  {
    String str = null;
    switch(n)
    {
      // A null value becomes the text "null" rather than causing an exception.
      case 0: str = String.valueOf(generatorName); break;
      case 1: str = String.valueOf(pageCount); break;
      // Any index other than 0 or 1 is rejected.
      default: throw new IndexOutOfBoundsException( String.valueOf(n));
    }
    return str;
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

  public final boolean isEnabledFor(ISelverixLogger logger)
  {
    return logger.isInfoEnabled(id);
  }

  public final String getName()
  {
    return typeName;
  }

  public final String getPartOf()
  {
    return partOf;
  }

  public final String getArgName(int n)
  {
    // An n outside 0 or 1 throws ArrayIndexOutOfBoundsException from the array access.
    return argNames[n];
  }

  public final String formatShortMessage()
  {
    if ( shortMessage == null )
    {
      // Example: "G1" and "250" give "GenerateStatus(BaseGenerator), generatorName=G1,
      // pageCount=250".
      shortMessage =
          new StringBuilder()
            .append(id)
            .append(", ")
            .append(argNames[0]).append('=').append( String.valueOf(generatorName) )
            .append(", ")
            .append(argNames[1]).append('=').append( String.valueOf(pageCount) )
            .toString();
    }
    return shortMessage;
  }

  public final String formatLocalizedMessage()
  {
    // Rebuilt on each call and stored in the inherited field, so it reflects the bundle current at
    // that time.
    m_localizedMessage = format(generatorName, pageCount);
    return m_localizedMessage;
  }

  public static String format(
      String generatorName,
      String pageCount
    )
  {
    // Example: "G1" and "250" give "Generator G1 has processed 250 pages so far".
    return MessageFormat.format(BaseGeneratorMessageResources.getStatusText(),new Object[]{ generatorName, pageCount });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return BaseGeneratorMessageResources.getStatusHelp();
  }

}
