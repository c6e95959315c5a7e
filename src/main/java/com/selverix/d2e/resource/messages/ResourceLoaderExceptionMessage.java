package com.selverix.d2e.resource.messages;

import com.selverix.d2e.resource.i18n.ResourceManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *
 * Message is used, when an exception occurs during loading a resource.
 * <br/>
 * Package name: com.selverix.d2e.resource.messages
 * <br/>
 *
 */
public class ResourceLoaderExceptionMessage
  extends BaseMessage
{
  /**
   * Name of this message
   */
  public static final String NAME = "ResourceLoaderException";

  /**
   * Subsystem of this object
   */
  public static final String PART_OF = "ResourceManager";

  /**
   * Unique identification of this object
   */
  public static final String ID = "ResourceLoaderException(ResourceManager)";

  /**
   * Severity of this message
   */
  public static final Severity SEVERITY = Severity.ERROR;

  /**
   * Input field resourceName which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {0}<br/>
   * 
   */
  private final String m_resourceName;
  /**
   * Input field errorMessage which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {1}<br/>
   * 
   */
  private final String m_errorMessage;
  /**
   * Input field loaderClassName which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {2}<br/>
   * 
   */
  private final String m_loaderClassName;
  /**
   * Input field stackTrace which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {3}<br/>
   * 
   */
  private final String m_stackTrace;
  
  
  /**
   * Names in placeholder order {0} to {3}; the index here must match the case in formatArg and the
   * argument position in format, or values get the wrong labels.
   */
  private static String[] ARG_NAMES = new String[]
  {
    "resourceName", "errorMessage", "loaderClassName", "stackTrace"
  };
  
  /**
   * The cached value for the method formatShortMessage.
   */
  private String m_shortMessageResult = null;

  /**
   * Creates a new <code>ResourceLoaderExceptionMessage</code> instance
   * @param resourceName initial value for resourceName
   * @param errorMessage initial value for errorMessage
   * @param loaderClassName initial value for loaderClassName
   * @param stackTrace initial value for stackTrace
   */
  public ResourceLoaderExceptionMessage(final String resourceName, final String errorMessage, final String loaderClassName, final String stackTrace)
  {
    m_resourceName = resourceName;
    m_errorMessage = errorMessage;
    m_loaderClassName = loaderClassName;
    m_stackTrace = stackTrace;
  }

  /**
   * Getter method for property resourceName
   * @return value of property resourceName
   */
  public final String getResourceName()
  {
    return m_resourceName;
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
   * Getter method for property loaderClassName
   * @return value of property loaderClassName
   */
  public final String getLoaderClassName()
  {
    return m_loaderClassName;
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
    // Each field goes through String.valueOf, so null arguments print as "null" rather than
    // throwing.
    String result = null;
    switch(argNum)
    {
      case 0:
        result = String.valueOf(m_resourceName);
        break;
      case 1:
        result = String.valueOf(m_errorMessage);
        break;
      case 2:
        result = String.valueOf(m_loaderClassName);
        break;
      case 3:
        result = String.valueOf(m_stackTrace);
        break;
      default:
        // Valid indices are 0 to 3; any other value, negative included, throws
        // IndexOutOfBoundsException naming the index.
        throw new IndexOutOfBoundsException(String.valueOf(argNum));
    }
    return result;
  }

  public final int getArgCount()
  {
    // Follows ARG_NAMES, giving 4; adding a field means extending ARG_NAMES, formatArg,
    // formatShortMessage and format together.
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
    // Uses the error level to match SEVERITY ERROR; the two must change together.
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
    // No range check: an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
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
    // Computed once per instance; valid to cache because every field is final.
    if(m_shortMessageResult == null)
    {
      // Example: "ResourceLoaderException(ResourceManager), resourceName=r, errorMessage=e,
      // loaderClassName=C, stackTrace=s"; the stack trace is included in full.
      m_shortMessageResult = new StringBuilder()
        .append(ID).append(", ")
        .append("resourceName").append("=").append(String.valueOf(m_resourceName)).append(", ")
        .append("errorMessage").append("=").append(String.valueOf(m_errorMessage)).append(", ")
        .append("loaderClassName").append("=").append(String.valueOf(m_loaderClassName)).append(", ")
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
    // Not cached: the resource text is fetched each call and the result is written to the
    // inherited field.
    m_localizedMessage = format(
        m_resourceName
      , m_errorMessage
      , m_loaderClassName
      , m_stackTrace
      );
    return m_localizedMessage;
  }
  
  /**
   * Creates the formatted message
   * @param resourceName resource-name
   * @param errorMessage error-message
   * @param loaderClassName loader-class-name
   * @param stackTrace stack-trace
   * @return formatted message
   */
  public static String format(final String resourceName, final String errorMessage, final String loaderClassName, final String stackTrace)
  {
    // Arguments map positionally to {0} to {3}; a pattern that omits one simply leaves it out, and
    // MessageFormat ignores the unused value.
    return MessageFormat.format(
        ResourceManagerMessageResources.getLocalizedResourceLoaderExceptionMessageText()
      ,
      // start args
      resourceName,
      errorMessage,
      loaderClassName,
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
    return ResourceManagerMessageResources.getLocalizedResourceLoaderExceptionMessageHelp();
  }
}
