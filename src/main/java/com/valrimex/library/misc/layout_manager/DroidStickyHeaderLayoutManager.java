package com.valrimex.library.misc.layout_manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out a grouped list (group headers followed by their rows) as one vertical column; the
 * headers scroll with their rows.
 */
public class DroidStickyHeaderLayoutManager extends LinearLayoutManager {

    public DroidStickyHeaderLayoutManager() {
        super((Context) null);
    }
}
