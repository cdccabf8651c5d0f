/*
 * Web screen that injects itself through its own component method and loads the "services"
 * DataProvider page.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.app.di.component.ApplicationComponent;

public final class ServicesWebActivity extends WebActivity {

    @Override
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    protected void show() {
        showPage("services");
    }
}
