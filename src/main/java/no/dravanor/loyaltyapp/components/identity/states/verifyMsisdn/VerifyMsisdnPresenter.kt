/*
 * Drives a screen where the user sees and verifies the phone number (msisdn) stored in their
 * profile. loadUserProfile fetches the profile on an IO thread. A 401 answer refreshes the token
 * and reloads, and other failures show the error state. The stored number is parsed and remembered
 * in formattedMsisdn. onMsisdnEntered compares each entered number with it: an unchanged number
 * goes straight to an SMS verification request, and a different one is first written to the
 * profile, which may in turn ask for SMS verification. Every callback that reports a required
 * logout runs the AuthRepository operation.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn

import shared.loyalty.core.android.mvp.BasePresenter
import no.dravanor.loyaltyapp.components.identity.Authenticator
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO
import no.dravanor.loyaltyapp.components.identity.auth.AuthRepository
import no.dravanor.loyaltyapp.components.identity.auth.RefreshTokenDelegate
import no.dravanor.loyaltyapp.components.identity.config.RemoteConfig
import no.dravanor.loyaltyapp.components.identity.profile.interactors.UpdateProfileInteractor
import no.dravanor.loyaltyapp.components.identity.profile.interactors.VerifyMsisdnSmsCallback
import no.dravanor.loyaltyapp.components.identity.profile.interactors.VerifyMsisdnSmsInteractor
import no.dravanor.loyaltyapp.components.identity.validation.ProfileFieldError
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class VerifyMsisdnPresenter(
    private val identityManager: IdentityManager,
    private val authenticator: Authenticator,
    private val refreshTokenDelegate: RefreshTokenDelegate,
    private val postLogoutOperation: AuthRepository,
    private val msisdnParser: RemoteConfig,
    private val verifyMsisdnSmsInteractor: VerifyMsisdnSmsInteractor,
    private val updateProfileInteractor: UpdateProfileInteractor
) : BasePresenter<VerifyMsisdnView>() {

    /**
     * Holds the stored number as country code and national number joined with no separator, or
     * null when the profile has none or it fails to parse. onMsisdnEntered treats equality with
     * the input's fullNumber as meaning the number has not changed.
     */
    private var formattedMsisdn: String? = null

    /**
     * The verified state is shown only when a number exists, the profile reports it as verified
     * and a view is attached. Content state follows whenever a view is attached.
     */
    private fun applyUserProfile(rro: UserRRO) {
        val profileData = rro.profile.properties
        val fetchedMsisdn = profileData.get("msisdn")

        if (fetchedMsisdn != null && rro.hasVerifiedMsisdn() && isViewAttached) {
            view?.showVerifiedMsisdn()
            view?.hideProgress()
        }

        if (isViewAttached) {
            view?.showScreenState(ScreenState.CONTENT)
        }

        // Formats are passed to the view whether or not it is attached, since view? simply skips
        // the call when there is none.
        view?.setFormats(msisdnParser.supportedFormats, msisdnParser.defaultFormat)

        //parse msisdn and try to display on screen
        if (fetchedMsisdn != null && msisdnParser.parse(fetchedMsisdn as String) != null) {
            val parsedMsisdn = msisdnParser.parse(fetchedMsisdn)!!
            val countryCode = parsedMsisdn.countryCode
            val nationalNumber = parsedMsisdn.nationalNumber

            // A country code of "47" and a national number of "12345678" give "4712345678".
            formattedMsisdn = countryCode + nationalNumber

            view?.showParsedMsisdn(nationalNumber, countryCode)
            return
        }
        // Reached when there is no number or it cannot be parsed; clearing the field stops a value
        // from an earlier load from matching later input.
        formattedMsisdn = null
    }

    /**
     * A successful refresh reloads the whole profile through loadUserProfile rather than replaying
     * a single request.
     */
    private fun refreshTokenAndRetry() {
        refreshTokenDelegate.refresh(object : RefreshTokenDelegate.Callback {
            override fun onLogoutRequired() {
                postLogoutOperation.execute()
            }

            override fun onTokenRefreshed() {
                loadUserProfile()
            }

            override fun onError(e: Throwable) {
                showErrorState()
            }
        })
    }

    /**
     * A 2xx answer with a null body falls to the last branch and shows the error state, just like
     * any code other than 401.
     */
    private fun handleProfileResponse(response: Response<UserRRO>) {
        if (response.isSuccessful && response.body() != null) {
            applyUserProfile(response.body()!!)
        } else if (response.code() == 401) {
            refreshTokenAndRetry()
        } else {
            showErrorState()
        }
    }

    /**
     * The loading state is set before sending. On error the screen returns to content with the
     * msisdn error cleared and no message shown.
     */
    private fun requestSmsVerification(msisdn: String) {
        view?.showScreenState(ScreenState.LOADING)

        verifyMsisdnSmsInteractor.sendVerificationSms(
            msisdn,
            object : VerifyMsisdnSmsCallback {
                override fun onLogoutRequired() {
                    postLogoutOperation.execute()
                }

                override fun onSuccess() {
                    view?.showSmsSent()
                    view?.hideProgress()
                }

                override fun onError(e: Throwable?) {
                    view?.resetMsisdnError()
                    view?.showScreenState(ScreenState.CONTENT)
                }
            })
    }

    /**
     * Guarded so that late network answers do nothing once the view is gone.
     */
    private fun showErrorState() {
        if (isViewAttached) {
            view?.showScreenState(ScreenState.ERROR)
        }
    }

    /**
     * Sends a partial update holding only the msisdn key. When the server asks for SMS
     * verification, the same number is passed on to requestSmsVerification.
     */
    private fun updateMsisdnProperty(msisdn: String) {
        val data = HashMap<String, Any>()
        data["msisdn"] = msisdn

        updateProfileInteractor.updatePartially(data, object : UpdateProfileInteractor.Callback {
            override fun onSuccess() {
                view?.resetMsisdnError()
                view?.showScreenState(ScreenState.CONTENT)
            }

            override fun onNeedsSmsVerification() {
                requestSmsVerification(msisdn)
            }

            override fun onVerificationFailed() {
                view?.showMsisdnRejected()
                view?.showScreenState(ScreenState.CONTENT)
            }

            override fun onLogoutRequired() {
                postLogoutOperation.execute()
            }

            // Network failures and unmapped answers arrive with no field errors and show nothing.
            override fun onFieldsRejected(errors: Set<ProfileFieldError>?) {
                if (!errors.isNullOrEmpty()) view?.showInvalidMsisdnFormat()
            }
        })
    }

    /**
     * With no access token it only hides progress and returns. view!! means a view must be
     * attached at that point.
     */
    fun loadUserProfile() {
        //fetch user details
        if (authenticator.accessToken() == null) {
            view!!.hideProgress()
            return
        }

        if (isViewAttached) {
            view?.showScreenState(ScreenState.LOADING)
        }
        // The request runs on the IO scheduler and its answer is handled on the main thread. Any
        // emitted error shows the error state without a token refresh.
        identityManager.fetchUserProfile(authenticator.userId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action1 { response -> handleProfileResponse(response) },
                Action1 { showErrorState() })
    }

    /**
     * Input is ignored while no view is attached. Parseable input equal to formattedMsisdn
     * requests an SMS, and any other parseable input updates the profile. Unparseable input shows
     * "required" when empty and "invalid format" otherwise.
     */
    fun onMsisdnEntered(input: String) {
        if (!isViewAttached) {
            return
        }
        //enter msisdn into user profile
        val userInput = msisdnParser.parse(input)

        if (userInput != null) {
            if (formattedMsisdn == userInput.fullNumber) {
                requestSmsVerification(userInput.fullNumber)
            } else {
                updateMsisdnProperty(userInput.fullNumber)
            }
        } else {
            if (input.isEmpty()) {
                view!!.showMsisdnRequired()
            } else {
                view!!.showInvalidMsisdnFormat()
            }
        }
    }
}
