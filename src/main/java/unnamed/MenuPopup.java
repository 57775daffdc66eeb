package unnamed;

/**
 * A popup that shows a menu.
 */
public final class MenuPopup
{
}
