/*
 * Parses a cycle of output forms and appends each form to a JslValueOutputCycleforms. NONE
 * replaces the whole cycle with the shared NONE value. A bare reference adds one form. A
 * parenthesised list adds one entry per item: an empty slot between commas, or the NONE keyword,
 * adds the NONE form, and a reference may be followed by an INK group. Forms are appended to the
 * currentValue passed in, so earlier entries are kept. There is no default.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputCycleforms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputForms;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;

import java.util.Vector;

public class JslAssignmentOutputCycleforms extends JslAssignment {

    private JslToken m_possibleTokens[];

    protected JslAssignmentOutputCycleforms(JslKeyword assignName) {
        super(assignName);
    }

    public boolean validateValue(IJslValue value) {
        return true;
    }

    public IJslValue getDefault(JslManager manager) {
        return null;
    }

    public IJslValue parseAssignment(JslStream stream,
                                     IJslValue currentValue) {

        // Forms added below are appended to this existing cycle; a null current value is replaced
        // by a fresh cycle only once a form is to be added.
        IJslValue newValue = (JslValueOutputCycleforms) currentValue;
        JslValueOutputForms form;
        JslValueOutputCycleforms newForms;
        // This one reference parser serves the bare form, each list entry and each ink name.
        JslTokenRef tokenRef = JslTokenRef.getInstance();
        Vector instances = null;
        JslValueRef instanceRef;

        if (stream.isKeyword(JslKeyword.NONE)) {
            // NONE replaces the cycle.
            stream.skipToken();
            // The NONE constant is returned instead of currentValue, which is left unchanged.
            newForms = JslValueOutputCycleforms.NONE;
        }
        else { // something other than NONE
            if (stream.isLeftParen()) {
                if (newValue == null) {
                    newValue = new JslValueOutputCycleforms();
                }
                newForms = (JslValueOutputCycleforms) newValue;
                stream.skipToken();
                // Each pass adds one entry and then consumes an optional comma. For example, "(A,
                // , B)" adds A, then NONE, then B.
                while (!stream.isRightParen()) {
                    // A comma where an entry is expected marks an empty slot.
                    if (stream.isComma()) {
                        newForms.addForm(JslValueOutputForms.NONE);
                        stream.skipToken();
                    }
                    else if (stream.isKeyword(JslKeyword.NONE)) {
                        // The comma after NONE is consumed here, so "(A, NONE,)" does not get the
                        // extra trailing NONE that a comma after a reference would add.
                        stream.skipToken();
                        stream.skipPossibleComma();
                        newForms.addForm(JslValueOutputForms.NONE);
                    }
                    else {
                        instanceRef = (JslValueRef) tokenRef.confirmToken(stream);
                        instances = null;
                        // An optional nested group may follow the reference; instances stays null
                        // unless the group starts with INK.
                        if (stream.isLeftParen()) {
                            stream.skipToken();   // this paren
                            if (stream.isKeyword(JslKeyword.INK)) { // this INK
                                stream.skipToken();   // INK KEYWORD
                                instances = new Vector();

                                while (!(stream.isRightParen())) {
                                    // Each iteration must consume a token; a token that is not a
                                    // reference or a comma is reported, and parsing goes on at the
                                    // next assignment.
                                    if (stream.isName() || stream.isComma()) {
                                        // Names and commas are both handed to parseOptionalToken,
                                        // and each result is added to the list as returned.
                                        instances.add(tokenRef.parseOptionalToken(stream));
                                    } else {
                                        JslAssignment.handleAssignmentParsingError(
                                                  MetaParserMessageId.JSL_WRONG_TOKEN,
                                                  stream,
                                                  stream.peekAhead());
                                        // Returns the cycle as built so far, keeping the forms
                                        // added before this one.
                                        return newForms;
                                    }
                                }

                                // Consumes the INK group's closing parenthesis.
                                stream.skipToken();
                            } else {
                                instances = null;
                            }
                        }

                        // The instance list is reset for each form, so a form without INK has no
                        // ink list.
                        form = new JslValueOutputForms(instanceRef, null, null,
                                                       instances);
                        newForms.addForm(form);
                    }

                    if (stream.isComma()) {
                        stream.skipToken();

                        // A comma right before the closing parenthesis adds a final NONE slot, so
                        // "(A,)" gives A followed by NONE.
                        if (stream.isRightParen()) {
                            newForms.addForm(JslValueOutputForms.NONE);
                        }
                    }
                }
                // Consumes the list's closing parenthesis.
                stream.skipPastRightParen();
            }
            else {
                // Bare form: appends exactly one form, with no copy counts and no inks, to the
                // cycle.
                instanceRef = (JslValueRef) tokenRef.confirmToken(stream);
                form = new JslValueOutputForms(instanceRef, null, null, null);
                if (newValue == null) {
                  newValue = new JslValueOutputCycleforms();
                }
                newForms = (JslValueOutputCycleforms) newValue;
                newForms.addForm(form);
                stream.skipPossibleComma();

                if (instanceRef == null || form == null) {
                    JslAssignment.handleAssignmentParsingError(
                                                  MetaParserMessageId.JSL_WRONG_TOKEN,
                                                  stream,
                                                  stream.peekAhead());
                }
            }
        }
        return newForms;
    }

}
