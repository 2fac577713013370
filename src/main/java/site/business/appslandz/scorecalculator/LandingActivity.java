/*
 * Plays a short intro that reveals three panels one after another, followed by an agree button
 * that opens the questions screen. onStart shows the first panel. A Timer ticks every two seconds,
 * starting two seconds after onCreate, and each tick is posted through a Handler to the main
 * thread, where it reveals the next hidden panel. The tick that reveals the third panel also shows
 * the button and cancels the timer, and onDestroy cancels it as well.
 */
package site.business.appslandz.scorecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.Timer;
import java.util.TimerTask;

public class LandingActivity extends AppCompatActivity {

    private MaterialButton mButtonAgree;
    private RelativeLayout mLayoutOne;
    private RelativeLayout mLayoutTwo;
    private RelativeLayout mLayoutThree;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // The Handler is created on the main thread, so the runnables it receives change views
        // there rather than on the Timer's background thread.
        handler = new Handler();
        timer = new Timer();
        // init must run before schedule because it creates timerTask, and scheduling a null task
        // would throw.
        init();
        timer.schedule(timerTask, 2000L, 2000L);
    }

    private void init() {
        mButtonAgree = findViewById(R.id.buttonAgree);
        mLayoutOne = findViewById(R.id.layoutOne);
        mLayoutTwo = findViewById(R.id.layoutTwo);
        mLayoutThree = findViewById(R.id.layoutThree);
        mButtonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LandingActivity.this, QuestionsChatActivity.class));
            }
        });
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, the tick at 2 s shows layoutTwo, and the tick at 4 s finds
                        // layoutTwo visible, so it shows layoutThree and the button and stops the
                        // timer.
                        if (mLayoutTwo.getVisibility() == View.GONE) show(mLayoutTwo);
                        else if (mLayoutThree.getVisibility() == View.GONE) {
                            show(mLayoutThree);
                            show(mButtonAgree);
                            timer.cancel();
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        show(mLayoutOne);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
        // Each revealed view starts fully transparent and fades to opaque while it moves down by
        // its own height.
        view.setAlpha(0f);
        view.animate().translationY(view.getHeight()).alpha(1f).setListener(null);
    }

}
