/*
 * Holds the attached view between attachView and detachView; getView returns null once the view is
 * detached, so callers check isViewAttached first.
 */
package shared.loyalty.core.android.mvp;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
