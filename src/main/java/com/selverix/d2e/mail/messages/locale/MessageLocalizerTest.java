/*
 * Command-line check that loads the locale file named by its single argument into the
 * MessageLocalizer instance, then prints a verbose and a brief rendering of one sample message.
 * The load step runs before the two format calls, and a failed load is reported but does not stop
 * the run.
 */
package com.selverix.d2e.mail.messages.locale;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;

public class MessageLocalizerTest
{
    public static void main(String[] args)
    {
        // Exactly one argument, the locale file path, is accepted; any other count prints a notice
        // and exits with status -1.
        if (args.length != 1) {
            System.out.println("invalid cmd line");
            System.exit(-1);
        }
        System.out.println("readLocaleFile()...");
        try {
            MessageLocalizer.getInstance().readLocaleFile(new LocaleFileSAXReader(args[0]), new IoUtility());
        } catch (LocaleFileException e) {
            e.printStackTrace();
        }
        System.out.println();

        // create a sample Message object
        Message msg = new Message(ParserMessageID.SOURCE_FILE_NOT_FOUND, "test");
        System.out.println("formatVerboseMessage()...");
        System.out.println(MessageLocalizer.getInstance().formatVerboseMessage(msg));
        System.out.println();
        System.out.println("formatBriefMessage()...");
        System.out.println(MessageLocalizer.getInstance().formatBriefMessage(msg));
        System.out.println();
    }

}
