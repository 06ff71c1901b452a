/*
 * Shows a splash screen that first waits for the ConsentAds check and then starts loading the
 * start interstitial. After the splashDuration delay it opens Main, shows the interstitial and
 * closes itself. consentUpdated is the callback that begins this sequence, and backPressed and
 * onDestroy keep the delayed step from running once the user has left.
 */
package com.evbetor.keyboard.template.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.evbetor.keyboard.template.R;
import com.evbetor.keyboard.template.activities.Main;

public class StartActivity extends Activity implements ConsentAds.ConsentListener {

    boolean backPressed = false;
    ConsentAds consentAds;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to come first.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_start);

        consentAds = new ConsentAds(this);
        consentAds.checkConsentStatus();
    }

    private void loadStartInterstitial(){
        // Reset each time the splash is scheduled, so only a back press during this wait skips it.
        backPressed = false;
        AdHelper.getInstance(StartActivity.this).loadStartInterstitial();

        final int splashTime = getResources().getInteger(R.integer.splashDuration);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A back press already finishes the activity, so opening Main here would bring the
                // app back after the user left.
                if (backPressed)
                    return;

                //after splash show the main activity
                findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                startActivity(new Intent(StartActivity.this, Main.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The interstitial began loading when the timer started, so it has the whole
                // splash delay to arrive before this call.
                AdHelper.getInstance(StartActivity.this).showStartInterstitial();
                StartActivity.this.finish();
            }
        }, splashTime);
    }

    @Override
    protected void onDestroy() {
        // Releases the consent handling and the pending splash before the activity is torn down.
        consentAds.destroyConsent();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Read by the delayed runnable; super.onBackPressed has already started finishing the
        // activity.
        backPressed = true;
    }

    @Override
    public void consentUpdated() {
        // ConsentAds calls this through the listener interface, and only then does the splash
        // timer start.
        loadStartInterstitial();
    }
}
