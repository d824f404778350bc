package screen;

/**
 * The steps every screen runs after its layout exists, in this order: find and set up the views,
 * attach the listeners, then load the data to show.
 */
public interface ScreenCallbacks {

    void setupViews();

    void setupListeners();

    void loadData();
}
