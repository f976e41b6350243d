/*
 * A status string and a data string, both kept by @Keep.
 */
package com.gardevex.antitheftalarm.retrofit

import androidx.annotation.Keep

@Keep
data class EmailVerification(val status: String, val data: String)
