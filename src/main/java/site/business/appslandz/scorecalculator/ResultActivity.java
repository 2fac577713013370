/*
 * Shows the result layout with a single button that leaves the screen.
 */
package site.business.appslandz.scorecalculator;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class ResultActivity extends AppCompatActivity {
    private MaterialButton mButtonGoHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        init();
    }

    private void init() {
        mButtonGoHome=findViewById(R.id.buttonGoHome);
        mButtonGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and any below it in the task with the same affinity,
                // instead of simply going back.
                finishAffinity();
            }
        });
    }

}
