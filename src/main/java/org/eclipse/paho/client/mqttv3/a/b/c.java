package org.eclipse.paho.client.mqttv3.a.b;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class c extends b {
	private int a;
	
	private static final String b;

	static {
		// unmask the stored string with a five-step rotating XOR key
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 19;
					break;
				case 1:
					mask = 48;
					break;
				case 2:
					mask = 53;
					break;
				case 3:
					mask = 113;
					break;
				default:
					mask = 55;
					break;
			}
			chars[index] = (char) (mask ^ chars[index]);
		}
		b = new String(chars).intern();
	}
	
	public c(byte info, byte[] variableHeader) throws IOException {
		super((byte) 2);

		ByteArrayInputStream bais = new ByteArrayInputStream(variableHeader);
		DataInputStream dis = new DataInputStream(bais);
		
		// Discard first byte
		dis.readByte();
		a = dis.readUnsignedByte();
		
		dis.close();
	}
	
		
	public int b()
	{
		return a;
	}
	
	@Override
	public String e() {
		return new String(c.b);
	}

	@Override
	protected byte[] r_() {
		return new byte[0];
	}
	
	@Override
	public boolean s_()
	{
		return false;
	}	
}
