package org.eclipse.paho.client.mqttv3.a.b;

public abstract class b extends x {
	public b(byte type) {
		super(type);
	}
	
	@Override
	protected byte q_() {
		return 0;
	}

}
