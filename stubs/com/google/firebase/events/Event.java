// Stand-in for the Firebase component classes that com/google/firebase/components/a.java calls
// (com.google.firebase.components, .events, .inject), which no served package has. Written for
// this project from that caller, with only the members it calls.
package com.google.firebase.events;

/**
 * An event: its type and its payload.
 */
public final class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
