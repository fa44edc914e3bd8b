/*
 * Lets rx-preferences store an object as its Gson JSON string under the key. AccountManager and
 * AdvManager use it for their saved objects.
 */
package cn.sylarel.xinangou.lib.base.manager;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.google.gson.Gson;

/**
 * Keeps an object of the managers' preferences as its JSON.
 */
class GsonPreferenceAdapter<T> implements Preference.Adapter<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> mType;

    GsonPreferenceAdapter(Class<T> type) {
        mType = type;
    }

    @Override
    public T get(String key, SharedPreferences preferences) {
        // A missing key gives a null string, which Gson turns into a null object.
        return GSON.fromJson(preferences.getString(key, null), mType);
    }

    @Override
    public void set(String key, T value, SharedPreferences.Editor editor) {
        editor.putString(key, GSON.toJson(value));
    }
}
