package com.selverix.d2e.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class OrderedPropertiesTest
{
    @Test
    void copyOfPropertiesHoldsTheirEntries()
    {
        Properties source = new Properties();
        source.setProperty("Account", "4711");
        OrderedProperties properties = new OrderedProperties(source);
        assertEquals(1, properties.size());
        assertEquals("Account", properties.getKey(0));
        assertEquals("4711", properties.getProperty("Account", null));
    }
}
