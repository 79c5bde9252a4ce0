The student's ${language} code does not compile.
Fix the compilation error in the code, changing as little as possible.

Error:
${errorDetails}

Student's code:
```${language}
${userCode}
```

Answer with the code in one fenced block opened with ```${language} and closed with ```.
Put a line `### Added line:` before each line you add and a line `### Changed line:` before each line you change.
