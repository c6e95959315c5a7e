package com.selverix.d2e.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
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

    /** Loading into an object that holds entries, twice: each key is listed once, with its latest value. */
    @Test
    void loadListsEachKeyOnce() throws Exception
    {
        OrderedProperties properties = new OrderedProperties();
        properties.setProperty("Account", "4711");
        properties.load(new ByteArrayInputStream("Name=Smith\n".getBytes("ISO-8859-1")));
        properties.load(new ByteArrayInputStream("Name=Jones\n".getBytes("ISO-8859-1")));
        assertEquals(2, properties.size());
        assertEquals("Account", properties.getKey(0));
        assertEquals("Jones", properties.getProperty("Name", null));
    }
}
