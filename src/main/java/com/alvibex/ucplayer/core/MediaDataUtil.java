/*
 * Reads the device media store through the context's ContentResolver. It builds SongGroup lists
 * for genres (type 4), albums (type 2) and artists (type 1), and SongInfo lists for songs, with a
 * lookup of songs by file path. The "O60" preference, on by default, limits results to tracks
 * longer than 60000 ms (getSongs uses at least 60000 ms). A failed query is caught and gives an
 * empty list. currentItem and currentSong are overwritten for each row and keep the last one
 * built.
 */
package com.alvibex.ucplayer.core;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvibex.ucplayer.activity.SongInfo;
import com.alvibex.ucplayer.activity.SongGroup;

import java.util.ArrayList;
import java.util.List;

public class MediaDataUtil {
	Context context;
	SongGroup currentItem;
	SongInfo currentSong;

	public MediaDataUtil(Context context) {
		super();
		this.context = context;
		// Same private preferences file as the activities, so a change to "O60" affects the next
		// query.
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	String TAG = "MyDataUtil";
	SharedPreferences prefs;
	/**
	 * Only the file-path column, because hasSong needs nothing else.
	 */
	String[] projection = { MediaStore.Audio.Media.DATA };

	private Uri getAlbumArtUri(long albumId) {
		return ContentUris.withAppendedId(
				Uri.parse("content://media/external/audio/albumart"), albumId);
	}

	/**
	 * One query per genre with a non-empty name, then one members query per genre, filtered by
	 * title and, when "O60" is on, duration over 60000 ms. A genre is kept only if some member
	 * qualifies, and its cover is the first member's album art.
	 */
	public List getGenres() {
		List list = new ArrayList();
		Uri uri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
		String[] project = { MediaStore.Audio.Genres._ID,
				MediaStore.Audio.Genres.NAME };
		String[] projectionMembers = { MediaStore.Audio.Media.ALBUM_ID };
		StringBuilder where = new StringBuilder();
		where.append(MediaStore.Audio.Genres.NAME + " != ''");
		Cursor genrecursor = null;
		try {
			genrecursor = context.getContentResolver().query(uri, project,
					where.toString(), null, null);
		} catch (Exception e) {

		}

		Cursor memberscursor = null;
		if (genrecursor != null && genrecursor.getCount() > 0) {
			list.clear();
			list.clear();
			where = new StringBuilder();
			where.append(MediaStore.Audio.Media.TITLE + " != ''");

			if (prefs.getBoolean("O60", true)) {
				where.append(" AND " + MediaStore.Audio.Media.DURATION
						+ ">60000");
			}

			// Rewinding to -1 lets moveToNext visit row 0 on the first call.
			genrecursor.moveToPosition(-1);
			while (genrecursor.moveToNext()) {
				// Type 4, the genre id and the genre name.
				currentItem = new SongGroup(
						4, genrecursor.getLong(0),
						genrecursor.getString(1));

				try {
					memberscursor = context.getContentResolver().query(
							MediaStore.Audio.Genres.Members.getContentUri("external",
									genrecursor.getLong(0)), projectionMembers,
							where.toString(), null, null);
				} catch (Exception e) {

				}

				if (memberscursor != null && memberscursor.getCount() > 0) {
					memberscursor.moveToFirst();
					currentItem.setCoverUri(getAlbumArtUri(
							memberscursor.getLong(0)).toString());
					list.add(currentItem);
				}
				// Each genre opens a new members cursor, so it is closed before the loop moves on.
				if (memberscursor != null) {
					memberscursor.close();
				}
			}
		}

		if (genrecursor != null) {
			genrecursor.close();
		}

		if (memberscursor != null) {
			memberscursor.close();
		}

		return list;
	}

	/**
	 * type 4 takes the genre id as a number in param1, ordered by date added; a non-numeric param1
	 * throws from parseInt, outside any try. Every other type searches all media, ordered by
	 * TITLE_KEY: 2 filters on album param1 and artist param2, 1 on artist, 5 on composer, 3 sorts
	 * by newest modified date, and 6 matches title or artist containing param1. Any other value
	 * returns every song.
	 */
	public List getSongs(int type, String param1, String param2) {
		List list = new ArrayList();
		StringBuilder where = new StringBuilder();
		Uri uri = null;
		String[] project = null;
		String orderby = "";

		if (type == 4) {
			uri = MediaStore.Audio.Genres.Members.getContentUri("external", Integer
					.parseInt(param1));
			project = new String[] { MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media.DURATION,
					MediaStore.Audio.Media.ARTIST,
					MediaStore.Audio.Media.ALBUM,
					MediaStore.Audio.Media.DATE_MODIFIED,
					MediaStore.Audio.Media.COMPOSER,
					MediaStore.Audio.Media.SIZE };
			orderby = MediaStore.Audio.Media.DATE_ADDED;
			where.append(MediaStore.Audio.Media.TITLE + " != ''");

			if (prefs.getBoolean("O60", true)) {
				where.append(" AND " + MediaStore.Audio.Media.DURATION + ">=60000");
			}

		} else {
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			project = new String[] { MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media.DURATION,
					MediaStore.Audio.Media.ARTIST,
					MediaStore.Audio.Media.ALBUM,
					MediaStore.Audio.Media.DATE_MODIFIED,
					MediaStore.Audio.Media.COMPOSER,
					MediaStore.Audio.Media.SIZE };

			orderby = MediaStore.Audio.Media.TITLE_KEY;

			where.append(MediaStore.Audio.Media.TITLE + " != ''");
			if (prefs.getBoolean("O60", true)) {
				where.append(" AND " + MediaStore.Audio.Media.DURATION + ">=60000");
			}

			// Single quotes are doubled so the value stays inside the SQL literal; "Rock'n"
			// becomes 'Rock''n'.
			if (type == 2) {
				where.append(" AND " + MediaStore.Audio.Media.ALBUM + "='"
						+ param1.replace("'", "''") + "'");
				where.append(" AND " + MediaStore.Audio.Media.ARTIST + "='"
						+ param2.replace("'", "''") + "'");
			} else if (type == 1) {
				where.append(" AND " + MediaStore.Audio.Media.ARTIST + "='"
						+ param1.replace("'", "''") + "'");

			} else if (type == 3) {
				// Recent songs add no filter, only the newest-first order; the loop below stops
				// them at 20.
				orderby = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
			} else if (type == 5) {
				where.append(" AND " + MediaStore.Audio.Media.COMPOSER + "='"
						+ param1.replace("'", "''") + "'");
			} else if (type == 6) {
				where.append(" AND " + MediaStore.Audio.Media.TITLE
						+ " like '%" + param1.replace("'", "''") + "%'" + " or "
						+ MediaStore.Audio.Media.ARTIST + " like '%"
						+ param1.replace("'", "''") + "%'");
				if (prefs.getBoolean("O60", true)) {
					where.append(" AND " + MediaStore.Audio.Media.DURATION + ">=60000");
				}
			}
		}

		Cursor musiccursor = null;
		try {
			musiccursor = context.getContentResolver().query(uri, project,
					where.toString(), null, orderby);
		} catch (Exception e) {

		}

		if (musiccursor != null && musiccursor.getCount() > 0) {
			list.clear();
			long size = 0;
			long duration = 0;
			if ((type == 6)
					&& musiccursor.getCount() <= 0) {
			} else {
				musiccursor.moveToPosition(-1);
				while (musiccursor.moveToNext()) {
					// Column indexes follow the projection: 0 id, 1 title, 2 path, 3 duration, 4
					// artist, 5 album, 7 composer, 8 size. Index 6, date modified, is not read.
					long id = musiccursor.getLong(0);
					String title = musiccursor.getString(1);
					String path = musiccursor.getString(2);
					duration = musiccursor.getLong(3);
					String artist = musiccursor.getString(4);
					String album = musiccursor.getString(5);
					String composer = musiccursor.getString(7);
					size = musiccursor.getLong(8);

					currentSong = new SongInfo(id, title, path, duration, artist,
							album, composer, size);
					list.add(currentSong);
					// the recent list (type 3) is limited to 20 songs
					if (type == 3
							&& list.size() == 20) {
						// With type 3 and its DESC order, this keeps the 20 most recently modified
						// songs.
						break;
					}
				}
			}
			musiccursor.close();
		} else {
			if (musiccursor != null) {
				musiccursor.close();
			}
		}
		return list;
	}

	/**
	 * Matches by exact file path, passed as a parameter.
	 */
	public boolean hasSong(String path) {
		Cursor cursor = null;
		try {
			// The path is bound through the ? placeholder, so it needs no quote escaping and must
			// match exactly.
			cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.DATA + "=?", new String[] { path }, null);
		} catch (Exception e) {

		}
		// True as soon as at least one row matches; the cursor is closed on both return paths.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return false;
	}

