The student's ${language} code does not compile, and the fixed code below resolves the error.
In one or two sentences, explain the error and the change that fixes it, without giving the code.

Error:
${errorDetails}

Student's code:
```${language}
${userCode}
```

Fixed code:
```${language}
${codeHint}
```
