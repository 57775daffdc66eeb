// Stand-in for the Firebase component classes that com/google/firebase/components/a.java calls
// (com.google.firebase.components, .events, .inject), which no served package has. Written for
// this project from that caller, with only the members it calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Hands providers that became available to those waiting for them.
 */
public final class ComponentRuntime {
    private ComponentRuntime() {
    }

    /** Hands provider to the optional provider that stood in for it. */
    public static <T> void b(OptionalProvider<T> optional, Provider<T> provider) {
        optional.set(provider);
    }

    /** Adds provider to the set of providers it belongs to. */
    public static <T> void d(LazySet<T> set, Provider<T> provider) {
        set.add(provider);
    }
}
