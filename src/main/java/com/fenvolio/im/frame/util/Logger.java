package com.fenvolio.im.frame.util;

public class Logger {
	// logging is switched off; the methods below do nothing
	final static boolean ENABLED=false;
	public static void verbose(String message){
	}
	public static void debug(String message){
	}
	public static void info(String message){
	}
	public static void warn(String message){
	}
	public static void error(String message){
	}
}
