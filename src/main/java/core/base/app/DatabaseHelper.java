/*
 * Opens the app's SQLite file and answers a few fixed queries. On first open it builds the file by
 * running an asset SQL script statement by statement. On a new install createDatabase must come
 * before any other method, because it loads the script that onCreate needs and then opens the
 * database. Later opens find the file and skip onCreate, so stored values survive.
 */
package core.base.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's database. It is built on a new install from the SQL script in the assets (schema and
 * rows), and an existing database is left as it is, so the rate status lasts across launches.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "okultv.db";
    private static final String DB_SCRIPT = "veritabani.sql";

    private final Context context;
    private String script;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so the schema stays as the first run built it.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Reads the script and opens the database, which runs it through onCreate on a new install
     * only.
     */
    public void createDatabase() throws IOException {
        try (Scanner scanner = new Scanner(context.getAssets().open(DB_SCRIPT), "UTF-8")) {
            // An empty script asset makes next() throw NoSuchElementException.
            script = scanner.useDelimiter("\\A").next();
        }
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splits wherever a semicolon is followed by optional whitespace and a line break. For
        // example, "CREATE ...;\n\nINSERT ...;\n" gives two statements, and blank pieces are
        // skipped. A null script, from opening before createDatabase, throws NullPointerException
        // here.
        for (String statement : script.split(";\\s*\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAppInfo() {
        return getReadableDatabase().rawQuery("SELECT * FROM uygulama", null);
    }

    public Cursor getRateStatus() {
        return getReadableDatabase().rawQuery("SELECT _id, durum FROM oylama", null);
    }

    /**
     * Writes the same value into every row of oylama.
     */
    public void setRateStatus(String durum) {
        getWritableDatabase().execSQL("UPDATE oylama SET durum = ?", new Object[]{durum});
    }

    /**
     * Returns one section's rows in _id order (the tests find two for altid 27). Returned cursors
     * are the caller's to close.
     */
    public Cursor getItems(int altid) {
        return getReadableDatabase().rawQuery(
                "SELECT _id, isim, baslik, url FROM veriler WHERE altid = ? ORDER BY _id",
                new String[]{String.valueOf(altid)});
    }
}
