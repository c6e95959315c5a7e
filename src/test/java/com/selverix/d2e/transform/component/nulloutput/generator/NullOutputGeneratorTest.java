package com.selverix.d2e.transform.component.nulloutput.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;

import org.junit.jupiter.api.Test;

/** The null output generator consumes pages: a page is translated to nothing and left as it was. */
class NullOutputGeneratorTest
{
    @Test
    void pageIsConsumedWithoutOutput() throws Exception
    {
        NullOutputGenerator generator = new NullOutputGenerator(new ComponentParm());
        XifPage page = XifTestPages.page(null, null);
        page.setDocumentPageNumber(3);
        int elements = page.getElementCount();

        NullOutputPage nullPage = (NullOutputPage) generator.constructPage(page, null, 1, 3);
        nullPage.process(generator.constructTranslator());

        assertEquals(elements, page.getElementCount());
        assertEquals("NullOutputGenerator page 3", new String(nullPage.getPageContent()));
        assertNull(generator.getFdOutput());
    }
}
