/*
 * Asks once whether ads may be personalized, in a dialog that cannot be cancelled, and stores the
 * answer under "personalized" in the "consent" preferences that AdHelper reads. The activity
 * passed in must implement ConsentListener, which is called back when an answer already exists or
 * once one is given.
 */
package com.evbetor.keyboard.template.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evbetor.keyboard.template.R;

public class ConsentAds implements DialogInterface.OnClickListener {

    static final String PREFERENCES = "consent", PERSONALIZED = "personalized";
    Activity activity;
    SharedPreferences preferences;
    AlertDialog dialog;

    public interface ConsentListener {
        void consentUpdated();
    }

    public ConsentAds(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
    }

    public void checkConsentStatus() {
        // Any stored value counts as answered, so a stored false also skips the dialog.
        if (preferences.contains(PERSONALIZED))
            ((ConsentListener) activity).consentUpdated();
        else
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.consent_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.consent_yes, this)
                    .setNegativeButton(R.string.consent_no, this)
                    .show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The positive button stores true and the negative one stores false.
        preferences.edit().putBoolean(PERSONALIZED, which == DialogInterface.BUTTON_POSITIVE).apply();
        ((ConsentListener) activity).consentUpdated();
    }

    /**
     * dialog stays null when consent was already stored, so nothing is dismissed then.
     */
    public void destroyConsent() {
        if (dialog != null)
            dialog.dismiss();
    }
}
