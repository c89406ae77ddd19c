/*
 * Wraps one private SharedPreferences file, named after the application's package, for int and
 * boolean settings, and commits each write synchronously. Int reads default to 1. readBoolean
 * defaults to false and readFlag to true, so an unset key reads differently through each of them.
 */
package com.zenlenix.syc.audio;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	/**
	 * Static, so each new instance overwrites it; all instances resolve the same package name.
	 */
	private static String packageName="";
	private Context context;
	
	public PreferenceStore(Context c){
		this.context=c;
		packageName=context.getApplicationContext().getPackageName();
	}
	
	public int readInt(String key){
		SharedPreferences pref=context.getSharedPreferences(packageName, 0);
		return pref.getInt(key, 1);
	}
	
	public void writeInt(int value,String key){
		SharedPreferences pref=context.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt(key, value);
		// commit writes to storage before it returns, unlike apply.
		editor.commit();
	}
	
	public void writeBoolean(String id,Boolean value){
		SharedPreferences pref=context.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putBoolean(id, value);
		editor.commit();
	
	}
	
	public int readCount(String key){
		SharedPreferences pref=context.getSharedPreferences(packageName, 0);
		return pref.getInt(key, 1);
	}
	
	public void writeCount(int value,String key){
		SharedPreferences pref=context.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void writeFlag(String id,Boolean value){
		SharedPreferences pref=context.getSharedPreferences(packageName, 0);
		SharedPreferences.Editor editor=pref.edit();
		editor.putBoolean(id, value);
		editor.commit();
	
	}
	
	public boolean readBoolean(String id){
		
		SharedPreferences pref=context.getSharedPreferences(packageName,0);
		return pref.getBoolean(id, false);
	}
	
	
	public boolean readFlag(String id){
		
		SharedPreferences pref=context.getSharedPreferences(packageName,0);
		return pref.getBoolean(id, true);
	}
	
	
	
}
