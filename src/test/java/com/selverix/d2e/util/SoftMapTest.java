package com.selverix.d2e.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The hard list of a soft map as ResourceManager makes it for the soft FIFO scheme: a hit lists
 * the value, and a hit past the list's capacity drops the oldest listed value.
 */
class SoftMapTest
{
    @Test
    void hitPastCapacityDropsTheOldestEntryAndKeepsTheNewOneListed()
    {
        SoftMap map = new SoftMap(2, false);
        String a = "value a", b = "value b", c = "value c";
        map.put("a", a);
        map.put("b", b);
        map.put("c", c);
        assertSame(a, map.get("a"));
        assertSame(b, map.get("b"));
        assertSame(c, map.get("c")); // lists c, drops a
        assertEquals(1, map.getHardEvictions());

        assertSame(c, map.get("c")); // c is listed: a hard hit, no eviction
        assertEquals(1, map.getHardHits());
        assertEquals(1, map.getHardEvictions());

        assertSame(a, map.get("a")); // a was dropped: listed again, dropping b
        assertEquals(1, map.getHardHits());
        assertEquals(2, map.getHardEvictions());
    }
}
