/*
 * Parses a Goca Window Specification field from an AfpRecord, checks it, and keeps the window
 * edges and resolution for later use. The constructor reads fixed offsets of the record in order:
 * id, length, flags, reserved byte, unit base, resolutions, width and edges. It throws
 * BadSfidException at the first invalid value. processFlags turns the flag byte into WindowOption
 * settings. So an instance only exists once every checked value has passed, and the getters never
 * see a half-parsed window.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class GocaWindow {

    /**
     * Each WindowOption constant pairs a distinct code from 0 to 9 with a description. The option
     * fields below hold these shared instances.
     */
    public static final WindowOption TWO_D
        = new WindowOption(0, "2-D");
    public static final WindowOption ABSOLUTE
        = new WindowOption(1, "Absolute");
    public static final WindowOption NOT_DEFINED_NON_SYMMETRIC
        = new WindowOption(2, "Not defined or is non-symmetric");
    public static final WindowOption EQUAL_RESOLUTIONS
        = new WindowOption(3, "X and Y resolutions are equal");

    public static final WindowOption NOT_DEFINED_SYMMETRIC
        = new WindowOption(4, "Not defined or is symmetric");
    public static final WindowOption RESOLUTION_120_144
        = new WindowOption(5, "120 x 144 points per inch");

    public static final WindowOption SIGNED_INT16 = new WindowOption(6,
        "16bit, high-byte first signed integer");

    public static final WindowOption TEN_INCHES
        = new WindowOption(7, "10 inches");
    public static final WindowOption UNITS_2400
        = new WindowOption(8, "2400 units");

    public static final WindowOption UNITS_14400
        = new WindowOption(9, "14400 units");

    private static final DebugContext LOG
        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.j");
    private static final DebugContext PROCESS_FLAGS_LOG
        = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.goca.GocaWindow.processFlags");

    /**
     * All option fields start null. processFlags and the unit base check fill them in, but
     * pictureDimensions stays null when flag bit 1 is off.
     */
    private WindowOption presentationSpace;
    private WindowOption pictureDimensions;
    private WindowOption imageResolution;
    private WindowOption nonSymmetricResolution;
    private WindowOption unusedOption;
    private WindowOption unitBase;

    /**
     * Once construction succeeds, resolutionX is positive and equal to resolutionY. Both are read
     * as signed two-byte values at offsets 6 and 8.
     */
    private int resolutionX;
    /**
     * The four edges are signed two-byte values from offsets 12 to 18. Nothing checks them against
     * each other, so left may exceed right or bottom may exceed top.
     */
    private int gpsRightX;
    private int gpsBottomY;
    private int gpsTopY;
    private int gpsLeftX;
    private int resolutionY;
    private int presentationWidth;

    // Cached AfpRecord
    private AfpRecord record;

    /**
     * Constructor.
     *
     * @param afpRec the AfpRecord containing the Goca Window Specification field.
     * @throws UserNotifiableException
     */
    public GocaWindow(AfpRecord afpRec) throws UserNotifiableException {
        presentationSpace = null;
        pictureDimensions = null;
        imageResolution = null;
        nonSymmetricResolution = null;
        unusedOption = null;
        unitBase = null;
        LOG.entry();
        int debugLevel = afpRec.getCurrentLevel();
        // The 20 bytes cover offsets 0 to 19, ending with the top Y edge at offsets 18-19. A
        // length byte of 22 is accepted, but nothing past offset 19 is read.
        afpRec.verifyBytesLeftAtLeast(0x14); // 20 bytes
        int sfid = afpRec.getUByte(0);
        if (sfid != 0xf6) {
            throw new BadSfidException(afpRec,
                "Invalid id (" + Translate.intToHexString(sfid)
                + ") for Goca Window Specification");
        }
        int lengthByte = afpRec.getUByte(1);
        if (lengthByte != 0x12 && lengthByte != 0x16) {
            throw new BadSfidException(afpRec,
                "Invalid data length for Goca Window Specification field: "
                + lengthByte + " bytes (must be 18 or 22)");
        }
        // This assignment must come before processFlags, which dereferences record. Without it the
        // flag checks would fail with a NullPointerException.
        record = afpRec;
        processFlags(afpRec);
        int reserved = afpRec.getUByte(3);
        if ((reserved != 0) && LOG.isEnabled(1, debugLevel)) {
            LOG.log(1, debugLevel,
                "Reserved byte at offset 3 is not 0, it's " + reserved);
        }
        // Only unit base 0 is accepted, and it maps to TEN_INCHES. Any other value, such as 0x01,
        // throws before the resolutions are read.
        int unitbase = afpRec.getUByte(5);
        if (unitbase == 0) {
            unitBase = TEN_INCHES;
        } else {
            throw new BadSfidException(afpRec,
                "Invalid hex value for GPS unitbase: "
                + Translate.intToHexString(unitbase));
        }
        resolutionX = afpRec.getMvsSInt2(6);
        resolutionY = afpRec.getMvsSInt2(8);
        // Positivity is checked before equality. For example, (0, 0) is equal but is rejected here
        // as invalid, and (-5, 10) never reaches the equality test.
        if (resolutionX <= 0 || resolutionY <= 0) {
            throw new BadSfidException(afpRec,
                "X and y resolutions are not valid (x, y) = ("
                + resolutionX + ", " + resolutionY + ")");
        }

        if (resolutionX == resolutionY) {
            if (LOG.isEnabled(9, debugLevel)) {
                LOG.log(9, debugLevel,
                    "X/y resolution is " + resolutionX
                    + " / " + unitBase);
            }
        } else {
            throw new BadSfidException(afpRec,
                "X and y resolutions are not equal (x, y) = ("
                + resolutionX + ", " + resolutionY + ")");
        }
        presentationWidth = afpRec.getMvsUInt2(10);
        gpsLeftX = afpRec.getMvsSInt2(12);
        gpsRightX = afpRec.getMvsSInt2(14);
        gpsBottomY = afpRec.getMvsSInt2(16);
        gpsTopY = afpRec.getMvsSInt2(18);
        if (LOG.isEnabled(9, debugLevel)) {
            LOG.log(9, debugLevel,
                "Picture presentation space is: "
                + presentationSpace);
            LOG.log(9, debugLevel,
                "Picture dimensions are: "
                + pictureDimensions);
            String resolutionMessage = "Image resolution is: "
                + imageResolution;
            // imageResolution is never null at this point: processFlags sets it in both branches
            // of the bit 3 test or throws first.
            if (imageResolution.equals(EQUAL_RESOLUTIONS)) {
                resolutionMessage += " ("
                    + imageResolution
                    + " image points per "
                    + unitBase;
            }
            LOG.log(9, debugLevel,
                resolutionMessage);
            LOG.log(9, debugLevel,
                "Non-symmetric image resolution is: "
                + nonSymmetricResolution);
            LOG.log(9, debugLevel,
                "GPS window edges are: left X = " + gpsLeftX
                + ", right X = " + gpsRightX
                + ", bottom Y = " + gpsBottomY +
                ", top Y = " + gpsTopY);
        }
        return;
    }

    /**
     * This routine processes the flag byte at offset 2 of the Goca Window
     * Specification field.
     * Bit 0 must be off; bits 1, 3 and 4 select options, and the reserved
     * bits 2 and 5-7 are only logged when on.
     *
     * @param afpRec AfpRecord containing the Goca Window Specification field
     */
    private final void processFlags(AfpRecord afpRec) throws
        UserNotifiableException {
        PROCESS_FLAGS_LOG.entry();
        int debugLevel = afpRec.getCurrentLevel();
        byte flagByte = (byte) record.getUByte(2);
        // A set bit 0 falls through to the throw at the end. Reaching the return means bit 0 was
        // clear and every option except possibly pictureDimensions has been assigned.
        if (! record.isBitSet(2, 0) ) {
            presentationSpace = TWO_D;
            if (record.isBitSet(2, 1)) {
                pictureDimensions = ABSOLUTE;
            } else {
                PROCESS_FLAGS_LOG.log(9, debugLevel,
                    "Flag bit 1 (Picture Dimentsions) is not on!");
            }
            if (record.isBitSet(2, 2)) {
                PROCESS_FLAGS_LOG.log(1, debugLevel,
                    "Reserved flag bit 2 is on (new feature?)");
            }
            // The result of bit 3 is only recorded and logged. The constructor separately rejects
            // unequal X and Y resolutions whatever this flag says.
            if (record.isBitSet(2, 3)) {
                imageResolution = EQUAL_RESOLUTIONS;
            } else {
                imageResolution = NOT_DEFINED_NON_SYMMETRIC;
            }
            if (record.isBitSet(2, 4)) {
                nonSymmetricResolution = RESOLUTION_120_144;
            } else {
                nonSymmetricResolution = NOT_DEFINED_SYMMETRIC;
            }
            if (record.isBitSet(2, 5) || record.isBitSet(2, 6)
                || record.isBitSet(2, 7)) {
                PROCESS_FLAGS_LOG.log(1, debugLevel,
                    "Reserved flag bits 5-7 are not off (new feature?)");
            }
            PROCESS_FLAGS_LOG.exit();
            return; // everything is good
        }
        throw new BadSfidException(afpRec,
            "Flag bit 0 (Picture Presentation Space) is invalid");
    }

    public int getGpsLeftX() {
        return gpsLeftX;
    }

    public int getGpsRightX() {
        return gpsRightX;
    }

    public int getGpsTopY() {
        return gpsTopY;
    }

    public int getGpsBottomY() {
        return gpsBottomY;
    }

    /**
     * Get's the resolution of the X and Y axes, for the purpose of
     * approximating the rounding errors in comparing integral coordinates
     * to doubles and whatnot.
     *
     * @return resolutionX divided by 10, unitbase ignored
     */
    public int getResolution() {
        return resolutionX / 10;
    }

    // WindowOption class
    public static class WindowOption extends EnumerationValue {

        public WindowOption(int code, String description) {
            super(code, description);
        }
    }
}
