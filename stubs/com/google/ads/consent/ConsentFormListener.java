// Stand-in for the consent library (not rebuilt): what the consent form reports.
package com.google.ads.consent;

public interface ConsentFormListener {
    /** The form loaded. */
    void a();

    /** The form opened. */
    void b();

    /** The form closed. */
    void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    /** The form failed. */
    void a(String error);
}
