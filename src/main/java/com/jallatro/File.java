/*
 * Reads and writes files for the game's Android activity. Static loaders open a stream from raw
 * resources, the APK's assets or external storage, and return null instead of throwing when the
 * source or the activity is missing. Get chains the asset and storage loaders and decodes the
 * whole content into one string. An instance wraps one path under externalStoragePath and creates
 * the file when constructed, and its Write, Add and stream getters all act on that path. Both
 * storage paths are computed when the class is first loaded, so GameActivity.getInstance() must
 * already return the activity by then.
 */
package com.jallatro;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import org.haxe.lime.GameActivity;

public class File
{
	/**
	 * Evaluated once at class initialisation; a null activity at that moment makes loading the
	 * class fail.
	 */
	public static String internalStoragePath=GameActivity.getInstance().getFilesDir()+"/";
	public static String externalStoragePath=Environment.getExternalStorageDirectory()+"/";
	
	/**
	 * Returns null when there is no activity or the resource ID is unknown; the caller must close
	 * a returned stream.
	 */
	public static InputStream LoadFromResource(int id)
	{
		InputStream st=null;
		try{
			if(GameActivity.getInstance()!=null)
			{
				st=GameActivity.getInstance().getResources().openRawResource(id);
			}
		}catch(Resources.NotFoundException e2)
		{
		}
		return st;
	}
	
	/**
	 * The filename is relative to the assets root; returns null when the asset is absent or there
	 * is no activity.
	 */
	public static InputStream LoadFromAssets(String filename)
	{
		InputStream st=null;
		try{
			if(GameActivity.getInstance()!=null)
			{
				st=GameActivity.getInstance().getResources().getAssets().open(filename);
			}
		}catch(IOException e2)
		{
		}
		return st;
	}
	
	/**
	 * Opens externalStoragePath+filename, e.g. "save.txt" directly under the external storage
	 * root; returns null when the file can't be opened or there is no activity.
	 */
	public static InputStream LoadFromStorage(String filename)
	{
		InputStream st=null;
		try{
			if(GameActivity.getInstance()!=null)
			{
				st = new FileInputStream(externalStoragePath+filename);
			}
		}catch(FileNotFoundException e2)
		{
		}
		return st;
	}
	
	/**
	 * Same as the constructor, so the file is created if it does not exist yet.
	 */
	public static File Open(String filename)
	{
		return new File(filename);
	}
	
	/**
	 * Returns the decoded text, or null when neither source has the file, the encoding name is
	 * unsupported or reading fails; an asset of that name wins over a stored file.
	 */
	public static String Get(String filename,String enCoding) 
	{
		InputStream io = null;  
        ByteArrayOutputStream baos=null;
        int c;  
        String str=null; 
        
        try 
        {  
            io=LoadFromAssets(filename);  
            if(io==null){io=LoadFromStorage(filename);}
            // Sends the double miss down the catch path, so str stays null.
            if(io==null){ throw new FileNotFoundException(filename); }  
            
            baos=new ByteArrayOutputStream();  
              
            //读取到文件末尾为止
            while ((c = io.read()) != -1) 
            {  
                baos.write(c);  
            }  
            
            // Decoding happens only after the whole stream is read, so a multi-byte character is
            // never split between reads.
            str=new String(baos.toByteArray(), enCoding);
        } 
        catch (Exception e)
        {  
        	e.printStackTrace();  
        } 
        finally
        {  
            try 
            {  
                if (io != null)io.close();
                if (baos != null)baos.close();
            } 
            catch (IOException e) 
            {  
                Log.e("trace","file '"+filename+"' close error.");
            }  
        }  
        return str;  
	}
	
	public static Uri ParseAssetsUri(String path)
	{
		return Uri.parse("file:///android_asset/"+path);
	}
	
	public static AssetFileDescriptor GetAssetsFileDescriptor(String path)
	{
		AssetFileDescriptor afd=null;
		try
		{
			// openFd only works for assets stored uncompressed in the APK; a compressed or missing
			// asset gives null.
			afd=GameActivity.getInstance().getResources().getAssets().openFd(path);
		}catch(IOException e)
		{
		}
		return afd;
	}
	
	/**
	 * Path under externalStoragePath, fixed at construction.
	 */
	java.io.File file;
	
	/**
	 * Opening truncates the file; the caller owns the stream and must close it. Returns null if it
	 * can't be opened.
	 */
	public FileOutputStream GetOutputStream()
	{
		FileOutputStream fos=null;
		
		try
		{
			fos=new FileOutputStream(file);
		}
		catch(FileNotFoundException e)
		{
			Log.e("trace","create file output stream error: "+e.getMessage());
		}
		
		return fos;
	}
	
	public FileInputStream GetInputStream()
	{
		FileInputStream fis=null;
		
		try
		{
			fis=new FileInputStream(file);
		}
		catch(FileNotFoundException e)
		{
			Log.e("trace","create file input stream error: "+e.getMessage());
		}
		
		return fis;
	}
	
	/**
	 * A creation failure is only logged, so the object exists even when the file does not.
	 */
	public File(String name)
	{
		file=new java.io.File(externalStoragePath+name);
		if(!file.exists())
		{
			try 
			{
				file.createNewFile();
			} 
			catch (IOException e) 
			{
				Log.e("trace","file '"+file.getName()+"' create error.");
			}
		}
	}
	
	public File Write(String text)
	{
		FileOutputStream fos=null; 
		BufferedWriter bufw=null;
		try
		{
			// Opening without append truncates the file, so Write replaces the contents, while Add
			// opens with append set to true.
			fos = new FileOutputStream(file);
			// Text is encoded with the platform's default charset.
			bufw = new BufferedWriter(new OutputStreamWriter(fos));
			bufw.write(text);
			bufw.flush();
		}catch(Exception e)
		{
			Log.e("trace","file '"+file.getName()+"' write error.");
		}
		finally
		{
			try
			{
				// Closing the writer also closes fos, so fos is closed directly only when the
				// writer was never built.
				if(bufw!=null)bufw.close();
				else if(fos!=null)fos.close();
			} catch (IOException e) 
			{
				Log.e("trace","file '"+file.getName()+"' close error.");
			}
		}
		return this;
	}
	
	public File Add(String text)
	{
		BufferedWriter bufw=null;
		try
		{
			FileOutputStream fos = new FileOutputStream(file,true);
			bufw = new BufferedWriter(new OutputStreamWriter(fos));
			bufw.write(text);
			bufw.flush();
		}
		catch(Exception e)
		{
			Log.e("trace","file '"+file.getName()+"' write error.");
		}
		finally
		{
			try
			{
				if(bufw!=null)bufw.close();
			} catch (IOException e) 
			{
				Log.e("trace","file '"+file.getName()+"' close error.");
			}
		}
		return this;
	}
	
	public boolean Delete()
	{
		return file.delete();
	}
}
