package unnamed;

/**
 * Base of the view models that the factories create.
 */
public abstract class ViewModelBase
{
}
