/*
 * Carries one aborted-generator event holding only the generator's name, and renders it for
 * logging. The short form is the id plus generatorName=value, cached on first use. The localized
 * text and help are fetched from BaseGeneratorMessageResources on each request. Severity is ERROR,
 * and isEnabledFor asks the logger whether error output is on for this id.
 */
package com.selverix.d2e.transform.common.messages;

import com.selverix.d2e.transform.common.i18n.BaseGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The Generator has been aborted by some external agent such as an operator or
 * by an externally submitted command
 * 
 * <table border='1' cellpadding='3' cellspacing='0'>
 * <tr bgcolor='#FFFFFF'><td>Attribute</td><td></td></tr>
 * <tr bgcolor='#FFFFFF'><td>Severity</td><td>Error</td></tr>
 * <tr bgcolor='#FFFFFF'><td>Text</td><td>Generator {0} aborted</td></tr>
 * </table>
 * 
 */
public class GeneratorAbortedMessage extends BaseMessage
{
  public final static String typeName = "GeneratorAborted";
  public final static String partOf   = "BaseGenerator";
  public final static String id       = "GeneratorAborted(BaseGenerator)";
  public final static Severity severity = Severity.ERROR;

  private final String generatorName;

  /**
   * A single entry, so getArgCount reports 1 and the only valid index is 0.
   */
  private static String[] argNames =
    new String[]
    {
      "generatorName"
    };

  /**
   * Built once by formatShortMessage. The final name field keeps it from going stale.
   */
  private String shortMessage = null;

  public GeneratorAbortedMessage(
      String generatorName
    )
  {
    this.generatorName = generatorName;
  }

  // *-----------------------------------------*
  // | accessors                               |
  // *-----------------------------------------*

  public final String getGeneratorName()
  {
    return generatorName;
  }

  // *-----------------------------------------*
  // | BaseMessage                             |
  // *-----------------------------------------*

  public final String formatArg(int n)
  {
    String str = null;
    switch(n)
    {
      // A null name is rendered as "null" rather than throwing.
      case 0: str = String.valueOf(generatorName); break;
      // Any index other than 0 is rejected.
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
    // Any n other than 0 throws ArrayIndexOutOfBoundsException from the array access.
    return argNames[n];
  }

  public final String formatShortMessage()
  {
    if ( shortMessage == null )
    {
      // Example: "G1" gives "GeneratorAborted(BaseGenerator), generatorName=G1".
      shortMessage =
          new StringBuilder()
            .append(id)
            .append(", ")
            .append(argNames[0]).append('=').append( String.valueOf(generatorName) )
            .toString();
    }
    return shortMessage;
  }

  public final String formatLocalizedMessage()
  {
    // Rebuilt on each call and stored in the inherited field, so it uses the bundle current at
    // that time.
    m_localizedMessage = format(generatorName);
    return m_localizedMessage;
  }

  public static String format(
      String generatorName
    )
  {
    // Example: "G1" gives "Generator G1 aborted".
    return MessageFormat.format(BaseGeneratorMessageResources.getAbortedText(),new Object[]{ generatorName });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return BaseGeneratorMessageResources.getAbortedHelp();
  }

}
