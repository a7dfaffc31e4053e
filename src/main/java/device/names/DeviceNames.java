/*
 * Resolves a device codename and model to a DeviceInfo in three steps: a JSON copy kept in the
 * "device_names" shared preferences, then DeviceDatabase, then Build values or the bare inputs. A
 * successful database lookup is written back to preferences, so later calls for the same pair skip
 * the database. DeviceNameLoader wraps the lookup for asynchronous use. It fills in the codename
 * and model, runs LoadTask off the main thread when needed, and posts the result or error to the
 * main thread through Callback. DeviceInfo.getDisplayName prefers the market name and otherwise
 * capitalizes each word of the model.
 */
package device.names;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up device names from the device database.
 */
public class DeviceNames {
  public static void warmUp(Context context) {
    context = context.getApplicationContext();
  }

  public static DeviceNameLoader createLoader(Context context) {
    return new DeviceNameLoader(context.getApplicationContext());
  }

  /**
   * Returns the {@link DeviceInfo} for the supplied {@code codename} and {@code model}, caching
   * database results in shared preferences.
   */
  public static DeviceInfo loadDeviceInfo(
      Context context, String codename, String model) {
    final SharedPreferences prefs = context.getSharedPreferences("device_names", Context.MODE_PRIVATE);
    // The key joins both inputs with a colon, so codename "foo" and model "Bar 1" give "foo:Bar
    // 1"; a null input appears as the text "null".
    final String key = String.format("%s:%s", codename, model);
    final String jsonDeviceInfoString = prefs.getString(key, null);

    // A stored entry that fails to parse is only logged; control falls through to the database,
    // and a database hit then replaces the entry.
    if (jsonDeviceInfoString != null) {
      try {
        return new DeviceInfo(new JSONObject(jsonDeviceInfoString));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // try-with-resources closes the database on every path; any exception from the query or the
    // JSON writes is logged and leads to the fallbacks below.
    try (DeviceDatabase database = new DeviceDatabase(context)) {
      final DeviceInfo deviceInfo = database.queryDeviceInfo(codename, model);
      if (deviceInfo != null) {
        JSONObject json = new JSONObject();

        json.put("manufacturer", deviceInfo.manufacturer);
        json.put("codename", deviceInfo.codename);
        json.put("model", deviceInfo.model);
        json.put("market_name", deviceInfo.marketName);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json.toString());
        // apply writes to disk asynchronously, so the result is returned without waiting for the
        // write.
        editor.apply();

        return deviceInfo;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // When the request matches the running device, Build supplies the manufacturer and the
    // codename is also used as the market name; codename must be non-null here or equals throws.
    if (codename.equals(Build.DEVICE) && Build.MODEL.equals(model)) {
      return new DeviceInfo(Build.MANUFACTURER, codename, codename, model);
    }

    // With a null market name, getDisplayName later falls back to the capitalized model.
    return new DeviceInfo(null, null, codename, model);
  }

  /**
   * Returns capitalized first letter for every word in the given {@code text}.
   *
   * @param text the text to be capitalize.
   * @return a new String starting with capitalized first letters for every word.
   */
  private static String capitalizeWords(String text) {
    // Null and empty input are returned unchanged.
    if (TextUtils.isEmpty(text)) {
      return text;
    }

    // found means the next letter starts a word; whitespace sets it and the first letter after it
    // clears it, while digits and punctuation leave it set, so "2nd gen" becomes "2Nd Gen".
    final char[] chars = text.toCharArray();
    boolean found = true;
    final StringBuilder phrase = new StringBuilder();

    for (char c : chars) {
      if (found && Character.isLetter(c)) {
        phrase.append(Character.toUpperCase(c));
        found = false;
      } else {
        if (Character.isWhitespace(c)) {
          found = true;
        }

        phrase.append(c);
      }
    }

    return phrase.toString();
  }

  public static final class DeviceInfo {
    @Deprecated
    public final String manufacturer;

    /**
     * Marketing device name.
     */
    public final String marketName;

    /**
     * Device codename.
     */
    public final String codename;

    /**
     * Official model name.
     */
    public final String model;

    /**
     * Same as {@link #DeviceInfo(String, String, String, String)} but with {@code null}
     * manufacturer.
     */
    public DeviceInfo(String marketName, String codename, String model) {
      this(null, marketName, codename, model);
    }

    public DeviceInfo(String manufacturer, String marketName, String codename, String model) {
      this.manufacturer = manufacturer;
      this.marketName = marketName;
      this.codename = codename;
      this.model = model;
    }

    /**
     * getString throws JSONException when a key is absent; loadDeviceInfo catches and logs it,
     * then queries the database.
     */
    private DeviceInfo(JSONObject json) throws JSONException {
      this.manufacturer = json.getString("manufacturer");
      this.marketName = json.getString("market_name");
      this.codename = json.getString("codename");
      this.model = json.getString("model");
    }

    public String getDisplayName() {
      // A null or empty market name falls back to the model with each word's first letter
      // capitalized.
      if (!TextUtils.isEmpty(marketName)) {
        return marketName;
      }

      return DeviceNames.capitalizeWords(model);
    }
  }

  public interface Callback {
    void onResult(DeviceInfo deviceInfo, Exception e);
  }

  /**
   * Holds the application context and a Handler on its main looper, so callbacks run on the main
   * thread whichever thread did the lookup.
   */
  public static final class DeviceNameLoader {
    final Context context;
    String model;
    String codename;
    final Handler mainHandler;

    private DeviceNameLoader(Context context) {
      this.context = context;
      this.mainHandler = new Handler(context.getMainLooper());
    }

    public void load(Callback callback) {
      // A fresh loader has both fields null, so it describes the running device; once filled,
      // later loads reuse these values.
      if (model == null && codename == null) {
        // No model or codename: load the current device
        codename = Build.DEVICE;
        model = Build.MODEL;
      }

      final LoadTask task = new LoadTask(callback);

      // On the main thread the preference and database work runs on a new thread; from any other
      // thread it runs inline, and the callback still arrives later through the main handler.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        new Thread(task).start();
      } else {
        task.run();
      }
    }

    private final class LoadTask implements Runnable {
      final Callback callback;
      DeviceInfo result;
      Exception error;

      LoadTask(Callback callback) {
        this.callback = callback;
      }

      @Override
      public void run() {
        // Any exception leaves result null and is passed to the callback as error.
        try {
          this.result = DeviceNames.loadDeviceInfo(context, codename, model);
        } catch (Exception e) {
          this.error = e;
        }

        // Posting delivers the callback on the main thread even when run executed inline on a
        // worker thread.
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            callback.onResult(result, error);
          }
        });
      }
    }
  }
}
