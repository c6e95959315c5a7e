/*
 * Describes an error-level PdfGenerator event with a single description of an exception, for
 * reporting through the BaseMessage framework. The description is exposed by index, as a cached
 * diagnostic string and as localized text and help from PdfGeneratorMessageResources, and
 * isEnabledFor consults the logger's error switch for this id.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PdfaResourceErrorMessage extends BaseMessage
{
  public static final String messageName = "PdfaResourceError";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "PdfaResourceError(PdfGenerator)";
  public static final Severity severity = Severity.ERROR;
  
  /**
   * Holds whatever text the caller passes; nothing here derives it from an exception object.
   */
  private final String exceptionDesc;
  
  
  public PdfaResourceErrorMessage(String exceptionDesc_)
  {
    this.exceptionDesc = exceptionDesc_;
    
  }

  
  public final String getExceptionDesc()
  {
    return this.exceptionDesc;
  }

  /**
   * Index 0 returns the description, "null" if it was null; any other index throws
   * IndexOutOfBoundsException.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(exceptionDesc); break;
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
    return "PdfaResourceError(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  /**
   * Tests the error level, which matches the ERROR severity of this class.
   */
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isErrorEnabled("PdfaResourceError(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "PdfaResourceError";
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
   * Built once; a description d gives "PdfaResourceError(PdfGenerator), exceptionDesc=d".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "PdfaResourceError(PdfGenerator)" 
          + ", exceptionDesc=" + String.valueOf(exceptionDesc);

      }
    return m_shortMessage;
  }


  public final String formatLocalizedMessage()
  {
    m_localizedMessage = PdfaResourceErrorMessage.format( exceptionDesc );
    return m_localizedMessage;
  }
  
  /**
   * The description fills {0}; being a String, it is inserted as is.
   */
  public static String format(String exceptionDesc)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getPdfaResourceErrorText(), exceptionDesc );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  /**
   * Static, so the help text can be read without building a message; getLocalizedHelp delegates
   * here.
   */
  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getPdfaResourceErrorHelp();
  }
  
  

  private static String[] argNames = { "exceptionDesc" };
}
