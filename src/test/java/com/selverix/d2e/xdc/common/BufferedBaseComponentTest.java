package com.selverix.d2e.xdc.common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Two buffered components linked as the manager links them, then unlinked again. */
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
}
