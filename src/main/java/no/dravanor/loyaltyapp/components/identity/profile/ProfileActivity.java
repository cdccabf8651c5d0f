/*
 * Lets the member change the app language, open phone number verification, and log out. onCreate
 * fills a spinner from the configured languages and preselects the entry that matches the default
 * locale. Later picks go to IdentityDependencies.onLanguageSelected. The verify button starts
 * VerifyMsisdnActivity, and the logout button runs AuthRepository.execute.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;
import java.util.Locale;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.config.LanguageItem;
import no.dravanor.loyaltyapp.components.identity.languageselection.LanguageListAdapter;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;

public class ProfileActivity extends NavigationMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        IdentityDependencies dependencies = IdentityInitializer.getDependencies();
        List<LanguageItem> languages = dependencies.getIdentityConfig().languages;
        Spinner spinner = findViewById(R.id.profile_language);
        spinner.setAdapter(new LanguageListAdapter(this, languages, R.layout.item_language, R.layout.item_language));
        // If several items share the current language code, the last one stays selected. If none
        // matches, the spinner keeps position 0.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).language.equals(Locale.getDefault().getLanguage())) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also called for the initial selection.
                String language = languages.get(position).language;
                // Skipping the language already in effect keeps the preselection, and a re-pick of
                // the same item, from reporting anything. When no item matched the locale, the
                // initial selection of position 0 passes this check and reports item 0's language.
                if (!language.equals(Locale.getDefault().getLanguage())) {
                    dependencies.onLanguageSelected(new Locale(language));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.profile_verify_msisdn).setOnClickListener(
                v -> startActivity(new Intent(this, VerifyMsisdnActivity.class)));
        findViewById(R.id.profile_logout).setOnClickListener(v -> dependencies.getAuthRepository().execute());
    }
}
