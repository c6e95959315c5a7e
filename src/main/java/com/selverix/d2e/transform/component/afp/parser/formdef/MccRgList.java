package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * MccRgList class contains and manages the repeating group ranges of an MCC.<br>
 */
public class MccRgList implements Serializable
{

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.formdef"
                    + ".i");

    private static final DebugContext findRangeDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.formdef"
                    + ".Mcc.findMccRgForPage");

    /**
     * Shared placeholder holding one default range; expandRanges replaces its array, so every user
     * of EMPTY sees the same result.
     */
    protected static final MccRgList EMPTY = new MccRgList();


    private MccRange[] ranges;

    private MccRange[] expandedRanges;

    private int expandedCount;

    private int foundCount = 0;    // Number of repeating groups

    private int startMode = 0;     // 1: Mcc starts with a group mmcid, 2: with a page count


    /**
     * Process an MCC.
     */

    public MccRgList(AfpRecord afpRecord)
            throws UserNotifiableException
    {

        afpRecord.verifySfid(Sfid.MCC);
        afpRecord.verifyBytesLeftAtLeast(6);

        // Each repeating group entry is 6 bytes; trailing bytes short of a full entry are ignored,
        // e.g. 20 bytes give 3 ranges.
        int ranges = afpRecord.getBytesLeft() / 6;
        this.ranges = new MccRange[ranges];
        for (int i = 0; i < ranges; i++) {
            // MccRange reads at the current position, so the position must advance after each
            // entry.
            this.ranges[i] = new MccRange(afpRecord);
            afpRecord.incrementPosition(6);
        }

    }


    /**
     * Creates an empty instance.
     * Should only be called when creating EMPTY.
     * Setters and getters not setup to handle null.
     */

    private MccRgList()
    {

        // One default range keeps getCount, getRange and getLastStop from failing on an empty
        // list.
        ranges = new MccRange[1];
        ranges[0] = MccRange.EMPTY;

    }


    /**
     * This creates subranges for each mmcid and ranges of i and i + 1 if
     * necessary. If Group is specified, just one subrange is made; if Single
     * is specified, two ranges are made. Then the repeating groups are found
     * and both of these types of ranges are set.
     * @param mmcs
     *            Reference to a parsed MCD, provides the definition of the
     *            MCC which points to this MccRgList.
     */

    public void expandRanges(final MediumModificationControlMap mmcs)
    {

        int numExpandedRanges = 0;
        int currentRangePos = 0;
        boolean isStartOfGroup = false;
        int localGroupIndex = 0;


        // Initialize counts.
        int prevMmcId = 0;
        boolean nextRequired = false;
        int prevStartNum = 0;
        int prevStopNum = 0;
        MccRange currentRange = null;
        MccRange nextRange = null;

        // First get the number of ranges, and set startMode.

        for (int i = 0; i < getCount(); i++) {

            // First pass only sizes the expanded array; it must count exactly what the second pass
            // writes or fillRange overruns it.
            currentRange = getRange(i);
            isStartOfGroup = mmcs.getMmc(currentRange.getMmcId()).isActive();

            // The first range decides how the MCC starts.
            if (i == 0) {
                if (isStartOfGroup) {
                    startMode = 1;       // Mcc starts with mmcid
                }
                else {
                    startMode = 2;       // Mcc starts with pagecount
                }
                // The first range is always counted, whatever its kind.
                nextRequired = true;
            }

            if (nextRequired) {

                int size = currentRange.getStopNum()
                        - currentRange.getStartNum()
                        + 1;

                if (isStartOfGroup) {
                    numExpandedRanges += size;
                    nextRequired = true;
                }
                else if (i + 1 < getCount()) {
                    // A non-group range pairs each page with the following range's mmcid, so it
                    // takes two slots per page, e.g. pages 1 to 3 give 6 slots.
                    numExpandedRanges += (size << 1);
                    // The following range is consumed as the pair partner and is not counted on
                    // its own.
                    nextRequired = false;
                }
                else {
                    // A non-group range at the end has no partner, so only one slot per page.
                    numExpandedRanges += size;
                }

            }

            else {
                // A range consumed as a partner resets the flag so the next range is counted
                // again.
                nextRequired = true;
            }

        }

        allocate(numExpandedRanges);

        nextRequired = false;

        // loop through ranges list

        for (int i = 0; i < getCount(); i++) {
            currentRange = getRange(i);
            int mmcId = currentRange.getMmcId();
            isStartOfGroup = mmcs.getMmc(mmcId).isActive();
            int startNum = currentRange.getStartNum();
            int ranging = currentRange.getStopNum() - startNum + 1;

            // expand into single-page ranges, one per page of the range

            if (isStartOfGroup) {

                fillRange(
                        mmcId,
                        -1,
                        ranging);
            }

            else {
                // next mmc id
                // expand MCC start range to MCC start + mmcid pair
                int nextMmcId = -1;
                if (i + 1 < getCount()) {
                    // Skips the partner range so it is not expanded a second time.
                    i++;
                    nextMmcId = getRange(i).getMmcId();
                }
                fillRange(
                        mmcId,
                        nextMmcId,
                        ranging);
            }

        }

        // After this, getCount and getRange refer to the expanded array, which the group index
        // loop below depends on.
        commit();

        // set the group index of each range.


        for (int i = 0; i < getCount(); i++) {
            currentRange = getRange(i);
            if (currentRange.isStartOfGroup()) {

                // foundCount is never reset, so calling expandRanges twice on one instance keeps
                // counting from the old total.
                foundCount++;
            }
            // Group indexes start at 1; a paired entry shares the index of the group start before
            // it.
            currentRange.setGroupIndex(foundCount);
        }


    }


    /**
     * Creates the array used for RG list.
     * @param csize
     *            Size of the list
     */

    private final void allocate(int csize)
    {

        expandedRanges = new MccRange[csize];
        expandedCount = 0;
        for (int i = 0; i < csize; i++) {
            expandedRanges[i] = new MccRange();
        }

    }


    /**
     * Fill a range in the expandedRanges:
     * MccRgId value is i to i+exp.
     * @param id
     *            RG id number
     * @param nextMmcId
     *            Id for the next range
     * @param exp
     *            number of ranges
     */

    private final void fillRange(
            int id,
            int nextMmcId,
            int exp)
    {

        // Each expanded entry covers one page numbered by its slot, so pages run 1, 2, 3 across
        // all ranges in order.
        for (int j = 1; j <= exp; j++) {
            expandedRanges[expandedCount].setMmcId(id);
            expandedRanges[expandedCount].setStartNum(expandedCount + 1);
            expandedRanges[expandedCount].setStopNum(expandedCount + 1);
            expandedRanges[expandedCount].setStartOfGroup(true);
            expandedCount++;

            // split specified range into smaller, single range

            if (nextMmcId != -1) {
                // The partner entry takes the next page number and is marked as not starting a
                // group.
                expandedRanges[expandedCount].setMmcId(nextMmcId);
                expandedRanges[expandedCount].setStartNum(expandedCount + 1);
                expandedRanges[expandedCount].setStopNum(expandedCount + 1);
                expandedRanges[expandedCount].setStartOfGroup(false);
                expandedCount++;
            }
        }

    }


    /**
     * Store the expanded range.
     */

    private final void commit()
    {

        // The parsed ranges are dropped; only the expanded list remains.
        ranges = null;
        ranges = expandedRanges;

    }


    /**
     * Gets the the count.
     * @return The number of mmc ranges
     */

    public int getCount()
    {

        return ranges.length;
    }


    public MccRange getRange(int index)
    {

        // Note that mccRgList is indexed starting from 0,
        // but findRange takes page numbers starting from 1

        return ranges[index];
    }


    /**
     * Finds the Repeating Group which contains the given page.
     * @param pageNumber
     *            find this
     * @return an instance of the Repeating Group which contains the page,
     *         or null if none does
     */

    public MccRange findRange(final int pageNumber)
    {

        DebugContext dbc = findRangeDebugContext;
        dbc.entry();

        MccRange mccRange = null;

        // Linear scan; the first range containing the page wins.
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i].getStartNum() <= pageNumber
                    && ranges[i].getStopNum() >= pageNumber) {
                mccRange = ranges[i];
                dbc.log(9, "Repeating group found ok.");
                break;
            }
        }

        dbc.exit(mccRange);
        return mccRange;

    }


    /**
     * Gets last page count.
     * @return The last page count for this range of pages
     */

    public int getLastStop()
    {

        // Relies on at least one range, which both constructors ensure.
        return ranges[ranges.length - 1].getStopNum();

    }


    /**
     * Gets found RG count
     * @return the count of Repeating Groups.
     */

    public int getFoundCount()
    {

        return foundCount;
    }


    /**
     * Gets the number of pages of one repeating group: after expandRanges
     * every range holds one page, spread over getFoundCount() groups.
     * @return pages per repeating group, at least 1
     */
    public int getGroupSize()
    {
        return Math.max(1, getCount() / Math.max(1, foundCount));
    }

    public int getStartMode()
    {

        return startMode;
    }

}
