/*
 * Shows the title of the object passed under the "announcement" extra in one TextView, and calls
 * a.a().a(false) when the screen is destroyed.
 */
package com.instabug.survey.announcements.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.instabug.survey.common.a;

public class AnnouncementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // A missing extra, or one of another type, makes this line throw inside onCreate.
        title.setText(((com.instabug.survey.announcements.models.a) getIntent().getSerializableExtra("announcement")).j());
        setContentView(title);
    }

    @Override
    protected void onDestroy() {
        a.a().a(false);
        super.onDestroy();
    }
}
