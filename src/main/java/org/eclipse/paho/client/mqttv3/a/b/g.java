package org.eclipse.paho.client.mqttv3.a.b;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import org.json.JSONObject;

import io.selrerix.android.net.Logger;
import io.selrerix.android.net.NetUtils;

public class g extends b {
	public byte a;
	public String c;
	public byte b;
	
	private static final String[] d;

	static {
		// unmask the stored strings with a five-step rotating XOR key
		String[] sources = {"", "", "", "", ""};
		String[] decoded = new String[sources.length];
		for (int n = 0; n < sources.length; n++) {
			char[] chars = sources[n].toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 5) {
					case 0:
						mask = 7;
						break;
					case 1:
						mask = 123;
						break;
					case 2:
						mask = 53;
						break;
					case 3:
						mask = 72;
						break;
					default:
						mask = 82;
						break;
				}
				chars[index] = (char) (mask ^ chars[index]);
			}
			decoded[n] = new String(chars).intern();
		}
		d = decoded;
	}
	
	public g(byte hdr, byte[] variableHeader) {
		super((byte) 15);
		DataInputStream dis = null;
		ByteArrayInputStream bais = null;
		byte[] body;
		InputStream is1 = null;
		InputStream is = null;
		
		try {
			bais = new ByteArrayInputStream(variableHeader);
			is1 = bais;
			is = new a_2(is1);
			dis = new DataInputStream(is);
			F = dis.readLong();
			body = new byte[variableHeader.length - ((a_2) is).a()];
			dis.readFully(body);
			
			a = body[0];
			b = body[1];
			if (body.length > 2){
				
				// Get payload text
				byte[] b1 = new byte[a(body[2], body[3])];
				
				System.arraycopy(body, 4, b1, 0, b1.length);
				
				c = new String(b1, d[1]);

				if (a == 0x0a){
					if (!NetUtils.isJson(c)){
						try {
							JSONObject json = new JSONObject();
							json.put(d[0], c);
							
							c = json.toString();
						}
						catch (Exception ex){
							Logger.error();
						}
					}
				}
			}
			else {
				Logger.warn();
			}
		}
		catch (Exception ex) {
			Logger.error();
		}
		finally
		{
			try {
				if (dis != null) {
					dis.close();
				}
				if (is1 != null) {
					is1.close();
				}
				if (is != null) {
					((a_2) is).close();
				}
			} catch (Exception ignored){}
		}
	}

	public static int a(byte b0, byte b1) {
	    return ((b0 << 8) & 0xFF00) |
	            (b1 & 0x00FF);
	}
	
	@Override
	protected byte[] r_() {
		return null;
	}
	
	@Override
	public String toString() {
		return new StringBuilder(d[2]).
				append(a).
				append(d[3]).
				append(b).
				append(d[4]).
				append(c).toString();
	}
}
