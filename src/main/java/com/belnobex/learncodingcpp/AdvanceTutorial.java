/*
 * Shows a searchable, animated list of advanced tutorial titles, each marked read or unread from
 * saved preferences, and opens a Tutorial screen for the chosen one. onCreate inflates the layout,
 * and initViews builds one ProgramItem per title and reads its stored read flag before the toolbar
 * becomes the action bar. Tapping a row saves its read state, the running read count and the last
 * opened index, then starts Tutorial with that index as "uri". The floating button reopens the
 * last stored index. Search text narrows the adapter to a filtered copy, while items keeps every
 * title.
 */
package com.belnobex.learncodingcpp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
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

public class AdvanceTutorial extends AppCompatActivity implements SearchView.OnQueryTextListener {
	TutorialAdapter adapter;
	FloatingActionButton fab;
	/**
	 * Holds the full list. The adapter first shares this same object, but setItems gives the
	 * adapter its own copy, so after a search the adapter no longer sees this list.
	 */
	List<ProgramItem> items = new ArrayList<>();
	PrefsHelper prefs;
	RecyclerView recyclerView;
	/**
	 * Counted on load from the per-title flags and raised on each first tap of a row; it is
	 * written to the total-read key but never read back from it.
	 */
	int readCount;
	Toolbar toolbar;
	
	private void initViews() {
		toolbar = findViewById(R.id.tbAdvanceTutorial);
		fab = findViewById(R.id.fabAdvanceTutorial);
		recyclerView = findViewById(R.id.rvAdvanceTutorial);
		// The adapter is built with the still-empty items list. The loop's later adds reach it
		// because both refer to the same list, and refreshAdapter at the end asks it to redraw.
		adapter = new TutorialAdapter(items);
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down));
		ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.advance_tutorial)));
		prefs = new PrefsHelper(getApplicationContext(), getResources().getString(R.string.data_storage_file));
		boolean isRead;
		readCount = 0;
		for (int i = 0; i < titles.size(); i++) {
			isRead = false;
			// The key is the isread key, then "_", then the title index; index 3 gives "<key>_3",
			// the same form the row click writes. The (boolean) cast unboxes, so another type
			// throws ClassCastException and null throws NullPointerException.
			if ((boolean) prefs.getValue(getResources().getString(R.string.advance_tutorial_isread_key) + "_" + i, 5)) {
				isRead = true;
				readCount++;
			}
			// The position i stays with the item, so a filtered list still uses the original index
			// for the preference key and the "uri" extra.
			items.add(new ProgramItem(titles.get(i), isRead, i));
		}
		refreshAdapter();
	}
	
	private void setupFabListener() {
		fab.setOnClickListener(new FabClickListener());
	}
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submission to the SearchView's own handling, since filtering
		// already happens on every text change.
		return false;
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query is contained in every title, so clearing the search box hands the adapter
		// a copy of all items again.
		String query = newText.toLowerCase();
		ArrayList<ProgramItem> filteredModelList = new ArrayList<>();
		for (ProgramItem model : items) {
			if (model.getTitle().toLowerCase().trim().contains(query)) {
				filteredModelList.add(model);
			}
		}
		adapter.setItems(filteredModelList);
		return true;
	}
	
	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_tutorial);
		initViews();
		setupFabListener();
		setSupportActionBar(toolbar);
		// getSupportActionBar returns the toolbar set on the line above, so this call has to come
		// after setSupportActionBar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_programs_list, menu);
		((SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search))).setOnQueryTextListener(this);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The toolbar's up arrow behaves like the back button, and the item still goes on to
			// the superclass.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	class FabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Reopens the index that the last row tap saved. The (int) cast unboxes the stored
			// value, so a null value throws NullPointerException.
			startActivity(new Intent(AdvanceTutorial.this, Tutorial.class)
					.putExtra("uri", (int) prefs.getValue(getResources().getString(R.string.advance_tutorial_fabcount), 1))
					.putExtra("TYPE", getResources().getInteger(R.integer.type_advance_tutorial)));
		}
	}
	
	public class TutorialAdapter extends RecyclerView.Adapter {
		private List<ProgramItem> items;
		PrefsHelper prefs;

		public class TutorialHolder extends RecyclerView.ViewHolder {
			TextView titleView;
			ImageView iconView;
			View rowView;
			public TutorialHolder(View itemView) {
				super(itemView);
				rowView = itemView;
				titleView = itemView.findViewById(R.id.txtTitle);
				iconView = itemView.findViewById(R.id.imgDone);
			}
		}

		public TutorialAdapter(List<ProgramItem> items) {
			this.items = items;
			// Opens its own PrefsHelper on the same storage file name that the activity uses, so
			// flags written here are the ones initViews reads.
			prefs = new PrefsHelper(getApplicationContext(), getResources().getString(R.string.data_storage_file));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public TutorialHolder inflateHolder(ViewGroup parent, int viewType) {
			return new TutorialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item, parent, false));
		}

		public void bindHolder(final TutorialHolder holder, int position) {
			final ProgramItem item = items.get(position);
			final int index = item.getIndex();
			holder.titleView.setText(item.getTitle());
			holder.iconView.setImageResource(R.drawable.ic_done_black_24dp);
			// Both cases are set because holders are reused and would otherwise keep the previous
			// row's icon state.
			holder.iconView.setVisibility(item.isRead() ? View.VISIBLE : View.INVISIBLE);
			holder.rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A row already read only updates the last-opened index before opening. An
					// unread row first sets its flag in memory and in preferences and raises and
					// saves readCount.
					if (item.isRead()) {
						prefs.saveInt(getResources().getString(R.string.advance_tutorial_fabcount), index);
						startActivity(new Intent(AdvanceTutorial.this, Tutorial.class)
								.putExtra("uri", index)
								.putExtra("TYPE", getResources().getInteger(R.integer.type_advance_tutorial)));
					} else {
						item.setRead(true);
						readCount++;
						prefs.saveBoolean(getResources().getString(R.string.advance_tutorial_isread_key) + "_" + index, true);
						prefs.saveInt(getResources().getString(R.string.advance_tutorial_totalread_key), readCount);
						prefs.saveInt(getResources().getString(R.string.advance_tutorial_fabcount), index);
						startActivity(new Intent(AdvanceTutorial.this, Tutorial.class)
								.putExtra("uri", index)
								.putExtra("TYPE", getResources().getInteger(R.integer.type_advance_tutorial)));
						// Shows the check mark on this holder at once. The rebind triggered by
						// refreshAdapter shows it again, because the item is now marked read.
						holder.iconView.setVisibility(View.VISIBLE);
					}
					refreshAdapter();
				}
			});
		}

		public void setItems(ArrayList<ProgramItem> newItems) {
			// Copies newItems into a new list, so the activity's items list is never replaced or
			// changed by filtering.
			items = new ArrayList<>();
			items.addAll(newItems);
			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder returns only TutorialHolder instances.
			bindHolder((TutorialHolder) holder, position);
		}
	}
}
