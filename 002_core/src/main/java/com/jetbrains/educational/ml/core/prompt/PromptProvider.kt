/*
 * Renders FreeMarker prompt templates from a classpath folder, giving each template the properties
 * of a Context, which Jackson converts to a map. The configuration and the mapper are each created
 * lazily, once per provider. Subclasses may override data to reshape the model.
 */
package com.jetbrains.educational.ml.core.prompt

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jetbrains.educational.ml.core.context.Context
import com.jetbrains.educational.ml.core.context.EmptyContext

import freemarker.template.Configuration

import java.io.StringWriter

abstract class PromptProvider(private val templateFolder: String = TEMPLATES_FOLDER) {
    private val cfg: Configuration by lazy {
        Configuration(Configuration.VERSION_2_3_33).apply {
            // Inside apply, this is the Configuration, so templates are looked up through its
            // class's loader under templateFolder.
            setClassForTemplateLoading(this.javaClass, templateFolder)
        }
    }

    protected fun process(template: PromptTemplate, context: Context = EmptyContext): String = StringWriter().run {
        cfg.getTemplate(template.fileName).process(data(context), this)
        toString()
    }

    protected val objectMapper: ObjectMapper by lazy {
        jacksonObjectMapper()
    }

    // Exposes the context's properties to the template as a map
    protected open fun data(context: Context): Map<String, Any> =
        objectMapper.convertValue<MutableMap<String, Any>>(
            context, object : TypeReference<MutableMap<String, Any>>() {})

    companion object {
        private const val TEMPLATES_FOLDER = "/templates"
    }
}
