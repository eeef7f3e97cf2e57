package org.eclipse.paho.client.mqttv3.a.b;

public class e extends x {
	public static String a;

	static {
		// unmask the stored string with a five-step rotating XOR key
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 120;
					break;
				case 1:
					mask = 106;
					break;
				case 2:
					mask = 96;
					break;
				case 3:
					mask = 12;
					break;
				default:
					mask = 5;
					break;
			}
			chars[index] = (char) (mask ^ chars[index]);
		}
		a = new String(chars).intern();
	}
	
	public e() {
		super((byte) 14);
	}	
	
	@Override
	public String e()
	{
		String name = "";
		try {
			name = new String(a);
		} catch (Exception ignored){}
		return name;
	}
	
	@Override
	protected byte q_() {
		return 0;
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
