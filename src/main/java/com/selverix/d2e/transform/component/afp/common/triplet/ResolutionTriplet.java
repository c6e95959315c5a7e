/*
 * Parses triplet 0x8B, which must be at least 16 long, into unit base, resolution, divisor, width,
 * height and depth, and derives a resolution-to-divisor ratio. The fields are read at fixed
 * offsets 3 through 12, so any bytes beyond them are ignored.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ResolutionTriplet extends TripletBase {

    private static final DebugContext debugContext3 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ax");

    public static final int MAX_LENGTH = 32;
    public static final int FORMAT = 0x03;
    public static final int UNIT = 0x01;

    private int unitBase;
    private int resolution;
    private int divisor;
    private float ratio;
    private int width;
    private int height;
    private int depth;

    public ResolutionTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext3;
        dc.entry();
        afpRecord.getCurrentLevel();
        super.verifyId(afpRecord, 0x8B);
        // Only lengths under 16 reach this call, and it then always throws, because the length
        // differs from 16.
        if (super.length < 16) {
            super.verifyIdAndLength(afpRecord, 0x8B, 16);
        }
        unitBase = afpRecord.getUByte(3);
        resolution = afpRecord.getMvsUInt2(4);
        divisor = afpRecord.getMvsUInt2(6);
        // a divisor equal to the resolution, or zero, is treated as 1:1
        if (divisor == resolution) {
            ratio = 1.0F;
        } else if (divisor == 0) {
            // A zero divisor is caught here, before the division below.
            ratio = 1.0F;
        } else {
            // This is float division, so 300/200 gives a ratio of
            // 1.5.
            ratio = ((float) resolution / divisor);
        }
        width = afpRecord.getMvsUInt2(8);
        height = afpRecord.getMvsUInt2(10);
        depth = afpRecord.getMvsUInt2(12);
        dc.exit();
    }

    public int getUnitBase() {
        return unitBase;
    }

    public float getResolution() {
        // resolution / 20 is integer division done before widening to float; for example, 310
        // gives 15.0.
        return resolution / 20;
    }

    public float getRatio() {
        return ratio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }
}
