// Stand-in written for this project: a lettered class that unnamed/FragmentViewFinder uses
// beside the real androidx.fragment 1.2.5, which has no class of this name. Written from that
// caller, with only the members it calls.
package androidx.fragment.app;

import android.view.View;

/**
 * Something that holds a fragment's views: finds one by id and says whether it has any.
 */
public abstract class g {
    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();
}
