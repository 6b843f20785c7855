package com.instabug.survey.common;

import android.app.Activity;
import android.content.Intent;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.survey.d;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.utils.g;

class a$b$a implements Runnable {
    final a$b this$1;

    a$b$a(a$b outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // Re-checked at run time by id against the cached survey, not the captured object.
        if (!a.access$3300(this$1.this$0, this$1.val$a.getId())) {
            InstabugSDKLogger.w("a", "this survey " + this$1.val$a.getId() + " is answered and outdated");
            return;
        }
        Activity targetActivity = InstabugInternalTrackingDelegate.getInstance().getTargetActivity();

        if (targetActivity != null && d.d() != null) {
            d.d().l();
            g.b();

            // Answers are reset only for an opt-in survey that has at least one recorded event,
            // the last of which is not a dismiss.
            if (this$1.val$a.isOptInSurvey() && this$1.val$a.getSurveyEvents() != null && this$1.val$a.getSurveyEvents().size() > 0 && !this$1.val$a.isLastEventDismiss()) {
                this$1.val$a.clearAnswers();
            }

            this$1.this$0.b(true);

            // Recorded before the survey is put into the intent.
            this$1.val$a.addShowEvent();

            Intent intent = new Intent(targetActivity, SurveyActivity.class);
            intent.putExtra("survey", this$1.val$a);
            targetActivity.startActivity(intent);
            // Zero resources turn off the transition animation.
            targetActivity.overridePendingTransition(0, 0);
        }
    }
}
