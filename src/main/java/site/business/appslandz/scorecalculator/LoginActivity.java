/*
 * Collects a username and four radio-group answers before entering the app. radioVerifier attaches
 * one listener per group, and that listener sets the matching isFilled flag once any option is
 * checked. The login button checks the username and then those flags in a fixed order, and reports
 * only the first missing field. A username equal to DataHandler.ADMIN_EMAIL logs in as admin and
 * opens the dashboard; any other name builds a User from the checked options' labels, stores it
 * through DataHandler and opens the questions screen.
 */
package site.business.appslandz.scorecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;
import site.business.appslandz.scorecalculator.Models.User;

public class LoginActivity extends AppCompatActivity {

    private TextInputEditText mEdittextUsername;
    private RadioGroup mRadioGroupGender;
    private MaterialButton mButtonLogin;
    private RadioGroup mRadioGroupAge;
    private RadioGroup mRadioGroupEducation;
    private RadioGroup mRadioGroupUsage;
    /**
     * These flags start false and are set only by the group listeners; nothing in this class sets
     * them back to false.
     */
    private boolean isFilledAge = false;
    private boolean isFilledGender = false;
    private boolean isFilledEducation = false;
    private boolean isFilledUsage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    private void init() {
        mEdittextUsername = findViewById(R.id.edittextUsername);
        mRadioGroupGender = findViewById(R.id.radioGroupGender);
        mButtonLogin = findViewById(R.id.buttonLogin);
        mRadioGroupAge = findViewById(R.id.radioGroupAge);
        mRadioGroupEducation = findViewById(R.id.radioGroupEducation);
        mRadioGroupUsage = findViewById(R.id.radioGroupUsage);
        // Each type string must match one tested in radioVerifier, or that group's flag is never
        // set and login stays blocked at that field.
        radioVerifier(mRadioGroupAge, "age");
        radioVerifier(mRadioGroupGender, "gender");
        radioVerifier(mRadioGroupEducation, "education");
        radioVerifier(mRadioGroupUsage, "usage");
        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order username, gender, age, education, usage. For example,
                // with a name and gender filled in but no age chosen, only the age toast appears,
                // even if education is also missing.
                if (mEdittextUsername.getText().toString().trim().isEmpty()) Toast.makeText(LoginActivity.this, "Please enter username !", Toast.LENGTH_SHORT).show();
                else if (!isFilledGender) Toast.makeText(LoginActivity.this, "Please choose your gender", Toast.LENGTH_SHORT).show();
                else if (!isFilledAge) Toast.makeText(LoginActivity.this, "Please choose your age", Toast.LENGTH_SHORT).show();
                else if (!isFilledEducation) Toast.makeText(LoginActivity.this, "Please choose your education", Toast.LENGTH_SHORT).show();
                else if (!isFilledUsage) Toast.makeText(LoginActivity.this, "Please choose your experience with imo", Toast.LENGTH_SHORT).show();
                else {
                    // The admin username opens the dashboard instead of the survey
                    if (mEdittextUsername.getText().toString().equals(DataHandler.ADMIN_EMAIL)) {
                        DataHandler.getInstance(LoginActivity.this).login();
                        startActivity(new Intent(LoginActivity.this, AdminActivity.class));
                    } else {
                        User user = new User();
                        user.setName(mEdittextUsername.getText().toString().trim());
                        // All four flags are set by now, so each group has had a button checked
                        // and getCheckedRadioButtonId gives a real view; the button's visible
                        // label is the value that gets stored.
                        RadioButton radioButton = findViewById(mRadioGroupGender.getCheckedRadioButtonId());
                        user.setGender(radioButton.getText().toString());
                        radioButton = findViewById(mRadioGroupAge.getCheckedRadioButtonId());
                        user.setAge(radioButton.getText().toString());
                        radioButton = findViewById(mRadioGroupEducation.getCheckedRadioButtonId());
                        user.setEducation(radioButton.getText().toString());
                        radioButton = findViewById(mRadioGroupUsage.getCheckedRadioButtonId());
                        user.setImoExperiance(radioButton.getText().toString());
                        DataHandler.getInstance(LoginActivity.this).setUser(user);
                        startActivity(new Intent(LoginActivity.this, QuestionsChatActivity.class));
                    }
                    // Both paths finish this activity and the ones below it, so Back does not
                    // return to the login form.
                    finishAffinity();
                }
            }
        });
    }

    /**
     * Gives each group its own listener, and type selects which flag it sets. The checked id is
     * ignored, so any change of selection counts as filled.
     */
    private void radioVerifier(RadioGroup group, final String type) {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (type.equalsIgnoreCase("age")) isFilledAge = true;
                else if (type.equalsIgnoreCase("gender")) isFilledGender = true;
                else if (type.equalsIgnoreCase("education")) isFilledEducation = true;
                else if (type.equalsIgnoreCase("usage")) isFilledUsage = true;
            }
        });
    }
}
