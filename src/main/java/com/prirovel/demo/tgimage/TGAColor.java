package com.prirovel.demo.tgimage;

/**
 * One pixel's channels in the file's byte order B, G, R, A; channels the image lacks are 0.
 */
public class TGAColor {

    private int[] bgra = new int[4];

    /**
     * Reads bytespp bytes as unsigned 0..255. With bytespp 0 all four channels stay 0, which marks
     * pixels outside the image.
     */
    TGAColor(byte[] data, int offset, int bytespp) {
        for (int i = 0; i < bytespp; i++)
            bgra[i] = data[offset + i] & 0xFF;
    }

    /**
     * Channel i as 0..255: 0 blue (or gray), 1 green, 2 red, 3 alpha.
     */
    public int get(int i) {
        return bgra[i];
    }
}
