/*
 * Shows the theme list with the saved theme marked, starts loading native ads into the list's
 * adapter, and saves a tapped theme in the "themes" preferences as its position plus one.
 */
package com.evbetor.keyboard.template.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbetor.keyboard.template.R;
import com.evbetor.keyboard.template.adapters.ThemeListAdapter;
import com.evbetor.keyboard.template.start.AdHelper;

public class Main extends Activity implements ThemeListAdapter.ItemClickListener {

    SharedPreferences preferences;
    ThemeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = getSharedPreferences("themes", MODE_PRIVATE);
        // The stored theme is one-based and is 1 when nothing has been saved yet.
        adapter = new ThemeListAdapter(this, this, preferences.getInt("theme", 1));
        ((RecyclerView) findViewById(R.id.theme_list)).setAdapter(adapter);

        AdHelper.getInstance(this).loadNativeAds(adapter);
    }

    @Override
    public void listViewClickListener(View v, int position) {
        // Adding one keeps storage one-based, so tapping row 0 stores 1, the same value as the
        // default.
        preferences.edit().putInt("theme", position + 1).apply();
        adapter.setSelectedTheme(position);
    }
}
