// Stand-in written for this project: a lettered class that unnamed/FragmentTransitionInfo uses
// beside the real androidx.fragment 1.2.5, which has no class of this name. Written from that
// caller, with only the members it calls.
package androidx.fragment.app;

import unnamed.CancelSignal;

/**
 * Base of a transition's effect on one operation (a), which subclasses read. The cancel signal is
 * taken but not kept: no caller reads it back.
 */
public class e {
    public final t a;

    public e(t a, CancelSignal signal) {
        this.a = a;
    }
}
