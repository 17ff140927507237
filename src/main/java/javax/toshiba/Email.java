package javax.toshiba;

/**
 * Every instance writes the shared static settings in SendMail, so the most recently constructed
 * Email decides the account and server for all sends.
 */
public class Email {

    /**
     * 这些常量所代表的是smtp服务器地址
     */
    public static final String TYPE_QQ_EMAIL="smtp.qq.com";
    public static final String TYPE_163_EMAIL="smtp.163.com";
    public static final String TYPE_139_EMAIL="smtp.139.com";

    /**
     * 必须在创建对象时使用
     * @param user 用户名
     * @param password 密码
     * @param server 请使用TYPE_QQ_EMAIL或其它常量，注意尽量使用域名或ip地址（不推荐）
     */
    public Email(String user,String password,String server){
        SendMail.AUTH_USER=user;
        SendMail.AUTH_PASSWORD=password;
        SendMail.SMTP_HOST=server;
    }

    /**
     * 发送邮件
     */
    public boolean send(String[] to, String title, String message){
        System.out.println("send");
        try{
            if(to!=null){
                if(to.length>0){
                    // Only the first element is checked; if it holds a comma, all elements are joined
                    // and split, so later elements are kept. A split result keeps surrounding spaces.
                    if(to[0].contains(",")){
                        //如果有逗号就执行分割
                        to=String.join(",", to).split(",");
                    }else if(to[0].contains("，")){
                        //如果有中文逗号也执行分割
                        to=String.join("，", to).split("，");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // If the array is null or empty, SendMail returns false without attempting a send.
        return SendMail.send(to,title,message);
    }

    public boolean send(String to, String title, String message){
        System.out.println("send");
        String[] tos = null;
        try{
            if(to!=null){

                //第一步，先检测逗号
                if(to.contains(",")){

                    //如果有逗号就执行分割
                    tos=to.split(",");
                }else if(to.contains("，")){

                    //如果有中文逗号也执行分割
                    tos = to.split("，");
                }else{

                    //如果都没有，就直接转
                    tos = new String[]{to};
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // A null address leaves tos null, which makes SendMail return false.
        return SendMail.send(tos,title,message);
    }
}
