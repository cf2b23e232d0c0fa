package com.alvibex.ucplayer.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * A stand-in for the device's media store (content://media), for tests under Robolectric, on
 * Robolectric's SQLite. It serves external/audio/media (query, insert, update, delete; also by
 * id), the views external/audio/artists, external/audio/albums and external/audio/genres over the
 * songs, external/audio/genres/#/members (the songs of a genre) and external/images/media.
 * A song's artist, album and genre ids are kept in step with its names after every write.
 * Selections and sort orders are used as given. Album-art URIs have no file.
 * Robolectric finds it only once registered: call MediaStoreProvider.setUp() in each test.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 1, AUDIO_ID = 2, ARTISTS = 3, ALBUMS = 4, GENRES = 5, MEMBERS = 6, IMAGES = 7, IMAGE_ID = 8;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String[] TABLES = { null, "audio", "audio", "artists_view", "albums_view", "genres_view", "audio", "images", "images" };

    static {
        URIS.addURI("media", "external/audio/media", AUDIO);
        URIS.addURI("media", "external/audio/media/#", AUDIO_ID);
        URIS.addURI("media", "external/audio/artists", ARTISTS);
        URIS.addURI("media", "external/audio/albums", ALBUMS);
        URIS.addURI("media", "external/audio/genres", GENRES);
        URIS.addURI("media", "external/audio/genres/#/members", MEMBERS);
        URIS.addURI("media", "external/images/media", IMAGES);
        URIS.addURI("media", "external/images/media/#", IMAGE_ID);
    }

    private SQLiteOpenHelper helper;

    /** Registers a new, empty media store for content://media. */
    public static MediaStoreProvider setUp() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " _size INTEGER, mime_type TEXT, title TEXT, title_key TEXT, artist TEXT, artist_id INTEGER,"
                        + " album TEXT, album_id INTEGER, genre TEXT, genre_id INTEGER, composer TEXT, duration INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0,"
                        + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT UNIQUE)");
                db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT, artist TEXT, UNIQUE (album, artist))");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
                db.execSQL("CREATE VIEW artists_view AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                        + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
                db.execSQL("CREATE VIEW albums_view AS SELECT album_id AS _id, album, artist, artist_id, COUNT(*) AS numsongs"
                        + " FROM audio GROUP BY album_id");
                db.execSQL("CREATE VIEW genres_view AS SELECT genre_id AS _id, genre AS name FROM audio"
                        + " WHERE genre_id IS NOT NULL GROUP BY genre_id");
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                        + " mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER, date_added INTEGER, date_modified INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        Cursor cursor = helper.getReadableDatabase().query(TABLES[match], projection, where(uri, match, selection),
                args(uri, match, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = match(uri);
        if (match == AUDIO_ID || match == IMAGE_ID) {
            try (Cursor cursor = query(uri, new String[] { "mime_type" }, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return match == IMAGES ? "vnd.android.cursor.dir/image" : "vnd.android.cursor.dir/audio";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match != AUDIO && match != IMAGES) {
            throw new UnsupportedOperationException("insert not served: " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        long id = db.insert(TABLES[match], null, values);
        linkIds(db);
        Uri row = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = writable(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.update(TABLES[match], values, where(uri, match, selection), args(uri, match, selectionArgs));
        linkIds(db);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = writable(uri);
        int count = helper.getWritableDatabase().delete(TABLES[match], where(uri, match, selection), args(uri, match, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static int match(Uri uri) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("not served by the media store stand-in: " + uri);
        }
        return match;
    }

    private static int writable(Uri uri) {
        int match = match(uri);
        if (match != AUDIO && match != AUDIO_ID && match != IMAGES && match != IMAGE_ID) {
            throw new UnsupportedOperationException("read only: " + uri);
        }
        return match;
    }

    /** The given selection, narrowed to the row id or genre id that the URI names. */
    private static String where(Uri uri, int match, String selection) {
        String column = match == MEMBERS ? "genre_id" : match == AUDIO_ID || match == IMAGE_ID ? "_id" : null;
        if (column == null) {
            return selection;
        }
        return column + " = ?" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        String id = match == MEMBERS ? uri.getPathSegments().get(3) : match == AUDIO_ID || match == IMAGE_ID ? uri.getLastPathSegment() : null;
        if (id == null) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = id;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }

    /** Gives each song the ids of its artist, album (by album and artist) and genre, and its title key. */
    private static void linkIds(SQLiteDatabase db) {
        db.execSQL("INSERT OR IGNORE INTO artists (artist) SELECT DISTINCT artist FROM audio WHERE artist IS NOT NULL");
        db.execSQL("INSERT OR IGNORE INTO albums (album, artist) SELECT DISTINCT album, artist FROM audio"
                + " WHERE album IS NOT NULL AND artist IS NOT NULL");
        db.execSQL("INSERT OR IGNORE INTO genres (name) SELECT DISTINCT genre FROM audio WHERE genre IS NOT NULL AND genre != ''");
        // title_key here is only lower(title), whereas on a device it is the collation key from
        // MediaStore.Audio.keyFor, so sorting by it can order titles differently.
        db.execSQL("UPDATE audio SET title_key = lower(title),"
                + " artist_id = (SELECT _id FROM artists WHERE artists.artist = audio.artist),"
                + " album_id = (SELECT _id FROM albums WHERE albums.album = audio.album AND albums.artist = audio.artist),"
                + " genre_id = (SELECT _id FROM genres WHERE genres.name = audio.genre)");
    }
}
