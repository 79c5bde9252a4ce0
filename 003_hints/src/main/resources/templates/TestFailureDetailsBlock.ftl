<#if isCompilationError>
The code does not compile.
<#else>
The test "${name}" failed.
</#if>
Message: ${message}
<#if isOutputExist>
Expected: ${expected}
Actual: ${actual}
</#if>
<#if details??>
Details: ${details}
</#if>
