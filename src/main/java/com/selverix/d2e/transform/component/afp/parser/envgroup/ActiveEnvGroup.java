/*
 * Parses an active environment group from the record stream in a fixed order: begin marker,
 * optional MCF and MDR lists, object and segment maps, page set, optional color table, optional
 * position and object data, segment set and end marker. Each sub-reader works on the current
 * record and is followed by a readNextRecord. A reader whose part is absent must therefore
 * suppress that read, so the record stays for the next reader. The parsed parts are kept in fields
 * and exposed through getters.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.datares.MdrList2;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ActiveEnvGroup implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.a");

    private final BeginActiveEnvGroup beginActiveEnvGroup;
    private final PageSet pageSet;
    private final OptionalColorTable optionalColorTable;
    private final ObjectAreaPosition optionalSet;
    private final ObdRecord optionalObjectData;
    private final SegmentSet segmentSet;
    private final EndActiveEnvGroup endActiveEnvGroup;
    private final MapPageObjectList mapPageObjectList;
    private final MapPageSegmentList mapPageSegmentList;
    /**
     * Null when the group has no MCF1 or MCF2 record.
     */
    private McfList mcfList;
    /**
     * Null when no MDR record follows the MCF records.
     */
    private MdrList2 dataResources;

    public McfList getMcfList()
    {
        return mcfList;
    }

    public MdrList2 getDataResources()
    {
        return dataResources;
    }

    public MapPageObjectList getMapPageObjectList()
    {
        return mapPageObjectList;
    }

    public MapPageSegmentList getMapPageSegmentList()
    {
        return mapPageSegmentList;
    }

    public PageSet getPageSet()
    {
        return pageSet;
    }

    /**
     * Constructor.
     * The AfpRecord has just read the first record of the Active Environment Group.
     *
     * @param afpRecord AfpRecord object to be used for parsing.
     * @throws UserNotifiableException
     */
    public ActiveEnvGroup(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        // Raises the debug indent for nested readers; the catch block pops it again before
        // rethrowing.
        int indentLevel = afpRecord.pushLevel(debugContext.getLevel());
        debugContext.log(5, indentLevel, "Loading Active Environment Group");

        try
        {
            beginActiveEnvGroup = new BeginActiveEnvGroup(afpRecord);
            afpRecord.readNextRecord();

            // Optional MCF1/MCF2 structured fields come next.
            if (afpRecord.getCurrentSfid() == Sfid.MCF2 || afpRecord.getCurrentSfid() == Sfid.MCF1)
            {
                mcfList = new McfList(afpRecord);
                afpRecord.readNextRecord();
            }
    
            if (afpRecord.getCurrentSfid() == Sfid.MDR)
            {
                dataResources = new MdrList2(afpRecord);
                afpRecord.readNextRecord();
            }

            // Both map lists are always constructed, since each handles missing MPO or MPS records
            // itself.
            mapPageObjectList = new MapPageObjectList(afpRecord);
            afpRecord.readNextRecord();
    
            mapPageSegmentList = new MapPageSegmentList(afpRecord);
            afpRecord.readNextRecord();
    
            pageSet = new PageSet(afpRecord);
            afpRecord.readNextRecord();
    
            optionalColorTable = new OptionalColorTable(afpRecord);
            afpRecord.readNextRecord();
    
            // optionalSet and optionalObjectData are final, so each branch assigns them, with null
            // when the record is absent.
            if (afpRecord.getCurrentSfid() == Sfid.OBP)
            {
                optionalSet = new ObjectAreaPosition(afpRecord);
                afpRecord.readNextRecord();
            }
            else
            {
                optionalSet = null;
            }
    
            if (afpRecord.getCurrentSfid() == Sfid.OBD)
            {
                optionalObjectData = new ObdRecord(afpRecord);
                afpRecord.readNextRecord();
            }
            else
            {
                optionalObjectData = null;
            }
    
            segmentSet = new SegmentSet(afpRecord);
            afpRecord.readNextRecord();
    
            // No readNextRecord follows, so the EAG remains the current record for the caller.
            endActiveEnvGroup = new EndActiveEnvGroup(afpRecord);
        }
        catch (BadSfidException ex)
        {
            // The failure is logged at level 1 and the same exception is rethrown unchanged.
            debugContext.log(1, indentLevel,
                    "Error loading Active Environment Group");
            afpRecord.popLevel();
            throw ex;
        }
        debugContext.exit();
    }
}
