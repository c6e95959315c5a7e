package com.selverix.d2e.resource.messages;

import com.selverix.d2e.resource.i18n.ResourceManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *
 * Message is used when a resource file has been saved successfully.
 * <br/>
 * Package name: com.selverix.d2e.resource.messages
 * <br/>
 *
 */
public class ResourceFileSaveOkMessage
  extends BaseMessage
{
  /**
   * Name of this message
   */
  public static final String NAME = "ResourceFileSaveOk";

  /**
   * Subsystem of this object
   */
  public static final String PART_OF = "ResourceManager";

  /**
   * Unique identification of this object
   */
  public static final String ID = "ResourceFileSaveOk(ResourceManager)";

  /**
   * Severity of this message
   */
  public static final Severity SEVERITY = Severity.INFO;

  /**
   * Input field resourceFileName which is stored in this object<br/>
   * <br/>Meaning in the underlying message: {0}<br/>
   * 
   */
  private final String m_resourceFileName;
  
  
  /**
   * Single name for placeholder {0}; must stay aligned with case 0 in formatArg.
   */
  private static String[] ARG_NAMES = new String[]
  {
    "resourceFileName"
  };
  
  /**
   * The cached value for the method formatShortMessage.
   */
  private String m_shortMessageResult = null;

  /**
   * Creates a new <code>ResourceFileSaveOkMessage</code> instance
   * @param resourceFileName initial value for resourceFileName
   */
  public ResourceFileSaveOkMessage(final String resourceFileName)
  {
    m_resourceFileName = resourceFileName;
  }

  /**
   * Getter method for property resourceFileName
   * @return value of property resourceFileName
   */
  public final String getResourceFileName()
  {
    return m_resourceFileName;
  }
  

  public final String formatArg(final int argNum)
  {
    String result = null;
    switch(argNum)
    {
      case 0:
        // A null file name becomes the text "null" instead of failing.
        result = String.valueOf(m_resourceFileName);
        break;
      default:
        // Only index 0 is valid; any other value throws with the index as its text.
        throw new IndexOutOfBoundsException(String.valueOf(argNum));
    }
    return result;
  }

  public final int getArgCount()
  {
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
    // Checks the info level to match SEVERITY INFO; keep the two in step.
    return logger.isInfoEnabled(ID);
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
    // Any index but 0 throws ArrayIndexOutOfBoundsException from the array access.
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
    // Cached after first use; the only field is final, so the cached text stays correct.
    if(m_shortMessageResult == null)
    {
      // Example result: "ResourceFileSaveOk(ResourceManager), resourceFileName=a.xml".
      m_shortMessageResult = new StringBuilder()
        .append(ID).append(", ")
        .append("resourceFileName").append("=").append(String.valueOf(m_resourceFileName))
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
    // Formatted afresh on every call and kept in the inherited field, so locale changes are picked
    // up.
    m_localizedMessage = format(
        m_resourceFileName
      );
    return m_localizedMessage;
  }
  
  /**
   * Creates the formatted message
   * @param resourceFileName resource-file-name
   * @return formatted message
   */
  public static String format(final String resourceFileName)
  {
    // The file name fills {0} of the localized pattern.
    return MessageFormat.format(
        ResourceManagerMessageResources.getLocalizedResourceFileSaveOkMessageText()
      ,
      // start args
      resourceFileName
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
    return ResourceManagerMessageResources.getLocalizedResourceFileSaveOkMessageHelp();
  }
}
