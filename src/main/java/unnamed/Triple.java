package unnamed;

/**
 * Immutable holder for a popup, a menu model and an index.
 */
public final class Triple {
   public final MenuPopup first;
   public final MenuModel second;
   public final int index;

   public Triple(MenuPopup mediaSourceList, MenuModel mediaSource, int index) {
      this.first = mediaSourceList;
      this.second = mediaSource;
      this.index = index;
   }
}
