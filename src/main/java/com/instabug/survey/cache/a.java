/*
 * Keeps surveys in one static concurrent map keyed by id; a repeated id replaces the earlier
 * survey, and b() gives null when absent.
 */
package com.instabug.survey.cache;

import com.instabug.survey.models.Survey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a {
    private static final Map<Long, Survey> c = new ConcurrentHashMap<>();

    public static void a(Survey survey) {
        c.put(survey.getId(), survey);
    }

    public static Survey b(long surveyId) {
        return c.get(surveyId);
    }
}
