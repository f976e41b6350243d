package com.gardevex.antitheftalarm.languages.model

/** One row of the language pickers: locale code, display name and flag drawable. */
data class Language(val code: String, val name: String, val flagResId: Int)
