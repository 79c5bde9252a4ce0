// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.client.ktor

import ai.grazie.model.cloud.sse.continuous.ContinuousSSEExceptionEvent
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.HttpTimeoutException
import java.time.Duration

/**
 * The HTTP transport: posts JSON over the JDK [HttpClient] without blocking the caller's thread.
 */
class GrazieKtorHTTPClient(private val client: HttpClient, private val timeout: Duration) {
  /**
   * A timed-out request raises [ContinuousSSEExceptionEvent.Timeout]; a refused connection raises the JDK's own
   * exception.
   */
  suspend fun post(url: String, headers: Map<String, String>, body: String): HttpResponse<String> {
    val request = HttpRequest.newBuilder(URI.create(url))
      .timeout(timeout)
      .header("Content-Type", "application/json")
      .apply { headers.forEach { (name, value) -> header(name, value) } }
      .POST(HttpRequest.BodyPublishers.ofString(body))
      .build()
    return try {
      client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
    } catch (e: HttpTimeoutException) {
      throw ContinuousSSEExceptionEvent.Timeout(e)
    }
  }

  companion object Client {
    val default = GrazieKtorHTTPClient(HttpClient.newHttpClient(), Duration.ofMinutes(2))
  }
}
