A tutor gave a student this hint for a ${language} programming task.

Text hint:
${textHint}

Code hint:
```${language}
${codeHint}
```

Which of these feedback types is the hint? Answer with the type alone.
${feedbackTypeCriterion}