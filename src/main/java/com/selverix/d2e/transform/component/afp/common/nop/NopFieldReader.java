/*
 * Checks that a record is a NOP and, when debug level 9 is on, logs the record's location and its
 * trimmed text. Separately, parseBytes copies the record's remaining bytes into a
 * CommentDecoder.TranslationResult.
 */
package com.selverix.d2e.transform.component.afp.common.nop;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.CommentDecoder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class NopFieldReader {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.misc.Nop");

    public NopFieldReader(AfpRecord nopRecord) throws UserNotifiableException {
        DebugContext dc = debugContext;
        nopRecord.verifySfid(Sfid.NOP);
        // The record text is converted only when level 9 logging is enabled.
        if ((dc.isEnabled(9))) {
            String s = nopRecord.getEbcdicStringTrimmed(0, nopRecord.getBytesLeft());
            dc.log(9, "Nop found in file '" + nopRecord.getLocationName() + "'");
            dc.log(9, "Nop data=<" + s + ">");
        }
    }

    public static CommentDecoder.TranslationResult parseBytes(AfpRecord nopRecord, boolean start) {
        // Takes every byte from offset 0 to the end of the record; the start flag is passed
        // through unchanged.
        byte[] textData = nopRecord.getByteArray(0, nopRecord.getBytesLeft());
        return new CommentDecoder.TranslationResult(textData, start);
    }
}
