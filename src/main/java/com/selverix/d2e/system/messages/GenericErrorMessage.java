package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * System Message GenericError(System).
 */

public class GenericErrorMessage extends BaseMessage
{
 public static final String NAME = "GenericError"; //$NON-NLS-1$
 public static final String PART_OF = "System"; //$NON-NLS-1$
 /**
  * The ID is the name followed by the part in parentheses, for example "GenericError(System)".
  * Logger checks and the short message both use it.
  */
 public static final String ID = NAME + "(" + PART_OF + ")"; //$NON-NLS-1$ //$NON-NLS-2$
 public static final Severity SEVERITY = Severity.ERROR;

 private final String m_errorMessage;

 /**
  * The order here fixes the argument index used by formatArg, getArgName and the {0} placeholder
  * in the catalog text.
  */
 private static String[] ARG_NAMES = new String[] { "errorMessage" }; //$NON-NLS-1$

 /**
  * This stays null until formatShortMessage first runs. The argument is final, so the cached text
  * never goes stale.
  */
 private String m_shortMessageResult = null;

 public GenericErrorMessage(String errorMessage)
 {
  m_errorMessage = errorMessage;
 }

 /**
  * This method returns the object aka the data for the argument: "errorMessage"
  */

 public final String getErrorMessage()
 {
  return m_errorMessage;
 }

 /**
  * This method formats an individual argument into a String.
  */

 public final String formatArg(int argNum)
 {
  String currObjString = null;

  switch( argNum )
  {

   case 0:

    // String.valueOf turns a null text into "null" instead of throwing.
    currObjString = String.valueOf(m_errorMessage);
    break;

   default:
    // Only index 0 exists. Any other index throws.
    throw new IndexOutOfBoundsException(String.valueOf(argNum));
  }

  return currObjString;
 }

 /**
  * This method returns the number of arguments.
  */

 public final int getArgCount()
 {
  // This is derived from ARG_NAMES, so it stays 1 only while that array and the switch agree.
  return ARG_NAMES.length;
 }

 /**
  * This method returns the ID of the message, which is its name followed by the component in parentheses.
  */

 @Override
 public final String getId()
 {
  return ID;
 }

 /**
  * This method returns the Severity.
  */

 @Override
 public final Severity getSeverity()
 {
  return SEVERITY;
 }

 /**
  * This method returns if the message is generated based on its severity and if logging for the severity is enabled.
  */

 @Override
 public final boolean isEnabledFor(ISelverixLogger logger)
 {
  // Enablement is asked at ERROR level for this ID, which matches SEVERITY.
  return logger.isErrorEnabled(ID);
 }

 /**
  * This method returns the message name.
  */

 public final String getName()
 {
  return NAME;
 }

 /**
  * This method returns the component name for the current message.
  */

 public final String getPartOf()
 {
  return PART_OF;
 }

 /**
  * This method returns a specific ARG_NAME.
  */

 public final String getArgName(int argNum)
 {
  // An index other than 0 throws ArrayIndexOutOfBoundsException.
  return ARG_NAMES[argNum];
 }

 /**
  * This method returns the short message. The short message is the message with id, arguments and its values,
  * but without any explanations. In this case:
  * <p>
  * <pre><code>
  * GenericError(System), errorMessage=...
  * </code></pre>
  */

 @Override
 public final String formatShortMessage()
 {
  if(m_shortMessageResult == null)
  {
   // 128 is only a starting capacity. Longer error text makes the builder grow.
   StringBuilder buffer = new StringBuilder(128);

   buffer.append(ID).append(", ") //$NON-NLS-1$
         .append(ARG_NAMES[0]).append("=").append(m_errorMessage); //$NON-NLS-1$

   m_shortMessageResult = buffer.toString();
  }

  return m_shortMessageResult;
 }

 /**
  * This method returns the localized message.
  */

 @Override
 public final String formatLocalizedMessage()
 {
  // This is rebuilt on every call and not cached. The result is also stored in the inherited
  // field.
  m_localizedMessage = format(m_errorMessage);

  return m_localizedMessage;
 }

 /**
  * This format method formats messages as defined in the catalog.
  */

 public static String format(String errorMessage)
 {
  // The error text fills {0}. Single quotes in the catalog text act as MessageFormat escapes.
  return MessageFormat.format(SystemMessageResources.getLocalizedGenericErrorMessageText(), errorMessage);
 }

 /**
  * This method returns the (localized) help.
  */

 public final String getLocalizedHelp()
 {
	 return getHelp();
 }

 /**
  * This method returns the (localized) help.
  */

 public static final String getHelp()
 {
  return SystemMessageResources.getLocalizedGenericErrorMessageHelp();
 }
}
