package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * MCC Range class contains and manages the pages and mmcid values<br>
 */
public class MccRange implements Serializable
{

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.formdef"
                    + ".j");

    /**
     * Shared default instance; its setters change it for every holder.
     */
    protected static final MccRange EMPTY = new MccRange();

    private int startNum;

    private int stopNum;

    private int mmcId;

    private boolean startOfGroup;

    private int groupIndex;


    /**
     * Verify and save the values from an MccRg record.
     * @throws UserNotifiableException
     */
    MccRange(AfpRecord afpRecord)
        throws UserNotifiableException
    {
    
        DebugContext dbc = debugContext;
        dbc.entry();
        int dbl = afpRecord.getCurrentLevel();
        afpRecord.verifyBytesLeftAtLeast(6);
    
        // Start and stop are signed 2-byte values at offsets 0 and 2; offset 4 is not read and the
        // mmcid is the byte at offset 5.
        startNum = afpRecord.getMvsSInt2(0);
        stopNum = afpRecord.getMvsSInt2(2);
        mmcId = afpRecord.getUByte(5);
    
        // Checks run in this order, so a bad start is reported before a bad stop or mmcid.
        if (startNum < 1 || startNum > 32386) {
            throw new BadSfidException(
                    afpRecord,
                    "MccRg: Startnum is " + startNum +
                        ", should be from 1 to 32386");
        }
        if (stopNum < 1 || stopNum > 32640) {
            throw new BadSfidException(
                    afpRecord,
                    "MccRg: Stopnum is " + stopNum +
                        ", should be from 1 to 32640");
        }
        // Equal start and stop is allowed and means a single page.
        if (stopNum < startNum) {
            throw new BadSfidException(
                    afpRecord,
                    "MccRg: Stopnum is " + stopNum +
                        ", should not be less than Startnum " + startNum);
        }
        // Negative ids cannot occur because the byte is read unsigned.
        if (mmcId > 127) {
            throw new BadSfidException(
                    afpRecord,
                    "MccRg: MMCid is " + mmcId +
                        ", should be 0 to 127");
        }
    
        if (dbc.isEnabled(9, dbl)) {
            dbc.log(9, dbl, toString());
        }
        dbc.exit();
    
    }


    /**
     * Instantiate an empty MccRange. Used for the MedMap default.
     */
    public MccRange()
    {
    
        // Default is a single page 1 with mmcid 1 that starts group 1.
        startNum = 1;
        stopNum = 1;
        mmcId = 1;
        startOfGroup = true;
        groupIndex = 1;
    
    }


    /**
     * Sets the mmcId
     * @param mmcId
     *            The id of a Medium Modification (MMC)
     */

    public void setMmcId(int mmcId)
    {

        this.mmcId = mmcId;
    }


    /**
     * Gets the mmcId
     * @return The MMCid
     */

    public int getMmcId()
    {

        return mmcId;
    }


    /**
     * Sets start number
     * @param startNum
     *            starting physical page number
     */

    public void setStartNum(int startNum)
    {

        this.startNum = startNum;
    }


    /**
     * Gets start number
     * @return the starting physical page number
     */

    public int getStartNum()
    {

        return startNum;
    }


    /**
     * Sets stop number
     * @param stopNum
     *            ending physical page number
     */

    public void setStopNum(int stopNum)
    {

        this.stopNum = stopNum;
    }


    /**
     * Gets end number
     * @return the ending physical page number
     */

    public int getStopNum()
    {

        return stopNum;
    }


    /**
     * isStartOfGroup is for tracking if this range is the start of a
     * repeating group.
     */

    public void setStartOfGroup(boolean startOfGroup)
    {

        this.startOfGroup = startOfGroup;
    }


    public boolean isStartOfGroup()
    {

        return startOfGroup;
    }


    /**
     * Set which repeating group index number.
     */

    public void setGroupIndex(int groupIndex)
    {

        this.groupIndex = groupIndex;
    }


    public int getGroupIndex()
    {

        return groupIndex;
    }


    @Override
    public String toString()
    {

        // Group flag and index are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("Startnum: ");
        sb.append(startNum);
        sb.append(", Stopnum: ");
        sb.append(stopNum);
        sb.append(", MMCid: ");
        sb.append(mmcId);

        return sb.toString();
    }


}
