package com.caldanor.estimateon.network

import java.net.URI

/**
 * The backend the app talks to. The built-in environments' hosts are placeholders; CUSTOM uses the
 * URL stored by the developer settings, and its identity issuer is that URL's origin.
 */
object ApiEnvironment {
    enum class Environment { TEST, BETA, PROD, CUSTOM }

    private const val CLIENT_ID = "android"
    private var environment = Environment.PROD
    private var overrideUrl = ""

    fun changeEnvironment(environment: Environment, overrideUrl: String = "") {
        this.environment = environment
        this.overrideUrl = overrideUrl
    }

    fun getApiUrlForEnvironment(environment: Environment): String =
        if (environment == Environment.CUSTOM) overrideUrl
        else "https://api.${environment.name.lowercase()}.invalid/"

    fun getApiUrl(): String = getApiUrlForEnvironment(environment)

    /** The OpenID issuer, without a trailing slash. */
    fun getIdUrl(): String =
        if (environment == Environment.CUSTOM) URI(overrideUrl).resolve("/").toString().removeSuffix("/")
        else "https://id.${environment.name.lowercase()}.invalid"

    fun getClientId(): String = CLIENT_ID
}
