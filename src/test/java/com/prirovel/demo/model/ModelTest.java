/*
 * Writes a small OBJ with its diffuse and tangent normal-map TGA files into a temporary folder,
 * loads it through Model, and checks vertices, texture coordinates, normals and texture lookups. A
 * second test checks that the textures may be absent but the OBJ may not.
 */
package com.prirovel.demo.model;

import static com.prirovel.demo.geometry.VecTest.values;
import static com.prirovel.demo.tgimage.TGAImageTest.tga;
import static org.junit.jupiter.api.Assertions.*;

import com.prirovel.demo.tgimage.TGAColor;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ModelTest {

    @TempDir
    Path dir;

    private static int[] bgr(TGAColor c) {
        return new int[] {c.get(0), c.get(1), c.get(2)};
    }

    @Test
    void loadsObjAndTextures() throws Exception {
        // One face with four corners; the vt lines carry extra spaces and one has a third
        // coordinate, and vn 0 0 2 must come back as the unit normal (0, 0, 1).
        Files.writeString(dir.resolve("quad.obj"), "# a quad\nv 0 0 0\nv 1 0 0\nv 0 1 0\nv 1 1 0\n"
                + "vt  0.25 0.75 0\nvt  0.75  0.25\nvn  0 0 2\nf 1/1/1 2/2/1 3/1/1 4/2/1\n");
        // 2x2, stored bottom first: bottom row P0 P1, top row P2 P3.
        tga(dir.resolve("quad_diffuse.tga"), 2, 2, 2, 24, 0, 0, 0, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4);
        // One 24-bit pixel with B = 255, G = 0, R = 0.
        tga(dir.resolve("quad_nm_tangent.tga"), 2, 1, 1, 24, 0, 255, 0, 0);
        Model model = new Model(dir.resolve("quad.obj").toString());
        assertEquals(4, model.nverts());
        assertEquals(1, model.nfaces());
        // f indices are 1-based, so corner 1 refers to the second v line, (1, 0, 0).
        assertArrayEquals(new double[] {1, 0, 0}, values(model.vert(0, 1)));
        assertArrayEquals(new double[] {0, 1, 0}, values(model.vert(0, 2)));
        assertArrayEquals(new double[] {0.75, 0.25}, values(model.uv(0, 1)));
        assertArrayEquals(new double[] {0, 0, 1}, values(model.normal(0, 2)));
        // uv v = 0 is the bottom row.
        assertArrayEquals(new int[] {0, 0, 3}, bgr(model.diffuse(model.uv(0, 0))));
        // (0.75, 0.25) picks column 1 of the bottom row, P1 with red 2; (0.25, 0.75) above picks
        // P2 in the top row, red 3.
        assertArrayEquals(new int[] {0, 0, 2}, bgr(model.diffuse(model.uv(0, 1))));
        // Each channel maps 0..255 onto -1..1 and the vector reads R, G, B, so (B 255, G 0, R 0)
        // gives (-1, -1, 1).
        assertArrayEquals(new double[] {-1, -1, 1}, values(model.normal(model.uv(0, 0))));
    }

    @Test
    void loadsWithoutTexturesButNotWithoutFile() throws Exception {
        Files.writeString(dir.resolve("bare.obj"), "v 1 2 3\n");
        assertEquals(1, new Model(dir.resolve("bare.obj").toString()).nverts());
        // A missing OBJ throws IllegalArgumentException, while missing textures did not stop the
        // load above.
        assertThrows(IllegalArgumentException.class, () -> new Model(dir.resolve("none.obj").toString()));
    }
}
