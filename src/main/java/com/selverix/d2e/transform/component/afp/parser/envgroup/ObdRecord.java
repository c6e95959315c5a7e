package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.AssociatedObpTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ColorSpaceTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MixingKeywordTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PresentationFlagTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SizeTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.UnitBaseTriplet2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

/**
 * This represents the structure of the OBD record - "Object Environment Data".
 *
 * <br><br>
 * Mandatory triplets: Associated Obp triplet (0x43), Unit base triplet2 (0x4B), Size type triplet (0x4C).<br>
 * Optional triplets: Color space triplet (0x4E), and at most one of Presentation flag triplet (0x70) or Mixing
 * keyword triplet (0x71).
 */
public class ObdRecord implements Serializable {

    /** DebugContext assigned to this class - value is com.selverix.transform.afp.parser.envgroup.Obd */
    private static final DebugContext obdLog = Debug.getInstance().getContext("com.selverix.transform.afp.parser.envgroup.Obd");

    private static final DebugContext parseTripletsLog = Debug.getDC(
            "com.selverix.transform.afp.parser.envgroup.Obd.parseTriplets");
    private static final DebugContext parseTriplet43Log = Debug.getInstance().getContext(
            "com.selverix.transform.afp.parser.envgroup.Obd.parseTriplet43");
    private static final DebugContext parseTriplet4bLog = Debug.getInstance().getContext(
            "com.selverix.transform.afp.parser.envgroup.Obd.parseTriplet4b");
    private static final DebugContext parseTriplet4cLog = Debug.getInstance().getContext(
            "com.selverix.transform.afp.parser.envgroup.Obd.parseTriplet4c");
    private static final DebugContext parseTriplet4eLog = Debug.getInstance().getContext(
            "com.selverix.transform.afp.parser.envgroup.Obd.parseTriplet4e");
    private static final DebugContext parseTriplet70Log = Debug.getInstance().getContext(
            "com.selverix.transform.afp.parser.envgroup.Obd.parserTriplet70");
    private static final DebugContext parseTriplet71Log = Debug.getInstance().getContext(
            "com.selverix.transform.afp.parser.envgroup.Obd.parserTriplet71");

    /** Tells whether we have parsed a type 0x43 triplet. */
    private boolean has43 = false;

    /** Tells whether we have parsed a type 0x4b triplet. */
    private boolean has4b = false;

    /** Tells whether we have parsed a type 0x4c triplet. */
    private boolean has4c = false;

    /** Contains the parsed AssociatedObpTriplet (Type 0x43) data. */
    private AssociatedObpTriplet triplet43;

    /** Contains the parsed UnitBaseTriplet2 (Type 0x4b) data. */
    private UnitBaseTriplet2 triplet4b;

    /** Contains the parsed SizeTypeTriplet (Type 0x4c) data. */
    private SizeTypeTriplet triplet4c;

    /** Contains the parsed ColorSpaceTriplet (Type 0x4e) data. */
    private ColorSpaceTriplet triplet4e;

    /** Contains the parsed PresentationFlagTriplet (Type 0x70) data. */
    private PresentationFlagTriplet triplet70;

    /** Contains the parsed MixingKeywordTriplet (Type 0x71) data. */
    private MixingKeywordTriplet triplet71;

