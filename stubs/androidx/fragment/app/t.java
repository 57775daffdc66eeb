// Stand-in written for this project: a lettered class that unnamed/FragmentTransitionInfo uses
// beside the real androidx.fragment 1.2.5, which has no class of this name. Written from that
// caller, with only the members it calls.
package androidx.fragment.app;

/**
 * One fragment operation in a transition: the state its fragment ends in (a) and the fragment
 * (c). FragmentTransitionInfo treats state 2 as the fragment coming in.
 */
public final class t {
    public final int a;
    public final Fragment c;

    public t(int a, Fragment c) {
        this.a = a;
        this.c = c;
    }
}
