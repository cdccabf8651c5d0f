/*
 * Checks BaseRequest's common transformer against a request whose first calls fail with HTTP 401.
 * One failure triggers a single token refresh and a retry. A second failure after that refresh
 * surfaces the 401. A refresh that demands logout ends in error without retrying. The counters are
 * instance fields, and JUnit creates a new instance for each test method, so they start at zero in
 * every test.
 */
package common.core.library.base.network.request;

import static org.junit.Assert.assertEquals;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class BaseRequestTest {

    private int calls;
    private int refreshes;

    /** A request answering 401 to its first {@code failures} calls; the delegate refreshes or asks for a logout. */
    private TestObserver<String> run(int failures, boolean logoutRequired) {
        RefreshTokenDelegate delegate = new RefreshTokenDelegate(null, null) {
            @Override
            public void refresh(Callback callback) {
                refreshes++;
                if (logoutRequired) callback.onLogoutRequired(); else callback.onTokenRefreshed();
            }
        };
        // defer re-evaluates on each subscription, so a retry is a new call; with failures = 1,
        // call 1 errors and call 2 gives "ok".
        Single<String> request = Single.defer(() -> ++calls <= failures
                ? Single.error(new HttpException(Response.error(401, ResponseBody.create(null, ""))))
                : Single.just("ok"));
        return request.compose(new BaseRequest<String>(delegate).commonTransformer()).test().awaitDone(5, TimeUnit.SECONDS);
    }

    @Test
    public void unauthorizedRefreshesAndRetries() {
        run(1, false).assertValue("ok");
        assertEquals(2, calls);
        assertEquals(1, refreshes);
    }

    @Test
    public void refreshesOnlyOnce() {
        run(2, false).assertError(e -> ((HttpException) e).code() == 401);
        assertEquals(1, refreshes);
    }

    @Test
    public void requiredLogoutEndsInError() {
        run(1, true).assertError(HttpException.class);
        assertEquals(1, calls);
    }
}
