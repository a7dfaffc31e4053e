/*
 * Builds a SQLite table from a bundled CSV on first creation and answers lookups by codename, by
 * model or by both. The first matching row is returned as a DeviceNames.DeviceInfo.
 */
package device.names;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The device database: market name, codename and model of known devices, loaded from the
 * devices.csv asset when the database is first created.
 */
class DeviceDatabase extends SQLiteOpenHelper {
  private final Context context;

  DeviceDatabase(Context context) {
    // The database is version 1; onCreate runs only when the database file does not exist yet.
    super(context, "device_names.db", null, 1);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE devices (name TEXT, codename TEXT, model TEXT)");
    try (BufferedReader reader = new BufferedReader(
        new InputStreamReader(context.getAssets().open("devices.csv"), "UTF-8"))) {
      reader.readLine(); // the header
      for (String line; (line = reader.readLine()) != null; ) {
        // The limit of -1 keeps trailing empty fields, so a line such as "a,b," still gives three
        // values.
        String[] fields = line.split(",", -1);
        // The values are bound to placeholders, not pasted into the SQL. Each line is expected to
        // give exactly three fields, one for each placeholder.
        db.execSQL("INSERT INTO devices (name, codename, model) VALUES (?, ?, ?)", fields);
      }
    } catch (IOException e) {
      // onCreate cannot throw IOException, so a read failure becomes an unchecked exception that
      // aborts creation.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** The device with this codename and model, or with whichever of the two is given. */
  DeviceNames.DeviceInfo queryDeviceInfo(String codename, String model) {
    final Cursor cursor;
    if (codename != null && model != null) {
      cursor = getReadableDatabase().rawQuery(
          "SELECT name, codename, model FROM devices WHERE codename = ? AND model = ?",
          new String[] {codename, model});
    } else if (codename != null) {
      cursor = getReadableDatabase().rawQuery(
          "SELECT name, codename, model FROM devices WHERE codename = ?", new String[] {codename});
    } else {
      // This branch is reached when codename is null, which leaves model as the only key, so the
      // caller must pass at least one non-null key.
      cursor = getReadableDatabase().rawQuery(
          "SELECT name, codename, model FROM devices WHERE model = ?", new String[] {model});
    }
    try {
      // Only the first matching row is used, and with no match the result is null. The cursor is
      // closed in finally in both cases.
      return cursor.moveToFirst()
          ? new DeviceNames.DeviceInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2))
          : null;
    } finally {
      cursor.close();
    }
  }
}
