package unnamed;

/**
 * Reading state makes sure the system properties the dispatchers read are initialised.
 */
public final class SystemProps
{
	public static final int state = 0;
}
