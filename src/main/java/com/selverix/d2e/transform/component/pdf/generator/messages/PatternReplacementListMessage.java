/*
 * Describes an info-level PdfGenerator event that carries only a generator name, for reporting
 * through the BaseMessage framework. That single value is available by index, as a cached
 * diagnostic string and as localized text drawn from PdfGeneratorMessageResources.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PatternReplacementListMessage extends BaseMessage
{
  public static final String messageName = "PatternReplacementList";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "PatternReplacementList(PdfGenerator)";
  public static final Severity severity = Severity.INFO;
  
  private final String generatorName;
  
  
  
  public PatternReplacementListMessage(String generatorName_)
  {
    this.generatorName = generatorName_;
    
  }

  
  public final String getGeneratorName()
  {
    return this.generatorName;
  }

  /**
   * Only index 0 is valid and returns generatorName, or "null" when it is null; 1 already throws
   * IndexOutOfBoundsException.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(generatorName); break;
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
    return "PatternReplacementList(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  /**
   * Asks the logger whether info-level output is on for this message id.
   */
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isInfoEnabled("PatternReplacementList(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "PatternReplacementList";
  }
  
  public final String getPartOf()
  {
    return "PdfGenerator";
  }
  
  public final String getArgName(int i)
  {
    return argNames[i];
  }
  
  private String m_shortMessage = null;

  /**
   * Made on the first call and reused; for generator g it is
   * "PatternReplacementList(PdfGenerator), generatorName=g".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "PatternReplacementList(PdfGenerator)" 
          + ", generatorName=" + String.valueOf(generatorName);

      }
    return m_shortMessage;
  }


  /**
   * Rebuilt on every call, so it reflects whatever text PdfGeneratorMessageResources returns at
   * that moment, and saved in the inherited m_localizedMessage field.
   */
  public final String formatLocalizedMessage()
  {
    m_localizedMessage = PatternReplacementListMessage.format( generatorName );
    return m_localizedMessage;
  }
  
  /**
   * The name fills {0} of the resource text; a text without that placeholder simply leaves it out.
   */
  public static String format(String generatorName)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getPatternReplacementListText(), generatorName );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getPatternReplacementListHelp();
  }
  
  

  /**
   * One entry, so getArgCount returns 1 and getArgName accepts only 0.
   */
  private static String[] argNames = { "generatorName" };
}
