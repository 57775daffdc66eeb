// Stand-in for the Firebase component classes that com/google/firebase/components/a.java calls
// (com.google.firebase.components, .events, .inject), which no served package has. Written for
// this project from that caller, with only the members it calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * A provider that may have nothing yet: get() gives null until a real provider is handed over
 * (ComponentRuntime.b), then that provider's value.
 */
public final class OptionalProvider<T> implements Provider<T> {
    public volatile Provider<T> delegate;

    public void set(Provider<T> provider) {
        this.delegate = provider;
    }

    @Override
    public T get() {
        Provider<T> provider = delegate;
        return provider == null ? null : provider.get();
    }
}
