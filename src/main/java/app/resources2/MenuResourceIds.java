/*
 * Holds five int ids named for menus, 2131623937 to 2131623945, as compile-time constants in an
 * abstract class used only as a namespace.
 */
package app.resources2;

public abstract class MenuResourceIds {

    public static final int menu_crop_view = 2131623937;

    public static final int menu_delete = 2131623938;

    public static final int menu_feedback = 2131623940;

    public static final int menu_search = 2131623943;

    public static final int menu_share = 2131623945;

}
