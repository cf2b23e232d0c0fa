package com.alvibex.ucplayer.activity;

/**
 * Plain song record; which fields are set depends on the constructor used.
 */
public class SongInfo2 {
    String data;
	int trackNumber;
	int id;
	long duration;
	String title = "";
	String artist = "";
	String album;
	String albumName;
	String lyrics;
	/**
	 * Title-only form: album is set to the title and artist to an empty string.
	 */
	public SongInfo2(int thisId, String thisTitle, int trackNum){
		id=thisId;
		title=thisTitle;
		artist="";
		album = title;
		trackNumber=trackNum;
	}

    /**
     * In this form album holds the artist and albumName holds the title.
     */
    public SongInfo2(int thisId, String thisTitle,String ar, int trackNum,String lyr){
        id=thisId;
        title=thisTitle;
        artist=ar;
        albumName = title;
        album = artist;
        trackNumber=trackNum;
        lyrics=lyr;
    }
	/**
	 * The long is stored both as duration and as its decimal text in title, e.g. 215000 gives
	 * title "215000".
	 */
	public SongInfo2(int thisId, long thisTitle,String dataPath){
		id=thisId;
		title=""+thisTitle;
		artist="";
		data=dataPath;
		duration=thisTitle;
	}
	public String getData() {
		return data;
	}
	public void setLyrics(String lyrics) {
		this.lyrics = lyrics;
	}
    public String getAlbumName() {
		return albumName;
	}
    public String getAlbum() {
		return album;
	}

	public int getId(){return id;}
	public String getTitle(){return title;}
	public String getArtist(){return artist;}
	public String getLyrics() {
		return lyrics;
	}
}
