import com.prirovel.demo.geometry.Vec;
import com.prirovel.demo.model.Model;
import com.prirovel.demo.tgimage.TGAColor;

/**
 * Example: loads the OBJ named by the argument, with its textures beside it, and prints its counts
 * and what face 0 holds at each corner.
 */
public class ModelInfo {

    /**
     * Formats v as "(a, b, c)" for any length, as the numbers appear in Vec.get.
     */
    static String str(Vec v) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < v.length(); i++)
            sb.append(i > 0 ? ", " : "").append(v.get(i));
        return sb.append(")").toString();
    }

    public static void main(String[] args) throws Exception {
        // Throws ArrayIndexOutOfBoundsException when run without an argument.
        Model model = new Model(args[0]);
        System.out.println("verts: " + model.nverts() + ", faces: " + model.nfaces());
        for (int j = 0; j < 3; j++) {
            Vec uv = model.uv(0, j);
            // The same uv feeds the diffuse lookup here and the normal-map lookup below.
            TGAColor c = model.diffuse(uv);
            System.out.println("corner " + j + ": vert " + str(model.vert(0, j)) + ", uv " + str(uv)
                    + ", normal " + str(model.normal(0, j)) + ", diffuse BGR (" + c.get(0) + ", " + c.get(1)
                    + ", " + c.get(2) + "), normal map " + str(model.normal(uv)));
        }
    }
}
