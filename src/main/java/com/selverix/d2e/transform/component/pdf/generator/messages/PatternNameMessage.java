/*
 * Describes an info-level PdfGenerator event about a pattern, holding four values: generator name,
 * pattern name, color command and accessed count. All four are kept as strings and shown in
 * argNames order by formatArg, the cached short text and the localized text from
 * PdfGeneratorMessageResources. Callers may test isEnabledFor first so that no text is built when
 * the logger has info off for this id.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PatternNameMessage extends BaseMessage
{
  public static final String messageName = "PatternName";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "PatternName(PdfGenerator)";
  public static final Severity severity = Severity.INFO;
  
  private final String generatorName;
  private final String patternName;
  private final String colorCommand;
  /**
   * Stored as a String, so the caller decides its text and MessageFormat inserts it as given, with
   * no number formatting.
   */
  private final String accessedCount;
  
  
  
  public PatternNameMessage(String generatorName_, String patternName_, String colorCommand_, String accessedCount_)
  {
    this.generatorName = generatorName_;
    this.patternName = patternName_;
    this.colorCommand = colorCommand_;
    this.accessedCount = accessedCount_;
    
  }

  
  public final String getGeneratorName()
  {
    return this.generatorName;
  }

  public final String getPatternName()
  {
    return this.patternName;
  }

  public final String getColorCommand()
  {
    return this.colorCommand;
  }

  public final String getAccessedCount()
  {
    return this.accessedCount;
  }

  /**
   * Indexes 0 to 3 map to generatorName, patternName, colorCommand and accessedCount; 4 or a
   * negative index throws IndexOutOfBoundsException.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(generatorName); break;
        case  1 : object = String.valueOf(patternName); break;        
        case  2 : object = String.valueOf(colorCommand); break;        
        case  3 : object = String.valueOf(accessedCount); break;        
        default : throw new IndexOutOfBoundsException(String.valueOf(i));
      }
    return object; 

  }

  public final int getArgCount()
  {
    return argNames.length;
  }

  public final String getId()
  {
    return "PatternName(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isInfoEnabled("PatternName(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "PatternName";
  }
  
  public final String getPartOf()
  {
    return "PdfGenerator";
  }
  
  /**
   * Direct array access, so 4 throws ArrayIndexOutOfBoundsException; the class-qualified name
   * reaches the same static array the other methods use.
   */
  public final String getArgName(int i)
  {
    return PatternNameMessage.argNames[i];
  }
  
  private String m_shortMessage = null;

  /**
   * Cached after the first call; values g, p, c, 5 give "PatternName(PdfGenerator),
   * generatorName=g, patternName=p, colorCommand=c, accessedCount=5".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "PatternName(PdfGenerator)" 
          + ", generatorName=" + String.valueOf(generatorName) 
          + ", " + "patternName=" + String.valueOf(patternName)
          + ", " + "colorCommand=" + String.valueOf(colorCommand)
          + ", " + "accessedCount=" + String.valueOf(accessedCount);

      }
    return m_shortMessage;
  }


  public final String formatLocalizedMessage()
  {
    m_localizedMessage = PatternNameMessage.format( generatorName, patternName, colorCommand, accessedCount );
    return m_localizedMessage;
  }
  
  /**
   * The four arguments fill {0} to {3} of the resource text in parameter order.
   */
  public static String format(String generatorName, String patternName, String colorCommand, String accessedCount)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getPatternNameText(), generatorName, patternName, colorCommand, accessedCount );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getPatternNameHelp();
  }
  
  

  /**
   * getArgCount returns this length, 4, which must equal the number of formatArg cases.
   */
  private static String[] argNames = { "generatorName", "patternName", "colorCommand", "accessedCount" };
}
