package com.selverix.d2e.transform.common.xif.messages;

import com.selverix.d2e.transform.common.xif.i18n.XifMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * <code>PageRasterExceptionMessage</code> represents the message
 * "PageRasterException"(<code>"Xif"</code>) [<code>WARNING</code>].
 * <p>
 */
public class PageRasterExceptionMessage
      extends BaseMessage
{
  //********************************************************
  //                  Message Definition Data
  //********************************************************

  // Info associated with message
  public static final String NAME             = "PageRasterException";
  /**
   * ID is the logger key and follows the NAME(PART_OF) pattern.
   */
  public static final String PART_OF          = "Xif";
  public static final String ID               = "PageRasterException(Xif)";
  public static final Severity SEVERITY       = Severity.WARNING;

  //********************************************************
  //                   Message Variables
  //********************************************************
  private final int m_documentPageNumber;
  private final int m_filePageNumber;
  /**
   * The description may be null. Both the short and the localized form then show "null".
   */
  private final String m_exceptionDescription;

  //********************************************************
  //                Message Substitution Strings
  //********************************************************
  private static String[] ARG_NAMES =
    {"documentPageNumber", "filePageNumber", "exceptionDescription"};


  //********************************************************
  //                      Constructor
  //********************************************************

  /**
   * Construct a <code>PageRasterExceptionMessage</code> object with the
   * given substitution parameters.
   * <p>
   * @param documentPageNumber document page number
   * @param filePageNumber file page number
   * @param exceptionDescription description
   */
  public PageRasterExceptionMessage (int documentPageNumber, int filePageNumber, String exceptionDescription)
  {
    // Cache substitution variable values
    m_documentPageNumber        = documentPageNumber;
    m_filePageNumber            = filePageNumber;
    m_exceptionDescription      = exceptionDescription;
  }


  //********************************************************
  //                  Message Variable Access Methods
  //********************************************************
  /**
   * Returns the documentPageNumber message parameter
   */
  public final int getDocumentPageNumber() {
  	return m_documentPageNumber;
  }

  /**
   * Returns the filePageNumber message parameter
   */
  public final int getFilePageNumber() {
  	return m_filePageNumber;
  }

  /**
   * Returns the exceptionDescription message parameter
   */
  public final String getExceptionDescription() {
  	return m_exceptionDescription;
  }

  //********************************************************
  //            Parameter Formatting Methods
  //********************************************************

  /**
   * <code>formatArg</code> converts the specific substitution parameter to a string
   * 
   * @param i the index of the substitution parameter
   * @return a string representation of the substitution parameter
   * @throws IndexOutOfBoundsException if <code>i</code> is not a parameter index
   */
  public final String formatArg(int i)
  {
     String arg = null;

     // Case order must match ARG_NAMES: document page, then file page, then description.
     switch(i)
     {
       case 0:
         arg = String.valueOf(m_documentPageNumber);
         break;

       case 1:
         arg = String.valueOf(m_filePageNumber);
         break;

       case 2:
         arg = String.valueOf(m_exceptionDescription);
         break;

       default:
         // Indexes other than 0..2 are rejected here.
         throw new IndexOutOfBoundsException(String.valueOf(i));
     }

     return arg;
  }


  //********************************************************
  //                 Message Configuration Methods
  //********************************************************
  /**
   * @return the number of message substitution parameters, zero indicates no
   *         substitution parameters
   */
  public final int getArgCount()
  {
     // The count is tied to ARG_NAMES, so keep it in step with formatArg and the resource
     // placeholders.
     return ARG_NAMES.length;
  }

  /**
   * @return the unique message identifier
   */
  @Override
  public final String getId()
  {
     return ID;
  }

  /**
   * @return the severity or severity constraint of the message
   */
  @Override
  public final Severity getSeverity()
  {
     return SEVERITY;
  }

  /**
   * Consulted messages are considered for logging. This is an status check for
   * a specific consulted message. Note that while this routine is called "isEnabled()",
   * it does not actually enable the message.
   * 
   * @return true if logging for this message is enabled
   */
  @Override
  public final boolean isEnabledFor(ISelverixLogger logger)
  {
     // The WARNING check matches SEVERITY. A mismatch would gate the message on the wrong level.
     return logger.isWarningEnabled(ID);
  }

  /**
   * @return the base name of the message
   */
  public final String getName()
  {
     return NAME;
  }

  /**
   * @return the product or component to which this message is unique
   */
  public final String getPartOf()
  {
     return PART_OF;
  }

  /**
   * Returns the name of ith substitution parameter <code>i</code>.
   * @param i the index of the argument
   * @return the name of the i'th argument
   */
  public final String getArgName(int i)
  {
     // An index outside 0..2 throws ArrayIndexOutOfBoundsException.
     return ARG_NAMES[i];
  }


  //********************************************************
  //          Message Translation Methods (in English)
  //********************************************************

  private String m_shortMessageResult = null;

  /**
   * @return a verbose description of the event requiring a logging notification
   *         in English
   */
  @Override
  public final String formatShortMessage()
  {
     // The text is built once from final fields and reused.
     if(m_shortMessageResult == null)
     {
        StringBuffer sb = new StringBuffer();

        sb.append(ID);
        sb.append(", ");

        sb.append("documentPageNumber=");
        sb.append(String.valueOf(m_documentPageNumber));
        sb.append(", ");

        sb.append("filePageNumber=");
        sb.append(String.valueOf(m_filePageNumber));
        sb.append(", ");

        sb.append("exceptionDescription=");
        sb.append(String.valueOf(m_exceptionDescription));

        m_shortMessageResult = sb.toString();
     }

     return m_shortMessageResult;
  }

  @Override
  public final String formatLocalizedMessage()
  {
    // The localized text is recomputed on every call.
    m_localizedMessage =
      format(
      		 m_documentPageNumber,
                      m_filePageNumber,
                      m_exceptionDescription

      );

      return m_localizedMessage;
  }

  //********************************************************
  //             Message Translation Methods
  //********************************************************
  /**
   * Returns the localized form of an PageRasterException... message for documentPgNum,
filePgNum and exceptionInfo
   */
  public static String format(int documentPgNum, int filePgNum, String exceptionInfo) {
    // Document page goes to {0}, file page to {1} and the description to {2}. Page numbers are
    // stringified so that no locale grouping applies.
    return MessageFormat.format(
    		XifMessageResources.getLocalizedPageRasterExceptionMessageText(),
               String.valueOf(documentPgNum),
               String.valueOf(filePgNum),
               exceptionInfo
 );
 }

 public final String getLocalizedHelp()
 {
    return getHelp();
 }


  //********************************************************
  //             Help Methods
  //********************************************************
  /**
   *
   * @return localized help
   */
  public static final String getHelp()
  {
    return
     XifMessageResources.getLocalizedPageRasterExceptionMessageHelp();
  }

}
