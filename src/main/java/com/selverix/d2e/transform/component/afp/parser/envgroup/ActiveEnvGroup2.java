package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.datares.MdrList2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * An aggregated set of objects, linked by field position within the class, which represent an Active Environment
 * Group.
 */
public class ActiveEnvGroup2 implements Serializable {

    /** DebugContext assigned to this class - value is com.selverix.d2e.transform.component.afp.parser.envgroup.a */
    private static final DebugContext envGroupLog = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.a");

    /** The record that begins this Active Environment Group. */
    private final BeginSegmentGroup resourceSettings;

    /** The record that ends this Active Environment Group. */
    private final EndSegmentGroup activeDataGroup;

    /** The data resource group of this Active Environment Group. */
    private final MdrList2 dataResourceGroup;

    /** The map coordinate group of this Active Environment Group. */
    private final MapPageObjectList mapCoordinateGroup;

    /** The active font group of this Active Environment Group. */
    private final MapPageSegmentList activeFontGroup;

    /**
     * Gets the Object Data Resource Group from this Active Environment Group.
     *
     * @return this MdrList2 object
     */
    public MdrList2 getDataResourceGroup() {
        return this.dataResourceGroup;
    }

    /**
     * Gets the Map Coordinate Group for this Active Environment Group.
     *
     * @return this MapPageObjectList object
     */
    public MapPageObjectList getMapCoordinateGroup() {
        return this.mapCoordinateGroup;
    }

    /**
     * Gets the Active Font Group for this Active Environment Group.
     *
     * @return this MapPageSegmentList object
     */
    public MapPageSegmentList getActiveFontGroup() {
        return this.activeFontGroup;
    }

    /**
     * Constructs a new Active Environment Group 2.
     *
     * @param record the AfpRecord we can use to parse Active Environment Group data from
     *
     * @throws UserNotifiableException if an error occurs while parsing any record
     */
    public ActiveEnvGroup2(final AfpRecord record) throws UserNotifiableException {
        envGroupLog.entry();

        // Every exit path has to undo this pushLevel; only the BadSfidException path below does it
        // explicitly.
        int level = record.pushLevel(envGroupLog.getLevel());
        envGroupLog.log(5, level, "Loading Resource Environment Group");

        try {

            this.resourceSettings = new BeginSegmentGroup(record);
            record.readNextRecord();

            this.dataResourceGroup = new MdrList2(record);
            record.readNextRecord();

            this.mapCoordinateGroup = new MapPageObjectList(record);
            record.readNextRecord();

            this.activeFontGroup = new MapPageSegmentList(record);
            record.readNextRecord();

            // skip a Page Position record if present
            if (record.getCurrentSfid() == Sfid.PPO) {
                record.readNextRecord();
            }

            this.activeDataGroup = new EndSegmentGroup(record);
            // Leaves the record on the first record after the group; the caller must not call
            // readNextRecord again before processing it.
            record.readNextRecord();

        } catch (BadSfidException ex) {
            envGroupLog.log(1, level, "Error loading Active Environment Group");
            record.popLevel();
            throw ex;
        }

        // At this point the next record has already been pulled and has not yet been processed. The caller will do that.
        envGroupLog.exit();
    }

}
