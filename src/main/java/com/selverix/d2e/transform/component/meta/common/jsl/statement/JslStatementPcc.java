/*
 * Models a PCC statement with five assignment slots stored by the JslStatement base and read
 * through typed getters; ASSIGN is the only slot with a setter. The setValue override makes a
 * DEFAULT write clear ASSIGN, but an ASSIGN write does not clear DEFAULT. Nested statements are
 * not permitted, because both child tables are empty.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccAssign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccDefault;

public class JslStatementPcc extends JslStatement {
    private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.PCC_ADVTAPE, JslAssignment.PCC_ASSIGN,
            JslAssignment.PCC_DEFAULT, JslAssignment.PCC_INITIAL, JslAssignment.PCC_MASK };

    /**
     * Positions 0 to 4 follow the order of THE_ASSIGNMENTS. The override depends on DEFAULT being
     * 2 and ASSIGN being 1.
     */
    private static int ASSIGN_INDEX_ADVTAPE = 0;
    private static int ASSIGN_INDEX_ASSIGN = 1;
    private static int ASSIGN_INDEX_DEFAULT = 2;
    private static int ASSIGN_INDEX_INITIAL = 3;
    private static int ASSIGN_INDEX_MASK = 4;

    private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
    private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

    public JslStatementPcc(JslStatement parent, JslManager manager) {
        super(JslStatementDef.PCC, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, manager);
    }

    /**
     * For example, setAssign(a) followed by setValue(2, d) nulls slot 1, which held a. Setting
     * DEFAULT first and then calling setAssign leaves both slots filled, because a write to index
     * 1 clears nothing.
     */
    @Override
    protected void setValue(int index, IJslValue value) {
        // If DEFAULT is being set, discard ASSIGN
        if (index == ASSIGN_INDEX_DEFAULT) {
            // This is a direct array write, so super.setValue is bypassed for the cleared slot. It
            // runs even when the new DEFAULT value is null.
            m_valueArray[ASSIGN_INDEX_ASSIGN] = null;
        }
        super.setValue(index, value);
    }

    public JslKeyword getAdvtape() {
        return (JslKeyword) getValue(ASSIGN_INDEX_ADVTAPE);
    }

    public JslValuePccAssign getAssign() {
        return (JslValuePccAssign) getValue(ASSIGN_INDEX_ASSIGN);
    }

    public void setAssign(JslValuePccAssign newValue) {
        // ASSIGN is index 1, which the override does not react to, so any DEFAULT already set
        // stays in place.
        setValue(ASSIGN_INDEX_ASSIGN, newValue);
    }

    public JslValuePccDefault getDefault() {
        return (JslValuePccDefault) getValue(ASSIGN_INDEX_DEFAULT);
    }

    public JslKeyword getInitial() {
        return (JslKeyword) getValue(ASSIGN_INDEX_INITIAL);
    }

    /**
     * MASK is cast to JslValueChar and raises ClassCastException if the slot holds another value
     * type.
     */
    public JslValueChar getMask() {
        return (JslValueChar) getValue(ASSIGN_INDEX_MASK);
    }
}
