package com.selverix.d2e.transform.common.xif.messages;

import com.selverix.d2e.transform.common.xif.i18n.XifMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * 
 * <code>GlyphDarkeningOptionMessage</code> represents the message
 * "GlyphDarkeningOption"(<code>"Xif"</code>) [<code>INFO</code>].
 * <p>
 */
public class GlyphDarkeningOptionMessage
      extends BaseMessage
{
  //********************************************************
  //                  Message Definition Data
  //********************************************************

  // Info associated with message
  public static final String NAME             = "GlyphDarkeningOption";
  /**
   * ID is the logger key and must keep the NAME(PART_OF) form used by the other messages.
   */
  public static final String PART_OF          = "Xif";
  public static final String ID               = "GlyphDarkeningOption(Xif)";
  public static final Severity SEVERITY       = Severity.INFO;

  //********************************************************
  //                   Message Variables
  //********************************************************
  private final String m_oriTextColor;
  /**
   * Fields are final, so the cached short message always matches them.
   */
  private final int m_oriGrayscale;
  private final int m_finalGrayscale;
  private final int m_filePgNum;
  private final int m_documentPgNum;
  private final int m_glyphDarkeningThreshold;
  private final int m_glyphDarkeningAmount;

  //********************************************************
  //                Message Substitution Strings
  //********************************************************
  private static String[] ARG_NAMES =
    {"oriTextColor", "oriGrayscale", "finalGrayscale", "filePgNum", "documentPgNum", "glyphDarkeningThreshold", "glyphDarkeningAmount"};


  //********************************************************
  //                      Constructor
  //********************************************************

  /**
   * Construct a <code>GlyphDarkeningOptionMessage</code> object with the
   * given substitution parameters.
   * <p>
   * @param oriTextColor original text color
   * @param oriGrayscale original grayscale value
   * @param finalGrayscale final grayscale value
   * @param filePgNum file page number
   * @param documentPgNum document page number
   * @param glyphDarkeningThreshold glyph-darkening threshold
   * @param glyphDarkeningAmount glyph-darkening amount
   */
  public GlyphDarkeningOptionMessage (String oriTextColor, int oriGrayscale, int finalGrayscale, int filePgNum, int documentPgNum, int glyphDarkeningThreshold, int glyphDarkeningAmount)
  {
    // Cache substitution variable values
    m_oriTextColor              = oriTextColor;
    m_oriGrayscale              = oriGrayscale;
    m_finalGrayscale            = finalGrayscale;
    m_filePgNum                 = filePgNum;
    m_documentPgNum             = documentPgNum;
    m_glyphDarkeningThreshold   = glyphDarkeningThreshold;
    m_glyphDarkeningAmount      = glyphDarkeningAmount;
  }


  //********************************************************
  //                  Message Variable Access Methods
  //********************************************************
  /**
   * Returns the oriTextColor message parameter
   */
  public final String getOriTextColor() {
    return m_oriTextColor;
  }

  /**
   * Returns the oriGrayscale message parameter
   */
  public final int getOriGrayscale() {
    return m_oriGrayscale;
  }

  /**
   * Returns the finalGrayscale message parameter
   */
  public final int getFinalGrayscale() {
    return m_finalGrayscale;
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
   * Returns the glyphDarkeningThreshold message parameter
   */
  public final int getGlyphDarkeningThreshold() {
    return m_glyphDarkeningThreshold;
  }

  /**
   * Returns the glyphDarkeningAmount message parameter
   */
  public final int getGlyphDarkeningAmount() {
    return m_glyphDarkeningAmount;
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

     // Case order must match ARG_NAMES and the placeholder order in the resource text.
     switch(i)
     {
       case 0:
         // A null colour string is rendered as "null".
         arg = String.valueOf(m_oriTextColor);
         break;

       case 1:
         arg = String.valueOf(m_oriGrayscale);
         break;

       case 2:
         arg = String.valueOf(m_finalGrayscale);
         break;

       case 3:
         arg = String.valueOf(m_filePgNum);
         break;

       case 4:
         arg = String.valueOf(m_documentPgNum);
         break;

       case 5:
         arg = String.valueOf(m_glyphDarkeningThreshold);
         break;

       case 6:
         arg = String.valueOf(m_glyphDarkeningAmount);
         break;

       default:
         // This guard prevents reading past the seven arguments.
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
     // Adding an argument means updating ARG_NAMES, formatArg, formatShortMessage and format
     // together.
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
     // The check uses the INFO level to match SEVERITY.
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
     // An index outside 0..6 throws ArrayIndexOutOfBoundsException.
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
     // The text is cached after the first call. A concurrent first call at worst builds the same
     // string twice.
     if(m_shortMessageResult == null)
     {
        StringBuffer sb = new StringBuffer();

        sb.append(ID);
        sb.append(", ");

        sb.append("oriTextColor=");
        sb.append(String.valueOf(m_oriTextColor));
        sb.append(", ");

        sb.append("oriGrayscale=");
        sb.append(String.valueOf(m_oriGrayscale));
        sb.append(", ");

        sb.append("finalGrayscale=");
        sb.append(String.valueOf(m_finalGrayscale));
        sb.append(", ");

        sb.append("filePgNum=");
        sb.append(String.valueOf(m_filePgNum));
        sb.append(", ");

        sb.append("documentPgNum=");
        sb.append(String.valueOf(m_documentPgNum));
        sb.append(", ");

        sb.append("glyphDarkeningThreshold=");
        sb.append(String.valueOf(m_glyphDarkeningThreshold));
        sb.append(", ");

        sb.append("glyphDarkeningAmount=");
        sb.append(String.valueOf(m_glyphDarkeningAmount));

        m_shortMessageResult = sb.toString();
     }

     return m_shortMessageResult;
  }

  @Override
  public final String formatLocalizedMessage()
  {
    // The localized text is rebuilt each call and not cached.
    m_localizedMessage =
      format(
      		 m_oriTextColor,
                      m_oriGrayscale,
                      m_finalGrayscale,
                      m_filePgNum,
                      m_documentPgNum,
                      m_glyphDarkeningThreshold,
                      m_glyphDarkeningAmount

      );

      return m_localizedMessage;
  }

  //********************************************************
  //             Message Translation Methods
  //********************************************************
  /**
   * Returns the localized form of a glyph darkening option message for oriTextColor,
oriGrayscale, finalGrayscale, filePgNum, documentPgNum, glyphDarkeningThreshold and
glyphDarkeningAmount
   */
  public static String format(String oriTextColor, int oriGrayscale, int finalGrayscale, int filePgNum, int documentPgNum, int glyphDarkeningThreshold, int glyphDarkeningAmount) {
    // Integer values are passed as strings so that grayscale or threshold values such as 1000 are
    // not grouped as "1,000". Placeholders {0}..{6} follow the parameter order.
    return MessageFormat.format(
    		XifMessageResources.getLocalizedGlyphDarkeningOptionMessageText(),
               oriTextColor,
               String.valueOf(oriGrayscale),
               String.valueOf(finalGrayscale),
               String.valueOf(filePgNum),
               String.valueOf(documentPgNum),
               String.valueOf(glyphDarkeningThreshold),
               String.valueOf(glyphDarkeningAmount)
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
     XifMessageResources.getLocalizedGlyphDarkeningOptionMessageHelp();
  }

}
