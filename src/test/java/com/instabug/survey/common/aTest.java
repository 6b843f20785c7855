/*
 * Robolectric tests drive a.a() against a plain resumed Activity. setUp registers the tracking
 * stub and d so that activity becomes the target. shown() runs the main looper, where the
 * PresentationManager stub posts its work, then takes the next intent the activity started. open()
 * builds the named screen with that intent, creates and destroys it, and returns its title, so the
 * flags e and f can be checked before and after. The first test covers cached surveys and the
 * opt-in rule; the second covers announcements, which need a resumed activity and a set d.
 */
package com.instabug.survey.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.survey.d;
import com.instabug.survey.models.Survey;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class aTest {
    private final com.instabug.survey.announcements.models.a announcement = new com.instabug.survey.announcements.models.a(1, "News");
    private ActivityController<Activity> controller;

    @Before
    public void setUp() {
        InstabugInternalTrackingDelegate.init(RuntimeEnvironment.getApplication());
        d.a(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Activity.class).setup();
    }

    private Intent shown() {
        // Posted work must run first, or no intent has been started yet.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a second call with no new start
        // gives null.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static Survey answered(long id, boolean optIn, String lastEvent) {
        Survey survey = new Survey(id, "Survey", optIn);
        survey.getAnswers().add("yes");
        survey.getSurveyEvents().add(lastEvent);
        com.instabug.survey.cache.a.a(survey);
        return survey;
    }

    // Opens and closes the screen that the intent names; answers its title.
    private static CharSequence open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // destroy() runs the screen's onDestroy, and the callers check the effect of its call into
        // a.a() through e or f.
        return ((TextView) shadowOf(Robolectric.buildActivity(screen, intent).setup().destroy().get()).getContentView()).getText();
    }

    @Test
    public void cachedSurveyIsShownByTheOptInRule() throws Exception {
        Survey survey = answered(1, true, "show");
        a.a().a(survey);
        Intent intent = shown();
        assertEquals("[show, show]", survey.getSurveyEvents().toString());
        assertTrue(survey.getAnswers().isEmpty() && a.a().e);
        assertEquals("Survey", open(intent));
        assertFalse(a.a().e);

        // A survey whose last event is dismiss is still started, but its answers stay.
        Survey dismissed = answered(2, true, "dismiss");
        a.a().a(dismissed);
        assertNotNull(shown());
        assertFalse(dismissed.getAnswers().isEmpty());

        // Survey 3 fails shouldShow because it has an answer without opt-in, and survey 4 is never
        // cached; neither starts a screen.
        a.a().a(answered(3, false, "show"));
        a.a().a(new Survey(4, "", true));
        assertNull(shown());
    }

    @Test
    public void announcementIsShownOnceOverAResumedActivityOnceStarted() throws Exception {
        // Pausing clears the stub's target, so no resumed activity is tracked.
        controller.pause();
        a.a().a(announcement);
        assertNull(shown());
        controller.resume();
        // Undo the start, which outlives a test in the sandbox.
        java.lang.reflect.Field started = d.class.getDeclaredField("a");
        started.setAccessible(true);
        started.set(null, null);
        a.a().a(announcement);
        assertNull(shown());

        // With d set again, the announcement starts, and f stays true until its screen is
        // destroyed.
        d.a(RuntimeEnvironment.getApplication());
        a.a().a(announcement);
        Intent intent = shown();
        assertTrue(a.a().f);
        assertEquals("News", open(intent));
        assertFalse(a.a().f);
        // Asked again after it has been shown, the announcement starts nothing.
        a.a().a(announcement);
        assertNull(shown());
        a.a().b();
        assertNull(a.a().announcementRunnable);
    }
}
