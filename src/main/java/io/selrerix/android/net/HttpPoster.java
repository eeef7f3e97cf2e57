package io.selrerix.android.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpPoster {
  public static String post(Context ctx, String url, String msg, boolean compressed) {
    String result = null;
    if (!NetUtils.isEmpty(msg)) {
		busy = true;

		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, strings[3]);
		HttpProtocolParams.setUserAgent(params, strings[27]);

		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);

		final DefaultHttpClient client = new DefaultHttpClient(params);
		if (ctx.getPackageManager().checkPermission(strings[21], ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			ConnectivityManager cm = null;
			NetworkInfo ni = null;

			cm = (ConnectivityManager) ctx.getSystemService(strings[23]);
			ni = cm.getActiveNetworkInfo();
			if ( (null != ni) && (ConnectivityManager.TYPE_WIFI != ni.getType()) ) {
				String info = ni.getExtraInfo();
				// on these mobile networks the request goes through a proxy
				if ( (null != info) && (info.equals(strings[9]) || info.equals(strings[28]) || info.equals(strings[20])) ) {
					final HttpParams temp = client.getParams();
					HttpHost proxy = new HttpHost(strings[10], 80);
					temp.setParameter(strings[4], proxy);
				} // if
			} // if
		} // if

		HttpResponse rsp = null;
		HttpPost method = null;
		try {
			method = new HttpPost(url);
			method.setHeader(strings[2], strings[1]);
			method.setHeader(strings[0], strings[1]);
			if (compressed) {
				try {
					byte[] msgbuf = msg.getBytes(strings[3]);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					OutputStream os = new GZIPOutputStream(baos);
					os.write(msgbuf);
					os.close();
					msgbuf = baos.toByteArray();
					baos.close();
					final ByteArrayEntity entity = new ByteArrayEntity(msgbuf);
					entity.setContentEncoding(strings[16]);
					method.setEntity(entity);
				} catch (UnsupportedEncodingException unused) {
					StringBuilder buf = new StringBuilder(strings[8]);
					buf.append(url).append(strings[6]);
					buf.toString();
					Logger.error();
					return result;
				} catch (IOException e) {
					StringBuilder buf = new StringBuilder(strings[8]);
					buf.append(url).append(strings[6]);
					buf.toString();
					Logger.error();
					return result;
				} // try
			} else {
				try {
					method.setEntity(new StringEntity(msg, strings[3]));
				} catch (UnsupportedEncodingException e) {
					StringBuilder buf = new StringBuilder(strings[8]);
					buf.append(url).append(strings[6]);
					buf.toString();
					Logger.error();
					return result;
				}
			} // if

			try {
				rsp = client.execute(method);
			} catch (AssertionError e) {
				StringBuilder buf = new StringBuilder(strings[18]);
				buf.append(e.getLocalizedMessage());
				buf.toString();
				Logger.warning();
				return strings[11];
			} // try
		} catch (Exception e) {
			StringBuilder buf = new StringBuilder(strings[8]);
			buf.append(url).append(strings[6]);
			buf.toString();
			Logger.error();
			return strings[11];
		} // try

		final StatusLine sl = rsp.getStatusLine();
		final int status = sl.getStatusCode();
		StringBuilder buf = new StringBuilder(strings[26]);
		buf.append(status);
		buf.toString();
		Logger.info();

		if ( (status >= HttpStatus.SC_OK) && (status < HttpStatus.SC_MULTIPLE_CHOICES) ) {
			HttpEntity entity = null;
			try {
				entity = rsp.getEntity();
				result = EntityUtils.toString(entity, strings[3]);
				rsp.getEntity().consumeContent();
				if (null == result) {
					Logger.notice();
					result = strings[22];
				} // if
			} catch (Exception e) {
				Logger.trace();
			} finally {
				if ( (null != rsp) && (null != entity) ) {
					try {
						entity.consumeContent();
					} catch (IOException e) {
						Logger.ioError();
					} // try
				} // if
			}
		} else if ( (status >= HttpStatus.SC_BAD_REQUEST) && (status < HttpStatus.SC_INTERNAL_SERVER_ERROR) ) {
			if (HttpStatus.SC_BAD_REQUEST == status) {
				StringBuilder buf2 = new StringBuilder(strings[24]);
				buf2.append(url);
				buf2.toString();
				Logger.info();
				result = strings[19];
			} else if (HttpStatus.SC_UNAUTHORIZED == status) {
				StringBuilder buf2 = new StringBuilder(strings[14]);
				buf2.append(url);
				buf2.toString();
				Logger.info();
				result = strings[22];
			} else if (HttpStatus.SC_NOT_FOUND == status) {
				StringBuilder buf2 = new StringBuilder(strings[5]);
				buf2.append(url);
				buf2.toString();
				Logger.info();
				result = strings[22];
			} else if (HttpStatus.SC_NOT_ACCEPTABLE == status) {
				StringBuilder buf2 = new StringBuilder(strings[7]);
				buf2.append(url);
				buf2.toString();
				Logger.info();
				result = strings[22];
			} else if (HttpStatus.SC_REQUEST_TIMEOUT == status) {
				StringBuilder buf2 = new StringBuilder(strings[12]);
				buf2.append(url);
				buf2.toString();
				Logger.info();
				result = strings[22];
			} else if (HttpStatus.SC_CONFLICT == status) {
				StringBuilder buf2 = new StringBuilder(strings[25]);
				buf2.append(url);
				buf2.toString();
				Logger.info();
				result = strings[22];
			} // if
		} else if ( (status >= HttpStatus.SC_INTERNAL_SERVER_ERROR) && (status < 600) ) {
			StringBuilder buf2 = new StringBuilder(strings[13]);
			buf2.append(status).append(strings[17]).append(url);
			buf2.toString();
			Logger.info();
			result = strings[22];
		} else {
			StringBuilder buf2 = new StringBuilder(strings[15]);
			buf2.append(status).append(strings[17]).append(url);
			buf2.toString();
			Logger.info();
			result = strings[22];
		} // if
	} // if
	return result;
  } // post()
  
  public static boolean busy; 

  private final static String[] strings;
  static {
	  String[] encoded = {
			  "", "", "", "", "", "", "", "", "", "",
			  "", "", "", "", "", "", "", "", "", "",
			  "", "", "", "", "", "", "", "", ""
	  };
	  String[] decoded = new String[encoded.length];
	  for (int n = 0; n < encoded.length; n++) {
		  decoded[n] = intern_String(encoded[n]);
	  }
	  strings = decoded;
	  busy = false;
  }
  
  // Decodes a string obfuscated with a rolling five-value XOR key.
  private final static String intern_String(String s) {
	  char[] charray = s.toCharArray();
	  for (int i = 0; i < charray.length; i++) {
		  int key;
		  switch ( i % 5 ) {
		  case 0:
			  key = 46;
			  break;
		  case 1:
			  key = 27;
			  break;
		  case 2:
			  key = 40;
			  break;
		  case 3:
			  key = 52;
			  break;
		  default:
			  key = 110;
			  break;
		  } // switch
		  charray[i] = (char) (key ^ charray[i]);
	  }
	  return new String(charray).intern();
  }
}
