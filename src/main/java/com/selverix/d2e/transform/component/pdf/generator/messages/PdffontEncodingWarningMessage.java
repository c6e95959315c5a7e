/*
 * Describes a warning-level PdfGenerator event pairing an output font name with a PDF output font
 * name; unlike most messages here it holds no generator name. Both values are exposed by index, as
 * a cached diagnostic string and as localized text and help from PdfGeneratorMessageResources,
 * with isEnabledFor checking the logger's warning switch for this id.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PdffontEncodingWarningMessage extends BaseMessage
{
  public static final String messageName = "PdffontEncodingWarning";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "PdffontEncodingWarning(PdfGenerator)";
  public static final Severity severity = Severity.WARNING;
  
  private final String outputFontName;
  private final String pdfOutputFontName;
  
   
  
  public PdffontEncodingWarningMessage(String outputFontName_, String pdfOutputFontName_)
  {
    this.outputFontName = outputFontName_;
    this.pdfOutputFontName = pdfOutputFontName_;
    
  }

  
  public final String getOutputFontName()
  {
    return this.outputFontName;
  }

  public final String getPdfOutputFontName()
  {
    return this.pdfOutputFontName;
  }

  /**
   * Index 0 is outputFontName and 1 is pdfOutputFontName, matching argNames; null turns into
   * "null" and other indexes throw IndexOutOfBoundsException.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(outputFontName); break;
        case  1 : object = String.valueOf(pdfOutputFontName); break;        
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
    return "PdffontEncodingWarning(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  /**
   * Uses the warning level to match the WARNING severity; the id literal must stay equal to
   * messageId.
   */
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isWarningEnabled("PdffontEncodingWarning(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "PdffontEncodingWarning";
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
   * Cached on first use; fonts A and B give "PdffontEncodingWarning(PdfGenerator),
   * outputFontName=A, pdfOutputFontName=B".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "PdffontEncodingWarning(PdfGenerator)" 
          + ", outputFontName=" + String.valueOf(outputFontName) 
          + ", " + "pdfOutputFontName=" + String.valueOf(pdfOutputFontName);

      }
    return m_shortMessage;
  }


  /**
   * Not cached: each call formats again and overwrites the inherited m_localizedMessage field.
   */
  public final String formatLocalizedMessage()
  {
    m_localizedMessage = PdffontEncodingWarningMessage.format( outputFontName, pdfOutputFontName );
    return m_localizedMessage;
  }
  
  /**
   * outputFontName fills {0} and pdfOutputFontName fills {1} of the resource text.
   */
  public static String format(String outputFontName, String pdfOutputFontName)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getPdffontEncodingWarningText(), outputFontName, pdfOutputFontName );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getPdffontEncodingWarningHelp();
  }
  
  

  /**
   * Order here sets argument positions for getArgName, so it must follow the formatArg cases.
   */
  private static String[] argNames = { "outputFontName", "pdfOutputFontName" };
}
