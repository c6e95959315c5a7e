/*
 * Declares the calls that supply the send-event failure text and help.
 */
package com.selverix.d2e.inputmonitors.i18n;

interface IInputMonitorRetriever
{
   public String retrieveSendEventFailureMessageText();

   public String retrieveSendEventFailureMessageHelp();
}
