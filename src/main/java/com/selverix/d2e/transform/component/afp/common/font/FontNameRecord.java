package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * BFN structured field: denotes the beginning of a font object and holds its name.
 */
public class FontNameRecord implements Serializable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.f");
    private final String name;

    /**
     * Constructs the BFN Structured Field.
     *
     * @param afpStructuredField - The structured field to be processed.
     * @throws UserNotifiableException
     */
    public FontNameRecord(AfpRecord afpStructuredField)
            throws UserNotifiableException {
        LOG.entry();
        final int beforeLevel = afpStructuredField.getCurrentLevel();

        // Throws if the current record is not a BFN.
        afpStructuredField.verifySfid(Sfid.BFN);
        // Final; the name read here is what AfpCharset compares against the expected charset name.
        this.name = afpStructuredField.readString();

        if (LOG.isEnabled(9, beforeLevel))
            LOG.log(9, beforeLevel, toString());

        LOG.exit();
    }

    /**
     * Returns the name of the Font object.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the name of the Font object.
     */
    public String getFontName() {
        return getName();
    }

    @Override
    public String toString() {
        StringBuffer sfiBuff = new StringBuffer();
        sfiBuff.append("name=").append(this.name);
        return sfiBuff.toString();
    }

}//end of class FontNameRecord
