package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * System Message InputmonitorAddListenerError(System).
 */

public class InputmonitorAddListenerErrorMessage extends BaseMessage
{
 public static final String NAME = "InputmonitorAddListenerError"; //$NON-NLS-1$
 public static final String PART_OF = "System"; //$NON-NLS-1$
 /**
  * The ID is the name followed by the part in parentheses, for example
  * "InputmonitorAddListenerError(System)".
  */
 public static final String ID = NAME + "(" + PART_OF + ")"; //$NON-NLS-1$ //$NON-NLS-2$
 public static final Severity SEVERITY = Severity.ERROR;

 private final String m_errorMessage;

 private final String m_listenerName;

 /**
  * The error comes first and the listener second. This order must match the formatArg cases, the
  * short message, and {0} and {1} in the catalog text.
  */
 private static String[] ARG_NAMES = new String[] { "errorMessage", "listenerName" }; //$NON-NLS-1$ //$NON-NLS-2$

 /**
  * This stays null until formatShortMessage first runs. Both arguments are final, so the cached
  * text never goes stale.
  */
 private String m_shortMessageResult = null;

 public InputmonitorAddListenerErrorMessage(String errorMessage, String listenerName)
 {
  m_errorMessage = errorMessage;

  m_listenerName = listenerName;
 }

 /**
  * This method returns the object aka the data for the argument: "errorMessage"
  */

 public final String getErrorMessage()
 {
  return m_errorMessage;
 }

 /**
  * This method returns the object aka the data for the argument: "listenerName"
  */

 public final String getListenerName()
 {
  return m_listenerName;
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

    // String.valueOf turns a null argument into "null" instead of throwing.
    currObjString = String.valueOf(m_errorMessage);
    break;

   case 1:

    currObjString = String.valueOf(m_listenerName);
    break;

   default:
    // Only indexes 0 and 1 exist. Any other index throws.
    throw new IndexOutOfBoundsException(String.valueOf(argNum));
  }

  return currObjString;
 }

 /**
  * This method returns the number of arguments.
  */

 public final int getArgCount()
 {
  // This is derived from ARG_NAMES, giving 2, and is valid only while the switch has a case for
  // each name.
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
  // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
  return ARG_NAMES[argNum];
 }

 /**
  * This method returns the short message. The short message is the message with id, arguments and its values,
  * but without any explanations. In this case:
  * <p>
  * <pre><code>
  * InputmonitorAddListenerError(System), errorMessage=..., listenerName=...
  * </code></pre>
  */

 @Override
 public final String formatShortMessage()
 {
  if(m_shortMessageResult == null)
  {
   // 128 is only a starting capacity. Two long values make the builder grow.
   StringBuilder buffer = new StringBuilder(128);

   buffer.append(ID).append(", ") //$NON-NLS-1$
         .append(ARG_NAMES[0]).append("=").append(m_errorMessage).append(", ").append(ARG_NAMES[1]).append("=").append(m_listenerName); //$NON-NLS-1$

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
  // This is rebuilt on every call and not cached. The argument order must match format's
  // parameters.
  m_localizedMessage = format(m_errorMessage, m_listenerName);

  return m_localizedMessage;
 }

 /**
  * This format method formats messages as defined in the catalog.
  */

 public static String format(String errorMessage, String listenerName)
 {
  // The error text fills {0} and the listener name fills {1}. Swapping the arguments swaps them in
  // the text.
  return MessageFormat.format(SystemMessageResources.getLocalizedInputmonitorAddListenerErrorMessageText(), errorMessage, listenerName);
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
  return SystemMessageResources.getLocalizedInputmonitorAddListenerErrorMessageHelp();
 }
}
