package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The EDM record (Map Name).
 *
 */

public class MapNameRecord implements Serializable {

    /**
     * Debug context.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.j");

    /**
     * @serial Map Name
     */
    private final String name;
  
    /**
     * The default constructor.
     *
     * @param afpRecord the current AfpRecord being parsed.
     * @throws UserNotifiableException if parsing the record entails issuing an exception message
     */

    public MapNameRecord(AfpRecord afpRecord) throws UserNotifiableException {

        debugContext.entry();
        int debugLevel = afpRecord.getCurrentLevel();
        // Throws before anything is read if the current record is not an EDM, so the name is never
        // taken from another record type.
        afpRecord.verifySfid(Sfid.EDM);

        // The name is read only when exactly 8 bytes remain; a record of any other length leaves
        // the name null instead of failing.
        if (afpRecord.getBytesLeft() == 8)
            name = afpRecord.readStringAt(0);
        else
            name = null;

        if (debugContext.isEnabled(9, debugLevel))
            debugContext.log(9, debugLevel, toString());

        debugContext.exit();

    }

    /**
     * Gets the Map Name.
     *
     * @return the name of the map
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
        return "name: \"" + name + '\"';
    }

}
