Error:
${errorDetails}

Student's code:
```${language}
${userCode}
```

Text hint:
${textHint}

Code hint:
```${language}
${codeHint}
```

Answer with one JSON object and nothing else. It has exactly these fields, each a string: comprehensible, unnecessaryContent, hasExplanation, explanationCorrect, hasFix, fixCorrect, correctImplementation, improvementOverTheOriginal.
