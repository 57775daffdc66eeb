// Stand-in written for this project: a lettered class that unnamed/WebViewSupport.create uses
// beside the real androidx.fragment 1.2.5, which has no class of this name. Written from that
// caller, with only the members it calls.
package androidx.fragment.app;

import unnamed.ViewModelBase;

/**
 * The fixed view model WebViewSupport.create gives for type 17, keeping the flag it is made with
 * (true there).
 */
public final class p extends ViewModelBase {
    public final boolean flag;

    public p(boolean flag) {
        this.flag = flag;
    }
}
