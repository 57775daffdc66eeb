// Stand-in for the Firebase component classes that com/google/firebase/components/a.java calls
// (com.google.firebase.components, .events, .inject), which no served package has. Written for
// this project from that caller, with only the members it calls.
package com.google.firebase.inject;

/**
 * Gives a value when asked.
 */
public interface Provider<T> {
    T get();
}
