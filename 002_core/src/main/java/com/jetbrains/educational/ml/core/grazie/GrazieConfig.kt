/*
 * Lazily builds one shared gateway client from JVM system properties and the environment. The
 * first read of grazieClient resolves, in order, the server URL, the token and the auth type, and
 * caches each value once it succeeds. With no URL property set, the URL is fetched over HTTP from
 * a JSON config document chosen by server type. A missing token throws
 * UserTokenNotProvidedException and a failed URL lookup throws IllegalStateException, both
 * surfacing on that first read; because lazy does not cache a thrown exception, a later read tries
 * again.
 */
package com.jetbrains.educational.ml.core.grazie

import ai.grazie.api.gateway.client.SuspendableAPIGatewayClient
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.ktor.GrazieKtorHTTPClient
import ai.grazie.model.auth.v5.AuthData
import ai.grazie.model.cloud.AuthType

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.jetbrains.educational.ml.core.exception.UserTokenNotProvidedException

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

object GrazieConfig {
  private const val AI_PLATFORM_CONFIG_URL = "https://www.jetbrains.com/config/JetBrainsAIPlatform.json"
  private const val AI_STAGING_PLATFORM_CONFIG_URL = "https://config.staging.example/config/platform.json"

  val grazieClient: SuspendableAPIGatewayClient by lazy {
    return@lazy SuspendableAPIGatewayClient(
      serverUrl = serverUrl,
      httpClient = SuspendableHTTPClient.WithV5(
        GrazieKtorHTTPClient.Client.default,
        authData = authData
      ),
      authType = authType
    )
  }

  private val authData: AuthData by lazy {
    // The environment variable takes precedence over the system property.
    val token = System.getenv("GRAZIE_JWT_TOKEN")
                ?: System.getProperty("educational.ml.grazie.token")
                ?: throw UserTokenNotProvidedException()
    return@lazy AuthData(token)
  }

  private val authType: AuthType by lazy {
    return@lazy runCatching {
      // Normalises case, e.g. "USER" becomes "User"; a missing property trips the !! and, like an
      // unknown name, falls back to AuthType.User.
      AuthType.valueOf(System.getProperty("educational.ml.auth.type")!!.lowercase().replaceFirstChar { it.uppercase() })
    }.getOrDefault(AuthType.User)
  }

  private val serverType: ServerType by lazy {
    return@lazy runCatching {
      // A missing or unknown value defaults to STAGING, e.g. "production" resolves to PRODUCTION.
      ServerType.valueOf(System.getProperty("educational.ml.server.type")!!.uppercase())
    }.getOrDefault(ServerType.STAGING)
  }

  private val serverUrl: String by lazy {
    // An explicit URL property skips the network fetch entirely.
    return@lazy System.getProperty("educational.ml.grazie.server.url") ?: getServerUrl(serverType)
  }

  private fun getServerUrl(serverType: ServerType): String {
    val url = getConfigUrl(serverType)
    val client = HttpClient.newBuilder().build()
    val request = HttpRequest.newBuilder()
      .uri(url)
      .GET()
      .build()
    // Blocks the calling thread until the config response arrives.
    val response = client.send(request, HttpResponse.BodyHandlers.ofString())
    if (response.statusCode() != 200) {
      error("Failed to get Grazie server url. Status code: ${response.statusCode()}")
    }
    val responseBody = response.body()
    val mapper: ObjectMapper = jacksonObjectMapper()
    val urlsResponse = mapper.readValue<UrlsResponse>(responseBody)
    // Picks the non-deprecated entry with the lowest priority number, e.g. priorities 2 and 1
    // yield the 1 entry; if none remain it throws.
    return urlsResponse.urls.filter { !it.deprecated }.minByOrNull { it.priority }?.url
           ?: error("Failed to get Grazie server url. No suitable url: ${urlsResponse.urls}")
  }

  /**
   * Property names must match the JSON keys Jackson maps onto the constructor.
   */
  private data class UrlInfo(
    val url: String,
    val priority: Int,
    val deprecated: Boolean
  )

  private data class UrlsResponse(
    val urls: List<UrlInfo>
  )

  private enum class ServerType {
    STAGING,
    PRODUCTION
  }

  /**
   * Anything other than PRODUCTION, including the STAGING default, uses the staging config
   * address.
   */
  private fun getConfigUrl(serverType: ServerType): URI = if (serverType == ServerType.PRODUCTION) {
    URI.create(AI_PLATFORM_CONFIG_URL)
  } else {
    URI.create(AI_STAGING_PLATFORM_CONFIG_URL)
  }
}
