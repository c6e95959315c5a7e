/*
 * Carries one generator error event, made of the generator's name and an error detail string, and
 * renders it for logging. The short form is built from the id and argument names and cached. The
 * localized text and help are fetched from BaseGeneratorMessageResources on each request, so they
 * follow whatever bundle its wrapper returns. Severity is ERROR, and isEnabledFor asks the logger
 * whether error output is on for this id.
 */
package com.selverix.d2e.transform.common.messages;

import com.selverix.d2e.transform.common.i18n.BaseGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The named Generator encountered an Error while processing. An error message
 * indicating where and what error occurred will also be included in this message.
 * 
 * <table border='1' cellpadding='3' cellspacing='0'>
 * <tr bgcolor='#FFFFFF'><td>Attribute</td><td></td></tr>
 * <tr bgcolor='#FFFFFF'><td>Severity</td><td>Error</td></tr>
 * <tr bgcolor='#FFFFFF'><td>Text</td><td>Generator {0} encountered an Error while processing.\nError Details: {1}</td></tr>
 * </table>
 * 
 */
public class GenerateExceptionMessage extends BaseMessage
{
  public final static String typeName = "GenerateException";
  public final static String partOf   = "BaseGenerator";
  public final static String id       = "GenerateException(BaseGenerator)";
  public final static Severity severity = Severity.ERROR;

  private final String generatorName;
  private final String details;

  /**
   * The order matches the {0} and {1} placeholders and the formatArg cases; getArgCount reports
   * its length, 2.
   */
  private static String[] argNames =
    new String[]
    {
      "generatorName",
      "details"
    };

  /**
   * Set on the first formatShortMessage call. It never goes stale because the fields it is built
   * from are final.
   */
  private String shortMessage = null;

  public GenerateExceptionMessage(
      String generatorName,
      String details
    )
  {
    this.generatorName = generatorName;
    this.details = details;
  }

  // *-----------------------------------------*
  // | accessors                               |
  // *-----------------------------------------*

  public final String getGeneratorName()
  {
    return generatorName;
  }

  public final String getDetails()
  {
    return details;
  }

  // *-----------------------------------------*
  // | BaseMessage                             |
  // *-----------------------------------------*

  public final String formatArg(int n)
  {
    String str = null;
    switch(n)
    {
      // String.valueOf turns a null argument into the text "null" instead of throwing.
      case 0: str = String.valueOf(generatorName); break;
      case 1: str = String.valueOf(details); break;
      // Any index other than 0 or 1 is rejected here.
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
    return logger.isErrorEnabled(id);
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
    // There is no explicit bounds check; an n outside 0 or 1 throws
    // ArrayIndexOutOfBoundsException.
    return argNames[n];
  }

  public final String formatShortMessage()
  {
    if ( shortMessage == null )
    {
      // Example: "G1" and "disk full" give "GenerateException(BaseGenerator), generatorName=G1,
      // details=disk full".
      shortMessage =
          new StringBuilder()
            .append(id)
            .append(", ")
            .append(argNames[0]).append('=').append( String.valueOf(generatorName) )
            .append(", ")
            .append(argNames[1]).append('=').append( String.valueOf(details) )
            .toString();
    }
    return shortMessage;
  }

  public final String formatLocalizedMessage()
  {
    // Recomputed on every call and stored in the inherited field, so the text always comes from
    // the bundle current at call time.
    m_localizedMessage = format(generatorName, details);
    return m_localizedMessage;
  }

  public static String format(
      String generatorName,
      String details
    )
  {
    // Example: "G1" and "disk full" give "Generator G1 encountered an Error while processing.", a
    // line break, and "Error Details: disk full". MessageFormat prints a null argument as "null".
    return MessageFormat.format(BaseGeneratorMessageResources.getExceptionText(),new Object[]{ generatorName, details });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return BaseGeneratorMessageResources.getExceptionHelp();
  }

}
