/*
 * Makes requests that recover once from an expired token. commonTransformer wraps a Single so it
 * runs on the io scheduler. On an HTTP 401 it asks RefreshTokenDelegate for a new token and then
 * subscribes to the same upstream again. Any other error passes through unchanged. The retried
 * subscription has no error handler of its own, so a second 401 reaches the subscriber.
 */
package common.core.library.base.network.request;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;

import retrofit2.HttpException;

public class BaseRequest<T> {

    private final RefreshTokenDelegate refreshTokenDelegate;

    protected BaseRequest(RefreshTokenDelegate refreshTokenDelegate) {
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    /** Runs on io; a 401 refreshes the token once and retries, a required logout ends in the 401. */
    protected SingleTransformer<T, T> commonTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).onErrorResumeNext(e ->
                e instanceof HttpException && ((HttpException) e).code() == 401
                        ? refreshToken(e).andThen(upstream.subscribeOn(Schedulers.io()))
                        : Single.<T>error(e));
    }

    /**
     * Turns the delegate's callbacks into a Completable. A refreshed token completes it, and
     * andThen then starts the retry. A required logout fails it with the original 401. A refresh
     * error fails it with that error, which replaces the 401.
     */
    private Completable refreshToken(Throwable unauthorized) {
        return Completable.create(emitter -> refreshTokenDelegate.refresh(new RefreshTokenDelegate.Callback() {
            @Override
            public void onLogoutRequired() {
                emitter.onError(unauthorized);
            }

            @Override
            public void onTokenRefreshed() {
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
            }
        }));
    }
}
