/*
 * Home screen with a navigation drawer, cards that open each section, and progress bars for three
 * read counts. onCreate loads a launch counter from PrefsHelper, bumps it and saves it. initViews
 * then wires the drawer, and showProgress sets the bars from the total-read keys written by the
 * tutorial screens. onResume repeats the progress update when the user returns. The counter also
 * decides when a back press shows a rate dialog instead of leaving.
 */
package com.belnobex.learncodingcpp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

public class Dashboard extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    CardView qaCard;
    CardView codeAreaCard;
    CardView practiceCard;
    CardView basicCard;
    CardView advanceCard;
    ProgressBar basicProgress;
    ProgressBar advanceProgress;
    ProgressBar practiceProgress;

    DrawerLayout drawerLayout;

    NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;
    int loginType;
    View headerView;
    private String pendingText = "";
    private PrefsHelper dataStore;
    /**
     * Launch counter persisted under "count"; a back press shows the rate dialog whenever the
     * counter is a multiple of 5.
     */
    int openCount;

    private void initViews() {
        advanceCard = findViewById(R.id.crdAdvanceTutorial);
        basicCard = findViewById(R.id.crdBasicTutorial);
        codeAreaCard = findViewById(R.id.crdCodeArea);
        practiceCard = findViewById(R.id.crdPracticeProgram);
        qaCard = findViewById(R.id.crdQA);

        advanceProgress = findViewById(R.id.pbAdvanceTutorial);
        basicProgress = findViewById(R.id.pbBasicTutorial);
        practiceProgress = findViewById(R.id.pbPracticeProgram);

        drawerLayout = findViewById(R.id.drawer_layout);

        // DrawerToggle
        toolbar = findViewById(R.id.toolbar);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Setting toggle
        drawerLayout.addDrawerListener(drawerToggle);
        // Called after the toggle is registered as a drawer listener, so the toolbar icon reflects
        // the drawer's current state.
        drawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(Dashboard.this);
        headerView = navigationView.getHeaderView(0);

        loginType = (int) dataStore.getValue("login_type", 1);

    }

    private void showProgress() {
        int advanceRead = (int) dataStore.getValue(
                getResources().getString(R.string.advance_tutorial_totalread_key),
                1);
        int basicRead = (int) dataStore.getValue(
                getResources().getString(R.string.basic_tutorial_totalread_key),
                1);

        int practiceRead = (int) dataStore.getValue(
                getResources().getString(R.string.practice_program_totalread_key),
                1);

        // The maxima are set only here, from onCreate. onResume changes only the progress values,
        // so each bar keeps these fixed scales.
        basicProgress.setMax(23);
        basicProgress.setProgress(basicRead);

        advanceProgress.setMax(14);
        advanceProgress.setProgress(advanceRead);

        practiceProgress.setMax(60);
        practiceProgress.setProgress(practiceRead);
    }

    private void showRateDialog() {

        final AlertDialog.Builder
                builder = new AlertDialog.Builder(this);


        builder.setTitle("Rate Us !");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setView(LayoutInflater.from(this).inflate(R.layout.layout_rateus_dialog, null));
        builder.setPositiveButton("RATE !",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's store page through a market URI built from the package
                        // name.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                });

        builder.setNegativeButton("Maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.create().show();
        // Bumping and saving the counter after showing the dialog moves it off the multiple of 5.
        // For example, a count of 5 shows the dialog and becomes 6, and since 6 % 5 is not 0 the
        // next back press in this session leaves the screen.
        openCount++;
        dataStore.saveInt("count", openCount);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The contact entry and unknown ids return at once. Only the three entries that break
        // reach the closeDrawer call below.
        switch (item.getItemId()) {

            case R.id.nav_learning_moreapp:
                Intent nextScreen = new Intent(Dashboard.this, MoreApps.class);
                startActivity(nextScreen);
                break;


            case R.id.nav_moreapp:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                startActivity(intent);

                break;

            case R.id.nav_rate_us:
                String appPackage = getPackageName();
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + appPackage));
                startActivity(intent1);
                break;

            case R.id.nav_contact_us:

                // Builds a prefilled email. The message/rfc822 type asks for apps that handle
                // email, and createChooser lets the user pick one.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app.example"});
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Hello");
                intent2.putExtra(Intent.EXTRA_TEXT, "Hello");
                intent2.setType("message/rfc822");
                startActivity(Intent.createChooser(intent2, "Send email via:"));

                return true;


            default:
                return true;

        }

        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Click handler for the dashboard cards, dispatched on the clicked view's id; ids not listed
     * do nothing. Each section opens with a shared-element transition when SDK_INT is above KITKAT
     * and with a plain start otherwise. The string in each Pair is the transition name that links
     * the view here to the target screen's view.
     */
    public void crdClick(View view) {
        Intent toLaunch;
        ActivityOptionsCompat bundle;

        switch (view.getId()) {

            case R.id.crdCodeArea:
                toLaunch = new Intent(this, Tutorial.class);
                // The coding area reuses Tutorial, with the isCodingArea extra set to true.
                toLaunch.putExtra("isCodingArea", true);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair(findViewById(R.id.imgQueAns), "img_qa"));
                    startActivity(toLaunch, bundle.toBundle());
                } else {
                    startActivity(toLaunch);
                }

                break;

            case R.id.crdQA:
                toLaunch = new Intent(this, QueAns.class);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair(findViewById(R.id.imgQueAns), "img_qa"));
                    startActivity(toLaunch, bundle.toBundle());
                } else {
                    startActivity(toLaunch);
                }
                break;

            case R.id.crdBasicTutorial:
                toLaunch = new Intent(this, BasicTutorial.class);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair(findViewById(R.id.imgBasicTutorial), "img_bt"));
                    startActivity(toLaunch, bundle.toBundle());
                } else {
                    startActivity(toLaunch);
                }
                break;

            case R.id.crdAdvanceTutorial:
                toLaunch = new Intent(this, AdvanceTutorial.class);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair(findViewById(R.id.imgAdvanceTutorial), "img_at"));
                    startActivity(toLaunch, bundle.toBundle());
                } else {
                    startActivity(toLaunch);
                }
                break;

            case R.id.crdPracticeProgram:
                toLaunch = new Intent(this, PracticePrograms.class);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair(findViewById(R.id.imgPracticeProgram), "img_pp"));
                    startActivity(toLaunch, bundle.toBundle());
                } else {
                    startActivity(toLaunch);
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise, when the counter is a multiple of 5, it
        // shows the rate dialog and stays on this screen; in every other case it takes the normal
        // back path.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (openCount % 5 == 0)
            showRateDialog();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        dataStore = new PrefsHelper(this, getResources().getString(R.string.data_storage_file));
        // A stored 0 becomes 1, and any other value goes up by one. For example, a stored 4
        // becomes 5, so the first back press of this launch shows the rate dialog.
        openCount = (int) dataStore.getValue("count", 1);
        if (openCount == 0)
            openCount = 1;
        else
            openCount++;
        dataStore.saveInt("count", openCount);

        // initViews must follow the dataStore creation above because it reads login_type from it.
        // showProgress must follow initViews because it uses the bars that initViews finds.
        initViews();
        showProgress();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Returning false leaves options menu selections unhandled here.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the three totals each time the screen comes back to the front, so a tutorial
        // marked read elsewhere shows without recreating the activity. The maxima set in
        // showProgress still apply.
        int advanceRead = (int) dataStore.getValue(
                getResources().getString(R.string.advance_tutorial_totalread_key),
                1);
        int basicRead = (int) dataStore.getValue(
                getResources().getString(R.string.basic_tutorial_totalread_key),
                1);

        int practiceRead = (int) dataStore.getValue(
                getResources().getString(R.string.practice_program_totalread_key),
                1);
        Log.d("TOTAL", "onResume: Basic : " + basicRead + "  Advance : " + advanceRead + "  practic : " + practiceRead);
        basicProgress.setProgress(basicRead);
        advanceProgress.setProgress(advanceRead);
        practiceProgress.setProgress(practiceRead);
    }

}
