package network

/** The text of the verification mail; the mail API puts the code between the two lines. */
data class EmailRequest(
    val subject: String = "Verify Email Address",
    val line1: String = "Hello!\nPlease use this verification code to verify your email address.",
    val line2: String = "Regards,\nAnti Theft Alarm"
)
