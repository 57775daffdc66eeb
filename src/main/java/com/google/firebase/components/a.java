/*
 * Defers one of three static calls until run(), using the integer code c to choose the call and
 * the two stored objects as its arguments. Code 0 passes target and argument to ComponentRuntime.b
 * as OptionalProvider and Provider. Code 1 passes them to ComponentRuntime.d as LazySet and
 * Provider. Any other value hands a Map.Entry and an Event to EventBus.a.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class a implements Runnable {
    public final int c;
    public final Object f;
    public final Object d;

    public a(int i, Object target, Object argument) {
        this.c = i;
        this.f = target;
        this.d = argument;
    }

    @Override
    public final void run() {
        int i = this.c;
        Object argument = this.d;
        Object target = this.f;
        // The objects must match the casts for the chosen code, or run throws ClassCastException;
        // every code except 0 and 1, negatives included, takes the EventBus branch.
        switch (i) {
            case 0:
                ComponentRuntime.b((OptionalProvider) target, (Provider) argument);
                return;
            case 1:
                ComponentRuntime.d((LazySet) target, (Provider) argument);
                return;
            default:
                EventBus.a((Map.Entry) target, (Event) argument);
                return;
        }
    }
}
