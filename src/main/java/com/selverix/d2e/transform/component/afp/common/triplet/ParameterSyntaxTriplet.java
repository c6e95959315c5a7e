/*
 * Reads a parameter syntax triplet (id 0x82) into a syntax code from byte 3, limited to 0 through
 * 6, and an optional value made of every byte from offset 4 to the end of the triplet. The id is
 * always checked, but the length only when it is under 4. The parsed values are logged at debug
 * level 9.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * 
 * 
 * TripletParameterSyntax, TRIPLET ‘82’X.
 */

public class ParameterSyntaxTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ax");

    /** parameter syntax rule */
    private final int parameterSyntax;

    /** parameter value */
    private final byte[] parameterValue;

    public ParameterSyntaxTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();
        int level = d.getCurrentLevel();
        super.verifyId(d, 0x82);
        // Short triplets are passed to verifyIdAndLength with an expected length of 4, so the base
        // class's length check decides them; lengths of 4 or more skip this call.
        if (this.length < 4)
            super.verifyIdAndLength(d, 0x82, 4);

        parameterSyntax = d.getUByte(3);
        if (parameterSyntax < 0 || parameterSyntax > 6)
            throw new BadSfidException(d, "ParameterSyntax is: " + parameterSyntax + ", range is 0x00 to 0x06");

        // A length of 7 gives a 3-byte value from offsets 4 to 6; a length of exactly 4 leaves
        // parameterValue null, so callers must test for null.
        if (this.length > 4)
            parameterValue = d.exportToByteArray(4, this.length - 4);
        else
            parameterValue = null;

        if (dc.isEnabled(9, level))
            dc.log(9,
                   level,
                   "ParmSyn={0}, ParmVal={1}",
                   new Object[] { new Integer(parameterSyntax), new String(Translate.bytesToHexString(null, parameterValue)) });

        dc.exit();
    }

    public int getParameterSyntax() {
        return this.parameterSyntax;
    }

    public byte[] getParameterValue() {
        return this.parameterValue;
    }
}
