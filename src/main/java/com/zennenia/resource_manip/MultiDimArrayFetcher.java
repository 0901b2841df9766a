/*
 * Static helpers that read nested Android array resources. At each level, a typed array holds the
 * resource ids of inner arrays, down to string or int arrays. Numbers stored as strings are parsed
 * by str2double, with 0 as the default. Each TypedArray is recycled once its ids have been read.
 */
package com.zennenia.resource_manip;

import android.content.Context;
import android.content.res.TypedArray;

public class MultiDimArrayFetcher {
	/**
	 * Text that is not a number falls back to defaultVal; for example, "abc" gives the default and
	 * "2.5" gives 2.5.
	 */
	public static double str2double(String s, double defaultVal){
		double output=defaultVal;
		try{
			output=Double.valueOf(s);
		} catch (NumberFormatException e){}
		return output;
	}
	
	
	public static double[] getDoubleArrayResources(Context context, int id){
		// The values are read as strings and then parsed, so entries such as "1.5" work;
		// unparsable entries become 0.
		String s[]= context.getResources().getStringArray(id);
		int n = s.length;
		double output[] = new double[n];
		for(int i=0;i<n; i++){
			output[i]=MultiDimArrayFetcher.str2double(s[i], 0);
		}
		return output;
	}
	public static double[][] getDoubleArrayResources2D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		double output[][] = new double[n][];
		for(int i=0; i<n; i++){
			// getResourceId returns 0 for an item that is not a resource reference, and
			// getStringArray then throws Resources.NotFoundException.
			String s[]=context.getResources().getStringArray(ta.getResourceId(i, 0));
		    int m=s.length;
		    output[i]=new double[m];
		    for(int j=0; j<m; j++)
		    	output[i][j]=MultiDimArrayFetcher.str2double(s[j], 0);
		}
		// Recycled only after every id has been read, because a TypedArray must not be used after
		// recycle.
		ta.recycle();
		return output;
	}
	public static int[][] getIntArrayResources2D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		int output[][] = new int[n][];
		for(int i=0; i<n; i++)
			output[i]=context.getResources().getIntArray(ta.getResourceId(i, 0));
		ta.recycle();
		return output;
	}
	public static String[] getTranslatableStringArrayResources(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n= ta.length();
		String output[]= new String[n];
		for(int i=0; i<n; i++){
			// Each item refers to one string resource, and getString gives its text for the
			// current configuration.
			output[i]= context.getResources().getString(ta.getResourceId(i, 0));
		}
		ta.recycle();
		return output;
	}
	public static String[][] getTranslatableStringArrayResources2D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n= ta.length();
		String output[][]= new String[n][];
		for(int i=0; i<n; i++){
			// Each item must refer to a typed array of string references, the form that
			// getTranslatableStringArrayResources expects.
			output[i]= getTranslatableStringArrayResources(context, ta.getResourceId(i, 0));
		}
		ta.recycle();
		return output;		
	}
	public static String[][] getStringArrayResources2D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		String output[][] = new String[n][];
		for(int i=0; i<n; i++)
			output[i]=context.getResources().getStringArray(ta.getResourceId(i, 0));
		ta.recycle();
		return output;
	}
	public static String[][][] getStringArrayResources3D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		String output[][][] = new String[n][][];
		for(int i=0; i<n; i++){
			// Two typed-array levels sit above the innermost string arrays. Each inner ta2 is
			// recycled inside the loop, before the next one is obtained.
			TypedArray ta2=context.getResources().obtainTypedArray(ta.getResourceId(i, 0));
			int m = ta2.length();
			output[i]= new String[m][];
			for(int j=0; j<m; j++){
			   output[i][j]=context.getResources().getStringArray(ta2.getResourceId(j, 0));
			}
			ta2.recycle();
		}
		ta.recycle();
		return output;
	}
	public static int[][][] getIntArrayResources3D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		int output[][][] = new int[n][][];
		for(int i=0; i<n; i++){
			TypedArray ta2=context.getResources().obtainTypedArray(ta.getResourceId(i, 0));
			int m = ta2.length();
			output[i]= new int[m][];
			for(int j=0; j<m; j++){
			   output[i][j]=context.getResources().getIntArray(ta2.getResourceId(j, 0));
			}
			ta2.recycle();
		}
		ta.recycle();
		return output;
	}
	public static double[][][] getDoubleArrayResources3D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		double output[][][] = new double[n][][];
		for(int i=0; i<n; i++){
			TypedArray ta2=context.getResources().obtainTypedArray(ta.getResourceId(i, 0));
			int m = ta2.length();
			output[i]= new double[m][];
			for(int j=0; j<m; j++){
			   String s[]=context.getResources().getStringArray(ta2.getResourceId(j, 0));
			   int p=s.length;
			   output[i][j]=new double[p];
			   for(int k=0; k<p; k++)
				   output[i][j][k]=MultiDimArrayFetcher.str2double(s[k], 0);
			}
			ta2.recycle();
		}
		ta.recycle();
		return output;		
	}
	public static int[][][][] getIntArrayResources4D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		int output[][][][] = new int[n][][][];
		for(int i=0; i<n; i++)
			output[i]=MultiDimArrayFetcher.getIntArrayResources3D(context, ta.getResourceId(i, 0));
		ta.recycle();
		return output;
	}
	public static int[] getResourceIdArray(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		int output[] = new int[n];
		for(int i=0; i<n; i++)
			output[i]=ta.getResourceId(i, 0);
		ta.recycle();
		return output;		
	}
	public static int[][] getResourceIdArray2D(Context context, int id){
		TypedArray ta= context.getResources().obtainTypedArray(id);
		int n = ta.length();
		int output[][] = new int[n][];
		for(int i=0; i<n; i++)
			output[i]=MultiDimArrayFetcher.getResourceIdArray(context, ta.getResourceId(i, 0));
		ta.recycle();
		return output;		
	}
}
