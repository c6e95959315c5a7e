package com.selverix.d2e.transform.common.xft.rowbreaker;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.GraphicTypeEnum;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParm;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;

/**
 * The graphic row breaker cuts a table into rows at its lines. A table printed at 180 degrees is
 * read from the bottom up, so its first row runs from the lowest line down to the table bottom.
 */
class XftGraphicRowbreakerTest
{
    @Test
    void firstRowOfTablePrintedAt180RunsToTableBottom() throws Exception
    {
        XftTableFieldParm table = new XftTableFieldParm();
        table.getField().setTextPrintDirection(TextPrintDirectionEnum.VALUE_180);
        XftTableField field = XftSimpleRowbreakerTest.tableField(table);

        XftGraphicRowbreakerParm breakerParm = new XftGraphicRowbreakerParm();
        breakerParm.setGraphicType(GraphicTypeEnum.LINES);
        breakerParm.setTableRectIsFirstRow(true);
        XftGraphicRowbreaker breaker = new XftGraphicRowbreaker(breakerParm);
        breaker.setXftApplication(field.getSection().getApplication());
        breaker.init();

        XifPage page = new XifPage(1);
        page.setPageSizeX(612000);
        page.setPageSizeY(792000);
        page.addLine(new XifLineElement(0, 160000, 400000, 1000, MfctColor.BLACK));
        ArrayList rows = breaker.createRows(new XftPage(page), field, null, new Rectangle(0, 100000, 400000, 100000), 0, 100000);

        assertEquals(new Rectangle(0, 161000, 400000, 39000), rows.get(0));
    }
}
