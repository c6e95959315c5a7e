package com.selverix.d2e.transform.common.xft;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xft.parm.IdentifierTypeEnum;
import com.selverix.d2e.transform.common.xft.parm.XftApplicationParm;
import com.selverix.d2e.transform.common.xft.parm.XftDocumentParm;
import com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm;
import com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm;
import com.selverix.d2e.transform.common.xft.parm.XftRectangleParm;
import com.selverix.d2e.transform.common.xft.parm.XftSectionParm;
import com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The XFT component runs its application on each page and sends the field it extracted as an XFT
 * event ahead of the page itself: a document with one section (no identifiers: every page starts
 * them) and one fixed text field over the text at the top left.
 */
class XftXdcAdapterTest
{
    /**
     * The identifier is disabled, so none is looked for and every page starts the document and
     * section.
     */
    private static XftIdentificationProcessParm noIdentifier(IdentifierTypeEnum type) throws Exception
    {
        XftIdentificationProcessParm id = new XftIdentificationProcessParm();
        id.setIdentifierType(type);
        id.setEnabled(false);
        return id;
    }

    @Test
    void fieldOfAPageIsSentBeforeThePage(@TempDir Path dir) throws Exception
    {
        XftRectangleParm box = new XftRectangleParm();
        // The box runs 60000 to 260000 across and 50000 to 90000 down. The text element below is
        // placed to fall inside it.
        box.setLeft(60000);
        box.setTop(50000);
        box.setWidth(200000);
        box.setHeight(40000);
        XftFieldPropertiesParm props = new XftFieldPropertiesParm();
        props.setBoundingBox(box);
        props.setFixedPosition(true);
        XftTextFieldParm field = new XftTextFieldParm();
        field.setName("Customer");
        field.setField(props);
        // The field's threshold name must match a threshold put on the application, here
        // "default".
        field.setThresholdName("default");
        field.setFieldIdentifier(noIdentifier(IdentifierTypeEnum.START_IDENTIFIER));
        XftSectionParm section = new XftSectionParm();
        section.setName("Header");
        section.setEnabled(true);
        section.setFixedPosition(true);
        // The section box is the whole page, the same 612000 by 792000 as the page below, so the
        // field box lies within it.
        XftRectangleParm wholePage = new XftRectangleParm();
        wholePage.setWidth(612000);
        wholePage.setHeight(792000);
        section.setBoundingBox(wholePage);
        section.addSectionIdentifiers(noIdentifier(IdentifierTypeEnum.START_IDENTIFIER));
        section.addSectionIdentifiers(noIdentifier(IdentifierTypeEnum.END_IDENTIFIER));
        section.putTextFields(field);
        XftDocumentParm document = new XftDocumentParm();
        document.setName("Invoice");
        document.setEnabled(true);
        document.addDocumentIdentifiers(noIdentifier(IdentifierTypeEnum.START_IDENTIFIER));
        document.addDocumentIdentifiers(noIdentifier(IdentifierTypeEnum.END_IDENTIFIER));
        document.putSections(section);
        XftThresholdParm threshold = new XftThresholdParm();
        threshold.setName("default");
        XftApplicationParm parm = new XftApplicationParm();
        parm.putThresholds(threshold);
        parm.setWholePageThreshold("default");
        parm.putDocuments(document);

        XdcTestJob job = XdcTestJob.create(dir);
        XftXdcAdapter xft = new XftXdcAdapter();
        job.add(xft, "Xft1", "xft", parm);
        XdcCollector out = new XdcCollector();
        xft.addConsumer(out);

        XifPage page = new XifPage(1);
        page.setPageSizeX(612000);
        page.setPageSizeY(792000);
        page.addText(new XifTextElement(72000, 62000, 50000, 12000, 72000, 72000, MfctColor.BLACK, "ACME",
            new DefaultMfctXifFont(null, 12, null, new MfctSession()), 50000, XifTextPrintDirection.LEFT_TO_RIGHT));
        XifDocument doc = new XifDocument("doc1");
        // A document, then a page, then null. After the null the collector is ended and the job
        // counts the component as finished.
        xft.processEvent(doc, null);
        xft.processEvent(page, null);
        xft.processEvent(null, null);

        XftEvent found = null;
        int fieldAt = -1, pageAt = -1;
        // The page is found by identity, so the test requires the adapter to pass on the same page
        // object it received.
        for (int i = 0; i < out.events.size(); i++) {
            XdcEvent e = out.events.get(i);
            if (e instanceof XftEvent && ((XftEvent) e).getType() == XftEvent.XFT_EVENT_FIELDPROCESSED) {
                found = (XftEvent) e;
                fieldAt = i;
            }
            if (e == page) pageAt = i;
        }
        assertNotNull(found, "events: " + out.events);
        assertEquals("Customer", found.getTextFieldName());
        assertEquals("ACME", found.getTextFieldResult().getResult().getResultString());
        // The full name joins the document, section and field names with dots.
        assertEquals("Invoice.Header.Customer", found.getFullQualifiedXftName());
        assertTrue(fieldAt < pageAt, "the field goes before its page");
        assertTrue(out.ended);
        assertTrue(job.finished.contains(xft));
    }

    @Test
    void openListIsClosedWithAListEndBeforeThePageEnds() throws Exception
    {
        XftXdcAdapter xft = new XftXdcAdapter();
        XdcCollector out = new XdcCollector();
        xft.addConsumer(out);
        XftPage page = new XftPage(new XifPage(1));
        XftListResult list = new XftListResult(null, "Items");

        // The list is started but never ended, so handleAfterPage has to close it itself.
        xft.handleListStart(page, list, "Items");
        xft.handleAfterPage(page, null);

        // Only the last two events are read, so the list end must come directly before the page
        // end.
        XftEvent last = (XftEvent) out.events.get(out.events.size() - 1);
        XftEvent end = (XftEvent) out.events.get(out.events.size() - 2);
        assertEquals(XftEvent.XFT_EVENT_PAGEEND, last.getType());
        assertEquals(XftEvent.XFT_EVENT_LISTEND, end.getType());
        // The list end carries the same result object that started the list.
        assertSame(list, end.getListResult());
    }
}
