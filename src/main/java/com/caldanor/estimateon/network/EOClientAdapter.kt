/*
 * Wraps each backend call in a reactive chain that first obtains a bearer token and then
 * interprets the HTTP outcome. Every public method starts from freshToken, which makes sure the
 * stored AuthState has a service configuration, fetching it from the issuer if needed, and then
 * refreshes tokens to build the Authorization value. Query methods return a Maybe and pass the
 * Retrofit Response through handleMaybeHttpResponse, which emits the body or turns 401, 403 and
 * 400 into UI side effects and an empty result. Write methods return a Completable whose errors
 * are inspected by handleCompletableHttpResponse and still reach the subscriber. Dialogs and login
 * prompts are posted to the main looper because the chains continue on the io scheduler.
 */
package com.caldanor.estimateon.network

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldanor.estimateon.R
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.data.Announcement
import com.caldanor.estimateon.data.BackendStack
import com.caldanor.estimateon.data.Contractor
import com.caldanor.estimateon.data.ContractorRequest
import com.caldanor.estimateon.data.CreateEstimate
import com.caldanor.estimateon.data.EstimateModelPricedV1
import com.caldanor.estimateon.data.EstimateModelV2
import com.caldanor.estimateon.data.Instance
import com.caldanor.estimateon.data.JobModelPricedV1
import com.caldanor.estimateon.data.JobName
import com.caldanor.estimateon.data.JobSearchFinding
import com.caldanor.estimateon.data.Project
import com.caldanor.estimateon.data.Recon
import com.caldanor.estimateon.data.SendReceipt
import com.caldanor.estimateon.data.UpdateEstimate
import com.caldanor.estimateon.data.UpdateUser
import com.caldanor.estimateon.data.User
import com.caldanor.estimateon.data.viewModels.FeedbackViewModel
import com.caldanor.estimateon.persistance.AuthStateManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no per-request state; each call builds an independent chain, so one adapter can serve many
 * concurrent requests as long as each caller supplies its own AuthContext.
 */
class EOClientAdapter {

    /**
     * Retrofit-style service interface; every endpoint takes the bearer string first and an API
     * version string from the companion constants.
     */
    private val mClient: EoClient

    /**
     * The client is taken once from the NetworkService singleton, so an adapter created before
     * that singleton reconfigures keeps the client it got here.
     */
    init {
        mClient = NetworkService.getInstance().eoClient
    }

    /**
     * The doOnError sits on the outer chain, so it also sees failures from freshToken, but those
     * are not HttpException and fall through handleCompletableHttpResponse unhandled; doOnError
     * only observes, and the error still reaches the subscriber.
     */
    fun setSubscriptionToFreeTier(authContext: AuthContext): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.setSubscriptionToFreeTier(token, SUBSCRIPTION_VERSION) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    /**
     * A null body on a successful response, for example a 204, completes this Maybe empty rather
     * than emitting an Instance.
     */
    fun getInstance(authContext: AuthContext): Maybe<Instance> {
        return freshToken(authContext).flatMap { token ->
            mClient.getInstance(token, INSTANCE_VERSION)
                    .flatMap { handleMaybeHttpResponse(it, authContext) }
        }
    }

    /**
     * The !! checks run inside the flatMap lambda, so a null language or region becomes an onError
     * with NullPointerException rather than a throw at the call site.
     */
    fun getAnnouncements(authContext: AuthContext, headerLanguage: String?,
                         minimumLevel: Int, region: String?): Maybe<List<Announcement>> {
        return freshToken(authContext).flatMap { token ->
            mClient.getAnnouncements(token, headerLanguage!!, minimumLevel, region!!, ANNOUNCEMENT_VERSION, TRANSLATE_FILTER)
                    .flatMap { handleMaybeHttpResponse(it, authContext) }
        }
    }

