package site.business.appslandz.scorecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;

/**
 * Entry screen. After 2 s it routes to AdminActivity if the user is logged in, otherwise to
 * LoginActivity.
 */
public class SplashActivity extends AppCompatActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler=new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted in onStart and removed in onStop, so a return to this screen starts the 2 s again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isLogin= DataHandler.getInstance(SplashActivity.this).isLogin();
                Class nextActivity;
                if(isLogin)
                    nextActivity=AdminActivity.class;
                else
                    nextActivity=LoginActivity.class;
                Intent i = new Intent(SplashActivity.this, nextActivity);
                startActivity(i);
                finish();

            }
        }, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(0);
    }

    @Override
    public void onBackPressed() {
        if(handler!=null){
            // A posted Runnable travels in a message with what==0, so this also cancels the
            // delayed navigation.
            handler.removeMessages(0);
        }
        super.onBackPressed();
    }
}
