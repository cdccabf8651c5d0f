/*
 * Lists the member's notifications page by page. onCreate builds a NotificationAdapter from two
 * header labels and the app module's config, gets the presenter from a Dagger component, attaches
 * this view and requests the first page. The presenter answers through the list view methods,
 * which toggle the progress view, replace the adapter's items, show a last-updated time and show
 * errors as toasts. The adapter reports taps, which open the details screen, and reaching the end
 * of the list, which asks for the next page. The progress view's visibility also serves as the
 * request-in-flight flag.
 */
package no.dravanor.loyaltyapp.components.notificationcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.List;

import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel;
import no.dravanor.loyaltyapp.components.notificationcenter.di.activity.NotificationCenterActivityModule;
import no.dravanor.loyaltyapp.components.notificationcenter.di.app.NotificationCenterModules;
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.DaggerNotificationCenterComponent;

public final class NotificationCenterActivity extends NavigationMenuActivity
    implements NotificationCenterListView, NotificationAdapter.Listener {

  private NotificationsPresenter presenter;
  private NotificationAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_center);
    NotificationCenterModules appModule = NotificationCenterModules.provideModule(getApplication());
    adapter = new NotificationAdapter(this, getString(R.string.notification_center_header_new),
        getString(R.string.notification_center_header_old), appModule.provideConfig());
    RecyclerView list = findViewById(R.id.notification_list);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.addItemDecoration(new ListSeparatorDecoration(this));
    list.setAdapter(adapter);

    // attachView runs before loadNextPage, so the view is attached before the first request is
    // made.
    presenter = DaggerNotificationCenterComponent.builder().appModule(appModule)
        .activityModule(new NotificationCenterActivityModule(this)).build().notificationsPresenter();
    presenter.attachView(this);
    presenter.loadNextPage();
  }

  @Override
  protected void onDestroy() {
    presenter.detachView(false);
    super.onDestroy();
  }

  @Override
  public void showLoading() {
    findViewById(R.id.notification_progress).setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    findViewById(R.id.notification_progress).setVisibility(View.GONE);
  }

  @Override
  public void showNotifications(List<NotificationModel> notificationModels) {
    adapter.setItems(notificationModels);
    // After setItems swaps the data, every visible row is rebound.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLastUpdated(long timestampMs) {
    ((TextView) findViewById(R.id.notification_last_updated)).setText(
        getString(R.string.notification_center_last_updated, DateFormat.getDateTimeInstance().format(timestampMs)));
  }

  @Override
  public void showError() {
    Toast.makeText(this, R.string.notification_center_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onNotificationClick(NotificationModel notification) {
    // This putExtra overload compiles only if NotificationModel is Parcelable or Serializable; it
    // is sent under the key "extra_notification".
    startActivity(new Intent(this, NotificationCenterDetailsActivity.class).putExtra("extra_notification", notification));
  }

  @Override
  public void onListEnd() {
    // The last row is bound again on every refresh: no new request while one is loading.
    if (findViewById(R.id.notification_progress).getVisibility() != View.VISIBLE) {
      presenter.loadNextPage();
    }
  }
}
