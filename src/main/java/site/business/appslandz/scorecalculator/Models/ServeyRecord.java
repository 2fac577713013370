package site.business.appslandz.scorecalculator.Models;

import com.google.firebase.Timestamp;

import java.util.Arrays;
import java.util.List;

/**
 * One saved survey from the serveysData collection: the participant's profile and the stored
 * fields, under their stored names.
 */
public class ServeyRecord extends User {

    private String id;
    private String score;
    private String answers;
    private Timestamp createdAt;

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    /**
     * The stored answers, comma-joined when saved, one entry each.
     */
    public List<String> getAnswersList() {
        return Arrays.asList(answers.split(","));
    }

    public Timestamp getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Timestamp createdAt) {
        this.createdAt = createdAt;
    }
}
