/*
 * Reads a WAV's length (data bytes times 1000 over the byte rate) and its LIST/INFO text tags
 * chunk by chunk, stepping over other chunks and pad bytes. It also writes silent 8 kHz mono 8-bit
 * tagged WAVs in the same little-endian layout that read parses.
 */
package com.alvibex.ucplayer.host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * WAV files for the host stand-ins (tests under Robolectric): reads a WAV's length and its RIFF
 * LIST/INFO tags (INAM title, IART artist, IPRD album, IGNR genre), as the stand-in scanner and
 * player need, and writes silent tagged WAVs for tests.
 * From a shell: java -cp target/test-classes com.alvibex.ucplayer.host.WavFile FILE SECONDS TITLE ARTIST ALBUM GENRE
 */
public class WavFile {
    public long durationMs;
    public final Map<String, String> tags = new HashMap<>();

    /** Reads a WAV file; throws FileNotFoundException for a missing file, IOException for one that is not a WAV. */
    public static WavFile read(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] id = new byte[4];
            in.readFully(id);
            in.skipBytes(4);
            byte[] type = new byte[4];
            in.readFully(type);
            if (!"RIFF".equals(new String(id, StandardCharsets.US_ASCII)) || !"WAVE".equals(new String(type, StandardCharsets.US_ASCII))) {
                throw new IOException("not a WAV file: " + file);
            }
            WavFile wav = new WavFile();
            long byteRate = 0, dataBytes = 0;
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(id);
                String chunk = new String(id, StandardCharsets.US_ASCII);
                long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                long next = in.getFilePointer() + size + (size & 1);
                if (chunk.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                } else if (chunk.equals("data")) {
                    dataBytes = size;
                } else if (chunk.equals("LIST")) {
                    in.readFully(type);
                    while ("INFO".equals(new String(type, StandardCharsets.US_ASCII)) && in.getFilePointer() + 8 <= next) {
                        in.readFully(id);
                        byte[] text = new byte[Integer.reverseBytes(in.readInt())];
                        in.readFully(text);
                        if ((text.length & 1) == 1) {
                            in.skipBytes(1);
                        }
                        wav.tags.put(new String(id, StandardCharsets.US_ASCII), new String(text, StandardCharsets.UTF_8).replace("\0", ""));
                    }
                }
                in.seek(next);
            }
            if (byteRate == 0) {
                throw new IOException("WAV file without a format: " + file);
            }
            // A 3-second file from write has 24000 data bytes at a byte rate of 8000, giving 3000
            // ms. A file without a data chunk gives 0.
            wav.durationMs = dataBytes * 1000 / byteRate;
            return wav;
        }
    }

    /** Writes a silent WAV (8 kHz, mono, 8 bit) of the given length with the given tags (null ones left out). */
    public static File write(File file, int seconds, String title, String artist, String album, String genre) throws IOException {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write("INFO".getBytes(StandardCharsets.US_ASCII));
        String[][] fields = { { "INAM", title }, { "IART", artist }, { "IPRD", album }, { "IGNR", genre } };
        for (String[] field : fields) {
            if (field[1] != null) {
                byte[] text = (field[1] + "\0").getBytes(StandardCharsets.UTF_8);
                chunkHeader(info, field[0], text.length);
                info.write(text);
                if ((text.length & 1) == 1) {
                    info.write(0);
                }
            }
        }
        int dataBytes = seconds * 8000;
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            head.write("WAVE".getBytes(StandardCharsets.US_ASCII));
            chunkHeader(head, "fmt ", 16);
            head.write(new byte[] { 1, 0, 1, 0 }); // PCM, mono
            writeInt(head, 8000); // sample rate
            writeInt(head, 8000); // byte rate
            head.write(new byte[] { 1, 0, 8, 0 }); // block align 1, 8 bits
            chunkHeader(head, "LIST", info.size());
            info.writeTo(head);
            chunkHeader(head, "data", dataBytes);
            chunkHeader(out, "RIFF", head.size() + dataBytes);
            head.writeTo(out);
            byte[] silence = new byte[8000];
            Arrays.fill(silence, (byte) 0x80);
            for (int i = 0; i < seconds; i++) {
                out.write(silence);
            }
        }
        return file;
    }

    private static void chunkHeader(OutputStream out, String id, int size) throws IOException {
        out.write(id.getBytes(StandardCharsets.US_ASCII));
        writeInt(out, size);
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) });
    }

    public static void main(String[] args) throws IOException {
        write(new File(args[0]), Integer.parseInt(args[1]), args[2], args[3], args[4], args[5]);
    }
}
