// Stand-in for the Firebase component classes that com/google/firebase/components/a.java calls
// (com.google.firebase.components, .events, .inject), which no served package has. Written for
// this project from that caller, with only the members it calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set filled from providers: they are added as they arrive (ComponentRuntime.d) and asked for
 * their values only when get() is called.
 */
public final class LazySet<T> implements Provider<Set<T>> {
    public final Set<Provider<T>> providers = new LinkedHashSet<>();

    public synchronized void add(Provider<T> provider) {
        providers.add(provider);
    }

    @Override
    public synchronized Set<T> get() {
        Set<T> values = new LinkedHashSet<>();
        for (Provider<T> provider : providers) {
            values.add(provider.get());
        }
        return Collections.unmodifiableSet(values);
    }
}
