package network

import com.gardevex.antitheftalarm.retrofit.EmailVerification
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The mail API: sends the verification code to an address and answers with it. */
interface ApiService {
    @FormUrlEncoded
    @POST
    suspend fun sendEmail(
        @Url url: String,
        @Header("Authorization") accessToken: String,
        @Field("subject") subject: String,
        @Field("to") to: String,
        @Field("line1") line1: String,
        @Field("line2") line2: String
    ): EmailVerification
}
