package com.selverix.d2e.xdc.component.fieldmodifier;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.nio.file.Path;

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

/**
 * The field modifier applies its entries to the XFT text fields of each page: a DELETE entry
 * removes the field's text from the page (and here the field event too), notes it as a XIF
 * comment, and leaves other fields alone.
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

    @Test
    void deleteEntryRemovesTheFieldFromThePage(@TempDir Path dir) throws Exception
    {
        TextFieldModEntryParm entry = new TextFieldModEntryParm();
        entry.setEntryKey("del1");
        entry.setNameType(NameTypeEnum.LITERALTEXT);
        entry.setDocumentName("Doc");
        entry.setSectionName("Sec");
        entry.setTextFieldName("Customer");
        entry.setActionType(ActionTypeEnum.DELETE);
        ((DeleteFieldModActionParm) entry.getActionParms()).setDeleteFieldEvent(true);
        FieldModifierParm parm = new FieldModifierParm();
        parm.addEntryKey("del1");
        parm.putTextModifierEntry(entry);
        parm.getReportingOptions().setEnableLogMessages(false);
        parm.getReportingOptions().setEnableXifComments(true);

        XdcTestJob job = XdcTestJob.create(dir);
        FieldModifier modifier = new FieldModifier();
        job.add(modifier, "Mod1", "FieldModifier", parm);
        XdcCollector out = new XdcCollector();
        modifier.addConsumer(out);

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
}
