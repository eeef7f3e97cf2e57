package org.eclipse.paho.client.mqttv3.a.a;

public class b {
	private final static String a;
	private final static char[] b;

	static {
		// unmask the stored alphabet with a five-step rotating XOR key
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 33;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 46;
					break;
				default:
					mask = 28;
					break;
			}
			chars[index] = (char) (mask ^ chars[index]);
		}
		a = new String(chars).intern();
		b = a.toCharArray();
	}
	
	private final static long a (byte[] string, int first, int length) {
		int scan;
		long result = 0;
		int power = 0;
		char test;
	
		for (scan = first; length > 0; --length, ++scan, power += 6) {
			test = (char) string[scan]; // Get ASCII value of character
			
			long k = 0;
			if (test == '/'){
				k = 1;
			}
			if (test >= '0' && test <= '9'){
				k = test + 2 - '0';
			}
			if (test >= 'A' && test <= 'Z'){
				k = 12 + test - 'A';
			}
			if (test >= 'a' && test <= 'z'){
				k = 38 + test - 'a';
			} 
			
			// each character carries 6 bits, lowest first
			result += (k << power);
		}
		return (result);
	}

	private final static String a (long data, int length){
		StringBuffer response;
		
		response = new StringBuffer(length);
		
		while (length > 0){
			// Get the lower 6 bits of data
			response.append(b [(int)(data & 63)]);
			data = data >> 6;
			length--;
		}
		return (response.toString());
	}

	public static String a(byte[] data){
		StringBuffer response;
		int length;
		int start;
		
		length = data.length;
		response = new StringBuffer((length + 2) / 3 * 4);
		
		start = 0;
		while (length >= 3) {
			response.append(a(
				((long)(data[start] & 0xFF)) << 16 |
				((long)(data[start + 1] & 0xFF)) << 8 |
				((long)(data[start + 2] & 0xFF)), 4));
			start += 3;
			length -= 3;
		}
		if (length == 2){
			response.append(a(
				((long)(data[start] & 0xFF)) << 8 |
				((long)(data[start + 1] & 0xFF)), 3));
		}
		if (length == 1){
			response.append(a((long)(data[start] & 0xFF), 2));
		}
		return (response.toString());
	}
	
	public static byte[] a (String data){
		byte[] scrap;
		int length;
		int scan;
		int chunks;
		int top = 0;
		long sequence;
		byte[] response;
		
		scrap = data.getBytes();
		length = scrap.length;
		
		// Calculate size of return bits array
		response = new byte[(length * 3) / 4];
		chunks = 0;
		scan = 0;
		
		while (length >= 4) {
			sequence = a(scrap, scan, 4);
			length -= 4;
			scan += 4;
			for (top = 2; top >= 0; top--) {
				response[chunks + top] = (byte) (0xFFL & sequence);
				sequence = sequence >> 8;
			}
			chunks += 3;
		}
		
		// Do we have another chunk?
		if (length == 3) {
			sequence = a(scrap, scan, 3);
			for (top = 1; top >= 0; top--) {
				response[chunks + top] = (byte) (0xFFL & sequence);
				sequence = sequence >> 8;
			}
		}
		if (length == 2) {
			sequence = a(scrap, scan, 2);
			response[chunks] = (byte)(0xFFL & sequence);
		}
		return response;
	}
}
