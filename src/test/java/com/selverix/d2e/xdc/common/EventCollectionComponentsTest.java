package com.selverix.d2e.xdc.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xft.XftThresholdProcessor;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.xdc.component.pagemarkup.PageMarkup;
import com.selverix.d2e.xdc.component.pagemarkup.parm.DocumentListParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTableItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupTextItemParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParm;
import com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParm;
import com.selverix.d2e.xdc.component.textanalyzer.TextAnalyzerComponent;
import com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParm;
import com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm;
import com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParm;

/**
 * PageMarkup and the text analyzer collect a page's events (EventCollectionBaseComponent), build
 * the document's page template in the configured section order and pass every event on once, in
 * its own order (tables too), up to the ends of the document and the file and the end-of-file page. Both check
 * the licence in init, after their parms are set: the tests begin behind it.
 */
class EventCollectionComponentsTest
{
    private XifDocument document;
    private XifTextElement title, amount;

    /**
     * Every event belongs to document "Invoice" and table "Items". section is null for events
     * outside a section.
     */
    private static XftEvent event(int type, String section)
    {
        XftEvent event = new XftEvent(type);
        event.setDocumentName("Invoice");
        event.setSectionName(section);
        event.setTableName("Items");
        event.setLocation(new Rectangle(50000, 50000, 500000, 300000));
        return event;
    }

    /**
     * Builds a processed field in section "Header". It holds one text element at baseline y, and
     * the box spans y - 10000 to y + 2000. The element is added to the page and to elements, so
     * the test can later read which template container it was tagged with.
     */
    private static XftEvent field(XifPage page, String name, int y, List<XifTextElement> elements)
    {
        XifTextElement te = new XifTextElement(72000, y - 10000, 50000, 12000, 72000, y, MfctColor.BLACK,
            name, new DefaultMfctXifFont(null, 12, null, new MfctSession()), 50000,
            XifTextPrintDirection.LEFT_TO_RIGHT);
        page.addText(te);
        elements.add(te);
        XftThresholdProcessor threshold = new XftThresholdProcessor(new XftThresholdParm());
        threshold.addTextElement(te);
        // This is the same box the text element was built with, so the field's result and its
        // element cover the same area.
        Rectangle box = new Rectangle(72000, y - 10000, 50000, 12000);
        XftTextFieldResult result = new XftTextFieldResult(null, name, 1);
        result.setResult(new XftTextResult(threshold, box));
        XftEvent event = event(XftEvent.XFT_EVENT_FIELDPROCESSED, "Header");
        event.setTextFieldResult(result);
        event.setLocation(box);
        return event;
    }

    /** Feeds one page of an invoice with fields Title, Amount and table Items as the XFT adapter sends it. */
    private List<XdcEvent> feed(Path dir, EventCollectionBaseComponent component, String part, ParmHandler parm)
        throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        component.setComponentMetrics(NullXdcComponentMetrics.getInstance());
        // Init sets the parms and the manager before the licence check throws. The component is
        // then used for processing anyway.
        assertThrows(InitComponentException.class, () -> job.add(component, "C1", part, parm));
        XdcCollector out = new XdcCollector();
        // The consumer is added after the failed init. Every event the component passes on ends up
        // in out.
        component.addConsumer(out);

