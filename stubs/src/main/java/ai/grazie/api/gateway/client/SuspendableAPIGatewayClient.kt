// stubs/: replacement for the outside language-model client, which can't be had here. Only what the code calls.
package ai.grazie.api.gateway.client

import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.model.cloud.AuthType
import ai.grazie.model.cloud.exceptions.HTTPStatusException
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

/**
 * One message of a chat: [role] is "system" or "user".
 */
data class ChatMessage(val role: String, val text: String)

/**
 * The client of the language-model service at [serverUrl].
 */
class SuspendableAPIGatewayClient(
  private val serverUrl: String,
  private val httpClient: SuspendableHTTPClient,
  private val authType: AuthType
) {
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private data class ChatRequest(val prompt: String, val profile: String, val messages: List<ChatMessage>, val temperature: Double?)

  private data class ChatReply(val text: String)

  private val mapper = jacksonObjectMapper()

  /**
   * Posts the chat as JSON and returns the model's reply text. A left-out [temperature] is not sent, so the
   * service's default applies.
   */
  suspend fun chat(promptId: String, profile: String, messages: List<ChatMessage>, temperature: Double?): String {
    val request = mapper.writeValueAsString(ChatRequest(promptId, profile, messages, temperature))
    val response = httpClient.post(serverUrl, authType, request)
    return when (response.statusCode()) {
      200 -> mapper.readValue<ChatReply>(response.body()).text
      401 -> throw HTTPStatusException.Unauthorized(response.body())
      429 -> throw HTTPStatusException.TooManyRequests(response.body())
      else -> error("The language-model service answered HTTP ${response.statusCode()}: ${response.body()}")
    }
  }
}
