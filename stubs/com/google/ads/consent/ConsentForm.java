// Stand-in for the consent library (not rebuilt): the form loads at once and shows a plain dialog
// that names the privacy URL.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form. */
    public void a() {
        // Reports the load at once and on the calling thread, unlike the library, which loads the
        // form in a web view first.
        builder.listener.a();
    }

    /** Shows the form. */
    public void b() {
        new AlertDialog.Builder(builder.context).setMessage(String.valueOf(builder.privacyUrl)).show();
        // Never reports the closing callback with a status, unlike the library, which reports the
        // user's choice when the form closes.
        builder.listener.b();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder a() {
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder b() {
            return this;
        }

        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
