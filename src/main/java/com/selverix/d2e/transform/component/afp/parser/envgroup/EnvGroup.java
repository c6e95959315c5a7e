package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;

/**
 * An aggregated set of objects, linked by field position within the class, which represent an Environment Group (a
 * BOG-EOG-delimited sequence of BOR/EOR, OBD, OBP records).
 */
public class EnvGroup {

    /** This represents the Object Environment Group Name for this Object Environment Group. */
    protected ObjectEnvGroupName resources;

    /** This represents the Object Environment Data for this Object Environment Group. */
    protected ObdRecord obd;

    /** This represents the Object Area Position for this Object Environment Group. */
    protected ObjectAreaPosition obp;

    /**
     * Constructs a new EnvGroup.
     *
     * @param record the AfpRecord we can use to parse Environment Group data from
     * @throws UserNotifiableException if an error occurs while parsing any record
     */
    public EnvGroup(final AfpRecord record) throws UserNotifiableException {
        // The three records must appear in this order: group name, OBD, OBP. Each constructor
        // checks its own record, so a reordered group fails with a parse error.
        this.resources = new ObjectEnvGroupName(record);
        record.readNextRecord();

        this.obd = new ObdRecord(record);
        record.readNextRecord();

        // No readNextRecord follows, so the record stays on the OBP; the caller must advance
        // before parseExtraRecord reads the closing record.
        this.obp = new ObjectAreaPosition(record);
    }

    /**
     * Gets the Object Environment Group Name for this Object Environment Group.
     *
     * @return this ObjectEnvGroupName object
     */
    public ObjectEnvGroupName getResources() {
        return this.resources;
    }

    /**
     * Gets the Object Environment Data for this Object Environment Group.
     *
     * @return this ObdRecord object
     */
    public ObdRecord getObd() {
        return this.obd;
    }

    /**
     * Gets the Object Area Position for this Object Environment Group.
     *
     * @return this ObjectAreaPosition object
     */
    public ObjectAreaPosition getObp() {
        return this.obp;
    }

    /**
     * Parses the record that ends the Object Environment Group. A subclass may parse something else here.
     *
     * @param record the AfpRecord we can use to parse data from
     * @throws UserNotifiableException if an error occurs while parsing any record
     */
    public void parseExtraRecord(final AfpRecord record) throws UserNotifiableException {
        // The record is parsed only to check and consume the group's end; the result is not kept.
        EndObjectEnvGroup eog = new EndObjectEnvGroup(record);
    }

}
