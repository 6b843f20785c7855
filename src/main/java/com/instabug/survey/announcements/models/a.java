/*
 * Holds a fixed long id and title with a one-way flag: z() answers true until a() is called, and
 * false from then on.
 */
package com.instabug.survey.announcements.models;

import java.io.Serializable;

public class a implements Serializable {
    private final long a;
    private final String b;
    private boolean c;

    public a(long id, String title) {
        this.a = id;
        this.b = title;
    }

    public long i() {
        return a;
    }

    public String j() {
        return b;
    }

    public boolean z() {
        return !c;
    }

    public void a() {
        c = true;
    }
}