	/**
	 * <pre>
	 * 为条件查询作转义处理：单引号加倍，特殊符号前加'/'。
	 * 
	 * @param field 需要被转义的字段内容
	 * @return 转义后的字段内容
	 * </pre>
	 * */
	public String escapeSql(String field) {
		// For example "a_b(1)" becomes "a/_b/(1/)", and "it's" becomes "it''s".
		return field.replace("'", "''").replace("[", "/[").replace("]", "/]")
				.replace("%", "/%").replace("&", "/&").replace("_", "/_")
				.replace("(", "/(").replace(")", "/)");
	}

	/**
	 * Each album row becomes a type-2 group with name, artist, song count and cover from the album
	 * id. With "O60" on, an album is kept only if one of its tracks with the same album name and
	 * artist runs over 60000 ms; otherwise every album is kept.
	 */
	public List getAlbums() {
		List list = new ArrayList();
		Cursor albumCursor = null;
		Cursor songsCursor = null;
		String[] songProjection = new String[] { MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION };
		try {
			albumCursor = context.getContentResolver().query(
					MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Albums.ALBUM,
							MediaStore.Audio.Albums.ARTIST,
							MediaStore.Audio.Albums.NUMBER_OF_SONGS,
							MediaStore.Audio.Albums._ID }, null, null, null);
		} catch (Exception e) {

		}
		if (albumCursor != null && albumCursor.getCount() > 0) {
			list.clear();
			// Read once before the loop, so all albums in one call use the same setting.
			boolean order_60 = prefs.getBoolean("O60", true);
			albumCursor.moveToPosition(-1);
			while (albumCursor.moveToNext()) {
				currentItem = new SongGroup(
						2,
						albumCursor.getString(0),albumCursor.getString(1),
						albumCursor.getInt(2),
						getAlbumArtUri(albumCursor.getLong(3)).toString());
				if (order_60) {
					try {
						// The per-album check matches on both album name and album artist.
						songsCursor = context.getContentResolver().query(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								songProjection,
								MediaStore.Audio.Media.TITLE + " != ' ' AND "
										+ MediaStore.Audio.Media.ALBUM + "='"
										+ albumCursor.getString(0).replace("'", "''")
										+ "' AND " + MediaStore.Audio.Media.ARTIST
										+ "='"
										+ albumCursor.getString(1).replace("'", "''")
										+ "'" + "AND "
										+ MediaStore.Audio.Media.DURATION + ">60000",
								null, null);
					} catch (Exception e) {

					}
					if (songsCursor != null && songsCursor.getCount() > 0) {
						list.add(currentItem);
					}
					if (songsCursor != null) {
						songsCursor.close();
					}
				} else {
					list.add(currentItem);
				}
			}
		}

