/*
 * Loads, transforms and draws bitmaps, and turns content or document URIs into file paths.
 * decodeRotatedBitmap reads the EXIF rotation, decodes a power-of-two sampled bitmap and rotates
 * it when needed. drawWithMode sends a drawable to the tiled, stretched or centered drawing
 * helper, and the tiled helper falls back to stretching when the bitmap is larger than the target.
 * getRealPathFromUri uses getPath on KitKat and later, which picks a branch by URI authority or
 * scheme and reads the value through getDataColumn. The class keeps no mutable state; only the
 * three mode constants are shared.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils3 {

    /**
     * Read the orientation from the image file's EXIF info.
     *
     * @param filename Filename to look at
     * @return Degrees of rotation
     */
    public static int getExifRotation(String filename) {
        // Stays 0 when reading fails or when the orientation is not one of the three rotate
        // values, so such images are treated as upright.
        int rotation = 0;
        try {
            ExifInterface ei = new ExifInterface(filename);
            // A missing tag yields ORIENTATION_NORMAL, which falls to the default case and leaves
            // rotation at 0.
            int o = ei.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is reported only by the stack trace; the method still returns 0.
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        return rotation;
    }

    /**
     * Read a sampled Bitmap from the file with the specified height and width.
     *
     * @param filename  Filename to look at
     * @param minHeight Minimum height of returned Bitmap
     * @param minWidth  Minimum width of returned Bitmap
     * @return A Bitmap sampled to be at least as large as the specified height and width.
     */
    public static Bitmap decodeSampledBitmap(String filename, int minWidth, int minHeight) {
        try {
            File file = new File(filename);
            FileInputStream fis = new FileInputStream(file);

            // Determine scale to get a decent resolution
            // Read in and determine the bitmap dimensions
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the bounds, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            int scale = 1;
            // Doubling stops before either halved side would fall below its minimum. Example:
            // 4000x3000 with minimums 1000x700 goes to 2 (2000x1500), then 4 (1000x750), then
            // stops because 500 < 1000, so the result is 1000x750. An image already smaller than
            // the minimums keeps scale 1.
            while (options.outWidth / scale / 2 >= minWidth && options.outHeight / scale / 2 >= minHeight)
                scale *= 2;

            // Read in the Bitmap
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            // A fresh stream is opened because the bounds pass has already read the first one.
            return BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the file cannot be opened.
        return null;
    }

    /**
     * The minimums apply to the unrotated image, so after a 90 or 270 degree turn they bound the
     * swapped sides. When decoding gives null and rotation is not 0, rotateBitmap throws on the
     * null bitmap; the exception is caught and null is returned.
     */
    public static Bitmap decodeRotatedBitmap(String filename, int minWidth, int minHeight) {
        try {
            int rotation = getExifRotation(filename);
            Bitmap bitmap = decodeSampledBitmap(filename, minWidth, minHeight);
            if (rotation == 0)
                return bitmap;
            else
                return rotateBitmap(rotation, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rotate an image.
     *
     * @param degrees Amount to rotate the image by.
     * @param img     Image to rotate.
     * @return A rotated Bitmap
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap img) {
        Matrix mat = new Matrix();
        // The rotation is about the origin; createBitmap with a matrix sizes the result to the
        // rotated bounds, so 90 and 270 swap width and height.
        mat.postRotate(degrees);
        // The last argument turns on filtering so the rotated pixels are smoothed.
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), mat, true);
    }

    /**
     * Round the corners of a bitmap.
     *
     * @param source The source bitmap to round.
     * @param radius Radius of the corners that will be rounded
     * @return A bitmap.
     */
    public static Bitmap roundCorners(Bitmap source, float radius) {
        if (source == null)
            return null;
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded rectangle stays
        // transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());

        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rectangle acts only as an opaque mask; its color does not show in the
        // result.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask was drawn, which cuts off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return output;
    }

    /**
     * Never enlarges: a bitmap that fits is drawn at its natural size, centered. Otherwise it is
     * shrunk uniformly to fit. Example: a 400x100 source into a 200x100 target scales by 0.5 to
     * 200x50 and is moved down 25.
     */
    public static void drawBitmapCentered(Canvas canvas, Bitmap b, int l, int t, int r, int bottom, Paint paint) {
        int widthSource = b.getWidth();
        int heightSource = b.getHeight();
        int widthTarget = r - l;
        int heightTarget = bottom - t;
        // save and restore keep the translation and scale from reaching the caller's canvas.
        canvas.save();
        if (widthSource <= widthTarget && heightSource <= heightTarget) {
            // If everything fits, just center it
            canvas.translate(l + (widthTarget - widthSource) / 2, t + (heightTarget - heightSource) / 2);
        } else {
            // Compares aspect ratios by cross-multiplying instead of dividing; true when the
            // target is relatively wider than the source, so height limits the scale.
            if (widthTarget * heightSource > heightTarget * widthSource) {
                // Need to scale it to fit the screen - height is the bottleneck
                float scale = (float) heightTarget / heightSource;
                canvas.translate(l + (widthTarget - (int) (widthSource * scale)) / 2,
                        t + (heightTarget - (int) (heightSource * scale)) / 2);
                canvas.scale(scale, scale);
            } else {
                // Width is the bottleneck
                float scale = (float) widthTarget / widthSource;
                canvas.translate(l + (widthTarget - (int) (widthSource * scale)) / 2,
                        t + (heightTarget - (int) (heightSource * scale)) / 2);
                canvas.scale(scale, scale);
            }
        }
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Scales each axis on its own so the bitmap fills the target exactly, distorting its aspect
     * ratio. Example: 100x50 into 200x200 gives scaleW 2 and scaleH 4. An axis that already
     * matches keeps scale 1.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap b, int l, int t, int r, int bottom, Paint paint) {
        int widthSource = b.getWidth();
        int heightSource = b.getHeight();
        int widthTarget = r - l;
        int heightTarget = bottom - t;
        float scaleW = 1;
        float scaleH = 1;
        if (widthSource != widthTarget) {
            // Scale width but not height
            scaleW = (float) widthTarget / widthSource;

        }
        if (heightSource != heightTarget) {
            scaleH = (float) heightTarget / heightSource;
        }

        canvas.save();

        canvas.translate(l, t);
        canvas.scale(scaleW, scaleH);

        canvas.drawBitmap(b, 0, 0, paint);

        canvas.restore();
    }

    /**
     * Despite its name, fills the whole target and clips the overflow, like a center crop.
     * Example: a 200x100 source into 100x100 gives 10000 < 20000, so the scale is 1, the bitmap is
     * shifted left by 50 and its sides are clipped. A null bitmap draws nothing.
     */
    public static void drawBitmapFitInside(Canvas canvas, Bitmap b, int l, int t, int r, int bottom, Paint paint) {
        if (b == null)
            return;
        int widthSource = b.getWidth();
        int heightSource = b.getHeight();
        int widthTarget = r - l;
        int heightTarget = bottom - t;
        canvas.save();
        // The clip is set before any transform, so it stays in the caller's coordinates.
        canvas.clipRect(l, t, r, bottom);
        if ((widthTarget * heightSource) < (heightTarget * widthSource)) {
            // Scale by height; the overflowing width is clipped
            float scale = (float) heightTarget / heightSource;
            canvas.translate(l + (widthTarget - (int) (widthSource * scale)) / 2,
                    t + (heightTarget - (int) (heightSource * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            // Scale by width; the overflowing height is clipped
            float scale = (float) widthTarget / widthSource;
            canvas.translate(l + (widthTarget - (int) (widthSource * scale)) / 2,
                    t + (heightTarget - (int) (heightSource * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(b, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Central crop bitmap to scale by image height.
     *
     * @param bitmapToCropAndScale Bitmap to crop and scale.
     * @param targetWidth          Overall width of the returned image
     * @param targetHeight         Overall height of the returned image
     * @return A scaled and cropped bitmap
     */
    public static Bitmap scaleAndCrop(Bitmap bitmapToCropAndScale, int targetWidth, int targetHeight) {
        // Scales uniformly so that both sides cover the target, then cuts the center. Example:
        // 400x300 to 200x200 gives scale about 0.667; the scaled copy is about 267x200, horShift
        // is 33, and a 200x200 piece is returned. A null input or an exact size match returns the
        // input itself.
        if (bitmapToCropAndScale == null)
            return bitmapToCropAndScale;
        int widthSource = bitmapToCropAndScale.getWidth();
        int heightSource = bitmapToCropAndScale.getHeight();
        if (widthSource == targetWidth && heightSource == targetHeight)
            return bitmapToCropAndScale;

        Matrix bitmapMatrix = new Matrix();
        // Central crop: scale the matrix to fit the smaller dimension
        float scale = (float) targetHeight / heightSource;
        // When the height-based scale leaves the width short, the width decides the scale instead,
        // so neither side ends up smaller than the target.
        if (widthSource * scale < targetWidth)
            scale = (float) targetWidth / widthSource;
        bitmapMatrix.postScale(scale, scale);
        float horOverflow = widthSource * scale - targetWidth;
        float verOverflow = heightSource * scale - targetHeight;
        // Without overflow the scaled bitmap already matches the target, so no second crop is
        // needed.
        if (horOverflow > 0 || verOverflow > 0) {
            Bitmap bitmapTemp = Bitmap.createBitmap(bitmapToCropAndScale, 0, 0, widthSource, heightSource,
                    bitmapMatrix, true);
            int horShift = 0;
            int verShift = 0;
            if (horOverflow > 0)
                horShift = (int) horOverflow / 2;
            if (verOverflow > 0)
                verShift = (int) verOverflow / 2;
            return Bitmap.createBitmap(bitmapTemp, horShift, verShift, targetWidth, targetHeight);
        } else
            return Bitmap.createBitmap(bitmapToCropAndScale, 0, 0, widthSource, heightSource, bitmapMatrix, true);
    }

    /**
     * Round the corners of a bitmap and crop.
     *
     * @param bitmap       The source bitmap to round.
     * @param cornerRadius Radius of the corners that will be rounded
     * @param targetWidth  Overall width of the returned image
     * @param targetHeight Overall height of the returned image
     * @return A bitmap.
     */
    public static Bitmap cropRoundedBitmap(Bitmap bitmap, float cornerRadius, int targetWidth, int targetHeight) {
        // Crops in source pixels instead of building a scaled copy; drawBitmap then scales the
        // chosen source rectangle into an output of exactly targetWidth x targetHeight.
        if (bitmap == null)
            return bitmap;
        int widthSource = bitmap.getWidth();
        int heightSource = bitmap.getHeight();
        Rect sourceRect = new Rect(0, 0, widthSource, heightSource);

        // At an exact size match, sourceRect stays the whole bitmap.
        if (widthSource != targetWidth || heightSource != targetHeight) {
            // Central crop: scale the matrix to fit the smaller dimension
            float scale = (float) targetHeight / heightSource;
            if (widthSource * scale < targetWidth) {
                scale = (float) targetWidth / widthSource;
            }
            float horOverflow = widthSource * scale - targetWidth;
            float verOverflow = heightSource * scale - targetHeight;
            if (horOverflow > 0 || verOverflow > 0) {
                int horInset = 0;
                int verInset = 0;

                // Overflow is measured again in source pixels. Example: 400x300 to 200x200 with
                // scale about 0.667 gives 400 - 300 = 100, so horInset is 50 and the 300x300
                // square from x 50 to 350 is used.
                horOverflow = widthSource - targetWidth / scale;
                verOverflow = heightSource - targetHeight / scale;

                if (horOverflow > 0) {
                    horInset = (int) horOverflow / 2;
                }
                if (verOverflow > 0) {
                    verInset = (int) verOverflow / 2;
                }
                sourceRect.set(horInset, verInset, widthSource - horInset, heightSource - verInset);
            }
        }


        Bitmap output = Bitmap.createBitmap(targetWidth,
                targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());

        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scales the cropped source rectangle into the full output, masked by SRC_IN to the
        // rounded corners.
        canvas.drawBitmap(bitmap, sourceRect, rect, paint);

        return output;
    }

    /**
     * Tiles only when the bitmap fits within the target on both sides; a bitmap larger than the
     * target on either side is stretched instead.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap b, int l, int t, int r, int bottom, Paint paint) {
        int widthSource = b.getWidth();
        int widthTarget = r - l;
        if (widthSource > widthTarget) {
            drawBitmapStretched(canvas, b, l, t, r, bottom, paint);
            return;
        }
        int heightSource = b.getHeight();
        int heightTarget = bottom - t;
        if (heightSource > heightTarget) {
            drawBitmapStretched(canvas, b, l, t, r, bottom, paint);
            return;
        }

        Rect niceRect = new Rect(0, 0, widthTarget, heightTarget);

        // REPEAT on both axes repeats the bitmap over the whole rectangle that is drawn.
        BitmapShader emptyShader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Shader oldShader = paint.getShader();
        paint.setShader(emptyShader);
        canvas.save();
        // The shader follows canvas coordinates, so translating first lines the first tile up with
        // the corner at l, t.
        canvas.translate(l, t);
        canvas.drawRect(niceRect, paint);
        // Puts back the paint's previous shader so the caller's paint comes out unchanged.
        paint.setShader(oldShader);
        canvas.restore();
    }

    /**
     * setTranslate followed by preScale applies the scale before the translation, so the scaled
     * image starts at l, t. The 1.01 factor makes it 1% larger than the target; for example, a
     * width of 100 into 200 gives a scale of 2.02.
     */
    public static void computeScaleMatrix(Matrix m, int srcWidth, int srcHeight, int l, int t, int r, int bottom) {
        // Set a transformation matrix for the bitmap
        m.setTranslate(l, t);
        m.preScale((float) ((r - l) * 1.01 / srcWidth), (float) ((bottom - t) * 1.01 / srcHeight));
    }

    /**
     * Mode values read by drawWithMode; any other value draws nothing.
     */
    public final static int MODE_STRETCH = 1;
    public final static int MODE_CENTER = 2;
    public final static int MODE_TILE = 0;

    /**
     * Draws only BitmapDrawable and NinePatchDrawable, and ignores other drawable types. A null or
     * recycled bitmap is skipped. A nine-patch ignores the mode and stretches itself to the
     * bounds.
     */
    public static void drawWithMode(Canvas canvas, Drawable d, int mode, int l, int t, int r, int bottom, Paint paint) {
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b != null && !b.isRecycled())
                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, b, l, t, r, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, b, l, t, r, bottom, paint);
                        break;
                    case MODE_CENTER:
                        drawBitmapCentered(canvas, b, l, t, r, bottom, paint);
                        break;
                }
        } else if (d instanceof NinePatchDrawable) {
            d.setBounds(l, t, r, bottom);
            d.draw(canvas);

        }
    }

    public static String getRealPathFromUri(final Context context, final Uri uri) {

        // On KitKat and later the result is whatever getPath returns, including null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String x =  getPath(context, uri);

            return x;
        }

        if(uri != null){
            String uriS = uri.toString();

            // The string's first 10 characters are dropped before the prefix check; a matching
            // prefix gives null without any query.
            String substring = uriS.substring(10, uriS.length());

            if(substring.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                return null;
            }
        }
        String[] projection = {};
        String selection = null;
        String[] selectionArgs = null;
        String selectedImagePath = null;

        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        // A null cursor leaves the result null.
        if (cursor != null) {
            cursor.moveToFirst();
            selectedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return selectedImagePath;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Document URIs are told apart by authority; other URIs fall through to the scheme checks
        // below.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; split[0] is the type and
                // split[1] is the rest.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // The path is the external storage directory plus a separator plus the rest of
                    // the id; other types fall through to return null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a long and appended to a decoded base URI, and that
                // row's value is read.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Stays null when the type matches none of the three media kinds.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The part of the document id after the separator is the only selection argument.
                final String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For this authority the last path segment is returned directly as the path, with no
            // query.
            if (isLastSegmentPathUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the other recognized scheme the URI's own path is returned.
            return uri.getPath();
        }

        return null;
    }

    /**
     * Get the value of a column of the first row for this Uri.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column value, or null if there is no row.
     */
    public static String getDataColumn(Context context, Uri uri,
                                       String selection, String[] selectionArgs) {

        String[] projection;
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            projection = new String[]{};
        }
        Cursor cursor = null;
        // The finally block closes the cursor even when the query or the column lookup throws.
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing
                // instead of returning -1.
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Returned when the cursor is null or has no rows; only the first row is ever read.
        return null;
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches the external storage documents.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Calling equals on the constant means a null authority gives false instead of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches the documents addressed by a numeric id.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        // Same authority check as above, here for documents whose id is parsed as a number in
        // getPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches the media documents.
     */
    public static boolean isMediaDocument(Uri uri) {
        // Authority check for the branch that maps the document type to the images, video or audio
        // table.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri's last path segment is used as its path.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        // Authority check that lets getPath return the last path segment without a query.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Renders the base drawable at its intrinsic size into a new bitmap, then draws the badge at
     * its intrinsic size in the top-right corner, 5dp in from the top and right edges. The badge
     * is not scaled, so a badge wider than the base extends past the left edge and is cut off.
     */
    public static Drawable addBadge(Context context, Drawable drawable, Drawable badge) {
        int h = drawable.getIntrinsicHeight();
        int w = drawable.getIntrinsicWidth();

        Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mutableBitmap);

        int bh = badge.getIntrinsicHeight();
        int bw = badge.getIntrinsicWidth();

        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        canvas.save();
        // The x offset right-aligns the badge and leaves a 5dp margin; the y offset drops it 5dp
        // from the top.
        canvas.translate(w - bw - ScreenBitmapUtils.dpToPxRounded(5.0F), ScreenBitmapUtils.dpToPxRounded(5.0F));

        badge.setBounds(0, 0, bw, bh);
        badge.draw(canvas);
        canvas.restore();

        BitmapDrawable toRet = new BitmapDrawable(mutableBitmap);
        // Setting the target density makes the bitmap draw at the display's density.
        toRet.setTargetDensity(context.getResources().getDisplayMetrics());
        return toRet;
    }

    /**
     * Draws drawable2 at its own intrinsic size at the top-left, over drawable1. The output takes
     * drawable1's size, so any part of drawable2 beyond it is cut off.
     */
    public static Drawable combineDrawables(Context context, Drawable drawable1, Drawable drawable2) {
        int h = drawable1.getIntrinsicHeight();
        int w = drawable1.getIntrinsicWidth();

        Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mutableBitmap);

        int bh = drawable2.getIntrinsicHeight();
        int bw = drawable2.getIntrinsicWidth();

        drawable1.setBounds(0, 0, w, h);
        drawable1.draw(canvas);

        drawable2.setBounds(0, 0, bw, bh);
        drawable2.draw(canvas);

        BitmapDrawable toRet = new BitmapDrawable(mutableBitmap);
        toRet.setTargetDensity(context.getResources().getDisplayMetrics());
        return toRet;
    }
}
