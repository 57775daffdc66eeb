package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewFinder
{
  public final androidx.fragment.app.g fragment;

  public final ViewFinder parentFinder;

  public FragmentViewFinder(final androidx.fragment.app.g fragment, final ViewFinder parentFinder)
  {
    this.fragment = fragment;
    this.parentFinder = parentFinder;
  }

  /**
   * Uses the parent finder whenever it reports a view. Otherwise it asks the fragment.
   */
  @Override
  public final View findView(final int viewId)
  {
    final ViewFinder viewFinder = parentFinder;
    if (viewFinder.hasView()) {
      final View view = viewFinder.findView(viewId);
      return view;
    }
    final androidx.fragment.app.g fragment1 = fragment;
    return fragment1.onFindViewById(viewId);
  }

  /**
   * True if either the parent or the fragment has a view.
   */
  @Override
  public final boolean hasView()
  {
    return (parentFinder.hasView() || fragment.onHasView());
  }
}
