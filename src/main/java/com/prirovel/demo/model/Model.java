/*
 * Loads a Wavefront OBJ-style text file into vertex, normal, texture-coordinate and face lists,
 * then loads three TGA maps whose names are derived from the model path. Faces store indices
 * rather than data, so vert, uv and normal(iface, nthvert) first look up a face corner and then
 * index the matching list. normal(Vec) and diffuse sample the normal and diffuse maps at uv
 * coordinates scaled by image size. Every line read is also printed.
 */
package com.prirovel.demo.model;

import com.prirovel.demo.geometry.Vec;
import com.prirovel.demo.tgimage.TGAColor;
import com.prirovel.demo.tgimage.TGAImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.Assert;

public class Model {

    /**
     * Each entry is a three-component position from a "v" line.
     */
    private List<Vec> verts_  = new ArrayList<>();
    // 每个面三个顶点，每个Vec依次为 顶点/uv/法线 的下标
    private List<List<Vec>> faces_ = new ArrayList<>();
    private List<Vec> norms_ = new ArrayList<>();
    private List<Vec> uv_ = new ArrayList<>();
    private TGAImage diffusemap_ = new TGAImage();
    private TGAImage normalmap_ = new TGAImage();
    private TGAImage specularmap = new TGAImage();



   
    /**
     * Replaces everything from the last dot with suffix, so head.obj with _diffuse.tga gives
     * head_diffuse.tga; with no dot, or a dot at index 0, nothing is read. A failed read is only
     * reported on standard output.
     */
    private void load_texture(String fileName,String suffix,TGAImage img) throws Exception{
        int dot = fileName.lastIndexOf(".");
        if (dot>0){
            String textfile = fileName.substring(0,dot)+suffix;
            System.out.println("read texture file " + textfile + (img.read_tga_file(textfile)?" ok":" failed"));
            img.flip_vertically();
        }

    }

    public Model(String path) throws Exception{

        File file = new File(path);
        
        Assert.isTrue(file.exists() && file.canRead(),"file not exist or can't read");
        String str = "";
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
        while((str=bufferedReader.readLine())!=null) {
            System.out.println(str);
            // Split on runs of whitespace, so values may be set apart by several spaces.
            if (str.startsWith("v ")){

                String[] split = str.split("\\s+");
                verts_.add(new Vec(Double.valueOf(split[1]),Double.valueOf(split[2]),Double.valueOf(split[3])));

            } else if (str.startsWith("vn ")) {

                String[] split = str.split("\\s+");
                norms_.add(new Vec(Double.valueOf(split[1]),Double.valueOf(split[2]),Double.valueOf(split[3])));

            } else  if (str.startsWith("vt ")) {

                String[] split = str.split("\\s+");
                // Only u and v are kept; any third value on the line is ignored.
                uv_.add(new Vec(Double.valueOf(split[1]),Double.valueOf(split[2])));
            } else if (str.startsWith("f ")){

            List<Vec> f=new ArrayList<>();

            String[] split = str.split("\\s+");
            // Reads only the first three corners, so further corners of a polygon are not stored.
            for (int j=1 ; j< 4;j++) {
                String[] value = split[j].split("/");
                // A corner such as 5/3/7 is stored as (4,2,6), because OBJ indices start at 1 and
                // the lists at 0; all three slash-separated fields must be present.
                f.add(new Vec(Double.valueOf(value[0])-1,Double.valueOf(value[1])-1,Double.valueOf(value[2])-1));
            }
            faces_.add(f);



            }

        }

        }

        load_texture(path, "_diffuse.tga",diffusemap_);
        load_texture(path, "_nm_tangent.tga",normalmap_);
        load_texture(path, "_spec.tga", specularmap);
	}
	
	public int nverts() {
		return verts_.size();
	}
	
	public int nfaces() {
		return faces_.size();
	}
	
	//由第几面，面几顶点返回法线信息
	public Vec normal(int iface,int nthvert) {
		int idx = (int)faces_.get(iface).get(nthvert).get(2);
		// normalize rescales the stored normal in place, so the entry in norms_ itself becomes
		// unit length.
		return norms_.get(idx).normalize();
	}
	
	//uvf 为uv坐标,返回法线贴图上对应的法线xyz
	public Vec normal(Vec uvf) {
		// u and v in [0,1] are scaled to pixel coordinates, which the int casts below truncate.
		Vec uv = new Vec(uvf.get(0)*normalmap_.getWidth(),uvf.get(1)*normalmap_.getHeight());
        TGAColor c=normalmap_.get((int)uv.get(0), (int)uv.get(1));
		Vec res = new Vec(3);
		for (int i=0; i<3;i++)
			res.set(2-i,c.get(i)/255.0*2-1.0);
		return res;

	}
	
	//由第几面，面几顶点返回要绘制的一个点的坐标
	public Vec vert(int iface,int nthvert) {
		// The stored double index is cast back to int; the returned Vec is the one held in verts_,
		// not a copy.
		return verts_.get((int)faces_.get(iface).get(nthvert).get(0));
	}
	
	//由第几面，面几顶点返回要绘制的一个点的坐标uv
	public Vec uv(int iface,int nthvert) {
		return uv_.get((int)faces_.get(iface).get(nthvert).get(1));
	}
	
	//返回uv坐标对应的diffuse颜色
	public TGAColor diffuse(Vec uvf) {
        Vec uv = new Vec(uvf.get(0)*diffusemap_.getWidth(),uvf.get(1)*diffusemap_.getHeight());
        // Uses the same scaling as normal(Vec), with coordinates truncated toward zero.
        return diffusemap_.get((int)uv.get(0), (int)uv.get(1));
    }

}
