package com.alvibex.ucplayer.host;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * A stand-in for the device's media scanner, for tests under Robolectric (named as a shadow in
 * src/test/resources/robolectric.properties; it needs MediaStoreProvider registered).
 * MediaScannerConnection.scanFile writes each path's row at once: for an audio file that exists
 * its title, artist, album and genre from a WAV's INFO tags (else the title from the file name),
 * its duration (WAV) and size; for a picture its images row; for a path that no longer exists it
 * deletes the row. Then, as a device calls back later on another thread, it posts
 * onScanCompleted(path, uri of the row or null) to the main looper.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            String mimeType = mimeTypes != null && mimeTypes[i] != null ? mimeTypes[i] : mimeType(path);
            Uri uri = scan(context.getContentResolver(), path, mimeType);
            if (callback != null) {
                main.post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }

    private static Uri scan(ContentResolver resolver, String path, String mimeType) {
        File file = new File(path);
        String[] byPath = { path };
        if (!file.exists()) {
            resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data = ?", byPath);
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data = ?", byPath);
            return null;
        }
        Uri table;
        ContentValues values = new ContentValues();
        String name = file.getName();
        String title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        if (mimeType.startsWith("audio/")) {
            table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            WavFile wav = new WavFile();
            try {
                wav = WavFile.read(file);
            } catch (IOException e) {
                // not a WAV: no tags, no duration
            }
            values.put("title", wav.tags.getOrDefault("INAM", title));
            values.put("artist", wav.tags.getOrDefault("IART", MediaStore.UNKNOWN_STRING));
            values.put("album", wav.tags.getOrDefault("IPRD", MediaStore.UNKNOWN_STRING));
            values.put("genre", wav.tags.get("IGNR"));
            values.put("duration", wav.durationMs);
            values.put("is_music", 1);
        } else if (mimeType.startsWith("image/")) {
            table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, size);
            values.put("title", title);
            values.put("width", size.outWidth);
            values.put("height", size.outHeight);
        } else {
            // Other types get no row and a null uri here, while a device's scanner also files them
            // in the Files table.
            return null;
        }
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("mime_type", mimeType);
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        try (Cursor row = resolver.query(table, new String[] { "_id" }, "_data = ?", byPath, null)) {
            if (row.moveToFirst()) {
                resolver.update(table, values, "_data = ?", byPath);
                return ContentUris.withAppendedId(table, row.getLong(0));
            }
        }
        values.put("date_added", System.currentTimeMillis() / 1000);
        return resolver.insert(table, values);
    }

    private static String mimeType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        String ending = lower.substring(lower.lastIndexOf('.') + 1);
        switch (ending) {
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/x-wav";
            case "ogg": return "audio/ogg";
            case "m4a": case "aac": return "audio/mp4";
            case "flac": return "audio/flac";
            case "amr": return "audio/amr";
            case "wma": return "audio/x-ms-wma";
            case "mid": case "midi": return "audio/midi";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "bmp": return "image/bmp";
            case "webp": return "image/webp";
            default: return "application/octet-stream";
        }
    }
}
