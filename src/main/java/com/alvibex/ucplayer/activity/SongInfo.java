/*
 * Value holder for one song's MediaStore details; only the tag can change after construction, and
 * the size is formatted for display.
 */
package com.alvibex.ucplayer.activity;

import java.text.DecimalFormat;

/**
 * Holds the details of one song.
 */
public class SongInfo {

	long id;
	String title;
	String filePath;
	long duration;
	String artist;
	String album;
	String tag;
	long size;// in bytes
	/**
	 * ".00" has no required integer digit, so 524,288 bytes prints as ".50MB", while 5,242,880
	 * bytes prints as "5.00MB".
	 */
	DecimalFormat df = new DecimalFormat(".00");

	public SongInfo(long id, String title, String filePath, long duration, String artist, String album, String tag, long size) {
		super();
		this.id = id;
		this.title = title;
		this.filePath = filePath;
		this.duration = duration;
		this.artist = artist;
		this.album = album;
		this.tag = tag;
		this.size = size;
	}

	/**
	 * 
	 * @return size in megabytes, followed by "MB"
	 */
	public String getSizeText() {
		// Float division by 1024 twice converts bytes to megabytes before formatting.
		return df.format(size / 1024F / 1024F) + "MB";
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public long getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public long getDuration() {
		return this.duration;
	}

	public String getArtist() {
		return this.artist;
	}

	public String getAlbum() {
		return this.album;
	}

}
