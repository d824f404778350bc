package app.navigation;

import java.util.ArrayList;

/**
 * One entry of the start-side navigation drawer: its id, icon and title, and the fragment or
 * activity class it opens. A null target leaves the click to the screen; a group entry holds
 * leaves instead of a target.
 */
public class NavigationItem {

    public final int id;
    public final int icon;
    public final String title;
    public final Class target;
    public final ArrayList children;
    public final boolean group;

    public NavigationItem(int id, int icon, String title, Class target) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.target = target;
        this.children = null;
        this.group = false;
    }

    public NavigationItem(int id, int icon, String title, ArrayList children, boolean group) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.target = null;
        this.children = children;
        this.group = group;
    }
}
