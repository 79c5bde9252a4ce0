You review hints that a tutor gave a student for a programming task.
Judge each hint by these criteria:
${validationHintsCriteria}