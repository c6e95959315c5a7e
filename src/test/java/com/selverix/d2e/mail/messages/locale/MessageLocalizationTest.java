package com.selverix.d2e.mail.messages.locale;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.ParserMessageID;

/**
 * Message localisation: the localized message file gives each message its brief and verbose
 * text with the message parameters filled in; a message the file lacks is written as its key
 * and parameters; a file that cannot be read is refused.
 */
class MessageLocalizationTest
{
    @Test
    void localizedTextsFillInTheParameters(@TempDir Path dir) throws Exception
    {
        MessageID id = ParserMessageID.SOURCE_FILE_NOT_FOUND;
        Path file = dir.resolve("en_US.d2emsg");
        // In the XML, &amp;1 decodes to &1, a parameter slot, and &amp;&amp; decodes to &&, which
        // formats as a single literal &.
        Files.writeString(file,
            "<messages locale=\"en_US\">\n"
            + " <message class=\"" + id.getClassName() + "\" number=\"" + id.getNumber() + "\">\n"
            + "  <brief>File &amp;1 not found.</brief>\n"
            + "  <verbose>The source file &amp;1 was not found (&amp;&amp; &amp;2 stays).</verbose>\n"
            + " </message>\n"
            + "</messages>\n");
        MessageLocalizer localizer = MessageLocalizer.getInstance();
        localizer.readLocaleFile(new LocaleFileSAXReader(file.toString()), null);

        Message msg = new Message(id, "in.afp");
        assertEquals("File in.afp not found.", localizer.formatBriefMessage(msg));
        // The message has only one parameter, so &2 has nothing to fill it and stays as written.
        assertEquals("The source file in.afp was not found (& &2 stays).", localizer.formatMessage(msg, true));

        Message unknown = new Message(ParserMessageID.PARSER_EXCEPTION, "a", "b");
        // This message has no entry in the file, so its text is its key, a colon, then the
        // parameters joined by ", ".
        assertEquals(unknown.getMessageID().getKey() + ": a, b", localizer.formatBriefMessage(unknown));
    }

    @Test
    void unreadableLocaleFileIsRefused(@TempDir Path dir) throws Exception
    {
        Path bad = dir.resolve("bad.d2emsg");
        // A non-numeric message number, a missing file and an empty path must each raise
        // LocaleFileException.
        Files.writeString(bad, "<messages><message class=\"X\" number=\"one\"></message></messages>");
        MessageLocalizer localizer = MessageLocalizer.getInstance();
        assertThrows(LocaleFileException.class, () -> localizer.readLocaleFile(new LocaleFileSAXReader(bad.toString()), null));
        assertThrows(LocaleFileException.class,
            () -> localizer.readLocaleFile(new LocaleFileSAXReader(dir.resolve("none.d2emsg").toString()), null));
        assertThrows(LocaleFileException.class, () -> localizer.readLocaleFile(new LocaleFileSAXReader(""), null));
    }
}
