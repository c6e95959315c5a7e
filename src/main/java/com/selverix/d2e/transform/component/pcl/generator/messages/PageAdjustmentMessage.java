/*
 * Holds a page count, a horizontal shift, a vertical shift and an element count as an info-level
 * message. The values are set once in the constructor and read back by position through formatArg,
 * as a cached "name=value" string, or through a localized pattern in format. Positions 0 to 3
 * follow argNames, and formatArg and format must keep that same order.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;

import java.text.MessageFormat;

public class PageAdjustmentMessage extends com.selverix.framework.util.message.BaseMessage
{
  final private int pageCount;
  public final int getPageCount()
  {
    return pageCount;
  }
  
  final private int hShift;
  public final int getHShift()
  {
    return hShift;
  }
  
  final private int vShift;
  public final int getVShift()
  {
    return vShift;
  }
  
  final private int elementCount;
  public final int getElementCount()
  {
    return elementCount;
  }
  
  /** message name */
  final public static String messageName = "PageAdjustment";
  
  /** component name */
  final public static String partOf = "PclGenerator";
  
  /** message id */
  final public static String id = "PageAdjustment(PclGenerator)";
  
  /** severity */
  final public static com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;
  
  /**
   * Defines four positions, so getArgCount returns 4; getArgName reads this array directly.
   */
  private static String[] argNames = new String[] { "pageCount", "hShift", "vShift", "elementCount" };
  
  /** message constructor */
  public PageAdjustmentMessage(int pageCount, int hShift, int vShift, int elementCount)
  {
    super();

    
    this.pageCount = pageCount;
    this.hShift = hShift;
    this.vShift = vShift;
    this.elementCount = elementCount;
  }
  
  /**
   * Converts the field at the given position to decimal text: 1 gives hShift, 2 gives vShift and 3
   * gives elementCount. Positions below 0 or above 3 throw IndexOutOfBoundsException with the
   * index as the message.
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
        s = String.valueOf( hShift );
        break;
      case 2:
        s = String.valueOf( vShift );
        break;
      case 3:
        s = String.valueOf( elementCount );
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
    // Checks the info level for this id, which agrees with the INFO severity declared above.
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
    // An index outside 0 to 3 raises ArrayIndexOutOfBoundsException from the array access.
    return argNames[p_argNumber];
  }
    
  /** cached readable short message */
  private String shortMessage = null;

  @Override
  final public String formatShortMessage()
  {
    // Cached after the first build, which is sound because all four fields are final. For
    // pageCount 1, hShift 5, vShift -3 and elementCount 8 the text is
    // "PageAdjustment(PclGenerator), pageCount=1, hShift=5, vShift=-3, elementCount=8".
    if( shortMessage == null )
    {
      StringBuilder sb = new StringBuilder( id );
      sb.append(", ");
      sb.append("pageCount=");
      sb.append(String.valueOf(pageCount));
      sb.append(", ");
      sb.append("hShift=");
      sb.append(String.valueOf(hShift));
      sb.append(", ");
      sb.append("vShift=");
      sb.append(String.valueOf(vShift));
      sb.append(", ");
      sb.append("elementCount=");
      sb.append(String.valueOf(elementCount));
      shortMessage = sb.toString();
    }
    
    return shortMessage;
  }
  
  /** formats a localized message */
  @Override
  final public String formatLocalizedMessage()
  {
    // Always recomputes and stores the result in the inherited m_localizedMessage, unlike the
    // short text.
    m_localizedMessage = format(pageCount,
                                hShift,
                                vShift,
                                elementCount);
    return m_localizedMessage;
  }
  
  /** format a localized message using the specified arguments. */
  public static String format( final int pageCount, final int hShift, final int vShift, final int elementCount )
  {
    // Each value becomes a String before formatting, so MessageFormat inserts raw digits without
    // locale grouping; {0} to {3} receive pageCount, hShift, vShift and elementCount.
    return MessageFormat.format( PclGeneratorMessageResources.getPageAdjustmentPattern(),
                                 String.valueOf( pageCount ),
                                 String.valueOf( hShift ),
                                 String.valueOf( vShift ),
                                 String.valueOf( elementCount ) );
  }
  
  final public String getLocalizedHelp()
  {
    return getHelp();
  }
  
  /** returns a localized help description */
  public final static String getHelp()
  {
    return PclGeneratorMessageResources.getPageAdjustmentHelp();
  }
}
