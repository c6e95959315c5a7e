/*
 * Serves the send-event failure message's text and help string both as a ResourceBundle and
 * through the retriever interface. A static Properties table, filled once in the static block,
 * backs getKeys and handleGetObject. The static getLocalized methods instead fetch the bundle held
 * by the wrapper, cast it to the retriever interface and call it, so their result depends on which
 * bundle class the wrapper resolves.
 */
package com.selverix.d2e.inputmonitors.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class InputMonitorMessageResources extends ResourceBundle implements IInputMonitorRetriever
{

   /**
    * Built when the class loads, with this class as the bundle base name; both getLocalized
    * methods read it.
    */
   private static final ResourceBundleWrapper m_myResources =
         ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.inputmonitors.i18n.InputMonitorMessageResources",
               InputMonitorMessageResources.class.getClassLoader());
   private final static Properties m_properties = new Properties();

   public static final String KEY_FOR_SendEventFailureMessage_text = "SendEventFailureMessage_text";

   public static final String KEY_FOR_SendEventFailureMessage_help = "SendEventFailureMessage_help";

   private static final String SendEventFailureMessage_text = "Failed to send Event {0} back to RMI Event Listener class {1} Error: {2}";
   private static final String SendEventFailureMessage_help = "This message is sent to the report log if an event cannot be sent to an RMI listener class";

   static
   {
      // Keys map to the same text the retrieve methods return, so lookup by key and lookup by
      // method agree.
      m_properties.setProperty(KEY_FOR_SendEventFailureMessage_text, SendEventFailureMessage_text);
      m_properties.setProperty(KEY_FOR_SendEventFailureMessage_help, SendEventFailureMessage_help);
   }

   public static ResourceBundleWrapper getResources()
   {
         return m_myResources;
   }

   public Enumeration getKeys()
   {
      return m_properties.propertyNames();
   }

   public Object handleGetObject(String key)
   {
      return m_properties.getProperty(key);
   }

   public static String getLocalizedSendEventFailureMessageText()
   {
      return ((IInputMonitorRetriever)m_myResources.getBundle()).retrieveSendEventFailureMessageText();
   }

   public final String retrieveSendEventFailureMessageText()
   {
      // The placeholders {0}, {1} and {2} take the event name, the listener class name and the
      // error detail, in that order.
      return "Failed to send Event {0} back to RMI Event Listener class {1} Error: {2}";
   }

   public static String getLocalizedSendEventFailureMessageHelp()
   {
      return ((IInputMonitorRetriever)m_myResources.getBundle()).retrieveSendEventFailureMessageHelp();
   }

   public final String retrieveSendEventFailureMessageHelp()
   {
      return "This message is sent to the report log if an event cannot be sent to an RMI listener class";
   }

}