        XifPage page = new XifPage(1);
        page.setPageSizeX(612000);
        page.setPageSizeY(792000);
        // Kept in a field so the text analyzer test can reach the template built for "Invoice".
        document = new XifDocument("doc1");
        List<XifTextElement> elements = new ArrayList<>();
        XftEvent pageStart = event(XftEvent.XFT_EVENT_PAGESTART, null);
        pageStart.setXifPage(page);
        // Page 2 is only an end-of-file marker and carries no content.
        XifPage eof = new XifPage(2);
        eof.setEndOfFile(true);
        // The order follows the adapter: the document object first, then the file, document, page
        // and section starts, then the fields and the table. After the page end comes the page
        // object itself, then the document and file ends, and finally the end-of-file page.
        List<XdcEvent> in = List.of(document, event(XftEvent.XFT_EVENT_FILESTART, null),
            event(XftEvent.XFT_EVENT_DOCUMENTSTART, null), pageStart,
            event(XftEvent.XFT_EVENT_SECTIONSTART, "Header"), event(XftEvent.XFT_EVENT_SECTIONLOCATED, "Header"),
            field(page, "Title", 100000, elements), field(page, "Amount", 200000, elements),
            event(XftEvent.XFT_EVENT_TABLESTART, "Header"), event(XftEvent.XFT_EVENT_TABLELOCATED, "Header"),
            event(XftEvent.XFT_EVENT_TABLEEND, "Header"), event(XftEvent.XFT_EVENT_SECTIONEND, "Header"),
            event(XftEvent.XFT_EVENT_PAGEEND, null), page, event(XftEvent.XFT_EVENT_DOCUMENTEND, null),
            event(XftEvent.XFT_EVENT_FILEEND, null), eof);
        for (XdcEvent e : in)
            component.processEvent(e, null);
        // Index 0 is Title and index 1 is Amount, the order in which field() was called above.
        title = elements.get(0);
        amount = elements.get(1);

        // List.equals compares element by element. Dropping, repeating or reordering any event
        // (table events included) fails this check.
        assertEquals(in, out.events, "each event passed on once, in its order");
        // ended is set only by a null event, so the component must send null after the end-of-file
        // page.
        assertTrue(out.ended);
        assertTrue(job.finished.contains(component));
        assertFalse(job.isErrored());
        // Amount belongs to the configured section but is not one of its items.
        assertNull(amount.getTemplateContainer(), "a field not configured is not tagged");
        return out.events;
    }

    @Test
    void pageMarkupTagsTheConfiguredField(@TempDir Path dir) throws Exception
    {
        PageMarkupParm parm = new PageMarkupParm();
        // The names must match those on the events: document "Invoice", section "Header", field
        // "Title" and table "Items".
        DocumentListParm doc = new DocumentListParm();
        doc.setName("Invoice");
        SectionOrderParm section = new SectionOrderParm();
        section.setName("Header");
        MarkupTextItemParm item = new MarkupTextItemParm();
        item.setName("Title");
        section.addMarkupItems(item);
        MarkupTableItemParm table = new MarkupTableItemParm();
        table.setName("Items");
        section.addMarkupItems(table);
        doc.addSectionOrder(section);
        parm.putDocuments(doc);
        feed(dir, new PageMarkup(), "VPMUC", parm);

        // The field's container is named after the item, and its parent is the section's
        // container.
        assertEquals("Title", title.getTemplateContainer().getName());
        assertEquals("Header", title.getTemplateContainer().getParent().getName());
    }

    @Test
    void textAnalyzerJoinsItsTemplateToTheDocument(@TempDir Path dir) throws Exception
    {
        TextAnalyzerParm parm = new TextAnalyzerParm();
        // Natural order is off, so the section order configured below is the one used.
        parm.setUseNaturalOrder(false);
        SectionDefinitionParm section = new SectionDefinitionParm();
        section.setName("Header");
        FieldTableDefinitionParm item = new FieldTableDefinitionParm();
        item.setName("Title");
        section.addFieldTabelOrder(item);
        FieldTableDefinitionParm table = new FieldTableDefinitionParm();
        table.setName("Items");
        section.addFieldTabelOrder(table);
        parm.addSectionOrder(section);
        feed(dir, new TextAnalyzerComponent(), "VTXAC", parm);

        TemplateContainer container = title.getTemplateContainer();
        assertEquals("Title", container.getName());
        assertEquals("Header", container.getParent().getName());
        // The section's parent must be the very object that is the first child of the document
        // template's root, not a copy of it.
        assertSame(document.getTemplate("Invoice").getRootContainer().getChildren().get(0),
            container.getParent().getParent(), "the page's container in the document's template");
    }
}
