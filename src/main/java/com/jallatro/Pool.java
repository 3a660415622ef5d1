/*
 * Plays short sounds through one static SoundPool shared by the whole app. Each Load overload
 * registers a sound under a key (the resource ID, the descriptor's toString(), or the asset or
 * file path) and stores the sound ID that SoundPool returns. Play looks the key up and records the
 * stream it starts, so Release can stop that stream before unloading the sound. SoundPool loads
 * asynchronously, so a Play right after Load may find the sound not ready yet.
 */
package com.jallatro;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.FileDescriptor;
import java.util.Hashtable;

import org.haxe.lime.GameActivity;

public class Pool 
{
	/**
	 * Passed as both the left and right volume, where 1 means full volume.
	 */
	private static int streamVolume=1;
	/**
	 * Up to 100 streams at once on the music stream type, so the system volume set by SetVolume
	 * governs them.
	 */
	private static SoundPool soundPool=new SoundPool(100,AudioManager.STREAM_MUSIC,100);
    private static Hashtable<Object, Integer> soundPoolMap=new Hashtable<Object, Integer>();  
    /**
     * The stream each key last played on, which is what stop() takes.
     */
    private static Hashtable<Object, Integer> streamPoolMap=new Hashtable<Object, Integer>();
    static 
    {
        AudioManager mgr=(AudioManager)GameActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }
    
    public static void Load(int resourceID)
    {
        soundPoolMap.put(resourceID, soundPool.load(GameActivity.getInstance(), resourceID, 1));  
    }
    
    public static void Load(FileDescriptor fd,long offset,long length)
    {
    	soundPoolMap.put(fd.toString(), soundPool.load(fd, offset, length, 1)); 
    }
    
    public static void LoadFromAssets(String path)
    {
    	AssetFileDescriptor afd=File.GetAssetsFileDescriptor(path);
    	if(afd!=null)
    	{
    		soundPoolMap.put(path, soundPool.load(afd, 1)); 
    		try { afd.close(); } catch (java.io.IOException e) { }
    	}
    }
    
    public static void Load(String path)
    {
    	soundPoolMap.put(path, soundPool.load(path, 1));
    }
    
    /**
     * The key must have been loaded: an unknown key makes soundPoolMap return null, which fails
     * when unboxed for unload.
     */
    public static void Release(Object resourceKey)
    {
    	Integer stream=streamPoolMap.remove(resourceKey);
    	if(stream!=null) soundPool.stop(stream);
    	soundPool.unload(soundPoolMap.get(resourceKey));
    	soundPoolMap.remove(resourceKey);
    }
    
    public static void Play(Object resourceKey,int loop,float rate)
    {
    	Log.v("Play pool", "@#$ soundPoolMap.get("+resourceKey+")="+soundPoolMap.get(resourceKey));
    	if(soundPoolMap.get(resourceKey)!=null)
    	{
    		// Replaces any stream already recorded for the key, so Release can stop only the
    		// latest play of a sound.
    		streamPoolMap.put(resourceKey, soundPool.play(soundPoolMap.get(resourceKey),streamVolume, streamVolume, 1, loop, rate));
    	}
    	//loop: 0 = 不重复播放，1=重复一次，以此类推， -1表示一直播放
    	//rate=播放的速度，0.5是半速，1是正常,2是2倍速
    }
    
    public static void Play(Object resourceKey)
    {
    	Play(resourceKey,0,1);
    }
    
    /**
     * Changes the device's music volume; flag takes AudioManager flags such as showing the volume
     * UI.
     */
    public static void SetVolume(int volume,int flag)
    {
    	AudioManager mgr=(AudioManager)GameActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
    	mgr.setStreamVolume(AudioManager.STREAM_MUSIC,volume,flag);
    }
}
