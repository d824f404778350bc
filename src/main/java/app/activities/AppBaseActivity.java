package app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.navigation.NavigationItem;
import app.resources2.DrawableIds;
import app.resources2.LayoutResourceIds;
import app.resources2.ViewIds;
import navigation.NavigationHelper;

/**
 * Base for a screen with navigation drawers. The start-side drawer lists the items the subclass
 * gives in getNavigationItems: a fragment item is swapped into the content area, an activity item
 * is started, and an item with no target goes to onNavigationItemClick. The end-side drawer holds
 * the view given to setDrawerContent. The first section is the one whose id the start intent
 * carries under NavigationHelper.EXTRA_NAVIGATION_ID, else the default one.
 */
public abstract class AppBaseActivity extends BaseActivity {

    protected DrawerLayout drawerLayout;
    /**
     * Handed back by the subclass to updateFragment; the sections here take no such option.
     */
    protected boolean showFutureItems;
    private NavigationView navigationView;
    private FrameLayout secondaryDrawer;
    private ArrayList navigationItems;
    private NavigationItem currentItem;

    protected abstract ArrayList getNavigationItems();

    public abstract View createDrawerHeader();

    /**
     * Called for a clicked item that has no fragment or activity to open.
     */
    protected abstract Bundle onNavigationItemClick(NavigationItem item, int id);

    public abstract void onDataChanged();

    public abstract void showShoppingList();

    /**
     * Called from the subclass onCreate instead of super.onCreate: builds the screen and both
     * drawers and opens the first section.
     */
    protected void setupNavigation(Bundle savedInstanceState, BaseActivity activity, int defaultNavId) {
        initActivity(savedInstanceState, activity);
        setContentView(LayoutResourceIds.layout_navigation_activity);
        drawerLayout = findViewById(ViewIds.drawer_layout);
        setupToolbarWithListener(ViewIds.app_toolbar, -1, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_menu);

        navigationView = findViewById(ViewIds.navigation_view);
        navigationView.addHeaderView(createDrawerHeader());
        navigationItems = getNavigationItems();
        Menu menu = navigationView.getMenu();
        for (Object object : navigationItems) {
            NavigationItem item = (NavigationItem) object;
            if (item.group) {
                Menu subMenu = menu.addSubMenu(Menu.NONE, item.id, Menu.NONE, item.title);
                for (Object child : item.children) {
                    addMenuItem(subMenu, (NavigationItem) child);
                }
            } else {
                addMenuItem(menu, item);
            }
        }
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return selectItem(menuItem.getItemId());
            }
        });
        secondaryDrawer = findViewById(ViewIds.secondary_drawer);

        // An id the list does not hold (such as exercises while they are hidden) opens the default
        // section.
        if (!selectItem(getIntent().getIntExtra(NavigationHelper.EXTRA_NAVIGATION_ID, defaultNavId))) {
            selectItem(defaultNavId);
        }
        showShoppingList();
    }

    private void addMenuItem(Menu menu, NavigationItem item) {
        MenuItem menuItem = menu.add(Menu.NONE, item.id, Menu.NONE, item.title);
        menuItem.setIcon(item.icon);
        menuItem.setCheckable(isFragment(item));
    }

    private static boolean isFragment(NavigationItem item) {
        return item.target != null && Fragment.class.isAssignableFrom(item.target);
    }

    private static NavigationItem findItem(ArrayList items, int id) {
        for (Object object : items) {
            NavigationItem item = (NavigationItem) object;
            if (item.id == id) {
                return item;
            }
            if (item.children != null) {
                NavigationItem child = findItem(item.children, id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Opens the item with this id; returns true when it is a section shown in the content area.
     */
    private boolean selectItem(int id) {
        drawerLayout.closeDrawers();
        NavigationItem item = findItem(navigationItems, id);
        if (item == null || item.group) {
            return false;
        }
        if (isFragment(item)) {
            showFragment(item, null);
            return true;
        }
        if (item.target != null) {
            startActivity(new Intent(this, item.target));
        } else {
            onNavigationItemClick(item, id);
        }
        return false;
    }

    private void showFragment(NavigationItem item, Bundle arguments) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), item.target.getName());
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.frame_container, fragment)
                .commit();
        currentItem = item;
        navigationView.setCheckedItem(item.id);
        setToolbarTitle(item.title);
    }

    /**
     * Opens the section with this id, as a click on its drawer item does.
     */
    public void navigateTo(int navId) {
        selectItem(navId);
    }

    /**
     * Shows a new instance of the current section, so it reads its data again.
     */
    protected void updateFragment(boolean showFutureItems, Bundle arguments, boolean reload) {
        if (reload) {
            showFragment(currentItem, arguments);
        }
    }

    /**
     * Puts the view in the end-side drawer in place of what it held.
     */
    public void setDrawerContent(View view) {
        secondaryDrawer.removeAllViews();
        secondaryDrawer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startScreen(Class activity, int requestCode) {
        startScreenForResult(activity, requestCode);
    }

    public BaseActivity getActivityContext() {
        return getBaseActivity();
    }

    public void trackEvent(String eventName, String categoryName, String description) {
        logEvent(eventName, categoryName, description);
    }

    public void handleError(Exception exception) {
        logException(exception);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
    }
}
