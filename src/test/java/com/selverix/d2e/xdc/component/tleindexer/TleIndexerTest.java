package com.selverix.d2e.xdc.component.tleindexer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParm;
import com.selverix.d2e.xdc.component.tleindexer.parm.TleIndexerParm;

/**
 * The TLE indexer collects the XFT field values named in its parms; once all are found, the page
 * that closes them opens a new page group carrying them, and the following pages stay in it.
 */
class TleIndexerTest
{
    private static XftEvent field(String name, String value)
    {
        XftTextResult result = new XftTextResult(null, new Rectangle(0, 0, 10, 10));
        result.setResultString(value);
        XftTextFieldResult fieldResult = new XftTextFieldResult(null, name, 1);
        fieldResult.setResult(result);
        XftEvent event = new XftEvent(XftEvent.XFT_EVENT_FIELDPROCESSED);
        event.setTextFieldResult(fieldResult);
        return event;
    }

    private static XifPage page(int n)
    {
        XifPage page = new XifPage(n);
        page.setDocumentPageNumber(n);
        return page;
    }

    @Test
    void indexFieldsOpenPageGroups(@TempDir Path dir) throws Exception
    {
        TleIndexerParm parm = new TleIndexerParm();
        parm.setPageGroupRootName("grp");
        FieldNameParm customer = new FieldNameParm();
        customer.setFieldName("Customer");
        parm.addFieldNames(customer);

        XdcTestJob job = XdcTestJob.create(dir);
        TleIndexer tle = new TleIndexer();
        job.add(tle, "Tle1", "tleindexer", parm);
        XdcCollector out = new XdcCollector();
        tle.addConsumer(out);

        XifPage p1 = page(1), p2 = page(2), p3 = page(3);
        XftEvent f1 = field("Customer", "ACME"), other = field("Amount", "12.50");
        tle.processEvent(f1, null);
        tle.processEvent(other, null);
        tle.processEvent(p1, null);
        tle.processEvent(p2, null);
        tle.processEvent(field("Customer", "BETA"), null);
        tle.processEvent(p3, null);
        XifPage eof = page(4);
        eof.setEndOfFile(true);
        tle.processEvent(eof, null);
        tle.processEvent(null, null);

        assertEquals(7, out.events.size(), "every event is passed on");
        assertEquals(1, out.events.stream().filter(e -> e == eof).count(), "end-of-file page sent once");
        assertSame(f1, out.events.get(0));
        assertSame(other, out.events.get(1));
        assertSame(p1, out.events.get(2));
        assertEquals("grp1", p1.getPageGroup().getName());
        assertEquals("ACME", p1.getPageGroup().getPropertyValue("Customer"));
        assertNull(p1.getPageGroup().getPropertyValue("Amount"), "not an index field");
        assertSame(p1.getPageGroup(), p2.getPageGroup());
        assertEquals("grp2", p3.getPageGroup().getName());
        assertEquals("BETA", p3.getPageGroup().getPropertyValue("Customer"));
        assertEquals(3, p3.getPageGroup().getFirstUsedPageNumber());
        assertEquals(2, p1.getPageGroup().getLastUsedPageNumber());
        assertTrue(out.ended);
        assertTrue(job.finished.contains(tle));
    }
}
