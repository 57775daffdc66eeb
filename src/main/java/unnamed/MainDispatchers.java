/*
 * Exposes the constant Main, always 0, and in its static initializer reads SystemProps.state and
 * the kotlinx.coroutines.main.delay system property. An unset, unreadable or non-true value takes
 * the DefaultExecutor path; a true value reads the default and main dispatchers and falls back to
 * DefaultExecutor only when no main dispatcher was loaded.
 */
package unnamed;

public abstract class MainDispatchers
{
  public static final int Main;

  static
  {
    Main = 0;
    final int propsState = SystemProps.state;
    String mainDelay = null;
    try
    {
      mainDelay = System.getProperty("kotlinx.coroutines.main.delay");
    }
    catch (final SecurityException ex)
    {
      // property not readable; treated as unset
    }
    if (mainDelay == null || !Boolean.parseBoolean(mainDelay))
    {
      final DefaultExecutor executor = DefaultExecutor.INSTANCE;
    }
    else
    {
      final TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
      final MainDispatcher mainDispatcher = MainLoader.dispatcher;
      final MainDispatcher delegate = mainDispatcher != null ? mainDispatcher.delegate : null;
      if (mainDispatcher == null)
      {
        final DefaultExecutor executor = DefaultExecutor.INSTANCE;
      }
    }
  }
}
