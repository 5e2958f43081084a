package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
* @description  圆角处理
*/
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String transformKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Encoded with Key.CHARSET so the cache key bytes do not depend on the platform default
     * charset.
     */
    private static final byte[] idBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Key.CHARSET);

    private final int roundingRadius;


    public RoundedCornersTransformation(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            // Instances are equal exactly when their radii match, which lets Glide reuse cached
            // results per radius.
            return roundingRadius == ((RoundedCornersTransformation) o).roundingRadius;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the constant key hash with the radius. For example, radius 8 gives 31 * h + 8.
        return 31 * transformKey.hashCode() + roundingRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping to the output size first puts the rounded corners at the final bitmap's edges.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return  TransformationUtils.roundedCorners(pool, source, roundingRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Appends the radius as four big-endian bytes (8 becomes 00 00 00 08), keeping disk cache
        // entries apart per radius, consistent with equals.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
