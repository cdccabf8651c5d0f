// Stand-in for the push notification service (not served here): keeps the registration so a run can read it.
package no.dravanor.loyaltyapp.components.pusher

import android.app.Application
import no.dravanor.loyaltyapp.components.identity.session.Session

object Pusher {
    var registered: Session? = null
        private set

    fun init(app: Application) {}

    fun register(session: Session) {
        registered = session
    }

    fun unregister() {
        registered = null
    }
}
