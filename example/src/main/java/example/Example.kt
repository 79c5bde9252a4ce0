/*
 * Runs the hints, validation and translation APIs once against a local LanguageModelStandIn server
 * whose replies come from the replies.json resource, and prints each result. The two system
 * properties must be set before the first chat. The replies must be listed in the order the calls
 * below make their requests: the compiling-code hint, the compilation-error hint, the internal
 * hint, then the three validations. HelloTask describes the student's task and file for the hint
 * assistant, and HelloHintProcessor hands the finished hints to validation. The translation part
 * at the end needs no server.
 */
package example

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.jetbrains.educational.core.format.EduAiMapper
import com.jetbrains.educational.core.format.enum_.TranslationLanguage
import com.jetbrains.educational.ml.hints.assistant.AiHintsAssistant
import com.jetbrains.educational.ml.hints.context.CompilationErrorHintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.HintsValidationUserContext
import com.jetbrains.educational.ml.hints.context.TestFailureContext
import com.jetbrains.educational.ml.hints.grazie.GrazieValidationGenerator
import com.jetbrains.educational.ml.hints.processors.TaskProcessor
import com.jetbrains.educational.ml.hints.processors.ValidationHintProcessor
import com.jetbrains.educational.ml.hints.validation.ValidationHintAssistant
import com.jetbrains.educational.translation.format.CourseTranslationResponse
import com.jetbrains.educational.translation.format.TranslatedText
import com.jetbrains.educational.translation.format.domain.TranslationVersion
import kotlinx.coroutines.runBlocking
import stubs.LanguageModelStandIn

/**
 * The headings the model marks changed lines with. HelloTask both detects generated code by them
 * and strips them when applying a hint.
 */
private val markers = listOf("### Added line:", "### Changed line:")

/**
 * The caller's part: one small Kotlin task, "Print Hello, Kotlin!", and the student's file [code].
 */
class HelloTask(private val code: String, private val failure: TestFailureContext?) : TaskProcessor {
  override fun getTestFailureContext() = failure
  override fun getShortFunctionFromSolutionIfRecommended(code: String, functionName: String): String? = null
  override fun extractRequiredFunctionsFromCodeHint(codeHint: String) = codeHint
  // Takes the first name after "fun " in the hint, so "fun main() {" gives "main". A hint that
  // declares no function gives an empty string.
  override fun getModifiedFunctionNameInCodeHint(codeStr: String, codeHint: String) =
    Regex("""fun (\w+)""").find(codeHint)?.groupValues?.get(1).orEmpty()
  // Keeps the model's code as it is, so enhancement never throws in this example.
  override fun reduceChangesInCodeHint(code: String, modifiedCode: String, functionName: String) = modifiedCode
  // Drops lines that are only a marker after trimming, leaving the code they introduced. A marker
  // sharing its line with code stays.
  override fun applyCodeHint(codeHint: String) = codeHint.lines().filterNot { it.trim() in markers }.joinToString("\n")
  override fun applyInspections(code: String) = code
  override fun containsGeneratedCodeStructures(code: String) = markers.any { it in code }
  override fun getSubmissionTextRepresentation() = code
  // The student's file serves as both the submission and the full task file, so a compilation fix
  // is built from the same text.
  override fun getFullTaskFileText() = code
  override fun getTaskTextRepresentation() = "Write a program that prints \"Hello, Kotlin!\"."
  override fun getHintsTextRepresentation() = listOf("println prints a line.")
  override fun getTheoryTextRepresentation() = "A Kotlin program starts in fun main()."
  override fun getFunctionsFromTask() = listOf("fun main()")
  override fun getFunctionsSetStrFromAuthorSolution() = listOf("fun main()")
  override fun getStringsFromTask() = emptyList<String>()
  override fun getStringsFromAuthorSolution() = listOf("Hello, Kotlin!")
  override fun getLowercaseLanguageDisplayName() = "kotlin"
}

/**
 * Feeds validation the hints under review, together with a fixed broken program and its compiler
 * error.
 */
