/*
 * Translates older per-permission encryption switches into the newer option objects. At 40-bit
 * strength the change, notes, print and select switches go straight to the 40-bit options. At
 * other strengths most switches are only stored as flags, and complete() must be called after them
 * to fold the flags into the 128-bit options' ChangesAllowed and Printing values. Some setters act
 * only at 128-bit and are ignored otherwise.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;

public class EncryptionParm extends EncryptionParmHandler {

    /**
     * Each permission defaults to allowed. The Present flags record whether any setter stored a
     * change or print value, and complete() leaves that group untouched while its flag is false.
     */
    private boolean m_oldChangeOptionsPresent = false;
    private boolean m_assembly = true;
    private boolean m_modify = true;
    private boolean m_formFillIn = true;
    private boolean m_notes = true;

    private boolean m_oldPrintOptionsPresent = false;
    private boolean m_print = true;
    private boolean m_hiResPrint = true;

    public void setAllowAccessibility(boolean allowAccess) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_128_BIT) {
            getOptions128BitParm().setAllowAccessibility(allowAccess);
        }

    }

    public void setAllowAssembly(boolean allowAssembly) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_128_BIT) {
            m_assembly = allowAssembly;
            m_oldChangeOptionsPresent = true;
        }
        // else do nothing
    }

    public void setAllowChange(boolean allowChange) throws ParmException {
        // Any strength other than 40-bit stores the flag, not just 128-bit.
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_40_BIT) {
            getOptions40BitParm().setAllowChange(allowChange);
        } else {
            m_modify = allowChange;
            m_oldChangeOptionsPresent = true;
        }
    }

    public void setAllowFormFilling(boolean allowFormFilling) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_128_BIT) {
            m_formFillIn = allowFormFilling;
            m_oldChangeOptionsPresent = true;
        }
    }

    /**
     * A false value forces m_print back to true, so unless setAllowPrint(false) is called later,
     * complete() yields LOWRESOLUTION.
     */
    public void setAllowHiResPrint(boolean allowHiResPrint) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_128_BIT) {
            m_hiResPrint = allowHiResPrint;
            if (m_hiResPrint == false) {
                m_print = true;
            }
            m_oldPrintOptionsPresent = true;
        }
    }

    public void setAllowNotes(boolean allowNotes) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_40_BIT) {
            getOptions40BitParm().setAllowNotes(allowNotes);
        } else {
            m_notes = allowNotes;
            m_oldChangeOptionsPresent = true;
        }
    }

    public void setAllowPrint(boolean allowPrint) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_40_BIT) {
            getOptions40BitParm().setAllowPrint(allowPrint);
        } else {
            m_print = allowPrint;
            m_oldPrintOptionsPresent = true;
        }
    }

    public void setAllowSelect(boolean allowSelect) throws ParmException {
        if (getEncryptionStrength() == EncryptionStrengthEnum.VALUE_40_BIT) {
            getOptions40BitParm().setAllowSelect(allowSelect);
        } else {
            getOptions128BitParm().setAllowSelect(allowSelect);
        }
    }

    /**
     * Change permissions are chosen by precedence: modify with notes gives GENERALEDITING, notes
     * alone gives COMMENTAUTHORING, modify or form fill gives FORMFIELDFILL, then assembly gives
     * DOCUMENTASSEMBLY, else NONE. Since the flags start true, calling only
     * setAllowAssembly(false) still yields GENERALEDITING.
     */
    public void complete() {
        // A ParmException from an option setter stops the remaining assignments and is not
        // rethrown.
        try {
            if (m_oldChangeOptionsPresent) {
                if (m_modify && m_notes) {
                    getOptions128BitParm().setChangesAllowed(ChangesAllowedEnum.GENERALEDITING);
                } else if (m_notes) {
                    getOptions128BitParm().setChangesAllowed(ChangesAllowedEnum.COMMENTAUTHORING);
                } else if (m_modify || m_formFillIn) {
                    getOptions128BitParm().setChangesAllowed(ChangesAllowedEnum.FORMFIELDFILL);
                } else if (m_assembly) {
                    getOptions128BitParm().setChangesAllowed(ChangesAllowedEnum.DOCUMENTASSEMBLY);
                } else {
                    getOptions128BitParm().setChangesAllowed(ChangesAllowedEnum.NONE);
                }
            }

            if (m_oldPrintOptionsPresent) {
                // For example, print true with hi-res false gives LOWRESOLUTION, and print false
                // gives NOTALLOWED whatever hi-res is.
                if (m_print && m_hiResPrint) {
                    getOptions128BitParm().setPrinting(PrintingEnum.FULLYALLOWED);
                } else if (m_print) {
                    getOptions128BitParm().setPrinting(PrintingEnum.LOWRESOLUTION);
                } else {
                    getOptions128BitParm().setPrinting(PrintingEnum.NOTALLOWED);
                }
            }

        } catch (ParmException pe) {

        }
    }
}
