package com.selverix.d2e.xdc.component.simplebranch;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * SimpleBranch hands every event to each of its consumers: all but one get a copy, so that a
 * consumer changing its page or its elements does not change the others'; the end of input
 * reaches all.
 */
class SimpleBranchTest
{
    @Test
    void eachBranchGetsItsOwnPage(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        SimpleBranch branch = new SimpleBranch();
        job.add(branch, "Branch1", "SimpleBranch", null);
        XdcCollector a = new XdcCollector("A");
        XdcCollector b = new XdcCollector("B");
        branch.addConsumer(a);
        branch.addConsumer(b);

        XifPage page = XifTestPages.page(null, null);
        page.setDocumentPageNumber(7);
        branch.processEvent(page, null);
        branch.processEvent(null, null);

        assertEquals(1, a.events.size());
        assertEquals(1, b.events.size());
        XifPage pa = (XifPage) a.events.get(0), pb = (XifPage) b.events.get(0);
        assertTrue(pa == page ^ pb == page, "exactly one branch gets the original page");
        assertEquals(7, pa.getDocumentPageNumber());
        assertEquals(7, pb.getDocumentPageNumber());
        pa.setDocumentPageNumber(1);
        assertEquals(7, pb.getDocumentPageNumber());
        // one branch removes an element and moves another in place: the other's stay as they were
        pa.getElement(0).removeFromPage();
        ((XifGraphicElement) pa.getElement(0)).setBbox(0, 0, 1, 1);
        assertEquals(3, pb.getElementCount());
        assertEquals(72000, ((XifGraphicElement) pb.getElement(1)).getBboxX());
        assertTrue(a.ended && b.ended);
        assertTrue(job.finished.contains(branch));
    }

    @Test
    void endOfInputPassesWithDebugOn(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        SimpleBranch branch = new SimpleBranch();
        job.add(branch, "Branch1", "SimpleBranch", null);
        XdcCollector a = new XdcCollector("A");
        branch.addConsumer(a);
        SimpleBranch upstream = new SimpleBranch();

        String context = "com.selverix.d2e.xdc.component.simpleBranch.processEvent";
        Debug.getInstance().setLevel(context, 1);
        try
        {
            branch.processEvent(XifTestPages.page(null, null), upstream);
            branch.processEvent(null, upstream);
        }
        finally
        {
            Debug.getInstance().setLevel(context, 0);
        }

        assertEquals(1, a.events.size());
        assertTrue(a.ended);
        assertTrue(job.finished.contains(branch));
    }
}
