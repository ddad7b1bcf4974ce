/*
 * Keeps subscribers in one process-wide list and calls each one synchronously on the posting
 * thread.
 */
package com.lanvimex.gfishing.wxapi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process event bus: post hands the event to every subscriber.
 */
public class RxBus {

    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final RxBus DEFAULT = new RxBus();
    /**
     * Copy-on-write, so subscribing during a post does not disturb the running loop; a subscriber
     * added twice receives each event twice.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
