package com.selverix.d2e.system.messages;

import com.selverix.d2e.system.i18n.SystemMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * System Message InvalidCommandSequence(System).
 */

public class InvalidCommandSequenceMessage extends BaseMessage
{
 public static final String NAME = "InvalidCommandSequence"; //$NON-NLS-1$
 public static final String PART_OF = "System"; //$NON-NLS-1$
 /**
  * The ID is the name followed by the part in parentheses, for example
  * "InvalidCommandSequence(System)".
  */
 public static final String ID = NAME + "(" + PART_OF + ")"; //$NON-NLS-1$ //$NON-NLS-2$
 public static final Severity SEVERITY = Severity.ERROR;

 private final String m_firstCommand;

 private final String m_secondCommand;

 /**
  * The first command comes before the second. This order must match the formatArg cases, the short
  * message, and {0} and {1} in the catalog text.
  */
 private static String[] ARG_NAMES = new String[] { "firstCommand", "secondCommand" }; //$NON-NLS-1$ //$NON-NLS-2$

 /**
  * This stays null until formatShortMessage first runs. Both commands are final, so the cached
  * text never goes stale.
  */
 private String m_shortMessageResult = null;

 public InvalidCommandSequenceMessage(String firstCommand, String secondCommand)
 {
  m_firstCommand = firstCommand;

  m_secondCommand = secondCommand;
 }

 /**
  * This method returns the object aka the data for the argument: "firstCommand"
  */

 public final String getFirstCommand()
 {
  return m_firstCommand;
 }

 /**
  * This method returns the object aka the data for the argument: "secondCommand"
  */

 public final String getSecondCommand()
 {
  return m_secondCommand;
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

    // String.valueOf turns a null command into "null" instead of throwing.
    currObjString = String.valueOf(m_firstCommand);
    break;

   case 1:

    currObjString = String.valueOf(m_secondCommand);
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
  * InvalidCommandSequence(System), firstCommand=..., secondCommand=...
  * </code></pre>
  */

 @Override
 public final String formatShortMessage()
 {
  if(m_shortMessageResult == null)
  {
   // 128 is only a starting capacity. Two long commands make the builder grow.
   StringBuilder buffer = new StringBuilder(128);

   buffer.append(ID).append(", ") //$NON-NLS-1$
         .append(ARG_NAMES[0]).append("=").append(m_firstCommand).append(", ").append(ARG_NAMES[1]).append("=").append(m_secondCommand); //$NON-NLS-1$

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
  // This is rebuilt on every call and not cached. The order must stay first command, then second.
  m_localizedMessage = format(m_firstCommand, m_secondCommand);

  return m_localizedMessage;
 }

 /**
  * This format method formats messages as defined in the catalog.
  */

 public static String format(String firstCommand, String secondCommand)
 {
  // The first command fills {0} and the second fills {1}. Swapping them reverses the reported
  // sequence.
  return MessageFormat.format(SystemMessageResources.getLocalizedInvalidCommandSequenceMessageText(), firstCommand, secondCommand);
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
  return SystemMessageResources.getLocalizedInvalidCommandSequenceMessageHelp();
 }
}
