package com.selverix.d2e.xdc.component.toc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParm;
import com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParm;

/**
 * The tree of table of contents entries that the TOC builder builds from its parms: each entry
 * under its parent, unsorted siblings in the order of the parms.
 */
class TocEntryNodeTest
{
    @Test
    void unsortedSiblingsKeepTheOrderOfTheParms() throws Exception
    {
        // These ids are not in alphabetical order, so sorting the siblings would fail the order
        // check.
        String[] ids = { "Summary", "Accounts", "Charges", "Payments", "Notes" };
        TocXftBuilderParm parm = new TocXftBuilderParm();
        for (String id : ids) {
            TocXftEntryParm entry = new TocXftEntryParm();
            entry.setTocID(id);
            // All entries name ROOT as parent and must come out as direct children of the root.
            entry.setTocParentID("ROOT");
            entry.setTocText(id);
            parm.putTocEntries(entry);
        }

        TocEntryNode root = new TocEntryNode(parm);

        assertEquals(ids.length, root.getChildCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], root.getChild(i).getTocId());
        }
    }
}
