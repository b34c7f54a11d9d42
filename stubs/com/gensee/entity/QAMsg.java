// Stand-in for the GenSee SDK: one question of a recording's Q&A history, with its answer (null when unanswered); times in seconds.
package com.gensee.entity;

public class QAMsg {
    private final String question;
    private final String questOwnerName;
    private final long questTimestamp;
    private final String answer;
    private final String answerOwner;
    private final long answerTimestamp;

    public QAMsg(String question, String questOwnerName, long questTimestamp,
                 String answer, String answerOwner, long answerTimestamp) {
        this.question = question;
        this.questOwnerName = questOwnerName;
        this.questTimestamp = questTimestamp;
        this.answer = answer;
        this.answerOwner = answerOwner;
        this.answerTimestamp = answerTimestamp;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestOwnerName() {
        return questOwnerName;
    }

    /** When the question was asked, in seconds since the epoch. */
    public long getQuestTimgstamp() {
        return questTimestamp;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    /** When the question was answered, in seconds since the epoch (0 when unanswered). */
    public long getAnswerTimestamp() {
        return answerTimestamp;
    }

    @Override
    public String toString() {
        return "QAMsg{question=" + question + ", by=" + questOwnerName + ", at=" + questTimestamp
                + ", answer=" + answer + ", by=" + answerOwner + ", at=" + answerTimestamp + "}";
    }
}
