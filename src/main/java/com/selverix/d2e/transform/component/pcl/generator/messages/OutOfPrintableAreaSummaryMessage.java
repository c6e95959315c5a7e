/*
 * Holds a page count plus first and last page numbers as a warning-level message. It renders them
 * by position, as a cached "name=value" string, or through a localized resource pattern. The order
 * pageCount, firstPage, lastPage is shared by argNames, the formatArg switch and the format
 * parameters, and must stay aligned. All values are fixed at construction.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;

import java.text.MessageFormat;

public class OutOfPrintableAreaSummaryMessage extends com.selverix.framework.util.message.BaseMessage
{
  final private int pageCount;
  public final int getPageCount()
  {
    return pageCount;
  }
  
  final private int firstPage;
  public final int getFirstPage()
  {
    return firstPage;
  }
  
  final private int lastPage;
  public final int getLastPage()
  {
    return lastPage;
  }
  
  /** message name */
  final public static String messageName = "OutOfPrintableAreaSummary";
  
  /** component name */
  final public static String partOf = "PclGenerator";
  
  /** message id */
  final public static String id = "OutOfPrintableAreaSummary(PclGenerator)";
  
  /** severity */
  final public static com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.WARNING;
  
  /**
   * getArgCount returns 3 from this array's length, and getArgName indexes it directly, so it must
   * list the same names in the same order as formatArg.
   */
  private static String[] argNames = new String[] { "pageCount", "firstPage", "lastPage" };
  
  /** message constructor */
  public OutOfPrintableAreaSummaryMessage(int pageCount, int firstPage, int lastPage)
  {
    super();

    
    this.pageCount = pageCount;
    this.firstPage = firstPage;
    this.lastPage = lastPage;
  }
  
  /**
   * Position 0 gives pageCount, 1 gives firstPage and 2 gives lastPage, each as decimal text. Any
   * other position throws IndexOutOfBoundsException carrying the index.
   */
  final public String formatArg( final int p_argumentNumber )
  {
    String s = null;
    switch(p_argumentNumber)
    {
      case 0:
        s = String.valueOf( pageCount );
        break;
      case 1:
        s = String.valueOf( firstPage );
        break;
      case 2:
        s = String.valueOf( lastPage );
        break;
      default:
        throw new IndexOutOfBoundsException(String.valueOf(p_argumentNumber));
    }
    
    return s;
  }
  
  final public int getArgCount()
  {
    return argNames.length;
  }
  
  @Override
  final public String getId()
  {
    return id;
  }
  
  @Override
  final public com.selverix.framework.util.message.Severity getSeverity()
  {
    return severity;
  }
  
  /** convenience method. if message is enabled for the specified logger. */
  @Override
  final public boolean isEnabledFor( final com.selverix.framework.util.message.ISelverixLogger p_logger )
  {
    // Checks the warning level for this id, in line with the WARNING severity. A null logger
    // throws NullPointerException.
    return p_logger.isWarningEnabled( id );
  }
  
  final public String getName()
  {
    return messageName;
  }
  
  final public String getPartOf()
  {
    return partOf;
  }
  
  final public String getArgName( final int p_argNumber )
  {
    // A position outside 0 to 2 fails with ArrayIndexOutOfBoundsException from the array access.
    return argNames[p_argNumber];
  }
    
  /** cached readable short message */
  private String shortMessage = null;

  @Override
  final public String formatShortMessage()
  {
    // Built once and reused because the fields never change. With pageCount 4, firstPage 2 and
    // lastPage 7 it reads "OutOfPrintableAreaSummary(PclGenerator), pageCount=4, firstPage=2,
    // lastPage=7".
    if( shortMessage == null )
    {
      StringBuilder sb = new StringBuilder( id );
      sb.append(", ");
      sb.append("pageCount=");
      sb.append(String.valueOf(pageCount));
      sb.append(", ");
      sb.append("firstPage=");
      sb.append(String.valueOf(firstPage));
      sb.append(", ");
      sb.append("lastPage=");
      sb.append(String.valueOf(lastPage));
      shortMessage = sb.toString();
    }
    
    return shortMessage;
  }
  
  /** formats a localized message */
  @Override
  final public String formatLocalizedMessage()
  {
    // Not cached: each call reformats and overwrites the inherited m_localizedMessage.
    m_localizedMessage = format(pageCount,
                                firstPage,
                                lastPage);
    return m_localizedMessage;
  }
  
  /** format a localized message using the specified arguments. */
  public static String format( final int pageCount, final int firstPage, final int lastPage )
  {
    // Passing Strings keeps MessageFormat from applying locale number formatting. {0}, {1} and {2}
    // receive the three values in argNames order.
    return MessageFormat.format( PclGeneratorMessageResources.getOutOfPrintableAreaSummaryPattern(),
                                 String.valueOf( pageCount ),
                                 String.valueOf( firstPage ),
                                 String.valueOf( lastPage ) );
  }
  
  final public String getLocalizedHelp()
  {
    return getHelp();
  }
  
  /** returns a localized help description */
  public final static String getHelp()
  {
    return PclGeneratorMessageResources.getOutOfPrintableAreaSummaryHelp();
  }
}
