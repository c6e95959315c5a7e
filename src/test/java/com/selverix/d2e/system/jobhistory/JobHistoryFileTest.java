package com.selverix.d2e.system.jobhistory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The history file: entries are appended in time order, and a query until an end date returns
 * every entry at or before that date.
 */
class JobHistoryFileTest
{
    @Test
    void queryUntilEndDateReturnsTheEntriesUpToIt(@TempDir Path dir) throws Exception
    {
        JobHistoryFile history = new JobHistoryFile();
        // The part after the comma names the history file.
        history.setSource(null, "JobHistoryFile," + dir.resolve("history.dat"));
        for (int i = 1; i <= 3; i++) {
            JobHistoryEntry entry = new JobHistoryEntry("job" + i, 1, "report" + i);
            // Entries fall at 1000, 2000 and 3000 ms, so each end date below lies halfway between
            // two entries.
            entry.setEntryTime(new Date(i * 1000L));
            history.addEntry(entry);
        }
        assertEquals("[job1]", jobIds(history.queryEntries(null, false, null, true, new Date(1500L), 0, 0)));
        assertEquals("[job1, job2]", jobIds(history.queryEntries(null, false, null, true, new Date(2500L), 0, 0)));
        assertEquals("[job1, job2, job3]", jobIds(history.queryEntries(null, false, null, true, new Date(3500L), 0, 0)));
        // An end date before the first entry gives an empty Vector, not null, since jobIds calls
        // size on it.
        assertEquals("[]", jobIds(history.queryEntries(null, false, null, true, new Date(500L), 0, 0)));
    }

    private static String jobIds(Vector entries)
    {
        Vector ids = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            ids.add(((JobHistoryEntry) entries.get(i)).getJobId());
        }
        return ids.toString();
    }
}
