/*
 * Models an OUTPUT statement with 38 assignment slots, read through typed getters; only FORMAT and
 * PAPERSIZE have setters. Storage and lookup sit in the JslStatement base. This class supplies the
 * assignment table and empty child-statement tables, and overrides setValue so that writing FORMS
 * clears CYCLEFORMS and writing CYCLEFORMS clears FORMS. Any setValue call on an instance
 * dispatches to that override, which clears the paired slot in m_valueArray and then passes the
 * write to the base.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputCycleforms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputImage;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputModify;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputNumber;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputOstk;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputPapersize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputShift;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputTmode;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;

public class JslStatementOutput extends JslStatement {
    /**
     * An entry's position is its slot number, and the ASSIGN_INDEX constants must match it.
     * OUTPUT_CYCLEFORMS sits at 4 and OUTPUT_FORMS at 10, the two slots tied together in setValue.
     * FORMS comes before FORMAT here, and adding an entry anywhere shifts every later slot.
     */
    private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.OUTPUT_BFORM, JslAssignment.OUTPUT_COLLATE,
            JslAssignment.OUTPUT_COPIES, JslAssignment.OUTPUT_COVER, JslAssignment.OUTPUT_CYCLEFORMS,
            JslAssignment.OUTPUT_DENSITY, JslAssignment.OUTPUT_DESTINATION, JslAssignment.OUTPUT_DUPLEX,
            JslAssignment.OUTPUT_FACEUP, JslAssignment.OUTPUT_FEED, JslAssignment.OUTPUT_FORMS,
            JslAssignment.OUTPUT_FORMAT, JslAssignment.OUTPUT_GRAPHICS, JslAssignment.OUTPUT_IDFAULT,
            JslAssignment.OUTPUT_IDR, JslAssignment.OUTPUT_IMAGE, JslAssignment.OUTPUT_INVERT,
            JslAssignment.OUTPUT_IRESULT, JslAssignment.OUTPUT_MODIFY, JslAssignment.OUTPUT_NTO1,
            JslAssignment.OUTPUT_NUMBER, JslAssignment.OUTPUT_OFFSET, JslAssignment.OUTPUT_OSTK,
            JslAssignment.OUTPUT_PAPERSIZE, JslAssignment.OUTPUT_PURGE, JslAssignment.OUTPUT_RESOLUTION,
            JslAssignment.OUTPUT_SF1FUNCTION, JslAssignment.OUTPUT_SF2FUNCTION, JslAssignment.OUTPUT_SHIFT,
            JslAssignment.OUTPUT_SIZING, JslAssignment.OUTPUT_STAPLE, JslAssignment.OUTPUT_STOCKS,
            JslAssignment.OUTPUT_SYSPPR, JslAssignment.OUTPUT_TMODE, JslAssignment.OUTPUT_TRANS,
            JslAssignment.OUTPUT_UNITS, JslAssignment.OUTPUT_XMP, JslAssignment.OUTPUT_XSHIFT };

    /**
     * Slots 0 to 37, one per table entry in the same order. A mismatch would make a getter cast
     * another slot's value, typically failing with ClassCastException.
     */
    private static int ASSIGN_INDEX_BFORM = 0;
    private static int ASSIGN_INDEX_COLLATE = 1;
    private static int ASSIGN_INDEX_COPIES = 2;
    private static int ASSIGN_INDEX_COVER = 3;
    private static int ASSIGN_INDEX_CYCLEFORMS = 4;
    private static int ASSIGN_INDEX_DENSITY = 5;
    private static int ASSIGN_INDEX_DESTINATION = 6;
    private static int ASSIGN_INDEX_DUPLEX = 7;
    private static int ASSIGN_INDEX_FACEUP = 8;
    private static int ASSIGN_INDEX_FEED = 9;
    private static int ASSIGN_INDEX_FORMS = 10;
    private static int ASSIGN_INDEX_FORMAT = 11;
    private static int ASSIGN_INDEX_GRAPHICS = 12;
    private static int ASSIGN_INDEX_IDFAULT = 13;
    private static int ASSIGN_INDEX_IDR = 14;
    private static int ASSIGN_INDEX_IMAGE = 15;
    private static int ASSIGN_INDEX_INVERT = 16;
    private static int ASSIGN_INDEX_IRESULT = 17;
    private static int ASSIGN_INDEX_MODIFY = 18;
    private static int ASSIGN_INDEX_NTO1 = 19;
    private static int ASSIGN_INDEX_NUMBER = 20;
    private static int ASSIGN_INDEX_OFFSET = 21;
    private static int ASSIGN_INDEX_OSTK = 22;
    private static int ASSIGN_INDEX_PAPERSIZE = 23;
    private static int ASSIGN_INDEX_PURGE = 24;
    private static int ASSIGN_INDEX_RESOLUTION = 25;
    private static int ASSIGN_INDEX_SF1FUNCTION = 26;
    private static int ASSIGN_INDEX_SF2FUNCTION = 27;
    private static int ASSIGN_INDEX_SHIFT = 28;
    private static int ASSIGN_INDEX_SIZING = 29;
    private static int ASSIGN_INDEX_STAPLE = 30;
    private static int ASSIGN_INDEX_STOCKS = 31;
    private static int ASSIGN_INDEX_SYSPPR = 32;
    private static int ASSIGN_INDEX_TMODE = 33;
    private static int ASSIGN_INDEX_TRANS = 34;
    private static int ASSIGN_INDEX_UNITS = 35;
    private static int ASSIGN_INDEX_XMP = 36;
    private static int ASSIGN_INDEX_XSHIFT = 37;

    /**
     * Both child tables are empty, so OUTPUT takes no nested labelled or unlabelled statements.
     */
    private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
    private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

    public JslStatementOutput(JslStatement parent, JslManager manager) {
        super(JslStatementDef.OUTPUT, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, manager);
    }

    /**
     * For example, with FORMS (slot 10) already filled, setValue(4, x) nulls slot 10 and then
     * hands x to the base for slot 4; setting FORMS afterwards nulls slot 4 in turn. Writes to any
     * other index go straight to the base. This includes BFORM, even though it uses the same forms
     * value type.
     */
    @Override
    protected void setValue(int index, IJslValue value) {
        // If FORMS or CYCLEFORMS is being set, discard the other one
        if (index == ASSIGN_INDEX_CYCLEFORMS) {
            // The paired slot is cleared by a direct array write, so the base's own setValue logic
            // is not run for it. The clear happens even when the incoming value is null.
            m_valueArray[ASSIGN_INDEX_FORMS] = null;
        }
        else if (index == ASSIGN_INDEX_FORMS) {
            m_valueArray[ASSIGN_INDEX_CYCLEFORMS] = null;
        }
        // The base write comes after the clear. For any index other than 4 or 10, it is the only
        // step.
        super.setValue(index, value);
    }

    public JslValueOutputForms getBform() {
        return (JslValueOutputForms) getValue(ASSIGN_INDEX_BFORM);
    }

    public JslKeyword getCollate() {
        return (JslKeyword) getValue(ASSIGN_INDEX_COLLATE);
    }

    public JslValueInt getCopies() {
        return (JslValueInt) getValue(ASSIGN_INDEX_COPIES);
    }

    /**
     * This slot is nulled by the override whenever FORMS is written after it.
     */
    public JslValueOutputCycleforms getCycleforms() {
        return (JslValueOutputCycleforms) getValue(ASSIGN_INDEX_CYCLEFORMS);
    }

    public JslKeyword getDensity() {
        return (JslKeyword) getValue(ASSIGN_INDEX_DENSITY);
    }

    public JslKeyword getDestination() {
        return (JslKeyword) getValue(ASSIGN_INDEX_DESTINATION);
    }

    public JslKeyword getDuplex() {
        return (JslKeyword) getValue(ASSIGN_INDEX_DUPLEX);
    }

    public JslKeyword getFaceup() {
        return (JslKeyword) getValue(ASSIGN_INDEX_FACEUP);
    }

    /**
     * FEED, FORMAT, IDFAULT, NTO1 and XSHIFT are returned as IJslValue with no cast, so the caller
     * must check the concrete type.
     */
    public IJslValue getFeed() {
        return getValue(ASSIGN_INDEX_FEED);
    }

    public IJslValue getFormat() {
        return getValue(ASSIGN_INDEX_FORMAT);
    }

    /**
     * FORMAT is slot 11, neither 4 nor 10, so the override performs no clear and only the base
     * write happens.
     */
    public void setFormat(JslValueRef newValue) {
        setValue(ASSIGN_INDEX_FORMAT, newValue);
    }

    /**
     * Slot 10 is nulled by any later CYCLEFORMS write through setValue.
     */
    public JslValueOutputForms getForms() {
        return (JslValueOutputForms) getValue(ASSIGN_INDEX_FORMS);
    }

    public JslValueOutputOstk getOstk() {
        return (JslValueOutputOstk) getValue(ASSIGN_INDEX_OSTK);
    }

    public IJslValue getIdfault() {
        return getValue(ASSIGN_INDEX_IDFAULT);
    }

    public JslValueRef getIdr() {
        return (JslValueRef) getValue(ASSIGN_INDEX_IDR);
    }

    public JslValueOutputImage getImage() {
        return (JslValueOutputImage) getValue(ASSIGN_INDEX_IMAGE);
    }

    public JslKeyword getInvert() {
        return (JslKeyword) getValue(ASSIGN_INDEX_INVERT);
    }

    public JslValueOutputModify getModify() {
        return (JslValueOutputModify) getValue(ASSIGN_INDEX_MODIFY);
    }

    public IJslValue getNto1() {
        return getValue(ASSIGN_INDEX_NTO1);
    }

    public JslValueOutputNumber getNumber() {
        return (JslValueOutputNumber) getValue(ASSIGN_INDEX_NUMBER);
    }

    public JslKeyword getOffset() {
        return (JslKeyword) getValue(ASSIGN_INDEX_OFFSET);
    }

    /**
     * Presence is checked through the base's hasValue rather than by reading and casting the slot.
     */
    public boolean hasPapersize() {
        return hasValue(ASSIGN_INDEX_PAPERSIZE);
    }

    public JslValueOutputPapersize getPapersize() {
        return (JslValueOutputPapersize) getValue(ASSIGN_INDEX_PAPERSIZE);
    }

    public JslKeyword getPurge() {
        return (JslKeyword) getValue(ASSIGN_INDEX_PURGE);
    }

    public JslValueInt getResolution() {
        return (JslValueInt) getValue(ASSIGN_INDEX_RESOLUTION);
    }

    public JslKeyword getSf1function() {
        return (JslKeyword) getValue(ASSIGN_INDEX_SF1FUNCTION);
    }

    public JslKeyword getSf2function() {
        return (JslKeyword) getValue(ASSIGN_INDEX_SF2FUNCTION);
    }

    public JslValueOutputShift getShift() {
        return (JslValueOutputShift) getValue(ASSIGN_INDEX_SHIFT);
    }

    public JslKeyword getSizing() {
        return (JslKeyword) getValue(ASSIGN_INDEX_SIZING);
    }

    public JslKeyword getStaple() {
        return (JslKeyword) getValue(ASSIGN_INDEX_STAPLE);
    }

    public JslValueRef getStocks() {
        return (JslValueRef) getValue(ASSIGN_INDEX_STOCKS);
    }

    /**
     * SYSPPR uses the same value type as PAPERSIZE but is a separate slot (32 against 23).
     * setPaperSize writes only slot 23.
     */
    public JslValueOutputPapersize getSysppr() {
        return (JslValueOutputPapersize) getValue(ASSIGN_INDEX_SYSPPR);
    }

    public JslValueOutputTmode getTmode() {
        return (JslValueOutputTmode) getValue(ASSIGN_INDEX_TMODE);
    }

    public JslKeyword getTrans() {
        return (JslKeyword) getValue(ASSIGN_INDEX_TRANS);
    }

    public JslValueInt getUnits() {
        return (JslValueInt) getValue(ASSIGN_INDEX_UNITS);
    }

    public JslKeyword getXmp() {
        return (JslKeyword) getValue(ASSIGN_INDEX_XMP);
    }

    public IJslValue getXshift() {
        return getValue(ASSIGN_INDEX_XSHIFT);
    }

    /**
     * Writes slot 23, the same slot hasPapersize reports on. The override leaves every other slot
     * untouched.
     */
    public void setPaperSize(JslValueOutputPapersize newValue) {
        setValue(ASSIGN_INDEX_PAPERSIZE, newValue);
    }
}
