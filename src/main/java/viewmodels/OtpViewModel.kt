package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardevex.antitheftalarm.retrofit.EmailVerification
import com.gardevex.antitheftalarm.utils.MyApplication
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiService
import network.EmailRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Asks the mail API to send a verification code; the answer (the code in `data`) is kept for the
 * check of what the user types. The API's address is the string mail_api_base_url.
 */
class OtpViewModel : ViewModel() {
    var otpResponse: EmailVerification? = null

    fun sendVerificationEmail(token: String, email: String, request: EmailRequest, onSent: (Boolean) -> Unit) {
        val baseUrl = MyApplication.instance.getString(R.string.mail_api_base_url)
        val apiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        viewModelScope.launch {
            val response = try {
                withContext(Dispatchers.IO) {
                    apiService.sendEmail(baseUrl + "otp", token, request.subject, email, request.line1, request.line2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            otpResponse = response
            onSent(response != null)
        }
    }
}
