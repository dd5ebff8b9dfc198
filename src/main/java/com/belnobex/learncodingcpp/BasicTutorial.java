/*
 * Lists the basic tutorial titles from a string array and marks which ones were read using flags
 * kept in PrefsHelper. Tapping a row opens the Tutorial activity for that title; the floating
 * button opens the title that was opened last. initViews builds the master item list and the read
 * count. The adapter binds rows and writes back to the store the read flag, the last opened index
 * and the total read. The search view swaps a filtered copy into the adapter, and Dashboard later
 * reads the saved total to fill its basic progress bar.
 */
package com.belnobex.learncodingcpp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicTutorial extends AppCompatActivity implements
        SearchView.OnQueryTextListener {

    Toolbar toolbar;
    FloatingActionButton fab;
    PrefsHelper dataStore;
    /**
     * Number of items flagged as read. It is seeded in initViews, goes up on the first tap of an
     * unread row, and is saved as the total read count after each such tap.
     */
    int readCount;
    /**
     * Master list in the original array order. The adapter starts out holding this same list,
     * while search results replace it with copies.
     */
    private List<ProgramItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TutorialAdapter adapter;

    private void initViews() {
        toolbar = findViewById(R.id.tbBasicTutorial);
        fab = findViewById(R.id.fabBasicTutorial);
        dataStore = new PrefsHelper(getApplicationContext(),
                getResources().getString(R.string.data_storage_file));

        recyclerView = findViewById(R.id.rvBasicTutorial);
        // The adapter gets the list before the loop below fills it. Because it keeps the
        // reference, the rows added later are what it shows on the first layout.
        adapter = new TutorialAdapter(items);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Animation
        LayoutAnimationController controller = AnimationUtils
                .loadLayoutAnimation(this,
                        R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        ArrayList<String> programTitle = new ArrayList<>
                (Arrays.asList(getResources().getStringArray(R.array.basic_tutorial)));

        boolean isDone = false;
        readCount = 0;
        // Each title's position i becomes both the ProgramItem index and the suffix of its read
        // key, so the third title uses key "<read key>_2". Reordering the string array would shift
        // which saved flag belongs to which title.
        for (int i = 0; i < programTitle.size(); i++) {


            // The stored value is cast to boolean, and readCount only counts titles whose flag
            // comes back true.
            isDone = (boolean) dataStore.getValue(
                    getResources().getString(R.string.basic_tutorial_isread_key) + "_" + i, 5);

            if (isDone) {
                readCount++;
            }
            items.add(new ProgramItem(programTitle.get(i), isDone, i));


        }

    }

    /**
     * Must run after initViews, which assigns fab.
     */
    private void setupFab() {
        fab.setOnClickListener(new FabClickListener());
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView itself; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on the trimmed title. For example, "loop"
        // matches "For Loops", and an empty query matches every title, which restores the full
        // list.
        final String query = newText.toLowerCase();
        final ArrayList<ProgramItem> tempItems = new ArrayList<>();

        for (final ProgramItem item : items) {
            if (item.getTitle().toLowerCase().trim().contains(query)) {
                tempItems.add(item);
            }
        }

        // The filtered list holds the same ProgramItem objects as items, so marking one read while
        // filtered also updates the master list.
        adapter.setItems(tempItems);

        return true;
    }

    public void refreshAdapter() {
        // Rebinds every row so the done icons match the items' read flags.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_tutorial);

        // initViews runs first because it assigns toolbar and fab, which the next calls use.
        initViews();
        setupFab();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_programs_list, menu);

        // The search view reports to this activity, so each text change reaches onQueryTextChange.
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        mSearchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    class FabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the last index saved by a row tap and launches Tutorial at that index, with
            // the same basic-tutorial TYPE that row taps send. The value is read twice: once for
            // the log and once for the extra.
            Log.d("", "onClick: BasicTutorial " + (int) dataStore.getValue(getResources().getString(R.string.basic_tutorial_fabcount), 1));
            startActivity(new Intent(BasicTutorial.this, Tutorial.class)
                    .putExtra("uri",
                            (int) dataStore.getValue(getResources().getString(R.string.basic_tutorial_fabcount), 1))
                    .putExtra("TYPE",
                            getResources().getInteger(R.integer.type_basic_tutorial)));
        }
    }

    public class TutorialAdapter extends RecyclerView.Adapter {

        private List<ProgramItem> items;

        public TutorialAdapter(List<ProgramItem> items) {
            this.items = items;
        }

        /**
         * Copies the given list into a fresh one. After a search the adapter no longer shares the
         * master list, and later changes to the caller's list do not reach it.
         */
        public void setItems(ArrayList<ProgramItem> items) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public TutorialViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new TutorialViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.recycle_item,
                            parent,
                            false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((TutorialViewHolder) holder, position);
        }

        public void bindViewHolder(final TutorialViewHolder holder, final int position) {

            final ProgramItem item = items.get(position);
            // The item's own index, not the adapter position, picks the read key and the tutorial
            // to open, so a filtered row still maps to its original title. For example, a row at
            // position 0 that holds item 7 opens tutorial 7.
            final int index = item.getIndex();

            holder.titleView.setText(item.getTitle());

            holder.doneIcon.setImageResource(R.drawable.ic_done_black_24dp);
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            holder.doneIcon.setVisibility(item.isRead() ? View.VISIBLE : View.INVISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The first tap on an unread row bumps readCount, flags the item, saves its
                    // read flag, remembers its index for the floating button and stores the new
                    // total. Later taps only update the remembered index, and both paths then open
                    // Tutorial with the index as "uri".
                    if (!item.isRead()) {
                        readCount++;
                        item.setRead(true);
                        dataStore.saveBoolean(
                                getResources().getString(R.string.basic_tutorial_isread_key) + "_" + index, true);
                        dataStore.saveInt(getResources().getString(R.string.basic_tutorial_fabcount), index);
                        dataStore.saveInt(getResources().getString(R.string.basic_tutorial_totalread_key), readCount);

                        holder.doneIcon.setVisibility(View.VISIBLE);
                        startActivity(new Intent(BasicTutorial.this, Tutorial.class).putExtra("uri", index)
                                .putExtra("TYPE", getResources().getInteger(R.integer.type_basic_tutorial)));

                    } else {
                        dataStore.saveInt(getResources().getString(R.string.basic_tutorial_fabcount), index);
                        startActivity(new Intent(BasicTutorial.this, Tutorial.class)
                                .putExtra("uri", index)
                                .putExtra("TYPE",
                                        getResources().getInteger(R.integer.type_basic_tutorial)));
                    }

                    // Runs right after startActivity is called, so the list is rebound as the
                    // tutorial opens.
                    refreshAdapter();
                }
            });
        }

        /**
         * Holds the row's title and done icon so binding does not look them up again.
         */
        public class TutorialViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView titleView;
            ImageView doneIcon;

            public TutorialViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleView = itemView.findViewById(R.id.txtTitle);
                doneIcon = itemView.findViewById(R.id.imgDone);
            }

        }
    }

}
