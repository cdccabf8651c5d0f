/*
 * Marker type for views; it declares no methods and only bounds presenter generics.
 */
package shared.loyalty.core.android.mvp;

public interface MvpView {
}
