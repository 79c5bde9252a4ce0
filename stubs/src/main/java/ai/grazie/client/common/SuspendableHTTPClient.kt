// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.client.common

import ai.grazie.client.ktor.GrazieKtorHTTPClient
import ai.grazie.model.auth.v5.AuthData
import ai.grazie.model.cloud.AuthType
import java.net.http.HttpResponse

/**
 * An HTTP client that authenticates each request.
 */
abstract class SuspendableHTTPClient {
  abstract suspend fun post(url: String, authType: AuthType, body: String): HttpResponse<String>

  /**
   * Sends the user's token as a bearer token, with the auth type beside it.
   */
  class WithV5(private val client: GrazieKtorHTTPClient, private val authData: AuthData) : SuspendableHTTPClient() {
    override suspend fun post(url: String, authType: AuthType, body: String): HttpResponse<String> =
      client.post(url, mapOf("Authorization" to "Bearer ${authData.token}", "Auth-Type" to authType.name), body)
  }
}