class HelloHintProcessor(private val textHint: String, private val codeHint: String) : ValidationHintProcessor {
  override fun getLowercaseLanguageDisplayName() = "kotlin"
  override fun getTextHint() = textHint
  override fun getCodeHint() = codeHint
  override fun getErrorDetails() = "Unresolved reference: printn"
  override fun getUserCode() = "fun main() {\n    printn(\"Hello, Kotlin!\")\n}"
  override fun getTaskDescription() = "Write a program that prints \"Hello, Kotlin!\"."
}

fun main() = runBlocking {
  // Loads the list of replies from replies.json on the classpath. The !! throws at once if the
  // resource is missing.
  val standIn = LanguageModelStandIn(jacksonObjectMapper().readValue(HelloTask::class.java.getResource("/replies.json")!!))
  System.setProperty("educational.ml.grazie.server.url", standIn.url)
  // Both are set before any chat because GrazieConfig reads its settings once per JVM.
  System.setProperty("educational.ml.grazie.token", "example-token")
  try {
    val emptyMain = "fun main() {\n}"
    // With no failure context this takes the compiling-code path.
    val hint = AiHintsAssistant.getAssistant(HelloTask(emptyMain, null)).getHint(emptyMain).getOrThrow()
    println("== Hint for code that compiles\nText: ${hint.textHint.text}\nCode:\n${hint.codeHint?.code}\n")

    val broken = "fun main() {\n    printn(\"Hello, Kotlin!\")\n}"
    val failure = TestFailureContext("compilation", "Compilation failed", details = "Unresolved reference: printn", isCompilationError = true)
    // The compilation failure context selects the error-fixing path.
    val fix = AiHintsAssistant.getAssistant(HelloTask(broken, failure)).getHint(broken).getOrThrow()
    println("== Hint for a compilation error\nText: ${fix.textHint.text}\nCode:\n${fix.codeHint?.code}\n")

    // Same input as the first hint, but it keeps the prompts used. It makes requests of its own,
    // so it needs its own replies in the list.
    val internal = AiHintsAssistant.getAssistant(HelloTask(emptyMain, null)).getHintInternal(emptyMain).getOrThrow()
    println("== getHintInternal\nText: ${internal.textHint.text}\nCode hint prompt:\n${internal.codeHintPrompt.value}\n")

    // A hint without code is validated with an empty code string.
    val processor = HelloHintProcessor(hint.textHint.text, hint.codeHint?.code.orEmpty())
    val validation = ValidationHintAssistant(processor, GrazieValidationGenerator())
    // Built directly from the empty main the first hint answered, with the hints taken from the
    // processor.
    val hintContext = HintsValidationUserContext("kotlin", processor.getTaskDescription(), emptyMain, processor.getTextHint(), processor.getCodeHint())
    println("== Validation of the hint\n${validation.processValidationHints(hintContext).getOrThrow()}\n")
    // Takes no context and asks about the processor's hints alone.
    println("== Feedback type of the hint\n${validation.processValidationHintForItsType().getOrThrow()}\n")
    // Reuses the error details given to the failure context above, together with the fix's text
    // and code.
    val errorContext = CompilationErrorHintsValidationUserContext(failure.details!!, "kotlin", broken, fix.textHint.text, fix.codeHint?.code.orEmpty())
    println("== Validation of the compilation-error hint\n${validation.processValidationCompilationErrorHints(errorContext).getOrThrow()}\n")

    val translation = CourseTranslationResponse(
      TranslationVersion(1), TranslationLanguage.GERMAN,
      mapOf("1" to TranslatedText(TranslationLanguage.GERMAN, "Gib \"Hello, Kotlin!\" aus.")), mapOf("Hello" to "Hallo")
    )
    val json = EduAiMapper.objectMapper.writeValueAsString(translation)
    // Writes with the shared EduAiMapper and checks the round trip by equality.
    println("== Course translation\n$json\nRead back equal: ${EduAiMapper.objectMapper.readValue<CourseTranslationResponse>(json) == translation}\n")
    // findByCode returns null for an unknown code, so this prints null in that case.
    println("== Translation language for \"de\": ${TranslationLanguage.findByCode("de")}")
  } finally {
    // Stops the server whether or not a step above throws.
    standIn.stop()
  }
}
