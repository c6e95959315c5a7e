/*
 * Parses an MDD record into measurement units, medium sizes, a pass-orientation flag and an
 * orientation triplet, converting the sizes to 1/72000 inch. When the current record is not an
 * MDD, it copies the form definition's presentation descriptor instead. If no form definition is
 * given, it leaves the descriptor undefined. In both of those cases it calls skipNextRead on the
 * record. All state is set in the constructors; the other methods only read it.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.MediumOrientationTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * MediumDescriptor contains MDD information.<br>
 */
public class MediumDescriptor implements Serializable
{

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.formdef"
                    + ".k");

    protected static final MediumDescriptor EMPTY = new MediumDescriptor();

    /**
     * True after an MDD is parsed, or when copied from a defined descriptor; false only in the
     * fallback without a form definition.
     */
    private boolean defined;

    /**
     * Derived as xmUnits / 10 only on the MDD path, e.g. xmUnits 14400 gives 1440; stays 0 in the
     * fallback without a form definition.
     */
    private int dpi;

    private int xmBase;

    private int ymBase;

    private int xmUnits;

    private int ymUnits;

    private int xmSize;

    private int ymSize;

    private boolean passMediumOrientation;

    private MediumOrientationTriplet orientation;

    /**
     * -1 marks a size that was not given; it is replaced only when the MDD carries a real size.
     */
    private int xmSize72000 = -1; // set dynamically from xmSize and xmUnits.

    private int ymSize72000 = -1;


    /**
     * Process the MDD data. Convert it to local variables so it does
     * not have to be worried about later. Set default values if needed.
     */

    public MediumDescriptor(
            AfpRecord afpRecord,
            FormDef formDef)
            throws UserNotifiableException
    {

        DebugContext dbc = debugContext;
        dbc.entry();
        int dbl = afpRecord.getCurrentLevel();


        if (afpRecord.currentSfid == Sfid.MDD) {

            // Verify there are at least 6 data bytes in this MDD.
            afpRecord.verifyBytesLeftAtLeast(6);
            xmBase = afpRecord.getUByte(0);
            ymBase = afpRecord.getUByte(1);
            // Units are unsigned two-byte values; their range is checked only after the sizes are
            // read.
            int iXmUnits = afpRecord.getMvsUInt2(2);
            int iYmUnits = afpRecord.getMvsUInt2(4);


            // Sizes are three-byte unsigned values at offsets 6 and 9, present only when at least
            // 12 data bytes remain; otherwise both become -1.
            if (afpRecord.getBytesLeft() >= 12) {
                xmSize = afpRecord.getMvsUInt3(6);
                ymSize = afpRecord.getMvsUInt3(9);
            }
            else {
                xmSize = -1;
                ymSize = -1;
            }

            // Read the orientation flag if there are at least 13 data bytes
            if (afpRecord.getBytesLeft() >= 13) {
                // Bit 0 of byte 12; stays false when the record is shorter than 13 bytes.
                passMediumOrientation = afpRecord.isBitSet(
                        12,
                        0);

            }

            // MDD of FFFFFF has the same meaning as MDD 000000.

            if (xmSize == 0x00FFFFFF || xmSize == 0) {
                // Both 0xFFFFFF and 0 collapse to -1, so the range checks and the 72000 conversion
                // see only -1 or a real size.
                xmSize = -1;
            }


            if (ymSize == 0x00FFFFFF || ymSize == 0) {
                ymSize = -1;
            }


            if (xmBase != 0x00 && xmBase != 0x01) {
                throw new BadSfidException(
                        afpRecord,
                        "Mdd: XmBase is " + xmBase + ", should be 0 or 1");
            }

            if (ymBase != 0x00 && ymBase != 0x01) {
                throw new BadSfidException(
                        afpRecord,
                        "Mdd: YmBase is " + ymBase + ", should be 0 or 1");
            }

            if (iXmUnits < 1 || iXmUnits > 32767) {
                throw new BadSfidException(
                        afpRecord,
                        "Mdd: XmUnits is " + iXmUnits +
                                ", should be from 1 to 32767");
            }

            if (iYmUnits < 1 || iYmUnits > 32767) {
                throw new BadSfidException(
                        afpRecord,
                        "Mdd: YmUnits is " + iYmUnits +
                                ", should be from 1 to 32767");
            }

            // After normalization a size is -1 or a 24-bit value, so any value above 32767 is
            // rejected here.
            if ((xmSize < 0 || xmSize > 32767) && xmSize != -1) {
                throw new BadSfidException(
                        afpRecord,
                        "Mdd: XmSize is " + xmSize +
                                ", should be from 0 to 32767, or -1");
            }

            if ((ymSize < 0 || ymSize > 32767) && ymSize != -1) {
                throw new BadSfidException(
                        afpRecord,
                        "Mdd: YmSize is " + ymSize +
                                ", should be from 0 to 32767, or -1");
            }

            // Normalize the units by their base.
            // Then convert the sizes to 1/72000ths of an inch.


            xmUnits = (int) (xmBase == 0
                    ? iXmUnits
                    : iXmUnits * 2.54);

            // Base 0 units pass unchanged, while base 1 units are multiplied by 2.54 and
            // truncated, e.g. 1000 becomes 2540; xmUnits above follows the same rule.
            ymUnits = (int) (ymBase == 0
                    ? iYmUnits
                    : iYmUnits * 2.54);

            // dpi can be useful for estimating page sizes, especially if the
            // the MDD specifies 0xFFFFFF for the size values.
            dpi = xmUnits / 10;

            // A size of -1 leaves the 72000 value at -1, which MedMap treats as "not set" and
            // replaces with a default.
            if (xmSize == -1 || xmSize == 0x00FFFFFF || xmSize == 0) {
                // keep defaults
            }
            else {
                // The long multiply keeps 32767 * 720000 from overflowing an int. Example: xmSize
                // 12240 with xmUnits 14400 gives 12240 * 720000 / 14400 = 612000.
                xmSize72000 = (int) (xmSize * 720000L / xmUnits);
            }

            if (ymSize == -1 || ymSize == 0x00FFFFFF || ymSize == 0) {
                // keep defaults
            }
            else {
                ymSize72000 = (int) (ymSize * 720000L / ymUnits);
            }


            // Steps past the 13 fixed bytes; three or more remaining bytes are parsed as the
            // orientation triplet, otherwise a default triplet is built.
            afpRecord.incrementPosition(13);
            if (afpRecord.getBytesLeft() >= 3) {
                // Process the optional MDD orientation triplet.
                orientation = new MediumOrientationTriplet(afpRecord);
            }
            else {
                // Get the default value.
                orientation = new MediumOrientationTriplet();
            }

            defined = true;
        }

        else {
            // Mdd not found in the Medium Map,
            // so use the form definition values

            if (formDef != null) {
                // Field-by-field copy of the presentation descriptor. The orientation triplet is
                // shared by reference, not duplicated.
                MediumDescriptor md =
                        formDef.getPresentationSection();
                // With a form definition present, an undefined presentation descriptor means
                // neither source supplies an MDD, which is an error.
                if (!md.defined) {
                    throw new BadSfidException(
                            afpRecord,
                            "MDD: MDD not found in either DEG or Medium Map");
                }
                // a copy of its own state rather than a ref
                defined = md.defined;
                xmBase = md.xmBase;
                ymBase = md.ymBase;
                xmUnits = md.xmUnits;
                ymUnits = md.ymUnits;
                xmSize = md.xmSize;
                ymSize = md.ymSize;
                passMediumOrientation = md.passMediumOrientation;
                orientation = md.orientation;
                xmSize72000 = md.xmSize72000;
                ymSize72000 = md.ymSize72000;
                dpi = md.dpi;

            }
            else {
                // Without a form definition, orientation stays null, so callers such as
                // MedMap.getOrientationCode cannot be used on this instance.
                defined = false;
                xmBase = 0;
                ymBase = 0;
                xmUnits = 0;
                ymUnits = 0;
                xmSize = 0;
                ymSize = 0;
                passMediumOrientation = false;
                orientation = null;
                xmSize72000 = -1;
                ymSize72000 = -1;
            }

            // The record here was not an MDD, so skipNextRead is called on it before the
            // constructor ends.
            afpRecord.skipNextRead();
        }

        if (dbc.isEnabled(9, dbl)) {
            dbc.log(9, dbl, toString());
        }
        dbc.exit();

    }


    /**
     * Creates an empty instance.
     * Should only be called when creating EMPTY.
     * Setters and getters not setup to handle null.
     */

    private MediumDescriptor()
    {

        // EMPTY counts as defined but has zero sizes and -1 for both 72000 sizes.
        // MedMap.getDefaultedPageSize therefore falls through to the PageSizeParm size or to 8 by
        // 11 inches.
        defined = true;
        xmBase = 0;
        ymBase = 0;
        xmUnits = 0;
        ymUnits = 0;
        xmSize = 0;
        ymSize = 0;
        passMediumOrientation = false;
        // Unlike the undefined fallback, EMPTY gets the shared default triplet, so getOrientation
        // is not null for it.
        orientation = MediumOrientationTriplet.DEFAULT;
        xmSize72000 = -1;
        ymSize72000 = -1;

    }


    public int getXmBase()
    {

        return xmBase;
    }


    public int getXmSize()
    {

        return xmSize;

    }


    /**
     * Either -1 or a converted size. MedMap.resolvePageSize reads it only when xmSize is neither
     * 0, -1 nor 0x0FFFFF.
     */
    public int getXmSize72000()
    {

        return xmSize72000;
    }


    public int getXmUnits()
    {

        return xmUnits;
    }


    public int getYmBase()
    {

        return ymBase;
    }


    public int getYmSize()
    {

        return ymSize;
    }


    public int getYmSize72000()
    {

        return ymSize72000;
    }


    public int getYmUnits()
    {

        return ymUnits;
    }


    public MediumOrientationTriplet getOrientation()
    {

        return orientation;
    }


    public int getDpi()
    {

        return dpi;
    }


    public boolean isPassMediumOrientation()
    {

        return passMediumOrientation;
    }


    public boolean isDefined()
    {

        return defined;
    }


    /**
     * Orientation is not part of the output; only the scalar fields are listed.
     */
    @Override
    public String toString()
    {

        StringBuffer sb = new StringBuffer();
        sb.append("isDefined: ");
        sb.append(defined);
        sb.append(", XmBase: ");
        sb.append(xmBase);
        sb.append(", XmSize: ");
        sb.append(xmSize);
        sb.append(", XmSize72000: ");
        sb.append(xmSize72000);
        sb.append(", XmUnits: ");
        sb.append(xmUnits);
        sb.append(", YmBase: ");
        sb.append(ymBase);
        sb.append(", YmSize: ");
        sb.append(ymSize);
        sb.append(", YmSize72000: ");
        sb.append(ymSize72000);
        sb.append(", YmUnits: ");
        sb.append(ymUnits);
        sb.append(", Dpi: ");
        sb.append(dpi);
        sb.append(", passMediumOrientation: ");
        sb.append(passMediumOrientation);

        return sb.toString();

    }


}
