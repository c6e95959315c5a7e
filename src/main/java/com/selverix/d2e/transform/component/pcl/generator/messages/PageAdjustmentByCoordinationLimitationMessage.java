/*
 * Wraps an x and a y offset as an info-level message. Like the other messages in this package, it
 * exposes them by position, as a cached "name=value" text, and through a localized pattern. The
 * pair order offsetX then offsetY is shared by argNames, formatArg and format, and the values are
 * fixed at construction.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;

import java.text.MessageFormat;

public class PageAdjustmentByCoordinationLimitationMessage extends com.selverix.framework.util.message.BaseMessage
{
  final private int offsetX;
  public final int getOffsetX()
  {
    return offsetX;
  }
  
  final private int offsetY;
  public final int getOffsetY()
  {
    return offsetY;
  }
  
  /** message name */
  final public static String messageName = "PageAdjustmentByCoordinationLimitation";
  
  /** component name */
  final public static String partOf = "PclGenerator";
  
  /** message id */
  final public static String id = "PageAdjustmentByCoordinationLimitation(PclGenerator)";
  
  /** severity */
  final public static com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;
  
  /**
   * Gives getArgCount its value of 2 and getArgName its lookup, so it must list the names in the
   * order formatArg uses.
   */
  private static String[] argNames = new String[] { "offsetX", "offsetY" };
  
  /** message constructor */
  public PageAdjustmentByCoordinationLimitationMessage(int offsetX, int offsetY)
  {
    super();

    
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }
  
  /**
   * Position 0 yields offsetX and 1 yields offsetY as decimal text, including a leading minus sign
   * for negative offsets. Any other position throws IndexOutOfBoundsException naming the index.
   */
  final public String formatArg( final int p_argumentNumber )
  {
    String s = null;
    switch(p_argumentNumber)
    {
      case 0:
        s = String.valueOf( offsetX );
        break;
      case 1:
        s = String.valueOf( offsetY );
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
    // Checks the info level rather than the warning level, matching this message's INFO severity.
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
    // Built on the first call only. With offsetX -12 and offsetY 30 the cached text is
    // "PageAdjustmentByCoordinationLimitation(PclGenerator), offsetX=-12, offsetY=30".
    if( shortMessage == null )
    {
      StringBuilder sb = new StringBuilder( id );
      sb.append(", ");
      sb.append("offsetX=");
      sb.append(String.valueOf(offsetX));
      sb.append(", ");
      sb.append("offsetY=");
      sb.append(String.valueOf(offsetY));
      shortMessage = sb.toString();
    }
    
    return shortMessage;
  }
  
  /** formats a localized message */
  @Override
  final public String formatLocalizedMessage()
  {
    // Reformats each time and stores the result in the inherited m_localizedMessage.
    m_localizedMessage = format(offsetX,
                                offsetY);
    return m_localizedMessage;
  }
  
  /** format a localized message using the specified arguments. */
  public static String format( final int offsetX, final int offsetY )
  {
    // The offsets are passed as Strings, so MessageFormat prints the digits as they are, with no
    // locale grouping or sign styling; {0} is offsetX and {1} is offsetY.
    return MessageFormat.format( PclGeneratorMessageResources.getPageAdjustmentByCoordinationLimitationPattern(),
                                 String.valueOf( offsetX ),
                                 String.valueOf( offsetY ) );
  }
  
  final public String getLocalizedHelp()
  {
    return getHelp();
  }
  
  /** returns a localized help description */
  public final static String getHelp()
  {
    return PclGeneratorMessageResources.getPageAdjustmentByCoordinationLimitationHelp();
  }
}
