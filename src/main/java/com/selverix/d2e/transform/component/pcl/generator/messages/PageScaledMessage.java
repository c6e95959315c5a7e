/*
 * Wraps a page count and a scale rate as an info-level message. The two values are fixed at
 * construction and can be read by position through formatArg, as a cached "name=value" string, or
 * through a localized pattern in format. argNames, formatArg and format share the order pageCount
 * then scaleRate.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;

import java.text.MessageFormat;

public class PageScaledMessage extends com.selverix.framework.util.message.BaseMessage
{
  final private int pageCount;
  public final int getPageCount()
  {
    return pageCount;
  }
  
  final private int scaleRate;
  public final int getScaleRate()
  {
    return scaleRate;
  }
  
  /** message name */
  final public static String messageName = "PageScaled";
  
  /** component name */
  final public static String partOf = "PclGenerator";
  
  /** message id */
  final public static String id = "PageScaled(PclGenerator)";
  
  /** severity */
  final public static com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;
  
  /**
   * Gives getArgCount its result of 2 and getArgName its lookup, in formatArg order.
   */
  private static String[] argNames = new String[] { "pageCount", "scaleRate" };
  
  /** message constructor */
  public PageScaledMessage(int pageCount, int scaleRate)
  {
    super();

    
    this.pageCount = pageCount;
    this.scaleRate = scaleRate;
  }
  
  /**
   * Position 0 yields pageCount and 1 yields scaleRate as decimal text. Other positions throw
   * IndexOutOfBoundsException naming the index.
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
        s = String.valueOf( scaleRate );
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
    // Checks the info level for this id, matching the INFO severity.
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
    // A position other than 0 or 1 fails with ArrayIndexOutOfBoundsException.
    return argNames[p_argNumber];
  }
    
  /** cached readable short message */
  private String shortMessage = null;

  @Override
  final public String formatShortMessage()
  {
    // Cached after the first call because both fields are final. With pageCount 2 and scaleRate 90
    // the text is "PageScaled(PclGenerator), pageCount=2, scaleRate=90".
    if( shortMessage == null )
    {
      StringBuilder sb = new StringBuilder( id );
      sb.append(", ");
      sb.append("pageCount=");
      sb.append(String.valueOf(pageCount));
      sb.append(", ");
      sb.append("scaleRate=");
      sb.append(String.valueOf(scaleRate));
      shortMessage = sb.toString();
    }
    
    return shortMessage;
  }
  
  /** formats a localized message */
  @Override
  final public String formatLocalizedMessage()
  {
    // Recomputed on every call, with the result kept in the inherited m_localizedMessage.
    m_localizedMessage = format(pageCount,
                                scaleRate);
    return m_localizedMessage;
  }
  
  /** format a localized message using the specified arguments. */
  public static String format( final int pageCount, final int scaleRate )
  {
    // Both values are converted to Strings first, so MessageFormat inserts their digits with no
    // locale grouping; {0} is pageCount and {1} is scaleRate.
    return MessageFormat.format( PclGeneratorMessageResources.getPageScaledPattern(),
                                 String.valueOf( pageCount ),
                                 String.valueOf( scaleRate ) );
  }
  
  final public String getLocalizedHelp()
  {
    return getHelp();
  }
  
  /** returns a localized help description */
  public final static String getHelp()
  {
    return PclGeneratorMessageResources.getPageScaledHelp();
  }
}
