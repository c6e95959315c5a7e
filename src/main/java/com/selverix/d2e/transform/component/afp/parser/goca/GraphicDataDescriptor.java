/*
 * Walks the self-defining fields of a GDD record, building a GocaWindow from an 0xF6 field and
 * GocaAttributes from an 0x21 field, while 0xF7 and unknown ids are only logged. Each field starts
 * with an id byte and a length byte, and the constructor advances past every field itself after
 * dispatch. After the walk field21 is never null, whereas field6 stays null when no 0xF6 field
 * appeared.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class GraphicDataDescriptor
{
    private static final DebugContext debug =
            Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.goca.e");
    private static final DebugContext parseFieldF7Debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.Gdd.parseFieldF7");
    private static final DebugContext parseFieldF6Debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.Gdd.parseFieldF6");
    private static final DebugContext parseField21Debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.Gdd.ParseField21");


    private GocaWindow field6 = null;
    private GocaAttributes field21 = null;

    public GraphicDataDescriptor(AfpRecord afpRecord) throws UserNotifiableException
    {
        debug.entry();
        int level = afpRecord.getCurrentLevel();

        // Verify sfid
        afpRecord.verifySfid(Sfid.GDD);

        // [variable]  Self-defining fields
        while (afpRecord.getBytesLeft() >= 2)
        {
            // The id is read at offset 0 and the length at offset 1 of the current position, so
            // the parse methods see the field starting at its id byte.
            int sdfId = afpRecord.getUByte(0);
            int sdlen = afpRecord.getUByte(1);

            switch (sdfId)
            {
            case 0xf6:
                parseField6(afpRecord);
                break;
            case 0xf7:
                skipField7(afpRecord);
                break;
            case 0x21:
                parseField21(afpRecord);
                break;
            default:
                debug.log(9, level,
                        "Unrecognized self-defining field in GDD (hex value 0x{0}, length {1} bytes)",
                        new Object[] {Integer.toHexString(sdfId).toLowerCase(), Integer.toHexString(sdlen).toLowerCase()});
            }
            // sdlen excludes the two header bytes, so an 0xF6 field with length 10 moves the
            // position 12 bytes. A repeated id replaces the object built earlier.
            afpRecord.incrementPosition(sdlen + 2);
        } // while ()
        if (field21 == null)
        {
            // Without an 0x21 field, callers still get an unparsed GocaAttributes object.
            field21 = new GocaAttributes();
        }
        debug.exit();
    }

    //****************************
    private final void parseField6(AfpRecord afpRecord) throws UserNotifiableException
    {
        parseFieldF6Debug.entry();
        int level = afpRecord.getCurrentLevel();

        field6 = new GocaWindow(afpRecord);

        parseFieldF6Debug.log(9, level, "Field 0xf6 has been parsed");
        parseFieldF6Debug.exit();
    }

    /**
     * Reads nothing from the record; the constructor's advance past sdlen + 2 bytes skips the
     * field.
     */
    private final void skipField7(AfpRecord afpRecord)
    {
        parseFieldF7Debug.entry();
        int level = afpRecord.getCurrentLevel();

        parseFieldF7Debug.log(9, level, "Field 0xf7 found, but has not been parsed");
        parseFieldF7Debug.exit();
    }

    private final void parseField21(AfpRecord afpRecord) throws UserNotifiableException
    {
        parseField21Debug.entry();
        int level = afpRecord.getCurrentLevel();

        // A fresh object is built for each 0x21 field, so the last such field wins.
        field21 = new GocaAttributes();
        field21.parse(afpRecord);

        parseField21Debug.log(9, level, "Field 0x21 has been parsed");
        parseField21Debug.exit();
    }


    public GocaAttributes getField21()
    {
        return field21;
    }


    public GocaWindow getField6()
    {
        return field6;
    }
}
