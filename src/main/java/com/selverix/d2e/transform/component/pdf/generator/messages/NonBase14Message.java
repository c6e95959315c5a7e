/*
 * Describes an info-level PdfGenerator event about a font, holding a generator name and a font
 * name for the BaseMessage framework. formatArg, the cached short text and the localized text all
 * present these two values in the order given by argNames, and the localized text and help come
 * from PdfGeneratorMessageResources.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class NonBase14Message extends BaseMessage
{
  public static final String messageName = "NonBase14";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "NonBase14(PdfGenerator)";
  public static final Severity severity = Severity.INFO;
  
  private final String generatorName;
  private final String fontName;
  
   
  
  public NonBase14Message(String generatorName_, String fontName_)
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
   * Accepts only 0 for generatorName and 1 for fontName; 2 throws IndexOutOfBoundsException, and a
   * null value comes back as "null".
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

  public final String getId()
  {
    return "NonBase14(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  /**
   * Checks the info level, matching the INFO severity, under this message's id.
   */
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isInfoEnabled("NonBase14(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "NonBase14";
  }
  
  public final String getPartOf()
  {
    return "PdfGenerator";
  }
  
  /**
   * Reads argNames directly, so an index outside 0 to 1 throws ArrayIndexOutOfBoundsException
   * instead of the exception formatArg throws.
   */
  public final String getArgName(int i)
  {
    return argNames[i];
  }
  
  private String m_shortMessage = null;

  /**
   * Computed once; for generator g and font F it is "NonBase14(PdfGenerator), generatorName=g,
   * fontName=F".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "NonBase14(PdfGenerator)" 
          + ", generatorName=" + String.valueOf(generatorName) 
          + ", " + "fontName=" + String.valueOf(fontName);

      }
    return m_shortMessage;
  }


  public final String formatLocalizedMessage()
  {
    m_localizedMessage = NonBase14Message.format( generatorName, fontName );
    return m_localizedMessage;
  }
  
  /**
   * generatorName fills {0} and fontName fills {1}; an apostrophe in the resource text is read by
   * MessageFormat as quoting.
   */
  public static String format(String generatorName, String fontName)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getNonBase14Text(), generatorName, fontName );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getNonBase14Help();
  }
  
  

  private static String[] argNames = { "generatorName", "fontName" };
}
