package com.selverix.d2e.xdc.component.skippage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.skippage.parm.ConditionParm;
import com.selverix.d2e.xdc.component.skippage.parm.SkipPageParm;
import com.selverix.d2e.xdc.component.skippage.parm.WhenEnum;

/** SkipPage drops the pages its conditions name and renumbers the pages it keeps. */
class SkipPageTest
{
    @Test
    void pageTwoIsSkippedAndTheRestRenumbered(@TempDir Path dir) throws Exception
    {
        ConditionParm byNumber = new ConditionParm();
        byNumber.setWhen(WhenEnum.BYPAGENUMBER);
        byNumber.setPageNumber(2);
        SkipPageParm parm = new SkipPageParm();
        parm.addConditions(byNumber);

        XdcTestJob job = XdcTestJob.create(dir);
        SkipPage skip = new SkipPage();
        job.add(skip, "Skip1", "SkipPage", parm);
        XdcCollector out = new XdcCollector();
        skip.addConsumer(out);

        XifPage[] pages = new XifPage[4];
        for (int i = 1; i <= 3; i++) {
            pages[i] = new XifPage(i);
            pages[i].setDocumentPageNumber(i);
            skip.processEvent(pages[i], null);
        }
        skip.processEvent(null, null);

        assertEquals(2, out.events.size());
        assertSame(pages[1], out.events.get(0));
        assertSame(pages[3], out.events.get(1));
        assertEquals(1, pages[1].getDocumentPageNumber());
        assertEquals(2, pages[3].getDocumentPageNumber());
        assertTrue(out.ended);
        assertTrue(job.finished.contains(skip));
    }
}
