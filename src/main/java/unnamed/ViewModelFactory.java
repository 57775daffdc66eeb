package unnamed;

/**
 * Creates view models of a given class.
 */
public interface ViewModelFactory
{
	ViewModelBase create(Class modelClass);

	ViewModelBase createWithArgs(Class modelClass, CreationArgs args);
}
