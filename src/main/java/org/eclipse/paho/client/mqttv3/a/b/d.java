package org.eclipse.paho.client.mqttv3.a.b;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class d extends x {
	private static final String i;
	public static String a;
	
	private String b;
	private String e;
	private String h;
	private org.eclipse.paho.client.mqttv3.l d;
	
	private char[] f;
	
	private boolean c;
	
	private int g;

	static {
		// unmask the stored strings with a five-step rotating XOR key
		String[] sources = {"", ""};
		String[] decoded = new String[sources.length];
		for (int n = 0; n < sources.length; n++) {
			char[] chars = sources[n].toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 5) {
					case 0:
						mask = 47;
						break;
					case 1:
						mask = 47;
						break;
					case 2:
						mask = 13;
						break;
					case 3:
						mask = 109;
						break;
					default:
						mask = 125;
						break;
				}
				chars[index] = (char) (mask ^ chars[index]);
			}
			decoded[n] = new String(chars).intern();
		}
		i = decoded[0];
		a = decoded[1];
	}
	
	
	public d(String clientId, boolean cleanSession, int keepAlive, String userName, char[] password, org.eclipse.paho.client.mqttv3.l lastWill, String will) {
		super((byte) 1);
		this.b = clientId;
		this.c = cleanSession;
		this.g = keepAlive;
		this.e = userName;
		this.f = password;
		this.d = lastWill;
		this.h = will;
	}

	public boolean b()
	{
		return c;	
	}

	@Override
	public String e()
	{
		return new String(a);
	}
	
	@Override
	public byte[] f() throws MqttException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			
			a(dos, b);
			
			if (d != null){
				a(dos, h);
				dos.writeShort(d.a().length);
				dos.write(d.a());
			}
			
			if (this.e != null)
			{
				a(dos, this.e);
				
				if (f != null)
				{
					a(dos, new String(f));
				}
			}
			
			dos.flush();
			return bos.toByteArray();
		}
		catch (Exception e) {
			throw new MqttException(e);
		}
	}

	@Override
	protected byte q_() {
		return 0;
	}
	
	@Override
	protected byte[] r_() throws MqttException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			a(dos, i);

			int b = 0x13;
			dos.write(b);

			// connection flags
			b = 0;
			if (c) {
				b |= 0x02; 
			}
			if (d != null){
				b |= 0x04;
				b |= (d.d() << 3);
				if (d.c()){
					b |= 0x20;
				}
			}
			if (e != null) {
				b |= 0x80;
				
				if (f != null)
				{
					b |= (1 << 6);
				}
			}
			dos.write(b);

			// Keep alive
			dos.writeShort(g);
			
			// Flush buffer and get bytes
			dos.flush();
			
			return baos.toByteArray();
		}
		catch (IOException ex) {
			throw new MqttException(ex);
		}
	}

	@Override
	public boolean s_()
	{
		return false;
	}
}
