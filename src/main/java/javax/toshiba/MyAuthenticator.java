/*
 * Gives JavaMail a fixed user name and password whenever a mail session asks for SMTP login
 * credentials.
 */
package javax.toshiba;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * SMTP认证：给出登录的用户名和密码
 */
class MyAuthenticator extends Authenticator {
    private final String user;
    private final String password;

    public MyAuthenticator(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // Builds the credentials from the values fixed at construction.
        return new PasswordAuthentication(user, password);
    }
}
