/*
 * Describes an info-level PdfGenerator event naming a generator and a font, shaped like the other
 * message classes in this package. The two constructor values are exposed by index through
 * formatArg and getArgName, in argNames order, and are also rendered as a cached diagnostic string
 * and as a localized string whose template and help text come from PdfGeneratorMessageResources.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class NonBase14_NoAfmMessage extends BaseMessage
{
  public static final String messageName = "NonBase14_NoAfm";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "NonBase14_NoAfm(PdfGenerator)";
  public static final Severity severity = Severity.INFO;
  
  private final String generatorName;
  private final String fontName;
  
   
  
  public NonBase14_NoAfmMessage(String generatorName_, String fontName_)
  {
    this.generatorName = generatorName_;
    this.fontName = fontName_;
    
  }

  
  public final String getGeneratorName()
  {
    return this.generatorName;
  }

  public final String getFontName()
  {
    return this.fontName;
  }

  /**
   * Index 0 gives generatorName and 1 gives fontName, each through String.valueOf so null becomes
   * "null"; other indexes throw IndexOutOfBoundsException.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(generatorName); break;
        case  1 : object = String.valueOf(fontName); break;        
        default : throw new IndexOutOfBoundsException(String.valueOf(i));
      }
    return object; 

  }

  public final int getArgCount()
  {
    return argNames.length;
  }

  /**
   * Returns the same text as messageId; isEnabledFor and formatShortMessage repeat this literal,
   * so all copies must change together.
   */
  public final String getId()
  {
    return "NonBase14_NoAfm(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isInfoEnabled("NonBase14_NoAfm(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "NonBase14_NoAfm";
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
   * The null check makes the string get built once per instance; for g and F it is
   * "NonBase14_NoAfm(PdfGenerator), generatorName=g, fontName=F".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "NonBase14_NoAfm(PdfGenerator)" 
          + ", generatorName=" + String.valueOf(generatorName) 
          + ", " + "fontName=" + String.valueOf(fontName);

      }
    return m_shortMessage;
  }


  /**
   * Recomputed on each call and stored in the inherited m_localizedMessage field.
   */
  public final String formatLocalizedMessage()
  {
    m_localizedMessage = NonBase14_NoAfmMessage.format( generatorName, fontName );
    return m_localizedMessage;
  }
  
  /**
   * The resource getter is getNonBase14NoAfmText, without the underscore that messageName has.
   */
  public static String format(String generatorName, String fontName)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getNonBase14NoAfmText(), generatorName, fontName );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getNonBase14NoAfmHelp();
  }
  
  

  private static String[] argNames = { "generatorName", "fontName" };
}
