package site.business.appslandz.scorecalculator.Models;

/**
 * One tapped answer in the chat. TYPE 2 selects the answer layout in ChatsAdapter.
 */
public class Answer {

    private long id;
    private int answer;

    public int TYPE = 2;

    public Answer(long id, int answer) {
        this.id = id;
        this.answer = answer;
    }

    public int getAnswer() {
        return answer;
    }
}
