package app.navigation;

/**
 * An entry inside a drawer group; it opens its target the same way a top-level entry does.
 */
public class NavigationLeaf extends NavigationItem {

    public NavigationLeaf(int id, int icon, String title, Class target) {
        super(id, icon, title, target);
    }
}
