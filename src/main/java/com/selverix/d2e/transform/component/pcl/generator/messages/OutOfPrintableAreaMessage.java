/*
 * Carries ten integer counts for one page as a warning-level message and renders them in three
 * ways. formatArg returns one value by position. formatShortMessage builds a fixed "name=value"
 * string and caches it after the first call. formatLocalizedMessage fills a resource pattern
 * through the static format method. The position of each value is shared by argNames, the switch
 * in formatArg and the parameter order of format, so all three must keep the same order. Every
 * field is final and set only in the constructor, which is what allows the short text to be
 * cached.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;

import java.text.MessageFormat;

public class OutOfPrintableAreaMessage extends com.selverix.framework.util.message.BaseMessage
{
  final private int pageNumber;
  public final int getPageNumber()
  {
    return pageNumber;
  }
  
  final private int elementCount;
  public final int getElementCount()
  {
    return elementCount;
  }
  
  final private int backgroundCount;
  public final int getBackgroundCount()
  {
    return backgroundCount;
  }
  
  final private int barcodesCount;
  public final int getBarcodesCount()
  {
    return barcodesCount;
  }
  
  final private int formsCount;
  public final int getFormsCount()
  {
    return formsCount;
  }
  
  final private int imagesCount;
  public final int getImagesCount()
  {
    return imagesCount;
  }
  
  final private int linesCount;
  public final int getLinesCount()
  {
    return linesCount;
  }
  
  final private int shadesCount;
  public final int getShadesCount()
  {
    return shadesCount;
  }
  
  final private int textCount;
  public final int getTextCount()
  {
    return textCount;
  }
  
  final private int vectorsCount;
  public final int getVectorsCount()
  {
    return vectorsCount;
  }
  
  /** message name */
  final public static String messageName = "OutOfPrintableArea";
  
  /** component name */
  final public static String partOf = "PclGenerator";
  
  /** message id */
  final public static String id = "OutOfPrintableArea(PclGenerator)";
  
  /** severity */
  final public static com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.WARNING;
  
  /**
   * Defines argument positions 0 to 9. getArgCount reports this array's length (10) and getArgName
   * indexes it directly. A new argument therefore needs an entry here, a case in formatArg and a
   * parameter in format, all at the same position.
   */
  private static String[] argNames = new String[] { "pageNumber", "elementCount", "backgroundCount", "barcodesCount", "formsCount", "imagesCount", "linesCount", "shadesCount", "textCount", "vectorsCount" };
  
  /** message constructor */
  public OutOfPrintableAreaMessage(int pageNumber, int elementCount, int backgroundCount, int barcodesCount, int formsCount, int imagesCount, int linesCount, int shadesCount, int textCount, int vectorsCount)
  {
    super();

    
    this.pageNumber = pageNumber;
    this.elementCount = elementCount;
    this.backgroundCount = backgroundCount;
    this.barcodesCount = barcodesCount;
    this.formsCount = formsCount;
    this.imagesCount = imagesCount;
    this.linesCount = linesCount;
    this.shadesCount = shadesCount;
    this.textCount = textCount;
    this.vectorsCount = vectorsCount;
  }
  
  /**
   * Maps a position to the decimal text of one field in argNames order: 0 gives pageNumber, 3
   * gives barcodesCount and 9 gives vectorsCount. Any position outside 0 to 9, including a
   * negative one, reaches the default branch and throws IndexOutOfBoundsException with the bad
   * index as its message.
   */
  final public String formatArg( final int p_argumentNumber )
  {
    String s = null;
    switch(p_argumentNumber)
    {
      case 0:
        s = String.valueOf( pageNumber );
        break;
      case 1:
        s = String.valueOf( elementCount );
        break;
      case 2:
        s = String.valueOf( backgroundCount );
        break;
      case 3:
        s = String.valueOf( barcodesCount );
        break;
      case 4:
        s = String.valueOf( formsCount );
        break;
      case 5:
        s = String.valueOf( imagesCount );
        break;
      case 6:
        s = String.valueOf( linesCount );
        break;
      case 7:
        s = String.valueOf( shadesCount );
        break;
      case 8:
        s = String.valueOf( textCount );
        break;
      case 9:
        s = String.valueOf( vectorsCount );
        break;
      default:
        throw new IndexOutOfBoundsException(String.valueOf(p_argumentNumber));
    }
    
    return s;
  }
  
  /**
   * The count comes from argNames, not from the switch. The two must stay the same size, or a
   * caller looping up to this count will hit the default branch of formatArg.
   */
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
    // Asks the logger whether the warning level is on for this message id, which matches the
    // WARNING severity above. A null logger raises NullPointerException here.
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
  
  /**
   * Unlike formatArg, a position outside 0 to 9 fails here with ArrayIndexOutOfBoundsException
   * from the array access itself. That exception is a subclass of IndexOutOfBoundsException, so
   * callers catching the broader type handle both methods.
   */
  final public String getArgName( final int p_argNumber )
  {
    return argNames[p_argNumber];
  }
    
  /** cached readable short message */
  private String shortMessage = null;

  @Override
  final public String formatShortMessage()
  {
    // Builds the id followed by each name=value pair, separated by ", ", only on the first call,
    // then returns the same String. Because every field is final, the cached text cannot go stale.
    // For page 2 with every count 1 the result begins "OutOfPrintableArea(PclGenerator),
    // pageNumber=2, elementCount=1, backgroundCount=1".
    if( shortMessage == null )
    {
      StringBuilder sb = new StringBuilder( id );
      sb.append(", ");
      sb.append("pageNumber=");
      sb.append(String.valueOf(pageNumber));
      sb.append(", ");
      sb.append("elementCount=");
      sb.append(String.valueOf(elementCount));
      sb.append(", ");
      sb.append("backgroundCount=");
      sb.append(String.valueOf(backgroundCount));
      sb.append(", ");
      sb.append("barcodesCount=");
      sb.append(String.valueOf(barcodesCount));
      sb.append(", ");
      sb.append("formsCount=");
      sb.append(String.valueOf(formsCount));
      sb.append(", ");
      sb.append("imagesCount=");
      sb.append(String.valueOf(imagesCount));
      sb.append(", ");
      sb.append("linesCount=");
      sb.append(String.valueOf(linesCount));
      sb.append(", ");
      sb.append("shadesCount=");
      sb.append(String.valueOf(shadesCount));
      sb.append(", ");
      sb.append("textCount=");
      sb.append(String.valueOf(textCount));
      sb.append(", ");
      sb.append("vectorsCount=");
      sb.append(String.valueOf(vectorsCount));
      shortMessage = sb.toString();
    }
    
    return shortMessage;
  }
  
  /** formats a localized message */
  @Override
  final public String formatLocalizedMessage()
  {
    // Reformats on every call instead of caching, and stores the result in the inherited
    // m_localizedMessage field before returning it.
    m_localizedMessage = format(pageNumber,
                                elementCount,
                                backgroundCount,
                                barcodesCount,
                                formsCount,
                                imagesCount,
                                linesCount,
                                shadesCount,
                                textCount,
                                vectorsCount);
    return m_localizedMessage;
  }
  
  /** format a localized message using the specified arguments. */
  public static String format( final int pageNumber, final int elementCount, final int backgroundCount, final int barcodesCount, final int formsCount, final int imagesCount, final int linesCount, final int shadesCount, final int textCount, final int vectorsCount )
  {
    // Each int is converted to a String first, so MessageFormat inserts plain digits with no
    // locale grouping; 1500 stays 1500 rather than 1,500. Placeholder {0} receives pageNumber and
    // {9} receives vectorsCount, in argNames order.
    return MessageFormat.format( PclGeneratorMessageResources.getOutOfPrintableAreaPattern(),
                                 String.valueOf( pageNumber ),
                                 String.valueOf( elementCount ),
                                 String.valueOf( backgroundCount ),
                                 String.valueOf( barcodesCount ),
                                 String.valueOf( formsCount ),
                                 String.valueOf( imagesCount ),
                                 String.valueOf( linesCount ),
                                 String.valueOf( shadesCount ),
                                 String.valueOf( textCount ),
                                 String.valueOf( vectorsCount ) );
  }
  
  final public String getLocalizedHelp()
  {
    // Forwards to the static getHelp, so the help text depends on no field of this instance.
    return getHelp();
  }
  
  /** returns a localized help description */
  public final static String getHelp()
  {
    return PclGeneratorMessageResources.getOutOfPrintableAreaHelp();
  }
}
