/*
 * Shows the more-apps layout with an up arrow in the action bar, and pressing that arrow takes the
 * same path as the back key. onCreate sets the content view before it touches the action bar, then
 * calls the two setup helpers in turn.
 */
package com.belnobex.learncodingcpp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

public class MoreApps extends AppCompatActivity {


    private void setupViews() {

    }


    private void setupListeners() {

    }

    public void onCrdClick(View v) {

        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setupViews();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
