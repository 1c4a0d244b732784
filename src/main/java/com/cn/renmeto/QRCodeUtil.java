/*
 * Builds a square QR code bitmap with ZXing. The text is encoded into a BitMatrix with optional
 * hints, and each cell is turned into a color. A logo can then be drawn over the center. Dark
 * cells take a fixed color or, when a target image is given, that image's color at the same pixel,
 * so the picture shows through the dark modules.
 */
package com.cn.renmeto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 类名称:QRCodeUtil
 * 类描述:TODO(生成二维码图片)
 */
public class QRCodeUtil {

    /**
     * @param content          二维码内容
     * @param size             宽高(px)
     * @param characterSet     字符集，例如 "utf-8"
     * @param errorCorrection  容错级别 L/M/Q/H
     * @param margin           空白边距(模块数)
     * @param colorBlack       黑色模块的颜色
     * @param colorWhite       白色模块的颜色
     * @param targetBitmap     不为空时黑色模块取这张图对应位置的颜色
     * @param logoBitmap       不为空时画在中间的图标
     * @param logoPercent      图标占二维码边长的比例(0-1)
     * @return 内容为空或编码失败时返回 null
     */
    public static Bitmap createQRCodeBitmap1(String content, int size, String characterSet, String errorCorrection,
                                             String margin, int colorBlack, int colorWhite, Bitmap targetBitmap,
                                             Bitmap logoBitmap, float logoPercent) {
        if (StringUtil.isEmpty(content) || size <= 0) {
            return null;
        }
        // Only non-empty hint strings are added, so ZXing keeps its defaults for the rest.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!StringUtil.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!StringUtil.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!StringUtil.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            // Width and height both equal size, so the matrix has one cell per output pixel, with
            // the modules scaled to fill it.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e("QRCodeUtil", String.valueOf(e));
            return null;
        }
        // The target is scaled to exactly size by size, so getPixel(x, y) stays in range for every
        // cell.
        Bitmap target = targetBitmap == null ? null : Bitmap.createScaledBitmap(targetBitmap, size, size, false);
        // Pixels are stored row by row: (x, y) sits at y * size + x, so with size 200 the cell (3,
        // 2) is index 403.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (!matrix.get(x, y)) {
                    pixels[y * size + x] = colorWhite;
                } else {
                    pixels[y * size + x] = target == null ? colorBlack : target.getPixel(x, y);
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        // A logo percent outside the open range 0 to 1 skips the logo.
        if (logoBitmap != null && logoPercent > 0 && logoPercent < 1) {
            // The logo fills a centered square: size 400 and 0.2 give half 40, so it spans 160 to
            // 240 on both axes.
            float half = size * logoPercent / 2;
            // A null source rectangle draws the whole logo, stretched to fit the square.
            new Canvas(bitmap).drawBitmap(logoBitmap, null,
                    new RectF(size / 2f - half, size / 2f - half, size / 2f + half, size / 2f + half), null);
        }
        return bitmap;
    }
}
