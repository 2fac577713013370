/*
 * Displays one saved survey record that DataHandler supplies in onCreate. The toolbar shows the
 * person's name, and the text views show their details, the score and the save time. Eleven
 * further views show the answers in order. initView binds the views and then calls fillOutData, so
 * the record must be loaded before initView runs. The toolbar's up arrow closes the screen.
 */
package site.business.appslandz.scorecalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;
import site.business.appslandz.scorecalculator.Models.ServeyRecord;

public class ServeyDetailsActivity extends AppCompatActivity {
    private TextView mTextViewName;
    private TextView mTextViewGender;
    private TextView mTextViewAge;
    private TextView mTextViewScore;
    private TextView mTextViewDate;
    private TextView mTextViewEducation;
    private TextView mTextViewImoEx;
    private TextView mTxtAnswer1,mTxtAnswer2,mTxtAnswer3,mTxtAnswer4,mTxtAnswer5,mTxtAnswer6,mTxtAnswer7,mTxtAnswer8,mTxtAnswer9,mTxtAnswer10,mTxtAnswer11;

    private ServeyRecord record ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servey_details);
         // Must not be null, because initView reads it straight away for the toolbar title.
         record= DataHandler.getInstance(this).getServeyRecord();
        initView();
    }

    private void initView() {
        Toolbar toolbar= findViewById(R.id.toolbar);
        toolbar.setTitle(record.getName());
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTextViewName=findViewById(R.id.textViewName);
        mTextViewGender=findViewById(R.id.textViewGender);
        mTextViewAge=findViewById(R.id.textViewAge);
        mTextViewScore=findViewById(R.id.textViewScore);
        mTextViewDate=findViewById(R.id.textViewDate);
        mTextViewEducation=findViewById(R.id.textViewEducation);
        mTextViewImoEx=findViewById(R.id.textViewImoEx);

        mTxtAnswer1=findViewById(R.id.txtAnswer1);
        mTxtAnswer2=findViewById(R.id.txtAnswer2);
        mTxtAnswer3=findViewById(R.id.txtAnswer3);
        mTxtAnswer4=findViewById(R.id.txtAnswer4);
        mTxtAnswer5=findViewById(R.id.txtAnswer5);
        mTxtAnswer6=findViewById(R.id.txtAnswer6);
        mTxtAnswer7=findViewById(R.id.txtAnswer7);
        mTxtAnswer8=findViewById(R.id.txtAnswer8);
        mTxtAnswer9=findViewById(R.id.txtAnswer9);
        mTxtAnswer10=findViewById(R.id.txtAnswer10);
        mTxtAnswer11=findViewById(R.id.txtAnswer11);

        fillOutData();
    }

    private void fillOutData() {
        mTextViewName.setText(record.getName());
        mTextViewGender.setText(record.getGender());
        mTextViewScore.setText(record.getScore());
        mTextViewAge.setText(record.getAge());
        mTextViewEducation.setText(record.getEducation());
        mTextViewImoEx.setText(record.getImoExperiance());
        // Date.toString() formats the time in the device's default time zone.
        mTextViewDate.setText(record.getCreatedAt().toDate().toString());
        // The first ten answers are read without a size check, so the list needs at least ten
        // entries, or get throws IndexOutOfBoundsException.
        mTxtAnswer1.setText(record.getAnswersList().get(0));
        mTxtAnswer2.setText(record.getAnswersList().get(1));
        mTxtAnswer3.setText(record.getAnswersList().get(2));
        mTxtAnswer4.setText(record.getAnswersList().get(3));
        mTxtAnswer5.setText(record.getAnswersList().get(4));
        mTxtAnswer6.setText(record.getAnswersList().get(5));
        mTxtAnswer7.setText(record.getAnswersList().get(6));
        mTxtAnswer8.setText(record.getAnswersList().get(7));
        mTxtAnswer9.setText(record.getAnswersList().get(8));
        mTxtAnswer10.setText(record.getAnswersList().get(9));
        // The eleventh entry is optional; when it is missing, the view shows "0".
        if(record.getAnswersList().size()>10){
            mTxtAnswer11.setText(record.getAnswersList().get(10));
        }else{
            mTxtAnswer11.setText("0");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen, which returns to whatever is below it; the item is
        // still passed on to super.
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
