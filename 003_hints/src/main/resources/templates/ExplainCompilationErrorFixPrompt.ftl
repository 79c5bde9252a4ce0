The student's ${language} code does not compile.
In one or two sentences, explain the error and how to fix it, without giving the code.

Error:
${errorDetails}

Student's code:
```${language}
${userCode}
```
