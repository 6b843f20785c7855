/*
 * Queues survey and announcement screens with the shared PresentationManager and, when a queued
 * runnable runs, opens the matching activity from the current target activity. One lazily created
 * instance holds the latest queued runnable of each kind, which b() clears. It also holds two
 * flags that record whether a survey or an announcement was marked as showing. Each runnable
 * checks again at run time whether its item should still appear, and logs a warning instead of
 * launching when it should not.
 */
package com.instabug.survey.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.instabug.library.PresentationManager;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;
import com.instabug.survey.d;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.utils.g;

public class a {
    private static a c;
    Runnable announcementRunnable;
    Runnable b;
    boolean e;
    boolean f;

    /**
     * Lazily creates the single shared instance; synchronized on the class so two first callers
     * cannot each build one.
     */
    public static synchronized a a() {
        if (c == null)
            c = new a();

        return c;
    }

    /**
     * Reloads the survey by id from the cache rather than trusting the queued object, so a survey
     * changed since queuing is judged by its cached state; a missing entry also gives false.
     */
    private boolean a(long surveyId) {
        Survey survey = com.instabug.survey.cache.a.b(surveyId);
        return survey != null && survey.shouldShow();
    }

    public void a(final com.instabug.survey.announcements.models.a announcement) {
        // Kept so b() can drop it; the show check runs inside run(), not when queued.
        announcementRunnable = new Runnable() {
            @Override
            public void run() {
                if (!announcement.z()) {
                    InstabugSDKLogger.w("a", "this announcement " + announcement.i() + " is answered and outdated");

                    return;
                }
                Activity targetActivity = InstabugInternalTrackingDelegate.getInstance().getTargetActivity();
                if (targetActivity != null && d.d() != null) {
                    d.d().l();
                    g.b();

                    announcement.a();

                    // Sets f before the activity starts, the announcement counterpart of b(true)
                    // in the survey path.
                    a(true);

                    Intent intent = new Intent(targetActivity, AnnouncementActivity.class);
                    intent.putExtra("announcement", announcement);
                    targetActivity.startActivity(intent);
                }
            }
        };
        PresentationManager.getInstance().show(announcementRunnable);
    }

    public void a(final Survey survey) {
        b = new Runnable() {
            @Override
            public void run() {
                // Unlike the announcement path, the launch is reposted to the main looper, so the
                // check and startActivity run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!a(survey.getId())) {
                            InstabugSDKLogger.w("a", "this survey " + survey.getId() + " is answered and outdated");
                            return;
                        }
                        Activity targetActivity = InstabugInternalTrackingDelegate.getInstance().getTargetActivity();

                        if (targetActivity != null && d.d() != null) {
                            d.d().l();
                            g.b();

                            // Answers are cleared only for an opt-in survey with at least one
                            // recorded event whose last event is not a dismissal; a null or empty
                            // event list keeps them.
                            if (survey.isOptInSurvey() && survey.getSurveyEvents() != null && survey.getSurveyEvents().size() > 0 && !survey.isLastEventDismiss()) {
                                survey.clearAnswers();
                            }

                            b(true);

                            survey.addShowEvent();

                            Intent intent = new Intent(targetActivity, SurveyActivity.class);
                            intent.putExtra("survey", survey);
                            targetActivity.startActivity(intent);
                            // Passing 0 for both animations starts SurveyActivity with no
                            // transition.
                            targetActivity.overridePendingTransition(0, 0);
                        }
                    }
                });
            }
        };
        PresentationManager.getInstance().show(b);
    }

    //showing methods
    public void b(boolean surveyShowing) {
        e = surveyShowing;
    }

    public void a(boolean isShowingAnnouncement) {
        f = isShowingAnnouncement;
    }

    /**
     * Drops references only; this method makes no call to PresentationManager, so a runnable
     * already handed to it is not withdrawn here.
     */
    public void b() {
        b = null;
        announcementRunnable = null;
    }
}
