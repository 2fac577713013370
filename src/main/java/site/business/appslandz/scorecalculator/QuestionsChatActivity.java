/*
 * Runs a chat-style survey in a RecyclerView. A timer posts three intro messages, and the start
 * button then begins ten rated questions and one closing question. Each tap on one of five option
 * views appends an answer and the next question to one shared list. The field currentPosition
 * drives the whole flow and is moved on by the timer, the start button and the option listeners in
 * turn. On submit the answers are scored and written to Firestore without waiting, and the result
 * screen opens with the score.
 */
package site.business.appslandz.scorecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import site.business.appslandz.scorecalculator.Adapters.ChatsAdapter;
import site.business.appslandz.scorecalculator.Helpers.DataHandler;
import site.business.appslandz.scorecalculator.Models.Answer;
import site.business.appslandz.scorecalculator.Models.Question;

public class QuestionsChatActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private TextView mTextViewFirst;
    private RelativeLayout mViewFirst;
    private TextView mTextViewSecond;
    private RelativeLayout mViewSecond;
    private TextView mTextViewThird;
    private RelativeLayout mViewThird;
    private TextView mTextViewFour;
    private RelativeLayout mViewFour;
    private TextView mTextViewFive;
    private RelativeLayout mViewFive;
    private MaterialButton mButtonSubmit;
    private MaterialButton mButtonStart;
    private TextView mLeftCaption;
    private TextView mRightCaption;


    private Handler handler;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Step counter: -3, -2 and -1 are the intro messages, 0 to 9 index Question.getList(), 10 is
     * the closing question and 11 means everything is answered. Each option click raises it by
     * one.
     */
    private int currentPosition = -3;
    /**
     * Holds Question and Answer items in chat order. After the three intro messages and the start
     * answer at index 3, questions sit at even indexes from 4 and answers at odd indexes from 5,
     * and gotoResults depends on this layout.
     */
    private ArrayList<Object> list;
    private ChatsAdapter adapter;
    private FirebaseFirestore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_chat);
        // Settings turn off Firestore's local persistence cache for this instance; they must be
        // applied before the instance is used for anything else, or Firestore throws.
        db = FirebaseFirestore.getInstance();
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false)
                .build();
        db.setFirestoreSettings(settings);
        // Created on the main thread, so it is bound to the main looper; the Timer thread posts
        // through it so that list and view changes run on the UI thread.
        handler = new Handler();
        timer = new Timer();
        // init must run before the schedule call below, because it creates timerTask.
        init();
        // Scheduled once per screen, as onStart runs again on every return. First tick after 2 s,
        // then one every 2 s; the three intro messages therefore arrive at 2, 4 and 6 s.
        timer.schedule(timerTask, 2000, 2000);
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mRecyclerView = findViewById(R.id.recyclerView);
        mTextViewFirst = findViewById(R.id.textViewFirst);
        mViewFirst = findViewById(R.id.viewFirst);
        mTextViewSecond = findViewById(R.id.textViewSecond);
        mViewSecond = findViewById(R.id.viewSecond);
        mTextViewThird = findViewById(R.id.textViewThird);
        mViewThird = findViewById(R.id.viewThird);
        mTextViewFour = findViewById(R.id.textViewFour);
        mViewFour = findViewById(R.id.viewFour);
        mTextViewFive = findViewById(R.id.textViewFive);
        mViewFive = findViewById(R.id.viewFive);
        mButtonSubmit = findViewById(R.id.buttonSubmit);
        mButtonStart = findViewById(R.id.buttonStart);
        mLeftCaption = findViewById(R.id.leftCaption);
        mRightCaption = findViewById(R.id.rightCaption);

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoResults();
            }
        });


        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Placeholder answer for the consent question that fills index 3, so later answers
                // land at odd indexes; addQuestion then shows question 0, since currentPosition is
                // already 0.
                list.add(new Answer(999, 999));
                adapter.notifyDataSetChanged();
                mButtonStart.setVisibility(View.GONE);
                findViewById(R.id.layoutBottomPrimary).setVisibility(View.VISIBLE);
                addQuestion();
            }
        });

        // Each tick shows the current intro step and moves the step on. After the third tick it
        // shows the start button and cancels the timer, so no further ticks arrive.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The step is checked inside the posted Runnable, on the main thread, so
                        // it never races the click listeners that also change currentPosition.
                        if (currentPosition == -3) {
                            addQuestion();
                            currentPosition = -2;
                        } else if (currentPosition == -2) {
                            addQuestion();
                            currentPosition = -1;
                        } else if (currentPosition == -1) {
                            addQuestion();
                            currentPosition = 0;
                            mButtonStart.setVisibility(View.VISIBLE);
                            timer.cancel();
                        }
                    }
                });
            }
        };


        setupAdapter();
        activation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer if the screen closes before all three intro messages have appeared;
        // calling cancel again after the tick has already cancelled it has no effect.
        timer.cancel();
    }

    private void setupAdapter() {
        list = new ArrayList<>();
        adapter = new ChatsAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Appends the message for currentPosition and scrolls to it. For steps 0 to 10 it also calls
     * resetAll, which clears the highlight that activeOption has just set, so the options start
     * plain for each question. At 11 nothing is added: the options bar is hidden and the submit
     * bar is shown.
     */
    private void addQuestion() {
        if (currentPosition == -3) {
            list.add(new Question(-3, "Hello! "));
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else if (currentPosition == -2) {
            list.add(new Question(-2, "I would like to ask you some questions about your experience using the imo application."));
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else if (currentPosition == -1) {
            list.add(new Question(-1, "Are you okay with this?"));
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else if (currentPosition < 10) {
            list.add(Question.getList().get(currentPosition));
            resetAll();
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else if (currentPosition == 10) {
            // The closing question is not in Question.getList(), and the captions relabel the ends
            // of its scale.
            Question question = new Question(11, "Your overall experience of filling the Survey questions like this way is ?");
            list.add(question);
            resetAll();
            mLeftCaption.setText("Boring");
            mRightCaption.setText("Enjoyable");
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else {
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            findViewById(R.id.layoutBottomPrimary).setVisibility(View.GONE);
            findViewById(R.id.layoutBottomSubmit).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the odd indexes from 5, which hold the answers, and skips the last one (the closing
     * question), giving ten ratings from 1 to 5. Ratings at even positions in answers (first,
     * third and so on) add value minus 1, and the others add 5 minus value. Each rating therefore
     * adds 0 to 4, so the sum runs from 0 to 40 and times 2.5 gives 0 to 100. Example: ten answers
     * of 3 add 2 each, and 20 times 2.5 is 50.0. The closing answer is appended afterwards, so it
     * is saved but not scored.
     */
    private void gotoResults() {
        List<String> answers = new ArrayList<>();
        int score = 0;
        Answer temp;
        for (int i = 5; i < list.size(); i++) {
            if (i % 2 != 0) {
                // The cast holds only while the list keeps its alternating layout; a Question at
                // an odd index would throw ClassCastException.
                temp = (Answer) list.get(i);
                if (i != list.size() - 1)
                    answers.add(String.valueOf(temp.getAnswer()));
            }
        }
        for (int i = 0; i < answers.size(); i++) {
            score += (i + 1) % 2 == 0 ? (5 - Integer.valueOf(answers.get(i))) : (Integer.valueOf(answers.get(i)) - 1);
        }
        answers.add(String.valueOf(((Answer) list.get(list.size() - 1)).getAnswer()));
        double totalScore = score * 2.5;
        saveData(answers, String.valueOf(totalScore));
        Intent i = new Intent(this, ResultActivity.class);
        i.putExtra("score", totalScore);
        startActivity(i);
        // Closes this screen and those below it in the task with the same affinity, so going back
        // from the results does not return to the survey.
        finishAffinity();
    }

    /**
     * Fire-and-forget write; the result screen opens at once, and a failed save is shown in a toast.
     */
    private void saveData(List<String> answers, String score) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", DataHandler.getInstance(this).getUser().getName());
        data.put("age", DataHandler.getInstance(this).getUser().getAge());
        data.put("gender", DataHandler.getInstance(this).getUser().getGender());
        data.put("education", DataHandler.getInstance(this).getUser().getEducation());
        data.put("imoExperiance", DataHandler.getInstance(this).getUser().getImoExperiance());
        // The answers are stored as one comma-joined string and the score as text, for example
        // "50.0".
        data.put("answers", convertToString(answers));
        data.put("score", score);
        // Taken from the device clock at the moment of saving, not from the server.
        data.put("createdAt", Timestamp.now());

        db.collection("serveysData")
                .add(data)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(getApplicationContext(), "Survey could not be saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Joins the answers with commas and no trailing separator; for example, ["3","1","5"] gives
     * "3,1,5", and an empty list leaves the string empty.
     */
    private String convertToString(List<String> answers) {
        String temp = "";
        for (int i = 0; i < answers.size(); i++) {
            if (i == 0) {
                temp = answers.get(i);
            } else {
                temp = temp + "," + answers.get(i);
            }
        }
        return temp;
    }

    /**
     * The five listeners differ only in the highlighted index (0 to 4) and the stored rating (1 to
     * 5). Each stores Answer(currentPosition, rating) before the increment, so the answer carries
     * the number of the question it answers, and then addQuestion shows the next step.
     */
    private void activation() {
        mViewFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeOption(0);
                list.add(new Answer(currentPosition, 1));
                adapter.notifyDataSetChanged();
                currentPosition++;
                addQuestion();
            }
        });

        mViewSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeOption(1);
                list.add(new Answer(currentPosition, 2));
                adapter.notifyDataSetChanged();
                currentPosition++;
                addQuestion();
            }
        });
        mViewThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeOption(2);
                list.add(new Answer(currentPosition, 3));
                adapter.notifyDataSetChanged();
                currentPosition++;
                addQuestion();
            }
        });

        mViewFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeOption(3);
                list.add(new Answer(currentPosition, 4));
                adapter.notifyDataSetChanged();
                currentPosition++;
                addQuestion();
            }
        });
        mViewFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeOption(4);
                list.add(new Answer(currentPosition, 5));
                adapter.notifyDataSetChanged();
                currentPosition++;
                addQuestion();
            }
        });
    }

    /**
     * Clears every option first, so at most one is highlighted; a value outside 0 to 4 leaves all
     * options plain.
     */
    private void activeOption(int i) {
        resetAll();
        if (i == 0) {
            mViewFirst.setBackgroundResource(R.drawable.background_answer_selector_choosed);
            mTextViewFirst.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (i == 1) {
            mViewSecond.setBackgroundResource(R.drawable.background_answer_selector_choosed);
            mTextViewSecond.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (i == 2) {
            mViewThird.setBackgroundResource(R.drawable.background_answer_selector_choosed);
            mTextViewThird.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (i == 3) {
            mViewFour.setBackgroundResource(R.drawable.background_answer_selector_choosed);
            mTextViewFour.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (i == 4) {
            mViewFive.setBackgroundResource(R.drawable.background_answer_selector_choosed);
            mTextViewFive.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    private void resetAll() {
        mViewFirst.setBackgroundResource(R.drawable.background_answer_selector_simple);
        mViewSecond.setBackgroundResource(R.drawable.background_answer_selector_simple);
        mViewThird.setBackgroundResource(R.drawable.background_answer_selector_simple);
        mViewFour.setBackgroundResource(R.drawable.background_answer_selector_simple);
        mViewFive.setBackgroundResource(R.drawable.background_answer_selector_simple);

        mTextViewFirst.setTextColor(getResources().getColor(R.color.colorGreen));
        mTextViewSecond.setTextColor(getResources().getColor(R.color.colorGreen));
        mTextViewThird.setTextColor(getResources().getColor(R.color.colorGreen));
        mTextViewFour.setTextColor(getResources().getColor(R.color.colorGreen));
        mTextViewFive.setTextColor(getResources().getColor(R.color.colorGreen));
    }

}
