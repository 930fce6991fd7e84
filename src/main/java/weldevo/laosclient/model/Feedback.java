package weldevo.laosclient.model;

public class Feedback {
    public Integer id;
    public String openid;
    //反馈内容
    public String content;

    /**
     * Values are concatenated without URL encoding; a null field is written as "null".
     */
    public String getParam() {
        return "openid=" + openid + "&content=" + content;
    }
}
