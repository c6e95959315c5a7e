package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The EPM record (Page Map Name).
 *
 */

public class PageMapNameRecord implements Serializable {

    /**
     * Debug context.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.l");

    /**
     * @serial pageMapName
     */
    private final String name;
 
    /**
     * The default constructor.
     *
     * @param afpRecord the AfpRecord parser
     * @throws UserNotifiableException if parsing the record entails issuing an exception message
     */
    public PageMapNameRecord(AfpRecord afpRecord) throws UserNotifiableException {

        debugContext.entry();
        int debugLevel = afpRecord.getCurrentLevel();
        afpRecord.verifySfid(Sfid.EPM);

        // The name is read only when exactly 8 bytes remain; any other length gives a null name,
        // which toString shows as "name = "null"".
        if (afpRecord.getBytesLeft() == 8)
            name = afpRecord.readStringAt(0);
        else
            name = null;

            if (debugContext.isEnabled(9, debugLevel))
                debugContext.log(9, debugLevel, toString());

        debugContext.exit();
    }

    /**
     * Gets the Page Map Name.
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
        return "name = \"" + name + '\"';
    }

}
