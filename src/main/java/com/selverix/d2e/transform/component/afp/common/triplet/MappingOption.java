/*
 * Fixed set of bounding-box mapping options. fromCode turns a byte code from a record into one of
 * eight shared instances, and matches compares two options by their internal code. The internal
 * codes 0 to 7 only number the options; they are not the byte codes that fromCode reads.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class MappingOption {

    /**
     * Each option is a single shared instance, so options returned by fromCode can be compared
     * with == as well as with matches.
     */
    public static final MappingOption POSITION = new MappingOption(0, "position");
    public static final MappingOption POSITION_AND_TRIM = new MappingOption(1, "position and trim");
    public static final MappingOption SCALE_TO_FIT = new MappingOption(2, "scale to fit");
    public static final MappingOption CENTER_AND_TRIM = new MappingOption(3, "center and trim");
    public static final MappingOption REPLICATE_AND_TRIM = new MappingOption(4, "replicate and trim");
    public static final MappingOption SCALE_TO_FILL = new MappingOption(5, "scale to fill");
    public static final MappingOption POINT_TO_PEL = new MappingOption(6, "point to pel");
    public static final MappingOption POINT_TO_PEL_DOUBLE_DOT = new MappingOption(7, "point to pel - double dot");

    private static final DebugContext debugContext = Debug.getInstance().getContext(
            "com.selverix.d2e.transform.component.afp.common.triplet.a");

    private int code;
    private String description;

    private MappingOption(int code, String description) {
        super();
        this.code = code;
        this.description = description;
    }

    public static final MappingOption fromCode(int argCode) {
        final DebugContext dc = MappingOption.debugContext;
        dc.entry();
        MappingOption returnBoundingBoxMapping = null;
        switch (argCode) {
        // The byte codes are not contiguous: 0x00 to 0x30 in steps of 0x10, then 0x50, 0x60, 0x41
        // and 0x42. For example, 0x20 gives SCALE_TO_FIT.
        case 0x00:
            returnBoundingBoxMapping = POSITION;
            break;
        case 0x10:
            returnBoundingBoxMapping = POSITION_AND_TRIM;
            break;
        case 0x20:
            returnBoundingBoxMapping = SCALE_TO_FIT;
            break;
        case 0x30:
            returnBoundingBoxMapping = CENTER_AND_TRIM;
            break;
        case 0x50:
            returnBoundingBoxMapping = REPLICATE_AND_TRIM;
            break;
        case 0x60:
            returnBoundingBoxMapping = SCALE_TO_FILL;
            break;
        case 0x41:
            returnBoundingBoxMapping = POINT_TO_PEL;
            break;
        case 0x42:
            returnBoundingBoxMapping = POINT_TO_PEL_DOUBLE_DOT;
            break;
        }
        // unrecognized codes return null
        dc.exit(returnBoundingBoxMapping);
        return returnBoundingBoxMapping;
    }

    @Override
    public String toString() {
        return description;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public boolean matches(MappingOption otherMappingOption) {
        return code == otherMappingOption.getCode();
    }

    /**
     * The getter is private but still callable on other instances inside this class, which is how
     * matches reads the other option's code.
     */
    private final int getCode() {
        return code;
    }
}
