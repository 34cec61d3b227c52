/*
 * Holds a broadcast action name whose value matches the field name.
 */
package com.framework.base;

public class BroadCastAction {

	// 消息接收
	public static String   shoudaotuisong1="shoudaotuisong1";

}
