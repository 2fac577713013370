/*
 * Robolectric tests that follow a participant through the app. They cover the splash delay and its
 * cancel by back, the profile form's checks in order, two chat surveys answered to the end with
 * their scores and saved records, the result screen's go-home, and the landing screen's timed
 * panels. The splash and form tests advance the looper's fake clock. The chat and landing screens
 * run timers on real threads, so those tests poll with waitFor.
 */
package site.business.appslandz.scorecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;
import site.business.appslandz.scorecalculator.Models.ServeyRecord;
import site.business.appslandz.scorecalculator.Models.User;

@RunWith(RobolectricTestRunner.class)
public class ParticipantJobsTest extends AppTest {

    /**
     * Answer n taps OPTIONS[n - 1], and OPTION_TEXTS are the matching labels, whose colour marks
     * the chosen option.
     */
    private static final int[] OPTIONS = {R.id.viewFirst, R.id.viewSecond, R.id.viewThird, R.id.viewFour, R.id.viewFive};
    private static final int[] OPTION_TEXTS = {R.id.textViewFirst, R.id.textViewSecond, R.id.textViewThird, R.id.textViewFour, R.id.textViewFive};

    @Test
    public void splashOpensLoginAfterTwoSecondsUnlessBackIsPressed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1.9 s, and the login screen has started at 2.0 s, so the delay is
        // two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back during the delay must cancel the pending start, even after three seconds.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void profileFormAsksForEachMissingPartInOrderThenStartsTheSurvey() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The toast expected at each press, in the order the form checks its fields: first with
        // everything empty, then after the name, gender, age and education are filled one by one.
        String[][] steps = {
                {"Please enter username !", null},
                {"Please choose your gender", "name"},
                {"Please choose your age", "gender"},
                {"Please choose your education", "age"},
                {"Please choose your experience with imo", "education"}};
        // Step 1 types the name. From step 2 on, radios[i - 1] is ticked before the press, and
        // radios[4] completes the form.
        int[] radios = {0, R.id.radioOther, R.id.radioAgeOver30, R.id.radioCollege, R.id.radioUsageLong};
        for (int i = 0; i < steps.length; i++) {
            // The name is padded with spaces and is expected back trimmed as Sam.
            if (i == 1) ((TextView) login.findViewById(R.id.edittextUsername)).setText("  Sam ");
            else if (i > 1) click(login, radios[i - 1]);
            click(login, R.id.buttonLogin);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            // A failed check must never start another screen.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
        click(login, radios[4]);
        click(login, R.id.buttonLogin);

        assertEquals(QuestionsChatActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The profile is held in DataHandler as the labels of the ticked radios. A participant
        // never sets the login flag.
        User user = DataHandler.getInstance(login).getUser();
        assertEquals("Sam", user.getName());
        assertEquals("Other", user.getGender());
        assertEquals("Over 30", user.getAge());
        assertEquals("College", user.getEducation());
        assertEquals("More than 3 years", user.getImoExperiance());
        assertFalse(DataHandler.getInstance(login).isLogin());
    }

    @Test
    public void chatSurveyScoresSavesAndShowsTheResult() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillProfile(login, "Ann");
        click(login, R.id.buttonLogin);
        Intent survey = shadowOf(login).getNextStartedActivity();
        // Two surveys side by side, so that their intro timers run together.
        ActivityController<QuestionsChatActivity> firstScreen = Robolectric.buildActivity(QuestionsChatActivity.class, survey).setup();
        final QuestionsChatActivity first = firstScreen.get();
        final QuestionsChatActivity second = Robolectric.buildActivity(QuestionsChatActivity.class, survey).setup().get();
        assertFalse(shown(first, R.id.buttonStart));
        // The user leaves the first survey during its intro and comes back.
        firstScreen.pause().stop().restart().resume();
        // The start buttons appear only when the intro ends. At that point the chat holds three
        // messages, the last one asking for consent.
        waitFor(() -> shown(first, R.id.buttonStart) && shown(second, R.id.buttonStart));
        RecyclerView chat = first.findViewById(R.id.recyclerView);
        assertEquals(3, chat.getAdapter().getItemCount());
        assertEquals("Are you okay with this?", rowText(chat, 2, R.id.textViewQuestion));

        // Eleven answers of 3 must score 50.0. The second set below must score 97.5. Both scores
        // are read back as strings to key the saved records.
        Intent result = answer(first, new int[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3});
        // After Start, row 3 is the user's reply, row 4 the first question, and row 5 its answer
        // 3.
        assertEquals("Sure, Let's start", rowText(chat, 3, R.id.textViewAnswer));
        assertEquals("I think that I would like to use imo frequently", rowText(chat, 4, R.id.textViewQuestion));
        assertEquals("3", rowText(chat, 5, R.id.textViewAnswer));
        assertEquals(50.0, result.getDoubleExtra("score", -1), 0);
        answer(second, new int[]{5, 1, 5, 1, 5, 1, 5, 1, 5, 2, 5});

        Map<String, ServeyRecord> saved = new HashMap<>();
        // The stub's task is already complete, so getResult returns without waiting.
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection("serveysData").get().getResult()) {
            ServeyRecord record = document.toObject(ServeyRecord.class);
            // Records are keyed by score because the stub orders documents by random id, not by
            // save order.
            saved.put(record.getScore(), record);
        }
        assertEquals(2, saved.size());
        // The answers were saved as one comma-joined string, and getAnswersList splits it back
        // into the same eleven values.
        assertEquals("3,3,3,3,3,3,3,3,3,3,3", String.join(",", saved.get("50.0").getAnswersList()));
        ServeyRecord record = saved.get("97.5");
        assertEquals("5,1,5,1,5,1,5,1,5,2,5", String.join(",", record.getAnswersList()));
        // Both screens save the one profile entered by fillProfile.
        assertEquals("Ann", record.getName());
        assertEquals("Female", record.getGender());
        assertEquals("18-30", record.getAge());
        assertEquals("University", record.getEducation());
        assertEquals("1-3 years", record.getImoExperiance());
        assertNotNull(record.getCreatedAt());
    }

    private static String rowText(RecyclerView chat, int position, int id) {
        // Reads a child view of the row that AppTest.row binds for the position.
        return ((TextView) row(chat, position).findViewById(id)).getText().toString();
    }

    /** Starts the chat, answers every question and submits; returns the intent that opens the result. */
    private Intent answer(QuestionsChatActivity chat, int[] answers) {
        // Start shows the answer bar. Each tap then records one answer, and the submit bar must
        // stay hidden until the eleventh.
        click(chat, R.id.buttonStart);
        assertTrue(shown(chat, R.id.layoutBottomPrimary));
        for (int i = 0; i < answers.length; i++) {
            if (i == 10) {
                // The eleventh question switches the scale captions to Boring and Enjoyable.
                assertEquals("Boring", text(chat, R.id.leftCaption));
                assertEquals("Enjoyable", text(chat, R.id.rightCaption));
            }
            assertFalse(shown(chat, R.id.layoutBottomSubmit));
            click(chat, OPTIONS[answers[i] - 1]);
        }
        // After the last answer only the option picked for it has white text, and the answer bar
        // is gone.
        for (int i = 0; i < OPTIONS.length; i++)
            assertEquals(i == answers[10] - 1, ((TextView) chat.findViewById(OPTION_TEXTS[i])).getCurrentTextColor() == Color.WHITE);
        assertFalse(shown(chat, R.id.layoutBottomPrimary));
        // 26 rows: 3 intro messages, the start reply, then a question row and an answer row for
        // each of the 11 answers (3 + 1 + 22).
        assertEquals(26, ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(chat, R.id.buttonSubmit);
        Intent result = shadowOf(chat).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void goHomeOnTheResultClosesTheTask() {
        // The result screen is built with no intent extras, and go home must still finish it.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        click(result, R.id.buttonGoHome);
        assertTrue(result.isFinishing());
    }

    @Test
    public void landingShowsItsPanelsOneAfterAnotherThenAgreeOpensTheSurvey() throws Exception {
        // Wall-clock start, because the panels come from real-thread timers rather than the
        // looper's clock.
        final long start = System.currentTimeMillis();
        ActivityController<LandingActivity> screen = Robolectric.buildActivity(LandingActivity.class).setup();
        final LandingActivity landing = screen.get();
        assertTrue(shown(landing, R.id.layoutOne));
        assertFalse(shown(landing, R.id.layoutTwo));
        // The second panel must take at least 2 s. The third panel, with the agree button, must
        // take at least 4 s.
        waitFor(() -> shown(landing, R.id.layoutTwo));
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertFalse(shown(landing, R.id.layoutThree));
        assertFalse(shown(landing, R.id.buttonAgree));
        waitFor(() -> shown(landing, R.id.layoutThree));
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertTrue(shown(landing, R.id.buttonAgree));
        click(landing, R.id.buttonAgree);
        assertEquals(QuestionsChatActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // Back from the survey, the landing screen starts again with its panels still shown.
        screen.pause().stop().restart().resume();
        // Right after the restart, the third panel and the agree button are still shown.
        assertTrue(shown(landing, R.id.layoutThree));
        assertTrue(shown(landing, R.id.buttonAgree));
    }
}
