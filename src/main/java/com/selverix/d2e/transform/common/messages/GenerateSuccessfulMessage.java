/*
 * Carries a generator's completion summary, made of its name, pages generated and documents
 * generated, and renders it for logging. The short form joins the id with name=value pairs and is
 * cached on first use. The localized text and help are fetched from BaseGeneratorMessageResources
 * on each request, so they track whatever bundle its wrapper returns. Severity is SUMMARY, and
 * isEnabledFor asks the logger whether summary output is on for this id.
 */
package com.selverix.d2e.transform.common.messages;

import com.selverix.d2e.transform.common.i18n.BaseGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The named generator has completed processing successfully and
 * generated the number of pages/documents indicated in the message.
 * Note that the number of pages generated may not equal the number
 * of pages parsed if code has removed or inserted extra pages.
 * 
 * <table border='1' cellpadding='3' cellspacing='0'>
 * <tr bgcolor='#FFFFFF'><td>Attribute</td><td></td></tr>
 * <tr bgcolor='#FFFFFF'><td>Severity</td><td>Summary</td></tr>
 * <tr bgcolor='#FFFFFF'><td>Text</td><td>Generator {0} Completed {1} Pages in {2} Documents Successfully</td></tr>
 * </table>
 * 
 */
public class GenerateSuccessfulMessage extends BaseMessage
{
  public final static String typeName = "GenerateSuccessful";
  public final static String partOf   = "BaseGenerator";
  public final static String id       = "GenerateSuccessful(BaseGenerator)";
  public final static Severity severity = Severity.SUMMARY;

  private final String generatorName;
  /**
   * Both counts are Strings, so they appear exactly as the caller formatted them.
   */
  private final String pageCount;
  private final String documentCount;

  /**
   * The order matches placeholders {0}, {1} and {2} and the formatArg cases; getArgCount reports
   * 3.
   */
  private static String[] argNames =
    new String[]
    {
      "generatorName",
      "pageCount",
      "documentCount"
    };

  /**
   * Built once by formatShortMessage. It stays valid because all three source fields are final.
   */
  private String shortMessage = null;

  public GenerateSuccessfulMessage(
      String generatorName,
      String pageCount,
      String documentCount
    )
  {
    this.generatorName = generatorName;
    this.pageCount = pageCount;
    this.documentCount = documentCount;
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

  public final String getDocumentCount()
  {
    return documentCount;
  }

  // *-----------------------------------------*
  // | BaseMessage                             |
  // *-----------------------------------------*

  public final String formatArg(int n)
  {
    String str = null;
    switch(n)
    {
      // String.valueOf renders a null field as "null" instead of throwing.
      case 0: str = String.valueOf(generatorName); break;
      case 1: str = String.valueOf(pageCount); break;
      case 2: str = String.valueOf(documentCount); break;
      // Any index outside 0 to 2 is rejected.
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
    return logger.isSummaryEnabled(id);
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
    // There is no explicit check; an n outside 0 to 2 throws ArrayIndexOutOfBoundsException.
    return argNames[n];
  }

  public final String formatShortMessage()
  {
    if ( shortMessage == null )
    {
      // Example: "G1", "12" and "3" give "GenerateSuccessful(BaseGenerator), generatorName=G1,
      // pageCount=12, documentCount=3".
      shortMessage =
          new StringBuilder()
            .append(id)
            .append(", ")
            .append(argNames[0]).append('=').append( String.valueOf(generatorName) )
            .append(", ")
            .append(argNames[1]).append('=').append( String.valueOf(pageCount) )
            .append(", ")
            .append(argNames[2]).append('=').append( String.valueOf(documentCount) )
            .toString();
    }
    return shortMessage;
  }

  public final String formatLocalizedMessage()
  {
    // Recomputed on every call and stored in the inherited field, so it uses the bundle current at
    // call time.
    m_localizedMessage = format(generatorName, pageCount, documentCount);
    return m_localizedMessage;
  }

  public static String format(
      String generatorName,
      String pageCount,
      String documentCount
    )
  {
    // Example: "G1", "12" and "3" give "Generator G1 Completed 12 Pages in 3 Documents
    // Successfully". The page and document counts keep their argument order here.
    return MessageFormat.format(BaseGeneratorMessageResources.getSuccessfulText(),new Object[]{ generatorName, pageCount, documentCount });
  }

  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return BaseGeneratorMessageResources.getSuccessfulHelp();
  }

}
