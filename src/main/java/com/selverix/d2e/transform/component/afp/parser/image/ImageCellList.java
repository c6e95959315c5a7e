/*
 * Builds the ordered list of image segments for one image from the record stream. When the current
 * record is an IRD, a single segment is built from it. Otherwise the record must be an ICP, and
 * one segment is built for each consecutive ICP record, reading the next record after each one.
 * Once a record that is not an ICP ends the run, skipNextRead is called on the reader rather than
 * consuming that record here. Callers then walk the segments with getCount and getImageCell.
 */
package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ImageCellList implements Serializable {

    /**
     * Define who we are for debugging dumps.
     */

    private static final DebugContext debugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.g");

    

    //--------------------------------------------------------------------------
    // Instance data.
    //--------------------------------------------------------------------------

    private final ImageSegment[] imageCells;

    //--------------------------------------------------------------------------
    // Implementation.
    //--------------------------------------------------------------------------

    public ImageCellList(AfpRecord afpRecord, ImageDescriptor image,
    		LogMessageHandler messageHandler)
        throws UserNotifiableException {
        debugContext.entry();
        int zLevel = afpRecord.getCurrentLevel();

        // Starts with room for one cell, which covers both the IRD case and the first ICP.
        ImageSegment[] cells = new ImageSegment[1];

        if (afpRecord.currentSfid == Sfid.IRD) {
            cells[0] = new ImageSegment(afpRecord, image, messageHandler);

        } else {
            // Anything other than IRD or ICP at this point is rejected by verifySfid.
            afpRecord.verifySfid(Sfid.ICP);

            int count = 0;
            while (afpRecord.currentSfid == Sfid.ICP) {
                // Grows the array by exactly one for each extra ICP. For three ICP records the
                // array is sized 1, then 2, then 3, so its length matches the number of segments
                // built.
                if (count != 0) {
                	ImageSegment[] newList = new ImageSegment[count+1];
                	System.arraycopy(cells, 0, newList, 0, count);
                	cells = newList;
                }
                cells[count] = new ImageSegment(afpRecord, image, messageHandler);
                afpRecord.readNextRecord();
                count++;
            }

            afpRecord.skipNextRead();
        }
        imageCells = cells;

        debugContext.log(
                9, zLevel,
                "ImageCell count is {0}", cells.length);

        debugContext.exit();
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    public int getCount() {
        return imageCells.length;
    }

    /**
     * The index must be from 0 to getCount() - 1; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public ImageSegment getImageCell(int index) {
        return imageCells[index];
    }
}
