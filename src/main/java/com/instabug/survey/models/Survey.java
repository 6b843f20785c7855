/*
 * Holds a survey's fixed id, title and opt-in flag alongside two growing lists, event names and
 * answers. The getters hand these lists out live, so callers edit them in place.
 */
package com.instabug.survey.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Survey implements Serializable {
    private final long id;
    private final String title;
    private final boolean optInSurvey;
    private final ArrayList<String> surveyEvents = new ArrayList<>();
    private final ArrayList<String> answers = new ArrayList<>();

    public Survey(long id, String title, boolean optInSurvey) {
        this.id = id;
        this.title = title;
        this.optInSurvey = optInSurvey;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOptInSurvey() {
        return optInSurvey;
    }

    public ArrayList<String> getSurveyEvents() {
        return surveyEvents;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    /**
     * True only when the newest event is "dismiss": ["show","dismiss"] gives true, and an empty
     * list gives false rather than failing on get(-1).
     */
    public boolean isLastEventDismiss() {
        return !surveyEvents.isEmpty() && "dismiss".equals(surveyEvents.get(surveyEvents.size() - 1));
    }

    public void clearAnswers() {
        answers.clear();
    }

    public void addShowEvent() {
        surveyEvents.add("show");
    }

    /**
     * Opt-in surveys always pass; others pass only while no answer is stored, so optIn false with
     * answers ["yes"] gives false.
     */
    public boolean shouldShow() {
        return optInSurvey || answers.isEmpty();
    }
}
