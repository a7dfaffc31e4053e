/*
 * Declares the callbacks a caller receives for errors, cancellation, launched and returned
 * intents, and preference writes.
 */
package app.callbacks;

import android.content.Intent;

public interface ResultCallbacks {
	void onError(String type, String description);

	void onCancel();

	void onIntentResult(int requestCode, Intent data, String key, String success);

	void onIntentLaunched(int requestCode, Intent intent, String key);

	void onPreferenceSet(String key, String Type, Boolean result);
}
