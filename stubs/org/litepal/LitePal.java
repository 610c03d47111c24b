// Stand-in for LitePal 1.x (org.litepal.LitePal): holds the app context and opens the app's
// SQLite database, in which org.litepal.crud.DataSupport keeps the beans.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static final String DB_NAME = "elvalia.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    /** Bumped on every initialize, so DataSupport checks its tables again in a fresh database. */
    private static int sGeneration;

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        sDatabase = null;
        sGeneration++;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    public static synchronized int getGeneration() {
        return sGeneration;
    }
}
