/*
 * Reads the mapping option from an MGO structured field at the record's current position. It uses
 * Scale-To-Fit when the current field is not an MGO, when the field is too short, or when it
 * carries an option that isValid rejects. All reading and validation happen in the constructor,
 * and getMappingOption then returns the stored result.
 */
package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.MapValueTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class MgoMappingOption {
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.m");
    private MappingOption mappingOption;

    // Instance constructors------------------------------------------------------

    /***
     * @param record Wraps a data buffer that contains the MGO.
     */
    public MgoMappingOption(AfpRecord record) throws UserNotifiableException {

        LOG.entry();

        // Captured before any reading, so the closing debug message is logged against the level
        // the record had on entry.
        int levelAtEntry = record.getCurrentLevel();

        if (record.currentSfid == Sfid.MGO) {
            // A length of at least 5 is needed to hold the mapping value triplet

            if (record.getMvsUInt2(0) >= 5) {
                // Steps past the two-byte length that was just checked so that MapValueTriplet
                // starts reading at the triplet. A length of 4, for example, takes the
                // short-record branch instead.
                record.incrementPosition(2);
                mappingOption = (new MapValueTriplet(record)).getMapValue();
                if (!isValid(mappingOption)) {
                    String msg =
                        "Mapping value \"" + mappingOption.toString() + "\" is not valid for MGO, using Scale-To-Fit";
                    if (LOG.isEnabled(1)) {
                        LOG.log(1, msg);
                    }
                    // The warning goes to the record's log handler as well as the debug log, so a
                    // rejected option is reported even when debugging is off.
                    record.getLogHandler().logSimpleMessage('W', msg);
                    mappingOption = MappingOption.SCALE_TO_FIT;
                }
            } else {
                String m = "MGO record too short, using default mapping option Scale-To-Fit";
                if (LOG.isEnabled(1)) {
                    LOG.log(1, m);
                }
                record.getLogHandler().logSimpleMessage('W', m);
                mappingOption = MappingOption.SCALE_TO_FIT;
            }
        } else {
			// Not an MGO: leave the field for the next read and use the default
			record.skipNextRead();
            if (LOG.isEnabled(1)) {
                LOG.log(1, "No MGO field was found, using default value");
            }
            // Unlike the two fallbacks above, this case sends nothing to the record's log handler
            // and records the default only in the debug log.
            mappingOption = MappingOption.SCALE_TO_FIT;
        }

        if (LOG.isEnabled(9, levelAtEntry)) {
            LOG.log(9, levelAtEntry, "Mapping option is set to \"" + mappingOption + "\"");
        }

        LOG.exit();
    }


    private static final DebugContext BMP_PARM_LOG =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.Mgo.isValidMappingOption");

    /**
     * Validate the mapping specified by the MGO structured field.
     */
    private final boolean isValid(MappingOption option) {
        DebugContext ldebug = BMP_PARM_LOG;
        ldebug.entry();

        boolean valid = false;

        // Accepts exactly five options: these four and replicate-and-trim. Any other option
        // returns false, and the constructor then replaces it with Scale-To-Fit.
        if (option.matches(MappingOption.POSITION_AND_TRIM) || option.matches(MappingOption.SCALE_TO_FIT) || option.matches(MappingOption.CENTER_AND_TRIM) || option.matches(MappingOption.SCALE_TO_FILL)) {
            valid = true;
        } else if (option.matches(MappingOption.REPLICATE_AND_TRIM)) {
            // Replicate-and-trim is still accepted; the note goes only to the debug log and not to
            // the user-visible warning log.
            ldebug.log(1, "Mapping option \"replicate and trim\" is retired in MGO");
            valid = true;
        }

        ldebug.exit(valid);
        return valid;
    }

    public MappingOption getMappingOption() {
        return mappingOption;
    }

}
