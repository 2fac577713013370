/*
 * Binds a list of survey records to cards that show name, age, score and gender. Each card also
 * has a details button. A tap on it stores the record in the DataHandler singleton and opens the
 * details screen. The Intent itself carries no extras, so the record travels only through that
 * shared object. Rows are recycled, so each bind resets the gender backgrounds before choosing new
 * ones.
 */
package site.business.appslandz.scorecalculator.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import site.business.appslandz.scorecalculator.Helpers.DataHandler;
import site.business.appslandz.scorecalculator.Models.ServeyRecord;
import site.business.appslandz.scorecalculator.R;
import site.business.appslandz.scorecalculator.ServeyDetailsActivity;

public class ServeyDataAdapter extends RecyclerView.Adapter<ServeyDataAdapter.DataView> {

    private Context context;
    private List<ServeyRecord> list;

    public ServeyDataAdapter(Context context, List<ServeyRecord> list){

        this.context = context;
        this.list = list;

    }

    @Override
    public DataView onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return new DataView(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_data_view, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull DataView dataView, int i) {

        final ServeyRecord record = list.get(i);

        dataView.mTextViewName.setText(record.getName());
        dataView.mTextViewAge.setText(record.getAge());
        dataView.mTextViewScore.setText(record.getScore());

        // A recycled row may still show the last record's gender backgrounds.
        dataView.mBorderViewGender.setBackgroundResource(0);
        dataView.mImageViewGender.setBackgroundResource(0);
        // The gender match ignores case, so "Male" and "MALE" take this branch.
        if(record.getGender().equalsIgnoreCase("male")){
            dataView.mBorderViewGender.setBackgroundResource(R.drawable.male_cricle);
            dataView.mImageViewGender.setImageResource(R.drawable.male_drawable);
        }
        else if(record.getGender().equalsIgnoreCase("female")){
            dataView.mBorderViewGender.setBackgroundResource(R.drawable.female_cricle);
            dataView.mImageViewGender.setImageResource(R.drawable.female_drawable);
        }
        else{
            // When the gender is neither male nor female, the border stays cleared. The icon then
            // gets the male drawable as its background and the female drawable as its image.
            dataView.mImageViewGender.setBackgroundResource(R.drawable.male_drawable);
            dataView.mImageViewGender.setImageResource(R.drawable.female_drawable);
        }

        // A new listener replaces the old one on every bind, so a recycled card always opens the
        // record it shows now. The record is declared final so the listener can capture it.
        dataView.mButtonDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is set on the singleton before the activity starts, and the Intent
                // carries no extras. The details screen therefore depends on this shared field,
                // which is overwritten by each tap.
                DataHandler.getInstance(context).setServeyRecord(record);
                Intent intent = new Intent(context, ServeyDetailsActivity.class);
                // Calling startActivity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK,
                // so this adapter expects an Activity context.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views, each looked up once when the card is created, so that binding can
     * reuse them.
     */
    public class DataView extends RecyclerView.ViewHolder{

        private ImageView mImageViewGender;
        private RelativeLayout mBorderViewGender;
        private TextView mTextViewName, mTextViewScore, mTextViewAge;
        private MaterialButton mButtonDetails;

        public DataView(@NonNull View itemView) {
            super(itemView);

            mImageViewGender = itemView.findViewById(R.id.imageViewGender);
            mBorderViewGender = itemView.findViewById(R.id.borderViewGender);
            mTextViewName = itemView.findViewById(R.id.textViewName);
            mTextViewScore = itemView.findViewById(R.id.textViewScore);
            mTextViewAge = itemView.findViewById(R.id.textViewAge);
            mButtonDetails = itemView.findViewById(R.id.buttonDetails);

        }
    }
}
