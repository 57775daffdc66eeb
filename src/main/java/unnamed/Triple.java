/*
 * Immutable holder tying a menu popup to a menu model and an int index.
 */
package unnamed;

public final class Triple {
   public final MenuPopup first;
   public final MenuModel second;
   public final int index;

   public Triple(MenuPopup popup, MenuModel menu, int index) {
      this.first = popup;
      this.second = menu;
      this.index = index;
   }
}
