package com.instabug.survey.common;

import android.os.Handler;
import android.os.Looper;

import com.instabug.survey.models.Survey;

class a$b implements Runnable {
    final a this$0;
    final Survey val$a;

    a$b(a outer, Survey survey) {
        this.this$0 = outer;
        this.val$a = survey;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new a$b$a(this));
    }
}
