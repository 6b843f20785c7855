/*
 * Shows the title of the Survey passed under the "survey" extra in one TextView, and calls
 * a.a().b(false) when destroyed; a missing extra makes onCreate throw.
 */
package com.instabug.survey.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.instabug.survey.common.a;
import com.instabug.survey.models.Survey;

public class SurveyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(((Survey) getIntent().getSerializableExtra("survey")).getTitle());
        setContentView(title);
    }

    @Override
    protected void onDestroy() {
        a.a().b(false);
        super.onDestroy();
    }
}
