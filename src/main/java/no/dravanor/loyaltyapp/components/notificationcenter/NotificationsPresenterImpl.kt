/*
 * Pages through notifications for a list view: loadNextPage asks the repository for the page after
 * currentPage, switches to the Android main thread, and the success handler passes messages, a
 * last-updated time and loading state to the view. Only that handler changes paging state, and
 * detaching clears pending subscriptions.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import shared.loyalty.core.android.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import no.dravanor.loyaltyapp.components.notificationcenter.api.NotificationsRepository
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationsCollectionModel

class NotificationsPresenterImpl(
    private val notificationCenterRepository: NotificationsRepository
) : BasePresenter<NotificationCenterListView>(), NotificationsPresenter {

    private var currentPage = 0  // the last page loaded; the first request asks for page 1
    /**
     * Set from the server's pagination info after each successful load; once true, loadNextPage
     * returns before showing loading or sending a request.
     */
    private var lastPageReached = false

    private val disposables = CompositeDisposable()

    override fun loadNextPage() {
        if (lastPageReached) return

        view?.showLoading()
        // The page advances only once it has loaded, so a failed or dropped request asks for the
        // same page again.
        disposables.add(notificationCenterRepository
            .getNotifications(currentPage + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleNotificationsLoaded(it) },
                { handleLoadError(it) }
            ))
    }

    private fun handleNotificationsLoaded(model: NotificationsCollectionModel) {
        currentPage++
        if (isViewAttached()) {
            model.messages?.let { view?.showNotifications(it) }
        }
        // Only the first successful load sets the last-updated time, taken as epoch milliseconds
        // from the first message's createdAt; with currentPage at 2 or more, this is skipped.
        if (currentPage == 1) {
            if (!model.messages.isNullOrEmpty() && model.messages!![0].createdAt != null) {
                view?.showLastUpdated(model.messages!![0].createdAt!!.time)
            }
        }
        lastPageReached = model.paginationInfo.isLastPage
        view?.hideLoading()
    }

    private fun handleLoadError(e: Throwable) {
        view?.showError()
        view?.hideLoading()
    }

    override fun attachView(listView: NotificationCenterListView) {
        super.attachView(listView)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // Clearing disposes pending requests so their callbacks no longer run; currentPage and
        // lastPageReached are kept, so a later load continues from the same page.
        disposables.clear()
    }
}
