/*
 * Shows a chat-style list that mixes Question and Answer objects in one list. Each item's TYPE
 * field picks the row layout, and its class picks how the row is bound. Questions show their text.
 * Answers show their number, or a fixed reply when the value is 999.
 */
package site.business.appslandz.scorecalculator.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import site.business.appslandz.scorecalculator.Models.Answer;
import site.business.appslandz.scorecalculator.Models.Question;
import site.business.appslandz.scorecalculator.R;

public class ChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Object> list;

    public ChatsAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {

        if(list.get(position) instanceof Question)
            return ((Question)list.get(position)).TYPE;
        else
            return ((Answer)list.get(position)).TYPE;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 means a question row. Every other type falls through to an answer row.
        if(viewType == 1){
            return new QuestionViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.question_view_item, parent, false));
        }

        return new AnswerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.answer_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder cast depends on the item class agreeing with the view type chosen in
        // getItemViewType. A Question whose TYPE was changed from 1 would get an AnswerViewHolder
        // here, and the cast would throw.
        if(list.get(position) instanceof Question){
            Question question = (Question) list.get(position);
            ((QuestionViewHolder)holder).mTextViewQuestion.setText(question.getQuestion());
        }
        else{
            Answer answer = (Answer) list.get(position);
            // An answer value of 999 shows the fixed reply text instead of the number. Any other
            // value, including 0, is shown as its decimal string.
            if(answer.getAnswer() == 999)
                ((AnswerViewHolder)holder).mTextViewAnswer.setText("Sure, Let's start");
            else
                ((AnswerViewHolder)holder).mTextViewAnswer.setText(String.valueOf(answer.getAnswer()));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
