package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Holds the name of the character set.
 */
public class CharacterSetName implements Serializable, Cloneable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.d");
    private String name; // characterSetName

    /**
     * The character set name.
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    public CharacterSetName(final AfpRecord afpStructuredField)
            throws UserNotifiableException {
        LOG.entry();

        final int beforeLevel = afpStructuredField.getCurrentLevel();
        // Throws if the current record is not a BCF, before any data is read.
        afpStructuredField.verifySfid(Sfid.BCF);
        // The name is read from the current position of the verified BCF record.
        this.name = afpStructuredField.readString();

        if (LOG.isEnabled(9, beforeLevel)) {
            LOG.log(9, beforeLevel, this.toString());
        }

        LOG.exit();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sfiBuff = new StringBuffer();
        sfiBuff.append("name=").append(this.name);
        return sfiBuff.toString();
    }

    /**
     * Clone
     *
     * @return
     */
    @Override
    public Object clone() {
        CharacterSetName charSetName = null;
        try {
            // Gets us all primitive fields and the object
            // reference of the cloned object.
            charSetName = (CharacterSetName) super.clone();
            // Deep copy the fields that we need to...
            charSetName.setName(new String(name));
        } catch (CloneNotSupportedException e) {
        }
        return charSetName;
    }

    public void setName(String string) {
        this.name = string;

    }

}
