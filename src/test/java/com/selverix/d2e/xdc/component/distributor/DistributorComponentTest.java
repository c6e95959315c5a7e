package com.selverix.d2e.xdc.component.distributor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The distributor hands every event, the end of input included, to all its consumers, and accepts
 * only one producer.
 */
class DistributorComponentTest
{
    @Test
    void everyConsumerGetsEveryEventAndTheEnd(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        DistributorComponent dist = new DistributorComponent();
        job.add(dist, "Dist1", "distributor", null);
        XdcCollector a = new XdcCollector("A");
        XdcCollector b = new XdcCollector("B");
        dist.addConsumer(a);
        dist.addConsumer(b);
        dist.addProducer(new DistributorComponent());
        assertThrows(TooManyProducersException.class, () -> dist.addProducer(new DistributorComponent()));

        XifPage p1 = new XifPage(1), p2 = new XifPage(2);
        dist.processEvent(p1, null);
        dist.processEvent(p2, null);
        assertTrue(job.finished.isEmpty());
        dist.processEvent(null, null);

        assertEquals(2, a.events.size());
        assertSame(p1, a.events.get(0));
        assertSame(p2, a.events.get(1));
        assertEquals(a.events, b.events);
        assertTrue(a.ended && b.ended);
        assertTrue(job.finished.contains(dist));
    }
}
