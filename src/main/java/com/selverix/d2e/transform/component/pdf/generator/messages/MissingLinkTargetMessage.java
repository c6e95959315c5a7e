/*
 * Describes one PdfGenerator warning about a link, carrying a generator name, link name and PDF
 * file name for reporting through the BaseMessage framework. The three constructor values feed
 * formatArg, a cached short text and a localized text built from PdfGeneratorMessageResources.
 * isEnabledFor lets the caller ask the logger's warning switch for this message id before any text
 * is built.
 */
package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class MissingLinkTargetMessage extends BaseMessage
{
  public static final String messageName = "MissingLinkTarget";
  public static final String componentName = "PdfGenerator";
  public static final String messageId = "MissingLinkTarget(PdfGenerator)";
  public static final Severity severity = Severity.WARNING;
  
  private final String generatorName;
  private final String linkName;
  private final String pdfFileName;
  
  
  public MissingLinkTargetMessage(String generatorName_, String linkName_, String pdfFileName_)
  {
    this.generatorName = generatorName_;
    this.linkName = linkName_;
    this.pdfFileName = pdfFileName_;
    
  }

  
  public final String getGeneratorName()
  {
    return this.generatorName;
  }

  public final String getLinkName()
  {
    return this.linkName;
  }

  public final String getPdfFileName()
  {
    return this.pdfFileName;
  }

  /**
   * Follows the argNames order; a null field yields the text "null", and an index such as 3 or -1
   * throws IndexOutOfBoundsException carrying that index.
   */
  public final String formatArg(int i)
  {
    String object = null;
    switch (i)
      {
        case  0 : object = String.valueOf(generatorName); break;
        case  1 : object = String.valueOf(linkName); break;        
        case  2 : object = String.valueOf(pdfFileName); break;        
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
    return "MissingLinkTarget(PdfGenerator)";
  }
  
  public final Severity getSeverity()
  {
    return severity;
  }
  
  public final boolean isEnabledFor(ISelverixLogger logger) 
  {
    return logger.isWarningEnabled("MissingLinkTarget(PdfGenerator)");
  }
  
  public final String getName()
  {
    return "MissingLinkTarget";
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
   * Built on the first call and reused, which stays correct because the fields are final; with
   * values g, null, f it reads "MissingLinkTarget(PdfGenerator), generatorName=g, linkName=null,
   * pdfFileName=f".
   */
  public final String formatShortMessage()
  {
    if ( m_shortMessage == null )
      {
        m_shortMessage = "MissingLinkTarget(PdfGenerator)" 
          + ", generatorName=" + String.valueOf(generatorName) 
          + ", " + "linkName=" + String.valueOf(linkName)
          + ", " + "pdfFileName=" + String.valueOf(pdfFileName);

      }
    return m_shortMessage;
  }


  /**
   * Rebuilt on every call, unlike the short text, and kept in the m_localizedMessage field
   * inherited from BaseMessage.
   */
  public final String formatLocalizedMessage()
  {
    m_localizedMessage = MissingLinkTargetMessage.format( generatorName, linkName, pdfFileName );
    return m_localizedMessage;
  }
  
  /**
   * MessageFormat fills {0}, {1} and {2} of the resource text with the three values in parameter
   * order.
   */
  public static String format(String generatorName, String linkName, String pdfFileName)
  {
    return MessageFormat.format( PdfGeneratorMessageResources.getMissingLinkTargetText(), generatorName, linkName, pdfFileName );
  }


  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return PdfGeneratorMessageResources.getMissingLinkTargetHelp();
  }
  
  

  /**
   * Position here is the argument index used by getArgName and getArgCount, so reordering it
   * breaks their agreement with formatArg.
   */
  private static String[] argNames = { "generatorName", "linkName", "pdfFileName" };
}
