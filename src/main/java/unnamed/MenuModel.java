package unnamed;

/**
 * The items of a menu.
 */
public final class MenuModel
{
}
