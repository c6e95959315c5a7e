package com.selverix.d2e.api.pagemarkup;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/**
 * A provider has properties once the resolver has handed it its table.
 */
class AlternateTextProviderTest
{
    @Test
    void hasPropertiesOnlyOnceTheyAreSet()
    {
        AlternateTextProvider provider = new AlternateTextProvider();
        assertFalse(provider.hasProviderProperties());
        Hashtable table = new Hashtable();
        table.put("fileName", "alt.properties");
        provider.setProviderProperties(table);
        assertTrue(provider.hasProviderProperties());
    }
}
