/*
 * Describes an info-level PdfGenerator event naming a generator, a font and a file name, for
 * reporting through the BaseMessage framework. The three values are kept final and shown in
 * argNames order by formatArg, the cached short text and the localized text; template and help
 * strings come from PdfGeneratorMessageResources.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class WrongAfmMessage extends BaseMessage
{
  public static final String messageName = "WrongAfm";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "WrongAfm(PdfGenerator)";
  public static final Severity severity = Severity.INFO;
  
  private final String generatorName;
  private final String fontName;
  private final String afmFileName;
  
  
  
  public WrongAfmMessage(String generatorName_, String fontName_, String afmFileName_)
  {
    this.generatorName = generatorName_;
    this.fontName = fontName_;
    this.afmFileName = afmFileName_;
    
  }

  
  public final String getGeneratorName()
  {
    return this.generatorName;
  }

  public final String getFontName()
  {
    return this.fontName;
  }

  public final String getAfmFileName()
  {
    return this.afmFileName;
  }

  /**
   * Indexes 0 to 2 give generatorName, fontName and afmFileName as text, with null shown as
   * "null"; 3 or a negative index throws IndexOutOfBoundsException.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(generatorName); break;
        case  1 : object = String.valueOf(fontName); break;        
        case  2 : object = String.valueOf(afmFileName); break;        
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
    return "WrongAfm(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  /**
   * Info level matches the INFO severity; the id passed must stay the same as messageId.
   */
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isInfoEnabled("WrongAfm(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "WrongAfm";
  }
  
  public final String getPartOf()
  {
    return "PdfGenerator";
  }
  
  /**
   * Plain array access, so an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
   */
  public final String getArgName(int i)
  {
    return argNames[i];
  }
  
  private String m_shortMessage = null;

  /**
   * Built once per instance; values g, F, f.afm give "WrongAfm(PdfGenerator), generatorName=g,
   * fontName=F, afmFileName=f.afm".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "WrongAfm(PdfGenerator)" 
          + ", generatorName=" + String.valueOf(generatorName) 
          + ", " + "fontName=" + String.valueOf(fontName)
          + ", " + "afmFileName=" + String.valueOf(afmFileName);

      }
    return m_shortMessage;
  }


  /**
   * Formatted anew on every call and saved in the inherited m_localizedMessage field.
   */
  public final String formatLocalizedMessage()
  {
    m_localizedMessage = WrongAfmMessage.format( generatorName, fontName, afmFileName );
    return m_localizedMessage;
  }
  
  /**
   * The three values fill {0}, {1} and {2} of the resource text in parameter order.
   */
  public static String format(String generatorName, String fontName, String afmFileName)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getWrongAfmText(), generatorName, fontName, afmFileName );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getWrongAfmHelp();
  }
  
  

  private static String[] argNames = { "generatorName", "fontName", "afmFileName" };
}
