/*
 * Contract for presenters that a view attaches to and later detaches from.
 */
package shared.loyalty.core.android.mvp;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