		if (albumCursor != null) {
			albumCursor.close();
		}

		if (songsCursor != null) {
			songsCursor.close();
		}
		return list;
	}

	/**
	 * Each artist row becomes a type-1 group with name and track count. In both branches a tracks
	 * query for that artist decides whether it is kept (with "O60" also requiring over 60000 ms),
	 * and the first track's album art becomes the cover. Artists with no matching track are
	 * dropped.
	 */
	public List getArtists() {
		List list = new ArrayList();
		Cursor artistCursor = null;
		Cursor songsCursor = null;
		String[] songProjection = new String[] { MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.ALBUM_ID };
		try {
			artistCursor = context.getContentResolver().query(
					MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Artists.ARTIST,
							MediaStore.Audio.Artists.NUMBER_OF_TRACKS }, null,
					null, null);
			
		} catch (Exception e) {

		}

		if (artistCursor != null && artistCursor.getCount() > 0) {
			list.clear();
			boolean order_60 = prefs.getBoolean("O60", true);
			try {
				artistCursor.moveToPosition(-1);
				songsCursor = null;
			} catch (Exception e) {

			}
			while (artistCursor.moveToNext()) {
				currentItem = new SongGroup(
						1,
						artistCursor.getString(0),
						artistCursor.getInt(1));
				if (order_60) {
					try {
						songsCursor = context.getContentResolver().query(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								songProjection,
								MediaStore.Audio.Media.TITLE
										+ " != '' AND "
										+ MediaStore.Audio.Media.ARTIST + "='"
										+ artistCursor.getString(0).replace("'", "''")
										+ "' AND " + MediaStore.Audio.Media.DURATION
										+ ">60000", null, null);
					} catch (Exception e) {

					}
					if (songsCursor != null && songsCursor.getCount() > 0) {
						songsCursor.moveToFirst();
						// Column 3 of songProjection is ALBUM_ID, turned into the album-art URI.
						currentItem.setCoverUri(getAlbumArtUri(
								songsCursor.getLong(3)).toString());
						list.add(currentItem);
					} 
					if (songsCursor != null) {
						songsCursor.close();
					}
				} else {
					try {
						songsCursor = context.getContentResolver().query(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								songProjection,
								MediaStore.Audio.Media.TITLE
										+ " != '' AND "
										+ MediaStore.Audio.Media.ARTIST + "='"
										+ artistCursor.getString(0).replace("'", "''") + "'",
								null, null);
					} catch (Exception e) {

					}
					if (songsCursor != null && songsCursor.getCount() > 0) {
						songsCursor.moveToFirst();
						currentItem.setCoverUri(getAlbumArtUri(
								songsCursor.getLong(3)).toString());
						list.add(currentItem);
					}
					if (songsCursor != null) {
						songsCursor.close();
					}
				}
			}
			
		}

		if (artistCursor != null) {
			artistCursor.close();
		}

		if (songsCursor != null) {
			songsCursor.close();
		}
		return list;
	}

}
