package unnamed;

/**
 * Told by a MenuScreen which of its items was activated.
 */
public interface MenuListener {
   void onSelect(int index);
}
