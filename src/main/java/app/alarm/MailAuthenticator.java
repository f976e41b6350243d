/*
 * Hands JavaMail a fixed sender address and password whenever a mail session requests
 * authentication, building a new PasswordAuthentication for each request.
 */
package app.alarm;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public final class MailAuthenticator extends Authenticator {
    public final String email = "sender@mail.example";
    public final String password = "YOUR_MAIL_PASSWORD";

    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(email, password);
    }
}
