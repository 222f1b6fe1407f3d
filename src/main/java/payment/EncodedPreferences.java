/*
 * Stores strings in a private shared preferences file under scrambled names and values. Both key
 * and value pass through encode when written, keys are encoded again for lookups and removals, and
 * values are decoded when read, so callers use plain key names throughout.
 */
package payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public final class EncodedPreferences {
    public final SharedPreferences prefs;

    public EncodedPreferences(Context context) {
        this.prefs = context.getSharedPreferences("cf_analytics", Context.MODE_PRIVATE);
    }

    public final SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public void removeKeys(String[] keys) {
        final SharedPreferences.Editor editor = edit();
        for (String key : keys) {
            editor.remove(encode(key));
        }
        // Removals are written with commit(), which returns after the write, while putString uses
        // apply(), which writes in the background.
        editor.commit();
    }

    // Reverses encode(): moves the last two characters to the front and un-reverses the rest
    public final String decode(String input) {
        if (input == null) {
            return null;
        }
        // Inputs under three characters were stored as plain Base64 by encode, so they are decoded
        // directly.
        if (input.length() < 3) {
            return new String(Base64.decode(input, Base64.URL_SAFE));
        }
        // Example: "fedcab" drops "ab", reverses "fedc" to "cdef", then prefixes "ab" to restore
        // "abcdef".
        String reversed = new StringBuilder(input.substring(0, input.length() - 2)).reverse().toString();
        String decoded = input.substring(input.length() - 2) + reversed;
        return new String(Base64.decode(decoded, Base64.URL_SAFE));

    }

    // URL-safe Base64, then the part after the first two characters is reversed and those two are appended
    public final String encode(String input) {
        // Uses the platform default charset, which matches the new String calls in decode.
        String base64 = Base64.encodeToString(input.getBytes(), Base64.URL_SAFE);
        if (base64.length() < 3) return base64;
        StringBuilder builder = new StringBuilder();
        builder.append(base64.substring(2)).reverse();
        String end = new StringBuilder(builder).append(base64.substring(0, 2)).toString();
        return end;
    }

    public String getString(String input) {
        final String encoded = encode(input);
        final String value = prefs.getString(encoded, null);
        // A missing key yields null, because decode passes null through.
        return decode(value);
    }


    public void putString(String key, String value) {
        SharedPreferences.Editor editor = edit();
        editor.putString(encode(key), encode(value));
        editor.apply();
    }
}
