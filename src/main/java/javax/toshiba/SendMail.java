/*
 * Sends a plain-text email over SMTP through JavaMail, using settings held in public static fields
 * that the Email constructor overwrites. send turns those fields into session properties, logs in
 * with MyAuthenticator, builds a MimeMessage from AUTH_USER to each address in the array, then
 * transmits it. The fields are shared by every caller, so the most recently constructed Email
 * decides the server and account for all later sends.
 */
package javax.toshiba;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

class SendMail {
    // SMTP 发送服务器,改为自己的
    public static String SMTP_HOST = "smtp.qq.com";
    public static String SMTP_PORT = "25";

    public static String SMTP_PROTOCOL = "SMTP";
    public static String SMTP_AUTH = "true";
    // SMT认证用户名和密码
    public static String AUTH_USER = "\uff1f";//请自行修改
    public static String AUTH_PASSWORD = "\uff1f";

    public SendMail() {
    }

    /**
     * 以文本格式发送邮件
     * @param to 待发送的邮箱
     * @param subject 发送的主题
     * @param message 发送的信息
     * @return 发送成功或者失败
     */
    public static boolean send(String[] to, String subject, String message) {
        // A build failure returns false before any send is attempted; the result is true only if
        // both stages succeed.
        boolean success = true;
        // Null or empty input returns false before any session is built.
        if(to==null||subject ==null||message==null||to.length==0){
            return false;
        }
        //创建系统属性
        Properties props = new Properties();
        //以下都是对属性进行设置,有的是默认的
        props.put("mail.smtp.host", SMTP_HOST);//host标识
        props.put("mail.smtp.port", SMTP_PORT);//port标识
        props.put("mail.smtp.protocol", SMTP_PROTOCOL);//协议
        props.put("mail.smtp.auth", SMTP_AUTH);//设置smtp认证
        props.put("mail.smtp.starttls.enable", "true");//服务器支持时用STARTTLS加密
        // The static fields are read at call time, so values changed through Email apply from the
        // next send.
        Session session = Session.getInstance(props, new MyAuthenticator(AUTH_USER, AUTH_PASSWORD));
        Message mailMessage = new MimeMessage(session);//创建信件
        //将具体的邮件内容、邮件接收人等放入到整个邮件的创建中
        try {
            // The sender is the login name, so AUTH_USER must also be a full address.
            mailMessage.setFrom(new InternetAddress(AUTH_USER));
            for (String recipient : to) {
                InternetAddress dest = new InternetAddress(recipient);
                mailMessage.addRecipient(Message.RecipientType.TO, dest);
            }
            mailMessage.setSubject(subject);
            //给信件设置内容
            mailMessage.setText(message);
            mailMessage.saveChanges();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return false;
        }
        try {
            // Only the TO recipients just added are passed; a failure is printed and turned into
            // false, not thrown.
            Transport.send(mailMessage,mailMessage.getRecipients(Message.RecipientType.TO));
        } catch (Exception e) {
            success = false;
            System.out.println(e.toString());
            e.printStackTrace();
        }
        return success;
    }
}
