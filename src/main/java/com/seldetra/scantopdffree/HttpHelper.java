/*
 * Sends a POST with Apache HttpClient. One overload form-encodes name-value pairs and the other
 * sends a multipart body. Both go through send, which returns the whole response body as a string
 * whatever the status code. The caller supplies the client.
 */
package com.seldetra.scantopdffree;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * POSTs to a URL and returns the reply body as text; failures reach the caller.
 */
public final class HttpHelper
{
	public static String post(List<BasicNameValuePair> values, String url, DefaultHttpClient client) throws IOException
	{
		// UrlEncodedFormEntity encodes as ISO-8859-1 when no charset is given.
		return send(new UrlEncodedFormEntity(values), url, client);
	}
	
	public static String post(MultipartEntity entity, String url, DefaultHttpClient client) throws IOException
	{
		return send(entity, url, client);
	}
	
	private static String send(HttpEntity entity, String url, DefaultHttpClient client) throws IOException
	{
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		// EntityUtils.toString reads the body to its end and decodes it by the charset the
		// response declares.
		return EntityUtils.toString(client.execute(post).getEntity());
	}
}
