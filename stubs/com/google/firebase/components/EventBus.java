// Stand-in for the Firebase component classes that com/google/firebase/components/a.java calls
// (com.google.firebase.components, .events, .inject), which no served package has. Written for
// this project from that caller, with only the members it calls.
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

/**
 * Delivers events to subscribers.
 */
public final class EventBus {
    private EventBus() {
    }

    /**
     * Delivers event to one subscription: the entry's key is the subscriber (its value, the
     * executor the delivery runs on, is not needed here).
     */
    public static <T> void a(Map.Entry<EventHandler<T>, ?> subscription, Event<T> event) {
        subscription.getKey().handle(event);
    }
}
