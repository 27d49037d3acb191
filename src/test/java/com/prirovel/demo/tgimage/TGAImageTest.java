/*
 * Builds TGA files byte by byte in a temporary folder and reads them back through TGAImage: a
 * run-length 24-bit image stored bottom first, an uncompressed 32-bit image stored top first, and
 * files that must be refused. The tga helper is public so ModelTest writes its textures the same
 * way.
 */
package com.prirovel.demo.tgimage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TGAImageTest {

    @TempDir
    Path dir;

    /** Writes a TGA file: the 18-byte header, then body as bytes. */
    public static String tga(Path file, int type, int w, int h, int bits, int descriptor, int... body)
            throws Exception {
        // Header bytes that aren't set stay 0, so there is no id and no colour map, and pixels
        // start right at byte 18.
        byte[] out = new byte[18 + body.length];
        out[2] = (byte) type;
        // Width and height are written as a low byte only, so this helper handles sizes below 256.
        out[12] = (byte) w;
        out[14] = (byte) h;
        out[16] = (byte) bits;
        // Bit 0x20 set means rows are stored top first; 0 means bottom first, which the reader
        // flips on load.
        out[17] = (byte) descriptor;
        for (int i = 0; i < body.length; i++)
            out[18 + i] = (byte) body[i];
        Files.write(file, out);
        return file.toString();
    }

    private static int[] bgra(TGAColor c) {
        return new int[] {c.get(0), c.get(1), c.get(2), c.get(3)};
    }

    @Test
    void readsRunLengthStoredBottomFirst() throws Exception {
        // Bottom row A A B (a repeat packet of 2, then a raw packet of 4), top row C D E.
        String file = tga(dir.resolve("rle.tga"), 10, 3, 2, 24, 0,
                0x81, 1, 2, 3, 0x03, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
        TGAImage img = new TGAImage();
        assertTrue(img.read_tga_file(file));
        assertEquals(3, img.getWidth());
        assertEquals(2, img.getHeight());
        // The load-time flip puts the file's second row C D E at y = 0; 24-bit pixels read alpha
        // as 0.
        assertArrayEquals(new int[] {7, 8, 9, 0}, bgra(img.get(0, 0)));
        assertArrayEquals(new int[] {13, 14, 15, 0}, bgra(img.get(2, 0)));
        assertArrayEquals(new int[] {1, 2, 3, 0}, bgra(img.get(1, 1)));
        assertArrayEquals(new int[] {4, 5, 6, 0}, bgra(img.get(2, 1)));
        // A second flip brings back file order, with the bottom row A A B at y = 0.
        img.flip_vertically();
        assertArrayEquals(new int[] {1, 2, 3, 0}, bgra(img.get(0, 0)));
        // x = 3 equals the width, so every channel comes back 0.
        assertArrayEquals(new int[] {0, 0, 0, 0}, bgra(img.get(3, 0)));
    }

    @Test
    void readsUncompressedStoredTopFirst() throws Exception {
        // Descriptor 0x20 means no flip, so the first four bytes are pixel (0, 0) and alpha is
        // read from the fourth.
        String file = tga(dir.resolve("raw.tga"), 2, 1, 2, 32, 0x20, 1, 2, 3, 4, 5, 6, 7, 8);
        TGAImage img = new TGAImage();
        assertTrue(img.read_tga_file(file));
        assertArrayEquals(new int[] {1, 2, 3, 4}, bgra(img.get(0, 0)));
        assertArrayEquals(new int[] {5, 6, 7, 8}, bgra(img.get(0, 1)));
    }

    @Test
    void failsOnMissingShortOrUnknownFiles() throws Exception {
        TGAImage img = new TGAImage();
        assertFalse(img.read_tga_file(dir.resolve("missing.tga").toString()));
        // A 2x2 24-bit image needs 12 pixel bytes but only 3 follow the header, so the copy runs
        // out of input.
        assertFalse(img.read_tga_file(tga(dir.resolve("short.tga"), 2, 2, 2, 24, 0, 1, 2, 3)));
        // Packet 0x85 asks for 133 - 127 = 6 copies, but the 2x1 image holds only 6 bytes, so the
        // third copy overruns.
        assertFalse(img.read_tga_file(tga(dir.resolve("short.tga"), 10, 2, 1, 24, 0, 0x85, 1, 2, 3)));
        // Type 1, a colour-mapped image, is not among types 2, 3, 10 and 11.
        assertFalse(img.read_tga_file(tga(dir.resolve("mapped.tga"), 1, 1, 1, 8, 0, 0)));
        // Each failed read left the image empty, so the flip changes nothing and get returns
        // zeros.
        img.flip_vertically();
        assertEquals(0, img.getWidth());
        assertArrayEquals(new int[] {0, 0, 0, 0}, bgra(img.get(0, 0)));
    }
}
