package com.selverix.d2e.util.queue;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A parser's binder queue as the parsers fill it: translator threads add the binders they have
 * numbered from 1 as they finish them, out of order; the parser thread reads them in order. The
 * TIFF and image parsers give their end-of-file page the number of the end of document before it,
 * after that number has gone out.
 */
class ObjectQueueTest
{
    @Test
    @Timeout(value = 10, unit = TimeUnit.SECONDS)
    void bindersComeOutInTheOrderTheyWereNumbered() throws Exception
    {
        // Binders are numbered from 1. removeNext hands them out strictly by number.
        ObjectQueue queue = QueueFactory.getSequentialQueue("XifBinderQueue", 10, 2, 1);
        // Each thread adds out of order (3 before 4 here, 2 before 1 below), and the two threads
        // interleave freely. removeNext blocks until the next number is present, which is why the
        // test has a timeout.
        Thread first = new Thread(() -> { queue.add("page 3", 3); queue.add("end of document", 4); });
        Thread second = new Thread(() -> { queue.add("page 2", 2); queue.add("document", 1); });
        first.start();
        second.start();

        List<Object> out = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            out.add(queue.removeNext());
        first.join();
        second.join();
        // The end-of-file page reuses number 4 after 4 has already gone out. The queue must still
        // accept it and hand it out after the end of document.
        queue.add("end of file", 4);
        queue.finishedAdding(4);
        out.add(queue.removeNext());

        assertEquals(List.of("document", "page 2", "page 3", "end of document", "end of file"), out);
        assertNull(queue.removeNext());
    }
}
