Task:
${taskDescription}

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

Answer with one JSON object and nothing else. It has exactly these fields, each a string: information, levelOfDetail, personalized, intersection, appropriate, specific, misleadingInformation, codeQuality, kotlinStyle, length.
