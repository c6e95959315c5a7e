package com.selverix.d2e.transform.component.afp.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum;

/**
 * The decoders of AFP comment NOPs and TLE values that AfpParser builds from its parameters once
 * its licence check has passed: the encoding of the bytes is detected or configured, and a
 * translation table that does not exist is reported and not used.
 */
class CommentDecoderTest
{
    /**
     * Upper-case EBCDIC and mixed-case ASCII give different expected strings, so a decode through
     * the wrong path cannot pass as the right one.
     */
    static final byte[] EBCDIC = "INVOICE 42".getBytes(Charset.forName("IBM037"));

    static final byte[] ASCII = "Invoice 42".getBytes(StandardCharsets.US_ASCII);

    /**
     * One handler serves the session and the decoders, so a problem reported through either one is
     * counted by the last test.
     */
    BufferedLogMessageHandler log = new BufferedLogMessageHandler();

    MfctSession session()
    {
        MfctSession session = new MfctSession(new Mfct());
        session.setMessageHandler(log);
        return session;
    }

    @Test
    void encodingIsDetectedFromTheBytes() throws Exception
    {
        AfpParserParm parm = new AfpParserParm();
        parm.getCommentEncodingOptions().setEncodingType(EncodingTypeEnum.AUTODETECT);
        parm.getTleEncodingOptions().setEncodingType(EncodingTypeEnum.AUTODETECT);
        CommentDecoder comments = new CommentDecoder(parm, session(), log);
        assertEquals("INVOICE 42", comments.decodeComment(EBCDIC));
        assertEquals("Invoice 42", comments.decodeComment(ASCII));
        // Zero bytes give the detector nothing to look at, yet the result must still be an empty
        // string and not an exception.
        assertEquals("", comments.decodeComment(new byte[0]));

        TleDecoder tles = new TleDecoder(parm, session(), log);
        assertEquals("Invoice 42", tles.decodeBytes(ASCII));
    }

    @Test
    void configuredEncodingIsNotGuessed() throws Exception
    {
        AfpParserParm parm = new AfpParserParm();
        parm.getCommentEncodingOptions().setEncodingType(EncodingTypeEnum.EBCDIC);
        CommentDecoder decoder = new CommentDecoder(parm, session(), log);
        // With EBCDIC configured, ASCII bytes are translated as EBCDIC and never recognised as
        // ASCII, so the text cannot come back unchanged.
        assertNotEquals("Invoice 42", decoder.decodeComment(ASCII), "ASCII bytes are read as EBCDIC");
        assertEquals("INVOICE 42", decoder.decodeComment(EBCDIC));
    }

    @Test
    void unknownTranslationTableIsReportedAndNotUsed() throws Exception
    {
        AfpParserParm parm = new AfpParserParm();
        parm.getCommentEncodingOptions().setTranslationTableName("NO_SUCH_TABLE");
        CommentDecoder decoder = new CommentDecoder(parm, session(), log);
        // Either severity counts, so this does not pin whether a missing table is an error or a
        // warning.
        assertTrue(log.getErrorCount() + log.getWarningCount() > 0, "the missing table is reported");
        // The EBCDIC text still decodes correctly, which shows the missing table was not applied.
        assertEquals("INVOICE 42", decoder.decodeComment(EBCDIC));
    }
}
