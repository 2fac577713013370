/*
 * Row holder for one answer bubble in the chat list; it finds the answer text view once, when the
 * row is created, so binding only sets its text.
 */
package site.business.appslandz.scorecalculator.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import site.business.appslandz.scorecalculator.R;

class AnswerViewHolder extends RecyclerView.ViewHolder{

    public TextView mTextViewAnswer;

    public AnswerViewHolder(View itemView) {
        super(itemView);

        mTextViewAnswer = itemView.findViewById(R.id.textViewAnswer);
    }
}
