/*
 * Pairs a fixed config with view references set later; volatile publishes those writes across
 * threads.
 */
package unnamed;

public final class ComponentHolder
{
  public final ComponentConfig config;

  public volatile ViewCache viewCache;

  public volatile WebViewHolder viewHolder;

  public ComponentHolder(final ComponentConfig config)
  {
    this.config = config;
  }
}
