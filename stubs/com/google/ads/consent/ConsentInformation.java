// Stand-in for the consent library (not rebuilt): no network; whether consent applies and the
// stored status are kept in the app's preferences, set only through the setters (for tests).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** The consent information of this app; every instance reads the same preferences. */
    public static ConsentInformation a(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Whether consent applies to this user. */
    public boolean e() {
        // Stays false until setConsentApplies runs; the real library decides this from the user's
        // location.
        return preferences.getBoolean("applies", false);
    }

    /** The stored consent status. */
    public ConsentStatus f() {
        return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentApplies(boolean applies) {
        preferences.edit().putBoolean("applies", applies).apply();
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }
}
