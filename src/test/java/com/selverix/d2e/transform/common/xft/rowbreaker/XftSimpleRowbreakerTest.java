package com.selverix.d2e.transform.common.xft.rowbreaker;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.xft.XftApplication;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.parm.IdentifierTypeEnum;
import com.selverix.d2e.transform.common.xft.parm.XftApplicationParm;
import com.selverix.d2e.transform.common.xft.parm.XftDocumentParm;
import com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm;
import com.selverix.d2e.transform.common.xft.parm.XftSectionParm;
import com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParm;

/**
 * The simple row breaker cuts a table into rows of a fixed height and rounds the row count to
 * the nearest whole row: a last partial row of more than half a row height gets a row too.
 */
public class XftSimpleRowbreakerTest
{
    private static XftIdentificationProcessParm noIdentifier(IdentifierTypeEnum type) throws Exception
    {
        XftIdentificationProcessParm id = new XftIdentificationProcessParm();
        id.setIdentifierType(type);
        id.setEnabled(false);
        return id;
    }

    /**
     * The table field "Items" of a one-section application, as the job builds it.
     */
    public static XftTableField tableField(XftTableFieldParm table) throws Exception
    {
        table.setName("Items");
        XftSectionParm section = new XftSectionParm();
        section.setName("Body");
        section.addSectionIdentifiers(noIdentifier(IdentifierTypeEnum.START_IDENTIFIER));
        section.addSectionIdentifiers(noIdentifier(IdentifierTypeEnum.END_IDENTIFIER));
        section.putTableFields(table);
        XftDocumentParm document = new XftDocumentParm();
        document.setName("Invoice");
        document.addDocumentIdentifiers(noIdentifier(IdentifierTypeEnum.START_IDENTIFIER));
        document.addDocumentIdentifiers(noIdentifier(IdentifierTypeEnum.END_IDENTIFIER));
        document.putSections(section);
        XftThresholdParm threshold = new XftThresholdParm();
        threshold.setName("default");
        XftApplicationParm parm = new XftApplicationParm();
        parm.putThresholds(threshold);
        parm.setWholePageThreshold("default");
        parm.putDocuments(document);
        XftApplication app = new XftApplication(null, parm, null);
        return app.getDocument("Invoice").getSection("Body").getTableField("Items");
    }

    @Test
    void lastRowOverHalfARowHeightIsKept() throws Exception
    {
        XftTableFieldParm table = new XftTableFieldParm();
        table.setColumnHeaderHeight(0);
        XftTableField field = tableField(table);

        XftSimpleRowbreakerParm breakerParm = new XftSimpleRowbreakerParm();
        breakerParm.setRowHeight(10000);
        XftSimpleRowbreaker breaker = new XftSimpleRowbreaker(breakerParm);
        breaker.init();

        // 26000 high with rows of 10000: two full rows and a third one filled over half
        ArrayList rows = breaker.createRows(null, field, null, new Rectangle(0, 0, 400000, 26000), 0, 0);

        assertEquals(3, rows.size());
        assertEquals(new Rectangle(0, 20000, 400000, 10000), rows.get(2));
    }
}
