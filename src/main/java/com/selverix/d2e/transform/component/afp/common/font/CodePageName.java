/*
 * Reads a BCP structured field from the current AfpRecord, checking its field id before taking the
 * code page name as a string, and logs the result at level 9; the name cannot change once the
 * object is built.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Represents the name of a code page (BCP structured field).
 */
public class CodePageName implements Serializable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.e");
    private final String name;

    /**
     * Returns the code page name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Alias for getName.
     */
    public String getCodePageName() {
        return getName();
    }

    /**
     * Code Page Name Structured Field.
     */
    public CodePageName(AfpRecord afpStructuredField) throws UserNotifiableException {
        LOG.entry();
        // The level is read before parsing so that the log line uses the record's level at entry.
        int beforeLevel = afpStructuredField.getCurrentLevel();

        // The field id is checked before any data is read from the record.
        afpStructuredField.verifySfid(Sfid.BCP);
        this.name = afpStructuredField.readString();

        if (LOG.isEnabled(9, beforeLevel)) {
            LOG.log(9, beforeLevel, toString());
        }

        LOG.exit();
    }

    @Override
    public String toString() {
        StringBuffer sfiBuff = new StringBuffer();
        sfiBuff.append("name=").append(this.name);

        return sfiBuff.toString();
    }
}
