/*
 * Holds a page count, the begin and end of a scale range, and first and last page numbers as an
 * info-level message. The constructor stores the five values unchanged and without any range
 * check, so begin and end arrive exactly as the caller passes them. The values are read back by
 * position, as a cached "name=value" string, or through a localized pattern. argNames, the
 * formatArg switch and the format parameters share one order and must move together when an
 * argument is added or removed.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;

import java.text.MessageFormat;

public class PageScaledSummaryMessage extends com.selverix.framework.util.message.BaseMessage
{
  final private int pageCount;
  public final int getPageCount()
  {
    return pageCount;
  }
  
  final private int scaleRangeBegin;
  public final int getScaleRangeBegin()
  {
    return scaleRangeBegin;
  }
  
  final private int scaleRangeEnd;
  public final int getScaleRangeEnd()
  {
    return scaleRangeEnd;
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
  final public static String messageName = "PageScaledSummary";
  
  /** component name */
  final public static String partOf = "PclGenerator";
  
  /** message id */
  final public static String id = "PageScaledSummary(PclGenerator)";
  
  /** severity */
  final public static com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;
  
  /**
   * Five positions, so getArgCount returns 5 and getArgName accepts 0 to 4. This order is the one
   * formatArg and format follow.
   */
  private static String[] argNames = new String[] { "pageCount", "scaleRangeBegin", "scaleRangeEnd", "firstPage", "lastPage" };
  
  /** message constructor */
  public PageScaledSummaryMessage(int pageCount, int scaleRangeBegin, int scaleRangeEnd, int firstPage, int lastPage)
  {
    super();

    
    this.pageCount = pageCount;
    this.scaleRangeBegin = scaleRangeBegin;
    this.scaleRangeEnd = scaleRangeEnd;
    this.firstPage = firstPage;
    this.lastPage = lastPage;
  }
  
  /**
   * Returns decimal text by position: 0 pageCount, 1 scaleRangeBegin, 2 scaleRangeEnd, 3
   * firstPage, 4 lastPage. Any other position, including a negative one, throws
   * IndexOutOfBoundsException with the index as its message.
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
        s = String.valueOf( scaleRangeBegin );
        break;
      case 2:
        s = String.valueOf( scaleRangeEnd );
        break;
      case 3:
        s = String.valueOf( firstPage );
        break;
      case 4:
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
    // Checks the info level for this id, in line with the INFO severity. A null logger throws
    // NullPointerException.
    return p_logger.isInfoEnabled( id );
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
    // An index outside 0 to 4 fails with ArrayIndexOutOfBoundsException from the array access.
    return argNames[p_argNumber];
  }
    
  /** cached readable short message */
  private String shortMessage = null;

  @Override
  final public String formatShortMessage()
  {
    // Built once and returned unchanged later, which is sound because the fields are final. With
    // values 3, 80, 95, 2 and 6 it reads "PageScaledSummary(PclGenerator), pageCount=3,
    // scaleRangeBegin=80, scaleRangeEnd=95, firstPage=2, lastPage=6".
    if( shortMessage == null )
    {
      StringBuilder sb = new StringBuilder( id );
      sb.append(", ");
      sb.append("pageCount=");
      sb.append(String.valueOf(pageCount));
      sb.append(", ");
      sb.append("scaleRangeBegin=");
      sb.append(String.valueOf(scaleRangeBegin));
      sb.append(", ");
      sb.append("scaleRangeEnd=");
      sb.append(String.valueOf(scaleRangeEnd));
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
    // Not cached: each call reformats the five values and overwrites the inherited
    // m_localizedMessage.
    m_localizedMessage = format(pageCount,
                                scaleRangeBegin,
                                scaleRangeEnd,
                                firstPage,
                                lastPage);
    return m_localizedMessage;
  }
  
  /** format a localized message using the specified arguments. */
  public static String format( final int pageCount, final int scaleRangeBegin, final int scaleRangeEnd, final int firstPage, final int lastPage )
  {
    // Passing Strings keeps MessageFormat from grouping or localizing digits. {0} to {4} receive
    // pageCount, scaleRangeBegin, scaleRangeEnd, firstPage and lastPage in argNames order.
    return MessageFormat.format( PclGeneratorMessageResources.getPageScaledSummaryPattern(),
                                 String.valueOf( pageCount ),
                                 String.valueOf( scaleRangeBegin ),
                                 String.valueOf( scaleRangeEnd ),
                                 String.valueOf( firstPage ),
                                 String.valueOf( lastPage ) );
  }
  
  final public String getLocalizedHelp()
  {
    // Forwards to the static getHelp, so the help text does not vary with this instance's values.
    return getHelp();
  }
  
  /** returns a localized help description */
  public final static String getHelp()
  {
    return PclGeneratorMessageResources.getPageScaledSummaryHelp();
  }
}
