package analytics.core;

import java.util.ArrayDeque;

/** Stand-in for the statistics SDK's event queue: keeps the latest {@code capacity} events. */
public final class EventQueue extends ArrayDeque<Object> {
    public final int capacity;

    public EventQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(Object event) {
        if (size() >= capacity) {
            pollFirst();
        }
        return super.add(event);
    }
}
