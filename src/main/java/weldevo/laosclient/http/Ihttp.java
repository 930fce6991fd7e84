package weldevo.laosclient.http;

import java.util.Map;

/**
 * HTTP access for fetching data; GET declares checked exceptions, POST declares none.
 */
public interface Ihttp
{
	/***
	 * http di den lay du lieu ve
	 * @param linkUrl
	 * @return
	 * @throws Exception
	 */
	String doHttpGet(String linkUrl) throws Exception;
	
	String doHttpPost(String url, String params, Map<String, String> properties);
}
