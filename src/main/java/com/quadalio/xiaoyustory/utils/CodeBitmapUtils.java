package com.quadalio.xiaoyustory.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class CodeBitmapUtils {

    /**
     * 生成二维码位图
     *
     * @param content   需要生成二维码的内容
     * @param reqWidth  需要生成的二维码图片宽度
     * @param reqHeight 需要生成的二维码图片高度
     * @return bitmap
     */
    public static Bitmap createQrCodeBitmap(String content, int reqWidth, int reqHeight) {
        //判断下 如果二维码的内容为空 直接返回空
        if (content == null || "".equals(content) || content.length() < 1) {
            return null;
        }

        try {
            //配置参数
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();

            // UTF-8 is set explicitly so non-ASCII content encodes consistently.
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, reqWidth, reqHeight, hashtable);
            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[reqWidth * reqHeight];
            // Pixels are row-major: index = y * reqWidth + x. With width 200, pixel (3, 2) is 403.
            // Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < reqHeight; y++) {
                for (int x = 0; x < reqWidth; x++) {

                    if (bitMatrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * reqWidth + x] = 0xff000000;
                    } else {
                        pixels[y * reqWidth + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, reqWidth, 0, 0, reqWidth, reqHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Draws a CODE_128 barcode. When the number is shown, a text bitmap reqWidth + 40 wide is
     * drawn at y = reqHeight, below the barcode. If the content can't be encoded, or the combine
     * step gets a null bitmap, the result is null.
     */
    public static Bitmap createBarcodeBitmap(Context activity, String contentOfCode, int reqWidth, int reqHeight, boolean isShowBarcodeNumber) {
        Bitmap noallBmp;
        Bitmap barcodeBmp;
        Bitmap barcodeBmpNew = null;
        float pointPaddingFromBarcodePixel = 0f;//set point on barcode
        barcodeBmp = encodeBarcodeMatrix(contentOfCode, BarcodeFormat.CODE_128, reqWidth, reqHeight);

        if (isShowBarcodeNumber) {
            //在条码下方加上内容文字
            noallBmp = createTextBitmap(contentOfCode, reqWidth + 40, reqHeight, activity);
            barcodeBmpNew = combineBitmaps(barcodeBmp, noallBmp, new PointF(pointPaddingFromBarcodePixel, reqHeight));
        }

        if (!isShowBarcodeNumber) {
            return barcodeBmp;
        }

        return barcodeBmpNew;
    }

    /**
     * 将内容编码为指定格式的条码位图
     */
    protected static Bitmap encodeBarcodeMatrix(String contents,
                                                BarcodeFormat format, int reqWidth, int reqHeight) {
        BitMatrix bitmatrix = null;
        Hashtable<EncodeHintType, Object> hints = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // Null hints leave the writer on its default settings.
            bitmatrix = writer.encode(contents, format, reqWidth, reqHeight, hints);
        } catch (WriterException | IllegalArgumentException e) {
            // Content the format can't carry (CODE_128 takes ASCII only) gives no bitmap.
            e.printStackTrace();
            return null;
        }
        // The matrix may not match the requested size, so the bitmap uses the matrix's own width
        // and height.
        int width = bitmatrix.getWidth();
        int height = bitmatrix.getHeight();
        int[] rawData = new int[width * height];
        for (int i = 0; i < height; i++) {
            int offset = i * width;
            for (int j = 0; j < width; j++) {
                rawData[offset + j] = bitmatrix.get(j, i) ? (0xff000000)
                        : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, width, 0, 0, width, height);
        return bitmap;

    }

    /***
     * Create bitmap of number in bar code
     * */
    protected static Bitmap createTextBitmap(String string, int textWidth,
                                             int textHeight, Context activity) {
        // The text is rendered through a TextView that is not attached to any window. The returned
        // bitmap is the view's drawing cache.
        TextView tv = new TextView(activity);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(string);
        tv.setHeight(textHeight);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(textWidth);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        // With UNSPECIFIED specs, the size comes from setWidth and setHeight. Layout has to run
        // before buildDrawingCache, or the cache has no size.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        Bitmap bitmap = tv.getDrawingCache();
        return bitmap;
    }

    /***
     * Append bitmap with number
     * */
    protected static Bitmap combineBitmaps(Bitmap bmp1, Bitmap bmp2,
                                           PointF point) {
        if (bmp1 == null || bmp2 == null || point == null) {
            return null;
        }
        // bmp2 goes below bmp1, so the canvas is as wide as the wider of the two and both heights
        // tall. A 300x100 barcode and a 340x100 text bitmap give 340x200. bmp1 is drawn shifted
        // right by the space, which centres it over a text bitmap 2 * space wider; bmp2 is drawn
        // at the given point.
        int space = 20;// 图片之间的间距
        Bitmap bitmap = Bitmap.createBitmap(Math.max(bmp1.getWidth() + space, bmp2.getWidth()),
                bmp1.getHeight() + bmp2.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp1, space, 0.0f, null);
        canvas.drawBitmap(bmp2, point.x, point.y, null);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

}
