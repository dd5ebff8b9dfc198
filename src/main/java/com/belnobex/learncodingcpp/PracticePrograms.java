/*
 * Shows the titles from the PracticPrograms string array as a searchable list, marking each one
 * done when its per-index read flag in the shared preferences file is true. initViews loads those
 * flags and counts the set ones into readCount before the list is drawn. Tapping a row saves its
 * flag, the new total and its index, then opens Tutorial on that program. The floating button
 * reopens Tutorial at the last index saved this way. Searching hands the adapter a filtered copy,
 * while programs keeps every item.
 */
package com.belnobex.learncodingcpp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PracticePrograms extends AppCompatActivity implements SearchView.OnQueryTextListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton fabAdd;
    /**
     * Full list in title-array order, where item i carries index i; that index stays the key for
     * preferences and pages even when the adapter shows a filtered subset.
     */
    List<ProgramItem> programs = new ArrayList<>();
    ProgramAdapter adapter;
    /**
     * Seeded from the saved flags in initViews and raised by first taps on rows; it is written out
     * as the stored total only when a row is first marked read.
     */
    int readCount;
    PrefsHelper prefs;

    private void initViews() {
        toolbar = findViewById(R.id.tbPracticePrograms);
        recyclerView = findViewById(R.id.rvPracticePrograms);
        fabAdd = findViewById(R.id.fabPracticePrograms);
        prefs = new PrefsHelper(this, getResources().getString(R.string.data_storage_file));

        // The adapter starts out holding the programs list itself, so the items added below show
        // up once refreshList notifies it.
        adapter = new ProgramAdapter(programs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down));

        List<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.PracticPrograms)));
        readCount = 0;
        for (int i = 0; i < titles.size(); i++) {
            // The key is the read-flag prefix, an underscore and the index, so the fourth title
            // uses prefix_3; code 5 reads a boolean that defaults to false, so titles with no
            // saved flag start unread.
            boolean isRead = (boolean) prefs.getValue(getResources().getString(R.string.practice_program_isread_key) + "_" + i, 5);
            if (isRead)
                readCount++;
            programs.add(new ProgramItem(titles.get(i), isRead, i));
        }
        refreshList();
    }

    private void setupFab() {
        // The button opens the program whose index a row tap last saved.
        fabAdd.setOnClickListener(new TutorialOpenListener());

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query and each title are both lowercased and trimmed, so a query of " Loop " matches
        // the title "For loop"; an empty query matches every title and restores the full list.
        String text = newText.toLowerCase().trim();
        ArrayList<ProgramItem> adapterList = new ArrayList<>();
        for (ProgramItem item : programs) {
            if (item.getTitle().trim().toLowerCase().contains(text)) {
                adapterList.add(item);
            }
        }
        // The adapter copies the filtered list into its own list, so programs is never narrowed by
        // a search.
        adapter.setItems(adapterList);
        return true;
    }

    class TutorialOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Code 1 reads an int that defaults to 0, so before any row has been tapped the button
            // opens the first program.
            startActivity(new Intent(PracticePrograms.this, Tutorial.class)
                    .putExtra("uri", (int) prefs.getValue(getResources().getString(R.string.practice_program_fabcount), 1))
                    .putExtra("TYPE", getResources().getInteger(R.integer.type_practice_program))
            );
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_programs);
        initViews();
        setupFab();
        /*  Setting up the action bar */
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_programs_list, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Each keystroke in the search field goes to onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Its rows hold the same ProgramItem objects as programs, so marking an item read from a
     * filtered view also updates the full list.
     */
    public class ProgramAdapter extends RecyclerView.Adapter {
        private List<ProgramItem> items;

        PrefsHelper prefs;

        public ProgramAdapter(List<ProgramItem> items) {
            this.items = items;
            this.prefs = new PrefsHelper(getApplicationContext(), getResources().getString(R.string.data_storage_file));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ProgramViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_practice_program, parent, false);
            return new ProgramViewHolder(v);
        }

        public void bindHolder(final ProgramViewHolder holder, int position) {
            final ProgramItem item = items.get(position);
            // The item's stored index, not the row position, keys the flag and the page that
            // opens, because after filtering row 0 may hold item 7.
            final int index = item.getIndex();
            holder.titleText.setText(item.getTitle());
            holder.doneIcon.setImageResource(R.drawable.ic_done_black_24dp);
            // Shown counting from 1, so index 0 is labelled 1.
            holder.indexText.setText((index + 1) + "");
            // Recycled holders are reset on every bind; INVISIBLE keeps the row's layout the same
            // whether or not the icon shows.
            holder.doneIcon.setVisibility(item.isRead() ? View.VISIBLE : View.INVISIBLE);


            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap marks the item and raises readCount, so repeat taps never
                    // raise the total; both branches save the index for the floating button and
                    // open Tutorial.
                    if (!item.isRead()) {
                        item.setRead(true);
                        readCount++;
                        prefs.saveBoolean(getResources().getString(R.string.practice_program_isread_key) + "_" + index, true);
                        prefs.saveInt(getResources().getString(R.string.practice_program_totalread_key), readCount);
                        prefs.saveInt(getResources().getString(R.string.practice_program_fabcount), index);
                        startActivity(new Intent(PracticePrograms.this, Tutorial.class).putExtra("uri", index).putExtra("TYPE", getResources().getInteger(R.integer.type_practice_program)));
                        holder.doneIcon.setVisibility(View.VISIBLE);
                    } else {
                        prefs.saveInt(getResources().getString(R.string.practice_program_fabcount), index);
                        startActivity(new Intent(PracticePrograms.this, Tutorial.class).putExtra("uri", index).putExtra("TYPE", getResources().getInteger(R.integer.type_practice_program)));
                    }
                    // Redraws rows so the done icon matches the item's new state.
                    refreshList();
                }
            });
        }

        public void setItems(ArrayList<ProgramItem> adapterList) {
            // A fresh list, so the adapter never shares the caller's list or programs after a
            // search.
            items = new ArrayList<>();
            items.addAll(adapterList);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates ProgramViewHolder
            // instances.
            bindHolder((ProgramViewHolder) holder, position);
        }

        /**
         * Looks up each row's views once so binding can reuse them.
         */
        public class ProgramViewHolder extends RecyclerView.ViewHolder {
            View rowView;
            TextView indexText, titleText;
            ImageView doneIcon;

            public ProgramViewHolder(View itemView) {
                super(itemView);
                rowView = itemView;
                indexText = itemView.findViewById(R.id.txtIndex);
                titleText = itemView.findViewById(R.id.txtTitle);
                doneIcon = itemView.findViewById(R.id.imgDone);
            }
        }
    }
}
