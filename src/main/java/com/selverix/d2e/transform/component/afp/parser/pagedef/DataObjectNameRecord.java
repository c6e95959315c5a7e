package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The EDX record (Data Object Name).
 *
 */

public class DataObjectNameRecord implements Serializable {

    /**
     * Debug context.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.k");

    /**
     * @serial name
     */
    private final String name;

    /**
     * The default constructor.
     *
     * @param afpRecord the AfpRecord parser
     * @throws UserNotifiableException if parsing the record entails
     *                                 issuing an exception message
     */
    public DataObjectNameRecord(AfpRecord afpRecord)
            throws UserNotifiableException {
        debugContext.entry();
        int level = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.EDX);
        // The name is read only when exactly 8 bytes remain; any other length gives a null name
        // rather than an error.
        if (afpRecord.getBytesLeft() == 8)
            name = afpRecord.readStringAt(0);
        else
            name = null;

        if (debugContext.isEnabled(9, level))
            debugContext.log(9, level, toString());

        debugContext.exit();
    }

    /**
     * Gets the Data Object Name.
     *
     * @return String the name
     */
    public String getName() {

        // May be null when the record did not carry exactly 8 name bytes.
        return name;
    }
    
    /**
     * Override of the toString method.
     *
     * @return the object as a string
     */
    public String toString() {
        return "name = \"" + name + "\"";
    }
    
}
