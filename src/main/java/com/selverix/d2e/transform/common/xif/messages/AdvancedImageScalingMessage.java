package com.selverix.d2e.transform.common.xif.messages;

import com.selverix.d2e.transform.common.xif.i18n.XifMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * <code>AdvancedImageScalingMessage</code> represents the message
 * "AdvancedImageScaling"(<code>"Xif"</code>) [<code>INFO</code>].
 * <p>
 */
public class AdvancedImageScalingMessage
      extends BaseMessage
{
  //********************************************************
  //                  Message Definition Data
  //********************************************************

  // Info associated with message
  public static final String NAME             = "AdvancedImageScaling";
  /**
   * NAME, PART_OF and ID must stay consistent, because ID is the key passed to the logger.
   */
  public static final String PART_OF          = "Xif";
  public static final String ID               = "AdvancedImageScaling(Xif)";
  public static final Severity SEVERITY       = Severity.INFO;

  //********************************************************
  //                   Message Variables
  //********************************************************
  private final String m_scaleModeStr;
  /**
   * All values are final, so the cached short message cannot go stale.
   */
  private final int m_filePgNum;
  private final int m_documentPgNum;
  private final int m_originalWidth;
  private final int m_originalHeight;
  private final int m_scaledWidth;
  private final int m_scaledHeight;
  private final int m_scalePercentage;
  private final int m_imageDPI;

  //********************************************************
  //                Message Substitution Strings
  //********************************************************
  private static String[] ARG_NAMES =
    {"scaleModeStr", "filePgNum", "documentPgNum", "originalWidth", "originalHeight", "scaledWidth", "scaledHeight", "scalePercentage", "imageDPI"};


  //********************************************************
  //                      Constructor
  //********************************************************

  /**
   * Construct an <code>AdvancedImageScalingMessage</code> object with the
   * given substitution parameters.
   * <p>
   * @param scaleModeStr string representing the scale mode used
   * @param filePgNum file page number
   * @param documentPgNum document page number
   * @param originalWidth raster image original width
   * @param originalHeight raster image original height
   * @param scaledWidth raster image scaled width
   * @param scaledHeight raster image scaled height
   * @param scalePercentage scaling percentage used
   * @param imageDPI raster image dpi value
   */
  public AdvancedImageScalingMessage (String scaleModeStr, int filePgNum, int documentPgNum, int originalWidth, int originalHeight, int scaledWidth, int scaledHeight, int scalePercentage, int imageDPI)
  {
    // Cache substitution variable values
    m_scaleModeStr              = scaleModeStr;
    m_filePgNum                 = filePgNum;
    m_documentPgNum             = documentPgNum;
    m_originalWidth             = originalWidth;
    m_originalHeight            = originalHeight;
    m_scaledWidth               = scaledWidth;
    m_scaledHeight              = scaledHeight;
    m_scalePercentage           = scalePercentage;
    m_imageDPI                  = imageDPI;
  }


  //********************************************************
  //                  Message Variable Access Methods
  //********************************************************
  /**
   * Returns the scaleModeStr message parameter
   */
  public final String getScaleModeStr() {
  	return m_scaleModeStr;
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

  /**
   * Returns the originalWidth message parameter
   */
  public final int getOriginalWidth() {
  	return m_originalWidth;
  }

  /**
   * Returns the originalHeight message parameter
   */
  public final int getOriginalHeight() {
  	return m_originalHeight;
  }

  /**
   * Returns the scaledWidth message parameter
   */
  public final int getScaledWidth() {
  	return m_scaledWidth;
  }

  /**
   * Returns the scaledHeight message parameter
   */
  public final int getScaledHeight() {
  	return m_scaledHeight;
  }

  /**
   * Returns the scalePercentage message parameter
   */
  public final int getScalePercentage() {
  	return m_scalePercentage;
  }

  /**
   * Returns the imageDPI message parameter
   */
  public final int getImageDPI() {
  	return m_imageDPI;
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

     // Case numbers must follow the order of ARG_NAMES, or getArgName and formatArg describe
     // different values.
     switch(i)
     {
       case 0:
         // String.valueOf turns a null mode string into "null" instead of throwing.
         arg = String.valueOf(m_scaleModeStr);
         break;

       case 1:
         arg = String.valueOf(m_filePgNum);
         break;

       case 2:
         arg = String.valueOf(m_documentPgNum);
         break;

       case 3:
         arg = String.valueOf(m_originalWidth);
         break;

       case 4:
         arg = String.valueOf(m_originalHeight);
         break;

       case 5:
         arg = String.valueOf(m_scaledWidth);
         break;

       case 6:
         arg = String.valueOf(m_scaledHeight);
         break;

       case 7:
         arg = String.valueOf(m_scalePercentage);
         break;

       case 8:
         arg = String.valueOf(m_imageDPI);
         break;

       default:
         // This guard keeps formatArg from reading past the nine arguments.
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
     // The count comes from ARG_NAMES, so a new argument needs a name there, a case in formatArg
     // and a placeholder in the resource text.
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
     // The check uses the INFO level to match SEVERITY. Changing one without the other hides or
     // over-logs the message.
     return logger.isInfoEnabled(ID);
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
     // An index outside 0..8 throws ArrayIndexOutOfBoundsException from the array access.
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
     // The text is built once and cached. Two threads may both build it, but they produce the same
     // string.
     if(m_shortMessageResult == null)
     {
        StringBuffer sb = new StringBuffer();

        // The fixed English layout is "ID, name=value, ..." with no trailing separator after the
        // last value.
        sb.append(ID);
        sb.append(", ");

        sb.append("scaleModeStr=");
        sb.append(String.valueOf(m_scaleModeStr));
        sb.append(", ");

        sb.append("filePgNum=");
        sb.append(String.valueOf(m_filePgNum));
        sb.append(", ");

        sb.append("documentPgNum=");
        sb.append(String.valueOf(m_documentPgNum));
        sb.append(", ");

        sb.append("originalWidth=");
        sb.append(String.valueOf(m_originalWidth));
        sb.append(", ");

        sb.append("originalHeight=");
        sb.append(String.valueOf(m_originalHeight));
        sb.append(", ");

        sb.append("scaledWidth=");
        sb.append(String.valueOf(m_scaledWidth));
        sb.append(", ");

        sb.append("scaledHeight=");
        sb.append(String.valueOf(m_scaledHeight));
        sb.append(", ");

        sb.append("scalePercentage=");
        sb.append(String.valueOf(m_scalePercentage));
        sb.append(", ");

        sb.append("imageDPI=");
        sb.append(String.valueOf(m_imageDPI));

        m_shortMessageResult = sb.toString();
     }

     return m_shortMessageResult;
  }

  @Override
  public final String formatLocalizedMessage()
  {
    // Unlike the short form, the localized text is rebuilt on every call, so it follows the
    // current resource text.
    m_localizedMessage =
      format(
      		 m_scaleModeStr,
                      m_filePgNum,
                      m_documentPgNum,
                      m_originalWidth,
                      m_originalHeight,
                      m_scaledWidth,
                      m_scaledHeight,
                      m_scalePercentage,
                      m_imageDPI

      );

      return m_localizedMessage;
  }

  //********************************************************
  //             Message Translation Methods
  //********************************************************
  /**
   * Returns the localized form of an advanced image scaling message for scaleModeStr,
filePgNum, documentPgNum, originalWidth, originalHeight, scaledWidth, scaledHeight,
scalePercentage and imageDPI
   */
  public static String format(String scaleModeStr, int filePgNum, int documentPgNum, int originalWidth, int originalHeight, int scaledWidth, int scaledHeight, int scalePercentage, int imageDPI) {
    // Integers are turned into strings first so that MessageFormat applies no locale grouping. For
    // example 1200 stays "1200" rather than "1,200". Placeholders {0}..{8} follow the parameter
    // order.
    return MessageFormat.format(
    		XifMessageResources.getLocalizedAdvancedImageScalingMessageText(),
               scaleModeStr,
               String.valueOf(filePgNum),
               String.valueOf(documentPgNum),
               String.valueOf(originalWidth),
               String.valueOf(originalHeight),
               String.valueOf(scaledWidth),
               String.valueOf(scaledHeight),
               String.valueOf(scalePercentage),
               String.valueOf(imageDPI)
 );
 }

 public final String getLocalizedHelp()
 {
    // Help is static, so it is the same for every instance whatever its arguments.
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
     XifMessageResources.getLocalizedAdvancedImageScalingMessageHelp();
  }

}
