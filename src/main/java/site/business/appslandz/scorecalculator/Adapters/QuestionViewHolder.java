/*
 * Row holder for one question bubble in the chat list; it finds the question text view once so
 * that binding only has to set its text.
 */
package site.business.appslandz.scorecalculator.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import site.business.appslandz.scorecalculator.R;

class QuestionViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextViewQuestion;

    QuestionViewHolder(@NonNull View itemView) {
        super(itemView);

        mTextViewQuestion = itemView.findViewById(R.id.textViewQuestion);

    }

}
