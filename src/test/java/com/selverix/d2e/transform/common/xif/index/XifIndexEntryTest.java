package com.selverix.d2e.transform.common.xif.index;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Index entries sorted by name, as a page index holds them.
 */
class XifIndexEntryTest
{
    @Test
    void tableAndObjectEntriesSortByName()
    {
        XifIndexEntry field = new XifIndexEntry(XifIndexEntry.XFT_INDEX_FIELD);
        field.setXftField("Customer", "Smith");
        XifIndexEntry table = new XifIndexEntry(XifIndexEntry.XFT_INDEX_TABLE);
        table.setXftTable(new XftIndexTable("Accounts"));
        XifIndexEntry object = new XifIndexEntry(XifIndexEntry.INDEX_OBJECT);
        object.setObject("Dated", "2024-01-31");

        ArrayList entries = new ArrayList();
        entries.add(field);
        entries.add(object);
        entries.add(table);
        Collections.sort(entries);

        assertEquals(List.of(table, field, object), entries);
    }
}
