/*
 * Records microphone audio through one shared MediaRecorder into the path from
 * AudioFileUtil.getRecordPath and reports the outcome of a start as an integer code.
 * startRecording checks storage and the recording flag, builds the recorder on demand, then
 * prepares and starts it. stopRecording stops and releases it, so the next start builds a new one.
 * Duration is read from the file, and amplitude from the live recorder.
 */
package com.fenvolio.im.frame.audio;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
	
	/**
	 * Status codes returned by startRecording; RESULT_BUSY (0) means a recording is already
	 * running.
	 */
	public static int RESULT_SUCCESS = 1;
	public static int RESULT_NO_STORAGE = 2;
	public static int RESULT_BUSY = 0;
	public static int RESULT_FAILED = 3;
	
	private MediaRecorder recorder;
	private boolean recording = false;
	
	private static VoiceRecorder instance;
	private VoiceRecorder(){}
	
	public static synchronized VoiceRecorder getInstance(){
		if(null == instance){
			instance = new VoiceRecorder();
		}
		return instance;
	}
	
	private void releaseRecorder(){
		try{
			if (null != recorder){
				// The flag is cleared first, so a new start is accepted even if stop throws;
				// either way the recorder is released and set to null.
				recording = false;
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		}catch (Exception e){
			recorder.release();
			recorder = null;
		}
	}
	
	public int startRecording(Context ctx) throws Exception{
		
		// Storage is checked before the busy flag, so missing storage is reported even during a
		// recording.
		if(!AudioFileUtil.isStorageAvailable()){
			return RESULT_NO_STORAGE;
		}
		
		if(recording){
			return RESULT_BUSY;
		}
		
		if(null == recorder){
			// The recorder is null after every stop or failed start, so each recording gets a
			// fresh one.
			prepareRecorder(ctx);
		}
		
		try {
			recorder.prepare();
			recorder.start();
			recording = true;
			return RESULT_SUCCESS;
			
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return RESULT_FAILED;
		} 
	}
	
	public void stopRecording(){
		releaseRecorder();
	}
	
	
	private void prepareRecorder(Context ctx) throws Exception{
		recorder = new MediaRecorder();
		// MediaRecorder needs the source, then the output format, then the encoder, in this order.
		// Any old file at the path is deleted so each take starts a new file.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		File f = new File(AudioFileUtil.getRecordPath(ctx));
		if(f.exists()){
			f.delete();
		}
		recorder.setOutputFile(AudioFileUtil.getRecordPath(ctx));
	}
	
	public long getRecordedDuration(Context ctx){
		return AudioFileUtil.getDuration(AudioFileUtil.getRecordPath(ctx));
	}
	
	/**
	 * 获取当前录音的音量（录音过程中）
	 */
	public double getAmplitude(){
		// Returns 0 before a start or after a stop; getMaxAmplitude gives the peak since its
		// previous call.
		if(null == recorder){
			return 0;
		}else{
			return (double)recorder.getMaxAmplitude();
		}
	}

}
