package com.selverix.d2e.transform.common.xif.messages;

import com.selverix.d2e.transform.common.xif.i18n.XifMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * <code>PageRasterInvalidFormSizeMessage</code> represents the message
 * "PageRasterInvalidFormSize"(<code>"Xif"</code>) [<code>WARNING</code>].
 * <p>
 */
public class PageRasterInvalidFormSizeMessage
      extends BaseMessage
{
  //********************************************************
  //                  Message Definition Data
  //********************************************************

  // Info associated with message
  public static final String NAME             = "PageRasterInvalidFormSize";
  /**
   * ID is the logger key and follows the NAME(PART_OF) pattern.
   */
  public static final String PART_OF          = "Xif";
  public static final String ID               = "PageRasterInvalidFormSize(Xif)";
  public static final Severity SEVERITY       = Severity.WARNING;

  //********************************************************
  //                   Message Variables
  //********************************************************
  private final int m_rasterWidth;
  private final int m_rasterHeight;
  /**
   * A null form name is shown as "null" in both formatted forms.
   */
  private final String m_formName;
  private final int m_filePgNum;
  private final int m_documentPgNum;

  //********************************************************
  //                Message Substitution Strings
  //********************************************************
  private static String[] ARG_NAMES =
    {"rasterWidth", "rasterHeight", "formName", "filePgNum", "documentPgNum"};


  //********************************************************
  //                      Constructor
  //********************************************************

  /**
   * Construct a <code>PageRasterInvalidFormSizeMessage</code> object with the
   * given substitution parameters.
   * <p>
   * @param rasterWidth raster image width
   * @param rasterHeight raster image height
   * @param formName form name
   * @param filePgNum file page number
   * @param documentPgNum document page number
   */
  public PageRasterInvalidFormSizeMessage (int rasterWidth, int rasterHeight, String formName, int filePgNum, int documentPgNum)
  {
    // Cache substitution variable values
    m_rasterWidth               = rasterWidth;
    m_rasterHeight              = rasterHeight;
    m_formName                  = formName;
    m_filePgNum                 = filePgNum;
    m_documentPgNum             = documentPgNum;
  }


  //********************************************************
  //                  Message Variable Access Methods
  //********************************************************
  /**
   * Returns the rasterWidth message parameter
   */
  public final int getRasterWidth() {
  	return m_rasterWidth;
  }

  /**
   * Returns the rasterHeight message parameter
   */
  public final int getRasterHeight() {
  	return m_rasterHeight;
  }

  /**
   * Returns the formName message parameter
   */
  public final String getFormName() {
  	return m_formName;
  }

  /**
   * Returns the filePgNum message parameter
   */
  public final int getFilePgNum() {
  	return m_filePgNum;
  }

  /**
   * Returns the documentPgNum message parameter
   */
  public final int getDocumentPgNum() {
  	return m_documentPgNum;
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

     // Case order must follow ARG_NAMES: width, height, form name, file page, document page.
     switch(i)
     {
       case 0:
         arg = String.valueOf(m_rasterWidth);
         break;

       case 1:
         arg = String.valueOf(m_rasterHeight);
         break;

       case 2:
         arg = String.valueOf(m_formName);
         break;

       case 3:
         arg = String.valueOf(m_filePgNum);
         break;

       case 4:
         arg = String.valueOf(m_documentPgNum);
         break;

       default:
         // Indexes other than 0..4 are rejected here.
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
     // The count comes from ARG_NAMES, which must stay aligned with formatArg and the resource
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
     // The WARNING check matches SEVERITY.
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
     // An index outside 0..4 throws ArrayIndexOutOfBoundsException.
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
     // The text is built once from final fields and cached.
     if(m_shortMessageResult == null)
     {
        StringBuffer sb = new StringBuffer();

        sb.append(ID);
        sb.append(", ");

        sb.append("rasterWidth=");
        sb.append(String.valueOf(m_rasterWidth));
        sb.append(", ");

        sb.append("rasterHeight=");
        sb.append(String.valueOf(m_rasterHeight));
        sb.append(", ");

        sb.append("formName=");
        sb.append(String.valueOf(m_formName));
        sb.append(", ");

        sb.append("filePgNum=");
        sb.append(String.valueOf(m_filePgNum));
        sb.append(", ");

        sb.append("documentPgNum=");
        sb.append(String.valueOf(m_documentPgNum));

        m_shortMessageResult = sb.toString();
     }

     return m_shortMessageResult;
  }

  @Override
  public final String formatLocalizedMessage()
  {
    // The localized text is rebuilt on every call.
    m_localizedMessage =
      format(
      		 m_rasterWidth,
                      m_rasterHeight,
                      m_formName,
                      m_filePgNum,
                      m_documentPgNum

      );

      return m_localizedMessage;
  }

  //********************************************************
  //             Message Translation Methods
  //********************************************************
  /**
   * Returns the localized form of an PageRasterInvalidFormSize... message for rasterWidth,
rasterHeight, formName, filePgNum and documentPgNum
   */
  public static String format(int rasterWidth, int rasterHeight, String formName, int filePgNum, int documentPgNum) {
    // Width and height are stringified so that sizes like 2480 are not shown as "2,480".
    // Placeholders {0}..{4} follow the parameter order.
    return MessageFormat.format(
    		XifMessageResources.getLocalizedPageRasterInvalidFormSizeMessageText(),
               String.valueOf(rasterWidth),
               String.valueOf(rasterHeight),
               formName,
               String.valueOf(filePgNum),
               String.valueOf(documentPgNum)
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
     XifMessageResources.getLocalizedPageRasterInvalidFormSizeMessageHelp();
  }

}
