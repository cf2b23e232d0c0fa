package com.alvibex.ucplayer.activity;

/**
 * An artist, album or genre entry of the library lists; which fields are set depends on the
 * constructor used.
 */
public class SongGroup {
    /**
     * Only the genre form sets data, where it holds the genre name; the other forms leave it null.
     */
    String data;
	int trackNumber;
	int id;
	/**
	 * Stays 0 unless the genre form is used.
	 */
	long genreId;
	String title = "";
	String artist = "";
	String album;
	String albumName;
	/**
	 * Set only by the five-argument form or through setCoverUri; otherwise null.
	 */
	String coverUri;
	/**
	 * Title-only form: album is set to the title and artist to an empty string.
	 */
	public SongGroup(int thisId, String thisTitle, int trackNum){
		id=thisId;
		title=thisTitle;
		artist="";
		album = title;
		trackNumber=trackNum;
	}

    /**
     * In this form album holds the artist and albumName holds the title.
     */
    public SongGroup(int thisId, String thisTitle,String thisArtist, int trackNum,String cover){
        id=thisId;
        title=thisTitle;
        artist=thisArtist;
        albumName = title;
        album = artist;
        trackNumber=trackNum;
        coverUri=cover;
    }
	/**
	 * The genre id is stored both as genreId and as its decimal text in title, e.g. genre 7 gives
	 * title "7".
	 */
	public SongGroup(int thisId, long thisGenreId,String genreName){
		id=thisId;
		title=""+thisGenreId;
		artist="";
		data=genreName;
		genreId=thisGenreId;
	}
	public String getData() {
		return data;
	}
	public void setCoverUri(String coverUri) {
		this.coverUri = coverUri;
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
	public String getCoverUri() {
		return coverUri;
	}
}
