package com.selverix.d2e.util.queue;

/**
 * The FIFO work queue shared by the translator threads of all jobs.
 */
public class CommonTranslatorQueue extends ObjectQueue {

    /**
     * @param name the queue name
     * @param length the capacity
     * @param producers the number of producers known at creation (jobs register as they come)
     */
    public CommonTranslatorQueue(String name, int length, int producers) {
        // false makes the queue FIFO, and there is a single consumer.
        super(name, length, false, producers, 1);
    }
}
