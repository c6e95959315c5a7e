/*
 * Concatenates the data of consecutive GAD records into one byte array. Each GAD is wrapped in a
 * GraphicDataChunk, and the record advances until a non-GAD record appears; that record is kept
 * for the next read. A single chunk's array is used as is, several chunks are copied in order into
 * one new array, and no data at all leaves the result null.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

public class GraphicData
{
    public static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.d");

    // Graphics data joined from all consecutive GAD records
    private byte[] data;


    public GraphicData(AfpRecord afpRecord) throws UserNotifiableException
    {
        debug.entry();
        Vector v = null;
        GraphicDataChunk gad1 = null;
        GraphicDataChunk gad = null;
        int totalLength = 0;
        int gadCount = 0;
        int p = 0;

        int level = 0;
        level = afpRecord.getCurrentLevel();

        // Collect consecutive GAD records
        while (afpRecord.currentSfid.m_code == Sfid.GAD.m_code)
        {
            gad = new GraphicDataChunk(afpRecord);
            gadCount++;
            totalLength += gad.getLength();
            if (gadCount == 1)
            {
                gad1 = gad;
            }
            else
            {
                // The Vector is created only when a second GAD arrives, and the first chunk is
                // added before it so record order is kept.
                if (v == null)
                {
                    v = new Vector(15);
                    v.add(gad1);
                }
                v.add(gad);
            }
            afpRecord.readNextRecord();
        }
        // The loop has already read the first non-GAD record, so it is kept for the next read.
        afpRecord.skipNextRead();
        if (totalLength == 0)
        {
            // Null both when no GAD record was present and when every GAD was empty.
            data = null;
        }
        else
        {
            if (gadCount == 1)
            {
                data = gad1.getData();
            }
            else
            {
                // Chunks of 100, 50 and 30 bytes give a 180-byte array, copied at offsets 0, 100
                // and 150.
                data = new byte[totalLength];
                for (int i = 0; i < gadCount; i++)
                {
                    byte[] buffer1 = ((GraphicDataChunk) v.remove(0)).getData();
                    System.arraycopy(buffer1, 0, data, p, buffer1.length);
                    p += buffer1.length;
                }
                v = null;
            }
        }

        if (debug.isEnabled(9, level))
        {
            debug.log(9, level, p + " bytes of graphics data collected from " + gadCount + " Gad's");
        }

        debug.exit();
    }


    public byte[] getData()
    {
        return data;
    }
}
