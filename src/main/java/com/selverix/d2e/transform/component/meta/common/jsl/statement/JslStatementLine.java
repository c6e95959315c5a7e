/*
 * Holds the ten assignment slots of a LINE statement and gives each slot a typed getter and a
 * matching setter. The JslStatement base stores the values; this class hands it the LINE
 * definition, the assignment table and two empty child-statement tables. Every accessor reaches
 * its value by a fixed position in that table. The ASSIGN_INDEX constants, the table order and the
 * getter casts must all agree.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineData;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineIndex;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLinePcc;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslStatementLine extends JslStatement {
    /**
     * An entry's position here is its slot number, and the ASSIGN_INDEX constants below point at
     * these positions. For example, LINE_MARGIN sits at position 4 to match ASSIGN_INDEX_MARGIN =
     * 4, so inserting or reordering an entry means renumbering every later constant.
     */
    private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.LINE_DATA, JslAssignment.LINE_FCB,
            JslAssignment.LINE_FONTINDEX, JslAssignment.LINE_INKINDEX, JslAssignment.LINE_MARGIN,
            JslAssignment.LINE_OVERPRINT, JslAssignment.LINE_PCC, JslAssignment.LINE_PCCTYPE, JslAssignment.LINE_UCSB,
            JslAssignment.LINE_VFU };

    /**
     * Slot numbers 0 to 9, one per table entry and in table order. If one drifts, its getter reads
     * a neighbouring slot and its cast may then fail.
     */
    private static int ASSIGN_INDEX_DATA = 0;
    private static int ASSIGN_INDEX_FCB = 1;
    private static int ASSIGN_INDEX_FONTINDEX = 2;
    private static int ASSIGN_INDEX_INKINDEX = 3;
    private static int ASSIGN_INDEX_MARGIN = 4;
    private static int ASSIGN_INDEX_OVERPRINT = 5;
    private static int ASSIGN_INDEX_PCC = 6;
    private static int ASSIGN_INDEX_PCCTYPE = 7;
    private static int ASSIGN_INDEX_UCSB = 8;
    private static int ASSIGN_INDEX_VFU = 9;

    /**
     * Both child-statement tables are empty, so a LINE statement is built with no nested labelled
     * or unlabelled statements.
     */
    private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
    private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

    public JslStatementLine(JslStatement parent, JslManager manager) {
        super(JslStatementDef.LINE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, manager);
    }

    public JslValueLineData getData() {
        // The cast applies to whatever the DATA slot holds. A value of another type raises
        // ClassCastException, while a null from getValue passes through the cast unchanged.
        return (JslValueLineData) getValue(ASSIGN_INDEX_DATA);
    }

    public void setData(JslValueLineData newValue) {
        setValue(ASSIGN_INDEX_DATA, newValue);
    }

    public JslKeyword getFcb() {
        return (JslKeyword) getValue(ASSIGN_INDEX_FCB);
    }

    public void setFcb(JslKeyword newValue) {
        setValue(ASSIGN_INDEX_FCB, newValue);
    }

    public JslValueLineIndex getFontindex() {
        return (JslValueLineIndex) getValue(ASSIGN_INDEX_FONTINDEX);
    }

    public void setFontindex(JslValueLineIndex newValue) {
        setValue(ASSIGN_INDEX_FONTINDEX, newValue);
    }

    public JslValueLineIndex getInkindex() {
        return (JslValueLineIndex) getValue(ASSIGN_INDEX_INKINDEX);
    }

    public void setInkindex(JslValueLineIndex newValue) {
        setValue(ASSIGN_INDEX_INKINDEX, newValue);
    }

    public JslValueSize getMargin() {
        return (JslValueSize) getValue(ASSIGN_INDEX_MARGIN);
    }

    public void setMargin(JslValueSize newValue) {
        setValue(ASSIGN_INDEX_MARGIN, newValue);
    }

    public JslValueLineOverprint getOverprint() {
        return (JslValueLineOverprint) getValue(ASSIGN_INDEX_OVERPRINT);
    }

    public void setOverprint(JslValueLineOverprint newValue) {
        setValue(ASSIGN_INDEX_OVERPRINT, newValue);
    }

    public JslValueLinePcc getPcc() {
        return (JslValueLinePcc) getValue(ASSIGN_INDEX_PCC);
    }

    public void setPcc(JslValueLinePcc newValue) {
        setValue(ASSIGN_INDEX_PCC, newValue);
    }

    /**
     * Unlike most getters here, this one applies no cast, so any IJslValue in the PCCTYPE slot
     * comes back as is. setPccType still accepts only a JslValueRef.
     */
    public IJslValue getPcctype() {
        return getValue(ASSIGN_INDEX_PCCTYPE);
    }

    public void setPccType(JslValueRef newValue) {
        setValue(ASSIGN_INDEX_PCCTYPE, newValue);
    }

    public JslKeyword getUcsb() {
        return (JslKeyword) getValue(ASSIGN_INDEX_UCSB);
    }

    public void setUcsb(JslKeyword newValue) {
        setValue(ASSIGN_INDEX_UCSB, newValue);
    }

    /**
     * As with PCCTYPE, the VFU slot is returned uncast even though setVfu stores only a
     * JslValueRef, so callers test the concrete type.
     */
    public IJslValue getVfu() {
        return getValue(ASSIGN_INDEX_VFU);
    }

    public void setVfu(JslValueRef newValue) {
        setValue(ASSIGN_INDEX_VFU, newValue);
    }
}
