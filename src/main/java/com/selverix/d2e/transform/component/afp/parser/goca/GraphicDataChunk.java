/*
 * Copies every byte left in the current GAD record into an array exposed through getData and
 * getLength, after checking the record's SFID.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class GraphicDataChunk
{
    private static final DebugContext debug =
            Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.goca.c");

    private final byte[] data;


    public GraphicDataChunk(AfpRecord afpRecord) throws UserNotifiableException
    {
        debug.entry();
        int level = afpRecord.getCurrentLevel();

        // Verify sfid
        afpRecord.verifySfid(Sfid.GAD);

        // [variable]  Data for GOCA Segments
        int len = afpRecord.getBytesLeft();

        // A record above 32,759 bytes is only logged; it is still copied in full.
        if (len > 32759 && debug.isEnabled(9, level))
        {
            debug.log(9, level, "Size of GOCAdat is more than 32,759 bytes: " + len + " bytes");
        }

        // The copy starts at the current position and takes len bytes, so it covers everything
        // that is left.
        data = afpRecord.getByteArray(0, len);

        debug.log(9, level, "{0} bytes of graphics data retrieved", len);

        debug.exit();
    }


    public byte[] getData()
    {
        return data;
    }


    public int getLength()
    {
        return data.length;
    }
}
