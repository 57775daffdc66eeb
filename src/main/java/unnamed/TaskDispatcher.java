package unnamed;

/**
 * A dispatcher of coroutine tasks.
 */
public class TaskDispatcher
{
}
