/*
 * Image helpers: launching a UCrop crop screen that writes into the public Pictures folder,
 * decoding a file at reduced size, and loading images into ImageViews with Glide using default
 * placeholders, full disk caching and optional circular cropping. OSS variants first turn an
 * object key into a URL with OSSUtils.getUrlByName and skip loading when that URL is empty or the
 * view is null, while loadNormalImage and loadCircleImage make no such check. The screen helpers
 * read the default display metrics, and one is used to make an image view's height match the
 * screen width.
 */
package com.lanvimex.gfishing.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.lanvimex.gfishing.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 图片处理工具类
 */

public class ImageProcessUtils {

    /**
     * 开始UCrop
     *
     * @param activity
     * @param requestCode
     * @param aspectRatioX
     * @param aspectRatioY
     * @param showCircleLayer
     */
    public static String startUCrop(Activity activity, File srcFile, int requestCode,
                                    float aspectRatioX, float aspectRatioY, boolean showCircleLayer) {
        Uri sourceUri = Uri.fromFile(srcFile);
        // Output goes to the shared public Pictures directory, created when missing.
        File storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storagePath.exists()) {
            storagePath.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = dateFormat.format(new Date());
        // The name is the 14-digit yyyyMMddHHmmss timestamp followed by a random number from 0 to
        // 999, which keeps files from one second apart from each other in most cases.
        String imageFileName = timeStamp + (int) (Math.random() * 1000) + ".jpg";
        File document = new File(storagePath, imageFileName);
        // Returned so the caller can read the cropped file when the result for requestCode comes
        // back.
        final String cameraScalePath = document.getAbsolutePath();
        Uri destinationUri = Uri.fromFile(document);

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL);
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(activity, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(activity, R.color.colorPrimary));
        options.setFreeStyleCropEnabled(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCircleDimmedLayer(showCircleLayer);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(aspectRatioX, aspectRatioY);

        // Launches the crop screen for a result; the outcome reaches the activity's
        // onActivityResult with requestCode.
        uCrop.start(activity, requestCode);

        return cameraScalePath;
    }

    /***
     * 根据计算的inSampleSize，得到压缩后图片
     *
     * @param pathName
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap compressBySize(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 计算inSampleSize值
        float srcWidth = options.outWidth;
        float srcHeight = options.outHeight;
        // Example: a 4000x3000 file with a 1000x1000 request gives 4 and 3; the larger, 4, is
        // used, so the bitmap decodes at about 1000x750 and fits both limits.
        int inSampleSizeW = (int) Math.ceil(srcWidth / reqWidth);
        int inSampleSizeH = (int) Math.ceil(srcHeight / reqHeight);
        // When the image already fits both limits it is decoded at full size.
        options.inSampleSize = 1;
        if (inSampleSizeW > 1 || inSampleSizeH > 1) {
            if (inSampleSizeW > inSampleSizeH) {
                options.inSampleSize = inSampleSizeW;
            } else {
                options.inSampleSize = inSampleSizeH;
            }
        }
        // The second pass decodes pixels using the sample size just chosen.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 加载头像圆图（通过服务器地址）
     *
     * @param context
     * @param url
     * @param img
     */
    public static void loadAvatarCircleImage(Context context, String url, ImageView img) {
        // An empty url leaves the view untouched, without even the default avatar.
        if (!TextUtils.isEmpty(url) && img != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.avatar_default);
            options.error(R.mipmap.avatar_default);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide's built-in CircleCrop; loadCircleImage uses the glide-transformations
            // CropCircleTransformation instead.
            options.transform(new CircleCrop());
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        }
    }

    /**
     * 加载头像圆图（通过OSS地址）
     *
     * @param context
     * @param objectKey
     * @param img
     */
    public static void loadOSSAvatarCircleImage(Context context, String objectKey, ImageView img) {
        String url = OSSUtils.getUrlByName(objectKey);
        if (!TextUtils.isEmpty(url) && img != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.avatar_default);
            options.error(R.mipmap.avatar_default);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new CircleCrop());
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        }
    }

    /**
     * A defImg of 0 falls back to the default picture in loadNormalImage.
     */
    public static void loadOSSNormalImage(Context context, String objectKey, ImageView img, int defImg) {
        String url = OSSUtils.getUrlByName(objectKey);
        if (!TextUtils.isEmpty(url) && img != null) {
            loadNormalImage(context, url, img, defImg);
        }
    }

    /**
     * 加载普通图片（通过OSS地址）
     *
     * @param context
     * @param objectKey
     * @param img
     */
    public static void loadOSSNormalImage(Context context, String objectKey, ImageView img) {
        String url = OSSUtils.getUrlByName(objectKey);
        if (!TextUtils.isEmpty(url) && img != null) {
            loadNormalImage(context, url, img, 0);
        }
    }

    /**
     * 加载普通图片（通过服务器地址）
     *
     * @param context
     * @param url
     * @param img
     */
    public static void loadNormalImage(Context context, String url, ImageView img) {
        loadNormalImage(context, url, img, 0);
    }

    public static void loadNormalImage(Context context, String url, ImageView img, int defImg) {
        RequestOptions options = new RequestOptions();
        // Resource id 0 is never valid, so it serves as the signal to use the default picture.
        if (defImg != 0) {
            options.placeholder(defImg);
            options.error(defImg);
        } else {
            options.placeholder(R.mipmap.bg_default_pic_big);
            options.error(R.mipmap.bg_default_pic_big);
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载圆形图片（通过服务器地址）
     *
     * @param context
     * @param url
     * @param img
     */
    public static void loadCircleImage(Context context, String url, ImageView img) {
        // No empty-url or null-view check here, unlike the OSS variants.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.bg_default_pic_big);
        options.error(R.mipmap.bg_default_pic_big);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.transform(new CropCircleTransformation());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载屏幕大小的正方形图（通过OSS地址）
     *
     * @param activity
     * @param objectKey
     * @param img
     */
    public static void loadOSSScreenSquareImage(Activity activity, String objectKey, ImageView img) {
        String url = OSSUtils.getUrlByName(objectKey);
        if (!TextUtils.isEmpty(url) && img != null) {
            // Height is set to the screen width in pixels; the image is square only if the view's
            // width also fills the screen.
            ViewGroup.LayoutParams lp = img.getLayoutParams();
            lp.height = getScreenWidth(activity);
            img.setLayoutParams(lp);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.bg_default_pic_big);
            options.error(R.mipmap.bg_default_pic_big);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(img);
        }
    }

    /**
     * 获取SD卡路径，不存在时返回缓存目录
     */
    public static String getSDPath(Context context) {
        File sdDir = null;
        // Returns the external storage root when mounted, otherwise the app's private cache
        // directory.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            // 获取存储卡的挂载目录
            sdDir = Environment.getExternalStorageDirectory();

        } else {
            // 设置为手机的缓存空间
            sdDir = context.getCacheDir();
        }
        return sdDir.toString();
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Activity activity) {
        // getMetrics reports the display's usable area, which can leave out system bars.
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

}
