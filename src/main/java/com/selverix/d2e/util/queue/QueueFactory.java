package com.selverix.d2e.util.queue;

/**
 * Creates the queues between the threads of a component.
 */
public final class QueueFactory {

    private QueueFactory() {
    }

    /** a queue handing items out in the order they were added */
    public static ObjectQueue getFifoQueue(String name, int capacity, int producers, int consumers) {
        // The producer and consumer counts only appear in the status text; they limit nothing.
        return new ObjectQueue(name, capacity, false, producers, consumers);
    }

    /** a queue handing items out in the order of their sequence numbers, from 1 */
    public static ObjectQueue getSequentialQueue(String name, int capacity, int producers, int consumers) {
        // The producers number their items from 1. Until item 1 arrives, nothing is handed out.
        return new ObjectQueue(name, capacity, true, producers, consumers);
    }
}
