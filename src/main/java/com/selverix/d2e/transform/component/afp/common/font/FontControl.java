package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.UnitBaseTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * CFC structured field: the repeating group length of the font index
 * entries and an optional metric adjustment.
 */
public class FontControl implements Serializable, Cloneable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.g");

    private final int rgLength;
    private UnitBaseTriplet metricAdjustment;
    private final boolean metricAdjustmentPresent;

    /**
     * Constructor FontControl
     *
     * @param afpRecord
     * @throws UserNotifiableException
     */
    public FontControl(final AfpRecord afpRecord) throws UserNotifiableException {

        LOG.entry();
        final int beforeLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.CFC);
        // Needs the group length byte and one reserved byte; fewer than 2 fails before parsing.
        afpRecord.verifyBytesLeftAtLeast(2);       // check for optional field

        this.rgLength = afpRecord.getUByte(0);
        // A zero group length would make the FontIndexList reading loop never consume bytes.
        if (this.rgLength < 1) {
            throw new BadSfidException(afpRecord, "repeating group length cannot be zero");
        }
        // there's 1 reserved byte
        afpRecord.incrementPosition(2);
        // Whatever follows the two fixed bytes is parsed as one unit base triplet.
        if (afpRecord.getBytesLeft() > 0) {
            this.metricAdjustment = new UnitBaseTriplet(afpRecord);
            this.metricAdjustmentPresent = true;
        } else {
            this.metricAdjustment = null;
            this.metricAdjustmentPresent = false;
        }

        if (LOG.isEnabled(9, beforeLevel)) LOG.log(9, beforeLevel, toString());

        LOG.exit();
    }

    /**
     * Returns the repeating group length of the font index entries.
     *
     * @return int
     */
    public int getRgLength() {
        return this.rgLength;
    }

    /**
     * Returns the metric adjustment triplet, or null if there is none.
     *
     * @return UnitBaseTriplet
     */
    public UnitBaseTriplet getMetricAdjustment() {
        return this.metricAdjustment;
    }

    public boolean hasMetricAdjustment() {
        return this.metricAdjustmentPresent;
    }

    /**
     * Method toString
     *
     * @return String
     */
    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("cfiRGLength=").append(rgLength);

        if (hasMetricAdjustment()) buffer.append(" : Metric Adjustment=").append(metricAdjustment);

        return buffer.toString();
    }// EndOfMethod

    /**
     * @param out the RecordOutputStream to write out to.
     */
    public void writeTo(final AfpRecordOutputStream out) {
        out.startRecord(Sfid.CFC);

        // Always writes 25, not the rgLength that was read; this matches the 25 bytes written by
        // FontIndex2.writeTo.
        final int cfcRgLength = 25;

        out.writeByte(cfcRgLength);
        out.writeByte(1);
        if (hasMetricAdjustment()) {
            getMetricAdjustment().write(out);
        }
        out.recordComplete();

    }

    /**
     * @return a clone
     */
    @Override
    public Object clone() {
        FontControl fc = null;
        try {
            fc = (FontControl) super.clone();
            // deep copy
            if (hasMetricAdjustment()) fc.setMetricAdjustment((UnitBaseTriplet) metricAdjustment.clone());

        } catch (CloneNotSupportedException e) {
        }

        return fc;
    }

    /**
     * @param triplet
     */
    public void setMetricAdjustment(UnitBaseTriplet triplet) {
        metricAdjustment = triplet;

    }

}
