/*
 * Wraps a URI in a Result immediately, with no lookup. The Result can turn that URI into a VIEW
 * intent limited to this app's own package.
 */
package shared.loyalty.core.android.web.links;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Single;

public class LinkProcessor {

    public Single<Result> process(Uri uri) {
        return Single.just(new Result(uri));
    }

    public static final class Result {

        private final Uri uri;

        Result(Uri uri) {
            this.uri = uri;
        }

        public Intent resolveIntent(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            // Resolving against the package manager gives null when no activity in this package
            // handles the URI, and then null is returned instead of an intent.
            ComponentName component = intent.resolveActivity(context.getPackageManager());
            return component == null ? null : intent.setComponent(component);
        }
    }
}
