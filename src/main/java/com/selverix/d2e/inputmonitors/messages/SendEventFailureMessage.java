/*
 * Represents one log message for an event that could not be sent to an RMI listener, carrying the
 * event name, class name and error detail. The identity constants give the id, severity and
 * grouping. The three argument names line up by index with formatArg. The text is built either as
 * a cached short form or as a localized form from the resource class's pattern.
 */
package com.selverix.d2e.inputmonitors.messages;

import com.selverix.d2e.inputmonitors.i18n.InputMonitorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class SendEventFailureMessage extends BaseMessage
{
   public static final String NAME = "SendEventFailure";

   public static final String PART_OF = "InputMonitor";

   /**
    * Evaluates to SendEventFailure(InputMonitor); isEnabledFor uses it to ask the logger whether
    * error level is on.
    */
   public static final String ID = NAME + "(" + PART_OF + ")";

   public static final Severity SEVERITY = Severity.ERROR;

   private final String m_eventName;

   private final String m_className;

   private final String m_details;

   private static String[] ARG_NAMES = new String[]
   { "eventName", "className", "details" };

   private String m_shortMessageResult = null;

   public SendEventFailureMessage(String eventName, String className, String details)
   {
      m_eventName = eventName;
      m_className = className;
      m_details = details;
   }

   public final String getEventName()
   {
      return m_eventName;
   }

   public final String getClassName()
   {
      return m_className;
   }

   public final String getDetails()
   {
      return m_details;
   }

   public final String formatArg(int n)
   {

      // Indexes 0 to 2 follow ARG_NAMES order; any other index throws, and a null field becomes
      // the text null.
      switch(n)
      {
         case 0:
            return String.valueOf(m_eventName);
         case 1:
            return String.valueOf(m_className);
         case 2:
            return String.valueOf(m_details);
         default:
            throw new IndexOutOfBoundsException(String.valueOf(n));
      }
   }

   public final int getArgCount()
   {
      return ARG_NAMES.length;
   }

   public final String getId()
   {
      return ID;
   }

   public final Severity getSeverity()
   {
      return SEVERITY;
   }

   public final boolean isEnabledFor(ISelverixLogger ilogger)
   {
      return ilogger.isErrorEnabled(ID);
   }

   public final String getName()
   {
      return NAME;
   }

   public final String getPartOf()
   {
      return PART_OF;
   }

   public final String getArgName(int i)
   {
      return ARG_NAMES[i];
   }

   public final String formatShortMessage()
   {
      // The result is cached on the first call, which holds because all three fields are final;
      // for event E, class C and null details it gives SendEventFailure(InputMonitor),
      // eventName=E, className=C, details=null.
      if(m_shortMessageResult == null)
      {
         m_shortMessageResult = ID + ", " + ARG_NAMES[0] + "=" + String.valueOf(m_eventName) + ", " + ARG_NAMES[1]
               + "=" + String.valueOf(m_className) + ", " + ARG_NAMES[2] + "=" + String.valueOf(m_details);
      }
      return m_shortMessageResult;
   }

   public final String formatLocalizedMessage()
   {
      // Recomputed on every call and stored in the inherited field, so it follows whatever pattern
      // the resource class returns at that time.
      m_localizedMessage = format(m_eventName, m_className, m_details);
      return m_localizedMessage;
   }

   public static String format(String eventName, String className, String details)
   {
      return MessageFormat.format(InputMonitorMessageResources.getLocalizedSendEventFailureMessageText(), new Object[]
      { eventName, className, details });
   }

   public final String getLocalizedHelp()
   {
      return getHelp();
   }

   public static final String getHelp()
   {
      return InputMonitorMessageResources.getLocalizedSendEventFailureMessageHelp();
   }

}
