/*
 * Determines the mapping option for an image from an optional MIO record. If the current record is
 * not an MIO, skipNextRead is called and the option defaults to SCALE_TO_FIT. Otherwise a map
 * value triplet is parsed from the record, and its value must be one of the seven options accepted
 * by isValidMapping or the record is rejected. The result is set at construction and read through
 * getMappingOption.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.MapValueTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ImageMappingOption {

    //--------------------------------------------------------------------------
    // Define who we are for debugging dumps.
    //--------------------------------------------------------------------------

    private static final DebugContext debugContext
            = Debug.getInstance().getContext(
                    "com.selverix.d2e.transform.component.afp.parser.ioca._");

    //--------------------------------------------------------------------------
    // Instance data.
    //--------------------------------------------------------------------------

    private MappingOption mappingOption;

    //--------------------------------------------------------------------------
    // Implementation.
    //--------------------------------------------------------------------------

    public ImageMappingOption(AfpRecord afpRecord)
        throws UserNotifiableException {
        debugContext.entry();

        int zLevel = afpRecord.getCurrentLevel();

        // At least 5 bytes are required even when the record turns out not to be an MIO.
        afpRecord.verifyBytesLeftAtLeast(5);

        if (afpRecord.currentSfid != Sfid.MIO) {
            // For a record that is not an MIO, skipNextRead is called instead of consuming the
            // record here, and no triplet is parsed.
            afpRecord.skipNextRead();
            debugContext.log(
                    9, zLevel,
                    "No MIO field was found, using default value");

            // If there is no MIO field, then there cannot be a map value
            // triplet and the default mapping option value should be used.
            mappingOption = MappingOption.SCALE_TO_FIT;
        } else {
            if (afpRecord.getMvsUInt2(0) != 5) {
                // an unexpected triplet length is tolerated
            }
            // Moves the read position 2 bytes past the length field before the triplet is parsed,
            // whether or not that length equals 5.
            afpRecord.incrementPosition(2);

            MapValueTriplet mvt;
            mvt = new MapValueTriplet(afpRecord);
            mappingOption = mvt.getMapValue();

            // A triplet carrying any other mapping value throws BadSfidException with that value
            // in the text.
            if (!isValidMapping(mappingOption))
                throw new BadSfidException(
                        afpRecord,
                        "Mapping value \""
                                + mappingOption.toString()
                                + "\" is not valid for MIO");
        }

        if (debugContext.isEnabled(9, zLevel))
            debugContext.log(
                    9, zLevel,
                    "Mapping option is set to \"" + mappingOption + "\"");

        afpRecord.incrementPosition(0);
        debugContext.exit();
    }

    /**
     * Uses matches rather than ==, comparing the value against each of the seven accepted options
     * in turn.
     */
    private final boolean isValidMapping(MappingOption aMapping) {
        return (    aMapping.matches(MappingOption.POSITION_AND_TRIM)
                 || aMapping.matches(MappingOption.SCALE_TO_FIT)
                 || aMapping.matches(MappingOption.CENTER_AND_TRIM)
                 || aMapping.matches(MappingOption.REPLICATE_AND_TRIM)
                 || aMapping.matches(MappingOption.SCALE_TO_FILL)
                 || aMapping.matches(MappingOption.POINT_TO_PEL)
                 || aMapping.matches(MappingOption.POINT_TO_PEL_DOUBLE_DOT));
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    public MappingOption getMappingOption() {
        return mappingOption;
    }
}
