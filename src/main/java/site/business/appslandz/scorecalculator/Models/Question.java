/*
 * A survey question model with an id, text and an integer answer. Its public TYPE of 1 is what
 * ChatsAdapter reads to choose a question row. The getList method builds the fixed set of ten
 * statements with ids 1 to 10. Each has the default answer 0, so answers must be set later on the
 * returned objects.
 */
package site.business.appslandz.scorecalculator.Models;

import java.util.ArrayList;
import java.util.List;

public class Question {

    private long id = 0;
    private String question = "";
    /**
     * The answer is 0 until it is set, either through the three-argument constructor or setAnswer.
     */
    private int answer = 0;

    /**
     * ChatsAdapter treats type 1 as a question row. This field is public and writable, so changing
     * it would send a Question to the answer layout.
     */
    public int TYPE = 1;

    public Question() {
    }

    public Question(long id, String question) {
        this.id = id;
        this.question = question;
    }

    public Question(long id, String question, int answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public static List<Question> getList(){

        // A new list and new Question objects are built on each call, so changes to one result do
        // not affect later calls.
        List<Question> list = new ArrayList<>();

        list.add(new Question(1, "I think that I would like to use imo frequently"));
        list.add(new Question(2, "I found the imo app unnecessarily complex"));
        list.add(new Question(3, "I thought imo was easy to use"));
        list.add(new Question(4, "I think that I would need the support of a technical person to be able to use imo"));
        list.add(new Question(5, "I found the various functions in imo were well integrated"));
        list.add(new Question(6, "I thought there was too much inconsistency in imo app"));
        list.add(new Question(7, "I would imagine that most people would learn to use imo very quickly"));
        list.add(new Question(8, "I found imo app very cumbersome to use"));
        list.add(new Question(9, "I felt very confident using imo app"));
        list.add(new Question(10, "I needed to learn a lot of things before I could get going with imo"));

        return list;

    }

    @Override
    public String toString() {
        // For example, the first question built by getList prints as {id=1, question='I think
        // that…', answer=0}.
        return "{" +
                "id=" + id +
                ", question='" + question + '\'' +
                ", answer=" + answer +
                '}';
    }
}
