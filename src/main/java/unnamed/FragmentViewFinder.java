package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentContainer;

public final class FragmentViewFinder extends ViewFinder
{
  public final FragmentContainer container;

  public final ViewFinder parentFinder;

  public FragmentViewFinder(final FragmentContainer container, final ViewFinder parentFinder)
  {
    this.container = container;
    this.parentFinder = parentFinder;
  }

  /**
   * Uses the parent finder whenever it reports a view. Otherwise it asks the container.
   */
  @Override
  public final View findView(final int viewId)
  {
    if (parentFinder.hasView()) {
      return parentFinder.findView(viewId);
    }
    return container.onFindViewById(viewId);
  }

  /**
   * True if either the parent or the container has a view.
   */
  @Override
  public final boolean hasView()
  {
    return (parentFinder.hasView() || container.onHasView());
  }
}
