package unnamed;

/**
 * A function of two arguments.
 */
public interface TwoArgFunction
{
	Object invoke(Object first, Object second);
}
