package com.selverix.d2e.xdc.common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Two components of one kind linked as the manager links them, then unlinked again. */
class BufferedBaseComponentTest
{
    static class Component extends BufferedBaseComponent
    {
        public String getComponentClass() { return "Component"; }
        public String getDescription() { return "test component"; }
        public void processPageEvents(ArrayList events, IXdcProducer producer) { sendAllEvents(events, true); }
        public int getMaxProducers() { return 1; }
        public int getMaxConsumers() { return 1; }
    }

    static class Collector extends EventCollectionBaseComponent
    {
        public String getComponentClass() { return "Collector"; }
        public String getDescription() { return "test collector"; }
        public void processPageEvents(IXdcProducer producer, ArrayList preEvents, com.selverix.framework.util.HashArray pageEvents, ArrayList postEvents) { }
        public int getMaxProducers() { return 1; }
        public int getMaxConsumers() { return 1; }
    }

    @Test
    void removingTheProducerUnlinksBothSides(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        Component first = (Component) job.add(new Component(), "first", "0", null);
        Component second = (Component) job.add(new Component(), "second", "0", null);
        first.addConsumer(second);

        second.removeProducer(first);

        assertTrue(first.m_consumers.isEmpty());
        assertTrue(second.m_producers.isEmpty());
    }

    @Test
    void removingTheProducerUnlinksBothCollectors(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        Collector first = (Collector) job.add(new Collector(), "first", "0", null);
        Collector second = (Collector) job.add(new Collector(), "second", "0", null);
        first.addConsumer(second);

        second.removeProducer(first);

        assertTrue(first.m_consumers.isEmpty());
        assertTrue(second.m_producers.isEmpty());
    }
}
