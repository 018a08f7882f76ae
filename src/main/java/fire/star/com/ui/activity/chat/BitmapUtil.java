/*
 * Works out a display size for a bitmap by compressing it to JPEG and decoding only the bounds to
 * read its width and height. It then fits the longer side to at most 400 while trying to keep the
 * other side at least 150, using integer division throughout.
 */
package fire.star.com.ui.activity.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static ImageSize  getImageSize(Bitmap bitmap){
        ImageSize imageSize= new ImageSize();
        if(bitmap==null||bitmap.isRecycled()){
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //把位图以JPEG格式、质量100压缩写入到字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //把字节数组输出流中压缩完的图片数据保存到字节数组里面
        byte[] buffer = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options =new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        int width=options.outWidth;
        int height=options.outHeight;//较长的边最大为400

        // The longer side picks the branch; when both sides are equal the height branch below is taken.
        if(width>height){
            if(width<400){//不足400时保持原尺寸
                imageSize.setWidth(width);
                imageSize.setHeight(height);
            }else {
                imageSize.setWidth(400);
                // Example: 800x200 gives width 400 and height 200*400/800=100; the original height
                // of 200 is not below 150, so 400x100 is returned.
                int bh=height*400/width;
                imageSize.setHeight(bh);
            }//对另一条边进行比例缩放
            // This tests the original height, not the scaled one. Example: 1000x100 first becomes
            // 400x40, then gets height 150 and width 1000*150/100=1500, which is capped to 400,
            // giving 400x150.
            if(height<150){//使另一条边不小于150
                imageSize.setHeight(150);
                int bw=width*150/height;
                if(bw>400){
                    imageSize.setWidth(400);
                }else{
                    imageSize.setWidth(bw);
                }
            }
        }else{
            if(height<400){//不足400时保持原尺寸
                imageSize.setHeight(height);
                imageSize.setWidth(width);
            }else {
                imageSize.setHeight(400);
                int bw=width*400/height;
                imageSize.setWidth(bw);//对另一条边进行比例缩放
            }
            if(width<150){//使另一条边不小于150
                imageSize.setWidth(150);
                int bh=height*150/width;
                if(bh>400){
                    imageSize.setHeight(400);
                }else{
                    imageSize.setHeight(bh);
                }
            }
        }
        return imageSize;
    }

}
