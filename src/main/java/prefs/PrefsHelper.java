package prefs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

/**
 * The preferences file that SaveData keeps its JSON lists in: the app's one preferences file, so a
 * list saved from one screen is read back on another.
 */
public class PrefsHelper {

    public static SharedPreferences getPreferences(Activity activity) {
        return SaveData.getSharedPreferences(activity);
    }
}
