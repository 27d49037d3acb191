package com.prirovel.demo.tgimage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Image read from a Truevision TGA file: true colour or grayscale (types 2, 3 and their run-length
 * forms 10, 11) at 8, 24 or 32 bits per pixel. Pixels keep the file's byte order, row 0 on top.
 */
public class TGAImage {

    private byte[] data = new byte[0];
    private int width, height, bytespp;

    /**
     * Returns false, with a message on System.err, when the file can't be opened, is cut short or
     * is of a kind not handled; the image is then left as it was.
     */
    public boolean read_tga_file(String filename) {
        byte[] in;
        try {
            in = Files.readAllBytes(Paths.get(filename));
        } catch (IOException e) {
            System.err.println("can't open file " + filename);
            return false;
        }
        if (in.length < 18) {
            System.err.println("can't read the header of " + filename);
            return false;
        }
        // in[2] is read signed, but every accepted type is below 128. bits is unsigned.
        int type = in[2], bits = in[16] & 0xFF;
        // Width and height are little-endian 16-bit words; bpp is 1, 3 or 4 once checked.
        int w = word(in, 12), h = word(in, 14), bpp = bits / 8;
        // && binds tighter than ||, so the file is rejected if either the type or the depth is
        // unhandled.
        if (type != 2 && type != 3 && type != 10 && type != 11 || bits != 8 && bits != 24 && bits != 32) {
            System.err.println("unknown tga type " + type + " or bits per pixel " + bits + " in " + filename);
            return false;
        }
        // The id and, if present, the colour map come between the header and the pixels.
        int pos = 18 + (in[0] & 0xFF) + (in[1] == 1 ? word(in, 5) * ((in[7] + 7) / 8) : 0);
        // Sized from the header alone. A body too short for it ends in the catch below.
        byte[] pixels = new byte[w * h * bpp];
        try {
            if (type < 8) {
                // Exactly the pixel bytes are taken; anything after them is ignored.
                System.arraycopy(in, pos, pixels, 0, pixels.length);
            } else {
                // A packet byte c below 128 is followed by c+1 raw pixels, else by one pixel
                // repeated c-127 times.
                for (int n = 0; n < pixels.length; ) {
                    // Running past the end of in throws and is reported as a cut-short file. For
                    // example, 0x81 repeats the next pixel twice and 0x03 precedes 4 raw pixels.
                    int c = in[pos++] & 0xFF;
                    // A packet reaching past the image end makes the copy into pixels throw, which
                    // fails the read.
                    for (int k = c < 128 ? c + 1 : c - 127; k > 0; k--, n += bpp) {
                        System.arraycopy(in, pos, pixels, n, bpp);
                        if (c < 128)
                            pos += bpp;
                    }
                    // A repeat packet stores its pixel once, so it is skipped only after all the
                    // copies.
                    if (c >= 128)
                        pos += bpp;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            System.err.println("can't read the pixels of " + filename);
            return false;
        }
        // Fields are set only after every pixel has been read, so a failed read leaves the image
        // as it was.
        data = pixels;
        width = w;
        height = h;
        bytespp = bpp;
        // Rows are stored bottom first unless descriptor bit 0x20 is set.
        if ((in[17] & 0x20) == 0)
            flip_vertically();
        return true;
    }

    /**
     * Unsigned little-endian 16-bit value, e.g. bytes 0x2C 0x01 give 300.
     */
    private static int word(byte[] in, int at) {
        return (in[at] & 0xFF) | (in[at + 1] & 0xFF) << 8;
    }

    public void flip_vertically() {
        int row = width * bytespp;
        byte[] line = new byte[row];
        // Swaps rows j and height-1-j; when height is odd, the middle row stays put.
        for (int j = 0; j < height / 2; j++) {
            int top = j * row, bottom = (height - 1 - j) * row;
            System.arraycopy(data, top, line, 0, row);
            System.arraycopy(data, bottom, data, top, row);
            System.arraycopy(line, 0, data, bottom, row);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The pixel at column x, row y; outside the image all channels are 0.
     */
    public TGAColor get(int x, int y) {
        // This includes an image that was never read, whose width and height are 0.
        if (x < 0 || y < 0 || x >= width || y >= height)
            return new TGAColor(data, 0, 0);
        // Byte offset, e.g. width 3, bpp 3, x 2, y 1: (1*3 + 2)*3 = 15.
        return new TGAColor(data, (y * width + x) * bytespp, bytespp);
    }
}
