/*
 * Robolectric tests of the admin side of the app. They cover signing in with an email-like name,
 * the dashboard list filled from the serveysData collection, the details screen opened from a row,
 * and logout. AppTest resets DataHandler and the Firestore store before each test, so login flags
 * and saved surveys never carry over between tests. Surveys are written straight into the store
 * with save, in the same shape the chat screen uses.
 */
package site.business.appslandz.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;

@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest extends AppTest {

    @Test
    public void adminSignInOpensTheDashboardAndTheNextStartRoutesThere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The profile radios are ticked as for a participant. Only the email-like name differs,
        // and it routes to AdminActivity instead of the survey.
        fillProfile(login, "admin@mail.example");
        click(login, R.id.buttonLogin);
        assertEquals(AdminActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login flag set here is what the freshly built splash reads when it routes to the
        // dashboard.
        assertTrue(DataHandler.getInstance(login).isLogin());

        assertEquals(AdminActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void dashboardListsEverySurveyAndRefreshReloadsWithoutDoubling() throws Exception {
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // Idles the main looper so that listeners of the already completed load task have run
        // before the empty list and the hidden progress bar are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dashboard", ((Toolbar) admin.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView rows = admin.findViewById(R.id.recyclerView);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, admin.findViewById(R.id.progressBar).getVisibility());

        // These are saved after the dashboard loaded, so they show only after a refresh. Bea's
        // lowercase female and Cy's Other exercise the row's gender look.
        save("Ali", "Male", "30.0", "1,2,3,4,5,1,2,3,4,5,3");
        save("Bea", "female", "72.5", "1,2,3,4,5,1,2,3,4,5,3");
        save("Cy", "Other", "45.0", "1,2,3,4,5,1,2,3,4,5,3");
        // Two reloads must still give three rows, not six, so each reload has to replace the list
        // rather than append to it.
        refresh(admin);
        refresh(admin);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Rows are keyed by name because the stub returns documents in the order of their random
        // ids, so each survey's position changes from run to run.
        Map<String, View> byName = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            View row = row(rows, i);
            byName.put(((TextView) row.findViewById(R.id.textViewName)).getText().toString(), row);
        }
        View bea = byName.get("Bea");
        // The age is the fixed 25 written by save.
        assertEquals("25", ((TextView) bea.findViewById(R.id.textViewAge)).getText().toString());
        assertEquals("72.5", ((TextView) bea.findViewById(R.id.textViewScore)).getText().toString());
        // Male gets the male circle and icon. Lowercase female still gets the female ones. Other
        // gets no circle and the female icon over a male_drawable background. Here 0 means no
        // drawable.
        assertLook(byName.get("Ali"), R.drawable.male_cricle, 0, R.drawable.male_drawable);
        assertLook(bea, R.drawable.female_cricle, 0, R.drawable.female_drawable);
        assertLook(byName.get("Cy"), 0, R.drawable.male_drawable, R.drawable.female_drawable);
    }

    @Test
    public void detailsShowTheRowsRecordAndUpClosesThem() {
        // Dan has ten answers and Eve eleven, so the eleventh answer view must show 0 when the
        // entry is absent.
        save("Dan", "Male", "40.0", "1,2,3,4,5,5,4,3,2,1");
        save("Eve", "Female", "60.0", "1,2,3,4,5,5,4,3,2,1,4");
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = admin.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            // The details button starts ServeyDetailsActivity. Its intent is then used to build a
            // real activity whose views can be read.
            row(rows, i).findViewById(R.id.buttonDetails).performClick();
            Intent opened = shadowOf(admin).getNextStartedActivity();
            assertEquals(ServeyDetailsActivity.class.getName(), opened.getComponent().getClassName());
            ServeyDetailsActivity details = Robolectric.buildActivity(ServeyDetailsActivity.class, opened).setup().get();
            String name = text(details, R.id.textViewName);
            boolean dan = name.equals("Dan");
            assertEquals(name, ((Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(dan ? "Male" : "Female", text(details, R.id.textViewGender));
            assertEquals("25", text(details, R.id.textViewAge));
            assertEquals(dan ? "40.0" : "60.0", text(details, R.id.textViewScore));
            assertEquals("University", text(details, R.id.textViewEducation));
            assertEquals("1-3 years", text(details, R.id.textViewImoEx));
            // The fixed createdAt from save goes through Date.toString, so the expected text
            // follows the JVM's default time zone.
            assertEquals(new Date(1700000000000L).toString(), text(details, R.id.textViewDate));
            // The fifth and tenth comma-separated entries are 5 and 1 in both answer strings.
            assertEquals("5", text(details, R.id.txtAnswer5));
            assertEquals("1", text(details, R.id.txtAnswer10));
            assertEquals(dan ? "0" : "4", text(details, R.id.txtAnswer11));
            // The toolbar's up item (android.R.id.home) must finish the details screen.
            shadowOf(details).clickMenuItem(android.R.id.home);
            assertTrue(details.isFinishing());
        }
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLogin() {
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // Sets the session flag directly, without the login screen, so that logout has a flag to
        // clear.
        DataHandler.getInstance(admin).login();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = admin.findViewById(R.id.toolbar);
        // Runs the toolbar's logout item as a tap would. It must open the login screen, clear the
        // flag, and make the next splash route to login.
        toolbar.getMenu().performIdentifierAction(R.id.buttonLogout, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DataHandler.getInstance(admin).isLogin());
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    private static String screenAfterSplash() {
        // Builds a fresh splash and advances the looper by its two-second delay, then returns the
        // class it started. If nothing started, getNextStartedActivity gives null and this throws.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** Stores a survey the way the chat screen saves one. */
    private static void save(String name, String gender, String score, String answers) {
        // Only name, gender, score and answers vary. Age 25, University, 1-3 years and createdAt
        // 1700000000000 ms are fixed, and every key matches a ServeyRecord setter by name.
        Map<String, Object> data = new HashMap<>();
        data.put("name", name);
        data.put("age", "25");
        data.put("gender", gender);
        data.put("education", "University");
        data.put("imoExperiance", "1-3 years");
        data.put("answers", answers);
        data.put("score", score);
        data.put("createdAt", new Timestamp(new Date(1700000000000L)));
        // The returned task is not awaited, because the stub stores the document before returning.
        FirebaseFirestore.getInstance().collection("serveysData").add(data);
    }

    /** Pulls the list down as a user's swipe does: the layout calls its refresh listener. */
    private static void refresh(AdminActivity admin) throws Exception {
        SwipeRefreshLayout layout = admin.findViewById(R.id.refreshLayout);
        // SwipeRefreshLayout exposes no getter for its listener, so the private field mListener is
        // read by reflection. If the library renames that field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the reload has finished, the dashboard must have stopped the spinner.
        assertFalse(layout.isRefreshing());
    }

    private static void assertLook(View row, int circle, int iconBackground, int icon) {
        // Checks the resource ids of the border's background, the icon's background and the icon
        // itself.
        ImageView image = row.findViewById(R.id.imageViewGender);
        assertEquals(circle, resourceOf(row.findViewById(R.id.borderViewGender).getBackground()));
        assertEquals(iconBackground, resourceOf(image.getBackground()));
        assertEquals(icon, resourceOf(image.getDrawable()));
    }

    private static int resourceOf(Drawable drawable) {
        // Robolectric records the resource id each drawable was created from. A null drawable maps
        // to 0, so an absent image is expected as 0.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
