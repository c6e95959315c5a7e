package com.selverix.d2e.resource.messages;

import com.selverix.d2e.resource.i18n.ResourceManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *
 * Message is used when a resource file can't be saved.
 * <br/>
 * Package name: com.selverix.d2e.resource.messages
 * <br/>
 *
 */
public class ResourceFileSaveErrorMessage
  extends BaseMessage
{
  /**
   * Name of this message
   */
  public static final String NAME = "ResourceFileSaveError";

  /**
   * Subsystem of this object
   */
  public static final String PART_OF = "ResourceManager";

  /**
   * Unique identification of this object
   */
  public static final String ID = "ResourceFileSaveError(ResourceManager)";

  /**
   * Severity of this message
   */
  public static final Severity SEVERITY = Severity.ERROR;

  /**
   * Input field resourceFileName which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {0}<br/>
   * 
   */
  private final String m_resourceFileName;
  /**
   * Input field errorMessage which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {1}<br/>
   * 
   */
  private final String m_errorMessage;
  /**
   * Input field stackTrace which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {2}<br/>
   * 
   */
  private final String m_stackTrace;
  
  
  /**
   * Names in placeholder order: index i here must match case i in formatArg and {i} in the
   * localized text, so reordering one without the others mislabels arguments.
   */
  private static String[] ARG_NAMES = new String[]
  {
    "resourceFileName", "errorMessage", "stackTrace"
  };
  
  /**
   * The cached value for the method formatShortMessage.
   */
  private String m_shortMessageResult = null;

  /**
   * Creates a new <code>ResourceFileSaveErrorMessage</code> instance
   * @param resourceFileName initial value for resourceFileName
   * @param errorMessage initial value for errorMessage
   * @param stackTrace initial value for stackTrace
   */
  public ResourceFileSaveErrorMessage(final String resourceFileName, final String errorMessage, final String stackTrace)
  {
    m_resourceFileName = resourceFileName;
    m_errorMessage = errorMessage;
    m_stackTrace = stackTrace;
  }

  /**
   * Getter method for property resourceFileName
   * @return value of property resourceFileName
   */
  public final String getResourceFileName()
  {
    return m_resourceFileName;
  }
  /**
   * Getter method for property errorMessage
   * @return value of property errorMessage
   */
  public final String getErrorMessage()
  {
    return m_errorMessage;
  }
  /**
   * Getter method for property stackTrace
   * @return value of property stackTrace
   */
  public final String getStackTrace()
  {
    return m_stackTrace;
  }
  

  public final String formatArg(final int argNum)
  {
    // String.valueOf turns a null field into the text "null" rather than failing, so a message
    // built with null arguments still formats.
    String result = null;
    switch(argNum)
    {
      case 0:
        result = String.valueOf(m_resourceFileName);
        break;
      case 1:
        result = String.valueOf(m_errorMessage);
        break;
      case 2:
        result = String.valueOf(m_stackTrace);
        break;
      default:
        // Only indices 0 to 2 are valid; anything else, including negative numbers, throws
        // IndexOutOfBoundsException with the bad index as its text.
        throw new IndexOutOfBoundsException(String.valueOf(argNum));
    }
    return result;
  }

  public final int getArgCount()
  {
    // Derived from ARG_NAMES, so the count is 3 and stays in step with getArgName.
    return ARG_NAMES.length;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public final String getId()
  {
    return ID;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public final Severity getSeverity()
  {
    return SEVERITY;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isEnabledFor(final ISelverixLogger logger)
  {
    // Checks the error level because SEVERITY is ERROR; changing one without the other would log
    // at a level the check does not guard.
    return logger.isErrorEnabled(ID);
  }
  
  public final String getName()
  {
    return NAME;
  }

  public final String getPartOf()
  {
    return PART_OF;
  }
  
  public final String getArgName(final int argNum)
  {
    // No bounds check of its own: an index outside 0 to 2 throws ArrayIndexOutOfBoundsException
    // from the array access.
    return ARG_NAMES[argNum];
  }

  /**
   * Builds the short message and caches the result.
   * @return short message in english language format with pattern
   * &lt;Id> [{argName = argValue}+]
   */
  @Override
  public final String formatShortMessage()
  {
    // Built once and reused; safe because all three fields are final, so the text cannot go stale.
    if(m_shortMessageResult == null)
    {
      // Produces, for example, "ResourceFileSaveError(ResourceManager), resourceFileName=a.xml,
      // errorMessage=x, stackTrace=y"; a null field appears as "null".
      m_shortMessageResult = new StringBuilder()
        .append(ID).append(", ")
        .append("resourceFileName").append("=").append(String.valueOf(m_resourceFileName)).append(", ")
        .append("errorMessage").append("=").append(String.valueOf(m_errorMessage)).append(", ")
        .append("stackTrace").append("=").append(String.valueOf(m_stackTrace))
        .toString();
    }
    return m_shortMessageResult;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String formatLocalizedMessage()
  {
    // Not cached like the short message: the localized text is looked up on every call, so a
    // changed locale takes effect, and the result is also stored in the inherited field.
    m_localizedMessage = format(
        m_resourceFileName
      , m_errorMessage
      , m_stackTrace
      );
    return m_localizedMessage;
  }
  
  /**
   * Creates the formatted message
   * @param resourceFileName resource-file-name
   * @param errorMessage error-message
   * @param stackTrace stack-trace
   * @return formatted message
   */
  public static String format(final String resourceFileName, final String errorMessage, final String stackTrace)
  {
    // Argument order must follow {0} to {2} in the localized pattern; MessageFormat leaves
    // placeholders with no argument unreplaced and ignores extra arguments.
    return MessageFormat.format(
        ResourceManagerMessageResources.getLocalizedResourceFileSaveErrorMessageText()
      ,
      // start args
      resourceFileName,
      errorMessage,
      stackTrace
      // end args
      );
  }

  /**
   * {@inheritDoc}
   */
  public final String getLocalizedHelp()
  {
    return getHelp();
  }
  /**
   * Return the help text for this message
   * @return the help text for this message
   */
  public static final String getHelp()
  {
    return ResourceManagerMessageResources.getLocalizedResourceFileSaveErrorMessageHelp();
  }
}
