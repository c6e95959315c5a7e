package com.selverix.d2e.transform.common.xft;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftSimpleRowbreakerTest;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;

/**
 * The compound row breaker cuts the vector bands that cross a table into rows of FIXED_HEIGHT.
 */
class XftCompoundRowBreakerTest
{
    /** The table field "Items" of a one-section application, as the job builds it. */
    private static XftTableField tableField() throws Exception
    {
        XftTableFieldParm table = new XftTableFieldParm();
        table.setColumnHeaderHeight(0);
        return XftSimpleRowbreakerTest.tableField(table);
    }

    private static XifVectorElement band(Rectangle box)
    {
        XifVectorElement vector = new XifVectorElement();
        vector.addPath(new XifVectorPath(box));
        return vector;
    }

    private static XftCompoundRowBreaker breaker() throws Exception
    {
        Properties settings = new Properties();
        settings.setProperty("FIXED_HEIGHT", "10000");
        XftCompoundRowBreaker breaker = new XftCompoundRowBreaker();
        breaker.initRowBreaker(settings, null);
        return breaker;
    }

    @Test
    void formBandGivesTheSameRowsOnEveryPageThatPlacesTheForm() throws Exception
    {
        // a 20000 high band at the top of a form that two pages place 100000 down
        XifPage formPage = new XifPage(1);
        formPage.addVector(band(new Rectangle(0, 0, 400000, 20000)));
        XifForm form = new XifForm("F1", formPage);
        XftTableField field = tableField();
        Rectangle table = new Rectangle(0, 100000, 400000, 100000);
        Rectangle[] expected = { new Rectangle(0, 100000, 400000, 10000), new Rectangle(0, 110000, 400000, 10000) };
        for (int pageNumber = 1; pageNumber <= 2; pageNumber++)
        {
            XifPage page = new XifPage(pageNumber);
            page.addFormRef(new XifFormRefElement(0, 100000, 400000, 100000, MfctColor.BLACK, form, (short) 0));
            Rectangle[] rows = breaker().createRows(new XftPage(page), field, null, table, new Point(0, 100000));
            assertArrayEquals(expected, rows, "page " + pageNumber);
        }
        assertEquals(new Rectangle(0, 0, 400000, 20000), formPage.getVectorElements()[0].getPathArray()[0].getBoundingBox());
    }

    @Test
    void bandDrawnOnThePageItselfIsCutIntoRows() throws Exception
    {
        XifPage page = new XifPage(1);
        page.addVector(band(new Rectangle(0, 100000, 400000, 20000)));
        Rectangle[] rows = breaker().createRows(new XftPage(page), tableField(), null,
            new Rectangle(0, 100000, 400000, 100000), new Point(0, 100000));
        assertArrayEquals(new Rectangle[] { new Rectangle(0, 100000, 400000, 10000), new Rectangle(0, 110000, 400000, 10000) }, rows);
    }
}
