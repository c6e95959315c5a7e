package com.selverix.d2e.xdc.component.fieldmodifier;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xft.XftThresholdProcessor;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.ActionTypeEnum;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveTypeEnum;

/**
 * The field modifier applies its entries to the XFT text fields of each page: a DELETE entry
 * removes the field's text from the page (and here the field event too), notes it as a XIF
 * comment, and leaves other fields alone; a MOVE entry shifts the text's baseline and box alike.
 */
class FieldModifierTest
{
    /** A field on the page as the XFT text field builds it: its text elements in a threshold processor. */
    private static XftEvent field(XifPage page, String name, String text, int y)
    {
        MfctXifFont font = new DefaultMfctXifFont(null, 12, null, new MfctSession());
        XifTextElement te = new XifTextElement(72000, y - 10000, 50000, 12000, 72000, y, MfctColor.BLACK,
            text, font, 50000, XifTextPrintDirection.LEFT_TO_RIGHT);
        page.addText(te);
        XftThresholdProcessor threshold = new XftThresholdProcessor(new XftThresholdParm());
        threshold.addTextElement(te);
        XftTextFieldResult fieldResult = new XftTextFieldResult(null, name, 1);
        fieldResult.setResult(new XftTextResult(threshold, new Rectangle(72000, y - 10000, 50000, 12000)));
        XftEvent event = new XftEvent(XftEvent.XFT_EVENT_FIELDPROCESSED);
        event.setDocumentName("Doc");
        event.setSectionName("Sec");
        event.setTextFieldResult(fieldResult);
        return event;
    }

    /** An entry for the text field "Customer" of Doc/Sec with the given action. */
    private static TextFieldModEntryParm entry(ActionTypeEnum action) throws Exception
    {
        TextFieldModEntryParm entry = new TextFieldModEntryParm();
        entry.setEntryKey("e1");
        entry.setNameType(NameTypeEnum.LITERALTEXT);
        entry.setDocumentName("Doc");
        entry.setSectionName("Sec");
        entry.setTextFieldName("Customer");
        entry.setActionType(action);
        return entry;
    }

    /** The modifier with that one entry, in a job, passing its events to out. */
    private static FieldModifier modifier(XdcTestJob job, TextFieldModEntryParm entry, XdcCollector out)
        throws Exception
    {
        FieldModifierParm parm = new FieldModifierParm();
        parm.addEntryKey("e1");
        parm.putTextModifierEntry(entry);
        parm.getReportingOptions().setEnableLogMessages(false);
        parm.getReportingOptions().setEnableXifComments(true);
        FieldModifier modifier = new FieldModifier();
        job.add(modifier, "Mod1", "FieldModifier", parm);
        modifier.addConsumer(out);
        return modifier;
    }

    @Test
    void deleteEntryRemovesTheFieldFromThePage(@TempDir Path dir) throws Exception
    {
        TextFieldModEntryParm entry = entry(ActionTypeEnum.DELETE);
        ((DeleteFieldModActionParm) entry.getActionParms()).setDeleteFieldEvent(true);
        XdcTestJob job = XdcTestJob.create(dir);
        XdcCollector out = new XdcCollector();
        FieldModifier modifier = modifier(job, entry, out);

        XifPage page = new XifPage(1);
        page.setDocumentPageNumber(1);
        XftEvent customer = field(page, "Customer", "ACME", 100000);
        XftEvent amount = field(page, "Amount", "12.50", 200000);
        modifier.processEvent(customer, null);
        modifier.processEvent(amount, null);
        modifier.processEvent(page, null);
        modifier.processEvent(null, null);

        assertEquals(2, out.events.size(), "the deleted field's event is dropped");
        assertSame(amount, out.events.get(0));
        assertSame(page, out.events.get(1));
        XifTextElement[] left = page.getTextElements();
        assertEquals(1, left.length);
        assertEquals("12.50", left[0].getText());
        assertEquals(1, page.getCommentElements().length);
        assertTrue(page.getCommentElements()[0].getCommentText().contains("Customer"),
            page.getCommentElements()[0].getCommentText());
        assertTrue(out.ended);
        assertTrue(job.finished.contains(modifier));
    }

    @Test
    void moveEntryShiftsBaselineAndBoxTogether(@TempDir Path dir) throws Exception
    {
        TextFieldModEntryParm entry = entry(ActionTypeEnum.MOVE);
        MoveFieldModActionParm move = (MoveFieldModActionParm) entry.getActionParms();
        move.setMoveType(MoveTypeEnum.RELATIVE);
        move.setPositionX(1000);
        move.setPositionY(2000);
        XdcCollector out = new XdcCollector();
        FieldModifier modifier = modifier(XdcTestJob.create(dir), entry, out);

        XifPage page = new XifPage(1);
        page.setDocumentPageNumber(1);
        modifier.processEvent(field(page, "Customer", "ACME", 100000), null);
        modifier.processEvent(page, null);
        modifier.processEvent(null, null);

        XifTextElement te = page.getTextElements()[0];
        assertEquals(List.of(73000, 102000, 73000, 92000),
            List.of(te.getBaseLineX(), te.getBaseLineY(), te.getBboxX(), te.getBboxY()),
            "baseline x,y then box x,y: the box stays 10000 above the baseline");
    }

    @Test
    void nopActionTypeFromTheConfigurationIsAccepted() throws Exception
    {
        TextFieldModEntryParm entry = entry(ActionTypeEnum.MOVE);
        entry.setParmByName("ActionType", "NOP");
        assertSame(ActionTypeEnum.NOP, entry.getActionType());
        assertFalse(entry.getActionParms() instanceof MoveFieldModActionParm, "no move parameters left over");
    }

    @Test
    void enableAllEnablesADisabledEntry() throws Exception
    {
        TextFieldModEntryParm entry = entry(ActionTypeEnum.DELETE);
        entry.getActionParms().setEnabled(false);
        FieldModifierParm parm = new FieldModifierParm();
        parm.addEntryKey("e1");
        parm.putTextModifierEntry(entry);

        parm.enableAllFieldModEntries();

        assertTrue(entry.getActionParms().getEnabled());
        assertTrue(parm.getModifierIterator().hasNext(), "the entry is processed again");
    }
}
