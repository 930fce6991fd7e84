package weldevo.laosclient.model;

import static weldevo.laosclient.http.ApiServicesImpl.enc;

public class Feedback {
    public Integer id;
    public String openid;
    //反馈内容
    public String content;

    /**
     * The typed content is URL-encoded as in Order, an empty or null one as an empty value; a
     * null openid is written as "null".
     */
    public String getParam() {
        return "openid=" + openid + "&content=" + enc(content);
    }
}
