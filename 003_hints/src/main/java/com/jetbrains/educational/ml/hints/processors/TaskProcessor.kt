package com.jetbrains.educational.ml.hints.processors

/**
 * Defines operations for processing and extracting information related to a programming task.
 *
 * This interface combines code processing, test processing, and context collection functionalities.
 */
interface TaskProcessor : TestProcessor, CodeProcessor, ContextCollector
