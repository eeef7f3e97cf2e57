package io.realm;

import android.content.Context;

/**
 * Stand-in for the Realm configuration (the code names it af; its builder a_2): it names the
 * in-memory store that o.c(config) opens. Built as new af.a_2(context).a().a(name).c().
 */
public class af {
    final String name;

    af(String name) {
        this.name = name;
    }

    public static class a_2 {
        private String name = "default.realm";

        /**
         * The context is ignored, as nothing is written to disk; Realm uses it to place its file.
         */
        public a_2(Context context) {
        }

        /**
         * The option the app sets before the name: start afresh when the schema changes. A store
         * that lives in memory never meets an older schema, so nothing is to be done.
         */
        public a_2 a() {
            return this;
        }

        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        public af c() {
            return new af(name);
        }
    }
}