    /**
     * Constructs a new OBD.
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    public ObdRecord(final AfpRecord record) throws UserNotifiableException {
        obdLog.entry();

        final int level = record.getCurrentLevel();

        // Checks that the record at the cursor is an OBD before anything is read, so a record out
        // of order fails here instead of being parsed as triplets.
        record.verifySfid(Sfid.OBD);

        // Only the 20-byte minimum is checked here; parseTriplets repeats the check against the
        // same count and then walks every remaining byte as triplets.
        record.verifyBytesLeftAtLeast(20);

        // process what's left in the record as triplets
        parseTriplets(record);

        obdLog.exit();
    }

    /**
     * Parses all triplets in the current record.
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplets(final AfpRecord record) throws UserNotifiableException {
        parseTripletsLog.entry();

        final int level = record.getCurrentLevel();

        int bytesRemaining;

        bytesRemaining = record.getBytesLeft();

        if (bytesRemaining < 20) {
            throw new BadSfidException(record, "20 bytes required for triplets, " + bytesRemaining + " bytes found.");
        }

        // pos counts bytes consumed relative to the start of the triplet area, while the reads
        // below use offsets 0 and 1 from the record's current position; the two stay in step only
        // because every pass advances both by the same length.
        for (int pos = 0; pos < bytesRemaining;) {
            // check for triplets we know about

            final int length = record.getUByte(0);

            final int id = record.getUByte(1);

            // A length under 2 would never move past the length and id bytes and could loop
            // forever, and a length past the end would read into the next record. For example,
            // with 20 bytes left and pos 16, a triplet of length 6 is rejected because 22 > 20.
            if (length < 2 || (length + pos) > bytesRemaining) {
                throw new BadSfidException(record, "Bad triplet length: " + length + " bytes (" + (bytesRemaining - pos)
                        + " bytes " + "available)");
            }

            // iterate over all triplet options
            switch (id) {
            // Each triplet parser reads from the current position, which still points at this
            // triplet's length byte; the position only moves forward after the switch, by the
            // declared length, whatever the parser itself read.
            case 0x4b:
                parseTriplet4b(record);
                break;
            case 0x4c:
                parseTriplet4c(record);
                break;
            case 0x43:
                parseTriplet43(record);
                break;
            // this one may be absent
            case 0x4e:
                parseTriplet4e(record);
                break;
            //
            // at most one of these two optional triplets may be present
            //
            case 0x70:
                // A repeated 0x70 or 0x71 replaces the earlier one, so only the last of each kind
                // is kept. The check that 0x70 and 0x71 do not both appear runs only after the
                // loop.
                parseTriplet70(record);
                break;
            case 0x71:
                parseTriplet71(record);
                break;

            // Unknown triplets are logged and skipped by their declared length, so they never
            // cause the record to be rejected.
            default:
                if (parseTripletsLog.isEnabled(1, level)) {
                    parseTripletsLog.log(1, level, "Unrecognized triplet in OBD: "
                            + Translate.intToHexString(id));
                }
                break;
            }

            // skip to next triplet
            record.incrementPosition(length);

            pos += length;
        }

        // check that all of the required triplets were, in fact, parsed
        if (has43 && has4b && has4c) {
            // now check the optional pair
            if (triplet70 == null || triplet71 == null) {
                // Success needs all three mandatory triplets and at most one of 0x70 and 0x71.
                // Duplicates of the mandatory triplets are accepted, and the last one read wins.
                parseTripletsLog.exit();
                return;
            }

            throw new BadSfidException(record, "Only one of the optional triplets 0x70 and 0x71 can be present in an "
                    + "OBD record");
        }

        // The message lists every missing mandatory id at once, for example "0x43 0x4c " when only
        // 0x4b was found.
        throw new BadSfidException(record, "Missing mandatory triplet(s): " + (has43 ? "" : "0x43 ")
                + (has4b ? "" : "0x4b ") + (has4c ? "" : "0x4c "));
    }

    /**
     * Parses a type 0x43 triplet (AssociatedObpTriplet).
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplet43(final AfpRecord record) throws UserNotifiableException {
        parseTriplet43Log.entry();

        final int level = record.getCurrentLevel();

        triplet43 = new AssociatedObpTriplet(record);
        // The has-flags are set only after the triplet constructor returns, so a triplet that
        // fails to parse never counts as present.
        has43 = true;

        parseTriplet43Log.log(9, level, "Triplet43 parsed successfully");

        parseTriplet43Log.exit();
    }

    /**
     * Parses a type 0x4b triplet (UnitBaseTriplet2).
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplet4b(final AfpRecord record) throws UserNotifiableException {
        parseTriplet4bLog.entry();

        final int level = record.getCurrentLevel();

        this.triplet4b = new UnitBaseTriplet2(record);
        has4b = true;

        parseTriplet4bLog.log(9, level, "Triplet4b parsed successfully");

        parseTriplet4bLog.exit();
    }

    /**
     * Parses a type 0x4c triplet (SizeTypeTriplet).
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplet4c(final AfpRecord record) throws UserNotifiableException {
        parseTriplet4cLog.entry();

        final int level = record.getCurrentLevel();

        this.triplet4c = new SizeTypeTriplet(record);
        has4c = true;

        parseTriplet4cLog.log(9, level, "Triplet4c parsed successfully");

        parseTriplet4cLog.exit();
    }

    /**
     * Parses a type 0x4e triplet (ColorSpaceTriplet).
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplet4e(final AfpRecord record) throws UserNotifiableException {

        parseTriplet4eLog.entry();

        final int level = record.getCurrentLevel();

        // Unlike the mandatory triplets, no has-flag is kept for 0x4e; a null field means it was
        // absent.
        this.triplet4e = new ColorSpaceTriplet(record);

        parseTriplet4eLog.log(9, level, "Triplet4e parsed successfully");

        parseTriplet4eLog.exit();
    }

    /**
     * Parses a type 0x70 triplet (PresentationFlagTriplet).
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplet70(final AfpRecord record) throws UserNotifiableException {
        parseTriplet70Log.entry();

        final int level = record.getCurrentLevel();

        // Being non-null is the only record that 0x70 was seen, and the check that 0x70 and 0x71
        // do not both appear relies on that.
        this.triplet70 = new PresentationFlagTriplet(record);

        parseTriplet70Log.log(9, level, "Triplet70 parsed successfully");

        parseTriplet70Log.exit();
    }

    /**
     * Parses a type 0x71 triplet (MixingKeywordTriplet).
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException in the event of a parsing error
     */
    private final void parseTriplet71(final AfpRecord record) throws UserNotifiableException {
        parseTriplet71Log.entry();

        final int level = record.getCurrentLevel();

        this.triplet71 = new MixingKeywordTriplet(record);

        parseTriplet71Log.log(9, level, "Triplet71 parsed successfully");

        parseTriplet71Log.exit();
    }

    /**
     * Gets the triplet 4b for this OBD.
     *
     * @return the 4b triplet for this OBD
     */
    public UnitBaseTriplet2 getTriplet4b() {
        return triplet4b;
    }

    /**
     * Gets the triplet 4c for this OBD.
     *
     * @return the 4c triplet for this OBD
     */
    public SizeTypeTriplet getTriplet4c() {
        return triplet4c;
    }

    /**
     * Gets the triplet 4e for this OBD.
     *
     * @return the 4e triplet for this OBD
     */
    public ColorSpaceTriplet getTriplet4e() {
        return triplet4e;
    }

    /**
     * Gets the triplet 70 for this OBD.
     *
     * @return the 70 triplet for this OBD
     */
    public PresentationFlagTriplet getTriplet70() {
        return triplet70;
    }

    /**
     * Gets the triplet 71 for this OBD.
     *
     * @return the 71 triplet for this OBD
     */
    public MixingKeywordTriplet getTriplet71() {
        return triplet71;
    }
}
