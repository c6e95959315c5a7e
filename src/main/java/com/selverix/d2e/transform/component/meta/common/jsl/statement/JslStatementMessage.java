/*
 * Exposes the three assignment slots of a MESSAGE statement (BTEXT, ITEXT, OTEXT) through getters
 * only, with storage in the JslStatement base. Each getter reads its slot by its position in
 * THE_ASSIGNMENTS. No nested statements are allowed, because both child tables are empty.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageItext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueMessageOtext;

public class JslStatementMessage extends JslStatement {
    private static final JslAssignment[] THE_ASSIGNMENTS = { JslAssignment.MESSAGE_BTEXT, JslAssignment.MESSAGE_ITEXT,
            JslAssignment.MESSAGE_OTEXT };

    /**
     * Positions 0 to 2 must follow the order of THE_ASSIGNMENTS above, or the casting getters
     * would read the wrong slot.
     */
    private static int ASSIGN_INDEX_BTEXT = 0;
    private static int ASSIGN_INDEX_ITEXT = 1;
    private static int ASSIGN_INDEX_OTEXT = 2;

    private static final JslStatementDef[] THE_LABELLED_STATEMENTS = new JslStatementDef[0];
    private static final JslStatementDef[] THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

    public JslStatementMessage(JslStatement parent, JslManager manager) {
        super(JslStatementDef.MESSAGE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, manager);
    }

    /**
     * BTEXT is returned uncast, so any IJslValue stored there comes back as is. ITEXT and OTEXT
     * are cast and throw ClassCastException on a value of another type.
     */
    public IJslValue getBtext() {
        return getValue(ASSIGN_INDEX_BTEXT);
    }

    public JslValueMessageItext getItext() {
        return (JslValueMessageItext) getValue(ASSIGN_INDEX_ITEXT);
    }

    public JslValueMessageOtext getOtext() {
        return (JslValueMessageOtext) getValue(ASSIGN_INDEX_OTEXT);
    }
}
