/*
 * Command-line demo that starts a throwaway GreenMail SMTP server on loopback and sends one
 * message through Email. The recipients, subject and body come from the first three arguments. It
 * then prints what send returned and each message the server received. The server is stopped in
 * finally, even when sending throws.
 */
package javax.toshiba;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * 示例：在本机启动GreenMail作为SMTP服务器，发送一封邮件并打印服务器收到的内容
 * 参数：收件人（逗号分隔） 主题 正文
 */
public class Example {
    public static void main(String[] args) throws Exception {
        GreenMail greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        try {
            greenMail.setUser("me@mail.test", "secret");
            // The port must be published after start, because port 0 is only resolved then.
            SendMail.SMTP_PORT = String.valueOf(greenMail.getSmtp().getPort());
            // Fewer than three arguments throws here before anything is sent.
            boolean sent = new Email("me@mail.test", "secret", "127.0.0.1").send(args[0], args[1], args[2]);
            System.out.println("send returned " + sent);
            for (MimeMessage received : greenMail.getReceivedMessages()) {
                System.out.println("To: " + GreenMailUtil.getAddressList(received.getAllRecipients())
                        + " | Subject: " + received.getSubject() + " | Body: " + GreenMailUtil.getBody(received));
            }
        } finally {
            greenMail.stop();
        }
    }
}
