package com.obdeto.weightlosscoach.shopping_list;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;

/**
 * Test-only screen that hosts the Shopping list tab the way the main screen does: one
 * ShoppingListPagerFragment filling a BaseActivity.
 */
public class ShoppingListHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .add(container.getId(), new ShoppingListPagerFragment()).commitNow();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
    }
}
