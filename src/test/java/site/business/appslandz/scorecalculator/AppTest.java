/*
 * Shared base for the Robolectric screen tests. Its @Before hook nulls the static instance fields
 * of DataHandler and FirebaseFirestore, so each test starts with no stored user, login flag or
 * saved document. The static helpers tap views and then idle the main looper, read text and
 * visibility, bind list rows, fill the login profile, and poll for conditions driven by real
 * threads.
 */
package site.business.appslandz.scorecalculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;

import java.lang.reflect.Field;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;

/**
 * Puts the app's process-wide singletons back to a fresh start before each test, and drives
 * screens as a user would.
 */
public abstract class AppTest {

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[]{DataHandler.class, FirebaseFirestore.class}) {
            // Both classes must keep a static field named exactly instance. After it is cleared,
            // the Firestore stub's getInstance builds a new, empty store.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds; the screens' timers run on real threads. */
    static void waitFor(Condition condition) throws InterruptedException {
        // Polls every 50 ms for up to 15 s, idling the looper each turn so that work posted from
        // those threads runs. The assert fails the test once the deadline passes.
        for (long end = System.currentTimeMillis() + 15000; !condition.holds(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void click(Activity activity, int id) {
        // performClick runs the listener at once. The idle afterwards lets anything the listener
        // posted run before the caller checks.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row that the list's own adapter makes and binds for the position. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A new holder is created and bound rather than read from the laid-out list, so any
        // position can be checked even if it was never laid out. The cast lets bindViewHolder
        // accept the wildcard adapter.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void fillProfile(Activity login, String name) {
        ((EditText) login.findViewById(R.id.edittextUsername)).setText(name);
        // Ticks Female, 18-30, University and 1-3 years, which the survey test later reads back
        // from the saved record.
        for (int id : new int[]{R.id.radioFemale, R.id.radioAge18To30, R.id.radioUniversity, R.id.radioUsageYears})
            ((RadioButton) login.findViewById(id)).performClick();
    }
}
