package org.eclipse.paho.client.mqttv3.a.b;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class f extends x {
	
    protected byte[] k_2 = null;
    
    public static final byte a =		 (byte) 0x01;
    public static final byte b =		 (byte) 0x02;
    public static final byte c =		 (byte) 0x03;
    public static final byte d =		 (byte) 0x04;
    public static final byte e =		 (byte) 0x05;
    public static final byte f =		 (byte) 0x06;
    public static final byte g =		 (byte) 0x07;
    public static final byte h =		 (byte) 0x08;
    public static final byte i =		 (byte) 0x09;
    public static final byte j =		 (byte) 0x0a;
    
    protected byte m;
    protected String l = null;
    
    private static final String n;

	static {
		// unmask the stored string with a five-step rotating XOR key
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 103;
					break;
				case 1:
					mask = 7;
					break;
				case 2:
					mask = 109;
					break;
				case 3:
					mask = 22;
					break;
				default:
					mask = 69;
					break;
			}
			chars[index] = (char) (mask ^ chars[index]);
		}
		n = new String(chars).intern();
	}
    
	public f()
	{
		super((byte) 0x0f);
	}
	
	public f(String topic, byte qos) throws MqttException
	{
		super((byte) 0x0f);
		this.m = qos;
		this.l = topic;
		b();
	}
	
	public void b() throws MqttException
	{
		ByteArrayOutputStream str = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(str);

        try {
            out.writeByte(m);  
            
            if (l != null) {
              byte[] send = l.getBytes(n);
              out.writeChar(send.length);
              out.write(send,0,send.length);
            }
            else {
                out.writeChar(0); 
            }
			out.flush();
            k_2 = str.toByteArray();

        }
        catch (Exception ex) {
            throw new MqttException(ex);
        }
		finally
		{
			try {
				out.close();
				str.close();
			} catch (Exception ignored){}
		}
	}
	
	@Override
	public byte[] f()
	{
		return k_2;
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
			
			dos.writeLong(F);
			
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
		return true;
	}	
}