    fun getBackendStacks(authContext: AuthContext): Maybe<List<BackendStack>> {
        return freshToken(authContext).flatMap { token ->
            mClient.getBackendStacks(token, BACKEND_DATA_VERSION)
                    .flatMap { handleMaybeHttpResponse(it, authContext) }
        }
    }

    fun getCurrentUser(authContext: AuthContext): Maybe<User> {
        return freshToken(authContext).flatMap { token ->
            mClient.getCurrentUser(token, USER_VERSION)
                    .flatMap { handleMaybeHttpResponse(it, authContext) }
        }
    }

    /**
     * Here doOnError is attached to the inner Completable, so only errors from the HTTP call
     * itself are inspected, not failures while obtaining the token.
     */
    fun updateUserAnnouncementLevel(authContext: AuthContext, identityId: String?, updateUser: UpdateUser?): Completable {
        return freshToken(authContext).flatMapCompletable { token ->
            mClient.updateUserAnnouncementLevel(token, identityId!!, USER_VERSION, updateUser!!)
                    .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
        }
    }

    /**
     * Every nullable argument except take is required; the request is sent with both the translate
     * and summarize filters, and take is passed unchanged as the result limit.
     */
    fun searchJobs(authContext: AuthContext, headerLanguage: String?,
                   take: Int, search: String?,
                   filterBy: String?,
                   orderBy: String?, region: String?): Maybe<List<JobName>> {
        return freshToken(authContext)
                .flatMap { token ->
                    mClient.searchJobs(token,
                            headerLanguage!!,
                            JOB_VERSION,
                            take,
                            search!!,
                            filterBy!!,
                            orderBy!!,
                            TRANSLATE_FILTER,
                            SUMMARIZE_FILTER,
                            region!!)
                }
                .flatMap { jobNameResponse -> handleMaybeHttpResponse(jobNameResponse, authContext) }
    }

    /**
     * Same request shape as getPricedJob but against the client's default-priced endpoint; both
     * use PROJECT_VERSION rather than JOB_VERSION.
     */
    fun getDefaultPricedJob(authContext: AuthContext, headerLanguage: String?, jobId: String?, region: String?): Maybe<JobModelPricedV1> {
        return freshToken(authContext)
                .flatMap { token -> mClient.getDefaultPricedJob(token, headerLanguage!!, jobId!!, TRANSLATE_FILTER, PROJECT_VERSION, region!!) }
                .flatMap { jobModel -> handleMaybeHttpResponse(jobModel, authContext) }
    }

    fun getPricedJob(authContext: AuthContext, headerLanguage: String?, jobId: String?, region: String?): Maybe<JobModelPricedV1> {
        return freshToken(authContext)
                .flatMap { token -> mClient.getPricedJob(token, headerLanguage!!, jobId!!, TRANSLATE_FILTER, PROJECT_VERSION, region!!) }
                .flatMap { jobModel -> handleMaybeHttpResponse(jobModel, authContext) }
    }

