/*
 * Base for MVP screens. The subclass's createPresenter supplies the presenter, which gets this
 * activity as its view on create and loses it on destroy. The base context is wrapped with
 * ViewPump, and the action bar's home item closes the screen.
 */
package loyalty.core.android.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import shared.loyalty.core.android.mvp.MvpPresenter;
import shared.loyalty.core.android.mvp.MvpView;

public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    protected MvpPresenter presenter;

    protected abstract MvpPresenter createPresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs after super.onCreate, so it can use the activity. attachView
        // happens before any subclass code that follows its super.onCreate call.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
