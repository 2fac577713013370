/*
 * Shows an admin list of survey records fetched from the Firestore collection "serveysData".
 * onCreate configures the Firestore instance first and then binds the views, which builds the
 * adapter over a shared list and starts the first load. loadData fills that same list in place and
 * then notifies the adapter, so the list object must not be replaced after setupAdapter.
 * Swipe-to-refresh runs the load again without the progress bar, and the logout menu item ends the
 * session and returns to the login screen.
 */
package site.business.appslandz.scorecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import site.business.appslandz.scorecalculator.Adapters.ServeyDataAdapter;
import site.business.appslandz.scorecalculator.Helpers.DataHandler;
import site.business.appslandz.scorecalculator.Models.ServeyRecord;

public class AdminActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mRefreshLayout;
    private FirebaseFirestore db;
    private List<ServeyRecord> list;
    private ServeyDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        // initDB must run before initView because setupAdapter ends by calling loadData, which
        // uses db straight away; swapping the two calls would leave db null at that point.
        initDB();
        initView();
    }

    private void initDB() {
        db = FirebaseFirestore.getInstance();
        // Disabling persistence turns off the local on-disk cache. Firestore settings have to be
        // applied before the instance is used for any query, and the call order in onCreate
        // ensures that.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false).build();
        db.setFirestoreSettings(settings);
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Dashboard");
        setSupportActionBar(mToolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        mProgressBar = findViewById(R.id.progressBar);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter keeps a reference to this list, so later loads clear and refill it rather
        // than assigning a new one.
        list = new ArrayList<>();
        adapter = new ServeyDataAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe passes showProgress false because the refresh layout already shows its
                // own spinner.
                loadData(true, false);
            }
        });
        loadData(true, true);
    }

    /**
     * When init is true, existing rows are cleared before the fetched ones are added; both callers
     * pass true, so each load replaces the whole list. showProgress only decides whether the
     * progress bar is shown at the start, while both outcomes hide it and stop the refresh
     * spinner.
     */
    private void loadData(final Boolean init, Boolean showProgress) {
        if (showProgress) mProgressBar.setVisibility(View.VISIBLE);
        db.collection("serveysData").get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (init) list.clear();
                        for (QueryDocumentSnapshot snapshot : queryDocumentSnapshots) {
                            ServeyRecord record = snapshot.toObject(ServeyRecord.class);
                            // The record's id is set from the snapshot's document id.
                            record.setId(snapshot.getId());
                            list.add(record);
                        }
                        mProgressBar.setVisibility(View.GONE);
                        mRefreshLayout.setRefreshing(false);
                        // The adapter is notified once, after every document has been added, so
                        // the list redraws once per load.
                        adapter.notifyDataSetChanged();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the list is left untouched, so rows from an earlier load stay
                        // on screen.
                        e.printStackTrace();
                        mProgressBar.setVisibility(View.GONE);
                        mRefreshLayout.setRefreshing(false);
                        AdminActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AdminActivity.this, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ic_menu_questions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.buttonLogout) {
            // The session is cleared through DataHandler before the login screen opens.
            // finishAffinity then closes this activity and the activities below it with the same
            // affinity, so Back cannot return to the dashboard.
            DataHandler.getInstance(this).logout();
            startActivity(new Intent(this, LoginActivity.class));
            finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }

}