    fun sendJobSearchFinding(authContext: AuthContext, jobSearchFinding: JobSearchFinding?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.submitJobSearchFinding(token, JOB_SEARCH_FINDING_VERSION, jobSearchFinding!!) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    /**
     * The address is wrapped in an AddressContainer built from the same Address instance, and that
     * container is what gets sent as the request body.
     */
    fun createProject(authContext: AuthContext, address: Address): Maybe<Project> {
        val addressContainer = address.AddressContainer()
        addressContainer.address = address
        return freshToken(authContext)
                .flatMap { token -> mClient.createProject(token, PROJECT_VERSION, addressContainer) }
                .flatMap { projectResponse -> handleMaybeHttpResponse(projectResponse, authContext) }
    }

    /**
     * Identical wrapping to createProject, sent with RECON_VERSION instead.
     */
    fun createRecon(authContext: AuthContext, address: Address): Maybe<Recon> {
        val addressContainer = address.AddressContainer()
        addressContainer.address = address
        return freshToken(authContext)
                .flatMap { token -> mClient.createRecon(token, RECON_VERSION, addressContainer) }
                .flatMap { reconResponse -> handleMaybeHttpResponse(reconResponse, authContext) }
    }

    fun sendFeedback(authContext: AuthContext, feedbackViewModel: FeedbackViewModel?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.sendFeedback(token, FEEDBACK_VERSION, feedbackViewModel!!) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    fun getContractorList(authContext: AuthContext, identityId: String?): Maybe<List<Contractor>> {
        return freshToken(authContext).flatMap { token ->
            mClient.getContractorList(token, identityId!!, CONTRACTOR_VERSION)
                    .flatMap { handleMaybeHttpResponse(it, authContext) }
        }
    }

    fun getContractor(authContext: AuthContext, contractorId: String?): Maybe<Contractor> {
        return freshToken(authContext).flatMap { token ->
            mClient.getContractor(token, contractorId!!, CONTRACTOR_VERSION)
                    .flatMap { handleMaybeHttpResponse(it, authContext) }
        }
    }

    fun updateContractor(authContext: AuthContext, contractorId: String?, contractor: Contractor?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.updateContractor(token, contractorId!!, CONTRACTOR_VERSION, contractor!!) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    fun createContractor(authContext: AuthContext, identityId: String?, contractor: Contractor?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.createContractor(token, identityId!!, CONTRACTOR_VERSION, contractor!!) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    fun deleteContractor(authContext: AuthContext, contractorId: String?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.deleteContractor(token, contractorId!!, CONTRACTOR_VERSION) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    /**
     * Unlike the other writes, sendReceipt takes a non-null body, so no !! check can fail here.
     */
    fun sendReceipt(authContext: AuthContext, sendReceipt: SendReceipt): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.sendReceipt(token, RECEIPT_VERSION, sendReceipt) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    fun sendContractorRequest(authContext: AuthContext, contractorRequest: ContractorRequest?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.sendContractorRequest(token, CONTRACTOR_REQUEST_VERSION, contractorRequest!!) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    /**
     * Preview and get/update pass PRICE so the estimate comes back priced; estimateCreate omits it
     * and yields the unpriced EstimateModelV2.
     */
    fun estimatePreview(authContext: AuthContext, headerLanguage: String?, region: String?, createEstimate: CreateEstimate?): Maybe<EstimateModelPricedV1> {
        return freshToken(authContext)
                .flatMap { token -> mClient.estimatePreview(token, headerLanguage!!, ESTIMATE_VERSION, PRICE, TRANSLATE_FILTER, region!!, createEstimate!!) }
                .flatMap { estimateResponse -> handleMaybeHttpResponse(estimateResponse, authContext) }
    }

    fun estimateCreate(authContext: AuthContext, headerLanguage: String?, region: String?, createEstimate: CreateEstimate?): Maybe<EstimateModelV2> {
        return freshToken(authContext)
                .flatMap { token -> mClient.estimateCreate(token, headerLanguage!!, ESTIMATE_VERSION, TRANSLATE_FILTER, region!!, createEstimate!!) }
                .flatMap { estimateResponse -> handleMaybeHttpResponse(estimateResponse, authContext) }
    }

    fun estimateGet(authContext: AuthContext, headerLanguage: String?, estimateId: String?): Maybe<EstimateModelPricedV1> {
        return freshToken(authContext)
                .flatMap { token -> mClient.estimateGet(token, headerLanguage!!, estimateId!!, ESTIMATE_VERSION, PRICE, TRANSLATE_FILTER) }
                .flatMap { estimateResponse -> handleMaybeHttpResponse(estimateResponse, authContext) }
    }

    fun estimateUpdate(authContext: AuthContext, headerLanguage: String?, estimateId: String?, region: String?, updateEstimate: UpdateEstimate?): Maybe<EstimateModelPricedV1> {
        return freshToken(authContext)
                .flatMap { token -> mClient.estimateUpdate(token, headerLanguage!!, estimateId!!, ESTIMATE_VERSION, PRICE, TRANSLATE_FILTER, region!!, updateEstimate!!) }
                .flatMap { estimateResponse -> handleMaybeHttpResponse(estimateResponse, authContext) }
    }

    fun estimateDelete(authContext: AuthContext, estimateId: String?): Completable {
        return freshToken(authContext)
                .flatMapCompletable { token -> mClient.estimateDelete(token, estimateId!!, ESTIMATE_VERSION) }
                .doOnError { error -> handleCompletableHttpResponse(error, authContext) }
    }

    /**
     * getAuthState is only a gate: its emitted AuthState is ignored, and freshBearerToken reads
     * authStateManager.current, which getAuthState may just have replaced; if getAuthState
     * completes empty, no token is requested and the whole caller chain completes empty.
     */
    private fun freshToken(authContext: AuthContext): Maybe<String> {
        val authStateManager = AuthStateManager.getInstance(authContext.context)
        return getAuthState(authStateManager).flatMap { freshBearerToken(authContext.authorizationService, authStateManager) }
    }

    /**
     * Builds the Authorization value; on a refresh failure it still succeeds with the bare scheme
     * "Bearer", so the request goes out and the server's 401 path triggers login.
     */
    private fun freshBearerToken(service: AuthorizationService, authStateManager: AuthStateManager): Maybe<String> {
        return Maybe.create<String> { emitter ->
            authStateManager.current.performActionWithFreshTokens(service) { accessToken, idToken, ex ->
                if (emitter.isDisposed) return@performActionWithFreshTokens

                if (ex != null) {
                    Timber.e(ex, "Unable to freshen tokens :(")
                    emitter.onSuccess("Bearer")
                } else {
                    Timber.d("Fresh tokens :)")
                    // With a token "abc" this yields "Bearer abc"; the refreshed state is written
                    // back afterwards so later calls start from the new tokens.
                    emitter.onSuccess("Bearer $accessToken")
                    authStateManager.replace(authStateManager.current)
                }
                // After onSuccess a Maybe emitter is already terminated, so this onComplete has no
                // further effect.
                emitter.onComplete()
            }
        }.observeOn(Schedulers.io())
    }

    /**
     * Returns the current AuthState when it already carries a service configuration; otherwise
     * fetches the discovery document from the identity URL and stores a fresh AuthState built from
     * it.
     */
    private fun getAuthState(authStateManager: AuthStateManager): Maybe<AuthState> {
        return Maybe.create<AuthState> { emitter ->
            if (authStateManager.current.authorizationServiceConfiguration != null) {
                emitter.onSuccess(authStateManager.current)
                emitter.onComplete()
            } else {
                // The fetch runs asynchronously, so the emitter is completed from the callback
                // rather than before this lambda returns.
                AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(ApiEnvironment.getIdUrl())) { serviceConfiguration, ex ->
                    if (emitter.isDisposed) return@fetchFromIssuer
                    var authState: AuthState?
                    if (ex != null) {
                        emitter.onError(ex)
                    } else {
                        // If neither an error nor a configuration arrives, nothing is emitted and
                        // the onComplete below makes this Maybe complete empty.
                        if (serviceConfiguration != null) {
                            authState = AuthState(serviceConfiguration)
                            // Replacing before emitting matters because freshToken reads
                            // authStateManager.current, not the emitted value.
                            authStateManager.replace(authState)
                            emitter.onSuccess(authState)
                        }
                    }
                    emitter.onComplete()
                }
            }
        }.observeOn(Schedulers.io())
    }

    companion object {

        /**
         * Each constant is the API version string sent with the matching endpoint group; changing
         * one changes what the server treats as the client's contract for that group.
         */
        private const val INSTANCE_VERSION = "2.0"
        private const val CONTRACTOR_VERSION = "2.0"
        private const val USER_VERSION = "3.0"
        private const val JOB_VERSION = "4.0"
        private const val PROJECT_VERSION = "4.0"
        private const val ESTIMATE_VERSION = "2.0"
        private const val RECON_VERSION = "1.0"
        private const val ANNOUNCEMENT_VERSION = "1.0"
        private const val FEEDBACK_VERSION = "1.0"
        private const val SUBSCRIPTION_VERSION = "1.0"
        private const val JOB_SEARCH_FINDING_VERSION = "1.0"
        private const val CONTRACTOR_REQUEST_VERSION = "1.0"
        private const val RECEIPT_VERSION = "1.0"
        private const val BACKEND_DATA_VERSION = "1.0"
        /**
         * Public, unlike the rest, so other code can reuse it; nothing in this class sends it.
         */
        const val REPORT_CONTROLLER_VERSION = "1.0"
        /**
         * Filter names passed to the server; TRANSLATE_FILTER goes with every call that also sends
         * headerLanguage.
         */
        private const val TRANSLATE_FILTER = "translate"
        private const val SUMMARIZE_FILTER = "summarize"
        private const val PRICE = "Price"
    }

    /**
     * Returns true only when the error is an HttpException whose code resolves to 401, 403 or 400
     * and the matching side effect ran; any other throwable or status returns false, and callers
     * here ignore the result.
     */
    private fun handleCompletableHttpResponse(e: Throwable, context: AuthContext): Boolean {
        if (e is HttpException) {
            val status = HttpStatus.resolve(e.code())
            if (status != null) {
                when (status) {
                    HttpStatus.UNAUTHORIZED -> handleCompletableUnauthorized(context)
                    HttpStatus.FORBIDDEN -> handleCompletableForbidden(context)
                    HttpStatus.BAD_REQUEST -> handleCompletableBadRequest(e, context)
                    else -> return false
                }
                return true
            }
        }
        return false
    }

    /**
     * Success with body emits it; success without body, or 401, 403 and 400, complete empty after
     * their side effects; every other status, including codes HttpStatus.resolve cannot map,
     * becomes an error carrying HttpException.
     */
    private fun <T> handleMaybeHttpResponse(response: Response<T>, context: AuthContext): Maybe<T> {
        if (response.isSuccessful) {
            val body = response.body()
            return body?.let { Maybe.just(it) } ?: Maybe.empty()
        } else {
            val status = HttpStatus.resolve(response.code())

            return if (status != null) {
                when (status) {
                    HttpStatus.UNAUTHORIZED -> handleMaybeUnauthorized(context)
                    HttpStatus.FORBIDDEN -> handleMaybeForbidden(response, context)
                    HttpStatus.BAD_REQUEST -> handleMaybeBadRequest(response, context)
                    else -> Maybe.error(HttpException(response))
                }
            } else {
                Maybe.error(HttpException(response))
            }
        }
    }

    /**
     * Login is requested directly on whatever thread delivered the error; the Completable error
     * itself is not altered.
     */
    private fun handleCompletableUnauthorized(context: AuthContext) {
        context.doLogin()
        Timber.d("DO LOGIN COMPLETABLE!!!")
    }

    /**
     * Returning empty means the subscriber sees completion with no value instead of an error, so
     * it must treat empty as "nothing to show" rather than success.
     */
    private fun <T> handleMaybeUnauthorized(context: AuthContext): Maybe<T> {
        context.doLogin()
        Timber.d("DO LOGIN MAYBE!")
        return Maybe.empty()
    }

    private fun handleCompletableForbidden(context: AuthContext) {
        context.validateUser(false)
        Timber.d("Validate User Completable")
    }

    /**
     * The returned Maybe completes empty immediately; the posted block runs later on the main
     * thread, after the subscriber may already have finished.
     */
    private fun <T> handleMaybeForbidden(response: Response<T>, context: AuthContext): Maybe<T> {
        val mainThread = Handler(Looper.getMainLooper())
        mainThread.post {
            try {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // string() reads and closes the error body, so it can only be read once per
                    // response.
                    val msg = errorBody.string()
                    if (msg.contains("ResourceLimitExceeded")) {
                        // This branch requires the AuthContext to be an AbstractActivity; any
                        // other implementation makes the cast throw, which the catch below logs
                        // before falling through to validateUser.
                        val activity = context as AbstractActivity
                        activity.checkInstance(true)
                        return@post
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Unable to parse FORBIDDEN error body")
            }

            // Reached when the body is missing, lacks the marker text, or could not be read.
            context.validateUser(false)
            Timber.d("Validate User Maybe")
        }
        return Maybe.empty()
    }

    inner class ForceUpgradeException : Exception()

    /**
     * The error body is expected to be a JSON object mapping field names to lists of messages,
     * such as {"client-version":["..."]}; any other shape makes Gson throw and is only logged.
     */
    private fun handleCompletableBadRequest(e: HttpException, context: AuthContext) {
        val errorBody = e.response()!!.errorBody()
        if (errorBody != null) {
            try {
                val msg: String = errorBody.string()
                val type = object : TypeToken<Map<String, List<String>>>() {}.type

                val errorMap: MutableMap<String, List<String>> = Gson().fromJson(msg, type)
                // Only a client-version entry causes a reaction; other validation errors pass
                // through silently and the original error still reaches the subscriber.
                if (errorMap.containsKey("client-version")) {
                    showDialog(context.context)
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Unable to parse BAD REQUEST error body")
            }
        }

    }

    /**
     * Every path ends in an empty Maybe, whether the update dialog was shown, the body named other
     * fields, or parsing failed, so 400 responses never surface as errors to subscribers.
     */
    private fun <T> handleMaybeBadRequest(response: Response<T>, context: AuthContext): Maybe<T> {
        try {
            val errorBody = response.errorBody()

            if (errorBody != null) {
                val msg: String = errorBody.string()
                val type = object : TypeToken<Map<String, List<String>>>() {}.type
                val errorMap: MutableMap<String, List<String>> = Gson().fromJson(msg, type)

                if (errorMap.containsKey("client-version")) {
                    showDialog(context.context)
                    return Maybe.empty()
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to parse BAD REQUEST error body")
        }

        return Maybe.empty()
    }

    /**
     * Posted to the main looper because the calling chain runs on an io thread; the dialog cannot
     * be cancelled, so the only way out is the button.
     */
    private fun showDialog(context: Context) {
        val mainThread = Handler(Looper.getMainLooper())
        mainThread.post {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.update_title)
            builder.setMessage(R.string.update_message)
            builder.setCancelable(false)
            // The negative slot is used for the update action, and the show listener below colors
            // that same button red once it exists.
            builder.setNegativeButton(R.string.update_button) { dlg, which ->
                run {
                    // The market URI opens the app's store listing in whatever app handles that
                    // scheme; the dialog stays open behind it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldanor.estimateon"))
                    context.startActivity(intent)
                }
            }

            val dialog = builder.create()
            dialog.setOnShowListener {
                val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                button.setTextColor(context.resources.getColor(android.R.color.holo_red_light))
            }
            dialog.show()
        }
    }

    /**
     * Same non-cancelable main-thread pattern as showDialog, but with a plain OK button that only
     * dismisses.
     */
    private fun showErrorDialog(context: Context) {
        val mainThread = Handler(Looper.getMainLooper())
        mainThread.post {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.title_error_default)
            builder.setMessage(R.string.error_environments)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { dlg, which ->
                run {
                    dlg.dismiss()
                }
            }

            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Mirrors showErrorDialog with a different message; dismissing has no other effect.
     */
    private fun showNoProjectsRemainingDialog(context: Context) {
        val mainThread = Handler(Looper.getMainLooper())
        mainThread.post {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.title_error_default)
            builder.setMessage(R.string.no_projects_remaining)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { dlg, which ->
                run {
                    dlg.dismiss()
                }
            }

            val dialog = builder.create()
            dialog.show()
        }
    }
}
