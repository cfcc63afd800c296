package com.melsalin.muslum;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.melsalin.muslum.util.ClickCounter;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Compared by reference in onClick to route each click; all three are assigned in onCreate
     * just before their listeners are attached.
     */
    private ImageButton startButton, sendButton, legalButton;
    /**
     * Static, so it keeps its value for the whole process; set by the package-name check in
     * onCreate and read when the start button is clicked.
     */
    public static boolean genuine = false;
    /**
     * Static guard so the click counter is raised at most once per process, even if the splash
     * activity is created again.
     */
    private static boolean counted = false;
    /**
     * Set in showConsentForm; the form's listener reaches the form through this field rather than
     * through a local.
     */
    private ConsentForm consentForm;
    /**
     * Only one of adMobView and adView is created in onCreate; the other stays null, which the
     * lifecycle methods test for.
     */
    private e_2 adMobView;
    private AdView adView;

    static {
        // Runs once at class load, so support-library vector drawable loading from resources is on
        // before any layout of this activity is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Shows GDPR consent form to the user
     *
     */
    private void showConsentForm() {
        // If the URL literal fails to parse, the exception is only printed and the builder
        // receives null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/consent.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The listener reads the consentForm field only when it runs, so it relies on this
        // assignment having finished by then; the value stored is the result of the chain's final
        // c() call.
        consentForm = new ConsentForm.Builder(SplashActivity.this, privacyUrl).a(new ConsentFormListener() {

            @Override
            public void a() {
                // Only this callback acts, calling b() on the stored form; the other three
                // callbacks are empty.
                consentForm.b();
            }

            @Override
            public void b() {

            }

            @Override
            public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

            }

            @Override
            public void a(String s) {

            }

        }).a().b().c();

        consentForm.a();
    }

    /** Handle onClick events **/
    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields assigned in onCreate; a view that
        // matches none of them is ignored.
        if (v == startButton) {
            if (SplashActivity.genuine) {
                // On the first genuine start click in this process, the counter is read, raised by
                // one and written back; counted is then set, so later clicks skip this step.
                if (!SplashActivity.counted) {
                    ClickCounter clickCounter = new ClickCounter(SplashActivity.this);
                    clickCounter.setClickCount(clickCounter.getClickCount() + 1);
                }
                SplashActivity.counted = true;

                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);
                // finish removes the splash from the back stack, so pressing back in MainActivity
                // does not return here.
                SplashActivity.this.finish();
            } else {
                // When the package check in onCreate failed, the start button never leaves this
                // screen and only shows the fake_version string.
                Toast.makeText(SplashActivity.this,
                        getString(R.string.fake_version), Toast.LENGTH_SHORT).show();
            }
        } else if (v == sendButton) {
            final Dialog dialog = new Dialog(SplashActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps leave it open; only the two buttons
            // below dismiss it.
            dialog.setCancelable(false);
            // The transparent window background leaves only the dialog_send layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_send);
            Button btnYes = (Button) dialog.findViewById(R.id.btnRight);
            Button btnNo = (Button) dialog.findViewById(R.id.btnLeft);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the app's store link as plain text through a system chooser titled by
                    // share_chooser_title, then closes the dialog.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.melsalin.muslum");
                    Intent shareIntent = Intent.createChooser(intent, getString(R.string.share_chooser_title));
                    startActivity(shareIntent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v == legalButton) {
            // The form opens only when e() on the ConsentInformation for this activity returns
            // true; otherwise a long toast with gdpr_error appears.
            if (ConsentInformation.a(SplashActivity.this).e()) {
                showConsentForm();
            } else {
                Toast.makeText(SplashActivity.this, getString(R.string.gdpr_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Handle onCreate action **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order matters; the
        // fullscreen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        TextView copyRight = (TextView) findViewById(R.id.tvCopyright);
        startButton = (ImageButton) findViewById(R.id.ibStart);
        sendButton = (ImageButton) findViewById(R.id.ibSend);
        legalButton = (ImageButton) findViewById(R.id.ibLegal);

        // All three buttons share this activity's onClick, which tells them apart by reference.
        startButton.setOnClickListener(SplashActivity.this);
        sendButton.setOnClickListener(SplashActivity.this);
        legalButton.setOnClickListener(SplashActivity.this);

        // Load Facebook ads
        if (!"YOUR_FACEBOOK_PLACEMENT_ID".equals("")) {
            // The container becomes visible only in onAdLoaded; an error leaves it as the layout
            // set it.
            final RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.containerAds);
            // A 50 dp high banner is built for the placement id and added to the container before
            // loading starts.
            adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            containerLayout.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    containerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Initiate a request to load an ad.
            adView.loadAd();
        } else if (!"YOUR_ADMOB_BANNER_AD_UNIT_ID".equals("")) { // Load Admob ads
            final RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.containerAds);
            // The view is given its unit id and the size d_2.g and is added to the same container
            // before any request is made.
            adMobView = new e_2(SplashActivity.this);
            adMobView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            adMobView.setAdSize(d_2.g);
            containerLayout.addView(adMobView);

            // Initiate a generic request to load it with an ad
            c_2 adRequest;
            // When e() is true and the status from f() is NON_PERSONALIZED, the request carries
            // extras with npa set to "1" for AdMobAdapter, the well-known flag for
            // non-personalized ads; otherwise a plain request is built.
            if (ConsentInformation.a(this).e() && ConsentInformation.a(this).f() == ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new c_2.a().a(AdMobAdapter.class, extras).a();
            } else {
                adRequest = new c_2.a().a();
            }

            adMobView.a(adRequest);
            // Each callback calls super first; a() and b() then make the container visible, a(int)
            // collapses it with GONE, and c() and d() add nothing.
            adMobView.setAdListener(new com.google.android.gms.ads.a_2() {
                @Override
                public void a() {
                    super.a();
                    containerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void a(int errorCode) {
                    super.a(errorCode);
                    containerLayout.setVisibility(View.GONE);
                }

                @Override
                public void b() {
                    super.b();
                    containerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }
            });
        }

        // The literal is reversed and compared, ignoring case, with the package name after every
        // dot is removed; for example, a package a.b.c is compared as abc.
        StringBuilder dot = new StringBuilder("mulsumkizummoc");
        if (dot.reverse().toString().equalsIgnoreCase(getApplicationContext().getPackageName().replace(".", ""))) {
            SplashActivity.genuine = true;

            copyRight.setText(String.format("%s ( %s )",
                    String.format(getString(R.string.copyright), getString(R.string.app_name)
                            + " " + getString(R.string.version) + " 1.0"), getString(R.string.original_version)));
        } else {
            SplashActivity.genuine = false;

            copyRight.setText(String.format("%s ( %s )",
                    String.format(getString(R.string.copyright), getString(R.string.app_name)
                            + " " + getString(R.string.version) + " 1.0"), getString(R.string.fake_version)));
        }

        // On each creation the consent form opens by itself when e() is true and f() reports
        // UNKNOWN; the legal button can open it again later.
        if (ConsentInformation.a(SplashActivity.this).e()) {
            if (ConsentInformation.a(SplashActivity.this).f() == ConsentStatus.UNKNOWN) {
                showConsentForm();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ad views are released before super.onDestroy; each one is null when its branch in
        // onCreate did not run.
        if (adMobView != null) {
            adMobView.c();
        }

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // b() runs before super.onPause and a() runs after super.onResume; both are skipped when
        // no AdMob view was built.
        if (adMobView != null) {
            adMobView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobView != null) {
            adMobView.a();
        }
    }
}
