/*
 * A process-wide singleton that holds session state. A login flag is kept in SharedPreferences, so
 * it survives restarts. The question list, the selected survey record and the user are held only
 * in memory. Screens pass data to each other through its getters and setters instead of Intent
 * extras, so a value stays until the next set or until the process ends.
 */
package site.business.appslandz.scorecalculator.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import site.business.appslandz.scorecalculator.Models.Question;
import site.business.appslandz.scorecalculator.Models.ServeyRecord;
import site.business.appslandz.scorecalculator.Models.User;

public class DataHandler {

    /**
     * The name of the preferences file. Login, isLogin and logout must all use the same name to
     * see the same flag.
     */
    private String SHARED_PREFERENCE_NAME = "QUESTIONS_APP_SESSION";
    public static final String ADMIN_EMAIL = "admin@mail.example";

    private static DataHandler instance;
    private Context mContext;
    /**
     * The list is public and mutable, so callers may change it directly as well as through
     * addQuestion and clearQuestionList.
     */
    public List<Question> questionList;

    private ServeyRecord serveyRecord;
    private User user;

    private DataHandler(Context context){
        questionList = new ArrayList<>();
        // The application context is kept instead of the caller's context, so the singleton never
        // holds on to an Activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The first caller's application Context is kept for the life of the process; later contexts
     * are ignored.
     * Not synchronized, so only call it from one thread.
     */
    public static DataHandler getInstance(Context context){
        if(instance == null)
            instance = new DataHandler(context);
        return instance;
    }

    //shared preferences codes
    public void login(){

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_loginned", true);
        // The apply call writes to disk in the background, but isLogin sees the new value at once
        // through the in-memory preferences.
        editor.apply();

    }

    public boolean isLogin(){

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // This returns false when the key is absent, for example on first launch or after logout.
        return sharedPreferences.getBoolean("is_loginned", false);

    }

    public void logout(){

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The clear call removes every key in this preferences file, not just the login flag. The
        // in-memory user and record are left untouched.
        sharedPreferences.edit().clear().apply();

    }


    //quetions methods
    public void addQuestion(Question question){
        questionList.add(question);
    }

    public void clearQuestionList(){
        questionList.clear();
    }

    //setters and getters
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ServeyRecord getServeyRecord() {
        return serveyRecord;
    }

    public void setServeyRecord(ServeyRecord serveyRecord) {
        this.serveyRecord = serveyRecord;
    }
}
